/*
 * Converts one row of a six-column THEME table between a value Bean, a database Entity and XML.
 * The parallel static arrays line up by index with each other and with the column order of
 * Entity.getDTCs, so the Bean can copy fields through reflection maps keyed by column name. Every
 * Bean setter records its own name in modifiedFields. getEntity turns that record into per-column
 * modified flags, and updateModified uses it to copy only changed fields. The constructors that
 * load from a map, XML, file or entity clear that record afterwards, so a freshly loaded bean
 * reports itself unmodified.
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

public class Theme {
	static final String theClass = "THEME";

	/**
	 * Column names. Position i here must match position i in MS_TYPES, MS_GETTERS and MS_SETTERS
	 * and in Entity.getDTCs, because Bean(Entity) and getEntity pair columns with fields purely by
	 * index.
	 */
	final static String MS_FIELDS[] = {
	"UID", 
	"TX_ID", 
	"NAME", 
	"DESCRIPTION", 
	"URL", 
	"PREVIEW_URL" 
	};

	/**
	 * Java type of each column, in the same order as MS_FIELDS.
	 */
	final static String MS_TYPES[] = {
	"java.lang.Integer", 
	"java.lang.String", 
	"java.lang.String", 
	"java.lang.String", 
	"java.lang.String", 
	"java.lang.String" 
	};

	final static String MS_GETTERS[] = {
	"getUid", 
	"getTxId", 
	"getName", 
	"getDescription", 
	"getUrl", 
	"getPreviewUrl" 
	};
	/**
	 * The setter map in Bean's static block is built by explicit calls, not from this array, so a
	 * renamed or added setter must be changed in both places.
	 */
	final static String MS_SETTERS[] = {
	"setUid", 
	"setTxId", 
	"setName", 
	"setDescription", 
	"setUrl", 
	"setPreviewUrl" 
	};

	/**
	 * Shared by the DatabaseTable that every Entity instance creates.
	 */
	final static Database database = new Database("MySQL");

	/**
	 * Filled lazily through loadClass by the ternaries in Bean's static block and init(XMLData),
	 * then reused.
	 */
	static Class integerClass;
	static Class stringClass;

	public static class Bean implements Serializable, 
	Updatable, Mapable, Xmlable{
		public final static String thisClass = "Theme.Bean";
		/**
		 * Column name to reflected Method, shared by all beans and filled once when the class is
		 * initialised.
		 */
		final static HashMap getters = new HashMap();
		final static HashMap setters = new HashMap();
		/**
		 * Holds setter method names such as "setName", not column names. getEntity maps a column
		 * to its setter name before checking this set.
		 */
		HashSet modifiedFields = new HashSet();
		
		Integer uid = null;
		String txId = null;
		String name = null;
		String description = null;
		String url = null;
		String previewUrl = null;
	
		static {
		try {
			// Getters are looked up with no parameters, so a loop over MS_GETTERS is enough for
			// them.
			Class thisClass = (new Theme.Bean ()).getClass();
			for (int i = 0; i < MS_FIELDS.length; i++ ) {
				getters.put (MS_FIELDS[i], thisClass.getMethod (MS_GETTERS [i]));
			}
			// getMethod needs the exact parameter class, so setters are registered one by one with
			// Integer or String. Any exception is caught below, which stops the remaining entries
			// from being added.
			setters.put("UID", thisClass.getMethod( "setUid", integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass ));
			setters.put("TX_ID", thisClass.getMethod( "setTxId", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
			setters.put("NAME", thisClass.getMethod( "setName", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
			setters.put("DESCRIPTION", thisClass.getMethod( "setDescription", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
			setters.put("URL", thisClass.getMethod( "setUrl", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
			setters.put("PREVIEW_URL", thisClass.getMethod( "setPreviewUrl", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
		}
		catch (Exception e ) {
			Logger.error(thisClass, "Theme.Bean", Utilities.stringifyStackTrace (e));
		}
		}

		public Bean () {
			uid = null;
			txId = null;
			name = null;
			description = null;
			url = null;
			previewUrl = null;
		}

		/**
		 * Fields are assigned directly rather than through the setters, so the new bean has no
		 * modified fields. The last argument is ignored.
		 */
		public Bean ( Integer _uid, String _txId, String _name, String _description, String _url, String _previewUrl, Object dummy ) {
			this.uid = _uid;
			this.txId = _txId;
			this.name = _name;
			this.description = _description;
			this.url = _url;
			this.previewUrl = _previewUrl;
		}

		/**
		 * Builds an empty template: a "theme" element whose uid attribute holds the type name,
		 * plus empty CDATA children for name, description, url and preview_url. TX_ID has no XML
		 * form here, in toXmlData or in init(XMLData).
		 */
		public static XMLData getXMLDataFormat() {
			XMLData retData = new XMLData ("theme","");
			XMLData curr_xmlData = null;
				curr_xmlData = retData;
				if (curr_xmlData != null) {
					curr_xmlData.setAttribute("uid", "java.lang.Integer");
				}
				curr_xmlData = retData;
				if(curr_xmlData != null ) {
					curr_xmlData.add ("name", XMLData.getCData(""));
				}
				curr_xmlData = retData;
				if(curr_xmlData != null ) {
					curr_xmlData.add ("description", XMLData.getCData(""));
				}
				curr_xmlData = retData;
				if(curr_xmlData != null ) {
					curr_xmlData.add ("url", XMLData.getCData(""));
				}
				curr_xmlData = retData;
				if(curr_xmlData != null ) {
					curr_xmlData.add ("preview_url", XMLData.getCData(""));
				}
			return retData;
		}

		public Bean (Map _valueHash) {
			init (_valueHash);
			// init goes through the setters, which mark every loaded field, so the marks are
			// cleared to leave the bean unmodified.
			modifiedFields.clear();
		}

		/**
		 * Missing or null keys leave a field untouched. A value whose class equals the getter's
		 * return type is set as is. A String is first converted with Converter.fromString. Any
		 * other type is skipped silently. For example, {"UID":"42"} converts "42" to the Integer
		 * type and calls setUid. An exception on one field is logged and the loop moves on, so a
		 * partial map is allowed.
		 */
		public void init (Map _valueHash) {
			String thisMethod = "init";
			for (int i = 0; i < MS_FIELDS.length; i++ ) {
				try{
					Method getter = (Method) getters.get (MS_FIELDS [i]);
					Class paramClass = getter.getReturnType ();
					Object obj = _valueHash.get ( MS_FIELDS[i] );
					if ( obj != null ) {
						if ( paramClass.equals (obj.getClass()) ) {
							((Method)setters.get (MS_FIELDS[i])).invoke ( this, new Object [] {obj});
						}
						else if ( "".getClass().equals (obj.getClass())) {
							((Method)setters.get (MS_FIELDS[i])).invoke ( this, new Object [] {Converter.fromString ((String)obj, paramClass)});
						}
					}
				}
				catch ( Exception e) {
					Logger.error(thisClass, "init",  Utilities.stringifyStackTrace (e));
				}
			}
		}

		public Bean (XMLData xmlData) throws Exception {
			init (xmlData);
			modifiedFields.clear();
		}

		/**
		 * UID is read from the root's uid attribute and the other fields from the first child of
		 * each name. An absent attribute or child, or a null argument, leaves that field
		 * unchanged. Conversion errors propagate to the caller instead of being logged.
		 */
		public void init (XMLData xmlData) throws Exception {
			XMLData curXmlData = null;
				curXmlData = xmlData;
				if (curXmlData != null && curXmlData.getAttribute("uid") != null) {
					setUid ((Integer)Converter.fromString ((String)curXmlData.getAttribute("uid").getValue(), integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass ));
				}
				curXmlData = xmlData;
				if(curXmlData != null && curXmlData.getFirstXMLChild ("name") != null ) {
					setName ((String)Converter.fromString (curXmlData.getFirstXMLChild ("name").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
				}
				curXmlData = xmlData;
				if(curXmlData != null && curXmlData.getFirstXMLChild ("description") != null ) {
					setDescription ((String)Converter.fromString (curXmlData.getFirstXMLChild ("description").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
				}
				curXmlData = xmlData;
				if(curXmlData != null && curXmlData.getFirstXMLChild ("url") != null ) {
					setUrl ((String)Converter.fromString (curXmlData.getFirstXMLChild ("url").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
				}
				curXmlData = xmlData;
				if(curXmlData != null && curXmlData.getFirstXMLChild ("preview_url") != null ) {
					setPreviewUrl ((String)Converter.fromString (curXmlData.getFirstXMLChild ("preview_url").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass ));
				}
		}

		public Bean (java.io.File xmlFile) throws Exception {
			// The file is parsed into XMLData and then loaded exactly like the XMLData
			// constructor, including clearing the modified marks.
			this (new XMLGenerator (xmlFile).getXMLData ());
		}

		/**
		 * Column i of the entity feeds field MS_FIELDS[i], with the same exact-type-or-String
		 * conversion rules as init(Map). Errors on a field are logged per column.
		 */
		public Bean (Entity entity) {
			Vector dtcs = entity.getDTCs();
			for (int i = 0; i < MS_FIELDS.length; i++ ) {
				DatabaseTableColumn dtc = (DatabaseTableColumn) dtcs.get (i);
				try{
					Method getter = (Method) getters.get (MS_FIELDS [i]);
					Class paramClass = getter.getReturnType ();
					Object obj = dtc.getValue();
					if ( obj != null ) {
						if ( paramClass.equals (obj.getClass()) ) {
							((Method)setters.get (MS_FIELDS[i])).invoke ( this, new Object [] {obj});
						}
						else if ( "".getClass().equals (obj.getClass())) {
							((Method)setters.get (MS_FIELDS[i])).invoke ( this, new Object [] {Converter.fromString ((String)obj, paramClass)});
						}
					}
				}
				catch ( Exception e) {
					Logger.error(thisClass, Theme.Bean.thisClass,  Utilities.stringifyStackTrace (e));
				}
			}
			// Clears the marks that the reflective setter calls just added.
			modifiedFields.clear();
		}

		/**
		 * Only non-null fields are copied, because getValueHash omits nulls. Each copied column is
		 * flagged modified exactly when its setter name is in modifiedFields. For example, on a
		 * bean loaded from the database and then given setName("x"), NAME is flagged and the other
		 * filled columns are not. Columns for null fields keep the Entity's defaults.
		 */
		AbstractEntity getEntity() {
			Entity retObj = new Entity ();
			Vector dtcs = retObj.getDTCs();
			Map values = getValueHash ();
			for (int i = 0; i < MS_FIELDS.length; i++ ) {
				if(values.containsKey (MS_FIELDS[i])) {
					DatabaseTableColumn dtc = (DatabaseTableColumn) dtcs.get (i);
					dtc.setColumnValue (values.get (MS_FIELDS[i]));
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

		/**
		 * True after any setter call since construction or the last load, even if the value did
		 * not change.
		 */
		public boolean isModified() {
			return ( modifiedFields.size() > 0 );
		}

		/**
		 * Expects a setter name such as "setUrl", not a column name.
		 */
		public boolean isModified(String setter) {
			return ( modifiedFields.contains (setter) );
		}

		public Map getValueHash(){
			String thisMethod = "getValueHash";
			HashMap retObj = new HashMap ();
			for (int i = 0; i < MS_FIELDS.length; i++ ) {
				try{
					// Casting an empty Class array to Object[] makes this a zero-argument
					// invocation. Fields whose getter returns null are left out of the map.
					Object value = ((Method)getters.get (MS_FIELDS[i])).invoke ( this, (Object [])(new Class [] {}));
					if ( value != null ) {
						retObj.put (MS_FIELDS[i], value);
					}
				}
				catch ( Exception e) {
					Logger.error(thisClass, thisMethod,  Utilities.stringifyStackTrace (e));
				}
			}
			return retObj;
		}

		/**
		 * Mirrors getXMLDataFormat: uid becomes an attribute and the other fields become CDATA
		 * children. Null fields are omitted, and txId is never written.
		 */
		public XMLData toXmlData () {
			XMLData retData = new XMLData ("theme","");
			XMLData curXmlData = null;
				curXmlData = retData;
				if (curXmlData != null) {
					if (getUid() != null) {
						String getterValue = getUid().toString();
						curXmlData.setAttribute("uid", getterValue);
					}
				}
				curXmlData = retData;
				if(curXmlData != null ) {
					if (getName() != null) {
						String getterValue = getName().toString();
						curXmlData.add ("name", XMLData.getCData(getterValue));
					}
				}
				curXmlData = retData;
				if(curXmlData != null ) {
					if (getDescription() != null) {
						String getterValue = getDescription().toString();
						curXmlData.add ("description", XMLData.getCData(getterValue));
					}
				}
				curXmlData = retData;
				if(curXmlData != null ) {
					if (getUrl() != null) {
						String getterValue = getUrl().toString();
						curXmlData.add ("url", XMLData.getCData(getterValue));
					}
				}
				curXmlData = retData;
				if(curXmlData != null ) {
					if (getPreviewUrl() != null) {
						String getterValue = getPreviewUrl().toString();
						curXmlData.add ("preview_url", XMLData.getCData(getterValue));
					}
				}
			return retData;
		}

		public String toString() {
			// Prints only non-null fields, keyed by column name.
			return (getValueHash()).toString();
		}

		public Integer getUid() {
			return this.uid;
		}
		public String getTxId() {
			return this.txId;
		}
		public String getName() {
			return this.name;
		}
		public String getDescription() {
			return this.description;
		}
		public String getUrl() {
			return this.url;
		}
		public String getPreviewUrl() {
			return this.previewUrl;
		}

		/**
		 * Each setter marks itself even when the value is null or unchanged.
		 */
		public void setUid(Integer _uid) {
			this.uid = _uid;
			modifiedFields.add("setUid");
		}
		public void setTxId(String _txId) {
			this.txId = _txId;
			modifiedFields.add("setTxId");
		}
		public void setName(String _name) {
			this.name = _name;
			modifiedFields.add("setName");
		}
		public void setDescription(String _description) {
			this.description = _description;
			modifiedFields.add("setDescription");
		}
		public void setUrl(String _url) {
			this.url = _url;
			modifiedFields.add("setUrl");
		}
		public void setPreviewUrl(String _previewUrl) {
			this.previewUrl = _previewUrl;
			modifiedFields.add("setPreviewUrl");
		}

		/**
		 * The key is uid, which Entity declares as the primary-key column.
		 */
		public Integer getKey() {
			return this.uid;
		}
	  
		public void setKey(Integer _uid) {
			setUid(_uid);
		}
	  
		/**
		 * Copies all six fields, including nulls, so afterwards all six are marked modified. A
		 * non-Theme.Bean argument causes a ClassCastException.
		 */
		public void update( Updatable _obj) {
			Theme.Bean _bean = (Theme.Bean)_obj;
			setUid(_bean.getUid());
			setTxId(_bean.getTxId());
			setName(_bean.getName());
			setDescription(_bean.getDescription());
			setUrl(_bean.getUrl());
			setPreviewUrl(_bean.getPreviewUrl());
		}
	  
		/**
		 * Copies only the fields the other bean changed through its setters since it was loaded,
		 * including fields it set to null.
		 */
		public void updateModified( Updatable _obj) {
			Theme.Bean _bean = (Theme.Bean)_obj;
			if (_bean.modifiedFields.contains("setUid")) 
			{
				setUid(_bean.getUid());
			}
			if (_bean.modifiedFields.contains("setTxId")) 
			{
				setTxId(_bean.getTxId());
			}
			if (_bean.modifiedFields.contains("setName")) 
			{
				setName(_bean.getName());
			}
			if (_bean.modifiedFields.contains("setDescription")) 
			{
				setDescription(_bean.getDescription());
			}
			if (_bean.modifiedFields.contains("setUrl")) 
			{
				setUrl(_bean.getUrl());
			}
			if (_bean.modifiedFields.contains("setPreviewUrl")) 
			{
				setPreviewUrl(_bean.getPreviewUrl());
			}
		}
	  
		/**
		 * Copies only non-null values, so this path cannot clear a field.
		 */
		public void updateExisting( Updatable _obj) {
			Theme.Bean _bean = (Theme.Bean)_obj;
			if (_bean.getUid() != null) 
			{
				setUid(_bean.getUid());
			}
			if (_bean.getTxId() != null) 
			{
				setTxId(_bean.getTxId());
			}
			if (_bean.getName() != null) 
			{
				setName(_bean.getName());
			}
			if (_bean.getDescription() != null) 
			{
				setDescription(_bean.getDescription());
			}
			if (_bean.getUrl() != null) 
			{
				setUrl(_bean.getUrl());
			}
			if (_bean.getPreviewUrl() != null) 
			{
				setPreviewUrl(_bean.getPreviewUrl());
			}
		}
	  
		/**
		 * Compares the six field values only. The modified marks play no part, so a loaded bean
		 * and an edited copy with the same values are equal.
		 */
		public boolean equals( Object aThat ) {
			if ( this == aThat ) return true;
			if ( !(aThat instanceof Theme.Bean) ) return false;
			Theme.Bean that = (Theme.Bean)aThat;
			return
			EqualsUtil.areEqual(this.uid, that.uid) &&
			EqualsUtil.areEqual(this.txId, that.txId) &&
			EqualsUtil.areEqual(this.name, that.name) &&
			EqualsUtil.areEqual(this.description, that.description) &&
			EqualsUtil.areEqual(this.url, that.url) &&
			EqualsUtil.areEqual(this.previewUrl, that.previewUrl);
		}
	  
		/**
		 * Hashes the same six fields that equals compares, keeping the two consistent.
		 */
		public int hashCode( ) {
			int result = 23;
			result = HashCodeUtil.hash( result, this.uid );
			result = HashCodeUtil.hash( result, this.txId );
			result = HashCodeUtil.hash( result, this.name );
			result = HashCodeUtil.hash( result, this.description );
			result = HashCodeUtil.hash( result, this.url );
			result = HashCodeUtil.hash( result, this.previewUrl );
			return result;
		}
	} // End of Bean Class

	/**
	 * Turns the checked ClassNotFoundException into an error, so callers in static initialisers
	 * and the ternaries need no try block.
	 */
	static Class loadClass( String className ) {
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
	
	/**
	 * Wraps a bean with a display label that defaults to "THEME", plus a marker and an arbitrary
	 * attached object. equals and hashCode depend only on the bean, so two wrappers with different
	 * labels or markers are equal.
	 */
	public static class DisplayableObject {
		Theme.Bean bean;
		String displayableName = Theme.theClass;
		String indexMarker;
		Object innerObject;
	  
		public DisplayableObject(Theme.Bean bean) {
			this.bean = bean;
		}
	  
		public Theme.Bean getBean() {
			return this.bean;
		}
	  
		public void setDisplayableName(String name) {
			this.displayableName = name;
		}
	  
		public String toString() {
			return this.displayableName;
		}
	  
		public void setMarker(String mark) {
			this.indexMarker = mark;
		}
	  
		public String getMarker() {
			return this.indexMarker;
		}
	  
		public Object getInnerObject() {
			return this.innerObject;
		}
	  
		public void setInnerObject(Object innerObject) {
			this.innerObject = innerObject;
		}
	  
		public boolean equals( Object aThat ) {
			if ( this == aThat ) return true;
			if ( !(aThat instanceof Theme.DisplayableObject) ) return false;
			Theme.DisplayableObject that = (Theme.DisplayableObject)aThat;
			return
			EqualsUtil.areEqual(this.bean, that.bean);
		}
	  
		public int hashCode( ) {
			int result = 23;
			result = HashCodeUtil.hash( result, this.bean );
			return result;
		}
	} // End DisplayableObject
	  
	/**
	 * Holds one DatabaseTableColumn per THEME column and registers all six, in MS_FIELDS order, on
	 * a table bound to the shared database.
	 */
	public static class Entity extends AbstractEntity {
		DatabaseTableColumn _uid = null;
		DatabaseTableColumn _txId = null;
		DatabaseTableColumn _name = null;
		DatabaseTableColumn _description = null;
		DatabaseTableColumn _url = null;
		DatabaseTableColumn _previewUrl = null;

		public Entity () {
			_uid = new DatabaseTableColumn ("UID", 1, null);
			_uid.setPrimaryKey (true);
			_uid.setAutoGenerated (false);
			_uid.setQuotedString (false);
			_txId = new DatabaseTableColumn ("TX_ID", 0, null);
			_txId.setPrimaryKey (false);
			_txId.setAutoGenerated (false);
			_txId.setQuotedString (true);
			_name = new DatabaseTableColumn ("NAME", 0, null);
			_name.setPrimaryKey (false);
			_name.setAutoGenerated (false);
			_name.setQuotedString (true);
			_description = new DatabaseTableColumn ("DESCRIPTION", 0, null);
			_description.setPrimaryKey (false);
			_description.setAutoGenerated (false);
			_description.setQuotedString (true);
			_url = new DatabaseTableColumn ("URL", 0, null);
			_url.setPrimaryKey (false);
			_url.setAutoGenerated (false);
			_url.setQuotedString (true);
			_previewUrl = new DatabaseTableColumn ("PREVIEW_URL", 0, null);
			_previewUrl.setPrimaryKey (false);
			_previewUrl.setAutoGenerated (false);
			_previewUrl.setQuotedString (true);

			// Columns are added in the same order that getDTCs returns them.
			this.entityTable = new DatabaseTable ("THEME", 6, database);
			this.entityTable.setClass (this.getClass ());
			this.entityTable.addColumn (_uid);
			this.entityTable.addColumn (_txId);
			this.entityTable.addColumn (_name);
			this.entityTable.addColumn (_description);
			this.entityTable.addColumn (_url);
			this.entityTable.addColumn (_previewUrl);
		}

		/**
		 * Returns a new Vector on each call, but it holds this entity's own column objects, so
		 * values set through it change the entity. Its order is the index contract used by
		 * Bean(Entity) and getEntity.
		 */
		public Vector getDTCs () {
			Vector retVect = new Vector ();
			retVect.add (_uid);
			retVect.add (_txId);
			retVect.add (_name);
			retVect.add (_description);
			retVect.add (_url);
			retVect.add (_previewUrl);
			return retVect;
		}

		/**
		 * hashIn maps each column name to a Vector of row values. The row count comes from the UID
		 * vector, so every other vector must have at least that many elements or elementAt throws.
		 * For example, three UIDs produce three new entities, with row i taking element i from
		 * each vector.
		 */
		public Vector getObjects (HashMap hashIn) {
			int count = 0;
			Vector retVect = new Vector ();
			Vector _uids = (Vector) hashIn.get ("UID");
			count = _uids.size ();
			Vector _txIds = (Vector) hashIn.get ("TX_ID");
			Vector _names = (Vector) hashIn.get ("NAME");
			Vector _descriptions = (Vector) hashIn.get ("DESCRIPTION");
			Vector _urls = (Vector) hashIn.get ("URL");
			Vector _previewUrls = (Vector) hashIn.get ("PREVIEW_URL");
			for (int i =0; i < count; i++) {
				Theme.Entity tab = new Theme.Entity ();
				tab._uid.setColumnValue (_uids.elementAt (i));
				tab._txId.setColumnValue (_txIds.elementAt (i));
				tab._name.setColumnValue (_names.elementAt (i));
				tab._description.setColumnValue (_descriptions.elementAt (i));
				tab._url.setColumnValue (_urls.elementAt (i));
				tab._previewUrl.setColumnValue (_previewUrls.elementAt (i));
				retVect.addElement (tab);
			}
			return retVect;
		}
	} // End Entity
	
}
