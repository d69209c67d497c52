package com.ralviza.support.datalayer.support.access;

/**
 * Mapping of Access SQL types to Java class names.
 */
public class MappingAccessSqlTypeJavaClassName
{
}
