/*
 * Operations a client uses against the video-share server: sessions, users, files, sharing, server
 * properties, logging and conversion work. Most methods take a request bean or ids and return the
 * server's reply as a String. getFileData instead exchanges serialized FileInfo and FileData
 * objects. ServerManager chooses the implementation, and ProxyServletServer carries these calls
 * over HTTP.
 */
package com.ralviza.videoshare.vserver.client;

import com.ralviza.support.xml.XMLData;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.beans.FileInfo;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.requests.AddCommentRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.CheckDataUpdatedRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.FileSharingRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.LoginRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterFilesRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterUserRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.SetServerPropertiesRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.UpdateFilesRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.UpdateUserProfileRequest;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus;
import com.ralviza.videoshare.vserver.enums.EnumUserType;

public interface ServerInterface {
	public String login(LoginRequest.Bean req);
	public String logoff(Integer sessId);
	/**
	 * Overloaded with getUpdatedData(Integer) below; ProxyServletServer sends the bean form as an
	 * XML POST and the id form as a GET.
	 */
	public String getUpdatedData(Machine.Bean machine);
	public String isDataUpdated(CheckDataUpdatedRequest.Bean req);
	public String getUpdatedData(Integer sessId);
	public String registerUser(RegisterUserRequest.Bean req);
	public String updateUserProfile(UpdateUserProfileRequest.Bean req);
	public String registerFiles(RegisterFilesRequest.Bean req);
	public String updateFiles(UpdateFilesRequest.Bean req);
	/**
	 * ProxyServletServer sends the first argument as the sessId query value, whatever the
	 * parameter is called here.
	 */
	public String requestUserAssociation(Integer userId, String loginId, EnumUserType userType);
	public String setUserAssociationStatus(Integer userOnUid, Integer userAssocUid, EnumUserAssociationStatus status);
	public String shareFile(FileSharingRequest.Bean req);
	public String addComment(AddCommentRequest.Bean req);
	/**
	 * ProxyServletServer sends these two as sessId and fileUid, so callers should pass a session
	 * id and a file uid.
	 */
	public String changeFileStatus(Integer userId, Integer buddyId, EnumFileStatus status);
	public String getFileProperties(Integer userId, Integer fileUid);
	public String getUserProperties(
			com.ralviza.videoshare.vserver.datalayer.requests.UserInfoRequest.Bean bean);
	public String setServerProperties(SetServerPropertiesRequest.Bean bean);
	public String getServerProperties();
	public String getMachineId(
			com.ralviza.videoshare.vserver.datalayer.requests.MachineIdRequest.Bean bean);
	/**
	 * The only call that returns an object rather than text; implementations may return null when
	 * the exchange fails.
	 */
	public FileData getFileData(FileInfo fi);
	public String verifyEmailId(Integer userId, String txId);
	public String logEvent(com.ralviza.videoshare.vserver.datalayer.Log.Bean log);
	public String getFilesToConvert(XMLData xml);
	public String setFilesConvertedData(XMLData xml);
}
