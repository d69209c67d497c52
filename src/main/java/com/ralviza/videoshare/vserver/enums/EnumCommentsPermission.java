/*
 * Defines two comment-visibility settings, PUBLIC and PRIVATE, as a serializable type-safe
 * enumeration. Each constant holds a name, a short value and a longer display sentence used by
 * toString and displayValue. Ordinals assigned while the constants are built drive equals and
 * compareTo. The static block stores the constants in an array at their ordinal positions so
 * readResolve can map a deserialized copy back to the shared instance.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumCommentsPermission implements Serializable, Comparable,
    EnumInterface {
  public static final EnumCommentsPermission PUBLIC = new EnumCommentsPermission(
      "PUBLIC", new String("Public"), "Subscriber can see all comments");

  public static final EnumCommentsPermission PRIVATE = new EnumCommentsPermission(
      "PRIVATE", new String("Private"), "Subscriber can see his own and my comments");

  protected final transient String name;

  protected final transient String value;

  protected final transient String displayValue;

  public String toString() {
    return new StringBuffer().append("").append(this.displayValue).toString();
  }

  /**
   * Builds a new String from the display sentence on each call; the empty prefix adds nothing.
   */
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
   * Accepts only the name or the value, not the display sentence: "Private" gives PRIVATE, but
   * "Subscriber can see all comments" gives null.
   */
  public static EnumCommentsPermission valueOf(String s) {
    EnumCommentsPermission retObj = null;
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

  public boolean equals(Object aObject) {
    if (aObject instanceof EnumCommentsPermission) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumCommentsPermission) aObject).fOrdinal;

  }

  /**
   * Its initializer runs after PUBLIC and PRIVATE exist, so they took ordinals 0 and 1 from the
   * default zero.
   */
  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumCommentsPermission.fNextOrdinal++;

  protected static EnumCommentsPermission[] values = null;

  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumCommentsPermission.PUBLIC);

    values.add(EnumCommentsPermission.PRIVATE);

    EnumCommentsPermission.values = new EnumCommentsPermission[values
        .size()];
    values.toArray(EnumCommentsPermission.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumCommentsPermission.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumCommentsPermission(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  /**
   * Hands out the same array that readResolve indexes and VALUES views, not a copy.
   */
  public static EnumCommentsPermission[] values() {
    return EnumCommentsPermission.values;
  }

  private Object readResolve() throws ObjectStreamException {
    return EnumCommentsPermission.values[this.fOrdinal]; // Canonicalize; ordinals start at 0
  }
}
