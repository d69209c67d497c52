/*
 * Groups one error, one file, one user and three lists (subscriber associations, comments, themes)
 * into a single bean built from the sibling data classes' own Bean objects. A bean is loaded from
 * a map, an XML tree or an XML file, and written back out as a map or as an XML tree under a data
 * root; in both directions the comments sit inside a comments wrapper element. Every setter, and
 * every list add or remove that changes the list, records its setter name in modifiedFields. The
 * constructors that load a map or XML tree clear that set once loading is done. Three update
 * methods merge another bean into this one, each with its own rule for null and unmarked fields,
 * and match list elements by equals. DisplayableObject wraps a bean with a display name and a
 * marker, and counts as equal by its bean alone.
 */
package com.ralviza.videoshare.vserver.datalayer;

import com.ralviza.support.Converter;
import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.Mapable;
import com.ralviza.support.Updatable;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.support.xml.Xmlable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FileProperties {

	/**
	 * Default text that DisplayableObject returns from toString until setDisplayableName replaces
	 * it.
	 */
	static final String theClass = "FILE_PROPERTIES";
	/**
	 * The static block pairs MS_FIELDS[i] with MS_GETTERS[i] by index, so those two arrays must
	 * keep the same length and order.
	 */
	static final String[] MS_FIELDS = new String[0];
	static final String[] MS_TYPES = new String[0];
	static final String[] MS_GETTERS = new String[0];
	static final String[] MS_SETTERS = new String[0];

	
	/**
	 * Each Bean owns its related objects and lists by reference and tracks its own dirty state;
	 * merges mutate this bean and may share elements with the source bean.
	 */
	public static class Bean implements Serializable, Updatable, Mapable, Xmlable {
		public static final String thisClass = "FileProperties.Bean";
		/**
		 * Maps a field name from MS_FIELDS to its reflective getter Method; shared by all
		 * instances and filled once in the static block.
		 */
		static final HashMap getters = new HashMap();
		/**
		 * Looked up by field name in init(Map) to find the Method that receives the value.
		 */
		static final HashMap setters = new HashMap();

// Dirty fields
		HashSet			modifiedFields		= new HashSet();

// The Property Objects
		Error.Bean							Error						= null;
		File.Bean							file						= null;
		User.Bean							user						= null;
		/**
		 * These lists are untyped: wherever they are read, elements are cast to
		 * FileSubscriberAssociation.Bean, Comments.Bean and Theme.Bean, so an element of another
		 * type throws ClassCastException in toXmlData and in the update methods.
		 */
		List								fileSubscriberAssocs		= null;
		List								comments					= null;
		List								theme						= null;

// Reflective getter lookup for each mapped field
		static {
			try {
				// Runs once when the class loads. A failed lookup is logged and ends the loop, so
				// getters keeps only the entries found before the failure.
				Class thisClass = new Bean().getClass();
				for (int i = 0; i < MS_FIELDS.length; i++) {
					getters.put(MS_FIELDS[i], thisClass.getMethod(MS_GETTERS[i]));
				}
			}
			catch (Exception e) {
				Logger.error("FileProperties.Bean", "FileProperties.Bean", Utilities.stringifyStackTrace(e));
			}
		}

// The XML Data Objects

		public static XMLData getXMLDataFormat() {
			// Builds an empty template tree from the child classes' own formats in the layout
			// toXmlData writes: file, user and association formats directly under data, the
			// comment format inside a comments element, then the theme format.
			XMLData retData = new XMLData("data", "");
			XMLData currXmlData;
			currXmlData = retData;
			currXmlData.add(File.Bean.getXMLDataFormat());
			currXmlData = retData;
			currXmlData.add(User.Bean.getXMLDataFormat());
			currXmlData = retData;
			currXmlData.add(FileSubscriberAssociation.Bean.getXMLDataFormat());
			currXmlData = retData;
			// Reuses a comments child if one of the formats added above already created it;
			// otherwise a new wrapper is added, so a second wrapper is never made here.
			currXmlData = currXmlData.getFirstXMLChild("comments");
			if (currXmlData == null) {
			currXmlData = retData.add("comments", "");
			}
			currXmlData.add(Comments.Bean.getXMLDataFormat());
			currXmlData = retData;
			currXmlData.add(Theme.Bean.getXMLDataFormat());
			return retData;
		}

// Constructors
		public Bean() {
			Error = null;
			file = null;
			user = null;
			fileSubscriberAssocs = null;
			comments = null;
			theme = null;
		}

		/**
		 * Stores the given objects and lists by reference and assigns the fields directly, so
		 * modifiedFields stays empty; the trailing argument is not read.
		 */
		public Bean(Error.Bean		_Error, File.Bean	_file, User.Bean	_user, List	_fileSubscriberAssocs, List	_comments, List	_theme, Object dummy){
			Error = _Error;
			file = _file;
			user = _user;
			fileSubscriberAssocs = _fileSubscriberAssocs;
			comments = _comments;
			theme = _theme;
		}

		public Bean(Map _valueHash) {
			init(_valueHash);
			// init goes through the setters, which mark fields; clearing afterwards makes a
			// freshly loaded bean report isModified() as false.
			modifiedFields.clear();
		}

		/**
		 * For each name in MS_FIELDS, a value whose class exactly matches the getter's return type
		 * is passed on unchanged, while a String is first converted to that type with
		 * Converter.fromString. Missing keys and other types are skipped, and a failure is logged
		 * per field so that later fields still load.
		 */
		public void init(Map _valueHash)  {
			String thisMethod = "init";
			for (int i = 0; i < MS_FIELDS.length; i++) {
				try {
					java.lang.reflect.Method getter = (java.lang.reflect.Method)getters.get(MS_FIELDS[i]);
					Class paramClass = getter.getReturnType();
					Object obj = _valueHash.get(MS_FIELDS[i]);
					if (obj != null) {
						if (paramClass.equals(obj.getClass())) {
							((java.lang.reflect.Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{obj});
						} else if ("".getClass().equals(obj.getClass())) {
							((java.lang.reflect.Method)setters.get(MS_FIELDS[i])).invoke(this, new Object[]{Converter.fromString((String)obj, paramClass)});
						}
					}
				}
				catch (Exception e) {
					Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
				}
			}
		}

		public Bean(XMLData xmlData) throws Exception{
			init(xmlData);
			// Same clearing as the Map constructor, so XML loading does not count as a change.
			modifiedFields.clear();
		}

		/**
		 * Reads only the child elements that are present. A missing element leaves the current
		 * field as it is, so calling init on an already loaded bean overlays values rather than
		 * resetting them. Each list is rebuilt as a new ArrayList sized to its matching children.
		 */
		public void init(XMLData xmlData)  throws Exception {

			XMLData currXmlData;
			currXmlData = xmlData;
			if (currXmlData != null && currXmlData.getFirstXMLChild("error") != null) {
				setError(new Error.Bean(currXmlData.getFirstXMLChild("error")));
			}

			currXmlData = xmlData;
			if (currXmlData != null && currXmlData.getFirstXMLChild("file") != null) {
				setFile(new File.Bean(currXmlData.getFirstXMLChild("file")));
			}

			currXmlData = xmlData;
			if (currXmlData != null && currXmlData.getFirstXMLChild("user") != null) {
				setUser(new User.Bean(currXmlData.getFirstXMLChild("user")));
			}

			currXmlData = xmlData;
			// Associations are repeated file_subscriber_association elements directly under the
			// root, with no wrapper.
			if (currXmlData != null && currXmlData.getXMLChildren("file_subscriber_association").size() > 0) {
				List xmlList;
				List items;
				XMLData xmlItem;
				xmlList = currXmlData.getXMLChildren("file_subscriber_association");
				items = new ArrayList(xmlList.size());
				for (int i = 0; i < xmlList.size(); i++) {
					xmlItem = (XMLData)xmlList.get(i);
					items.add(new FileSubscriberAssociation.Bean(xmlItem));
				}
				setFileSubscriberAssociationList(items);
			}

			currXmlData = xmlData;
			// Comment elements are read from inside the comments wrapper that toXmlData writes.
			// With no wrapper, or no comment children in it, the comment list is left unchanged.
			currXmlData = xmlData.getFirstXMLChild("comments");
			if (currXmlData != null && currXmlData.getXMLChildren("comment").size() > 0) {
				List xmlList;
				List items;
				XMLData xmlItem;
				xmlList = currXmlData.getXMLChildren("comment");
				items = new ArrayList(xmlList.size());
				for (int i = 0; i < xmlList.size(); i++) {
					xmlItem = (XMLData)xmlList.get(i);
					items.add(new Comments.Bean(xmlItem));
				}
				setCommentList(items);
			}

			currXmlData = xmlData;
			if (currXmlData != null && currXmlData.getXMLChildren("theme").size() > 0) {
				List xmlList;
				List items;
				XMLData xmlItem;
				xmlList = currXmlData.getXMLChildren("theme");
				items = new ArrayList(xmlList.size());
				for (int i = 0; i < xmlList.size(); i++) {
					xmlItem = (XMLData)xmlList.get(i);
					items.add(new Theme.Bean(xmlItem));
				}
				setThemeList(items);
			}
		}

		public Bean(java.io.File xmlFile) throws Exception {
			// java.io.File is spelled out because File in this package names the data class whose
			// Bean is used above.
			this(new XMLGenerator(xmlFile).getXMLData());
		}

// Mapable
		public boolean isModified() {
			// True once any setter, add or effective remove has run since construction; nothing
			// after the constructors clears modifiedFields.
			return (modifiedFields.size() > 0);
		}

		public boolean isModified(String setter) {
			// Keys are setter names such as setFile or setCommentList, not field names; the add
			// and remove methods record their list's setter name.
			return (modifiedFields.contains(setter));
		}

		/**
		 * Reflective MS_FIELDS values are put only when non-null, but the six fixed keys are
		 * always put, holding null where unset. For example, new Bean() gives a map of six keys,
		 * all mapped to null.
		 */
		public Map getValueHash() {
			String thisMethod = "getValueHash";
			HashMap retObj = new HashMap();
			for (int i = 0; i < MS_FIELDS.length; i++) {
				try {
					Object value = ((java.lang.reflect.Method)getters.get(MS_FIELDS[i])).invoke(this, new Class[0]);
					if (value != null) {
						retObj.put(MS_FIELDS[i], value);
					}
				}
				catch (Exception e) {
					Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
				}
			}
			retObj.put("ERROR", getError());
			retObj.put("FILE", getFile());
			retObj.put("USER", getUser());
			retObj.put("FILE_SUBSCRIBER_ASSOCIATION", getFileSubscriberAssociationList());
			retObj.put("COMMENTS", getCommentList());
			retObj.put("THEME_LIST", getThemeList());
			return retObj;
		}

		/**
		 * Writes the error, file and user trees only when set, one child per association, a
		 * comments wrapper, then one child per theme; init(XMLData) reads back this same layout.
		 */
		public XMLData toXmlData() {

			XMLData currXmlData;
			XMLData retData = new XMLData("data", "");
			currXmlData = retData;
			if (getError() != null) {
				currXmlData.add(getError().toXmlData());
			}

			currXmlData = retData;
			if (getFile() != null) {
				currXmlData.add(getFile().toXmlData());
			}

			currXmlData = retData;
			if (getUser() != null) {
				currXmlData.add(getUser().toXmlData());
			}

			currXmlData = retData;
			if (getFileSubscriberAssociationList() != null) {
				if (getFileSubscriberAssociationList() != null && getFileSubscriberAssociationList().size() > 0) {
					for(int i = 0; i < getFileSubscriberAssociationList().size(); i++) {
						FileSubscriberAssociation.Bean tmp = (FileSubscriberAssociation.Bean)getFileSubscriberAssociationList().get(i);
						currXmlData.add(tmp.toXmlData());
					}
				}
			}

			currXmlData = retData;
			// The comments wrapper is always written, even when the comment list is null or empty.
			currXmlData = retData.getFirstXMLChild("comments");
			if (currXmlData == null) {
			currXmlData = retData.add("comments", "");
			}
			if (getCommentList() != null) {
				if (getCommentList() != null && getCommentList().size() > 0) {
					for(int i = 0; i < getCommentList().size(); i++) {
						Comments.Bean tmp = (Comments.Bean)getCommentList().get(i);
						currXmlData.add(tmp.toXmlData());
					}
				}
			}

			currXmlData = retData;
			if (getThemeList() != null) {
				if (getThemeList() != null && getThemeList().size() > 0) {
					for(int i = 0; i < getThemeList().size(); i++) {
						Theme.Bean tmp = (Theme.Bean)getThemeList().get(i);
						currXmlData.add(tmp.toXmlData());
					}
				}
			}
			return retData;
		}

		public String toString() {
			// Prints the getValueHash map, so the six fixed keys appear even when null.
			return getValueHash().toString();
		}

// Getters
		public Error.Bean 				getError() { 			return Error; }
		public File.Bean 	 			getFile() { 	 		return file; }
		public User.Bean 	 			getUser() { 	 		return user; }
		public List 					getFileSubscriberAssociationList() { 			return fileSubscriberAssocs; }
		public List 					getCommentList() { 			return comments; }
		public List 					getThemeList() { 			return theme; }

// Setters
		public void setError(Error.Bean _Error) { 			Error = _Error;				modifiedFields.add("setError");}
		/**
		 * Every setter records its name in modifiedFields, even when the new value equals the old
		 * one.
		 */
		public void setFile(File.Bean _file) { 			file = _file;				modifiedFields.add("setFile");}
		public void setUser(User.Bean _user) { 			user = _user;				modifiedFields.add("setUser");}
		public void setFileSubscriberAssociationList(List _fileSubscriberAssocs) { 			fileSubscriberAssocs = _fileSubscriberAssocs;				modifiedFields.add("setFileSubscriberAssociationList");}
		/**
		 * Appends to the current list in place, so the list must already be set; a null list
		 * throws NullPointerException.
		 */
		public void addFilesubscriberassocsContent(FileSubscriberAssociation.Bean _obj) { 			fileSubscriberAssocs.add(_obj);				modifiedFields.add("setFileSubscriberAssociationList");}
		/**
		 * A null list is ignored. List.remove drops the first element equal to _obj, and the list
		 * is marked only when its size shows that something was removed.
		 */
		public void removeFilesubscriberassocsContent(FileSubscriberAssociation.Bean _obj) { 			if (fileSubscriberAssocs != null) {int size = fileSubscriberAssocs.size(); fileSubscriberAssocs.remove(_obj); if (fileSubscriberAssocs.size() != size) { modifiedFields.add("setFileSubscriberAssociationList"); }}}
		public void setCommentList(List _comments) { 			comments = _comments;				modifiedFields.add("setCommentList");}
		public void addCommentsContent(Comments.Bean _obj) { 			comments.add(_obj);				modifiedFields.add("setCommentList");}
		public void removeCommentsContent(Comments.Bean _obj) { 			if (comments != null) {int size = comments.size(); comments.remove(_obj); if (comments.size() != size) { modifiedFields.add("setCommentList"); }}}
		public void setThemeList(List _theme) { 			theme = _theme;				modifiedFields.add("setThemeList");}
		public void addThemeContent(Theme.Bean _obj) { 			theme.add(_obj);				modifiedFields.add("setThemeList");}
		public void removeThemeContent(Theme.Bean _obj) { 			if (theme != null) {int size = theme.size(); theme.remove(_obj); if (theme.size() != size) { modifiedFields.add("setThemeList"); }}}

// Updateable
		public void update(Updatable _obj) {
			// Full merge, and the cast requires another FileProperties.Bean. When both sides hold
			// error, file or user, the existing object is updated in place and keeps its identity.
			// Otherwise the source value replaces it, so a null in the source clears the field
			// here.
			Bean _bean = (Bean)_obj;

			if (_bean.getError() != null && getError() != null) {
				Updatable errorUpdatable = (Updatable)Error;
				errorUpdatable.update(_bean.getError());
			} else {
				setError(_bean.getError());
			}

			if (_bean.getFile() != null && getFile() != null) {
				Updatable fileUpdatable = (Updatable)file;
				fileUpdatable.update(_bean.getFile());
			} else {
				setFile(_bean.getFile());
			}

			if (_bean.getUser() != null && getUser() != null) {
				Updatable userUpdatable = (Updatable)user;
				userUpdatable.update(_bean.getUser());
			} else {
				setUser(_bean.getUser());
			}
			List fromSubscribers = (List)_bean.getFileSubscriberAssociationList();
			List toSubscribers = (List)getFileSubscriberAssociationList();
			if (toSubscribers != null && fromSubscribers != null) {
				// Reconciles this list in place. An element with an equal element in the source is
				// updated from it; one with no match is removed, and i steps back so the element
				// shifted into slot i is not skipped. Example: this [A, B], source [B2, C] with B
				// equal to B2: A is removed, i returns to 0, B is updated from B2, then C is
				// appended, giving [B, C].
				for (int i = 0; i < toSubscribers.size(); i++) {
					Updatable existing = (Updatable)toSubscribers.get(i);
					if (fromSubscribers.contains(existing)) {
						int index = fromSubscribers.indexOf(existing);
						Updatable incoming = (Updatable)fromSubscribers.get(index);
						existing.update(incoming);
					} else {
						removeFilesubscriberassocsContent((FileSubscriberAssociation.Bean)existing);
						i--;
					}
				}
				// Appends the source's own instances that had no match, so both beans then share
				// those elements.
				for (int i = 0; i < fromSubscribers.size(); i++) {
					Updatable existing = (Updatable)fromSubscribers.get(i);
					if (!toSubscribers.contains(existing)) {
						addFilesubscriberassocsContent((FileSubscriberAssociation.Bean)existing);
					}
				}
			} else {
				// If either list is null, the source list object itself is adopted, including a
				// null.
				setFileSubscriberAssociationList(fromSubscribers);
			}
			// Re-setting the same list leaves it unchanged but records
			// setFileSubscriberAssociationList in modifiedFields, even when no element changed.
			setFileSubscriberAssociationList(getFileSubscriberAssociationList());
			// Same reconciliation as the association list, applied to Comments.Bean elements.
			List fromComments = (List)_bean.getCommentList();
			List toComments = (List)getCommentList();
			if (toComments != null && fromComments != null) {
				for (int i = 0; i < toComments.size(); i++) {
					Updatable existing = (Updatable)toComments.get(i);
					if (fromComments.contains(existing)) {
						int index = fromComments.indexOf(existing);
						Updatable incoming = (Updatable)fromComments.get(index);
						existing.update(incoming);
					} else {
						removeCommentsContent((Comments.Bean)existing);
						i--;
					}
				}
				for (int i = 0; i < fromComments.size(); i++) {
					Updatable existing = (Updatable)fromComments.get(i);
					if (!toComments.contains(existing)) {
						addCommentsContent((Comments.Bean)existing);
					}
				}
			} else {
				setCommentList(fromComments);
			}
			setCommentList(getCommentList());
			// Same reconciliation again, applied to Theme.Bean elements.
			List fromThemes = (List)_bean.getThemeList();
			List toThemes = (List)getThemeList();
			if (toThemes != null && fromThemes != null) {
				for (int i = 0; i < toThemes.size(); i++) {
					Updatable existing = (Updatable)toThemes.get(i);
					if (fromThemes.contains(existing)) {
						int index = fromThemes.indexOf(existing);
						Updatable incoming = (Updatable)fromThemes.get(index);
						existing.update(incoming);
					} else {
						removeThemeContent((Theme.Bean)existing);
						i--;
					}
				}
				for (int i = 0; i < fromThemes.size(); i++) {
					Updatable existing = (Updatable)fromThemes.get(i);
					if (!toThemes.contains(existing)) {
						addThemeContent((Theme.Bean)existing);
					}
				}
			} else {
				setThemeList(fromThemes);
			}
			setThemeList(getThemeList());
		}

		public void updateModified(Updatable _obj) {
			Bean _bean = (Bean)_obj;
			// Only fields the source marked as set are merged. Where either side is null, the
			// source value is taken as is.
			if (_bean.modifiedFields.contains("setError")) {
				if (Error != null && _bean.getError() != null) {
					Updatable errorUpdatable = (Updatable)Error;
					// Nested objects also merge through updateModified, so only the fields the
					// source child marked reach them.
					errorUpdatable.updateModified(_bean.getError());
				} else {
					setError(_bean.getError());
				}
			}
			if (_bean.modifiedFields.contains("setFile")) {
				if (file != null && _bean.getFile() != null) {
					Updatable fileUpdatable = (Updatable)file;
					fileUpdatable.updateModified(_bean.getFile());
				} else {
					setFile(_bean.getFile());
				}
			}
			if (_bean.modifiedFields.contains("setUser")) {
				if (user != null && _bean.getUser() != null) {
					Updatable userUpdatable = (Updatable)user;
					userUpdatable.updateModified(_bean.getUser());
				} else {
					setUser(_bean.getUser());
				}
			}
			if (_bean.modifiedFields.contains("setFileSubscriberAssociationList")) {
				List fromSubscribers = (List)_bean.getFileSubscriberAssociationList();
				List toSubscribers = (List)getFileSubscriberAssociationList();
				if (toSubscribers != null && fromSubscribers != null) {
					for (int i = 0; i < toSubscribers.size(); i++) {
						Updatable existing = (Updatable)toSubscribers.get(i);
						if (fromSubscribers.contains(existing)) {
							int index = fromSubscribers.indexOf(existing);
							Updatable incoming = (Updatable)fromSubscribers.get(index);
							// Matched list elements likewise merge only the fields they marked
							// themselves.
							existing.updateModified(incoming);
						} else {
							removeFilesubscriberassocsContent((FileSubscriberAssociation.Bean)existing);
							i--;
						}
					}
					for (int i = 0; i < fromSubscribers.size(); i++) {
						Updatable existing = (Updatable)fromSubscribers.get(i);
						if (!toSubscribers.contains(existing)) {
							addFilesubscriberassocsContent((FileSubscriberAssociation.Bean)existing);
						}
					}
				} else {
					setFileSubscriberAssociationList(fromSubscribers);
				}
				setFileSubscriberAssociationList(getFileSubscriberAssociationList());
			}
			if (_bean.modifiedFields.contains("setCommentList")) {
				List fromComments = (List)_bean.getCommentList();
				List toComments = (List)getCommentList();
				if (toComments != null && fromComments != null) {
					for (int i = 0; i < toComments.size(); i++) {
						Updatable existing = (Updatable)toComments.get(i);
						if (fromComments.contains(existing)) {
							int index = fromComments.indexOf(existing);
							Updatable incoming = (Updatable)fromComments.get(index);
							existing.updateModified(incoming);
						} else {
							removeCommentsContent((Comments.Bean)existing);
							i--;
						}
					}
					for (int i = 0; i < fromComments.size(); i++) {
						Updatable existing = (Updatable)fromComments.get(i);
						if (!toComments.contains(existing)) {
							addCommentsContent((Comments.Bean)existing);
						}
					}
				} else {
					setCommentList(fromComments);
				}
				setCommentList(getCommentList());
			}
			if (_bean.modifiedFields.contains("setThemeList")) {
				List fromThemes = (List)_bean.getThemeList();
				List toThemes = (List)getThemeList();
				if (toThemes != null && fromThemes != null) {
					for (int i = 0; i < toThemes.size(); i++) {
						Updatable existing = (Updatable)toThemes.get(i);
						if (fromThemes.contains(existing)) {
							int index = fromThemes.indexOf(existing);
							Updatable incoming = (Updatable)fromThemes.get(index);
							existing.updateModified(incoming);
						} else {
							removeThemeContent((Theme.Bean)existing);
							i--;
						}
					}
					for (int i = 0; i < fromThemes.size(); i++) {
						Updatable existing = (Updatable)fromThemes.get(i);
						if (!toThemes.contains(existing)) {
							addThemeContent((Theme.Bean)existing);
						}
					}
				} else {
					setThemeList(fromThemes);
				}
				setThemeList(getThemeList());
			}
		}

		/**
		 * Applies only values the source has set; a null source field keeps this one. Error, file
		 * and user are assigned directly rather than through setters, so adopting them leaves
		 * modifiedFields unchanged, while the list branches use setters and do mark it.
		 */
		public void updateExisting(Updatable _obj) {
			Bean _bean = (Bean)_obj;
			if (_bean.getError() != null) {
				if (Error != null) {
					Updatable errorUpdatable = (Updatable)Error;
					errorUpdatable.updateExisting(_bean.getError());
				} else {
					Error = _bean.getError();
				}
			}
			if (_bean.getFile() != null) {
				if (file != null) {
					Updatable fileUpdatable = (Updatable)file;
					fileUpdatable.updateExisting(_bean.getFile());
				} else {
					file = _bean.getFile();
				}
			}
			if (_bean.getUser() != null) {
				if (user != null) {
					Updatable userUpdatable = (Updatable)user;
					userUpdatable.updateExisting(_bean.getUser());
				} else {
					user = _bean.getUser();
				}
			}
			if (_bean.getFileSubscriberAssociationList() != null) {
				List fromSubscribers = (List)_bean.getFileSubscriberAssociationList();
				List toSubscribers = (List)getFileSubscriberAssociationList();
				if (toSubscribers != null && fromSubscribers != null) {
					for (int i = 0; i < toSubscribers.size(); i++) {
						Updatable existing = (Updatable)toSubscribers.get(i);
						if (fromSubscribers.contains(existing)) {
							int index = fromSubscribers.indexOf(existing);
							Updatable incoming = (Updatable)fromSubscribers.get(index);
							// Matched list elements are merged with the full update rather than
							// updateExisting.
							existing.update(incoming);
						} else {
							removeFilesubscriberassocsContent((FileSubscriberAssociation.Bean)existing);
							i--;
						}
					}
					for (int i = 0; i < fromSubscribers.size(); i++) {
						Updatable existing = (Updatable)fromSubscribers.get(i);
						if (!toSubscribers.contains(existing)) {
							addFilesubscriberassocsContent((FileSubscriberAssociation.Bean)existing);
						}
					}
				} else {
					setFileSubscriberAssociationList(fromSubscribers);
				}
				setFileSubscriberAssociationList(getFileSubscriberAssociationList());
			}
			if (_bean.getCommentList() != null) {
				List fromComments = (List)_bean.getCommentList();
				List toComments = (List)getCommentList();
				if (toComments != null && fromComments != null) {
					for (int i = 0; i < toComments.size(); i++) {
						Updatable existing = (Updatable)toComments.get(i);
						if (fromComments.contains(existing)) {
							int index = fromComments.indexOf(existing);
							Updatable incoming = (Updatable)fromComments.get(index);
							existing.update(incoming);
						} else {
							removeCommentsContent((Comments.Bean)existing);
							i--;
						}
					}
					for (int i = 0; i < fromComments.size(); i++) {
						Updatable existing = (Updatable)fromComments.get(i);
						if (!toComments.contains(existing)) {
							addCommentsContent((Comments.Bean)existing);
						}
					}
				} else {
					setCommentList(fromComments);
				}
				setCommentList(getCommentList());
			}
			if (_bean.getThemeList() != null) {
				List fromThemes = (List)_bean.getThemeList();
				List toThemes = (List)getThemeList();
				if (toThemes != null && fromThemes != null) {
					for (int i = 0; i < toThemes.size(); i++) {
						Updatable existing = (Updatable)toThemes.get(i);
						if (fromThemes.contains(existing)) {
							int index = fromThemes.indexOf(existing);
							Updatable incoming = (Updatable)fromThemes.get(index);
							existing.update(incoming);
						} else {
							removeThemeContent((Theme.Bean)existing);
							i--;
						}
					}
					for (int i = 0; i < fromThemes.size(); i++) {
						Updatable existing = (Updatable)fromThemes.get(i);
						if (!toThemes.contains(existing)) {
							addThemeContent((Theme.Bean)existing);
						}
					}
				} else {
					setThemeList(fromThemes);
				}
				setThemeList(getThemeList());
			}
		}

		/**
		 * Compares the six data fields only and leaves out modifiedFields, so a changed bean and
		 * an unchanged bean with the same values are equal; the lists compare through
		 * EqualsUtil.areEqual.
		 */
		public boolean equals(Object aThat) {
			if (this == aThat) return true;
			if ( !(aThat instanceof Bean) ) return false;
			Bean that = (Bean)aThat;
			return
				EqualsUtil.areEqual(this.Error, that.Error) &&
				EqualsUtil.areEqual(this.file, that.file) &&
				EqualsUtil.areEqual(this.user, that.user) &&
				EqualsUtil.areEqual(this.fileSubscriberAssocs, that.fileSubscriberAssocs) &&
				EqualsUtil.areEqual(this.comments, that.comments) &&
				EqualsUtil.areEqual(this.theme, that.theme);
		}

		public int hashCode() {
			// Hashes the same six fields as equals, starting from 23, so equal beans hash alike.
			int result = 23;
			result = HashCodeUtil.hash(result, Error);
			result = HashCodeUtil.hash(result, file);
			result = HashCodeUtil.hash(result, user);
			result = HashCodeUtil.hash(result, fileSubscriberAssocs);
			result = HashCodeUtil.hash(result, comments);
			result = HashCodeUtil.hash(result, theme);
			return result;
		}
	}

	/**
	 * Wraps a Bean for display: toString shows displayableName, and the marker and inner object
	 * hold whatever the caller sets.
	 */
	public static class DisplayableObject  {
		Bean bean;
		String displayableName;
		String indexMarker;
		Object innerObject;

		public DisplayableObject(Bean bean) {
			this.bean = bean;
			this.displayableName = theClass;
		}

		public Bean 			getBean() { return bean; }
		public void 			setDisplayableName(String name) { displayableName = name; }
		public String 			toString() { return displayableName; }
		public void 			setMarker(String mark) { indexMarker = mark; }
		public String			getMarker() { return indexMarker; }
		public Object 			getInnerObject() { return innerObject; }
		public void 			setInnerObject(Object innerObject) { this.innerObject = innerObject; }

		/**
		 * Equality and hashCode use only the wrapped bean, so wrappers with different names,
		 * markers or inner objects but equal beans are equal.
		 */
		public boolean equals(Object aThat) {
			if (this == aThat) return true;
			if ( !(aThat instanceof DisplayableObject) ) return false;
			DisplayableObject that = (DisplayableObject)aThat;
			return
				EqualsUtil.areEqual(this.bean, that.bean);
		}

		public int hashCode() {
			int result = 23;
			result = HashCodeUtil.hash(result, bean);
			return result;
		}
	}
}
