/*
 * Converts a user record between four forms: a database row, a map keyed by column name, an XML
 * tree, and a Java bean that also carries lists of files and address-book entries. Four parallel
 * arrays pair each column name with its type, getter and setter names. Bean's static block turns
 * those arrays into reflective method tables, and init(Map), the Entity constructor, getEntity and
 * getValueHash all walk these tables by index. Every setter records its own name in the bean's
 * modifiedFields set; getEntity turns that set into per-column modified flags, and updateModified
 * uses it to copy only changed values. Validator checks the string fields of a bean, and
 * DisplayableObject wraps a bean with a label for a tree display.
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
import com.ralviza.support.datalayer.support.DatabaseTable;
import com.ralviza.support.datalayer.support.DatabaseTableColumn;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds only static state, shared by every bean and entity: the column metadata arrays, the Class
 * caches, the shared Database and the nested types.
 */
public class User
{
	final static String theClass = "USER";
	/**
	 * Column names in table order. MS_TYPES, MS_GETTERS and MS_SETTERS are parallel to this array,
	 * so entry i of each describes the same field. Entity.getDTCs must return its columns in this
	 * same order, because the Bean(Entity) constructor and getEntity pair columns with fields by
	 * position alone.
	 */
	final static String[] MS_FIELDS={
		"UID" ,
		"TX_ID" ,
		"LOGIN_ID" ,
		"PASSWORD" ,
		"ENCRYPTED_PASSWORD" ,
		"PASSWORD_RESET" ,
		"DISPLAY_NAME" ,
		"PASSWORD_RETRIVAL_QUESTION_ID" ,
		"PASSWORD_RETRIVAL_ANSWER" ,
		"ACCOUNT_TYPE_UID" ,
		"FIRST_NAME" ,
		"LAST_NAME" ,
		"MIDDLE_INITIAL" ,
		"DESCRIPTION" ,
		"ACCOUNT_START_DATE" ,
		"CURRENT_MONTHEND_DATE" ,
		"TYPE" ,
};
	/**
	 * Type names parallel to MS_FIELDS; the reflective code in Bean takes each field's target
	 * class from the getter's return type rather than from this array.
	 */
	final static String[] MS_TYPES={
		"java.lang.Integer" ,
		"java.lang.String" ,
		"java.lang.String" ,
		"java.lang.String" ,
		"java.lang.String" ,
		"java.lang.Boolean" ,
		"java.lang.String" ,
		"EnumPasswordRetrivalQuestion" ,
		"java.lang.String" ,
		"java.lang.Integer" ,
		"java.lang.String" ,
		"java.lang.String" ,
		"java.lang.String" ,
		"java.lang.String" ,
		"java.sql.Date" ,
		"java.sql.Date" ,
		"java.lang.String" ,
};
	/**
	 * Getter names parallel to MS_FIELDS, resolved with no parameter types in Bean's static block;
	 * PASSWORD_RESET uses the is prefix because its getter is isPasswordReset.
	 */
	final static String[] MS_GETTERS={
		"getUid" ,
		"getTxId" ,
		"getLoginId" ,
		"getPassword" ,
		"getEncryptedPassword" ,
		"isPasswordReset" ,
		"getDisplayName" ,
		"getPasswordRetrivalQuestionId" ,
		"getPasswordRetrivalAnswer" ,
		"getAccountTypeUid" ,
		"getFirstName" ,
		"getLastName" ,
		"getMiddleInitial" ,
		"getDescription" ,
		"getAccountStartDate" ,
		"getCurrentMonthendDate" ,
		"getType" ,
};
	/**
	 * Setter names parallel to MS_FIELDS. The same strings are what each setter stores in
	 * modifiedFields, so getEntity can take a setter Method's name and look it up there to decide
	 * a column's modified flag.
	 */
	final static String[] MS_SETTERS={
		"setUid" ,
		"setTxId" ,
		"setLoginId" ,
		"setPassword" ,
		"setEncryptedPassword" ,
		"setPasswordReset" ,
		"setDisplayName" ,
		"setPasswordRetrivalQuestionId" ,
		"setPasswordRetrivalAnswer" ,
		"setAccountTypeUid" ,
		"setFirstName" ,
		"setLastName" ,
		"setMiddleInitial" ,
		"setDescription" ,
		"setAccountStartDate" ,
		"setCurrentMonthendDate" ,
		"setType" ,
};

	/**
	 * A single Database instance that every Entity passes to its DatabaseTable.
	 */
	final static Database database=new Database("MySQL");
	/**
	 * Holds one user's column values plus two nested lists, and remembers which setters have run
	 * so callers can persist or merge only the changed fields.
	 */
	public static class Bean extends Object implements Serializable,Updatable,Mapable,Xmlable
	{
		/**
		 * Passed to Logger as the class name in every error report from this bean.
		 */
		public final static String thisClass = "User.Bean";
		/**
		 * Setter names such as "setUid" or "setFiles", not column names; the map, XML and Entity
		 * constructors clear it after loading, so a freshly loaded bean reports isModified() as
		 * false.
		 */
		HashSet modifiedFields = new HashSet();
		/**
		 * Column name to getter Method, filled once by the static block and shared by all beans.
		 */
		final static HashMap getters=new HashMap();
		/**
		 * Column name to setter Method, each looked up with its exact parameter class so that
		 * invoke finds the right overload.
		 */
		final static HashMap setters=new HashMap();
	static
	{
		try
		{
			// A throwaway instance is made only to reach the Class object; the no-argument
			// constructor assigns fields directly and so records no modifications.
			final Class thisClass=(new Bean()).getClass();
			// Getters take no arguments, so each is found by its name alone, walking the arrays in
			// step.
			for (int i = 0; i < MS_FIELDS.length; i++)
			{
				getters.put(MS_FIELDS[i],thisClass.getMethod(MS_GETTERS[i],null));
			}
			// Setters are registered one by one because getMethod needs each parameter type. The
			// ternaries fill the outer class's Class caches on first use: the first Integer lookup
			// loads java.lang.Integer into integerClass, and every later lookup reuses it.
			setters.put("UID",thisClass.getMethod("setUid",new Class[]{integerClass==null ? (integerClass=loadClass("java.lang.Integer")) : integerClass}));
			setters.put("TX_ID",thisClass.getMethod("setTxId",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("LOGIN_ID",thisClass.getMethod("setLoginId",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("PASSWORD",thisClass.getMethod("setPassword",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("ENCRYPTED_PASSWORD",thisClass.getMethod("setEncryptedPassword",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("PASSWORD_RESET",thisClass.getMethod("setPasswordReset",new Class[]{booleanClass==null ? (booleanClass=loadClass("java.lang.Boolean")) : booleanClass}));
			setters.put("DISPLAY_NAME",thisClass.getMethod("setDisplayName",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			// The enum's Class is loaded by its fully qualified name, since the setter's parameter
			// type must match exactly.
			setters.put("PASSWORD_RETRIVAL_QUESTION_ID",thisClass.getMethod("setPasswordRetrivalQuestionId",new Class[]{enumPasswordRetrivalQuestionClass==null ? (enumPasswordRetrivalQuestionClass=loadClass("com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion")) : enumPasswordRetrivalQuestionClass}));
			setters.put("PASSWORD_RETRIVAL_ANSWER",thisClass.getMethod("setPasswordRetrivalAnswer",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("ACCOUNT_TYPE_UID",thisClass.getMethod("setAccountTypeUid",new Class[]{integerClass==null ? (integerClass=loadClass("java.lang.Integer")) : integerClass}));
			setters.put("FIRST_NAME",thisClass.getMethod("setFirstName",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("LAST_NAME",thisClass.getMethod("setLastName",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("MIDDLE_INITIAL",thisClass.getMethod("setMiddleInitial",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("DESCRIPTION",thisClass.getMethod("setDescription",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
			setters.put("ACCOUNT_START_DATE",thisClass.getMethod("setAccountStartDate",new Class[]{sqlDateClass==null ? (sqlDateClass=loadClass("java.sql.Date")) : sqlDateClass}));
			setters.put("CURRENT_MONTHEND_DATE",thisClass.getMethod("setCurrentMonthendDate",new Class[]{sqlDateClass==null ? (sqlDateClass=loadClass("java.sql.Date")) : sqlDateClass}));
			setters.put("TYPE",thisClass.getMethod("setType",new Class[]{stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass}));
		}
		catch (Exception e)
		{
			// Any exception stops the block at the failing statement, so table entries after it
			// are never added; the error is only logged, and a later lookup of an absent column
			// gets null from the map.
			Logger.error(thisClass, thisClass,Utilities.stringifyStackTrace(e));
		}
	}
		
		
		/**
		 * One field per MS_FIELDS entry, in the same order; all are reference types, so each can
		 * be null, and null values are skipped by getValueHash, toXmlData and updateExisting.
		 */
		Integer uid;
		String txId;
		String loginId;
		String password;
		String encryptedPassword;
		Boolean passwordReset;
		String displayName;
		EnumPasswordRetrivalQuestion passwordRetrivalQuestionId;
		String passwordRetrivalAnswer;
		Integer accountTypeUid;
		String firstName;
		String lastName;
		String middleInitial;
		String description;
		Date accountStartDate;
		Date currentMonthendDate;
		String type;
		/**
		 * Holds File.Bean elements. It is not a table column, so it never reaches Entity; it
		 * travels only through XML, the "FILES" key of getValueHash and the merge methods.
		 */
		List files;
		/**
		 * Holds AddressBook.Bean elements, handled like files but nested under the
		 * "email_address_book" XML element and put under the "ADDRESSBOOK" map key.
		 */
		List addressbook;
				
		/**
		 * Leaves every field and both lists null and modifiedFields empty, because fields are
		 * assigned directly instead of through setters.
		 */
		public Bean()
		{
			uid = null;
			txId = null;
			loginId = null;
			password = null;
			encryptedPassword = null;
			passwordReset = null;
			displayName = null;
			passwordRetrivalQuestionId = null;
			passwordRetrivalAnswer = null;
			accountTypeUid = null;
			firstName = null;
			lastName = null;
			middleInitial = null;
			description = null;
			accountStartDate = null;
			currentMonthendDate = null;
			type = null;
			files = null;
			addressbook = null;
		}

		/**
		 * Assigns every field directly, so the new bean reports no modifications. The trailing
		 * dummy parameter is never read. Both lists are stored as given, so the caller and the
		 * bean share the same List objects.
		 */
		public Bean(Integer _uid,String _txId,String _loginId,String _password,String _encryptedPassword,Boolean _passwordReset,String _displayName,EnumPasswordRetrivalQuestion _passwordRetrivalQuestionId,String _passwordRetrivalAnswer,Integer _accountTypeUid,String _firstName,String _lastName,String _middleInitial,String _description,Date _accountStartDate,Date _currentMonthendDate,String _type,List _files,List _addressbook,Object dummy)
		{
			uid = _uid;
			txId = _txId;
			loginId = _loginId;
			password = _password;
			encryptedPassword = _encryptedPassword;
			passwordReset = _passwordReset;
			displayName = _displayName;
			passwordRetrivalQuestionId = _passwordRetrivalQuestionId;
			passwordRetrivalAnswer = _passwordRetrivalAnswer;
			accountTypeUid = _accountTypeUid;
			firstName = _firstName;
			lastName = _lastName;
			middleInitial = _middleInitial;
			description = _description;
			accountStartDate = _accountStartDate;
			currentMonthendDate = _currentMonthendDate;
			type = _type;
			files = _files;
			addressbook = _addressbook;
		
		}
		
		/**
		 * Builds a template of the layout toXmlData writes. Attributes hold the Java type name in
		 * place of a value, for example uid="java.lang.Integer", and child elements hold empty
		 * CDATA. The File and AddressBook templates are nested where their beans appear in real
		 * output.
		 */
		public static XMLData getXMLDataFormat()
		{
			XMLData retData = new XMLData("user","");
			XMLData curr_xmlData=null;
			
			curr_xmlData=retData;
			curr_xmlData.setAttribute("uid",(Integer.class).getName());
			curr_xmlData=retData;
			curr_xmlData.setAttribute("login_id",(String.class).getName());
			curr_xmlData=retData;
			curr_xmlData.add("display_name",XMLData.getCData(""));
			// The password_retrival element is reused if it already exists, otherwise created;
			// question_id is the only field grouped under its own child element.
			curr_xmlData = retData.getFirstXMLChild("password_retrival");
			if(curr_xmlData == null) curr_xmlData = retData.add("password_retrival","");
			curr_xmlData.add("question_id",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.setAttribute("account_type_uid",(Integer.class).getName());
			curr_xmlData=retData;
			curr_xmlData.add("fname",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.add("lname",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.add("middle_initial",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.add("desc",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.add("account_start_date",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.add("current_monthend_date",XMLData.getCData(""));
			curr_xmlData=retData;
			curr_xmlData.setAttribute("type",(String.class).getName());
			curr_xmlData=retData;
			// The File template sits directly under the user element, matching how toXmlData adds
			// each file's XML without a wrapper.
			curr_xmlData.add(File.Bean.getXMLDataFormat());
			curr_xmlData=retData;
			// Address-book templates nest inside email_address_book rather than at the top level,
			// mirroring toXmlData and the XML constructor.
			curr_xmlData=curr_xmlData.getFirstXMLChild("email_address_book");
			if(curr_xmlData == null) curr_xmlData = retData.add("email_address_book","");
			curr_xmlData.add(AddressBook.Bean.getXMLDataFormat());

			return retData;
		}

		/**
		 * Loads from a map, then forgets the setter calls that init made, so the bean starts out
		 * unmodified.
		 */
		public Bean(Map _valueHash)
		{
			super();
			init(_valueHash);
			modifiedFields.clear();
		}
		
		/**
		 * For each column, takes the target class from the getter's return type. A value of
		 * exactly that class goes straight to the setter. A String is first converted by
		 * Converter.fromString; for example "UID" mapped to "42" becomes an Integer before setUid
		 * runs. A value of any other class, subclasses included, is skipped silently. Missing or
		 * null keys leave the field untouched, and an exception affects only its own field,
		 * because it is logged per iteration and the loop continues.
		 */
		public void init(Map _valueHash)
		{
			final String thisMethod = "init";
			Object obj = null;
			for(int i=0; i < MS_FIELDS.length; i++)
			{
				 try{
				 	// If the static block stopped before registering this column, the map returns
				 	// null here; the resulting NullPointerException is caught and logged below,
				 	// and only this field is skipped.
				 	final Method getter = (Method) getters.get(MS_FIELDS[i]);
				 	final Class paramClass = getter.getReturnType();
					obj = _valueHash.get(MS_FIELDS[i]);
					if(obj != null)
					{
						// Exact class equality, not assignability, decides whether the raw value
						// can be passed as is.
						if(paramClass.equals(obj.getClass()))
							((Method) setters.get(MS_FIELDS[i])).invoke(this,new Object[]{obj});
						else if("".getClass().equals(obj.getClass()))
							((Method) setters.get(MS_FIELDS[i])).invoke(this,new Object[]{Converter.fromString((String)obj,paramClass)});
					} 
				} catch(Exception e)
				{
					Logger.error(thisClass, thisMethod,Utilities.stringifyStackTrace(e));
				}
			}
		}
		
		/**
		 * Reads fields from an XML element, then clears the setter record so the bean starts
		 * unmodified; conversion exceptions propagate out of the constructor.
		 */
		public Bean(XMLData xmlData) throws Exception
		{
			super();
			init(xmlData);
			modifiedFields.clear();
		}
	
		/**
		 * Reads only the items toXmlData writes, so TX_ID, PASSWORD, ENCRYPTED_PASSWORD,
		 * PASSWORD_RESET and PASSWORD_RETRIVAL_ANSWER keep their current values. Each present
		 * value is converted from its text by Converter.fromString and applied through its setter,
		 * which marks the field modified until the caller clears the set. An absent attribute or
		 * child leaves its field unchanged, so calling init on a populated bean overlays only what
		 * the XML contains.
		 */
		public void init(XMLData xmlData) throws Exception
		{
			XMLData curXmlData=null;
curXmlData=xmlData;
			// uid, login_id, account_type_uid and type are attributes of the user element; the
			// other mapped fields are child elements read through getFirstXMLChild.
			if(curXmlData!=null && curXmlData.getAttribute("uid")!=null)
			setUid((Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(),integerClass==null ? (integerClass=loadClass("java.lang.Integer")) : integerClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getAttribute("login_id")!=null)
			setLoginId((String)Converter.fromString((String)curXmlData.getAttribute("login_id").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("display_name")!=null)
			setDisplayName((String)Converter.fromString(curXmlData.getFirstXMLChild("display_name").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
// question_id is looked up inside password_retrival, not at the top level; toXmlData writes the
// enum constant's name() there.
curXmlData=xmlData.getFirstXMLChild("password_retrival");
			if(curXmlData!=null && curXmlData.getFirstXMLChild("question_id")!=null)
			setPasswordRetrivalQuestionId((EnumPasswordRetrivalQuestion)Converter.fromString(curXmlData.getFirstXMLChild("question_id").getValue(),enumPasswordRetrivalQuestionClass==null ? (enumPasswordRetrivalQuestionClass=loadClass("com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion")) : enumPasswordRetrivalQuestionClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getAttribute("account_type_uid")!=null)
			setAccountTypeUid((Integer)Converter.fromString((String)curXmlData.getAttribute("account_type_uid").getValue(),integerClass==null ? (integerClass=loadClass("java.lang.Integer")) : integerClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("fname")!=null)
			setFirstName((String)Converter.fromString(curXmlData.getFirstXMLChild("fname").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("lname")!=null)
			setLastName((String)Converter.fromString(curXmlData.getFirstXMLChild("lname").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("middle_initial")!=null)
			setMiddleInitial((String)Converter.fromString(curXmlData.getFirstXMLChild("middle_initial").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("desc")!=null)
			setDescription((String)Converter.fromString(curXmlData.getFirstXMLChild("desc").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("account_start_date")!=null)
			setAccountStartDate((Date)Converter.fromString(curXmlData.getFirstXMLChild("account_start_date").getValue(),sqlDateClass==null ? (sqlDateClass=loadClass("java.sql.Date")) : sqlDateClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getFirstXMLChild("current_monthend_date")!=null)
			setCurrentMonthendDate((Date)Converter.fromString(curXmlData.getFirstXMLChild("current_monthend_date").getValue(),sqlDateClass==null ? (sqlDateClass=loadClass("java.sql.Date")) : sqlDateClass));
curXmlData=xmlData;
			if(curXmlData!=null && curXmlData.getAttribute("type")!=null)
			setType((String)Converter.fromString((String)curXmlData.getAttribute("type").getValue(),stringClass==null ? (stringClass=loadClass("java.lang.String")) : stringClass));
curXmlData=xmlData;
			// Files are the "file" children directly under the user element, each parsed by
			// File.Bean. The list is replaced only when at least one exists, so XML without files
			// keeps the current list.
			if(curXmlData != null && curXmlData.getXMLChildren("file").size() > 0)
			{
				final List list=curXmlData.getXMLChildren("file");
				final List list2 = new ArrayList(list.size());
				for (int i = 0; i < list.size(); i++)
				{
					final XMLData xml = (XMLData)list.get(i);
					list2.add(new File.Bean(xml));
				}
				setFiles(list2);
			}
curXmlData=xmlData;
// Address-book entries are the user_userid_assoc children of email_address_book, each parsed by
// AddressBook.Bean; as with files, no entries means the current list is kept.
curXmlData=xmlData.getFirstXMLChild("email_address_book");
			if(curXmlData != null && curXmlData.getXMLChildren("user_userid_assoc").size() > 0)
			{
				final List list=curXmlData.getXMLChildren("user_userid_assoc");
				final List list2 = new ArrayList(list.size());
				for (int i = 0; i < list.size(); i++)
				{
					final XMLData xml = (XMLData)list.get(i);
					list2.add(new AddressBook.Bean(xml));
				}
				setAddressbook(list2);
			}
		
		}

		/**
		 * Parses the file into an XMLData tree and delegates to the XML constructor, so both parse
		 * and conversion exceptions propagate to the caller.
		 */
		public Bean(java.io.File xmlFile) throws Exception
		{
			this((new XMLGenerator(xmlFile)).getXMLData());
		}

// Bean(Entity)
		public Bean(Entity entity)
		{
			super();
			// Copies column values by position: column i of entity.getDTCs() is paired with
			// MS_FIELDS[i], so both must list the columns in the same order. The same
			// exact-class-or-String rule as init(Map) applies, and the setter record is cleared at
			// the end.
			final Vector dtcs=entity.getDTCs();		
			for(int i=0; i<(MS_FIELDS).length; i++)
			{
				final DatabaseTableColumn dtc=(DatabaseTableColumn) dtcs.get(i);
				try{
				 	final Method getter = (Method) getters.get(MS_FIELDS[i]);
				 	final Class paramClass = getter.getReturnType();
					final Object obj = dtc.getValue();				
					if(obj != null)
					{
						if(paramClass.equals(obj.getClass()))
							((Method) setters.get(MS_FIELDS[i])).
								invoke(this,new Object[]{obj});
						else if("".getClass().equals(obj.getClass()))
							((Method) setters.get(MS_FIELDS[i])).
								invoke(this,new Object[]{Converter.fromString((String)obj,paramClass)});
					}
				} catch(Exception e){
					// Failures are logged per column and the loop moves on; the class name is
					// passed in the method-name slot.
					Logger.error(thisClass, thisClass,Utilities.stringifyStackTrace(e));
				}
			}
			modifiedFields.clear();
		}
		
		/**
		 * Builds a fresh Entity whose columns carry this bean's non-null values, while null fields
		 * keep the column's initial null. Each filled column is flagged modified only if its
		 * setter name is in modifiedFields. For example, after only setLoginId was called, every
		 * non-null column still gets its value, but only LOGIN_ID is flagged. The FILES and
		 * ADDRESSBOOK map entries match no column name and are ignored.
		 */
		AbstractEntity getEntity()
		{
			final Entity retObj = new Entity();
			final Vector dtcs=retObj.getDTCs();
			final Map values=getValueHash();

			for(int i=0;i<MS_FIELDS.length; i++)
			{
				// getValueHash leaves out null fields, so those columns are not touched and keep
				// their constructed state.
				if(values.containsKey(MS_FIELDS[i]))
				{
					final DatabaseTableColumn dtc=(DatabaseTableColumn) dtcs.get(i);
					dtc.setColumnValue(values.get(MS_FIELDS[i]));
					// The setter Method's name, for example "setLoginId", is the key that the
					// setters record under in modifiedFields.
					final String modified=((Method)setters.get(MS_FIELDS[i])).getName();
					if(modifiedFields.contains(modified))
						dtc.setModified(true);
					else
						dtc.setModified(false);
				}
			}

			return retObj;
		}

		
		/**
		 * True once any setter, list add or successful list removal has been recorded since
		 * construction or the last clear.
		 */
		public boolean isModified()
		{
			return modifiedFields.size() > 0;
		}

		/**
		 * Expects a setter name such as "setLoginId" or "setFiles", not a column name such as
		 * "LOGIN_ID".
		 */
		public boolean isModified(String setter)
		{
			return modifiedFields.contains(setter);
		}
		
		/**
		 * Reads each column field through its reflective getter into a new map keyed by column
		 * name, skipping null values. It then adds the two lists under "FILES" and "ADDRESSBOOK",
		 * and those two keys are put even when the list is null. A failing getter is logged and
		 * its column is left out.
		 */
		public Map getValueHash()
		{
			HashMap retObj = new HashMap();
			final String thisMethod="getValueHash";
			Object value;

			for(int i=0;i<MS_FIELDS.length; i++)
			{
				try
				{
					// The empty array supplies zero arguments to the no-argument getter.
					value = ((Method) getters.get(MS_FIELDS[i])).invoke(this, new Class[]{});
					if(value!=null)
						retObj.put(MS_FIELDS[i],value);
				}
				catch(Exception e)
				{
					Logger.error(thisClass,thisMethod,Utilities.stringifyStackTrace(e));
				}
			}
		
			retObj.put("FILES",getFiles());
			retObj.put("ADDRESSBOOK",getAddressbook());
			return retObj;
		}
		
		/**
		 * Writes uid, login_id, account_type_uid and type as attributes, and the other mapped
		 * fields as CDATA child elements, each only when non-null; dates use their toString form.
		 * TX_ID, both password fields, PASSWORD_RESET and the retrieval answer are never written.
		 * The password_retrival and email_address_book elements are added even when they end up
		 * empty.
		 */
		public XMLData toXmlData()
		{
			XMLData retData = new XMLData("user","");
			XMLData curXmlData=null;
			curXmlData=retData;
			if(getUid()!=null){
String	getterValue = getUid().toString();
				curXmlData.setAttribute("uid",getterValue);
			}
			curXmlData=retData;
			if(getLoginId()!=null){
String	getterValue = getLoginId().toString();
				curXmlData.setAttribute("login_id",getterValue);
			}
			curXmlData=retData;
			if(getDisplayName()!=null){
String	getterValue = getDisplayName().toString();
				curXmlData.add("display_name",XMLData.getCData(getterValue));
			}
			curXmlData = retData;
curXmlData = retData.getFirstXMLChild("password_retrival");
			if(curXmlData == null) curXmlData = retData.add("password_retrival","");
			if(getPasswordRetrivalQuestionId()!=null){
String	getterValue = getPasswordRetrivalQuestionId().toString();
				// The enum is written by name(), which replaces the toString value computed on the
				// line above.
				getterValue = getPasswordRetrivalQuestionId().name();
				curXmlData.add("question_id",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getAccountTypeUid()!=null){
String	getterValue = getAccountTypeUid().toString();
				curXmlData.setAttribute("account_type_uid",getterValue);
			}
			curXmlData=retData;
			if(getFirstName()!=null){
String	getterValue = getFirstName().toString();
				curXmlData.add("fname",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getLastName()!=null){
String	getterValue = getLastName().toString();
				curXmlData.add("lname",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getMiddleInitial()!=null){
String	getterValue = getMiddleInitial().toString();
				curXmlData.add("middle_initial",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getDescription()!=null){
String	getterValue = getDescription().toString();
				curXmlData.add("desc",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getAccountStartDate()!=null){
String	getterValue = getAccountStartDate().toString();
				curXmlData.add("account_start_date",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getCurrentMonthendDate()!=null){
String	getterValue = getCurrentMonthendDate().toString();
				curXmlData.add("current_monthend_date",XMLData.getCData(getterValue));
			}
			curXmlData=retData;
			if(getType()!=null){
String	getterValue = getType().toString();
				curXmlData.setAttribute("type",getterValue);
			}
			curXmlData=retData;
			// Each file's XML goes directly under the user element; every element must be a
			// File.Bean or the cast throws ClassCastException.
			if(getFiles()!=null && getFiles().size() > 0){
				for(int i=0; i < getFiles().size(); i++){
					final File.Bean tmp = (File.Bean)getFiles().get(i);
					curXmlData.add(tmp.toXmlData());
				}
			}
			curXmlData=retData;
			curXmlData=retData.getFirstXMLChild("email_address_book");
			if(curXmlData == null) curXmlData = retData.add("email_address_book","");
			// Address-book entries are nested inside email_address_book, the same place the XML
			// constructor reads them from.
			if(getAddressbook()!=null && getAddressbook().size() > 0){
				for(int i=0; i < getAddressbook().size(); i++){
					final AddressBook.Bean tmp = (AddressBook.Bean)getAddressbook().get(i);
					curXmlData.add(tmp.toXmlData());
				}
			}

			return retData;
		}

		/**
		 * Prints the getValueHash map, so null column fields are absent, while FILES and
		 * ADDRESSBOOK always appear.
		 */
		public String toString()
		{
			return getValueHash().toString();
		}

// GETTERS
        public Integer getUid()
        {
        		return uid;
        }

        public String getTxId()
        {
        		return txId;
        }

        public String getLoginId()
        {
        		return loginId;
        }

        public String getPassword()
        {
        		return password;
        }

        public String getEncryptedPassword()
        {
        		return encryptedPassword;
        }

        /**
         * Returns the wrapper Boolean, which may be null when PASSWORD_RESET was never set.
         */
        public Boolean isPasswordReset()
        {
        		return passwordReset;
        }

        public String getDisplayName()
        {
        		return displayName;
        }

        public EnumPasswordRetrivalQuestion getPasswordRetrivalQuestionId()
        {
        		return passwordRetrivalQuestionId;
        }

        public String getPasswordRetrivalAnswer()
        {
        		return passwordRetrivalAnswer;
        }

        public Integer getAccountTypeUid()
        {
        		return accountTypeUid;
        }

        public String getFirstName()
        {
        		return firstName;
        }

        public String getLastName()
        {
        		return lastName;
        }

        public String getMiddleInitial()
        {
        		return middleInitial;
        }

        public String getDescription()
        {
        		return description;
        }

        public Date getAccountStartDate()
        {
        		return accountStartDate;
        }

        public Date getCurrentMonthendDate()
        {
        		return currentMonthendDate;
        }

        public String getType()
        {
        		return type;
        }


// SETTERS
        public void setUid(Integer _uid)
        {
        		// Each setter records its own name, even when the new value is null or equal to
        		// the old one, so any call marks the field modified.
        		uid = _uid;
			modifiedFields.add("setUid");
        }

        public void setTxId(String _txId)
        {
        		txId = _txId;
			modifiedFields.add("setTxId");
        }

        public void setLoginId(String _loginId)
        {
        		loginId = _loginId;
			modifiedFields.add("setLoginId");
        }

        public void setPassword(String _password)
        {
        		password = _password;
			modifiedFields.add("setPassword");
        }

        public void setEncryptedPassword(String _encryptedPassword)
        {
        		encryptedPassword = _encryptedPassword;
			modifiedFields.add("setEncryptedPassword");
        }

        public void setPasswordReset(Boolean _passwordReset)
        {
        		passwordReset = _passwordReset;
			modifiedFields.add("setPasswordReset");
        }

        public void setDisplayName(String _displayName)
        {
        		displayName = _displayName;
			modifiedFields.add("setDisplayName");
        }

        public void setPasswordRetrivalQuestionId(EnumPasswordRetrivalQuestion _passwordRetrivalQuestionId)
        {
        		passwordRetrivalQuestionId = _passwordRetrivalQuestionId;
			modifiedFields.add("setPasswordRetrivalQuestionId");
        }

        public void setPasswordRetrivalAnswer(String _passwordRetrivalAnswer)
        {
        		passwordRetrivalAnswer = _passwordRetrivalAnswer;
			modifiedFields.add("setPasswordRetrivalAnswer");
        }

        public void setAccountTypeUid(Integer _accountTypeUid)
        {
        		accountTypeUid = _accountTypeUid;
			modifiedFields.add("setAccountTypeUid");
        }

        public void setFirstName(String _firstName)
        {
        		firstName = _firstName;
			modifiedFields.add("setFirstName");
        }

        public void setLastName(String _lastName)
        {
        		lastName = _lastName;
			modifiedFields.add("setLastName");
        }

        public void setMiddleInitial(String _middleInitial)
        {
        		middleInitial = _middleInitial;
			modifiedFields.add("setMiddleInitial");
        }

        public void setDescription(String _description)
        {
        		description = _description;
			modifiedFields.add("setDescription");
        }

        public void setAccountStartDate(Date _accountStartDate)
        {
        		accountStartDate = _accountStartDate;
			modifiedFields.add("setAccountStartDate");
        }

        public void setCurrentMonthendDate(Date _currentMonthendDate)
        {
        		currentMonthendDate = _currentMonthendDate;
			modifiedFields.add("setCurrentMonthendDate");
        }

        public void setType(String _type)
        {
        		type = _type;
			modifiedFields.add("setType");
        }


        
        public List getFiles()
        {
        	return files;
        }
        public List getAddressbook()
        {
        	return addressbook;
        }
        
        
        public void setFiles(List _files)
        {
        	// Stores the reference without copying, so later changes made through the caller's
        	// list are visible here as well.
        	files = _files;
			modifiedFields.add("setFiles");
        }
		public void addFilesContent(File.Bean _obj)
		{
			// Appends to the existing list, which must already be non-null; the element's
			// reference is stored, not a copy.
			files.add(_obj);
			modifiedFields.add("setFiles");
		}
		public void removeFilesContent(File.Bean _obj)
		{
			// Removes the first element equal to _obj under File.Bean's equals, and marks the list
			// modified only when the size shows that something was removed; a null list is left
			// alone.
			if(files != null)
			{
				final int size = files.size();
				files.remove(_obj);
				if(files.size() != size)
					modifiedFields.add("setFiles");
			}
		}
				
        public void setAddressbook(List _addressbook)
        {
        	// Stores the reference without copying, like setFiles.
        	addressbook = _addressbook;
			modifiedFields.add("setAddressbook");
        }
		public void addAddressbookContent(AddressBook.Bean _obj)
		{
			// Appends to the existing list, which must already be non-null, and marks the address
			// book modified.
			addressbook.add(_obj);
			modifiedFields.add("setAddressbook");
		}
		public void removeAddressbookContent(AddressBook.Bean _obj)
		{
			// Marks the address book modified only when the removal actually shrank the list.
			if(addressbook != null)
			{
				final int size = addressbook.size();
				addressbook.remove(_obj);
				if(addressbook.size() != size)
					modifiedFields.add("setAddressbook");
			}
		}
				
		/** Returns the value of the primary key field. */
		public Integer getKey()
		{
			// uid is the primary key, matching the UID column that Entity flags as its only
			// primary-key column.
			return uid;
		}

	/** Primary key field value setter */
	public void setKey(Integer _uid)
	{
		// Goes through setUid, so the key change is recorded in modifiedFields.
		setUid(_uid);
	}

	/** Updates all fields of this bean from _obj */
	public void update (Updatable _obj)
	{
		// Accepts only a User.Bean; any other Updatable fails the cast. Every scalar is copied,
		// nulls included, and each copy marks its field modified.
		Bean _bean = (Bean)_obj;

		setUid(_bean.getUid());
		setTxId(_bean.getTxId());
		setLoginId(_bean.getLoginId());
		setPassword(_bean.getPassword());
		setEncryptedPassword(_bean.getEncryptedPassword());
		setPasswordReset(_bean.isPasswordReset());
		setDisplayName(_bean.getDisplayName());
		setPasswordRetrivalQuestionId(_bean.getPasswordRetrivalQuestionId());
		setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
		setAccountTypeUid(_bean.getAccountTypeUid());
		setFirstName(_bean.getFirstName());
		setLastName(_bean.getLastName());
		setMiddleInitial(_bean.getMiddleInitial());
		setDescription(_bean.getDescription());
		setAccountStartDate(_bean.getAccountStartDate());
		setCurrentMonthendDate(_bean.getCurrentMonthendDate());
		setType(_bean.getType());

							// Merges the file lists in place. Elements here that have an equal
							// element in the other list are updated from it; the rest are removed.
							// Elements of the other list not yet present are then appended.
							// Example: this list [A,B], other [B,C]: A is removed and i steps back
							// to 0, B is updated from the other's B, then C is appended, giving
							// [B,C]. If either list is null, this bean simply takes the other's
							// list reference.
							List fromList = _bean.getFiles();
			List toList = getFiles();
			Updatable updatable,updatable2;
			int index = -1;
			if(toList != null && fromList != null)
			{
				for(int i=0; i < toList.size(); i++)
				{
					updatable = (Updatable) toList.get(i);
					if(fromList.contains(updatable))
					{
						index = fromList.indexOf(updatable);
						updatable2 = (Updatable)fromList.get(index);
						updatable.update(updatable2);
					}
					else
					{
						removeFilesContent((File.Bean) updatable);
						// Removal shifts later elements left, so the index steps back to examine
						// the element now at position i.
						i--;
					}
				}

				for(int i=0; i < fromList.size(); i++)
				{
					updatable = (Updatable) fromList.get(i);
					// Appended elements are the other bean's own objects, so both beans then hold
					// the same instances.
					if(!toList.contains(updatable))
						addFilesContent(
							(File.Bean) updatable);
				}
			}
			else
				setFiles(fromList);
			// Mark the list as modified
			setFiles(getFiles());
							// The address book is merged by the same remove, update and append
							// steps, reusing the index and element variables from the file merge.
							List fromList1 = _bean.getAddressbook();
			List toList1 = getAddressbook();
			if(toList1 != null && fromList1 != null)
			{
				for(int i=0; i < toList1.size(); i++)
				{
					updatable = (Updatable) toList1.get(i);
					if(fromList1.contains(updatable))
					{
						index = fromList1.indexOf(updatable);
						updatable2 = (Updatable)fromList1.get(index);
						updatable.update(updatable2);
					}
					else
					{
						removeAddressbookContent((AddressBook.Bean) updatable);
						i--;
					}
				}

				for(int i=0; i < fromList1.size(); i++)
				{
					updatable = (Updatable) fromList1.get(i);
					if(!toList1.contains(updatable))
						addAddressbookContent(
							(AddressBook.Bean) updatable);
				}
			}
			else
				setAddressbook(fromList1);
			// Mark the list as modified
			setAddressbook(getAddressbook());
		
	}

	
	// Updates modified fields from another bean
	public void updateModified(Updatable _obj)
	{
		// A field is copied only if its setter name is in the other bean's modifiedFields. For
		// example, a bean made by the no-argument constructor with only setFirstName and
		// setLastName called transfers just those two values, nulls included, and leaves every
		// other field here untouched.
		final Bean _bean = (Bean)_obj;
		if(_bean.modifiedFields.contains("setUid"))
		setUid(_bean.getUid());
		if(_bean.modifiedFields.contains("setTxId"))
		setTxId(_bean.getTxId());
		if(_bean.modifiedFields.contains("setLoginId"))
		setLoginId(_bean.getLoginId());
		if(_bean.modifiedFields.contains("setPassword"))
		setPassword(_bean.getPassword());
		if(_bean.modifiedFields.contains("setEncryptedPassword"))
		setEncryptedPassword(_bean.getEncryptedPassword());
		if(_bean.modifiedFields.contains("setPasswordReset"))
		setPasswordReset(_bean.isPasswordReset());
		if(_bean.modifiedFields.contains("setDisplayName"))
		setDisplayName(_bean.getDisplayName());
		if(_bean.modifiedFields.contains("setPasswordRetrivalQuestionId"))
		setPasswordRetrivalQuestionId(_bean.getPasswordRetrivalQuestionId());
		if(_bean.modifiedFields.contains("setPasswordRetrivalAnswer"))
		setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
		if(_bean.modifiedFields.contains("setAccountTypeUid"))
		setAccountTypeUid(_bean.getAccountTypeUid());
		if(_bean.modifiedFields.contains("setFirstName"))
		setFirstName(_bean.getFirstName());
		if(_bean.modifiedFields.contains("setLastName"))
		setLastName(_bean.getLastName());
		if(_bean.modifiedFields.contains("setMiddleInitial"))
		setMiddleInitial(_bean.getMiddleInitial());
		if(_bean.modifiedFields.contains("setDescription"))
		setDescription(_bean.getDescription());
		if(_bean.modifiedFields.contains("setAccountStartDate"))
		setAccountStartDate(_bean.getAccountStartDate());
		if(_bean.modifiedFields.contains("setCurrentMonthendDate"))
		setCurrentMonthendDate(_bean.getCurrentMonthendDate());
		if(_bean.modifiedFields.contains("setType"))
		setType(_bean.getType());

		// The file list is merged only if the other bean recorded a list change; matched elements
		// use updateModified, so nested beans also transfer only their own changed fields.
		if(_bean.modifiedFields.contains("setFiles"))
		{
			List fromList = _bean.getFiles();
			List toList = getFiles();
			Updatable updatable,updatable2;
			int index = -1;
			if(toList != null && fromList != null)
			{
				for(int i=0; i < toList.size(); i++)
				{
					updatable = (Updatable) toList.get(i);
					if(fromList.contains(updatable))
					{
						index = fromList.indexOf(updatable);
						updatable2 = (Updatable)fromList.get(index);
						updatable.updateModified(updatable2);
					}
					else
					{
						removeFilesContent((File.Bean) updatable);
						i--;
					}
				}

				for(int i=0; i < fromList.size(); i++)
				{
					updatable = (Updatable) fromList.get(i);
					if(!toList.contains(updatable))
						addFilesContent(
							(File.Bean) updatable);
				}
			}
			else
				setFiles(fromList);
			// Mark the list as modified
			setFiles(getFiles());
		}

		// The address book follows the same rule: merged only on a recorded change, with matched
		// entries merged through updateModified.
		if(_bean.modifiedFields.contains("setAddressbook"))
		{
			List fromList = _bean.getAddressbook();
			List toList = getAddressbook();
			Updatable updatable,updatable2;
			int index = -1;
			if(toList != null && fromList != null)
			{
				for(int i=0; i < toList.size(); i++)
				{
					updatable = (Updatable) toList.get(i);
					if(fromList.contains(updatable))
					{
						index = fromList.indexOf(updatable);
						updatable2 = (Updatable)fromList.get(index);
						updatable.updateModified(updatable2);
					}
					else
					{
						removeAddressbookContent((AddressBook.Bean) updatable);
						i--;
					}
				}

				for(int i=0; i < fromList.size(); i++)
				{
					updatable = (Updatable) fromList.get(i);
					if(!toList.contains(updatable))
						addAddressbookContent(
							(AddressBook.Bean) updatable);
				}
			}
			else
				setAddressbook(fromList);
			// Mark the list as modified
			setAddressbook(getAddressbook());
		}

	}
	
	// Updates only non-null fields from another bean
	public void updateExisting(Updatable _obj)
	{
		// Scalars are skipped when null in the other bean, so a null there never clears a value
		// here; every copied field is marked modified.
		final Bean _bean = (Bean)_obj;
		if(_bean.getUid() != null)
		setUid(_bean.getUid());
		if(_bean.getTxId() != null)
		setTxId(_bean.getTxId());
		if(_bean.getLoginId() != null)
		setLoginId(_bean.getLoginId());
		if(_bean.getPassword() != null)
		setPassword(_bean.getPassword());
		if(_bean.getEncryptedPassword() != null)
		setEncryptedPassword(_bean.getEncryptedPassword());
		if(_bean.isPasswordReset() != null)
		setPasswordReset(_bean.isPasswordReset());
		if(_bean.getDisplayName() != null)
		setDisplayName(_bean.getDisplayName());
		if(_bean.getPasswordRetrivalQuestionId() != null)
		setPasswordRetrivalQuestionId(_bean.getPasswordRetrivalQuestionId());
		if(_bean.getPasswordRetrivalAnswer() != null)
		setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
		if(_bean.getAccountTypeUid() != null)
		setAccountTypeUid(_bean.getAccountTypeUid());
		if(_bean.getFirstName() != null)
		setFirstName(_bean.getFirstName());
		if(_bean.getLastName() != null)
		setLastName(_bean.getLastName());
		if(_bean.getMiddleInitial() != null)
		setMiddleInitial(_bean.getMiddleInitial());
		if(_bean.getDescription() != null)
		setDescription(_bean.getDescription());
		if(_bean.getAccountStartDate() != null)
		setAccountStartDate(_bean.getAccountStartDate());
		if(_bean.getCurrentMonthendDate() != null)
		setCurrentMonthendDate(_bean.getCurrentMonthendDate());
		if(_bean.getType() != null)
		setType(_bean.getType());

		// A non-null file list is merged as in update, with matched elements updated in full
		// rather than by null check; a null list in the other bean leaves this one unchanged.
		if(_bean.getFiles() != null)
		{
			List fromList = _bean.getFiles();
			List toList = getFiles();
			Updatable updatable,updatable2;
			int index = -1;
			// fromList is known to be non-null here, so the else branch runs only when this bean
			// has no list yet, and it then adopts the other bean's list reference.
			if(toList != null && fromList != null)
			{
				for(int i=0; i < toList.size(); i++)
				{
					updatable = (Updatable) toList.get(i);
					if(fromList.contains(updatable))
					{
						index = fromList.indexOf(updatable);
						updatable2 = (Updatable)fromList.get(index);
						updatable.update(updatable2);
					}
					else
					{
						removeFilesContent((File.Bean) updatable);
						i--;
					}
				}

				for(int i=0; i < fromList.size(); i++)
				{
					updatable = (Updatable) fromList.get(i);
					if(!toList.contains(updatable))
						addFilesContent(
							(File.Bean) updatable);
				}
			}
			else
				setFiles(fromList);
			// Mark the list as modified
			setFiles(getFiles());
		}

		// The address book follows the same rule: merged only when the other bean's list is
		// non-null, with matched entries updated in full.
		if(_bean.getAddressbook() != null)
		{
			List fromList = _bean.getAddressbook();
			List toList = getAddressbook();
			Updatable updatable,updatable2;
			int index = -1;
			if(toList != null && fromList != null)
			{
				for(int i=0; i < toList.size(); i++)
				{
					updatable = (Updatable) toList.get(i);
					if(fromList.contains(updatable))
					{
						index = fromList.indexOf(updatable);
						updatable2 = (Updatable)fromList.get(index);
						updatable.update(updatable2);
					}
					else
					{
						removeAddressbookContent((AddressBook.Bean) updatable);
						i--;
					}
				}

				for(int i=0; i < fromList.size(); i++)
				{
					updatable = (Updatable) fromList.get(i);
					if(!toList.contains(updatable))
						addAddressbookContent(
							(AddressBook.Bean) updatable);
				}
			}
			else
				setAddressbook(fromList);
			// Mark the list as modified
			setAddressbook(getAddressbook());
		}

	}


			/**
			 * Compares all seventeen column fields and both lists, but not modifiedFields, so two
			 * beans with the same values are equal whatever their setter history; the list merges
			 * rely on this through contains and indexOf.
			 */
			public boolean equals(Object aThat)
			{
			    if ( this == aThat ) return true;
			    if ( !(aThat instanceof Bean) ) return false;
			    final Bean that = (Bean)aThat;
			    return
				EqualsUtil.areEqual(this.uid,that.uid) &&
				EqualsUtil.areEqual(this.txId,that.txId) &&
				EqualsUtil.areEqual(this.loginId,that.loginId) &&
				EqualsUtil.areEqual(this.password,that.password) &&
				EqualsUtil.areEqual(this.encryptedPassword,that.encryptedPassword) &&
				EqualsUtil.areEqual(this.passwordReset,that.passwordReset) &&
				EqualsUtil.areEqual(this.displayName,that.displayName) &&
				EqualsUtil.areEqual(this.passwordRetrivalQuestionId,that.passwordRetrivalQuestionId) &&
				EqualsUtil.areEqual(this.passwordRetrivalAnswer,that.passwordRetrivalAnswer) &&
				EqualsUtil.areEqual(this.accountTypeUid,that.accountTypeUid) &&
				EqualsUtil.areEqual(this.firstName,that.firstName) &&
				EqualsUtil.areEqual(this.lastName,that.lastName) &&
				EqualsUtil.areEqual(this.middleInitial,that.middleInitial) &&
				EqualsUtil.areEqual(this.description,that.description) &&
				EqualsUtil.areEqual(this.accountStartDate,that.accountStartDate) &&
				EqualsUtil.areEqual(this.currentMonthendDate,that.currentMonthendDate) &&
				EqualsUtil.areEqual(this.type,that.type)&&
				EqualsUtil.areEqual(this.files,that.files)&&
				EqualsUtil.areEqual(this.addressbook,that.addressbook);
			}

			/**
			 * Combines the same nineteen fields that equals compares, starting from 23, so equal
			 * beans hash alike; a setter call made after a bean is placed in a hashed collection
			 * can change its hash.
			 */
			public int hashCode()
			{
			    int result = 23;
			    //collect the contributions of various fields
			    result = HashCodeUtil.hash( result, uid );
			    result = HashCodeUtil.hash( result, txId );
			    result = HashCodeUtil.hash( result, loginId );
			    result = HashCodeUtil.hash( result, password );
			    result = HashCodeUtil.hash( result, encryptedPassword );
			    result = HashCodeUtil.hash( result, passwordReset );
			    result = HashCodeUtil.hash( result, displayName );
			    result = HashCodeUtil.hash( result, passwordRetrivalQuestionId );
			    result = HashCodeUtil.hash( result, passwordRetrivalAnswer );
			    result = HashCodeUtil.hash( result, accountTypeUid );
			    result = HashCodeUtil.hash( result, firstName );
			    result = HashCodeUtil.hash( result, lastName );
			    result = HashCodeUtil.hash( result, middleInitial );
			    result = HashCodeUtil.hash( result, description );
			    result = HashCodeUtil.hash( result, accountStartDate );
			    result = HashCodeUtil.hash( result, currentMonthendDate );
			    result = HashCodeUtil.hash( result, type );
			    result = HashCodeUtil.hash( result, files );
			    result = HashCodeUtil.hash( result, addressbook );
			    return result;
			}
		
	}	

	/**
	 * Loads a class by name for the Class caches. A missing class becomes NoClassDefFoundError,
	 * which is an Error, so it passes through catch (Exception) blocks such as the one in Bean's
	 * static block.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


    
	/**
	 * Filled lazily by the "cache == null ? (cache = loadClass(...)) : cache" expressions in Bean;
	 * shared by all beans and never reset.
	 */
	static Class integerClass;
	static Class stringClass;
	static Class booleanClass;
	static Class enumPasswordRetrivalQuestionClass;
	static Class sqlDateClass;

			
   /**
    * Checks eight string fields of a bean against character-set, required and length rules from
    * Validation, reading the bean's current values on each call without changing them.
    */
   static public class Validator
   {
   		/**
   		 * The bean being validated, held by reference, so later changes to it are seen by the next
   		 * check.
   		 */
   		Bean r;

	public Validator(Bean _r)
   	{
  		r = _r;
  	}
  	
  	// LoginId
	public boolean validateLoginId()
	{
		// Login id must pass the extended alphanumeric character check, be present, and fit the
		// length range bounded by 5 and 20; the short-circuit && skips later checks once one
		// fails.
		boolean retBool = true;
		boolean validCharBool=false;
		// validCharBool starts false, so ORing a single check into it simply yields that check's
		// result.
		validCharBool = validCharBool || Validation.validateValidChars(r.getLoginId(),Validation.EXT_ALPHANUMERIC_CHARSET);
		retBool = retBool && validCharBool;
	
		retBool = retBool && Validation.validateReqd(r.getLoginId());
		retBool = retBool && Validation.validateStringRange(r.getLoginId(),5,20);
		return retBool;
	}
	
	// Password
	public boolean validatePassword()
	{
		// Applies the same rules as the login id: character set, required, and the length range
		// bounded by 5 and 20.
		boolean retBool = true;
		boolean validCharBool=false;
		validCharBool = validCharBool || Validation.validateValidChars(r.getPassword(),Validation.EXT_ALPHANUMERIC_CHARSET);
		retBool = retBool && validCharBool;
	
		retBool = retBool && Validation.validateReqd(r.getPassword());
		retBool = retBool && Validation.validateStringRange(r.getPassword(),5,20);
		return retBool;
	}
	
	// DisplayName
	public boolean validateDisplayName()
	{
		// Only the length range bounded by 0 and 25 is checked; there is no character-set or
		// required check.
		boolean retBool = true;
		boolean validCharBool=false;
	
	
		retBool = retBool && Validation.validateStringRange(r.getDisplayName(),0,25);
		return retBool;
	}
	
	// PasswordRetrivalAnswer
	public boolean validatePasswordRetrivalAnswer()
	{
		// The retrieval answer must pass the character check, be present, and fit the length range
		// bounded by 1 and 25.
		boolean retBool = true;
		boolean validCharBool=false;
		validCharBool = validCharBool || Validation.validateValidChars(r.getPasswordRetrivalAnswer(),Validation.EXT_ALPHANUMERIC_CHARSET);
		retBool = retBool && validCharBool;
	
		retBool = retBool && Validation.validateReqd(r.getPasswordRetrivalAnswer());
		retBool = retBool && Validation.validateStringRange(r.getPasswordRetrivalAnswer(),1,25);
		return retBool;
	}
	
	// FirstName
	public boolean validateFirstName()
	{
		// Only the length range bounded by 0 and 50 is checked.
		boolean retBool = true;
		boolean validCharBool=false;
	
	
		retBool = retBool && Validation.validateStringRange(r.getFirstName(),0,50);
		return retBool;
	}
	
	// LastName
	public boolean validateLastName()
	{
		// Only the length range bounded by 0 and 50 is checked, as for the first name.
		boolean retBool = true;
		boolean validCharBool=false;
	
	
		retBool = retBool && Validation.validateStringRange(r.getLastName(),0,50);
		return retBool;
	}
	
	// MiddleInitial
	public boolean validateMiddleInitial()
	{
		// Checks the character set and the length range bounded by 0 and 1, with no required
		// check.
		boolean retBool = true;
		boolean validCharBool=false;
		validCharBool = validCharBool || Validation.validateValidChars(r.getMiddleInitial(),Validation.EXT_ALPHANUMERIC_CHARSET);
		retBool = retBool && validCharBool;
	
	
		retBool = retBool && Validation.validateStringRange(r.getMiddleInitial(),0,1);
		return retBool;
	}
	
	// Description
	public boolean validateDescription()
	{
		// Only the length range bounded by 0 and 250 is checked.
		boolean retBool = true;
		boolean validCharBool=false;
	
	
		retBool = retBool && Validation.validateStringRange(r.getDescription(),0,250);
		return retBool;
	}
	
		/**
		 * The non-short-circuit &= runs every field validator even after one fails, and the result
		 * is true only if all eight pass; other fields, such as TX_ID or the dates, are not
		 * checked.
		 */
		public boolean validate()
		{
			boolean retBool = true;
			retBool&=validateLoginId();
			retBool&=validatePassword();
			retBool&=validateDisplayName();
			retBool&=validatePasswordRetrivalAnswer();
			retBool&=validateFirstName();
			retBool&=validateLastName();
			retBool&=validateMiddleInitial();
			retBool&=validateDescription();
			return retBool;
		}
	}
	
	
	/**
	* The DisplayableObject for USER is intended for use in a screenable 
	* GUI Tree. Its label is displayableName, which defaults to "USER"
	* and can be changed with setDisplayableName(String).
	*<br>
	*An index marker, typically created when writing recursive ListModels,
	*can be stored with setMarker(String).
	*/
	static public class DisplayableObject 
	{
		/**
		 * The wrapped bean; it alone decides equality and hashing.
		 */
		Bean bean;

		String displayableName = "USER";
		String indexMarker;
		/**
		 * An extra object carried alongside the bean; equals, hashCode and toString ignore it.
		 */
		Object innerObject;

		public DisplayableObject(Bean bean)
		{
			this.bean = bean;
		}

		public Bean getBean(){return bean;}

		/** Sets the label of this DisplayableObject */
		public void setDisplayableName(String name)
		{
			displayableName = name;
		}

		/**
		 * Returns the label so that a tree display shows displayableName rather than the bean's
		 * field map.
		 */
		public String toString()
		{
			return displayableName;
		}

		/**
		* Sets the index marker of this DisplayableObject.
		*/
		public void setMarker(String mark)
		{
			indexMarker = mark;
		}

		public String getMarker()
		{
			return indexMarker;
		}
		
	public Object getInnerObject() {
		return innerObject;
		}

	public void setInnerObject(Object innerObject) {
		this.innerObject = innerObject;
		}

	//For the displayable object only the bean is compared
	public boolean equals(Object aThat)
	{
	    if ( this == aThat ) return true;
	    if ( !(aThat instanceof DisplayableObject) ) return false;
	    final com.ralviza.videoshare.vserver.datalayer.User.DisplayableObject that = (com.ralviza.videoshare.vserver.datalayer.User.DisplayableObject)aThat;
	    return
		EqualsUtil.areEqual(this.bean, that.bean);
	}

	/**
	 * Hashes only the bean, seeded with 23, consistent with equals; the label, marker and inner
	 * object play no part.
	 */
	public int hashCode()
	{
	    int result = 23;
	    //collect the contributions of various fields
	    result = HashCodeUtil.hash( result, bean );
	    return result;
	}

}


	/**
	 * Describes the USER table as seventeen DatabaseTableColumn objects, one per MS_FIELDS entry,
	 * registered on a DatabaseTable built on the shared database; each instance owns its own
	 * column objects and values.
	 */
	static public class Entity extends AbstractEntity
	{
			/**
			 * Each column object is created in the constructor; until then these are null.
			 */
			DatabaseTableColumn _uid=null;
			DatabaseTableColumn _txId=null;
			DatabaseTableColumn _loginId=null;
			DatabaseTableColumn _password=null;
			DatabaseTableColumn _encryptedPassword=null;
			DatabaseTableColumn _passwordReset=null;
			DatabaseTableColumn _displayName=null;
			DatabaseTableColumn _passwordRetrivalQuestionId=null;
			DatabaseTableColumn _passwordRetrivalAnswer=null;
			DatabaseTableColumn _accountTypeUid=null;
			DatabaseTableColumn _firstName=null;
			DatabaseTableColumn _lastName=null;
			DatabaseTableColumn _middleInitial=null;
			DatabaseTableColumn _description=null;
			DatabaseTableColumn _accountStartDate=null;
			DatabaseTableColumn _currentMonthendDate=null;
			DatabaseTableColumn _type=null;
		public Entity()
		{
				_uid=new DatabaseTableColumn("UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
		_uid.setPrimaryKey(true);
		_uid.setAutoGenerated(false);
		_uid.setQuotedString(false);
				_txId=new DatabaseTableColumn("TX_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_txId.setPrimaryKey(false);
		_txId.setAutoGenerated(false);
		_txId.setQuotedString(true);
				_loginId=new DatabaseTableColumn("LOGIN_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_loginId.setPrimaryKey(false);
		_loginId.setAutoGenerated(false);
		_loginId.setQuotedString(true);
				_password=new DatabaseTableColumn("PASSWORD",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_password.setPrimaryKey(false);
		_password.setAutoGenerated(false);
		_password.setQuotedString(true);
				_encryptedPassword=new DatabaseTableColumn("ENCRYPTED_PASSWORD",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_encryptedPassword.setPrimaryKey(false);
		_encryptedPassword.setAutoGenerated(false);
		_encryptedPassword.setQuotedString(true);
				// PASSWORD_RESET is declared as a quoted string column, while the bean holds a
				// Boolean.
				_passwordReset=new DatabaseTableColumn("PASSWORD_RESET",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_passwordReset.setPrimaryKey(false);
		_passwordReset.setAutoGenerated(false);
		_passwordReset.setQuotedString(true);
				_displayName=new DatabaseTableColumn("DISPLAY_NAME",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_displayName.setPrimaryKey(false);
		_displayName.setAutoGenerated(false);
		_displayName.setQuotedString(true);
				// The question id is declared as a quoted string column, while the bean holds an
				// enum constant.
				_passwordRetrivalQuestionId=new DatabaseTableColumn("PASSWORD_RETRIVAL_QUESTION_ID",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_passwordRetrivalQuestionId.setPrimaryKey(false);
		_passwordRetrivalQuestionId.setAutoGenerated(false);
		_passwordRetrivalQuestionId.setQuotedString(true);
				_passwordRetrivalAnswer=new DatabaseTableColumn("PASSWORD_RETRIVAL_ANSWER",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_passwordRetrivalAnswer.setPrimaryKey(false);
		_passwordRetrivalAnswer.setAutoGenerated(false);
		_passwordRetrivalAnswer.setQuotedString(true);
				// ACCOUNT_TYPE_UID is the second numeric, unquoted column, alongside UID.
				_accountTypeUid=new DatabaseTableColumn("ACCOUNT_TYPE_UID",DatabaseTableColumn.COLUMN_TYPE_NUM,null);
		_accountTypeUid.setPrimaryKey(false);
		_accountTypeUid.setAutoGenerated(false);
		_accountTypeUid.setQuotedString(false);
				_firstName=new DatabaseTableColumn("FIRST_NAME",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_firstName.setPrimaryKey(false);
		_firstName.setAutoGenerated(false);
		_firstName.setQuotedString(true);
				_lastName=new DatabaseTableColumn("LAST_NAME",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_lastName.setPrimaryKey(false);
		_lastName.setAutoGenerated(false);
		_lastName.setQuotedString(true);
				_middleInitial=new DatabaseTableColumn("MIDDLE_INITIAL",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_middleInitial.setPrimaryKey(false);
		_middleInitial.setAutoGenerated(false);
		_middleInitial.setQuotedString(true);
				_description=new DatabaseTableColumn("DESCRIPTION",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_description.setPrimaryKey(false);
		_description.setAutoGenerated(false);
		_description.setQuotedString(true);
				// Both date columns use the date column type but are still quoted.
				_accountStartDate=new DatabaseTableColumn("ACCOUNT_START_DATE",DatabaseTableColumn.COLUMN_TYPE_DATE,null);
		_accountStartDate.setPrimaryKey(false);
		_accountStartDate.setAutoGenerated(false);
		_accountStartDate.setQuotedString(true);
				_currentMonthendDate=new DatabaseTableColumn("CURRENT_MONTHEND_DATE",DatabaseTableColumn.COLUMN_TYPE_DATE,null);
		_currentMonthendDate.setPrimaryKey(false);
		_currentMonthendDate.setAutoGenerated(false);
		_currentMonthendDate.setQuotedString(true);
				_type=new DatabaseTableColumn("TYPE",DatabaseTableColumn.COLUMN_TYPE_STR,null);
		_type.setPrimaryKey(false);
		_type.setAutoGenerated(false);
		_type.setQuotedString(true);
				// The 17 passed here matches the number of columns added below; entityTable is
				// inherited from AbstractEntity.
				entityTable = new DatabaseTable("USER",17,database);
				entityTable.setClass(this.getClass());
					// Columns are added in MS_FIELDS order.
					entityTable.addColumn(_uid);
					entityTable.addColumn(_txId);
					entityTable.addColumn(_loginId);
					entityTable.addColumn(_password);
					entityTable.addColumn(_encryptedPassword);
					entityTable.addColumn(_passwordReset);
					entityTable.addColumn(_displayName);
					entityTable.addColumn(_passwordRetrivalQuestionId);
					entityTable.addColumn(_passwordRetrivalAnswer);
					entityTable.addColumn(_accountTypeUid);
					entityTable.addColumn(_firstName);
					entityTable.addColumn(_lastName);
					entityTable.addColumn(_middleInitial);
					entityTable.addColumn(_description);
					entityTable.addColumn(_accountStartDate);
					entityTable.addColumn(_currentMonthendDate);
					entityTable.addColumn(_type);
		}

		/**
		 * Returns a new Vector on each call, holding this entity's own column objects rather than
		 * copies, in MS_FIELDS order; Bean pairs columns with fields by that position.
		 */
		public Vector getDTCs()
		{
			Vector retVect = new Vector();
			retVect.add(_uid);
			retVect.add(_txId);
			retVect.add(_loginId);
			retVect.add(_password);
			retVect.add(_encryptedPassword);
			retVect.add(_passwordReset);
			retVect.add(_displayName);
			retVect.add(_passwordRetrivalQuestionId);
			retVect.add(_passwordRetrivalAnswer);
			retVect.add(_accountTypeUid);
			retVect.add(_firstName);
			retVect.add(_lastName);
			retVect.add(_middleInitial);
			retVect.add(_description);
			retVect.add(_accountStartDate);
			retVect.add(_currentMonthendDate);
			retVect.add(_type);
			return retVect;
		}

		/**
		 * Builds one Entity per row from a map of column name to a Vector of values, where element
		 * i of each Vector belongs to row i. The row count comes from the UID vector: three UIDs
		 * produce three entities, and every other vector must then have at least three elements,
		 * or elementAt throws ArrayIndexOutOfBoundsException. When there is at least one row, a
		 * missing key gives a null vector and a NullPointerException.
		 */
		public Vector getObjects(HashMap hashIn)
		{
			int count=0;
			Vector retVect= new Vector();
			Vector _uids = (Vector)hashIn.get("UID");
			count = _uids.size();
			Vector _txIds = (Vector)hashIn.get("TX_ID");
			Vector _loginIds = (Vector)hashIn.get("LOGIN_ID");
			Vector _passwords = (Vector)hashIn.get("PASSWORD");
			Vector _encryptedPasswords = (Vector)hashIn.get("ENCRYPTED_PASSWORD");
			Vector _passwordResets = (Vector)hashIn.get("PASSWORD_RESET");
			Vector _displayNames = (Vector)hashIn.get("DISPLAY_NAME");
			Vector _passwordRetrivalQuestionIds = (Vector)hashIn.get("PASSWORD_RETRIVAL_QUESTION_ID");
			Vector _passwordRetrivalAnswers = (Vector)hashIn.get("PASSWORD_RETRIVAL_ANSWER");
			Vector _accountTypeUids = (Vector)hashIn.get("ACCOUNT_TYPE_UID");
			Vector _firstNames = (Vector)hashIn.get("FIRST_NAME");
			Vector _lastNames = (Vector)hashIn.get("LAST_NAME");
			Vector _middleInitials = (Vector)hashIn.get("MIDDLE_INITIAL");
			Vector _descriptions = (Vector)hashIn.get("DESCRIPTION");
			Vector _accountStartDates = (Vector)hashIn.get("ACCOUNT_START_DATE");
			Vector _currentMonthendDates = (Vector)hashIn.get("CURRENT_MONTHEND_DATE");
			Vector _types = (Vector)hashIn.get("TYPE");
			for(int i=0; i < count; i++)
			{
				// Each row gets its own fresh column objects, so values set for one row never leak
				// into another.
				Entity tab= new Entity();
					tab._uid.setColumnValue(_uids.elementAt(i));
					tab._txId.setColumnValue(_txIds.elementAt(i));
					tab._loginId.setColumnValue(_loginIds.elementAt(i));
					tab._password.setColumnValue(_passwords.elementAt(i));
					tab._encryptedPassword.setColumnValue(_encryptedPasswords.elementAt(i));
					tab._passwordReset.setColumnValue(_passwordResets.elementAt(i));
					tab._displayName.setColumnValue(_displayNames.elementAt(i));
					tab._passwordRetrivalQuestionId.setColumnValue(_passwordRetrivalQuestionIds.elementAt(i));
					tab._passwordRetrivalAnswer.setColumnValue(_passwordRetrivalAnswers.elementAt(i));
					tab._accountTypeUid.setColumnValue(_accountTypeUids.elementAt(i));
					tab._firstName.setColumnValue(_firstNames.elementAt(i));
					tab._lastName.setColumnValue(_lastNames.elementAt(i));
					tab._middleInitial.setColumnValue(_middleInitials.elementAt(i));
					tab._description.setColumnValue(_descriptions.elementAt(i));
					tab._accountStartDate.setColumnValue(_accountStartDates.elementAt(i));
					tab._currentMonthendDate.setColumnValue(_currentMonthendDates.elementAt(i));
					tab._type.setColumnValue(_types.elementAt(i));
				

				retVect.addElement(tab);
			}
			return retVect;
		}
		
		
	}
}
