/*
 * Holds the fields of a profile-update request in the nested Bean: password, password-retrieval
 * answer, session id, a nested User.Bean, a name and four lists of Email.Bean. It moves them
 * between that bean, an XMLData tree and a Map. init reads an XMLData element, and the XMLData and
 * File constructors call it and then clear the modified set; toXmlData writes the values back
 * under the same tag names, so the two round-trip. Every setter records its own name in
 * modifiedFields, which isModified and updateModified read. The merge methods update,
 * updateModified and updateExisting copy another Bean's values in, merging the nested user and the
 * list items in place when both sides exist, and DisplayableObject wraps a Bean with a display
 * label.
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
import com.ralviza.videoshare.vserver.datalayer.Email;
import com.ralviza.videoshare.vserver.datalayer.User;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

// class representing request to update user profile 
public class UpdateUserProfileRequest 
{
  /**
   * Root name of the request; DisplayableObject also uses it as its default label.
   */
  static final String theClass = "UPDATE_USER_PROFILE_REQUEST";  
  /**
   * Keys for the reflective getter and setter maps. MS_GETTERS and MS_SETTERS are parallel to this
   * array by index, so entry i of each names the accessor for field i. Only password and answer
   * are listed, so getValueHash adds the other fields by hand.
   */
  static final String[] MS_FIELDS =
  {
    "PASSWORD",   
    "PASSWORD_RETRIVAL_ANSWER",   
  };

  /**
   * Type names, kept in the same index order as MS_FIELDS.
   */
  static final String[] MS_TYPES = 
  {
    "java.lang.String",   
    "java.lang.String",   
  };

  static final String[] MS_GETTERS = 
  {
    "getPassword",   
    "getPasswordRetrivalAnswer",   
  };

  /**
   * Setter names in MS_FIELDS order; the static initializer looks each setter up with a single
   * String parameter.
   */
  static final String[] MS_SETTERS = 
  {
    "setPassword",   
    "setPasswordRetrivalAnswer",   
  };

  
  //--------------------------------------------------------------
  //  UpdateUserProfileRequest Bean implementation
  //--------------------------------------------------------------
  public static class Bean
    implements Serializable, com.ralviza.support.Updatable, Xmlable

  {
    /**
     * Name passed to Logger by this class, including from the static initializer's catch block.
     */
    public final static String thisClass = "UpdateUserProfileRequest.Bean";

    /**
     * Maps each MS_FIELDS key to its no-argument getter Method. The static initializer fills it
     * once, and every bean shares it.
     */
    static final HashMap getters = new HashMap();
    /**
     * Uses the same keys as getters and holds the one-argument String setters.
     */
    static final HashMap setters = new HashMap();
    /**
     * Holds setter names such as "setPassword", not field keys. The add and remove content methods
     * record their list's setter name. isModified reads this set, and so does another bean's
     * updateModified.
     */
    HashSet modifiedFields = new HashSet();

 String  password = null;
 String  passwordRetrivalAnswer = null;
 Integer  sessid = null;
 User.Bean  user = null;
 String  name = null;
 /**
  * Each of the four lists holds Email.Bean items, which is what init builds and what toXmlData
  * casts to.
  */
 List  updatedUserIds = null;
 List  deletedUserIds = null;
 List  addedUserIds = null;
 List  untouchedUserIds = null;

    /**
     * Runs once when the class loads. A reflection failure is logged and swallowed, leaving the
     * maps partly filled; getValueHash then logs an error for each getter that is missing.
     */
    static
    {
      try{
      // Creates a throwaway Bean only to get its class object; the no-argument constructor does
      // not touch the maps.
      Class thisClass = new Bean().getClass();

/* getting the fields and methods for Bean */
      for (int i = 0; i < MS_FIELDS.length; i++)
      {
        // getMethod with no parameter types finds the public no-argument getter named at the same
        // index in MS_GETTERS.
        getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));   
      }
         // Resolves String through the outer lazy stringClass cache, then looks up
         // setPassword(String).
         setters.put("PASSWORD", thisClass.getMethod("setPassword", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}));
  
         setters.put("PASSWORD_RETRIVAL_ANSWER", thisClass.getMethod("setPasswordRetrivalAnswer", new Class[]{stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass}));
  
      }
      catch(Exception e)
      {
        // The local Class variable is scoped to the try block, so thisClass here is the Bean's
        // String constant and both arguments are the same text.
        Logger.error(Bean.thisClass,thisClass,Utilities.stringifyStackTrace(e));
      }
    }

/*
     * Empty Bean constructor
     */

public Bean()

    {    
      password = null;
      passwordRetrivalAnswer = null;
      sessid = null;
      user = null;
      name = null;
      updatedUserIds = null;
      deletedUserIds = null;
      addedUserIds = null;
      untouchedUserIds = null;

    }  


 /**
  * Assigns all nine fields directly instead of through setters, so modifiedFields stays empty and
  * the lists are stored by reference.
  */
 public Bean(String _password, String _passwordRetrivalAnswer, Integer _sessid, User.Bean _user, String _name, List _updatedUserIds, List _deletedUserIds, List _addedUserIds, List _untouchedUserIds, Object dummy) 
    {    
      password = _password;
      passwordRetrivalAnswer = _passwordRetrivalAnswer;
      sessid = _sessid;
      user = _user;
      name = _name;
      updatedUserIds = _updatedUserIds;
      deletedUserIds = _deletedUserIds;
      addedUserIds = _addedUserIds;
      untouchedUserIds = _untouchedUserIds;

    }  

  /**
   * Builds a template of the XML shape, with empty values, instead of data from a bean. It has
   * empty CDATA for password, answer and name, a sessId attribute, the user template, and four
   * groups that each hold one Email template.
   */
  public static XMLData  getXMLDataFormat() 
  {
    XMLData retData = new XMLData("update_user_profile_request", "");
    XMLData  curr_xmlData = null;    
    
    curr_xmlData = retData;
    curr_xmlData.add("password", XMLData.getCData(""));
    
    curr_xmlData = retData;
    curr_xmlData.add("answer", XMLData.getCData(""));
    
    curr_xmlData = retData;
    // The attribute value is the type name "java.lang.Integer", which marks the expected type
    // instead of holding a session id.
    curr_xmlData.setAttribute("sessId",java.lang.Integer.class.getName());
    curr_xmlData = retData;
    // The User template is nested directly under the root, the same place toXmlData puts the
    // user's own element.
    curr_xmlData.add(User.Bean.getXMLDataFormat());
    
    curr_xmlData = retData;
    curr_xmlData.add("name", XMLData.getCData(""));
    
    curr_xmlData = retData;
    // Reuses an existing "updated" child if one is present and otherwise creates it; the Email
    // template then goes inside that group instead of on the root.
    curr_xmlData = retData.getFirstXMLChild("updated");
    if(curr_xmlData == null)
    curr_xmlData = retData.add("updated","");
    curr_xmlData.add(Email.Bean.getXMLDataFormat());
    
    curr_xmlData = retData;
    curr_xmlData = retData.getFirstXMLChild("deleted");
    if(curr_xmlData == null)
    curr_xmlData = retData.add("deleted","");
    curr_xmlData.add(Email.Bean.getXMLDataFormat());
    
    curr_xmlData = retData;
    curr_xmlData = retData.getFirstXMLChild("added");
    if(curr_xmlData == null)
    curr_xmlData = retData.add("added","");
    curr_xmlData.add(Email.Bean.getXMLDataFormat());
    
    curr_xmlData = retData;
    curr_xmlData = retData.getFirstXMLChild("untouched");
    if(curr_xmlData == null)
    curr_xmlData = retData.add("untouched","");
    curr_xmlData.add(Email.Bean.getXMLDataFormat());
    
    return retData;    
  }

  /**
   * init goes through the setters and so marks every present field as modified. Clearing
   * afterwards makes a freshly parsed bean report isModified() as false.
   */
  public Bean(XMLData xmlData) throws Exception 
  {
    this.init(xmlData);
    modifiedFields.clear();
  }

  /**
   * Reads each value only when its element or attribute is present, so absent parts leave the
   * current field value untouched. Called on an existing bean, it overlays the XML onto that bean.
   * Password, answer and name are element text converted to String by Converter, and sessId is an
   * attribute converted to Integer.
   */
  public void init(XMLData xmlData) throws Exception 
  {
    XMLData curXmlData = null;
    curXmlData = xmlData;
      if(curXmlData != null && curXmlData.getFirstXMLChild("password") != null)
      {
        // The conversion class comes from the lazy stringClass cache, which is loaded on first
        // use.
        this.setPassword((String)Converter.fromString(curXmlData.getFirstXMLChild("password").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
      }

    
    curXmlData = xmlData;
      if(curXmlData != null && curXmlData.getFirstXMLChild("answer") != null)
      {
        this.setPasswordRetrivalAnswer((String)Converter.fromString(curXmlData.getFirstXMLChild("answer").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
      }

    
    curXmlData = xmlData;
      if(curXmlData != null && curXmlData.getAttribute("sessId") != null)
      {
        // The attribute's value is cast to String and then handed to Converter with the Integer
        // class, loaded lazily into integerClass.
        this.setSessid((Integer)Converter.fromString((String)curXmlData.getAttribute("sessId").getValue(), integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : integerClass));
      }

    
    curXmlData = xmlData;
      if(curXmlData != null && curXmlData.getFirstXMLChild("user") != null)
      {
        // A new User.Bean is built from the "user" child and replaces any existing user instead of
        // being merged into it.
        this.setUser(new User.Bean(curXmlData.getFirstXMLChild("user")));
      }

   
    curXmlData = xmlData;
    
      if(curXmlData != null && curXmlData.getFirstXMLChild("name") != null)
      {
        this.setName((String)Converter.fromString(curXmlData.getFirstXMLChild("name").getValue(), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
      }

    
    curXmlData = xmlData;
   curXmlData = xmlData.getFirstXMLChild("updated");

      // The list is set only when the group has at least one email child. An empty group leaves
      // the field unchanged, so an empty list written by toXmlData reads back as null.
      if(curXmlData != null && curXmlData.getXMLChildren("email").size() > 0)
      {
        // The "email" children, in document order, become a new ArrayList sized to their count.
        // The list replaces the field through its setter, so the field is recorded as modified.
        List list = curXmlData.getXMLChildren("email");
        List list1 = new ArrayList(list.size());
        for(int i=0; i< list.size(); i++)
         {
            XMLData xml = (XMLData) list.get(i);
            // Each email element is parsed as an Email.Bean, so list elements are Email.Bean.
            list1.add(new Email.Bean(xml)); 
          }
       this.setUpdatedUserIds(list1);
       }
    
    curXmlData = xmlData;
   curXmlData = xmlData.getFirstXMLChild("deleted");

      if(curXmlData != null && curXmlData.getXMLChildren("email").size() > 0)
      {
        List list = curXmlData.getXMLChildren("email");
        List list1 = new ArrayList(list.size());
        for(int i=0; i< list.size(); i++)
         {
            XMLData xml = (XMLData) list.get(i);
            list1.add(new Email.Bean(xml)); 
          }
       this.setDeletedUserIds(list1);
       }
    
    curXmlData = xmlData;
   curXmlData = xmlData.getFirstXMLChild("added");

      if(curXmlData != null && curXmlData.getXMLChildren("email").size() > 0)
      {
        List list = curXmlData.getXMLChildren("email");
        List list1 = new ArrayList(list.size());
        for(int i=0; i< list.size(); i++)
         {
            XMLData xml = (XMLData) list.get(i);
            list1.add(new Email.Bean(xml)); 
          }
       this.setAddedUserIds(list1);
       }
    
    curXmlData = xmlData;
   curXmlData = xmlData.getFirstXMLChild("untouched");

      if(curXmlData != null && curXmlData.getXMLChildren("email").size() > 0)
      {
        List list = curXmlData.getXMLChildren("email");
        List list1 = new ArrayList(list.size());
        for(int i=0; i< list.size(); i++)
         {
            XMLData xml = (XMLData) list.get(i);
            list1.add(new Email.Bean(xml)); 
          }
       this.setUntouchedUserIds(list1);
       }
  }


  /**
   * Reads and parses the file with XMLGenerator and delegates to the XMLData constructor, so this
   * bean also starts with no modified fields.
   */
  public Bean( File xmlFile ) throws Exception
  {
    this( new XMLGenerator(xmlFile).getXMLData());
  }

              
  /**
   * True once any setter, or any add or remove content call that records a change, has run since
   * the set was last cleared. The XMLData constructor is where this class clears it.
   */
  public boolean isModified()
  {
    return modifiedFields.size() > 0; 
  }
               
  /**
   * Takes a setter name such as "setName", matching what the setters record; a field key such as
   * "NAME" never matches.
   */
  public boolean isModified(String setter)
  {
    return modifiedFields.contains(setter); 
  }
	
	/**
	 * Builds a new HashMap, which toString renders. The two reflective fields appear under their
	 * MS_FIELDS keys and only when they are non-null; the fields put after the loop are stored
	 * even when they are null.
	 */
	public Map getValueHash()
	{
		String thisMethod = "getValueHash";		
    Object value;
    Object retObj = new HashMap();

    for (int i = 0; i < MS_FIELDS.length; i++)
    {
      try
      {
        // Invokes the getter with an empty argument array. Any failure, including a null Method
        // left by a failed static initializer, is logged, and that key is skipped.
        value = ((Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[]{});
        if( value != null )
          ((HashMap)retObj).put( MS_FIELDS[i], value );
      }
      catch( Exception e )
      {
        Logger.error( thisClass, thisMethod, Utilities.stringifyStackTrace(e));
        continue;
      }
    }

           ((HashMap)retObj).put("sessId", this.getSessid());
       ((HashMap)retObj).put("USER", this.getUser());
          ((HashMap)retObj).put("NAME", this.getName());
       ((HashMap)retObj).put("USER_ID", this.getUpdatedUserIds());
       ((HashMap)retObj).put("USER_ID", this.getDeletedUserIds());
       ((HashMap)retObj).put("USER_ID", this.getAddedUserIds());
       ((HashMap)retObj).put("USER_ID", this.getUntouchedUserIds());
    return (Map)retObj;
	}

	/**
	 * Builds a new element tree from the current values, using the tag names init reads. Null
	 * scalars and a null user are left out. All four list groups are always written, and a group
	 * is empty when its list is null or empty.
	 */
	public XMLData toXmlData(){
   	
    XMLData retData = new XMLData("update_user_profile_request","");
    XMLData  curXmlData = null;
    curXmlData = retData;
    if(this.getPassword()!= null){
    String getterValue = this.getPassword().toString();
    curXmlData.add("password", XMLData.getCData(getterValue));
        
    }
    curXmlData = retData;
    if(this.getPasswordRetrivalAnswer()!= null){
    String getterValue = this.getPasswordRetrivalAnswer().toString();
    curXmlData.add("answer", XMLData.getCData(getterValue));
        
    }
    
    
    curXmlData = retData;
    if(this.getSessid()!= null){
    // The session id goes out as an attribute on the root instead of a child element, matching
    // where init reads it.
    curXmlData.setAttribute("sessId", this.getSessid().toString());
        
    }
    curXmlData = retData;
    if(this.getUser()!= null){
     curXmlData.add(this.getUser().toXmlData());
     
    }
    curXmlData = retData;
    if(this.getName()!= null){
    curXmlData.add("name", XMLData.getCData(this.getName().toString()));
         
    }
    
     curXmlData = retData;
      curXmlData = retData.getFirstXMLChild("updated");
          if(curXmlData == null)
              curXmlData = retData.add("updated", "");
     // Every list element is cast to Email.Bean, so a list holding any other type throws
     // ClassCastException while writing.
     List list = this.getUpdatedUserIds(); 
      if(this.getUpdatedUserIds()!= null && this.getUpdatedUserIds() != null && this.getUpdatedUserIds().size() > 0)
         	 {
          	  for(int i=0; i< list.size(); i++)
              {
                Email.Bean temp = (Email.Bean) list.get(i);
                curXmlData.add(temp.toXmlData());
              }
             	 }            
            
     
     curXmlData = retData;
      curXmlData = retData.getFirstXMLChild("deleted");
          if(curXmlData == null)
              curXmlData = retData.add("deleted", "");
     list = this.getDeletedUserIds(); 
      if(this.getDeletedUserIds()!= null && this.getDeletedUserIds() != null && this.getDeletedUserIds().size() > 0)
         	 {
          	  for(int i=0; i< list.size(); i++)
              {
                Email.Bean temp = (Email.Bean) list.get(i);
                curXmlData.add(temp.toXmlData());
              }
             	 }            
            
     
     curXmlData = retData;
      curXmlData = retData.getFirstXMLChild("added");
          if(curXmlData == null)
              curXmlData = retData.add("added", "");
     list = this.getAddedUserIds(); 
      if(this.getAddedUserIds()!= null && this.getAddedUserIds() != null && this.getAddedUserIds().size() > 0)
         	 {
          	  for(int i=0; i< list.size(); i++)
              {
                Email.Bean temp = (Email.Bean) list.get(i);
                curXmlData.add(temp.toXmlData());
              }
             	 }            
            
     
     curXmlData = retData;
      curXmlData = retData.getFirstXMLChild("untouched");
          if(curXmlData == null)
              curXmlData = retData.add("untouched", "");
     list = this.getUntouchedUserIds(); 
      if(this.getUntouchedUserIds()!= null && this.getUntouchedUserIds() != null && this.getUntouchedUserIds().size() > 0)
         	 {
          	  for(int i=0; i< list.size(); i++)
              {
                Email.Bean temp = (Email.Bean) list.get(i);
                curXmlData.add(temp.toXmlData());
              }
             	 }            
            
                
    return retData;
 	}

   /**
    * Renders the getValueHash map, so the password and answer text appear in the string whenever
    * they are set.
    */
   public String toString() 
   {
        Map map = getValueHash();
        return map.toString(); 
   }

            

// getters
 public String getPassword(){
		return password;
	}
	
 public String getPasswordRetrivalAnswer(){
		return passwordRetrivalAnswer;
	}
	

// setters
		   public void setPassword(String _password){
    			password = _password;
    			
    		    // Records the setter name even when the new value is null or unchanged, so
    		    // clearing a field counts as a modification.
    		    modifiedFields.add("setPassword");
				
    			
		}	
		   public void setPasswordRetrivalAnswer(String _passwordRetrivalAnswer){
    			passwordRetrivalAnswer = _passwordRetrivalAnswer;
    			
    		    modifiedFields.add("setPasswordRetrivalAnswer");
				
    			
		}	
		 public Integer getSessid(){
		return sessid;
	}
	
	    public  User.Bean getUser(){
		return user;
	}
	
	 public String getName(){
		return name;
	}
	
	 public List getUpdatedUserIds(){
		return updatedUserIds;
	}
	
	 public List getDeletedUserIds(){
		return deletedUserIds;
	}
	
	 public List getAddedUserIds(){
		return addedUserIds;
	}
	
	 public List getUntouchedUserIds(){
		return untouchedUserIds;
	}
	
	   public void setSessid(Integer _sessid){
    			sessid = _sessid;
    			
    		    modifiedFields.add("setSessid");
				
    			
		}	
		   public void setUser(User.Bean _user){
    			user = _user;
    			
    		    modifiedFields.add("setUser");
				
    			
		}	
		   public void setName(String _name){
    			name = _name;
    			
    		    modifiedFields.add("setName");
				
    			
		}	
		  public void setUpdatedUserIds(List _updatedUserIds){
    			updatedUserIds = _updatedUserIds;
    			
    		    modifiedFields.add("setUpdatedUserIds");
				
    			
		}	
			 /**
			  * Appends to the existing list, so the list must already be non-null, set by a
			  * setter, the constructor or init, or this throws NullPointerException. The item is
			  * appended and the field marked even if an equal item is already present.
			  */
			 public void addUpdateduseridsContent(Email.Bean _obj){
    			updatedUserIds.add(_obj);
				
    			
    		    modifiedFields.add("setUpdatedUserIds");
    			
		}	
		/**
		 * List.remove(Object) drops the first element equal to the argument. The field is marked
		 * modified only when the size shows something was removed, and a null list is left as it
		 * is.
		 */
		public void removeUpdateduseridsContent(Email.Bean _obj){
		 	if(updatedUserIds!=null)
			{
			    int size = updatedUserIds.size();
    			updatedUserIds.remove(_obj);
				if( updatedUserIds.size() != size )
    				modifiedFields.add("setUpdatedUserIds");
			}
		}

		  public void setDeletedUserIds(List _deletedUserIds){
    			deletedUserIds = _deletedUserIds;
    			
    		    modifiedFields.add("setDeletedUserIds");
				
    			
		}	
			 public void addDeleteduseridsContent(Email.Bean _obj){
    			deletedUserIds.add(_obj);
				
    			
    		    modifiedFields.add("setDeletedUserIds");
    			
		}	
		public void removeDeleteduseridsContent(Email.Bean _obj){
		 	if(deletedUserIds!=null)
			{
			    int size = deletedUserIds.size();
    			deletedUserIds.remove(_obj);
				if( deletedUserIds.size() != size )
    				modifiedFields.add("setDeletedUserIds");
			}
		}

		  public void setAddedUserIds(List _addedUserIds){
    			addedUserIds = _addedUserIds;
    			
    		    modifiedFields.add("setAddedUserIds");
				
    			
		}	
			 public void addAddeduseridsContent(Email.Bean _obj){
    			addedUserIds.add(_obj);
				
    			
    		    modifiedFields.add("setAddedUserIds");
    			
		}	
		public void removeAddeduseridsContent(Email.Bean _obj){
		 	if(addedUserIds!=null)
			{
			    int size = addedUserIds.size();
    			addedUserIds.remove(_obj);
				if( addedUserIds.size() != size )
    				modifiedFields.add("setAddedUserIds");
			}
		}

		  public void setUntouchedUserIds(List _untouchedUserIds){
    			untouchedUserIds = _untouchedUserIds;
    			
    		    modifiedFields.add("setUntouchedUserIds");
				
    			
		}	
			 public void addUntoucheduseridsContent(Email.Bean _obj){
    			untouchedUserIds.add(_obj);
				
    			
    		    modifiedFields.add("setUntouchedUserIds");
    			
		}	
		public void removeUntoucheduseridsContent(Email.Bean _obj){
		 	if(untouchedUserIds!=null)
			{
			    int size = untouchedUserIds.size();
    			untouchedUserIds.remove(_obj);
				if( untouchedUserIds.size() != size )
    				modifiedFields.add("setUntouchedUserIds");
			}
		}


       //  updates all field values into this bean from the source supplied 
       public void update(Updatable _obj) 
       {   

        // The cast means a non-Bean Updatable throws ClassCastException. Scalars are copied
        // unconditionally, so null values in the source clear the values here, and each setter
        // that runs marks its field modified.
        Bean _bean = (Bean)_obj;
       setPassword(_bean.getPassword()); 
       setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer()); 
       setSessid(_bean.getSessid()); 
       // When both beans have a user, this bean's User.Bean object is updated in place, so outside
       // references to it stay valid. That path skips setUser, so "setUser" is recorded only when
       // the reference is replaced.
       if(_bean.getUser() != null && getUser() != null){
        Updatable  user ;
        user  = this.user;         user .update(_bean.getUser());
      } else
       setUser(_bean.getUser()); 
       setName(_bean.getName()); 
        // List merge, repeated for all four lists. Items here that have an equal item in the
        // source are updated from the first such source item, items with no equal are removed, and
        // then source items missing here are appended. Example: this [a,b,c] and source [b,d] give
        // a removed, b updated from the source b, c removed and d appended, ending as [b,d].
        List fromList=_bean.getUpdatedUserIds();
       List toList=getUpdatedUserIds();
       
       if( toList!=null && fromList!=null ) {
       
       
       for(int i=0;i<toList.size();i++) {
        Updatable toItem=(Updatable)toList.get(i);
       
       if( fromList.contains(toItem) ) {
        int index=fromList.indexOf(toItem);
        
        
        Updatable fromItem=(Updatable)fromList.get(index);
        toItem.update(fromItem);
       }
       else{
         removeUpdateduseridsContent((Email.Bean)toItem);
        // The removal shifted later items down one place, so stepping back stops the next item
        // from being skipped. In the example, once a is removed, b moves to index 0 and is checked
        // next.
        i--;
       }
       
       
       }
       
       for(int i=0;i<fromList.size();i++) {
        Updatable toItem=(Updatable)fromList.get(i);
       
       // contains checks the list as it grows, because toList is this bean's own list object. A
       // source item that appears twice is therefore appended only once.
       if( !toList.contains(toItem) ) {
         addUpdateduseridsContent((Email.Bean)toItem);
        
       }
       
       }
       
       }
       else {
         // When either side is null, the source reference itself is stored, so both beans then
         // share one list object, and a null source clears this list.
         setUpdatedUserIds(fromList);
        }
        // Setting the field to its own value records "setUpdatedUserIds" even when the merge
        // changed nothing.
        setUpdatedUserIds(getUpdatedUserIds());
        fromList=_bean.getDeletedUserIds();
       toList=getDeletedUserIds();
       
       if( toList!=null && fromList!=null ) {
       
       
       for(int i=0;i<toList.size();i++) {
        Updatable toItem=(Updatable)toList.get(i);
       
       if( fromList.contains(toItem) ) {
        int index=fromList.indexOf(toItem);
        
        
        Updatable fromItem=(Updatable)fromList.get(index);
        toItem.update(fromItem);
       }
       else{
         removeDeleteduseridsContent((Email.Bean)toItem);
        i--;
       }
       
       
       }
       
       for(int i=0;i<fromList.size();i++) {
        Updatable toItem=(Updatable)fromList.get(i);
       
       if( !toList.contains(toItem) ) {
         addDeleteduseridsContent((Email.Bean)toItem);
        
       }
       
       }
       
       }
       else {
         setDeletedUserIds(fromList);
        }
        setDeletedUserIds(getDeletedUserIds());
        fromList=_bean.getAddedUserIds();
       toList=getAddedUserIds();
       
       if( toList!=null && fromList!=null ) {
       
       
       for(int i=0;i<toList.size();i++) {
        Updatable toItem=(Updatable)toList.get(i);
       
       if( fromList.contains(toItem) ) {
        int index=fromList.indexOf(toItem);
        
        
        Updatable fromItem=(Updatable)fromList.get(index);
        toItem.update(fromItem);
       }
       else{
         removeAddeduseridsContent((Email.Bean)toItem);
        i--;
       }
       
       
       }
       
       for(int i=0;i<fromList.size();i++) {
        Updatable toItem=(Updatable)fromList.get(i);
       
       if( !toList.contains(toItem) ) {
         addAddeduseridsContent((Email.Bean)toItem);
        
       }
       
       }
       
       }
       else {
         setAddedUserIds(fromList);
        }
        setAddedUserIds(getAddedUserIds());
        fromList=_bean.getUntouchedUserIds();
       toList=getUntouchedUserIds();
       
       if( toList!=null && fromList!=null ) {
       
       
       for(int i=0;i<toList.size();i++) {
        Updatable toItem=(Updatable)toList.get(i);
       
       if( fromList.contains(toItem) ) {
        int index=fromList.indexOf(toItem);
        
        
        Updatable fromItem=(Updatable)fromList.get(index);
        toItem.update(fromItem);
       }
       else{
         removeUntoucheduseridsContent((Email.Bean)toItem);
        i--;
       }
       
       
       }
       
       for(int i=0;i<fromList.size();i++) {
        Updatable toItem=(Updatable)fromList.get(i);
       
       if( !toList.contains(toItem) ) {
         addUntoucheduseridsContent((Email.Bean)toItem);
        
       }
       
       }
       
       }
       else {
         setUntouchedUserIds(fromList);
        }
        setUntouchedUserIds(getUntouchedUserIds());
      }   
      /**
       * Copies only the fields whose setters the source recorded, so values the source never set
       * leave this bean alone even when they differ. The list merges follow the same steps as
       * update but call updateModified on matched items.
       */
      public void updateModified(Updatable _obj) 
       {      
        Bean _bean = (Bean)_obj;
        if( _bean.modifiedFields.contains("setPassword") )
          setPassword(_bean.getPassword());       
        if( _bean.modifiedFields.contains("setPasswordRetrivalAnswer") )
          setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());       
        if( _bean.modifiedFields.contains("setSessid") )
          setSessid(_bean.getSessid());       
        // When both users exist, the nested user is merged with updateModified rather than replaced,
        // so only the fields the source user changed are copied. Otherwise the reference is replaced.
        if( _bean.modifiedFields.contains("setUser") ){
          if( _bean.getUser() != null && getUser() != null ){
            Updatable  user ;
            user  = this.user;
            user .updateModified(_bean.getUser());
          } else
            setUser(_bean.getUser());
        }       if( _bean.modifiedFields.contains("setName") )
          setName(_bean.getName());       
         if( _bean.modifiedFields.contains("setUpdatedUserIds") ) {
          
          List fromList=_bean.getUpdatedUserIds();
         List toList=getUpdatedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          // A matched item receives only the changes its source counterpart recorded.
          toItem.updateModified(fromItem);
         }
         else{
           removeUpdateduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addUpdateduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setUpdatedUserIds(fromList);
          }
          // As in update, the list is marked modified whether or not the merge changed it.
          setUpdatedUserIds(getUpdatedUserIds());
                  }
        if( _bean.modifiedFields.contains("setDeletedUserIds") ) {
          
          List fromList=_bean.getDeletedUserIds();
         List toList=getDeletedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.updateModified(fromItem);
         }
         else{
           removeDeleteduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addDeleteduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setDeletedUserIds(fromList);
          }
          setDeletedUserIds(getDeletedUserIds());
                  }
        if( _bean.modifiedFields.contains("setAddedUserIds") ) {
          
          List fromList=_bean.getAddedUserIds();
         List toList=getAddedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.updateModified(fromItem);
         }
         else{
           removeAddeduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addAddeduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setAddedUserIds(fromList);
          }
          setAddedUserIds(getAddedUserIds());
                  }
        if( _bean.modifiedFields.contains("setUntouchedUserIds") ) {
          
          List fromList=_bean.getUntouchedUserIds();
         List toList=getUntouchedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.updateModified(fromItem);
         }
         else{
           removeUntoucheduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addUntoucheduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setUntouchedUserIds(fromList);
          }
          setUntouchedUserIds(getUntouchedUserIds());
                  }
      }   
 
      /**
       * Copies only the fields whose source value is non-null, so nulls in the source never clear
       * values here. Scalars and lists still go through their setters and are marked modified.
       */
      public void updateExisting(Updatable _obj) 
       {      
         Bean _bean = (Bean)_obj;
 if( _bean.getPassword() != null)

              this.setPassword(_bean.getPassword());

          

         if( _bean.getPasswordRetrivalAnswer() != null)

              this.setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());

          

         if( _bean.getSessid() != null)

              this.setSessid(_bean.getSessid());

          

         if( _bean.getUser() != null){

              if( this.user != null){

                 Updatable  user;
                 user  = this.user;
                 // The nested user is merged with updateExisting. When this bean has no user, the
                 // source's object is assigned directly without setUser, so "setUser" is not
                 // recorded.
                 user .updateExisting(_bean.getUser());
              }else
                 this.user = _bean.getUser();
        }

          

         if( _bean.getName() != null)

              this.setName(_bean.getName());

          


          // A non-null source list is merged exactly as in update, and matched items are copied
          // with the full update instead of updateExisting.
          if( _bean.getUpdatedUserIds() != null) {
          
          List fromList=_bean.getUpdatedUserIds();
         List toList=getUpdatedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.update(fromItem);
         }
         else{
           removeUpdateduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addUpdateduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setUpdatedUserIds(fromList);
          }
          setUpdatedUserIds(getUpdatedUserIds());
                  }

          


          if( _bean.getDeletedUserIds() != null) {
          
          List fromList=_bean.getDeletedUserIds();
         List toList=getDeletedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.update(fromItem);
         }
         else{
           removeDeleteduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addDeleteduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setDeletedUserIds(fromList);
          }
          setDeletedUserIds(getDeletedUserIds());
                  }

          


          if( _bean.getAddedUserIds() != null) {
          
          List fromList=_bean.getAddedUserIds();
         List toList=getAddedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.update(fromItem);
         }
         else{
           removeAddeduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addAddeduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setAddedUserIds(fromList);
          }
          setAddedUserIds(getAddedUserIds());
                  }

          


          if( _bean.getUntouchedUserIds() != null) {
          
          List fromList=_bean.getUntouchedUserIds();
         List toList=getUntouchedUserIds();
         
         if( toList!=null && fromList!=null ) {
         
         
         for(int i=0;i<toList.size();i++) {
          Updatable toItem=(Updatable)toList.get(i);
         
         if( fromList.contains(toItem) ) {
          int index=fromList.indexOf(toItem);
          
          
          Updatable fromItem=(Updatable)fromList.get(index);
          toItem.update(fromItem);
         }
         else{
           removeUntoucheduseridsContent((Email.Bean)toItem);
          i--;
         }
         
         
         }
         
         for(int i=0;i<fromList.size();i++) {
          Updatable toItem=(Updatable)fromList.get(i);
         
         if( !toList.contains(toItem) ) {
           addUntoucheduseridsContent((Email.Bean)toItem);
          
         }
         
         }
         
         }
         else {
           setUntouchedUserIds(fromList);
          }
          setUntouchedUserIds(getUntouchedUserIds());
                  }

      } 
 // Equals method
    public boolean equals(Object aThat) {
    // Equality covers the nine data fields and leaves out modifiedFields, so a freshly parsed bean
    // and an edited copy with the same values are equal. The user and the lists are compared with
    // EqualsUtil.areEqual.
    if ( this == aThat ) return true; 
    if (!(aThat instanceof Bean) ) return false;
    Bean  that = ( Bean ) aThat;
    return  EqualsUtil.areEqual( password, that.password ) && 
EqualsUtil.areEqual( passwordRetrivalAnswer, that.passwordRetrivalAnswer ) && 
EqualsUtil.areEqual( sessid, that.sessid ) && 
EqualsUtil.areEqual( user, that.user ) && 
EqualsUtil.areEqual( name, that.name ) && 
EqualsUtil.areEqual( updatedUserIds, that.updatedUserIds ) && 
EqualsUtil.areEqual( deletedUserIds, that.deletedUserIds ) && 
EqualsUtil.areEqual( addedUserIds, that.addedUserIds ) && 
EqualsUtil.areEqual( untouchedUserIds, that.untouchedUserIds );
}

      // hashcode
public int hashCode() {
  // Hashes the same nine fields as equals, in the same order, starting from 23, so equal beans
  // give equal hashes. Changing a field after the bean is placed in a hash-based collection
  // changes its hash.
  int result = 23;
  result = HashCodeUtil.hash ( result, password );
  result = HashCodeUtil.hash ( result, passwordRetrivalAnswer );
  result = HashCodeUtil.hash ( result, sessid );
  result = HashCodeUtil.hash ( result, user );
  result = HashCodeUtil.hash ( result, name );
  result = HashCodeUtil.hash ( result, updatedUserIds );
  result = HashCodeUtil.hash ( result, deletedUserIds );
  result = HashCodeUtil.hash ( result, addedUserIds );
  result = HashCodeUtil.hash ( result, untouchedUserIds );
  return  result ;
 
}

  } 

	// lazily resolved class references used for reflection and value conversion
	static Class stringClass;
	/**
	 * Stays null until init first needs the Integer class for a sessId conversion.
	 */
	static Class integerClass;

        /**
         * Resolves a class by name for the lazy caches. A missing class becomes
         * NoClassDefFoundError, an Error, which handlers that catch Exception, such as the static
         * initializer's, do not catch.
         */
        static Class loadClass(String className) 
        { 
                try 
                { 
                        return(Class.forName(className)); 
                } 
                catch(ClassNotFoundException e) 
                {
                        throw new NoClassDefFoundError(e.getMessage()); 
                } 
        }
  //--------------------------------------------------------------
  //  DisplayableObject
  //--------------------------------------------------------------
  public static class DisplayableObject
  {
    /**
     * The wrapped bean, the only state that takes part in equals and hashCode.
     */
    Bean bean;
    /**
     * Starts as theClass, so toString shows the request type until setDisplayableName replaces it.
     */
    String displayableName = theClass;
    /**
     * Stored and returned as given by setMarker and getMarker; nothing else in this class reads
     * it.
     */
    String indexMarker;
    Object innerObject;

    public DisplayableObject(Bean bean)
    {
      this.bean = bean;
    }
    
    public  Bean getBean()
    {
      return bean;
    }

    public void setDisplayableName(String name)
    {
    	displayableName = name;
    }

    public String toString()
    {
    	return displayableName;
    }
      
    public void setMarker(String mark)
    {
      indexMarker = mark;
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
    

    // Equals method
    public boolean equals(Object aThat) {
    if ( this == aThat ) return true; 
    if (!(aThat instanceof DisplayableObject) ) return false;
    DisplayableObject  that = ( DisplayableObject ) aThat;
    // Two wrappers around equal beans are equal even when their names, markers or inner objects
    // differ.
    return  EqualsUtil.areEqual( bean, that.bean );
}

      // hashcode
public int hashCode() {
  int result = 23;
  result = HashCodeUtil.hash ( result, bean );
  return  result ;
 
}

  }
  
}
