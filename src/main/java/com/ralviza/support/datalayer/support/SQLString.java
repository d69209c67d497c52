package com.ralviza.support.datalayer.support;

import com.ralviza.support.NameValuePair;
import com.ralviza.support.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper for generating desired sql statements for manipulation of database tables.
 *
 * Support for:
 *              1. select fields from table(s) where condition(s)
 *              2. delete table(s) where condition(s)
 *              3. update table(s) set value(s) where condition(s)
 *              4. insert into table(s) values value(s)
 *              5. create table
 */
public class SQLString
{
    /*
     * The select type of sql statement
     */
    public static final int ID_SELECT = 0;

    /*
     * The delete type of sql statement
     */
    public static final int ID_DELETE = 1;

    /*
     * The update type of sql statement
     */
    public static final int ID_UPDATE = 2;

    /*
     * The insert type of sql statement
     */
    public static final int ID_INSERT = 3;

    /*
     * The create type of sql statement
     */
    public static final int ID_CREATE = 4;

    /**
     * The default prefix to use in association to table names
     */
    public static final String DEFAULT_PREFIX = "X";

    /**
     * The prefix to use in association to table names
     */
    String prefix = DEFAULT_PREFIX;

    /**
     * The type of sql string to generate
     */
    int type;

    /**
     * The database to use in sql statement formatting
     */
    Database database;

    /**
     * The fields list to be included in the statement
     */
    List fieldList = new ArrayList( );

    /**
     * The table list to be included in the statement
     */
    List tableList = new ArrayList( );

    /**
     * The condition list to be included in the statement
     */
    List conditionList = new ArrayList( );

    /**
     * The order list to be included in the statement
     */
    List orderList = new ArrayList( );

    /**
     * The group by list to be included in the statement
     */
    List groupList = new ArrayList( );

    /**
     * The set list to be included in the statement
     */
    List setList = new ArrayList( );

    /**
     * The value list to be included in the statement
     */
    List valueList = new ArrayList( );

    /**
     * The name value pair list to be included in the statement
     */
    List valPairList = new ArrayList( );

    /**
     * Columns qualifier for 'Select' statements
     */
    String columnsQualifier = "";

    /**
     * Construct a sql statement, given the type, database, and prefix
     */
    public SQLString( int _type, String _prefix, Database _database )
    {
        init( _type, _prefix, _database );
    }

    /**
     * Construct a sql statement, given the type, and database
     */
    public SQLString( int _type, Database _database )
    {
        init( _type, DEFAULT_PREFIX, _database );
    }

    /**
     * Initialize the entity with a type and database
     */
    public void init( int _type, Database _database )
    {
        // reset also restores prefix to DEFAULT_PREFIX, so this overload discards any earlier
        // prefix.
        reset( );
        database = _database;
        type = _type;
    }

    /**
     * Initialize the entity with a type, prefix and database
     */
    public void init( int _type, String _prefix, Database _database )
    {
        reset( );
        database = _database;
        type = _type;
        // Set after reset, which would otherwise restore the default.
        prefix = _prefix;
    }

    /**
     * Clear all lists related to description of current sql statement
     */
    public void reset( )
    {
        prefix = DEFAULT_PREFIX;
        fieldList.clear( );
        tableList.clear( );
        conditionList.clear( );
        groupList.clear( );
        orderList.clear( );
        setList.clear( );
        valueList.clear( );
        valPairList.clear( );
        columnsQualifier = "";
    }

    /**
     * Set the columns qualifier for 'Select' statements.
     * An example might be " DISTINCT "
     */
    public SQLString setColumnsQualifier( String _str )
    {
        if( _str == null )      return this;
        columnsQualifier = _str;
        return this;
    }

    /**
     * Get the columns qualifier for 'Select' statements.
     * An example might be " DISTINCT "
     */
    public String getColumnsQualifier( )
    {
        return columnsQualifier;
    }

    /**
     * Add a field entry to the field list by field name
     */
    public SQLString addField( String _field )
    {
        // Duplicates are skipped ignoring case, so "ID" and "id" keep only the first. Once the
        // list is non-empty, a null field throws NullPointerException in fieldExist.
        if( !fieldExist( _field ) )     fieldList.add( _field );
        return this;
    }

    /**
     * Add several field entries to the field list by field name array
     */
    public SQLString addFields( String[] _fields )
    {
        for( int i=0; i<_fields.length; i++ )
        {
            if( !fieldExist( _fields[ i ] ) )
                fieldList.add( _fields[ i ] );
        }
        return this;
    }

    /**
     * Add a field entry to the field list by field name and symbol
     */
    public SQLString addField( String _tableSymbol, String _field )
    {
        // The qualified form "X1.name" is what is checked for duplicates, so the same column under
        // two symbols is kept twice. Requires database to be set.
        if( database.isTableAliasAllowed( ) )
            return addField( _tableSymbol + "." + _field );

        return addField( _field );
    }
    
    /**
     * Add several field entries to the field list by symbol and field name array
     */
    public SQLString addFields( String _tableSymbol, String[] _fields )
    {
        for( int i=0; i<_fields.length; i++ )
        {
            addField( _tableSymbol, _fields[ i ] );
        }
        return this;
    }
    
    /**
     * Does field entry currently exist within the field list?
     */
    public boolean fieldExist( String _field )
    {
        boolean retBool = false;

        for( int i=0; i<fieldList.size( ); i++ )
        {
            if( _field.equalsIgnoreCase( (String)fieldList.get( i ) ) )
                retBool = true;
        }

        return retBool;
    }

    /**
     * Generates list string of all field entries comprising the field list
     */
    public String getFieldListStr( )
    {
        StringBuffer retStr = new StringBuffer( );

        int size = fieldList.size( );
        
        for( int i=0; i<size; i++ )
        {
            retStr.append( (String)fieldList.get( i ) );
            if( i < size-1 )    retStr.append( ", " );
        }

        return retStr.toString( );
    }

    /**
     * Add a table entry to the table list with table name and symbol
     */
    public String addTable( String _table, String _symbol )
    {
        // A table already present keeps its first symbol. The symbol passed here is then ignored,
        // and the stored one is returned.
        if( !tableExist( _table ) )
            tableList.add( new TableEntry( this, _table, _symbol ) );

        return getTableSymbol( _table );
    }
    
    /**
     * Add a table entry to the table list, internal symbol creation
     */
    public String addTable( String _table )
    {
        // Generated symbols are DEFAULT_PREFIX plus position, e.g. the third table added gets
        // "X3". The prefix field plays no part.
        if( !tableExist( _table ) )
            tableList.add( new TableEntry( this, _table, tableList.size( ) + 1 ) );

        return getTableSymbol( _table );
    }

    /**
     * Does this table exist in the list?  Search the names for it.
     */
    public boolean tableExist( String _table )
    {
        boolean retBool = false;

        for( int i=0; i<tableList.size( ); i++ )
        {
            TableEntry te = (TableEntry)tableList.get( i );
            if( te.equalsName( _table ) )
                retBool = true;
        }

        return retBool;
    }

    /**
     * Get the symbol for this table name, else null if doesn't exist.
     */
    public String getTableSymbol( String _table )
    {
        String retStr = null;

        for( int i=0; i<tableList.size( ); i++ )
        {
            TableEntry te = (TableEntry)tableList.get( i );
            // There is no early exit, so if several entries match, the last one's symbol wins.
            if( te.equalsName( _table ) )
                retStr = te.getTableSymbol( ); 
        }

        return retStr;
    }

    /**
     * Generates list string of all table entries comprising the table list
     */
    public String getTableListStr( boolean _complete )
    {
        StringBuffer retStr = new StringBuffer( );

        int size = tableList.size( );
        for( int i=0; i<size; i++ )
        {
            TableEntry te = (TableEntry)tableList.get( i );
            // With _complete, each entry still renders its alias only when the database allows it.
            // Otherwise only the name is written, with a leading space.
            retStr.append( _complete ? te.getString( ) : " " + te.getTableName( ) );
            if( i < size-1 ) retStr.append( ", " );
        }

        return retStr.toString( );
    }

    /**
     * Add a value entry to the set list
     */
    public SQLString addSet( Object _condition )
    {
        // Entries are rendered with toString and joined with " , ", so any object with a suitable
        // toString fits.
        setList.add( _condition );
        return this;
    }

    public SQLString addSet( String _lhs, String _rhs, boolean _quoted )
    {
        if( _quoted )
        {
            setList.add( _lhs + " = " + "'" + _rhs + "'" );
        }
        else
        {
            setList.add( _lhs + " = " + _rhs );
        }
        return this;
    }

    public SQLString addSet( String _lhs, int _rhs )
    {
        setList.add( _lhs + " = " + _rhs );
        return this;
    }

    /**
     * Renders Java's "true" or "false" text, e.g. "active = true".
     */
    public SQLString addSet( String _lhs, boolean _rhs )
    {
        setList.add( _lhs + " = " + _rhs );
        return this;
    }

    /**
     * Add a condition object to the condition list
     */
    public SQLString addCondition( Object _condition )
    {
        conditionList.add( _condition );
        return this;
    }

    /**
     * Generates list string of all value entries comprising the set list
     */
    public String getSetListStr( )
    {
        StringBuffer retStr = new StringBuffer( );

        for( int i=0; i<setList.size( ); i++ )
        {
            retStr.append( setList.get( i ).toString( ) );
            if( i < (setList.size( ) -1 ) )
                retStr.append( " , " );
        }

        return retStr.toString( );
    }

    /**
     * Add a value entry to the value list, quoted if requested
     */
    public SQLString addValue( String _val, boolean _quoted )
    {
        if( _quoted )   _val = "'" + _val + "'";
        valueList.add( _val );
        return this;
    }

    /**
     * Add several value entries to the value list
     */
    public SQLString addValues( String[] _vals )
    {
        // Values are added as given, with no quotes and no duplicate check.
        for( int i=0; i<_vals.length; i++ )
        {
            valueList.add( _vals[ i ] );
        }
        return this;
    }

    /**
     * Generates list string of all value entries comprising the value list
     */
    public String getValueListStr( )
    {
        StringBuffer retStr = new StringBuffer( );

        int size = valueList.size( );
        
        for( int i=0; i<size; i++ )
        {
            retStr.append( valueList.get( i ).toString( ) );
            if( i < size-1 ) retStr.append( " , " );
        }

        return retStr.toString( );
    }
    
    /**
     * Adds "=" condition entry to condition list
     */
    public SQLString addEqCondition( String _lhs, String _rhs )
    {
        return addCondition( _lhs + " = " + _rhs );
    }
    
    /**
     * Adds "in" condition entry to condition list, requires a
     * specialty sql string
     */
    public SQLString addInCondition( String _lhs, SQLString _rhs )
    {
        return addCondition( _lhs + " in (" + _rhs.getSQLString( ) + ")" );
    }

    /**
     * Adds "in" condition entry to condition list
     */
    public SQLString addInCondition( String _lhs, ArrayList _rhs )
    {
        // The leading 'XXX' keeps the list non-empty, so an empty _rhs still yields "in ('XXX')".
        // Each item is quoted with embedded quotes doubled, so ["a", "b'c"] gives
        // 'XXX','a','b''c'. Elements must be non-null.
        String inList = "'XXX'";
        for( int i=0; i<_rhs.size( ); i++ )
        {
            Object obj = _rhs.get( i );
            inList = inList + ",'" + quoteLiteral( obj.toString( ) ) + "'";
        }

        return addCondition( _lhs + " in (" + inList + ")" );
    }

    /**
     * Adds "not in" condition entry to condition list, requires a
     * specialty sql string
     */
    public SQLString addNotInCondition( String _lhs, SQLString _rhs )
    {
        return addCondition( _lhs + " not in (" + _rhs.getSQLString( ) + ")" );
    }

    /**
     * Adds "not in" condition entry to condition list
     */
    public SQLString addNotInCondition( String _lhs, List _rhs )
    {
        // Built the same way as addInCondition, so an empty _rhs gives "not in ('XXX')".
        String inList = "'XXX'";
        for( int i=0; i<_rhs.size( ); i++ )
        {
            Object obj = _rhs.get( i );
            inList = inList + ",'" + quoteLiteral( obj.toString( ) ) + "'";
        }

        return addCondition( _lhs + " not in (" + inList + ")" );
    }
    
    /**
     * Generates list string of all condition entries comprising the condition list
     */
    public String getConditionListStr( )
    {
        // Conditions are joined only with " and ". An empty list yields no where clause, so Delete
        // and Update then cover every row.
        String retStr = "";

        for( int i=0; i<conditionList.size( ); i++ )
        {
            retStr = retStr + conditionList.get( i ).toString( );
            if( i < conditionList.size( )-1 )
                retStr = retStr + " and ";
        }

        if( !retStr.equals( "" ) ) retStr = " where " + retStr;

        return retStr;
    }

    /**
     * Same joining without the " where " prefix, for embedding into another clause.
     */
    public String getJustConditionListStr( )
    {
        String retStr = "";

        for( int i=0; i<conditionList.size( ); i++ )
        {
            retStr = retStr + conditionList.get( i ).toString( );
            if( i < conditionList.size( )-1 )
                retStr = retStr + " and ";
        }

        return retStr;
    }
    /**
     * Add an order entry to the order list
     */
    public SQLString addOrder( Object _order )
    {
        // Entries are rendered with toString and comma-joined after " order by ".
        orderList.add( _order );
        return this;
    }

    /**
     * Generates list string of all order entries comprising the order list
     */
    public String getOrderListStr( )
    {
        String retStr = "";

        for( int i=0; i<orderList.size( ); i++ )
        {
            retStr = retStr + orderList.get( i ).toString( );
            if( i < orderList.size( )-1 )   retStr = retStr + ", ";
        }

        if( !retStr.equals( "" ) )  retStr = " order by " + retStr;

        return retStr;
    }

    /**
     * Add an entry to the group by list
     */
    public SQLString addGroup( Object _group )
    {
        groupList.add( _group );
        return this;
    }

    /**
     * Generates list string of all group by entries comprising the group by list
     */
    public String getGroupListStr( )
    {
        StringBuffer retStr = new StringBuffer( );

        int size = groupList.size( );
        for( int i=0; i<size; i++ )
        {
            retStr.append( groupList.get( i ).toString( ) );
            if( i < size-1 )   retStr.append( ", " );
        }

        if( !retStr.toString( ).equals( "" ) )
            retStr.insert( 0, " group by " );

        return retStr.toString( );
    }

    /**
     * Main method for generating a sql statement given the current settings
     */
    public String getSQLString( )
    {
        // Requires database to be set. Fields a, b, table T with symbol X1, alias allowed and
        // condition x = 1 give "Select  a, b from  T X1 where x = 1". The doubled spaces come from
        // the qualifier slot and the table entry's leading space. Clauses follow SQL order: where,
        // group by, order by. An unknown type yields an empty string.
        StringBuffer retStr = new StringBuffer( );

        if( type == ID_SELECT )
        {
            retStr.append( "Select " );
            retStr.append( columnsQualifier + " " );
            retStr.append( getFieldListStr( ) );
            retStr.append( " from " );
            retStr.append( getTableListStr( database.isTableAliasAllowed( ) ) );
            retStr.append( getConditionListStr( ) );
            retStr.append( getGroupListStr( ) );
            retStr.append( getOrderListStr( ) );
        }
        else if( type == ID_DELETE )
        {
            retStr.append( "Delete " );
            retStr.append( " from " );
            retStr.append( getTableListStr( database.isTableAliasAllowed( ) ) );
            retStr.append( getConditionListStr( ) );
        }
        else if( type == ID_UPDATE )
        {
            retStr.append( "Update " );
            retStr.append( getTableListStr( database.isTableAliasAllowed( ) ) );
            retStr.append( " set " );
            retStr.append( getSetListStr( ) );
            retStr.append( getConditionListStr( ) );
        }
        else if( type == ID_INSERT )
        {
            retStr.append( "Insert into " );
            retStr.append( getTableListStr( database.isTableAliasAllowed( ) ) );
            retStr.append( " (" + getFieldListStr( ) + ")" );
            retStr.append( " values " );
            retStr.append( " (" + getValueListStr( ) + ")" );
        }
        else if( type == ID_CREATE )
        {
            // Always rendered without an alias. The field entries are written between the
            // parentheses as they are, so here they must be column definitions.
            retStr.append( "Create Table " );
            retStr.append( getTableListStr( false ) );
            retStr.append( " (" + getFieldListStr( ) + ")" );
        }

        return retStr.toString( );
    }

    public String toString( )
    {
        return getSQLString( );
    }

    /**
     * Doubles single quotes for use inside a quoted sql literal
     */
    private static String quoteLiteral( String _str )
    {
        // e.g. O'Brien becomes O''Brien.
        if( _str.indexOf( "'" ) > -1 )
            return Utilities.replaceAll( _str, "'", "''" );
        return _str;
    }

    /**
     * A container for table information.  An entry contains a table name
     * and an optional name symbol associated to the table name.
     */
    public static class TableEntry extends NameValuePair
    {
        /**
         * Kept so that rendering reads the owner's current database when the statement is
         * generated, not when the entry was built.
         */
        private final SQLString sqlString;

        public TableEntry( SQLString sqlString, String _name, String _symbol )
        {
            super( _name, _symbol );
            this.sqlString = sqlString;
        }
        public TableEntry( SQLString sqlString, String _name, int _symbol )
        {
            // Uses DEFAULT_PREFIX, not the owner's prefix field.
            super( _name, DEFAULT_PREFIX + _symbol );
            this.sqlString = sqlString;
        }
        
        public String getTableName( ) { return getName( ); }
        public String getTableSymbol( ) { return (String)getValue( ); }
        
        public String getString( )
        {
            // The table alias is only included when the database allows it
            if( sqlString.database.isTableAliasAllowed( ) )
            	return toString( );

            return " " + getTableName( );
        }
        /**
         * Renders " name symbol", e.g. " T X1", the aliased form used in table lists.
         */
        public String toString( ) { return " " + getTableName( ) + " " + getTableSymbol( ); }
    }
}
