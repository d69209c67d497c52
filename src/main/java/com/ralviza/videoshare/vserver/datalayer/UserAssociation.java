/*
 * Maps one USER_ASSOCIATION row (three user ids, a transaction id and two status values) to a
 * bean. The bean can be loaded from a Map, XML data, an XML file or a database Entity, and written
 * back to each. Bean also holds a publisher, a subscriber and a list of FileSubscriberAssociation
 * beans, and records in modifiedFields the name of every setter called on it. Parallel arrays
 * indexed by column position tie column names to getter and setter methods, and Entity.getDTCs
 * returns its columns in that same order, so Bean(Entity) and getEntity pair them by index. The
 * three update methods merge another bean into this one and differ in which values they take: all
 * values, only those whose setter was called, or only non-null ones.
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
import com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class UserAssociation {
  
  static final String theClass = "USER_ASSOCIATION";
  
  /**
   * Column names in table order. Index i here lines up with MS_TYPES, MS_GETTERS, MS_SETTERS and
   * with the columns Entity.getDTCs returns, so adding or reordering a column means changing all
   * of them together.
   */
  static final String[] MS_FIELDS = new String[] { 
    "UID", // int
    "TX_ID", // String
    "REQUESTOR_USER_UID", // int
    "PUBLISHER_USER_UID", // int
    "SUBSCRIBER_USER_UID", // int
    "PUBLISHER_STATUS", // EnumUserAssociationStatus
    "SUBSCRIBER_STATUS", // EnumUserAssociationStatus
  };
  
  /**
   * Value type of each column, at the same index as MS_FIELDS; the two status columns hold the
   * enum, which Entity stores in string columns.
   */
  static final String[] MS_TYPES = new String[] { 
    "java.lang.Integer", 
    "java.lang.String",
    "java.lang.Integer", 
    "java.lang.Integer", 
    "java.lang.Integer", 
    "EnumUserAssociationStatus", 
    "EnumUserAssociationStatus",
  };
  
  /**
   * Getter names looked up reflectively by the Bean static block; each must name a public
   * no-argument method of Bean.
   */
  static final String[] MS_GETTERS = new String[] { 
    "getUid", 
    "getTxId",
    "getRequestorUserUid", 
    "getPublisherUserUid", 
    "getSubscriberUserUid", 
    "getPublisherStatus", 
    "getSubscriberStatus",
  };
  
  /**
   * Setter names at the same index; getEntity compares the setter's method name against
   * modifiedFields, so these names must match the strings the setters record.
   */
  static final String[] MS_SETTERS = new String[] { 
    "setUid", 
    "setTxId",
    "setRequestorUserUid", 
    "setPublisherUserUid", 
    "setSubscriberUserUid", 
    "setPublisherStatus", 
    "setSubscriberStatus",
  };
  
  /**
   * One Database instance shared by every Entity table built in this class.
   */
  static final Database database = new Database("MySQL");
  
  /**
   * Carries the column values plus the related User beans and FileSubscriberAssociation list;
   * those relations reach XML and getValueHash but have no column, so getEntity does not write
   * them.
   */
  public static class Bean implements Serializable, Updatable, Mapable, Xmlable {
    
    public static final String thisClass = "UserAssociation.Bean";
    
    /**
     * Column name to getter Method, filled once by the static block and shared by every instance.
     */
    static final HashMap getters = new HashMap();
    /**
     * Column name to setter Method, listed one by one because getMethod needs each setter's
     * parameter class.
     */
    static final HashMap setters = new HashMap();
    /**
     * Names of setters called since construction or the last clear, such as setUid; these are
     * setter names, not column names, so isModified and getEntity must be given setter names.
     */
    HashSet modifiedFields = new HashSet();
    
    Integer uid;
    String txId;
    Integer requestorUserUid;
    Integer publisherUserUid;
    Integer subscriberUserUid;
    EnumUserAssociationStatus publisherStatus;
    EnumUserAssociationStatus subscriberStatus;
    
    /**
     * Related objects held beside the ids; nothing in this class keeps publisher in step with
     * publisherUserUid.
     */
    User.Bean publisher;
    User.Bean subscriber;
    List fileSubscriberAssociation;
    
    /**
     * Leaves every field null and modifiedFields empty.
     */
    public Bean() {
      this.uid = null;
      this.txId = null;
      this.requestorUserUid = null;
      this.publisherUserUid = null;
      this.subscriberUserUid = null;
      this.publisherStatus = null;
      this.subscriberStatus = null;
      this.publisher = null;
      this.subscriber = null;
      this.fileSubscriberAssociation = null;
    }
    
    /**
     * Assigns fields directly rather than through the setters, so the new bean reports no modified
     * fields.
     */
    public Bean(Integer _uid, String _txId, Integer _requestorUserUid, Integer _publisherUserUid, Integer _subscriberUserUid, EnumUserAssociationStatus _publisherStatus, EnumUserAssociationStatus _subscriberStatus,
        User.Bean _publisher, User.Bean _subscriber,
        List _fileSubscriberAssociation, Object dummy) {
      this.uid = _uid;
      this.txId = _txId;
      this.requestorUserUid = _requestorUserUid;
      this.publisherUserUid = _publisherUserUid;
      this.subscriberUserUid = _subscriberUserUid;
      this.publisherStatus = _publisherStatus;
      this.subscriberStatus = _subscriberStatus;
      this.publisher = _publisher;
      this.subscriber = _subscriber;
      this.fileSubscriberAssociation = _fileSubscriberAssociation;
    }
    
    static {
      // If any lookup throws, the rest of this block is skipped and the error only logged, leaving
      // later getters and all setters unregistered; init and Bean(Entity) then fail per field
      // inside their own catch blocks.
      try {
        // A throwaway instance supplies the Class object; getMethod with only a name finds each
        // no-argument getter.
        Class thisClass = (new Bean()).getClass();
        for (int i=0; i<MS_FIELDS.length; i++)
          getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));
        // The ternaries fill the shared class caches on first use, so later lines reuse the
        // classes already resolved.
        setters.put("UID", thisClass.getMethod("setUid", (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
        setters.put("TX_ID", thisClass.getMethod("setTxId", (stringClass==null)?stringClass=classForName("java.lang.String"):stringClass));
        setters.put("REQUESTOR_USER_UID", thisClass.getMethod("setRequestorUserUid", (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
        setters.put("PUBLISHER_USER_UID", thisClass.getMethod("setPublisherUserUid", (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
        setters.put("SUBSCRIBER_USER_UID", thisClass.getMethod("setSubscriberUserUid", (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
        setters.put("PUBLISHER_STATUS", thisClass.getMethod("setPublisherStatus", (enumStatusClass==null)?enumStatusClass=classForName("com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus"):enumStatusClass));
        setters.put("SUBSCRIBER_STATUS", thisClass.getMethod("setSubscriberStatus", (enumStatusClass==null)?enumStatusClass=classForName("com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus"):enumStatusClass));
      }
      catch (Exception e) {
        Logger.error(thisClass, "UserAssociation.Bean", Utilities.stringifyStackTrace(e));
      }
    }
    
    /**
     * Returns a template rather than data: each attribute's value is the type name of that field.
     * Publisher and subscriber each wrap a User.Bean template, while the FileSubscriberAssociation
     * template sits directly under the root. TX_ID has no attribute here, matching toXmlData and
     * init(XMLData).
     */
    public static XMLData getXMLDataFormat() {
      XMLData retData = new XMLData("user_association", "");
      XMLData curr_xmlData = null;
      curr_xmlData = retData; curr_xmlData.setAttribute("uid", "java.lang.Integer");
      curr_xmlData = retData; curr_xmlData.setAttribute("requestor_uid", "java.lang.Integer");
      curr_xmlData = retData; curr_xmlData.setAttribute("publisher_uid", "java.lang.Integer");
      curr_xmlData = retData; curr_xmlData.setAttribute("subscriber_uid", "java.lang.Integer");
      curr_xmlData = retData; curr_xmlData.setAttribute("publisher_status", "EnumUserAssociationStatus");
      curr_xmlData = retData; curr_xmlData.setAttribute("subscriber_status", "EnumUserAssociationStatus");
      // Looks up the wrapper first and creates it only when absent, so the element is reused
      // rather than added twice.
      curr_xmlData = retData; curr_xmlData = curr_xmlData.getFirstXMLChild("publisher");
      if (curr_xmlData == null) curr_xmlData = retData.add("publisher", "");
      curr_xmlData.add(User.Bean.getXMLDataFormat());
      curr_xmlData = retData; curr_xmlData = curr_xmlData.getFirstXMLChild("subscriber");
      if (curr_xmlData == null) curr_xmlData = retData.add("subscriber", "");
      curr_xmlData.add(User.Bean.getXMLDataFormat());
      curr_xmlData = retData; curr_xmlData.add(FileSubscriberAssociation.Bean.getXMLDataFormat());
      return retData;
    }
    
    /**
     * The setters called by init mark fields modified; clearing afterwards makes a freshly loaded
     * bean report no changes.
     */
    public Bean(Map _valueHash) {
      init(_valueHash);
      modifiedFields.clear();
    }
    
    /**
     * For each column key in the map, the value goes to the setter unchanged when its class equals
     * the getter's return type, or through Converter.fromString when it is a String. E.g. UID
     * mapped to the String "42" is not an Integer, so it is converted with Integer as the target
     * type before setUid. Relation keys such as PUBLISHER are not read.
     */
    public void init(Map _valueHash) {
      String thisMethod = "init";
      for (int i=0; i<MS_FIELDS.length; i++)
        try {
          Method getter = (Method)getters.get(MS_FIELDS[i]);
          Class paramClass = getter.getReturnType();
          Object obj = _valueHash.get(MS_FIELDS[i]);
          // Absent or null keys leave the field unchanged, so calling init on an existing bean
          // merges rather than resets.
          if (obj == null) continue;
          // Exact class equality is required: a subclass or another numeric type such as Long does
          // not match and, not being a String, is skipped without a log entry.
          if (paramClass.equals(obj.getClass()))
            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] { obj });
          else if (""/* string */.getClass().equals(obj.getClass()))
            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] { Converter.fromString(((String)obj), paramClass) });
        }
        catch (Exception e) {
          // A failure on one field is logged and the loop moves on, so the remaining fields still
          // load.
          Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
          
        }
    }
    
    public Bean(XMLData xmlData) throws Exception {
      init(xmlData);
      modifiedFields.clear();
    }
    
    /**
     * Reads the id and status attributes through Converter.fromString. It then reads the publisher
     * and subscriber from the first user element inside their wrapper elements, and builds one
     * FileSubscriberAssociation bean per file_subscriber_association child of the root. Absent
     * attributes or children leave the field as it was, and anything thrown propagates because
     * nothing here catches it.
     */
    public void init(XMLData xmlData) throws Exception {
      XMLData curXmlData = null;
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getAttribute("uid") != null) setUid((Integer)Converter.fromString((String)(((curXmlData.getAttribute("uid")).getValue())), (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getAttribute("requestor_uid") != null) setRequestorUserUid((Integer)Converter.fromString((String)(((curXmlData.getAttribute("requestor_uid")).getValue())), (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getAttribute("publisher_uid") != null) setPublisherUserUid((Integer)Converter.fromString((String)(((curXmlData.getAttribute("publisher_uid")).getValue())), (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getAttribute("subscriber_uid") != null) setSubscriberUserUid((Integer)Converter.fromString((String)(((curXmlData.getAttribute("subscriber_uid")).getValue())), (integerClass==null)?integerClass=classForName("java.lang.Integer"):integerClass));
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getAttribute("publisher_status") != null) setPublisherStatus((EnumUserAssociationStatus)Converter.fromString((String)(((curXmlData.getAttribute("publisher_status")).getValue())), (enumStatusClass==null)?enumStatusClass=classForName("com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus"):enumStatusClass));
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getAttribute("subscriber_status") != null) setSubscriberStatus((EnumUserAssociationStatus)Converter.fromString((String)(((curXmlData.getAttribute("subscriber_status")).getValue())), (enumStatusClass==null)?enumStatusClass=classForName("com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus"):enumStatusClass));
      // An empty publisher wrapper, as toXmlData writes when there is no publisher, leaves
      // publisher untouched here.
      curXmlData = xmlData; curXmlData = xmlData.getFirstXMLChild("publisher"); if (curXmlData != null && curXmlData.getFirstXMLChild("user") != null) setPublisher(new User.Bean(curXmlData.getFirstXMLChild("user")));
      curXmlData = xmlData; curXmlData = xmlData.getFirstXMLChild("subscriber"); if (curXmlData != null && curXmlData.getFirstXMLChild("user") != null) setSubscriber(new User.Bean(curXmlData.getFirstXMLChild("user")));
      // A non-empty set of children replaces the current list; with no such children the existing
      // list is kept.
      curXmlData = xmlData; if (curXmlData != null && curXmlData.getXMLChildren("file_subscriber_association").size() > 0) {
        List list = (List)curXmlData.getXMLChildren("file_subscriber_association");
        List list2 = new ArrayList(list.size());
        for (int i=0; i<list.size(); i++) {
          XMLData xml = (XMLData)list.get(i);
          list2.add(new FileSubscriberAssociation.Bean(xml));
        }
        setFileSubscriberAssociationList(list2);
      }
    }
    
    /**
     * Parses the file into XMLData and hands it to the XML constructor, so the modified flags end
     * up cleared here as well.
     */
    public Bean(java.io.File xmlFile) throws Exception {
      this((new XMLGenerator(xmlFile)).getXMLData());
    }
    
    /**
     * Column i of the entity is paired with MS_FIELDS[i] by position, using the same type rule as
     * init(Map): a value of the same class is set directly, a String is converted, and anything
     * else is dropped.
     */
    public Bean(Entity entity) {
      Vector dtcs = entity.getDTCs();
      for (int i=0; i<MS_FIELDS.length; i++) {
        DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
        try {
          Method getter = (Method)getters.get(MS_FIELDS[i]);
          Class paramClass = getter.getReturnType();
          Object obj = dtc.getValue();
          if (obj == null) continue;
          if (paramClass.equals(obj.getClass()))
            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] { obj });
          else if (""/* string */.getClass().equals(obj.getClass()))
            ((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] { Converter.fromString(((String)obj), paramClass) });
        }
        catch (Exception e) {
          Logger.error(thisClass, "UserAssociation.Bean", Utilities.stringifyStackTrace(e));
          
        }
      }
      modifiedFields.clear();
    }
    
    /**
     * Builds a fresh Entity from getValueHash and copies each non-null value into the column at
     * the same index, flagging the column modified when its setter name is in modifiedFields. E.g.
     * a bean loaded from the database and then given setTxId("t1") yields an entity whose TX_ID
     * column alone is flagged. Null fields leave their column as the new Entity built it.
     */
    AbstractEntity getEntity() {
      Entity retObj = new Entity();
      Vector dtcs = retObj.getDTCs();
      String modified = "";
      Map values = getValueHash();
      for (int i=0; i<MS_FIELDS.length; i++) {
        if(values.containsKey(MS_FIELDS[i])) {  
          DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
          dtc.setColumnValue(values.get(MS_FIELDS[i]));
          // The setter name, not the column name, is what the setters recorded.
          modified = ((Method)setters.get(MS_FIELDS[i])).getName();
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
     * True after any setter call, including the relation setters and the add and remove helpers.
     */
    public boolean isModified() {
      return (modifiedFields.size() > 0);
    }
    
    /**
     * Expects a setter name such as setPublisherStatus; a column name like PUBLISHER_STATUS always
     * gives false.
     */
    public boolean isModified(String setter) {
      return (modifiedFields.contains(setter));
    }
    
    /**
     * Puts each non-null column value under its column name, then adds PUBLISHER, SUBSCRIBER and
     * FILE_SUBSCRIBER_ASSOCIATION even when null, so those three keys are in every result.
     */
    public Map getValueHash() {
      String thisMethod = "getValueHash";
      
      HashMap retObj = new HashMap();
      for (int i=0; i<MS_FIELDS.length; i++)
        try {
          // The empty array is passed as the argument list, so each no-argument getter is called.
          Object value = ((Method) getters.get(MS_FIELDS[i])).invoke(this,
              new Class[0]);
          if (value == null)
            continue;
          retObj.put(MS_FIELDS[i], value);
        }
        catch (Exception e) {
          Logger.error(thisClass, thisMethod, Utilities
              .stringifyStackTrace(e));
          
        }
      retObj.put("PUBLISHER", getPublisher());
      retObj.put("SUBSCRIBER", getSubscriber());
      retObj.put("FILE_SUBSCRIBER_ASSOCIATION", getFileSubscriberAssociationList());
      return retObj;
    }
    
    /**
     * Writes the non-null id and status values as attributes and the relations as child elements,
     * mirroring what init(XMLData) reads; txId is not written.
     */
    public XMLData toXmlData() {
      XMLData retData = new XMLData("user_association", "");
      XMLData curXmlData = null;
      curXmlData = retData; if (getUid()!=null) {String getterValue = getUid().toString();
      curXmlData.setAttribute("uid", getterValue); }
      curXmlData = retData; if (getRequestorUserUid()!=null) {String getterValue = getRequestorUserUid().toString();
      curXmlData.setAttribute("requestor_uid", getterValue); }
      curXmlData = retData; if (getPublisherUserUid()!=null) {String getterValue = getPublisherUserUid().toString();
      curXmlData.setAttribute("publisher_uid", getterValue); }
      curXmlData = retData; if (getSubscriberUserUid()!=null) {String getterValue = getSubscriberUserUid().toString();
      curXmlData.setAttribute("subscriber_uid", getterValue); }
      // The attribute ends up holding the constant's name(), since the toString value is replaced
      // on the next line.
      curXmlData = retData; if (getPublisherStatus()!=null) {String getterValue = getPublisherStatus().toString();
      getterValue = getPublisherStatus().name();
      curXmlData.setAttribute("publisher_status", getterValue); }
      curXmlData = retData; if (getSubscriberStatus()!=null) {String getterValue = getSubscriberStatus().toString();
      getterValue = getSubscriberStatus().name();
      curXmlData.setAttribute("subscriber_status", getterValue); }
      // The publisher and subscriber wrappers are added even when empty, and init(XMLData) reads
      // an empty wrapper back as no publisher or subscriber.
      curXmlData = retData; curXmlData = retData.getFirstXMLChild("publisher");
      if (curXmlData == null) curXmlData = retData.add("publisher", "");
      if (getPublisher() != null) curXmlData.add(getPublisher().toXmlData());
      curXmlData = retData; curXmlData = retData.getFirstXMLChild("subscriber");
      if (curXmlData == null) curXmlData = retData.add("subscriber", "");
      if (getSubscriber() != null) curXmlData.add(getSubscriber().toXmlData());
      // Each list entry is serialized by its own toXmlData and appended directly under the root.
      curXmlData = retData; if (getFileSubscriberAssociationList() != null && getFileSubscriberAssociationList() != null && getFileSubscriberAssociationList().size() > 0) { 
        for (int i=0; i<getFileSubscriberAssociationList().size(); i++) { 
          FileSubscriberAssociation.Bean tmp = (FileSubscriberAssociation.Bean)getFileSubscriberAssociationList().get(i); 
          curXmlData.add(tmp.toXmlData());
        }
      }
      return retData;
    }
    
    /**
     * Delegates to getValueHash, so nested beans and the list appear through their own toString.
     */
    public String toString() {
      return getValueHash().toString();
    }
    
    public Integer getUid() { return this.uid; }
    public String getTxId() { return this.txId; }
    public Integer getRequestorUserUid() { return this.requestorUserUid; }
    public Integer getPublisherUserUid() { return this.publisherUserUid; }
    public Integer getSubscriberUserUid() { return this.subscriberUserUid; }
    public EnumUserAssociationStatus getPublisherStatus() { return this.publisherStatus; }
    public EnumUserAssociationStatus getSubscriberStatus() { return this.subscriberStatus; }
    /**
     * Each setter records its own name, even when the value is unchanged or null.
     */
    public void setUid(Integer _uid) { this.uid = _uid; modifiedFields.add("setUid"); }
    public void setTxId(String _txId) { this.txId = _txId; modifiedFields.add("setTxId"); }
    public void setRequestorUserUid(Integer _requestorUserUid) { this.requestorUserUid = _requestorUserUid; modifiedFields.add("setRequestorUserUid"); }
    public void setPublisherUserUid(Integer _publisherUserUid) { this.publisherUserUid = _publisherUserUid; modifiedFields.add("setPublisherUserUid"); }
    public void setSubscriberUserUid(Integer _subscriberUserUid) { this.subscriberUserUid = _subscriberUserUid; modifiedFields.add("setSubscriberUserUid"); }
    public void setPublisherStatus(EnumUserAssociationStatus _publisherStatus) { this.publisherStatus = _publisherStatus; modifiedFields.add("setPublisherStatus"); }
    public void setSubscriberStatus(EnumUserAssociationStatus _subscriberStatus) { this.subscriberStatus = _subscriberStatus; modifiedFields.add("setSubscriberStatus"); }
    
    public User.Bean getPublisher() { return this.publisher; }
    public User.Bean getSubscriber() { return this.subscriber; }
    public List getFileSubscriberAssociationList() { return this.fileSubscriberAssociation; }
    public void setPublisher(User.Bean _publisher) { this.publisher = _publisher; modifiedFields.add("setPublisher"); }
    public void setSubscriber(User.Bean _subscriber) { this.subscriber = _subscriber; modifiedFields.add("setSubscriber"); }
    public void setFileSubscriberAssociationList(List _fileSubscriberAssociation) { this.fileSubscriberAssociation = _fileSubscriberAssociation; modifiedFields.add("setFileSubscriberAssociationList"); }
    /**
     * Appends to the list already held, so a list must have been set first; with a null list this
     * throws NullPointerException.
     */
    public void addFilesubscriberassociationContent(FileSubscriberAssociation.Bean _obj) { this.fileSubscriberAssociation.add(_obj); modifiedFields.add("setFileSubscriberAssociationList"); }
    /**
     * Removes the first entry equal to the argument and marks the list modified only when the size
     * changed; a null list or an absent entry changes nothing.
     */
    public void removeFilesubscriberassociationContent(FileSubscriberAssociation.Bean _obj) {
      if (this.fileSubscriberAssociation != null) {
        int size = this.fileSubscriberAssociation.size();
        this.fileSubscriberAssociation.remove(_obj);
        if (this.fileSubscriberAssociation.size() != size) {
          modifiedFields.add("setFileSubscriberAssociationList");
        }
      }
    }
    
    /**
     * The key is the uid; setKey goes through setUid, so it marks setUid as modified.
     */
    public Integer getKey() { return this.uid; }
    public void setKey(Integer _uid) { setUid(_uid); }
    
    /**
     * Because every column goes through its setter, all seven setter names end up in
     * modifiedFields. An existing publisher or subscriber is updated in place when the other bean
     * also has one; otherwise it is replaced by the other bean's reference, which may be null. A
     * non-Bean argument throws ClassCastException.
     */
    public void update(Updatable _obj) {
      Bean _bean = (Bean)_obj;
      
      setUid(_bean.getUid());    // All fields are copied, nulls included
      setTxId(_bean.getTxId());
      setRequestorUserUid(_bean.getRequestorUserUid());
      setPublisherUserUid(_bean.getPublisherUserUid());
      setSubscriberUserUid(_bean.getSubscriberUserUid());
      setPublisherStatus(_bean.getPublisherStatus());
      setSubscriberStatus(_bean.getSubscriberStatus());
      
      Updatable publisher, subscriber;
      if (_bean.getPublisher() != null && getPublisher() != null) {
        publisher = (Updatable)UserAssociation.Bean.this.publisher;
        publisher.update(_bean.getPublisher());
        
      } else
        setPublisher(_bean.getPublisher());
      if (_bean.getSubscriber() != null && getSubscriber() != null) {
        subscriber = (Updatable)UserAssociation.Bean.this.subscriber;
        subscriber.update(_bean.getSubscriber());
        
      } else
        setSubscriber(_bean.getSubscriber());
      
      // The list merge matches entries through equals. Matching entries are updated in place,
      // entries missing from the other list are removed, and new ones are appended. toList is this
      // bean's own list, so removals shrink it while the loop runs.
      Updatable item, matchingItem; int index;
      List fromList = _bean.getFileSubscriberAssociationList();
      List toList = getFileSubscriberAssociationList();
      // Taking the other list, as the else branch does, stores that same List object, so both
      // beans then share and mutate it.
      if (toList != null && fromList != null) { // if either list is null, the other bean's list is taken as is
        
        // Worked example: toList [A, B] and fromList [B2, C], with B equal to B2. At i=0 A is
        // absent from fromList and removed, and i drops back to 0, where B now sits. B is updated
        // from B2, and the second loop appends C, giving [B, C].
        for (int i=0; i<toList.size(); i++) {
          item = (Updatable)toList.get(i);
          if (fromList.contains(item)) {
            index = fromList.indexOf(item);
            matchingItem = (Updatable)fromList.get(index);
            item.update(matchingItem);
            
          } else {
            removeFilesubscriberassociationContent((FileSubscriberAssociation.Bean)item);
            i--; // the element was removed, so this index holds the next one
          }
        }
        for (int i=0; i<fromList.size(); i++) {
          item = (Updatable)fromList.get(i);
          if (!toList.contains(item))
            addFilesubscriberassociationContent((FileSubscriberAssociation.Bean)item);
          
        }
      } else
        setFileSubscriberAssociationList(fromList);
      
      // Setting the list to itself only records setFileSubscriberAssociationList, so the list
      // counts as changed even when the merge altered nothing.
      setFileSubscriberAssociationList(getFileSubscriberAssociationList());
    }
    
    /**
     * Applies only the values whose setter name is in the other bean's modifiedFields. E.g. a bean
     * built by the no-argument constructor and given setUid and setPublisherStatus copies just
     * those two values. Nested beans and matching list entries are merged through updateModified
     * in turn.
     */
    public void updateModified(Updatable _obj) {
      Bean _bean = (Bean)_obj;
      
      if (_bean.modifiedFields.contains("setUid"))
        setUid(_bean.getUid());
      if (_bean.modifiedFields.contains("setTxId"))
        setTxId(_bean.getTxId());
      if (_bean.modifiedFields.contains("setRequestorUserUid"))
        setRequestorUserUid(_bean.getRequestorUserUid());
      if (_bean.modifiedFields.contains("setPublisherUserUid"))
        setPublisherUserUid(_bean.getPublisherUserUid());
      if (_bean.modifiedFields.contains("setSubscriberUserUid"))
        setSubscriberUserUid(_bean.getSubscriberUserUid());
      if (_bean.modifiedFields.contains("setPublisherStatus"))
        setPublisherStatus(_bean.getPublisherStatus());
      if (_bean.modifiedFields.contains("setSubscriberStatus"))
        setSubscriberStatus(_bean.getSubscriberStatus());
      
      Updatable publisher, subscriber;
      // This updates the existing publisher in place when both beans have one; otherwise the
      // other bean's publisher is taken as is.
      if (_bean.modifiedFields.contains("setPublisher")) {
        if (_bean.getPublisher() != null && getPublisher() != null) {
          publisher = (Updatable)UserAssociation.Bean.this.publisher;
          publisher.updateModified(_bean.getPublisher());
        } else
          setPublisher(_bean.getPublisher());
      }
      if (_bean.modifiedFields.contains("setSubscriber")) {
        if (_bean.getSubscriber() != null && getSubscriber() != null) {
          subscriber = (Updatable)UserAssociation.Bean.this.subscriber;
          subscriber.updateModified(_bean.getSubscriber());
        } else
          setSubscriber(_bean.getSubscriber());
      }
      
      Updatable item, matchingItem; int index;
      // The list is merged only when the other bean recorded a change to it; matched entries are
      // updated through updateModified rather than update.
      if (_bean.modifiedFields.contains("setFileSubscriberAssociationList")) {
        List fromList = _bean.getFileSubscriberAssociationList();
        List toList = getFileSubscriberAssociationList();
        if (toList != null && fromList != null) { // if either list is null, the other bean's list is taken as is
          
          for (int i=0; i<toList.size(); i++) {
            item = (Updatable)toList.get(i);
            if (fromList.contains(item)) {
              index = fromList.indexOf(item);
              matchingItem = (Updatable)fromList.get(index);
              item.updateModified(matchingItem);
              
            } else {
              removeFilesubscriberassociationContent((FileSubscriberAssociation.Bean)item);
              i--; // the element was removed, so this index holds the next one
            }
          }
          for (int i=0; i<fromList.size(); i++) {
            item = (Updatable)fromList.get(i);
            if (!toList.contains(item))
              addFilesubscriberassociationContent((FileSubscriberAssociation.Bean)item);
            
          }
        } else
          setFileSubscriberAssociationList(fromList);
        
        setFileSubscriberAssociationList(getFileSubscriberAssociationList());
      }
    }
    
    /**
     * Takes only non-null values from the other bean, so a null there never overwrites a value
     * here.
     */
    public void updateExisting(Updatable _obj) {
      Bean _bean = (Bean)_obj;
      
      if (_bean.getUid()!=null)
        setUid(_bean.getUid());
      if (_bean.getTxId()!=null)
        setTxId(_bean.getTxId());
      if (_bean.getRequestorUserUid()!=null)
        setRequestorUserUid(_bean.getRequestorUserUid());
      if (_bean.getPublisherUserUid()!=null)
        setPublisherUserUid(_bean.getPublisherUserUid());
      if (_bean.getSubscriberUserUid()!=null)
        setSubscriberUserUid(_bean.getSubscriberUserUid());
      if (_bean.getPublisherStatus()!=null)
        setPublisherStatus(_bean.getPublisherStatus());
      if (_bean.getSubscriberStatus()!=null)
        setSubscriberStatus(_bean.getSubscriberStatus());
      
      Updatable publisher, subscriber;
      // When this bean has no publisher, the other's is stored straight into the field without the
      // setter, so modifiedFields does not record setPublisher; the subscriber below works the
      // same way.
      if (_bean.getPublisher() != null) {
        if (this.publisher != null) {
          publisher = (Updatable)UserAssociation.Bean.this.publisher;
          publisher.updateExisting(_bean.getPublisher());
          
        } else
          this.publisher = _bean.getPublisher();
        
      }
      if (_bean.getSubscriber() != null) {
        if (this.subscriber != null) {
          subscriber = (Updatable)UserAssociation.Bean.this.subscriber;
          subscriber.updateExisting(_bean.getSubscriber());
          
        } else
          this.subscriber = _bean.getSubscriber();
        
      }
      
      Updatable item, matchingItem; int index;
      // A null list on the other bean leaves this list alone. Matched entries get item.update
      // rather than updateExisting, so their null values do overwrite, and entries missing from
      // the other list are still removed.
      if (_bean.getFileSubscriberAssociationList() != null) {
        List fromList = _bean.getFileSubscriberAssociationList();
        List toList = getFileSubscriberAssociationList();
        if (toList != null && fromList != null) { // if either list is null, the other bean's list is taken as is
          
          for (int i=0; i<toList.size(); i++) {
            item = (Updatable)toList.get(i);
            if (fromList.contains(item)) {
              index = fromList.indexOf(item);
              matchingItem = (Updatable)fromList.get(index);
              item.update(matchingItem);
              
            } else {
              removeFilesubscriberassociationContent((FileSubscriberAssociation.Bean)item);
              i--; // the element was removed, so this index holds the next one
            }
          }
          for (int i=0; i<fromList.size(); i++) {
            item = (Updatable)fromList.get(i);
            if (!toList.contains(item))
              addFilesubscriberassociationContent((FileSubscriberAssociation.Bean)item);
            
          }
        } else
          setFileSubscriberAssociationList(fromList);
        
        setFileSubscriberAssociationList(getFileSubscriberAssociationList());
      }
    }
    
    /**
     * Compares all seven column values, both relations and the whole list, so two beans with the
     * same uid but different loaded relations are unequal.
     */
    public boolean equals(Object aThat) {
      if ( this == aThat ) return true;
      if ( !(aThat instanceof Bean) ) return false;
      Bean that = (Bean)aThat;
      return
      EqualsUtil.areEqual(this.uid, that.uid) &&
      EqualsUtil.areEqual(this.txId, that.txId) &&
      EqualsUtil.areEqual(this.requestorUserUid, that.requestorUserUid) &&
      EqualsUtil.areEqual(this.publisherUserUid, that.publisherUserUid) &&
      EqualsUtil.areEqual(this.subscriberUserUid, that.subscriberUserUid) &&
      EqualsUtil.areEqual(this.publisherStatus, that.publisherStatus) &&
      EqualsUtil.areEqual(this.subscriberStatus, that.subscriberStatus) &&
      
      EqualsUtil.areEqual(this.publisher, that.publisher) &&
      EqualsUtil.areEqual(this.subscriber, that.subscriber) &&
      EqualsUtil.areEqual(this.fileSubscriberAssociation, that.fileSubscriberAssociation);
    }
    
    /**
     * Hashes the same fields equals compares, starting from 23; because every field feeds it, a
     * bean must not be changed while it sits in a hash-based collection.
     */
    public int hashCode() {
      int result = 23;
      result = HashCodeUtil.hash( result, uid );
      result = HashCodeUtil.hash( result, txId );
      result = HashCodeUtil.hash( result, requestorUserUid );
      result = HashCodeUtil.hash( result, publisherUserUid );
      result = HashCodeUtil.hash( result, subscriberUserUid );
      result = HashCodeUtil.hash( result, publisherStatus );
      result = HashCodeUtil.hash( result, subscriberStatus );
      
      result = HashCodeUtil.hash( result, publisher );
      result = HashCodeUtil.hash( result, subscriber );
      result = HashCodeUtil.hash( result, fileSubscriberAssociation );
      return result;
    }
    
  }
  
  // Lazily resolved classes used for the reflective setter lookups
  static Class integerClass;
  static Class stringClass;
  static Class enumStatusClass;
  
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError. That Error escapes the static block's
   * catch of Exception and fails Bean's initialization; in init(XMLData) it propagates to the
   * caller.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Wraps a bean for display: toString returns displayableName, which starts as USER_ASSOCIATION,
   * and the marker and inner object are slots the caller fills.
   */
  public static class DisplayableObject {
    Bean bean;
    String displayableName = "USER_ASSOCIATION";
    String indexMarker;
    Object innerObject;
    
    public DisplayableObject(Bean bean) { this.bean = bean; }
    public Bean getBean() { return bean; }
    public void setDisplayableName(String name) { this.displayableName = name; }
    public String toString() { return displayableName; }
    public void setMarker(String mark) { this.indexMarker = mark; }
    public String getMarker() { return indexMarker; }
    public Object getInnerObject() { return this.innerObject; }
    public void setInnerObject(Object innerObject) { this.innerObject = innerObject; }
    /**
     * Equality and hash look only at the wrapped bean, so wrappers with different names, markers
     * or inner objects around equal beans are equal.
     */
    public boolean equals(Object aThat) {
      if ( this == aThat ) return true;
      if ( !(aThat instanceof DisplayableObject) ) return false;
      DisplayableObject that = (DisplayableObject)aThat;
      return
      EqualsUtil.areEqual(this.bean, that.bean);
    }
    
    public int hashCode() {
      int result = 23;
      result = HashCodeUtil.hash( result, bean );
      return result;
    }
    
  }
  
  public static class Entity extends AbstractEntity {
    
    DatabaseTableColumn _uid = null;
    DatabaseTableColumn _txId = null;
    DatabaseTableColumn _requestorUserUid = null;
    DatabaseTableColumn _publisherUserUid = null;
    DatabaseTableColumn _subscriberUserUid = null;
    DatabaseTableColumn _publisherStatus = null;
    DatabaseTableColumn _subscriberStatus = null;
    
    public Entity() {
      // Numeric columns are unquoted, while the string columns, including both statuses, are
      // quoted.
      _uid = new DatabaseTableColumn("UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      _uid.setPrimaryKey(true);
      _uid.setAutoGenerated(false);
      _uid.setQuotedString(false);
      _txId = new DatabaseTableColumn("TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      _txId.setPrimaryKey(false);
      _txId.setAutoGenerated(false);
      _txId.setQuotedString(true);
      _requestorUserUid = new DatabaseTableColumn("REQUESTOR_USER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      _requestorUserUid.setPrimaryKey(false);
      _requestorUserUid.setAutoGenerated(false);
      _requestorUserUid.setQuotedString(false);
      _publisherUserUid = new DatabaseTableColumn("PUBLISHER_USER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      _publisherUserUid.setPrimaryKey(false);
      _publisherUserUid.setAutoGenerated(false);
      _publisherUserUid.setQuotedString(false);
      _subscriberUserUid = new DatabaseTableColumn("SUBSCRIBER_USER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      _subscriberUserUid.setPrimaryKey(false);
      _subscriberUserUid.setAutoGenerated(false);
      _subscriberUserUid.setQuotedString(false);
      _publisherStatus = new DatabaseTableColumn("PUBLISHER_STATUS", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      _publisherStatus.setPrimaryKey(false);
      _publisherStatus.setAutoGenerated(false);
      _publisherStatus.setQuotedString(true);
      _subscriberStatus = new DatabaseTableColumn("SUBSCRIBER_STATUS", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      _subscriberStatus.setPrimaryKey(false);
      _subscriberStatus.setAutoGenerated(false);
      _subscriberStatus.setQuotedString(true);
      
      // The 7 equals the count of columns added below; entityTable is inherited from
      // AbstractEntity.
      entityTable = new DatabaseTable("USER_ASSOCIATION", 7, database);
      entityTable.setClass(getClass());
      entityTable.addColumn(_uid);
      entityTable.addColumn(_txId);
      entityTable.addColumn(_requestorUserUid);
      entityTable.addColumn(_publisherUserUid);
      entityTable.addColumn(_subscriberUserUid);
      entityTable.addColumn(_publisherStatus);
      entityTable.addColumn(_subscriberStatus);
    }
    
    /**
     * Returns the columns in MS_FIELDS order; Bean(Entity) and getEntity index into this vector,
     * so its order must stay in step with that array.
     */
    public Vector getDTCs() {
      Vector retVect = new Vector();
      
      retVect.add(_uid);
      retVect.add(_txId);
      retVect.add(_requestorUserUid);
      retVect.add(_publisherUserUid);
      retVect.add(_subscriberUserUid);
      retVect.add(_publisherStatus);
      retVect.add(_subscriberStatus);
      
      return retVect;
    }
    
    /**
     * Expects hashIn to map each column name to a Vector of per-row values. The UID vector sets
     * the row count, and every other vector must hold at least that many entries or elementAt
     * throws. E.g. a UID vector of [5, 9] yields two entities whose columns take element 0 and
     * element 1 of each vector.
     */
    public Vector getObjects(HashMap hashIn) {
      int count = 0;
      Vector retVect = new Vector();
      Vector _uids = null;
      
      _uids = (Vector)hashIn.get("UID");
      count = _uids.size();
      Vector _txIds = (Vector)hashIn.get("TX_ID");
      Vector _requestorUserUids = (Vector)hashIn.get("REQUESTOR_USER_UID");
      Vector _publisherUserUids = (Vector)hashIn.get("PUBLISHER_USER_UID");
      Vector _subscriberUserUids = (Vector)hashIn.get("SUBSCRIBER_USER_UID");
      Vector _publisherStatuss = (Vector)hashIn.get("PUBLISHER_STATUS");
      Vector _subscriberStatuss = (Vector)hashIn.get("SUBSCRIBER_STATUS");
      
      for (int i=0; i<count; i++) {
        Entity tab = new Entity();
        tab._uid.setColumnValue(_uids.elementAt(i));
        tab._txId.setColumnValue(_txIds.elementAt(i));
        tab._requestorUserUid.setColumnValue(_requestorUserUids.elementAt(i));
        tab._publisherUserUid.setColumnValue(_publisherUserUids.elementAt(i));
        tab._subscriberUserUid.setColumnValue(_subscriberUserUids.elementAt(i));
        tab._publisherStatus.setColumnValue(_publisherStatuss.elementAt(i));
        tab._subscriberStatus.setColumnValue(_subscriberStatuss.elementAt(i));
        retVect.addElement(tab);
      }
      return retVect;
    }
    
  }
  
}
