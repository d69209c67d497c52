/*
 * Maps one row of a six-column SESSION table to a bean. The bean can be built from a value map,
 * XML data, an XML file or a database Entity, and turned back into a value map, XML or an Entity.
 * The parallel arrays MS_FIELDS, MS_TYPES, MS_GETTERS and MS_SETTERS, plus the getter and setter
 * maps built in the Bean static block, drive the reflective copying, all matched by column name or
 * position. Every setter records its own name in modifiedFields, and getEntity reads that set to
 * mark which columns changed. Constructors that load data clear the set afterwards, so a freshly
 * loaded bean reads as unmodified. The related User, Machine and AccountType beans travel in XML,
 * the value map and the update methods, but have no database column here.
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

public class Session {


static final String theClass = "SESSION";

/**
 * Column names in table order; index i here lines up with MS_TYPES, MS_GETTERS and MS_SETTERS and
 * with position i of Entity.getDTCs(), so reordering one list means reordering all of them.
 */
static final String[] MS_FIELDS = {
"UID",
"TX_ID",
"LOGIN_TIMESTAMP",
"USER_UID",
"MACHINE_ID",
"DATA_CHANGED_TIMESTAMP",
};

static final String[] MS_TYPES = {
"java.lang.Integer",
"java.lang.String",
"java.sql.Timestamp",
"java.lang.Integer",
"java.lang.String",
"java.sql.Timestamp",
};

/**
 * Looked up by name with no parameters in the static block; the setters are looked up there
 * separately because getMethod needs each setter's parameter class.
 */
static final String[] MS_GETTERS = {
"getUid",
"getTxId",
"getLoginTimestamp",
"getUserUid",
"getMachineId",
"getDataChangedTimestamp",
};

static final String[] MS_SETTERS = {
"setUid",
"setTxId",
"setLoginTimestamp",
"setUserUid",
"setMachineId",
"setDataChangedTimestamp",
};

/**
 * Shared by every Entity, whose constructor passes it to its DatabaseTable.
 */
static final Database database = new Database("MySQL");

/* lazily resolved classes used for reflective setter lookup and conversion */
static Class integerClass;
static Class stringClass;
static Class timestampClass;

public static class Bean implements Serializable,Updatable,Mapable,Xmlable {
/* constants */
public static final String thisClass = "Session.Bean";

/**
 * Column name (for example "UID") to its no-argument getter Method; filled once in the static
 * block and read by init, Bean(Entity) and getValueHash.
 */
static final HashMap getters = new HashMap();
/**
 * Column name to its one-argument setter Method, used for reflective assignment in init and
 * Bean(Entity) and, through getName(), to match modifiedFields in getEntity.
 */
static final HashMap setters = new HashMap();

/* instance variables */
HashSet modifiedFields = new HashSet();
Integer uid = null;
String txId = null;
Timestamp loginTimestamp = null;
Integer userUid = null;
String machineId = null;
Timestamp dataChangedTimestamp = null;
/**
 * The related beans are not part of MS_FIELDS, so the reflective init, Bean(Entity) and getEntity
 * never touch them.
 */
User.Bean user = null;
Machine.Bean machine = null;
AccountType.Bean accountType = null;

/* initializations */
static {
    // A Bean is built only to obtain its Class. Any failure from getMethod is logged rather than
    // rethrown, so the class still loads with whatever map entries were put before the failure.
    try {
        Class thisClass = (new Bean()).getClass();
        for(int i=0; i<MS_FIELDS.length; i++) {
            getters.put(MS_FIELDS[i],thisClass.getMethod(MS_GETTERS[i]));
        }
        // Each setter needs its parameter class for getMethod; the ternary caches the Class in
        // Session's shared static the first time, so the integerClass set here is reused for
        // USER_UID and in init(XMLData).
        setters.put("UID",thisClass.getMethod("setUid",new Class[]{
            (Session.integerClass == null) ? (Session.integerClass = classForName("java.lang.Integer")) :
Session.integerClass

        }));
        setters.put("TX_ID",thisClass.getMethod("setTxId",new Class[]{
            (Session.stringClass == null) ? (Session.stringClass = classForName("java.lang.String")) :
Session.stringClass

        }));
        setters.put("LOGIN_TIMESTAMP",thisClass.getMethod("setLoginTimestamp",new Class[]{
            (Session.timestampClass == null) ? (Session.timestampClass = classForName("java.sql.Timestamp")) :
Session.timestampClass

        }));
        setters.put("USER_UID",thisClass.getMethod("setUserUid",new Class[]{
            (Session.integerClass == null) ? (Session.integerClass = classForName("java.lang.Integer")) :
Session.integerClass

        }));
        setters.put("MACHINE_ID",thisClass.getMethod("setMachineId",new Class[]{
            (Session.stringClass == null) ? (Session.stringClass = classForName("java.lang.String")) :
Session.stringClass

        }));
        setters.put("DATA_CHANGED_TIMESTAMP",thisClass.getMethod("setDataChangedTimestamp",new Class[]{
            (Session.timestampClass == null) ? (Session.timestampClass = classForName("java.sql.Timestamp")) :
Session.timestampClass

        }));

    } catch(Exception e) {
        Logger.error(thisClass,"Session.Bean",Utilities.stringifyStackTrace(e));
    }
}

/* constructors */
public Bean() {
    // Fields already default to null; assigning directly rather than through the setters keeps
    // modifiedFields empty.
    uid = null;
    txId = null;
    loginTimestamp = null;
    userUid = null;
    machineId = null;
    dataChangedTimestamp = null;
    user = null;
    machine = null;
    accountType = null;
}

/**
 * The trailing dummy argument is ignored by the body. Fields are assigned directly, not through
 * the setters, so nothing is recorded in modifiedFields.
 */
public Bean(Integer _uid,String _txId,Timestamp _loginTimestamp,Integer _userUid,String _machineId,
Timestamp _dataChangedTimestamp,
User.Bean _user,Machine.Bean _machine,AccountType.Bean _accountType, Object dummy)
{
    uid = _uid;
    txId = _txId;
    loginTimestamp = _loginTimestamp;
    userUid = _userUid;
    machineId = _machineId;
    dataChangedTimestamp = _dataChangedTimestamp;
    user = _user;
    machine = _machine;
    accountType = _accountType;
}

// empty XML template describing the session element
public static XMLData getXMLDataFormat() {
    // Template with uid and user_uid as attributes whose value is a type name, the other fields as
    // empty CDATA children, and the related beans' own templates nested. TX_ID has no entry,
    // matching toXmlData and init(XMLData), so the transaction id does not travel through XML.
    XMLData retData = new XMLData("session","");
    XMLData curr_xmlData = null;
    curr_xmlData = retData;
    curr_xmlData.setAttribute("uid","java.lang.Integer");
    curr_xmlData = retData;
    curr_xmlData.add("login_timestamp",XMLData.getCData(""));
    curr_xmlData = retData;
    curr_xmlData.setAttribute("user_uid","java.lang.Integer");
    curr_xmlData = retData;
    curr_xmlData.add("mac_id",XMLData.getCData(""));
    curr_xmlData = retData;
    curr_xmlData.add("data_changed_timestamp",XMLData.getCData(""));
    curr_xmlData = retData;
    curr_xmlData.add(User.Bean.getXMLDataFormat());
    curr_xmlData = retData;
    curr_xmlData.add(Machine.Bean.getXMLDataFormat());
    curr_xmlData = retData;
    curr_xmlData.add(AccountType.Bean.getXMLDataFormat());
    return retData;
}

/**
 * Values loaded from the map go through the setters, so the set is cleared to make the new bean
 * read as unmodified.
 */
public Bean(Map _valueHash) {
    init(_valueHash);
    modifiedFields.clear();
}

/**
 * For each column, the getter's return type gives the target class. A value of exactly that class
 * is passed through; a String goes through Converter.fromString; any other type, such as a Long
 * for UID, is skipped. For example, {"UID":"42"} calls setUid with Converter.fromString("42",
 * Integer.class). Missing or null keys leave the field unchanged, keys such as USER are ignored,
 * and an exception is logged per field so the loop continues.
 */
public void init(Map _valueHash) {
    String thisMethod = "init";
    for (int i=0; i<MS_FIELDS.length; i++) {
        try {
            Method getter = (Method)getters.get(MS_FIELDS[i]);
            Class paramClass = getter.getReturnType();
            Object obj = _valueHash.get(MS_FIELDS[i]);
            if (obj != null) {
                if (paramClass.equals(obj.getClass())) {
                    ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
                } else if ("".getClass().equals(obj.getClass())) {
                    // string values are converted to the setter's parameter type
                    ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj,paramClass)});
                }
            }
        } catch (Exception e) {
            Logger.error(thisClass,"init",Utilities.stringifyStackTrace(e));
        }
    }
}

/**
 * Same pattern as the map constructor: load through the setters, then clear the modification
 * record.
 */
public Bean(XMLData xmlData) throws Exception {
    init(xmlData);
    modifiedFields.clear();
}

/**
 * Each field is read only when its attribute or child exists, and each is converted with Converter
 * to the field's class. A null data argument leaves everything unchanged. The user, machine and
 * account_type children become nested beans through their XML constructors. Exceptions from
 * conversion or from the nested constructors propagate to the caller.
 */
public void init(XMLData data) throws Exception {
    XMLData curXmlData = null;
    curXmlData = data ;
    if (curXmlData != null && curXmlData.getAttribute("uid") != null) {
        setUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(),(Session.integerClass == null) ? (Session.integerClass = classForName("java.lang.Integer")) : Session.integerClass));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getFirstXMLChild("login_timestamp") != null) {
        setLoginTimestamp((java.sql.Timestamp)Converter.fromString(
                    curXmlData.getFirstXMLChild("login_timestamp").getValue(),
                    (Session.timestampClass == null) ? (Session.timestampClass = classForName("java.sql.Timestamp")) : Session.timestampClass));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getAttribute("user_uid") != null) {
        setUserUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("user_uid").getValue(),(Session.integerClass == null) ? (Session.integerClass = classForName("java.lang.Integer")) : Session.integerClass));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getFirstXMLChild("mac_id") != null) {
        setMachineId((java.lang.String)Converter.fromString(
                    curXmlData.getFirstXMLChild("mac_id").getValue(),
                    (Session.stringClass == null) ? (Session.stringClass = classForName("java.lang.String")) : Session.stringClass));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getFirstXMLChild("data_changed_timestamp") != null) {
        setDataChangedTimestamp((java.sql.Timestamp)Converter.fromString(
                    curXmlData.getFirstXMLChild("data_changed_timestamp").getValue(),
                    (Session.timestampClass == null) ? (Session.timestampClass = classForName("java.sql.Timestamp")) : Session.timestampClass));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getFirstXMLChild("user") != null) {
        setUser(new User.Bean(curXmlData.getFirstXMLChild("user")));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getFirstXMLChild("machine") != null) {
        setMachine(new Machine.Bean(curXmlData.getFirstXMLChild("machine")));
    }

    curXmlData = data ;
    if (curXmlData != null && curXmlData.getFirstXMLChild("account_type") != null) {
        setAccountType(new AccountType.Bean(curXmlData.getFirstXMLChild("account_type")));
    }

}

/**
 * Parses the file with XMLGenerator and hands the resulting XMLData to the XML constructor.
 */
public Bean(java.io.File xmlFile) throws Exception {
    this((new XMLGenerator(xmlFile)).getXMLData());
}

/**
 * Pairs MS_FIELDS[i] with dtcs.get(i), so it relies on getDTCs returning the columns in MS_FIELDS
 * order. It applies the same exact-class-or-String conversion as init(Map). The related beans stay
 * null.
 */
public Bean(Entity ent) {
    Vector dtcs = ent.getDTCs();
    for (int i=0; i<MS_FIELDS.length; i++) {
        DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
        try {
            Method getter = (Method)getters.get(MS_FIELDS[i]);
            Class paramClass = getter.getReturnType();
            Object obj = dtc.getValue();
            if (obj != null) {
                if (paramClass.equals(obj.getClass())) {
                    ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
                } else if ("".getClass().equals(obj.getClass())) {
                    // string values are converted to the setter's parameter type
                    ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj,paramClass)});
                }
            }
        }
        catch (Exception e) {
            Logger.error(thisClass,"Session.Bean",Utilities.stringifyStackTrace(e));
        }
    }
    modifiedFields.clear();
}
/**
 * getValueHash omits null fields, so only columns with a non-null value are filled and flagged.
 * Other columns keep the null from the Entity constructor and its modified flag. A column is
 * flagged modified when its setter's name is in modifiedFields; for example, after setTxId("x") on
 * a loaded bean only TX_ID is flagged. The USER, MACHINE and ACCOUNT_TYPE keys are never read
 * here.
 */
AbstractEntity getEntity() {
    // get entity to work with underlying database
    Entity retObj = new Entity();

    // set up vector of modifiable fields
    Vector dtcs = retObj.getDTCs();

    // get key/values from this bean in question
    Map values = getValueHash();
    for (int i=0; i<MS_FIELDS.length; i++) {
        if (values.containsKey(MS_FIELDS[i])) {
            // get dtc and set its value
            DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
            dtc.setColumnValue(values.get(MS_FIELDS[i]));

            // set the modifed flag of the dtc if its corresponding field has been
            // modified
            String modified = ((Method)setters.get(MS_FIELDS[i])).getName();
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
 * True after any setter call, including setUser, setMachine and setAccountType.
 */
public boolean isModified() {
    return modifiedFields.size() > 0;
}
/**
 * Takes a setter name such as "setUid", not a column name such as "UID".
 */
public boolean isModified(String setter) {
    return modifiedFields.contains(setter);
}
/**
 * Keys are column names, and null values of the six fields are left out. USER, MACHINE and
 * ACCOUNT_TYPE are always put, even when null. The empty array passed to invoke means the getter
 * is called with no arguments.
 */
public Map getValueHash() {
    String thisMethod = "getValueHash";
    HashMap retObj = new HashMap();
    for (int i=0; i<MS_FIELDS.length; i++) {
        try {
            Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this,new Class[] {});
            if (value != null) {
                retObj.put(MS_FIELDS[i],value);
            }
        }
        catch (Exception e) {
            Logger.error(thisClass,"getValueHash",Utilities.stringifyStackTrace(e));
        }
    }
    retObj.put("USER",getUser());
    retObj.put("MACHINE",getMachine());
    retObj.put("ACCOUNT_TYPE",getAccountType());
    return retObj;
}
/**
 * Mirrors getXMLDataFormat with real values, skipping null fields. Timestamps are written in
 * Timestamp.toString form, which init(XMLData) reads back through Converter.
 */
public XMLData toXmlData() {
    XMLData curr_xmlData = null;
    XMLData retData = new XMLData("session","");
    curr_xmlData = retData;
    if (getUid() != null)  {
        String getterValue = getUid().toString();
        curr_xmlData.setAttribute("uid",getterValue);
    }
    curr_xmlData = retData;
    if (getLoginTimestamp() != null) {
        String getterValue = getLoginTimestamp().toString();
        curr_xmlData.add("login_timestamp",XMLData.getCData(getterValue));
    }
    curr_xmlData = retData;
    if (getUserUid() != null)  {
        String getterValue = getUserUid().toString();
        curr_xmlData.setAttribute("user_uid",getterValue);
    }
    curr_xmlData = retData;
    if (getMachineId() != null) {
        String getterValue = getMachineId().toString();
        curr_xmlData.add("mac_id",XMLData.getCData(getterValue));
    }
    curr_xmlData = retData;
    if (getDataChangedTimestamp() != null) {
        String getterValue = getDataChangedTimestamp().toString();
        curr_xmlData.add("data_changed_timestamp",XMLData.getCData(getterValue));
    }
    curr_xmlData = retData;
    if (getUser() != null) {
        curr_xmlData.add(getUser().toXmlData());
    }
    curr_xmlData = retData;
    if (getMachine() != null) {
        curr_xmlData.add(getMachine().toXmlData());
    }
    curr_xmlData = retData;
    if (getAccountType() != null) {
        curr_xmlData.add(getAccountType().toXmlData());
    }
    return retData;
}
public String toString()
{
    // Because getValueHash drops null columns, only set fields and the three relation keys appear.
    return this.getValueHash().toString();
}

// accessors
public Integer getUid()
{
    return uid;
}

public String getTxId()
{
    return txId;
}

public Timestamp getLoginTimestamp()
{
    return loginTimestamp;
}

public Integer getUserUid()
{
    return userUid;
}

public String getMachineId()
{
    return machineId;
}

public Timestamp getDataChangedTimestamp()
{
    return dataChangedTimestamp;
}

// mutators
public void setUid(Integer _uid)
{
    uid = _uid;
    // Records the setter's name, not the column name, even when the value is null or unchanged;
    // getEntity and updateModified look it up by this exact string.
    modifiedFields.add("setUid");
}

public void setTxId(String _txId)
{
    txId = _txId;
    modifiedFields.add("setTxId");
}

public void setLoginTimestamp(Timestamp _loginTimestamp)
{
    loginTimestamp = _loginTimestamp;
    modifiedFields.add("setLoginTimestamp");
}

public void setUserUid(Integer _userUid)
{
    userUid = _userUid;
    modifiedFields.add("setUserUid");
}

public void setMachineId(String _machineId)
{
    machineId = _machineId;
    modifiedFields.add("setMachineId");
}

public void setDataChangedTimestamp(Timestamp _dataChangedTimestamp)
{
    dataChangedTimestamp = _dataChangedTimestamp;
    modifiedFields.add("setDataChangedTimestamp");
}

// Relation table getters and setters
public User.Bean getUser()
{
    return user;
}

public Machine.Bean getMachine()
{
    return machine;
}

public AccountType.Bean getAccountType()
{
    return accountType;
}

public void setUser(User.Bean _user)
{
    user = _user;
    // Recorded like the column setters, but no Entity column matches this name, so it only affects
    // isModified and updateModified.
    modifiedFields.add("setUser");
}

public void setMachine(Machine.Bean _machine)
{
    machine = _machine;
    modifiedFields.add("setMachine");
}

public void setAccountType(AccountType.Bean _accountType)
{
    accountType = _accountType;
    modifiedFields.add("setAccountType");
}

// primary key accessors
public Integer getKey()
{
    // uid is the primary key, matching the UID column marked setPrimaryKey(true) in Entity.
    return uid;
}

public void setKey(Integer _uid)
{
    // Goes through setUid, so the key change is recorded as a modification.
    setUid(_uid);
}

////////////////////////////////////////////////////
// Updateable Interface
////////////////////////////////////////////////////

public void update(Updatable _obj)
{
    // The argument must be a Bean or the cast throws. All six fields are copied, nulls included,
    // and each is marked modified. A related bean is merged in place when both sides hold one;
    // otherwise it is replaced by the other's value, which may be null.
    Bean _bean = (Bean)_obj;
    setUid(_bean.getUid());
    setTxId(_bean.getTxId());
    setLoginTimestamp(_bean.getLoginTimestamp());
    setUserUid(_bean.getUserUid());
    setMachineId(_bean.getMachineId());
    setDataChangedTimestamp(_bean.getDataChangedTimestamp());
    if(_bean.getUser() != null && getUser() != null){
        ((Updatable)user).update(_bean.getUser());
    } else {
        setUser(_bean.getUser());
    }
    if(_bean.getMachine() != null && getMachine() != null){
        ((Updatable)machine).update(_bean.getMachine());
    } else {
        setMachine(_bean.getMachine());
    }
    if(_bean.getAccountType() != null && getAccountType() != null){
        ((Updatable)accountType).update(_bean.getAccountType());
    } else {
        setAccountType(_bean.getAccountType());
    }
}

/**
 * Only fields the other bean marked as modified are copied. The related beans are merged by
 * calling updateModified on the beans already held here, or set directly when either is null.
 */
public void updateModified(Updatable _obj)
{
    // The argument's modifiedFields holds setter names. For example, if the other bean only called
    // setMachineId, only machineId is copied here, and it becomes marked modified on this bean
    // too.
    Bean _bean = (Bean)_obj;
    if (_bean.modifiedFields.contains("setUid")) {
        setUid(_bean.getUid());
    }
    if (_bean.modifiedFields.contains("setTxId")) {
        setTxId(_bean.getTxId());
    }
    if (_bean.modifiedFields.contains("setLoginTimestamp")) {
        setLoginTimestamp(_bean.getLoginTimestamp());
    }
    if (_bean.modifiedFields.contains("setUserUid")) {
        setUserUid(_bean.getUserUid());
    }
    if (_bean.modifiedFields.contains("setMachineId")) {
        setMachineId(_bean.getMachineId());
    }
    if (_bean.modifiedFields.contains("setDataChangedTimestamp")) {
        setDataChangedTimestamp(_bean.getDataChangedTimestamp());
    }
    if (_bean.modifiedFields.contains("setUser")) {
        if (_bean.getUser() != null && user != null) {
            ((Updatable)user).updateModified(_bean.getUser());
        } else {
            setUser(_bean.getUser());
        }
    }
    if (_bean.modifiedFields.contains("setMachine")) {
        if (_bean.getMachine() != null && machine != null) {
            ((Updatable)machine).updateModified(_bean.getMachine());
        } else {
            setMachine(_bean.getMachine());
        }
    }
    if (_bean.modifiedFields.contains("setAccountType")) {
        if (_bean.getAccountType() != null && accountType != null) {
            ((Updatable)accountType).updateModified(_bean.getAccountType());
        } else {
            setAccountType(_bean.getAccountType());
        }
    }
}

public void updateExisting(Updatable _obj)
{
    // Only non-null values from the other bean are copied, so a null there never clears a field
    // here. A related bean missing here is assigned straight to the field, not through its setter,
    // so it is not recorded in modifiedFields and the other bean's object is shared by reference.
    Bean _bean = (Bean)_obj;
    if (_bean.getUid() != null) {
        setUid(_bean.getUid());
    }
    if (_bean.getTxId() != null) {
        setTxId(_bean.getTxId());
    }
    if (_bean.getLoginTimestamp() != null) {
        setLoginTimestamp(_bean.getLoginTimestamp());
    }
    if (_bean.getUserUid() != null) {
        setUserUid(_bean.getUserUid());
    }
    if (_bean.getMachineId() != null) {
        setMachineId(_bean.getMachineId());
    }
    if (_bean.getDataChangedTimestamp() != null) {
        setDataChangedTimestamp(_bean.getDataChangedTimestamp());
    }
    if (_bean.getUser() != null) {
        if (user != null) {
            ((Updatable)user).updateExisting(_bean.getUser());
        } else {
            user = _bean.getUser();
        }
    }
    if (_bean.getMachine() != null) {
        if (machine != null) {
            ((Updatable)machine).updateExisting(_bean.getMachine());
        } else {
            machine = _bean.getMachine();
        }
    }
    if (_bean.getAccountType() != null) {
        if (accountType != null) {
            ((Updatable)accountType).updateExisting(_bean.getAccountType());
        } else {
            accountType = _bean.getAccountType();
        }
    }
}

/**
 * Compares all nine fields, including the related beans, but not modifiedFields, so two beans with
 * equal values and different modification records are equal.
 */
public boolean equals( Object aThat ) {
    if ( this == aThat ) return true;
    if ( !(aThat instanceof Bean) ) return false;
    Bean that = (Bean)aThat;

    //now a proper field-by-field evaluation can be made
    return
        EqualsUtil.areEqual( this.uid, that.uid ) &&
        EqualsUtil.areEqual( this.txId, that.txId ) &&
        EqualsUtil.areEqual( this.loginTimestamp, that.loginTimestamp ) &&
        EqualsUtil.areEqual( this.userUid, that.userUid ) &&
        EqualsUtil.areEqual( this.machineId, that.machineId ) &&
        EqualsUtil.areEqual( this.dataChangedTimestamp, that.dataChangedTimestamp ) &&
        EqualsUtil.areEqual( this.user, that.user ) &&
        EqualsUtil.areEqual( this.machine, that.machine ) &&
        EqualsUtil.areEqual( this.accountType, that.accountType )        ;
}

public int hashCode() {
    // Starts from 23 and folds in the same nine fields, in the same order equals compares them, so
    // equal beans hash alike.
    int result = 23;
    result = HashCodeUtil.hash( result, this.uid );
    result = HashCodeUtil.hash( result, this.txId );
    result = HashCodeUtil.hash( result, this.loginTimestamp );
    result = HashCodeUtil.hash( result, this.userUid );
    result = HashCodeUtil.hash( result, this.machineId );
    result = HashCodeUtil.hash( result, this.dataChangedTimestamp );
    result = HashCodeUtil.hash( result, this.user );
    result = HashCodeUtil.hash( result, this.machine );
    result = HashCodeUtil.hash( result, this.accountType );
    return result;
}

} /* End of Bean class */

/**
 * Holds a bean for checking, but validate returns true whatever the bean contains.
 */
public static class Validator {
    Bean r = null;

    public Validator(Bean _r) {
        r = _r;
    }

    public boolean validate() {
        boolean retBool = true;
        return retBool;
    }
}

/**
 * Wraps a bean with a display label (default "SESSION") that toString returns, plus a marker
 * string and an arbitrary inner object. Equality and hashing use only the wrapped bean.
 */
public static class DisplayableObject {
    Bean bean;
    String displayableName = "SESSION";
    String indexMarker;
    Object innerObject;

    public DisplayableObject(Bean bean) {
        this.bean = bean;
    }

    public Bean getBean() {
        return bean;
    }

    public void setDisplayableName(String name) {
        displayableName = name;
    }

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

    public boolean equals( Object aThat ) {
        if ( this == aThat ) return true;
        if ( !(aThat instanceof DisplayableObject) ) return false;
        DisplayableObject that = (DisplayableObject)aThat;

        //now a proper field-by-field evaluation can be made
        return
            EqualsUtil.areEqual( this.bean, that.bean )            ;
    }

    public int hashCode() {
        int result = 23;
        result = HashCodeUtil.hash( result, this.bean );
        return result;
    }

}

/**
 * Holds one DatabaseTableColumn per SESSION column and registers them, in MS_FIELDS order, with a
 * DatabaseTable built on the shared database.
 */
public static class Entity extends AbstractEntity {

/* database table columns */
DatabaseTableColumn   _uid = null;
DatabaseTableColumn   _txId = null;
DatabaseTableColumn   _loginTimestamp = null;
DatabaseTableColumn   _userUid = null;
DatabaseTableColumn   _machineId = null;
DatabaseTableColumn   _dataChangedTimestamp = null;

/**
 default constructor
 */
public Entity() {
/* database table columns */
_uid = new DatabaseTableColumn("UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
_uid.setPrimaryKey(true);
_uid.setAutoGenerated(false);
_uid.setQuotedString(false);

_txId = new DatabaseTableColumn("TX_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null);
_txId.setPrimaryKey(false);
_txId.setAutoGenerated(false);
_txId.setQuotedString(true);

_loginTimestamp = new DatabaseTableColumn("LOGIN_TIMESTAMP",DatabaseTableColumn.COLUMN_TYPE_DATE,null);
_loginTimestamp.setPrimaryKey(false);
_loginTimestamp.setAutoGenerated(false);
_loginTimestamp.setQuotedString(true);

_userUid = new DatabaseTableColumn("USER_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
_userUid.setPrimaryKey(false);
_userUid.setAutoGenerated(false);
_userUid.setQuotedString(false);

_machineId = new DatabaseTableColumn("MACHINE_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null);
_machineId.setPrimaryKey(false);
_machineId.setAutoGenerated(false);
_machineId.setQuotedString(true);

_dataChangedTimestamp = new DatabaseTableColumn("DATA_CHANGED_TIMESTAMP",DatabaseTableColumn.COLUMN_TYPE_DATE,null);
_dataChangedTimestamp.setPrimaryKey(false);
_dataChangedTimestamp.setAutoGenerated(false);
_dataChangedTimestamp.setQuotedString(true);


   // entity table definition
    entityTable = new DatabaseTable("SESSION",6,database);
   entityTable.setClass(getClass());
   entityTable.addColumn(_uid);
   entityTable.addColumn(_txId);
   entityTable.addColumn(_loginTimestamp);
   entityTable.addColumn(_userUid);
   entityTable.addColumn(_machineId);
   entityTable.addColumn(_dataChangedTimestamp);
}

/**
 * The Vector is new on each call, but its elements are this entity's own column objects, so
 * setting a value on one changes this entity. Bean(Entity) and getEntity both rely on that and on
 * this order.
 */
public Vector getDTCs() {
    Vector retVect = new Vector();
    retVect.add(_uid);
    retVect.add(_txId);
    retVect.add(_loginTimestamp);
    retVect.add(_userUid);
    retVect.add(_machineId);
    retVect.add(_dataChangedTimestamp);
    return retVect;
}
/**
 * hashIn maps each column name to a Vector of values, one per row, and the row count comes from
 * the UID vector. A UID vector of three elements yields three Entities. Each of the other five
 * vectors must be present and hold at least that many elements, or the cast result is null or
 * elementAt throws.
 */
public Vector getObjects(HashMap hashIn) {
    int count = 0;
    Vector retVect = new Vector();
    Vector _uids = (Vector)hashIn.get("UID");
    count = _uids.size();
    Vector _txIds = (Vector)hashIn.get("TX_ID");
    Vector _loginTimestamps = (Vector)hashIn.get("LOGIN_TIMESTAMP");
    Vector _userUids = (Vector)hashIn.get("USER_UID");
    Vector _machineIds = (Vector)hashIn.get("MACHINE_ID");
    Vector _dataChangedTimestamps = (Vector)hashIn.get("DATA_CHANGED_TIMESTAMP");

    for (int i=0; i<count; i++) {
        Entity tab = new Entity();
        tab._uid.setColumnValue(_uids.elementAt(i));
        tab._txId.setColumnValue(_txIds.elementAt(i));
        tab._loginTimestamp.setColumnValue(_loginTimestamps.elementAt(i));
        tab._userUid.setColumnValue(_userUids.elementAt(i));
        tab._machineId.setColumnValue(_machineIds.elementAt(i));
        tab._dataChangedTimestamp.setColumnValue(_dataChangedTimestamps.elementAt(i));
        retVect.addElement(tab);
    }
    return retVect;
}
} /* end of innner class Entity definition */
/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lookup
 * can sit inside the ternary expressions of the static block and init(XMLData) without a catch.
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException exception) {
        throw new NoClassDefFoundError(exception.getMessage());
    }
}
}
