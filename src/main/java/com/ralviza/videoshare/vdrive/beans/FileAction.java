package com.ralviza.videoshare.vdrive.beans;

import java.io.Serializable;

/**
 * Sent to ServletFileAction; action 1 deletes the remote file.
 */
public class FileAction implements Serializable {
	/**
	 * The serial version is fixed, so both sides can still read after compatible field changes.
	 */
	static final long serialVersionUID = 1L;
	public String machineId;
	public String userId;
	public String name;
	public String remoteFileName;
	public int action;
}
