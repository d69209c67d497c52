/*
 * A type-safe enumeration made of three shared constants, each carrying its name. The constructor
 * is protected, so further values can only come from this package or from subclasses.
 */
package com.ralviza.support.datalayer.support.access;

import java.io.Serializable;

/**
 * An enumeration of Access column types.
 */
public class EnumAccessColumnType implements Serializable
{
    public String name( ) { return name; }

    public final static EnumAccessColumnType TEXT = new EnumAccessColumnType("TEXT");
    public final static EnumAccessColumnType LONG = new EnumAccessColumnType("LONG");
    public final static EnumAccessColumnType DATETIME = new EnumAccessColumnType("DATETIME");

    protected final String name;

    protected EnumAccessColumnType( String name )
    {
        this.name = name;
    }
}
