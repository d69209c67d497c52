/*
 * Holds a login request of six values (login id, password, machine id, remember-me and
 * forgot-password flags, and a password retrieval answer) and converts it between XML and a Bean.
 * init reads XML by calling each setter, and toXmlData writes it back under the same element and
 * attribute names, so a written Bean can be read again. Each setter records its own name in
 * modifiedFields, which isModified and updateModified rely on. Parallel static arrays in the outer
 * class drive the reflective getter lookup used by getValueHash, and Validator checks the text
 * fields of a Bean.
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

public class LoginRequest {
	/**
	 * Every field starts null, and null means absent: toXmlData and getValueHash skip null values.
	 */
	public static class Bean implements Serializable,Updatable,Xmlable {
		/**
		 * Names of setters called since construction or the last clear, such as "setLoginId";
		 * these are method names, not MS_FIELDS keys.
		 */
		HashSet modifiedFields = new HashSet();
		/**
		 * Maps each MS_FIELDS key to its getter Method; filled once in the static block and read
		 * by getValueHash.
		 */
		static final HashMap getters = new HashMap();
		
		/**
		 * Maps the same keys to the one-argument setter Method; only the static block writes to
		 * it.
		 */
		static final HashMap setters = new HashMap();
		String loginId = null;
		String password = null;
		String machineId = null;
		Boolean rememberme = null;
		Boolean forgotPassword = null;
		String passwordRetrivalAnswer = null;
		
		static {
			// Runs when Bean is initialised; MS_FIELDS and MS_GETTERS are paired by index, so
			// index 0 maps "login_id" to getLoginId. If any lookup throws, the remaining entries
			// are skipped and the maps keep only those made so far, because the exception is
			// printed rather than rethrown.
			try {
				Class thisClass = new Bean().getClass();
				for (int i = 0; i < MS_FIELDS.length; i++) {
					getters.put(MS_FIELDS[i], thisClass
							.getMethod(MS_GETTERS[i]));
				}
				setters
						.put("login_id",thisClass.getMethod("setLoginId",(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))));
				setters.put("password",thisClass.getMethod("setPassword",(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))));
				setters
						.put("machine_id",thisClass.getMethod("setMachineId",(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))));
				setters
				.put("rememberMe",thisClass.getMethod("setRememberme",(booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean"))));
				setters
				.put("FORGOT_PASSWORD",thisClass.getMethod("setForgotPassword",(booleanClass != null) ? booleanClass : (booleanClass = classForName("java.lang.Boolean"))));
				setters
						.put("PASSWORD_RETRIVAL_ANSWER",thisClass.getMethod("setPasswordRetrivalAnswer",(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Leaves all fields null and modifiedFields empty, so isModified returns false.
		 */
		public Bean() {
			loginId = null;
			password = null;
			machineId = null;
			rememberme = null;
			forgotPassword = null;
			passwordRetrivalAnswer = null;
		}
		
		/**
		 * Assigns fields directly rather than through the setters, so modifiedFields stays empty
		 * and the new Bean reports no modifications.
		 */
		public Bean(String _loginId, String _password, String _machineId, Boolean _rememberme, Boolean _forgotPassword, String _passwordRetrivalAnswer, Object nullObj) {
			loginId = _loginId;
			password = _password;
			machineId = _machineId;
			rememberme = _rememberme;
			forgotPassword = _forgotPassword;
			passwordRetrivalAnswer = _passwordRetrivalAnswer;
		}
		
		/**
		 * Builds a template of the XML layout with empty values: login_id and password are CDATA
		 * children, machine_id, rememberMe and forgotPassword are attributes whose values are type
		 * names such as "java.lang.Boolean", and answer sits inside a password_retrival child.
		 */
		public static XMLData getXMLDataFormat(){
			XMLData retData = new XMLData("login_request","");
			XMLData curr_xmlData = null;
			
			curr_xmlData = retData;
			curr_xmlData.add("login_id",XMLData.getCData(""));
			
			curr_xmlData = retData;
			curr_xmlData.add("password",XMLData.getCData(""));
			
			curr_xmlData = retData;
			curr_xmlData.setAttribute("machine_id","java.lang.String");
			
			curr_xmlData = retData;
			curr_xmlData.setAttribute("rememberMe",Boolean.class.getName());
			
			curr_xmlData = retData;
			curr_xmlData.setAttribute("forgotPassword",Boolean.class.getName());
			
			// The fresh root has no password_retrival child yet, so this lookup returns null and
			// the child is added below.
			curr_xmlData =  retData.getFirstXMLChild("password_retrival");
			if(curr_xmlData == null){
				curr_xmlData = retData.add("password_retrival","");
			}
			
			curr_xmlData.add("answer",XMLData.getCData(""));
			
			return retData;
		}
		
		/*
		 * Reads login_id and password child elements, the machine_id,
		 * rememberMe and forgotPassword attributes and the answer element
		 * inside password_retrival.
		 */
		public Bean(XMLData xmlData)throws Exception{
			// init goes through the setters, which fill modifiedFields; clearing afterwards makes
			// a just-parsed Bean report no modifications.
			init(xmlData);
			modifiedFields.clear();
		}
		
		/**
		 * Only values present in the XML are set; a missing element or attribute leaves the
		 * current field unchanged, so calling init on a filled Bean merges rather than resets.
		 * Each text is converted to the field's type by Converter.fromString, e.g. attribute
		 * rememberMe="true" is passed with Boolean.class.
		 */
		public void init(XMLData xmlData)throws Exception{
			XMLData curXmlData = null;
			
			curXmlData = xmlData;
			if(curXmlData != null && curXmlData.getFirstXMLChild("login_id")!=null) 
					this.setLoginId(	(String)Converter.fromString(curXmlData.getFirstXMLChild("login_id").getValue(), Class.forName("java.lang.String")));
			curXmlData = xmlData;
			if(curXmlData != null && curXmlData.getFirstXMLChild("password")!=null) 
					this.setPassword(	(String)Converter.fromString(curXmlData.getFirstXMLChild("password").getValue(), Class.forName("java.lang.String")));
			curXmlData = xmlData;
			if(curXmlData != null && curXmlData.getAttribute("machine_id")!=null) 
					this.setMachineId(       (String) Converter.fromString((String)curXmlData.getAttribute("machine_id").getValue() , Class.forName("java.lang.String")));
			curXmlData = xmlData;
			if(curXmlData != null && curXmlData.getAttribute("rememberMe")!=null) 
					this.setRememberme(      (Boolean) Converter.fromString((String)curXmlData.getAttribute("rememberMe").getValue() , Boolean.class));
			curXmlData = xmlData;
			if(curXmlData != null && curXmlData.getAttribute("forgotPassword")!=null) 
					this.setForgotPassword(      (Boolean) Converter.fromString((String)curXmlData.getAttribute("forgotPassword").getValue() , Boolean.class));
			curXmlData = xmlData;
			// The answer is looked up one level down, inside password_retrival; if that child is
			// absent, passwordRetrivalAnswer keeps its current value.
			curXmlData =  xmlData.getFirstXMLChild("password_retrival");
			if(curXmlData != null && curXmlData.getFirstXMLChild("answer")!=null)
					this.setPasswordRetrivalAnswer((String)Converter.fromString(curXmlData.getFirstXMLChild("answer").getValue(), Class.forName("java.lang.String")));
		}
		
		public Bean(File xmlFile)throws Exception{
			// Parses the file with XMLGenerator and passes the root element to the XMLData
			// constructor, so modifiedFields is cleared here as well.
			this(new XMLGenerator(xmlFile).getXMLData());
		}
		/**
		 * True once any setter has run since construction or the last clear, even if it stored the
		 * same value again.
		 */
		public boolean isModified() {
			return modifiedFields.size() > 0;
		}
		
		/**
		 * Takes a setter name such as "setPassword", not an MS_FIELDS key.
		 */
		public boolean isModified(String setter) {
			return modifiedFields.contains(setter);
		}

		/**
		 * Keys are MS_FIELDS entries and null values are left out; e.g. a Bean with only loginId
		 * "user01" and rememberme TRUE gives {login_id=user01, rememberMe=true}. A getter that
		 * fails to invoke is printed and its key skipped.
		 */
		public Map getValueHash() {
			HashMap retObj = new HashMap();
			for (int i = 0; i < MS_FIELDS.length; i++) {
				try {
					Object value = ((Method) getters.get(MS_FIELDS[i]))
							.invoke(this, new Class[0]);
					if (value != null)
						retObj.put(MS_FIELDS[i], value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return retObj;
		}
		
		/**
		 * Mirrors init: writes only non-null values under the same names, so the result can be
		 * read back by the XMLData constructor. For loginId "user01" and rememberme FALSE the root
		 * gets a login_id CDATA child and the attribute rememberMe="false".
		 */
		public XMLData toXmlData(){
			XMLData retData = new XMLData("login_request","");
			XMLData curXmlData = null;
			
			curXmlData = retData;
			if(this.getLoginId() != null){	
				String getterValue = this.getLoginId().toString();
				curXmlData.add("login_id",XMLData.getCData(getterValue));
			}
			
			curXmlData = retData;
			if(this.getPassword() != null){	
				String getterValue = this.getPassword().toString();
				curXmlData.add("password",XMLData.getCData(getterValue));
			}
			
			curXmlData = retData;
			if(this.getMachineId() != null){	
				String getterValue = this.getMachineId().toString();
				curXmlData.setAttribute("machine_id",getterValue);
			}
			
			curXmlData = retData;
			if(this.getRememberme() != null){	
				String getterValue = this.getRememberme().toString();
				curXmlData.setAttribute("rememberMe",getterValue);
			}
			
			curXmlData = retData;
			if(this.getForgotPassword() != null){	
				String getterValue = this.getForgotPassword().toString();
				curXmlData.setAttribute("forgotPassword",getterValue);
			}
			
			curXmlData = retData;
			// password_retrival is added on every call, even when the answer is null, so the
			// output always contains that child.
			curXmlData = retData.getFirstXMLChild("password_retrival");
			if(curXmlData == null){
				curXmlData = retData.add("password_retrival","");
			}
			if(this.getPasswordRetrivalAnswer() != null){	
				String getterValue = this.getPasswordRetrivalAnswer().toString();
				curXmlData.add("answer",XMLData.getCData(getterValue));
			}
			return retData;
		}
		
		/**
		 * Prints the getValueHash map, so null fields do not appear.
		 */
		public String toString() {
			return getValueHash().toString();
		}

		/** LOGIN_ID (java.lang.String) */
		public String getLoginId() {
			return loginId;
		}
		/** PASSWORD (java.lang.String) */
		public String getPassword() {
			return password;
		}
		/** MACHINE_ID (java.lang.String) */
		public String getMachineId() {
			return machineId;
		}
		/** REMEMBERME (java.lang.Boolean) */
		public Boolean getRememberme() {
			return rememberme;
		}
		public Boolean getForgotPassword() {
			return forgotPassword;
		}
		/** PASSWORD_RETRIVAL_ANSWER (java.lang.String) */
		public String getPasswordRetrivalAnswer() {
			return passwordRetrivalAnswer;
		}
		

		/** LOGIN_ID (java.lang.String) */
		public void setLoginId(String _loginId) {
			loginId = _loginId;
			modifiedFields.add("setLoginId");

		}
		/** PASSWORD (java.lang.String) */
		public void setPassword(String _password) {
			password = _password;
			modifiedFields.add("setPassword");

		}
		/** MACHINE_ID (java.lang.String) */
		public void setMachineId(String _machineId) {
			machineId = _machineId;
			modifiedFields.add("setMachineId");

		}
		/** REMEMBERME (java.lang.Boolean) */
		public void setRememberme(Boolean _rememberme) {
			rememberme = _rememberme;
			modifiedFields.add("setRememberme");

		}
		public void setForgotPassword(Boolean _forgotPassword) {
			forgotPassword = _forgotPassword;
			modifiedFields.add("setForgotPassword");

		}
		/** PASSWORD_RETRIVAL_ANSWER (java.lang.String) */
		public void setPasswordRetrivalAnswer(String _passwordRetrivalAnswer) {
			passwordRetrivalAnswer = _passwordRetrivalAnswer;
			modifiedFields.add("setPasswordRetrivalAnswer");

		}

		/**
		 * Copies all six values, nulls included, and marks each field modified; the cast throws
		 * ClassCastException for any Updatable that is not a Bean.
		 */
		public void update(Updatable _obj) {
			Bean _bean = (Bean) _obj;
			setLoginId(_bean.getLoginId());
			setPassword(_bean.getPassword());
			setMachineId(_bean.getMachineId());
			setRememberme(_bean.getRememberme());
			setForgotPassword(_bean.getForgotPassword());
			setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());

		}
		/**
		 * Copies only fields whose setters were called on the source; e.g. if only setPassword ran
		 * on _bean, only password changes here.
		 */
		public void updateModified(Updatable _obj) {
			Bean _bean = (Bean) _obj;
			if (_bean.modifiedFields.contains("setLoginId"))
				setLoginId(_bean.getLoginId());
			if (_bean.modifiedFields.contains("setPassword"))
				setPassword(_bean.getPassword());
			if (_bean.modifiedFields.contains("setMachineId"))
				setMachineId(_bean.getMachineId());
			if (_bean.modifiedFields.contains("setRememberme"))
				setRememberme(_bean.getRememberme());
			if (_bean.modifiedFields.contains("setForgotPassword"))
				setForgotPassword(_bean.getForgotPassword());
			if (_bean.modifiedFields.contains("setPasswordRetrivalAnswer"))
				setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
		}
		/** copies only the non-null values of the given bean */	
		public void updateExisting(Updatable _obj) {
			// Unlike update, a null in the source never clears a value here; each field that is
			// copied is still marked modified.
			Bean _bean = (Bean) _obj;
			if (_bean.getLoginId() != null )
				setLoginId(_bean.getLoginId());
			if (_bean.getPassword() != null )
				setPassword(_bean.getPassword());
			if (_bean.getMachineId() != null )
				setMachineId(_bean.getMachineId());
			if (_bean.getRememberme() != null )
				setRememberme(_bean.getRememberme());
			if (_bean.getForgotPassword() != null )
				setForgotPassword(_bean.getForgotPassword());
			if (_bean.getPasswordRetrivalAnswer() != null )
				setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
		}
		/**
		 * implemented as HashCode+Equals pair
		 */
		public boolean equals(Object aThat) {
			// Compares all six fields through EqualsUtil; modifiedFields plays no part, so a
			// parsed Bean and one filled by update can be equal.
			if (this == aThat)
				return true;
			if (!(aThat instanceof Bean))
				return false;
			Bean that = (Bean) aThat;
			return EqualsUtil.areEqual(this.loginId,that.loginId) && 
					EqualsUtil.areEqual(this.password,that.password) && 
					EqualsUtil.areEqual(this.machineId,that.machineId) &&
					EqualsUtil.areEqual(this.rememberme , that.rememberme) &&
					EqualsUtil.areEqual(this.forgotPassword,that.forgotPassword) &&
					EqualsUtil.areEqual(this.passwordRetrivalAnswer , that.passwordRetrivalAnswer) ;
		}

		public int hashCode() {
			// Starts from 23 and folds in the same six fields that equals compares, so equal Beans
			// get equal hash codes.
			int result = 23;
			result = HashCodeUtil.hash(result, this.loginId);
			result = HashCodeUtil.hash(result, this.password);
			result = HashCodeUtil.hash(result, this.machineId);
			result = HashCodeUtil.hash(result, this.rememberme);
			result = HashCodeUtil.hash(result, this.forgotPassword);
			result = HashCodeUtil.hash(result, this.passwordRetrivalAnswer);
			return result;
		}
	}
	
	/**
	 * Default display name given to each DisplayableObject.
	 */
	static final String theClass = "LOGIN_REQUEST";
	/**
	 * These four arrays are parallel by index: index 3 pairs "rememberMe" with Boolean,
	 * getRememberme and setRememberme. A change to one must be made in all of them, since Bean's
	 * static block reads MS_FIELDS and MS_GETTERS together.
	 */
	static final String[] MS_FIELDS = { "login_id", "password",
			"machine_id","rememberMe","FORGOT_PASSWORD","PASSWORD_RETRIVAL_ANSWER"};

	static final String[] MS_TYPES = { "java.lang.String", "java.lang.String",
			"java.lang.String", Boolean.class.getName(), Boolean.class.getName(), "java.lang.String" };

	static final String[] MS_GETTERS = { "getLoginId", "getPassword",
			"getMachineId", "getRememberme", "getForgotPassword", "getPasswordRetrivalAnswer" };

	static final String[] MS_SETTERS = { "setLoginId", "setPassword",
			"setMachineId", "setRememberme", "setForgotPassword", "setPasswordRetrivalAnswer" };
	
	/**
	 * Caches for Class objects, filled on first use by Bean's static block.
	 */
	static Class stringClass = null;
	static Class booleanClass = null;
	
	/**
	 * Wraps a Bean for display purposes
	 */
	public static class DisplayableObject {
		/** Bean Object */
		Bean bean;

		/** can be used to set the toString for the given object if needed */
		String displayableName = theClass;

		/** can be used to store index markers for the given object */
		String indexMarker;

		/** compulsory for instantiation */
		public DisplayableObject(Bean bean) {
			// displayableName starts as LOGIN_REQUEST and indexMarker as null.
			this.bean = bean;
		}

		/** returns the underlying Data Object */
		public Bean getBean() {
			return bean;
		}

		/** store the displayable name */
		public void setDisplayableName(String name) {
			this.displayableName = name;
		}

		/** store the index marker */
		public void setMarker(String mark) {
			this.indexMarker = mark;
		}

		/** if not explicitly set will return LOGIN_REQUEST */
		public String toString() {
			return this.displayableName;
		}

		/** if not set, will return null */
		public String getMarker() {
			return this.indexMarker;
		}

		/**
		 * implemented as HashCode+Equals pair
		 */
		public boolean equals(Object aThat) {
			if (this == aThat)
				return true;
			if (!(aThat instanceof DisplayableObject))
				return false;
			DisplayableObject that = (DisplayableObject) aThat;
			// Only the wrapped Bean counts; two wrappers with different names or markers are equal
			// when their Beans are equal.
			return EqualsUtil.areEqual(this.bean, that.bean);
		}

		/** pair of hashCodes (provides a default hashcode) */
		public int hashCode() {
			int result = 23;
			result = HashCodeUtil.hash(result, bean);
			return result;
		}
	}

	/**
	 * Validator class for the Bean, checking the user inputs held by it.
	 */
	public static class Validator {
		/**
		 * The Bean under check; each call reads its current values, so changes made after
		 * construction are seen.
		 */
		Bean r = null;

		public Validator(Bean _r) {
			this.r = _r;
		}

		/**
		 * Checks run in order under &&, so once one fails the rest are skipped: characters from
		 * EXT_ALPHANUMERIC_CHARSET, then presence, then length bounds 5 and 20.
		 */
		public boolean validateLoginId() {
			boolean retBool = true;
			boolean validCharBool = false;

			validCharBool = validCharBool || Validation.validateValidChars(r.getLoginId(), Validation.EXT_ALPHANUMERIC_CHARSET);
			retBool = retBool && validCharBool;

			retBool = retBool && Validation.validateReqd(r.getLoginId());
			retBool = retBool && Validation.validateStringRange(r.getLoginId(),5,20);

			return retBool;
		}

		public boolean validatePassword() {
			boolean retBool = true;
			boolean validCharBool = false;

			validCharBool = validCharBool || Validation.validateValidChars(r.getPassword(), Validation.EXT_ALPHANUMERIC_CHARSET);
			retBool = retBool && validCharBool;

			retBool = retBool && Validation.validateReqd(r.getPassword());
			retBool = retBool && Validation.validateStringRange(r.getPassword(),5,20);

			return retBool;
		}

		/**
		 * Only presence is checked; machine id has no character or length rule.
		 */
		public boolean validateMachineId() {
			boolean retBool = true;
			retBool = retBool && Validation.validateReqd(r.getMachineId());
			return retBool;
		}

		/**
		 * Follows the login id pattern but with length bounds 1 and 25.
		 */
		public boolean validatePasswordRetrivalAnswer() {
			boolean retBool = true;
			boolean validCharBool = false;
			
			validCharBool = validCharBool || Validation.validateValidChars(r.getPasswordRetrivalAnswer(), Validation.EXT_ALPHANUMERIC_CHARSET);
			retBool = retBool && validCharBool;

			retBool = retBool && Validation.validateReqd(r.getPasswordRetrivalAnswer());
			retBool = retBool && Validation.validateStringRange(r.getPasswordRetrivalAnswer(),1,25);
			
			return retBool;
		}

		/**
		 * &= does not short-circuit, so all four checks run even after one fails; the result is
		 * true only if every check passes. The two Boolean flags are not checked.
		 */
		public boolean validate() {
			boolean retBool = true;
			
			retBool &= validateLoginId();
			retBool &= validatePassword();
			retBool &= validateMachineId();
			retBool &= validatePasswordRetrivalAnswer();

			return retBool;
		}
	}
	
	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked error, so the call can sit
	 * inside the expressions of Bean's static block.
	 */
	static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
