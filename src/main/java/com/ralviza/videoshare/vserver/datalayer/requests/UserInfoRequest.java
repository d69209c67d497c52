/*
 * Carries a login id and a password and converts them to and from XMLData in which each value sits
 * as CDATA text inside its own child element of user_info_request. Bean looks up its getters by
 * reflection from the MS_ arrays for getValueHash and toString, records each setter call in
 * modifiedFields, and offers whole, modified-only and non-null-only copying from another bean.
 * DisplayableObject wraps a bean for display and compares by that bean. Validator checks both
 * fields against character-set, presence and length rules.
 */
package com.ralviza.videoshare.vserver.datalayer.requests;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Updatable;
import com.ralviza.support.Validation;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class UserInfoRequest {

	
    /////////////////////////////////////////////////////////
    ////////// The class name is defined below 		  //////
    /////////////////////////////////////////////////////////
    static final String theClass = "USER_INFO_REQUEST";

    /////////////////////////////////////////////////////////
    // This module was designed to support 		       //
    // reflection style programming.			       //
    // The fields can be accessed both by 		       //
    // Strings as well as by the getters.		       //
    /////////////////////////////////////////////////////////
    static final String[] MS_FIELDS = {"login_id", "password" };
    /**
     * MS_FIELDS names double as the XML child element names and as the keys of getValueHash; the
     * static block pairs MS_FIELDS[i] with MS_GETTERS[i], so both arrays must keep the same order.
     */
    static final String[] MS_TYPES = {"java.lang.String", "java.lang.String" };
    static final String[] MS_GETTERS = {"getLoginId", "getPassword" };
    static final String[] MS_SETTERS = {"setLoginId", "setPassword" };
    /**
     * Shared by both setter lookups: the first fills it and the second reuses it.
     */
    static Class stringClass;

    public static class Bean implements Serializable, Updatable, Xmlable {

	
	/////////////////////////////////////////////////////////////
	////////// The getters and setters are created below //////
	///////////////////////////////////////////////////////////
	static final HashMap getters = new HashMap(), setters = new HashMap();

	static {
	    // Any failed lookup prints a stack trace and skips the remaining registrations in this
	    // block.
	    try {
		Class thisClass = (new Bean()).getClass();
		for (int i = 0; i < UserInfoRequest.MS_FIELDS.length; i++)
				    getters.put(UserInfoRequest.MS_FIELDS[i], thisClass.getMethod(UserInfoRequest.MS_GETTERS[i]));
		setters.put("login_id", thisClass.getMethod("setLoginId", new Class[]{(stringClass == null) ? stringClass = UserInfoRequest.classForName("java.lang.String") : stringClass}));
		setters.put("password", thisClass.getMethod("setPassword", new Class[]{(stringClass == null) ? stringClass = UserInfoRequest.classForName("java.lang.String") : stringClass}));
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	} 

	/**
	 * Holds setter names such as "setLoginId"; equals and hashCode ignore it.
	 */
	HashSet modifiedFields = new HashSet();

	String loginId = null;
	String password = null;

	public Bean() {
	    this.loginId = null;
	    this.password = null;
	}

	/**
	 * Sets fields directly, bypassing the setters, so nothing is marked as modified.
	 */
	public Bean(String _loginId, String _password, Object dummy) {
	    this.loginId = _loginId;
	    this.password = _password;
	  
	}

  /**
      getXMLDataFormat method returns the schema for xml data
   **/
   public static XMLData getXMLDataFormat() {
    XMLData retData  = new XMLData("user_info_request", "");
    XMLData curr_xmlData = null;
    curr_xmlData = retData;
      // Each field appears as a child element with empty CDATA content rather than as an
      // attribute.
      curr_xmlData.add("login_id", XMLData.getCData(""));
    curr_xmlData = retData;
      curr_xmlData.add("password", XMLData.getCData(""));
    
    return retData;
    }

    public Bean(XMLData xmlData) throws Exception {
           // Clearing after init makes a bean built from XML report isModified() as false.
           init(xmlData);
	    this.modifiedFields.clear();
           }
	 	
    public void init(XMLData xmlData) throws Exception {
    XMLData curXmlData = null;
	 	 	    curXmlData = xmlData;
	 	    if (curXmlData != null) { 
      // Only the first login_id child is read, so later duplicates are ignored; a missing child
      // leaves the field as it was.
      if(curXmlData.getFirstXMLChild("login_id")!=null)
      {
	  // The element text passes through Converter.fromString with String as the target type.
	  this.setLoginId( (String) (Converter.fromString(curXmlData.getFirstXMLChild("login_id").getValue(), Class.forName("java.lang.String")))  );
      }	 	 	 	    }
											    curXmlData = xmlData;
	 	    if (curXmlData != null) { 
      if(curXmlData.getFirstXMLChild("password")!=null)
      {
	  this.setPassword( (String) (Converter.fromString(curXmlData.getFirstXMLChild("password").getValue(), Class.forName("java.lang.String")))  );
      }	 	 	 	    }


    }

    /**
     * Parses the file through XMLGenerator and then follows the XMLData constructor, so the
     * modified set also starts empty.
     */
    public Bean(File xmlFile) throws Exception {
	this(new XMLGenerator(xmlFile).getXMLData());
    }

    public boolean isModified() {
	return (modifiedFields.size() > 0) ? true : false;
    }

    public boolean isModified(String setter) {
	return (modifiedFields.contains(setter)) ? true : false;
    }

    public Map getValueHash() {
    
	HashMap retObj = new HashMap();
	for (int i = 0; i < UserInfoRequest.MS_FIELDS.length; i++) {
	    try {
		// A missing getter or failing call prints a stack trace and skips that field; null values
		// are omitted.
		Object value   = ((Method) getters.get(UserInfoRequest.MS_FIELDS[i])).invoke(this, new Class[0]);
		if (value != null) {
		    retObj.put(UserInfoRequest.MS_FIELDS[i], value);
		}

	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}

	return retObj;
    }
    public XMLData toXmlData() {
    XMLData retData = new  XMLData("user_info_request", "");
    XMLData curXmlData =  null;
    curXmlData = retData;
      // Null fields produce no element, so init on this output leaves those fields untouched.
      if (this.getLoginId() != null) { 
      String getterValue =this.getLoginId().toString();
	curXmlData.	 add("login_id", XMLData.getCData(getterValue));
      }
											    curXmlData = retData;
      if (this.getPassword() != null) { 
      String getterValue =this.getPassword().toString();
	curXmlData.	 add("password", XMLData.getCData(getterValue));
      }
											    return retData;     
  }



       public String toString() {
		    // The printed map includes the password whenever it is set, e.g. {login_id=abcde,
		    // password=xyz12}.
		    return getValueHash().toString();
	}

	
	public String getLoginId() {
	    return this.loginId;
	}

	public String getPassword() {
	    return this.password;
	}

	
	public void setLoginId(String _loginId) {
			this.loginId = _loginId;
		    modifiedFields.add("setLoginId");
		}

	public void setPassword(String _password) {
			this.password = _password;
		    modifiedFields.add("setPassword");
		}
 
	
        

	/**
	 * Copies both fields, nulls included, and marks both as modified; a non-Bean argument throws
	 * ClassCastException.
	 */
	public void update(Updatable _obj) {
	    Bean _bean = (Bean) _obj;
		    this.setLoginId(_bean.getLoginId());
			    this.setPassword(_bean.getPassword());
			    }

	    

	/**
	 * Copies only fields whose setter names are in the source's modifiedFields.
	 */
	public void updateModified(Updatable _obj) {
	    Bean _bean = (Bean) _obj;
	    if (_bean.modifiedFields.contains("setLoginId")) this.setLoginId(_bean.getLoginId());
			    if (_bean.modifiedFields.contains("setPassword")) this.setPassword(_bean.getPassword());
			    }

	    

	/**
	 * Copies only non-null fields of the source, so a null there never clears a value here.
	 */
	public void updateExisting(Updatable _obj) {
	    Bean _bean = (Bean) _obj;
	    if (_bean.getLoginId() != null) this.setLoginId(_bean.getLoginId());
			    if (_bean.getPassword() != null) this.setPassword(_bean.getPassword());
			    }

	    

	public boolean equals(Object aThat) {
	    //check for self-comparison
	    if ( this == aThat ) return true;

	    //instanceof also returns false for null
	    if ( !(aThat instanceof Bean) ) return false;

	    //Cast to the appropriate type.
	    Bean that = (Bean)aThat;

	    //Now a proper field-by-field evaluation can be made.
	    return EqualsUtil.areEqual(this.loginId, that.loginId) &&
							EqualsUtil.areEqual(this.password, that.password);
				    }

	public int hashCode() {
	    int result = 23;
	    //collect the contributions of various fields
	    result = HashCodeUtil.hash( result, loginId );
						result = HashCodeUtil.hash( result, password );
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
     * Display wrapper: toString shows displayableName, which starts as theClass, and equality
     * depends on the bean alone, not on the name or marker.
     */
    public static class DisplayableObject {
	
	Bean bean;
	String displayableName = theClass;
	String indexMarker;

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


	  public int hashCode() {
	    int result = 23;
	    //collect the contributions of various fields
	    result = HashCodeUtil.hash( result, bean );
	    return result;
	  }


    }


    /**
     * Checks a bean's fields; it reads the bean on each call, so changes made after construction
     * are seen.
     */
    public static class Validator {
	Bean r = null;

	public Validator(Bean _r) {
	    this.r = _r;
	}

	
	public boolean validateLoginId() {
	    boolean retBool = true;
	    // validCharBool starts false and is OR-ed with a single check, so it equals that check's
	    // result: the login id must use only characters of EXT_ALPHANUMERIC_CHARSET.
	    boolean validCharBool = false;					validCharBool = validCharBool || Validation.validateValidChars(this.r.getLoginId(), Validation.EXT_ALPHANUMERIC_CHARSET);
					retBool = retBool && validCharBool;

					// Because && short-circuits, the required and length checks run only while the
					// earlier checks have passed.
					retBool = retBool && Validation.validateReqd(this.r.getLoginId());
							// The length must satisfy validateStringRange with bounds 5 and 10, so
							// e.g. a 3-character id fails.
							retBool = retBool && Validation.validateStringRange(this.r.getLoginId(), 5, 10);
							
	    return retBool;
	}

	
	/**
	 * Applies the same three rules as validateLoginId, in the same order, to the password.
	 */
	public boolean validatePassword() {
	    boolean retBool = true;
	    boolean validCharBool = false;					validCharBool = validCharBool || Validation.validateValidChars(this.r.getPassword(), Validation.EXT_ALPHANUMERIC_CHARSET);
					retBool = retBool && validCharBool;

					retBool = retBool && Validation.validateReqd(this.r.getPassword());
							retBool = retBool && Validation.validateStringRange(this.r.getPassword(), 5, 10);
							
	    return retBool;
	}

	

	public boolean validate() {
	    boolean retBool = true;
	    // &= does not short-circuit, so validatePassword runs even after the login id fails; the
	    // result is true only if both pass.
	    retBool &= validateLoginId();
	    retBool &= validatePassword();
	    return retBool;
	}
    }
}
