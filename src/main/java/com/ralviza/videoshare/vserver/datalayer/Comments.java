/*
 * Converts one comment record between four forms: a row of the COMMENTS table, a Map keyed by
 * column name, an XML element named comment, and a Java bean. Parallel arrays of column names,
 * getter names and setter names drive the reflection-based copying, so index i in each array, and
 * in Entity.getDTCs, must describe the same column. Bean holds the values and records which
 * setters have been called. That record decides which columns getEntity flags as modified and what
 * updateModified copies. Entity describes the table columns and builds one entity per row from
 * column vectors, and DisplayableObject wraps a bean with a display label.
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
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

public class Comments {
    
	/**
	 * Table name, also used as the starting label of every DisplayableObject.
	 */
	static final String theClass = "COMMENTS";
	/**
	 * Column names in table order. MS_GETTERS and MS_SETTERS must keep the same order, because the
	 * Bean static block, init(Map), getValueHash, getEntity and Bean(Entity) all index these
	 * arrays in parallel.
	 */
	static final String[] MS_FIELDS = {
			"UID","TX_ID","USER_UID","EMAIL_UID","FILE_UID","COMMENT","TIME_STAMP","ACCESSIBILITY","COMENTRATOR_NAME"
	};
	static final String[] MS_TYPES = {
			"java.lang.Integer","java.lang.String","java.lang.Integer","java.lang.Integer","java.lang.Integer","java.lang.String","java.sql.Timestamp","EnumCommentsPermission","java.lang.String"
	};
	static final String[] MS_GETTERS = {
			"getUid","getTxId","getUserUid","getEmailUid","getFileUid","getComment","getTimestamp","getAccessibility","getComentratorName"
	};
	static final String[] MS_SETTERS = {
			"setUid","setTxId","setUserUid","setEmailUid","setFileUid","setComment","setTimestamp","setAccessibility","setComentratorName"
	};
	/**
	 * One Database handle shared by every Entity table built below.
	 */
	static final Database database = new Database("MySQL");
	/**
	 * Class caches filled on first use and shared by the static block and init(XMLData): the first
	 * lookup calls loadClass, and later lookups reuse the stored Class.
	 */
	static Class integerClass;
	static Class stringClass;
	static Class timestampClass;
	static Class enumCommentsPermissionClass;
    
	public static class Bean implements Serializable, Updatable, Mapable, Xmlable {
	
		public static final String thisClass = "Comments.Bean";
	
		/**
		 * Both maps are keyed by column name and filled once in the static block. getters holds
		 * the no-argument Method for each column, and setters holds the one-argument setter for
		 * that column.
		 */
		static final HashMap getters = new HashMap();
		static final HashMap setters = new HashMap();
	
		/**
		 * Holds setter method names such as "setComment", not column names. Constructors clear it,
		 * so a freshly loaded bean reports no changes.
		 */
		HashSet modifiedFields = new HashSet(); // keeps track of modified fields
	
		/* Fields */
		Integer uid = null;
		String txId = null;
		Integer userUid = null;
		Integer emailUid = null;
		Integer fileUid = null;
		String comment = null;
		Timestamp timeStamp = null;
		EnumCommentsPermission accessibility = null;
		String comentratorName = null;
		/**
		 * owner, email and displayableName have no entry in MS_FIELDS, so they travel through XML,
		 * the value hash and updates, but never through getEntity.
		 */
		User.Bean owner = null;
		Email.Bean email = null;
		String displayableName = null;
	
		// lookup tables to allow arbitrary getting and setting 
		static {
			try {
				// getMethod with a null parameter array finds the no-argument getter. Setters are
				// looked up separately below because each one needs its parameter type.
				Class thisClass = (new Bean()).getClass();
				for (int i = 0; i < MS_FIELDS.length; i++)
				{
					getters.put(MS_FIELDS[i],thisClass.getMethod(MS_GETTERS[i],null));
				}
				// If loadClass fails it throws NoClassDefFoundError, an Error that the catch below
				// does not take, so class initialisation itself fails. A missing method instead
				// throws NoSuchMethodException, which is logged and leaves the remaining entries
				// unregistered.
				setters.put("UID",thisClass.getMethod("setUid",new Class[] {((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)}));
				setters.put("TX_ID",thisClass.getMethod("setTxId",new Class[] {((stringClass == null) ? (stringClass = loadClass("java.lang.String")):stringClass)}));
				setters.put("USER_UID",thisClass.getMethod("setUserUid",new Class[] {((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)}));
				setters.put("EMAIL_UID",thisClass.getMethod("setEmailUid",new Class[] {((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)}));
				setters.put("FILE_UID",thisClass.getMethod("setFileUid",new Class[] {((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)}));
				setters.put("COMMENT",thisClass.getMethod("setComment",new Class[] {((stringClass == null) ? (stringClass = loadClass("java.lang.String")):stringClass)}));
				setters.put("TIME_STAMP",thisClass.getMethod("setTimestamp",new Class[] {((timestampClass == null) ? (timestampClass = loadClass("java.sql.Timestamp")):timestampClass)}));
				setters.put("ACCESSIBILITY",thisClass.getMethod("setAccessibility",new Class[] {((enumCommentsPermissionClass == null) ? (enumCommentsPermissionClass = loadClass("com.ralviza.videoshare.vserver.enums.EnumCommentsPermission")):enumCommentsPermissionClass)}));
				setters.put("COMENTRATOR_NAME",thisClass.getMethod("setComentratorName",new Class[] {((stringClass == null) ? (stringClass = loadClass("java.lang.String")):stringClass)}));
			} catch (Exception e) {
				Logger.error("Comments.Bean","Comments.Bean",Utilities.stringifyStackTrace(e));
			}
		}
	
		/* Constructor */
		public Bean() {
			super();
			uid = null;
			txId = null;
			userUid = null;
			emailUid = null;
			fileUid = null;
			comment = null;
			timeStamp = null;
			accessibility = null;
			comentratorName = null;
			owner = null;
			email = null;
			displayableName = null;
		}
	
		/**
		 * Assigns fields directly rather than through setters, so modifiedFields stays empty. The
		 * trailing dummy argument is not read.
		 */
		public Bean(Integer _uid, String _txId, Integer _userUid, Integer _emailUid, Integer _fileUid, String _comment, Timestamp _timeStamp, EnumCommentsPermission _accessibility, String _comentratorName, User.Bean _owner, Email.Bean _email, String _displayableName, Object dummy) {
			super();
			uid = _uid;
			txId = _txId;
			userUid = _userUid;
			emailUid = _emailUid;
			fileUid = _fileUid;
			comment = _comment;
			timeStamp = _timeStamp;
			accessibility = _accessibility;
			comentratorName = _comentratorName;
			owner = _owner;
			email = _email;
			displayableName = _displayableName;
		}
	
		/**
		* Returns an XMLData template describing the XML format 
		*/
		public static XMLData getXMLDataFormat() {
	
			// Template only: attribute values are Java type names, child elements are empty CDATA,
			// and the nested user and email templates come from their own beans. The layout
			// matches what toXmlData writes, and neither one has an entry for TX_ID.
			XMLData retData = new XMLData("comment","");
			XMLData curr_xmlData = null;
	
	 	curr_xmlData = retData; curr_xmlData.setAttribute("uid","java.lang.Integer");
	 	curr_xmlData = retData; curr_xmlData.setAttribute("user_uid","java.lang.Integer");
	 	curr_xmlData = retData; curr_xmlData.setAttribute("email_uid","java.lang.Integer");
	 	curr_xmlData = retData; curr_xmlData.setAttribute("file_uid","java.lang.Integer");
	 	curr_xmlData = retData; curr_xmlData.add("memo",XMLData.getCData(""));
	 	curr_xmlData = retData; curr_xmlData.add("timestamp",XMLData.getCData(""));
	 	curr_xmlData = retData; curr_xmlData.setAttribute("accessibility","EnumCommentsPermission");
	 	curr_xmlData = retData; curr_xmlData.add("name",XMLData.getCData(""));
	 	curr_xmlData = retData; curr_xmlData.add(User.Bean.getXMLDataFormat());
	 	curr_xmlData = retData; curr_xmlData.add(Email.Bean.getXMLDataFormat());
	 	curr_xmlData = retData; curr_xmlData.add("displayable_name",XMLData.getCData(""));
	
			return retData;
		}
	
		/**
		* Create a Bean object from a Map
		*  
		*/
		public Bean(Map _valueHash) {
	
			super();
			// init calls setters, which mark every copied field, so the clear afterwards is what
			// leaves the new bean unmodified.
			init(_valueHash);
			modifiedFields.clear();
		}
	
		/**
		 * Only non-null values are copied, so absent keys leave fields unchanged. When called
		 * directly on an existing bean, it merges values in and, unlike the constructor, leaves
		 * each copied field marked as modified.
		 */
		public void init(Map _valueHash) {
	
			String thisMethod = "init";
			// For each column, a value whose class exactly equals the getter's return type is set
			// as is. A String, such as "42" under FILE_UID, is passed to Converter.fromString with
			// the getter's type (Integer) as the target. Any other class, such as a Long for an
			// Integer column, is skipped with no log entry. Keys outside MS_FIELDS, such as OWNER,
			// are ignored.
			for (int i = 0; i < MS_FIELDS.length; i++)
			{
				try {
					Method getter = (Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					Object obj = _valueHash.get(MS_FIELDS[i]);
					if (obj != null) {
						if (paramClass.equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
						} else if ("".getClass().equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj,paramClass)});
						}
					}
				} catch (Exception e) {
					// A failure on one column is logged and the loop moves on, so the remaining
					// columns are still copied.
					Logger.error(thisClass,thisMethod,Utilities.stringifyStackTrace(e));
				}
			}
		}
	
		/**
		* Create a Bean from a XMLData
		* See toXmlData()
		*/
		public Bean(XMLData xmlData) throws Exception {
	
			super();
			init(xmlData);
			modifiedFields.clear();
		}
	
		/**
		 * A null xmlData sets nothing. Uids and accessibility are read from attributes, text
		 * fields from the first child of the given name, and user and email children are parsed
		 * into nested beans. Each value found goes through its setter, so only the constructor
		 * path clears the marks afterwards.
		 */
		public void init(XMLData xmlData) throws Exception {
	
			XMLData curXmlData = null;
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getAttribute("uid") != null)) setUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(),((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getAttribute("user_uid") != null)) setUserUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("user_uid").getValue(),((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getAttribute("email_uid") != null)) setEmailUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("email_uid").getValue(),((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getAttribute("file_uid") != null)) setFileUid((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("file_uid").getValue(),((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")):integerClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getFirstXMLChild("memo") != null)) setComment((java.lang.String)Converter.fromString((String)curXmlData.getFirstXMLChild("memo").getValue(),((stringClass == null) ? (stringClass = loadClass("java.lang.String")):stringClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getFirstXMLChild("timestamp") != null)) setTimestamp((java.sql.Timestamp)Converter.fromString((String)curXmlData.getFirstXMLChild("timestamp").getValue(),((timestampClass == null) ? (timestampClass = loadClass("java.sql.Timestamp")):timestampClass)));
			// toXmlData stores accessibility as the enum constant's name(), and this line hands
			// that text to Converter.fromString with the enum class as the target.
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getAttribute("accessibility") != null)) setAccessibility((com.ralviza.videoshare.vserver.enums.EnumCommentsPermission)Converter.fromString((String)curXmlData.getAttribute("accessibility").getValue(),((enumCommentsPermissionClass == null) ? (enumCommentsPermissionClass = loadClass("com.ralviza.videoshare.vserver.enums.EnumCommentsPermission")):enumCommentsPermissionClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getFirstXMLChild("name") != null)) setComentratorName((java.lang.String)Converter.fromString((String)curXmlData.getFirstXMLChild("name").getValue(),((stringClass == null) ? (stringClass = loadClass("java.lang.String")):stringClass)));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getFirstXMLChild("user") != null)) setOwner(new com.ralviza.videoshare.vserver.datalayer.User.Bean(curXmlData.getFirstXMLChild("user")));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getFirstXMLChild("email") != null)) setEmail(new com.ralviza.videoshare.vserver.datalayer.Email.Bean(curXmlData.getFirstXMLChild("email")));
			curXmlData = xmlData; if ((curXmlData != null)&&(curXmlData.getFirstXMLChild("displayable_name") != null)) setDisplayableName((java.lang.String)Converter.fromString((String)curXmlData.getFirstXMLChild("displayable_name").getValue(),((stringClass == null) ? (stringClass = loadClass("java.lang.String")):stringClass)));
		}
	
		public Bean(java.io.File xmlFile) throws Exception {
			// Parses the file into XMLData and delegates to the XMLData constructor. Parse and
			// conversion exceptions propagate to the caller.
			this(new XMLGenerator(xmlFile).getXMLData());
		}
	
		public Bean(Entity entity) {
			super();
			String thisMethod = "Comments.Bean";
			// Reads the entity's columns by position, relying on getDTCs returning them in
			// MS_FIELDS order. Conversion follows the same exact-class-or-String rule as
			// init(Map).
			Vector dtcs = entity.getDTCs();
			for (int i = 0; i < MS_FIELDS.length; i++)
			{
				DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
				try {
					Method getter = (Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					Object obj = dtc.getValue();
					if (obj != null) {
						if (paramClass.equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
						} else if ("".getClass().equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj,paramClass)});
						}
					}
				} catch (Exception e) {
					Logger.error(thisClass,thisMethod,Utilities.stringifyStackTrace(e));
				}
			}
			// Clearing last means the setters invoked by the loop do not leave the bean marked as
			// modified.
			modifiedFields.clear();
		}
	
		AbstractEntity getEntity() {
			int i = 0;
			Entity retObj = new Entity();
			Vector dtcs = retObj.getDTCs();
			// The value hash omits null columns, so a null field leaves its column value as
			// constructed and its modified flag untouched.
			Map values = getValueHash();
			for (i = 0; i < MS_FIELDS.length; i++)
			{
				if (values.containsKey(MS_FIELDS[i]))
				{
					DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
					dtc.setColumnValue(values.get(MS_FIELDS[i]));
					// modifiedFields stores setter names, so the column's setter name is the
					// lookup key. After setComment the set holds "setComment" and the COMMENT
					// column is flagged modified, while a uid loaded by a constructor is flagged
					// unmodified.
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
		 * True once any setter, including setOwner, setEmail or setDisplayableName, has been
		 * called since the last clear.
		 */
		public boolean isModified()
		{
			return(modifiedFields.size() > 0);
		}
	
		/**
		 * Takes a setter name such as "setUid", not a column name such as "UID".
		 */
		public boolean isModified(String setter)
		{
			return(modifiedFields.contains(setter));
		}
	
		/**
		 * Getters are invoked with an empty argument array, and a column whose value is null is
		 * left out. OWNER, EMAIL and DISPLAYABLE_NAME are always put, even as null. A bean holding
		 * only uid 5 yields UID=5, OWNER=null, EMAIL=null, DISPLAYABLE_NAME=null, in HashMap
		 * order.
		 */
		public Map getValueHash() {
			String thisMethod = "getValueHash";
			int i = 0;
			HashMap retObj = new HashMap();
			for (i = 0; i < MS_FIELDS.length; i++)
			{
				try {
					Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this,new Class[] {});
					if (value != null) 
					{
						retObj.put(MS_FIELDS[i],value);
					}
				} catch (Exception e) {
					Logger.error(thisClass,thisMethod,Utilities.stringifyStackTrace(e));
				}
			}
			retObj.put("OWNER",getOwner());
			retObj.put("EMAIL",getEmail());
			retObj.put("DISPLAYABLE_NAME",getDisplayableName());
			return retObj;
		}
	
	
		/**
		 * Builds the layout that getXMLDataFormat describes, writing only non-null values. Uids
		 * and accessibility become attributes; comment text, timestamp, name and displayable_name
		 * become CDATA children; owner and email become nested elements produced by their own
		 * toXmlData. txId is not written.
		 */
		public XMLData toXmlData() {
	
			String getterValue = null;
			XMLData retData = new XMLData("comment","");
			XMLData curXmlData = null;
	
			curXmlData = retData;
			if (getUid() != null) {
				getterValue = getUid().toString();
				curXmlData.setAttribute("uid",getterValue);
			}
			curXmlData = retData;
			if (getUserUid() != null) {
				getterValue = getUserUid().toString();
				curXmlData.setAttribute("user_uid",getterValue);
			}
			curXmlData = retData;
			if (getEmailUid() != null) {
				getterValue = getEmailUid().toString();
				curXmlData.setAttribute("email_uid",getterValue);
			}
			curXmlData = retData;
			if (getFileUid() != null) {
				getterValue = getFileUid().toString();
				curXmlData.setAttribute("file_uid",getterValue);
			}
			curXmlData = retData;
			if (getComment() != null) {
				getterValue = getComment().toString();
				curXmlData.add("memo",XMLData.getCData(getterValue));
			}
			curXmlData = retData;
			if (getTimestamp() != null) {
				// Written in Timestamp.toString form, which is the text init(XMLData) later passes
				// to Converter.fromString.
				getterValue = getTimestamp().toString();
				curXmlData.add("timestamp",XMLData.getCData(getterValue));
			}
			curXmlData = retData;
			// The value stored is the constant's name(), the same form the XML reader hands to
			// Converter.fromString.
			if (getAccessibility() != null) {
				getterValue = getAccessibility().toString();
				getterValue = getAccessibility().name();
				curXmlData.setAttribute("accessibility",getterValue);
			}
			curXmlData = retData;
			if (getComentratorName() != null) {
				getterValue = getComentratorName().toString();
				curXmlData.add("name",XMLData.getCData(getterValue));
			}
			curXmlData = retData;
			if (getOwner() != null) {
				curXmlData.add(getOwner().toXmlData());
			}
			curXmlData = retData;
			if (getEmail() != null) {
				curXmlData.add(getEmail().toXmlData());
			}
			curXmlData = retData;
			if (getDisplayableName() != null) {
				curXmlData.add("displayable_name",XMLData.getCData(getDisplayableName().toString()));
			}
	
			return retData;
		}
	
	
		/**
		 * Prints the value hash, so null columns are absent but the three extra keys always
		 * appear.
		 */
		public String toString() {
			return(getValueHash().toString());
		}
	
		/* Getters */
	
		public Integer getUid() {
			return(uid);
		}
	
		public String getTxId() {
			return(txId);
		}
	
		public Integer getUserUid() {
			return(userUid);
		}
	
		public Integer getEmailUid() {
			return(emailUid);
		}
	
		public Integer getFileUid() {
			return(fileUid);
		}
	
		public String getComment() {
			return(comment);
		}
	
		public Timestamp getTimestamp() {
			return(timeStamp);
		}
	
		public EnumCommentsPermission getAccessibility() {
			return(accessibility);
		}
	
		public String getComentratorName() {
			return(comentratorName);
		}
	
		/* Setters */
	
		public void setUid(Integer _uid) {
			uid = _uid;
			modifiedFields.add("setUid");
		}
	
		public void setTxId(String _txId) {
			txId = _txId;
			modifiedFields.add("setTxId");
		}
	
		public void setUserUid(Integer _userUid) {
			userUid = _userUid;
			modifiedFields.add("setUserUid");
		}
	
		public void setEmailUid(Integer _emailUid) {
			emailUid = _emailUid;
			modifiedFields.add("setEmailUid");
		}
	
		public void setFileUid(Integer _fileUid) {
			fileUid = _fileUid;
			modifiedFields.add("setFileUid");
		}
	
		public void setComment(String _comment) {
			comment = _comment;
			modifiedFields.add("setComment");
		}
	
		public void setTimestamp(Timestamp _timeStamp) {
			timeStamp = _timeStamp;
			modifiedFields.add("setTimestamp");
		}
	
		public void setAccessibility(EnumCommentsPermission _accessibility) {
			accessibility = _accessibility;
			modifiedFields.add("setAccessibility");
		}
	
		public void setComentratorName(String _comentratorName) {
			comentratorName = _comentratorName;
			modifiedFields.add("setComentratorName");
		}
	
		/* Additional getters */
	
		public User.Bean getOwner() {
			return(this.owner);
		}
	
		public Email.Bean getEmail() {
			return(this.email);
		}
	
		public String getDisplayableName() {
			return(this.displayableName);
		}
	
		/* Additional setters */
	
		public void setOwner(User.Bean _owner) {
			this.owner = _owner;
			modifiedFields.add("setOwner");
		}
	
		public void setEmail(Email.Bean _email) {
			this.email = _email;
			modifiedFields.add("setEmail");
		}
	
		public void setDisplayableName(String _displayableName) {
			this.displayableName = _displayableName;
			modifiedFields.add("setDisplayableName");
		}
	
		/**
		 * The key is uid. setKey goes through setUid and so marks "setUid" as modified.
		 */
		public Integer getKey() {
			return(this.uid);
		}
	
		public void setKey(Integer _uid) {
			setUid(_uid);
		}
	
		// Support for updates 
		public void update(Updatable _obj) {
			// Throws ClassCastException if _obj is not a Comments.Bean. Every column is copied,
			// nulls included, and each setter call marks its field modified. Owner and email are
			// merged in place when both sides hold one; otherwise they are replaced by the other
			// bean's reference, which may be null.
			Bean _bean = (Bean)_obj;
			setUid(_bean.getUid());
			setTxId(_bean.getTxId());
			setUserUid(_bean.getUserUid());
			setEmailUid(_bean.getEmailUid());
			setFileUid(_bean.getFileUid());
			setComment(_bean.getComment());
			setTimestamp(_bean.getTimestamp());
			setAccessibility(_bean.getAccessibility());
			setComentratorName(_bean.getComentratorName());
			if ((_bean.getOwner() != null)&&(getOwner() != null)) {
				owner.update(_bean.getOwner());
			} else {
				setOwner(_bean.getOwner());
			}
			if ((_bean.getEmail() != null)&&(getEmail() != null)) {
				email.update(_bean.getEmail());
			} else {
				setEmail(_bean.getEmail());
			}
			setDisplayableName(_bean.getDisplayableName());
		}
	
		public void updateModified(Updatable _obj) {
			// Copies only the fields whose setters the other bean recorded in its modifiedFields,
			// so values that bean got through a constructor are never copied. Owner and email
			// merge recursively when both beans have one.
			Bean _bean = (Bean)_obj;
			if (_bean.modifiedFields.contains("setUid")) setUid(_bean.getUid());
			if (_bean.modifiedFields.contains("setTxId")) setTxId(_bean.getTxId());
			if (_bean.modifiedFields.contains("setUserUid")) setUserUid(_bean.getUserUid());
			if (_bean.modifiedFields.contains("setEmailUid")) setEmailUid(_bean.getEmailUid());
			if (_bean.modifiedFields.contains("setFileUid")) setFileUid(_bean.getFileUid());
			if (_bean.modifiedFields.contains("setComment")) setComment(_bean.getComment());
			if (_bean.modifiedFields.contains("setTimestamp")) setTimestamp(_bean.getTimestamp());
			if (_bean.modifiedFields.contains("setAccessibility")) setAccessibility(_bean.getAccessibility());
			if (_bean.modifiedFields.contains("setComentratorName")) setComentratorName(_bean.getComentratorName());
			if (_bean.modifiedFields.contains("setOwner")) {if ((owner != null)&&(_bean.getOwner() != null)) {owner.updateModified(_bean.getOwner());} else {setOwner(_bean.getOwner());}}
			if (_bean.modifiedFields.contains("setEmail")) {if ((email != null)&&(_bean.getEmail() != null)) {email.updateModified(_bean.getEmail());} else {setEmail(_bean.getEmail());}}
			if (_bean.modifiedFields.contains("setDisplayableName")) setDisplayableName(_bean.getDisplayableName());
		}
	
		public void updateExisting(Updatable _obj) {
			// Copies only non-null values, so it can fill fields but never clear them. Owner and
			// email are merged when this bean already has one. Otherwise they are assigned
			// directly, which, unlike the setters, records no "setOwner" or "setEmail" in
			// modifiedFields.
			Bean _bean = (Bean)_obj;
			if (_bean.getUid() != null) setUid(_bean.getUid());
			if (_bean.getTxId() != null) setTxId(_bean.getTxId());
			if (_bean.getUserUid() != null) setUserUid(_bean.getUserUid());
			if (_bean.getEmailUid() != null) setEmailUid(_bean.getEmailUid());
			if (_bean.getFileUid() != null) setFileUid(_bean.getFileUid());
			if (_bean.getComment() != null) setComment(_bean.getComment());
			if (_bean.getTimestamp() != null) setTimestamp(_bean.getTimestamp());
			if (_bean.getAccessibility() != null) setAccessibility(_bean.getAccessibility());
			if (_bean.getComentratorName() != null) setComentratorName(_bean.getComentratorName());
			if (_bean.getOwner() != null) if (owner != null) {owner.updateExisting(_bean.getOwner());} else {owner = _bean.getOwner();}
			if (_bean.getEmail() != null) if (email != null) {email.updateExisting(_bean.getEmail());} else {email = _bean.getEmail();}
			if (_bean.getDisplayableName() != null) setDisplayableName(_bean.getDisplayableName());
		}
	
	  public boolean equals(Object aThat) {
	    //check for reference equality.
	    if (this == aThat) return true;
	
	    //type check and cast
	    if ( !(aThat instanceof Bean) ) return false;
	    Bean that = (Bean)aThat;
	
	    // Compares all twelve values, including owner, email and displayableName, but not
	    // modifiedFields. Two beans holding the same data are therefore equal whatever their
	    // change history.
	    return EqualsUtil.areEqual(uid, that.uid) &&
	      EqualsUtil.areEqual(txId, that.txId) &&
	      EqualsUtil.areEqual(userUid, that.userUid) &&
	      EqualsUtil.areEqual(emailUid, that.emailUid) &&
	      EqualsUtil.areEqual(fileUid, that.fileUid) &&
	      EqualsUtil.areEqual(comment, that.comment) &&
	      EqualsUtil.areEqual(timeStamp, that.timeStamp) &&
	      EqualsUtil.areEqual(accessibility, that.accessibility) &&
	      EqualsUtil.areEqual(comentratorName, that.comentratorName) &&
	      EqualsUtil.areEqual(owner, that.owner) &&
	      EqualsUtil.areEqual(email, that.email) &&
	      EqualsUtil.areEqual(displayableName, that.displayableName);
	  }
	
	  public int hashCode() {
	    // Hashes the same twelve fields that equals compares, so a bean's hash code changes
	    // whenever a setter changes one of its values.
	    int result = 23;
	    result = HashCodeUtil.hash( result, uid );
	    result = HashCodeUtil.hash( result, txId );
	    result = HashCodeUtil.hash( result, userUid );
	    result = HashCodeUtil.hash( result, emailUid );
	    result = HashCodeUtil.hash( result, fileUid );
	    result = HashCodeUtil.hash( result, comment );
	    result = HashCodeUtil.hash( result, timeStamp );
	    result = HashCodeUtil.hash( result, accessibility );
	    result = HashCodeUtil.hash( result, comentratorName );
	    result = HashCodeUtil.hash( result, owner );
	    result = HashCodeUtil.hash( result, email );
	    result = HashCodeUtil.hash( result, displayableName );
	    return result;
	  }
	}
    
	/**
	 * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked Error. Callers
	 * therefore need no checked-exception handling, and catch (Exception) blocks do not intercept
	 * it.
	 */
	static Class loadClass(String className) {
		Class retClass = null;
		try {
			retClass = Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return(retClass);
	}
    
	/**
	 * Wraps a bean with a display label, an index marker and an attached object of any type. The
	 * label starts as "COMMENTS" and is what toString returns.
	 */
	public static class DisplayableObject {
	
		Bean bean;
		String displayableName = theClass;
		String indexMarker;
		Object innerObject;
	
		public DisplayableObject(Bean bean) {
			this.bean = bean;
		}
	
		public Bean getBean() {
			return(this.bean);
		}
	
		public void setDisplayableName(String name) {
			this.displayableName = name;
		}
	
	  public String toString() {
			return(this.displayableName);
	  }
	
		public void setMarker(String mark) {
			indexMarker = mark;
		}
	
		public String getMarker() {
			return(indexMarker);
		}
	
		public Object getInnerObject() {
			return(this.innerObject);
		}
	
		public void setInnerObject(Object innerObject) {
			this.innerObject = innerObject;
		}
	
	  /**
	   * Only the wrapped bean takes part in equality and hashing; label, marker and inner object
	   * are ignored, so two wrappers of equal beans are equal.
	   */
	  public boolean equals(Object aThat) {
	    //check for reference equality.
	    if (this == aThat) return true;
	
	    //type check and cast
	    if ( !(aThat instanceof DisplayableObject) ) return false;
	    DisplayableObject that = (DisplayableObject)aThat;
	
	    return EqualsUtil.areEqual(bean, that.bean);
	  }
	
	  public int hashCode() {
	    int result = 23;
	    result = HashCodeUtil.hash( result, this.bean );
	    return result;
	  }
	}
    
	/**
	 * One table row: a DatabaseTableColumn per column, registered with a DatabaseTable in the same
	 * order as MS_FIELDS.
	 */
	static public class Entity extends AbstractEntity {
	
		DatabaseTableColumn _uid = null;
		DatabaseTableColumn _txId = null;
		DatabaseTableColumn _userUid = null;
		DatabaseTableColumn _emailUid = null;
		DatabaseTableColumn _fileUid = null;
		DatabaseTableColumn _comment = null;
		DatabaseTableColumn _timeStamp = null;
		DatabaseTableColumn _accessibility = null;
		DatabaseTableColumn _comentratorName = null;
	
		public Entity() {
			super();
			// Initialize DBTable Columns (type codes: 0 string, 1 integer, 2 timestamp)
			_uid = new DatabaseTableColumn("UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null); _uid.setPrimaryKey(true); _uid.setAutoGenerated(false); _uid.setQuotedString(false); 
			_txId = new DatabaseTableColumn("TX_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null); _txId.setPrimaryKey(false); _txId.setAutoGenerated(false); _txId.setQuotedString(true); 
			_userUid = new DatabaseTableColumn("USER_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null); _userUid.setPrimaryKey(false); _userUid.setAutoGenerated(false); _userUid.setQuotedString(false); 
			_emailUid = new DatabaseTableColumn("EMAIL_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null); _emailUid.setPrimaryKey(false); _emailUid.setAutoGenerated(false); _emailUid.setQuotedString(false); 
			_fileUid = new DatabaseTableColumn("FILE_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null); _fileUid.setPrimaryKey(false); _fileUid.setAutoGenerated(false); _fileUid.setQuotedString(false); 
			_comment = new DatabaseTableColumn("COMMENT",DatabaseTableColumn.COLUMN_TYPE_STR,null); _comment.setPrimaryKey(false); _comment.setAutoGenerated(false); _comment.setQuotedString(true); 
			_timeStamp = new DatabaseTableColumn("TIME_STAMP",DatabaseTableColumn.COLUMN_TYPE_DATE,null); _timeStamp.setPrimaryKey(false); _timeStamp.setAutoGenerated(false); _timeStamp.setQuotedString(false); 
			_accessibility = new DatabaseTableColumn("ACCESSIBILITY",DatabaseTableColumn.COLUMN_TYPE_STR,null); _accessibility.setPrimaryKey(false); _accessibility.setAutoGenerated(false); _accessibility.setQuotedString(true); 
			_comentratorName = new DatabaseTableColumn("COMENTRATOR_NAME",DatabaseTableColumn.COLUMN_TYPE_STR,null); _comentratorName.setPrimaryKey(false); _comentratorName.setAutoGenerated(false); _comentratorName.setQuotedString(true); 
	
			// Setup the table
			entityTable = new DatabaseTable("COMMENTS",9,database);
			// The table was created just above with the literal 9, which equals the number of
			// addColumn calls below. Adding or removing a column means changing that count,
			// MS_FIELDS, getDTCs and getObjects together.
			entityTable.setClass(getClass());
	
			// Add columns to the table
			entityTable.addColumn(_uid); 
			entityTable.addColumn(_txId); 
			entityTable.addColumn(_userUid); 
			entityTable.addColumn(_emailUid); 
			entityTable.addColumn(_fileUid); 
			entityTable.addColumn(_comment); 
			entityTable.addColumn(_timeStamp); 
			entityTable.addColumn(_accessibility); 
			entityTable.addColumn(_comentratorName); 
		}
	
		/**
		 * Returns a new Vector on each call, but it holds this entity's own column objects, so
		 * setting a value on an element changes this entity. Its order is the index contract that
		 * Bean(Entity) and getEntity rely on.
		 */
		public Vector getDTCs() {
			Vector retVect = new Vector();
			retVect.add(_uid); 
			retVect.add(_txId); 
			retVect.add(_userUid); 
			retVect.add(_emailUid); 
			retVect.add(_fileUid); 
			retVect.add(_comment); 
			retVect.add(_timeStamp); 
			retVect.add(_accessibility); 
			retVect.add(_comentratorName); 
			return retVect;
		}
	
		/**
		 * hashIn maps each column name to a Vector of that column's values, one element per row.
		 * The row count comes from the UID vector, and row i takes element i of every vector. A
		 * missing UID key throws at once. Any other missing key, or a vector shorter than UID's,
		 * throws once there is at least one row. An empty UID vector yields an empty result.
		 */
		public Vector getObjects(HashMap hashIn) {
			int count = 0;
			int i = 0;
			Vector retVect = new Vector();
			Vector _uids = (Vector)hashIn.get("UID"); count = _uids.size();
			Vector _txIds = (Vector)hashIn.get("TX_ID"); 
			Vector _userUids = (Vector)hashIn.get("USER_UID"); 
			Vector _emailUids = (Vector)hashIn.get("EMAIL_UID"); 
			Vector _fileUids = (Vector)hashIn.get("FILE_UID"); 
			Vector _comments = (Vector)hashIn.get("COMMENT"); 
			Vector _timeStamps = (Vector)hashIn.get("TIME_STAMP"); 
			Vector _accessibilitys = (Vector)hashIn.get("ACCESSIBILITY"); 
			Vector _comentratorNames = (Vector)hashIn.get("COMENTRATOR_NAME"); 
	
			for (i = 0; i < count; i++) {
				// Each row gets a fresh Entity, so rows share no column objects.
				Entity tab = new Entity();
				tab._uid.setColumnValue(_uids.elementAt(i));
				tab._txId.setColumnValue(_txIds.elementAt(i));
				tab._userUid.setColumnValue(_userUids.elementAt(i));
				tab._emailUid.setColumnValue(_emailUids.elementAt(i));
				tab._fileUid.setColumnValue(_fileUids.elementAt(i));
				tab._comment.setColumnValue(_comments.elementAt(i));
				tab._timeStamp.setColumnValue(_timeStamps.elementAt(i));
				tab._accessibility.setColumnValue(_accessibilitys.elementAt(i));
				tab._comentratorName.setColumnValue(_comentratorNames.elementAt(i));
				retVect.addElement(tab);
			}
	
			return retVect;
		}
	
	}
    
}
