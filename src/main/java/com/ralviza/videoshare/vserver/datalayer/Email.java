/*
 * Maps one e-mail record between four forms: the columns of the EMAIL table, a key-value map, an
 * XML tree and a plain Java bean. Bean holds the values and records which setters have been
 * called; it converts to and from Entity, whose column objects carry the values and modified flags
 * that the database layer works on. The parallel arrays below tie column names to getter and
 * setter names by index. Table runs a query for one user's rows and turns each row into an Entity
 * and then a Bean. Validator checks a Bean's e-mail address and name, and DisplayableObject wraps
 * a Bean under a display label.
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
import com.ralviza.support.datalayer.support.DatabaseConnection;
import com.ralviza.support.datalayer.support.DatabaseTable;
import com.ralviza.support.datalayer.support.DatabaseTableColumn;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Email
{
    static final String theClass = "EMAIL";

    /**
     * Column names in table order; index i here matches index i in MS_TYPES, MS_GETTERS and
     * MS_SETTERS, and the i-th column that Entity.getDTCs returns, so reordering one array means
     * reordering all of them and the Entity columns too.
     */
    static final String[] MS_FIELDS =
    {
        "UID", "TX_ID", "USER_UID", "EMAIL_ID", "NAME", "PRIMARY_EMAIL_ID", "ENABLED", "DELETED", "VERIFIED", "VERIFICATION_TIMESTAMP"
    };

    /**
     * Java type name for each column, in the same order as MS_FIELDS.
     */
    static final String[] MS_TYPES =
    {
        "java.lang.Integer", "java.lang.String", "java.lang.Integer", "java.lang.String", "java.lang.String", "java.lang.Boolean", "java.lang.Boolean", "java.lang.Boolean", "java.lang.Boolean", "java.sql.Timestamp"
    };

    /**
     * Getter name for each column, in the same order as MS_FIELDS; the Bean's static block looks
     * these up by reflection.
     */
    static final String[] MS_GETTERS =
    {
        "getUid", "getTxId", "getUserUid", "getEmailId", "getName", "isPrimaryEmailId", "isEnabled", "isDeleted", "isVerified", "getVerificationTimestamp"
    };

    /**
     * Setter name for each column, in the same order as MS_FIELDS; these are also the strings that
     * the setters record in modifiedFields.
     */
    static final String[] MS_SETTERS =
    {
        "setUid", "setTxId", "setUserUid", "setEmailId", "setName", "setPrimaryEmailId", "setEnabled", "setDeleted", "setVerified", "setVerificationTimestamp"
    };

    /**
     * One Database instance shared by the DatabaseTable of every Entity built here.
     */
    static final Database database = new Database("MySQL");

    /**
     * Value object for one EMAIL row plus its User.Bean, with change tracking: every setter adds
     * its own method name to modifiedFields, which getEntity turns into per-column modified flags.
     */
    public static class Bean implements Serializable, Updatable, Mapable, Xmlable
    {
        public static final String thisClass = "Email.Bean";
        /**
         * Column name to getter Method, filled once in the static block and shared by all
         * instances.
         */
        static final HashMap getters = new HashMap();
        /**
         * Column name to setter Method, filled by explicit calls in the static block because
         * getMethod needs each setter's parameter type.
         */
        static final HashMap setters = new HashMap();

        /**
         * Holds setter method names such as "setName", not column names; it is cleared after
         * construction from a map, XML or Entity so that a freshly loaded bean reports no changes.
         */
        HashSet modifiedFields = new HashSet();

        Integer uid = null;
        String txId = null;
        Integer userUid = null;
        String emailId = null;
        String name = null;
        Boolean primaryEmailId = null;
        Boolean enabled = null;
        Boolean deleted = null;
        Boolean verified = null;
        Timestamp verificationTimestamp = null;

        /**
         * Associated user bean, kept outside the column arrays, so it is carried by the map, XML,
         * update and equality code but never by getEntity.
         */
        User.Bean user = null;

        /**
         * Builds the getter and setter maps by reflection before any bean is used; init(Map),
         * getValueHash, getEntity and Bean(Entity) all depend on these lookups.
         */
        static
        {
            try
            {
                Class thisClass = (new Bean()).getClass();

                for(int i = 0;i < MS_FIELDS.length;i++)
                    getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));

                // Each ternary loads the parameter class on first use and caches it in Email's
                // static fields, so later lines reuse the same Class object.
                setters.put("UID", thisClass.getMethod("setUid", new Class[] { integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass }));
                setters.put("TX_ID", thisClass.getMethod("setTxId", new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass }));
                setters.put("USER_UID", thisClass.getMethod("setUserUid", new Class[] { integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass }));
                setters.put("EMAIL_ID", thisClass.getMethod("setEmailId", new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass }));
                setters.put("NAME", thisClass.getMethod("setName", new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass }));
                setters.put("PRIMARY_EMAIL_ID", thisClass.getMethod("setPrimaryEmailId", new Class[] { booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass }));
                setters.put("ENABLED", thisClass.getMethod("setEnabled", new Class[] { booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass }));
                setters.put("DELETED", thisClass.getMethod("setDeleted", new Class[] { booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass }));
                setters.put("VERIFIED", thisClass.getMethod("setVerified", new Class[] { booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass }));
                setters.put("VERIFICATION_TIMESTAMP", thisClass.getMethod("setVerificationTimestamp", new Class[] { timestampClass == null ? (timestampClass = loadClass("java.sql.Timestamp")) : timestampClass }));
            }
            catch(Exception e)
            {
                // Any lookup failure is logged and not rethrown, so the maps can be left without
                // some entries.
                Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
            }
        }

        /**
         * Every field starts null; a null field is left out by getValueHash and toXmlData and
         * skipped by updateExisting.
         */
        public Bean()
        {
            uid = null;
            txId = null;
            userUid = null;
            emailId = null;
            name = null;
            primaryEmailId = null;
            enabled = null;
            deleted = null;
            verified = null;
            verificationTimestamp = null;

            user = null;
        }

        /**
         * Assigns the fields directly without calling the setters, so modifiedFields stays empty
         * after this constructor.
         */
        public Bean(Integer _uid, String _txId, Integer _userUid, String _emailId, String _name, Boolean _primaryEmailId, Boolean _enabled, Boolean _deleted, Boolean _verified, Timestamp _verificationTimestamp, User.Bean _user, Object dummy)
        {
            uid = _uid;
            txId = _txId;
            userUid = _userUid;
            emailId = _emailId;
            name = _name;
            primaryEmailId = _primaryEmailId;
            enabled = _enabled;
            deleted = _deleted;
            verified = _verified;
            verificationTimestamp = _verificationTimestamp;

            user = _user;
        }

        /**
         * Returns a template of the XML shape that toXmlData writes: attributes hold a Java type
         * name instead of a value, and the text children are empty CDATA. tx_id has no place in
         * it, and the user element comes from User.Bean's own template.
         */
        public static XMLData getXMLDataFormat()
        {
            XMLData retData = new XMLData("email", "");
            XMLData curr_xmlData = null;
            curr_xmlData = retData;
            curr_xmlData.setAttribute("uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("user_uid", "java.lang.Integer");
            curr_xmlData = retData;
            curr_xmlData.add("email_id", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("name", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.setAttribute("primary_email_id", "java.lang.Boolean");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("enabled", "java.lang.Boolean");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("deleted", "java.lang.Boolean");
            curr_xmlData = retData;
            curr_xmlData.setAttribute("verified", "java.lang.Boolean");
            curr_xmlData = retData;
            curr_xmlData.add("verification_timestamp", XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            return retData;
        }

        /**
         * init sets values through the setters, which record changes, so the set is cleared
         * afterwards to leave the new bean marked unmodified.
         */
        public Bean(Map _valueHash)
        {
            init(_valueHash);
            modifiedFields.clear();
        }

        /**
         * Copies values keyed by column name through the reflective setters. A value whose class
         * equals the getter's return type is passed as is, and a String is converted first; any
         * other type is skipped. For example {"UID": "42"} becomes setUid(Integer 42), while a
         * Long under "UID" is ignored. A missing key leaves the field unchanged, and a failing
         * field is logged while the loop moves on to the next one.
         */
        public void init(Map _valueHash)
        {
            String thisMethod = "init";

            for(int i = 0;i < MS_FIELDS.length;i++)
            {
                try
                {
                    Method getter = (Method)getters.get(MS_FIELDS[i]);
                    Class paramClass = getter.getReturnType();
                    Object obj = _valueHash.get(MS_FIELDS[i]);

                    if(obj != null)
                    {
                        // The classes must be exactly equal, so a subclass value, or a numeric
                        // type other than Integer, takes neither branch and is dropped.
                        if(paramClass.equals(obj.getClass()))
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{ obj });
                        }
                        else if("".getClass().equals(obj.getClass()))
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{ Converter.fromString((String)obj, paramClass) });
                    }
                }
                catch(Exception e)
                {
                    Logger.error(thisClass, "init", Utilities.stringifyStackTrace(e));
                }
            }
        }

        /**
         * Clears modifiedFields after parsing, for the same reason as the map constructor.
         */
        public Bean(XMLData xmlData) throws Exception 
        {
            init(xmlData);
            modifiedFields.clear();
        }

        /**
         * Reads the layout that toXmlData writes: uid, user_uid and the four flags come from
         * attributes, while email_id, name and verification_timestamp come from child text. tx_id
         * is never read. Each part is set only when it is present, a null xmlData sets nothing,
         * and conversion errors are thrown to the caller instead of being logged.
         */
        public void init(XMLData xmlData) throws Exception 
        {
            XMLData curXmlData = null;
            curXmlData = xmlData;

            // Attribute values are cast to String before Converter turns them into the target
            // type, for example "7" into Integer 7.
            if((curXmlData != null) && (curXmlData.getAttribute("uid") != null))
                setUid((Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(), integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getAttribute("user_uid") != null))
                setUserUid((Integer)Converter.fromString((String)curXmlData.getAttribute("user_uid").getValue(), integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getFirstXMLChild("email_id") != null))
                setEmailId((String)Converter.fromString(curXmlData.getFirstXMLChild("email_id").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getFirstXMLChild("name") != null))
                setName((String)Converter.fromString(curXmlData.getFirstXMLChild("name").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getAttribute("primary_email_id") != null))
                setPrimaryEmailId((Boolean)Converter.fromString((String)curXmlData.getAttribute("primary_email_id").getValue(), booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getAttribute("enabled") != null))
                setEnabled((Boolean)Converter.fromString((String)curXmlData.getAttribute("enabled").getValue(), booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getAttribute("deleted") != null))
                setDeleted((Boolean)Converter.fromString((String)curXmlData.getAttribute("deleted").getValue(), booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getAttribute("verified") != null))
                setVerified((Boolean)Converter.fromString((String)curXmlData.getAttribute("verified").getValue(), booleanClass == null ? (booleanClass = loadClass("java.lang.Boolean")) : booleanClass));
            curXmlData = xmlData;

            if((curXmlData != null) && (curXmlData.getFirstXMLChild("verification_timestamp") != null))
                setVerificationTimestamp((Timestamp)Converter.fromString(curXmlData.getFirstXMLChild("verification_timestamp").getValue(), timestampClass == null ? (timestampClass = loadClass("java.sql.Timestamp")) : timestampClass));
            curXmlData = xmlData;

            // The nested user element is parsed by User.Bean's own XML constructor and stored
            // through setUser.
            if((curXmlData != null) && (curXmlData.getFirstXMLChild("user") != null))
                setUser(new User.Bean(curXmlData.getFirstXMLChild("user")));
        }

        /**
         * Parses the file into an XML tree and delegates to the XMLData constructor, so
         * modifiedFields is cleared here as well.
         */
        public Bean(java.io.File xmlFile) throws Exception
        {
            this((new XMLGenerator(xmlFile)).getXMLData());
        }

        /**
         * Reads the column values by position, which works only while getDTCs returns columns in
         * MS_FIELDS order. A null column value leaves the field null, and the conversion rules
         * match init(Map).
         */
        public Bean(Entity entity)
        {
            Vector dtcs = entity.getDTCs();

            for(int i = 0;i < MS_FIELDS.length;i++)
            {
                DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
                try
                {
                    Method getter = (Method)getters.get(MS_FIELDS[i]); 
                    Class paramClass = getter.getReturnType();
                    Object obj = dtc.getValue();

                    if(obj != null)
                    {
                        if(paramClass.equals(obj.getClass()))
                        {
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{ obj });
                        }
                        else if("".getClass().equals(obj.getClass()))
                            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{ Converter.fromString((String)obj, paramClass) });
                    }
                }
                catch(Exception e)
                {
                    Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
                }
            }
            modifiedFields.clear();
        }

        /**
         * Builds an Entity for the database layer. Only columns with non-null values get a value
         * and a modified flag; null fields leave their column untouched. For example, loading a
         * bean and then calling setEmailId flags only EMAIL_ID. The "USER" map entry is not in
         * MS_FIELDS and so never reaches the entity.
         */
        AbstractEntity getEntity()
        {
            Entity retObj = new Entity();
            Vector dtcs = retObj.getDTCs();
            Map values = this.getValueHash();

            for(int i = 0;i < MS_FIELDS.length;i++)
            {
                if(values.containsKey(MS_FIELDS[i]))
                {
                    DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
                    dtc.setColumnValue(values.get(MS_FIELDS[i]));
                    // modifiedFields holds setter names, so the column's setter name is looked up
                    // to test it.
                    String modified = ((Method)setters.get(MS_FIELDS[i])).getName();

                    if(modifiedFields.contains(modified))
                        dtc.setModified(true);
                    else
                        dtc.setModified(false);
                }
            }
            return retObj;
        }

        /**
         * True after any setter call since the last clear, setUser included.
         */
        public boolean isModified()
        {
            return (modifiedFields.size() > 0);
        }

        /**
         * Takes a setter name such as "setName", not a column name such as "NAME".
         */
        public boolean isModified(String setter)
        {
            return modifiedFields.contains(setter);
        }

        /**
         * Returns column name to value for non-null fields only, plus a "USER" entry that is
         * always present, even when it is null.
         */
        public Map getValueHash()
        {
            String thisMethod = "getValueHash";
            HashMap retObj = new HashMap();

            for(int i = 0;i < MS_FIELDS.length;i++)
            {
                try
                {
                    Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
                    if(value != null)
                        retObj.put(MS_FIELDS[i], value);
                }
                catch(Exception e)
                {
                    Logger.error(thisClass, "getValueHash", Utilities.stringifyStackTrace(e));
                }
            }
            retObj.put("USER", getUser());
            return retObj;
        }

        /**
         * Null fields are left out entirely. The other values are written with toString: numbers
         * and flags become attributes, the text fields become CDATA children, and tx_id is never
         * written. The user bean is appended as a nested element.
         */
        public XMLData toXmlData()
        {
            XMLData retData = new XMLData("email", "");
            XMLData curXmlData = null;
            
            curXmlData = retData;
            if(getUid() != null)
            {
                String getterValue = getUid().toString();
                curXmlData.setAttribute("uid", getterValue);
            }

            curXmlData = retData;
            if(getUserUid() != null)
            {
                String getterValue = getUserUid().toString();
                curXmlData.setAttribute("user_uid", getterValue);
            }

            curXmlData = retData;
            if(getEmailId() != null)
            {
                String getterValue = getEmailId().toString();
                curXmlData.add("email_id", XMLData.getCData(getterValue));
            }

            curXmlData = retData;
            if(getName() != null)
            {
                String getterValue = getName().toString();
                curXmlData.add("name", XMLData.getCData(getterValue));
            }

            curXmlData = retData;
            if(isPrimaryEmailId() != null)
            {
                String getterValue = isPrimaryEmailId().toString();
                curXmlData.setAttribute("primary_email_id", getterValue);
            }

            curXmlData = retData;
            if(isEnabled() != null)
            {
                String getterValue = isEnabled().toString();
                curXmlData.setAttribute("enabled", getterValue);
            }

            curXmlData = retData;
            if(isDeleted() != null)
            {
                String getterValue = isDeleted().toString();
                curXmlData.setAttribute("deleted", getterValue);
            }

            curXmlData = retData;
            if(isVerified() != null)
            {
                String getterValue = isVerified().toString();
                curXmlData.setAttribute("verified", getterValue);
            }

            curXmlData = retData;
            if(getVerificationTimestamp() != null)
            {
                String getterValue = getVerificationTimestamp().toString();
                curXmlData.add("verification_timestamp", XMLData.getCData(getterValue));
            }

            curXmlData = retData;
            if(getUser() != null)
                curXmlData.add(getUser().toXmlData());
            return retData;
        }

        /**
         * Prints the getValueHash map, which includes the USER entry.
         */
        public String toString()
        {
            return getValueHash().toString();
        }

        public Integer getUid()
        {
            return uid;
        }

        public String getTxId()
        {
            return txId;
        }

        public Integer getUserUid()
        {
            return userUid;
        }

        public String getEmailId()
        {
            return emailId;
        }

        public String getName()
        {
            return name;
        }

        public Boolean isPrimaryEmailId()
        {
            return primaryEmailId;
        }

        public Boolean isEnabled()
        {
            return enabled;
        }

        public Boolean isDeleted()
        {
            return deleted;
        }

        public Boolean isVerified()
        {
            return verified;
        }

        public Timestamp getVerificationTimestamp()
        {
            return verificationTimestamp;
        }

        /**
         * This setter and each one below stores the value, then records its own method name in
         * modifiedFields, whether or not the value changed.
         */
        public void setUid(Integer _uid)
        {
            uid = _uid;
            modifiedFields.add("setUid");
        }

        public void setTxId(String _txId)
        {
            txId = _txId;
            modifiedFields.add("setTxId");
        }

        public void setUserUid(Integer _userUid)
        {
            userUid = _userUid;
            modifiedFields.add("setUserUid");
        }

        public void setEmailId(String _emailId)
        {
            emailId = _emailId;
            modifiedFields.add("setEmailId");
        }

        public void setName(String _name)
        {
            name = _name;
            modifiedFields.add("setName");
        }

        public void setPrimaryEmailId(Boolean _primaryEmailId)
        {
            primaryEmailId = _primaryEmailId;
            modifiedFields.add("setPrimaryEmailId");
        }

        public void setEnabled(Boolean _enabled)
        {
            enabled = _enabled;
            modifiedFields.add("setEnabled");
        }

        public void setDeleted(Boolean _deleted)
        {
            deleted = _deleted;
            modifiedFields.add("setDeleted");
        }

        public void setVerified(Boolean _verified)
        {
            verified = _verified;
            modifiedFields.add("setVerified");
        }

        public void setVerificationTimestamp(Timestamp _verificationTimestamp)
        {
            verificationTimestamp = _verificationTimestamp;
            modifiedFields.add("setVerificationTimestamp");
        }

        public User.Bean getUser()
        {
            return user;
        }

        public void setUser(User.Bean _user)
        {
            user = _user;
            modifiedFields.add("setUser");
        }

        /**
         * The bean's key is uid; setKey goes through setUid, so setting the key also marks
         * "setUid" as modified.
         */
        public Integer getKey()
        {
            return uid;
        }

        public void setKey(Integer _uid)
        {
            setUid(_uid);
        }

        /**
         * Copies every column from the other bean, nulls included, and so marks every setter as
         * modified. The cast fails with ClassCastException for any Updatable that is not an
         * Email.Bean.
         */
        public void update(Updatable _obj)
        {
            Bean _bean = (Bean)_obj;
            setUid(_bean.getUid());
            setTxId(_bean.getTxId());
            setUserUid(_bean.getUserUid());
            setEmailId(_bean.getEmailId());
            setName(_bean.getName());
            setPrimaryEmailId(_bean.isPrimaryEmailId());
            setEnabled(_bean.isEnabled());
            setDeleted(_bean.isDeleted());
            setVerified(_bean.isVerified());
            setVerificationTimestamp(_bean.getVerificationTimestamp());

            // When both beans have a user, the existing user object is updated in place instead of
            // replaced.
            if((_bean.getUser() != null) && (getUser() != null))
                user.update(_bean.getUser());
            else
                setUser(_bean.getUser());
        }

        /**
         * Copies only the fields the other bean has marked modified, so its unset fields do not
         * overwrite this bean.
         */
        public void updateModified(Updatable _obj)
        {
            Bean _bean = (Bean)_obj;

            if(_bean.modifiedFields.contains("setUid"))
                setUid(_bean.getUid());

            if(_bean.modifiedFields.contains("setTxId"))
                setTxId(_bean.getTxId());

            if(_bean.modifiedFields.contains("setUserUid"))
                setUserUid(_bean.getUserUid());

            if(_bean.modifiedFields.contains("setEmailId"))
                setEmailId(_bean.getEmailId());

            if(_bean.modifiedFields.contains("setName"))
                setName(_bean.getName());

            if(_bean.modifiedFields.contains("setPrimaryEmailId"))
                setPrimaryEmailId(_bean.isPrimaryEmailId());

            if(_bean.modifiedFields.contains("setEnabled"))
                setEnabled(_bean.isEnabled());

            if(_bean.modifiedFields.contains("setDeleted"))
                setDeleted(_bean.isDeleted());

            if(_bean.modifiedFields.contains("setVerified"))
                setVerified(_bean.isVerified());

            if(_bean.modifiedFields.contains("setVerificationTimestamp"))
                setVerificationTimestamp(_bean.getVerificationTimestamp());

            // A modified user is merged into the current one when both exist; otherwise it
            // replaces it, possibly with null.
            if(_bean.modifiedFields.contains("setUser"))
            {
                if((user != null) && (_bean.getUser() != null))
                    user.updateModified(_bean.getUser());
                else
                    setUser(_bean.getUser());
            }
        }

        /**
         * Copies only the non-null fields of the other bean, so null there means "keep the current
         * value".
         */
        public void updateExisting(Updatable _obj)
        {
            Bean _bean = (Bean)_obj;
            if(_bean.getUid() != null)
                setUid(_bean.getUid());

            if(_bean.getTxId() != null)
                setTxId(_bean.getTxId());

            if(_bean.getUserUid() != null)
                setUserUid(_bean.getUserUid());

            if(_bean.getEmailId() != null)
                setEmailId(_bean.getEmailId());

            if(_bean.getName() != null)
                setName(_bean.getName());

            if(_bean.isPrimaryEmailId() != null)
                setPrimaryEmailId(_bean.isPrimaryEmailId());

            if(_bean.isEnabled() != null)
                setEnabled(_bean.isEnabled());

            if(_bean.isDeleted() != null)
                setDeleted(_bean.isDeleted());

            if(_bean.isVerified() != null)
                setVerified(_bean.isVerified());

            if(_bean.getVerificationTimestamp() != null)
                setVerificationTimestamp(_bean.getVerificationTimestamp());

            if(_bean.getUser() != null)
            {
                // If this bean has no user yet, the field is assigned directly instead of through
                // setUser, so no "setUser" entry is added to modifiedFields.
                if(user != null)
                    user.updateExisting(_bean.getUser());
                else
                    this.user = _bean.getUser();
            }
        }

        /**
         * Compares every column field and the user; modifiedFields plays no part, so a changed and
         * an unchanged bean with the same values are equal.
         */
        public boolean equals(Object aThat)
        {
            if ( this == aThat ) return true;
            if ( !(aThat instanceof Bean) ) return false;
            Bean that = (Bean)aThat;
            return  EqualsUtil.areEqual(this.uid, that.uid) &&
                    EqualsUtil.areEqual(this.txId, that.txId) &&
                    EqualsUtil.areEqual(this.userUid, that.userUid) &&
                    EqualsUtil.areEqual(this.emailId, that.emailId) &&
                    EqualsUtil.areEqual(this.name, that.name) &&
                    EqualsUtil.areEqual(this.primaryEmailId, that.primaryEmailId) &&
                    EqualsUtil.areEqual(this.enabled, that.enabled) &&
                    EqualsUtil.areEqual(this.deleted, that.deleted) &&
                    EqualsUtil.areEqual(this.verified, that.verified) &&
                    EqualsUtil.areEqual(this.verificationTimestamp, that.verificationTimestamp) &&
                    EqualsUtil.areEqual(this.user, that.user);
        }

        /**
         * Hashes exactly the fields that equals compares, starting from the seed 23, so equal
         * beans give equal hash codes.
         */
        public int hashCode()
        {
            int result = 23;
            result = HashCodeUtil.hash( result, uid );
            result = HashCodeUtil.hash( result, txId );
            result = HashCodeUtil.hash( result, userUid );
            result = HashCodeUtil.hash( result, emailId );
            result = HashCodeUtil.hash( result, name );
            result = HashCodeUtil.hash( result, primaryEmailId );
            result = HashCodeUtil.hash( result, enabled );
            result = HashCodeUtil.hash( result, deleted );
            result = HashCodeUtil.hash( result, verified );
            result = HashCodeUtil.hash( result, verificationTimestamp );
            result = HashCodeUtil.hash( result, user );
            return result;
        }

    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so that callers in
     * static blocks and ternary expressions need no checked-exception handling.
     */
    static Class loadClass(String className)
    {
        try
        {
            Class classObj = Class.forName(className);
            return classObj;
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Class caches that stay null until the ternaries in Bean first fill them through loadClass.
     */
    static Class integerClass;
    static Class stringClass;
    static Class booleanClass;
    static Class timestampClass;

    /**
     * Checks the wrapped bean's user-entered fields; each method reads the bean at call time, so
     * it sees later changes.
     */
    public static class Validator
    {
        Bean r = null;

        public Validator(Bean _r)
        {
            r = _r;
        }

        /**
         * The checks are chained with &&, so once one fails the later ones are not run. The
         * address must match the shared e-mail pattern, be present, and have a length between 3
         * and 1000 * 1000.
         */
        public boolean validateEmailId()
        {
            boolean retBool = true;
            retBool = retBool && Validation.validatePattern(r.getEmailId(), Validation.EMAIL_PATTERN_STRING);
            boolean validCharBool = false;
            retBool = retBool && Validation.validateReqd(r.getEmailId());
            retBool = retBool && Validation.validateStringRange(r.getEmailId(), 3, 1000 * 1000);
            return retBool;
        }

        /**
         * The name must be present and pass the range check with a lower bound of 1 and an upper
         * bound of 1000 * 1000.
         */
        public boolean validateName()
        {
            boolean retBool = true;
            boolean validCharBool = false;

            retBool = retBool && Validation.validateReqd(r.getName());
            retBool = retBool && Validation.validateStringRange(r.getName(), 1, 1000 * 1000);
            return retBool;
        }

        /**
         * Uses &= instead of &&, so validateName still runs after the e-mail check fails.
         */
        public boolean validate()
        {
            boolean retBool = true;
            retBool &= validateEmailId();
            retBool &= validateName();
            return retBool;
        }
    }

    /**
     * Wraps a Bean for display: toString returns the label, which is "EMAIL" unless
     * setDisplayableName changes it.
     */
    public static class DisplayableObject
    {
        Bean bean;
        String displayableName = "EMAIL";
        String indexMarker;
        Object innerObject;

        public DisplayableObject(Bean bean)
        {
            this.bean = bean;
        }

        public Bean getBean()
        {
            return bean;
        }

        public void setDisplayableName(String name)
        {
            displayableName = name;
        }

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
         * Equality and the hash code depend only on the wrapped bean; the label, the marker and
         * the inner object are ignored.
         */
        public boolean equals(Object aThat)
        {
            if ( this == aThat ) return true;
            if ( ! (aThat instanceof DisplayableObject )) return false;
            DisplayableObject that = (DisplayableObject)aThat;
            return EqualsUtil.areEqual(this.bean, that.bean);
        }

        public int hashCode()
        {
            int result = 23;
            result = HashCodeUtil.hash( result, bean );
            return result;
        }

    }

    /**
     * Column model of the EMAIL table, with one DatabaseTableColumn per entry in MS_FIELDS.
     */
    public static class Entity extends AbstractEntity
    {
        DatabaseTableColumn _uid = null;
        DatabaseTableColumn _txId = null;
        DatabaseTableColumn _userUid = null;
        DatabaseTableColumn _emailId = null;
        DatabaseTableColumn _name = null;
        DatabaseTableColumn _primaryEmailId = null;
        DatabaseTableColumn _enabled = null;
        DatabaseTableColumn _deleted = null;
        DatabaseTableColumn _verified = null;
        DatabaseTableColumn _verificationTimestamp = null;

        public Entity()
        {
            _uid = new DatabaseTableColumn("UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _uid.setPrimaryKey(true);
            _uid.setAutoGenerated(false);

            _uid.setQuotedString(false);

            _txId = new DatabaseTableColumn("TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _txId.setPrimaryKey(false);
            _txId.setAutoGenerated(false);

            _txId.setQuotedString(true);

            _userUid = new DatabaseTableColumn("USER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
            _userUid.setPrimaryKey(false);
            _userUid.setAutoGenerated(false);

            _userUid.setQuotedString(false);

            _emailId = new DatabaseTableColumn("EMAIL_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _emailId.setPrimaryKey(false);
            _emailId.setAutoGenerated(false);

            _emailId.setQuotedString(true);

            _name = new DatabaseTableColumn("NAME", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _name.setPrimaryKey(false);
            _name.setAutoGenerated(false);

            _name.setQuotedString(true);

            // The four Boolean flags are declared as quoted string columns, not as numeric ones.
            _primaryEmailId = new DatabaseTableColumn("PRIMARY_EMAIL_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _primaryEmailId.setPrimaryKey(false);
            _primaryEmailId.setAutoGenerated(false);

            _primaryEmailId.setQuotedString(true);

            _enabled = new DatabaseTableColumn("ENABLED", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _enabled.setPrimaryKey(false);
            _enabled.setAutoGenerated(false);

            _enabled.setQuotedString(true);

            _deleted = new DatabaseTableColumn("DELETED", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _deleted.setPrimaryKey(false);
            _deleted.setAutoGenerated(false);

            _deleted.setQuotedString(true);

            _verified = new DatabaseTableColumn("VERIFIED", DatabaseTableColumn.COLUMN_TYPE_STR, null);
            _verified.setPrimaryKey(false);
            _verified.setAutoGenerated(false);

            _verified.setQuotedString(true);

            // The verification timestamp uses the date column type and is quoted.
            _verificationTimestamp = new DatabaseTableColumn("VERIFICATION_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE, null);
            _verificationTimestamp.setPrimaryKey(false);
            _verificationTimestamp.setAutoGenerated(false);

            _verificationTimestamp.setQuotedString(true);

            // The columns are added in MS_FIELDS order, the same order getDTCs returns them in.
            entityTable = new DatabaseTable("EMAIL", 10, database);
            entityTable.setClass(getClass());
            entityTable.addColumn(_uid);
            entityTable.addColumn(_txId);
            entityTable.addColumn(_userUid);
            entityTable.addColumn(_emailId);
            entityTable.addColumn(_name);
            entityTable.addColumn(_primaryEmailId);
            entityTable.addColumn(_enabled);
            entityTable.addColumn(_deleted);
            entityTable.addColumn(_verified);
            entityTable.addColumn(_verificationTimestamp);
        }

        /**
         * Returns a new Vector on each call, but the column objects in it are this entity's own,
         * so setting a value on them changes this entity.
         */
        public Vector getDTCs()
        {
            Vector retVect = new Vector();
            retVect.add(_uid);
            retVect.add(_txId);
            retVect.add(_userUid);
            retVect.add(_emailId);
            retVect.add(_name);
            retVect.add(_primaryEmailId);
            retVect.add(_enabled);
            retVect.add(_deleted);
            retVect.add(_verified);
            retVect.add(_verificationTimestamp);
            return retVect;
        }

        /**
         * Turns a column-name-to-Vector map of query results into one Entity per row. The row
         * count comes from the UID vector, so "UID" must be present and every other column's
         * vector must hold at least that many entries. For example, two UIDs produce two entities,
         * each taking element i of every column.
         */
        public Vector getObjects(HashMap hashIn)
        {
            int count = 0;
            Vector retVect = new Vector();
            Vector _uids = (Vector)hashIn.get("UID");
            count = _uids.size();

            Vector _txIds = (Vector)hashIn.get("TX_ID");
            Vector _userUids = (Vector)hashIn.get("USER_UID");
            Vector _emailIds = (Vector)hashIn.get("EMAIL_ID");
            Vector _names = (Vector)hashIn.get("NAME");
            Vector _primaryEmailIds = (Vector)hashIn.get("PRIMARY_EMAIL_ID");
            Vector _enableds = (Vector)hashIn.get("ENABLED");
            Vector _deleteds = (Vector)hashIn.get("DELETED");
            Vector _verifieds = (Vector)hashIn.get("VERIFIED");
            Vector _verificationTimestamps = (Vector)hashIn.get("VERIFICATION_TIMESTAMP");

            for(int i = 0;i < count;i++)
            {
                Entity tab = new Entity();
                tab._uid.setColumnValue(_uids.elementAt(i));
                tab._txId.setColumnValue(_txIds.elementAt(i));
                tab._userUid.setColumnValue(_userUids.elementAt(i));
                tab._emailId.setColumnValue(_emailIds.elementAt(i));
                tab._name.setColumnValue(_names.elementAt(i));
                tab._primaryEmailId.setColumnValue(_primaryEmailIds.elementAt(i));
                tab._enabled.setColumnValue(_enableds.elementAt(i));
                tab._deleted.setColumnValue(_deleteds.elementAt(i));
                tab._verified.setColumnValue(_verifieds.elementAt(i));
                tab._verificationTimestamp.setColumnValue(_verificationTimestamps.elementAt(i));
                retVect.addElement(tab);
            }
            return retVect;
        }

    }

    /**
     * Query helpers that return Beans built from EMAIL rows.
     */
    public static class Table
    {
        /**
         * The user's Beans in UID order; a null connection takes the default one.
         */
        public static List findByUserUid(Integer userUid, DatabaseConnection con) throws Exception
        {
            // The default connection is used when the caller passes null.
            if(con == null)
                con = DatabaseConnection.getInstance();
            // The flag that reconnect returns is passed back to closeConnection in the finally
            // block, so the connection is released whether or not the query throws.
            boolean reconnected = con.reconnect();
            // The user uid is bound as a statement parameter, and try-with-resources closes the
            // statement once the query has run.
            try(PreparedStatement ps = con.getConnection().prepareStatement("Select * from EMAIL where USER_UID = ? order by UID"))
            {
                con.executeQueryUsingPreparedStatement(ps, Arrays.asList(userUid));
            }
            finally
            {
                con.closeConnection(reconnected);
            }
            // The rows are read after the connection is closed, from the columns the connection
            // kept from the query; no matching rows gives an empty list.
            List retList = new ArrayList();
            for(Object entity : new Entity().getObjects(con.getColumns()))
                retList.add(new Bean((Entity)entity));
            return retList;
        }
    }

}
