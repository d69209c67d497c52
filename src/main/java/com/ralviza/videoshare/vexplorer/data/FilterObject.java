package com.ralviza.videoshare.vexplorer.data;

import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;

/**
 * All set criteria must hold together; a null field or a state of 0 or less adds no restriction.
 */
public class FilterObject {
	public FilterObject(){
	}
	public FilterObject(String filterStr, EnumFileStatus status, int state){
		this.filterStr = filterStr;
		this.status = status;
		this.state = state;
	}
	public void reset(){
		filterStr = null;
		status = null;
		state = 0; //any
	}
	public boolean matches(File.Bean file){
		boolean retBool = true;
		if(file == null)
			return false;
		
		// State 1 keeps files whose uploaded size differs from the user size, state 2 keeps fully
		// uploaded ones; other positive values filter nothing.
		if(state > 0){
			if(state == 1){
				//to be uploaded
				if(file.getUserSize().compareTo(file.getUploadedSize()) == 0)
					retBool = false;
			} else if(state == 2){
				//uploaded
				if(file.getUserSize().compareTo(file.getUploadedSize()) != 0)
					retBool = false;
			}
		}
		if(status != null)
			if(!status.equals(file.getStatus()))
				retBool = false;
		
		// Case-insensitive substring search over name, display name, path and comment joined with
		// ":"; for example, "mov" matches the name "Holiday.MOV".
		if(filterStr != null){
			String searchStr = file.getName() + ":" + file.getDisplayName() + ":" +file.getPath() + ":" + file.getOwnerComment();
			searchStr = searchStr.toLowerCase();
			if(searchStr.indexOf(filterStr.toLowerCase()) == -1)
				retBool = false;
		}
			
		return retBool;
	}
	EnumFileStatus status = null;
	/**
	 * Starts at -1, which like 0 means any state; reset() sets 0.
	 */
	int state = -1;
	String filterStr = null;
	/**
	 * @return Returns the filterStr.
	 */
	public String getFilterStr() {
		return filterStr;
	}
	/**
	 * @param filterStr The filterStr to set.
	 */
	public void setFilterStr(String filterStr) {
		this.filterStr = filterStr;
	}
	/**
	 * @return Returns the state.
	 */
	public int getState() {
		return state;
	}
	/**
	 * @param state The state to set.
	 */
	public void setState(int state) {
		this.state = state;
	}
	/**
	 * @return Returns the status.
	 */
	public EnumFileStatus getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(EnumFileStatus status) {
		this.status = status;
	}
}
