/*
 * Holds a fixed set of four database kinds, each instance carrying a name, a value and a display
 * string, and compares and serializes them by an integer ordinal. valueOf maps either the
 * upper-case name or the display spelling to the shared instance. readResolve replaces a
 * deserialized copy with the instance at the same position in the values array.
 */
package com.ralviza.support.datalayer.support;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An enumeration of database types.
 */
public class EnumDatabase implements Serializable, Comparable
{
    public String toString( ) { return ""+displayValue(); }

    public String displayValue( ) { return ""+displayValue; }

    public Object value( ) { return value; }

    public String name( ) { return name; }

    public final static EnumDatabase ACCESS = new EnumDatabase("ACCESS",new String("Access") , "Access" );
    public final static EnumDatabase ORACLE = new EnumDatabase("ORACLE",new String("Oracle") , "Oracle" );
    public final static EnumDatabase DB2 = new EnumDatabase("DB2",new String("Db2") , "Db2" );
    public final static EnumDatabase MYSQL = new EnumDatabase("MYSQL",new String("MySQL") , "MySQL" );

    /**
     * Matching is exact and case-sensitive, so "mysql", any unknown string and null all yield
     * null.
     */
    public static EnumDatabase valueOf( String s )
    {
    	EnumDatabase retObj = null;

    	if( s == null )					return retObj;
    	if( s.equals( "ACCESS" ) )			return ACCESS;
    	if( s.equals( "Access" ) )			return ACCESS;
    	if( s.equals( "ORACLE" ) )			return ORACLE;
    	if( s.equals( "Oracle" ) )			return ORACLE;
    	if( s.equals( "DB2" ) )				return DB2;
    	if( s.equals( "Db2" ) )				return DB2;
    	if( s.equals( "MYSQL" ) )			return MYSQL;
    	if( s.equals( "MySQL" ) )			return MYSQL;
        return retObj;
    }

    public boolean equals( Object aObject )
    {
      if( aObject instanceof EnumDatabase )
        return 0 == compareTo(aObject);
      return false;
    }

    /**
     * Throws ClassCastException for an argument that is not an EnumDatabase; equals avoids this
     * with its instanceof check.
     */
    public int compareTo( Object aObject )
    {
      return fOrdinal - ( (EnumDatabase)aObject ).fOrdinal;
    }

    protected final transient String name;
    protected final transient String value;
    protected final transient String displayValue;

    protected EnumDatabase( String name, String value, String displayValue )
    {
      this.name = name;
      this.value = value;
      this.displayValue = displayValue;
    }

    /**
     * Static initializers run in textual order, so the four constants above are built while this
     * counter is still 0: ACCESS gets ordinal 0, ORACLE 1, DB2 2 and MYSQL 3, and only afterwards
     * is the counter set to 1.
     */
    protected static int fNextOrdinal = 1;
    protected final int fOrdinal = fNextOrdinal++;

    protected static EnumDatabase[] values;
    public static final List VALUES;

    static
    {
        List valueList = new ArrayList( );

        valueList.add(ACCESS);
        valueList.add(ORACLE);
        valueList.add(DB2);
        valueList.add(MYSQL);

        // Array positions 0 to 3 match the ordinals assigned above, which readResolve depends on
        // to return the right instance.
        values =  new EnumDatabase[valueList.size()];
        valueList.toArray(values);
        VALUES = Collections.unmodifiableList(Arrays.asList(values));
}

public static EnumDatabase[] values( )
{
  return values;
}

private Object readResolve() throws ObjectStreamException
{
  return values[ fOrdinal ];  // canonicalize
}

private static final long serialVersionUID = 64616131365L;

}
