/*
 * Defines whether a file is PUBLIC or PRIVATE as a serializable type-safe enumeration with a name,
 * value and display sentence per constant. Identity is the ordinal drawn from a static counter
 * during construction. equals and compareTo compare it, and readResolve uses it as an index into
 * the array filled by the static block, so the order in which constants are added there must match
 * declaration order.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumFileAccessibility implements Serializable, Comparable, EnumInterface {
  public static final EnumFileAccessibility PUBLIC = new EnumFileAccessibility(
      "PUBLIC", new String("Public"), "Everybody can see the video");

  public static final EnumFileAccessibility PRIVATE = new EnumFileAccessibility(
      "PRIVATE", new String("Private"), "Only those who I allow can see video");

  protected final transient String name;

  protected final transient String value;

  /**
   * Only fOrdinal is non-transient among the instance fields, so it is all a serialized constant
   * carries.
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

  public static EnumFileAccessibility valueOf(String s) {
    EnumFileAccessibility retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("PUBLIC")) {
      return PUBLIC;
    }
    if (s.equals("Public")) {
      return PUBLIC;
    }
    if (s.equals("PRIVATE")) {
      return PRIVATE;
    }
    if (s.equals("Private")) {
      return PRIVATE;
    }
    return retObj;
  }

  /**
   * True only for another instance of this class with the same ordinal; null or other types give
   * false.
   */
  public boolean equals(Object aObject) {
    if (aObject instanceof EnumFileAccessibility) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  /**
   * PUBLIC.compareTo(PRIVATE) is 0 - 1 = -1, so PUBLIC sorts first.
   */
  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumFileAccessibility) aObject).fOrdinal;

  }

  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumFileAccessibility.fNextOrdinal++;

  protected static EnumFileAccessibility[] values = null;

  /**
   * Unmodifiable view over the values array, in ordinal order.
   */
  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumFileAccessibility.PUBLIC);

    values.add(EnumFileAccessibility.PRIVATE);

    // Sized from the list, so adding a constant to the list above is enough to grow the array.
    EnumFileAccessibility.values = new EnumFileAccessibility[values.size()];
    values.toArray(EnumFileAccessibility.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumFileAccessibility.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumFileAccessibility(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  public static EnumFileAccessibility[] values() {
    return EnumFileAccessibility.values;
  }

  private Object readResolve() throws ObjectStreamException {
    return EnumFileAccessibility.values[this.fOrdinal]; // Canonicalize; ordinals start at 0
  }
}
