/*
 * Maps one MACHINE table row between three forms: a column-based Entity for the database layer, a
 * Bean value object that tracks which setters were called, and XML. Four parallel static arrays
 * give, at each index, the column name, Java type, getter and setter for the same column. Entity
 * builds its columns in that same order, so Bean(Entity) and getEntity can pair columns with
 * fields by position. Bean copies values in and out by reflection, through getter and setter maps
 * built once in its static block, and converts strings with Converter. DisplayableObject wraps a
 * Bean for display and compares by that Bean alone.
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

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

public class Machine {
	/**
	 * Table name; DisplayableObject also uses it as the display name until one is set.
	 */
	static final String theClass	= "MACHINE";
	/**
	 * Column names. Index i here lines up with index i in MS_TYPES, MS_GETTERS and MS_SETTERS, and
	 * with the column order in Entity, so a column must be added, removed or moved in all of them
	 * together.
	 */
	static final String[] MS_FIELDS	=	{
		"UID",
		"TX_ID",
		"MACHINE_ID",
		"REGISTRATION_TIMESTAMP",
		"ETHERNET_ADDR_1",
		"ETHERNET_ADDR_2",
		"ETHERNET_ADDR_3",
		"OPERATING_SYSTEM",
		"VERSION",
		"NAME",
		"LAST_SCRIPT_ID",
		"IP_ADDRESS",
		"FIRST_USER_UID"
	};
	
	/**
	 * Java type held by each column, in MS_FIELDS order; these match the return types of the
	 * getters that init and Bean(Entity) use as conversion targets.
	 */
	static final String[] MS_TYPES = {
		"java.lang.Integer",
		"java.lang.String",
		"java.lang.String",
		"java.sql.Timestamp",
		"java.lang.String",
		"java.lang.String",
		"java.lang.String",
		"java.lang.String",
		"java.lang.String",
		"java.lang.String",
		"java.lang.String",
		"java.lang.String",
		"java.lang.Integer"
	};

	/**
	 * Getter names, resolved by reflection in Bean's static block and keyed there by the column
	 * name at the same index.
	 */
	static final String[] MS_GETTERS = {
		"getUid",
		"getTxId",
		"getMachineId",
		"getRegistrationTimestamp",
		"getEthernetAddr1",
		"getEthernetAddr2",
		"getEthernetAddr3",
		"getOperatingSystem",
		"getVersion",
		"getName",
		"getLastScriptId",
		"getIpAddress",
		"getFirstUserUid"
	};

	/**
	 * Setter names in MS_FIELDS order; each Bean setter records its own name in modifiedFields, so
	 * isModified(String) and getEntity compare against these strings.
	 */
	static final String[] MS_SETTERS = {
		"setUid",
		"setTxId",
		"setMachineId",
		"setRegistrationTimestamp",
		"setEthernetAddr1",
		"setEthernetAddr2",
		"setEthernetAddr3",
		"setOperatingSystem",
		"setVersion",
		"setName",
		"setLastScriptId",
		"setIpAddress",
		"setFirstUserUid"
	};

	/**
	 * A single Database instance shared by the table of every Entity built in this class.
	 */
	static final Database database		= new Database("MySQL");
	/**
	 * Class objects cached lazily by the ternaries in Bean (x == null ? x = classForName(...) :
	 * x), so after the first lookup the cached value is reused.
	 */
	static Class integerClass;
	static Class stringClass;
	static Class timestampClass;
	/**
	 * Resolves a class by name and rethrows the checked ClassNotFoundException as an unchecked
	 * NoClassDefFoundError, which lets the call sit inside expressions and the static block
	 * without a throws clause.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Wraps a Bean for display: toString returns the display name, while the marker and inner
	 * object are slots the caller fills and reads back unchanged.
	 */
	public static class DisplayableObject {
		Bean			bean;
		String			displayableName	=	theClass;
		String			indexMarker;
		Object			innerObject;

		public DisplayableObject(Bean bean) {
			this.bean	=	bean;
		}
		public Bean getBean() {
			return bean;
		}
		public void setDisplayableName(String name) {
			this.displayableName	=	name;
		}
		public String toString() {
			return displayableName;
		}
		public void setMarker(String mark) {
			this.indexMarker	=	mark;
		}
		public String getMarker() {
			return this.indexMarker;
		}
		public Object getInnerObject() {
			return this.innerObject;
		}
		public void setInnerObject(Object innerObject) {
			this.innerObject	=	innerObject;
		}
		/**
		 * Equality uses only the wrapped Bean, so two wrappers with different names, markers or
		 * inner objects are equal when their Beans are equal; hashCode follows the same rule to
		 * stay consistent for hash collections.
		 */
		public boolean equals(Object aThat) {
			if(this == aThat) return true;
			if(!(aThat instanceof DisplayableObject)) return false;
			DisplayableObject that = (DisplayableObject)aThat;
			return EqualsUtil.areEqual(this.bean, that.bean);
		}

		public int hashCode() {
			// Seed 23 folded with the Bean's hash, the only state equals looks at.
			int result = 23;
			result = HashCodeUtil.hash(result, bean);
			return result;
		}
	}

	/**
	 * Database-layer form of one row: one DatabaseTableColumn per column, all registered on the
	 * inherited entityTable.
	 */
	public static class Entity extends AbstractEntity {
		DatabaseTableColumn	_uid	=	null;
		DatabaseTableColumn	_txId	=	null;
		DatabaseTableColumn	_machineId	=	null;
		DatabaseTableColumn	_registrationTimestamp	=	null;
		DatabaseTableColumn	_ethernetAddr1	=	null;
		DatabaseTableColumn	_ethernetAddr2	=	null;
		DatabaseTableColumn	_ethernetAddr3	=	null;
		DatabaseTableColumn	_operatingSystem	=	null;
		DatabaseTableColumn	_version	=	null;
		DatabaseTableColumn	_name	=	null;
		DatabaseTableColumn	_lastScriptId	=	null;
		DatabaseTableColumn	_ipAddress	=	null;
		DatabaseTableColumn	_firstUserUid	=	null;

	/**
	 * Builds every column with a null value. UID and FIRST_USER_UID are numeric and unquoted,
	 * REGISTRATION_TIMESTAMP is a date and unquoted, and the other ten are quoted strings.
	 */
	public Entity() {
		_uid	=	new DatabaseTableColumn("UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
		_uid.setPrimaryKey(true);
		_uid.setAutoGenerated(false);
		_uid.setQuotedString(false);

		_txId	=	new DatabaseTableColumn("TX_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_txId.setPrimaryKey(false);
		_txId.setAutoGenerated(false);
		_txId.setQuotedString(true);

		_machineId	=	new DatabaseTableColumn("MACHINE_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_machineId.setPrimaryKey(false);
		_machineId.setAutoGenerated(false);
		_machineId.setQuotedString(true);

		_registrationTimestamp	=	new DatabaseTableColumn("REGISTRATION_TIMESTAMP", DatabaseTableColumn.COLUMN_TYPE_DATE, null);
		_registrationTimestamp.setPrimaryKey(false);
		_registrationTimestamp.setAutoGenerated(false);
		_registrationTimestamp.setQuotedString(false);

		_ethernetAddr1	=	new DatabaseTableColumn("ETHERNET_ADDR_1", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_ethernetAddr1.setPrimaryKey(false);
		_ethernetAddr1.setAutoGenerated(false);
		_ethernetAddr1.setQuotedString(true);

		_ethernetAddr2	=	new DatabaseTableColumn("ETHERNET_ADDR_2", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_ethernetAddr2.setPrimaryKey(false);
		_ethernetAddr2.setAutoGenerated(false);
		_ethernetAddr2.setQuotedString(true);

		_ethernetAddr3	=	new DatabaseTableColumn("ETHERNET_ADDR_3", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_ethernetAddr3.setPrimaryKey(false);
		_ethernetAddr3.setAutoGenerated(false);
		_ethernetAddr3.setQuotedString(true);

		_operatingSystem	=	new DatabaseTableColumn("OPERATING_SYSTEM", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_operatingSystem.setPrimaryKey(false);
		_operatingSystem.setAutoGenerated(false);
		_operatingSystem.setQuotedString(true);

		_version	=	new DatabaseTableColumn("VERSION", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_version.setPrimaryKey(false);
		_version.setAutoGenerated(false);
		_version.setQuotedString(true);

		_name	=	new DatabaseTableColumn("NAME", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_name.setPrimaryKey(false);
		_name.setAutoGenerated(false);
		_name.setQuotedString(true);

		_lastScriptId	=	new DatabaseTableColumn("LAST_SCRIPT_ID", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_lastScriptId.setPrimaryKey(false);
		_lastScriptId.setAutoGenerated(false);
		_lastScriptId.setQuotedString(true);

		_ipAddress	=	new DatabaseTableColumn("IP_ADDRESS", DatabaseTableColumn.COLUMN_TYPE_STR, null);
		_ipAddress.setPrimaryKey(false);
		_ipAddress.setAutoGenerated(false);
		_ipAddress.setQuotedString(true);

		_firstUserUid	=	new DatabaseTableColumn("FIRST_USER_UID", DatabaseTableColumn.COLUMN_TYPE_NUM, null);
		_firstUserUid.setPrimaryKey(false);
		_firstUserUid.setAutoGenerated(false);
		_firstUserUid.setQuotedString(false);

		// 13 is the column count, and the addColumn calls below follow the MS_FIELDS order.
		entityTable	=	new DatabaseTable(theClass, 13, database);
		entityTable.setClass(this.getClass());
		entityTable.addColumn(_uid);
		entityTable.addColumn(_txId);
		entityTable.addColumn(_machineId);
		entityTable.addColumn(_registrationTimestamp);
		entityTable.addColumn(_ethernetAddr1);
		entityTable.addColumn(_ethernetAddr2);
		entityTable.addColumn(_ethernetAddr3);
		entityTable.addColumn(_operatingSystem);
		entityTable.addColumn(_version);
		entityTable.addColumn(_name);
		entityTable.addColumn(_lastScriptId);
		entityTable.addColumn(_ipAddress);
		entityTable.addColumn(_firstUserUid);
	}

	/**
	 * Returns the columns in MS_FIELDS order; Bean(Entity) and getEntity rely on element i being
	 * column MS_FIELDS[i]. The Vector is new on each call but holds this entity's own column
	 * objects, so setting a value through it changes the entity.
	 */
	public Vector getDTCs() {
		Vector retVect = new Vector();
		retVect.add(_uid);
		retVect.add(_txId);
		retVect.add(_machineId);
		retVect.add(_registrationTimestamp);
		retVect.add(_ethernetAddr1);
		retVect.add(_ethernetAddr2);
		retVect.add(_ethernetAddr3);
		retVect.add(_operatingSystem);
		retVect.add(_version);
		retVect.add(_name);
		retVect.add(_lastScriptId);
		retVect.add(_ipAddress);
		retVect.add(_firstUserUid);
		return retVect;
	}

	/**
	 * Turns a column-oriented result into entities: hashIn maps each column name to a Vector of
	 * values, and row i is built from element i of every Vector. For example, with UID -> [5, 7]
	 * and NAME -> ["a", "b"] plus the other columns, two entities result, and the second holds UID
	 * 7 and NAME "b".
	 */
	public Vector getObjects(HashMap hashIn) {
			int count	=	0;
			Vector retVect = new Vector();
			Vector _uids	=	(Vector)hashIn.get("UID");
			// The UID Vector alone sets the row count. Every other column must be present as a
			// Vector with at least that many elements, or a cast, null or index exception escapes;
			// an empty UID Vector yields an empty result.
			count	=	_uids.size();
			Vector _txIds	=	(Vector)hashIn.get("TX_ID");
			Vector _machineIds	=	(Vector)hashIn.get("MACHINE_ID");
			Vector _registrationTimestamps	=	(Vector)hashIn.get("REGISTRATION_TIMESTAMP");
			Vector _ethernetAddr1s	=	(Vector)hashIn.get("ETHERNET_ADDR_1");
			Vector _ethernetAddr2s	=	(Vector)hashIn.get("ETHERNET_ADDR_2");
			Vector _ethernetAddr3s	=	(Vector)hashIn.get("ETHERNET_ADDR_3");
			Vector _operatingSystems	=	(Vector)hashIn.get("OPERATING_SYSTEM");
			Vector _versions	=	(Vector)hashIn.get("VERSION");
			Vector _names	=	(Vector)hashIn.get("NAME");
			Vector _lastScriptIds	=	(Vector)hashIn.get("LAST_SCRIPT_ID");
			Vector _ipAddresss	=	(Vector)hashIn.get("IP_ADDRESS");
			Vector _firstUserUids	=	(Vector)hashIn.get("FIRST_USER_UID");
			for (int i	=	0;i < count;i++) {
				// Each row gets a fresh Entity, so rows never share column objects.
				Entity tab	=	new Entity();
				tab._uid.setColumnValue(_uids.elementAt(i));
				tab._txId.setColumnValue(_txIds.elementAt(i));
				tab._machineId.setColumnValue(_machineIds.elementAt(i));
				tab._registrationTimestamp.setColumnValue(_registrationTimestamps.elementAt(i));
				tab._ethernetAddr1.setColumnValue(_ethernetAddr1s.elementAt(i));
				tab._ethernetAddr2.setColumnValue(_ethernetAddr2s.elementAt(i));
				tab._ethernetAddr3.setColumnValue(_ethernetAddr3s.elementAt(i));
				tab._operatingSystem.setColumnValue(_operatingSystems.elementAt(i));
				tab._version.setColumnValue(_versions.elementAt(i));
				tab._name.setColumnValue(_names.elementAt(i));
				tab._lastScriptId.setColumnValue(_lastScriptIds.elementAt(i));
				tab._ipAddress.setColumnValue(_ipAddresss.elementAt(i));
				tab._firstUserUid.setColumnValue(_firstUserUids.elementAt(i));
				retVect.addElement(tab);
			}
		return retVect;
	}
}

	/** Persistent "value object" (or struct) class for transfer of data. */
	public static class Bean implements java.io.Serializable, Updatable, Mapable, Xmlable {
		/**
		 * Class name string that the error logs in Bean use.
		 */
		public static final String	thisClass	= "Machine.Bean";
		/**
		 * Column name to getter Method, filled once by the static block and shared by every Bean.
		 */
		static final HashMap getters	=	new HashMap(); 
		/**
		 * Column name to setter Method; each entry is looked up with its exact parameter class,
		 * because getMethod matches on parameter types.
		 */
		static final HashMap setters	=	new HashMap(); 
		/**
		 * Names of the setters called on this bean since it was built or last cleared. Being a
		 * HashSet, it holds one entry per setter however often that setter runs.
		 */
		HashSet modifiedFields		=	new HashSet();
		//	Static initialization block: looks up getter and setter methods per column.
		static {
			// A failure here is logged rather than thrown, so the class still loads; the maps then
			// hold only the entries put before the failure.
			try {
				// Inside this try block the local thisClass, a Class, shadows the String field of
				// the same name.
				Class thisClass = new Bean().getClass();
				// Pairs each column name with its getter by shared index in the parallel arrays.
				for (int i = 0;i < MS_FIELDS.length;i++) {
					getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i], new Class[0]));
				}
				// Setters are listed one by one because each needs its parameter class; the
				// Integer, String and Timestamp classes come from the shared lazy cache.
				setters.put("UID",thisClass.getMethod("setUid", new Class[] {integerClass == null ? integerClass
 = classForName("java.lang.Integer") : integerClass}));
				setters.put("TX_ID",thisClass.getMethod("setTxId", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("MACHINE_ID",thisClass.getMethod("setMachineId", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("REGISTRATION_TIMESTAMP",thisClass.getMethod("setRegistrationTimestamp", new Class[] {timestampClass == null ? timestampClass
 = classForName("java.sql.Timestamp") : timestampClass}));
				setters.put("ETHERNET_ADDR_1",thisClass.getMethod("setEthernetAddr1", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("ETHERNET_ADDR_2",thisClass.getMethod("setEthernetAddr2", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("ETHERNET_ADDR_3",thisClass.getMethod("setEthernetAddr3", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("OPERATING_SYSTEM",thisClass.getMethod("setOperatingSystem", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("VERSION",thisClass.getMethod("setVersion", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("NAME",thisClass.getMethod("setName", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("LAST_SCRIPT_ID",thisClass.getMethod("setLastScriptId", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("IP_ADDRESS",thisClass.getMethod("setIpAddress", new Class[] {stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass}));
				setters.put("FIRST_USER_UID",thisClass.getMethod("setFirstUserUid", new Class[] {integerClass == null ? integerClass
 = classForName("java.lang.Integer") : integerClass}));
 			}
			catch (Exception e) {
				// The local Class variable is out of scope here, so both arguments are the String
				// field "Machine.Bean".
				Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
			}
		}
		//	Class fields.
		java.lang.Integer uid	=	null;
		java.lang.String txId	=	null;
		java.lang.String machineId	=	null;
		java.sql.Timestamp registrationTimestamp	=	null;
		java.lang.String ethernetAddr1	=	null;
		java.lang.String ethernetAddr2	=	null;
		java.lang.String ethernetAddr3	=	null;
		java.lang.String operatingSystem	=	null;
		java.lang.String version	=	null;
		java.lang.String name	=	null;
		java.lang.String lastScriptId	=	null;
		java.lang.String ipAddress	=	null;
		java.lang.Integer firstUserUid	=	null;

		//	Default constructor.
		public Bean () {
				uid	=	null;
				txId	=	null;
				machineId	=	null;
				registrationTimestamp	=	null;
				ethernetAddr1	=	null;
				ethernetAddr2	=	null;
				ethernetAddr3	=	null;
				operatingSystem	=	null;
				version	=	null;
				name	=	null;
				lastScriptId	=	null;
				ipAddress	=	null;
				firstUserUid	=	null;
		}
		//	All-field constructor.
		public Bean (
		java.lang.Integer _uid
		,java.lang.String _txId
		,java.lang.String _machineId
		,java.sql.Timestamp _registrationTimestamp
		,java.lang.String _ethernetAddr1
		,java.lang.String _ethernetAddr2
		,java.lang.String _ethernetAddr3
		,java.lang.String _operatingSystem
		,java.lang.String _version
		,java.lang.String _name
		,java.lang.String _lastScriptId
		,java.lang.String _ipAddress
		,java.lang.Integer _firstUserUid
		,Object dummy
		) {
				// Assigns fields directly rather than through the setters, so the new bean starts
				// with an empty modified set.
				this.uid	=	_uid;
				this.txId	=	_txId;
				this.machineId	=	_machineId;
				this.registrationTimestamp	=	_registrationTimestamp;
				this.ethernetAddr1	=	_ethernetAddr1;
				this.ethernetAddr2	=	_ethernetAddr2;
				this.ethernetAddr3	=	_ethernetAddr3;
				this.operatingSystem	=	_operatingSystem;
				this.version	=	_version;
				this.name	=	_name;
				this.lastScriptId	=	_lastScriptId;
				this.ipAddress	=	_ipAddress;
				this.firstUserUid	=	_firstUserUid;				
		}
		/**
		 * Returns an empty template of the XML shape toXmlData produces. uid, version and
		 * first_user_uid are attributes whose value here is their Java type name, and the other
		 * fields are child elements with empty CDATA. TX_ID has no place in this shape, and
		 * LAST_SCRIPT_ID and IP_ADDRESS appear as script_id and ipaddress.
		 */
		public static XMLData getXMLDataFormat(){
			XMLData retData	=	new XMLData("machine", "");
			XMLData curr_xmlData = null;
			// curr_xmlData is reset to the root before each field, so every attribute and child
			// lands directly on the root element.
			curr_xmlData	=	retData;
			curr_xmlData.setAttribute("uid", "java.lang.Integer");
			curr_xmlData	=	retData;
			curr_xmlData.add("machine_id", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("registration_timestamp", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("ethernet_addr_1", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("ethernet_addr_2", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("ethernet_addr_3", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("operating_system", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.setAttribute("version", "java.lang.String");
			curr_xmlData	=	retData;
			curr_xmlData.add("name", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("script_id", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.add("ipaddress", XMLData.getCData(""));
			curr_xmlData	=	retData;
			curr_xmlData.setAttribute("first_user_uid", "java.lang.Integer");
			return retData;
		}
		
		//	Constructor taking a Map.
		public Bean (Map _valueHash) {
			// Clearing after init makes a freshly loaded bean report isModified() false, even
			// though init went through the setters.
			init(_valueHash);
			modifiedFields.clear();
		}
		/**
		 * Loads fields from a map keyed by column name, with the getter's return type as the
		 * target type. A value of exactly that class is set as is, a String is first converted
		 * with Converter.fromString, and null or any other class leaves the field untouched. For
		 * example, "UID" -> "42" is converted for the Integer class, while "UID" -> a Long 42
		 * matches neither branch and is skipped.
		 */
		public void init(Map _valueHash) {
			final String thisMethod = "init";
			for (int i = 0;i < MS_FIELDS.length;i++) {
				// Errors are caught and logged per column, so one bad value does not stop the
				// remaining columns from loading.
				try {
					Method getter = (Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					Object obj = _valueHash.get(MS_FIELDS[i]);
					if (obj != null) {
						// Compares classes exactly rather than with instanceof, so a subclass of
						// the getter type is not passed through here.
						if (paramClass.equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] {obj});
						}
						else if ("".getClass().equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] {Converter.fromString((String)obj, paramClass)});
						}
					}
				}
				catch(Exception e) {
					Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
				}
			}
		}
		
		//	Constructor taking a XMLData.
		public Bean (XMLData xmlData) throws Exception {
			// As with the Map constructor, the modified set is cleared after loading; any
			// exception from init propagates out of this constructor.
			init(xmlData);
			modifiedFields.clear();
		}
		/**
		 * Sets each field only when its attribute or first child of the matching name exists on
		 * the root. Absent entries leave fields as they were, and a null xmlData sets nothing.
		 * Values go through Converter.fromString into the field's class. TX_ID is never read,
		 * matching toXmlData, which never writes it.
		 */
		public void init(XMLData xmlData) throws Exception {
			XMLData	curXmlData	=	null;
			curXmlData	=	xmlData;
			// uid, version and first_user_uid come from attributes, whose values are cast to
			// String before conversion.
			if (curXmlData != null && curXmlData.getAttribute("uid") != null)
				setUid ((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(), integerClass == null ? integerClass
 = classForName("java.lang.Integer") : integerClass));
			curXmlData	=	xmlData;
			// machine_id and the fields after it come from the text of child elements, except
			// version and first_user_uid.
			if (curXmlData != null && curXmlData.getFirstXMLChild("machine_id") != null)
				setMachineId ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("machine_id").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getFirstXMLChild("registration_timestamp") != null)
				setRegistrationTimestamp ((java.sql.Timestamp)Converter.fromString(curXmlData.getFirstXMLChild("registration_timestamp").getValue(), timestampClass == null ? timestampClass
 = classForName("java.sql.Timestamp") : timestampClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getFirstXMLChild("ethernet_addr_1") != null)
				setEthernetAddr1 ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("ethernet_addr_1").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getFirstXMLChild("ethernet_addr_2") != null)
				setEthernetAddr2 ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("ethernet_addr_2").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getFirstXMLChild("ethernet_addr_3") != null)
				setEthernetAddr3 ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("ethernet_addr_3").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getFirstXMLChild("operating_system") != null)
				setOperatingSystem ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("operating_system").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getAttribute("version") != null)
				setVersion ((java.lang.String)Converter.fromString((String)curXmlData.getAttribute("version").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getFirstXMLChild("name") != null)
				setName ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("name").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			// The script_id element fills LAST_SCRIPT_ID.
			if (curXmlData != null && curXmlData.getFirstXMLChild("script_id") != null)
				setLastScriptId ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("script_id").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			// The ipaddress element fills IP_ADDRESS.
			if (curXmlData != null && curXmlData.getFirstXMLChild("ipaddress") != null)
				setIpAddress ((java.lang.String)Converter.fromString(curXmlData.getFirstXMLChild("ipaddress").getValue(), stringClass == null ? stringClass
 = classForName("java.lang.String") : stringClass));
			curXmlData	=	xmlData;
			if (curXmlData != null && curXmlData.getAttribute("first_user_uid") != null)
				setFirstUserUid ((java.lang.Integer)Converter.fromString((String)curXmlData.getAttribute("first_user_uid").getValue(), integerClass == null ? integerClass
 = classForName("java.lang.Integer") : integerClass));
		}

		//	Constructor taking an XML file.
		public Bean(java.io.File xmlFile)	throws Exception {
			// Parses the file with XMLGenerator and delegates to the XMLData constructor, so parse
			// errors propagate and the modified set ends up cleared.
			this((XMLData)(new XMLGenerator(xmlFile)).getXMLData());
		}
		//	Constructor taking corresponding "normal" entity.
		public Bean (Entity entity) {
			// Copies column values by position, so column i of getDTCs must be MS_FIELDS[i]. The
			// same rule as init(Map) applies: exact-class values pass through, Strings are
			// converted, and other values or nulls are skipped. Each column's errors are logged.
			Vector dtcs = entity.getDTCs();
			for (int i = 0;i < MS_FIELDS.length;i++) {
				DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
				try {
					Method getter = (Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					Object obj = dtc.getValue();
					if (obj != null) {
						if (paramClass.equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] {obj});
						}
						else if ("".getClass().equals(obj.getClass())) {
							((Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[] {Converter.fromString((String)obj, paramClass)});
						}
					}
				}
				catch(Exception e) {
					Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e));
				}
			}
			// The setters above filled modifiedFields; clearing it makes a bean loaded from the
			// database start unmodified.
			modifiedFields.clear();
		}
		/**
		 * Builds a new Entity from this bean. Only non-null fields are copied, because
		 * getValueHash omits nulls, so a null field keeps the column's initial null value. Each
		 * copied column is flagged modified when its setter's name is in modifiedFields.
		 */
		AbstractEntity getEntity() {
			Entity retObj=new Entity();
			Vector dtcs = retObj.getDTCs();
			Map values = getValueHash();
			for (int i = 0;i < MS_FIELDS.length;i++) {
				if (values.containsKey(MS_FIELDS[i])) {
					DatabaseTableColumn dtc = (DatabaseTableColumn)dtcs.get(i);
					dtc.setColumnValue(values.get(MS_FIELDS[i]));
					
					// The Method's name is the same string its setter adds to modifiedFields,
					// which links the column to this bean's edit record.
					String modified	=	((Method)setters.get(MS_FIELDS[i])).getName();
					if(modifiedFields.contains(modified)){
						dtc.setModified(true);
					}
					else{
						dtc.setModified(false);
					}			
				}
			}
			return retObj;
		}
		/**
		 * True once any setter has run since construction or the last clear.
		 */
		public boolean isModified(){
			return modifiedFields.size()>0;
		}
		/**
		 * Expects a setter name such as "setName", not a column name such as "NAME".
		 */
		public boolean isModified(String setter){
			return modifiedFields.contains(setter);
		}
		/**
		 * Builds a map from column name to value by calling every getter reflectively. Null fields
		 * are left out, so an all-null bean gives an empty map. If a getter fails, the error is
		 * logged and that column is skipped.
		 */
		public Map getValueHash(){
			final String thisMethod = "getValueHash";
			HashMap retObj = new HashMap();
			for (int i = 0;i < MS_FIELDS.length;i++) {
				try {
					// The empty Class array acts as a zero-length argument list for the
					// no-argument getter.
					Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
					if (value != null) {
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
	 * Writes the bean in the shape of getXMLDataFormat, skipping null fields; TX_ID is not
	 * written. uid, version and first_user_uid become attributes, and the rest become CDATA
	 * children under the names init(XMLData) reads back.
	 */
	public XMLData toXmlData(){
		XMLData retData	=	new XMLData("machine", "");
		XMLData curXmlData = null;
		String getterValue = null; 
		curXmlData =	retData;
		if(getUid() != null){
			getterValue	=	getUid().toString();
			curXmlData.setAttribute("uid", getterValue);
		}
		curXmlData =	retData;
		if(getMachineId() != null){
			getterValue	=	getMachineId().toString();
			curXmlData.add("machine_id", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getRegistrationTimestamp() != null){
			getterValue	=	getRegistrationTimestamp().toString();
			curXmlData.add("registration_timestamp", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getEthernetAddr1() != null){
			getterValue	=	getEthernetAddr1().toString();
			curXmlData.add("ethernet_addr_1", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getEthernetAddr2() != null){
			getterValue	=	getEthernetAddr2().toString();
			curXmlData.add("ethernet_addr_2", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getEthernetAddr3() != null){
			getterValue	=	getEthernetAddr3().toString();
			curXmlData.add("ethernet_addr_3", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getOperatingSystem() != null){
			getterValue	=	getOperatingSystem().toString();
			curXmlData.add("operating_system", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getVersion() != null){
			getterValue	=	getVersion().toString();
			curXmlData.setAttribute("version", getterValue);
		}
		curXmlData =	retData;
		if(getName() != null){
			getterValue	=	getName().toString();
			curXmlData.add("name", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getLastScriptId() != null){
			getterValue	=	getLastScriptId().toString();
			curXmlData.add("script_id", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getIpAddress() != null){
			getterValue	=	getIpAddress().toString();
			curXmlData.add("ipaddress", XMLData.getCData(getterValue));
		}
		curXmlData =	retData;
		if(getFirstUserUid() != null){
			getterValue	=	getFirstUserUid().toString();
			curXmlData.setAttribute("first_user_uid", getterValue);
		}
		return retData;
	}
		/**
		 * Shows the non-null columns as a map; because the map is a HashMap, the column order in
		 * this text is not fixed.
		 */
		public String toString() {
			return getValueHash().toString();
		}
		public java.lang.Integer getUid() {
			return this.uid;
		}
		public java.lang.String getTxId() {
			return this.txId;
		}
		public java.lang.String getMachineId() {
			return this.machineId;
		}
		public java.sql.Timestamp getRegistrationTimestamp() {
			return this.registrationTimestamp;
		}
		public java.lang.String getEthernetAddr1() {
			return this.ethernetAddr1;
		}
		public java.lang.String getEthernetAddr2() {
			return this.ethernetAddr2;
		}
		public java.lang.String getEthernetAddr3() {
			return this.ethernetAddr3;
		}
		public java.lang.String getOperatingSystem() {
			return this.operatingSystem;
		}
		public java.lang.String getVersion() {
			return this.version;
		}
		public java.lang.String getName() {
			return this.name;
		}
		public java.lang.String getLastScriptId() {
			return this.lastScriptId;
		}
		public java.lang.String getIpAddress() {
			return this.ipAddress;
		}
		public java.lang.Integer getFirstUserUid() {
			return this.firstUserUid;
		}
		/**
		 * Each setter assigns its field and records its own name in modifiedFields, even when the
		 * value is null or equal to the old one.
		 */
		public void setUid(java.lang.Integer _uid) {
			this.uid	=	_uid;
			modifiedFields.add("setUid");
		}
		public void setTxId(java.lang.String _txId) {
			this.txId	=	_txId;
			modifiedFields.add("setTxId");
		}
		public void setMachineId(java.lang.String _machineId) {
			this.machineId	=	_machineId;
			modifiedFields.add("setMachineId");
		}
		public void setRegistrationTimestamp(java.sql.Timestamp _registrationTimestamp) {
			this.registrationTimestamp	=	_registrationTimestamp;
			modifiedFields.add("setRegistrationTimestamp");
		}
		public void setEthernetAddr1(java.lang.String _ethernetAddr1) {
			this.ethernetAddr1	=	_ethernetAddr1;
			modifiedFields.add("setEthernetAddr1");
		}
		public void setEthernetAddr2(java.lang.String _ethernetAddr2) {
			this.ethernetAddr2	=	_ethernetAddr2;
			modifiedFields.add("setEthernetAddr2");
		}
		public void setEthernetAddr3(java.lang.String _ethernetAddr3) {
			this.ethernetAddr3	=	_ethernetAddr3;
			modifiedFields.add("setEthernetAddr3");
		}
		public void setOperatingSystem(java.lang.String _operatingSystem) {
			this.operatingSystem	=	_operatingSystem;
			modifiedFields.add("setOperatingSystem");
		}
		public void setVersion(java.lang.String _version) {
			this.version	=	_version;
			modifiedFields.add("setVersion");
		}
		public void setName(java.lang.String _name) {
			this.name	=	_name;
			modifiedFields.add("setName");
		}
		public void setLastScriptId(java.lang.String _lastScriptId) {
			this.lastScriptId	=	_lastScriptId;
			modifiedFields.add("setLastScriptId");
		}
		public void setIpAddress(java.lang.String _ipAddress) {
			this.ipAddress	=	_ipAddress;
			modifiedFields.add("setIpAddress");
		}
		public void setFirstUserUid(java.lang.Integer _firstUserUid) {
			this.firstUserUid	=	_firstUserUid;
			modifiedFields.add("setFirstUserUid");
		}

		/**
		 * The key is UID.
		 */
		public Integer getKey() {
			return this.uid;
		}
		/**
		 * Goes through setUid, so changing the key also marks UID modified.
		 */
		public void setKey(Integer _uid) {
			setUid(_uid);
			return;
		}

		/**
		 * Copies all 13 fields from another Bean through the setters, nulls included, so every
		 * field of this bean ends up marked modified. A non-Bean argument fails with
		 * ClassCastException.
		 */
		public void update(Updatable _obj) {
			Bean _bean	=	(Bean)_obj;
		this.setUid(_bean.getUid());
		this.setTxId(_bean.getTxId());
		this.setMachineId(_bean.getMachineId());
		this.setRegistrationTimestamp(_bean.getRegistrationTimestamp());
		this.setEthernetAddr1(_bean.getEthernetAddr1());
		this.setEthernetAddr2(_bean.getEthernetAddr2());
		this.setEthernetAddr3(_bean.getEthernetAddr3());
		this.setOperatingSystem(_bean.getOperatingSystem());
		this.setVersion(_bean.getVersion());
		this.setName(_bean.getName());
		this.setLastScriptId(_bean.getLastScriptId());
		this.setIpAddress(_bean.getIpAddress());
		this.setFirstUserUid(_bean.getFirstUserUid());
		}

		/**
		 * Copies only the fields whose setters ran on the source since it was built or last
		 * cleared. A source fresh from the Map, XML or Entity constructors has an empty set and
		 * copies nothing. One that then had only setName called copies just NAME, even if that
		 * value is null.
		 */
		public void updateModified(Updatable _obj) {
			Bean _bean	=	(Bean)_obj;
			if(_bean.modifiedFields.contains("setUid")){
				this.setUid(_bean.getUid());
			}
			if(_bean.modifiedFields.contains("setTxId")){
				this.setTxId(_bean.getTxId());
			}
			if(_bean.modifiedFields.contains("setMachineId")){
				this.setMachineId(_bean.getMachineId());
			}
			if(_bean.modifiedFields.contains("setRegistrationTimestamp")){
				this.setRegistrationTimestamp(_bean.getRegistrationTimestamp());
			}
			if(_bean.modifiedFields.contains("setEthernetAddr1")){
				this.setEthernetAddr1(_bean.getEthernetAddr1());
			}
			if(_bean.modifiedFields.contains("setEthernetAddr2")){
				this.setEthernetAddr2(_bean.getEthernetAddr2());
			}
			if(_bean.modifiedFields.contains("setEthernetAddr3")){
				this.setEthernetAddr3(_bean.getEthernetAddr3());
			}
			if(_bean.modifiedFields.contains("setOperatingSystem")){
				this.setOperatingSystem(_bean.getOperatingSystem());
			}
			if(_bean.modifiedFields.contains("setVersion")){
				this.setVersion(_bean.getVersion());
			}
			if(_bean.modifiedFields.contains("setName")){
				this.setName(_bean.getName());
			}
			if(_bean.modifiedFields.contains("setLastScriptId")){
				this.setLastScriptId(_bean.getLastScriptId());
			}
			if(_bean.modifiedFields.contains("setIpAddress")){
				this.setIpAddress(_bean.getIpAddress());
			}
			if(_bean.modifiedFields.contains("setFirstUserUid")){
				this.setFirstUserUid(_bean.getFirstUserUid());
			}
		}

		/**
		 * Copies only the source's non-null fields, so it can fill in or overwrite values but
		 * never clear one to null. For example, a source with only NAME set to "b" changes NAME
		 * and leaves the other 12 fields as they were.
		 */
		public void updateExisting(Updatable _obj) {
			Bean _bean	=	(Bean)_obj;
			if(_bean.getUid() != null){
				this.setUid(_bean.getUid());
			}
			if(_bean.getTxId() != null){
				this.setTxId(_bean.getTxId());
			}
			if(_bean.getMachineId() != null){
				this.setMachineId(_bean.getMachineId());
			}
			if(_bean.getRegistrationTimestamp() != null){
				this.setRegistrationTimestamp(_bean.getRegistrationTimestamp());
			}
			if(_bean.getEthernetAddr1() != null){
				this.setEthernetAddr1(_bean.getEthernetAddr1());
			}
			if(_bean.getEthernetAddr2() != null){
				this.setEthernetAddr2(_bean.getEthernetAddr2());
			}
			if(_bean.getEthernetAddr3() != null){
				this.setEthernetAddr3(_bean.getEthernetAddr3());
			}
			if(_bean.getOperatingSystem() != null){
				this.setOperatingSystem(_bean.getOperatingSystem());
			}
			if(_bean.getVersion() != null){
				this.setVersion(_bean.getVersion());
			}
			if(_bean.getName() != null){
				this.setName(_bean.getName());
			}
			if(_bean.getLastScriptId() != null){
				this.setLastScriptId(_bean.getLastScriptId());
			}
			if(_bean.getIpAddress() != null){
				this.setIpAddress(_bean.getIpAddress());
			}
			if(_bean.getFirstUserUid() != null){
				this.setFirstUserUid(_bean.getFirstUserUid());
			}
		}

        /**
         * Compares all 13 fields with null-aware EqualsUtil. modifiedFields takes no part, so two
         * beans with the same values but different edit records are equal.
         */
        public boolean equals(Object aThat) {
          if(this == aThat) return true;
          if(!(aThat instanceof Bean)) return false;
          Bean that = (Bean)aThat;
          return
		EqualsUtil.areEqual(this.uid, that.uid) &&
		EqualsUtil.areEqual(this.txId, that.txId) &&
		EqualsUtil.areEqual(this.machineId, that.machineId) &&
		EqualsUtil.areEqual(this.registrationTimestamp, that.registrationTimestamp) &&
		EqualsUtil.areEqual(this.ethernetAddr1, that.ethernetAddr1) &&
		EqualsUtil.areEqual(this.ethernetAddr2, that.ethernetAddr2) &&
		EqualsUtil.areEqual(this.ethernetAddr3, that.ethernetAddr3) &&
		EqualsUtil.areEqual(this.operatingSystem, that.operatingSystem) &&
		EqualsUtil.areEqual(this.version, that.version) &&
		EqualsUtil.areEqual(this.name, that.name) &&
		EqualsUtil.areEqual(this.lastScriptId, that.lastScriptId) &&
		EqualsUtil.areEqual(this.ipAddress, that.ipAddress) &&
		EqualsUtil.areEqual(this.firstUserUid, that.firstUserUid);
		}
		/**
		 * Folds the same 13 fields into seed 23, so beans that are equal by equals hash alike; the
		 * hash changes whenever any field changes.
		 */
		public int hashCode() {
			int result = 23;
			result = HashCodeUtil.hash(result, uid);
			result = HashCodeUtil.hash(result, txId);
			result = HashCodeUtil.hash(result, machineId);
			result = HashCodeUtil.hash(result, registrationTimestamp);
			result = HashCodeUtil.hash(result, ethernetAddr1);
			result = HashCodeUtil.hash(result, ethernetAddr2);
			result = HashCodeUtil.hash(result, ethernetAddr3);
			result = HashCodeUtil.hash(result, operatingSystem);
			result = HashCodeUtil.hash(result, version);
			result = HashCodeUtil.hash(result, name);
			result = HashCodeUtil.hash(result, lastScriptId);
			result = HashCodeUtil.hash(result, ipAddress);
			result = HashCodeUtil.hash(result, firstUserUid);
			return result;
		}
	}
}
