/*
 * Defines three file states, ACTIVE, ARCHIVED and DELETED, as a serializable type-safe
 * enumeration. Each constant keeps a name, a value and a display string, which for these three are
 * the same word in two casings. Ordinals handed out during static initialization order the
 * constants and decide equality. They also index the array that readResolve uses to return the
 * canonical instance after deserialization.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumFileStatus implements Serializable, Comparable, EnumInterface {
  public static final EnumFileStatus ACTIVE = new EnumFileStatus("ACTIVE", new String(
      "Active"), "Active");

  public static final EnumFileStatus ARCHIVED = new EnumFileStatus("ARCHIVED", new String(
      "Archived"), "Archived");

  public static final EnumFileStatus DELETED = new EnumFileStatus("DELETED", new String(
      "Deleted"), "Deleted");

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
   * Compares against each name and value in declaration order and returns the first hit:
   * "ARCHIVED" or "Archived" give ARCHIVED; unmatched text or null give null.
   */
  public static EnumFileStatus valueOf(String s) {
    EnumFileStatus retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("ACTIVE")) {
      return ACTIVE;
    }
    if (s.equals("Active")) {
      return ACTIVE;
    }
    if (s.equals("ARCHIVED")) {
      return ARCHIVED;
    }
    if (s.equals("Archived")) {
      return ARCHIVED;
    }
    if (s.equals("DELETED")) {
      return DELETED;
    }
    if (s.equals("Deleted")) {
      return DELETED;
    }
    return retObj;
  }

  public boolean equals(Object aObject) {
    if (aObject instanceof EnumFileStatus) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  /**
   * ACTIVE sorts before DELETED: 0 - 2 = -2.
   */
  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumFileStatus) aObject).fOrdinal;

  }

  /**
   * Set to 1 only after ACTIVE, ARCHIVED and DELETED were built from its default zero, giving them
   * ordinals 0, 1 and 2.
   */
  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumFileStatus.fNextOrdinal++;

  protected static EnumFileStatus[] values = null;

  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumFileStatus.ACTIVE);

    values.add(EnumFileStatus.ARCHIVED);

    values.add(EnumFileStatus.DELETED);

    EnumFileStatus.values = new EnumFileStatus[values.size()];
    values.toArray(EnumFileStatus.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumFileStatus.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumFileStatus(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  public static EnumFileStatus[] values() {
    return EnumFileStatus.values;
  }

  /**
   * With DELETED serialized, the stored ordinal 2 picks values[2], so the reader gets the same
   * DELETED object and == comparisons keep working.
   */
  private Object readResolve() throws ObjectStreamException {
    return EnumFileStatus.values[this.fOrdinal]; // Canonicalize; constants get ordinals from 0
  }
}
