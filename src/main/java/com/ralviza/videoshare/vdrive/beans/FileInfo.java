package com.ralviza.videoshare.vdrive.beans;

import java.io.Serializable;

/**
 * Sent to ServletTransferBegin: the file about to be uploaded.
 */
public class FileInfo implements Serializable {
	/**
	 * The serial version is fixed, so both sides can still read after compatible field changes.
	 */
	static final long serialVersionUID = 1L;
	public String machineId;
	public String userId;
	public String name;
	public String remoteFileName;
	public long size;
	public long lastModified;
	public boolean restart;
}
