package com.ralviza.videoshare.vdrive.beans;

import java.io.Serializable;

/**
 * Sent to ServletTransferEnd when a transfer completes, stops or is deleted.
 */
public class EndRequest implements Serializable {
	/**
	 * The serial version is fixed, so both sides can still read after compatible field changes.
	 */
	static final long serialVersionUID = 1L;
	public long sessionId;
	public boolean delete;
	public boolean complete;
}
