/*
 * Holds one data model as a bean. The model has two extension strings, optional nested error,
 * message and session beans, and four lists of association, file and user beans. Each Bean can be
 * filled from a value map, an XMLData tree or an XML file, and can be written back out as a value
 * map or an XMLData tree. Each setter records its own name in modifiedFields. The three merge
 * methods use those records, or null checks, to copy another Bean's state into this one. The XML
 * paths parse and emit with the same element names.
 */
package com.ralviza.videoshare.vserver.datalayer;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Mapable;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DataModel
{
    /**
     * Default display name given to every new DisplayableObject until setDisplayableName replaces
     * it.
     */
    final static String theClass = "DATA_MODEL";

    /**
     * The four arrays are parallel: entry i of each describes the same scalar field, so they must
     * be kept the same length and in the same order. MS_FIELDS supplies the keys used in the value
     * map and in the getters and setters maps.
     */
    final static String[] MS_FIELDS =  new String[] {"VIDEO_EXTENSIONS", "THUMBNAIL_EXTENSIONS"};
    final static String[] MS_TYPES =  new String[] {"java.lang.String", "java.lang.String"};
    final static String[] MS_GETTERS =  new String[] {"getVideoExtensions", "getThumbnailExtensions"};
    final static String[] MS_SETTERS =  new String[] {"setVideoExtensions", "setThumbnailExtensions"};

    /**
     * Cache for the String class object. It is filled lazily through classForName the first time
     * any reflective lookup or XML conversion needs it, and then reused.
     */
    static java.lang.Class stringClass;

    /**
     * Bean is the mutable state of the model. The static block builds reflection tables for its
     * two string fields. Every setter and add method records a setter name in modifiedFields, and
     * remove methods record one only when the list actually shrinks. The constructors clear that
     * set, so a freshly built Bean reports itself as unmodified.
     */
    public static class Bean implements Serializable, Updatable, Mapable, Xmlable
    {
        /**
         * Used as the source name in log calls from the static block and from the instance
         * methods.
         */
        public static final String thisClass = "DataModel.Bean";

        /**
         * Maps each MS_FIELDS key to the reflective no-argument getter for that field; init(Map)
         * reads the getter's return type from here to decide how to convert an incoming value.
         */
        static final HashMap getters = new HashMap();

        /**
         * Maps each MS_FIELDS key to the reflective one-String-argument setter, so init(Map) can
         * assign values by key without naming the field.
         */
        static final HashMap setters = new HashMap();

        /**
         * Holds setter method names such as "setVideoExtensions", not MS_FIELDS keys. It is per
         * instance, and updateModified reads the source bean's set directly to choose which fields
         * to copy.
         */
        HashSet modifiedFields = new HashSet();

        String videoExtensions;
        String thumbnailExtensions;
        Error.Bean Error;
        Message.Bean Message;
        Session.Bean sess;
        /**
         * Raw lists. The casts elsewhere require that userAssocs hold UserAssociation.Bean items,
         * the two file lists hold File.Bean items and rememberedUsers hold User.Bean items; any
         * other element type fails with ClassCastException when serialized or merged.
         */
        java.util.List userAssocs;
        java.util.List uploadingFiles;
        java.util.List downloadingFiles;
        java.util.List rememberedUsers;

        /**
         * Runs once when Bean is first loaded, before any instance method can use the getters or
         * setters maps.
         */
        static
        {
            try
            {
                // This local Class variable hides the static String of the same name only inside
                // the try block. The catch block below therefore logs with the String constant.
                Class thisClass = new Bean().getClass();
                for(int i = 0; i < MS_FIELDS.length; i++)
                {
                    // Getter lookup is driven by the parallel arrays, so the key at index i is
                    // bound to the method named at index i of MS_GETTERS.
                    getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]       , new Class[] {}));
                }

                // The setters are registered by hand with a String parameter type. getMethod needs
                // the exact parameter types, so stringClass is resolved here on first use if it is
                // still null.
                setters.put( "VIDEO_EXTENSIONS", thisClass.getMethod("setVideoExtensions", new Class[] {stringClass == null ? stringClass = classForName( "java.lang.String") : stringClass}));
                setters.put( "THUMBNAIL_EXTENSIONS", thisClass.getMethod("setThumbnailExtensions", new Class[] {stringClass == null ? stringClass = classForName( "java.lang.String") : stringClass}));
            }
            catch(Exception e)
            {
                // Any lookup failure is logged and not rethrown. The maps then keep only the
                // entries added before the failure, and init(Map) and getValueHash log an error
                // for each key that is missing.
                Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
            }
        }

        /**
        * Constructor 1
        */
        public Bean ()
        {
            // Every field starts null, including the four lists. The add...Content methods need a
            // list to be set first, because they call add on the field directly.
            videoExtensions = null;
            thumbnailExtensions = null;
            Error = null;
            Message = null;
            sess = null;
            userAssocs = null;
            uploadingFiles = null;
            downloadingFiles = null;
            rememberedUsers = null;
        }

        /**
        * Constructor 2
        */
        public Bean (String _videoExtensions, String _thumbnailExtensions, Error.Bean _Error, Message.Bean _Message, Session.Bean _sess, List _userAssocs, List _uploadingFiles, List _downloadingFiles, List _rememberedUsers, Object dummy)
        {
            // Stores each argument as given, so the caller's list objects become this bean's
            // lists. Fields are assigned directly rather than through setters, so modifiedFields
            // stays empty. The final dummy argument is not stored.
            videoExtensions = _videoExtensions;
            thumbnailExtensions = _thumbnailExtensions;
            Error = _Error;
            Message = _Message;
            sess = _sess;
            userAssocs = _userAssocs;
            uploadingFiles = _uploadingFiles;
            downloadingFiles = _downloadingFiles;
            rememberedUsers = _rememberedUsers;
        }

        /**
        * XML Data Format in DataModel format.
        */
        public static XMLData getXMLDataFormat()
        {
            // Builds an empty template tree with the same element layout that toXmlData writes and
            // init(XMLData) reads: scalar values get empty CDATA, and each nested or list type
            // contributes its own format subtree.
            XMLData retData = new XMLData("data", "");
            XMLData curr_xmlData = null;
            curr_xmlData = retData.getFirstXMLChild("file_extensions");
            if (curr_xmlData == null) curr_xmlData = retData.add("file_extensions", "");
            curr_xmlData.add("video_extensions", XMLData.getCData(""));
            // The lookup finds the file_extensions element created just above, so both extension
            // entries end up under one shared element instead of two siblings.
            curr_xmlData = retData.getFirstXMLChild("file_extensions");
            if (curr_xmlData == null) curr_xmlData = retData.add("file_extensions", "");
            curr_xmlData.add("thumbnail_extensions", XMLData.getCData(""));
            curr_xmlData = retData;
            // Session and user-association templates sit directly under the root, while file and
            // user templates go inside their wrapper elements. No error or message template is
            // added, although toXmlData can emit those elements.
            curr_xmlData.add(Session.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData.add(UserAssociation.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData = curr_xmlData.getFirstXMLChild("uploading");
            if (curr_xmlData == null) curr_xmlData = retData.add("uploading", "");
            curr_xmlData.add(File.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData = curr_xmlData.getFirstXMLChild("downloading");
            if (curr_xmlData == null) curr_xmlData = retData.add("downloading", "");
            curr_xmlData.add(File.Bean.getXMLDataFormat());
            curr_xmlData = retData;
            curr_xmlData = curr_xmlData.getFirstXMLChild("remembered_users");
            if (curr_xmlData == null) curr_xmlData = retData.add("remembered_users", "");
            curr_xmlData.add(User.Bean.getXMLDataFormat());

            return retData;
        }

        /**
        * The ValueHash constructor
        */
        public Bean (Map _valueHash)
        {
            // After init runs the setters, the records they leave are cleared, so isModified() is
            // false on a bean built from a map.
            init(_valueHash);
            modifiedFields.clear();
        }

        /**
        * init function taking a ValueHash.
        */
        public void init(Map _valueHash)
        {
            final String thisMethod = "init";
            // Only the two string fields are read from the map. Error, message, session and the
            // lists are never filled by this path, and keys missing or mapped to null leave the
            // field as it was.
            for (int i = 0; i < MS_FIELDS.length; i++)
            {
                try
                {
                    java.lang.reflect.Method getter = (java.lang.reflect.Method) getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    Object obj = _valueHash.get(MS_FIELDS[i]);
                    if (obj != null)
                    {
                        // A value whose class matches the getter's return type exactly is passed
                        // to the setter unchanged. A String value of another target type would be
                        // converted through Converter.fromString. A value of any other class, for
                        // example an Integer under "VIDEO_EXTENSIONS", matches neither branch and
                        // is skipped silently.
                        if(paramClass.equals(obj.getClass()))
                        {
                            ((java.lang.reflect.Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] {obj});
                        }
                        else if("".getClass().equals(obj.getClass()))
                        {
                            ((java.lang.reflect.Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] {Converter.fromString((String)obj, paramClass)});
                        }
                    }
                }
                catch(Exception e)
                {
                    // Failures are caught per field, so a bad value for one key does not stop the
                    // other key from being applied.
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }

        }

        /**
        * The XMLData constructor
        */
        public Bean (XMLData xmlData) throws Exception
        {
            // Parsing happens through the setters, and their records are then cleared, so the new
            // bean is unmodified. Exceptions from nested bean constructors propagate to the
            // caller.
            init(xmlData);
            modifiedFields.clear();
        }

        /**
        * init function taking a XMLData.
        */
        public void init(XMLData xmlData) throws Exception
        {
            XMLData curXmlData = null;
            curXmlData = xmlData;
            // Each scalar is read only when both the file_extensions wrapper and its child element
            // exist. A missing element leaves the field unchanged, which for a new bean means
            // null.
            curXmlData = xmlData.getFirstXMLChild("file_extensions");
            if (curXmlData != null)
            {
                if (curXmlData.getFirstXMLChild("video_extensions") != null)
                {
                    // The element text is passed through Converter.fromString with String as the
                    // target type, then cast back to String for the setter.
                    setVideoExtensions((String)Converter.fromString((String)curXmlData.getFirstXMLChild("video_extensions").getValue(), stringClass == null ? stringClass = classForName( "java.lang.String") : stringClass));
                }
            }
            curXmlData = xmlData;
            curXmlData = xmlData.getFirstXMLChild("file_extensions");
            if (curXmlData != null)
            {
                if (curXmlData.getFirstXMLChild("thumbnail_extensions") != null)
                {
                    setThumbnailExtensions((String)Converter.fromString((String)curXmlData.getFirstXMLChild("thumbnail_extensions").getValue(), stringClass == null ? stringClass = classForName( "java.lang.String") : stringClass));
                }
            }
            // Error, message and session are built only from direct children of the root with
            // those names. Only the first matching child is used, and each nested constructor
            // parses its own subtree.
            curXmlData = xmlData;
            if (curXmlData != null)
            {
                if (curXmlData.getFirstXMLChild("error") != null)
                {
                    setError(new Error.Bean(curXmlData.getFirstXMLChild("error")));
                }
            }
            curXmlData = xmlData;
            if (curXmlData != null)
            {
                if (curXmlData.getFirstXMLChild("message") != null)
                {
                    setMessage(new Message.Bean(curXmlData.getFirstXMLChild("message")));
                }
            }
            curXmlData = xmlData;
            if (curXmlData != null)
            {
                if (curXmlData.getFirstXMLChild("session") != null)
                {
                    setSession(new Session.Bean(curXmlData.getFirstXMLChild("session")));
                }
            }
            curXmlData = xmlData;
            if (curXmlData != null)
            {
                // Association elements are read directly under the root, not from a wrapper. The
                // list is replaced only when at least one element exists, so zero elements leave
                // the field null on a new bean rather than an empty list.
                if (curXmlData.getXMLChildren("user_association").size() > 0)
                {
                    List list = curXmlData.getXMLChildren("user_association");
                    List list0 = new ArrayList(list.size());
                    for ( int i = 0; i < list.size(); i++ )
                    {
                        XMLData xml = (XMLData) list.get(i);
                        list0.add(new UserAssociation.Bean(xml));
                    }
                    setUserAssociationList(list0);
                }
            }
            curXmlData = xmlData;
            // Files are read from "file" children of the uploading wrapper, in document order,
            // into a list sized to the element count.
            curXmlData = xmlData.getFirstXMLChild("uploading");
            if (curXmlData != null)
            {
                if (curXmlData.getXMLChildren("file").size() > 0)
                {
                    List list = curXmlData.getXMLChildren("file");
                    List list0 = new ArrayList(list.size());
                    for ( int i = 0; i < list.size(); i++ )
                    {
                        XMLData xml = (XMLData) list.get(i);
                        list0.add(new File.Bean(xml));
                    }
                    setUploadingFileList(list0);
                }
            }
            curXmlData = xmlData;
            // The same "file" element name is used under the downloading wrapper, so only the
            // parent element decides which list an entry joins.
            curXmlData = xmlData.getFirstXMLChild("downloading");
            if (curXmlData != null)
            {
                if (curXmlData.getXMLChildren("file").size() > 0)
                {
                    List list = curXmlData.getXMLChildren("file");
                    List list0 = new ArrayList(list.size());
                    for ( int i = 0; i < list.size(); i++ )
                    {
                        XMLData xml = (XMLData) list.get(i);
                        list0.add(new File.Bean(xml));
                    }
                    setDownloadingFileList(list0);
                }
            }
            curXmlData = xmlData;
            curXmlData = xmlData.getFirstXMLChild("remembered_users");
            if (curXmlData != null)
            {
                // An empty remembered_users wrapper leaves rememberedUsers untouched. A bean
                // written by toXmlData with an empty list therefore reads back with null in that
                // field.
                if (curXmlData.getXMLChildren("user").size() > 0)
                {
                    List list = curXmlData.getXMLChildren("user");
                    List list0 = new ArrayList(list.size());
                    for ( int i = 0; i < list.size(); i++ )
                    {
                        XMLData xml = (XMLData) list.get(i);
                        list0.add(new User.Bean(xml));
                    }
                    setRememberedUsers(list0);
                }
            }
        }

        public Bean (java.io.File xmlFile) throws Exception
        {
            // Uses the fully qualified java.io.File because File in this package refers to the
            // bean type of the file lists. Parse errors from XMLGenerator propagate as exceptions.
            this(new XMLGenerator(xmlFile).getXMLData());
        }

        public boolean isModified()
        {
            // True when any setter, add, or size-changing remove has run since construction.
            // Nothing in this class clears the set afterwards.
            return modifiedFields.size() > 0;
        }

        public boolean isModified(String setter)
        {
            // The argument must be a setter name such as "setSession" or "setUploadingFileList";
            // an MS_FIELDS key such as "VIDEO_EXTENSIONS" never matches.
            return modifiedFields.contains(setter);
        }

        /**
        * gets the ValueHash.
        */
        public Map getValueHash()
        {
            // Builds a fresh map on each call. The two string fields are looked up reflectively
            // and added only when non-null; a getter failure is logged and that key is left out.
            final String thisMethod = "getValueHash";
            HashMap retObj = new HashMap();
            for(int i = 0; i < MS_FIELDS.length; i++)
            {
                try
                {
                    Object value = ((java.lang.reflect.Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[] {});
                    if (value != null) retObj.put(MS_FIELDS[i], value);
                }
                catch(Exception e)
                {
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }

            // These seven keys are always present, even with null values. The lists and nested
            // beans are stored by reference, so changes made through the map reach this bean.
            // These keys are not read back by init(Map).
            retObj.put("ERROR", getError());
            retObj.put("MESSAGE", getMessage());
            retObj.put("SESSION", getSession());
            retObj.put("USER_ASSOCIATION", getUserAssociationList());
            retObj.put("UPLOADING_FILES", getUploadingFileList());
            retObj.put("DOWNLOADING_FILES", getDownloadingFileList());
            retObj.put("REMEMBERED_USERS", getRememberedUsers());
            return retObj;
        }

        /**
        * gets the XMLData
        */
        public XMLData toXmlData()
        {
            // Produces a new tree rooted at "data". Serialization goes through the getters, so the
            // output matches what callers see through the public accessors.
            XMLData retData = new XMLData("data", "");
            XMLData curXmlData = null;
            curXmlData = retData;
            curXmlData = retData.getFirstXMLChild("file_extensions");
            if (curXmlData == null) curXmlData = retData.add("file_extensions", "");
            // Null scalars are left out, but the file_extensions wrapper itself is always created,
            // even when both values are null.
            if(getVideoExtensions()!= null)
            {
                String getterValue = getVideoExtensions().toString();
                curXmlData.add("video_extensions", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            curXmlData = retData.getFirstXMLChild("file_extensions");
            if (curXmlData == null) curXmlData = retData.add("file_extensions", "");
            if(getThumbnailExtensions()!= null)
            {
                String getterValue = getThumbnailExtensions().toString();
                curXmlData.add("thumbnail_extensions", XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            // Error, message and session elements appear only when the bean holds one, and each
            // nested bean serializes its own subtree.
            if (getError() != null)
            {
                curXmlData.add(getError().toXmlData());
            }
            curXmlData = retData;
            if (getMessage() != null)
            {
                curXmlData.add(getMessage().toXmlData());
            }
            curXmlData = retData;
            if (getSession() != null)
            {
                curXmlData.add(getSession().toXmlData());
            }
            curXmlData = retData;
            // Each association is added directly under the root with no wrapper, which matches
            // where init(XMLData) looks for them.
            if (getUserAssociationList() != null)
            {
                if(getUserAssociationList() != null)
                {
                    if(getUserAssociationList().size() > 0)
                    {
                        for ( int i = 0; i < getUserAssociationList().size(); i++ )
                        {
                            UserAssociation.Bean tmp = (UserAssociation.Bean) getUserAssociationList().get( i );
                            curXmlData.add(tmp.toXmlData());
                        }
                    }
                }
            }
            curXmlData = retData;
            // The uploading, downloading and remembered_users wrappers are always emitted. They
            // are left empty when a list is null or has no items, so the two cases cannot be told
            // apart once serialized.
            curXmlData = retData.getFirstXMLChild("uploading");
            if (curXmlData == null) curXmlData = retData.add("uploading", "");
            if (getUploadingFileList() != null)
            {
                if(getUploadingFileList() != null)
                {
                    if(getUploadingFileList().size() > 0)
                    {
                        for ( int i = 0; i < getUploadingFileList().size(); i++ )
                        {
                            File.Bean tmp = (File.Bean) getUploadingFileList().get( i );
                            curXmlData.add(tmp.toXmlData());
                        }
                    }
                }
            }
            curXmlData = retData;
            curXmlData = retData.getFirstXMLChild("downloading");
            if (curXmlData == null) curXmlData = retData.add("downloading", "");
            if (getDownloadingFileList() != null)
            {
                if(getDownloadingFileList() != null)
                {
                    if(getDownloadingFileList().size() > 0)
                    {
                        for ( int i = 0; i < getDownloadingFileList().size(); i++ )
                        {
                            File.Bean tmp = (File.Bean) getDownloadingFileList().get( i );
                            curXmlData.add(tmp.toXmlData());
                        }
                    }
                }
            }
            curXmlData = retData;
            curXmlData = retData.getFirstXMLChild("remembered_users");
            if (curXmlData == null) curXmlData = retData.add("remembered_users", "");
            if (getRememberedUsers() != null)
            {
                if(getRememberedUsers() != null)
                {
                    if(getRememberedUsers().size() > 0)
                    {
                        for ( int i = 0; i < getRememberedUsers().size(); i++ )
                        {
                            User.Bean tmp = (User.Bean) getRememberedUsers().get( i );
                            curXmlData.add(tmp.toXmlData());
                        }
                    }
                }
            }

            return retData;
        }

        /**
         * Text form is the map from getValueHash, so it shows the string fields only when they are
         * non-null, plus all seven object keys.
         */
        public String toString()
        {
            return getValueHash().toString();
        }

        /**
        * Databean file extensions
        */
        public String getVideoExtensions()
        {
            return videoExtensions;
        }

        /**
        * Databean file extensions
        */
        public String getThumbnailExtensions()
        {
            return thumbnailExtensions;
        }

        /**
        * Databean file extensions
        */
        public void setVideoExtensions(String _videoExtensions)
        {
            videoExtensions = _videoExtensions;
            // Records the setter name even when the new value equals the old one, so any call
            // makes isModified("setVideoExtensions") true.
            modifiedFields.add("setVideoExtensions");
        }

        /**
        * Databean file extensions
        */
        public void setThumbnailExtensions(String _thumbnailExtensions)
        {
            thumbnailExtensions = _thumbnailExtensions;
            modifiedFields.add("setThumbnailExtensions");
        }

        public Error.Bean getError()
        {
            return Error;
        }

        public Message.Bean getMessage()
        {
            return Message;
        }

        public Session.Bean getSession()
        {
            return sess;
        }

        public List getUserAssociationList()
        {
            return userAssocs;
        }

        public List getUploadingFileList()
        {
            return uploadingFiles;
        }

        public List getDownloadingFileList()
        {
            return downloadingFiles;
        }

        public List getRememberedUsers()
        {
            return rememberedUsers;
        }

        public void setError(Error.Bean _Error)
        {
            Error = _Error;
            modifiedFields.add("setError");
        }

        public void setMessage(Message.Bean _Message)
        {
            Message = _Message;
            modifiedFields.add("setMessage");
        }

        public void setSession(Session.Bean _sess)
        {
            sess = _sess;
            modifiedFields.add("setSession");
        }

        public void setUserAssociationList(List _userAssocs)
        {
            userAssocs = _userAssocs;
            modifiedFields.add("setUserAssociationList");
        }

        /**
         * Requires userAssocs to be non-null; it appends to the existing list object and always
         * records the list setter name. The same rule holds for the other three add methods.
         */
        public void addUserassocsContent(UserAssociation.Bean _obj)
        {
            userAssocs.add(_obj);
            modifiedFields.add("setUserAssociationList");
        }

        public void removeUserassocsContent(UserAssociation.Bean _obj)
        {
            if(userAssocs != null)
            {
                // Removal uses the element's equals, removes at most one match, and records the
                // change only when the size dropped. A null list is ignored.
                int size = userAssocs.size();
                userAssocs.remove(_obj);
                if(userAssocs.size() != size) modifiedFields.add("setUserAssociationList");
            }
        }

        public void setUploadingFileList(List _uploadingFiles)
        {
            uploadingFiles = _uploadingFiles;
            modifiedFields.add("setUploadingFileList");
        }

        public void addUploadingfilesContent(File.Bean _obj)
        {
            uploadingFiles.add(_obj);
            modifiedFields.add("setUploadingFileList");
        }

        public void removeUploadingfilesContent(File.Bean _obj)
        {
            if(uploadingFiles != null)
            {
                int size = uploadingFiles.size();
                uploadingFiles.remove(_obj);
                if(uploadingFiles.size() != size) modifiedFields.add("setUploadingFileList");
            }
        }

        public void setDownloadingFileList(List _downloadingFiles)
        {
            downloadingFiles = _downloadingFiles;
            modifiedFields.add("setDownloadingFileList");
        }

        public void addDownloadingfilesContent(File.Bean _obj)
        {
            downloadingFiles.add(_obj);
            modifiedFields.add("setDownloadingFileList");
        }

        public void removeDownloadingfilesContent(File.Bean _obj)
        {
            if(downloadingFiles != null)
            {
                int size = downloadingFiles.size();
                downloadingFiles.remove(_obj);
                if(downloadingFiles.size() != size) modifiedFields.add("setDownloadingFileList");
            }
        }

        public void setRememberedUsers(List _rememberedUsers)
        {
            rememberedUsers = _rememberedUsers;
            modifiedFields.add("setRememberedUsers");
        }

        public void addRememberedusersContent(User.Bean _obj)
        {
            rememberedUsers.add(_obj);
            modifiedFields.add("setRememberedUsers");
        }

        public void removeRememberedusersContent(User.Bean _obj)
        {
            if(rememberedUsers != null)
            {
                int size = rememberedUsers.size();
                rememberedUsers.remove(_obj);
                if(rememberedUsers.size() != size) modifiedFields.add("setRememberedUsers");
            }
        }

        public void update(Updatable _obj)
        {
            // Full overwrite from another Bean. The argument must be a Bean or the cast throws
            // ClassCastException. Scalars are copied outright, nested beans are merged in place
            // when both sides have one, and each list is reconciled item by item so matching items
            // keep their identity in this bean.
            Bean _bean = (Bean)_obj;

            // Both strings are copied even when the source holds null, so update can clear them.
            setVideoExtensions(_bean.getVideoExtensions());
            setThumbnailExtensions(_bean.getThumbnailExtensions());
            // When both sides hold an error, the existing object is updated in place, which keeps
            // references others hold to it valid. Otherwise the source's object, or null, is taken
            // by reference. Message and session follow the same rule.
            if(_bean.getError() != null && getError() != null)
            {
                Updatable currentError =  Error;
                currentError.update(_bean.getError());
            }
            else
            {
                setError(_bean.getError());
            }
            if(_bean.getMessage() != null && getMessage() != null)
            {
                Updatable currentMessage =  Message;
                currentMessage.update(_bean.getMessage());
            }
            else
            {
                setMessage(_bean.getMessage());
            }
            if(_bean.getSession() != null && getSession() != null)
            {
                Updatable currentSession =  sess;
                currentSession.update(_bean.getSession());
            }
            else
            {
                setSession(_bean.getSession());
            }
            // Reconciles the association lists in three steps: items of this list found in the
            // source by equals are updated from the source item, items not found are removed, then
            // source items still missing here are appended. If either list is null, the source
            // list object itself is taken.
            List fromList = _bean.getUserAssociationList();
            List toList = getUserAssociationList();
            if(toList != null && fromList != null)
            {
               for (int i = 0; i < toList.size(); i++)
               {
                   Updatable toItem = (Updatable)toList.get(i);
                   if(fromList.contains(toItem))
                   {
                       int index = fromList.indexOf(toItem);
                       Updatable matchingItem = (Updatable)fromList.get(index);
                       toItem.update(matchingItem);
                   }
                   else
                   {
                       // toList is the same object as userAssocs, so removal shifts later items
                       // down one place; the i-- makes the loop look at the same index again.
                       // Example: this list [A,B], source [B2,C] with B2 equal to B: A is removed,
                       // B moves to index 0 and is updated from B2, then C is appended, giving
                       // [B,C].
                       removeUserassocsContent((UserAssociation.Bean)toItem);
                       i--;
                   }
               }
               for (int i = 0; i < fromList.size(); i++)
               {
                   Updatable fromItem = (Updatable)fromList.get(i);
                   // toList grows as items are appended, so a source holding two equal items adds
                   // only the first. Appended items are the source's objects, now shared by both
                   // beans.
                   if(!toList.contains(fromItem)) addUserassocsContent((UserAssociation.Bean)fromItem);
               }
            }
            else setUserAssociationList(fromList);
            // Sets the list to itself only to record "setUserAssociationList" in modifiedFields,
            // so the list counts as modified after every update. After the null branch above, both
            // beans share one list object and later add or remove calls affect both.
            setUserAssociationList(getUserAssociationList());
            // Same three-step reconciliation for the uploading files, using File.Bean casts and
            // the uploading add and remove methods.
            List fromList0 = _bean.getUploadingFileList();
            List toList0 = getUploadingFileList();
            if(toList0 != null && fromList0 != null)
            {
               for (int i = 0; i < toList0.size(); i++)
               {
                   Updatable toItem = (Updatable)toList0.get(i);
                   if(fromList0.contains(toItem))
                   {
                       int index = fromList0.indexOf(toItem);
                       Updatable matchingItem = (Updatable)fromList0.get(index);
                       toItem.update(matchingItem);
                   }
                   else
                   {
                       removeUploadingfilesContent((File.Bean)toItem);
                       i--;
                   }
               }
               for (int i = 0; i < fromList0.size(); i++)
               {
                   Updatable fromItem = (Updatable)fromList0.get(i);
                   if(!toList0.contains(fromItem)) addUploadingfilesContent((File.Bean)fromItem);
               }
            }
            else setUploadingFileList(fromList0);
            setUploadingFileList(getUploadingFileList());
            // Same reconciliation for the downloading files. Its removals and appends go through
            // the downloading list methods, so this step does not touch the uploading list.
            List fromList1 = _bean.getDownloadingFileList();
            List toList1 = getDownloadingFileList();
            if(toList1 != null && fromList1 != null)
            {
               for (int i = 0; i < toList1.size(); i++)
               {
                   Updatable toItem = (Updatable)toList1.get(i);
                   if(fromList1.contains(toItem))
                   {
                       int index = fromList1.indexOf(toItem);
                       Updatable matchingItem = (Updatable)fromList1.get(index);
                       toItem.update(matchingItem);
                   }
                   else
                   {
                       removeDownloadingfilesContent((File.Bean)toItem);
                       i--;
                   }
               }
               for (int i = 0; i < fromList1.size(); i++)
               {
                   Updatable fromItem = (Updatable)fromList1.get(i);
                   if(!toList1.contains(fromItem)) addDownloadingfilesContent((File.Bean)fromItem);
               }
            }
            else setDownloadingFileList(fromList1);
            setDownloadingFileList(getDownloadingFileList());
            // Same reconciliation for remembered users, with User.Bean items.
            List fromList2 = _bean.getRememberedUsers();
            List toList2 = getRememberedUsers();
            if(toList2 != null && fromList2 != null)
            {
               for (int i = 0; i < toList2.size(); i++)
               {
                   Updatable toItem = (Updatable)toList2.get(i);
                   if(fromList2.contains(toItem))
                   {
                       int index = fromList2.indexOf(toItem);
                       Updatable matchingItem = (Updatable)fromList2.get(index);
                       toItem.update(matchingItem);
                   }
                   else
                   {
                       removeRememberedusersContent((User.Bean)toItem);
                       i--;
                   }
               }
               for (int i = 0; i < fromList2.size(); i++)
               {
                   Updatable fromItem = (Updatable)fromList2.get(i);
                   if(!toList2.contains(fromItem)) addRememberedusersContent((User.Bean)fromItem);
               }
            }
            else setRememberedUsers(fromList2);
            setRememberedUsers(getRememberedUsers());

        }

        public void updateModified(Updatable _obj)
        {
            // Copies only fields whose setter name is recorded in the source bean's
            // modifiedFields. Changes to the source list made directly on the list object leave no
            // record and are not copied. Nested beans and matched list items recurse through
            // updateModified, so only their own recorded changes are applied.
            Bean _bean = (Bean)_obj;
            if(_bean.modifiedFields.contains("setVideoExtensions"))
            {
                setVideoExtensions(_bean.getVideoExtensions());
            }
            if(_bean.modifiedFields.contains("setThumbnailExtensions"))
            {
                setThumbnailExtensions(_bean.getThumbnailExtensions());
            }
            // This applies the change to the existing nested bean; where either side has none,
            // the source's bean is taken as is.
            if(_bean.modifiedFields.contains("setError"))
            {
                Updatable currentError =  Error;
                if(currentError != null && _bean.getError() != null)
                    currentError.updateModified(_bean.getError());
                else
                    setError(_bean.getError());
            }
            if(_bean.modifiedFields.contains("setMessage"))
            {
                Updatable currentMessage =  Message;
                if(currentMessage != null && _bean.getMessage() != null)
                    currentMessage.updateModified(_bean.getMessage());
                else
                    setMessage(_bean.getMessage());
            }
            // The same rule applies to the session.
            if(_bean.modifiedFields.contains("setSession"))
            {
                Updatable currentSession =  sess;
                if(currentSession != null && _bean.getSession() != null)
                    currentSession.updateModified(_bean.getSession());
                else
                    setSession(_bean.getSession());
            }
            // The association list is reconciled only when the source recorded a list change.
            // Matched items receive updateModified instead of update, but unmatched items are
            // still removed and missing ones appended.
            if(_bean.modifiedFields.contains("setUserAssociationList"))
            {
                List fromList = _bean.getUserAssociationList();
                List toList = getUserAssociationList();
                if(toList != null && fromList != null)
                {
                   for (int i = 0; i < toList.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList.get(i);
                       if(fromList.contains(toItem))
                       {
                           int index = fromList.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList.get(index);
                           // The recursive call passes only the matched source item's recorded
                           // changes into the existing item, leaving its other fields as they
                           // were.
                           toItem.updateModified(matchingItem);
                       }
                       else
                       {
                           removeUserassocsContent((UserAssociation.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList.get(i);
                       if(!toList.contains(fromItem)) addUserassocsContent((UserAssociation.Bean)fromItem);
                   }
                }
                else setUserAssociationList(fromList);
                setUserAssociationList(getUserAssociationList());
            }
            if(_bean.modifiedFields.contains("setUploadingFileList"))
            {
                List fromList0 = _bean.getUploadingFileList();
                List toList0 = getUploadingFileList();
                if(toList0 != null && fromList0 != null)
                {
                   for (int i = 0; i < toList0.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList0.get(i);
                       if(fromList0.contains(toItem))
                       {
                           int index = fromList0.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList0.get(index);
                           toItem.updateModified(matchingItem);
                       }
                       else
                       {
                           removeUploadingfilesContent((File.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList0.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList0.get(i);
                       if(!toList0.contains(fromItem)) addUploadingfilesContent((File.Bean)fromItem);
                   }
                }
                else setUploadingFileList(fromList0);
                setUploadingFileList(getUploadingFileList());
            }
            if(_bean.modifiedFields.contains("setDownloadingFileList"))
            {
                List fromList1 = _bean.getDownloadingFileList();
                List toList1 = getDownloadingFileList();
                if(toList1 != null && fromList1 != null)
                {
                   for (int i = 0; i < toList1.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList1.get(i);
                       if(fromList1.contains(toItem))
                       {
                           int index = fromList1.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList1.get(index);
                           toItem.updateModified(matchingItem);
                       }
                       else
                       {
                           removeDownloadingfilesContent((File.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList1.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList1.get(i);
                       if(!toList1.contains(fromItem)) addDownloadingfilesContent((File.Bean)fromItem);
                   }
                }
                else setDownloadingFileList(fromList1);
                setDownloadingFileList(getDownloadingFileList());
            }
            if(_bean.modifiedFields.contains("setRememberedUsers"))
            {
                List fromList2 = _bean.getRememberedUsers();
                List toList2 = getRememberedUsers();
                if(toList2 != null && fromList2 != null)
                {
                   for (int i = 0; i < toList2.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList2.get(i);
                       if(fromList2.contains(toItem))
                       {
                           int index = fromList2.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList2.get(index);
                           toItem.updateModified(matchingItem);
                       }
                       else
                       {
                           removeRememberedusersContent((User.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList2.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList2.get(i);
                       if(!toList2.contains(fromItem)) addRememberedusersContent((User.Bean)fromItem);
                   }
                }
                else setRememberedUsers(fromList2);
                setRememberedUsers(getRememberedUsers());
            }

        }

        public void updateExisting(Updatable _obj)
        {
            // Merge that ignores nulls in the source. Every non-null field is applied, and every
            // null field leaves this bean's value in place, so updateExisting never clears
            // anything.
            Bean _bean = (Bean)_obj;

            if(_bean.getVideoExtensions() != null)
            {
                setVideoExtensions(_bean.getVideoExtensions());
            }
            if(_bean.getThumbnailExtensions() != null)
            {
                setThumbnailExtensions(_bean.getThumbnailExtensions());
            }
            if(_bean.getError() != null)
            {
                // When this bean has no error yet, the source's object is assigned to the field
                // directly rather than through setError, so no setter name is recorded for it. The
                // message and session branches behave the same way.
                if(Error != null)
                {
                    Updatable currentError =  Error;
                    currentError.updateExisting(_bean.getError());
                }
                else Error = _bean.getError();
            }
            if(_bean.getMessage() != null)
            {
                if(Message != null)
                {
                    Updatable currentMessage =  Message;
                    currentMessage.updateExisting(_bean.getMessage());
                }
                else Message = _bean.getMessage();
            }
            if(_bean.getSession() != null)
            {
                if(sess != null)
                {
                    Updatable currentSession =  sess;
                    currentSession.updateExisting(_bean.getSession());
                }
                else sess = _bean.getSession();
            }
            // A non-null source list is reconciled exactly as in update, including removal of
            // items here that the source lacks, so in the lists a null source is skipped while a
            // present list is applied in full.
            if(_bean.getUserAssociationList() != null)
            {
                List fromList = _bean.getUserAssociationList();
                List toList = getUserAssociationList();
                if(toList != null && fromList != null)
                {
                   for (int i = 0; i < toList.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList.get(i);
                       if(fromList.contains(toItem))
                       {
                           int index = fromList.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList.get(index);
                           // Matched items are merged with update, a full overwrite, rather than
                           // with updateExisting.
                           toItem.update(matchingItem);
                       }
                       else
                       {
                           removeUserassocsContent((UserAssociation.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList.get(i);
                       if(!toList.contains(fromItem)) addUserassocsContent((UserAssociation.Bean)fromItem);
                   }
                }
                else setUserAssociationList(fromList);
                setUserAssociationList(getUserAssociationList());
            }
            if(_bean.getUploadingFileList() != null)
            {
                List fromList0 = _bean.getUploadingFileList();
                List toList0 = getUploadingFileList();
                if(toList0 != null && fromList0 != null)
                {
                   for (int i = 0; i < toList0.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList0.get(i);
                       if(fromList0.contains(toItem))
                       {
                           int index = fromList0.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList0.get(index);
                           toItem.update(matchingItem);
                       }
                       else
                       {
                           removeUploadingfilesContent((File.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList0.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList0.get(i);
                       if(!toList0.contains(fromItem)) addUploadingfilesContent((File.Bean)fromItem);
                   }
                }
                else setUploadingFileList(fromList0);
                setUploadingFileList(getUploadingFileList());
            }
            if(_bean.getDownloadingFileList() != null)
            {
                List fromList1 = _bean.getDownloadingFileList();
                List toList1 = getDownloadingFileList();
                if(toList1 != null && fromList1 != null)
                {
                   for (int i = 0; i < toList1.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList1.get(i);
                       if(fromList1.contains(toItem))
                       {
                           int index = fromList1.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList1.get(index);
                           toItem.update(matchingItem);
                       }
                       else
                       {
                           removeDownloadingfilesContent((File.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList1.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList1.get(i);
                       if(!toList1.contains(fromItem)) addDownloadingfilesContent((File.Bean)fromItem);
                   }
                }
                else setDownloadingFileList(fromList1);
                setDownloadingFileList(getDownloadingFileList());
            }
            if(_bean.getRememberedUsers() != null)
            {
                List fromList2 = _bean.getRememberedUsers();
                List toList2 = getRememberedUsers();
                if(toList2 != null && fromList2 != null)
                {
                   for (int i = 0; i < toList2.size(); i++)
                   {
                       Updatable toItem = (Updatable)toList2.get(i);
                       if(fromList2.contains(toItem))
                       {
                           int index = fromList2.indexOf(toItem);
                           Updatable matchingItem = (Updatable)fromList2.get(index);
                           toItem.update(matchingItem);
                       }
                       else
                       {
                           removeRememberedusersContent((User.Bean)toItem);
                           i--;
                       }
                   }
                   for (int i = 0; i < fromList2.size(); i++)
                   {
                       Updatable fromItem = (Updatable)fromList2.get(i);
                       if(!toList2.contains(fromItem)) addRememberedusersContent((User.Bean)fromItem);
                   }
                }
                else setRememberedUsers(fromList2);
                setRememberedUsers(getRememberedUsers());
            }

        }

        /**
        * Compares all fields
        */
        public boolean equals( Object aThat )
        {
            // Identity is checked first as a shortcut. Any object that is not a Bean, including
            // null, is unequal.
            if ( this == aThat ) return true;
            if ( !(aThat instanceof Bean))return false;
            
            Bean that = (Bean)aThat;
            // All nine data fields take part, but modifiedFields does not, so two beans with the
            // same data are equal whatever their change records.
            return (EqualsUtil.areEqual(videoExtensions, that.videoExtensions)
                && EqualsUtil.areEqual(thumbnailExtensions, that.thumbnailExtensions)
                && EqualsUtil.areEqual(Error, that.Error)
                && EqualsUtil.areEqual(Message, that.Message)
                && EqualsUtil.areEqual(sess, that.sess)
                && EqualsUtil.areEqual(userAssocs, that.userAssocs)
                && EqualsUtil.areEqual(uploadingFiles, that.uploadingFiles)
                && EqualsUtil.areEqual(downloadingFiles, that.downloadingFiles)
                && EqualsUtil.areEqual(rememberedUsers, that.rememberedUsers)
            );
        }

        /**
        * Hashes all fields
        */
        public int hashCode( )
        {
            // Built from the same nine fields as equals, keeping the two consistent. The hash
            // changes whenever a field changes, so a Bean must not be mutated while it is a key in
            // a hash-based collection.
            int result = 23;
            result = HashCodeUtil.hash(result, videoExtensions);
            result = HashCodeUtil.hash(result, thumbnailExtensions);
            result = HashCodeUtil.hash(result, Error);
            result = HashCodeUtil.hash(result, Message);
            result = HashCodeUtil.hash(result, sess);
            result = HashCodeUtil.hash(result, userAssocs);
            result = HashCodeUtil.hash(result, uploadingFiles);
            result = HashCodeUtil.hash(result, downloadingFiles);
            result = HashCodeUtil.hash(result, rememberedUsers);
            return result;
        }

    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError. That error is unchecked,
     * so the static block, init and conditional expressions can call this inline without declaring
     * an exception.
     */
    static java.lang.Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException notFound)
        {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    /**
     * Wraps a Bean with a name, a marker and an arbitrary inner object. Only the bean takes part
     * in equality; the other three values are extra data the wrapper carries.
     */
    public static class DisplayableObject
    {
        Bean bean;
        /**
         * Starts as the shared constant "DATA_MODEL", so unrenamed wrappers all print the same
         * text.
         */
        String displayableName = theClass;
        String indexMarker;
        Object innerObject;

        public DisplayableObject(DataModel.Bean bean)
        {
            this.bean = bean;
        }

        public DataModel.Bean getBean()
        {
            return bean;
        }

        public void setDisplayableName(String name)
        {
            displayableName = name;
        }

        /**
         * Returns only the display name, not the bean's contents, unlike Bean.toString.
         */
        public String toString()
        {
            return displayableName;
        }

        public void setMarker(String mark)
        {
            indexMarker = mark;
        }

        public String getMarker()
        {
            return indexMarker;
        }

        public Object getInnerObject()
        {
            return innerObject;
        }

        public void setInnerObject(Object innerObject)
        {
            this.innerObject = innerObject;
        }

        /**
         * Two wrappers are equal when their beans are equal. Differing names, markers or inner
         * objects do not affect the result.
         */
        public boolean equals( Object aThat )
        {
            if ( this == aThat ) return true;
            if ( !(aThat instanceof DisplayableObject))return false;
            
            DisplayableObject that = (DisplayableObject)aThat;
            return (EqualsUtil.areEqual(bean, that.bean)
            );
        }

        /**
         * Hashes the bean alone, matching equals, so wrappers that are equal produce the same
         * hash.
         */
        public int hashCode( )
        {
            int result = 23;
            result = HashCodeUtil.hash(result, bean);
            return result;
        }

    }

}
