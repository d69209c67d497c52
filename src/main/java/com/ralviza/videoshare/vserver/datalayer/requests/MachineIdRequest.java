/*
 * MachineIdRequest carries a session id and a Machine.Bean, and converts them to and from XML data
 * tagged "machine_id_request". The Bean records in modifiedFields the name of each setter that is
 * called. isModified and updateModified read that set, and the XML constructors clear it after
 * parsing so a freshly loaded bean starts out unmodified. A static block builds reflective getter
 * and setter maps keyed by field name, and getValueHash (and so toString) uses them.
 * DisplayableObject wraps a Bean with a display label, a marker and an extra object, and compares
 * only by the wrapped bean.
 */
package com.ralviza.videoshare.vserver.datalayer.requests;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.datalayer.Machine;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MachineIdRequest
{
  static final String theClass = "MACHINE_ID_REQUEST";
  /**
   * These are parallel arrays: index i of each describes the same field, and the static block
   * pairs MS_FIELDS[i] with MS_GETTERS[i], so they must keep the same length and order. Machine is
   * not listed, so getValueHash adds it by hand.
   */
  static final String[] MS_FIELDS = {"sessId"};
  static final String[] MS_TYPES = {"java.lang.Integer"};
  static final String[] MS_GETTERS = {"getSessid"};
  static final String[] MS_SETTERS = {"setSessid"};


  public static class Bean implements Serializable, Updatable, Xmlable
  {
    public static final String thisClass = "MachineIdRequest.Bean";
    static final HashMap getters = new HashMap();
    static final HashMap setters = new HashMap();
    /**
     * Holds setter names such as "setSessid", not field names, so isModified(String) must be given
     * the setter name.
     */
    HashSet modifiedFields = new HashSet();
    Integer sessid = null;
    Machine.Bean machine = null;


    public Bean()
    {
      sessid = null;
      machine = null;
    }


    /**
     * Assigns the fields directly instead of calling the setters, so the new bean reports
     * isModified() as false.
     */
    public Bean( Integer _sessid, Machine.Bean _machine, Object dummy)
    {
      sessid = _sessid;
      machine = _machine;
    }

    static {
       try {
       // If any getMethod lookup throws, the exception is logged, and the entries after it are
       // never added to the maps.
       Class thisClass = (new Bean()).getClass();

       for (int i = 0; i < MS_FIELDS.length; i++)
         getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i], new Class[0]));

       // fill setters hash
       setters.put("sessId", thisClass.getMethod("setSessid", new Class[]{integerClass==null?(integerClass = loadClass("java.lang.Integer")):integerClass}));


       }
       catch (Exception exc) {
         Logger.error(Bean.thisClass, Bean.thisClass, Utilities.stringifyStackTrace(exc));
       }
    }


    public static XMLData getXMLDataFormat()
    {
      // Describes the schema rather than a value: the sessId attribute holds a type name, and the
      // Machine format is nested as a child.
      XMLData retData = new XMLData("machine_id_request", "");
      XMLData curr_xmlData = null;
      curr_xmlData = retData;
      curr_xmlData.setAttribute("sessId", "java.lang.Integer");
      curr_xmlData = retData;
      curr_xmlData.add(Machine.Bean.getXMLDataFormat());
      return retData;
    }


    /**
     * init goes through the setters, which mark fields as modified, so clearing the set afterwards
     * leaves a parsed bean unmodified.
     */
    public Bean(XMLData xmlData)
        throws Exception
    {
      init(xmlData);
      modifiedFields.clear();
    }


    public void init(XMLData xmlData)
        throws Exception
    {
      XMLData curXmlData = null;
      curXmlData = xmlData;
      // A field is set only when its attribute is present, so a missing sessId leaves sessid null.
      // Converter.fromString turns the attribute text into an Integer.
      if (curXmlData != null && curXmlData.getAttribute("sessId") != null)
        setSessid( (java.lang.Integer) Converter.fromString( (String) curXmlData.getAttribute("sessId").getValue(), integerClass==null?(integerClass = loadClass("java.lang.Integer")):integerClass));

      curXmlData = xmlData;
      // Only the first "machine" child is read, and any further ones are ignored.
      if (curXmlData != null && curXmlData.getFirstXMLChild("machine") != null)
        setMachine( new Machine.Bean( (XMLData) curXmlData.getFirstXMLChild("machine")));
    }



    public Bean(File xmlFile)
        throws Exception
    {
      this(new XMLGenerator(xmlFile).getXMLData());
    }


    public boolean isModified()
    {
      return modifiedFields.size() > 0;
    }


    public boolean isModified(String setter)
    {
      return modifiedFields.contains(setter);
    }


    public Map getValueHash()
    {
      String thisMethod = "getValueHash";

      HashMap retObj = new HashMap();
      for (int i = 0; i < MS_FIELDS.length; i++) {
        try {
          // The empty Class array is passed as an empty argument list to the no-argument getter.
          // Null values are left out of the map, and a failed call is logged and skipped.
          Object value = (Object) ( (Method) getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
          if (value != null)
            retObj.put(MS_FIELDS[i], value);
        }
        catch (Exception exc) {
          Logger.error(Bean.thisClass, thisMethod, Utilities.stringifyStackTrace(exc));
        }
      }
      // Unlike the reflected fields, the machine is put even when it is null, so a new Bean()
      // yields {MACHINE=null}.
      retObj.put("MACHINE", this.getMachine());
      return retObj;
    }


    public XMLData toXmlData()
    {
      XMLData retData = new XMLData("machine_id_request", "");
      XMLData curXmlData = null;
      curXmlData = retData;
      // Null fields produce no attribute or child, which matches init leaving those fields null on
      // the way back in.
      if (this.getSessid() != null) {
        String getterValue = (String)this.getSessid().toString();
        curXmlData.setAttribute("sessId", getterValue);
      }

      curXmlData = retData;
      if (this.getMachine() != null)
        curXmlData.add( ((Xmlable) this.getMachine()).toXmlData());
      return retData;
    }


    public String toString()
    {
      return this.getValueHash().toString();
    }



    public Integer getSessid()
    {
      return sessid;
    }


    public void setSessid(java.lang.Integer _sessid)
    {
      this.sessid = _sessid;
      // Marks the field even when the value is null or unchanged.
      modifiedFields.add("setSessid");
    }


    public Machine.Bean getMachine()
    {
      return machine;
    }


    public void setMachine(Machine.Bean _machine)
    {
      this.machine = _machine;
      modifiedFields.add("setMachine");
    }

    public void update(Updatable _obj)
    {
      // A non-Bean argument throws ClassCastException. sessid is copied even when it is null. The
      // machine is merged in place when both sides have one; otherwise the reference is replaced,
      // possibly with null.
      Bean _bean = (Bean) _obj;

        setSessid(_bean.getSessid());
        if (_bean.getMachine() != null && getMachine() != null)
          getMachine().update(_bean.getMachine());
        else
          setMachine(_bean.getMachine());
    }

    public void updateModified(Updatable _obj)
    {
      // Copies only the fields whose setters were called on the source bean.
      Bean _bean = (Bean) _obj;
      if (_bean.modifiedFields.contains("setSessid"))
        setSessid(_bean.getSessid());
      if (_bean.modifiedFields.contains("setMachine"))
        if (_bean.getMachine() != null && getMachine() != null)
          getMachine().updateModified(_bean.getMachine());
        else
          setMachine(_bean.getMachine());
    }

    public void updateExisting(Updatable _obj)
    {
      // Null source values are skipped. When this bean has no machine, the field is assigned
      // directly, so "setMachine" is not recorded in that case.
      Bean _bean = (Bean) _obj;
      if (_bean.getSessid() != null)
        setSessid(_bean.getSessid());
      if (_bean.getMachine() != null)
        if (getMachine() != null)
          getMachine().updateExisting(_bean.getMachine());
        else
          this.machine = _bean.getMachine();
    }



   public boolean equals(Object aThat) {
     if ( this == aThat ) return true;
     if ( !(aThat instanceof Bean) ) return false;
     Bean that = (Bean)aThat;
    // modifiedFields is ignored, so beans with different edit histories compare equal. hashCode
    // uses the same two fields to stay consistent with this.
    return
      EqualsUtil.areEqual(this.sessid, that.sessid) &&
      EqualsUtil.areEqual(this.machine, that.machine)  ;
     }
     
     
    public int hashCode() {
      int result = 23;
       //collect the contributions of various fields
      result = HashCodeUtil.hash( result, this.sessid );
      result = HashCodeUtil.hash( result, this.machine );
      return result;
    }
  }
  static Class integerClass;
  /**
   * Turns a missing class into a NoClassDefFoundError, so callers need no checked-exception
   * handling.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public static class DisplayableObject
  {
    Bean bean;
    /**
     * Defaults to the theClass constant, which toString returns until setDisplayableName is
     * called.
     */
    String displayableName = theClass;
    String indexMarker;
    Object innerObject;


    public DisplayableObject(Bean bean)
    {
      this.bean = bean;
    }

    public Bean getBean()
    {
      return bean;
    }

    public void setDisplayableName(String name)
    {
      this.displayableName = name;
    }

    public String toString()
    {
      return displayableName;
    }

    public void setMarker(String mark)
    {
      this.indexMarker = mark;
    }

    public String getMarker()
    {
      return indexMarker;
    }



    public Object getInnerObject()
    {
      return innerObject;
    }

    public void setInnerObject(Object innerObject)
    {
      this.innerObject = innerObject;
    }

      public boolean equals(Object aThat)
      {
        if ( this == aThat ) return true;
        if ( !(aThat instanceof DisplayableObject) ) return false;
        DisplayableObject that = (DisplayableObject)aThat;
        // The label, marker and inner object take no part in equality or in hashCode.
        return EqualsUtil.areEqual(this.bean, that.bean);
       }

      public int hashCode() {
        int result = 23;
        //collect the contributions of various fields
        result = HashCodeUtil.hash( result, this.bean );
        return result;
      }

  }
}
