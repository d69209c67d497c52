/*
 * Carries a request to set six server settings as a mutable Bean that can be read from and written
 * to XML: a session id, a logger level, a remember-me flag, a log class, a machine id and a
 * machine name. Bean records the name of each setter called on it. Constructing a Bean from XML
 * clears that record, so a freshly parsed bean starts unmodified. The three update methods copy
 * values from another Bean in different ways: every field, only the fields the source marked as
 * modified, or only its non-null values. Parallel static arrays name each field, its type, its
 * getter and its setter, and Bean's static block turns them into reflective method maps that
 * getValueHash and toString rely on. DisplayableObject wraps a Bean with a display label and a
 * marker.
 */
package com.ralviza.videoshare.vserver.datalayer.requests;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Updatable;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Holds no instance state; it groups the shared property metadata, the Bean and its display
 * wrapper.
 */
public class SetServerPropertiesRequest   {
    /**
     * Default label returned by DisplayableObject.toString until setDisplayableName replaces it.
     */
    static final String theClass = "SET_SERVER_PROPERTIES_REQUEST";

    /**
     * The four arrays are parallel, so index i names one property's key, its wrapper type, its
     * getter and its setter; index 1, for example, pairs LOGGER_LEVEL with java.lang.Integer,
     * getLoggerLevel and setLoggerLevel. Adding a property means appending to all four at the same
     * position. These keys differ from the XML names used by init and toXmlData.
     */
    static final String [] MS_FIELDS = { "sessId","LOGGER_LEVEL","REMEMBER_ME","LOG_CLASS","MACHINE_ID","MACHINE_NAME" };
    static final String [] MS_TYPES = { "java.lang.Integer","java.lang.Integer","java.lang.Boolean","java.lang.String","java.lang.String","java.lang.String" };
    static final String [] MS_GETTERS = { "getSessid","getLoggerLevel","getRememberMe","getLogClass","getMachineId","getMachineName" };
    static final String [] MS_SETTERS = { "setSessid","setLoggerLevel","setRememberMe","setLogClass","setMachineId","setMachineName" };
	/**
	 * Cached parameter types for the setter lookup, filled lazily by Bean's static block so each
	 * type is resolved once.
	 */
	static Class integerClass;
	static Class booleanClass;
	static Class stringClass;
    

                


    public static class Bean  implements Serializable, Updatable, Xmlable {
        /**
         * Keyed by MS_FIELDS names, shared by every Bean and filled once by the static block
         * below.
         */
        static final HashMap getters = new HashMap();
        static final HashMap setters = new HashMap();
	/**
	 * Holds setter names such as "setLogClass", not field names; isModified and updateModified
	 * test against it.
	 */
	HashSet modifiedFields = new HashSet();
        
            Integer sessid;
        
            Integer level;
        
            Boolean rememberMe;
        
            String logClass;
        
            String machineId;
        
            String machineName;
        

        
        /**
         * Leaves every property null, which toXmlData and getValueHash treat as absent; no setter
         * runs, so the bean starts unmodified.
         */
        public Bean() {
            sessid = null;
            level = null;
            rememberMe = null;
            logClass = null;
            machineId = null;
            machineName = null;
        }
        
        /**
         * Assigns the fields directly rather than through the setters, so the new bean reports no
         * modifications; the trailing dummy argument is never read.
         */
        public Bean(
        
            Integer _sessid, 
        
            Integer _level, 
        
            Boolean _rememberMe, 
        
            String _logClass, 
        
            String _machineId, 
            
            String _machineName, 
            
            Object dummy) {
            
                sessid = _sessid;
            
                level = _level;
            
                rememberMe = _rememberMe;
            
                logClass = _logClass;
            
                machineId = _machineId;
            
                machineName = _machineName;
            
        }

        

        

                
        // Maps each field name to its getter and setter method for reflective access
        static {
           try {
             // Obtains the Class by building a throwaway instance from inside the class's own
             // static initializer.
             Class thisClass = new Bean ().getClass ();
             for (int i = 0; i < MS_FIELDS.length; i++) {
               // Getters take no parameters, so the name alone identifies each one.
               getters.put (MS_FIELDS [i],thisClass.getMethod (MS_GETTERS [i]));
             }
              // Setters are found by name and parameter type. The conditional resolves a type on
              // first use and reuses the cached Class afterwards, so integerClass is loaded here
              // and reused for LOGGER_LEVEL, and stringClass is loaded for LOG_CLASS and reused
              // for the two after it.
              setters.put (MS_FIELDS [0],thisClass.getMethod (MS_SETTERS [0],integerClass == null ? (integerClass = classForName(MS_TYPES[0])) : integerClass));
              setters.put (MS_FIELDS [1],thisClass.getMethod (MS_SETTERS [1],integerClass == null ? (integerClass = classForName(MS_TYPES[1])) : integerClass));
              setters.put (MS_FIELDS [2],thisClass.getMethod (MS_SETTERS [2],booleanClass == null ? (booleanClass = classForName(MS_TYPES[2])) : booleanClass));
              setters.put (MS_FIELDS [3],thisClass.getMethod (MS_SETTERS [3],stringClass == null ? (stringClass = classForName(MS_TYPES[3])) : stringClass));
              setters.put (MS_FIELDS [4],thisClass.getMethod (MS_SETTERS [4],stringClass == null ? (stringClass = classForName(MS_TYPES[4])) : stringClass));
              setters.put (MS_FIELDS [5],thisClass.getMethod (MS_SETTERS [5],stringClass == null ? (stringClass = classForName(MS_TYPES[5])) : stringClass));
              
           } catch ( Exception e) {
             // A failed lookup is only printed, and the maps keep whatever entries were added
             // before it.
             e.printStackTrace ();
           }
        }



        /**
         * Returns a template of the XML shape rather than a value. The integer and boolean
         * properties become attributes whose values are their Java type names, and the three
         * strings become child elements with empty CDATA.
         */
        public static XMLData getXMLDataFormat () {

          XMLData retData = new XMLData("set_server_properties_request","");
          XMLData curr_xmlData = null;

          
                curr_xmlData = retData;
                curr_xmlData.setAttribute ("sessId","java.lang.Integer");
          
                curr_xmlData = retData;
                curr_xmlData.setAttribute ("logger_level","java.lang.Integer");
          
                curr_xmlData = retData;
                // The attribute name rememeber_me is also used by init and toXmlData; all three
                // must change together or a round trip loses this flag.
                curr_xmlData.setAttribute ("rememeber_me","java.lang.Boolean");
          
                curr_xmlData = retData;
                curr_xmlData.add ("log_class", XMLData.getCData (""));
          
                curr_xmlData = retData;
                curr_xmlData.add ("machine_id", XMLData.getCData (""));
          
                curr_xmlData = retData;
                curr_xmlData.add ("machine_name", XMLData.getCData (""));
          
          return retData;
        }

        /**
         * Clearing after init is needed because init goes through the setters, which would
         * otherwise mark every parsed property as modified.
         */
        public Bean(XMLData xmlData) throws Exception {
           init (xmlData);
           modifiedFields.clear ();
        }


        /**
         * Each property is set only when its attribute or child element is present, so absent ones
         * keep their current value, and a null xmlData changes nothing. Attribute text is passed
         * to Converter.fromString with the target Class, and the result is cast to the setter's
         * parameter type.
         */
        public void init (XMLData xmlData) throws Exception {
           XMLData curXmlData = null;

          
             curXmlData = xmlData;
             if (curXmlData != null && curXmlData.getAttribute ("sessId") != null) {
              setSessid((Integer) Converter.fromString ((String) curXmlData.getAttribute ("sessId").getValue (), Class.forName("java.lang.Integer")));
             }
          
             curXmlData = xmlData;
             if (curXmlData != null && curXmlData.getAttribute ("logger_level") != null) {
              setLoggerLevel((Integer) Converter.fromString ((String) curXmlData.getAttribute ("logger_level").getValue (), Class.forName("java.lang.Integer")));
             }
          
             curXmlData = xmlData;
             if (curXmlData != null && curXmlData.getAttribute ("rememeber_me") != null) {
              setRememberMe((Boolean) Converter.fromString ((String) curXmlData.getAttribute ("rememeber_me").getValue (), Class.forName("java.lang.Boolean")));
             }
          
             curXmlData = xmlData;
             // String properties come from the first child element of that name rather than from
             // an attribute, matching how toXmlData writes them.
             if (curXmlData != null && curXmlData.getFirstXMLChild("log_class") != null) {
               setLogClass((String) Converter.fromString (curXmlData.getFirstXMLChild("log_class").getValue (), Class.forName("java.lang.String")));
             }
          
             curXmlData = xmlData;
             if (curXmlData != null && curXmlData.getFirstXMLChild("machine_id") != null) {
               setMachineId((String) Converter.fromString (curXmlData.getFirstXMLChild("machine_id").getValue (), Class.forName("java.lang.String")));
             }
          
             curXmlData = xmlData;
             if (curXmlData != null && curXmlData.getFirstXMLChild("machine_name") != null) {
               setMachineName((String) Converter.fromString (curXmlData.getFirstXMLChild("machine_name").getValue (), Class.forName("java.lang.String")));
             }
          
        }

        public Bean(File xmlFile) throws Exception {
          // Parses the file into XMLData and delegates, so the resulting bean is likewise
          // unmodified.
          this (new XMLGenerator (xmlFile).getXMLData());
        }
    
	public boolean isModified () {
	   // True once any setter has run since construction, or since the XML constructor cleared the
	   // record; update makes this true even when no value changes.
	   return (modifiedFields.size () > 0);
	}

	public boolean isModified (String setter) {
	   // Expects a setter name such as "setMachineId"; an MS_FIELDS key like "MACHINE_ID" always
	   // yields false.
	   return (modifiedFields.contains (setter));
	}

        
        /**
         * Calls each getter through the reflective map and keeps only non-null values, keyed by
         * MS_FIELDS names. A bean with only sessid 5 and logClass "x" yields a map holding
         * sessId=5 and LOG_CLASS=x. A getter call that throws is printed, and that property is
         * left out.
         */
        public Map getValueHash (){
          HashMap retObj = new HashMap ();
          
          for (int i = 0; i < MS_FIELDS.length; i++) {
               try {
                 // The empty array supplies zero arguments to the getter.
                 Object value = ((Method) getters.get (MS_FIELDS [i])).invoke (this, new Class [0]);
                 if (value != null) {
                    retObj.put (MS_FIELDS [i], value);
                 }
               } catch (Exception e) {
                 e.printStackTrace ();
               }
             }
          return retObj;
        }
      
	/**
	 * Writes the same layout as getXMLDataFormat but with real values, and leaves out every null
	 * property entirely, so init on the result restores only the non-null ones. A bean with sessid
	 * 5 and machineName "m" gives a set_server_properties_request element with sessId="5" and a
	 * single machine_name CDATA child.
	 */
	public XMLData toXmlData () {
        
          XMLData retData = new XMLData("set_server_properties_request",""); 
          XMLData curXmlData = null;

          
         curXmlData = retData;
         if (getSessid() != null) {
          String getterValue = getSessid().toString();
          curXmlData.setAttribute ("sessId", getterValue);
         }
        
         curXmlData = retData;
         if (getLoggerLevel() != null) {
          String getterValue = getLoggerLevel().toString();
          curXmlData.setAttribute ("logger_level", getterValue);
         }
        
         curXmlData = retData;
         if (getRememberMe() != null) {
          String getterValue = getRememberMe().toString();
          curXmlData.setAttribute ("rememeber_me", getterValue);
         }
        
         curXmlData = retData;
         // Strings go into CDATA child elements rather than attributes.
         if (getLogClass() != null) {
          String getterValue = getLogClass().toString();
          curXmlData.add ("log_class", XMLData.getCData (getterValue));
         }
        
         curXmlData = retData;
         if (getMachineId() != null) {
          String getterValue = getMachineId().toString();
          curXmlData.add ("machine_id", XMLData.getCData (getterValue));
         }
        
         curXmlData = retData;
         if (getMachineName() != null) {
          String getterValue = getMachineName().toString();
          curXmlData.add ("machine_name", XMLData.getCData (getterValue));
         }
        
          return retData;
        }

          public String toString() {
             // Prints the value map, so null properties do not appear and entry order follows the
             // HashMap rather than MS_FIELDS.
             return getValueHash ().toString ();
          }
    
          
                

        
      

    
   
  

        
        public Integer getSessid () {return sessid;}
    
        
                

        
      

    
   
  

        
        public Integer getLoggerLevel () {return level;}
    
        
                

        
      

    
   
  

        
        public Boolean getRememberMe () {return rememberMe;}
    
        
                

        
      

    
   
  

        
        public String getLogClass () {return logClass;}
    
        
                

        
      

    
   
  

        
        public String getMachineId () {return machineId;}
    
        
                

        
      

    
   
  

        
        public String getMachineName () {return machineName;}
    

	
          
                

	     
	         /**
	          * Each setter records its own name even when the value is unchanged or null, so
	          * setting null still counts as a modification that updateModified will copy.
	          */
	         public void setSessid (Integer _sessid) {
                   sessid = _sessid;
	    	   modifiedFields.add ("setSessid");
       	         } 
	     

    	    
        
                

	     
	         public void setLoggerLevel (Integer _level) {
                   level = _level;
	    	   modifiedFields.add ("setLoggerLevel");
       	         } 
	     

    	    
        
                

	     
	         public void setRememberMe (Boolean _rememberMe) {
                   rememberMe = _rememberMe;
	    	   modifiedFields.add ("setRememberMe");
       	         } 
	     

    	    
        
                

	     
	         public void setLogClass (String _logClass) {
                   logClass = _logClass;
	    	   modifiedFields.add ("setLogClass");
       	         } 
	     

    	    
        
                

	     
	         public void setMachineId (String _machineId) {
                   machineId = _machineId;
	    	   modifiedFields.add ("setMachineId");
       	         } 
	     

    	    
        
                

	     
	         public void setMachineName (String _machineName) {
                   machineName = _machineName;
	    	   modifiedFields.add ("setMachineName");
       	         } 
	     

    	    


    

          
	   /**
	    * Copies all six properties through the setters, nulls included, so afterwards every setter
	    * name is in modifiedFields. The argument must be a Bean or the cast throws
	    * ClassCastException.
	    */
	   public void update (Updatable _obj) {    
	      Bean _bean = (Bean) _obj;

              
              	    setSessid(_bean.getSessid ());
              

              
              	    setLoggerLevel(_bean.getLoggerLevel ());
              

              
              	    setRememberMe(_bean.getRememberMe ());
              

              
              	    setLogClass(_bean.getLogClass ());
              

              
              	    setMachineId(_bean.getMachineId ());
              

              
              	    setMachineName(_bean.getMachineName ());
              

	   }

	  /**
	   * Copies only the properties whose setter was called on the source, as recorded in the
	   * source's modifiedFields. A property that was explicitly set to null there is copied as
	   * null, and each copy marks this bean as modified too.
	   */
	  public void updateModified (Updatable _obj) {
	      Bean _bean = (Bean) _obj;

              
                  if (_bean.modifiedFields.contains("setSessid")) {
              	    setSessid(_bean.getSessid ());
                  }
              

              
                  if (_bean.modifiedFields.contains("setLoggerLevel")) {
              	    setLoggerLevel(_bean.getLoggerLevel ());
                  }
              

              
                  if (_bean.modifiedFields.contains("setRememberMe")) {
              	    setRememberMe(_bean.getRememberMe ());
                  }
              

              
                  if (_bean.modifiedFields.contains("setLogClass")) {
              	    setLogClass(_bean.getLogClass ());
                  }
              

              
                  if (_bean.modifiedFields.contains("setMachineId")) {
              	    setMachineId(_bean.getMachineId ());
                  }
              

              
                  if (_bean.modifiedFields.contains("setMachineName")) {
              	    setMachineName(_bean.getMachineName ());
                  }
              

	   }

          

       /**
        * Copies only non-null source values, so unlike updateModified, a source property set to
        * null never clears a value here.
        */
       public void updateExisting (Updatable _obj) {
            Bean _bean = (Bean) _obj;

            
                if (_bean.getSessid () !=null) 
                   setSessid(_bean.getSessid ());
            

            
                if (_bean.getLoggerLevel () !=null) 
                   setLoggerLevel(_bean.getLoggerLevel ());
            

            
                if (_bean.getRememberMe () !=null) 
                   setRememberMe(_bean.getRememberMe ());
            

            
                if (_bean.getLogClass () !=null) 
                   setLogClass(_bean.getLogClass ());
            

            
                if (_bean.getMachineId () !=null) 
                   setMachineId(_bean.getMachineId ());
            

            
                if (_bean.getMachineName () !=null) 
                   setMachineName(_bean.getMachineName ());
            
       } 
    
          
      /**
       * Compares the six property values only; modifiedFields takes no part, so beans with equal
       * values are equal whatever their modification history.
       */
      public boolean equals(Object aThat) {
	if (this == aThat) return true;
	if (!(aThat instanceof Bean)) return false;
	Bean that = (Bean)aThat;
	return 
    
        EqualsUtil.areEqual(this.sessid, that.sessid) &&
          
        EqualsUtil.areEqual(this.level, that.level) &&
          
        EqualsUtil.areEqual(this.rememberMe, that.rememberMe) &&
          
        EqualsUtil.areEqual(this.logClass, that.logClass) &&
          
        EqualsUtil.areEqual(this.machineId, that.machineId) &&
          
        EqualsUtil.areEqual(this.machineName, that.machineName) &&
        true;
      }

      /**
      * @see Object#hashCode()
      */
      public int hashCode() {
      	  // Folds in the same six fields that equals compares, in a fixed order, starting from 23.
      	  int result = 23;
          
    	  result = HashCodeUtil.hash(result, this.sessid);
    
    	  result = HashCodeUtil.hash(result, this.level);
    
    	  result = HashCodeUtil.hash(result, this.rememberMe);
    
    	  result = HashCodeUtil.hash(result, this.logClass);
    
    	  result = HashCodeUtil.hash(result, this.machineId);
    
    	  result = HashCodeUtil.hash(result, this.machineName);
    
      	  return result;
      }
  } //class end

   /**
    * Turns a missing class into NoClassDefFoundError. That is an Error, not an Exception, so the
    * catch block in Bean's static initializer does not intercept it and it escapes.
    */
   static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
       throw new NoClassDefFoundError( e.getMessage() );
    }
  }
  /**
   * Wraps a Bean with a label returned by toString, which defaults to theClass, and with an
   * indexMarker string that callers set and read freely.
   */
  public static class DisplayableObject {
    Bean bean;
    String displayableName = theClass;
    String indexMarker;
    public DisplayableObject (Bean bean) {
      this.bean = bean;
    }

    public Bean getBean () {return bean;}
    public void setDisplayableName (String name) {displayableName = name;}
    public String toString () {return displayableName;}
    public void setMarker (String mark) {indexMarker = mark;}
    public String getMarker () {return indexMarker;}

    /**
     * Equality and hashing use only the wrapped bean, so wrappers around equal beans are equal
     * even when their labels or markers differ.
     */
    public boolean equals(Object aThat) {
	if (this == aThat) return true;
	if (!(aThat instanceof DisplayableObject)) return false;
	DisplayableObject that = (DisplayableObject)aThat;
	return EqualsUtil.areEqual(this.bean, that.bean);
    }

    public int hashCode() {
    int result = 23;
    result = HashCodeUtil.hash(result, bean);
    return result;
  }
  }
 }
