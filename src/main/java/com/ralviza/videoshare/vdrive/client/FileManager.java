/*
 * Routes uploads, status queries and deletions to one TransferManager per host name, kept in a map
 * and created on first use. A single shared instance holds that map and an uploadStarted flag.
 * startUpload and stopUpload start or stop every manager already in the map and set the flag. A
 * manager created while the flag is set is started at once. deleteFile removes the local transfer
 * first, then posts a delete FileAction to the host's ServletFileAction servlet over HTTP.
 */
package com.ralviza.videoshare.vdrive.client;

import com.ralviza.videoshare.vdrive.beans.FileAction;
import com.ralviza.videoshare.vdrive.util.Debug;

import java.util.HashMap;
import java.util.Iterator;

/** 
 * FileManager is single entry point to transfer file. All transfers are controlled by this
 * class.
 */
public class FileManager {  
	
	/**
	 * Returns the instance built when the class loads, so every caller shares one manager map and
	 * one started flag.
	 */
	public static FileManager getFileManager() {
		return(manager);
	}
	
	public void startUpload() throws Exception {
		// Repeat calls return early, so no manager's start runs twice; TransferManager.start
		// throws when it is already running.
		if (uploadStarted)
			return;
		
		Iterator i = transferManagers.values().iterator();
		while (i.hasNext()) {
			TransferManager manager = (TransferManager)i.next();
			manager.start();
		}
		
		// Set only after the loop; an exception from any start leaves the flag false.
		uploadStarted = true;
	}

	public void stopUpload() throws Exception {
		if (!uploadStarted)
			return;
		
		Iterator i = transferManagers.values().iterator();
		while (i.hasNext()) {
			TransferManager manager = (TransferManager)i.next();
			manager.stop();
		}
		
		uploadStarted = false;
	}
	
	public TransferStatus uploadFile(String machineId, String userId, String filename, String hostName, String remoteFileName) throws Exception {
		// The lookup creates the host's manager if needed; addFile throws when the same machine,
		// user, file and remote name are already queued.
		TransferManager manager = getTransferManager("uploader", hostName);
		TransferStatus status = manager.addFile(machineId, userId, filename, remoteFileName, false);
		return(status);
	}	
 
	public TransferStatus getTransferStatus(String machineId, String userId, String filename, String hostName, String remoteFileName) throws Exception {
		TransferManager manager = getTransferManager("uploader", hostName);
		
		// Returns null when that file is not queued on this host.
		TransferStatus status = manager.getStatus(machineId, userId, filename, remoteFileName);
		return(status);
	}	
	
	/**
	 * Delete the local and remote file.
	 */
	public void deleteFile(String machineId, String userId, String filename, String hostName, String remoteFileName) throws Exception {
		TransferManager manager = getTransferManager("uploader", hostName);
	    
		// A failed local removal, such as for a file that was never queued, is only logged so that
		// the server delete still runs.
		try {
			manager.removeFile(machineId, userId, filename, remoteFileName, true);
		}
		catch (Exception e) {
			Debug.println("DEBUG", getClass().getName(), "deleteFile", e);
		}
		
		FileAction fileAction = new FileAction();
		fileAction.machineId = machineId;
		fileAction.userId = userId;
		fileAction.name = filename;
		fileAction.remoteFileName = remoteFileName;		
		// action 1: delete
		fileAction.action = 1;
		
		StringBuffer servletUrl = new StringBuffer("http://")
		.append(hostName).append("/").append("ServletFileAction");
		
		Object obj = HttpTransaction.transaction(fileAction, servletUrl.toString());
		
		// A null or non-FileAction reply returns quietly, and a FileAction reply is only kept
		// locally, so the caller never sees the outcome.
		if (obj != null) {
			Debug.println("DEBUG", getClass().getName(), "deleteFile", "TransferThread:sendFileInformation:result:" + obj.getClass().getName() + ", " + obj);
			if (obj instanceof FileAction) 
				fileAction = (FileAction)obj;
			else
				return;	
		}
		else {
			return;
		}		
		
	}
	
	 
	/**
	 * Queues two uploads before starting and a third after, deletes one partway through, polls
	 * status every second, then stops.
	 */
	public static void main(String[] args) throws Exception {
		String hostName = "apps.example/vdrive";
		
		FileManager fileManager = FileManager.getFileManager();
		
		
		fileManager.uploadFile("home", "alice", "c:/temp/289.wmv", hostName, "1");
		fileManager.uploadFile("home", "bob", "c:/temp/Sample.mov", hostName, "2");
		System.out.println(fileManager.getTransferStatus("home", "alice", "c:/temp/289.wmv", hostName, "1"));
		System.out.println(fileManager.getTransferStatus("home", "bob", "c:/temp/Sample.mov", hostName, "2"));
		
		System.out.println(fileManager.getTransferStatus("home", "carol", "c:/temp/carddrive3.jpg", hostName, "3"));
		fileManager.startUpload();
		fileManager.uploadFile("home", "carol", "c:/temp/carddrive3.jpg", hostName, "3");
		
		for (int i = 0; i < 10; ++i) {
			Thread.sleep(1000);
			if (i == 5)
				fileManager.deleteFile("home", "bob", "c:/temp/Sample.mov", hostName, "2");
			System.out.println(fileManager.getTransferStatus("home", "alice", "c:/temp/289.wmv", hostName, "1"));
			System.out.println(fileManager.getTransferStatus("home", "bob", "c:/temp/Sample.mov", hostName, "2"));
			System.out.println(fileManager.getTransferStatus("home", "carol", "c:/temp/carddrive3.jpg", hostName, "3"));
		}
		
		fileManager.deleteFile("home", "alice", "c:/temp/289.wmv", hostName, "1");
		
		fileManager.stopUpload();
	}
	
	/**
	 * Synchronized so that two first calls for the same host cannot both create a manager and lose
	 * one of them.
	 */
	private synchronized TransferManager getTransferManager(String threadType, String hostName) throws Exception {
		TransferManager manager = (TransferManager)transferManagers.get(hostName);
		if (manager == null) {
			manager = new TransferManager(hostName);
			transferManagers.put(hostName, manager);
			
			// Needed because a later startUpload returns early while the flag is set and would
			// never start this manager.
			if (uploadStarted)
				manager.start();
		}
	
		if (manager == null)
		    throw new Exception("No Manager for host: " + hostName);
		
		return(manager);
	}
	
	/**
	 * Maps each host name to its TransferManager.
	 */
	private HashMap transferManagers = new HashMap();
	private boolean uploadStarted = false;
	private static FileManager manager = new FileManager();
}
