/*
 * Maps rows of the FILE_PLUGIN table onto Java objects and onto an XML element. Bean holds the
 * eleven column values. It records which setters have been called, and it converts itself to and
 * from a Map keyed by column name, an XMLData element and an Entity. Entity describes the table's
 * columns and builds one Entity per row from column-value vectors. DisplayableObject pairs a Bean
 * with a display label. Several conversions pair MS_FIELDS with the getter and setter arrays and
 * with Entity's column list by index, so all of these must keep the same column order.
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

public class FilePlugin {

	static final String theClass = "FILE_PLUGIN";
	/**
	 * Index i names the same column in MS_TYPES, MS_GETTERS and MS_SETTERS, and matches the i-th
	 * column returned by Entity.getDTCs. Bean(Entity) and getEntity read both lists by position,
	 * so reordering one list without the others puts values into the wrong columns.
	 */
	static final String[] MS_FIELDS = {"UID","TX_ID","FILE_UID","FILE_EXT_UID","MIME_UID","BROWSER_PLUGIN_UID","LOCATION","RELATIVE_PATH","ASSIGNED_TO","COMPLETION_STATUS","COMMENTS"};
	static final String[] MS_TYPES = {"java.lang.Integer","java.lang.String","java.lang.Integer","java.lang.Integer","java.lang.Integer","java.lang.Integer","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String"};
	static final String[] MS_GETTERS = {"getUid","getTxId","getFileUid","getFileExtUid","getMimeUid","getBrowserPluginUid","getLocation","getRelativePath","getAssignedTo","getCompletionStatus","getComments"};
	static final String[] MS_SETTERS = {"setUid","setTxId","setFileUid","setFileExtUid","setMimeUid","setBrowserPluginUid","setLocation","setRelativePath","setAssignedTo","setCompletionStatus","setComments"};
    /**
     * One Database instance is shared by every Entity table built in this class.
     */
    static final Database database = new Database("MySQL");
	/**
	 * Lazily cached Class objects. The `x == null ? x = loadClass(...) : x` expressions below fill
	 * them on first use and reuse them afterwards.
	 */
	static Class integerClass = null;
	static Class stringClass = null;
	
  // Bean Class  
  // ============
  
  public static class Bean implements Serializable, Updatable, Mapable, Xmlable {
			
		/**
		 * Used as the source name in log calls.
		 */
		public static final String thisClass = "FilePlugin.Bean";
		/**
		 * Both maps are keyed by column name and hold reflective Method objects. They are filled
		 * once by the static block below and read by init(Map), Bean(Entity), getEntity and
		 * getValueHash.
		 */
		static final HashMap getters = new HashMap();
		static final HashMap setters = new HashMap();
		
		
	static {
			
			try {
				// This local Class shadows the String field of the same name inside the try block
				// only. The catch block below therefore logs with the String.
				Class thisClass = (new Bean()).getClass();
				
				// Getters take no arguments, so each one can be looked up by name alone in the
				// MS_GETTERS order.
				for(int i = 0; i < MS_FIELDS.length; i++) {
					getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));
				}
				
				// Setters are looked up with an explicit parameter type, Integer or String, that
				// must match the declared setter signature. If any lookup throws, the exception is
				// logged and every later entry stays unregistered.
				setters.put("UID", thisClass.getMethod("setUid",new Class[]{integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass}));
				setters.put("TX_ID", thisClass.getMethod("setTxId",new Class[]{stringClass== null?stringClass=loadClass("java.lang.String"):stringClass}));
				setters.put("FILE_UID", thisClass.getMethod("setFileUid",new Class[]{integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass}));
				setters.put("FILE_EXT_UID", thisClass.getMethod("setFileExtUid",new Class[]{integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass}));
				setters.put("MIME_UID", thisClass.getMethod("setMimeUid",new Class[]{integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass}));
				setters.put("BROWSER_PLUGIN_UID", thisClass.getMethod("setBrowserPluginUid",new Class[]{integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass}));
				setters.put("LOCATION", thisClass.getMethod("setLocation",new Class[]{stringClass== null?stringClass=loadClass("java.lang.String"):stringClass}));
				setters.put("RELATIVE_PATH", thisClass.getMethod("setRelativePath",new Class[]{stringClass== null?stringClass=loadClass("java.lang.String"):stringClass}));
				setters.put("ASSIGNED_TO", thisClass.getMethod("setAssignedTo",new Class[]{stringClass== null?stringClass=loadClass("java.lang.String"):stringClass}));
				setters.put("COMPLETION_STATUS", thisClass.getMethod("setCompletionStatus",new Class[]{stringClass== null?stringClass=loadClass("java.lang.String"):stringClass}));
				setters.put("COMMENTS", thisClass.getMethod("setComments",new Class[]{stringClass== null?stringClass=loadClass("java.lang.String"):stringClass}));
				
			} catch(Exception e) {
				Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
			}
		}
		
		/**
		 * Holds setter method names such as "setLocation", not column names. Every setter adds its
		 * own name, even when the value is null or unchanged.
		 */
		HashSet modifiedFields = new HashSet();
    Integer uid = null;
    String txId = null;
    Integer fileUid = null;
    Integer fileExtUid = null;
    Integer mimeUid = null;
    Integer browserPluginUid = null;
    String location = null;
    String relativePath = null;
    String assignedTo = null;
    String completionStatus = null;
    String comments = null;
		
    {
      uid = null;
      txId = null;
      fileUid = null;
      fileExtUid = null;
      mimeUid = null;
      browserPluginUid = null;
      location = null;
      relativePath = null;
      assignedTo = null;
      completionStatus = null;
      comments = null;
    }
    
		public Bean() {}
    /**
     * Assigns the fields directly instead of through the setters, so a bean built here reports
     * isModified() as false. The last parameter is ignored.
     */
    public Bean
          ( Integer _uid
          , String _txId
          , Integer _fileUid
          , Integer _fileExtUid
          , Integer _mimeUid
          , Integer _browserPluginUid
          , String _location
          , String _relativePath
          , String _assignedTo
          , String _completionStatus
          , String _comments
          , Object dummy) {
              uid = _uid;
              txId = _txId;
              fileUid = _fileUid;
              fileExtUid = _fileExtUid;
              mimeUid = _mimeUid;
              browserPluginUid = _browserPluginUid;
              location = _location;
              relativePath = _relativePath;
              assignedTo = _assignedTo;
              completionStatus = _completionStatus;
              comments = _comments;
    }
    
    /**
     * Builds a template element rather than a data element. Numeric fields and completion_status
     * become attributes whose value is a Java type name, and the text fields become empty CDATA
     * children. No TX_ID entry is produced.
     */
    public static XMLData getXMLDataFormat(){
      XMLData retData = new XMLData("file_ext", "");
      
      XMLData curr_xmlData = null;
      
            curr_xmlData = retData;
      curr_xmlData.setAttribute("uid", "java.lang.Integer");
            
            curr_xmlData = retData;
      curr_xmlData.setAttribute("file_uid", "java.lang.Integer");
            
            curr_xmlData = retData;
      curr_xmlData.setAttribute("file_ext_uid", "java.lang.Integer");
            
            curr_xmlData = retData;
      curr_xmlData.setAttribute("mime_uid", "java.lang.Integer");
            
            curr_xmlData = retData;
      curr_xmlData.setAttribute("browser_plugin_uid", "java.lang.Integer");
            
            curr_xmlData = retData;
      curr_xmlData.add("location", XMLData.getCData(""));
            
            curr_xmlData = retData;
      curr_xmlData.add("rel_path", XMLData.getCData(""));
            
            curr_xmlData = retData;
      curr_xmlData.add("assigned_to", XMLData.getCData(""));
            
            curr_xmlData = retData;
      curr_xmlData.setAttribute("completion_status", "java.lang.String");
            
            curr_xmlData = retData;
      curr_xmlData.add("comments", XMLData.getCData(""));
            
      return retData;
    }
    
    /**
     * Clearing after init makes a bean loaded from a map report no modified fields, even though
     * init went through the setters.
     */
    public Bean(Map _valueHash) {
			init(_valueHash);
			modifiedFields.clear();
		}
		
		/**
		 * Keys are column names. A missing key or a null value leaves the field untouched. A value
		 * whose class equals the getter's return type is passed straight to the setter. A String
		 * is first converted with Converter.fromString. Any other type, such as a Long for UID, is
		 * skipped without a log entry.
		 */
		public void init(Map _valueHash) {
			
			final String thisMethod = "init";
			
			for(int i = 0; i < MS_FIELDS.length; i++) {
				
				try {
					// The getter's return type serves as the target type, so the setters map needs
					// no separate type table.
					Method getter = (Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					// Example: a map holding "UID" -> "42" has a String value while getUid returns
					// Integer. The second branch therefore passes Converter.fromString("42",
					// Integer.class) to setUid.
					Object obj = _valueHash.get(MS_FIELDS[i]);
					
					if(obj != null) {
						
						if(paramClass.equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{obj});
						}
						else if("".getClass().equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{Converter.fromString((String)obj, paramClass)});
						}
					}
				}
				catch(Exception e) {
					// A failure on one column is logged, and the loop continues with the next
					// column.
					Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
				}
			}
		}
    
    /**
     * Modification flags are cleared after loading, as in the Map constructor.
     */
    public Bean(XMLData xmlData) throws Exception {
      init(xmlData);
      modifiedFields.clear();
    }
    
    /**
     * Reads the same layout that toXmlData writes. Numeric fields and completion_status come from
     * attributes, and location, rel_path, assigned_to and comments come from the first child
     * element of that name. Absent nodes leave fields unchanged, and a null xmlData changes
     * nothing. TX_ID is never read.
     */
    public void init(XMLData xmlData) throws Exception{
      XMLData curXmlData = null;
      
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getAttribute("uid") != null){
          // Attribute values are cast to String and converted to Integer. A value the converter
          // rejects aborts the whole init with an exception, unlike init(Map), which logs and
          // continues.
          setUid((Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(), integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getAttribute("file_uid") != null){
          setFileUid((Integer)Converter.fromString((String)curXmlData.getAttribute("file_uid").getValue(), integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getAttribute("file_ext_uid") != null){
          setFileExtUid((Integer)Converter.fromString((String)curXmlData.getAttribute("file_ext_uid").getValue(), integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getAttribute("mime_uid") != null){
          setMimeUid((Integer)Converter.fromString((String)curXmlData.getAttribute("mime_uid").getValue(), integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getAttribute("browser_plugin_uid") != null){
          setBrowserPluginUid((Integer)Converter.fromString((String)curXmlData.getAttribute("browser_plugin_uid").getValue(), integerClass== null?integerClass=loadClass("java.lang.Integer"):integerClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getFirstXMLChild("location") != null){
          // Child element text is converted to String through the same converter, which keeps all
          // fields on one code path.
          setLocation((String)Converter.fromString(curXmlData.getFirstXMLChild("location").getValue(), stringClass== null?stringClass=loadClass("java.lang.String"):stringClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getFirstXMLChild("rel_path") != null){
          setRelativePath((String)Converter.fromString(curXmlData.getFirstXMLChild("rel_path").getValue(), stringClass== null?stringClass=loadClass("java.lang.String"):stringClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getFirstXMLChild("assigned_to") != null){
          setAssignedTo((String)Converter.fromString(curXmlData.getFirstXMLChild("assigned_to").getValue(), stringClass== null?stringClass=loadClass("java.lang.String"):stringClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getAttribute("completion_status") != null){
          setCompletionStatus((String)Converter.fromString((String)curXmlData.getAttribute("completion_status").getValue(), stringClass== null?stringClass=loadClass("java.lang.String"):stringClass));
        }
      }
    
      curXmlData = xmlData;
      if(curXmlData != null){
        if(curXmlData.getFirstXMLChild("comments") != null){
          setComments((String)Converter.fromString(curXmlData.getFirstXMLChild("comments").getValue(), stringClass== null?stringClass=loadClass("java.lang.String"):stringClass));
        }
      }
    
    }
    
    public Bean(java.io.File xmlFile) throws Exception {
      // The file is parsed into XMLData and handed to the XMLData constructor, so the same reading
      // rules and flag clearing apply.
      this((new XMLGenerator(xmlFile)).getXMLData());
    }
    
		/**
		 * Reads column values by position: dtcs.get(i) must be the column named MS_FIELDS[i],
		 * which getDTCs guarantees by adding the columns in the same order. Type matching and
		 * String conversion follow the same rules as init(Map).
		 */
		public Bean(Entity entity) {
			Vector dtcs = entity.getDTCs();
			
			for(int i = 0; i < MS_FIELDS.length; i++) {
				DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
				
				try {
					Method getter = (Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					Object obj = dtc.getValue();
					
					if(obj != null) {
						
						if(paramClass.equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{obj});
						}
						else if("".getClass().equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{Converter.fromString((String)obj, paramClass)});
						}
					}
				}
				catch(Exception e) {
					Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
				}
			}
			// Cleared after the loop, so a bean read from the database starts with no modified
			// fields.
			modifiedFields.clear();
		}
		
		/**
		 * Builds a fresh Entity and writes only non-null values, because getValueHash drops nulls.
		 * The columns of null fields keep the Entity's initial null value and their default
		 * modified flag.
		 */
		AbstractEntity getEntity() {
			Entity retObj = new Entity();
			Vector dtcs = retObj.getDTCs();
			// The column objects in dtcs are the Entity's own fields, so setting values on them
			// fills retObj directly.
			Map values = getValueHash();
			
			for(int i = 0; i < MS_FIELDS.length; i++) {
				
				if(values.containsKey(MS_FIELDS[i])) {
					DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
					dtc.setColumnValue(values.get(MS_FIELDS[i]));
					// modifiedFields stores setter names, so the setter's method name serves as
					// the lookup key. Example: after setLocation("a") on a freshly loaded bean,
					// the LOCATION column is flagged modified and every other written column is
					// flagged unmodified.
					String modified = ((Method)setters.get(MS_FIELDS[i])).getName();
					if(modifiedFields.contains(modified)) {
						dtc.setModified(true);
					}
					else {
						dtc.setModified(false);
					}
				}
			}
			
			return retObj;
		}
		
		public boolean isModified() {
			return modifiedFields.size() > 0;
		}
		
		/**
		 * Expects a setter name such as "setComments", not a column name such as "COMMENTS".
		 */
		public boolean isModified(String setter) {
			return modifiedFields.contains(setter);
		}

		/**
		 * Returns a new map keyed by column name that holds only non-null values, so a bean with
		 * every field null yields an empty map.
		 */
		public Map getValueHash() {
			
			final String thisMethod = "getValueHash";
			
			HashMap retObj = new HashMap();
			
			for(int i = 0; i < MS_FIELDS.length; i++) {
				
				try {
					// The empty Class array is passed as the varargs argument list, so the getter
					// is called with zero arguments.
					Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[]{});
					
					if(value != null) {
						retObj.put(MS_FIELDS[i], value);
					}
				}
				catch(Exception e) {
					Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
				}
			}
			return retObj;
		}
    
    /**
     * Null fields are omitted rather than written as empty values. TX_ID is not written, so an XML
     * round trip through init(XMLData) loses it.
     */
    public XMLData toXmlData() {
      XMLData retData = new XMLData("file_ext", "");
      
      XMLData curXmlData = null;
      
      curXmlData = retData;
      if(getUid() != null){
        String getterValue = getUid().toString();
          curXmlData.setAttribute("uid", getterValue);
      }
      
      curXmlData = retData;
      if(getFileUid() != null){
        String getterValue = getFileUid().toString();
          curXmlData.setAttribute("file_uid", getterValue);
      }
      
      curXmlData = retData;
      if(getFileExtUid() != null){
        String getterValue = getFileExtUid().toString();
          curXmlData.setAttribute("file_ext_uid", getterValue);
      }
      
      curXmlData = retData;
      if(getMimeUid() != null){
        String getterValue = getMimeUid().toString();
          curXmlData.setAttribute("mime_uid", getterValue);
      }
      
      curXmlData = retData;
      if(getBrowserPluginUid() != null){
        String getterValue = getBrowserPluginUid().toString();
          curXmlData.setAttribute("browser_plugin_uid", getterValue);
      }
      
      curXmlData = retData;
      if(getLocation() != null){
        String getterValue = getLocation().toString();
          curXmlData.add("location", XMLData.getCData(getterValue));
      }
      
      curXmlData = retData;
      if(getRelativePath() != null){
        String getterValue = getRelativePath().toString();
          curXmlData.add("rel_path", XMLData.getCData(getterValue));
      }
      
      curXmlData = retData;
      if(getAssignedTo() != null){
        String getterValue = getAssignedTo().toString();
          curXmlData.add("assigned_to", XMLData.getCData(getterValue));
      }
      
      curXmlData = retData;
      if(getCompletionStatus() != null){
        String getterValue = getCompletionStatus().toString();
          curXmlData.setAttribute("completion_status", getterValue);
      }
      
      curXmlData = retData;
      if(getComments() != null){
        String getterValue = getComments().toString();
          curXmlData.add("comments", XMLData.getCData(getterValue));
      }
      
      return retData;
    }

    /**
     * Prints the non-null column values keyed by column name.
     */
    public String toString() {
			return getValueHash().toString();
		}
		    
 
		// -- GETTERS AND SETTERS FOLLOW -- //
		
				public Integer getUid() {
							return uid;
				}
				
				public String getTxId() {
							return txId;
				}
				
				public Integer getFileUid() {
							return fileUid;
				}
				
				public Integer getFileExtUid() {
							return fileExtUid;
				}
				
				public Integer getMimeUid() {
							return mimeUid;
				}
				
				public Integer getBrowserPluginUid() {
							return browserPluginUid;
				}
				
				public String getLocation() {
							return location;
				}
				
				public String getRelativePath() {
							return relativePath;
				}
				
				public String getAssignedTo() {
							return assignedTo;
				}
				
				public String getCompletionStatus() {
							return completionStatus;
				}
				
				public String getComments() {
							return comments;
				}
				
				/**
				 * Every setter stores its value and then records its own method name in
				 * modifiedFields. getEntity and updateModified depend on that exact name.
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
				
				public void setFileExtUid(Integer _fileExtUid) {
							fileExtUid = _fileExtUid;
              modifiedFields.add("setFileExtUid");
				}
				
				public void setMimeUid(Integer _mimeUid) {
							mimeUid = _mimeUid;
              modifiedFields.add("setMimeUid");
				}
				
				public void setBrowserPluginUid(Integer _browserPluginUid) {
							browserPluginUid = _browserPluginUid;
              modifiedFields.add("setBrowserPluginUid");
				}
				
				public void setLocation(String _location) {
							location = _location;
              modifiedFields.add("setLocation");
				}
				
				public void setRelativePath(String _relativePath) {
							relativePath = _relativePath;
              modifiedFields.add("setRelativePath");
				}
				
				public void setAssignedTo(String _assignedTo) {
							assignedTo = _assignedTo;
              modifiedFields.add("setAssignedTo");
				}
				
				public void setCompletionStatus(String _completionStatus) {
							completionStatus = _completionStatus;
              modifiedFields.add("setCompletionStatus");
				}
				
				public void setComments(String _comments) {
							comments = _comments;
              modifiedFields.add("setComments");
				}
						
		/**
		 * UID is the table's primary key. setKey goes through setUid, so it also marks UID as
		 * modified.
		 */
		public Integer getKey() {return uid;}
		public void setKey(Integer _uid ) {setUid(_uid);}

		/**
		 * Copies every field, including nulls, and so marks all eleven setters as modified on this
		 * bean. The argument must be a FilePlugin.Bean or the cast throws ClassCastException.
		 */
		public void update(Updatable _obj) {
						
			FilePlugin.Bean _bean = (FilePlugin.Bean) _obj;
			setUid(_bean.getUid());
			setTxId(_bean.getTxId());
			setFileUid(_bean.getFileUid());
			setFileExtUid(_bean.getFileExtUid());
			setMimeUid(_bean.getMimeUid());
			setBrowserPluginUid(_bean.getBrowserPluginUid());
			setLocation(_bean.getLocation());
			setRelativePath(_bean.getRelativePath());
			setAssignedTo(_bean.getAssignedTo());
			setCompletionStatus(_bean.getCompletionStatus());
			setComments(_bean.getComments());
				}
				
		/**
		 * Copies only the fields whose setters were called on the source bean, nulls included. It
		 * reads the source's modifiedFields directly, which works because both objects are the
		 * same class.
		 */
		public void updateModified(Updatable _obj) {
			FilePlugin.Bean _bean = (FilePlugin.Bean) _obj;
			if(_bean.modifiedFields.contains("setUid")) {
					setUid(_bean.getUid());
			}
			if(_bean.modifiedFields.contains("setTxId")) {
					setTxId(_bean.getTxId());
			}
			if(_bean.modifiedFields.contains("setFileUid")) {
					setFileUid(_bean.getFileUid());
			}
			if(_bean.modifiedFields.contains("setFileExtUid")) {
					setFileExtUid(_bean.getFileExtUid());
			}
			if(_bean.modifiedFields.contains("setMimeUid")) {
					setMimeUid(_bean.getMimeUid());
			}
			if(_bean.modifiedFields.contains("setBrowserPluginUid")) {
					setBrowserPluginUid(_bean.getBrowserPluginUid());
			}
			if(_bean.modifiedFields.contains("setLocation")) {
					setLocation(_bean.getLocation());
			}
			if(_bean.modifiedFields.contains("setRelativePath")) {
					setRelativePath(_bean.getRelativePath());
			}
			if(_bean.modifiedFields.contains("setAssignedTo")) {
					setAssignedTo(_bean.getAssignedTo());
			}
			if(_bean.modifiedFields.contains("setCompletionStatus")) {
					setCompletionStatus(_bean.getCompletionStatus());
			}
			if(_bean.modifiedFields.contains("setComments")) {
					setComments(_bean.getComments());
			}
		}  
				
		/**
		 * Copies only the source's non-null fields, so this merge can fill or overwrite a value
		 * but can never clear one.
		 */
		public void updateExisting(Updatable _obj) {
			FilePlugin.Bean _bean = (FilePlugin.Bean) _obj;
			if(_bean.getUid() != null) {
			setUid(_bean.getUid());
			}
			if(_bean.getTxId() != null) {
			setTxId(_bean.getTxId());
			}
			if(_bean.getFileUid() != null) {
			setFileUid(_bean.getFileUid());
			}
			if(_bean.getFileExtUid() != null) {
			setFileExtUid(_bean.getFileExtUid());
			}
			if(_bean.getMimeUid() != null) {
			setMimeUid(_bean.getMimeUid());
			}
			if(_bean.getBrowserPluginUid() != null) {
			setBrowserPluginUid(_bean.getBrowserPluginUid());
			}
			if(_bean.getLocation() != null) {
			setLocation(_bean.getLocation());
			}
			if(_bean.getRelativePath() != null) {
			setRelativePath(_bean.getRelativePath());
			}
			if(_bean.getAssignedTo() != null) {
			setAssignedTo(_bean.getAssignedTo());
			}
			if(_bean.getCompletionStatus() != null) {
			setCompletionStatus(_bean.getCompletionStatus());
			}
			if(_bean.getComments() != null) {
			setComments(_bean.getComments());
			}
		}
    
  
  /**
   * Compares all eleven column values through EqualsUtil and ignores modifiedFields, so a loaded
   * bean equals an edited one with the same values.
   */
  @Override
  public boolean equals( Object aThat ) {
    if ( this == aThat ) return true;
    if ( !(aThat instanceof Bean) ) return false;
    Bean that = (Bean)aThat;
    return 
    EqualsUtil.areEqual(this.uid, that.uid) &&
    EqualsUtil.areEqual(this.txId, that.txId) &&
    EqualsUtil.areEqual(this.fileUid, that.fileUid) &&
    EqualsUtil.areEqual(this.fileExtUid, that.fileExtUid) &&
    EqualsUtil.areEqual(this.mimeUid, that.mimeUid) &&
    EqualsUtil.areEqual(this.browserPluginUid, that.browserPluginUid) &&
    EqualsUtil.areEqual(this.location, that.location) &&
    EqualsUtil.areEqual(this.relativePath, that.relativePath) &&
    EqualsUtil.areEqual(this.assignedTo, that.assignedTo) &&
    EqualsUtil.areEqual(this.completionStatus, that.completionStatus) &&
    EqualsUtil.areEqual(this.comments, that.comments) ;
  }

  /**
   * Starts from 23 and folds in each field, in the same order as equals, so equal beans hash
   * alike. The hash changes whenever a setter changes a value, which matters for beans held as
   * keys in hash-based collections.
   */
  @Override
  public int hashCode( ) {
    int result = 23;
    result = HashCodeUtil.hash( result, this.uid );
    result = HashCodeUtil.hash( result, this.txId );
    result = HashCodeUtil.hash( result, this.fileUid );
    result = HashCodeUtil.hash( result, this.fileExtUid );
    result = HashCodeUtil.hash( result, this.mimeUid );
    result = HashCodeUtil.hash( result, this.browserPluginUid );
    result = HashCodeUtil.hash( result, this.location );
    result = HashCodeUtil.hash( result, this.relativePath );
    result = HashCodeUtil.hash( result, this.assignedTo );
    result = HashCodeUtil.hash( result, this.completionStatus );
    result = HashCodeUtil.hash( result, this.comments );
    return result;
  }

		}	
	
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the inline lookups
	 * need no catch block.
	 */
	static Class loadClass(String className) { 
	  try {
	    return Class.forName(className); 
	  } catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	  } 
  } 
	
  /**
   * Pairs a Bean with a text label, a marker string and an arbitrary attached object.
   */
  public static class DisplayableObject {
	
    Bean bean;
    /**
     * Defaults to the table name until setDisplayableName replaces it.
     */
    String displayableName = theClass;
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
	
    /**
     * Returns the label rather than the bean's values.
     */
    public String toString() {
      return displayableName;
    }
	
    public void setMarker (String mark) {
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
     * Equality and the hash depend only on the wrapped bean. The label, marker and inner object do
     * not take part.
     */
    @Override
    public boolean equals( Object aThat ) {
      if ( this == aThat ) return true;
      if ( !(aThat instanceof DisplayableObject) ) return false;
      DisplayableObject that = (DisplayableObject)aThat;
      return 
      EqualsUtil.areEqual(this.bean, that.bean) ;
    }

    @Override
    public int hashCode( ) {
      int result = 23;
      result = HashCodeUtil.hash( result, this.bean );
      return result;
    }

	
  }
	

  /**
   * Describes the FILE_PLUGIN table as eleven DatabaseTableColumn objects registered on the
   * inherited entityTable.
   */
  public static class Entity extends AbstractEntity {
		
    DatabaseTableColumn _uid = null;
    DatabaseTableColumn _txId = null;
    DatabaseTableColumn _fileUid = null;
    DatabaseTableColumn _fileExtUid = null;
    DatabaseTableColumn _mimeUid = null;
    DatabaseTableColumn _browserPluginUid = null;
    DatabaseTableColumn _location = null;
    DatabaseTableColumn _relativePath = null;
    DatabaseTableColumn _assignedTo = null;
    DatabaseTableColumn _completionStatus = null;
    DatabaseTableColumn _comments = null;
		
		// CONSTRUCTOR //
		
		public Entity() {
      
      _uid = new DatabaseTableColumn("UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      
      _uid.setPrimaryKey(true);
      _uid.setAutoGenerated(false);
      _uid.setQuotedString(false);
      
      // String columns are marked as quoted and numeric columns as unquoted.
      _txId = new DatabaseTableColumn("TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      
      _txId.setPrimaryKey(false);
      _txId.setAutoGenerated(false);
      _txId.setQuotedString(true);
      
      _fileUid = new DatabaseTableColumn("FILE_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      
      _fileUid.setPrimaryKey(false);
      _fileUid.setAutoGenerated(false);
      _fileUid.setQuotedString(false);
      
      _fileExtUid = new DatabaseTableColumn("FILE_EXT_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      
      _fileExtUid.setPrimaryKey(false);
      _fileExtUid.setAutoGenerated(false);
      _fileExtUid.setQuotedString(false);
      
      _mimeUid = new DatabaseTableColumn("MIME_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      
      _mimeUid.setPrimaryKey(false);
      _mimeUid.setAutoGenerated(false);
      _mimeUid.setQuotedString(false);
      
      _browserPluginUid = new DatabaseTableColumn("BROWSER_PLUGIN_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
      
      _browserPluginUid.setPrimaryKey(false);
      _browserPluginUid.setAutoGenerated(false);
      _browserPluginUid.setQuotedString(false);
      
      _location = new DatabaseTableColumn("LOCATION", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      
      _location.setPrimaryKey(false);
      _location.setAutoGenerated(false);
      _location.setQuotedString(true);
      
      _relativePath = new DatabaseTableColumn("RELATIVE_PATH", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      
      _relativePath.setPrimaryKey(false);
      _relativePath.setAutoGenerated(false);
      _relativePath.setQuotedString(true);
      
      _assignedTo = new DatabaseTableColumn("ASSIGNED_TO", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      
      _assignedTo.setPrimaryKey(false);
      _assignedTo.setAutoGenerated(false);
      _assignedTo.setQuotedString(true);
      
      _completionStatus = new DatabaseTableColumn("COMPLETION_STATUS", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      
      _completionStatus.setPrimaryKey(false);
      _completionStatus.setAutoGenerated(false);
      _completionStatus.setQuotedString(true);
      
      _comments = new DatabaseTableColumn("COMMENTS", DatabaseTableColumn.COLUMN_TYPE_STR, null);
      
      _comments.setPrimaryKey(false);
      _comments.setAutoGenerated(false);
      _comments.setQuotedString(true);
      
      // The column count passed here is 11, the number of columns added below.
      entityTable = new DatabaseTable(theClass, 11, database);
      entityTable.setClass(getClass());
      
      // The columns are added in MS_FIELDS order.
      entityTable.addColumn(_uid);
      entityTable.addColumn(_txId);
      entityTable.addColumn(_fileUid);
      entityTable.addColumn(_fileExtUid);
      entityTable.addColumn(_mimeUid);
      entityTable.addColumn(_browserPluginUid);
      entityTable.addColumn(_location);
      entityTable.addColumn(_relativePath);
      entityTable.addColumn(_assignedTo);
      entityTable.addColumn(_completionStatus);
      entityTable.addColumn(_comments);
      
		}
		
		/**
		 * Returns a new Vector on every call, but it holds this Entity's own column objects.
		 * Changing a value through the returned list changes the Entity, which getEntity relies
		 * on.
		 */
		public Vector getDTCs() {
			
			Vector retVect = new Vector();
      retVect.add(_uid);
      retVect.add(_txId);
      retVect.add(_fileUid);
      retVect.add(_fileExtUid);
      retVect.add(_mimeUid);
      retVect.add(_browserPluginUid);
      retVect.add(_location);
      retVect.add(_relativePath);
      retVect.add(_assignedTo);
      retVect.add(_completionStatus);
      retVect.add(_comments);

						
			return retVect;			
		}
		
		/**
		 * Each key of hashIn is a column name mapped to a Vector holding one value per row. The
		 * row count comes from the UID vector. Every other column's vector must be present and
		 * hold at least that many elements, or the loop throws.
		 */
		public Vector getObjects(HashMap hashIn) {
			
      int count = 0;
			Vector retVect = new Vector();
			
      Vector _uids = (Vector)hashIn.get("UID");
      count = _uids.size();
			Vector _txIds = (Vector)hashIn.get("TX_ID");
			Vector _fileUids = (Vector)hashIn.get("FILE_UID");
			Vector _fileExtUids = (Vector)hashIn.get("FILE_EXT_UID");
			Vector _mimeUids = (Vector)hashIn.get("MIME_UID");
			Vector _browserPluginUids = (Vector)hashIn.get("BROWSER_PLUGIN_UID");
			Vector _locations = (Vector)hashIn.get("LOCATION");
			Vector _relativePaths = (Vector)hashIn.get("RELATIVE_PATH");
			Vector _assignedTos = (Vector)hashIn.get("ASSIGNED_TO");
			Vector _completionStatuss = (Vector)hashIn.get("COMPLETION_STATUS");
			Vector _commentss = (Vector)hashIn.get("COMMENTS");
			

			// SET VECTORS TO DATABASE TABLE COLUMN ENTITIES //
			
			for(int i = 0; i < count; i++) {
				// Example: a UID vector [1, 2] with matching vectors for the other columns yields
				// two Entities. The first one takes element 0 of every vector.
				Entity tab = new Entity();
				tab._uid.setColumnValue(_uids.elementAt(i));
				tab._txId.setColumnValue(_txIds.elementAt(i));
				tab._fileUid.setColumnValue(_fileUids.elementAt(i));
				tab._fileExtUid.setColumnValue(_fileExtUids.elementAt(i));
				tab._mimeUid.setColumnValue(_mimeUids.elementAt(i));
				tab._browserPluginUid.setColumnValue(_browserPluginUids.elementAt(i));
				tab._location.setColumnValue(_locations.elementAt(i));
				tab._relativePath.setColumnValue(_relativePaths.elementAt(i));
				tab._assignedTo.setColumnValue(_assignedTos.elementAt(i));
				tab._completionStatus.setColumnValue(_completionStatuss.elementAt(i));
				tab._comments.setColumnValue(_commentss.elementAt(i));
				retVect.addElement(tab);
			}
			
			return retVect;			
		}
	}
	
}
