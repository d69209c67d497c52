/*
 * Defines three account kinds as a serializable type-safe enumeration whose constants each hold a
 * name, a value and a display string. A static counter hands out ordinals as the constants are
 * built, and equality, ordering and deserialization all rest on those ordinals. The static block
 * gathers the constants into an array indexed by ordinal, which readResolve uses to hand back the
 * shared instance.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumAccountType implements Serializable, Comparable, EnumInterface {
  public static final EnumAccountType FREE = new EnumAccountType("FREE", new String(
      "Free"), "Free");

  public static final EnumAccountType TEST = new EnumAccountType("TEST", new String(
      "Test"), "Test");

  public static final EnumAccountType PAID = new EnumAccountType("PAID", new String(
      "Paid"), "Paid");

  /**
   * The three strings are transient, so a deserialized object has them null until readResolve
   * replaces it.
   */
  protected final transient String name;

  protected final transient String value;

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
   * Matches the constant name or the value exactly and case-sensitively: "PAID" or "Paid" give
   * PAID, while "paid" or null give null.
   */
  public static EnumAccountType valueOf(String s) {
    EnumAccountType retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("FREE")) {
      return FREE;
    }
    if (s.equals("Free")) {
      return FREE;
    }
    if (s.equals("TEST")) {
      return TEST;
    }
    if (s.equals("Test")) {
      return TEST;
    }
    if (s.equals("PAID")) {
      return PAID;
    }
    if (s.equals("Paid")) {
      return PAID;
    }
    return retObj;
  }

  public boolean equals(Object aObject) {
    if (aObject instanceof EnumAccountType) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  /**
   * Ordinal difference, so FREE.compareTo(PAID) is 0 - 2 = -2; any other type throws
   * ClassCastException.
   */
  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumAccountType) aObject).fOrdinal;

  }

  /**
   * Runs after the three constants above are built, so they drew 0, 1 and 2 from the default zero.
   */
  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumAccountType.fNextOrdinal++;

  protected static EnumAccountType[] values = null;

  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumAccountType.FREE);

    values.add(EnumAccountType.TEST);

    values.add(EnumAccountType.PAID);

    EnumAccountType.values = new EnumAccountType[values.size()];
    values.toArray(EnumAccountType.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumAccountType.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumAccountType(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  public static EnumAccountType[] values() {
    return EnumAccountType.values;
  }

  private Object readResolve() throws ObjectStreamException {
    return EnumAccountType.values[this.fOrdinal]; // Canonicalize; constants get ordinals from 0
  }
}
