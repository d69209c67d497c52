/*
 * Defines two priorities, HIGH and LOW, as a serializable type-safe enumeration with a name, value
 * and display string per constant. A static counter assigns ordinals during construction, and
 * compareTo orders by them while equals compares them. readResolve maps a deserialized copy to the
 * shared constant through the array built in the static block.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumPriorityType implements Serializable, Comparable,
    EnumInterface {
  public static final EnumPriorityType HIGH = new EnumPriorityType("HIGH", new String(
      "High"), "High Priority");

  public static final EnumPriorityType LOW = new EnumPriorityType("LOW", new String(
      "Low"), "Low Priority");

  protected final transient String name;

  protected final transient String value;

  /**
   * Display strings differ from values here, so toString output cannot be fed back to valueOf.
   */
  protected final transient String displayValue;

  public String toString() {
    return new StringBuffer().append("").append(this.displayValue).toString();
  }

  public String displayValue() {
    return new StringBuffer().append("").append(this.displayValue).toString();
  }

  public Object value() {
    return this.value;
  }

  public String name() {
    return this.name;
  }

  /**
   * Only names and values match: "High" gives HIGH, but the display string "High Priority" gives
   * null.
   */
  public static EnumPriorityType valueOf(String s) {
    EnumPriorityType retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("HIGH")) {
      return HIGH;
    }
    if (s.equals("High")) {
      return HIGH;
    }
    if (s.equals("LOW")) {
      return LOW;
    }
    if (s.equals("Low")) {
      return LOW;
    }
    return retObj;
  }

  public boolean equals(Object aObject) {
    if (aObject instanceof EnumPriorityType) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  /**
   * HIGH has ordinal 0 and LOW 1, so HIGH.compareTo(LOW) is -1 and a natural sort lists HIGH
   * first.
   */
  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumPriorityType) aObject).fOrdinal;

  }

  /**
   * Runs after HIGH and LOW were built from its default zero.
   */
  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumPriorityType.fNextOrdinal++;

  protected static EnumPriorityType[] values = null;

  /**
   * Unmodifiable list in ordinal order, backed by the same array values() returns.
   */
  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumPriorityType.HIGH);

    values.add(EnumPriorityType.LOW);

    EnumPriorityType.values = new EnumPriorityType[values.size()];
    values.toArray(EnumPriorityType.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumPriorityType.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumPriorityType(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  public static EnumPriorityType[] values() {
    return EnumPriorityType.values;
  }

  private Object readResolve() throws ObjectStreamException {
    return EnumPriorityType.values[this.fOrdinal]; // Canonicalize; ordinals start at 0
  }
}
