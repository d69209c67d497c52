/*
 * Maps a server file, identified by machine id and name, to a path under the temp folder and
 * tracks how many of its bytes are on disk. The constructor checks both name parts, then points at
 * either the finished file or its ".partial" companion and reads its length into partialSize.
 * Callers then open, write and close for each chunk: write grows partialSize, and close renames
 * the file to the final path once partialSize reaches the expected size. Each of these steps
 * restamps the file with the client's last-modified time.
 */
package com.ralviza.videoshare.vexplorer.downloader;

import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.MyValues;
import com.ralviza.videoshare.vserver.beans.FileInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class File {
	public FileOutputStream partialFileStream;
	public java.io.File partialFile;
	public String fullPath, name, userId;
	public long partialLastModified, partialSize, clientLastModified;
	public static final String thisClass = "File";


	public static File getFile(FileInfo info) {
		return new File(info.machineId, info.name, info.lastModified, info.size);	
	}
	
	private File(String userId, String name, long lastModified, long size) {
		String thisMethod = "File";
		// Both parts must be single path components, so the built path stays directly under
		// tempDirPath/userId.
		if (!isPlainName(userId) || !isPlainName(name))
			throw new IllegalArgumentException("File:invalid file name:" + userId + ", " + name);
		this.userId = userId;
		this.name = name;
		this.fullPath = MyValues.tempDirPath + "/" + userId + "/" + name;
		partialFile = new java.io.File(fullPath);
		// a complete file of the wrong size is discarded; otherwise continue from the ".partial" file
		if(partialFile.exists())
		{
			// A finished file whose length differs from the expected size is removed, which leaves
			// partialSize at 0, so the download starts over.
			if(partialFile.length() != size)
				partialFile.delete();
		}
		else
		{
			partialFile = new java.io.File(fullPath + ".partial");
		}
		clientLastModified = lastModified;
		if(!partialFile.exists())
			return;
		// For example, a 400-byte ".partial" file gives partialSize 400, the offset that the next
		// request resumes from.
		partialSize = partialFile.length();
		partialLastModified = partialFile.lastModified();
		Logger.debug(thisClass, thisMethod, "File:partialFile:" + partialFile.getAbsolutePath() + ", " + partialFile.exists()+ ", " + partialSize + ", " + partialLastModified);
	}

	private static boolean isPlainName(String part) {
		return part != null && part.length() > 0 && !part.equals(".") && !part.equals("..")
				&& part.indexOf('\\') < 0 && part.indexOf('/') < 0
				&& new java.io.File(part).getName().equals(part);
	}

	public boolean exists() {
		return new java.io.File(fullPath).exists();
	}
	
	public void open(boolean restart) throws FileNotFoundException, IOException {
    	java.io.File dir = new java.io.File(MyValues.tempDirPath + "/" + userId);
    	dir.mkdirs();
		partialFile.createNewFile();
		partialFile.setLastModified(clientLastModified);
		// With restart false the stream appends, so new records follow the bytes already present.
		partialFileStream = new FileOutputStream(partialFile.getAbsolutePath(), !restart);
	}
	
	public void close(long clientSize) throws IOException {
		String thisMethod= "close";
		Logger.debug(thisClass, thisMethod, "clientSize:-"  + clientSize);
		Logger.debug(thisClass, thisMethod, "partialSize:-"  + partialSize);
		if(partialFileStream != null)
			partialFileStream.close();
		if(partialFile != null && partialFile.exists())
			partialFile.setLastModified(clientLastModified);
		// once everything has arrived, move the partial file to its final name
		if(clientSize != 0 && clientSize <= partialSize) {
			Logger.debug(thisClass, thisMethod, "fullPath:-"  + fullPath);

			partialFile.renameTo(new java.io.File(fullPath));
			partialFile.setLastModified(clientLastModified);
		}
	}
	
    public void write(int recSize, byte[] rec) throws IOException {
		partialFileStream.write(rec, 0, recSize);
		partialFileStream.flush();
		// partialSize is the counter that the download loop compares against the expected size.
		partialSize = partialSize + recSize;
		partialFile.setLastModified(clientLastModified);
	}
}
