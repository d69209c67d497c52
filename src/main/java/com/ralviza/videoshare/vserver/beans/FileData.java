/*
 * Serializable record of a session id, a byte array, a start and a size, returned by getFileData.
 */
package com.ralviza.videoshare.vserver.beans;

import java.io.Serializable;

public class FileData implements Serializable {
	static final long serialVersionUID = 4685445466131870042L;
	public long sessionId;
	public byte[] rec;
	public long recStart;
	public int recSize;
}
