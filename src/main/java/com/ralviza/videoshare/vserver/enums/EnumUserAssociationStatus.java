package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * EnumUserAssociationStatus is a class generated to create an enumerated type.
 */
public class EnumUserAssociationStatus implements Serializable, Comparable,EnumInterface
{

    // declared first so the ordinals are handed out before fNextOrdinal is reset
    public static final EnumUserAssociationStatus AWAITING_APPROVAL = new EnumUserAssociationStatus("AWAITING_APPROVAL", new String("Awaiting Approval"), "Awaiting approval");
    public static final EnumUserAssociationStatus APPROVED = new EnumUserAssociationStatus("APPROVED", new String("Approved"), "Approved");
  /**
   * The name is REJECTED, but the value and display text are both "Blocked". valueOf maps either
   * "REJECTED" or "Blocked" to this instance.
   */
  public static final EnumUserAssociationStatus REJECTED = new EnumUserAssociationStatus("REJECTED", new String("Blocked"), "Blocked");

  /** the string value of this instance */
  protected final transient String name;
  protected final transient String value;
  protected final transient String displayValue;
  /**
   * Gives the display text. For AWAITING_APPROVAL that is "Awaiting approval", which differs in
   * case from its value "Awaiting Approval".
   */
  public String toString() { return (new StringBuffer("")).append(displayValue).toString(); }
  public String displayValue() { return (new StringBuffer("")).append(displayValue).toString(); }
  /** retrieve the value of this instance */
  public Object value(){ return value; }
  /** retrieve the value of this instance as a string */
  public String name(){ return name; }
  /**
    * here to satisfy the java.lang.Object interface
    */
  public boolean equals(Object o)
  {
    // Equality is decided by ordinal alone, so name, value and display text play no part.
    if(o instanceof EnumUserAssociationStatus ){
         return 0 == compareTo(o);
    }
      return false;
    }
  /**
    * compareTo implementation to allow these to be stored in a sorted collection.
    */
    public int compareTo(Object o)
    { return fOrdinal - ((EnumUserAssociationStatus)o).fOrdinal; }
    /** enforce singleton for each instance when serializing */
    private Object readResolve() throws ObjectStreamException { return values[fOrdinal]; }
    /** the next ordinal to be used in construction */
    protected static int fNextOrdinal = 1;
    /** the zero-based ordinal for this instance */
    protected final int fOrdinal = fNextOrdinal++;
  protected EnumUserAssociationStatus(String name, String value,String displayValue) {
         this.name = name;
         this.value = value;
      this.displayValue = displayValue;

  }

    /** the array of values for this enumeration */
    protected static EnumUserAssociationStatus[] values;
    static {
      List valueList = new ArrayList();
      // The order of these adds sets the order of values() and VALUES.
      valueList.add(AWAITING_APPROVAL);    valueList.add(APPROVED);    valueList.add(REJECTED);
      values = new EnumUserAssociationStatus[valueList.size()];
      valueList.toArray(values);
    }
    /** the list of these values */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values));
    private static final long serialVersionUID = 64616131365L;

    /**
     * Accepts the constant name or the value, but not the display text. "Awaiting approval" with a
     * lower-case a returns null, and null input returns null.
     */
    public static EnumUserAssociationStatus valueOf(String s) {
      EnumUserAssociationStatus retObj = null;
      if (s == null) {
        return retObj;
      }
      if (s.equals("AWAITING_APPROVAL")) {
        return AWAITING_APPROVAL;
      }
      if (s.equals("Awaiting Approval")) {
        return AWAITING_APPROVAL;
      }
      if (s.equals("APPROVED")) {
        return APPROVED;
      }
      if (s.equals("Approved")) {
        return APPROVED;
      }
      if (s.equals("REJECTED")) {
        return REJECTED;
      }
      if (s.equals("Blocked")) {
        return REJECTED;
      }
      return retObj;
    }

    /**
     * Returns the shared backing array itself, so a caller writing into it changes what every
     * later caller sees.
     */
    public static EnumUserAssociationStatus[] values() {
      return values;
    }
}
