package com.ralviza.videoshare.vdrive.beans;

import java.io.Serializable;

/**
 * Reply of the transfer servlets; errorCode 0 means no error.
 */
public class Status implements Serializable {
	/**
	 * The serial version is fixed, so both sides can still read after compatible field changes.
	 */
	static final long serialVersionUID = 1L;
	public int errorCode;
	public String errorMessage;
	public long sessionId;
	public long transferredSize;
}
