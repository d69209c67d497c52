/*
 * Serializable request record of name, sizes, modification time, restart flag and machine id, sent
 * by getFileData.
 */
package com.ralviza.videoshare.vserver.beans;

import java.io.Serializable;

public class FileInfo implements Serializable {
	static final long serialVersionUID = -2699671704251979574L;
	public String name;
	public long size;
	public long lastModified;
	public boolean restart;
	public long partialSize;
	public String machineId;
}
