/*
 * Client side of the server API over plain HTTP, turning each ServerInterface call into a request
 * to the host given at construction. Calls carrying a request bean serialize it to XML, URL-encode
 * it and POST it as ACTION2=xmlRequest&request=… to /ServletServer. Simple calls put ACTION2 and
 * ids in a GET query to the same path. viewBuddyFile and getFileData instead send a Java object to
 * /ServletServer2 through HttpTransaction. When proxyAuthentication is set, every path adds a
 * Basic Proxy-Authorization header. Replies come back as raw response text, and most failures turn
 * into an empty string.
 */
package com.ralviza.videoshare.vserver.client;

import com.ralviza.support.HttpCodecs;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.beans.FileInfo;
import com.ralviza.videoshare.vserver.constants.Constants;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

public class ProxyServletServer implements ServerInterface {
	public static final String thisClass = "ProxyServletServer";
	String hostName;
	/**
	 * When true, each request sends a Proxy-Authorization header made from proxyUser and
	 * proxyPassword; when false, those two values are never read.
	 */
	boolean proxyAuthentication;
	String proxyUser;
	String proxyPassword;
	
	public ProxyServletServer(String hostName, boolean proxyAuthentication, String proxyUser, String proxyPassword) {
		this.hostName = hostName;
		this.proxyAuthentication = proxyAuthentication;
		this.proxyUser = proxyUser;
		this.proxyPassword = proxyPassword;
	}
	
	public static void main(String[] args) {
	}
	
	public String getUpdatedData(Machine.Bean machine) {
		// The Machine bean goes as XML through the POST path; the Integer overload below asks by
		// session id with a GET instead.
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(machine.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}	
	
	public String getUpdatedData(Integer sessId) {
		// A null sessId appears as the text "null" in the query, because the Integer is joined by
		// string concatenation.
		String urlStr = "ACTION2=getUpdatedData&sessId=" + sessId;
		String retStr = getResponseByGet(urlStr);
		return retStr;
	}	
	
	public String getMachineId(com.ralviza.videoshare.vserver.datalayer.requests.MachineIdRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	public String login(LoginRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	public String logoff(Integer sessId) {
		String urlStr = "ACTION2=logoff&sessId=" + sessId;
		String retStr = getResponseByGet(urlStr);
		return retStr;
	}
	public String setServerProperties(SetServerPropertiesRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	public String isDataUpdated(CheckDataUpdatedRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	public String registerFiles(RegisterFilesRequest.Bean req) {
		try {
			// Unlike the Utilities.encodeUrl calls, this encoding names
			// Constants.URL_ENCODING_CHARSET and can throw UnsupportedEncodingException. The catch
			// then answers with a locally built error document and never contacts the server.
			String urlStr = "ACTION2=xmlRequest&request=" + URLEncoder.encode(req.toXmlData().toString(), Constants.URL_ENCODING_CHARSET);
			String retStr = getResponseByPost(urlStr);
			return retStr;
		} catch (UnsupportedEncodingException e) {
			com.ralviza.videoshare.vserver.datalayer.DataModel.Bean data = getErrorData(e);
			return data.toXmlData().toString();
		}
	}
	public String updateFiles(UpdateFilesRequest.Bean req) {
		try {
			String urlStr = "ACTION2=xmlRequest&request=" + URLEncoder.encode(req.toXmlData().toString(), Constants.URL_ENCODING_CHARSET);
			String retStr = getResponseByPost(urlStr);
			return retStr;
		} catch (UnsupportedEncodingException e) {
			com.ralviza.videoshare.vserver.datalayer.DataModel.Bean data = getErrorData(e);
			return data.toXmlData().toString();
		}
	}
	public String registerUser(RegisterUserRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	public String logEvent(com.ralviza.videoshare.vserver.datalayer.Log.Bean log) {
		try {
			// Log events use the same charset-checked encoding and local error fallback as
			// registerFiles.
			String urlStr = "ACTION2=xmlRequest&request=" + URLEncoder.encode(log.toXmlData().toString(), Constants.URL_ENCODING_CHARSET);
			String retStr = getResponseByPost(urlStr);
			return retStr;
		} catch (UnsupportedEncodingException e) {
			com.ralviza.videoshare.vserver.datalayer.DataModel.Bean data = getErrorData(e);
			return data.toXmlData().toString();
		}
	}
	public String requestUserAssociation(Integer sessId, String loginId, EnumUserType userType) {
		// In this query only loginId is URL-encoded; sessId is a number and userType is sent by
		// name().
		loginId = Utilities.encodeUrl(loginId);
		String urlStr = "ACTION2=requestUserAssociation" + "&" +
				"sessId" + "=" + sessId + "&" +
				"loginId" + "=" + loginId + "&" +
				"userType" + "=" + userType.name();
		String retStr = getResponseByGet(urlStr);
		return retStr;
		
	}


	public String getServerProperties() {
		String urlStr = "ACTION2=getServerProperties";
		String retStr = getResponseByGet(urlStr);
		return retStr;
	}
	public String changeFileStatus(Integer sessId, Integer fileUid, EnumFileStatus status) {
		// status is appended through its toString(), while requestUserAssociation uses name() for
		// its enum.
		String urlStr = "ACTION2=changeFileStatus" + "&" +
				"sessId" + "=" + sessId + "&" +
				"fileUid" + "=" + fileUid + "&" +
				"status" + "=" + status;
		String retStr = getResponseByGet(urlStr);
		return retStr;
		
	}
	public String setUserAssociationStatus(Integer sessId, Integer userAssocUid, EnumUserAssociationStatus status) {
		String urlStr = "ACTION2=setUserAssociationStatus" + "&" +
				"sessId" + "=" + sessId + "&" +
				"userAssocUid" + "=" + userAssocUid + "&" +
				"status" + "=" + status;
		String retStr = getResponseByGet(urlStr);
		return retStr;
		
	}
	
	public String shareFile(FileSharingRequest.Bean req) {
		try {
			String urlStr = "ACTION2=xmlRequest&request=" + URLEncoder.encode(req.toXmlData().toString(), Constants.URL_ENCODING_CHARSET);
			String retStr = getResponseByPost(urlStr);
			return retStr;
		} catch (UnsupportedEncodingException e) {
			com.ralviza.videoshare.vserver.datalayer.DataModel.Bean data = getErrorData(e);
			return data.toXmlData().toString();
		}
	}
	public String stopSharingFile(Integer sessId, String fileUid, String userUid) {
		// fileUid and userUid are copied into the query as given, so they must already be
		// URL-safe.
		String urlStr = "ACTION2=stopSharingFile" + "&" +
				"sessId" + "=" + sessId + "&" +
				"fileUid" + "=" + fileUid + "&" +
				"userUid" + "=" + userUid;
		String retStr = getResponseByGet(urlStr);
		return retStr;
		
	}
	public String updateUserProfile(UpdateUserProfileRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	
	public String addComment(AddCommentRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
	
	public String viewBuddyFile(Map dataMap) {
		@SuppressWarnings("unchecked")
		Map<String, String> map = (Map<String, String>)dataMap;
		// Writes ACTION2 into the caller's own map, so the map passed in is changed and must allow
		// put. The whole map is then sent as one serialized object, so it and its values must be
		// Serializable.
		map.put("ACTION2", "viewBuddyFile");
		// The reply must be a String or null; a FileData reply, which HttpTransaction also
		// accepts, raises ClassCastException here.
		String retStr = (String)getResponse(map);
		return retStr;
	}

	public String getFileProperties(Integer sessId, Integer fileUid) {
		String urlStr = "ACTION2=getFileProperties" + "&" +
				"sessId" + "=" + sessId + "&" +
				"fileUid" + "=" + fileUid;
		String retStr = getResponseByGet(urlStr);
		return retStr;

	}
	
	public String getUserProperties(
			com.ralviza.videoshare.vserver.datalayer.requests.UserInfoRequest.Bean req) {
		String urlStr = "ACTION2=xmlRequest&request=" + Utilities.encodeUrl(req.toXmlData().toString());
		String retStr = getResponseByPost(urlStr);
		return retStr;
		
	}

	protected Object getResponse(Object data) {
		String thisMethod = "getResponse";
		// Object requests go to ServletServer2, not ServletServer. The header value is passed down
		// rather than set on a connection because HttpTransaction opens its own connection.
		String completeUrl = "http://" + hostName + "/" + "ServletServer2";
		Object obj = HttpTransaction.transaction(data, completeUrl, proxyAuthentication ? proxyAuthorization() : null);
		Logger.debug(thisClass, thisMethod, "obj" + obj);
		return obj;
	}

	
	protected String getResponseByPost(String urlStr) {
		String thisMethod = "getResponseByPost";
		StringBuffer retStr = new StringBuffer();
		try {
			String completeUrl = "http://" + hostName + "/" + "ServletServer";
			Logger.debug(thisClass, thisMethod, "request:-" + completeUrl);
			URL url = new URL(completeUrl);
		    URLConnection conn = url.openConnection();
		    if (proxyAuthentication) {
		    	authenticate(conn);
		    }
		    // setDoOutput lets urlStr be written as the request body, which makes this an HTTP
		    // POST carrying the form-style parameters.
		    conn.setDoOutput(true);
		    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		    wr.write(urlStr);
		    wr.flush();
		    // Get the response
		    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		    String str;
		    // readLine drops line terminators, so a reply "<a>\n<b>" comes back as "<a><b>".
		    while ((str = in.readLine()) != null) {
		    	retStr.append(str);
		    }
		    in.close();
		    wr.flush();
	    } catch (Exception e) {
	    }
		// Any exception, such as an unknown host or a refused connection, is swallowed, leaving
		// the text read so far, often an empty string.
		return retStr.toString();
	}

	protected String getResponseByGet(String urlStr) {
		String thisMethod = "getResponseByGet";
		StringBuffer retStr = new StringBuffer();
		try {
			// urlStr becomes the query string exactly as given, so callers must already have
			// encoded any value that needs it.
			String completeUrl = "http://" + hostName + "/" + "ServletServer" + "?" + urlStr;
			Logger.debug(thisClass, thisMethod, "request:-" + completeUrl);
			URL url = new URL(completeUrl);
			URLConnection conn = url.openConnection();
			if (proxyAuthentication) {
				authenticate(conn);
			}
			
			// Get the response
		    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		    String str;
		    while ((str = in.readLine()) != null) {
		    	retStr.append(str);
		    }
		    in.close();
		} catch (MalformedURLException mue) {
		} catch (IOException ioe) {
		}
		// MalformedURLException and IOException yield the text read so far, usually empty; runtime
		// exceptions still propagate.
		return retStr.toString();
	}
	
	
	public String callUrl(String urlStr) {
		String thisMethod = "callUrl";
		StringBuffer retStr = new StringBuffer();
		try {
			String completeUrl = "http://" + hostName + (urlStr.startsWith("/") ? "" : "/") + urlStr;
			Logger.debug(thisClass, thisMethod, "request:-" + completeUrl);
			URL url = new URL(completeUrl);
			URLConnection conn = url.openConnection();
			if (proxyAuthentication) {
				authenticate(conn);
			}
			
			// Get the response
		    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		    String str;
		    while ((str = in.readLine()) != null) {
		    	retStr.append(str);
		    }
		    in.close();
		} catch (MalformedURLException mue) {
		} catch (IOException ioe) {
		}
		return retStr.toString();
	}
	
	public FileData getFileData(FileInfo info) {
		String thisMethod = "getFileData";
		Logger.dump(thisClass, thisMethod, "" + info);
		Object o = getResponse(info);
		Logger.dump(thisClass, thisMethod, "" + o);
		// Null when the transaction failed; a String reply from the server raises
		// ClassCastException at this cast.
		return (FileData) o;
	}
	
	public String verifyEmailId(Integer userIdUid, String txId) {
		return null;
	}

	private void authenticate(URLConnection url) {
		String thisMethod = "authenticate";
	    
	    Logger.dump(thisClass, thisMethod, "Authenticating using " + proxyUser);
	    
	    // Sets the header on a connection that is not yet connected, so it must run before any
	    // stream is opened.
	    url.setRequestProperty("Proxy-Authorization", proxyAuthorization());

	}

	/** The Basic scheme's header value for the proxy user and password. */
	private String proxyAuthorization() {
	    // For user "u" and password "p", the value is "Basic " followed by the Base64 form of
	    // "u:p".
	    return "Basic " + HttpCodecs.base64Encode(proxyUser + ":" + proxyPassword);
	}
	
	/**
	 * Wraps the exception as an Error carrying a fixed message and the stack trace text. Callers
	 * still get an XML string in DataModel form instead of an exception.
	 */
	private DataModel.Bean getErrorData(Exception e) {
		com.ralviza.videoshare.vserver.datalayer.DataModel.Bean data = new com.ralviza.videoshare.vserver.datalayer.DataModel.Bean();
		com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
		error.setMessage("Unable to reach server.");
		error.setDescription(Utilities.stringifyStackTrace(e));
		data.setError(error);
		return data;
	}

	public String getFilesToConvert(XMLData xml) {
		// Sent under its own ACTION2, with the XML text appended as is rather than passed through
		// encodeUrl.
		String urlStr = "ACTION2=getFilesToConvert&request=" + xml.toString();
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}

	public String setFilesConvertedData(XMLData xml) {
		String urlStr = "ACTION2=setFilesConvertedData&request=" + xml.toString();
		String retStr = getResponseByPost(urlStr);
		return retStr;
	}
}
