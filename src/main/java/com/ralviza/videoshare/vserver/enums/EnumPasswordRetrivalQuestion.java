/*
 * Defines two password-retrieval questions as a serializable type-safe enumeration. Each constant
 * holds a name, a short value and the full question text used by toString and displayValue.
 * Ordinals assigned as the constants are built decide equality and order. The static block lays
 * the constants into an array by ordinal so readResolve can return the shared instance after
 * deserialization.
 */
package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EnumPasswordRetrivalQuestion implements Serializable, Comparable,
    EnumInterface {
  public static final EnumPasswordRetrivalQuestion Question1 = new EnumPasswordRetrivalQuestion(
      "Question1", new String("Mothers Maiden Name"), "What is your Mothers Maiden Name");

  public static final EnumPasswordRetrivalQuestion Question2 = new EnumPasswordRetrivalQuestion(
      "Question2", new String("Pets name"), "What is your First pets name");

  protected final transient String name;

  protected final transient String value;

  protected final transient String displayValue;

  /**
   * Returns the full question, so printing a constant shows the question text rather than its
   * name.
   */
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
   * Matches the constant name or its short value, never the full question text: "Question2" or
   * "Pets name" give Question2, while the displayed question gives null.
   */
  public static EnumPasswordRetrivalQuestion valueOf(String s) {
    EnumPasswordRetrivalQuestion retObj = null;
    if (s == null) {
      return retObj;
    }
    if (s.equals("Question1")) {
      return Question1;
    }
    if (s.equals("Mothers Maiden Name")) {
      return Question1;
    }
    if (s.equals("Question2")) {
      return Question2;
    }
    if (s.equals("Pets name")) {
      return Question2;
    }
    return retObj;
  }

  /**
   * Same ordinal means same constant, since each constant has its own; other types and null give
   * false.
   */
  public boolean equals(Object aObject) {
    if (aObject instanceof EnumPasswordRetrivalQuestion) {
      /* Compares by ordinal */
      return 0 == this.compareTo(aObject);
    }
    return false;
  }

  public int compareTo(Object aObject) {
    return this.fOrdinal - ((EnumPasswordRetrivalQuestion) aObject).fOrdinal;

  }

  /**
   * Its initializer runs after Question1 and Question2 exist, which is why they hold ordinals 0
   * and 1.
   */
  protected static int fNextOrdinal = 1;

  protected final int fOrdinal = EnumPasswordRetrivalQuestion.fNextOrdinal++;

  protected static EnumPasswordRetrivalQuestion[] values = null;

  public static final List VALUES;

  static {
    List values = new ArrayList();

    // Must follow declaration order so each constant lands at the index equal to its ordinal.
    values.add(EnumPasswordRetrivalQuestion.Question1);

    values.add(EnumPasswordRetrivalQuestion.Question2);

    EnumPasswordRetrivalQuestion.values = new EnumPasswordRetrivalQuestion[values
        .size()];
    values.toArray(EnumPasswordRetrivalQuestion.values);
    VALUES = Collections.unmodifiableList(Arrays
        .asList(EnumPasswordRetrivalQuestion.values));
  }

  private static final long serialVersionUID = 64616131365L;

  protected EnumPasswordRetrivalQuestion(String name, String value, String displayValue) {
    this.name = name;

    this.value = value;

    this.displayValue = displayValue;
  }

  public static EnumPasswordRetrivalQuestion[] values() {
    return EnumPasswordRetrivalQuestion.values;
  }

  private Object readResolve() throws ObjectStreamException {
    return EnumPasswordRetrivalQuestion.values[this.fOrdinal]; // Canonicalize; constants get ordinals from 0
  }
}
