/*
 * Maps one row of the FILE table onto a serializable bean and back, converting between that bean,
 * a map keyed by column name, XML and a database entity. File holds the parallel column-name,
 * type, getter and setter tables. Bean uses them through reflection to load from a map or an
 * Entity and to build its value map and Entity, while XML reading and writing are spelled out
 * field by field. Every Bean setter records its own method name in a per-instance set, and
 * getEntity turns that set into per-column modified flags, so a bean built by any of its
 * constructors starts clean and reports only later changes. Entity defines the 41 columns in the
 * same order as MS_FIELDS, and both Bean(Entity) and getEntity depend on that shared order.
 */
package com.ralviza.videoshare.vserver.datalayer;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Mapable;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.Validation;
import com.ralviza.support.datalayer.support.AbstractEntity;
import com.ralviza.support.datalayer.support.Database;
import com.ralviza.support.datalayer.support.DatabaseTable;
import com.ralviza.support.datalayer.support.DatabaseTableColumn;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumFileType;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Outer holder for the FILE table mapping. Its static arrays and cached Class objects are shared
 * by the nested Bean, Entity, Validator and DisplayableObject types. Its classForName helper is
 * called from Bean's static initializer and from Bean.init(XMLData). It keeps no per-instance
 * state of its own.
 */
public class File {
    /**
     * Table name, also the default text a DisplayableObject returns from toString until
     * setDisplayableName replaces it.
     */
    static final String theClass = "FILE";
    /**
     * Column names in table order. Index i here must name the same column as index i in MS_TYPES,
     * MS_GETTERS and MS_SETTERS, and as the i-th column returned by Entity.getDTCs, because
     * Bean(Entity) and getEntity pair columns with entity values purely by position. Bean's
     * getters and setters maps are keyed by these strings, so adding a column means extending all
     * four arrays, the setter registrations, the Entity columns and the XML code together.
     */
    static final String[] MS_FIELDS = { "UID", "TX_ID", "PATH", "NAME", "FILE_EXT_UID", "EXTENSION", "TYPE",
            "MIME_TYPE", "DISPLAY_NAME", "OWNER_COMMENT", "LOCATION", "USER_TIMESTAMP", "USER_SIZE",
            "REGISTER_TIMESTAMP", "UPLOADED_SIZE", "PERCENT_COMPLETE", "UPLOAD_COMPLETE_TIMESTAMP", "USER_UID",
            "STATUS", "ACCESS_CODE", "MACHINE_ID", "COMMENTS_ALLOWED", "COMMENTS_ACCESSIBILITY", "SIGNATURE",
            "THEME_UID", "FILE_ACCESSIBILITY", "LAST_VIEWED_TIMESTAMP", "VIEW_COUNT", "MONTHLY_VIEW_COUNT", "DURATION",
            "ENCODING", "FRAME_RATE", "WIDTH", "HEIGHT", "ICON", "UPLOAD_MODE", "DEFAULT_FILE_PLUGIN_ID", "STAR_COUNT",
            "STAR_COUNTRIBUTOR_COUNT","CONTENT_RATING_UID","SYSTEM_ASSIGNED_CONTENT_RATING_UID" };

    /**
     * Declared Java type for each column, by the same index as MS_FIELDS; enum types appear by
     * simple name while library types are fully qualified. The reflective loaders take their
     * target class from the registered getter's return type rather than from this array.
     */
    static final String[] MS_TYPES = { "java.lang.Integer", "java.lang.String", "java.lang.String", "java.lang.String",
            "java.lang.Integer", "java.lang.String", "EnumFileType", "java.lang.String", "java.lang.String",
            "java.lang.String", "java.lang.String", "java.sql.Timestamp", "java.lang.Integer", "java.sql.Timestamp",
            "java.lang.Integer", "java.lang.Integer", "java.sql.Timestamp", "java.lang.Integer", "EnumFileStatus",
            "java.lang.String", "java.lang.String", "java.lang.Boolean", "EnumCommentsPermission", "java.lang.String",
            "java.lang.Integer", "EnumFileAccessibility", "java.sql.Timestamp", "java.lang.Integer",
            "java.lang.Integer", "java.lang.Double", "java.lang.String", "java.lang.Double", "java.lang.Double",
            "java.lang.Double", "java.lang.String", "java.lang.String", "java.lang.Integer", "java.lang.Integer",
            "java.lang.Integer","java.lang.Integer","java.lang.Integer"
    };

    /**
     * Getter method names by MS_FIELDS index. Bean's static initializer looks each one up with
     * getMethod, so a name that does not match a public no-argument method on Bean throws there
     * and stops the remaining map entries from being registered.
     */
    static final String[] MS_GETTERS = { "getUid", "getTxId", "getPath", "getName", "getFileExtUid", "getExtension",
            "getType", "getMimeType", "getDisplayName", "getOwnerComment", "getLocation", "getUserTimestamp",
            "getUserSize", "getRegisterTimestamp", "getUploadedSize", "getPercentComplete",
            "getUploadCompleteTimestamp", "getUserUid", "getStatus", "getAccessCode", "getMachineId",
            "getCommentsAllowed", "getCommentsAccessibility", "getSignature", "getThemeUid", "getFileAccessibility",
            "getLastViewedTimestamp", "getViewCount", "getMonthlyViewCount", "getDuration", "getEncoding",
            "getFrameRate", "getWidth", "getHeight", "getIcon", "getUploadMode", "getDefaultFilePluginId",
            "getStarCount","getStarCountributorCount","getContentRatingUid","getSystemAssignedContentRatingUid"};

    /**
     * Setter method names by MS_FIELDS index. Bean's static initializer registers setters under
     * literal names rather than by reading this array, so a renamed setter has to be changed in
     * both places. The same strings are what each setter adds to modifiedFields.
     */
    static final String[] MS_SETTERS = { "setUid", "setTxId", "setPath", "setName", "setFileExtUid", "setExtension",
            "setType", "setMimeType", "setDisplayName", "setOwnerComment", "setLocation", "setUserTimestamp",
            "setUserSize", "setRegisterTimestamp", "setUploadedSize", "setPercentComplete",
            "setUploadCompleteTimestamp", "setUserUid", "setStatus", "setAccessCode", "setMachineId",
            "setCommentsAllowed", "setCommentsAccessibility", "setSignature", "setThemeUid", "setFileAccessibility",
            "setLastViewedTimestamp", "setViewCount", "setMonthlyViewCount", "setDuration", "setEncoding",
            "setFrameRate", "setWidth", "setHeight", "setIcon", "setUploadMode", "setDefaultFilePluginId",
            "setStarCount","setStarCountributorCount","setContentRatingUid","setSystemAssignedContentRatingUid"};

    /**
     * One Database instance shared by every Entity created here; each Entity constructor passes it
     * to its own DatabaseTable.
     */
    static final Database database = new Database("MySQL");
    /**
     * Lazily filled Class caches shared by all nested types. The pattern cache == null ? (cache =
     * classForName(...)) : cache loads the class on first use and reuses the stored Class
     * afterwards; nothing assigns them at declaration, so they start null.
     */
    static Class integerClass;
    static Class stringClass;
    static Class fileTypeClass;
    static Class timestampClass;
    static Class fileStatusClass;
    static Class booleanClass;
    static Class commentsPermissionClass;
    static Class fileAccessibilityClass;
    static Class doubleClass;

    /**
     * Mutable value object for one FILE row plus related data: the owning user, four counts and
     * the list of file plugins. Besides plain get and set access it can be built from a map, XML,
     * an XML file or an Entity, and it can merge another Bean in three ways: update copies
     * everything, updateModified copies what the other bean changed, updateExisting copies what
     * the other bean has non-null. equals and hashCode cover all fields except the modified-field
     * set.
     */
    public static class Bean implements Serializable, Updatable, Mapable, Xmlable {
        /**
         * Class name passed to Logger.error as the source of logged failures in this bean's
         * methods.
         */
        public static final String thisClass = "File.Bean";

        /**
         * Column name to getter Method, filled once by the static initializer from MS_FIELDS and
         * MS_GETTERS. The loaders read a getter's return type from here to learn which class a
         * column's value must have, and getValueHash invokes the getters through it.
         */
        final static HashMap getters = new HashMap();
        /**
         * Column name to setter Method with its exact parameter class. The reflective loaders
         * invoke setters through this map, and getEntity reads a setter's method name from it to
         * decide whether a column counts as modified.
         */
        final static HashMap setters = new HashMap();

        /**
         * Names of setters called since the last clear, for example setPath, held once each
         * however often the setter runs. Constructors clear it, isModified reads it, getEntity
         * turns it into column flags, and updateModified copies only the fields whose setter names
         * the other bean holds here. It is per instance and is serialized with the bean.
         */
        HashSet modifiedFields = new HashSet();

        /**
         * Column fields, one per MS_FIELDS entry and in the same order. All use wrapper types so
         * null can stand for no value; getValueHash and toXmlData leave null fields out, and
         * updateExisting skips them.
         */
        Integer uid = null;
        String txId = null;
        String path = null;
        String name = null;
        Integer fileExtUid = null;
        String extension = null;
        EnumFileType type = null;
        String mimeType = null;
        String displayName = null;
        String ownerComment = null;
        String location = null;
        Timestamp userTimestamp = null;
        Integer userSize = null;
        Timestamp registerTimestamp = null;
        Integer uploadedSize = null;
        Integer percentComplete = null;
        Timestamp uploadCompleteTimestamp = null;
        Integer userUid = null;
        EnumFileStatus status = null;
        String accessCode = null;
        String machineId = null;
        Boolean commentsAllowed = null;
        EnumCommentsPermission commentsAccessibility = null;
        String signature = null;
        Integer themeUid = null;
        EnumFileAccessibility fileAccessibility = null;
        Timestamp lastViewedTimestamp = null;
        Integer viewCount = null;
        Integer monthlyViewCount = null;
        Double duration = null;
        String encoding = null;
        Double frameRate = null;
        Double width = null;
        Double height = null;
        String icon = null;
        String uploadMode = null;
        Integer defaultFilePluginId = null;
        /**
         * Star counters. Unlike the other column fields, the default constructor starts these two
         * at 0, so a new bean carries STAR_COUNT and STAR_COUNTRIBUTOR_COUNT into getValueHash and
         * getEntity even before any setter runs.
         */
        Integer starCount = null;
        Integer starCountributorCount = null;
        Integer contentRatingUid = null;
        Integer systemAssignedContentRatingUid = null;

        // related beans and counts
        User.Bean owner = null;
        /**
         * Related values that are not FILE columns: they appear in getValueHash under their own
         * keys, in XML, and in equals and hashCode, but never in the Entity, since getEntity walks
         * only MS_FIELDS.
         */
        Integer commentsCount = null;
        Integer newCommentsCount = null;
        Integer sharedCount = null;
        Integer viewedCount = null;
        /**
         * List of FilePlugin.Bean elements, null until something sets it. addFilepluginsContent
         * needs it non-null, and the merge methods replace it wholesale when either side's list is
         * null.
         */
        List filePlugins = null;

        static {
            // Runs once when Bean is initialised: fills getters for every column by name, then
            // setters with explicit parameter classes. The whole block is a single try, so the
            // first NoSuchMethodException is logged and leaves every later entry unregistered. A
            // missing class from classForName is an Error, which catch (Exception) does not catch,
            // so it would surface as ExceptionInInitializerError.
            try {
                // Creating a Bean here works because the getters and setters maps are initialised
                // before this block in textual order, and the instance initialisers run for this
                // object as usual; the instance is used only for getClass.
                Class thisClass = (new File.Bean()).getClass();
                for (int i = 0; i < MS_FIELDS.length; i++) {
                    // getMethod with no parameter types matches the public no-argument getter; i
                    // walks MS_FIELDS and MS_GETTERS together, so their orders must agree.
                    getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));
                }
                // Each setter is looked up with its exact parameter class because getMethod needs
                // the full signature; the Class comes from the shared cache and is loaded the
                // first time any registration needs it.
                setters.put("UID",
                        thisClass.getMethod("setUid", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("TX_ID",
                        thisClass.getMethod("setTxId", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("PATH",
                        thisClass.getMethod("setPath", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("NAME",
                        thisClass.getMethod("setName", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("FILE_EXT_UID",
                        thisClass.getMethod("setFileExtUid", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("EXTENSION",
                        thisClass.getMethod("setExtension", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                // Enum columns are registered with their enum class, so a reflective call to
                // setType accepts only EnumFileType values; the loaders convert String input to
                // the enum before invoking it.
                setters.put("TYPE",
                        thisClass.getMethod("setType", fileTypeClass == null ? (fileTypeClass = classForName("com.ralviza.videoshare.vserver.enums.EnumFileType"))
                                : fileTypeClass));
                setters.put("MIME_TYPE",
                        thisClass.getMethod("setMimeType", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("DISPLAY_NAME",
                        thisClass.getMethod("setDisplayName", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("OWNER_COMMENT",
                        thisClass.getMethod("setOwnerComment", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("LOCATION",
                        thisClass.getMethod("setLocation", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("USER_TIMESTAMP",
                        thisClass.getMethod("setUserTimestamp", timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                                : timestampClass));
                setters.put("USER_SIZE",
                        thisClass.getMethod("setUserSize", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("REGISTER_TIMESTAMP",
                        thisClass.getMethod("setRegisterTimestamp", timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                                : timestampClass));
                setters.put("UPLOADED_SIZE",
                        thisClass.getMethod("setUploadedSize", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("PERCENT_COMPLETE",
                        thisClass.getMethod("setPercentComplete", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("UPLOAD_COMPLETE_TIMESTAMP",
                        thisClass.getMethod("setUploadCompleteTimestamp", timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                                : timestampClass));
                setters.put("USER_UID",
                        thisClass.getMethod("setUserUid", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("STATUS",
                        thisClass.getMethod("setStatus", fileStatusClass == null ? (fileStatusClass = classForName("com.ralviza.videoshare.vserver.enums.EnumFileStatus"))
                                : fileStatusClass));
                setters.put("ACCESS_CODE",
                        thisClass.getMethod("setAccessCode", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("MACHINE_ID",
                        thisClass.getMethod("setMachineId", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                // COMMENTS_ALLOWED is registered with a Boolean parameter even though the Entity
                // stores it in a string column; the loaders pass String values through
                // Converter.fromString with Boolean as the target.
                setters.put("COMMENTS_ALLOWED",
                        thisClass.getMethod("setCommentsAllowed", booleanClass == null ? (booleanClass = classForName("java.lang.Boolean"))
                                : booleanClass));
                setters.put("COMMENTS_ACCESSIBILITY",
                        thisClass.getMethod("setCommentsAccessibility", commentsPermissionClass == null ? (commentsPermissionClass = classForName("com.ralviza.videoshare.vserver.enums.EnumCommentsPermission"))
                                : commentsPermissionClass));
                setters.put("SIGNATURE",
                        thisClass.getMethod("setSignature", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("THEME_UID",
                        thisClass.getMethod("setThemeUid", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("FILE_ACCESSIBILITY",
                        thisClass.getMethod("setFileAccessibility", fileAccessibilityClass == null ? (fileAccessibilityClass = classForName("com.ralviza.videoshare.vserver.enums.EnumFileAccessibility"))
                                : fileAccessibilityClass));
                setters.put("LAST_VIEWED_TIMESTAMP",
                        thisClass.getMethod("setLastViewedTimestamp", timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                                : timestampClass));
                setters.put("VIEW_COUNT",
                        thisClass.getMethod("setViewCount", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("MONTHLY_VIEW_COUNT",
                        thisClass.getMethod("setMonthlyViewCount", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("DURATION",
                        thisClass.getMethod("setDuration", doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                                : doubleClass));
                setters.put("ENCODING",
                        thisClass.getMethod("setEncoding", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("FRAME_RATE",
                        thisClass.getMethod("setFrameRate", doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                                : doubleClass));
                setters.put("WIDTH",
                        thisClass.getMethod("setWidth", doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                                : doubleClass));
                setters.put("HEIGHT",
                        thisClass.getMethod("setHeight", doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                                : doubleClass));
                setters.put("ICON",
                        thisClass.getMethod("setIcon", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("UPLOAD_MODE",
                        thisClass.getMethod("setUploadMode", stringClass == null ? (stringClass = classForName("java.lang.String"))
                                : stringClass));
                setters.put("DEFAULT_FILE_PLUGIN_ID",
                        thisClass.getMethod("setDefaultFilePluginId", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("STAR_COUNT",
                        thisClass.getMethod("setStarCount", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("STAR_COUNTRIBUTOR_COUNT",
                        thisClass.getMethod("setStarCountributorCount", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("CONTENT_RATING_UID",
                        thisClass.getMethod("setContentRatingUid", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
                setters.put("SYSTEM_ASSIGNED_CONTENT_RATING_UID",
                        thisClass.getMethod("setSystemAssignedContentRatingUid", integerClass == null ? (integerClass = classForName("java.lang.Integer"))
                                : integerClass));
            } catch (Exception e) {
                // The local Class variable named thisClass is scoped to the try block, so in this
                // handler thisClass is the bean's String constant used as the log source. Logging
                // here instead of rethrowing lets the class finish initialising with partly filled
                // maps.
                Logger.error(thisClass, "File.Bean", Utilities.stringifyStackTrace(e));
            }
        }

        /**
         * Default initializer.
         */

        public Bean() {
            // Plain field assignment rather than setters, so modifiedFields stays empty and a new
            // bean reports isModified() as false.
            this.uid = null;
            this.txId = null;
            this.path = null;
            this.name = null;
            this.fileExtUid = null;
            this.extension = null;
            this.type = null;
            this.mimeType = null;
            this.displayName = null;
            this.ownerComment = null;
            this.location = null;
            this.userTimestamp = null;
            this.userSize = null;
            this.registerTimestamp = null;
            this.uploadedSize = null;
            this.percentComplete = null;
            this.uploadCompleteTimestamp = null;
            this.userUid = null;
            this.status = null;
            this.accessCode = null;
            this.machineId = null;
            this.commentsAllowed = null;
            this.commentsAccessibility = null;
            this.signature = null;
            this.themeUid = null;
            this.fileAccessibility = null;
            this.lastViewedTimestamp = null;
            this.viewCount = null;
            this.monthlyViewCount = null;
            this.duration = null;
            this.encoding = null;
            this.frameRate = null;
            this.width = null;
            this.height = null;
            this.icon = null;
            this.uploadMode = null;
            this.defaultFilePluginId = null;
            // The star counters start at 0 instead of null; assigning them directly keeps them out
            // of modifiedFields, so getEntity writes these zeros with their modified flag false.
            this.starCount = new Integer(0);
            this.starCountributorCount = new Integer(0);
            this.contentRatingUid = null;
            this.systemAssignedContentRatingUid = null;

            this.owner = null;
            // The four related counts also start at 0, so toXmlData writes them as "0" attributes
            // even for a fresh bean and getValueHash maps them to 0 rather than null.
            this.commentsCount = new Integer(0);
            this.newCommentsCount = new Integer(0);
            this.sharedCount = new Integer(0);
            this.viewedCount = new Integer(0);
            this.filePlugins = null;
        }

        /**
         * A simple initializer.
         */

        public Bean(Integer _uid, String _txId, String _path, String _name, Integer _fileExtUid, String _extension,
                EnumFileType _type, String _mimeType, String _displayName, String _ownerComment, String _location,
                Timestamp _userTimestamp, Integer _userSize, Timestamp _registerTimestamp, Integer _uploadedSize,
                Integer _percentComplete, Timestamp _uploadCompleteTimestamp, Integer _userUid, EnumFileStatus _status,
                String _accessCode, String _machineId, Boolean _commentsAllowed,
                EnumCommentsPermission _commentsAccessibility, String _signature, Integer _themeUid,
                EnumFileAccessibility _fileAccessibility, Timestamp _lastViewedTimestamp, Integer _viewCount,
                Integer _monthlyViewCount, Double _duration, String _encoding, Double _frameRate, Double _width,
                Double _height, String _icon, String _uploadMode, Integer _defaultFilePluginId, Integer _starCount,
                Integer _starCountributorCount,Integer _contentRatingUid,Integer _systemAssignedContentRatingUid, User.Bean _owner, Integer _commentsCount,
                Integer _newCommentsCount, Integer _sharedCount, Integer _viewedCount, List _filePlugins,
                Object dummy) {
            // Assigns every field directly, bypassing the setters, so the new bean starts with
            // nothing marked modified. The owner and plugin list are stored as the same objects
            // the caller passed, so later changes the caller makes to them are visible through
            // this bean.
            this.uid = _uid;
            this.txId = _txId;
            this.path = _path;
            this.name = _name;
            this.fileExtUid = _fileExtUid;
            this.extension = _extension;
            this.type = _type;
            this.mimeType = _mimeType;
            this.displayName = _displayName;
            this.ownerComment = _ownerComment;
            this.location = _location;
            this.userTimestamp = _userTimestamp;
            this.userSize = _userSize;
            this.registerTimestamp = _registerTimestamp;
            this.uploadedSize = _uploadedSize;
            this.percentComplete = _percentComplete;
            this.uploadCompleteTimestamp = _uploadCompleteTimestamp;
            this.userUid = _userUid;
            this.status = _status;
            this.accessCode = _accessCode;
            this.machineId = _machineId;
            this.commentsAllowed = _commentsAllowed;
            this.commentsAccessibility = _commentsAccessibility;
            this.signature = _signature;
            this.themeUid = _themeUid;
            this.fileAccessibility = _fileAccessibility;
            this.lastViewedTimestamp = _lastViewedTimestamp;
            this.viewCount = _viewCount;
            this.monthlyViewCount = _monthlyViewCount;
            this.duration = _duration;
            this.encoding = _encoding;
            this.frameRate = _frameRate;
            this.width = _width;
            this.height = _height;
            this.icon = _icon;
            this.uploadMode = _uploadMode;
            this.defaultFilePluginId = _defaultFilePluginId;
            this.starCount = _starCount;
            this.starCountributorCount = _starCountributorCount;
            this.contentRatingUid = _contentRatingUid;
            this.systemAssignedContentRatingUid = _systemAssignedContentRatingUid;

            // beans--------------------
            // less composite
            this.owner = _owner;

            // more composite
            this.commentsCount = _commentsCount;
            this.newCommentsCount = _newCommentsCount;
            this.sharedCount = _sharedCount;
            this.viewedCount = _viewedCount;
            this.filePlugins = _filePlugins;
        }

        /**
         * Build the XMLData describing the format of this bean.
         * 
         * @return XMLData the XMLData for this bean, with type names and empty values.
         */
        public static XMLData getXMLDataFormat() {
            // Builds a template 'file' element describing the XML shape. Numeric, enum and boolean
            // fields, plus ext and mode, become attributes whose value is a type name; the
            // remaining fields become child elements with empty CDATA. curr_xmlData is reset to
            // the root before each step, so every entry lands directly on the root. TX_ID has no
            // entry here, in toXmlData or in init(XMLData).
            XMLData retData = new XMLData("file", "");
            XMLData curr_xmlData = null;
            curr_xmlData = retData;
            // Attribute values in this template are type names such as java.lang.Integer, not
            // data; toXmlData puts the real value under the same attribute name.
            curr_xmlData.setAttribute("uid", "java.lang.Integer");
            curr_xmlData = retData;
            // Child elements carry an empty CDATA section; init(XMLData) and toXmlData use these
            // same element names, so a rename has to happen in all three methods.
            curr_xmlData.add("path", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("name", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("file_ext_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("ext", "java.lang.String");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("type", "EnumFileType");
            curr_xmlData = retData;
            curr_xmlData.add("mime_type", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("display_name", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("owner_comment", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("location", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("user_timestamp", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("user_size", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.add("register_timestamp", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("uploaded_size", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("percent_complete", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.add("upload_complete_timestamp", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("user_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("status", "EnumFileStatus");
            curr_xmlData = retData;
            curr_xmlData.add("access_code", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("machine_id", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("comments_allowed", "java.lang.Boolean");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("comments_accessibility", "EnumCommentsPermission");
            curr_xmlData = retData;
            curr_xmlData.add("signature", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("theme_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("file_accessibility", "EnumFileAccessibility");
            curr_xmlData = retData;
            curr_xmlData.add("last_viewed_timestamp", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("view_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("monthly_view_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.add("duration", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("encoding", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("frame_rate", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("width", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("height", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("icon", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("mode", "java.lang.String");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("default_plugin_id", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("star_count", "java.lang.Integer");
            curr_xmlData = retData;
            // The attribute for starCountributorCount is spelled start_contributor_count;
            // init(XMLData) and toXmlData use the same spelling, and all three must stay identical
            // for a value to survive a round trip.
            curr_xmlData.setAttribute("start_contributor_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("content_rating_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("system_assigned_content_rating_uid", "java.lang.Integer");

            curr_xmlData = retData;
            // Nests the User bean's own format as a child; init(XMLData) rebuilds the owner only
            // from a child named 'user'.
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData.setAttribute("comments_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("new_comments_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("shared_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("viewed_count", "java.lang.Integer");

            curr_xmlData = retData;
            // Appends one FilePlugin format element as a sample; real data may carry any number of
            // them, which init(XMLData) collects into a list in document order.
            curr_xmlData.add(com.ralviza.videoshare.vserver.datalayer.FilePlugin.Bean.getXMLDataFormat());

            return retData;
        }

        /**
         * Loads from a map keyed by column name through init(Map), then clears modifiedFields so
         * the setter calls made while loading do not count as changes.
         */
        public Bean(Map _valueHash) {
            init(_valueHash);
            // Clearing after init is what lets getEntity later flag only the columns a caller
            // changes after construction.
            modifiedFields.clear();
        }

        /**
         * Copies map values into fields for every MS_FIELDS column through the reflective setters.
         * A null or absent value leaves the field unchanged; a value of exactly the getter's
         * return type is set as it is; a String is converted with Converter.fromString to that
         * type; any other class is skipped. Each column has its own try, so one failing conversion
         * is logged and the rest still load. Called directly, it leaves the touched setters in
         * modifiedFields.
         */
        public void init(Map _valueHash) {
            String thisMethod = "init";
            for (int i = 0; i < MS_FIELDS.length; i++) {
                try {
                    Method getter = (Method) getters.get(MS_FIELDS[i]);
                    // The getter's return type is the target class; for UID it is Integer, so a
                    // map value "42" becomes Integer 42 through Converter.fromString before setUid
                    // is invoked.
                    Class paramClass = getter.getReturnType();
                    Object obj = _valueHash.get(MS_FIELDS[i]);

                    // first check to see if its null - a converter
                    // might throw an exception
                    if (obj != null) {
                        // The comparison is on exact class, so a value of any other non-String
                        // class, such as a Long for an Integer column, matches neither branch and
                        // is ignored without a log entry.
                        if (paramClass.equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this, new Object[] { obj });
                        } else if (("").getClass().equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this, new Object[] { Converter.fromString((String) obj,
                                    paramClass) });
                        }
                    }
                } catch (Exception e) {
                    // Logs and continues with the next column; a column whose getter or setter was
                    // never registered also ends up here, as a NullPointerException from the map
                    // lookup.
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }
        }

        /**
         * Initialize this object from xml data.
         * 
         * @param xmlData
         *           the xml data to bind this object to.
         * @throws Exception
         */

        public Bean(XMLData xmlData) throws Exception {
            // Fills fields from the XML, then clears modifiedFields so the bean starts unmodified;
            // a conversion failure propagates out of the constructor instead of being logged.
            init(xmlData);
            modifiedFields.clear();
        }

        /**
         * Reads each field from either an attribute or the first child element of that name,
         * matching what toXmlData writes, and converts the text with Converter.fromString to the
         * field's type. Absent names leave fields unchanged, and a null xmlData sets nothing.
         * Exceptions are not caught, so a bad value stops the read with the earlier fields already
         * set. curXmlData is reset to the root before each field, so every lookup is against the
         * top-level element.
         */
        public void init(XMLData xmlData) throws Exception {

            // initialize the fields
            XMLData curXmlData = null;
            curXmlData = xmlData;
            // Attribute lookup: getAttribute(...).getValue() is cast to String before conversion,
            // so uid="7" yields setUid(7), which marks setUid until a constructor clears the set.
            if (curXmlData != null && curXmlData.getAttribute("uid") != null) {
                setUid((Integer) Converter.fromString((String) curXmlData.getAttribute("uid").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            // Only the first 'path' child is used; its value is converted to String, and any
            // further 'path' children are ignored.
            if (curXmlData != null && curXmlData.getFirstXMLChild("path") != null) {
                setPath((String) Converter.fromString(curXmlData.getFirstXMLChild("path").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("name") != null) {
                setName((String) Converter.fromString(curXmlData.getFirstXMLChild("name").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("file_ext_uid") != null) {
                setFileExtUid((Integer) Converter.fromString((String) curXmlData.getAttribute("file_ext_uid").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("ext") != null) {
                setExtension((String) Converter.fromString((String) curXmlData.getAttribute("ext").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("type") != null) {
                // Enum fields are read from attributes holding the text toXmlData writes with
                // name(); Converter.fromString turns it into the enum constant.
                setType((EnumFileType) Converter.fromString((String) curXmlData.getAttribute("type").getValue(), fileTypeClass == null ? (fileTypeClass = classForName("com.ralviza.videoshare.vserver.enums.EnumFileType"))
                        : fileTypeClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("mime_type") != null) {
                setMimeType((String) Converter.fromString(curXmlData.getFirstXMLChild("mime_type").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("display_name") != null) {
                setDisplayName((String) Converter.fromString(curXmlData.getFirstXMLChild("display_name").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("owner_comment") != null) {
                setOwnerComment((String) Converter.fromString(curXmlData.getFirstXMLChild("owner_comment").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("location") != null) {
                setLocation((String) Converter.fromString(curXmlData.getFirstXMLChild("location").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("user_timestamp") != null) {
                // Timestamps come from child elements; the text toXmlData writes for them is
                // Timestamp.toString output, which is what Converter.fromString receives here.
                setUserTimestamp((Timestamp) Converter.fromString(curXmlData.getFirstXMLChild("user_timestamp").getValue(), timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                        : timestampClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("user_size") != null) {
                setUserSize((Integer) Converter.fromString((String) curXmlData.getAttribute("user_size").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("register_timestamp") != null) {
                setRegisterTimestamp((Timestamp) Converter.fromString(curXmlData.getFirstXMLChild("register_timestamp").getValue(), timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                        : timestampClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("uploaded_size") != null) {
                setUploadedSize((Integer) Converter.fromString((String) curXmlData.getAttribute("uploaded_size").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("percent_complete") != null) {
                setPercentComplete((Integer) Converter.fromString((String) curXmlData.getAttribute("percent_complete").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("upload_complete_timestamp") != null) {
                setUploadCompleteTimestamp((Timestamp) Converter.fromString(curXmlData.getFirstXMLChild("upload_complete_timestamp").getValue(), timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                        : timestampClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("user_uid") != null) {
                setUserUid((Integer) Converter.fromString((String) curXmlData.getAttribute("user_uid").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("status") != null) {
                setStatus((EnumFileStatus) Converter.fromString((String) curXmlData.getAttribute("status").getValue(), fileStatusClass == null ? (fileStatusClass = classForName("com.ralviza.videoshare.vserver.enums.EnumFileStatus"))
                        : fileStatusClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("access_code") != null) {
                setAccessCode((String) Converter.fromString(curXmlData.getFirstXMLChild("access_code").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("machine_id") != null) {
                setMachineId((String) Converter.fromString(curXmlData.getFirstXMLChild("machine_id").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("comments_allowed") != null) {
                // comments_allowed is an attribute converted to Boolean, matching toXmlData, which
                // writes Boolean.toString, that is "true" or "false".
                setCommentsAllowed((Boolean) Converter.fromString((String) curXmlData.getAttribute("comments_allowed").getValue(), booleanClass == null ? (booleanClass = classForName("java.lang.Boolean"))
                        : booleanClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("comments_accessibility") != null) {
                setCommentsAccessibility((EnumCommentsPermission) Converter.fromString((String) curXmlData.getAttribute("comments_accessibility").getValue(), commentsPermissionClass == null ? (commentsPermissionClass = classForName("com.ralviza.videoshare.vserver.enums.EnumCommentsPermission"))
                        : commentsPermissionClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("signature") != null) {
                setSignature((String) Converter.fromString(curXmlData.getFirstXMLChild("signature").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("theme_uid") != null) {
                setThemeUid((Integer) Converter.fromString((String) curXmlData.getAttribute("theme_uid").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("file_accessibility") != null) {
                setFileAccessibility((EnumFileAccessibility) Converter.fromString((String) curXmlData.getAttribute("file_accessibility").getValue(), fileAccessibilityClass == null ? (fileAccessibilityClass = classForName("com.ralviza.videoshare.vserver.enums.EnumFileAccessibility"))
                        : fileAccessibilityClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("last_viewed_timestamp") != null) {
                setLastViewedTimestamp((Timestamp) Converter.fromString(curXmlData.getFirstXMLChild("last_viewed_timestamp").getValue(), timestampClass == null ? (timestampClass = classForName("java.sql.Timestamp"))
                        : timestampClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("view_count") != null) {
                setViewCount((Integer) Converter.fromString((String) curXmlData.getAttribute("view_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("monthly_view_count") != null) {
                setMonthlyViewCount((Integer) Converter.fromString((String) curXmlData.getAttribute("monthly_view_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("duration") != null) {
                setDuration((Double) Converter.fromString(curXmlData.getFirstXMLChild("duration").getValue(), doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                        : doubleClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("encoding") != null) {
                setEncoding((String) Converter.fromString(curXmlData.getFirstXMLChild("encoding").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("frame_rate") != null) {
                setFrameRate((Double) Converter.fromString(curXmlData.getFirstXMLChild("frame_rate").getValue(), doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                        : doubleClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("width") != null) {
                setWidth((Double) Converter.fromString(curXmlData.getFirstXMLChild("width").getValue(), doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                        : doubleClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("height") != null) {
                setHeight((Double) Converter.fromString(curXmlData.getFirstXMLChild("height").getValue(), doubleClass == null ? (doubleClass = classForName("java.lang.Double"))
                        : doubleClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("icon") != null) {
                setIcon((String) Converter.fromString(curXmlData.getFirstXMLChild("icon").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("mode") != null) {
                // The upload mode is read from the 'mode' attribute, not from a name matching the
                // UPLOAD_MODE column; toXmlData and getXMLDataFormat use 'mode' too.
                setUploadMode((String) Converter.fromString((String) curXmlData.getAttribute("mode").getValue(), stringClass == null ? (stringClass = classForName("java.lang.String"))
                        : stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("default_plugin_id") != null) {
                setDefaultFilePluginId((Integer) Converter.fromString((String) curXmlData.getAttribute("default_plugin_id").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("star_count") != null) {
                setStarCount((Integer) Converter.fromString((String) curXmlData.getAttribute("star_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("start_contributor_count") != null) {
                // Reads the attribute spelled start_contributor_count into starCountributorCount,
                // the same spelling toXmlData writes.
                setStarCountributorCount((Integer) Converter.fromString((String) curXmlData.getAttribute("start_contributor_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("content_rating_uid") != null) {
                setContentRatingUid((Integer) Converter.fromString((String) curXmlData.getAttribute("content_rating_uid").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("system_assigned_content_rating_uid") != null) {
                setSystemAssignedContentRatingUid((Integer) Converter.fromString((String) curXmlData.getAttribute("system_assigned_content_rating_uid").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            // beans
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("user") != null) {
                // The first 'user' child becomes a new User.Bean built from that element and
                // replaces any existing owner; setOwner records it as modified until the
                // constructor clears the set.
                setOwner(new com.ralviza.videoshare.vserver.datalayer.User.Bean(curXmlData.getFirstXMLChild("user")));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("comments_count") != null) {
                setCommentsCount((Integer) Converter.fromString((String) curXmlData.getAttribute("comments_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("new_comments_count") != null) {
                setNewCommentsCount((Integer) Converter.fromString((String) curXmlData.getAttribute("new_comments_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("shared_count") != null) {
                setSharedCount((Integer) Converter.fromString((String) curXmlData.getAttribute("shared_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("viewed_count") != null) {
                setViewedCount((Integer) Converter.fromString((String) curXmlData.getAttribute("viewed_count").getValue(),
                        integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass));
            }
            // arrays
            curXmlData = xmlData;
            // Plugins are replaced only when at least one 'file_plugin' child exists; with none,
            // the existing list, null for a newly built bean, is kept.
            if (curXmlData != null && curXmlData.getXMLChildren("file_plugin").size() > 0) {
                List list = curXmlData.getXMLChildren("file_plugin");
                List list2 = new ArrayList(list.size());
                for (int i = 0; i < list.size(); i++) {
                    XMLData xml = (XMLData) list.get(i);
                    // Each element becomes a FilePlugin.Bean in document order, so the list order
                    // follows the XML; a failure in one element's constructor propagates and
                    // leaves the plugin list unset.
                    list2.add(new FilePlugin.Bean(xml));
                }
                setFilePlugins(list2);
            }
        }

        /**
         * Initialize this object from a local xml file.
         * 
         * @param xmlFile
         *           the xml file to initialize this object from.
         * @throws Exception
         */

        public Bean(java.io.File xmlFile) throws Exception {
            // java.io.File is written in full because the enclosing class is itself named File.
            // The file is parsed by XMLGenerator and the resulting root handed to the XMLData
            // constructor, which clears modifiedFields.
            this(new XMLGenerator(xmlFile).getXMLData());
        }

        /**
         * Initialize this object from an entity.
         */

        public Bean(Entity entity) {
            // Loads from an Entity by position: the i-th column of getDTCs() is paired with
            // MS_FIELDS[i], so this depends on Entity listing its columns in MS_FIELDS order.
            // Values follow the same rules as init(Map): null is skipped, a value of exactly the
            // field's type is set, a String is converted and other classes are ignored.
            Vector dtcs = entity.getDTCs();
            for (int i = 0; i < MS_FIELDS.length; i++) {
                // get(i) is called without a size check; Entity.getDTCs returns 41 columns, one
                // for each MS_FIELDS entry, so the indexes line up.
                DatabaseTableColumn dtc = (DatabaseTableColumn) dtcs.get(i);
                try {
                    Method getter = (Method) getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    Object obj = dtc.getValue();

                    // first check to see if its null - a converter
                    // might throw an exception
                    if (obj != null) {
                        // Example: a String "2.5" in DURATION is converted to Double 2.5, a Double
                        // arrives unchanged, and a numeric object of another class is dropped
                        // without a log entry.
                        if (paramClass.equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this, new Object[] { obj });
                        } else if (("").getClass().equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this, new Object[] { Converter.fromString((String) obj,
                                    paramClass) });
                        }
                    }
                } catch (Exception e) {
                    // Each column is handled on its own, so a failed conversion is logged and the
                    // loop continues with the next column.
                    Logger.error(thisClass, "File.Bean", Utilities.stringifyStackTrace(e));
                }
            }
            // Clears the flags raised by the setter calls above, so a bean read from an Entity
            // starts with nothing marked for writing back.
            modifiedFields.clear();
        }

        /**
         * Return this object's entity.
         */

        AbstractEntity getEntity() {
            // Builds a fresh Entity holding this bean's non-null column values, with each column's
            // modified flag taken from modifiedFields. getDTCs returns the Entity's own column
            // objects, so setting values on them fills retObj.
            Entity retObj = new Entity();
            Vector dtcs = retObj.getDTCs();
            // getValueHash omits null columns, so those columns keep the Entity constructor's null
            // value and their modified flag is not touched here, even if their setter ran with
            // null.
            Map values = getValueHash();
            for (int i = 0; i < MS_FIELDS.length; i++) {
                if (values.containsKey(MS_FIELDS[i])) {
                    DatabaseTableColumn dtc = (DatabaseTableColumn) dtcs.get(i);
                    dtc.setColumnValue(values.get(MS_FIELDS[i]));
                    // modifiedFields stores setter names, so the column is flagged by the name of
                    // its registered setter Method. Example: after setName("a") on a bean loaded
                    // with uid 7, UID gets 7 with modified false and NAME gets "a" with modified
                    // true.
                    String modified = ((Method) setters.get(MS_FIELDS[i])).getName();
                    if (modifiedFields.contains(modified)) {
                        dtc.setModified(true);
                    } else {
                        dtc.setModified(false);
                    }
                }
            }
            return retObj;
        }

        public boolean isModified() {
            // True once any setter has run since the constructor cleared the set; setting a field
            // to the value it already had, or to null, still counts.
            return modifiedFields.size() > 0;
        }

        public boolean isModified(String setter) {
            // Takes a setter name such as "setStatus", not a column name like "STATUS", because
            // that is what the setters record.
            return modifiedFields.contains(setter);
        }

        /**
         * Return a hash of the field values keyed on column name.
         */

        public Map getValueHash() {
            // Returns a fresh map keyed by column name holding every non-null column value, read
            // through the reflective getters, plus six keys for the related data. toString and
            // getEntity both rely on it.
            String thisMethod = "getValueHash";
            HashMap retObj = new HashMap();
            for (int i = 0; i < MS_FIELDS.length; i++) {
                try {
                    // An empty Class array is passed as the argument array, which amounts to
                    // calling the no-argument getter; a failure is logged and only that column is
                    // left out.
                    Object value = ((Method) getters.get(MS_FIELDS[i])).invoke(this, new Class[] {});
                    // Null columns are left out, so containsKey on the result tells whether a
                    // column currently has a value.
                    if (value != null) {
                        retObj.put(MS_FIELDS[i], value);
                    }
                } catch (Exception e) {
                    Logger.error(thisClass, "getValueHash", Utilities.stringifyStackTrace(e));
                }
            }

            // add other objects to the hashMap.
            retObj.put("OWNER", getOwner());
            // The related values are put without a null check, so these keys always exist,
            // possibly mapped to null; they are not column names, and getEntity ignores them.
            retObj.put("COMMENTS_COUNT", getCommentsCount());
            retObj.put("NEW_COMMENTS_COUNT", getNewCommentsCount());
            retObj.put("SHARED_COUNT", getSharedCount());
            retObj.put("VIEWED_COUNT", getViewedCount());
            retObj.put("FILE_PLUGINS", getFilePlugins());
            return retObj;
        }

        /**
         * Build an xml data for this object.
         */

        public XMLData toXmlData() {
            // Writes this bean as a 'file' element in the layout getXMLDataFormat describes. Null
            // fields are left out, simple fields become attributes or CDATA children, the owner
            // becomes a nested element and each plugin a child element. init(XMLData) reads the
            // same names back.
            XMLData retData = new XMLData("file", "");
            XMLData curXmlData = null;
            // the fields
            curXmlData = retData;
            if (getUid() != null) {
                String getterValue = getUid().toString();
                // Integer values are written with toString, so uid 7 becomes uid="7", which
                // init(XMLData) converts back to Integer 7.
                curXmlData.setAttribute("uid", getterValue);
            }
            curXmlData = retData;
            if (getPath() != null) {
                String getterValue = getPath().toString();
                // Free-text values go into CDATA children, so characters such as < or & in a path
                // or name need no escaping.
                curXmlData.add("path", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getName() != null) {
                String getterValue = getName().toString();
                curXmlData.add("name", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getFileExtUid() != null) {
                String getterValue = getFileExtUid().toString();
                curXmlData.setAttribute("file_ext_uid", getterValue);
            }
            curXmlData = retData;
            if (getExtension() != null) {
                String getterValue = getExtension().toString();
                curXmlData.setAttribute("ext", getterValue);
            }
            curXmlData = retData;
            if (getType() != null) {
                String getterValue = getType().toString();

                // name() gives the enum constant's declared name regardless of any toString
                // override, and that is the value written to the attribute.
                getterValue = getType().name();

                curXmlData.setAttribute("type", getterValue);
            }
            curXmlData = retData;
            if (getMimeType() != null) {
                String getterValue = getMimeType().toString();
                curXmlData.add("mime_type", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getDisplayName() != null) {
                String getterValue = getDisplayName().toString();
                curXmlData.add("display_name", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getOwnerComment() != null) {
                String getterValue = getOwnerComment().toString();
                curXmlData.add("owner_comment", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getLocation() != null) {
                String getterValue = getLocation().toString();
                curXmlData.add("location", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getUserTimestamp() != null) {
                String getterValue = getUserTimestamp().toString();
                // Timestamp.toString writes the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff,
                // which init(XMLData) later passes to Converter.fromString.
                curXmlData.add("user_timestamp", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getUserSize() != null) {
                String getterValue = getUserSize().toString();
                curXmlData.setAttribute("user_size", getterValue);
            }
            curXmlData = retData;
            if (getRegisterTimestamp() != null) {
                String getterValue = getRegisterTimestamp().toString();
                curXmlData.add("register_timestamp", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getUploadedSize() != null) {
                String getterValue = getUploadedSize().toString();
                curXmlData.setAttribute("uploaded_size", getterValue);
            }
            curXmlData = retData;
            if (getPercentComplete() != null) {
                String getterValue = getPercentComplete().toString();
                curXmlData.setAttribute("percent_complete", getterValue);
            }
            curXmlData = retData;
            if (getUploadCompleteTimestamp() != null) {
                String getterValue = getUploadCompleteTimestamp().toString();
                curXmlData.add("upload_complete_timestamp", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getUserUid() != null) {
                String getterValue = getUserUid().toString();
                curXmlData.setAttribute("user_uid", getterValue);
            }
            curXmlData = retData;
            if (getStatus() != null) {
                String getterValue = getStatus().toString();

                getterValue = getStatus().name();

                curXmlData.setAttribute("status", getterValue);
            }
            curXmlData = retData;
            if (getAccessCode() != null) {
                String getterValue = getAccessCode().toString();
                curXmlData.add("access_code", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getMachineId() != null) {
                String getterValue = getMachineId().toString();
                curXmlData.add("machine_id", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getCommentsAllowed() != null) {
                String getterValue = getCommentsAllowed().toString();
                curXmlData.setAttribute("comments_allowed", getterValue);
            }
            curXmlData = retData;
            if (getCommentsAccessibility() != null) {
                String getterValue = getCommentsAccessibility().toString();

                getterValue = getCommentsAccessibility().name();

                curXmlData.setAttribute("comments_accessibility", getterValue);
            }
            curXmlData = retData;
            if (getSignature() != null) {
                String getterValue = getSignature().toString();
                curXmlData.add("signature", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getThemeUid() != null) {
                String getterValue = getThemeUid().toString();
                curXmlData.setAttribute("theme_uid", getterValue);
            }
            curXmlData = retData;
            if (getFileAccessibility() != null) {
                String getterValue = getFileAccessibility().toString();

                getterValue = getFileAccessibility().name();

                curXmlData.setAttribute("file_accessibility", getterValue);
            }
            curXmlData = retData;
            if (getLastViewedTimestamp() != null) {
                String getterValue = getLastViewedTimestamp().toString();
                curXmlData.add("last_viewed_timestamp", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getViewCount() != null) {
                String getterValue = getViewCount().toString();
                curXmlData.setAttribute("view_count", getterValue);
            }
            curXmlData = retData;
            if (getMonthlyViewCount() != null) {
                String getterValue = getMonthlyViewCount().toString();
                curXmlData.setAttribute("monthly_view_count", getterValue);
            }
            curXmlData = retData;
            if (getDuration() != null) {
                String getterValue = getDuration().toString();
                curXmlData.add("duration", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getEncoding() != null) {
                String getterValue = getEncoding().toString();
                curXmlData.add("encoding", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getFrameRate() != null) {
                String getterValue = getFrameRate().toString();
                curXmlData.add("frame_rate", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getWidth() != null) {
                String getterValue = getWidth().toString();
                curXmlData.add("width", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getHeight() != null) {
                String getterValue = getHeight().toString();
                curXmlData.add("height", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getIcon() != null) {
                String getterValue = getIcon().toString();
                curXmlData.add("icon", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getUploadMode() != null) {
                String getterValue = getUploadMode().toString();
                // Written under 'mode' to match getXMLDataFormat and init(XMLData).
                curXmlData.setAttribute("mode", getterValue);
            }
            curXmlData = retData;
            if (getDefaultFilePluginId() != null) {
                String getterValue = getDefaultFilePluginId().toString();
                curXmlData.setAttribute("default_plugin_id", getterValue);
            }
            curXmlData = retData;
            if (getStarCount() != null) {
                String getterValue = getStarCount().toString();
                curXmlData.setAttribute("star_count", getterValue);
            }
            curXmlData = retData;
            if (getStarCountributorCount() != null) {
                String getterValue = getStarCountributorCount().toString();
                // Same start_contributor_count spelling the reader expects.
                curXmlData.setAttribute("start_contributor_count", getterValue);
            }
            curXmlData = retData;
            if (getContentRatingUid() != null) {
                String getterValue = getContentRatingUid().toString();
                curXmlData.setAttribute("content_rating_uid", getterValue);
            }
            curXmlData = retData;
            if (getSystemAssignedContentRatingUid() != null) {
                String getterValue = getSystemAssignedContentRatingUid().toString();
                curXmlData.setAttribute("system_assigned_content_rating_uid", getterValue);
            }

            // the beans
            curXmlData = retData;
            if (getOwner() != null) {
                // The owner's own toXmlData supplies the nested element; init(XMLData) rebuilds
                // the owner only from a child named 'user'.
                curXmlData.add(getOwner().toXmlData());
            }
            curXmlData = retData;
            if (getCommentsCount() != null) {
                // The counts are written as attributes; with the default constructor's zeros they
                // appear as "0".
                curXmlData.setAttribute("comments_count", getCommentsCount().toString());
            }
            curXmlData = retData;
            if (getNewCommentsCount() != null) {
                curXmlData.setAttribute("new_comments_count", getNewCommentsCount().toString());
            }
            curXmlData = retData;
            if (getSharedCount() != null) {
                curXmlData.setAttribute("shared_count", getSharedCount().toString());
            }
            curXmlData = retData;
            if (getViewedCount() != null) {
                curXmlData.setAttribute("viewed_count", getViewedCount().toString());
            }

            // the bean arrays

            curXmlData = retData;
            // An empty plugin list writes nothing, just like a null list, so a bean rebuilt from
            // this XML gets a null plugin list in both cases.
            if (getFilePlugins() != null && getFilePlugins() != null && getFilePlugins().size() > 0) {
                FilePlugin.Bean tmp = null;
                for (int i = 0; i < getFilePlugins().size(); i++) {
                    tmp = (FilePlugin.Bean) getFilePlugins().get(i);
                    curXmlData.add(tmp.toXmlData());
                }
            }
            return retData;
        }

        public String toString() {
            // Prints the getValueHash map, so null columns are absent while the six related keys
            // appear even when null.
            return getValueHash().toString();
        }

        /**
         * Plain getters for the column fields; the static initializer registers them by the names
         * in MS_GETTERS, so renaming one requires changing that array too.
         */
        public Integer getUid() {
            return this.uid;
        }

        public String getTxId() {
            return this.txId;
        }

        public String getPath() {
            return this.path;
        }

        public String getName() {
            return this.name;
        }

        public Integer getFileExtUid() {
            return this.fileExtUid;
        }

        public String getExtension() {
            return this.extension;
        }

        /**
         * The enum returned here is written to XML with name(), and getEntity places the enum
         * object itself in the TYPE column.
         */
        public EnumFileType getType() {
            return this.type;
        }

        public String getMimeType() {
            return this.mimeType;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public String getOwnerComment() {
            return this.ownerComment;
        }

        public String getLocation() {
            return this.location;
        }

        public Timestamp getUserTimestamp() {
            return this.userTimestamp;
        }

        public Integer getUserSize() {
            return this.userSize;
        }

        public Timestamp getRegisterTimestamp() {
            return this.registerTimestamp;
        }

        public Integer getUploadedSize() {
            return this.uploadedSize;
        }

        public Integer getPercentComplete() {
            return this.percentComplete;
        }

        public Timestamp getUploadCompleteTimestamp() {
            return this.uploadCompleteTimestamp;
        }

        public Integer getUserUid() {
            return this.userUid;
        }

        public EnumFileStatus getStatus() {
            return this.status;
        }

        public String getAccessCode() {
            return this.accessCode;
        }

        public String getMachineId() {
            return this.machineId;
        }

        public Boolean getCommentsAllowed() {
            return this.commentsAllowed;
        }

        public EnumCommentsPermission getCommentsAccessibility() {
            return this.commentsAccessibility;
        }

        public String getSignature() {
            return this.signature;
        }

        public Integer getThemeUid() {
            return this.themeUid;
        }

        public EnumFileAccessibility getFileAccessibility() {
            return this.fileAccessibility;
        }

        public Timestamp getLastViewedTimestamp() {
            return this.lastViewedTimestamp;
        }

        public Integer getViewCount() {
            return this.viewCount;
        }

        public Integer getMonthlyViewCount() {
            return this.monthlyViewCount;
        }

        public Double getDuration() {
            return this.duration;
        }

        public String getEncoding() {
            return this.encoding;
        }

        public Double getFrameRate() {
            return this.frameRate;
        }

        public Double getWidth() {
            return this.width;
        }

        public Double getHeight() {
            return this.height;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getUploadMode() {
            return this.uploadMode;
        }

        public Integer getDefaultFilePluginId() {
            return this.defaultFilePluginId;
        }

        public Integer getStarCount() {
            return this.starCount;
        }

        public Integer getStarCountributorCount() {
            return this.starCountributorCount;
        }

        public Integer getContentRatingUid() {
            return this.contentRatingUid;
        }

        public Integer getSystemAssignedContentRatingUid() {
            return this.systemAssignedContentRatingUid;
        }

        /**
         * Each column setter stores the value, null included, and adds its own method name to
         * modifiedFields; getEntity matches that string against the registered setter's name, so
         * the literal must equal the method name exactly.
         */
        public void setUid(Integer _uid) {
            this.uid = _uid;
            modifiedFields.add("setUid");
        }

        public void setTxId(String _txId) {
            this.txId = _txId;
            modifiedFields.add("setTxId");
        }

        public void setPath(String _path) {
            this.path = _path;
            modifiedFields.add("setPath");
        }

        public void setName(String _name) {
            this.name = _name;
            modifiedFields.add("setName");
        }

        public void setFileExtUid(Integer _fileExtUid) {
            this.fileExtUid = _fileExtUid;
            modifiedFields.add("setFileExtUid");
        }

        public void setExtension(String _extension) {
            this.extension = _extension;
            modifiedFields.add("setExtension");
        }

        public void setType(EnumFileType _type) {
            this.type = _type;
            modifiedFields.add("setType");
        }

        public void setMimeType(String _mimeType) {
            this.mimeType = _mimeType;
            modifiedFields.add("setMimeType");
        }

        public void setDisplayName(String _displayName) {
            this.displayName = _displayName;
            modifiedFields.add("setDisplayName");
        }

        public void setOwnerComment(String _ownerComment) {
            this.ownerComment = _ownerComment;
            modifiedFields.add("setOwnerComment");
        }

        public void setLocation(String _location) {
            this.location = _location;
            modifiedFields.add("setLocation");
        }

        public void setUserTimestamp(Timestamp _userTimestamp) {
            this.userTimestamp = _userTimestamp;
            modifiedFields.add("setUserTimestamp");
        }

        public void setUserSize(Integer _userSize) {
            this.userSize = _userSize;
            modifiedFields.add("setUserSize");
        }

        public void setRegisterTimestamp(Timestamp _registerTimestamp) {
            this.registerTimestamp = _registerTimestamp;
            modifiedFields.add("setRegisterTimestamp");
        }

        public void setUploadedSize(Integer _uploadedSize) {
            this.uploadedSize = _uploadedSize;
            modifiedFields.add("setUploadedSize");
        }

        public void setPercentComplete(Integer _percentComplete) {
            this.percentComplete = _percentComplete;
            modifiedFields.add("setPercentComplete");
        }

        public void setUploadCompleteTimestamp(Timestamp _uploadCompleteTimestamp) {
            this.uploadCompleteTimestamp = _uploadCompleteTimestamp;
            modifiedFields.add("setUploadCompleteTimestamp");
        }

        public void setUserUid(Integer _userUid) {
            this.userUid = _userUid;
            modifiedFields.add("setUserUid");
        }

        public void setStatus(EnumFileStatus _status) {
            this.status = _status;
            modifiedFields.add("setStatus");
        }

        public void setAccessCode(String _accessCode) {
            this.accessCode = _accessCode;
            modifiedFields.add("setAccessCode");
        }

        public void setMachineId(String _machineId) {
            this.machineId = _machineId;
            modifiedFields.add("setMachineId");
        }

        public void setCommentsAllowed(Boolean _commentsAllowed) {
            this.commentsAllowed = _commentsAllowed;
            modifiedFields.add("setCommentsAllowed");
        }

        public void setCommentsAccessibility(EnumCommentsPermission _commentsAccessibility) {
            this.commentsAccessibility = _commentsAccessibility;
            modifiedFields.add("setCommentsAccessibility");
        }

        public void setSignature(String _signature) {
            this.signature = _signature;
            modifiedFields.add("setSignature");
        }

        public void setThemeUid(Integer _themeUid) {
            this.themeUid = _themeUid;
            modifiedFields.add("setThemeUid");
        }

        public void setFileAccessibility(EnumFileAccessibility _fileAccessibility) {
            this.fileAccessibility = _fileAccessibility;
            modifiedFields.add("setFileAccessibility");
        }

        public void setLastViewedTimestamp(Timestamp _lastViewedTimestamp) {
            this.lastViewedTimestamp = _lastViewedTimestamp;
            modifiedFields.add("setLastViewedTimestamp");
        }

        public void setViewCount(Integer _viewCount) {
            this.viewCount = _viewCount;
            modifiedFields.add("setViewCount");
        }

        public void setMonthlyViewCount(Integer _monthlyViewCount) {
            this.monthlyViewCount = _monthlyViewCount;
            modifiedFields.add("setMonthlyViewCount");
        }

        public void setDuration(Double _duration) {
            this.duration = _duration;
            modifiedFields.add("setDuration");
        }

        public void setEncoding(String _encoding) {
            this.encoding = _encoding;
            modifiedFields.add("setEncoding");
        }

        public void setFrameRate(Double _frameRate) {
            this.frameRate = _frameRate;
            modifiedFields.add("setFrameRate");
        }

        public void setWidth(Double _width) {
            this.width = _width;
            modifiedFields.add("setWidth");
        }

        public void setHeight(Double _height) {
            this.height = _height;
            modifiedFields.add("setHeight");
        }

        public void setIcon(String _icon) {
            this.icon = _icon;
            modifiedFields.add("setIcon");
        }

        public void setUploadMode(String _uploadMode) {
            this.uploadMode = _uploadMode;
            modifiedFields.add("setUploadMode");
        }

        public void setDefaultFilePluginId(Integer _defaultFilePluginId) {
            this.defaultFilePluginId = _defaultFilePluginId;
            modifiedFields.add("setDefaultFilePluginId");
        }

        /**
         * Only an explicit call records setStarCount; the default constructor's 0 is not recorded,
         * so STAR_COUNT is flagged modified only after this runs.
         */
        public void setStarCount(Integer _starCount) {
            this.starCount = _starCount;
            modifiedFields.add("setStarCount");
        }

        public void setStarCountributorCount(Integer _starCountributorCount) {
            this.starCountributorCount = _starCountributorCount;
            modifiedFields.add("setStarCountributorCount");
        }

        public void setContentRatingUid(Integer _contentRatingUid) {
            this.contentRatingUid = _contentRatingUid;
            modifiedFields.add("setContentRatingUid");
        }

        public void setSystemAssignedContentRatingUid(Integer _systemAssignedContentRatingUid) {
            this.systemAssignedContentRatingUid = _systemAssignedContentRatingUid;
            modifiedFields.add("setSystemAssignedContentRatingUid");
        }


        // Accessor/Modifier methods for Beans----------

        public User.Bean getOwner() {
            return owner;
        }

        public Integer getCommentsCount() {
            return commentsCount;
        }

        public Integer getNewCommentsCount() {
            return newCommentsCount;
        }

        public Integer getSharedCount() {
            return sharedCount;
        }

        public Integer getViewedCount() {
            return viewedCount;
        }

        public List getFilePlugins() {
            return filePlugins;
        }

        /**
         * Setters for related data also record their names, but getEntity looks only at column
         * setters, so these entries matter for isModified and updateModified only.
         */
        public void setOwner(User.Bean _owner) {
            this.owner = _owner;
            modifiedFields.add("setOwner");
        }

        public void setCommentsCount(Integer _commentsCount) {
            this.commentsCount = _commentsCount;
            modifiedFields.add("setCommentsCount");
        }

        public void setNewCommentsCount(Integer _newCommentsCount) {
            this.newCommentsCount = _newCommentsCount;
            modifiedFields.add("setNewCommentsCount");
        }

        public void setSharedCount(Integer _sharedCount) {
            this.sharedCount = _sharedCount;
            modifiedFields.add("setSharedCount");
        }

        public void setViewedCount(Integer _viewedCount) {
            this.viewedCount = _viewedCount;
            modifiedFields.add("setViewedCount");
        }

        public void setFilePlugins(List _filePlugins) {
            this.filePlugins = _filePlugins;
            modifiedFields.add("setFilePlugins");
        }

        /**
         * Appends to the existing list, so filePlugins must already be non-null, for example
         * through setFilePlugins; on a null list the add throws NullPointerException before
         * anything is marked.
         */
        public void addFilepluginsContent(FilePlugin.Bean _obj) {
            this.filePlugins.add(_obj);
            modifiedFields.add("setFilePlugins");
        }

        /**
         * Removes the first element equal to _obj according to the elements' equals; a null list
         * is left as it is and nothing is marked.
         */
        public void removeFilepluginsContent(FilePlugin.Bean _obj) {
            if (this.filePlugins != null) {
                int size = this.filePlugins.size();
                this.filePlugins.remove(_obj);
                // Marks the plugin list modified only when the size shows that an element was
                // actually removed.
                if (this.filePlugins.size() != size) {
                    modifiedFields.add("setFilePlugins");
                }
            }
        }

        // end bean modifiers and accessors------------------

        /**
         * Return the object's key - the uid.
         */

        public Integer getKey() {
            // The uid column is the key, matching the Entity's primary-key column UID.
            return this.uid;
        }

        /**
         * Set the object's key.
         */

        public void setKey(Integer _uid) {
            // Goes through setUid, so changing the key also marks setUid as modified and flags UID
            // in getEntity.
            setUid(_uid);
        }

        public void update(Updatable _obj) {
            // Copies every column from _bean, nulls included, through the setters, so afterwards
            // every column setter is in modifiedFields. The owner and plugin list are merged in
            // place when both sides have them. An argument that is not a File.Bean fails this cast
            // with ClassCastException.
            Bean _bean = (Bean) _obj;

            setUid(_bean.getUid());
            setTxId(_bean.getTxId());
            setPath(_bean.getPath());
            setName(_bean.getName());
            setFileExtUid(_bean.getFileExtUid());
            setExtension(_bean.getExtension());
            setType(_bean.getType());
            setMimeType(_bean.getMimeType());
            setDisplayName(_bean.getDisplayName());
            setOwnerComment(_bean.getOwnerComment());
            setLocation(_bean.getLocation());
            setUserTimestamp(_bean.getUserTimestamp());
            setUserSize(_bean.getUserSize());
            setRegisterTimestamp(_bean.getRegisterTimestamp());
            setUploadedSize(_bean.getUploadedSize());
            setPercentComplete(_bean.getPercentComplete());
            setUploadCompleteTimestamp(_bean.getUploadCompleteTimestamp());
            setUserUid(_bean.getUserUid());
            setStatus(_bean.getStatus());
            setAccessCode(_bean.getAccessCode());
            setMachineId(_bean.getMachineId());
            setCommentsAllowed(_bean.getCommentsAllowed());
            setCommentsAccessibility(_bean.getCommentsAccessibility());
            setSignature(_bean.getSignature());
            setThemeUid(_bean.getThemeUid());
            setFileAccessibility(_bean.getFileAccessibility());
            setLastViewedTimestamp(_bean.getLastViewedTimestamp());
            setViewCount(_bean.getViewCount());
            setMonthlyViewCount(_bean.getMonthlyViewCount());
            setDuration(_bean.getDuration());
            setEncoding(_bean.getEncoding());
            setFrameRate(_bean.getFrameRate());
            setWidth(_bean.getWidth());
            setHeight(_bean.getHeight());
            setIcon(_bean.getIcon());
            setUploadMode(_bean.getUploadMode());
            setDefaultFilePluginId(_bean.getDefaultFilePluginId());
            setStarCount(_bean.getStarCount());
            setStarCountributorCount(_bean.getStarCountributorCount());
            setContentRatingUid(_bean.getContentRatingUid());
            setSystemAssignedContentRatingUid(_bean.getSystemAssignedContentRatingUid());

            // less composed beans----------
            if (_bean.getOwner() != null && getOwner() != null) {
                // With an owner on both sides, the existing owner object is updated in place and
                // keeps its identity; otherwise this bean takes the other's owner reference, which
                // may be null.
                owner.update((Updatable) _bean.getOwner());
            } else {
                setOwner(_bean.getOwner());
            }

            // more composed beans---------
            setCommentsCount(_bean.getCommentsCount());
            setNewCommentsCount(_bean.getNewCommentsCount());
            setSharedCount(_bean.getSharedCount());
            setViewedCount(_bean.getViewedCount());
            // Plugin merge: toList is this bean's own list, so the removals and additions below
            // change it directly and later contains checks see them.
            List fromList = _bean.getFilePlugins();
            List toList = getFilePlugins();
            if (toList != null && fromList != null) {
                Updatable updatable, updatable2;
                int index;
                // First pass keeps and updates elements that have an equal counterpart in fromList
                // and removes the rest. Example: to=[A,B], from=[B2,C] with B2 equal to B: A is
                // removed, B is updated from B2, and the second pass adds C, giving [B,C].
                for (int i = 0; i < toList.size(); i++) {
                    updatable = (Updatable) toList.get(i);
                    if (fromList.contains(updatable)) {
                        index = fromList.indexOf(updatable);
                        updatable2 = (Updatable) fromList.get(index);
                        updatable.update(updatable2);
                    } else {
                        removeFilepluginsContent((FilePlugin.Bean) updatable);
                        // After a removal the next element shifts into index i, so i is stepped
                        // back to examine it on the next iteration.
                        i--;
                    }
                }
                // Second pass appends elements of fromList with no equal element in toList; these
                // are the other bean's own objects, so both beans then hold them.
                for (int i = 0; i < fromList.size(); i++) {
                    updatable = (Updatable) fromList.get(i);
                    if (!toList.contains(updatable)) {
                        addFilepluginsContent((FilePlugin.Bean) updatable);
                    }
                }
            } else {
                // If either list is null, this bean adopts fromList itself, shared rather than
                // copied, which can also set the list to null.
                setFilePlugins(fromList);
            }
            // Re-sets the same list, which records setFilePlugins even when the merge changed
            // nothing.
            setFilePlugins(getFilePlugins());

            // end updating------------------------
        }

        public void updateModified(Updatable _obj) {
            // The test is on _bean's modifiedFields, not on null, so a field explicitly set to
            // null on _bean is copied as null, while a field _bean never set is left alone even if
            // _bean holds a value for it. Every copied field is marked modified on this bean too.
            Bean _bean = (Bean) _obj;

            // copy only the fields the other bean has modified;
            // the owner bean and the plugin list are merged.

            if (_bean.modifiedFields.contains("setUid")) {
                // Each test uses the string _bean's setter recorded; after only
                // _bean.setPath("p"), only setPath runs among the column copies.
                setUid(_bean.getUid());
            }
            if (_bean.modifiedFields.contains("setTxId")) {
                setTxId(_bean.getTxId());
            }
            if (_bean.modifiedFields.contains("setPath")) {
                setPath(_bean.getPath());
            }
            if (_bean.modifiedFields.contains("setName")) {
                setName(_bean.getName());
            }
            if (_bean.modifiedFields.contains("setFileExtUid")) {
                setFileExtUid(_bean.getFileExtUid());
            }
            if (_bean.modifiedFields.contains("setExtension")) {
                setExtension(_bean.getExtension());
            }
            if (_bean.modifiedFields.contains("setType")) {
                setType(_bean.getType());
            }
            if (_bean.modifiedFields.contains("setMimeType")) {
                setMimeType(_bean.getMimeType());
            }
            if (_bean.modifiedFields.contains("setDisplayName")) {
                setDisplayName(_bean.getDisplayName());
            }
            if (_bean.modifiedFields.contains("setOwnerComment")) {
                setOwnerComment(_bean.getOwnerComment());
            }
            if (_bean.modifiedFields.contains("setLocation")) {
                setLocation(_bean.getLocation());
            }
            if (_bean.modifiedFields.contains("setUserTimestamp")) {
                setUserTimestamp(_bean.getUserTimestamp());
            }
            if (_bean.modifiedFields.contains("setUserSize")) {
                setUserSize(_bean.getUserSize());
            }
            if (_bean.modifiedFields.contains("setRegisterTimestamp")) {
                setRegisterTimestamp(_bean.getRegisterTimestamp());
            }
            if (_bean.modifiedFields.contains("setUploadedSize")) {
                setUploadedSize(_bean.getUploadedSize());
            }
            if (_bean.modifiedFields.contains("setPercentComplete")) {
                setPercentComplete(_bean.getPercentComplete());
            }
            if (_bean.modifiedFields.contains("setUploadCompleteTimestamp")) {
                setUploadCompleteTimestamp(_bean.getUploadCompleteTimestamp());
            }
            if (_bean.modifiedFields.contains("setUserUid")) {
                setUserUid(_bean.getUserUid());
            }
            if (_bean.modifiedFields.contains("setStatus")) {
                setStatus(_bean.getStatus());
            }
            if (_bean.modifiedFields.contains("setAccessCode")) {
                setAccessCode(_bean.getAccessCode());
            }
            if (_bean.modifiedFields.contains("setMachineId")) {
                setMachineId(_bean.getMachineId());
            }
            if (_bean.modifiedFields.contains("setCommentsAllowed")) {
                setCommentsAllowed(_bean.getCommentsAllowed());
            }
            if (_bean.modifiedFields.contains("setCommentsAccessibility")) {
                setCommentsAccessibility(_bean.getCommentsAccessibility());
            }
            if (_bean.modifiedFields.contains("setSignature")) {
                setSignature(_bean.getSignature());
            }
            if (_bean.modifiedFields.contains("setThemeUid")) {
                setThemeUid(_bean.getThemeUid());
            }
            if (_bean.modifiedFields.contains("setFileAccessibility")) {
                setFileAccessibility(_bean.getFileAccessibility());
            }
            if (_bean.modifiedFields.contains("setLastViewedTimestamp")) {
                setLastViewedTimestamp(_bean.getLastViewedTimestamp());
            }
            if (_bean.modifiedFields.contains("setViewCount")) {
                setViewCount(_bean.getViewCount());
            }
            if (_bean.modifiedFields.contains("setMonthlyViewCount")) {
                setMonthlyViewCount(_bean.getMonthlyViewCount());
            }
            if (_bean.modifiedFields.contains("setDuration")) {
                setDuration(_bean.getDuration());
            }
            if (_bean.modifiedFields.contains("setEncoding")) {
                setEncoding(_bean.getEncoding());
            }
            if (_bean.modifiedFields.contains("setFrameRate")) {
                setFrameRate(_bean.getFrameRate());
            }
            if (_bean.modifiedFields.contains("setWidth")) {
                setWidth(_bean.getWidth());
            }
            if (_bean.modifiedFields.contains("setHeight")) {
                setHeight(_bean.getHeight());
            }
            if (_bean.modifiedFields.contains("setIcon")) {
                setIcon(_bean.getIcon());
            }
            if (_bean.modifiedFields.contains("setUploadMode")) {
                setUploadMode(_bean.getUploadMode());
            }
            if (_bean.modifiedFields.contains("setDefaultFilePluginId")) {
                setDefaultFilePluginId(_bean.getDefaultFilePluginId());
            }
            if (_bean.modifiedFields.contains("setStarCount")) {
                setStarCount(_bean.getStarCount());
            }
            if (_bean.modifiedFields.contains("setStarCountributorCount")) {
                setStarCountributorCount(_bean.getStarCountributorCount());
            }
            if (_bean.modifiedFields.contains("setContentRatingUid")) {
                setContentRatingUid(_bean.getContentRatingUid());
            }
            if (_bean.modifiedFields.contains("setSystemAssignedContentRatingUid")) {
                setSystemAssignedContentRatingUid(_bean.getSystemAssignedContentRatingUid());
            }

            // less composite beans---------------------
            if (_bean.modifiedFields.contains("setOwner")) {
                // With both owners present, the nested owner receives only the other owner's
                // modified fields; otherwise the reference is replaced, possibly by null.
                if (owner != null && _bean.getOwner() != null) {
                    owner.updateModified((Updatable) _bean.getOwner());
                } else {
                    setOwner(_bean.getOwner());
                }
            }

            // more composite beans---------------------
            if (_bean.modifiedFields.contains("setCommentsCount")) {
                setCommentsCount(_bean.getCommentsCount());
            }
            if (_bean.modifiedFields.contains("setNewCommentsCount")) {
                setNewCommentsCount(_bean.getNewCommentsCount());
            }
            if (_bean.modifiedFields.contains("setSharedCount")) {
                setSharedCount(_bean.getSharedCount());
            }
            if (_bean.modifiedFields.contains("setViewedCount")) {
                setViewedCount(_bean.getViewedCount());
            }
            if (_bean.modifiedFields.contains("setFilePlugins")) {
                List fromList = _bean.getFilePlugins();
                List toList = getFilePlugins();
                // Same two-pass merge as in update, but matched elements take only their modified
                // fields through updateModified.
                if (toList != null && fromList != null) {
                    Updatable updatable, updatable2;
                    int index;
                    for (int i = 0; i < toList.size(); i++) {
                        updatable = (Updatable) toList.get(i);
                        if (fromList.contains(updatable)) {
                            index = fromList.indexOf(updatable);
                            updatable2 = (Updatable) fromList.get(index);
                            updatable.updateModified(updatable2);
                        } else {
                            removeFilepluginsContent((FilePlugin.Bean) updatable);
                            i--;
                        }
                    }
                    for (int i = 0; i < fromList.size(); i++) {
                        updatable = (Updatable) fromList.get(i);
                        if (!toList.contains(updatable)) {
                            addFilepluginsContent((FilePlugin.Bean) updatable);
                        }
                    }
                } else {
                    // With either list null, the other bean's list replaces this one as a shared
                    // reference.
                    setFilePlugins(fromList);
                }
                setFilePlugins(getFilePlugins());
            }
        }

        public void updateExisting(Updatable _obj) {
            // Non-null is the only test, so this method can never clear a field; equal values are
            // still copied, and every copied field's setter is recorded here.
            Bean _bean = (Bean) _obj;

            // copy only the fields that are set on the other bean;
            // the owner bean and the plugin list are merged.

            if (_bean.getUid() != null) {
                setUid(_bean.getUid());
            }
            if (_bean.getTxId() != null) {
                setTxId(_bean.getTxId());
            }
            if (_bean.getPath() != null) {
                setPath(_bean.getPath());
            }
            if (_bean.getName() != null) {
                setName(_bean.getName());
            }
            if (_bean.getFileExtUid() != null) {
                setFileExtUid(_bean.getFileExtUid());
            }
            if (_bean.getExtension() != null) {
                setExtension(_bean.getExtension());
            }
            if (_bean.getType() != null) {
                setType(_bean.getType());
            }
            if (_bean.getMimeType() != null) {
                setMimeType(_bean.getMimeType());
            }
            if (_bean.getDisplayName() != null) {
                setDisplayName(_bean.getDisplayName());
            }
            if (_bean.getOwnerComment() != null) {
                setOwnerComment(_bean.getOwnerComment());
            }
            if (_bean.getLocation() != null) {
                setLocation(_bean.getLocation());
            }
            if (_bean.getUserTimestamp() != null) {
                setUserTimestamp(_bean.getUserTimestamp());
            }
            if (_bean.getUserSize() != null) {
                setUserSize(_bean.getUserSize());
            }
            if (_bean.getRegisterTimestamp() != null) {
                setRegisterTimestamp(_bean.getRegisterTimestamp());
            }
            if (_bean.getUploadedSize() != null) {
                setUploadedSize(_bean.getUploadedSize());
            }
            if (_bean.getPercentComplete() != null) {
                setPercentComplete(_bean.getPercentComplete());
            }
            if (_bean.getUploadCompleteTimestamp() != null) {
                setUploadCompleteTimestamp(_bean.getUploadCompleteTimestamp());
            }
            if (_bean.getUserUid() != null) {
                setUserUid(_bean.getUserUid());
            }
            if (_bean.getStatus() != null) {
                setStatus(_bean.getStatus());
            }
            if (_bean.getAccessCode() != null) {
                setAccessCode(_bean.getAccessCode());
            }
            if (_bean.getMachineId() != null) {
                setMachineId(_bean.getMachineId());
            }
            if (_bean.getCommentsAllowed() != null) {
                setCommentsAllowed(_bean.getCommentsAllowed());
            }
            if (_bean.getCommentsAccessibility() != null) {
                setCommentsAccessibility(_bean.getCommentsAccessibility());
            }
            if (_bean.getSignature() != null) {
                setSignature(_bean.getSignature());
            }
            if (_bean.getThemeUid() != null) {
                setThemeUid(_bean.getThemeUid());
            }
            if (_bean.getFileAccessibility() != null) {
                setFileAccessibility(_bean.getFileAccessibility());
            }
            if (_bean.getLastViewedTimestamp() != null) {
                setLastViewedTimestamp(_bean.getLastViewedTimestamp());
            }
            if (_bean.getViewCount() != null) {
                setViewCount(_bean.getViewCount());
            }
            if (_bean.getMonthlyViewCount() != null) {
                setMonthlyViewCount(_bean.getMonthlyViewCount());
            }
            if (_bean.getDuration() != null) {
                setDuration(_bean.getDuration());
            }
            if (_bean.getEncoding() != null) {
                setEncoding(_bean.getEncoding());
            }
            if (_bean.getFrameRate() != null) {
                setFrameRate(_bean.getFrameRate());
            }
            if (_bean.getWidth() != null) {
                setWidth(_bean.getWidth());
            }
            if (_bean.getHeight() != null) {
                setHeight(_bean.getHeight());
            }
            if (_bean.getIcon() != null) {
                setIcon(_bean.getIcon());
            }
            if (_bean.getUploadMode() != null) {
                setUploadMode(_bean.getUploadMode());
            }
            if (_bean.getDefaultFilePluginId() != null) {
                setDefaultFilePluginId(_bean.getDefaultFilePluginId());
            }
            if (_bean.getStarCount() != null) {
                setStarCount(_bean.getStarCount());
            }
            if (_bean.getStarCountributorCount() != null) {
                setStarCountributorCount(_bean.getStarCountributorCount());
            }
            if (_bean.getContentRatingUid() != null) {
                setContentRatingUid(_bean.getContentRatingUid());
            }
            if (_bean.getSystemAssignedContentRatingUid() != null) {
                setSystemAssignedContentRatingUid(_bean.getSystemAssignedContentRatingUid());
            }

            // less composite beans---------------------
            if (_bean.getOwner() != null) {
                // An existing owner receives only the other owner's non-null fields.
                if (owner != null) {
                    owner.updateExisting((Updatable) _bean.getOwner());
                } else {
                    // Without an owner of its own, this bean takes the other bean's owner object
                    // by direct assignment to the field.
                    owner = _bean.getOwner();
                }
            }

            // more composite beans---------------------
            if (_bean.getCommentsCount() != null) {
                setCommentsCount(_bean.getCommentsCount());
            }
            if (_bean.getNewCommentsCount() != null) {
                setNewCommentsCount(_bean.getNewCommentsCount());
            }
            if (_bean.getSharedCount() != null) {
                setSharedCount(_bean.getSharedCount());
            }
            if (_bean.getViewedCount() != null) {
                setViewedCount(_bean.getViewedCount());
            }
            // lists of beans
            if (_bean.getFilePlugins() != null) {
                // Runs only when _bean has a list; if this bean has none yet, it adopts _bean's
                // list object.
                List fromList = _bean.getFilePlugins();
                List toList = getFilePlugins();
                if (toList != null && fromList != null) {
                    Updatable updatable, updatable2;
                    int index;
                    for (int i = 0; i < toList.size(); i++) {
                        updatable = (Updatable) toList.get(i);
                        if (fromList.contains(updatable)) {
                            index = fromList.indexOf(updatable);
                            updatable2 = (Updatable) fromList.get(index);
                            // Matched elements are merged with update, so every field of the
                            // element is copied, nulls included, not only its non-null ones.
                            updatable.update(updatable2);
                        } else {
                            removeFilepluginsContent((FilePlugin.Bean) updatable);
                            i--;
                        }
                    }
                    for (int i = 0; i < fromList.size(); i++) {
                        updatable = (Updatable) fromList.get(i);
                        if (!toList.contains(updatable)) {
                            addFilepluginsContent((FilePlugin.Bean) updatable);
                        }
                    }
                } else {
                    setFilePlugins(fromList);
                }
                setFilePlugins(getFilePlugins());
            }
        }

        /**
         * Equal when every column field and every related field match through EqualsUtil.areEqual;
         * modifiedFields is not compared, so a changed and an unchanged bean holding the same
         * values are equal. A non-Bean argument, null included, fails the instanceof test and
         * gives false.
         */
        public boolean equals(Object aThat) {
            if (this == aThat)
                return true;
            if (!(aThat instanceof Bean))
                return false;
            Bean that = (Bean) aThat;
            // The && chain stops at the first differing field, in declaration order.
            return EqualsUtil.areEqual(this.uid, that.uid) && EqualsUtil.areEqual(this.txId, that.txId)
                    && EqualsUtil.areEqual(this.path, that.path) && EqualsUtil.areEqual(this.name, that.name)
                    && EqualsUtil.areEqual(this.fileExtUid, that.fileExtUid)
                    && EqualsUtil.areEqual(this.extension, that.extension) && EqualsUtil.areEqual(this.type, that.type)
                    && EqualsUtil.areEqual(this.mimeType, that.mimeType)
                    && EqualsUtil.areEqual(this.displayName, that.displayName)
                    && EqualsUtil.areEqual(this.ownerComment, that.ownerComment)
                    && EqualsUtil.areEqual(this.location, that.location)
                    && EqualsUtil.areEqual(this.userTimestamp, that.userTimestamp)
                    && EqualsUtil.areEqual(this.userSize, that.userSize)
                    && EqualsUtil.areEqual(this.registerTimestamp, that.registerTimestamp)
                    && EqualsUtil.areEqual(this.uploadedSize, that.uploadedSize)
                    && EqualsUtil.areEqual(this.percentComplete, that.percentComplete)
                    && EqualsUtil.areEqual(this.uploadCompleteTimestamp, that.uploadCompleteTimestamp)
                    && EqualsUtil.areEqual(this.userUid, that.userUid) && EqualsUtil.areEqual(this.status, that.status)
                    && EqualsUtil.areEqual(this.accessCode, that.accessCode)
                    && EqualsUtil.areEqual(this.machineId, that.machineId)
                    && EqualsUtil.areEqual(this.commentsAllowed, that.commentsAllowed)
                    && EqualsUtil.areEqual(this.commentsAccessibility, that.commentsAccessibility)
                    && EqualsUtil.areEqual(this.signature, that.signature) && EqualsUtil.areEqual(this.themeUid, that.themeUid)
                    && EqualsUtil.areEqual(this.fileAccessibility, that.fileAccessibility)
                    && EqualsUtil.areEqual(this.lastViewedTimestamp, that.lastViewedTimestamp)
                    && EqualsUtil.areEqual(this.viewCount, that.viewCount)
                    && EqualsUtil.areEqual(this.monthlyViewCount, that.monthlyViewCount)
                    && EqualsUtil.areEqual(this.duration, that.duration) && EqualsUtil.areEqual(this.encoding, that.encoding)
                    && EqualsUtil.areEqual(this.frameRate, that.frameRate) && EqualsUtil.areEqual(this.width, that.width)
                    && EqualsUtil.areEqual(this.height, that.height) && EqualsUtil.areEqual(this.icon, that.icon)
                    && EqualsUtil.areEqual(this.uploadMode, that.uploadMode)
                    && EqualsUtil.areEqual(this.defaultFilePluginId, that.defaultFilePluginId)
                    && EqualsUtil.areEqual(this.starCount, that.starCount)
                    && EqualsUtil.areEqual(this.starCountributorCount, that.starCountributorCount)
                    && EqualsUtil.areEqual(this.contentRatingUid, that.contentRatingUid) 
                    && EqualsUtil.areEqual(this.systemAssignedContentRatingUid, that.systemAssignedContentRatingUid) 
                    && EqualsUtil.areEqual(this.owner, that.owner) && EqualsUtil.areEqual(this.commentsCount, that.commentsCount)
                    && EqualsUtil.areEqual(this.newCommentsCount, that.newCommentsCount)
                    && EqualsUtil.areEqual(this.sharedCount, that.sharedCount)
                    && EqualsUtil.areEqual(this.viewedCount, that.viewedCount)
                    && EqualsUtil.areEqual(this.filePlugins, that.filePlugins);
        }

        /**
         * Folds the same fields equals compares, in declaration order, through HashCodeUtil.hash,
         * so equal beans get equal hashes. The fields are mutable, so the hash changes after any
         * setter or merge; a bean must not be changed while it is a HashMap key or HashSet
         * element.
         */
        public int hashCode() {
            int result = 23;

            result = HashCodeUtil.hash(result, this.uid);
            result = HashCodeUtil.hash(result, this.txId);
            result = HashCodeUtil.hash(result, this.path);
            result = HashCodeUtil.hash(result, this.name);
            result = HashCodeUtil.hash(result, this.fileExtUid);
            result = HashCodeUtil.hash(result, this.extension);
            result = HashCodeUtil.hash(result, this.type);
            result = HashCodeUtil.hash(result, this.mimeType);
            result = HashCodeUtil.hash(result, this.displayName);
            result = HashCodeUtil.hash(result, this.ownerComment);
            result = HashCodeUtil.hash(result, this.location);
            result = HashCodeUtil.hash(result, this.userTimestamp);
            result = HashCodeUtil.hash(result, this.userSize);
            result = HashCodeUtil.hash(result, this.registerTimestamp);
            result = HashCodeUtil.hash(result, this.uploadedSize);
            result = HashCodeUtil.hash(result, this.percentComplete);
            result = HashCodeUtil.hash(result, this.uploadCompleteTimestamp);
            result = HashCodeUtil.hash(result, this.userUid);
            result = HashCodeUtil.hash(result, this.status);
            result = HashCodeUtil.hash(result, this.accessCode);
            result = HashCodeUtil.hash(result, this.machineId);
            result = HashCodeUtil.hash(result, this.commentsAllowed);
            result = HashCodeUtil.hash(result, this.commentsAccessibility);
            result = HashCodeUtil.hash(result, this.signature);
            result = HashCodeUtil.hash(result, this.themeUid);
            result = HashCodeUtil.hash(result, this.fileAccessibility);
            result = HashCodeUtil.hash(result, this.lastViewedTimestamp);
            result = HashCodeUtil.hash(result, this.viewCount);
            result = HashCodeUtil.hash(result, this.monthlyViewCount);
            result = HashCodeUtil.hash(result, this.duration);
            result = HashCodeUtil.hash(result, this.encoding);
            result = HashCodeUtil.hash(result, this.frameRate);
            result = HashCodeUtil.hash(result, this.width);
            result = HashCodeUtil.hash(result, this.height);
            result = HashCodeUtil.hash(result, this.icon);
            result = HashCodeUtil.hash(result, this.uploadMode);
            result = HashCodeUtil.hash(result, this.defaultFilePluginId);
            result = HashCodeUtil.hash(result, this.starCount);
            result = HashCodeUtil.hash(result, this.starCountributorCount);
            result = HashCodeUtil.hash(result, this.contentRatingUid);
            result = HashCodeUtil.hash(result, this.systemAssignedContentRatingUid);

            result = HashCodeUtil.hash(result, this.owner);
            result = HashCodeUtil.hash(result, this.commentsCount);
            result = HashCodeUtil.hash(result, this.newCommentsCount);
            result = HashCodeUtil.hash(result, this.sharedCount);
            result = HashCodeUtil.hash(result, this.viewedCount);
            result = HashCodeUtil.hash(result, this.filePlugins);

            return result;
        }
    }

    /**
     * Just a little utility for handling the dynamic nature of Beans.
     */
    static Class classForName(String className) {
        // Loads a class by name and turns the checked ClassNotFoundException into
        // NoClassDefFoundError, an Error, so the ternary cache expressions and the static
        // initializer need no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // hide the checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Runs field checks on the Bean passed to the constructor. Each validateX method returns a
     * boolean, and validate combines four of them; the checks themselves live in Validation.
     */
    public static class Validator {
        Bean r = null;

        public Validator(Bean _r) {
            r = _r;
        }

        public boolean validatePath() {
            boolean retBool = true;
            boolean validCharBool = false;
            // validCharBool starts false, so the OR leaves it equal to the result of the character
            // check against Validation.INVALID_FILE_CHARSET.
            validCharBool = validCharBool || Validation.validateInvalidChars(r.getPath(), Validation.INVALID_FILE_CHARSET);
            retBool = retBool && validCharBool;
            // The path passes only when both the character check and the required check return
            // true; && skips the required check once the character check fails.
            retBool = retBool && Validation.validateReqd(r.getPath());
            return retBool;
        }

        public boolean validateName() {
            boolean retBool = true;
            boolean validCharBool = false;
            // Same two checks as validatePath, applied to the name.
            validCharBool = validCharBool || Validation.validateInvalidChars(r.getName(), Validation.INVALID_FILE_CHARSET);
            retBool = retBool && validCharBool;
            retBool = retBool && Validation.validateReqd(r.getName());
            return retBool;
        }

        public boolean validateDisplayName() {
            boolean retBool = true;
            boolean validCharBool = false;
            // The display name must pass the required check and then validateStringRange with
            // bounds 1 and 50; && skips the length check once the required check fails.
            retBool = retBool && Validation.validateReqd(r.getDisplayName());
            retBool = retBool && Validation.validateStringRange(r.getDisplayName(), 1, 50);
            return retBool;
        }

        public boolean validateOwnerComment() {
            boolean retBool = true;
            boolean validCharBool = false;
            retBool = retBool && Validation.validateReqd(r.getOwnerComment());
            // The owner comment follows the same pattern with bounds 1 and 250.
            retBool = retBool && Validation.validateStringRange(r.getOwnerComment(), 1, 250);
            return retBool;
        }

        /**
         * Combines the four checks with &=, which does not short-circuit, so every check runs even
         * after one fails; the result is true only when all four pass. No other field is checked
         * here.
         */
        public boolean validate() {
            boolean retBool = true;
            retBool &= validatePath();
            retBool &= validateName();
            retBool &= validateDisplayName();
            retBool &= validateOwnerComment();
            return retBool;
        }
    }

    /**
     * Wraps a Bean for display: toString returns a settable label, and a marker string and an
     * arbitrary inner object travel with it. equals and hashCode depend on the wrapped bean only.
     */
    public static class DisplayableObject {
        File.Bean bean;
        /**
         * Defaults to the table name FILE until setDisplayableName is called.
         */
        String displayableName = theClass;
        String indexMarker;

        // arbitrary object kept with this one for reference
        Object innerObject;

        /**
         * Stores the bean reference as given, so the wrapper's equality follows any later change
         * to that bean.
         */
        public DisplayableObject(File.Bean bean) {
            this.bean = bean;
        }

        public File.Bean getBean() {
            return bean;
        }

        public void setDisplayableName(String name) {
            this.displayableName = name;
        }

        /**
         * Returns the label rather than bean data, so anything that renders items through toString
         * shows this text.
         */
        public String toString() {
            return displayableName;
        }

        public void setMarker(String mark) {
            this.indexMarker = mark;
        }

        public String getMarker() {
            return indexMarker;
        }

        public Object getInnerObject() {
            return innerObject;
        }

        public void setInnerObject(Object innerObject) {
            this.innerObject = innerObject;
        }

        public boolean equals(Object aThat) {
            if (this == aThat)
                return true;
            if (!(aThat instanceof DisplayableObject))
                return false;
            DisplayableObject that = (DisplayableObject) aThat;
            // Label, marker and inner object are ignored; two wrappers around equal beans are
            // equal.
            return EqualsUtil.areEqual(this.bean, that.bean);
        }

        /**
         * Hash from the bean alone, consistent with equals.
         */
        public int hashCode() {
            int result = 23;

            result = HashCodeUtil.hash(result, this.bean);

            return result;
        }
    }

    /**
     * Table description for FILE: one DatabaseTableColumn per column with its type, key and
     * quoting flags, registered on a DatabaseTable tied to the shared Database. Bean.getEntity
     * fills a new Entity's columns, Bean(Entity) reads them back by position, and getObjects turns
     * column-keyed vectors into one Entity per row.
     */
    public static class Entity extends AbstractEntity {
        /**
         * Column objects, one per MS_FIELDS entry; getDTCs and getObjects reach them directly, so
         * each is assigned in the constructor before any use.
         */
        DatabaseTableColumn _uid = null, _txId = null, _path = null, _name = null, _fileExtUid = null, _extension = null,
                _type = null, _mimeType = null, _displayName = null, _ownerComment = null, _location = null,
                _userTimestamp = null, _userSize = null, _registerTimestamp = null, _uploadedSize = null,
                _percentComplete = null, _uploadCompleteTimestamp = null, _userUid = null, _status = null,
                _accessCode = null, _machineId = null, _commentsAllowed = null, _commentsAccessibility = null,
                _signature = null, _themeUid = null, _fileAccessibility = null, _lastViewedTimestamp = null,
                _viewCount = null, _monthlyViewCount = null, _duration = null, _encoding = null, _frameRate = null,
                _width = null, _height = null, _icon = null, _uploadMode = null, _defaultFilePluginId = null,
                _starCount = null, _starCountributorCount = null,_contentRatingUid=null,_systemAssignedContentRatingUid=null;

        /**
         * Creates each column with its name, type constant and a null value, sets its flags, then
         * adds all 41 to entityTable in MS_FIELDS order. Each new Entity gets its own column
         * objects, so values set on one Entity do not affect another.
         */
        public Entity() {

            _uid = new DatabaseTableColumn("UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _uid.setPrimaryKey(true);
            _uid.setAutoGenerated(false);
            _uid.setQuotedString(false);
            // Every STR column here, enums included, is created with setQuotedString(true); every
            // NUM column uses false.
            _txId = new DatabaseTableColumn("TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _txId.setPrimaryKey(false);
            _txId.setAutoGenerated(false);
            _txId.setQuotedString(true);
            _path = new DatabaseTableColumn("PATH", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _path.setPrimaryKey(false);
            _path.setAutoGenerated(false);
            _path.setQuotedString(true);
            _name = new DatabaseTableColumn("NAME", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _name.setPrimaryKey(false);
            _name.setAutoGenerated(false);
            _name.setQuotedString(true);
            _fileExtUid = new DatabaseTableColumn("FILE_EXT_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _fileExtUid.setPrimaryKey(false);
            _fileExtUid.setAutoGenerated(false);
            _fileExtUid.setQuotedString(false);
            _extension = new DatabaseTableColumn("EXTENSION", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _extension.setPrimaryKey(false);
            _extension.setAutoGenerated(false);
            _extension.setQuotedString(true);
            // TYPE is a string column; getEntity places the bean's EnumFileType value in it as the
            // enum object.
            _type = new DatabaseTableColumn("TYPE", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _type.setPrimaryKey(false);
            _type.setAutoGenerated(false);
            _type.setQuotedString(true);
            _mimeType = new DatabaseTableColumn("MIME_TYPE", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _mimeType.setPrimaryKey(false);
            _mimeType.setAutoGenerated(false);
            _mimeType.setQuotedString(true);
            _displayName = new DatabaseTableColumn("DISPLAY_NAME", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _displayName.setPrimaryKey(false);
            _displayName.setAutoGenerated(false);
            _displayName.setQuotedString(true);
            _ownerComment = new DatabaseTableColumn("OWNER_COMMENT", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _ownerComment.setPrimaryKey(false);
            _ownerComment.setAutoGenerated(false);
            _ownerComment.setQuotedString(true);
            _location = new DatabaseTableColumn("LOCATION", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _location.setPrimaryKey(false);
            _location.setAutoGenerated(false);
            _location.setQuotedString(true);
            // Timestamp columns use COLUMN_TYPE_DATE.
            _userTimestamp = new DatabaseTableColumn("USER_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE, null);
            _userTimestamp.setPrimaryKey(false);
            _userTimestamp.setAutoGenerated(false);
            _userTimestamp.setQuotedString(true);
            _userSize = new DatabaseTableColumn("USER_SIZE", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _userSize.setPrimaryKey(false);
            _userSize.setAutoGenerated(false);
            _userSize.setQuotedString(false);
            _registerTimestamp = new DatabaseTableColumn("REGISTER_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE, null);
            _registerTimestamp.setPrimaryKey(false);
            _registerTimestamp.setAutoGenerated(false);
            _registerTimestamp.setQuotedString(true);
            _uploadedSize = new DatabaseTableColumn("UPLOADED_SIZE", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _uploadedSize.setPrimaryKey(false);
            _uploadedSize.setAutoGenerated(false);
            _uploadedSize.setQuotedString(false);
            _percentComplete = new DatabaseTableColumn("PERCENT_COMPLETE", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _percentComplete.setPrimaryKey(false);
            _percentComplete.setAutoGenerated(false);
            _percentComplete.setQuotedString(false);
            _uploadCompleteTimestamp = new DatabaseTableColumn("UPLOAD_COMPLETE_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE,
                    null);
            _uploadCompleteTimestamp.setPrimaryKey(false);
            _uploadCompleteTimestamp.setAutoGenerated(false);
            _uploadCompleteTimestamp.setQuotedString(true);
            _userUid = new DatabaseTableColumn("USER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _userUid.setPrimaryKey(false);
            _userUid.setAutoGenerated(false);
            _userUid.setQuotedString(false);
            _status = new DatabaseTableColumn("STATUS", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _status.setPrimaryKey(false);
            _status.setAutoGenerated(false);
            _status.setQuotedString(true);
            _accessCode = new DatabaseTableColumn("ACCESS_CODE", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _accessCode.setPrimaryKey(false);
            _accessCode.setAutoGenerated(false);
            _accessCode.setQuotedString(true);
            _machineId = new DatabaseTableColumn("MACHINE_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _machineId.setPrimaryKey(false);
            _machineId.setAutoGenerated(false);
            _machineId.setQuotedString(true);
            // COMMENTS_ALLOWED is a string column while the bean field is a Boolean; Bean(Entity)
            // turns a String value into Boolean through Converter.fromString.
            _commentsAllowed = new DatabaseTableColumn("COMMENTS_ALLOWED", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _commentsAllowed.setPrimaryKey(false);
            _commentsAllowed.setAutoGenerated(false);
            _commentsAllowed.setQuotedString(true);
            _commentsAccessibility = new DatabaseTableColumn("COMMENTS_ACCESSIBILITY", DatabaseTableColumn.COLUMN_TYPE_STR,
                    null);
            _commentsAccessibility.setPrimaryKey(false);
            _commentsAccessibility.setAutoGenerated(false);
            _commentsAccessibility.setQuotedString(true);
            _signature = new DatabaseTableColumn("SIGNATURE", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _signature.setPrimaryKey(false);
            _signature.setAutoGenerated(false);
            _signature.setQuotedString(true);
            _themeUid = new DatabaseTableColumn("THEME_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _themeUid.setPrimaryKey(false);
            _themeUid.setAutoGenerated(false);
            _themeUid.setQuotedString(false);
            _fileAccessibility = new DatabaseTableColumn("FILE_ACCESSIBILITY", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _fileAccessibility.setPrimaryKey(false);
            _fileAccessibility.setAutoGenerated(false);
            _fileAccessibility.setQuotedString(true);
            _lastViewedTimestamp = new DatabaseTableColumn("LAST_VIEWED_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE, null);
            _lastViewedTimestamp.setPrimaryKey(false);
            _lastViewedTimestamp.setAutoGenerated(false);
            _lastViewedTimestamp.setQuotedString(false);
            _viewCount = new DatabaseTableColumn("VIEW_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _viewCount.setPrimaryKey(false);
            _viewCount.setAutoGenerated(false);
            _viewCount.setQuotedString(false);
            _monthlyViewCount = new DatabaseTableColumn("MONTHLY_VIEW_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _monthlyViewCount.setPrimaryKey(false);
            _monthlyViewCount.setAutoGenerated(false);
            _monthlyViewCount.setQuotedString(false);
            // DURATION, FRAME_RATE, WIDTH and HEIGHT are NUM columns backing Double fields;
            // Bean(Entity) converts a String value to Double, and skips a numeric object of
            // another class.
            _duration = new DatabaseTableColumn("DURATION", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _duration.setPrimaryKey(false);
            _duration.setAutoGenerated(false);
            _duration.setQuotedString(false);
            _encoding = new DatabaseTableColumn("ENCODING", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _encoding.setPrimaryKey(false);
            _encoding.setAutoGenerated(false);
            _encoding.setQuotedString(true);
            _frameRate = new DatabaseTableColumn("FRAME_RATE", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _frameRate.setPrimaryKey(false);
            _frameRate.setAutoGenerated(false);
            _frameRate.setQuotedString(false);
            _width = new DatabaseTableColumn("WIDTH", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _width.setPrimaryKey(false);
            _width.setAutoGenerated(false);
            _width.setQuotedString(false);
            _height = new DatabaseTableColumn("HEIGHT", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _height.setPrimaryKey(false);
            _height.setAutoGenerated(false);
            _height.setQuotedString(false);
            _icon = new DatabaseTableColumn("ICON", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _icon.setPrimaryKey(false);
            _icon.setAutoGenerated(false);
            _icon.setQuotedString(true);
            _uploadMode = new DatabaseTableColumn("UPLOAD_MODE", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _uploadMode.setPrimaryKey(false);
            _uploadMode.setAutoGenerated(false);
            _uploadMode.setQuotedString(true);
            _defaultFilePluginId = new DatabaseTableColumn("DEFAULT_FILE_PLUGIN_ID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _defaultFilePluginId.setPrimaryKey(false);
            _defaultFilePluginId.setAutoGenerated(false);
            _defaultFilePluginId.setQuotedString(false);
            _starCount = new DatabaseTableColumn("STAR_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _starCount.setPrimaryKey(false);
            _starCount.setAutoGenerated(false);
            _starCount.setQuotedString(false);
            _starCountributorCount = new DatabaseTableColumn("STAR_COUNTRIBUTOR_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM,
                    null);
            _starCountributorCount.setPrimaryKey(false);
            _starCountributorCount.setAutoGenerated(false);
            _starCountributorCount.setQuotedString(false);
            _contentRatingUid = new DatabaseTableColumn("CONTENT_RATING_UID", DatabaseTableColumn.COLUMN_TYPE_NUM,
                    null);
            _contentRatingUid.setPrimaryKey(false);
            _contentRatingUid.setAutoGenerated(false);
            _contentRatingUid.setQuotedString(false);
            _systemAssignedContentRatingUid = new DatabaseTableColumn("SYSTEM_ASSIGNED_CONTENT_RATING_UID", DatabaseTableColumn.COLUMN_TYPE_NUM,
                    null);
            _systemAssignedContentRatingUid.setPrimaryKey(false);
            _systemAssignedContentRatingUid.setAutoGenerated(false);
            _systemAssignedContentRatingUid.setQuotedString(false);

            // entityTable is not declared here, so it comes from AbstractEntity; each Entity
            // builds its own table object on the shared Database.
            entityTable = new DatabaseTable("FILE", 41, database);
            entityTable.setClass(this.getClass());
            // Columns are added in MS_FIELDS order; this order and the order in getDTCs must stay
            // the same.
            entityTable.addColumn(_uid);
            entityTable.addColumn(_txId);
            entityTable.addColumn(_path);
            entityTable.addColumn(_name);
            entityTable.addColumn(_fileExtUid);
            entityTable.addColumn(_extension);
            entityTable.addColumn(_type);
            entityTable.addColumn(_mimeType);
            entityTable.addColumn(_displayName);
            entityTable.addColumn(_ownerComment);
            entityTable.addColumn(_location);
            entityTable.addColumn(_userTimestamp);
            entityTable.addColumn(_userSize);
            entityTable.addColumn(_registerTimestamp);
            entityTable.addColumn(_uploadedSize);
            entityTable.addColumn(_percentComplete);
            entityTable.addColumn(_uploadCompleteTimestamp);
            entityTable.addColumn(_userUid);
            entityTable.addColumn(_status);
            entityTable.addColumn(_accessCode);
            entityTable.addColumn(_machineId);
            entityTable.addColumn(_commentsAllowed);
            entityTable.addColumn(_commentsAccessibility);
            entityTable.addColumn(_signature);
            entityTable.addColumn(_themeUid);
            entityTable.addColumn(_fileAccessibility);
            entityTable.addColumn(_lastViewedTimestamp);
            entityTable.addColumn(_viewCount);
            entityTable.addColumn(_monthlyViewCount);
            entityTable.addColumn(_duration);
            entityTable.addColumn(_encoding);
            entityTable.addColumn(_frameRate);
            entityTable.addColumn(_width);
            entityTable.addColumn(_height);
            entityTable.addColumn(_icon);
            entityTable.addColumn(_uploadMode);
            entityTable.addColumn(_defaultFilePluginId);
            entityTable.addColumn(_starCount);
            entityTable.addColumn(_starCountributorCount);
            entityTable.addColumn(_contentRatingUid);
            entityTable.addColumn(_systemAssignedContentRatingUid);
        }

        /**
         * Returns a new Vector on each call, but it holds this Entity's own column objects in
         * MS_FIELDS order; Bean.getEntity sets values through them and Bean(Entity) reads them by
         * index.
         */
        public Vector getDTCs() {
            Vector retVect = new Vector();
            retVect.add(_uid);
            retVect.add(_txId);
            retVect.add(_path);
            retVect.add(_name);
            retVect.add(_fileExtUid);
            retVect.add(_extension);
            retVect.add(_type);
            retVect.add(_mimeType);
            retVect.add(_displayName);
            retVect.add(_ownerComment);
            retVect.add(_location);
            retVect.add(_userTimestamp);
            retVect.add(_userSize);
            retVect.add(_registerTimestamp);
            retVect.add(_uploadedSize);
            retVect.add(_percentComplete);
            retVect.add(_uploadCompleteTimestamp);
            retVect.add(_userUid);
            retVect.add(_status);
            retVect.add(_accessCode);
            retVect.add(_machineId);
            retVect.add(_commentsAllowed);
            retVect.add(_commentsAccessibility);
            retVect.add(_signature);
            retVect.add(_themeUid);
            retVect.add(_fileAccessibility);
            retVect.add(_lastViewedTimestamp);
            retVect.add(_viewCount);
            retVect.add(_monthlyViewCount);
            retVect.add(_duration);
            retVect.add(_encoding);
            retVect.add(_frameRate);
            retVect.add(_width);
            retVect.add(_height);
            retVect.add(_icon);
            retVect.add(_uploadMode);
            retVect.add(_defaultFilePluginId);
            retVect.add(_starCount);
            retVect.add(_starCountributorCount);
            retVect.add(_contentRatingUid);
            retVect.add(_systemAssignedContentRatingUid);

            return retVect;
        }

        /**
         * Turns a column-oriented result into Entities: hashIn maps each column name to a Vector
         * of values, one per row, and row i takes element i of every Vector. Every column key must
         * be present and every Vector must have at least as many elements as UID's; otherwise the
         * null Vector or elementAt throws. Example: UID [1, 2] with two-element vectors for the
         * other 40 columns yields two Entities.
         */
        public Vector getObjects(HashMap hashIn) {
            int count = 0;
            Vector retVect = new Vector();
            Vector _uids = (Vector) hashIn.get("UID");
            // The row count is fixed by the UID vector; an empty one gives an empty result without
            // reading any other vector's elements.
            count = _uids.size();
            Vector _txIds = (Vector) hashIn.get("TX_ID");
            Vector _paths = (Vector) hashIn.get("PATH");
            Vector _names = (Vector) hashIn.get("NAME");
            Vector _fileExtUids = (Vector) hashIn.get("FILE_EXT_UID");
            Vector _extensions = (Vector) hashIn.get("EXTENSION");
            Vector _types = (Vector) hashIn.get("TYPE");
            Vector _mimeTypes = (Vector) hashIn.get("MIME_TYPE");
            Vector _displayNames = (Vector) hashIn.get("DISPLAY_NAME");
            Vector _ownerComments = (Vector) hashIn.get("OWNER_COMMENT");
            Vector _locations = (Vector) hashIn.get("LOCATION");
            Vector _userTimestamps = (Vector) hashIn.get("USER_TIMESTAMP");
            Vector _userSizes = (Vector) hashIn.get("USER_SIZE");
            Vector _registerTimestamps = (Vector) hashIn.get("REGISTER_TIMESTAMP");
            Vector _uploadedSizes = (Vector) hashIn.get("UPLOADED_SIZE");
            Vector _percentCompletes = (Vector) hashIn.get("PERCENT_COMPLETE");
            Vector _uploadCompleteTimestamps = (Vector) hashIn.get("UPLOAD_COMPLETE_TIMESTAMP");
            Vector _userUids = (Vector) hashIn.get("USER_UID");
            Vector _statuss = (Vector) hashIn.get("STATUS");
            Vector _accessCodes = (Vector) hashIn.get("ACCESS_CODE");
            Vector _machineIds = (Vector) hashIn.get("MACHINE_ID");
            Vector _commentsAlloweds = (Vector) hashIn.get("COMMENTS_ALLOWED");
            Vector _commentsAccessibilitys = (Vector) hashIn.get("COMMENTS_ACCESSIBILITY");
            Vector _signatures = (Vector) hashIn.get("SIGNATURE");
            Vector _themeUids = (Vector) hashIn.get("THEME_UID");
            Vector _fileAccessibilitys = (Vector) hashIn.get("FILE_ACCESSIBILITY");
            Vector _lastViewedTimestamps = (Vector) hashIn.get("LAST_VIEWED_TIMESTAMP");
            Vector _viewCounts = (Vector) hashIn.get("VIEW_COUNT");
            Vector _monthlyViewCounts = (Vector) hashIn.get("MONTHLY_VIEW_COUNT");
            Vector _durations = (Vector) hashIn.get("DURATION");
            Vector _encodings = (Vector) hashIn.get("ENCODING");
            Vector _frameRates = (Vector) hashIn.get("FRAME_RATE");
            Vector _widths = (Vector) hashIn.get("WIDTH");
            Vector _heights = (Vector) hashIn.get("HEIGHT");
            Vector _icons = (Vector) hashIn.get("ICON");
            Vector _uploadModes = (Vector) hashIn.get("UPLOAD_MODE");
            Vector _defaultFilePluginIds = (Vector) hashIn.get("DEFAULT_FILE_PLUGIN_ID");
            Vector _starCounts = (Vector) hashIn.get("STAR_COUNT");
            Vector _starCountributorCounts = (Vector) hashIn.get("STAR_COUNTRIBUTOR_COUNT");
            Vector _contentRatingUids = (Vector) hashIn.get("CONTENT_RATING_UID");
            Vector _systemAssignedContentRatingUids = (Vector) hashIn.get("SYSTEM_ASSIGNED_CONTENT_RATING_UID");

            for (int i = 0; i < count; i++) {
                // A fresh Entity per row, so rows never share column objects.
                Entity tab = new Entity();
                // setColumnValue stores the raw value; conversion to bean field types happens
                // later, in Bean(Entity).
                tab._uid.setColumnValue(_uids.elementAt(i));
                tab._txId.setColumnValue(_txIds.elementAt(i));
                tab._path.setColumnValue(_paths.elementAt(i));
                tab._name.setColumnValue(_names.elementAt(i));
                tab._fileExtUid.setColumnValue(_fileExtUids.elementAt(i));
                tab._extension.setColumnValue(_extensions.elementAt(i));
                tab._type.setColumnValue(_types.elementAt(i));
                tab._mimeType.setColumnValue(_mimeTypes.elementAt(i));
                tab._displayName.setColumnValue(_displayNames.elementAt(i));
                tab._ownerComment.setColumnValue(_ownerComments.elementAt(i));
                tab._location.setColumnValue(_locations.elementAt(i));
                tab._userTimestamp.setColumnValue(_userTimestamps.elementAt(i));
                tab._userSize.setColumnValue(_userSizes.elementAt(i));
                tab._registerTimestamp.setColumnValue(_registerTimestamps.elementAt(i));
                tab._uploadedSize.setColumnValue(_uploadedSizes.elementAt(i));
                tab._percentComplete.setColumnValue(_percentCompletes.elementAt(i));
                tab._uploadCompleteTimestamp.setColumnValue(_uploadCompleteTimestamps.elementAt(i));
                tab._userUid.setColumnValue(_userUids.elementAt(i));
                tab._status.setColumnValue(_statuss.elementAt(i));
                tab._accessCode.setColumnValue(_accessCodes.elementAt(i));
                tab._machineId.setColumnValue(_machineIds.elementAt(i));
                tab._commentsAllowed.setColumnValue(_commentsAlloweds.elementAt(i));
                tab._commentsAccessibility.setColumnValue(_commentsAccessibilitys.elementAt(i));
                tab._signature.setColumnValue(_signatures.elementAt(i));
                tab._themeUid.setColumnValue(_themeUids.elementAt(i));
                tab._fileAccessibility.setColumnValue(_fileAccessibilitys.elementAt(i));
                tab._lastViewedTimestamp.setColumnValue(_lastViewedTimestamps.elementAt(i));
                tab._viewCount.setColumnValue(_viewCounts.elementAt(i));
                tab._monthlyViewCount.setColumnValue(_monthlyViewCounts.elementAt(i));
                tab._duration.setColumnValue(_durations.elementAt(i));
                tab._encoding.setColumnValue(_encodings.elementAt(i));
                tab._frameRate.setColumnValue(_frameRates.elementAt(i));
                tab._width.setColumnValue(_widths.elementAt(i));
                tab._height.setColumnValue(_heights.elementAt(i));
                tab._icon.setColumnValue(_icons.elementAt(i));
                tab._uploadMode.setColumnValue(_uploadModes.elementAt(i));
                tab._defaultFilePluginId.setColumnValue(_defaultFilePluginIds.elementAt(i));
                tab._starCount.setColumnValue(_starCounts.elementAt(i));
                tab._starCountributorCount.setColumnValue(_starCountributorCounts.elementAt(i));
                tab._contentRatingUid.setColumnValue(_contentRatingUids.elementAt(i));
                tab._systemAssignedContentRatingUid.setColumnValue(_systemAssignedContentRatingUids.elementAt(i));

                // Entities are returned in the order of the input vectors.
                retVect.addElement(tab);
            }
            return retVect;
        }
    }
}
