/*
 * RegisterFilesRequest carries a session id and a list of File.Bean entries, and converts them to
 * and from XML data tagged "registerfiles_request". Each entry maps to its own "file" child
 * element. The Bean records called setters in modifiedFields. It marks the list as modified when
 * the whole list is replaced, or when addFilesContent or removeFilesContent changes it.
 * updateModified uses those marks to copy only changed fields. The XML constructors clear the set
 * after parsing. Static reflective getter and setter maps feed getValueHash. DisplayableObject
 * wraps a Bean with a display label, marker and extra object, and compares by bean only.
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
import com.ralviza.videoshare.vserver.datalayer.File;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RegisterFilesRequest
{
  static final String theClass = "REGISTER_FILES_REQUEST";
  /**
   * These are parallel arrays that must stay aligned index by index. Both fields are listed here,
   * so getValueHash covers files through reflection.
   */
  static final String[] MS_FIELDS = {"sessId", "files"};
  static final String[] MS_TYPES = {"java.lang.Integer", "java.util.List"};
  static final String[] MS_GETTERS = {"getSessid", "getFiles"};
  static final String[] MS_SETTERS = {"setSessid", "setFiles"};


  public static class Bean implements Serializable, Updatable, Xmlable
  {
    public static final String thisClass = "RegisterFilesRequest.Bean";
    static final HashMap getters = new HashMap();
    static final HashMap setters = new HashMap();
    HashSet modifiedFields = new HashSet();
    Integer sessid = null;
    /**
     * Raw list expected to hold File.Bean. toXmlData casts each element, so any other element type
     * throws ClassCastException there.
     */
    List files = null;


    public Bean()
    {
      sessid = null;
      files = null;
    }


    public Bean( Integer _sessid, List _files, Object dummy)
    {
      sessid = _sessid;
      files = _files;
    }

    static {
       try {
       Class thisClass = (new Bean()).getClass();

       for (int i = 0; i < MS_FIELDS.length; i++)
         getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i], new Class[0]));

       // fill setters hash
       setters.put("sessId", thisClass.getMethod("setSessid", new Class[]{integerClass==null?(integerClass = loadClass("java.lang.Integer")):integerClass}));
       // getMethod needs the exact declared parameter type, so the lookup uses java.util.List
       // rather than ArrayList.
       setters.put("files", thisClass.getMethod("setFiles", new Class[]{listClass==null?(listClass = loadClass("java.util.List")):listClass}));


       }
       catch (Exception exc) {
         Logger.error(Bean.thisClass, Bean.thisClass, Utilities.stringifyStackTrace(exc));
       }
    }


    public static XMLData getXMLDataFormat()
    {
      // Shows the File format once as a template, even though an instance can hold many file
      // children.
      XMLData retData = new XMLData("registerfiles_request", "");
      XMLData curr_xmlData = null;
      curr_xmlData = retData;
      curr_xmlData.setAttribute("sessId", "java.lang.Integer");
      curr_xmlData = retData;
      curr_xmlData.add(File.Bean.getXMLDataFormat());
      return retData;
    }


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
      if (curXmlData != null && curXmlData.getAttribute("sessId") != null)
        setSessid( (java.lang.Integer) Converter.fromString( (String) curXmlData.getAttribute("sessId").getValue(), integerClass==null?(integerClass = loadClass("java.lang.Integer")):integerClass));

      curXmlData = xmlData;
      // The list is set only when at least one "file" child exists. With none, files stays null
      // rather than becoming an empty list.
      if (curXmlData != null && curXmlData.getXMLChildren("file").size() > 0) {
         List list = curXmlData.getXMLChildren("file");
         // Builds a new list of File.Bean parsed from each child, so the bean does not share the
         // XML child list.
         List copy = new ArrayList(list.size());
         for (int i=0; i<list.size(); i++) {
           XMLData xml = (XMLData) list.get(i);
           copy.add( new File.Bean(xml));
         }
         setFiles(copy);
      }
    }



    /**
     * The name is fully qualified because File in this file refers to the datalayer File class.
     */
    public Bean(java.io.File xmlFile)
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
          Object value = (Object) ( (Method) getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
          if (value != null)
            retObj.put(MS_FIELDS[i], value);
        }
        catch (Exception exc) {
          Logger.error(Bean.thisClass, thisMethod, Utilities.stringifyStackTrace(exc));
        }
      }
      return retObj;
    }


    public XMLData toXmlData()
    {
      XMLData retData = new XMLData("registerfiles_request", "");
      XMLData curXmlData = null;
      curXmlData = retData;
      if (this.getSessid() != null) {
        String getterValue = (String)this.getSessid().toString();
        curXmlData.setAttribute("sessId", getterValue);
      }

      curXmlData = retData;
      // An empty list writes no children. For example, a bean holding an empty list becomes XML
      // with no "file" elements, and parsing that back gives files == null.
      if (this.getFiles() != null) {
         String getterValue = (String)this.getFiles().toString();
         if (this.getFiles() != null && this.getFiles().size() > 0) {
            for (int i=0; i<this.getFiles().size(); i++) {
              File.Bean tmp = (File.Bean) this.getFiles().get(i);
              curXmlData.add( ( (Xmlable) tmp).toXmlData());
            }
         }
      }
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


    public List getFiles()
    {
      return files;
    }



    public void setSessid(java.lang.Integer _sessid)
    {
      this.sessid = _sessid;
      modifiedFields.add("setSessid");
    }


    public void setFiles(List _files)
    {
      // Stores the caller's list itself, so later changes made through that list are seen here but
      // never marked in modifiedFields.
      this.files = _files;
      modifiedFields.add("setFiles");
    }


    public void addFilesContent(File.Bean _obj)
    {
      // Creates the list lazily. It marks "setFiles", so updateModified on another bean then
      // copies this whole list.
      if (this.files == null)
        this.files = new ArrayList();
      this.files.add(_obj);
      modifiedFields.add("setFiles");
    }


    public void removeFilesContent(File.Bean _obj)
    {
      if (this.files != null) {
        int size = this.files.size();
        // List.remove(Object) drops the first element that equals _obj. The size check marks the
        // field only when something was actually removed.
        this.files.remove(_obj);
        if (this.files.size() != size)
          modifiedFields.add("setFiles");
      }
    }


    public void update(Updatable _obj)
    {
      Bean _bean = (Bean) _obj;
      // Both fields are copied even when null. The list reference is shared afterwards, so
      // addFilesContent on either bean changes both.
      setSessid(_bean.getSessid());
      setFiles(_bean.getFiles());
    }

    public void updateModified(Updatable _obj)
    {
      Bean _bean = (Bean) _obj;
      if (_bean.modifiedFields.contains("setSessid"))
        setSessid(_bean.getSessid());
      if (_bean.modifiedFields.contains("setFiles"))
        setFiles(_bean.getFiles());
    }

    public void updateExisting(Updatable _obj)
    {
      Bean _bean = (Bean) _obj;
      // Null source values are skipped, but an empty non-null list still replaces this bean's
      // list.
      if (_bean.getSessid() != null)
        setSessid(_bean.getSessid());
      if (_bean.getFiles() != null)
        setFiles(_bean.getFiles());
    }



    /** Two RegisterFilesRequest beans are equal if their member fields are equal.*/
     public boolean equals(Object aThat)
     {
       if ( this == aThat ) return true;
       if ( !(aThat instanceof Bean) ) return false;
       Bean that = (Bean)aThat;
      // modifiedFields is ignored. hashCode combines the same two fields.
      return
        EqualsUtil.areEqual(this.sessid, that.sessid) &&
        EqualsUtil.areEqual(this.files, that.files)  ;
     }


    public int hashCode() {
      int result = 23;
       //collect the contributions of various fields
      result = HashCodeUtil.hash( result, this.sessid );
      result = HashCodeUtil.hash( result, this.files );
      return result;
    }
  }
  /**
   * Filled lazily by the static block and by init through loadClass, then reused.
   */
  static Class integerClass;
  static Class listClass;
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
     * Defaults to theClass, and toString returns it until it is renamed.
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
        // The label, marker and inner object take no part in equality or hashCode.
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
