package com.ralviza.videoshare.vserver.stub;

import com.ralviza.support.datalayer.support.DatabaseTableColumn;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vdrive.beans.EndRequest;
import com.ralviza.videoshare.vdrive.beans.FileAction;
import com.ralviza.videoshare.vdrive.beans.FileInfo;
import com.ralviza.videoshare.vdrive.beans.Status;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.client.RedirectingServer;
import com.ralviza.videoshare.vserver.client.ServerInterface;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.Log;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.requests.*;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumUserAssociationStatus;
import com.ralviza.videoshare.vserver.enums.EnumUserType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the video server's web front (the servlets the client calls), on the JDK's HttpServer.
 * ServletServer and ServletServer2 are handed to RedirectingServer; the vdrive upload servlets keep the
 * bytes in UploadStore, with transfer sessions in memory, and mark the File row uploaded on completion.
 */
public class StandInServer {
	public static final String thisClass = "StandInServer";
	static final String UTF8 = "UTF-8";
	static final Map<Long, FileInfo> sessions = new HashMap<>();
	static long lastSessionId = 0;

	interface Servlet { Object serve(Object in) throws Exception; }

	public static void main(String[] args) throws Exception {
		start(System.getProperty("vserver.host", "localhost"), Integer.getInteger("vserver.port", 18080).intValue());
	}

	public static HttpServer start(String host, int port) throws IOException {
		RedirectingServer server = new RedirectingServer();
		HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
		// registered files get this front as their location
		System.setProperty("vserver.host", host);
		System.setProperty("vserver.port", "" + http.getAddress().getPort());
		http.createContext("/ServletServer", ex -> text(ex, servletServer(server, ex)));
		http.createContext("/ServletServer2", ex -> object(ex, in -> server.getFileData((com.ralviza.videoshare.vserver.beans.FileInfo) in)));
		http.createContext("/ServletTransferBegin", ex -> object(ex, in -> begin((FileInfo) in)));
		http.createContext("/ServletTransferStore", ex -> object(ex, in -> store((FileData) in)));
		http.createContext("/ServletTransferEnd", ex -> object(ex, in -> end((EndRequest) in)));
		http.createContext("/ServletFileAction", ex -> object(ex, in -> fileAction((FileAction) in)));
		http.createContext("/login/loginFromClient.jsp", ex -> text(ex, ""));
		http.start();
		Logger.message(thisClass, "start", "Listening on " + host + ":" + http.getAddress().getPort());
		return http;
	}

	/** ACTION2 and the other parameters come form-encoded; the request= XML, always last, raw or URL-encoded. */
	static String servletServer(RedirectingServer s, HttpExchange ex) {
		try {
			String q = "POST".equals(ex.getRequestMethod()) ? new String(ex.getRequestBody().readAllBytes(), UTF8)
					: ex.getRequestURI().getRawQuery();
			int r = q.indexOf("request=");
			Map<String, String> p = new HashMap<>();
			for (String kv : (r < 0 ? q : q.substring(0, r)).split("&")) {
				int e = kv.indexOf('=');
				if (e > 0)
					p.put(kv.substring(0, e), URLDecoder.decode(kv.substring(e + 1), UTF8));
			}
			String action = p.get("ACTION2");
			if (r >= 0) {
				String xml = q.substring(r + 8);
				if (xml.regionMatches(true, 0, "%3C", 0, 3))
					xml = URLDecoder.decode(xml, UTF8);
				XMLData x = new XMLGenerator(xml).getXMLData();
				if ("getFilesToConvert".equals(action))
					return s.getFilesToConvert(x);
				if ("setFilesConvertedData".equals(action))
					return s.setFilesConvertedData(x);
				return xmlRequest(s, x);
			}
			Integer sessId = p.get("sessId") == null ? null : Integer.valueOf(p.get("sessId"));
			Integer fileUid = p.get("fileUid") == null ? null : Integer.valueOf(p.get("fileUid"));
			switch (action) {
			case "getUpdatedData": return s.getUpdatedData(sessId);
			case "logoff": return s.logoff(sessId);
			case "changeFileStatus": return s.changeFileStatus(sessId, fileUid, EnumFileStatus.valueOf(p.get("status")));
			case "getFileProperties": return s.getFileProperties(sessId, fileUid);
			case "requestUserAssociation": return s.requestUserAssociation(sessId, p.get("loginId"), EnumUserType.valueOf(p.get("userType")));
			case "setUserAssociationStatus": return s.setUserAssociationStatus(sessId, Integer.valueOf(p.get("userAssocUid")),
					EnumUserAssociationStatus.valueOf(p.get("status")));
			case "getServerProperties": return s.getServerProperties();
			case "stopSharingFile": return s.stopSharingFile(sessId, p.get("fileUid"), p.get("userUid"));
			}
			throw new IllegalArgumentException("Unknown ACTION2: " + action);
		} catch (Exception e) {
			Logger.error(thisClass, "servletServer", "" + e);
			DataModel.Bean data = new DataModel.Bean();
			data.setError(RedirectingServer.error("Invalid request.", "" + e));
			return data.toXmlData().toString();
		}
	}

	/** ACTION2=xmlRequest: the request bean is chosen by the root element of the XML. */
	static String xmlRequest(ServerInterface s, XMLData x) throws Exception {
		switch (x.getTagName()) {
		case "machine_id_request": return s.getMachineId(new MachineIdRequest.Bean(x));
		case "machine": return s.getUpdatedData(new Machine.Bean(x));
		case "login_request": return s.login(new LoginRequest.Bean(x));
		case "user_info_request": return s.getUserProperties(new UserInfoRequest.Bean(x));
		case "set_server_properties_request": return s.setServerProperties(new SetServerPropertiesRequest.Bean(x));
		case "check_data_updated_request": return s.isDataUpdated(new CheckDataUpdatedRequest.Bean(x));
		case "register_user_request": return s.registerUser(new RegisterUserRequest.Bean(x));
		case "update_user_profile_request": return s.updateUserProfile(new UpdateUserProfileRequest.Bean(x));
		case "registerfiles_request": return s.registerFiles(new RegisterFilesRequest.Bean(x));
		case "update_files_request": return s.updateFiles(new UpdateFilesRequest.Bean(x));
		case "file_sharing_request": return s.shareFile(new FileSharingRequest.Bean(x));
		case "add_comment_request": return s.addComment(new AddCommentRequest.Bean(x));
		case "log": return s.logEvent(new Log.Bean(x));
		}
		throw new IllegalArgumentException("Unknown request: " + x.getTagName());
	}

	/** ServletTransferBegin: opens a transfer session, resuming from the bytes already stored. */
	static synchronized Status begin(FileInfo fi) throws Exception {
		Status st = new Status();
		File.Bean f = fileBean(fi.remoteFileName);
		if (f == null || !fi.userId.equals("" + f.getUserUid()) || !fi.machineId.equals(f.getMachineId())) {
			st.errorCode = 3;
			st.errorMessage = "Unknown file " + fi.remoteFileName;
			return st;
		}
		java.io.File data = UploadStore.file(fi.remoteFileName);
		if (fi.restart || data.length() > fi.size)
			data.delete();
		if (data.length() == fi.size && fi.size > 0) {
			st.errorCode = 1;
			st.errorMessage = "File exists on the server.";
			return st;
		}
		data.getParentFile().mkdirs();
		st.sessionId = ++lastSessionId;
		st.transferredSize = data.length();
		sessions.put(st.sessionId, fi);
		return st;
	}

	/** ServletTransferStore: writes one packet at its offset. */
	static synchronized Status store(FileData d) throws Exception {
		Status st = new Status();
		FileInfo fi = sessions.get(d.sessionId);
		if (fi == null) {
			st.errorCode = 3;
			st.errorMessage = "Unknown transfer session " + d.sessionId;
			return st;
		}
		try (RandomAccessFile out = new RandomAccessFile(UploadStore.file(fi.remoteFileName), "rw")) {
			out.seek(d.recStart);
			out.write(d.rec, 0, d.recSize);
		}
		st.sessionId = d.sessionId;
		st.transferredSize = d.recStart + d.recSize;
		return st;
	}

	/** ServletTransferEnd: closes the session; complete marks the File uploaded, delete drops the bytes. */
	static synchronized Status end(EndRequest req) throws Exception {
		Status st = new Status();
		FileInfo fi = sessions.remove(req.sessionId);
		if (fi == null)
			return st;
		java.io.File data = UploadStore.file(fi.remoteFileName);
		st.sessionId = req.sessionId;
		if (req.delete)
			data.delete();
		else if (req.complete && data.length() != fi.size) {
			st.errorCode = 3;
			st.errorMessage = "Stored " + data.length() + " of " + fi.size + " bytes.";
		} else if (req.complete) {
			File.Bean f = fileBean(fi.remoteFileName);
			f.setUploadedSize((int) fi.size);
			f.setPercentComplete(100);
			f.setUploadCompleteTimestamp(new Timestamp(System.currentTimeMillis()));
			RedirectingServer.entity(f).updateRecord(null);
		}
		st.transferredSize = data.length();
		return st;
	}

	/** ServletFileAction: action 1 deletes the stored bytes, only of a file whose status is now DELETED. */
	static synchronized FileAction fileAction(FileAction a) throws Exception {
		File.Bean f = fileBean(a.remoteFileName);
		if (a.action == 1 && f != null && EnumFileStatus.DELETED.equals(f.getStatus())) {
			sessions.values().removeIf(fi -> a.remoteFileName.equals(fi.remoteFileName));
			UploadStore.file(a.remoteFileName).delete();
		}
		return a;
	}

	/** The File row of uid, or null. */
	static File.Bean fileBean(String uid) throws Exception {
		File.Entity key = new File.Entity();
		DatabaseTableColumn col = key.getDTCByName("UID");
		col.setColumnValue(Integer.valueOf(uid));
		File.Entity row = (File.Entity) key.getRecord(col.getConditionStr("="), null);
		return row == null ? null : new File.Bean(row);
	}

	static void text(HttpExchange ex, String reply) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		send(ex, (reply == null ? "" : reply).getBytes(UTF8));
	}

	/** One serialized object in, one out (vdrive/client/HttpTransaction, vserver/client/HttpTransaction). */
	static void object(HttpExchange ex, Servlet servlet) throws IOException {
		Object reply;
		try {
			ObjectInputStream in = new ObjectInputStream(ex.getRequestBody());
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"com.ralviza.videoshare.vdrive.beans.*;com.ralviza.videoshare.vserver.beans.*;!*"));
			reply = servlet.serve(in.readObject());
		} catch (Exception e) {
			Logger.error(thisClass, "object", ex.getRequestURI() + ": " + e);
			Status st = new Status();
			st.errorCode = 4;
			st.errorMessage = "" + e;
			reply = st;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(reply);
		}
		send(ex, bytes.toByteArray());
	}

	static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
