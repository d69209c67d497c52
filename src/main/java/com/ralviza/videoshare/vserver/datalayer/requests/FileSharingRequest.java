/*
 * Holds one file-sharing request as a bean: a session id, one File.Bean, three lists of User.Bean
 * (added, emailed, removed) and one list of AddressBook.Bean (added emails). The bean can be built
 * from a Map, from XMLData or from an XML file, and written back out as a Map or as XMLData. The
 * four parallel MS_ arrays drive the reflective Map path: the static block turns them into getter
 * and setter lookup tables that init(Map) and getValueHash read. Each setter records its own name
 * in modifiedFields, and update, updateModified and updateExisting use those names and field
 * values to merge one bean into another. DisplayableObject wraps a bean under a display label.
 */
package com.ralviza.videoshare.vserver.datalayer.requests;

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
import com.ralviza.videoshare.vserver.datalayer.AddressBook;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.User;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FileSharingRequest  {

    /**
     * Default label that a new DisplayableObject shows from toString until setDisplayableName
     * replaces it.
     */
    static final String theClass = "FILE_SHARING_REQUEST";
    
    /**
     * Index i in MS_FIELDS, MS_TYPES, MS_GETTERS and MS_SETTERS describes one field, so the four
     * arrays must keep the same length and order; MS_FIELDS entries are the keys used in the maps
     * read by init(Map) and written by getValueHash.
     */
    final static String[] MS_FIELDS = {"sessId",
                                       "FILE",
                                       "ADDED_USERS",
                                       "EMAIL_TO_USERS",
                                       "REMOVED_USERS",
                                       "ADDED_EMAILS"};
    final static String[] MS_TYPES  = {"java.lang.Integer",
                                       "File.Bean",
                                       "java.util.List",
                                       "java.util.List",
                                       "java.util.List",
                                       "java.util.List"};
    /**
     * Names of the Bean getters, matched by position to MS_FIELDS; the static block looks each one
     * up with getMethod, so a renamed getter breaks that field's reflective access.
     */
    final static String[] MS_GETTERS = {"getSessid",
                                        "getFile",
                                        "getAddedUserList",
                                        "getEmailToUserList",
                                        "getRemovedUserList",
                                        "getAddedEmailList"};
    /**
     * Setter names in the same field order; modifiedFields stores these exact strings, so
     * isModified(String) and updateModified expect a setter name such as "setSessid", not a key
     * such as "sessId".
     */
    final static String[] MS_SETTERS = {"setSessid",
                                        "setFile",
                                        "setAddedUserList",
                                        "setEmailToUserList",
                                        "setRemovedUserList",
                                        "setAddedEmailList"};
                                      
    
    /**
     * Carries the request's six fields and tracks which setters have been called. Maps and XMLData
     * pass values in and out through reflection and explicit per-field code, and the field values
     * can be merged from another Bean.
     */
    public static class Bean implements Serializable,
                                             Updatable,
                                             Mapable,
                                             Xmlable  {
        public static  final String  thisClass = "FileSharingRequest.Bean";
        /**
         * Shared by all instances; both maps are keyed by MS_FIELDS names and hold the
         * java.lang.reflect.Method objects that init(Map) and getValueHash invoke.
         */
        static final HashMap getters = new HashMap();
        static final HashMap setters = new HashMap();
        
        /**
         * Holds the names of setter methods called on this instance. The Map and XMLData
         * constructors clear it after init, and nothing else in this class removes entries, so it
         * grows until the bean is discarded.
         */
        HashSet modifiedFields = new HashSet();
        
        //fields with getters
        
        Integer sessid = null;
        
        /**
         * Written to XML as a nested element by File.Bean.toXmlData and read back from the first
         * "file" child.
         */
        File.Bean file = null;
        
        /**
         * Expected to hold User.Bean items only, because toXmlData and the update methods cast
         * each element to User.Bean.
         */
        List addedUsers = null;
        
        /**
         * Same item rule as addedUsers: User.Bean elements, stored under the "email_to" container
         * in XML.
         */
        List emailToUsers = null;
        
        /**
         * User.Bean elements, stored under the "removed" container in XML.
         */
        List removedUsers = null;
        
        /**
         * Unlike the other three lists, this one holds AddressBook.Bean items, and in XML they are
         * read from "user_userid_assoc" children of "added_emails".
         */
        List addedEmails = null;
        
        /**
         * Runs once when Bean is first loaded and fills the getters and setters tables before any
         * instance can use init(Map) or getValueHash.
         */
        static 
        {
        String currMethod = "FileSharingRequest.Bean";
            try
            {
                // Obtains the Class by building a throwaway instance; the no-arg constructor only
                // assigns nulls, so this has no side effect on the static maps.
                Class thisClass = (new Bean()).getClass();
                // populate getters
                for(int i = 0 ; i < MS_FIELDS.length ; i++ )
                {
                    // getMethod with no parameter types finds the public no-arg getter; a missing
                    // name throws NoSuchMethodException, which the catch below logs, leaving later
                    // fields without entries.
                    getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));
                }
                
                // Setters are looked up with an explicit parameter type, so each entry needs the
                // exact declared class; the ternary fills the shared integerClass cache on first
                // use and reuses it afterwards.
                setters.put("sessId", thisClass.getMethod("setSessid", new Class[] {FileSharingRequest.integerClass == null ? FileSharingRequest.integerClass = FileSharingRequest.classForName("java.lang.Integer"):FileSharingRequest.integerClass}));
                
                setters.put("FILE", thisClass.getMethod("setFile", new Class[] {FileSharingRequest.fileBeanClass == null ? FileSharingRequest.fileBeanClass = FileSharingRequest.classForName("com.ralviza.videoshare.vserver.datalayer.File$Bean"):FileSharingRequest.fileBeanClass}));
                
                // The same cached List class serves all four list setters, so listClass is
                // resolved at most once.
                setters.put("ADDED_USERS", thisClass.getMethod("setAddedUserList", new Class[] {FileSharingRequest.listClass == null ? FileSharingRequest.listClass = FileSharingRequest.classForName("java.util.List"):FileSharingRequest.listClass}));
                
                setters.put("EMAIL_TO_USERS", thisClass.getMethod("setEmailToUserList", new Class[] {FileSharingRequest.listClass == null ? FileSharingRequest.listClass = FileSharingRequest.classForName("java.util.List"):FileSharingRequest.listClass}));
                
                setters.put("REMOVED_USERS", thisClass.getMethod("setRemovedUserList", new Class[] {FileSharingRequest.listClass == null ? FileSharingRequest.listClass = FileSharingRequest.classForName("java.util.List"):FileSharingRequest.listClass}));
                
                setters.put("ADDED_EMAILS", thisClass.getMethod("setAddedEmailList", new Class[] {FileSharingRequest.listClass == null ? FileSharingRequest.listClass = FileSharingRequest.classForName("java.util.List"):FileSharingRequest.listClass}));
                
                
            }
            catch(Exception e)
            {
                // Only Exception is caught here; classForName throws NoClassDefFoundError, an
                // Error, so an unresolvable class escapes the block and class initialisation fails
                // instead of being logged.
                Logger.error(thisClass,  currMethod, Utilities.stringifyStackTrace(e));
            }
        }
        
        /**
         * Constructor
         * */
        public Bean()
        {
            // All fields start null and no setter runs, so a bean from this constructor reports
            // isModified() as false.
            sessid = null;
            
            file = null;
            
            addedUsers = null;
            
            emailToUsers = null;
            
            removedUsers = null;
            
            addedEmails = null;
            
        
        }
        
        /**
         * Constructor
         * @param    _sessid : Integer 
         * @param    _file : File.Bean 
         * @param    _addedUsers : List 
         * @param    _emailToUsers : List 
         * @param    _removedUsers : List 
         * @param    _addedEmails : List 
         * @param    dummy
         * */
        public Bean(Integer _sessid, File.Bean _file, List _addedUsers, List _emailToUsers, List _removedUsers, List _addedEmails, Object dummy)
        {
        
            
            // Fields are assigned directly rather than through the setters, so modifiedFields
            // stays empty; dummy is not read, and the lists are kept by reference, not copied.
            sessid = _sessid;
            
            file = _file;
            
            addedUsers = _addedUsers;
            
            emailToUsers = _emailToUsers;
            
            removedUsers = _removedUsers;
            
            addedEmails = _addedEmails;
            
        
        }
        
        /**
         * returns the XMLData format of this bean
         * @return    XMLData
         * */
        public static XMLData getXMLDataFormat()
        {
            // Builds a template rather than data: the sessId attribute holds the type name as its
            // value, and each container gets one sample element format from the item bean class.
            XMLData retData = new XMLData("file_sharing_request", "");
            XMLData curr_xmlData = null;
            
            curr_xmlData = retData;
            curr_xmlData.setAttribute("sessId", "java.lang.Integer");
            
            
            curr_xmlData = retData;
            curr_xmlData.add(File.Bean.getXMLDataFormat());
            
            
            // On a fresh retData this lookup finds nothing and the container is created; the check
            // only matters if a child with the same name was already added.
            curr_xmlData = retData.getFirstXMLChild("added");
            
            if (  curr_xmlData == null )
            {
                curr_xmlData = retData.add("added", "");
            }
            
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            
            curr_xmlData = retData.getFirstXMLChild("email_to");
            
            if (  curr_xmlData == null )
            {
                curr_xmlData = retData.add("email_to", "");
            }
            
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            
            curr_xmlData = retData.getFirstXMLChild("removed");
            
            if (  curr_xmlData == null )
            {
                curr_xmlData = retData.add("removed", "");
            }
            
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            
            curr_xmlData = retData.getFirstXMLChild("added_emails");
            
            if (  curr_xmlData == null )
            {
                curr_xmlData = retData.add("added_emails", "");
            }
            
            // The added_emails container holds AddressBook.Bean formats, matching the item type
            // that init(XMLData) builds from it.
            curr_xmlData.add(AddressBook.Bean.getXMLDataFormat());
            
            
                    
            return retData;
        }
        
        /**
        * Constructor accepting a map of field values.
        * @param _valueHash
        * */
        public Bean(Map _valueHash)
        {
            // init goes through the setters, which fill modifiedFields; clearing it afterwards
            // makes a freshly built bean report itself as unmodified.
            init(_valueHash);      
            modifiedFields.clear();
        }
        
        /**
         * Initializing method.
         * @param _valueHash
         * */
        public void init(Map _valueHash)
        {
            // For each MS_FIELDS key the expected type is the declared getter return type, and a
            // value is set only when it is already of that type or is a String to convert. Other
            // types, and missing or null keys, leave the field untouched. A failure on one field
            // is logged and the loop moves on to the next field.
            String thisMethod = "init";
            
             for(int i = 0 ; i < MS_FIELDS.length ; i++ )
            {
                try
                {
                    // A field whose getter lookup failed in the static block gives null here, and
                    // the next line's NullPointerException is caught and logged for that field
                    // alone.
                    Method getter = (Method)getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    
                    // Example: with {"sessId": 7} the Integer passes isInstance and setSessid gets
                    // 7 as is; with {"sessId": "7"} the String goes to Converter.fromString with
                    // Integer as the target class.
                    Object obj = _valueHash.get(MS_FIELDS[i]);
                    if ( obj != null )
                    {
                        // The check accepts any value assignable to the expected type.
                        if ( paramClass.isInstance(obj) ) 
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this,
                                                                   new Object[] {obj});
                        }
                        else if ( "".getClass().equals(obj.getClass()) )
                        {
                            
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this,
                                                                   new Object[] {Converter.fromString((String) obj,
                                                                                                      paramClass)});
                        }
                    }
                }
                catch(Exception e)
                {
                    
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }
        }
        
        /**
        * The constructor accepting a XmlData as a parameter.
        * The xmlData format for this bean is defined by the method getXMLDataFormat
        * */
        public Bean(XMLData xmlData) throws Exception
        {
            init(xmlData);
            modifiedFields.clear();
        }
        
        /**
         * The initializing method accepting an XMLData object.
         * @param xmlData
         * */
        public void init(XMLData xmlData) throws Exception
        {
            // Reads only the children this class knows by name and ignores any others. Absent
            // attributes, children or empty containers leave the matching fields as they were.
            // xmlData must be non-null: the sessId and file steps check for null, but the later
            // getFirstXMLChild calls do not.
            XMLData curXmlData = null;			
            
                    
            curXmlData = xmlData;
            if (  curXmlData != null &&  curXmlData.getAttribute("sessId") != null )
            {
                
                // The attribute value is cast to String before conversion, so the XMLData
                // attribute must hold text; the target class comes from the same lazily filled
                // integerClass cache as the static block.
                setSessid((java.lang.Integer) Converter.fromString( (String) curXmlData.getAttribute("sessId").getValue(),
                                                   FileSharingRequest.integerClass == null ? FileSharingRequest.integerClass = FileSharingRequest.classForName("java.lang.Integer"):FileSharingRequest.integerClass));
                
                
            }
            
            
            
            curXmlData = xmlData;
            if (  curXmlData != null && curXmlData.getFirstXMLChild("file") != null )
            {
                
                // Only the first "file" child is used; File.Bean's own constructor parses its
                // contents.
                setFile(new File.Bean (curXmlData.getFirstXMLChild("file")));
                
                
            }
            
            
            
            curXmlData = xmlData;
            
            // Each list container is looked up fresh from the root, so the reassignment on the
            // line above has no effect on this step.
            curXmlData = xmlData.getFirstXMLChild("added");
            
            // The list is replaced only when the container has at least one "user" child. An empty
            // or absent container leaves addedUsers unchanged, which is still null on a newly
            // built bean.
            if (  curXmlData != null &&
                curXmlData.getXMLChildren("user").size() > 0 )
            {
                List list = curXmlData.getXMLChildren("user");
                // A new ArrayList is built, so the bean never holds the XMLData child list itself;
                // each child becomes a User.Bean through that class's XMLData constructor.
                List list2 = new ArrayList(list.size());
                for(int i = 0 ; i < list.size() ; i++ )
                {
                    XMLData xml = (XMLData) list.get(i);
                    list2.add(new User.Bean(xml));
                    
                }
                setAddedUserList (list2);
                
                
            }
            
            
            
            curXmlData = xmlData;
            
            curXmlData = xmlData.getFirstXMLChild("email_to");
            
            if (  curXmlData != null &&
                curXmlData.getXMLChildren("user").size() > 0 )
            {
                List list = curXmlData.getXMLChildren("user");
                List list2 = new ArrayList(list.size());
                for(int i = 0 ; i < list.size() ; i++ )
                {
                    XMLData xml = (XMLData) list.get(i);
                    list2.add(new User.Bean(xml));
                    
                }
                setEmailToUserList (list2);
                
                
            }
            
            
            
            curXmlData = xmlData;
            
            curXmlData = xmlData.getFirstXMLChild("removed");
            
            if (  curXmlData != null &&
                curXmlData.getXMLChildren("user").size() > 0 )
            {
                List list = curXmlData.getXMLChildren("user");
                List list2 = new ArrayList(list.size());
                for(int i = 0 ; i < list.size() ; i++ )
                {
                    XMLData xml = (XMLData) list.get(i);
                    list2.add(new User.Bean(xml));
                    
                }
                setRemovedUserList (list2);
                
                
            }
            
            
            
            curXmlData = xmlData;
            
            curXmlData = xmlData.getFirstXMLChild("added_emails");
            
            // Items here must be "user_userid_assoc" elements; a round trip through toXmlData
            // keeps them only if AddressBook.Bean writes elements under that name.
            if (  curXmlData != null &&
                curXmlData.getXMLChildren("user_userid_assoc").size() > 0 )
            {
                List list = curXmlData.getXMLChildren("user_userid_assoc");
                List list2 = new ArrayList(list.size());
                for(int i = 0 ; i < list.size() ; i++ )
                {
                    XMLData xml = (XMLData) list.get(i);
                    list2.add(new AddressBook.Bean(xml));
                    
                }
                setAddedEmailList (list2);
                
                
            }
            
        }
        
        /**
         * Initialing using XML file                                       
         *@param xmlFile
         * */
         public Bean(java.io.File xmlFile) throws Exception
        {
            // Parses the file with XMLGenerator and delegates to the XMLData constructor, so the
            // same parsing rules apply and modifiedFields is cleared as well.
            this((new XMLGenerator(xmlFile)).getXMLData());
            
        }
        
        /**
         * Checks if this Bean has been modified.
         * */
        public boolean  isModified()
        {
            // True once any setter, add method or successful remove method has run since
            // construction or since the Map or XMLData constructor cleared the set.
            return modifiedFields.size() > 0;
        }
        
        /**
         * Checks if a particular field has been modified.
         * @param setter
         * */
         public boolean isModified(String setter)
        {
            // The argument must be a setter name as stored by the setters, for example
            // "setAddedUserList"; passing an MS_FIELDS key such as "ADDED_USERS" always returns
            // false.
            return modifiedFields.contains(setter);
        }
        
       /**
        * Serialisation of the bean in the Map form.
        * @return Map
        *   
        * */
        public Map getValueHash()
        {
            // Invokes every getter through the static table and keeps only non-null values, so the
            // map holds just the fields that are set. Feeding it back to Bean(Map) restores them,
            // because each value already has its getter's type. Lists go into the map by
            // reference.
            String thisMethod = "getValueHash";
            HashMap retObj = new HashMap();
            
            for(int i = 0 ; i < MS_FIELDS.length ; i++ )
            {
                try
                {
                    // An empty Class array stands for "no arguments" in the reflective call;
                    // getter failures are logged per field and that key is left out of the result.
                    Object value= ((Method)getters.get(MS_FIELDS[i])).invoke(this,
                                                                             new Class[0]);
                    if(value != null)
                    retObj.put(MS_FIELDS[i],
                                      value);
                }
                catch(Exception e)
                {
                   
                    Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }
            return retObj;
        }
        
        /**
        * Serialisation of the bean in the XMLData form.
        * @return XMLData
        *   
        * */
        public XMLData toXmlData()
        {

            // The output always has the four container elements, even when a list is null or
            // empty. Example: addedUsers set to an empty list writes an empty "added" element, and
            // init(XMLData) reading it back leaves addedUsers null, so an empty list comes back as
            // null.
            XMLData retData = new XMLData("file_sharing_request", "");
            XMLData curXmlData = null;

            curXmlData = retData;
                    
            
            
            if ( getSessid() != null )
            {
                
                
                // The Integer becomes its decimal text, which init(XMLData) turns back into an
                // Integer through Converter.fromString.
                String getterValue = getSessid().toString();
                
                
                
                
                
                
                curXmlData.setAttribute("sessId",
                                        getterValue);
                
            }
                    
            
            
            curXmlData = retData;
            
            
            
            
            if ( getFile() != null )
            {
                
                
                
                
                String getterValue = getFile().toString();
                
                
                
                
                
                
                // The file is nested as its own XMLData subtree, and init(XMLData) finds it again
                // as the first "file" child.
                curXmlData.add(getFile().toXmlData());
                
            }
                    
            
            
            curXmlData = retData;
            
            
            curXmlData = retData.getFirstXMLChild("added");
            
            // Creates the container even when the list is null, which keeps the element layout
            // fixed for readers of this output.
            if (  curXmlData == null )
            {
                curXmlData = retData.add("added", "");
            }
            
            
            if ( getAddedUserList() != null )
            {
                
                if ( getAddedUserList() != null)
                {
                    
                    String getterValue = getAddedUserList().toString();
                    
                }
                
                
                
                
                if(getAddedUserList() != null && getAddedUserList().size() > 0 )
                {
                    for(int i = 0 ; i < getAddedUserList().size() ; i++ )
                    {
                        // The cast fails with ClassCastException if the list holds anything other
                        // than User.Bean, so callers must keep the item type.
                        User.Bean tmp = (User.Bean) getAddedUserList().get(i);
                        
                        curXmlData.add(tmp.toXmlData());
                    }
                }
                
            }
                    
            
            
            curXmlData = retData;
            
            
            curXmlData = retData.getFirstXMLChild("email_to");
            
            if (  curXmlData == null )
            {
                curXmlData = retData.add("email_to", "");
            }
            
            
            if ( getEmailToUserList() != null )
            {
                
                if ( getEmailToUserList() != null)
                {
                    
                    String getterValue = getEmailToUserList().toString();
                    
                }
                
                
                
                
                if(getEmailToUserList() != null && getEmailToUserList().size() > 0 )
                {
                    for(int i = 0 ; i < getEmailToUserList().size() ; i++ )
                    {
                        User.Bean tmp = (User.Bean) getEmailToUserList().get(i);
                        
                        curXmlData.add(tmp.toXmlData());
                    }
                }
                
            }
                    
            
            
            curXmlData = retData;
            
            
            curXmlData = retData.getFirstXMLChild("removed");
            
            if (  curXmlData == null )
            {
                curXmlData = retData.add("removed", "");
            }
            
            
            if ( getRemovedUserList() != null )
            {
                
                if ( getRemovedUserList() != null)
                {
                    
                    String getterValue = getRemovedUserList().toString();
                    
                }
                
                
                
                
                if(getRemovedUserList() != null && getRemovedUserList().size() > 0 )
                {
                    for(int i = 0 ; i < getRemovedUserList().size() ; i++ )
                    {
                        User.Bean tmp = (User.Bean) getRemovedUserList().get(i);
                        
                        curXmlData.add(tmp.toXmlData());
                    }
                }
                
            }
                    
            
            
            curXmlData = retData;
            
            
            // The added_emails items go through AddressBook.Bean.toXmlData rather than the
            // User.Bean path used for the other three lists.
            curXmlData = retData.getFirstXMLChild("added_emails");
            
            if (  curXmlData == null )
            {
                curXmlData = retData.add("added_emails", "");
            }
            
            
            if ( getAddedEmailList() != null )
            {
                
                if ( getAddedEmailList() != null)
                {
                    
                    String getterValue = getAddedEmailList().toString();
                    
                }
                
                
                
                
                if(getAddedEmailList() != null && getAddedEmailList().size() > 0 )
                {
                    for(int i = 0 ; i < getAddedEmailList().size() ; i++ )
                    {
                        // Items in addedEmails must be AddressBook.Bean, or this cast throws.
                        AddressBook.Bean tmp = (AddressBook.Bean) getAddedEmailList().get(i);
                        
                        curXmlData.add(tmp.toXmlData());
                    }
                }
                
            }
                    
            
            
            
            
         return retData;
        }
        
        /**
         * For displaying purpose ONLY
         * */
        public String toString() {return getValueHash().toString();}
        
        /**
         * Getter corresponding to the field Sessid
         * */
        public java.lang.Integer getSessid()
        {
            return sessid;
        }
        
        /**
         * Getter corresponding to the field File
         * */
        public File.Bean getFile()
        {
            return file;
        }
        
        /**
         * Getter corresponding to the field AddedUsers
         * */
        public List getAddedUserList()
        {
            return addedUsers;
        }
        
        /**
         * Getter corresponding to the field EmailToUsers
         * */
        public List getEmailToUserList()
        {
            return emailToUsers;
        }
        
        /**
         * Getter corresponding to the field RemovedUsers
         * */
        public List getRemovedUserList()
        {
            return removedUsers;
        }
        
        /**
         * Getter corresponding to the field AddedEmails
         * */
        public List getAddedEmailList()
        {
            return addedEmails;
        }
        
        
        /**
         * Setter corresponding to the field Sessid
         * @param _sessid
         * */
        public void  setSessid(java.lang.Integer _sessid)
        {
            sessid = _sessid;
            // Records the setter name even when the new value equals the old one or is null, so
            // any call counts as a modification.
            modifiedFields.add("setSessid");
        }
        
        /**
         * Setter corresponding to the field File
         * @param _file
         * */
        public void  setFile(File.Bean _file)
        {
            file = _file;
            modifiedFields.add("setFile");
        }
        
        /**
         * Setter corresponding to the field AddedUsers
         * @param _addedUsers
         * */
        public void  setAddedUserList(List _addedUsers)
        {
            addedUsers = _addedUsers;
            modifiedFields.add("setAddedUserList");
        }
        
        /**
         * Setter method for items in AddedUsers
         * @param _obj
         * */
        public void addAddedusersContent(User.Bean _obj)
        {
            // Appends to the existing list, which must be non-null; this method never creates a
            // list, so a bean whose addedUsers is still null needs setAddedUserList first.
            addedUsers.add(_obj);
            modifiedFields.add("setAddedUserList");
        }
        
        /**
         * Removal method for items in AddedUsers
         * @param _obj
         * */
        public void removeAddedusersContent(User.Bean _obj)
        {
            // A null list makes the removal a no-op. List.remove(Object) drops the first element
            // equal to _obj, and the size comparison marks the field modified only when something
            // was actually removed.
            if ( addedUsers != null )
            {
                int size = addedUsers.size();
                addedUsers.remove(_obj);
                if ( addedUsers.size() != size ) modifiedFields.add("setAddedUserList");
            }
        }
        
        /**
         * Setter corresponding to the field EmailToUsers
         * @param _emailToUsers
         * */
        public void  setEmailToUserList(List _emailToUsers)
        {
            emailToUsers = _emailToUsers;
            modifiedFields.add("setEmailToUserList");
        }
        
        /**
         * Setter method for items in EmailToUsers
         * @param _obj
         * */
        public void addEmailtousersContent(User.Bean _obj)
        {
            emailToUsers.add(_obj);
            modifiedFields.add("setEmailToUserList");
        }
        
        /**
         * Removal method for items in EmailToUsers
         * @param _obj
         * */
        public void removeEmailtousersContent(User.Bean _obj)
        {
            if ( emailToUsers != null )
            {
                int size = emailToUsers.size();
                emailToUsers.remove(_obj);
                if ( emailToUsers.size() != size ) modifiedFields.add("setEmailToUserList");
            }
        }
        
        /**
         * Setter corresponding to the field RemovedUsers
         * @param _removedUsers
         * */
        public void  setRemovedUserList(List _removedUsers)
        {
            removedUsers = _removedUsers;
            modifiedFields.add("setRemovedUserList");
        }
        
        /**
         * Setter method for items in RemovedUsers
         * @param _obj
         * */
        public void addRemovedusersContent(User.Bean _obj)
        {
            removedUsers.add(_obj);
            modifiedFields.add("setRemovedUserList");
        }
        
        /**
         * Removal method for items in RemovedUsers
         * @param _obj
         * */
        public void removeRemovedusersContent(User.Bean _obj)
        {
            if ( removedUsers != null )
            {
                int size = removedUsers.size();
                removedUsers.remove(_obj);
                if ( removedUsers.size() != size ) modifiedFields.add("setRemovedUserList");
            }
        }
        
        /**
         * Setter corresponding to the field AddedEmails
         * @param _addedEmails
         * */
        public void  setAddedEmailList(List _addedEmails)
        {
            addedEmails = _addedEmails;
            modifiedFields.add("setAddedEmailList");
        }
        
        /**
         * Setter method for items in AddedEmails
         * @param _obj
         * */
        public void addAddedemailsContent(AddressBook.Bean _obj)
        {
            // Same precondition as the other add methods: addedEmails must already be a list.
            addedEmails.add(_obj);
            modifiedFields.add("setAddedEmailList");
        }
        
        /**
         * Removal method for items in AddedEmails
         * @param _obj
         * */
        public void removeAddedemailsContent(AddressBook.Bean _obj)
        {
            if ( addedEmails != null )
            {
                int size = addedEmails.size();
                addedEmails.remove(_obj);
                if ( addedEmails.size() != size ) modifiedFields.add("setAddedEmailList");
            }
        }
        
        /** A method that updates the current object based on the received 
         * object */
        public void update(Updatable _obj)  
        {
            // Copies everything from the given bean, which must be a Bean or the cast throws
            // ClassCastException. Session id and file are copied even when null. Each list is
            // merged in place when both sides have one, and the local list reference is replaced
            // when either side is null.
            Bean _bean = (Bean) _obj;
            
            setSessid(_bean.getSessid());
            
            setFile(_bean.getFile());
            
            
            // toList is the bean's own list object, so the add and remove calls below change
            // toList while it is being walked.
            List fromList = _bean.getAddedUserList();
            List toList = getAddedUserList();
            if ( toList != null && fromList != null )
            {
                // First pass over the own list. Items that the source also contains, matched by
                // equals, are updated from the source item; items the source lacks are removed.
                // Example: own [A, B], source [B, C]: A is removed, leaving [B], and i is stepped
                // back to 0; B then gets updated from the source B.
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.update((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeAddedusersContent((User.Bean) ub);
                        // The removal shifts later elements down one place, so stepping i back
                        // makes the loop's increment land on the element that moved into the freed
                        // slot.
                        i--;
                    }
                }
                
                // Second pass appends source items missing from the own list; continuing the
                // example, C is appended and the list becomes [B, C], in the source's order for
                // new items.
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addAddedusersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                // When either list is null the bean takes the source's list object itself, so
                // afterwards both beans share one list instance.
                setAddedUserList(fromList);
            }
            // Setting the list to itself changes no data but records "setAddedUserList" in
            // modifiedFields, so the field counts as modified after every update, even when
            // nothing changed.
            setAddedUserList(getAddedUserList());
                
            
            // The same two-pass merge is repeated for emailToUsers, then removedUsers, then
            // addedEmails; only the item casts differ, with AddressBook.Bean in the last block.
            List fromList1 = _bean.getEmailToUserList();
            List toList1 = getEmailToUserList();
            if ( toList1 != null && fromList1 != null )
            {
                for(int i = 0 ; i < toList1.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList1.get(i);
                    if ( fromList1.contains(ub) )
                    {
                        int index = fromList1.indexOf(ub);
                        ub.update((Updatable) fromList1.get(index));
                    }
                    else
                    {                        
                        removeEmailtousersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList1.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList1.get(i);
                    if ( !toList1.contains(ub) )
                    {
                        addEmailtousersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setEmailToUserList(fromList1);
            }
            setEmailToUserList(getEmailToUserList());
                
            
            List fromList2 = _bean.getRemovedUserList();
            List toList2 = getRemovedUserList();
            if ( toList2 != null && fromList2 != null )
            {
                for(int i = 0 ; i < toList2.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList2.get(i);
                    if ( fromList2.contains(ub) )
                    {
                        int index = fromList2.indexOf(ub);
                        ub.update((Updatable) fromList2.get(index));
                    }
                    else
                    {                        
                        removeRemovedusersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList2.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList2.get(i);
                    if ( !toList2.contains(ub) )
                    {
                        addRemovedusersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setRemovedUserList(fromList2);
            }
            setRemovedUserList(getRemovedUserList());
                
            
            List fromList3 = _bean.getAddedEmailList();
            List toList3 = getAddedEmailList();
            if ( toList3 != null && fromList3 != null )
            {
                for(int i = 0 ; i < toList3.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList3.get(i);
                    if ( fromList3.contains(ub) )
                    {
                        int index = fromList3.indexOf(ub);
                        ub.update((Updatable) fromList3.get(index));
                    }
                    else
                    {                        
                        removeAddedemailsContent((AddressBook.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList3.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList3.get(i);
                    if ( !toList3.contains(ub) )
                    {
                        addAddedemailsContent((AddressBook.Bean) ub);
                    }
                }
            }
            else
            {
                setAddedEmailList(fromList3);
            }
            setAddedEmailList(getAddedEmailList());
                
            
            
        }
        
        /** A method that updates the fields  of the current object based on the 
         * received object */
        public void updateModified(Updatable _obj)
        {
            // Copies only the fields whose setter names appear in the source bean's
            // modifiedFields, so a source built through the Map or XMLData constructors and then
            // left untouched changes nothing. Matching list items are merged with updateModified,
            // which carries the same rule down into the items.
            Bean _bean = (Bean) _obj;
            
            if ( _bean.modifiedFields.contains("setSessid") )
            {
            
            setSessid(_bean.getSessid());
            }
            
            if ( _bean.modifiedFields.contains("setFile") )
            {
            
            setFile(_bean.getFile());
            }
            
            // The list merge runs only when the source recorded a change to this list, which
            // includes any add or successful remove on the source.
            if ( _bean.modifiedFields.contains("setAddedUserList") )
            {
            
            List fromList = _bean.getAddedUserList();
            List toList = getAddedUserList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        // Recursing with updateModified means only the fields changed on the
                        // source item are copied into the matching own item.
                        ub.updateModified((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeAddedusersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addAddedusersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                // With either list null the source list object is adopted, which may be null if
                // the source set it to null.
                setAddedUserList(fromList);
            }
            setAddedUserList(getAddedUserList());
                }
        
            
            if ( _bean.modifiedFields.contains("setEmailToUserList") )
            {
            
            List fromList = _bean.getEmailToUserList();
            List toList = getEmailToUserList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.updateModified((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeEmailtousersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addEmailtousersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setEmailToUserList(fromList);
            }
            setEmailToUserList(getEmailToUserList());
                }
        
            
            if ( _bean.modifiedFields.contains("setRemovedUserList") )
            {
            
            List fromList = _bean.getRemovedUserList();
            List toList = getRemovedUserList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.updateModified((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeRemovedusersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addRemovedusersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setRemovedUserList(fromList);
            }
            setRemovedUserList(getRemovedUserList());
                }
        
            
            if ( _bean.modifiedFields.contains("setAddedEmailList") )
            {
            
            List fromList = _bean.getAddedEmailList();
            List toList = getAddedEmailList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.updateModified((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeAddedemailsContent((AddressBook.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addAddedemailsContent((AddressBook.Bean) ub);
                    }
                }
            }
            else
            {
                setAddedEmailList(fromList);
            }
            setAddedEmailList(getAddedEmailList());
                }
        
        }
        
        /** A method that updates the attributes of the current object which 
         * hold values in the received object */
        public void updateExisting(Updatable _obj)
        {
            // Copies only the fields that are non-null on the source, so a partly filled bean can
            // patch this one without clearing anything. List items are merged with updateExisting,
            // which applies the same rule inside each item.
            Bean _bean = (Bean) _obj;
            
            if ( _bean.getSessid() != null  )
            {
            
            setSessid(_bean.getSessid());
            }
            
            if ( _bean.getFile() != null  )
            {
            
            setFile(_bean.getFile());
            }
            
            if ( _bean.getAddedUserList() != null  )
            {
            
            List fromList = _bean.getAddedUserList();
            List toList = getAddedUserList();
            // fromList is known to be non-null here, so this test fails only when the own list is
            // null, and then the else branch adopts the source list object.
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        // Matching items are patched only with the source item's non-null fields,
                        // through that item's updateExisting.
                        ub.updateExisting((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeAddedusersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addAddedusersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setAddedUserList(fromList);
            }
            setAddedUserList(getAddedUserList());
                }
        
            
            if ( _bean.getEmailToUserList() != null  )
            {
            
            List fromList = _bean.getEmailToUserList();
            List toList = getEmailToUserList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.updateExisting((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeEmailtousersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addEmailtousersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setEmailToUserList(fromList);
            }
            setEmailToUserList(getEmailToUserList());
                }
        
            
            if ( _bean.getRemovedUserList() != null  )
            {
            
            List fromList = _bean.getRemovedUserList();
            List toList = getRemovedUserList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.updateExisting((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeRemovedusersContent((User.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addRemovedusersContent((User.Bean) ub);
                    }
                }
            }
            else
            {
                setRemovedUserList(fromList);
            }
            setRemovedUserList(getRemovedUserList());
                }
        
            
            if ( _bean.getAddedEmailList() != null  )
            {
            
            List fromList = _bean.getAddedEmailList();
            List toList = getAddedEmailList();
            if ( toList != null && fromList != null )
            {
                for(int i = 0 ; i < toList.size() ; i++ )
                {
                    Updatable ub = (Updatable) toList.get(i);
                    if ( fromList.contains(ub) )
                    {
                        int index = fromList.indexOf(ub);
                        ub.updateExisting((Updatable) fromList.get(index));
                    }
                    else
                    {                        
                        removeAddedemailsContent((AddressBook.Bean) ub);
                        i--;
                    }
                }
                
                for (int i = 0 ; i < fromList.size() ; i++ )
                {
                    Updatable ub = (Updatable) fromList.get(i);
                    if ( !toList.contains(ub) )
                    {
                        addAddedemailsContent((AddressBook.Bean) ub);
                    }
                }
            }
            else
            {
                setAddedEmailList(fromList);
            }
            setAddedEmailList(getAddedEmailList());
                }
        
        }
        
        /** A method that checks whether the current object has identical
         * content to the given object.
         * @param aThat
         *  */
        public boolean equals(Object aThat)  
        { 
            // Compares the six data fields only; modifiedFields takes no part, so a modified bean
            // and an unmodified one with the same values are equal.
            if (this == aThat) return true; 
            if ( !(aThat instanceof Bean) ) return false; 
            Bean that = (Bean) aThat; 
        
            // List fields are compared through EqualsUtil, so two beans with lists of equal items
            // in a different order fall under whatever equality those list objects define.
            return
             EqualsUtil.areEqual( this.sessid, that.sessid ) &&
             EqualsUtil.areEqual( this.file, that.file ) &&
             EqualsUtil.areEqual( this.addedUsers, that.addedUsers ) &&
             EqualsUtil.areEqual( this.emailToUsers, that.emailToUsers ) &&
             EqualsUtil.areEqual( this.removedUsers, that.removedUsers ) &&
             EqualsUtil.areEqual( this.addedEmails, that.addedEmails );
          } 
              
        /**
         * generates the hashCode for this object based on the fields.
         * @return int
         * */
         public int hashCode() 
        { 
            // Starts from 23 and folds in the same six fields that equals compares, in the same
            // order, which keeps hashCode consistent with equals; modifiedFields is left out of
            // both.
            int result = 23; 
            result = HashCodeUtil.hash( result, this.sessid ); 
            result = HashCodeUtil.hash( result, this.file ); 
            result = HashCodeUtil.hash( result, this.addedUsers ); 
            result = HashCodeUtil.hash( result, this.emailToUsers ); 
            result = HashCodeUtil.hash( result, this.removedUsers ); 
            result = HashCodeUtil.hash( result, this.addedEmails ); 
            return result; 
          }  
    }
    
    
    /**
     * Lazily filled Class caches shared by the Bean static block and init(XMLData); each stays
     * null until the first ternary that needs it resolves it through classForName.
     */
    static java.lang.Class integerClass = null;
    
    static java.lang.Class fileBeanClass = null;
    
    static java.lang.Class listClass = null;
    
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, which is unchecked, so
     * callers inside field initialisers and ternaries need no try block.
     */
    static java.lang.Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
             throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Wraps a Bean for display. toString returns the display label instead of the bean's values,
     * and equality and hashing follow the bean alone.
     */
    public static class DisplayableObject
    {
        Bean bean;
        /**
         * Starts as theClass; setDisplayableName replaces it, and null is allowed, in which case
         * toString returns null.
         */
        String displayableName = theClass;
        /**
         * Free-form marker and extra object stored and returned as given; nothing in this class
         * reads them itself.
         */
        String indexMarker;
        Object innerObject;
        
        public DisplayableObject(Bean bean)
        {
            this.bean = bean;
        }    
        public Bean getBean() { return bean; } 
        public void setDisplayableName(String name) { displayableName = name; }     
        public String toString() { return displayableName; }
        public void setMarker( String mark ) { indexMarker = mark; }
        public String getMarker() { return indexMarker; }  
        public Object getInnerObject() { return innerObject; }
        public void setInnerObject(Object innerObject) {
          this.innerObject = innerObject;
        }
        
        /**
         * Two wrappers around equal beans are equal even when their names, markers or inner
         * objects differ.
         */
        public boolean equals(Object aThat)
        {
            if ( this == aThat ) return true;
            if ( !(aThat instanceof DisplayableObject) ) return false;
            DisplayableObject that = (DisplayableObject) aThat;
            return
            EqualsUtil.areEqual(this.bean, that.bean);
          }
          
        /**
         * Hashes only the wrapped bean, matching equals, so changing the bean's fields can change
         * the wrapper's hash code.
         */
        public int hashCode()
            {
                int result = 23;
                result = HashCodeUtil.hash( result, this.bean );
                return result;
              }
    }
}
