/*
 * Guards a file record with an operating-system lock on a marker file in the client temp
 * directory, named from the record's uid plus ".lck". lockFile opens that marker for writing and
 * tries a non-blocking lock, answering whether one is now held. releaseLock lets go of any held
 * lock and then deletes the marker file. The lock is kept in the lck field between the two calls,
 * so releaseLock only releases what an earlier lockFile on the same object obtained.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.constants.Constants;
import com.ralviza.videoshare.vserver.datalayer.File;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class FileLocker {
	public static final String thisClass = "FileLocker";
	File.Bean file = null;
	FileLock lck = null;
	String fileStr = null;
	
	public FileLocker(File.Bean file) {
		this.file = file;
		// For a uid of 42 the path is the client temp dir, the platform separator, then "42.lck".
		fileStr = Constants.clientTempDir + java.io.File.separatorChar + file.getUid()+".lck";
	}
	
	public boolean lockFile() {
		String thisMethod = "lockFile";
		
		try {
            FileOutputStream fos = new FileOutputStream(fileStr);
            FileChannel fc = fos.getChannel();
            // tryLock does not wait: it returns null when another process holds the lock and
            // throws OverlappingFileLockException when this JVM already holds an overlapping one.
            lck = fc.tryLock();
        } catch (FileNotFoundException fnfe) {
            Logger.error(FileLocker.thisClass, thisMethod, Utilities.stringifyStackTrace(fnfe));
        } catch (IOException ioe){
        	Logger.error(FileLocker.thisClass, thisMethod, Utilities.stringifyStackTrace(ioe));
        } catch (OverlappingFileLockException ofle) {
        	Logger.error(FileLocker.thisClass, thisMethod, Utilities.stringifyStackTrace(ofle));
        }
		
		// Every caught exception is only logged, so the result depends on whether lck was set.
		if(lck == null) {
            Logger.dump(FileLocker.thisClass, thisMethod, "The file is already locked....");
            return false;
        } else {
        	Logger.dump(FileLocker.thisClass, thisMethod, "The file is now locked...");
        	return true;
        }
	}
	
	public void releaseLock() {
		String thisMethod = "releaseLock";
		try {
			java.io.File delFile = new java.io.File(fileStr);
			// The lock is released before the delete, since some platforms refuse to delete a
			// locked file.
			if(lck != null) lck.release();

			if(delFile != null) {
		        if(delFile.exists()) {
		        	delFile.delete();
		        }
		    }
        } catch (IOException ioe){
        	Logger.error(FileLocker.thisClass, thisMethod, Utilities.stringifyStackTrace(ioe));
        }
	}
}
