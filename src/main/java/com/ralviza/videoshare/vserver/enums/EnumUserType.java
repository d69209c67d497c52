package com.ralviza.videoshare.vserver.enums;

import com.ralviza.support.EnumInterface;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * EnumUserType is a class generated to create an enumerated type.
 */
public class EnumUserType implements Serializable, Comparable,EnumInterface
{

    // declared first so the ordinals are handed out before fNextOrdinal is reset
    public static final EnumUserType PUBLISHER = new EnumUserType("PUBLISHER", new String("Publisher"), "I would like to view the users Files");
    public static final EnumUserType SUBSCRIBER = new EnumUserType("SUBSCRIBER", new String("Subscriber"), "I would like the user to view my Files");
  /**
   * The display text ends with a space. valueOf does not accept display text, so this sentence
   * never maps back to BOTH.
   */
  public static final EnumUserType BOTH = new EnumUserType("BOTH", new String("Both"), "I would like to view his/her files and show my Files ");

  /** the string value of this instance */
  protected final transient String name;
  protected final transient String value;
  protected final transient String displayValue;
  /**
   * Gives the long display sentence, not the short value such as "Publisher".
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
    if(o instanceof EnumUserType ){
         return 0 == compareTo(o);
    }
      return false;
    }
  /**
    * compareTo implementation to allow these to be stored in a sorted collection.
    */
    public int compareTo(Object o)
    { return fOrdinal - ((EnumUserType)o).fOrdinal; }
    /** enforce singleton for each instance when serializing */
    private Object readResolve() throws ObjectStreamException { return values[fOrdinal]; }
    /** the next ordinal to be used in construction */
    protected static int fNextOrdinal = 1;
    /** the zero-based ordinal for this instance */
    protected final int fOrdinal = fNextOrdinal++;
  protected EnumUserType(String name, String value,String displayValue) {
         this.name = name;
         this.value = value;
      this.displayValue = displayValue;

  }

    /** the array of values for this enumeration */
    protected static EnumUserType[] values;
    static {
      List valueList = new ArrayList();
      // The order of these adds sets the order of values() and VALUES.
      valueList.add(PUBLISHER);    valueList.add(SUBSCRIBER);    valueList.add(BOTH);
      values = new EnumUserType[valueList.size()];
      valueList.toArray(values);
    }
    /** the list of these values */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values));
    private static final long serialVersionUID = 64616131365L;

    /**
     * Accepts the constant name or the value, for example "SUBSCRIBER" or "Subscriber". Matching
     * is case-sensitive, and null input returns null.
     */
    public static EnumUserType valueOf(String s) {
      EnumUserType retObj = null;
      if (s == null) {
        return retObj;
      }
      if (s.equals("PUBLISHER")) {
        return PUBLISHER;
      }
      if (s.equals("Publisher")) {
        return PUBLISHER;
      }
      if (s.equals("SUBSCRIBER")) {
        return SUBSCRIBER;
      }
      if (s.equals("Subscriber")) {
        return SUBSCRIBER;
      }
      if (s.equals("BOTH")) {
        return BOTH;
      }
      if (s.equals("Both")) {
        return BOTH;
      }
      return retObj;
    }

    /**
     * Returns the shared backing array itself, so a caller writing into it changes what every
     * later caller sees.
     */
    public static EnumUserType[] values() {
      return values;
    }
}
