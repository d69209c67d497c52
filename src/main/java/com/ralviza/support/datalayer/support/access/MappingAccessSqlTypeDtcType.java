package com.ralviza.support.datalayer.support.access;

/**
 * Mapping of Access SQL types to DatabaseTableColumn column types.
 */
public class MappingAccessSqlTypeDtcType
{
}
