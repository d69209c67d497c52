/*
 * Defines five file kinds, from IMAGE through OTHER, as a serializable type-safe enumeration
 * carrying a name, value and display string per constant. Each constant takes an ordinal from a
 * static counter as it is built. equals and compareTo use that ordinal, and readResolve uses it to
 * index the array the static block fills. Adding a constant means declaring it, adding it to the
 * static block in the same position, and extending valueOf.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumFileType implements Serializable, Comparable, EnumInterface {
  public static final EnumFileType IMAGE = new EnumFileType("IMAGE", new String(
      "Image"), "Image");

  public static final EnumFileType AUDIO = new EnumFileType("AUDIO", new String(
      "Audio"), "Audio");

  public static final EnumFileType VIDEO = new EnumFileType("VIDEO", new String(
      "Video"), "Video");
  
  public static final EnumFileType VIDEO_QT = new EnumFileType("VIDEO_QT", new String(
      "Quick Time Video"), "Quick Time Video");

  public static final EnumFileType OTHER = new EnumFileType("OTHER", new String(
      "Other"), "Other");

  /**
   * Transient, so these are null in a freshly deserialized object until readResolve swaps it for
   * the shared constant.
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
   * Tries each name, then its value, in declaration order; "VIDEO_QT" and its value both give
   * VIDEO_QT, while "video" or null give null.
   */
  public static EnumFileType valueOf(String s) {
    EnumFileType retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("IMAGE")) {
      return IMAGE;
    }
    if (s.equals("Image")) {
      return IMAGE;
    }
    if (s.equals("AUDIO")) {
      return AUDIO;
    }
    if (s.equals("Audio")) {
      return AUDIO;
    }
    if (s.equals("VIDEO")) {
      return VIDEO;
    }
    if (s.equals("Video")) {
      return VIDEO;
    }
    if (s.equals("VIDEO_QT")) {
      return VIDEO_QT;
    }
    if (s.equals("Quick Time Video")) {
      return VIDEO_QT;
    }
    if (s.equals("OTHER")) {
      return OTHER;
    }
    if (s.equals("Other")) {
      return OTHER;
    }
    return retObj;
  }

  public boolean equals(Object aObject) {
    if (aObject instanceof EnumFileType) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  /**
   * IMAGE.compareTo(OTHER) is 0 - 4 = -4, so declaration order is sort order.
   */
  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumFileType) aObject).fOrdinal;

  }

  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumFileType.fNextOrdinal++;

  protected static EnumFileType[] values = null;

  public static final List VALUES;

  static {
    List values = new ArrayList();

    values.add(EnumFileType.IMAGE);

    values.add(EnumFileType.AUDIO);

    values.add(EnumFileType.VIDEO);
    
    values.add(EnumFileType.VIDEO_QT);

    values.add(EnumFileType.OTHER);

    // Each constant's array index matches its ordinal because constants are added in declaration
    // order starting at ordinal 0.
    EnumFileType.values = new EnumFileType[values.size()];
    values.toArray(EnumFileType.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumFileType.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumFileType(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  /**
   * Returns the array readResolve indexes, so its entries must stay in ordinal order.
   */
  public static EnumFileType[] values() {
    return EnumFileType.values;
  }

  private Object readResolve() throws ObjectStreamException {
    return EnumFileType.values[this.fOrdinal]; // Canonicalize; constants are built before the counter is set, so ordinals start at 0
  }
}
