/*
 * Carries a request made of a session id, a mac id and a list of File.Bean entries, and converts
 * it to and from XMLData in which the two ids are attributes of an update_files_request element
 * and each file is a child element. The static block of Bean looks up getter and setter Method
 * objects named in the MS_ arrays, and getValueHash and toString read fields through those
 * getters. Every setter records its own name in modifiedFields. The XML constructor clears that
 * set after parsing, and updateModified reads it from another bean to copy only the changed
 * fields. DisplayableObject wraps a bean under a display name and compares by that bean alone.
 */
package com.ralviza.videoshare.vserver.datalayer.requests;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.datalayer.File;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class UpdateFilesRequest {

	
    /////////////////////////////////////////////////////////
    ////////// The class name is defined below 		  //////
    /////////////////////////////////////////////////////////
    static final String theClass = "UPDATE_FILES_REQUEST";

    /////////////////////////////////////////////////////////
    // This module was designed to support 		       //
    // reflection style programming.			       //
    // The fields can be accessed both by 		       //
    // Strings as well as by the getters.		       //
    /////////////////////////////////////////////////////////
    static final String[] MS_FIELDS = {"sessId", "macId", "files" };
    static final String[] MS_TYPES = {"java.lang.Integer", "java.lang.String", "java.util.List" };
    /**
     * The static block pairs MS_FIELDS[i] with MS_GETTERS[i], so those two arrays must keep the
     * same length and order; MS_FIELDS entries are also the keys of getValueHash.
     */
    static final String[] MS_GETTERS = {"getSessid", "getMacId", "getFiles" };
    static final String[] MS_SETTERS = {"setSessid", "setMacId", "setFiles" };
    /**
     * Class objects filled on first use through classForName, by the static block or by init, and
     * reused after that.
     */
    static Class integerClass, stringClass, listClass;

    /**
     * Mutable request bean; equals and hashCode cover the three data fields but not
     * modifiedFields, so two beans with the same values are equal however they were built or
     * changed.
     */
    public static class Bean implements Serializable, Updatable, Xmlable {

	public static final String thisClass = "UpdateFilesRequest.Bean";
	/////////////////////////////////////////////////////////////
	////////// The getters and setters are created below //////
	///////////////////////////////////////////////////////////
	static final HashMap getters = new HashMap(), setters = new HashMap();

	static {
	    // One try covers every lookup, so if any getMethod fails the exception is logged and the
	    // entries after it stay unregistered; getValueHash then logs and skips those fields.
	    try {
		Class thisClass = (new Bean()).getClass();
		// Getters are keyed by field name, e.g. "sessId" maps to getSessid.
		for (int i = 0; i < UpdateFilesRequest.MS_FIELDS.length; i++)
				    getters.put(UpdateFilesRequest.MS_FIELDS[i], thisClass.getMethod(UpdateFilesRequest.MS_GETTERS[i]));
		// Setters are registered one by one with their parameter types; the ternary fills
		// integerClass only while it is still null.
		setters.put("sessId", thisClass.getMethod("setSessid", new Class[]{(integerClass == null) ? integerClass = UpdateFilesRequest.classForName("java.lang.Integer") : integerClass}));
		setters.put("macId", thisClass.getMethod("setMacId", new Class[]{(stringClass == null) ? stringClass = UpdateFilesRequest.classForName("java.lang.String") : stringClass}));
		setters.put("files", thisClass.getMethod("setFiles", new Class[]{(listClass == null) ? listClass = UpdateFilesRequest.classForName("java.util.List") : listClass}));
	    } catch (Exception e) {
		Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
	    }
	} 

	/**
	 * Holds setter names such as "setSessid", not field names, so isModified(String) must be given
	 * a setter name.
	 */
	HashSet modifiedFields = new HashSet();

	Integer sessid = null;
	String macId = null;
	List files = null;

	public Bean() {
	    this.sessid = null;
	    this.macId = null;
	    this.files = null;
	}

	/**
	 * Assigns fields directly without calling the setters, so the new bean reports isModified() as
	 * false.
	 */
	public Bean(Integer _sessid, String _macId, List _files, Object dummy) {
	    this.sessid = _sessid;
	    this.macId = _macId;
	    this.files = _files;
	  
	}

  /**
      getXMLDataFormat method returns the schema for xml data
   **/
   public static XMLData getXMLDataFormat() {
    XMLData retData  = new XMLData("update_files_request", "");
    XMLData curr_xmlData = null;
    curr_xmlData = retData;
      // The template puts type names where values go, e.g. sessId="java.lang.Integer", and nests
      // one File.Bean template as the shape of each file child.
      curr_xmlData.setAttribute("sessId", "java.lang.Integer");
    curr_xmlData = retData;
      curr_xmlData.setAttribute("macId", "java.lang.String");
    curr_xmlData = retData;
      curr_xmlData.add(File.Bean.getXMLDataFormat());
    
    return retData;
    }

    public Bean(XMLData xmlData) throws Exception {
           init(xmlData);
	    // init marks every field it sets through the setters; clearing afterwards makes a freshly
	    // parsed bean count as unmodified.
	    this.modifiedFields.clear();
           }
	 	
    /**
     * Absent attributes or no file children leave the current values as they are, so calling init
     * on a filled bean merges in only what the XML carries, and those fields stay marked as
     * modified.
     */
    public void init(XMLData xmlData) throws Exception {
    XMLData curXmlData = null;
	 	 	    curXmlData = xmlData;
	 	    if (curXmlData != null) { 
      if(curXmlData.getAttribute("sessId")!=null)
      {
	  // The attribute text is converted to Integer by Converter.fromString, e.g. sessId="42" gives
	  // 42.
	  this.setSessid((Integer) (Converter.fromString((String) curXmlData.getAttribute("sessId").getValue(), (integerClass == null) ? integerClass = UpdateFilesRequest.classForName("java.lang.Integer") : integerClass)));
      }	 	 	 	    }
											    curXmlData = xmlData;
	 	    if (curXmlData != null) { 
      if(curXmlData.getAttribute("macId")!=null)
      {
	  this.setMacId((String) (Converter.fromString((String) curXmlData.getAttribute("macId").getValue(), (stringClass == null) ? stringClass = UpdateFilesRequest.classForName("java.lang.String") : stringClass)));
      }	 	 	 	    }
											    curXmlData = xmlData;
	 	    if (curXmlData != null) { 
      // Only child elements named file are read; each becomes a new File.Bean in document order,
      // stored in a fresh ArrayList.
      if(curXmlData.getXMLChildren("file").size()>0)
      {
        List list=curXmlData.getXMLChildren("file");
	    List list2 = new ArrayList(list.size());
	    for (int i = 0; i < list.size(); i++) {
		    XMLData xml = (XMLData) list.get(i);														 	    list2.add(new File.Bean(xml));
		    }
	    this.setFiles(list2);
          }
	 	 	 	    }


    }

    /**
     * Parses the file through XMLGenerator and then follows the XMLData constructor, so its
     * modified set also starts empty.
     */
    public Bean(java.io.File xmlFile) throws Exception {
	this(new XMLGenerator(xmlFile).getXMLData());
    }

    public boolean isModified() {
	// True once any setter, addFilesContent or a removal that changed the list has run since
	// construction or the last clear.
	return (modifiedFields.size() > 0) ? true : false;
    }

    public boolean isModified(String setter) {
	return (modifiedFields.contains(setter)) ? true : false;
    }

    public Map getValueHash() {
    final String thisMethod = "getValueHash";
	HashMap retObj = new HashMap();
	for (int i = 0; i < UpdateFilesRequest.MS_FIELDS.length; i++) {
	    try {
		// A field whose getter is missing or fails is logged and left out, as is any null value,
		// so an empty bean gives an empty map.
		Object value   = ((Method) getters.get(UpdateFilesRequest.MS_FIELDS[i])).invoke(this, new Class[0]);
		if (value != null) {
		    retObj.put(UpdateFilesRequest.MS_FIELDS[i], value);
		}

	    } catch (Exception e) {
		Logger.error(thisClass, "getValueHash", Utilities.stringifyStackTrace(e));
	    }
	}

	return retObj;
    }
    public XMLData toXmlData() {
    XMLData retData = new  XMLData("update_files_request", "");
    XMLData curXmlData =  null;
    curXmlData = retData;
      // Null ids are left out rather than written as empty attributes, so init on this output sets
      // only the non-null fields.
      if (this.getSessid() != null) { 
      String getterValue =this.getSessid().toString();
	curXmlData.	 setAttribute("sessId",getterValue);
      }
											    curXmlData = retData;
      if (this.getMacId() != null) { 
      String getterValue =this.getMacId().toString();
	curXmlData.	 setAttribute("macId",getterValue);
      }
											    curXmlData = retData;
      if (this.getFiles() != null) { 
       this.getFiles().toString();
      // Each list element must be a File.Bean or the cast throws ClassCastException; an empty list
      // adds no children.
      if (this.getFiles() != null && this.getFiles().size() > 0) {
	for (int listIndex = 0; listIndex < this.getFiles().size(); listIndex++) {
	 File.Bean tmp = (File.Bean) this.getFiles().get(listIndex);
	 curXmlData.	 add(tmp.toXmlData());
	}
      }
      }
											    return retData;     
  }



       public String toString() {
		    // Prints only non-null fields keyed by MS_FIELDS names, e.g. {sessId=7} when only the
		    // session id is set.
		    return getValueHash().toString();
	}

	
	public Integer getSessid() {
	    return this.sessid;
	}

	public String getMacId() {
	    return this.macId;
	}

	public List getFiles() {
	    return this.files;
	}

	
	public void setSessid(Integer _sessid) {
			this.sessid = _sessid;
		    modifiedFields.add("setSessid");
		}

	public void setMacId(String _macId) {
			this.macId = _macId;
		    modifiedFields.add("setMacId");
		}

	public void setFiles(List _files) {
			this.files = _files;
		    modifiedFields.add("setFiles");
		}
 
	
           
    		    public void addFilesContent(File.Bean _obj) {
			// Creates the list on first use; otherwise appends to whatever list object setFiles
			// stored, so a list handed to setFiles is changed in place.
			if (this.files == null) this.files = new ArrayList();
			this.files.add(_obj);
		    modifiedFields.add("setFiles");
 
		    }
                 		    public void removeFilesContent(File.Bean _obj) {
			if (this.files != null) {
			    int size = this.files.size();
			    this.files.remove(_obj);
			    // List.remove drops the first element equal to _obj; the field is marked only if
			    // the size shrank, so removing an absent entry leaves the modified state
			    // unchanged.
			    if (this.files.size() != size)  modifiedFields.add("setFiles");
			}
		    }
                 
		        

	/**
	 * Copies all three fields, nulls included, and marks all three as modified; an argument that
	 * is not a Bean throws ClassCastException.
	 */
	public void update(Updatable _obj) {
	    Bean _bean = (Bean) _obj;
		    this.setSessid(_bean.getSessid());
			    this.setMacId(_bean.getMacId());
			    this.setFiles(_bean.getFiles());
			    }

	    

	/**
	 * Copies only fields whose setter names are in the source's modifiedFields, so a source
	 * freshly built from XML, whose set was cleared, copies nothing.
	 */
	public void updateModified(Updatable _obj) {
	    Bean _bean = (Bean) _obj;
	    if (_bean.modifiedFields.contains("setSessid")) this.setSessid(_bean.getSessid());
			    if (_bean.modifiedFields.contains("setMacId")) this.setMacId(_bean.getMacId());
			    if (_bean.modifiedFields.contains("setFiles")) this.setFiles(_bean.getFiles());
			    }

	    

	/**
	 * Copies only the source's non-null fields, so a null there never overwrites a value here; the
	 * files list reference is stored as is, so both beans then share it.
	 */
	public void updateExisting(Updatable _obj) {
	    Bean _bean = (Bean) _obj;
	    if (_bean.getSessid() != null) this.setSessid(_bean.getSessid());
			    if (_bean.getMacId() != null) this.setMacId(_bean.getMacId());
			    if (_bean.getFiles() != null) this.setFiles(_bean.getFiles());
			    }

	    

	public boolean equals(Object aThat) {
	    //check for self-comparison
	    if ( this == aThat ) return true;

	    //instanceof also returns false for null
	    if ( !(aThat instanceof Bean) ) return false;

	    //Cast to the appropriate type.
	    Bean that = (Bean)aThat;

	    //Now a proper field-by-field evaluation can be made.
	    return EqualsUtil.areEqual(this.sessid, that.sessid) &&
							EqualsUtil.areEqual(this.macId, that.macId) &&
							EqualsUtil.areEqual(this.files, that.files);
				    }

	public int hashCode() {
	    int result = 23;
	    //collect the contributions of various fields
	    result = HashCodeUtil.hash( result, sessid );
						result = HashCodeUtil.hash( result, macId );
						result = HashCodeUtil.hash( result, files );
				    return result;
	}


    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the catch (Exception)
     * in the static block does not catch.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}

    }

    /**
     * Wraps a bean for display: toString returns displayableName, which starts as theClass, while
     * the marker and inner object are slots this class only stores and returns.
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
	    return this.bean;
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

    	  //consistent equals and hashCode methods allow this class
	  //to work well with Maps, Sets, etc.
	  public boolean equals(Object aThat) {
	    //check for self-comparison
	    if ( this == aThat ) return true;

	    //instanceof also returns false for null
	    if ( !(aThat instanceof DisplayableObject) ) return false;

	    //Cast to the appropriate type.
	    DisplayableObject that = (DisplayableObject)aThat;

	    //Now a proper field-by-field evaluation can be made.
	    return EqualsUtil.areEqual(this.bean, that.bean);
	  }


	  /**
	   * Hashes the bean alone to match equals, so the name, marker and inner object never affect
	   * map or set lookups.
	   */
	  public int hashCode() {
	    int result = 23;
	    //collect the contributions of various fields
	    result = HashCodeUtil.hash( result, bean );
	    return result;
	  }


    }
}
