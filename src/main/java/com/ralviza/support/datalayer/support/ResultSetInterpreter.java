/*
 * Reads a JDBC result set once, during construction, into per-column vectors keyed by column name,
 * a parallel map of column type names, and a list of row arrays. Failures are stored in the
 * exception field instead of being thrown, so a failed read leaves that field set and the
 * containers partly filled or null.
 */
package com.ralviza.support.datalayer.support;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 *  Bundles the contents of a ResultSet into containers
 */
public class ResultSetInterpreter
{
    int numCols;

    String[]    colNames = null;

    List rowVects = null;

    HashMap colHashMap = null;

    HashMap colTypeHashMap = null;

    Throwable exception = null;

    public ResultSetInterpreter( ResultSet rset, Throwable _exception )
    {
        exception = _exception;
        try
        {
            if( rset != null )
            {
                // A non-null incoming exception skips reading entirely, leaving every container
                // null.
                if( exception == null )     interpret( rset );
            }
        }
        catch( Exception e )
        {
            exception = e;
        }
    }

    private void interpret( ResultSet rset ) throws Exception
    {
        ResultSetMetaData rsmd = rset.getMetaData( );

        numCols = rsmd.getColumnCount( );
        // With no columns the containers stay null rather than empty.
        if( numCols == 0 )      return;

        colNames = new String[ numCols ];
        rowVects = new Vector( );
        colHashMap = new HashMap( );
        colTypeHashMap = new HashMap( );

        Vector[] colVects = new Vector[ numCols ];

        for( int i=0; i<numCols; i++ )
        {
            colNames[ i ] = rsmd.getColumnName( i+1 );
            colVects[ i ] = new Vector( );
            String key = colNames[ i ];
            // A name containing "Expr" is replaced by its zero-based position, so a third column
            // named Expr1002 is stored as Column_2; other duplicate names overwrite the earlier
            // map entry, while colNames keeps both.
            if( key.indexOf( "Expr" ) > -1 )
            {
                key = "Column_" + i;
            }
            colHashMap.put( key, colVects[ i ] );
            colTypeHashMap.put( key, rsmd.getColumnTypeName( i+1 ) );
        }

        while( rset.next( ) )
        {
            Object[] row = new Object[ numCols ];

            for( int i=0; i<numCols; i++ )
            {
                Object data = null;
                Object obj = rset.getObject( i+1 );
                if( obj != null )       data = obj;
                row[ i ] = data;
                colVects[ i ].addElement( data );
            }
            rowVects.add( row );
        }
    }

    public static void main( String[] args )
    {
    }
}
