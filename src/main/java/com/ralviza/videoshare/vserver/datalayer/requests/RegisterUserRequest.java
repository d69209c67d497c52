/*
 * Carries a user-registration request (password, password-retrieval answer, a nested user, a list
 * of email beans and a name) and converts it to and from XML. Bean reads a register_user_request
 * element with password, answer, user, repeated email and name children, and toXmlData writes the
 * same shape back. Every setter records its own method name in a per-instance set, which
 * isModified and updateModified read; the parsing constructors clear that set afterwards. Three
 * merge methods copy another Bean into this one: update takes every field, updateModified takes
 * only fields the source marked, and updateExisting takes only non-null fields. Each merge
 * reconciles the email lists element by element. DisplayableObject pairs a Bean with a label that
 * its toString returns.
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

public class RegisterUserRequest
{
    static final String theClass = "REGISTER_USER_REQUEST";
    /**
     * MS_FIELDS, MS_TYPES, MS_GETTERS and MS_SETTERS are parallel: index i in each describes the
     * same field, so entries must keep the same order and length. Only the password and answer go
     * through this reflective path; the user, email list and name are handled by direct calls.
     */
    static final String[] MS_FIELDS = {"PASSWORD","PASSWORD_RETRIVAL_ANSWER"};
    static final String[] MS_TYPES = {"java.lang.String","java.lang.String"};
    static final String[] MS_GETTERS = {"getPassword","getPasswordRetrivalAnswer"};
    static final String[] MS_SETTERS = {"setPassword","setPasswordRetrivalAnswer"};

    /**
     * Lazily cached Class for String, filled on first use by the stringClass==null?(...)
     * expressions via classForName and reused afterwards.
     */
    static Class stringClass;

	/**
	 * An instance of a RegisterUserRequest class.
	 */
	public static class Bean implements Serializable, Updatable, Xmlable
	{
		public static final String thisClass = "RegisterUserRequest.Bean";
		
		
        /**
         * Static maps from field keys such as "PASSWORD" to reflective Method objects, shared by
         * all instances and filled once in the static block below.
         */
        static final HashMap getters = new HashMap();
        static final HashMap setters = new HashMap();
		
        /**
         * Holds the names of setters called on this instance (e.g. "setPassword"), not field keys;
         * isModified(String) and updateModified test against these names.
         */
        HashSet modifiedFields = new HashSet();
        String password = null;
        String passwordRetrivalAnswer = null;
        User.Bean user = null;
        /**
         * Holds Email.Bean elements despite its name: init fills it from "email" children and
         * toXmlData casts each element to Email.Bean.
         */
        List userIds = null;
        String name = null;
        
        static
        {
            try
            {
                // If any getMethod lookup fails, the exception is only logged, so the maps can be
                // left partly filled; getValueHash then logs and skips the missing fields.
                final Class thisClass = (new Bean()).getClass();
    
                for (int i=0; i<MS_FIELDS.length; i++)
                {
                        // Getters take no arguments, so the lookup passes only the method name
                        // from MS_GETTERS.
                        getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));
                }
                
                // Setters are looked up with an explicit String parameter type because getMethod
                // needs the exact signature.
                setters.put("PASSWORD", 
                   thisClass.getMethod("setPassword",stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));
                setters.put("PASSWORD_RETRIVAL_ANSWER", 
                   thisClass.getMethod("setPasswordRetrivalAnswer",stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));
                
            }
            catch (Exception e)
            {
                Logger.error(Bean.thisClass, Bean.thisClass, Utilities.stringifyStackTrace(e));
            }
        }
        
		public Bean()
        {
            password = null;
            passwordRetrivalAnswer = null;
            user = null;
            userIds = null;
            name = null;
        }
        
        /**
         * Assigns fields directly rather than through setters, so the new bean reports no modified
         * fields; dummy is not read.
         */
        public Bean(String _password,String _passwordRetrivalAnswer,User.Bean _user,List _userIds,String _name,Object dummy)
		{
            password = _password;
            passwordRetrivalAnswer = _passwordRetrivalAnswer;
            user = _user;
            userIds = _userIds;
            name = _name;
		}
        
        /**
         * returns the XMLData format for the bean
         */
        public static XMLData getXMLDataFormat()
        {
            // Builds an empty template of the request's XML shape. It is a register_user_request
            // element with empty CDATA password, answer and name children, plus the user template
            // and a single email template between them, in the order toXmlData writes.
            XMLData retData = new XMLData("register_user_request","");

            XMLData curr_xmlData = null;
            curr_xmlData = retData;
            curr_xmlData.add("password",XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add("answer",XMLData.getCData(""));
            curr_xmlData = retData;
            curr_xmlData.add(User.Bean.getXMLDataFormat());
            
            curr_xmlData = retData;
            curr_xmlData.add(Email.Bean.getXMLDataFormat());
            
            curr_xmlData = retData;
            curr_xmlData.add("name",XMLData.getCData(""));
            
            return retData;
        }

        public Bean(XMLData xmlData) throws Exception
        {
            this.init(xmlData);
            // init goes through the setters, which mark every parsed field modified; clearing
            // afterwards makes a freshly parsed bean report isModified() false.
            modifiedFields.clear();
        }
        
        /**
         * Applies only children that are present; an absent child leaves that field as it was, so
         * init can also overlay XML onto an existing bean. Called directly rather than from the
         * constructor, it leaves the applied fields marked modified.
         */
        public void init(XMLData xmlData) throws Exception
        {
            XMLData curXmlData = null;
            curXmlData = xmlData;
            if (curXmlData != null && 
                curXmlData.getFirstXMLChild("password") != null)
            {
                // Converter.fromString is given String as the target type, and the cast assumes it
                // returns a String.
                this.setPassword((String)Converter.fromString(curXmlData.getFirstXMLChild("password").getValue(),stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && 
                curXmlData.getFirstXMLChild("answer") != null)
            {
                // The "answer" element maps to the password-retrieval answer.
                this.setPasswordRetrivalAnswer((String)Converter.fromString(curXmlData.getFirstXMLChild("answer").getValue(),stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));
            }
            curXmlData = xmlData;
            if (curXmlData != null && 
                curXmlData.getFirstXMLChild("user") != null)
            {
                this.setUser(new User.Bean(curXmlData.getFirstXMLChild("user")));
            }
            
            curXmlData = xmlData;
            // Every "email" child becomes an Email.Bean in a new list that replaces userIds; with
            // no email children userIds is left untouched rather than set to an empty list.
            if (curXmlData != null && curXmlData.getXMLChildren("email").size() > 0)
            {
                List list = curXmlData.getXMLChildren("email");
                List emails = new ArrayList(list.size());
                for (int i = 0; i < list.size(); i++)
                {
                    XMLData xml = (XMLData)list.get(i);
                    emails.add(new Email.Bean(xml));
                }
                this.setUserIds(emails);
            }
            curXmlData = xmlData;
            if (curXmlData != null && 
                curXmlData.getFirstXMLChild("name") != null)
            {
                this.setName((String)Converter.fromString(curXmlData.getFirstXMLChild("name").getValue(),stringClass==null?(stringClass=classForName("java.lang.String")):stringClass));
            }
        }
        
		/**
		 * Parses the file with XMLGenerator and hands the root XMLData to the XMLData constructor,
		 * so modification marks are cleared here too.
		 */
		public Bean(File xmlFile) throws Exception
        {
            this((new XMLGenerator(xmlFile)).getXMLData());
        }
        
        public boolean isModified()
        {
            // Is there something on the list ?
            return (modifiedFields.size() > 0);
        }
        
        public boolean isModified(String setter)
        {
            // Was this setter called ?
            return modifiedFields.contains(setter);
        }
        
        /**
         * Puts the reflective fields only when non-null, while USER, EMAIL and NAME are always
         * put, even with null values. A getter that fails is logged and its key left out, and the
         * map is still returned.
         */
        public Map getValueHash()
        {
			final String thisMethod = "getValueHash";
		
            final HashMap retObj = new HashMap();
            
            for (int i=0; i < MS_FIELDS.length; i++)
            {

                try
                {
                    // The getters take no arguments, so the empty array supplies none.
                    Object value = ((Method)getters.get(MS_FIELDS[i])).invoke(this,new Class[0]);
                    
					if (value != null)
					{
						retObj.put(MS_FIELDS[i],value);
					}
	                
                }
                catch (Exception e)
                {
                    Logger.error(Bean.thisClass,thisMethod, Utilities.stringifyStackTrace(e));
                }
            }

            retObj.put("USER",this.getUser());
            retObj.put("EMAIL",this.getUserIds());
            retObj.put("NAME",this.getName());
            
            return retObj;
        }
        
        /**
         * Writes the same element order as getXMLDataFormat but omits any null field; a null or
         * empty email list writes no email elements.
         */
        public XMLData toXmlData()
        {
            XMLData retData = new XMLData("register_user_request","");

            XMLData curXmlData = null;
            curXmlData = retData;
            if (this.getPassword() != null)
            {
                String getterValue = (this.getPassword()).toString();
                curXmlData.add("password",XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (this.getPasswordRetrivalAnswer() != null)
            {
                String getterValue = (this.getPasswordRetrivalAnswer()).toString();
                curXmlData.add("answer",XMLData.getCData(getterValue));
            }
            curXmlData = retData;
            if (this.getUser() != null)
            {
                curXmlData.add(this.getUser().toXmlData());
            }
            
            curXmlData = retData;
            // Each element is cast to Email.Bean, so a list holding any other type fails here with
            // ClassCastException.
            if (this.getUserIds() != null && this.getUserIds() != null && this.getUserIds().size() > 0)
            {                
               for (int i = 0; i < this.getUserIds().size(); i++)
               {                   
                  final Email.Bean tmp = (Email.Bean)this.getUserIds().get(i);
                  curXmlData.add(tmp.toXmlData());
               }
            }
            
            curXmlData = retData;
            if (this.getName() != null)
            {
                String getterValue = (this.getName()).toString();
                curXmlData.add("name",XMLData.getCData(getterValue));
            }
            
            return retData;
        }
        
        public String toString()
        {
			// Output is the getValueHash map's string form, so it shows the same keys, including
			// the password and answer when they are set.
			return getValueHash().toString();
        }
        
        public String getPassword()
        {
            return password;
        }
        
        public String getPasswordRetrivalAnswer()
        {
            return passwordRetrivalAnswer;
        }
        
        /**
         * Each setter records its own method name even when the value is unchanged or null.
         */
        public void setPassword(String _password)
        {
            password = _password;
            modifiedFields.add("setPassword");
        }
        
        public void setPasswordRetrivalAnswer(String _passwordRetrivalAnswer)
        {
            passwordRetrivalAnswer = _passwordRetrivalAnswer;
            modifiedFields.add("setPasswordRetrivalAnswer");
        }
        
        public User.Bean getUser()
        {
            return user;
        }
        
        public List getUserIds()
        {
            return userIds;
        }
        
        public String getName()
        {
            return name;
        }        
        
        public void setUser(User.Bean _user)
        {
            user = _user;
            modifiedFields.add("setUser");
        }
        
        public void setUserIds(List _userIds)
        {
            userIds = _userIds;
            modifiedFields.add("setUserIds");
        }
        
        /**
         * Precondition: userIds must already be non-null, otherwise the add throws
         * NullPointerException; the list is changed in place.
         */
        public void addUseridsContent(Email.Bean _obj)
        {
            userIds.add(_obj);
            modifiedFields.add("setUserIds");
        }
        
        /**
         * Removes the first element equal to _obj. The bean is marked modified only when the size
         * shows something was removed, and a null list is ignored.
         */
        public void removeUseridsContent(Email.Bean _obj)
        {
            if (userIds != null)
            {
                final int size = userIds.size();
                userIds.remove(_obj);
                if (userIds.size() != size)
                {
                    modifiedFields.add("setUserIds");
                }
            }
        }
        
        public void setName(String _name)
        {
            name = _name;
            modifiedFields.add("setName");
        }
        
        /**
         * Copies every field from _obj, which must be a Bean or the cast throws
         * ClassCastException; null values in the source overwrite this bean's values.
         */
        public void update(Updatable _obj)
        {
            final Bean _bean = (Bean)_obj;  

            this.setPassword(_bean.getPassword());
            this.setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
            
            // When both sides hold a user it is merged in place, so the existing User.Bean object
            // is kept; otherwise the source user, possibly null, replaces it.
            if (_bean.getUser() != null && 
                this.getUser() != null)
            {
                final Updatable thisUser = 
                   (Updatable)this.user;
                 thisUser.update((Updatable)_bean.getUser());
            }
            else
            {
                this.setUser(_bean.getUser());
            }
            
            final List fromList = _bean.getUserIds();
            final List toList = this.getUserIds();
            // Reconciles the email list in place. Elements of this list with no equal element in
            // the source are removed, matching ones are updated from the source's first equal
            // element, and source elements not yet present are appended. Example: this [a,b],
            // source [b2,c] with b equal to b2: a is removed, b is updated from b2, and c is
            // appended, giving [b,c].
            if (toList != null &&  fromList != null)
            {
               
               for (int i=0; i<toList.size(); i++)
               {
                   final Updatable toItem = (Updatable)toList.get(i);
                   
                   
                   if (fromList.contains(toItem))
                   {
                      // We found a match.
                      int index = fromList.indexOf(toItem);
                      final Updatable fromItem = (Updatable)fromList.get(index);
                      toItem.update(fromItem);
                   }
                   else
                   {
                      this.removeUseridsContent((Email.Bean)toItem);
                      // Removal shifts later elements one place left, so the index steps back to
                      // revisit the element now at position i; without it one element would be
                      // skipped.
                      i--;
                   }
               }
               
               for (int i=0; i<fromList.size(); i++)
               {
                   final Updatable fromItem = (Updatable)fromList.get(i);
                   // toList is the same object as userIds, so this check also sees elements
                   // appended earlier in this loop; a source holding two equal elements adds only
                   // one.
                   if (!toList.contains(fromItem))
                   {
                      // This is new object, so add it.
                      this.addUseridsContent((Email.Bean)fromItem);
                   }
               }
            }
            else
            {
               // When either list is null, the source list object itself is assigned, so both
               // beans then share it.
               this.setUserIds(fromList);
            }
             
            // Re-sets the same list only to mark setUserIds modified in every case, even when
            // nothing in the list changed.
            this.setUserIds(this.getUserIds());             
            this.setName(_bean.getName());
            
        }
        
        /**
         * Same merge as update, but each field is taken only if the source recorded its setter as
         * called. The user and the list elements are merged through updateModified, so their own
         * marks decide what moves.
         */
        public void updateModified(Updatable _obj)
        {
            final Bean _bean = (Bean)_obj;  

            if (_bean.modifiedFields.contains("setPassword"))
            {
                this.setPassword(_bean.getPassword());
            }
            if (_bean.modifiedFields.contains("setPasswordRetrivalAnswer"))
            {
                this.setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
            }
            
            // The user is merged only when the source marked it modified. If this bean holds no
            // user yet, the source user is assigned instead.
            if (_bean.modifiedFields.contains("setUser"))
            {
                if (this.user != null)
                {
                    final Updatable thisUser = 
                               (Updatable)this.user;
                    thisUser.updateModified((Updatable)_bean.getUser());
                }
                else
                {
                    this.setUser(_bean.getUser());
                }
            }
            
            if (_bean.modifiedFields.contains("setUserIds"))
            {
                final List fromList = _bean.getUserIds();
                final List toList = this.getUserIds();
                if (toList != null &&  fromList != null)
                {
                   
                   for (int i=0; i<toList.size(); i++)
                   {
                       final Updatable toItem = (Updatable)toList.get(i);
                       
                       if (fromList.contains(toItem))
                       {
                          // We found a match.
                          int index = fromList.indexOf(toItem);
                          final Updatable fromItem = (Updatable)fromList.get(index);
                          toItem.updateModified(fromItem);
                       }
                       else
                       {
                          this.removeUseridsContent((Email.Bean)toItem);
                          i--;
                       }
                   }
                   
                   for (int i=0; i<fromList.size(); i++)
                   {
                       final Updatable fromItem = (Updatable)fromList.get(i);
                       if (!toList.contains(fromItem))
                       {
                          // This is new object, so add it.
                          this.addUseridsContent((Email.Bean)fromItem);
                       }
                   }
                }
                else
                {
                   this.setUserIds(fromList);
                }
                 
                // As in update, this re-set marks the list modified whenever the source's list was
                // marked.
                this.setUserIds(this.getUserIds()); 
            }
            if (_bean.modifiedFields.contains("setName"))
            {
                this.setName(_bean.getName());
            }
        }
    
        /**
         * Takes only fields that are non-null in the source, so nulls there never erase values
         * here. For a non-null source list, elements absent from the source are still removed from
         * this list.
         */
        public void updateExisting(Updatable _obj)
        {
            final Bean _bean = (Bean)_obj;  

            if (_bean.getPassword() != null)
            {
                this.setPassword(_bean.getPassword());
            }
            if (_bean.getPasswordRetrivalAnswer() != null)
            {
                this.setPasswordRetrivalAnswer(_bean.getPasswordRetrivalAnswer());
            }
            
            if (_bean.getUser() != null)
            {
                if (this.user != null)
                {
                    final Updatable thisUser = 
                           (Updatable)this.user;
                    thisUser.updateExisting((Updatable)_bean.getUser());
                }
                else
                {
                    // Assigns the field directly rather than through setUser, so "setUser" is not
                    // recorded in modifiedFields in this case.
                    this.user = _bean.getUser();
                }
            }
            
            if (_bean.getUserIds() != null)
            {
                final List fromList = _bean.getUserIds();
                final List toList = this.getUserIds();
                if (toList != null &&  fromList != null)
                {
                   
                   for (int i=0; i<toList.size(); i++)
                   {
                       final Updatable toItem = (Updatable)toList.get(i);
                       
                       if (fromList.contains(toItem))
                       {
                          // We found a match.
                          int index = fromList.indexOf(toItem);
                          final Updatable fromItem = (Updatable)fromList.get(index);
                          // Matched elements are merged with the full update rather than
                          // updateExisting.
                          toItem.update(fromItem);
                       }
                       else
                       {
                          this.removeUseridsContent((Email.Bean)toItem);
                          i--;
                       }
                   }
                   
                   for (int i=0; i<fromList.size(); i++)
                   {
                       final Updatable fromItem = (Updatable)fromList.get(i);
                       if (!toList.contains(fromItem))
                       {
                          // This is new object, so add it.
                          this.addUseridsContent((Email.Bean)fromItem);
                       }
                   }
                }
                else
                {
                   this.setUserIds(fromList);
                }
                 
                this.setUserIds(this.getUserIds()); 
            }
            
            if (_bean.getName() != null)
            {
                this.setName(_bean.getName());
            }
        }
    
        /**
         * Compares the five value fields; modifiedFields is excluded, so two beans with equal
         * values are equal whatever their modification history.
         */
        public boolean equals( Object aThat ) 
        {
           if ( this == aThat ) return true;
           if ( !(aThat instanceof Bean) ) return false;
           final Bean that = (Bean)aThat;
           return
           EqualsUtil.areEqual(this.password, that.password) &&
           EqualsUtil.areEqual(this.passwordRetrivalAnswer, that.passwordRetrivalAnswer) &&
           EqualsUtil.areEqual(this.user, that.user) &&
           EqualsUtil.areEqual(this.userIds, that.userIds) &&
           EqualsUtil.areEqual(this.name, that.name);
        }

        /**
         * Hashes the same five fields as equals, starting from 23, which keeps hashCode consistent
         * with equals.
         */
        public int hashCode()
        {
            int result = 23;
            result = HashCodeUtil.hash( result, this.password );
            result = HashCodeUtil.hash( result, this.passwordRetrivalAnswer );
            result = HashCodeUtil.hash( result, this.user );
            result = HashCodeUtil.hash( result, this.userIds );
            result = HashCodeUtil.hash( result, this.name );
            return result;
        }

    
	}
    
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
     * callers can use it inside expressions without declaring the checked exception.
     */
    static Class classForName(String className)
    {
       try{ return Class.forName(className); }
       catch (ClassNotFoundException e){ throw new NoClassDefFoundError(e.getMessage()); }
    }


	/**
	 * A wrapper class for a RegisterUserRequest Bean.
	 */
	public static class DisplayableObject
	{
		Bean bean;
		/**
		 * Defaults to the request's constant label; toString returns it, so anything displaying
		 * this object shows this text until setDisplayableName changes it.
		 */
		String displayableName = "REGISTER_USER_REQUEST";
        String indexMarker;

		/**
		 * An arbitrary attached object; like the marker, it plays no part in equals or hashCode.
		 */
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
			displayableName = name;
		}
	
		/**
		 * String to show up in the visual components like list etc..
		 */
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

        /**
         * Two wrappers are equal when their beans are equal, regardless of label, marker or inner
         * object.
         */
        public boolean equals( Object aThat ) 
        {
           if ( this == aThat ) return true;
           if ( !(aThat instanceof DisplayableObject) ) return false;
           final DisplayableObject that = (DisplayableObject)aThat;
           return
           EqualsUtil.areEqual(this.bean, that.bean);
        }

        public int hashCode() 
        {
            int result = 23;
            result = HashCodeUtil.hash( result, this.bean );
            return result;
        }
	}
}
