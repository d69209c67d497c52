/*
 * Gives entity classes one set of data operations by forwarding each call to the DatabaseTable
 * held in entityTable. Fetching one record or a page of records picks the table's
 * database-specific method by testing entityTable.database's type against ORACLE, ACCESS, DB2 and
 * MYSQL in that order, and throws IllegalStateException for anything else. The constructor leaves
 * entityTable null, so a subclass must assign it before any method here is called. Subclasses also
 * supply getObjects.
 */
package com.ralviza.support.datalayer.support;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

abstract public class AbstractEntity implements EntityInterface
{
	/**
	 * Every method below, toString included, dereferences this field, so leaving it null gives a
	 * NullPointerException on first use.
	 */
	public DatabaseTable entityTable;
	public AbstractEntity()
	{
		entityTable = null;
	}
	/**
	 * Left to each subclass; nothing in this class calls it.
	 */
	public abstract Vector getObjects(HashMap ht);
	public List search(String condition, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.search(condition, dbConnect);
	}
	public List executeQuery(String sql, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.executeQuery(sql, dbConnect);
	}

	public Object getRecord(String condition, DatabaseConnection dbConnect) throws Exception
	{
		// A null type matches none of the branches, because equals on a constant with a null
		// argument is false, and ends in the exception below.
		if(EnumDatabase.ORACLE.equals(entityTable.database.getType()))
		{
			return entityTable.getRecordInOracle(condition, dbConnect);
		}
		else if(EnumDatabase.ACCESS.equals(entityTable.database.getType()))
		{
			return entityTable.getRecordInAccess(condition, dbConnect);
		}
		else if(EnumDatabase.DB2.equals(entityTable.database.getType()))
		{
			return entityTable.getRecordInDB2(condition, dbConnect);
		}
		else if(EnumDatabase.MYSQL.equals(entityTable.database.getType()))
		{
			return entityTable.getRecordInMySQL(condition, dbConnect);
		}
		else
		{
			// Reached for any type other than the four listed, including null; the message appends
			// the type's string form.
			throw new IllegalStateException("Database type is unknown:-"+entityTable.database.getType());
		}
	}
	/**
	 * The per-database variants skip the type check and call the named dialect directly, whatever
	 * type entityTable is configured with.
	 */
	public Object getRecordInOracle(String condition, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.getRecordInOracle(condition, dbConnect);
	}
	public Object getRecordInAccess(String condition, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.getRecordInAccess(condition, dbConnect);
	}
	public Object getRecordInDB2(String condition, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.getRecordInDB2(condition, dbConnect);
	}
	public Object getRecordInMySQL(String condition, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.getRecordInMySQL(condition, dbConnect);
	}

	/**
	 * start and count go unchanged to the chosen dialect method, which alone interprets them.
	 */
	public Vector getPagedRecords(String conditionStr, DatabaseConnection dbConnect, int start, int count) throws Exception
	{
		if(EnumDatabase.ORACLE.equals(entityTable.database.getType()))
		{
			return entityTable.getPagedRecordsInOracle(conditionStr, dbConnect, start, count);
		}
		else if(EnumDatabase.ACCESS.equals(entityTable.database.getType()))
		{
			return entityTable.getPagedRecordsInAccess(conditionStr, dbConnect, start, count);
		}
		else if(EnumDatabase.DB2.equals(entityTable.database.getType()))
		{
			return entityTable.getPagedRecordsInDB2(conditionStr, dbConnect, start, count);
		}
		else if(EnumDatabase.MYSQL.equals(entityTable.database.getType()))
		{
			return entityTable.getPagedRecordsInMySQL(conditionStr, dbConnect, start, count);
		}
		else
		{
			throw new IllegalStateException("Database type is unknown:-"+entityTable.database.getType());
		}
	}

	public Vector getPagedRecordsInAccess(String conditionStr, DatabaseConnection dbConnect, int startRecNum, int count) throws Exception
	{
		return entityTable.getPagedRecordsInAccess(conditionStr, dbConnect, startRecNum, count);
	}
	public Vector getPagedRecordsInOracle(String conditionStr, DatabaseConnection dbConnect, int startRecNum, int count) throws Exception
	{
		return entityTable.getPagedRecordsInOracle(conditionStr, dbConnect, startRecNum, count);
	}
	public Vector getPagedRecordsInDB2(String conditionStr, DatabaseConnection dbConnect, int startRecNum, int count) throws Exception
	{
		return entityTable.getPagedRecordsInDB2(conditionStr, dbConnect, startRecNum, count);
	}
	public Vector getPagedRecordsInMySQL(String conditionStr, DatabaseConnection dbConnect, int startRecNum, int count) throws Exception
	{
		return entityTable.getPagedRecordsInMySQL(conditionStr, dbConnect, startRecNum, count);
	}

	/**
	 * These write methods take no record argument, so the row data comes from entityTable's own
	 * current state.
	 */
	public void setRecord(DatabaseConnection dbConnect) throws Exception
	{
		entityTable.setRecord(dbConnect);
	}
	public void updateRecord(DatabaseConnection dbConnect) throws Exception
	{
		entityTable.updateRecord(dbConnect);
	}
	public void deleteRecords(String conditionStr, DatabaseConnection dbConnect) throws Exception
	{
		// Unlike deleteRecord below, this takes a condition string to choose which rows to remove.
		entityTable.deleteRecords(conditionStr, dbConnect);
	}
	public void deleteRecord(DatabaseConnection dbConnect) throws Exception
	{
		entityTable.deleteRecord(dbConnect);
	}
	public int getNumRecords(String conditionStr, DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.getNumRecords(conditionStr, dbConnect);
	}
	public boolean doesRecordExist(DatabaseConnection dbConnect) throws Exception
	{
		return entityTable.doesRecordExist(dbConnect);
	}
	public DatabaseTableColumn getDTCByName(String _name)
	{

		return entityTable.getDTCByName(_name);
	}

	public String toString()
	{
		// Renders the entity as the table's XML data.
		return entityTable.getXMLData().toString();
	}
}
