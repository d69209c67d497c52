/*
 * Uploads one local file to an HTTP server on a background thread in three exchanges: a begin
 * request carrying the file's metadata, a loop of data packets read from the file starting at the
 * offset the server reports, and an end request that marks the upload complete or asks for its
 * deletion. Every step records its progress, status and error code in the TransferStatus passed
 * in, and the loop conditions in run read that same object, so the helper methods steer the loop
 * by setting its status. Another thread can end the loop early with stopTransfer. When run exits,
 * takeActionBasedOnError decides whether to retry in a new thread after a wait, mark the upload
 * complete, or ask the server to drop the session.
 */
package com.ralviza.videoshare.vdrive.client;

import com.ralviza.videoshare.vdrive.beans.EndRequest;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vdrive.beans.FileInfo;
import com.ralviza.videoshare.vdrive.beans.Status;
import com.ralviza.videoshare.vdrive.constants.Constants;
import com.ralviza.videoshare.vdrive.util.Debug;

import java.io.RandomAccessFile;

public class TransferThread extends Thread {

	private String			hostName;
	
	
	/**
	 * Shared record of this upload; the helper methods write status, errorCode, message and
	 * transferredSize here, and a retry thread receives the same instance.
	 */
	private TransferStatus	transferStatus;
	
	/* Instance level information */
	private boolean			stopRequested = false;

	/**
	 * Read only when the end request is built; stopTransfer sets it together with stopRequested.
	 */
	private boolean			deleteRequested = false;
	
	
	/**
	 * Creates a new instance of TransferThread. Initializes the instance
	 * members.
	 */
	public static TransferThread getNewThread(String hostName, TransferStatus transferStatus) {
		// The constructor is private, so instances come only from here; the thread is returned
		// unstarted and the caller must call start.
		TransferThread thread = new TransferThread(hostName, transferStatus);
		
		return thread;
		
		
	}

	
	/**
	 * Runs in a separate thread to send the file
	 */
	public void run() {
		String 	thisMethod = "run";
		RandomAccessFile inFile = null;
		Status 		status = null;
		// Created before the try block so the finally block can pass it to takeActionBasedOnError
		// even when the handshake fails before any packet is built.
		FileData 	data = new FileData();
		
		try {
			/*********************************************************************
			 * Tell the server that a file transfer is begining and find out the
			 * size of the file has been already uploaded.
			 */
			FileInfo fileInfo = new FileInfo();

			fileInfo.machineId = transferStatus.machineId;
			fileInfo.userId = transferStatus.userId;
			fileInfo.name = transferStatus.file.getName();
			fileInfo.remoteFileName = transferStatus.remoteFileName;
			
			// Size and modification time are read from the file at handshake time, not before each
			// packet.
			fileInfo.size = transferStatus.file.length();
			fileInfo.lastModified = transferStatus.file.lastModified();
			fileInfo.restart = transferStatus.restartFromBegining;
			
			/* Update transfer status (handshake) */
			transferStatus.status = TransferStatus.STATUS_HANDSHAKE;
			transferStatus.errorCode = TransferStatus.ERROR_NONE;
			
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" Status: STATUS_HANDSHAKE (Sending file Information)");
			
			// On success this sets the status to STATUS_TRANSFERRING and copies the server's
			// transferred size; on failure it sets STATUS_ERROR with a mapped code, or returns
			// null when the server gave no reply.
			status = sendFileInformation(fileInfo);
			
			if ((status == null) || (status.errorCode != 0)) {
				//Error handling already done by the sendFileInformation method.
				Debug.println("DEBUG", getClass().getName(), thisMethod, 
						transferStatus.remoteFileName+" Not able to send file information");
				// Returning here still runs the finally block, so takeActionBasedOnError sees the
				// STATUS_ERROR and may schedule a retry.
				return;
			} else {
			
				/*****************************************************************
				 * Send multiple file data packets to the server.
				 */
				if ((transferStatus.status == TransferStatus.STATUS_TRANSFERRING) && 
						(stopRequested == false)) {
					
					// The stop flag is rechecked after the handshake; if a stop arrived meanwhile,
					// the packet loop is skipped and the end request is sent with the handshake's
					// session id.
					Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" Status: STATUS_TRANSFERRING");
						
						data.sessionId = status.sessionId;
						// The first packet starts at the offset the server already holds; for
						// example, if the server reports 3000000 bytes stored, recStart is 3000000
						// and the file is read from there.
						data.recStart = status.transferredSize;
						// The buffer size sets the maximum number of bytes sent per packet; the
						// same buffer is reused for every packet.
						data.rec= new byte[Constants.TRANSFER_SIZE];
					
					//Attempt to open the file and position it at the right place.
					try {
						inFile = new RandomAccessFile(transferStatus.file, "r");
					} catch (Exception e) {
						transferStatus.status = TransferStatus.STATUS_ERROR;
						transferStatus.errorCode = TransferStatus.ERROR_CLIENT_FILE_OPEN_ERROR;
						transferStatus.message = "Error opening file: "+transferStatus.file.getAbsolutePath();
						
						Debug.println("DEBUG", getClass().getName(), thisMethod, 
								transferStatus.remoteFileName+" "+
								status.errorCode+":"+status.errorMessage);
						
						return;
					}
					try {
						// Seeking to the server's stored size makes a resumed upload skip the
						// bytes already received rather than send them again.
						inFile.seek(status.transferredSize);
					} catch (Exception e) {
						transferStatus.status = TransferStatus.STATUS_ERROR;
						transferStatus.errorCode = TransferStatus.ERROR_CLIENT_FILE_SEEK_ERROR;
						transferStatus.message = "Error positioning file: "+
						                          transferStatus.file.getAbsolutePath()+
												  " to "+status.transferredSize;
						Debug.println("DEBUG", getClass().getName(), thisMethod, 
						transferStatus.remoteFileName+" "+
						status.errorCode+":"+status.errorMessage);
						
						return;
					}
		
					// Each pass sends one packet; the loop ends when sendFileData sets
					// STATUS_COMPLETED at end of file or STATUS_ERROR, or when a stop is
					// requested, which is only seen between packets.
					while ((transferStatus.status == TransferStatus.STATUS_TRANSFERRING) && 
						   (stopRequested == false)) {
						/* Send one data packet */
						status = sendFileData(inFile, data);
					}
				} // if transfer status is still transfer after creating file session
	
	
				/*****************************************************************
				 * Inform the server that file transferring is about to be done
				 */
				if (transferStatus.status != TransferStatus.STATUS_ERROR) {
					
					// The end request is sent after a completed upload or after a stop, but not
					// after a packet or file error.
					Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" Finishing file transfer, stopRequeted:"+stopRequested);
					
					EndRequest endRequest  = new EndRequest();
					
					endRequest.sessionId = data.sessionId;
					
					// status can be null here because sendFileData returns null when it reaches
					// end of file, so the handshake's session id is used only when data carries
					// none.
					if ((endRequest.sessionId == 0) && (status != null))
						endRequest.sessionId = status.sessionId;
					
					// Delete takes precedence over complete; a stop without delete sends an end
					// request with neither flag set.
					if (deleteRequested == true)
						endRequest.delete = true;
					else if (transferStatus.status == TransferStatus.STATUS_COMPLETED) {
						endRequest.complete = true;
					}
					
					// This check only governs the log line; endFileTransfer is called even when
					// the session id is 0.
					if (endRequest.sessionId != 0)
						Debug.println("DEBUG", getClass().getName(), thisMethod, 
								transferStatus.remoteFileName+" Finishing file transfer, delete: "+endRequest.delete
								+", complete: "+endRequest.complete);
					
					status = endFileTransfer(endRequest);
				}
			}
		} finally {
			// Runs on every exit from the try block, including the early returns after handshake
			// and file errors.
			try {
				if (inFile != null)
					inFile.close();
			} catch (Exception e) {
				Debug.println("DEBUG", getClass().getName(), thisMethod, 
				transferStatus.remoteFileName+" Ignored file Closing exception: "+e);
			}
			// A stopped transfer is marked removed and never retried; every other outcome goes
			// through the error handling, which leaves successful results unchanged.
			if (stopRequested == true) {
				Debug.println("DEBUG", getClass().getName(), thisMethod, 
						transferStatus.remoteFileName+" Stopping thread because stopRequested");
				transferStatus.status = TransferStatus.STATUS_REMOVED;
			} else
				takeActionBasedOnError(transferStatus, data);
		}
	}

	
	/**
	 * Stops a file transfer.
	 * 
	 * @param delete -
	 *            If true, the end request asks the server to delete the
	 *            transfer.
	 */
	public void stopTransfer(boolean delete) {
		// Meant to be called from another thread; run sees the flag only between packets, and a
		// thread waiting to retry sees it only after the wait ends.
		stopRequested = true;
		deleteRequested = delete;
	}

	/**
	 * Before a file is sent to the servlet, information is sent to the servlet
	 * using this method. If the file is not accepted by the server, the file
	 * will not be sent.
	 * 
	 * @param fileInfo -
	 *            File information.
	 * @return - Transaction status
	 */
	private Status sendFileInformation(FileInfo fileInfo) {
		
		final String	thisMethod = "sendFileInformation";
		Status 			status = null;
		Object 			result = null;
		
		/**
		 * Send file information 
		 */
		result = HttpTransaction.transaction(fileInfo,
				"http://" + hostName + "/" + "ServletTransferBegin");

		// A null reply becomes an invalid-server-response error, which takeActionBasedOnError
		// later treats as retryable.
		if (result == null) {
			transferStatus.status = TransferStatus.STATUS_ERROR;
			transferStatus.errorCode = TransferStatus.ERROR_INVALID_SERVER_RESPONSE;
			transferStatus.message = "No result returned by begintransfer.";
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" "+
					transferStatus.message);
			return null;
		}
		
		Debug.println("DEBUG", getClass().getName(), thisMethod, 
			"TransferThread:sendFileInformation:result:"+result.getClass().getName());
		
		if (result instanceof Status) {
			status = (Status) result;
			
			// Server code 0 means the file was accepted; its transferredSize becomes the resume
			// offset that run seeks to.
			if (status.errorCode == 0) {
				//Update Transfer status 
				
				transferStatus.transferredSize = status.transferredSize;
				transferStatus.status = TransferStatus.STATUS_TRANSFERRING;
			} else {
				
				//Update Transfer Status 
				transferStatus.status = TransferStatus.STATUS_ERROR;
				transferStatus.message = status.errorMessage;
				
				// Map the server error code to the client error code
				switch(status.errorCode) {
				// Server codes 1 to 4 map to client codes; any other value becomes ERROR_UNKNOWN,
				// which is retried like a server fault.
				case 1:
					transferStatus.errorCode = TransferStatus.ERROR_SERVER_FILE_EXISTS;
					break;
				case 2:
					transferStatus.errorCode = TransferStatus.ERROR_TIMESTAMP_MISMATCH;
					break;
				case 3:
					transferStatus.errorCode = TransferStatus.ERROR_INVALID_CLIENT_REQUEST;
					break;
				case 4:
					transferStatus.errorCode = TransferStatus.ERROR_SERVER_EXCEPTION;
					break;
				default:
					//Unknown error code
					transferStatus.errorCode = TransferStatus.ERROR_UNKNOWN;
					break;
				}
				
				Debug.println("DEBUG", getClass().getName(), thisMethod, 
						transferStatus.remoteFileName+" "+
						status.errorCode+":"+status.errorMessage);
			}
		} else {
			transferStatus.status = TransferStatus.STATUS_ERROR;
			transferStatus.errorCode = TransferStatus.ERROR_INVALID_SERVER_RESPONSE;
			transferStatus.message = "Result returned by begintransfer is not a status object.";
			
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" "+
					transferStatus.message);
		}
		
		Debug.println("DEBUG", getClass().getName(), thisMethod, 
				transferStatus.remoteFileName+" "+
		      "TransferThread:sendFileInformation:status:"+status);
		// Returns null when the reply was not a Status, after setting STATUS_ERROR.
		return (status);
	}

	
	/**
	 * Sends the file data to the servlet
	 * 
	 * @param inFile -
	 *            File to be transferred
	 * @param data -
	 *            File data
	 */
	private Status sendFileData(RandomAccessFile inFile, FileData data) {
		final String	thisMethod = "sendFileData";
		Status 			status = null;
		Object 			result = null;

		try {
			// read fills at most the buffer and returns -1 at end of file; with 10000 bytes left
			// and a larger buffer, recSize is 10000 and only that many bytes are meaningful.
			data.recSize = inFile.read(data.rec);
		} catch (Exception e) {
			transferStatus.status = TransferStatus.STATUS_ERROR;
			transferStatus.errorCode = TransferStatus.ERROR_CLIENT_FILE_READ_ERROR;
			transferStatus.message = "Exception reading from infile: "+e;
			
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" "+
					transferStatus.message);
			
			// Returns null after setting STATUS_ERROR, which ends run's loop.
			return (status);
		}
		
		// recSize of -1 at end of file, or 0, means nothing is left to send, so the upload is
		// treated as complete.
		if (data.recSize > 0) {

			/**
			 * Send file data
			 */
			result = HttpTransaction.transaction(data,
					"http://" + hostName + "/" + "ServletTransferStore");

			// instanceof is false for null, so this branch needs an actual Status reply.
			if (result != null & result instanceof Status) {
				status = (Status) result;

				if (status.errorCode != 0) {
					
					//Update transfer status.
					transferStatus.status = TransferStatus.STATUS_ERROR;
					transferStatus.message = status.errorMessage;
					switch(status.errorCode) {
					case 3:
						transferStatus.errorCode = TransferStatus.ERROR_INVALID_CLIENT_REQUEST;
						break;
					case 4:
						transferStatus.errorCode = TransferStatus.ERROR_SERVER_EXCEPTION;
						break;
					default :
						transferStatus.errorCode = TransferStatus.ERROR_UNKNOWN;
						break;
					}
					
					Debug.println("DEBUG", getClass().getName(), thisMethod, 
							transferStatus.remoteFileName+" "+
							status.errorCode+":"+status.errorMessage);
				} else {
					
					//Update the transaction status
					data.sessionId = status.sessionId;
					// The next packet's start offset comes from the server's reported stored size,
					// while the file position advances by the bytes just read.
					data.recStart = status.transferredSize;
					
					transferStatus.transferredSize = status.transferredSize;
				}
					
			} else {
				
				transferStatus.status = TransferStatus.STATUS_ERROR;
				transferStatus.errorCode = TransferStatus.ERROR_INVALID_SERVER_RESPONSE;
				transferStatus.message = "Result returned by transfer is not a status object.";
				
				Debug.println("DEBUG", getClass().getName(), thisMethod, 
						transferStatus.remoteFileName+" "+
						transferStatus.message);
			}
		} else {
			//Update the transfer status to indicate successful completion.
			transferStatus.status = TransferStatus.STATUS_COMPLETED;
			transferStatus.message = "No more data to send.";
			
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" "+
					transferStatus.message);
		}
		return (status);
	}

	/**
	 * After a file is sent to the server, this method is called to tell the
	 * server that the client is finished.
	 * 
	 * @param endRequest -
	 *            EndRequest object
	 * 
	 * @return - reference to the Status object
	 */
	private Status endFileTransfer(EndRequest endRequest) {

		// Also called by takeActionBasedOnError to ask the server to delete a session after a
		// local file error.
		final String thisMethod = "endFileTransfer";
		Status status = null;
		Object result = null;

		/**
		 * Tell servlet about end of file transfer.
		 */
		result = HttpTransaction.transaction(endRequest,
				"http://" + hostName + "/" + "ServletTransferEnd");

		if (result != null & result instanceof Status) {
			status = (Status) result;

			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" "+
			        "TransferThread:sendFile:status:"+status);
			
			// A failed end request overwrites the status with STATUS_ERROR, so a completed upload
			// can still end in a retry.
			if (status.errorCode != 0) {
				//Update the transfer status.
				transferStatus.status = TransferStatus.STATUS_ERROR;
				transferStatus.message = status.errorMessage;
				
				switch(status.errorCode) {
					case 3:
						transferStatus.errorCode = TransferStatus.ERROR_INVALID_CLIENT_REQUEST;
						break;
					case 4:
						transferStatus.errorCode = TransferStatus.ERROR_SERVER_EXCEPTION;
						break;
					default :
						transferStatus.errorCode = TransferStatus.ERROR_UNKNOWN;
						break;
				}
					
				Debug.println("DEBUG", getClass().getName(), thisMethod, 
						transferStatus.remoteFileName+" "+
						status.errorCode+":"+status.errorMessage);
			}
			
		} else {
			
			transferStatus.status = TransferStatus.STATUS_ERROR;
			transferStatus.errorCode = TransferStatus.ERROR_INVALID_SERVER_RESPONSE;
			transferStatus.message = "Result returned by EndTransfer is not a status object.";
			
			
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					transferStatus.remoteFileName+" "+
					transferStatus.message);
		}
		return (status);
	}
	
	
	/**
	 * Based on the error encountered by the file transfer, appropriate action 
	 * is taken.
	 * 
	 */
	private void takeActionBasedOnError (TransferStatus transferStatus, FileData data) {
		Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
				transferStatus.remoteFileName+" transferStatus:-"+transferStatus);
		
		// Only STATUS_ERROR is acted on; completed or other statuses are only logged.
		if (transferStatus.status == TransferStatus.STATUS_ERROR) {
			switch (transferStatus.errorCode) {
			
			
			// Server side errors: retry in a new thread
			case TransferStatus.ERROR_INVALID_SERVER_RESPONSE:
			case TransferStatus.ERROR_INVALID_CLIENT_REQUEST:
			case TransferStatus.ERROR_SERVER_EXCEPTION:
			case TransferStatus.ERROR_UNKNOWN:
				// Resetting to STATUS_INIT before the wait keeps the retry from looking like a
				// failure while this thread sleeps.
				transferStatus.status = TransferStatus.STATUS_INIT;
				transferStatus.errorCode = TransferStatus.ERROR_NONE;
				transferStatus.message = "Restarting upload which was stopped because of server side errors.";

				Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
						transferStatus.remoteFileName+" Server side Errors; "+transferStatus.message+
						" after 5 minutes.");

				try {
					// Waits 5 * 60 * 1000 = 300000 ms before retrying; a stopTransfer call during
					// this wait is only noticed after it ends.
					sleep(5 * 60 * 1000);
				} catch (InterruptedException e) {
					System.err.println(e);
					// An interrupt during the wait is handled like a stop, so no retry thread is
					// started.
					stopRequested = true;
				}
				if (stopRequested == true) {
					transferStatus.status = TransferStatus.STATUS_REMOVED;
					break;
				}
				// The retry runs in a new thread that shares the same TransferStatus; its
				// handshake gets a fresh resume offset from the server, and this thread then
				// finishes.
				transferStatus.transferThread = TransferThread.getNewThread(hostName,
						transferStatus);
				transferStatus.transferThread.start();

				Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
						transferStatus.remoteFileName+" Server side Errors; New transfer thread started.");

				break;
				
			// File already exists on the server
			case TransferStatus.ERROR_SERVER_FILE_EXISTS:
				// An existing file on the server ends the upload as completed instead of as a
				// failure.
				transferStatus.status = TransferStatus.STATUS_COMPLETED;
				transferStatus.message = "Upload marked as completed because file already exists.";

				Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
						transferStatus.remoteFileName+" "+transferStatus.message);

				break;
				
			// Client file open/read/seek errors
			case TransferStatus.ERROR_CLIENT_FILE_READ_ERROR:
			case TransferStatus.ERROR_CLIENT_FILE_OPEN_ERROR:
			case TransferStatus.ERROR_CLIENT_FILE_SEEK_ERROR:
				// The server session is deleted only when no bytes are recorded as transferred; a
				// partly uploaded file is left on the server for a later resume.
				if ((data != null) && (transferStatus.transferredSize <= 0)){
					EndRequest endRequest  = new EndRequest();
					
					endRequest.sessionId = data.sessionId;
					endRequest.delete = true;
					
					// A session id of 0 means there is no server session to delete.
					if(endRequest.sessionId != 0) {
						
						try {
							Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
									transferStatus.remoteFileName+" Client File open/read/seek error, Stopping the transfer.");
							// Any server error from this call is written into transferStatus,
							// replacing the local file error code.
							endFileTransfer(endRequest);
						} catch (Exception e) {
							Debug.println("ERROR", getClass().getName(), "takeActionBasedOnError",
									transferStatus.remoteFileName+" Can not stop because of "+e);
						}
					} else {
						Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
								transferStatus.remoteFileName+" Client File open/read/seek error, No Action taken because sessionId " +
								endRequest.sessionId+" is 0."); 
					}
				} else {
					Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
							transferStatus.remoteFileName+" Client File open/read/seek error, No Action taken because transferredSize " +
							transferStatus.transferredSize+" is greater than 0 or data "+data+" is null.");
				}
				
				break;
			
			default:
				Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
						transferStatus.remoteFileName+" No action taken for this errorCode "+transferStatus.errorCode);
				break;
			}	
		}
		Debug.println("DEBUG", getClass().getName(), "takeActionBasedOnError",
				transferStatus.remoteFileName+" transferStatus:-"+transferStatus);
	}
	
	
	/**
	 * TransferThread constructor
	 * 
	 * @param hostName
	 *            = Address of the host where file will be transferred.
	 * @param transferStatus -
	 *            Status of the file transfer handled by this thread.
	 */
	private TransferThread(String hostName, TransferStatus transferStatus) {
		this.hostName = hostName;
		this.transferStatus = transferStatus;
		
		// As a daemon thread, an unfinished upload does not keep the JVM running when the other
		// threads end.
		this.setPriority(Constants.TRANSFER_THREAD_PRIORITY);
		this.setDaemon(true);
	}
}
