package com.ralviza.videoshare.vserver.datalayer.requests;

import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.datalayer.Comments;
import com.ralviza.videoshare.vserver.datalayer.File;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
  * AddCommentRequest.java
  * The request carrying a comment that is to be added to a file
  */

public class AddCommentRequest{

   /**
    * Display name handed to every DisplayableObject of this request until setDisplayableName
    * replaces it.
    */
   static final String theClass = "ADD_COMMENT_REQUEST";

   /**
    * Names of the simple Integer fields; the getters and setters maps are keyed by these names,
    * and getValueHash walks this list in order.
    */
   static final String MS_FIELDS [] =
   {
      "sessId", "userUid", "emailUid"
   };


   /**
    * Kept in step with MS_FIELDS by position, so entry i is the type of field i.
    */
   static final String MS_TYPES [] =
   {
      "java.lang.Integer", "java.lang.Integer", "java.lang.Integer"
   };


   /**
    * Entry i must name a public no-argument method of Bean for field i, or getMethod fails in the
    * static block and no getters at all are registered.
    */
   static final String MS_GETTERS [] =
   {
      "getSessid", "getUserUid", "getEmailUid"
   };


   /**
    * Entry i names the setter for field i; the static block registers these by hand with an
    * Integer parameter.
    */
   static final String MS_SETTERS [] =
   {
      "setSessid", "setUserUid", "setEmailUid"
   };

   /**
    * Filled in lazily by the first call that needs it; every use checks for null first and then
    * caches the result of classForName.
    */
   static Class integerClass;


   /**
    * Turns the checked ClassNotFoundException into an Error, so the lazy lookups can sit inside
    * expressions without their own try blocks.
    */
   static Class classForName(String className)
   {
      try
      { return Class.forName(className); }
      catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError(e.getMessage()); }
   }

   /**
    * Bean
    * The structure used to hold the data in an organized way
    */
   public static class Bean implements Serializable, Updatable , Xmlable
   {
      public static final String thisClass = "AddCommentRequest.Bean";
      /**
       * Field name to getter Method, filled once when the class loads and shared by all beans.
       */
      static final HashMap getters = new HashMap();
      /**
       * Field name to setter Method taking an Integer, filled once when the class loads.
       */
      static final HashMap setters = new HashMap();
      // names of the setters that have been called on this bean
      HashSet modifiedFields = new HashSet();

           Integer sessid = null;
           Integer userUid = null;
           Integer emailUid = null;
           /**
            * The fully qualified name is needed because this package also sees java.io.File
            * through the constructor that reads a file.
            */
           com.ralviza.videoshare.vserver.datalayer.File.Bean file = null;
           Comments.Bean comment = null;


      /**
       * Runs once when the class loads. If any lookup throws, the error is only logged and the
       * maps stay partly filled, so later reflective calls may find no entry.
       */
      static
      {
         try
         {
            // Creating a throwaway Bean here is safe because the no-argument constructor only sets
            // fields to null.
            Class thisClass = (new Bean()).getClass();

            for (int i = 0; i < MS_FIELDS.length; i++)
               getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));

                 // Every setter is registered under its MS_FIELDS key with Integer as its single
                 // parameter type, matching the declared setter signatures.
                 setters.put("sessId", thisClass.getMethod("setSessid",
                         (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"))));
                 setters.put("userUid", thisClass.getMethod("setUserUid",
                         (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"))));
                 setters.put("emailUid", thisClass.getMethod("setEmailUid",
                         (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"))));
         }
         catch (Exception e)
         { Logger.error(thisClass, thisClass, Utilities.stringifyStackTrace(e)); }
      }

     /**
      *  Constructors
      */

      public Bean()
      {
                 this.sessid = null;
                 this.userUid = null;
                 this.emailUid = null;
                 this.file = null;
                 this.comment = null;
      }



      /**
       * The trailing Object parameter is not used; it keeps this signature apart from the other
       * constructors. Fields are set directly, so modifiedFields stays empty.
       */
      public Bean(Integer _sessid, Integer _userUid, Integer _emailUid,com.ralviza.videoshare.vserver.datalayer.File.Bean _file,Comments.Bean _comment, Object dummy)
      {
                 this.sessid = _sessid;
                 this.userUid = _userUid;
                 this.emailUid = _emailUid;
                 this.file = _file;
                 this.comment = _comment;
      }

      /**
       * getXMLDataFormat
       * @return XMLData
       */
      public static XMLData getXMLDataFormat () {
        //declare an object to hold the return value
        XMLData retData = new XMLData("add_comment_request", "");
        //declare a variable to hold the objects in the object tree
        XMLData curr_xmlData = null;
        //set the static fields as attributes
        curr_xmlData = retData;
        // The format lists each simple field as an attribute whose value is its type name, not a
        // real value.
        curr_xmlData.setAttribute("sessId", "java.lang.Integer");
        curr_xmlData = retData;
        curr_xmlData.setAttribute("userUid", "java.lang.Integer");
        curr_xmlData = retData;
        curr_xmlData.setAttribute("emailUid", "java.lang.Integer");

        curr_xmlData = retData;
           //set the children as these bean objects
        curr_xmlData.add(com.ralviza.videoshare.vserver.datalayer.File.Bean.getXMLDataFormat());
        curr_xmlData = retData;
           //set the children as these bean objects
        curr_xmlData.add(Comments.Bean.getXMLDataFormat());
        return retData;
      }



      /** constructor given xml data format
       * @param xmlData XMLdata that represents all the data in the object structure
       * @throws Exception
       */
      public Bean(XMLData xmlData) throws Exception
      {
        // init goes through the setters, which record each field they touch, so the record is
        // wiped next and a freshly parsed bean reports isModified() as false.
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
        //assign this objects data to the value of the corresponding xml data
        curXmlData = xmlData;
        // Each step first checks that the attribute or child is present, so parts missing from the
        // XML leave the field at null and out of modifiedFields.
        if (curXmlData != null)
        if (curXmlData.getAttribute("sessId") != null)
        setSessid((Integer)com.ralviza.support.Converter.fromString((
              (String)curXmlData.getAttribute("sessId").getValue()
              ), (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"))));
        curXmlData = xmlData;
        if (curXmlData != null)
        if (curXmlData.getAttribute("userUid") != null)
        setUserUid((Integer)com.ralviza.support.Converter.fromString((
              (String)curXmlData.getAttribute("userUid").getValue()
              ), (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"))));
        curXmlData = xmlData;
        if (curXmlData != null)
        if (curXmlData.getAttribute("emailUid") != null)
        setEmailUid((Integer)com.ralviza.support.Converter.fromString((
              (String)curXmlData.getAttribute("emailUid").getValue()
              ), (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"))));
        // The child element names "file" and "comment" must match the element names the nested
        // beans write, or those parts are skipped when the XML is read back.
        curXmlData = xmlData;
        if (curXmlData != null)
        if (curXmlData.getFirstXMLChild("file") != null)
        setFile(new com.ralviza.videoshare.vserver.datalayer.File.Bean(curXmlData.getFirstXMLChild("file")));
        curXmlData = xmlData;
        if (curXmlData != null)
        if (curXmlData.getFirstXMLChild("comment") != null)
        setComment(new Comments.Bean(curXmlData.getFirstXMLChild("comment")));
      }



      /** create an AddCommentRequest.Bean object given the xml file
       * @param xmlFile the file that contains the xml data for this object
       * @throws Exception
       */
      public Bean(java.io.File xmlFile) throws Exception
      {
        // Reads the whole file into XMLData and then reuses the XMLData constructor, so
        // modifiedFields is cleared here too.
        this((new XMLGenerator(xmlFile)).getXMLData());
      }



      /** see if this Object is the result of an update.
       * @return boolean - true - this object is result of an update
       */
      public boolean isModified ()
      {
        // True once any setter has run since construction or since the clear in the XMLData
        // constructor.
        return this.modifiedFields.size() > 0;
      }



      /** see if the field for the setter is the result of an update.
       * @param setter the name of the setter to check the field that it sets
       * @return boolean - true - this object is result of an update
       */
      public boolean isModified (String setter)
      {
        // The argument is the setter name, for example "setFile", not the field name.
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
                    // Fields whose getter is missing from the map or whose call throws are logged
                    // and left out; null values are left out as well.
                    Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
                    if (value != null)
                       retObj.put(MS_FIELDS[i], value);
                 }
                 catch (Exception e)
                 { Logger.error("AddCommentRequest.Bean", "getValueHash", Utilities.stringifyStackTrace(e)); }
              }

                 // Nested beans are always added under fixed upper-case keys, even when they are
                 // null, unlike the simple fields above.
                 retObj.put("FILE", getFile());
                 retObj.put("COMMENTS", getComment());
              return retObj;
      }



      /**
       * util method
       * @return XMLData
       */
      public XMLData toXmlData()
      {
        //declare an object to hold the return value
        XMLData retData = new XMLData("add_comment_request", "");
        //declare a variable to hold the objects in the object tree
        XMLData curXmlData = null;
        curXmlData = retData;
        // Null fields get no attribute at all, so reading the result back through init leaves them
        // null.
        if (this.getSessid() != null)
        {
              String getterValue = this.getSessid().toString();
              curXmlData.setAttribute("sessId", getterValue);
        }
        curXmlData = retData;
        if (this.getUserUid() != null)
        {
              String getterValue = this.getUserUid().toString();
              curXmlData.setAttribute("userUid", getterValue);
        }
        curXmlData = retData;
        if (this.getEmailUid() != null)
        {
              String getterValue = this.getEmailUid().toString();
              curXmlData.setAttribute("emailUid", getterValue);
        }
        curXmlData = retData;
        // Nested beans are written as child elements, in the same order that getXMLDataFormat
        // declares them.
        if (this.getFile() != null)
        {
           //set the children as these bean objects
           curXmlData.add(this.getFile().toXmlData());
        }
        curXmlData = retData;
        if (this.getComment() != null)
        {
           //set the children as these bean objects
           curXmlData.add(this.getComment().toXmlData());
        }
        return retData;
      }



      /**
       * for display purposes
       * @return String
       */
      public String toString()
      {
         // Built from getValueHash, so the output shows only non-null simple fields plus the two
         // nested entries.
         return getValueHash().toString();
      }



       /**
        * Getters and Setters
        * @return Integer
        */
       public Integer getSessid()
       { return this.sessid; }



       /*
         * getters and setters
         */
       public Integer getUserUid()
       { return this.userUid; }



       /*
         * getters and setters
         */
       public Integer getEmailUid()
       { return this.emailUid; }



       /*
         * Setters for simple values
         */
       public void setSessid(Integer _sessid)
       {
          this.sessid = _sessid;
          // Records the setter name even when the new value is null or unchanged; updateModified
          // relies on this record.
          this.modifiedFields.add("setSessid");
       }



       /*
         * Setters for simple values
         */
       public void setUserUid(Integer _userUid)
       {
          this.userUid = _userUid;
          this.modifiedFields.add("setUserUid");
       }



       /*
         * Setters for simple values
         */
       public void setEmailUid(Integer _emailUid)
       {
          this.emailUid = _emailUid;
          this.modifiedFields.add("setEmailUid");
       }


       /**
        * getFile
        * @return com.ralviza.videoshare.vserver.datalayer.File.Bean
        */
       public com.ralviza.videoshare.vserver.datalayer.File.Bean getFile()
       { return this.file; }



       /**
        * getComment
        * @return Comments.Bean
        */
       public Comments.Bean getComment()
       { return this.comment; }



       /*
         *  Setter for reference bean
         */
       public void setFile(com.ralviza.videoshare.vserver.datalayer.File.Bean _file)
       {
          this.file = _file;
          modifiedFields.add("setFile");
       }



       /*
         *  Setter for reference bean
         */
       public void setComment(Comments.Bean _comment)
       {
          this.comment = _comment;
          modifiedFields.add("setComment");
       }

       /** give an object of the same type this will update this object with that objects data
        * @param _obj Updatable - this object will be updated with the data that is in this obj
        * @return nothing
        */
       public void update(Updatable _obj)
       {
          // The argument must be a Bean of this class, or the cast throws ClassCastException. All
          // three simple fields are copied even when null, which marks every setter as modified.
          Bean _bean  = (Bean)_obj;
          setSessid(_bean.getSessid());
          setUserUid(_bean.getUserUid());
          setEmailUid(_bean.getEmailUid());
          // When both sides hold a nested bean it is updated in place, keeping this bean's own
          // instance; otherwise the other bean's reference is taken as is, and that may be null.
          if (_bean.getFile() != null && getFile() != null)
           ((Updatable)file).update((Updatable)_bean.getFile());
          else
           setFile(_bean.getFile());
          if (_bean.getComment() != null && getComment() != null)
           ((Updatable)comment).update((Updatable)_bean.getComment());
          else
           setComment(_bean.getComment());
       }

       /** give an object of the same type this will update fields in this object that were modified in that objects data
        * @param _obj Updatable - this object will be updated with the data that is in this obj
        * @return nothing
        */
       public void updateModified (Updatable _obj)
       {
          // Copies only the fields the other bean marked through its setters, so a field set to
          // null on purpose is still copied.
          Bean _bean  = (Bean)_obj;
          if (_bean.modifiedFields.contains("setSessid")) setSessid(_bean.getSessid());
          if (_bean.modifiedFields.contains("setUserUid")) setUserUid(_bean.getUserUid());
          if (_bean.modifiedFields.contains("setEmailUid")) setEmailUid(_bean.getEmailUid());
          if (_bean.modifiedFields.contains("setFile"))
          {
             if (file != null && _bean.getFile() != null) ((Updatable)file).updateModified((Updatable)_bean.getFile());
             else setFile(_bean.getFile());
          }
          if (_bean.modifiedFields.contains("setComment"))
          {
             if (comment != null && _bean.getComment() != null) ((Updatable)comment).updateModified((Updatable)_bean.getComment());
             else setComment(_bean.getComment());
          }
       }

       /** give an object of the same type this will update fields in this object that were not null in this objects data
        * @param _obj Updatable - this object will be updated with the data that is in this obj
        * @return nothing
        */
       public void updateExisting (Updatable _obj)
       {
          // Only non-null values are copied, so this can never clear a field. A missing nested
          // bean is assigned directly, bypassing the setter, so it is not recorded in
          // modifiedFields.
          Bean _bean  = (Bean)_obj;
          if (_bean.getSessid() != null) setSessid(_bean.getSessid());
          if (_bean.getUserUid() != null) setUserUid(_bean.getUserUid());
          if (_bean.getEmailUid() != null) setEmailUid(_bean.getEmailUid());
          if (_bean.getFile() != null)
                 {
                if (file != null) ((Updatable)file).updateExisting((Updatable)_bean.getFile());
                else file = _bean.getFile();
                 }
          if (_bean.getComment() != null)
                 {
                if (comment != null) ((Updatable)comment).updateExisting((Updatable)_bean.getComment());
                else comment = _bean.getComment();
                 }
       }

         /**
          * util method
          * @param   aThat Object
          * @return boolean
          */
         @Override public boolean equals ( Object aThat ) {
                  // Compares values only; modifiedFields is ignored, so beans equal in data but
                  // with different update histories are equal.
                  if ( this == aThat ) return true;
                  if ( !(aThat instanceof Bean) ) return false;
                  Bean that = (Bean)aThat;
                  return
                    EqualsUtil.areEqual( this.sessid, that.sessid ) &&
                    EqualsUtil.areEqual( this.userUid, that.userUid ) &&
                    EqualsUtil.areEqual( this.emailUid, that.emailUid ) &&
                    EqualsUtil.areEqual( this.file, that.file ) &&
                    EqualsUtil.areEqual( this.comment, that.comment );
               }

         /**
          * util method
          * @return int
          */
         @Override public int hashCode ( ) {
                  // Hashes the same five fields that equals compares, keeping equal beans at equal
                  // hash codes.
                  int result = 23;
                  result = HashCodeUtil.hash( result, this.sessid );
                  result = HashCodeUtil.hash( result, this.userUid );
                  result = HashCodeUtil.hash( result, this.emailUid );
                  result = HashCodeUtil.hash( result, this.file );
                  result = HashCodeUtil.hash( result, this.comment );
                  return result;
               }


     }
      /**
       * Pairs a bean with a display label, a marker and an extra object; only the bean counts for
       * equality.
       */
      static public class DisplayableObject
        {

         /**
          * toString returns this label, not the bean's values.
          */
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
          * Label, marker and inner object are ignored, so two wrappers around equal beans are
          * equal.
          */
         public boolean equals(Object aThat)
            {
              if ( this == aThat ) return true;
              if ( !(aThat instanceof DisplayableObject) ) return false;
              DisplayableObject that = (DisplayableObject)aThat;
              return
                EqualsUtil.areEqual( this.bean, that.bean );
           }

         /**
          * Uses only the bean, matching equals.
          */
         public int hashCode()
            {
              int result = 23;
               result = HashCodeUtil.hash( result, this.bean);
               return result;
           }


      }

   
}
