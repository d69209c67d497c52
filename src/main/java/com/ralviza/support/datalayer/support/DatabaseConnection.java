/*
 * Holds one JDBC Connection and runs SQL on it, keeping what the last query returned as
 * ResultSetInterpreter objects. A process-wide instance comes from getInstance, and the connection
 * settings live in a static four-entry params array shared by all instances. The usual order is
 * reconnect to open the connection, then execute or executeQuery, then the result getters, which
 * all read the first interpreter; closeConnection(true) closes the connection and clears the
 * shared instance. Transactions work by switching auto-commit on the same connection.
 */
package com.ralviza.support.datalayer.support;

import com.ralviza.support.Utilities;
import com.ralviza.support.constants.Constants;
import com.ralviza.support.logs.Logger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DatabaseConnection {
	public static final String thisClass = "DatabaseConnection";
String ENV_PRODUCTION = "PROD";
String ENV_DEVELOPMENT = "DEV";
String ENV = ENV_DEVELOPMENT;

Connection con;
/**
 * Static, so every instance shares and overwrites the same settings: index 0 is the driver class,
 * 1 the JDBC URL, 2 the user and 3 the password.
 */
static String[] params = null;
/**
 * callCounter rises on each reconnect() and falls on each closeConnection; connectionCounter
 * changes only when a connection is opened, or closed with _isNew true.
 */
static int callCounter = 0;
static int connectionCounter = 0;
public static DatabaseConnection dbConnect;


/**
 * After closeConnection(true) clears dbConnect, the next call builds a new object, whose
 * constructor resets params from the system properties.
 */
public static DatabaseConnection getInstance() throws Exception {
	if (dbConnect == null) {
		dbConnect = new DatabaseConnection();
	}
	return dbConnect;
}

/**
 * Takes effect at the next reconnect and is lost if the constructor runs again, as it does when
 * getInstance builds a new instance.
 */
public void setParams(String driver , String dsn, String userid, String password) {

	params = new String[4];
	params[0] = driver;
	params[1] = dsn;
	params[2] = userid;
	params[3] = password;
	}

/**
 * The constructor resets the shared params to the db.* system properties (Constants as defaults),
 * overwriting any earlier setParams call.
 */
public DatabaseConnection() throws Exception  {
	params = new String[4];
	params[0] = System.getProperty("db.driver", Constants.MS_DATABASE_DRIVER);
	params[1] = System.getProperty("db.dsn", Constants.MS_DATABASE_DSN);
	params[2] = System.getProperty("db.user", Constants.MS_DATABASE_USERID);
	params[3] = System.getProperty("db.password", Constants.MS_DATABASE_PASSWORD);
	System.out.println(getIdString());
}

	public Connection getConnection() {
		return con;
	}

// the password is left out because this string is printed
public String getIdString() {
	return params[1] + " " + params[2];
}
/**
 * With a connection already held it only counts the call and returns false; otherwise it opens one
 * from params and returns true.
 */
public boolean reconnect() throws Exception {
	callCounter++;

	if (con != null) {
		return false;
	}

	connectionCounter++;
	String thisMethod = "reconnect";

	reconnectA();
	return true;
}

public void reconnectA() throws Exception {
	String thisMethod = "reconnectA";

	// Loading the driver class by name registers it with DriverManager before getConnection is
	// called.
	Class.forName(params[0]);
	System.out.println(getIdString());
	con = DriverManager.getConnection(params[1], params[2], params[3]);
}

/**
 * Any held connection is closed first, which also clears the shared dbConnect; then param becomes
 * the shared params and must hold the four entries in the same order.
 */
public boolean reconnect (String[] param) throws Exception {

	if (con != null) {
		closeConnection(true);
	}

	params = param;
	Class.forName(params[0]);
	con = DriverManager.getConnection(params[1], params[2], params[3]);

	return true;
}


/**
 * Takes over a Connection made elsewhere after closing the old one; closeConnection(true) will
 * later close this one as well.
 */
public void reconnect (Connection _con) throws Exception {

	if (con != null) {
		closeConnection(true);
	}

	con = _con;
}


public void reconnectB()  {
}

/**
 * With _isNew false only callCounter drops and the connection stays open; with true the connection
 * is closed and both con and the shared dbConnect are cleared.
 */
public void closeConnection(boolean _isNew) throws Exception{
	callCounter--;

	if (_isNew == false) {
		return;
	}

	connectionCounter--;

	if (con != null) {
		con.close();
	}

	con = null;
	dbConnect = null;
}

/**
 * Reads auto-commit from con, so it throws NullPointerException when no connection is open.
 */
public boolean isTransactionOn() throws Exception {
	return con.getAutoCommit() == false;
}


/**
 * Returns false when auto-commit is already off, and true after switching it off.
 */
public boolean startTransaction() throws Exception {
	boolean retBool = false; //true means start cmd was successful

	if (isTransactionOn()) {
		return false;
	}

	if (con != null) {
		con.setAutoCommit(false);
		retBool = true;
	}

	return retBool;
}

public void commitTransaction() throws Exception {
	if (con == null) {
		return ;
	}

	// Auto-commit is turned back on after the commit so later statements run outside a
	// transaction; rollbackTransaction does the same, and both return at once when no connection
	// is open.
	con.commit();
	con.setAutoCommit(true);
}


public void rollbackTransaction() throws Exception {
	if (con == null) {
		return ;
	}
	con.rollback();
	con.setAutoCommit(true);
}

/**
 * Holds one interpreter per processed result; clearData empties it at the start of each query, and
 * the getters below read only index 0.
 */
List resultSetInterpreters  = new ArrayList();

/**
 * Static so it can run on any Connection; returns Statement.execute's flag, true when the first
 * result is a ResultSet, and logs then rethrows any failure.
 */
public static boolean execute(String sqlStr, Connection _con) throws Exception {
	String thisMethod= "execute" ;
	boolean retBool = true;

	Statement stmt = null;
	try {
		stmt = _con.createStatement();
		retBool = stmt.execute(sqlStr);
		stmt.close();
	}catch (Exception e) {
		retBool = false;
		Logger.error(thisClass, thisMethod, ""+ Utilities.stringifyStackTrace(e));
		throw e;
	}finally {
		if (stmt != null) {
			stmt.close();
		}
		stmt = null;
	}

	return retBool;
}

public boolean execute(String sqlStr) throws Exception {
	Logger.message("DatabaseConnection", "execute", "Direct SQLStrig" + sqlStr);
	
	return execute(sqlStr, con);
}

/**
 * The caller closes rset right after this returns, so the interpreter has to take what it needs
 * from rset now.
 */
private boolean processResultSet(ResultSet rset, Exception e)
	throws Exception
	{
	ResultSetInterpreter rsi = new ResultSetInterpreter(rset, e);
	resultSetInterpreters.add(rsi);
	return true;
}



public boolean executeQuery(String sqlStr) throws Exception {
	String thisMethod= "executeQuery" ;
	Logger.message("DatabaseConnection", thisMethod,"Direct SQLStrig" + sqlStr);

	long startTime = System.currentTimeMillis();
	// Clears earlier results so that index 0 holds this query's interpreter.
	clearData();

	boolean retBool = true;
	Statement stmt = null;
	ResultSet rset = null;

	try {

	    stmt = con.createStatement();
	    rset = stmt.executeQuery(sqlStr);

	    retBool = processResultSet(rset, null);
	}catch (Exception e) {
		retBool = false;
	    // An interpreter carrying the exception is still recorded, rset possibly null, so
	    // getException can report it before the rethrow.
	    processResultSet(rset, e);
	    Logger.error("DatabaseConnection", thisMethod, ""+Utilities.stringifyStackTrace(e));
	    throw e;
	}finally {
	    	if (rset != null) {
	    		rset.close();
	    	}
	    	if (stmt != null) {
	    		stmt.close();
	    	}
		rset = null;
		stmt = null;
		Logger.debug("DatabaseConnection", thisMethod, "call completed in "+(System.currentTimeMillis() - startTime));
	}

	return retBool;
}

private PreparedStatement prepStmt = null;

/**
 * Binds dataList items to the placeholders in order, item i to parameter i+1 because JDBC counts
 * from 1: [5, "x"] sets parameter 1 to 5 and parameter 2 to "x". Only the result set is closed
 * here, not the statement.
 */
public boolean executeQueryUsingPreparedStatement(PreparedStatement _prepStmt, List dataList) throws Exception {
	String thisMethod= "executeQuery" ;

	long startTime = System.currentTimeMillis();
	clearData();

	boolean retBool = true;
	ResultSet rset = null;

	try {
		for (int i = 0; i < dataList.size(); i++) {

				Logger. message("DatabaseConnection", "execute", "i="+ i);
				Logger. message("DatabaseConnection", "execute", "i="+ dataList.get(i));
				_prepStmt.setObject(i+1, dataList.get(i));
		}


	    rset = _prepStmt.executeQuery();
	    Logger.message("DatabaseConnection", thisMethod,
				    "query executed in "+(System.currentTimeMillis() - startTime));

	    retBool = processResultSet(rset, null);
	}catch (Exception e) {
		retBool = false;
	    processResultSet(rset, e);
	    Logger.error("DatabaseConnection", thisMethod, ""+Utilities.stringifyStackTrace(e));
	    throw e;
	}finally {
	    	if (rset != null) {
	    		rset.close();
	    	}
		rset = null;
		Logger.message("DatabaseConnection", thisMethod, "call completed in "+(System.currentTimeMillis() - startTime));
	}

	return retBool;
}


/**
 * Returns true unless an exception is thrown; the execute flag from the overload below is
 * discarded.
 */
public boolean executeUsingPreparedStatement(String sqlStr, Vector dataList) throws Exception {
	String thisMethod= "executeUsingPreparedStatement" ;
	Logger.message("DatabaseConnection", "executeUsingPreparedStatement","Direct SQLStrig" + sqlStr);

	boolean retBool = true;

	try {
		prepStmt = con.prepareStatement(sqlStr);
		executeUsingPreparedStatement(prepStmt, dataList);
	}catch (Exception e) {
		retBool = false;
	    processResultSet(null, e);
	    Logger.error("DatabaseConnection", "executeUsingPreparedStatement", ""+Utilities.stringifyStackTrace(e));
	    throw e;
	}finally {
	    	if (prepStmt != null) {
	    		prepStmt.close();
	    	}
		prepStmt = null;
	}

	return retBool;
}


/**
 * Binds items the same way as the query variant, then runs and closes the statement and returns
 * execute's result-set flag; a failure records an interpreter holding the exception before the
 * rethrow.
 */
public boolean executeUsingPreparedStatement(PreparedStatement _prepStmt, Vector dataList) throws Exception {
	String thisMethod= "executeUsingPreparedStatement" ;
	Logger.message("DatabaseConnection", "executeUsingPreparedStatement","Direct SQLStrig using _prepStmt" );

	boolean retBool = true;

	try {
		for (int i = 0; i < dataList.size(); i++) {
			Logger. message("DatabaseConnection", "execute", "i="+ i);
			Logger. message("DatabaseConnection", "execute", "i="+ dataList.get(i));
			_prepStmt.setObject(i+ 1, dataList.get(i));
		}

	    retBool = _prepStmt.execute();
	    _prepStmt.close();
	    return retBool;
	} catch (Exception e) {
		retBool = false;
	    	processResultSet(null, e);
	    	Logger.error("DatabaseConnection", "executeUsingPreparedStatement", ""+Utilities.stringifyStackTrace(e));
	    	throw e;
	}
}

public List getResults() {
	return resultSetInterpreters;
}


/**
 * These getters all read the first interpreter, so they throw IndexOutOfBoundsException if nothing
 * has been recorded since the last clearData.
 */
public int getNumColumns() {
	return ((ResultSetInterpreter)resultSetInterpreters.get(0)).numCols;
}

public String[] getColumnNames() {
	return ((ResultSetInterpreter)resultSetInterpreters.get(0)).colNames;
}

public List getRows() {
	return ((ResultSetInterpreter)resultSetInterpreters.get(0)).rowVects;
}

public HashMap getColumns() {
	return ((ResultSetInterpreter)resultSetInterpreters.get(0)).colHashMap;
}

public HashMap getColumnTypes() {
	return ((ResultSetInterpreter)resultSetInterpreters.get(0)).colTypeHashMap;
}

public  Exception getException() {
	return (Exception)((ResultSetInterpreter)resultSetInterpreters.get(0)).exception;
}

public void clearData() {
	resultSetInterpreters.clear();
}

}
