/*
 * Downloads one file held by the server into a local temp folder, resuming from whatever an
 * earlier run left on disk. The constructor turns the scanner entry's bean into a FileInfo and
 * maps it to a local File, which reads how much is already present. download then keeps asking the
 * server for data at the current local length and appends each record. It stops when the expected
 * size is reached or the server answers with something other than FileData, and it records the
 * outcome in the shared DownloadInfo state.
 */
package com.ralviza.videoshare.vexplorer.downloader;

import com.ralviza.support.MethodHelper;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.MyValues;
import com.ralviza.videoshare.vexplorer.PeriodicDownloadScanner;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.beans.FileInfo;

public class DownloaderClient {
	public static final String thisClass = "DownloaderClient.java";
	com.ralviza.videoshare.vserver.datalayer.File.Bean fileBean = null;
	FileInfo fileInfo = null;
	File file = null;
	PeriodicDownloadScanner.DownloadInfo downloadInfo;
	
	public DownloaderClient(PeriodicDownloadScanner.DownloadInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
		fileBean = downloadInfo.file;
		fileInfo = new FileInfo();
		fileInfo.machineId = fileBean.getMachineId().toString();
		fileInfo.name = fileBean.getName();
		fileInfo.lastModified = fileBean.getUserTimestamp().getTime();
		fileInfo.size = fileBean.getUserSize().longValue();
		file = File.getFile(fileInfo);
	}
	
	public boolean fileExists() {
		return file.exists();
	}
	
	public boolean needsDownloading() {
		// For example, an expected size of 1000 with 400 bytes on disk gives true, while a
		// finished copy at the final path reports its full length and gives false.
		return ((fileInfo.size > file.partialSize));
	}
	
	public void download() {
		String thisMethod = "download";
		MethodHelper mh = new MethodHelper(thisClass, thisMethod, new Object[0]);
		mh.entering();
		try {
			int i = 0;
			while(file.partialSize < fileInfo.size) {
				i = i + 1;
				// The request offset is the local length, so each call fetches the bytes that
				// follow what is already written.
				fileInfo.partialSize = file.partialSize;
				Object anObject = MyValues.server.getFileData(fileInfo);
				if (anObject != null && anObject instanceof FileData) {
					FileData data = (FileData)anObject;
					// Each record is appended, because open(false) opens in append mode, and the
					// file is closed at once; the close after the last record moves the partial
					// file to its final name.
					file.open(false);
					file.write(data.recSize, data.rec);
					file.close(fileInfo.size);
				
					Logger.debug(thisClass, thisMethod, "ServletStore:doPost:data:" + data.recSize);
				} else {
					Logger.error(thisClass, thisMethod, "ServletStore:doPost:not a FileData object:-" + anObject);
					break;
				}
			}
			// This is true only when the server returned no file data, so the download is INTERRUPTED;
			// it FAILED only when an exception escapes.
			if( file.partialSize < fileInfo.size ) {
				// download incomplete
				downloadInfo.state = PeriodicDownloadScanner.INTERRUPTED;
			} else {
				// download complete
				downloadInfo.state = PeriodicDownloadScanner.COMPLETED;
			}
		} catch (Exception e) {
			// download failed
			downloadInfo.state = PeriodicDownloadScanner.FAILED;
			e.printStackTrace();
		} finally {
			mh.exiting("void");
			mh = null;
		}
	}
	
	public static void main(String[] args) {
	}
	
}
