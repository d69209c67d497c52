/*
 * Holds an error record of three properties, an Integer uid plus message and description strings,
 * and converts it between a bean, a map keyed by upper-case field names, and an XML element named
 * error. The static initializer of Bean looks up getter and setter Methods by reflection into maps
 * keyed by field name. The map-based init and getValueHash then walk MS_FIELDS through those maps.
 * Each setter records its own name in modifiedFields; the loading constructors clear that set
 * afterwards, and updateModified reads it to copy only changed values. DisplayableObject wraps a
 * Bean with a label and a marker but compares only by the bean.
 */
package com.ralviza.videoshare.vserver.datalayer;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Mapable;
import com.ralviza.support.Updatable;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class Error {
static final String theClass = "ERROR";
/**
 * MS_FIELDS, MS_TYPES, MS_GETTERS and MS_SETTERS are parallel by index: entry i of each describes
 * the same property, so all four must be edited together.
 */
static final String[] MS_FIELDS = {"UID","MESSAGE","DESCRIPTION"};
static final String[] MS_TYPES = {"java.lang.Integer","java.lang.String","java.lang.String"};
static final String[] MS_GETTERS = {"getUid","getMessage","getDescription"};
static final String[] MS_SETTERS = {"setUid","setMessage","setDescription"};
/**
 * Caches of the Class objects used as setter parameter types, filled through classForName the
 * first time the static initializer needs them.
 */
static Class integerClass;
static Class stringClass;
public static class Bean implements Serializable, Updatable, Mapable, Xmlable
{
    static final  HashMap getters = new HashMap();
    static final  HashMap setters = new HashMap();
    /**
     * Holds setter names such as "setUid", not field names; updateModified compares against those
     * exact strings.
     */
    HashSet modifiedFields = new HashSet();

    Integer uid = null;
    String message = null;
    String description = null;

    static
    {
        try
        {
            // Builds a throwaway instance only to get the Class; no setter runs, so nothing is
            // recorded.
            Class thisClass = (new Bean()).getClass();
            for(int i=0;i<MS_FIELDS.length;i++)
            {
                // Getters are keyed by the upper-case field name, e.g. getters.get("UID") is
                // getUid; init(Map) and getValueHash look them up by the same key.
                getters.put(MS_FIELDS[i],thisClass.getMethod(MS_GETTERS[i]));
            }
            setters.put("UID",thisClass.getMethod("setUid",integerClass==null?(integerClass=classForName("java.lang.Integer")):integerClass));

setters.put("MESSAGE",thisClass.getMethod("setMessage",stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));

// Reuses the String class cached by the MESSAGE line.
setters.put("DESCRIPTION",thisClass.getMethod("setDescription",stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
    public Bean()
    {
        this.uid = null;
        this.message = null;
        this.description = null;
    }

    /**
     * Assigns fields directly instead of through setters, so the new bean reports isModified()
     * false.
     */
    public Bean(Integer _uid,String _message,String _description,Object dummy)
    {
        this.uid= _uid;

        this.message= _message;

        this.description= _description;

    }

    /**
     * Returns a template of the shape toXmlData writes: the uid attribute carries the type name
     * java.lang.Integer, and the message and description children hold empty CDATA.
     */
    public static XMLData getXMLDataFormat(){
        String strValue="";
        XMLData retData = new XMLData("error","");
        XMLData curr_xmlData=null;
        curr_xmlData = retData;
        {
        strValue = "java.lang.Integer";
            curr_xmlData.setAttribute("uid",strValue);
        }

        curr_xmlData = retData;
        {
        strValue="";
            curr_xmlData.add("message",XMLData.getCData(strValue));
        }

        curr_xmlData = retData;
        {
        strValue="";
            curr_xmlData.add("description",XMLData.getCData(strValue));
        }

        return retData;
    }

    public Bean(Map _valueHash){
        this.init(_valueHash);
        // init goes through the setters, which mark each supplied field; clearing afterwards makes
        // a freshly loaded bean count as unmodified.
        modifiedFields.clear();
    }

    /**
     * For each MS_FIELDS key, a null or absent value leaves the field untouched. A value whose
     * class equals the getter's return type is passed as is, and a String is converted to that
     * type by Converter.fromString. Any other type is skipped silently, e.g. UID mapped to a Long.
     * Each field has its own try, so one failure does not stop the rest.
     */
    public void init(Map _valueHash)
    {

        Class paramClass;
        Method getter;
        Object obj;
        for(int i=0;i<MS_FIELDS.length;i++)
        {
            try
            {
                getter = (Method)getters.get(MS_FIELDS[i]);
                paramClass = getter.getReturnType();
                obj = _valueHash.get(MS_FIELDS[i]);
                if(obj==null)
                    continue;
                if(paramClass.equals(obj.getClass())){

                    ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {obj});
                }else if("".getClass().equals(obj.getClass())){
                    ((Method)setters.get(MS_FIELDS[i])).invoke(this,new Object[] {Converter.fromString((String)obj,paramClass)});
                }
            }
            catch(Exception ex)
            {
            ex.printStackTrace();
            }
        }
    }

    public Bean(XMLData xmlData) throws Exception
    {
        this.init(xmlData);
        modifiedFields.clear();
    }


    /**
     * Reads uid from the element's attribute, and message and description from its first child
     * elements of those names, the layout toXmlData writes. A missing part, or a null xmlData,
     * leaves that field unchanged.
     */
    public void init(XMLData xmlData)  throws Exception
    {
        XMLData curXmlData = null;
        curXmlData = xmlData;
        if (curXmlData != null) {
                            if(curXmlData.getAttribute("uid") != null){
            setUid((Integer)Converter.fromString((String)curXmlData.getAttribute("uid").getValue(),Class.forName("java.lang.Integer")));
            }
        }
        curXmlData = xmlData;
        if (curXmlData != null) {
            if(curXmlData.getFirstXMLChild("message") == null){
              }
            else{
            setMessage((String)Converter.fromString(curXmlData.getFirstXMLChild("message").getValue(),Class.forName("java.lang.String")));
            }
        }
        curXmlData = xmlData;
        if (curXmlData != null) {
            if(curXmlData.getFirstXMLChild("description") == null){
              }
            else{
            setDescription((String)Converter.fromString(curXmlData.getFirstXMLChild("description").getValue(),Class.forName("java.lang.String")));
            }
        }
    }
    public Bean(java.io.File xmlFile) throws Exception
    {
        // Parses the file and delegates to the XMLData constructor, so the modified flags are
        // cleared here too.
        this(new XMLGenerator(xmlFile).getXMLData());
    }

    public boolean isModified(){
        return modifiedFields.size()>0;
    }

    /**
     * Returns a new map keyed by MS_FIELDS names with only the non-null values, each already of
     * its getter's type, so new Bean(getValueHash()) yields an equal bean.
     */
    public Map getValueHash(){
        HashMap retObj = new HashMap();
        for(int i=0;i<MS_FIELDS.length;i++)
        {
            try
            {
                Object value=((Method)getters.get(MS_FIELDS[i])).invoke(this,new Class[] {});
                if(value!=null)
                    retObj.put(MS_FIELDS[i],value);
            }
            catch(Exception ex)
            {
            ex.printStackTrace();
            }
        }
        return retObj;

    }

    /**
     * Null properties are left out, so reading the result back through init(XMLData) leaves those
     * fields untouched.
     */
    public XMLData toXmlData(){
        String getterValue;
        XMLData retData = new XMLData("error","");
        XMLData curXmlData=null;
        curXmlData = retData;
        if(this.getUid() != null){
        getterValue = this.getUid().toString();
            curXmlData.setAttribute("uid",getterValue);
        }
        curXmlData = retData;
        if(this.getMessage() != null){
        getterValue = this.getMessage().toString();
            curXmlData.add("message",XMLData.getCData(getterValue));
        }
        curXmlData = retData;
        if(this.getDescription() != null){
        getterValue = this.getDescription().toString();
            curXmlData.add("description",XMLData.getCData(getterValue));
        }
        return retData;

    }
    public String toString(){
        // Key order follows the HashMap and is not fixed.
        return getValueHash().toString();

    }

public Integer getUid()
{
    return uid;
}    

public String getMessage()
{
    return message;
}    

public String getDescription()
{
    return description;
}    

public void setUid(Integer _uid)
{
    this.uid = _uid;
    modifiedFields.add("setUid");
}    

public void setMessage(String _message)
{
    this.message = _message;
    modifiedFields.add("setMessage");
}    

public void setDescription(String _description)
{
    this.description = _description;
    modifiedFields.add("setDescription");
}    

/**
 * The uid doubles as the key; setKey goes through setUid so the change is recorded.
 */
public Integer getKey()
{
    return uid;
}
public void setKey(Integer _uid)
{
    setUid(_uid);
}
/**
 * Copies all three fields, nulls included, and marks every one modified; a non-Bean argument
 * raises ClassCastException.
 */
public void update(Updatable _obj)
    {
    Bean _bean = (Bean) _obj;

        this.setUid(_bean.getUid());
        this.setMessage(_bean.getMessage());
        this.setDescription(_bean.getDescription());
}

/**
 * Copies only the fields whose setters were called on the source, even when the value set was
 * null.
 */
public void updateModified(Updatable _obj)
{
    Bean _bean = (Bean) _obj;
	if(_bean.modifiedFields.contains("setUid"))
        this.setUid(_bean.getUid());
	if(_bean.modifiedFields.contains("setMessage"))
        this.setMessage(_bean.getMessage());
	if(_bean.modifiedFields.contains("setDescription"))
        this.setDescription(_bean.getDescription());
}

/**
 * Copies only non-null source fields, so a null never overwrites an existing value here.
 */
public void updateExisting(Updatable _obj)
{
    Bean _bean = (Bean) _obj;
    if(_bean.getUid()!=null)
        this.setUid(_bean.getUid());
    if(_bean.getMessage()!=null)
        this.setMessage(_bean.getMessage());
    if(_bean.getDescription()!=null)
        this.setDescription(_bean.getDescription());

}

public boolean equals(Object aThat)
    {
    if ( this == aThat ) return true;
    if ( !(aThat instanceof Bean) ) return false;
    Bean that = (Bean)aThat;
    return
                        EqualsUtil.areEqual(this.uid,that.uid) &&                                         EqualsUtil.areEqual(this.message,that.message) &&                                         EqualsUtil.areEqual(this.description,that.description);
    }

    /**
     * Starts from 23 and folds in the same three fields that equals compares, so equal beans hash
     * alike.
     */
    public int hashCode()
    {
    int result = 23;
            result = HashCodeUtil.hash( result, uid );
        result = HashCodeUtil.hash( result, message );
        result = HashCodeUtil.hash( result, description );
    return  result;
    }
 }

/**
 * Turns the checked ClassNotFoundException into NoClassDefFoundError. Being an Error, that passes
 * the static initializer's catch(Exception), so a missing class fails class initialization instead
 * of only being printed.
 */
static Class classForName(String className)
{
    try
    {
       return Class.forName(className);
    }
    catch(ClassNotFoundException ex)
    {
        throw new NoClassDefFoundError(ex.getMessage());
    }
}
/**
 * Pairs a Bean with a label, "ERROR" by default, that toString returns, plus a marker string
 * stored for callers.
 */
public static class DisplayableObject{
Bean bean;
String displayableName="ERROR";
String indexMarker;

public DisplayableObject(Bean bean) {
        this.bean = bean;
}

public Bean getBean(){
    return bean;
}
public void setDisplayableName(String name){
    this.displayableName=name;
}

public String toString(){
        return displayableName;
}
public void setMarker(String mark){
    this.indexMarker=mark;
}

public String getMarker(){
    return this.indexMarker;
}
public boolean equals(Object aThat)
    {
    if ( this == aThat ) return true;
    if ( !(aThat instanceof DisplayableObject) ) return false;
    DisplayableObject that = (DisplayableObject)aThat;
    // Label and marker are ignored: wrappers of equal beans are equal and hash alike.
    return
        EqualsUtil.areEqual(this.bean,that.bean);
    }

    public int hashCode()
    {
    int result = 23;
        result = HashCodeUtil.hash( result, bean );
        return  result;
    }
}

}
