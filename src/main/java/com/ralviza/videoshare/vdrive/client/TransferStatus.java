package com.ralviza.videoshare.vdrive.client;

import java.io.File;

/**
 * class holds the transfer property of a file during its lifetime.  
 * 
 */
public class TransferStatus {
	public long transferredSize;
	
	public int status;
	
	// status of thread.
	public int threadStatus;
	
	// Error code. zero means no error.
	public int errorCode;
		
	// Free style message to user about the transfer. error message if any.
	public String message;
	
	
	/**
	 * Package-private fields set by TransferManager.addFile. Outside this package only the public
	 * fields and toString are visible.
	 */
	String machineId;
	String userId;
	boolean restartFromBegining;
	File file;
	String remoteFileName;
		
	/**
	 * Null until the manager starts; each start assigns a new thread.
	 */
	TransferThread transferThread;
	
	
	/**
	 * Requires file to be set, otherwise this throws NullPointerException; addFile always sets it.
	 */
	public String toString() {
		return(file.getName() + ", machineId:" + machineId 
		 + ", userId:" + userId + ", transferred:" + transferredSize + ", status:" + status + 
		 ", threadStatus: " + threadStatus + ", errorCode:" + errorCode + 
		 ", message:" + message);
	}
	
	public final static int STATUS_INIT = 0;
	public final static int STATUS_TRANSFERRING = 1;
	public final static int STATUS_COMPLETED = 2;
	public final static int STATUS_ERROR = 3;
	public final static int STATUS_REMOVED = 4;
	public final static int STATUS_HANDSHAKE = 5;
	
	// thread status values.
	public final static int THREAD_STATUS_INIT = 0;
	/**
	 * Set only by TransferManager.getStatus, from the thread's state at the time of the call.
	 */
	public final static int THREAD_STATUS_RUNNING = 1;
	public final static int THREAD_STATUS_NOT_RUNNING = 2;
	
	// Error codes
	public final static int ERROR_NONE = 0;
	/**
	 * ERROR_NONE, zero, is the only value meaning success.
	 */
	public final static int ERROR_INVALID_SERVER_RESPONSE = 1;
	public final static int ERROR_INVALID_CLIENT_REQUEST = 2;
	public final static int ERROR_SERVER_FILE_EXISTS = 3;
	public final static int ERROR_TIMESTAMP_MISMATCH = 4;
	public final static int ERROR_CLIENT_FILE_READ_ERROR = 5;
	public final static int ERROR_CLIENT_FILE_OPEN_ERROR = 6;
	public final static int ERROR_CLIENT_FILE_SEEK_ERROR = 7;
	public final static int ERROR_SERVER_EXCEPTION = 8;
	
	public final static int ERROR_UNKNOWN = 99;
}
