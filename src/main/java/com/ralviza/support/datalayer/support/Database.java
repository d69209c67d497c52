/*
 * Wraps one EnumDatabase kind and answers dialect questions for building SQL: whether table
 * aliases are allowed, the DDL separator, how to quote a literal or a list of literals, the count
 * expression and how to write a date-time literal. Each method tests the type against the known
 * kinds in turn and falls back to a default when none match. The two mapping getters return new
 * mapping objects.
 */
package com.ralviza.support.datalayer.support;

import com.ralviza.support.datalayer.support.access.EnumAccessColumnType;
import com.ralviza.support.datalayer.support.access.MappingAccessSqlTypeDtcType;
import com.ralviza.support.datalayer.support.access.MappingAccessSqlTypeJavaClassName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;

public class Database {
	EnumDatabase type;

	/**
	 * The string goes through EnumDatabase.valueOf, so it must name one of its constants, such as
	 * MYSQL.
	 */
	public Database(String _type) {
		type = EnumDatabase.valueOf(_type);
	}

	public Database(EnumDatabase _type) {
		type = _type;
	}

	public EnumDatabase getType() {
		return type;
	}

	/**
	 * Returns null for ACCESS and MYSQL; any other type, ORACLE and DB2 included, throws
	 * UnsupportedOperationException.
	 */
	public Object getNewOid(String _tableName) {
		if (EnumDatabase.ACCESS.equals(type)) {
			return null;
		} else if (EnumDatabase.MYSQL.equals(type)) {
			return null;
		} else {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Only ORACLE allows aliases; DB2 and any unlisted type fall through to false.
	 */
	public boolean isTableAliasAllowed() {
		if (EnumDatabase.ORACLE.equals(type)) {
			return true;
		} else if (EnumDatabase.MYSQL.equals(type)) {
			return false;
		} else if (EnumDatabase.ACCESS.equals(type)) {
			return false;
		}

		return false;
	}

	/**
	 * ORACLE, DB2 and any unlisted type get a single space; ACCESS and MYSQL get a comma.
	 */
	public String getDDLSeperator() {
		if (EnumDatabase.ORACLE.equals(type)) {
			return " ";
		} else if (EnumDatabase.ACCESS.equals(type)) {
			return ",";
		} else if (EnumDatabase.MYSQL.equals(type)) {
			return ",";
		}


		return " ";
	}

	public String getQuotedStr(Object str) {
		if (str == null) {
			return "NULL";
		}

		// embedded quotes are doubled so the value cannot end the literal
		if (EnumDatabase.ORACLE.equals(type)) {
			return "'"+str.toString().replace("'", "''")+"'" ;
		} else if (EnumDatabase.ACCESS.equals(type)) {
			return "'"+str.toString().replace("'", "''")+"'" ;
		} else if (EnumDatabase.MYSQL.equals(type)) {
			// MySQL strings also treat the backslash as an escape character, so it is doubled too:
			// a\'b becomes 'a\\''b'.
			return "'"+str.toString().replace("\\", "\\\\").replace("'", "''")+"'" ;
		} else if (EnumDatabase.DB2.equals(type)) {
			return "'"+str.toString().replace("'", "''")+"'" ;
		}


		// An unlisted type gets the raw text with no quotes or escaping.
		return str.toString();
	}

	/**
	 * Every element must be a String or the cast throws ClassCastException; a null element becomes
	 * NULL. For [x, null] the result is 'x',NULL, and an empty collection gives an empty string.
	 */
	public String getQuotedStr(Collection col) {
		StringBuffer sb = new StringBuffer("");
        for (Iterator i = col.iterator(); i.hasNext(); ){
			String str = (String)i.next();
			str = getQuotedStr(str);
			sb.append(str);
			sb.append(",");
		}

		String str = sb.toString();
		// Drops the comma appended after the last element.
		if (str.endsWith(",")) {
			str = str.substring(0, str.length() - 1);
		}

		return str;
	}

     /**
      * ORACLE and MYSQL get count(*); every other type gets a bare *.
      */
     public String getCountFieldStr(){
		if (EnumDatabase.ORACLE.equals(type)) {
			return "count(*)";
		} else if (EnumDatabase.MYSQL.equals(type)) {
			return "count(*)" ;
		}
		return "*";
	 }


	 /**
	  * obj must be something DateFormat can format, such as a Date or Number. An unnamed type
	  * returns null rather than "NULL".
	  */
	 public String getSqlDateTimeValue(Object obj){
		String str = null;
		if (obj == null) {
			return "NULL";
		}

		if (EnumDatabase.ORACLE.equals(type)) {
			// The Oracle mask YYYY-MM-DD HH24:MI:SS must describe the same layout as the Java
			// pattern yyyy-MM-dd HH:mm:ss, so the two change together.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String data = df.format(obj);
			return "to_date('"+data+"','YYYY-MM-DD HH24:MI:SS')";
		}

		if (EnumDatabase.ACCESS.equals(type)) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String data = df.format(obj);
			return "'"+data+"'";
		}

		if (EnumDatabase.DB2.equals(type)) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String data = df.format(obj);
			return "'"+data+"'";
		}

		if (EnumDatabase.MYSQL.equals(type)) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String data = df.format(obj);
			return "'"+data+"'";
		}

		return str;
	}


	/**
	 * The column type argument is not read; each call returns a new mapping object.
	 */
	public MappingAccessSqlTypeJavaClassName getMapping(EnumAccessColumnType enumAccessColumnType) {
		return new MappingAccessSqlTypeJavaClassName();
	}

	public MappingAccessSqlTypeDtcType getMappingDtc(EnumAccessColumnType enumAccessColumnType) {
		return new MappingAccessSqlTypeDtcType();
	}
}
