/*
 * Maps one row of the LOG table to a bean and back, and converts that bean to and from maps, XML
 * trees and files. The parallel arrays hold column names, value types and accessor names at
 * matching indexes, and Entity.getDTCs returns its columns in that same order, which lets Bean
 * copy values by position. Bean records the name of every setter called in modifiedFields; the
 * copying constructors clear it afterwards, and getEntity turns it into per-column modified flags
 * for the database layer. Entity describes the six columns and builds one Entity per result row in
 * getObjects, while DisplayableObject wraps a Bean for display under a label.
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
import com.ralviza.videoshare.vserver.enums.EnumPriorityType;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

/**
 * This is a bean-like class to organize and categorize the fields
 * for Log objects.
 */

public class Log
{
  static final String theClass = "LOG" ;
  /**
   * Index i in this array and the next two describes one column: UID is entry 0, read with getUid
   * and written with setUid. Reordering any of them, or Entity.getDTCs, breaks the positional
   * copies in Bean(Entity) and getEntity.
   */
  static final String[] MS_FIELDS  = {"UID","TX_ID","USER_UID","EMAIL_UID","TIME_STAMP","COMMENT",} ;
  static final String[] MS_TYPES   = {"java.lang.Integer","java.lang.String","java.lang.Integer","java.lang.Integer","java.sql.Timestamp","java.lang.String",} ;
  static final String[] MS_GETTERS = {"getUid","getTxId","getUserUid","getEmailUid","getTimeStamp","getComment",} ;
  static final String[] MS_SETTERS = {"setUid","setTxId","setUserUid","setEmailUid","setTimeStamp","setComment",} ;

  /**
   * One database descriptor shared by every Entity table built below.
   */
  static final Database database = new Database("MySQL");

  /**
   * Holds one log row plus three non-column values (a User bean, an Email bean and a priority)
   * that travel only through XML, maps and the update methods, never through Entity.
   */
  public static class Bean implements Serializable, Updatable, Mapable, Xmlable
  {
    public final static String thisClass = "Log.Bean";
    // Column name -> getter / setter, used for reflective copying.
    final static HashMap getters = new HashMap();
    final static HashMap setters = new HashMap();

    // Names of the setters that have been called on this bean.
    HashSet modifiedFields = new HashSet();

      Integer uid = null;
      String txId = null;
      Integer userUid = null;
      Integer emailUid = null;
      Timestamp timeStamp = null;
      String comment = null;

  	/**
  	 * These three are outside MS_FIELDS, so init(Map), Bean(Entity) and getEntity leave them
  	 * untouched.
  	 */
  	User.Bean user = null;
	Email.Bean email = null;
	EnumPriorityType priority = null;

    static {
      // An exception here is only logged; entries already put remain, and a later lookup of a
      // missing column yields null, which the per-field catch blocks then log.
      try {

        // Creating an instance runs the default constructor during class initialization; this
        // local variable hides the String field of the same name only inside the try block.
        Class thisClass = new Bean().getClass();

        // Getters take no arguments, so a loop over the name arrays is enough to find them.
        for ( int i = 0; i < MS_FIELDS.length; i++ ) {
          getters.put(MS_FIELDS[i],thisClass.getMethod(MS_GETTERS[i]));
        }

       // getMethod needs each setter's parameter class; each ternary loads the class into the
       // shared static cache the first time and reuses it afterwards.
       setters.put("UID",thisClass.getMethod("setUid",integerClass == null ? ( integerClass = classForName("java.lang.Integer")) : integerClass));
       setters.put("TX_ID",thisClass.getMethod("setTxId",stringClass == null ? ( stringClass = classForName("java.lang.String")) : stringClass));
       setters.put("USER_UID",thisClass.getMethod("setUserUid",integerClass == null ? ( integerClass = classForName("java.lang.Integer")) : integerClass));
       setters.put("EMAIL_UID",thisClass.getMethod("setEmailUid",integerClass == null ? ( integerClass = classForName("java.lang.Integer")) : integerClass));
       setters.put("TIME_STAMP",thisClass.getMethod("setTimeStamp",timestampClass == null ? ( timestampClass = classForName("java.sql.Timestamp")) : timestampClass));
       setters.put("COMMENT",thisClass.getMethod("setComment",stringClass == null ? ( stringClass = classForName("java.lang.String")) : stringClass));
      } catch ( Exception ex ) {
        // Outside the try block thisClass again names the String field, so the log entry is tagged
        // Log.Bean.
        Logger.error(thisClass,"Log.Bean",Utilities.stringifyStackTrace(ex));
      }
    }

    /**
     * Default constructor; all fields start out unassigned.
     */
    public Bean(){

  // Fields are set directly rather than through setters, so a new bean reports isModified() as
  // false.
  uid = null;
  txId = null;
  userUid = null;
  emailUid = null;
  timeStamp = null;
  comment = null;

  user = null;
  email = null;
  priority = null;
    }


     /**
      * Assigns fields directly instead of calling setters, so the resulting bean starts with no
      * recorded modifications.
      */
     public Bean(Integer _uid,String _txId,Integer _userUid,Integer _emailUid,Timestamp _timeStamp,String _comment, User.Bean _user,Email.Bean _email,EnumPriorityType _priority, Object dummy) {

  uid = _uid;
  txId = _txId;
  userUid = _userUid;
  emailUid = _emailUid;
  timeStamp = _timeStamp;
  comment = _comment;

  user = _user;
  email = _email;
  priority = _priority;
     }

    /**
     * Returns a template of the XML layout: attributes hold type names and child elements hold
     * empty CDATA, with the User and Email templates nested inside. TX_ID has no place in this
     * layout, nor in toXmlData or init(XMLData).
     */
    public static XMLData getXMLDataFormat(){
      XMLData retData = new XMLData("log","");
      XMLData curr_xmlData = null;

      curr_xmlData = retData;
      curr_xmlData.setAttribute("uid","java.lang.Integer");

      curr_xmlData = retData;
      curr_xmlData.setAttribute("user_uid","java.lang.Integer");

      curr_xmlData = retData;
      curr_xmlData.setAttribute("email_uid","java.lang.Integer");

      curr_xmlData = retData;
      curr_xmlData.add("timestamp",XMLData.getCData(""));

      curr_xmlData = retData;
      curr_xmlData.add("memo",XMLData.getCData(""));

      curr_xmlData = retData;
      curr_xmlData.add(User.Bean.getXMLDataFormat());

      curr_xmlData = retData;
      curr_xmlData.add(Email.Bean.getXMLDataFormat());

      curr_xmlData = retData;
      curr_xmlData.setAttribute("priority","EnumPriorityType");


     return retData;
    }

   /**
    * Initializes the bean from a map keyed by column name. Values
    * must be of the field's class, or Strings that get converted.
    */
    public Bean(Map _valueHash){
      // init goes through the setters, which mark every field it sets; clearing afterwards makes a
      // freshly loaded bean look unmodified.
      init(_valueHash);
      modifiedFields.clear();
  }


    /**
     * Keys outside MS_FIELDS, including USER, EMAIL and PRIORITY, are ignored, and a null or
     * missing value leaves the field as it was.
     */
    public void init(Map _valueHash){

      String thisMethod = "init" ;

    for ( int i = 0; i < MS_FIELDS.length; i++ ) {
      try{
        Method getter = (Method)getters.get(MS_FIELDS[i]);
        // The getter's return type is the conversion target, for example Integer for UID.
        Class paramClass = getter.getReturnType();
        Object obj = _valueHash.get(MS_FIELDS[i]);

        if ( obj != null ) {
          // The match is on the exact class, so a value of another class that is not a String,
          // such as a Long for UID, is skipped silently. Example: {UID: "42"} takes the String
          // branch, Converter.fromString("42", Integer) and then setUid.
          if ( paramClass.equals(obj.getClass()) ) {

            ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[]{obj});

          } else if ( "".getClass().equals(obj.getClass()) ) {

            ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[]{Converter.fromString((String)obj,paramClass)});

            }
          }
      } catch ( Exception ex ) {
        // A failure on one column is logged and the loop moves on, so one bad value doesn't stop
        // the others from loading.
        Logger.error(thisClass,thisMethod,Utilities.stringifyStackTrace(ex));
      }
     }
   }

    /**
     * Clearing here is what separates this constructor from calling init(XMLData) on an existing
     * bean, which keeps the setter marks.
     */
    public Bean(XMLData xmlData) throws Exception{
      init(xmlData);
      modifiedFields.clear();
    }

    /**
     * Ids and priority are read from attributes, while timestamp and memo are child elements whose
     * text goes through Converter; memo feeds comment. An absent attribute or child leaves its
     * field unchanged, and a null xmlData sets nothing. Errors from Converter or the nested
     * constructors reach the caller, unlike in init(Map).
     */
    public void init(XMLData xmlData) throws Exception{
      XMLData curXmlData = null;

      curXmlData = xmlData;
      if (curXmlData != null && curXmlData.getAttribute("uid") != null)
        setUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(),integerClass == null ? ( integerClass = classForName("java.lang.Integer")) : integerClass));

      curXmlData = xmlData;
      if (curXmlData != null && curXmlData.getAttribute("user_uid") != null)
        setUserUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("user_uid").getValue(),integerClass == null ? ( integerClass = classForName("java.lang.Integer")) : integerClass));

      curXmlData = xmlData;
      if (curXmlData != null && curXmlData.getAttribute("email_uid") != null)
        setEmailUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("email_uid").getValue(),integerClass == null ? ( integerClass = classForName("java.lang.Integer")) : integerClass));

      curXmlData = xmlData;
      if (curXmlData != null && curXmlData.getFirstXMLChild("timestamp") != null)
        setTimeStamp((java.sql.Timestamp)Converter.fromString(curXmlData.getFirstXMLChild("timestamp").getValue(),timestampClass == null ? ( timestampClass = classForName("java.sql.Timestamp")) : timestampClass));

      curXmlData = xmlData;
      if (curXmlData != null && curXmlData.getFirstXMLChild("memo") != null)
        setComment((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("memo").getValue(),stringClass == null ? ( stringClass = classForName("java.lang.String")) : stringClass));

      curXmlData = xmlData;
      // Nested beans are built from the child element, so that child must follow the User or Email
      // layout.
      if (curXmlData != null && curXmlData.getFirstXMLChild("user") != null)
        setUser(new User.Bean(curXmlData.getFirstXMLChild("user")));

      curXmlData = xmlData;
      if (curXmlData != null && curXmlData.getFirstXMLChild("email") != null)
        setEmail(new Email.Bean(curXmlData.getFirstXMLChild("email")));

      curXmlData = xmlData;
      // Converter turns the text into the enum constant, pairing with toXmlData, which writes
      // name().
      if (curXmlData != null && curXmlData.getAttribute("priority") != null)
        setPriority((com.ralviza.videoshare.vserver.enums.EnumPriorityType)Converter.fromString((String)curXmlData.getAttribute("priority").getValue(),enumPriorityTypeClass == null ? ( enumPriorityTypeClass = classForName("com.ralviza.videoshare.vserver.enums.EnumPriorityType")) : enumPriorityTypeClass));
    }

     /**
      * Parses the file into an XMLData tree and then behaves like Bean(XMLData), including
      * clearing modifiedFields.
      */
     public Bean(java.io.File xmlFile) throws Exception{
          this(new XMLGenerator(xmlFile).getXMLData());
      }

    /**
     * Relies on getDTCs returning columns in MS_FIELDS order: column i pairs with field i and is
     * converted by the same exact-class-or-String rule as init(Map).
     */
    public Bean(Entity entity){

      Vector dtcs = entity.getDTCs();
      for ( int i = 0; i < MS_FIELDS.length; i++ ) {

        DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);

          try{
            Method getter = (Method)getters.get(MS_FIELDS[i]);
            Class paramClass = getter.getReturnType();
            Object obj = dtc.getValue();

            if ( obj != null ) {
              if ( paramClass.equals(obj.getClass()) ) {

                ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[]{obj});

              } else if ( "".getClass().equals(obj.getClass()) ) {

                ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[]{Converter.fromString((String)obj,paramClass)});

              }
            }
          } catch ( Exception ex ) {
            Logger.error(thisClass,"Log.Bean",Utilities.stringifyStackTrace(ex));
          }
       }

      // The setters above marked each column they set; clearing makes a bean loaded from the
      // database report no changes.
      modifiedFields.clear();

      }

       /**
        * Builds a fresh Entity whose columns carry this bean's non-null values, each flagged
        * modified only if its setter is in modifiedFields. Example: after setComment on a bean
        * loaded with UID 7, the UID column holds 7 unflagged and COMMENT holds the text flagged. A
        * null field leaves its column at the constructed null value and its flag untouched.
        */
       AbstractEntity getEntity(){

              Entity retObj = new Entity();
              Vector dtcs = retObj.getDTCs();
              Map values = getValueHash();
        for ( int i = 0; i < MS_FIELDS.length; i++ ) {

          if ( values.containsKey(MS_FIELDS[i])) {

            DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
            dtc.setColumnValue(values.get(MS_FIELDS[i])); 
            // The setter's name is the key used in modifiedFields, tying the flags to setter calls
            // rather than to actual value changes.
            String modified = ((Method)setters.get(MS_FIELDS[i])).getName();

            if (modifiedFields.contains(modified)) {

              dtc.setModified(true); 

            } else {

              dtc.setModified(false);

         }
       }
        }

          return retObj ;
        }

     public boolean isModified(){
      return modifiedFields.size() > 0;
     }

     /**
      * Expects a setter name such as setTxId; a column name like TX_ID always answers false, since
      * only setter names are ever added.
      */
     public boolean isModified(String setter){
      return modifiedFields.contains(setter);
     }

    /**
     * Column entries appear only when non-null, but USER, EMAIL and PRIORITY are always put,
     * possibly with null values, which a HashMap accepts. getEntity and toString both read this
     * map.
     */
    public Map getValueHash(){

      String thisMethod = "getValueHash" ;
      HashMap retObj = new HashMap();

   for ( int i = 0; i < MS_FIELDS.length; i++ ) {
       try{
         // Getters are invoked by reflection, so the keys follow MS_FIELDS order.
         Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this,new Object[]{});
         if ( value != null ) {
           retObj.put(MS_FIELDS[i],value );
         }
       } catch ( Exception ex ) {
        Logger.error(thisClass,"getValueHash",Utilities.stringifyStackTrace(ex));
       }
      }

      retObj.put("USER",getUser());
      retObj.put("EMAIL",getEmail());
      retObj.put("PRIORITY",getPriority());

      return retObj ;
     }


      /**
       * Mirror of init(XMLData): ids and priority become attributes, timestamp and comment become
       * CDATA children named timestamp and memo, and nested beans are appended as their own
       * elements. Null values are left out, so reading the result back leaves those fields unset.
       */
      public XMLData toXmlData(){
        XMLData retData = new XMLData("log","");
      XMLData curXmlData =  null;

      curXmlData = retData;
  if( getUid( )!= null) {
       String getterValue = getUid( ).toString();
             curXmlData.setAttribute("uid",getterValue);
       }

      curXmlData = retData;
  if( getUserUid( )!= null) {
       String getterValue = getUserUid( ).toString();
             curXmlData.setAttribute("user_uid",getterValue);
       }

      curXmlData = retData;
  if( getEmailUid( )!= null) {
       String getterValue = getEmailUid( ).toString();
             curXmlData.setAttribute("email_uid",getterValue);
       }

      curXmlData = retData;
  if( getTimeStamp( )!= null) {
       // This Timestamp.toString text is what init(XMLData) later hands to Converter.
       String getterValue = getTimeStamp( ).toString();
             curXmlData.add("timestamp",XMLData.getCData(getterValue));
       }

      curXmlData = retData;
  if( getComment( )!= null) {
       String getterValue = getComment( ).toString();
             curXmlData.add("memo",XMLData.getCData(getterValue));
       }

          curXmlData = retData;
         if (getUser() != null){
           curXmlData.add(getUser().toXmlData());
          }

          curXmlData = retData;
         if (getEmail() != null){
           curXmlData.add(getEmail().toXmlData());
          }

      curXmlData = retData;
  if( getPriority( )!= null) {
       // name() gives the constant's identifier, the form read back into the priority attribute.
       String getterValue = getPriority( ).name();
             curXmlData.setAttribute("priority",getterValue);
       }

     return retData;
    }

    public String toString(){
      return getValueHash().toString();
    }

    public Integer getUid(){
      return uid;
    }

    public String getTxId(){
      return txId;
    }

    public Integer getUserUid(){
      return userUid;
    }

    public Integer getEmailUid(){
      return emailUid;
    }

    public Timestamp getTimeStamp(){
      return timeStamp;
    }

    public String getComment(){
      return comment;
    }

      /**
       * Every setter records its own name even when the value is unchanged or null, so any call
       * marks its field modified.
       */
      public void setUid(Integer _uid){
          uid = _uid;
          modifiedFields.add("setUid");
        }

      public void setTxId(String _txId){
          txId = _txId;
          modifiedFields.add("setTxId");
        }

      public void setUserUid(Integer _userUid){
          userUid = _userUid;
          modifiedFields.add("setUserUid");
        }

      public void setEmailUid(Integer _emailUid){
          emailUid = _emailUid;
          modifiedFields.add("setEmailUid");
        }

      public void setTimeStamp(Timestamp _timeStamp){
          timeStamp = _timeStamp;
          modifiedFields.add("setTimeStamp");
        }

      public void setComment(String _comment){
          comment = _comment;
          modifiedFields.add("setComment");
        }


      public User.Bean getUser(){
        return user;
    }

      public Email.Bean getEmail(){
        return email;
    }

      public EnumPriorityType getPriority(){
        return priority;
    }

      public void setUser(User.Bean _user){
        user = _user;
        modifiedFields.add("setUser");
    }

      public void setEmail(Email.Bean _email){
        email = _email;
        modifiedFields.add("setEmail");
    }

      public void setPriority(EnumPriorityType _priority){
        priority = _priority;
        modifiedFields.add("setPriority");
    }


    /**
     * UID is the key column; setKey goes through setUid, so changing the key is recorded as a
     * modification.
     */
    public Integer getKey(){
      return uid;
    }

    public void setKey(Integer _uid){
      setUid(_uid);
    }

    /**
     * Copies every field from the given bean; nested beans are
     * updated in place when both sides have one.
     */
    public void update(Updatable _obj){
      // The cast throws ClassCastException for any other Updatable. All scalar fields are copied,
      // nulls included, and each copy marks the field modified here.
      Bean _bean = (Bean)_obj;

      setUid(_bean.getUid());
      setTxId(_bean.getTxId());
      setUserUid(_bean.getUserUid());
      setEmailUid(_bean.getEmailUid());
      setTimeStamp(_bean.getTimeStamp());
      setComment(_bean.getComment());

      // When both sides have a User it is merged in place and this bean's modifiedFields does not
      // gain setUser; otherwise the other bean's reference, possibly null, is shared.
      if ( ( _bean.getUser( ) != null) && (getUser() != null) ) {
          user.update(_bean.getUser());
       } else {
          setUser(_bean.getUser()) ;
       }

      if ( ( _bean.getEmail( ) != null) && (getEmail() != null) ) {
          email.update(_bean.getEmail());
       } else {
          setEmail(_bean.getEmail()) ;
       }
      setPriority(_bean.getPriority());

    }

    /**
     * Copies only the fields whose setters were called on the given bean.
     */
    public void updateModified(Updatable _obj){
      // Only setters recorded on the source are replayed, so a field the source set to null is
      // copied as null, while fields it never set keep their values here.
      Bean _bean = (Bean)_obj;

      if ( _bean.modifiedFields.contains("setUid") ){
        setUid(_bean.getUid());
      }

      if ( _bean.modifiedFields.contains("setTxId") ){
        setTxId(_bean.getTxId());
      }

      if ( _bean.modifiedFields.contains("setUserUid") ){
        setUserUid(_bean.getUserUid());
      }

      if ( _bean.modifiedFields.contains("setEmailUid") ){
        setEmailUid(_bean.getEmailUid());
      }

      if ( _bean.modifiedFields.contains("setTimeStamp") ){
        setTimeStamp(_bean.getTimeStamp());
      }

      if ( _bean.modifiedFields.contains("setComment") ){
        setComment(_bean.getComment());
      }

      if (_bean.modifiedFields.contains("setUser")){
        // A nested bean present on both sides is merged with its own updateModified; otherwise the
        // source reference, possibly null, replaces it.
        if ( ( _bean.getUser( ) != null) && (user != null) ) {
          user.updateModified(_bean.getUser());
        } else {
          setUser(_bean.getUser());
        }
       }

      if (_bean.modifiedFields.contains("setEmail")){
        if ( ( _bean.getEmail( ) != null) && (email != null) ) {
          email.updateModified(_bean.getEmail());
        } else {
          setEmail(_bean.getEmail());
        }
       }

      if (_bean.modifiedFields.contains("setPriority")){
        setPriority(_bean.getPriority());
      }

    }

      /**
       * Copies only the non-null fields of the given bean.
       */
    public void updateExisting(Updatable _obj){
      // A null in the source means keep the current value, so this method can't clear a field.
      Bean _bean = (Bean)_obj;

        if ( _bean.getUid() != null ){
          setUid(_bean.getUid());
        }

        if ( _bean.getTxId() != null ){
          setTxId(_bean.getTxId());
        }

        if ( _bean.getUserUid() != null ){
          setUserUid(_bean.getUserUid());
        }

        if ( _bean.getEmailUid() != null ){
          setEmailUid(_bean.getEmailUid());
        }

        if ( _bean.getTimeStamp() != null ){
          setTimeStamp(_bean.getTimeStamp());
        }

        if ( _bean.getComment() != null ){
          setComment(_bean.getComment());
        }

        if ( _bean.getUser( ) != null ) {
            if (user != null ){
            user.updateExisting(_bean.getUser());
            } else {
             // Assigned directly rather than through setUser, so no setUser mark is recorded for
             // the shared reference.
             user = _bean.getUser();
            }
         }

        if ( _bean.getEmail( ) != null ) {
            if (email != null ){
            email.updateExisting(_bean.getEmail());
            } else {
             email = _bean.getEmail();
            }
         }

        if ( _bean.getPriority( ) != null) {
          setPriority(_bean.getPriority());
        }

    }

  /**
   * Compares all nine values, nested beans by their own equals, and ignores modifiedFields, so
   * beans holding the same data are equal whatever setters were called.
   */
  @Override public boolean equals(Object aThat) {
    if (this == aThat ) return true;
    if ( !(aThat instanceof Bean) ) return false;
    Bean that = (Bean)aThat;

    return
      EqualsUtil.areEqual(this.uid, that.uid) &&
      EqualsUtil.areEqual(this.txId, that.txId) &&
      EqualsUtil.areEqual(this.userUid, that.userUid) &&
      EqualsUtil.areEqual(this.emailUid, that.emailUid) &&
      EqualsUtil.areEqual(this.timeStamp, that.timeStamp) &&
      EqualsUtil.areEqual(this.comment, that.comment) &&
      EqualsUtil.areEqual(this.user, that.user) &&
      EqualsUtil.areEqual(this.email, that.email) &&
      EqualsUtil.areEqual(this.priority, that.priority);
  }

  @Override public int hashCode() {
    // Folds the same nine fields as equals, in the same order, starting from 23, which keeps
    // hashCode consistent with equals.
    int result = 23;

    result = HashCodeUtil.hash(result, uid);

    result = HashCodeUtil.hash(result, txId);

    result = HashCodeUtil.hash(result, userUid);

    result = HashCodeUtil.hash(result, emailUid);

    result = HashCodeUtil.hash(result, timeStamp);

    result = HashCodeUtil.hash(result, comment);

    result = HashCodeUtil.hash(result, user);

    result = HashCodeUtil.hash(result, email);

    result = HashCodeUtil.hash(result, priority);

    return result;

  }

    }	// Bean

  /**
   * Lazily filled caches of Class objects shared by the static block and init(XMLData); each use
   * site loads the class the first time it finds null.
   */
  static Class integerClass;

  static Class stringClass;

  static Class timestampClass;

  static Class enumPriorityTypeClass;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the ternary expressions
   * need no throws clause; being an Error, it is not caught by the catch (Exception) blocks around
   * those calls.
   */
  static Class classForName(String className){
    try
    {
    return Class.forName(className);
    } catch (ClassNotFoundException cnfex){
      throw new java.lang.NoClassDefFoundError(cnfex.getMessage());
    }
  }

  /**
   * Lightweight display wrapper around a Bean.
   */
  public static class DisplayableObject {
    /**
     * Defaults to the outer class name LOG until setDisplayableName is called; toString returns
     * it.
     */
    String displayableName = theClass;
    Bean bean = null;
    String indexMarker = null;
    Object innerObject = null;

    public DisplayableObject(Bean bean){
      this.bean = bean;
    }

    public Bean  getBean() {
      return bean;
    }

    public void setDisplayableName(String name){
      displayableName = name;
    }

    public String toString(){
      return displayableName;
    }

    public void setMarker(String mark){
      indexMarker = mark;
    }

    public String getMarker(){
      return indexMarker;
    }

    public Object getInnerObject(){
      return innerObject ;
    }

    public void setInnerObject(Object innerObject){
      this.innerObject = innerObject ;
    }

  /**
   * Equality and hashing depend on the wrapped bean only; the name, marker and inner object are
   * ignored.
   */
  @Override public boolean equals(Object aThat) {
    if (this == aThat ) return true;
    if ( !(aThat instanceof DisplayableObject) ) return false;
    DisplayableObject that = (DisplayableObject)aThat;

    return
      EqualsUtil.areEqual(this.bean, that.bean);
  }

  @Override public int hashCode() {
    int result = 23;

    result = HashCodeUtil.hash(result, bean);

    return result;

  }

  }	// DisplayableObject


  /**
   * Database-side description of the LOG table, one DatabaseTableColumn per MS_FIELDS entry.
   */
  public static class Entity extends AbstractEntity {

      DatabaseTableColumn _uid = null;
      DatabaseTableColumn _txId = null;
      DatabaseTableColumn _userUid = null;
      DatabaseTableColumn _emailUid = null;
      DatabaseTableColumn _timeStamp = null;
      DatabaseTableColumn _comment = null;

    public Entity(){

        _uid = new DatabaseTableColumn("UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
        // UID is the primary key and is not generated by the database, so a row written from an
        // Entity must carry its uid.
        _uid.setPrimaryKey(true);
        _uid.setAutoGenerated(false);
        _uid.setQuotedString(false);

        _txId = new DatabaseTableColumn("TX_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null);
        _txId.setPrimaryKey(false);
        _txId.setAutoGenerated(false);
        // String and date columns are marked as quoted; numeric ones are not.
        _txId.setQuotedString(true);

        _userUid = new DatabaseTableColumn("USER_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
        _userUid.setPrimaryKey(false);
        _userUid.setAutoGenerated(false);
        _userUid.setQuotedString(false);

        _emailUid = new DatabaseTableColumn("EMAIL_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
        _emailUid.setPrimaryKey(false);
        _emailUid.setAutoGenerated(false);
        _emailUid.setQuotedString(false);

        _timeStamp = new DatabaseTableColumn("TIME_STAMP",DatabaseTableColumn.COLUMN_TYPE_DATE,null);
        _timeStamp.setPrimaryKey(false);
        _timeStamp.setAutoGenerated(false);
        _timeStamp.setQuotedString(true);

        _comment = new DatabaseTableColumn("COMMENT",DatabaseTableColumn.COLUMN_TYPE_STR,null);
        _comment.setPrimaryKey(false);
        _comment.setAutoGenerated(false);
        _comment.setQuotedString(true);

        // The 6 matches the six columns added below; entityTable is a field inherited from
        // AbstractEntity.
        entityTable = new DatabaseTable("LOG",6,database);
        entityTable.setClass(getClass());

        entityTable.addColumn(_uid);
        entityTable.addColumn(_txId);
        entityTable.addColumn(_userUid);
        entityTable.addColumn(_emailUid);
        entityTable.addColumn(_timeStamp);
        entityTable.addColumn(_comment);

    }

    /**
     * Builds a new Vector on each call, but it holds this entity's own column objects, so setting
     * a value on an element changes the entity. The order must stay aligned with MS_FIELDS.
     */
    public Vector getDTCs(){
     Vector retVect = new Vector();

         retVect.add(_uid);
         retVect.add(_txId);
         retVect.add(_userUid);
         retVect.add(_emailUid);
         retVect.add(_timeStamp);
         retVect.add(_comment);

      return retVect;
   }

    /**
     * hashIn maps each column name to a Vector of values, one per row at matching indexes; the UID
     * vector's size sets the row count, so UID must be present, and when it has elements every
     * other key needs at least as many values. Example: UID [1, 2] with matching vectors yields
     * two Entities, the second holding UID 2.
     */
    public Vector getObjects(HashMap hashIn){
      int count = 0;
      Vector retVect = new Vector();

      Vector _uids = (Vector)hashIn.get("UID");
      count = _uids.size();
      Vector _txIds = (Vector)hashIn.get("TX_ID");
      Vector _userUids = (Vector)hashIn.get("USER_UID");
      Vector _emailUids = (Vector)hashIn.get("EMAIL_UID");
      Vector _timeStamps = (Vector)hashIn.get("TIME_STAMP");
      Vector _comments = (Vector)hashIn.get("COMMENT");

      for ( int i = 0; i < count; i++ ) {
         Entity tab = new Entity();
         tab._uid.setColumnValue(_uids.elementAt(i));
         tab._txId.setColumnValue(_txIds.elementAt(i));
         tab._userUid.setColumnValue(_userUids.elementAt(i));
         tab._emailUid.setColumnValue(_emailUids.elementAt(i));
         tab._timeStamp.setColumnValue(_timeStamps.elementAt(i));
         tab._comment.setColumnValue(_comments.elementAt(i));
       retVect.addElement(tab);
      }
      return retVect ;
    }
   }	// Entity

}   // LOG
