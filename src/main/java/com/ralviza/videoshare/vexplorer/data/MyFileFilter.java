/*
 * Limits a Swing file chooser to directories and files whose extension appears in the given
 * extension list.
 */
package com.ralviza.videoshare.vexplorer.data;

import com.ralviza.support.Utilities;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class MyFileFilter extends FileFilter {
	String extList = null;
	String description = null;
	public MyFileFilter(String extList, String desc){
		this.extList = extList;
		this.description = desc;
	}
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        // A file with no extension gives null here and is rejected.
        String extension = Utilities.getExtension(f);
        if (extension != null) {
            // This is a substring search of the whole list string, so the list must be lower case.
            // A short extension also matches any longer entry that contains it.
            if (extList.indexOf(extension.toLowerCase()) >= 0) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    //The description of this filter
    public String getDescription() {
        // For example, "Video" with list "avi,mpg" shows "Video (avi,mpg)".
        return description + " (" + extList + ")";
    }
}
