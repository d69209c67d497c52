/*
 * Holds a message record of three properties, an Integer uid plus message and description strings,
 * and converts it between a bean, a map keyed by upper-case field names, and an XML element named
 * message. The Bean's static block resolves getters and setters once by reflection into name-keyed
 * maps, and the map-based init and getValueHash go through them. Setters log their own names in
 * modifiedFields. The loading constructors clear that log, isModified queries it, and
 * updateModified uses it to merge only changed values. DisplayableObject adds a label and marker
 * around a Bean and compares by the bean alone.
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

public class Message {
static final String theClass = "MESSAGE";
/**
 * MS_FIELDS, MS_TYPES, MS_GETTERS and MS_SETTERS line up by index, one property per position;
 * change them together.
 */
static final String[] MS_FIELDS = {"UID","MESSAGE","DESCRIPTION"};
static final String[] MS_TYPES = {"java.lang.Integer","java.lang.String","java.lang.String"};
static final String[] MS_GETTERS = {"getUid","getMessage","getDescription"};
static final String[] MS_SETTERS = {"setUid","setMessage","setDescription"};
/**
 * Filled on first use by the static initializer through classForName and reused for later setter
 * lookups.
 */
static Class integerClass;
static Class stringClass;
public static class Bean implements Serializable, Updatable, Mapable, Xmlable
{
    static final  HashMap getters = new HashMap();
    static final  HashMap setters = new HashMap();
    /**
     * Entries are setter names like "setMessage"; isModified(String) and updateModified expect
     * that form.
     */
    HashSet modifiedFields = new HashSet();

    Integer uid = null;
    String message = null;
    String description = null;

    static
    {
        try
        {
            Class thisClass = (new Bean()).getClass();
            for(int i=0;i<MS_FIELDS.length;i++)
            {
                // Each getter is stored under its upper-case field name, e.g. "MESSAGE" maps to
                // getMessage.
                getters.put(MS_FIELDS[i],thisClass.getMethod(MS_GETTERS[i]));
            }
            setters.put("UID",thisClass.getMethod("setUid",integerClass==null?(integerClass=classForName("java.lang.Integer")):integerClass));

setters.put("MESSAGE",thisClass.getMethod("setMessage",stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));

// stringClass is already set by the MESSAGE lookup, so it is not loaded again.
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
     * Fields are set without the setters, so the bean starts with an empty modified set.
     */
    public Bean(Integer _uid,String _message,String _description,Object dummy)
    {
        this.uid= _uid;

        this.message= _message;

        this.description= _description;

    }

    /**
     * Describes the expected element: uid attribute holding the type name java.lang.Integer, and
     * empty CDATA message and description children.
     */
    public static XMLData getXMLDataFormat(){
        String strValue="";
        XMLData retData = new XMLData("message","");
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
        // Setters called by init record every field they set; clearing here makes the loaded bean
        // start unmodified.
        modifiedFields.clear();
    }

    /**
     * Only keys in MS_FIELDS are read, and null values are skipped. A value of exactly the
     * getter's return type goes straight to the setter, and a String is converted by
     * Converter.fromString. Anything else is ignored, e.g. "UID" holding a Long. The per-field try
     * means one bad entry does not block the others.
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
     * uid comes from an attribute, and message and description from the first matching child
     * elements, matching toXmlData's output. Absent parts, or a null argument, keep the current
     * values.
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
        // Builds XMLData from the file and chains to the XMLData constructor, which clears the
        // modified flags.
        this(new XMLGenerator(xmlFile).getXMLData());
    }

    public boolean isModified(){
        return modifiedFields.size()>0;
    }

    /**
     * Takes a setter name, e.g. isModified("setMessage"); passing a field name such as "MESSAGE"
     * always gives false.
     */
    public boolean isModified(String setter){
    
        return modifiedFields.contains(setter);
    }

    /**
     * Only non-null values are put in, under MS_FIELDS keys, so the map feeds back into init(Map)
     * with no conversion.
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
     * Each null property is omitted rather than written empty.
     */
    public XMLData toXmlData(){
        String getterValue;
        XMLData retData = new XMLData("message","");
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
        // Prints the value hash in HashMap order, which is not fixed.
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
 * uid is the key; setKey routes through setUid so it counts as a change.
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
 * Overwrites all three fields, including with nulls, marking each modified; a non-Bean argument
 * fails with ClassCastException.
 */
public void update(Updatable _obj)
    {
    Bean _bean = (Bean) _obj;

        this.setUid(_bean.getUid());
        this.setMessage(_bean.getMessage());
        this.setDescription(_bean.getDescription());
}

/**
 * Merges only the fields the source's setters touched, so a deliberately set null is copied too.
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
 * Skips null source values, keeping this bean's existing ones.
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
     * Seeded with 23 and built from the three fields equals uses, keeping hashCode consistent with
     * equals.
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
 * Wraps ClassNotFoundException as NoClassDefFoundError, which escapes the static initializer's
 * catch(Exception) and fails class loading.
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
 * Holds a Bean with a label, "MESSAGE" by default, returned by toString, and a marker string kept
 * for callers.
 */
public static class DisplayableObject{
Bean bean;
String displayableName="MESSAGE";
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
    // Only the bean counts, so wrappers differing just in label or marker are equal.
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
