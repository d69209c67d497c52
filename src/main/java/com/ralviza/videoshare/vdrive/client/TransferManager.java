package com.ralviza.videoshare.vdrive.client;

import com.ralviza.videoshare.vdrive.util.Debug;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 	TransferManager is responsible to schedule a file transfer to for a host.
 * 
 */
public class TransferManager {
	
	private String hostName;
	
	public static void main(String[] args) throws Exception {
		TransferManager tm = new TransferManager("localhost:9080/vdrive");
		
		tm.addFile("home", "alice", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "1", false);
		tm.addFile("home", "bob", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "2", false);
		tm.addFile("home", "carol", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "3", false);
		System.out.println(tm.getStatus("home", "alice", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "1"));
		System.out.println(tm.getStatus("home", "bob", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "2"));
		System.out.println(tm.getStatus("home", "carol", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "3"));
		
		tm.start();
		
		for (int i = 0; i < 20; ++i) {
			Thread.sleep(1000);
			if (i == 5) {
				tm.removeFile("home", "carol", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "3", false);
			}
			
			System.out.println(tm.getStatus("home", "alice", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "1"));
			System.out.println(tm.getStatus("home", "bob", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "2"));
			System.out.println(tm.getStatus("home", "carol", "C:\\WINNT\\Driver Cache\\i386\\driver.cab", "3"));
		}
		
		tm.stop();
	}
	
	public boolean isRunning() {
		return(started);
	}
	
	/**
	 * start threads for all files.
	 * 
	 * @throws Exception
	 */
	public synchronized void start() throws Exception {
		String thisMethod = "start"; 
		Debug.println("DEBUG", getClass().getName(), thisMethod, 
				"Starting transfer manager");
		
		if (started) {
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
			"Transfer Manager is already running");
			
			throw new Exception("Transfer Manager is already running.");
		}
		
		started = true;
		
		Iterator i = transferMap.values().iterator();
		while (i.hasNext()) {
			TransferStatus status = (TransferStatus)i.next();
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
					"Starting thread for " + status.remoteFileName);
			status.transferThread = TransferThread.getNewThread(hostName, status);
			status.transferThread.start();
		}
		
	}
	
	/**
	 * Stops all threads for files that are in transfer queue but keeps the
	 *  transfer queue intact.
	 * 
	 * @throws Exception
	 */
	public synchronized void stop() throws Exception {
		String thisMethod = "stop"; 
		Debug.println("DEBUG", getClass().getName(), thisMethod, 
			"Stopping transfer manager");		
		
		if (!started) {
			Debug.println("DEBUG", getClass().getName(), thisMethod, 
			"Transfer manager is not running");
			return;
		}		
		
		Iterator i = transferMap.values().iterator();
		while (i.hasNext()) {
			TransferStatus status = (TransferStatus)i.next();
			if (status.transferThread != null) {
				Debug.println("DEBUG", getClass().getName(), thisMethod, "Stopping thread for " 
						+ status.remoteFileName);
				
				status.transferThread.stopTransfer(false);
			}
			else
				Debug.println("DEBUG", getClass().getName(), thisMethod, "Thread for never started for " 
						+ status.remoteFileName);				
					
		}
		
		started = false;
	}
	
	/**
	 * Adds a file to transfer queue for transfer. A thread is created for transfer.
	 * if @see #start is already called then the thread is started, else it is started
	 * when user calls @see #start.
	 * 
	 * @param machineId Logical name of machine the filename is assigned to.
	 * @param userId The user that is transferring the file.
	 * @param fileName The name of the file to transfer.
	 * @param remoteFileName The remoteFileName associated with this file.
	 * 
	 * @return Current transfer status.
	 * 
	 * @throws Exception
	 */
	public synchronized TransferStatus addFile(String machineId, String userId, String fileName, 
			String remoteFileName, boolean restartFromBegining) throws Exception {
		String thisMethod = "addFile";
		Debug.println("DEBUG", getClass().getName(), thisMethod, "adding File " + remoteFileName);
		
		// The key is the plain concatenation of the four values. For example, "home", "alice",
		// "c:/a.wmv" and "1" give "homealicec:/a.wmv1". getStatus and removeFile build it the same
		// way and must stay in step.
		String userFile = machineId + userId + fileName + remoteFileName;
		
		TransferStatus status = (TransferStatus)transferMap.get(userFile);
		if (status != null) {
			Debug.println("DEBUG", getClass().getName(), thisMethod, remoteFileName 
					+ " is laready being transferred.");
			
			throw new Exception(fileName + " from " + machineId + " is already being transferred by " + userId + ".");
		}
			
		status = new TransferStatus();
		
		status.machineId = machineId;
		status.userId = userId;
		status.restartFromBegining = restartFromBegining;
		// The file is only wrapped here; it is not opened or checked for existence.
		status.file = new File(fileName);
		status.remoteFileName = remoteFileName;
		Debug.println("DEBUG", getClass().getName(), thisMethod, remoteFileName 
					+ " is added to queue.");		
		
		transferMap.put(userFile, status);
		
		if (started) {
			Debug.println("DEBUG", getClass().getName(), thisMethod, "Starting thread for " + remoteFileName);
			status.transferThread = TransferThread.getNewThread(hostName, status);
			status.transferThread.start();
		}
		
		return(status);
	}
	 
	/**
	 * Throws if the key is not queued. The thread is stopped before the entry leaves the map;
	 * deleteFromServer is passed on to the thread.
	 */
	public TransferStatus removeFile(String machineId, String userId, String fileName, 
			String remoteFileName, boolean deleteFromServer) throws Exception {
		String thisMethod = "removeFile";
		Debug.println("DEBUG", getClass().getName(), thisMethod, 
				"removing File using filename " + remoteFileName);
		
		String userFile = machineId + userId + fileName + remoteFileName;
		
		TransferStatus status = (TransferStatus)transferMap.get(userFile);
		if (status == null) {
			Debug.println("DEBUG", getClass().getName(), thisMethod, remoteFileName 
					+ " is not being transferred.");
			
			throw new Exception(fileName + " from " + machineId + " is not being transferred by " + userId + ".");
		}
		
		// the thread exists only once the manager has been started
		if (status.transferThread != null)
			status.transferThread.stopTransfer(deleteFromServer);
		remove(status);
		
		return(status);
	}
	 
	/**
	 * Stops the thread associated with the status and removes the status from transfer
	 * queue. It is up to the user to delete the file from disk. 
	 * 
	 * @param status
	 * @throws Exception
	 */
	public TransferStatus removeFile(TransferStatus status, boolean deleteFromServer) throws Exception {
		String thisMethod = "removeFile";
		Debug.println("DEBUG", getClass().getName(), thisMethod, 
				"removing File using transferstatus " + ((status == null)?"null":status.remoteFileName));
		
		
		if (status == null)
			throw new Exception("Invalid Status.");
		
		if (status.transferThread != null)
			status.transferThread.stopTransfer(deleteFromServer);
		remove(status);
		
		return(status);
	}
	
	/**
	 * Get the status of transfer.
	 * 
	 * @param machineId
	 * @param userId
	 * @param fileName
	 * @param remoteFileName
	 * @return the transfer status, or null if the file is not queued
	 */
	public synchronized TransferStatus getStatus(String machineId, String userId, String fileName, 
			String remoteFileName) {
		String userFile = machineId + userId + fileName + remoteFileName;
		
		TransferStatus status = (TransferStatus)transferMap.get(userFile);
		if (status != null) {
			if (status.transferThread == null)
				status.threadStatus = TransferStatus.THREAD_STATUS_INIT;
			else if (status.transferThread.isAlive())
				status.threadStatus = TransferStatus.THREAD_STATUS_RUNNING;
			else
				status.threadStatus = TransferStatus.THREAD_STATUS_NOT_RUNNING;
		}
		
		return(status);
	}
	
	// Remove the status object from transferMap.
	synchronized void remove(TransferStatus status) {
		Enumeration keys = transferMap.keys();
		
		boolean removed = false;
		while (keys.hasMoreElements()) {
			String key = null;
			
			try {
				key = (String)keys.nextElement();
			}
			catch (ConcurrentModificationException cme) {
				// Restarts the scan from the first key; keys already checked are checked again,
				// which is harmless.
				keys = transferMap.keys();
				continue;
			}
			
			TransferStatus other = (TransferStatus)transferMap.get(key);
			
				
			if (other == status) {
				transferMap.remove(key);
				removed = true;
			}
		}
		
		if (!removed)
			Debug.println("ERROR", getClass().getName(), "remove", "TransferManager:remove: Not Removed" + status);
	}
	
	/**
	 * Package-private; instances are created inside this package, as FileManager does per host.
	 */
	TransferManager(String hostName) {
		this.hostName = hostName;
	}
	
	/**
	 * Maps the concatenated key to its TransferStatus.
	 */
	private Hashtable transferMap = new Hashtable();
	private boolean started = false;
	
	
	
}
