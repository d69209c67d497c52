/*
 * Holds fixed application settings: a location id, the database kind, the JDBC driver, URL and
 * login, Windows paths for the generator, page templates and source files, the default charset and
 * a cipher algorithm name.
 */
package com.ralviza.support.constants;

public class Constants {

	public static final Integer LOCATION_UID = new Integer(1);

    public static final String DatabaseStr = "MySQL";

/**
 * These four JDBC values are only fallbacks; DatabaseConnection's constructor reads the db.driver,
 * db.dsn, db.user and db.password system properties first.
 */
public static final String MS_DATABASE_DRIVER = "org.gjt.mm.mysql.Driver";
public static final String  MS_DATABASE_DSN = "jdbc:mysql://db.example/appdb";
public static final String	MS_DATABASE_USERID = "dbuser";
public static final String	MS_DATABASE_PASSWORD	= "<DB_PASSWORD>";

public static final String GSL_FILE = "C:\\cpad\\videoshare\\production\\utilities\\scripts\\dblayer.gsl";
public static final String PAGES_TEMPLATE_DIR = "C:\\cpad\\videoshare\\production\\WebApps\\vserver\\WebContent\\pages";
public static final String DEV_DIR = "C:\\cpad\\videoshare\\production\\vserver\\Java Source";
public static final String DEFAULT_CHARSET_NAME = "UTF-8";

public static final String CYPHER_ALGORITHM = "DES";
}
