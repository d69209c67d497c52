package com.ralviza.videoshare.vserver.enums;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * EnumServerType is a class generated to create an enumerated type.
 */
public class EnumServerType implements Serializable, Comparable
{

    // declared first so the ordinals are handed out before fNextOrdinal is reset
    public static final EnumServerType LOCAL = new EnumServerType("LOCAL", new String("local"));
    /**
     * Built second, so its ordinal is one above LOCAL's. compareTo and equals order the instances
     * by that ordinal.
     */
    public static final EnumServerType PROXY_SERVLET = new EnumServerType("PROXY_SERVLET", new String("proxy_servlet"));

  /** the string value of this instance */
  protected final transient String name;
  protected final transient String value;
  /**
   * Yields the lower-case value, for example "local", not the constant name "LOCAL".
   */
  public String toString() { return (new StringBuffer("")).append(value()).toString(); }
  /** retrieve the value of this instance */
  public Object value(){ return value; }
  /** retrieve the value of this instance as a string */
  public String name(){ return name; }
  /**
    * here to satisfy the java.lang.Object interface
    */
  public boolean equals(Object o)
  {
    // Equality is decided by ordinal alone, so name and value play no part.
    if(o instanceof EnumServerType ){
         return 0 == compareTo(o);
    }
      return false;
    }
  /**
    * compareTo implementation to allow these to be stored in a sorted collection.
    */
    public int compareTo(Object o)
    { return fOrdinal - ((EnumServerType)o).fOrdinal; }
    /** enforce singleton for each instance when serializing */
    private Object readResolve() throws ObjectStreamException { return values[fOrdinal]; }
    /** the next ordinal to be used in construction */
    protected static int fNextOrdinal = 1;
    /** the zero-based ordinal for this instance */
    protected final int fOrdinal = fNextOrdinal++;
  protected EnumServerType(String name, String value) {
         this.name = name;
         this.value = value;

  }

    /** the array of values for this enumeration */
    protected static EnumServerType[] values;
    static {
      List valueList = new ArrayList();
      // The order of these adds sets the order of values() and VALUES.
      valueList.add(LOCAL);    valueList.add(PROXY_SERVLET);
      values = new EnumServerType[valueList.size()];
      valueList.toArray(values);
    }
    /** the list of these values */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(values));
    private static final long serialVersionUID = 64616131365L;

    /**
     * Accepts either the constant name or its value, for example "PROXY_SERVLET" or
     * "proxy_servlet". Matching is case-sensitive, so "Local" returns null, and null input returns
     * null.
     */
    public static EnumServerType valueOf(String s) {
      EnumServerType retObj = null;
      if (s == null) {
        return retObj;
      }
      if (s.equals("LOCAL")) {
        return LOCAL;
      }
      if (s.equals("local")) {
        return LOCAL;
      }
      if (s.equals("PROXY_SERVLET")) {
        return PROXY_SERVLET;
      }
      if (s.equals("proxy_servlet")) {
        return PROXY_SERVLET;
      }
      return retObj;
    }

    /**
     * Returns the shared backing array itself, so a caller writing into it changes what every
     * later caller sees.
     */
    public static EnumServerType[] values() {
      return values;
    }
}
