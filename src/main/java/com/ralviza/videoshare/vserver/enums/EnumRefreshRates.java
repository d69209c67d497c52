/*
 * Defines four refresh-rate choices, NEVER through THREE, as a serializable type-safe enumeration;
 * each constant keeps a name, a value and a display string, the last two equal here. Ordinals are
 * drawn from a static counter while the constants are built. They serve for equality and ordering,
 * and as indexes into the array the static block fills. readResolve uses that array so a
 * deserialized constant is replaced by the shared one.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumRefreshRates implements Serializable, Comparable, EnumInterface {
  public static final EnumRefreshRates NEVER = new EnumRefreshRates("NEVER", new String(
      "Never"), "Never");

  public static final EnumRefreshRates ONE = new EnumRefreshRates("ONE", new String(
      "1 minute"), "1 minute");

  public static final EnumRefreshRates TWO = new EnumRefreshRates("TWO", new String(
      "2 minutes"), "2 minutes");

  public static final EnumRefreshRates THREE = new EnumRefreshRates("THREE", new String(
      "3 minutes"), "3 minutes");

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
   * Text such as "2 minutes" or "TWO" gives TWO; the strings are matched as text, so "2 minute" or
   * null give null.
   */
  public static EnumRefreshRates valueOf(String s) {
    EnumRefreshRates retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("NEVER")) {
      return NEVER;
    }
    if (s.equals("Never")) {
      return NEVER;
    }
    if (s.equals("ONE")) {
      return ONE;
    }
    if (s.equals("1 minute")) {
      return ONE;
    }
    if (s.equals("TWO")) {
      return TWO;
    }
    if (s.equals("2 minutes")) {
      return TWO;
    }
    if (s.equals("THREE")) {
      return THREE;
    }
    if (s.equals("3 minutes")) {
      return THREE;
    }
    return retObj;
  }

  public boolean equals(Object aObject) {
    if (aObject instanceof EnumRefreshRates) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  /**
   * Follows declaration order: NEVER.compareTo(THREE) is 0 - 3 = -3.
   */
  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumRefreshRates) aObject).fOrdinal;

  }

  /**
   * Its initializer runs after the four constants exist, so they took ordinals 0 to 3 from the
   * default zero.
   */
  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumRefreshRates.fNextOrdinal++;

  protected static EnumRefreshRates[] values = null;

  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumRefreshRates.NEVER);

    values.add(EnumRefreshRates.ONE);

    values.add(EnumRefreshRates.TWO);

    values.add(EnumRefreshRates.THREE);

    // Sized from the list, so the array holds exactly the four constants at their ordinal indexes.
    EnumRefreshRates.values = new EnumRefreshRates[values.size()];
    values.toArray(EnumRefreshRates.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumRefreshRates.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumRefreshRates(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  public static EnumRefreshRates[] values() {
    return EnumRefreshRates.values;
  }

  /**
   * A serialized ONE carries ordinal 1 and resolves to values[1], the shared ONE.
   */
  private Object readResolve() throws ObjectStreamException {
    return EnumRefreshRates.values[this.fOrdinal]; // Canonicalize; ordinals start at 0
  }
}
