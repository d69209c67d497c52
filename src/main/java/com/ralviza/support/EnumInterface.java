package com.ralviza.support;

/**
 * An enumeration value; name() is what gets stored in the database.
 */
public interface EnumInterface {
    /**
     * Java enums already satisfy this through their inherited name().
     */
    String name();
}
