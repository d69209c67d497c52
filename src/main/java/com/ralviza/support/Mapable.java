package com.ralviza.support;

/**
 * Marks a bean that reads and writes its fields as a map keyed by column names.
 */
public interface Mapable {
}
