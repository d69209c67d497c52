package com.ralviza.videoshare.vserver.datalayer.requests;

import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.Session;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
  * CheckDataUpdatedRequest.java
  * The request carrying a session and a machine, used to check whether their data has been updated
  */
public class CheckDataUpdatedRequest{

   /**
    * Display name handed to every DisplayableObject of this request until it is renamed.
    */
   static final String theClass = "CHECK_DATA_UPDATED_REQUEST";

   /**
    * This request has no simple fields, so the getter and setter maps stay empty and getValueHash
    * holds only the nested entries.
    */
   static final String MS_FIELDS [] =
   {

   };


   static final String MS_TYPES [] =
   {

   };


   static final String MS_GETTERS [] =
   {

   };


   static final String MS_SETTERS [] =
   {

   };

   /**
    * Bean
    * The structure used to hold the data in an organized way
    */
   public static class Bean implements Serializable, Updatable , Xmlable
   {
      /**
       * Used as the logger tag inside Bean.
       */
      public static final String thisClass = "CheckDataUpdatedRequest.Bean";
      static final HashMap getters = new HashMap();
      static final HashMap setters = new HashMap();
      // names of the setters that have been called on this bean
      HashSet modifiedFields = new HashSet();

           Session.Bean sess = null;
           Machine.Bean machine = null;


      /**
       * With MS_FIELDS empty the loop never runs; the block is kept in the same shape as beans
       * that do have simple fields.
       */
      static
      {
         try
         {
            // Safe to create a Bean here because the no-argument constructor only sets nulls.
            Class thisClass = (new Bean()).getClass();

            for (int i = 0; i < MS_FIELDS.length; i++)
               getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));

         }
         catch (Exception e)
         { Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e)); }
      }

     /**
      *  Constructors
      */

      public Bean()
      {
                 this.sess = null;
                 this.machine = null;
      }



      /**
       * The trailing Object parameter is unused and only sets this signature apart. Fields are
       * assigned directly, so nothing is recorded as modified.
       */
      public Bean(Session.Bean _sess, Machine.Bean _machine, Object dummy)
      {
                 this.sess = _sess;
                 this.machine = _machine;
      }

      /**
       * getXMLDataFormat
       * @return XMLData
       */
      public static XMLData getXMLDataFormat () {
        //declare an object to hold the return value
        XMLData retData = new XMLData("check_data_updated_request", "");
        //declare a variable to hold the objects in the object tree
        XMLData curr_xmlData = null;
        curr_xmlData = retData;
           //set the children as these bean objects
        curr_xmlData.add(Session.Bean.getXMLDataFormat());
        curr_xmlData = retData;
           //set the children as these bean objects
        curr_xmlData.add(Machine.Bean.getXMLDataFormat());
        return retData;
      }



      /** constructor given xml data format
       * @param xmlData XMLdata that represents all the data in the object structure
       * @throws Exception
       */
      public Bean(XMLData xmlData) throws Exception
      {
        // Clearing after init means a bean built from XML starts out unmodified, even though init
        // calls the setters.
        init(xmlData);
        modifiedFields.clear();
      }



      /** initialize the modified object with the values specified
       * @param xmlData XMLdata that represents all the data in the object structure
       * @return nothing
       */
      public void init(XMLData xmlData) throws Exception
      {
        //temporary storage of the correct object in the tree
        XMLData curXmlData = null;
        // The child names "session" and "machine" must match what the nested beans write; an
        // absent child leaves the field null and unmarked.
        curXmlData = xmlData;
        if (curXmlData != null)
        if (curXmlData.getFirstXMLChild("session") != null)
        setSession(new Session.Bean(curXmlData.getFirstXMLChild("session")));
        curXmlData = xmlData;
        if (curXmlData != null)
        if (curXmlData.getFirstXMLChild("machine") != null)
        setMachine(new Machine.Bean(curXmlData.getFirstXMLChild("machine")));
      }



      /** create an CheckDataUpdatedRequest.Bean object given the xml file
       * @param xmlFile the file that contains the xml data for this object
       * @throws Exception
       */
      public Bean(File xmlFile) throws Exception
      {
        // Parses the file and then defers to the XMLData constructor, so the modified record is
        // cleared as well.
        this((new XMLGenerator(xmlFile)).getXMLData());
      }



      /** see if this Object is the result of an update.
       * @return boolean - true - this object is result of an update
       */
      public boolean isModified ()
      {
        // True once setSession or setMachine has run since construction or the post-parse clear.
        return this.modifiedFields.size() > 0;
      }



      /** see if the field for the setter is the result of an update.
       * @param setter the name of the setter to check the field that it sets
       * @return boolean - true - this object is result of an update
       */
      public boolean isModified (String setter)
      {
        // Takes a setter name such as "setMachine".
        return this.modifiedFields.contains(setter);
      }



      /**
       * util method
       * @return Map
       */
      public Map getValueHash()
      {
        final String thisMethod = "getValueHash";
        HashMap retObj = new HashMap();

              for (int i = 0; i < MS_FIELDS.length; i++)
              {
                 try
                 {
                    // Never reached here because MS_FIELDS is empty.
                    Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
                    if (value != null)
                       retObj.put(MS_FIELDS[i], value);
                 }
                 catch (Exception e)
                 { Logger.error("CheckDataUpdatedRequest.Bean", "getValueHash", Utilities.stringifyStackTrace(e)); }
              }

                 // Both entries are always present, with null values when the nested beans are
                 // unset.
                 retObj.put("SESSION", getSession());
                 retObj.put("MACHINE", getMachine());
              return retObj;
      }



      /**
       * util method
       * @return XMLData
       */
      public XMLData toXmlData()
      {
        //declare an object to hold the return value
        XMLData retData = new XMLData("check_data_updated_request", "");
        //declare a variable to hold the objects in the object tree
        XMLData curXmlData = null;
        curXmlData = retData;
        // Unset nested beans produce no child element, so init later leaves them null.
        if (this.getSession() != null)
        {
           //set the children as these bean objects
           curXmlData.add(this.getSession().toXmlData());
        }
        curXmlData = retData;
        if (this.getMachine() != null)
        {
           //set the children as these bean objects
           curXmlData.add(this.getMachine().toXmlData());
        }
        return retData;
      }



      /**
       * for display purposes
       * @return String
       */
      public String toString()
      {
         return getValueHash().toString();
      }



       /**
        * getSession
        * @return Session.Bean
        */
       public Session.Bean getSession()
       { return this.sess; }



       /**
        * getMachine
        * @return Machine.Bean
        */
       public Machine.Bean getMachine()
       { return this.machine; }



       /*
         *  Setter for reference bean
         */
       public void setSession(Session.Bean _sess)
       {
          this.sess = _sess;
          // The setter name is recorded even when the value is null, so updateModified will pass
          // it on.
          modifiedFields.add("setSession");
       }



       /*
         *  Setter for reference bean
         */
       public void setMachine(Machine.Bean _machine)
       {
          this.machine = _machine;
          modifiedFields.add("setMachine");
       }

       /** give an object of the same type this will update this object with that objects data
        * @param _obj Updatable - this object will be updated with the data that is in this obj
        * @return nothing
        */
       public void update(Updatable _obj)
       {
          // The argument must be this Bean type, or the cast throws. Nested beans present on both
          // sides are updated in place; otherwise the other reference, possibly null, replaces
          // this one.
          Bean _bean  = (Bean)_obj;
          if (_bean.getSession() != null && getSession() != null)
           ((Updatable)sess).update((Updatable)_bean.getSession());
          else
           setSession(_bean.getSession());
          if (_bean.getMachine() != null && getMachine() != null)
           ((Updatable)machine).update((Updatable)_bean.getMachine());
          else
           setMachine(_bean.getMachine());
       }

       /** give an object of the same type this will update fields in this object that were modified in that objects data
        * @param _obj Updatable - this object will be updated with the data that is in this obj
        * @return nothing
        */
       public void updateModified (Updatable _obj)
       {
          // Only nested beans that the other bean set through its setters are passed on.
          Bean _bean  = (Bean)_obj;
          if (_bean.modifiedFields.contains("setSession"))
          {
             if (sess != null && _bean.getSession() != null) ((Updatable)sess).updateModified((Updatable)_bean.getSession());
             else setSession(_bean.getSession());
          }
          if (_bean.modifiedFields.contains("setMachine"))
          {
             if (machine != null && _bean.getMachine() != null) ((Updatable)machine).updateModified((Updatable)_bean.getMachine());
             else setMachine(_bean.getMachine());
          }
       }

       /** give an object of the same type this will update fields in this object that were not null in this objects data
        * @param _obj Updatable - this object will be updated with the data that is in this obj
        * @return nothing
        */
       public void updateExisting (Updatable _obj)
       {
          // Never clears a field. A missing nested bean takes the other bean's instance by direct
          // assignment, which is not recorded in modifiedFields.
          Bean _bean  = (Bean)_obj;
          if (_bean.getSession() != null)
                 {
                if (sess != null) ((Updatable)sess).updateExisting((Updatable)_bean.getSession());
                else sess = _bean.getSession();
                 }
          if (_bean.getMachine() != null)
                 {
                if (machine != null) ((Updatable)machine).updateExisting((Updatable)_bean.getMachine());
                else machine = _bean.getMachine();
                 }
       }

         /**
          * util method
          * @param   aThat Object
          * @return boolean
          */
         @Override public boolean equals ( Object aThat ) {
                  // Compares the data only, not modifiedFields.
                  if ( this == aThat ) return true;
                  if ( !(aThat instanceof Bean) ) return false;
                  Bean that = (Bean)aThat;
                  return
                    EqualsUtil.areEqual( this.sess, that.sess ) &&
                    EqualsUtil.areEqual( this.machine, that.machine );
               }

         /**
          * util method
          * @return int
          */
         @Override public int hashCode ( ) {
                  // Hashes the same fields that equals compares.
                  int result = 23;
                  result = HashCodeUtil.hash( result, this.sess );
                  result = HashCodeUtil.hash( result, this.machine );
                  return result;
               }


     }
      /**
       * Wraps a bean for display; equality and hashing depend only on the bean.
       */
      static public class DisplayableObject
        {

         String displayableName = theClass;
         String indexMarker;
         Bean bean;
         Object innerObject;

         public DisplayableObject(Bean bean)
         { this.bean = bean; }

         public Bean getBean()
         { return this.bean; }

         public void setDisplayableName(String name)
         { this.displayableName = name; }

         public String toString()
         { return this.displayableName; }

              public void setMarker(String mark)
                { indexMarker = mark; }

             public String getMarker()
                { return indexMarker; }

             public Object getInnerObject()
                 { return innerObject; }

             public void setInnerObject(Object innerObject)
                 { this.innerObject = innerObject; }

         /**
          * Label, marker and inner object do not take part in equality.
          */
         public boolean equals(Object aThat)
            {
              if ( this == aThat ) return true;
              if ( !(aThat instanceof DisplayableObject) ) return false;
              DisplayableObject that = (DisplayableObject)aThat;
              return
                EqualsUtil.areEqual( this.bean, that.bean );
           }

         public int hashCode()
            {
              int result = 23;
               result = HashCodeUtil.hash( result, this.bean);
               return result;
           }


      }

   
}
