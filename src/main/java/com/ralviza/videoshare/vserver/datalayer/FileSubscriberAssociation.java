/*
 * Maps one row of the FILE_SUBSCRIBER_ASSOCIATION table to Java objects in three forms. Bean holds
 * the eight column values plus optional nested user, email and file beans; Entity holds the same
 * eight values as database columns; DisplayableObject wraps a Bean with a display label. The
 * parallel arrays fix a column order that Bean's reflection maps and Entity.getDTCs both follow by
 * position, so a new column must sit at the same index in each. Data enters a Bean from a Map, an
 * Entity, XMLData or an XML file, and leaves through getValueHash, getEntity and toXmlData. Each
 * setter records its own name in modifiedFields, which getEntity turns into per-column modified
 * flags and updateModified uses to pick which fields to copy.
 */
package com.ralviza.videoshare.vserver.datalayer;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Mapable;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.datalayer.support.AbstractEntity;
import com.ralviza.support.datalayer.support.Database;
import com.ralviza.support.datalayer.support.DatabaseTable;
import com.ralviza.support.datalayer.support.DatabaseTableColumn;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

public class FileSubscriberAssociation {

    /**
     * Table name, used by Entity as its table name and by DisplayableObject as its default label.
     */
    static final String theClass = "FILE_SUBSCRIBER_ASSOCIATION";
    /**
     * Column names in table order. Index i here lines up with index i in MS_TYPES, MS_GETTERS and
     * MS_SETTERS and with the i-th column returned by Entity.getDTCs, so all of them must be
     * reordered together.
     */
    static final String[] MS_FIELDS = {"UID", "TX_ID", "FILE_UID", "SUBSCRIBER_UID", "SUBSCRIBER_EMAIL_UID", "LAST_VIEWED_TIMESTAMP", "VIEW_COUNT", "REMOVED"};
    /**
     * Java type names for each column, in the same order as MS_FIELDS; REMOVED is a Boolean here
     * although the Entity stores it as a quoted string column.
     */
    static final String[] MS_TYPES = {"java.lang.Integer", "java.lang.String", "java.lang.Integer", "java.lang.Integer", "java.lang.Integer", "java.sql.Timestamp", "java.lang.Integer", "java.lang.Boolean"};
    /**
     * Bean getter names per column; the Bean static block resolves these by reflection, so a
     * misspelled name makes that lookup throw and stops the getters map filling.
     */
    static final String[] MS_GETTERS = {"getUid", "getTxId", "getFileUid", "getSubscriberUid", "getSubscriberEmailUid", "getLastViewedTimestamp", "getViewCount", "getRemoved"};
    /**
     * Bean setter names per column, in MS_FIELDS order. The static block does not read this array;
     * it looks each setter up by a literal name and parameter type.
     */
    static final String[] MS_SETTERS = {"setUid", "setTxId", "setFileUid", "setSubscriberUid", "setSubscriberEmailUid", "setLastViewedTimestamp", "setViewCount", "setRemoved"};
    /**
     * One Database instance shared by every Entity's DatabaseTable for this class.
     */
    static final Database database = new Database("MySQL");
    /**
     * This will get initialized, if ever needed
     */
    static Class integerClass;
    /**
     * This will get initialized, if ever needed
     */
    static Class stringClass;
    /**
     * This will get initialized, if ever needed
     */
    static Class timestampClass;

    /**
     * Like the three fields above, filled on first use by the "x != null ? x : (x =
     * loadClass(...))" pattern, so the first user pays for the lookup and later users reuse the
     * stored Class.
     */
    static Class booleanClass;

    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * NoClassDefFoundError, so it can sit inside the ternary expressions used to fill the cached
     * Class fields.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * A simple bean for the business object stored in the database
     */
    public static class Bean implements Serializable, Updatable, Mapable, Xmlable {

        /**
         * Logger name for this class
         */
        public static final String thisClass = "FileSubscriberAssociation.Bean";
        /**
         * Shared by every Bean: column name to getter Method, filled once in the static block and
         * read by init(Map), Bean(Entity) and getValueHash.
         */
        static final HashMap getters = new HashMap();
        /**
         * Shared by every Bean: column name to setter Method. getEntity reads a setter's name from
         * here to match it against modifiedFields.
         */
        static final HashMap setters = new HashMap();
        /**
         * Names of setters called on this instance, such as "setViewCount". A name stays in the
         * set even if a later call restores the old value; constructors that load data clear the
         * set afterwards.
         */
        HashSet modifiedFields = new HashSet();
        Integer uid = null;
        String txId = null;
        Integer fileUid = null;
        Integer subscriberUid = null;
        Integer subscriberEmailUid = null;
        Timestamp lastViewedTimestamp = null;
        Integer viewCount = null;
        Boolean removed = null;
        /**
         * Optional nested beans for the related user, email and file; they are not database
         * columns and are not copied to an Entity.
         */
        User.Bean subscriber = null;
        Email.Bean emailSubscriber = null;
        File.Bean file = null;

        static {
            try {
                // Getting the Class from an instance builds one Bean during static setup; the
                // default constructor only assigns nulls and touches no maps, so this is harmless.
                Class thisClass = new Bean().getClass();
                // Getters are looked up by name with no parameters, pairing MS_FIELDS[i] with
                // MS_GETTERS[i].
                for (int i = 0; i < FileSubscriberAssociation.MS_FIELDS.length; i++) {
                    getters.put(FileSubscriberAssociation.MS_FIELDS[i],
                            thisClass.getMethod(FileSubscriberAssociation.MS_GETTERS[i], new Class[0]));
                }
                // Setters need their parameter types for getMethod, so each one is listed by hand
                // with its cached Class rather than looped over.
                setters.put("UID", thisClass.getMethod("setUid", new Class[]{integerClass != null ? integerClass
                            : (integerClass = loadClass("java.lang.Integer"))}));
                setters.put("TX_ID", thisClass.getMethod("setTxId", new Class[]{stringClass != null ? stringClass
                            : (stringClass = loadClass("java.lang.String"))}));
                setters.put("FILE_UID", thisClass.getMethod("setFileUid", new Class[]{integerClass != null ? integerClass
                            : (integerClass = loadClass("java.lang.Integer"))}));
                setters.put("SUBSCRIBER_UID", thisClass.getMethod("setSubscriberUid", new Class[]{integerClass != null ? integerClass
                            : (integerClass = loadClass("java.lang.Integer"))}));
                setters.put("SUBSCRIBER_EMAIL_UID", thisClass.getMethod("setSubscriberEmailUid", new Class[]{integerClass != null ? integerClass
                            : (integerClass = loadClass("java.lang.Integer"))}));
                setters.put("LAST_VIEWED_TIMESTAMP", thisClass.getMethod("setLastViewedTimestamp", new Class[]{timestampClass != null ? timestampClass
                            : (timestampClass = loadClass("java.sql.Timestamp"))}));
                setters.put("VIEW_COUNT", thisClass.getMethod("setViewCount", new Class[]{integerClass != null ? integerClass
                            : (integerClass = loadClass("java.lang.Integer"))}));
                setters.put("REMOVED", thisClass.getMethod("setRemoved", new Class[]{booleanClass != null ? booleanClass
                            : (booleanClass = loadClass("java.lang.Boolean"))}));
            } catch (Exception e) {
                // Any reflection failure is only logged, so later entries are never added. Later
                // loads then find null in the maps and fail per field inside their own try blocks.
                Logger.error(Bean.thisClass, "FileSubscriberAssociation.Bean", Utilities.stringifyStackTrace(e));
            }
        }

        /**
         * Default constructor for the Bean
         */
        public Bean() {
            // Every field starts null; a null field means "not set" to getValueHash, toXmlData and
            // updateExisting.
            uid = null;
            txId = null;
            fileUid = null;
            subscriberUid = null;
            subscriberEmailUid = null;
            lastViewedTimestamp = null;
            viewCount = null;
            removed = null;
            subscriber = null;
            emailSubscriber = null;
            file = null;
        }

        /**
         * Most inclusive constructor for the Bean
         */
        public Bean(Integer _uid, String _txId, Integer _fileUid, Integer _subscriberUid, Integer _subscriberEmailUid, Timestamp _lastViewedTimestamp, Integer _viewCount, Boolean _removed, User.Bean _subscriber, Email.Bean _emailSubscriber, File.Bean _file, Object dummy) {
            // Assigns fields directly, without the setters, so modifiedFields stays empty. The
            // trailing dummy parameter is never read.
            uid = _uid;
            txId = _txId;
            fileUid = _fileUid;
            subscriberUid = _subscriberUid;
            subscriberEmailUid = _subscriberEmailUid;
            lastViewedTimestamp = _lastViewedTimestamp;
            viewCount = _viewCount;
            removed = _removed;
            subscriber = _subscriber;
            emailSubscriber = _emailSubscriber;
            file = _file;

        }

        /**
         * Returns the XMLData Format of this Object
         *
         */
        public static XMLData getXMLDataFormat() {
            // Builds a template rather than data: each attribute's value is the Java type name of
            // that field, the timestamp is an empty CDATA child, and the nested User, Email and
            // File formats are appended as children. TX_ID is not part of this template.
            XMLData retData = new XMLData("file_subscriber_association", "");
            XMLData curr_xmlData = null;
            curr_xmlData = retData;
            curr_xmlData.setAttribute("uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("file_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("subscriber_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("subscriber_email_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.add("last_viewed_timestamp", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("view_count", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("removed", "java.lang.Boolean");
            curr_xmlData = retData;
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData.add(Email.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData.add(File.Bean.getXMLDataFormat());
            return retData;
        }

        /**
         * Constructor that creates the bean object from a Map. Most commonly
         * used for DB Columns retrieved as Strings.
         */
        public Bean(Map _valueHash) {
            // init calls the setters, which fill modifiedFields; clearing afterwards makes a
            // freshly loaded bean report isModified() == false.
            init(_valueHash);
            modifiedFields.clear();
        }

        /**
         * Initializer for the Map. Most commonly used for DB Columns retrieved
         * as Strings.
         */
        public void init(Map _valueHash) {
            final String thisMethod = "init";
            // For each column the getter's return type is the target type. A value of exactly that
            // class is set as is; a String is converted with Converter.fromString; a null or a
            // value of any other class is skipped. For example, an Integer 42 under "VIEW_COUNT"
            // is set directly, while a Long 42 is skipped without a log entry.
            for (int i = 0; i < MS_FIELDS.length; i++) {
                try {
                    Method getter = (Method) getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    Object obj = _valueHash.get(MS_FIELDS[i]);
                    if (obj != null) {
                        if (paramClass.equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this, new Object[]{obj});
                        } else if ("".getClass().equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this,
                                    new Object[]{Converter.fromString((String) obj, paramClass)});
                        }
                    }
                } catch (Exception e) {
                    // A failing field is logged and the loop moves on, so one bad value does not
                    // stop the remaining columns from loading.
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }
        }

        /**
         * Constructor that creates the bean object from a XMLData
         */
        public Bean(XMLData xmlData) throws Exception {
            // As with the Map constructor, the set of modified fields is reset after init so that
            // loading is not counted as a change.
            init(xmlData);
            modifiedFields.clear();
        }

        /**
         * Initializer for the XMLData
         */
        public void init(XMLData xmlData) throws Exception {
            // Reads six scalar fields from attributes, the timestamp from a child element's text,
            // and the three nested beans from child elements named user, email and file. A missing
            // attribute or child leaves that field untouched, and a null xmlData sets nothing at
            // all. TX_ID has no XML source, so it is never set here.
            XMLData curXmlData = null;
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("uid") != null) {
                // Attribute values are cast to String and converted to Integer; a Converter
                // failure propagates out of init as an exception, unlike init(Map), which logs and
                // continues.
                setUid((Integer) Converter.fromString((String) curXmlData.getAttribute("uid").getValue(), integerClass != null ? integerClass
                                : (integerClass = loadClass("java.lang.Integer"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("file_uid") != null) {
                setFileUid((Integer) Converter.fromString((String) curXmlData.getAttribute("file_uid").getValue(), integerClass != null ? integerClass
                                : (integerClass = loadClass("java.lang.Integer"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("subscriber_uid") != null) {
                setSubscriberUid((Integer) Converter.fromString((String) curXmlData.getAttribute("subscriber_uid").getValue(), integerClass != null ? integerClass
                                : (integerClass = loadClass("java.lang.Integer"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("subscriber_email_uid") != null) {
                setSubscriberEmailUid((Integer) Converter.fromString((String) curXmlData.getAttribute("subscriber_email_uid").getValue(), integerClass != null ? integerClass
                                : (integerClass = loadClass("java.lang.Integer"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("last_viewed_timestamp") != null) {
                // The timestamp is read as element text rather than an attribute, matching how
                // toXmlData writes it in CDATA.
                setLastViewedTimestamp((Timestamp) Converter.fromString(curXmlData.getFirstXMLChild("last_viewed_timestamp").getValue(), timestampClass != null ? timestampClass
                                : (timestampClass = loadClass("java.sql.Timestamp"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("view_count") != null) {
                setViewCount((Integer) Converter.fromString((String) curXmlData.getAttribute("view_count").getValue(), integerClass != null ? integerClass
                                : (integerClass = loadClass("java.lang.Integer"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getAttribute("removed") != null) {
                setRemoved((Boolean) Converter.fromString((String) curXmlData.getAttribute("removed").getValue(), booleanClass != null ? booleanClass
                                : (booleanClass = loadClass("java.lang.Boolean"))));

            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("user") != null) {
                // The nested beans are built from their own XML subtrees, so a failure in their
                // parsing propagates out through this method's throws clause.
                setSubscriber(new User.Bean(curXmlData.getFirstXMLChild("user")));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("email") != null) {
                setEmailSubscriber(new Email.Bean(curXmlData.getFirstXMLChild("email")));
            }
            curXmlData = xmlData;
            if (curXmlData != null && curXmlData.getFirstXMLChild("file") != null) {
                setFile(new File.Bean(curXmlData.getFirstXMLChild("file")));
            }
        }

        /**
         * Constructor that creates the Bean from an XML file
         */
        public Bean(java.io.File xmlFile) throws Exception {
            // Parses the file into XMLData and delegates to the XMLData constructor, so
            // modifiedFields is cleared there as well.
            this(new XMLGenerator(xmlFile).getXMLData());
        }

        /**
         * Constructor that creates a Bean from an entity
         */
        public Bean(Entity entity) {
            // Pairs the i-th column of entity.getDTCs() with MS_FIELDS[i] purely by position. The
            // conversion rules match init(Map): an exact type match is set, a String is converted,
            // and any other type is skipped.
            Vector dtcs = entity.getDTCs();
            for (int i = 0; i < MS_FIELDS.length; i++) {
                DatabaseTableColumn dtc = (DatabaseTableColumn) dtcs.get(i);
                try {
                    Method getter = (Method) getters.get(MS_FIELDS[i]);

                    Class paramClass = getter.getReturnType();
                    Object obj = dtc.getValue();
                    if (obj != null) {
                        if (paramClass.equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this, new Object[]{obj});
                        } else if ("".getClass().equals(obj.getClass())) {
                            ((Method) setters.get(MS_FIELDS[i])).invoke(this,
                                    new Object[]{Converter.fromString((String) obj, paramClass)});
                        }
                    }
                } catch (Exception e) {
                    // The failing column is logged and the loop continues with the next one.
                    Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
                }
            }
            // Loading from the database must not look like a change, so every setter name recorded
            // above is dropped.
            modifiedFields.clear();
        }

        /**
         * Creates the Entity for this Bean
         */
        AbstractEntity getEntity() {
            // Starts from a new Entity whose columns are in MS_FIELDS order, then fills only the
            // columns whose bean value is non null; columns for null fields keep the value and
            // modified flag the new Entity gave them.
            Entity retObj = new Entity();
            Vector dtcs = retObj.getDTCs();
            // getValueHash omits null fields, so containsKey below is false exactly for the bean's
            // null fields.
            Map values = getValueHash();
            for (int i = 0; i < MS_FIELDS.length; i++) {
                if (values.containsKey(MS_FIELDS[i])) {
                    DatabaseTableColumn dtc = (DatabaseTableColumn) dtcs.get(i);
                    dtc.setColumnValue(values.get(MS_FIELDS[i]));
                    // modifiedFields holds setter names, so the column's setter Method name is the
                    // lookup key. Example: a bean loaded from the database, then setViewCount(3)
                    // called, yields an Entity whose VIEW_COUNT column is marked modified and
                    // whose other filled columns are not.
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

        /**
         * Updatable method
         *
         * @return whether the object has been modified since its creation.
         */
        public boolean isModified() {
            // True once any setter has run since the last clear, including setKey and the
            // nested-bean setters.
            return (modifiedFields.size() > 0);
        }

        /**
         * Updatable method
         *
         * @return whether this particular field has been modified
         */
        public boolean isModified(String setter) {
            // Expects a setter name such as "setRemoved", not a column name such as "REMOVED".
            return (modifiedFields.contains(setter));
        }

        /**
         * Mapable method
         */
        public Map getValueHash() {
            // Keys are column names, with values only for non-null fields, plus the fixed keys
            // SUBSCRIBER, EMAIL_SUBSCRIBER and FILE, which are always present and may map to null.
            final String thisMethod = "getValueHash";
            HashMap retObj = new HashMap();
            for (int i = 0; i < MS_FIELDS.length; i++) {
                try {
                    // The empty array is passed as the argument list, which matches a getter that
                    // takes no parameters.
                    Object value = ((Method) getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
                    if (value != null) {
                        retObj.put(MS_FIELDS[i], value);
                    }
                } catch (Exception e) {
                    // A getter that fails is logged and its column is left out of the map.
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }
            // These three keys are not in MS_FIELDS, so getEntity ignores them when copying values
            // to columns.
            retObj.put("SUBSCRIBER", getSubscriber());
            retObj.put("EMAIL_SUBSCRIBER", getEmailSubscriber());
            retObj.put("FILE", getFile());
            return retObj;
        }

        /**
         * Gets the value of this Bean as XMLData
         */
        public XMLData toXmlData() {
            // Writes the same shape that init(XMLData) reads: scalar fields as attributes, the
            // timestamp as a CDATA child, and nested beans as child elements. Null fields are
            // skipped, and TX_ID is never written, so it does not survive an XML round trip.
            XMLData retData = new XMLData("file_subscriber_association", "");
            XMLData curXmlData = null;
            String getterValue = null;

            curXmlData = retData;
            if (getUid() != null) {
                getterValue = getUid().toString();
                curXmlData.setAttribute("uid", getterValue);
            }
            curXmlData = retData;
            if (getFileUid() != null) {
                getterValue = getFileUid().toString();
                curXmlData.setAttribute("file_uid", getterValue);
            }
            curXmlData = retData;
            if (getSubscriberUid() != null) {
                getterValue = getSubscriberUid().toString();
                curXmlData.setAttribute("subscriber_uid", getterValue);
            }
            curXmlData = retData;
            if (getSubscriberEmailUid() != null) {
                getterValue = getSubscriberEmailUid().toString();
                curXmlData.setAttribute("subscriber_email_uid", getterValue);
            }
            curXmlData = retData;
            if (getLastViewedTimestamp() != null) {
                // Timestamp.toString gives the JDBC escape form, which Converter.fromString must
                // parse back when the XML is read.
                getterValue = getLastViewedTimestamp().toString();
                curXmlData.add("last_viewed_timestamp", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (getViewCount() != null) {
                getterValue = getViewCount().toString();
                curXmlData.setAttribute("view_count", getterValue);
            }
            curXmlData = retData;
            if (getRemoved() != null) {
                getterValue = getRemoved().toString();
                curXmlData.setAttribute("removed", getterValue);
            }
            curXmlData = retData;
            if (getSubscriber() != null) {
                curXmlData.add(getSubscriber().toXmlData());
            }
            curXmlData = retData;
            if (getEmailSubscriber() != null) {
                curXmlData.add(getEmailSubscriber().toXmlData());
            }
            curXmlData = retData;
            if (getFile() != null) {
                curXmlData.add(getFile().toXmlData());
            }
            return retData;
        }

        /**
         * toString method for the class
         */
        public String toString() {
            // Prints the getValueHash map, so null scalar fields are absent from the output while
            // the three nested-bean keys always appear.
            return getValueHash().toString();
        }

        public Integer getUid() {
            return uid;
        }

        public String getTxId() {
            return txId;
        }

        public Integer getFileUid() {
            return fileUid;
        }

        public Integer getSubscriberUid() {
            return subscriberUid;
        }

        public Integer getSubscriberEmailUid() {
            return subscriberEmailUid;
        }

        public Timestamp getLastViewedTimestamp() {
            return lastViewedTimestamp;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public Boolean getRemoved() {
            return removed;
        }

        /**
         * Each setter stores the value and records its own method name in modifiedFields, even
         * when the new value equals the old one or is null.
         */
        public void setUid(Integer _uid) {
            uid = _uid;
            modifiedFields.add("setUid");
        }

        public void setTxId(String _txId) {
            txId = _txId;
            modifiedFields.add("setTxId");
        }

        public void setFileUid(Integer _fileUid) {
            fileUid = _fileUid;
            modifiedFields.add("setFileUid");
        }

        public void setSubscriberUid(Integer _subscriberUid) {
            subscriberUid = _subscriberUid;
            modifiedFields.add("setSubscriberUid");
        }

        public void setSubscriberEmailUid(Integer _subscriberEmailUid) {
            subscriberEmailUid = _subscriberEmailUid;
            modifiedFields.add("setSubscriberEmailUid");
        }

        public void setLastViewedTimestamp(Timestamp _lastViewedTimestamp) {
            lastViewedTimestamp = _lastViewedTimestamp;
            modifiedFields.add("setLastViewedTimestamp");
        }

        public void setViewCount(Integer _viewCount) {
            viewCount = _viewCount;
            modifiedFields.add("setViewCount");
        }

        public void setRemoved(Boolean _removed) {
            removed = _removed;
            modifiedFields.add("setRemoved");
        }

        public User.Bean getSubscriber() {
            return subscriber;
        }

        public Email.Bean getEmailSubscriber() {
            return emailSubscriber;
        }

        public File.Bean getFile() {
            return file;
        }

        public void setSubscriber(User.Bean _subscriber) {
            subscriber = _subscriber;
            modifiedFields.add("setSubscriber");
        }

        public void setEmailSubscriber(Email.Bean _emailSubscriber) {
            emailSubscriber = _emailSubscriber;
            modifiedFields.add("setEmailSubscriber");
        }

        public void setFile(File.Bean _file) {
            file = _file;
            modifiedFields.add("setFile");
        }

        /**
         * The primary key is uid, matching the UID column that Entity marks as the primary key.
         */
        public Integer getKey() {
            return uid;
        }

        public void setKey(Integer _uid) {
            // Goes through setUid, so changing the key marks "setUid" as modified.
            setUid(_uid);
        }

        /**
         * Updates this object to the state of another. Nested beans are
         * updated in place when both sides have one.
         */
        public void update(Updatable _obj) {
            // Throws ClassCastException if handed a different Updatable. Every scalar is copied,
            // nulls included, and every setter runs, so afterwards each scalar is marked modified.
            // A nested bean is merged in place when both sides have one and is replaced by
            // reference otherwise, including being set to null.
            Bean _bean = (Bean) _obj;
            setUid(_bean.getUid());
            setTxId(_bean.getTxId());
            setFileUid(_bean.getFileUid());
            setSubscriberUid(_bean.getSubscriberUid());
            setSubscriberEmailUid(_bean.getSubscriberEmailUid());
            setLastViewedTimestamp(_bean.getLastViewedTimestamp());
            setViewCount(_bean.getViewCount());
            setRemoved(_bean.getRemoved());
            // Merging keeps this bean's nested object identity, so code holding a reference to it
            // sees the new values.
            if (_bean.getSubscriber() != null && getSubscriber() != null) {
                subscriber.update(_bean.getSubscriber());
            } else {
                setSubscriber(_bean.getSubscriber());
            }
            if (_bean.getEmailSubscriber() != null && getEmailSubscriber() != null) {
                emailSubscriber.update(_bean.getEmailSubscriber());
            } else {
                setEmailSubscriber(_bean.getEmailSubscriber());
            }
            if (_bean.getFile() != null && getFile() != null) {
                file.update(_bean.getFile());
            } else {
                setFile(_bean.getFile());
            }
        }

        /**
         * Updates this object, but only fields that have been modified.
         */
        public void updateModified(Updatable _obj) {
            // Copies only the fields whose setters ran on the other bean. Example: if the other
            // bean had only setViewCount(5) called, only viewCount changes here, and only
            // "setViewCount" is added to this bean's modifiedFields.
            Bean _bean = (Bean) _obj;
            if (_bean.modifiedFields.contains("setUid")) {
                setUid(_bean.getUid());
            }
            if (_bean.modifiedFields.contains("setTxId")) {
                setTxId(_bean.getTxId());
            }
            if (_bean.modifiedFields.contains("setFileUid")) {
                setFileUid(_bean.getFileUid());
            }
            if (_bean.modifiedFields.contains("setSubscriberUid")) {
                setSubscriberUid(_bean.getSubscriberUid());
            }
            if (_bean.modifiedFields.contains("setSubscriberEmailUid")) {
                setSubscriberEmailUid(_bean.getSubscriberEmailUid());
            }
            if (_bean.modifiedFields.contains("setLastViewedTimestamp")) {
                setLastViewedTimestamp(_bean.getLastViewedTimestamp());
            }
            if (_bean.modifiedFields.contains("setViewCount")) {
                setViewCount(_bean.getViewCount());
            }
            if (_bean.modifiedFields.contains("setRemoved")) {
                setRemoved(_bean.getRemoved());
            }
            // Nested beans are merged into this bean's existing objects when both sides have one.
            // Otherwise the reference is replaced.
            if (_bean.modifiedFields.contains("setSubscriber")) {
                if (subscriber != null && _bean.getSubscriber() != null) {
                    subscriber.updateModified(_bean.getSubscriber());
                } else {
                    setSubscriber(_bean.getSubscriber());
                }
            }
            if (_bean.modifiedFields.contains("setEmailSubscriber")) {
                if (emailSubscriber != null && _bean.getEmailSubscriber() != null) {
                    emailSubscriber.updateModified(_bean.getEmailSubscriber());
                } else {
                    setEmailSubscriber(_bean.getEmailSubscriber());
                }
            }
            if (_bean.modifiedFields.contains("setFile")) {
                if (file != null && _bean.getFile() != null) {
                    file.updateModified(_bean.getFile());
                } else {
                    setFile(_bean.getFile());
                }
            }
        }

        /**
         * Updates this object, but only fields that are non null in the passed
         * object.
         */
        public void updateExisting(Updatable _obj) {
            // Copies only non-null scalars from the other bean, so it cannot clear a field here.
            // Nested beans are merged with updateExisting when both exist; otherwise the other's
            // reference is taken by direct assignment, which does not add an entry to
            // modifiedFields.
            Bean _bean = (Bean) _obj;
            if (_bean.getUid() != null) {
                setUid(_bean.getUid());
            }
            if (_bean.getTxId() != null) {
                setTxId(_bean.getTxId());
            }
            if (_bean.getFileUid() != null) {
                setFileUid(_bean.getFileUid());
            }
            if (_bean.getSubscriberUid() != null) {
                setSubscriberUid(_bean.getSubscriberUid());
            }
            if (_bean.getSubscriberEmailUid() != null) {
                setSubscriberEmailUid(_bean.getSubscriberEmailUid());
            }
            if (_bean.getLastViewedTimestamp() != null) {
                setLastViewedTimestamp(_bean.getLastViewedTimestamp());
            }
            if (_bean.getViewCount() != null) {
                setViewCount(_bean.getViewCount());
            }
            if (_bean.getRemoved() != null) {
                setRemoved(_bean.getRemoved());
            }
            if (_bean.getSubscriber() != null) {
                if (subscriber != null) {
                    subscriber.updateExisting(_bean.getSubscriber());
                } else {
                    // Assigns the field directly instead of calling setSubscriber, so this change
                    // is not listed in modifiedFields and getEntity would not see it.
                    subscriber = _bean.getSubscriber();
                }
            }
            if (_bean.getEmailSubscriber() != null) {
                if (emailSubscriber != null) {
                    emailSubscriber.updateExisting(_bean.getEmailSubscriber());
                } else {
                    emailSubscriber = _bean.getEmailSubscriber();
                }
            }
            if (_bean.getFile() != null) {
                if (file != null) {
                    file.updateExisting(_bean.getFile());
                } else {
                    file = _bean.getFile();
                }
            }
        }

        /**
         * Tests the equality of two FileSubscriberAssociation.Beans.
         */
        public boolean equals(Object aThat) {
            // Compares all eleven fields, including the three nested beans, with
            // EqualsUtil.areEqual.
            if (this == aThat) {
                return true;
            }
            if (!(aThat instanceof Bean)) {
                return false;
            }
            Bean that = (Bean) aThat;
            // modifiedFields is not compared, so a loaded bean and a modified bean with the same
            // values are equal.
            return (EqualsUtil.areEqual(this.uid, that.uid) && EqualsUtil.areEqual(this.txId, that.txId) && EqualsUtil.areEqual(this.fileUid, that.fileUid) && EqualsUtil.areEqual(this.subscriberUid, that.subscriberUid) && EqualsUtil.areEqual(this.subscriberEmailUid, that.subscriberEmailUid) && EqualsUtil.areEqual(this.lastViewedTimestamp, that.lastViewedTimestamp) && EqualsUtil.areEqual(this.viewCount, that.viewCount) && EqualsUtil.areEqual(this.removed, that.removed) && EqualsUtil.areEqual(this.subscriber, that.subscriber) && EqualsUtil.areEqual(this.emailSubscriber, that.emailSubscriber) && EqualsUtil.areEqual(this.file, that.file))
                    ;
        }

        /**
         * Obligatory hashCode method for the Bean
         */
        public int hashCode() {
            // Hashes the same eleven fields equals compares, so equal beans hash alike. Any setter
            // call can change the hash, which matters while a bean is stored in a hash-based
            // collection.
            int result = 23;
            result = HashCodeUtil.hash(result, this.uid);
            result = HashCodeUtil.hash(result, this.txId);
            result = HashCodeUtil.hash(result, this.fileUid);
            result = HashCodeUtil.hash(result, this.subscriberUid);
            result = HashCodeUtil.hash(result, this.subscriberEmailUid);
            result = HashCodeUtil.hash(result, this.lastViewedTimestamp);
            result = HashCodeUtil.hash(result, this.viewCount);
            result = HashCodeUtil.hash(result, this.removed);
            result = HashCodeUtil.hash(result, this.subscriber);
            result = HashCodeUtil.hash(result, this.emailSubscriber);
            result = HashCodeUtil.hash(result, this.file);
            return result;
        }
    }

    /**
     * Column-level view of one row for the persistence layer: eight DatabaseTableColumns in
     * MS_FIELDS order, registered on a DatabaseTable named after the table and bound to the shared
     * MySQL Database.
     */
    public static class Entity extends AbstractEntity {

        DatabaseTableColumn _uid = null;
        DatabaseTableColumn _txId = null;
        DatabaseTableColumn _fileUid = null;
        DatabaseTableColumn _subscriberUid = null;
        DatabaseTableColumn _subscriberEmailUid = null;
        DatabaseTableColumn _lastViewedTimestamp = null;
        DatabaseTableColumn _viewCount = null;
        DatabaseTableColumn _removed = null;

        /**
         * Constructor
         */
        public Entity() {
            _uid = new DatabaseTableColumn("UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _uid.setPrimaryKey(true);
            _uid.setAutoGenerated(false);
            _uid.setQuotedString(false);
            // String columns are flagged as quoted while numeric and date columns are not.
            _txId = new DatabaseTableColumn("TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _txId.setPrimaryKey(false);
            _txId.setAutoGenerated(false);
            _txId.setQuotedString(true);
            _fileUid = new DatabaseTableColumn("FILE_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _fileUid.setPrimaryKey(false);
            _fileUid.setAutoGenerated(false);
            _fileUid.setQuotedString(false);
            _subscriberUid = new DatabaseTableColumn("SUBSCRIBER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _subscriberUid.setPrimaryKey(false);
            _subscriberUid.setAutoGenerated(false);
            _subscriberUid.setQuotedString(false);
            _subscriberEmailUid = new DatabaseTableColumn("SUBSCRIBER_EMAIL_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _subscriberEmailUid.setPrimaryKey(false);
            _subscriberEmailUid.setAutoGenerated(false);
            _subscriberEmailUid.setQuotedString(false);
            // The timestamp uses the date column type and is not quoted.
            _lastViewedTimestamp = new DatabaseTableColumn("LAST_VIEWED_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE, null);
            _lastViewedTimestamp.setPrimaryKey(false);
            _lastViewedTimestamp.setAutoGenerated(false);
            _lastViewedTimestamp.setQuotedString(false);
            _viewCount = new DatabaseTableColumn("VIEW_COUNT", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _viewCount.setPrimaryKey(false);
            _viewCount.setAutoGenerated(false);
            _viewCount.setQuotedString(false);
            // REMOVED is stored as a quoted string column even though the Bean holds it as a
            // Boolean.
            _removed = new DatabaseTableColumn("REMOVED", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _removed.setPrimaryKey(false);
            _removed.setAutoGenerated(false);
            _removed.setQuotedString(true);
            // The 8 passed here matches the eight columns added below.
            entityTable = new DatabaseTable(FileSubscriberAssociation.theClass, 8, FileSubscriberAssociation.database);
            // Registering the concrete class lets the table know which AbstractEntity subclass it
            // belongs to.
            entityTable.setClass(this.getClass());
            entityTable.addColumn(_uid);
            entityTable.addColumn(_txId);
            entityTable.addColumn(_fileUid);
            entityTable.addColumn(_subscriberUid);
            entityTable.addColumn(_subscriberEmailUid);
            entityTable.addColumn(_lastViewedTimestamp);
            entityTable.addColumn(_viewCount);
            entityTable.addColumn(_removed);
        }

        /**
         * Required Method
         *
         * @return a Vector of the DTCs for this Entity
         */
        public Vector getDTCs() {
            // Returns a new Vector on each call, but it holds the live column objects, so setting
            // values on its elements changes this Entity. The order must stay equal to MS_FIELDS,
            // because Bean(Entity) and getEntity pick columns by index.
            Vector retVect = new Vector();
            retVect.add(_uid);
            retVect.add(_txId);
            retVect.add(_fileUid);
            retVect.add(_subscriberUid);
            retVect.add(_subscriberEmailUid);
            retVect.add(_lastViewedTimestamp);
            retVect.add(_viewCount);
            retVect.add(_removed);
            return retVect;
        }

        /**
         * Turns a column-oriented result, where each column name maps to a Vector of values, into
         * one Entity per row. The row count comes from the UID vector, so every other vector must
         * have at least that many elements and every key must be present. For example, UID [5, 6]
         * with matching two-element vectors for the other columns yields two Entities.
         */
        public Vector getObjects(HashMap hashIn) {
            int count = 0;
            Vector retVect = new Vector();
            Vector _uids = (Vector) hashIn.get("UID");
            count = _uids.size();
            Vector _txIds = (Vector) hashIn.get("TX_ID");
            Vector _fileUids = (Vector) hashIn.get("FILE_UID");
            Vector _subscriberUids = (Vector) hashIn.get("SUBSCRIBER_UID");
            Vector _subscriberEmailUids = (Vector) hashIn.get("SUBSCRIBER_EMAIL_UID");
            Vector _lastViewedTimestamps = (Vector) hashIn.get("LAST_VIEWED_TIMESTAMP");
            Vector _viewCounts = (Vector) hashIn.get("VIEW_COUNT");
            Vector _removeds = (Vector) hashIn.get("REMOVED");
            for (int i = 0; i < count; i++) {
                // A new Entity per row gives each row its own column objects, so rows do not share
                // values.
                Entity tab = new Entity();
                tab._uid.setColumnValue(_uids.elementAt(i));
                tab._txId.setColumnValue(_txIds.elementAt(i));
                tab._fileUid.setColumnValue(_fileUids.elementAt(i));
                tab._subscriberUid.setColumnValue(_subscriberUids.elementAt(i));
                tab._subscriberEmailUid.setColumnValue(_subscriberEmailUids.elementAt(i));
                tab._lastViewedTimestamp.setColumnValue(_lastViewedTimestamps.elementAt(i));
                tab._viewCount.setColumnValue(_viewCounts.elementAt(i));
                tab._removed.setColumnValue(_removeds.elementAt(i));
                retVect.addElement(tab);
            }
            return retVect;
        }
    }

    /**
     * Wraps a Bean for display: toString returns a settable label that defaults to the table name,
     * and a marker string and an arbitrary inner object can be attached. Equality depends on the
     * bean alone.
     */
    public static class DisplayableObject {

        FileSubscriberAssociation.Bean bean = null;
        String displayableName = theClass;
        String indexMarker = null;
        Object innerObject = null;

        public DisplayableObject(Bean bean) {
            this.bean = bean;
        }

        public Bean getBean() {
            return bean;
        }

        public void setDisplayableName(String name) {
            displayableName = name;
        }

        /**
         * Returns the label rather than the bean's data, so display components that call toString
         * show the label.
         */
        public String toString() {
            return displayableName;
        }

        public void setMarker(String mark) {
            indexMarker = mark;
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

        /**
         * Tests the equality of two DisplayableObjects by their beans.
         */
        public boolean equals(Object aThat) {
            // Two wrappers are equal when their beans are equal by Bean.equals, whatever their
            // labels, markers or inner objects.
            if (this == aThat) {
                return true;
            }
            if (!(aThat instanceof DisplayableObject)) {
                return false;
            }
            DisplayableObject that = (DisplayableObject) aThat;
            return (EqualsUtil.areEqual(this.bean, that.bean))
                    ;
        }

        /**
         * Obligatory hashCode method for the DisplayableObject
         */
        public int hashCode() {
            // Hashes only the bean, consistent with equals.
            int result = 23;
            result = HashCodeUtil.hash(result, this.bean);
            return result;
        }
    }
}
