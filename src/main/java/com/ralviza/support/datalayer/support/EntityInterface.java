package com.ralviza.support.datalayer.support;

import java.util.HashMap;
import java.util.Vector;

/**
 * An interface for entities stored in a database.
 */
public interface EntityInterface
{
    /**
     * Get the records associated to the requesting interface.
     * 
     * @param   criteria    Search criteria to use in search
     * @return  Vector of database interface instances
     */
    public Vector getObjects( HashMap criteria );

    /**
     * Get the records associated to the id.
     * The id is just a string identifier.
     * 
     * @param   id  String entity identification
     * @param   db  A connection to the database
     * @return  The record found for the id
     */
    public Object getRecord( String id, DatabaseConnection db ) throws Exception;

    /**
     * Set up repository to contain the objects.
     * 
     * @param   db  A connection to the database
     */
    public void setRecord( DatabaseConnection db ) throws Exception;

    /**
     * Update record with altered entity attributes.
     * 
     * @param   db  A connection to the database
     */
    public void updateRecord( DatabaseConnection db ) throws Exception;

    /**
     * Remove the objects remaining in the repository from the database.
     * 
     * @param   db  A connection to the database
     */
    public void deleteRecord( DatabaseConnection db ) throws Exception;
}
