package com.ralviza.videoshare.vserver.client;

import com.ralviza.support.Utilities;
import com.ralviza.support.datalayer.support.AbstractEntity;
import com.ralviza.support.datalayer.support.DatabaseConnection;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.Xmlable;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.beans.FileInfo;
import com.ralviza.videoshare.vserver.datalayer.*;
import com.ralviza.videoshare.vserver.datalayer.Error;
import com.ralviza.videoshare.vserver.datalayer.requests.*;
import com.ralviza.videoshare.vserver.enums.*;
import com.ralviza.videoshare.vserver.stub.UploadStore;
import com.ralviza.videoshare.vserver.validations.RegisterFilesRequestValidation;
import com.ralviza.videoshare.vserver.validations.RegisterUserValidation;

import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Stand-in for the absent video server: does the work of every ServerInterface request on the
 * vserver/datalayer Entities in the database and answers with the beans' own XML. It runs in the
 * client's process (serverType LOCAL) or behind the HTTP front StandInServer.
 */
public class RedirectingServer implements ServerInterface {
	public static final String thisClass = "RedirectingServer";
	static final String VIDEO_EXTENSIONS = "avi,mpg,mpeg,wmv,mov,mp4,asf,3gp";
	static final String THUMBNAIL_EXTENSIONS = "jpg,gif,png";
	static final int CHUNK = 50000;
	DatabaseConnection dc;

	interface Job { Object run() throws Exception; }

	synchronized Object call(Job job) throws Exception {
		if (dc == null || !dc.getConnection().isValid(2)) {
			dc = new DatabaseConnection();
			dc.reconnect();
		}
		return job.run();
	}

	/** One request; bad input (IllegalArgumentException) and failures become the error reply the client shows. */
	String run(Job job) {
		try {
			Object reply = call(job);
			return reply instanceof Xmlable ? ((Xmlable) reply).toXmlData().getXMLString()
					: reply instanceof XMLData ? ((XMLData) reply).getXMLString() : "" + reply;
		} catch (Exception e) {
			boolean input = e instanceof IllegalArgumentException;
			String trace = input ? "" : Utilities.stringifyStackTrace(e);
			Logger.error(thisClass, "run", input ? e.getMessage() : trace);
			DataModel.Bean dm = new DataModel.Bean();
			dm.setError(error(input ? e.getMessage() : "Unable to process the request.", trace));
			return dm.toXmlData().getXMLString();
		}
	}

	/** The rows of the Bean's table matching the condition, as Beans; the values go in as parameters. */
	<T> List<T> find(Class<T> bean, String where, Object... values) throws Exception {
		Class<?> entity = Class.forName(bean.getName().replace("$Bean", "$Entity"));
		String table = bean.getDeclaringClass().getSimpleName().replaceAll("(?<=[a-z])(?=[A-Z])", "_").toUpperCase();
		try (PreparedStatement ps = dc.getConnection().prepareStatement("SELECT * FROM " + table + " WHERE " + where)) {
			dc.executeQueryUsingPreparedStatement(ps, Arrays.asList(values));
		}
		List<T> list = new ArrayList<>();
		for (Object row : ((AbstractEntity) entity.getConstructor().newInstance()).getObjects(dc.getColumns()))
			list.add(bean.getConstructor(entity).newInstance(row));
		return list;
	}

	<T> T one(Class<T> bean, String where, Object... values) throws Exception {
		List<T> list = find(bean, where, values);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The Bean's own Entity (package-private getEntity), holding its set fields. */
	public static AbstractEntity entity(Object bean) throws Exception {
		Method m = bean.getClass().getDeclaredMethod("getEntity");
		m.setAccessible(true);
		return (AbstractEntity) m.invoke(bean);
	}

	/** Inserts the Bean's row; returns the UID the database gave it. */
	Integer save(Object bean) throws Exception {
		entity(bean).setRecord(dc);
		dc.executeQuery("SELECT LAST_INSERT_ID()");
		return ((Number) ((Object[]) dc.getRows().get(0))[0]).intValue();
	}

	void update(Object bean) throws Exception {
		entity(bean).updateRecord(dc);
	}

	static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}

	public static Error.Bean error(String message, String description) {
		Error.Bean e = new Error.Bean();
		e.setMessage(message);
		e.setDescription(description);
		return e;
	}

	static <T> List<T> list(List<T> l) {
		return l == null ? new ArrayList<>() : l;
	}

	Machine.Bean machine(String machineId) throws Exception {
		return one(Machine.Bean.class, "MACHINE_ID = ?", machineId);
	}

	Session.Bean session(Integer sessId) throws Exception {
		Session.Bean s = one(Session.Bean.class, "UID = ?", sessId);
		if (s == null)
			throw new IllegalArgumentException("Your session has ended. Please log in again.");
		return s;
	}

	File.Bean owned(Session.Bean s, Integer fileUid) throws Exception {
		File.Bean f = one(File.Bean.class, "UID = ?", fileUid);
		if (f == null || !f.getUserUid().equals(s.getUserUid()))
			throw new IllegalArgumentException("This video is not yours.");
		return f;
	}

	/** The user with all files (shared, viewed and comment counts) and the address book, each entry with its e-mail. */
	User.Bean user(Integer uid) throws Exception {
		User.Bean u = one(User.Bean.class, "UID = ?", uid);
		List<File.Bean> files = find(File.Bean.class, "USER_UID = ? ORDER BY UID", uid);
		for (File.Bean f : files) {
			List<FileSubscriberAssociation.Bean> subscribers = find(FileSubscriberAssociation.Bean.class, "FILE_UID = ? AND REMOVED = ?", f.getUid(), "false");
			f.setSharedCount(subscribers.size());
			f.setViewedCount((int) subscribers.stream().filter(a -> a.getViewCount() != null && a.getViewCount() > 0).count());
			f.setCommentsCount(find(Comments.Bean.class, "FILE_UID = ?", f.getUid()).size());
		}
		u.setFiles(files);
		List<AddressBook.Bean> book = find(AddressBook.Bean.class, "USER_UID = ?", uid);
		for (AddressBook.Bean b : book)
			b.setEmail(one(Email.Bean.class, "UID = ?", b.getEmailUid()));
		u.setAddressbook(book);
		return u;
	}

	/**
	 * The whole state the client replaces its model with: extensions; with a session its user, files,
	 * machine, account type and usage, associations, files to upload from this machine and the user's
	 * uploaded files of other machines to download; the machine's remembered user.
	 */
	DataModel.Bean model(Session.Bean s, String machineId) throws Exception {
		DataModel.Bean dm = new DataModel.Bean();
		dm.setVideoExtensions(VIDEO_EXTENSIONS);
		dm.setThumbnailExtensions(THUMBNAIL_EXTENSIONS);
		List<File.Bean> up = new ArrayList<>(), down = new ArrayList<>();
		List<UserAssociation.Bean> assocs = new ArrayList<>();
		if (s != null)
			machineId = s.getMachineId();
		Machine.Bean m = machine(machineId);
		if (s != null) {
			User.Bean u = user(s.getUserUid());
			AccountType.Bean a = one(AccountType.Bean.class, "UID = ?", u.getAccountTypeUid());
			int storage = 0, count = 0;
			for (File.Bean f : (List<File.Bean>) u.getFiles()) {
				if (EnumFileStatus.DELETED.equals(f.getStatus()))
					continue;
				storage += f.getUserSize();
				count++;
				boolean here = Objects.equals(machineId, f.getMachineId()), done = f.getPercentComplete() >= 100;
				if (EnumFileStatus.ACTIVE.equals(f.getStatus()) && here != done)
					(here ? up : down).add(f);
			}
			for (UserAssociation.Bean ua : find(UserAssociation.Bean.class, "PUBLISHER_USER_UID = ? OR SUBSCRIBER_USER_UID = ?", u.getUid(), u.getUid())) {
				ua.setPublisher(one(User.Bean.class, "UID = ?", ua.getPublisherUserUid()));
				ua.setSubscriber(one(User.Bean.class, "UID = ?", ua.getSubscriberUserUid()));
				assocs.add(ua);
			}
			a.setCurrentStorageVolume(storage);
			a.setCurrentFileCount(count);
			a.setCurrentAssociatedUserCount(assocs.size());
			s.setUser(u);
			s.setMachine(m);
			s.setAccountType(a);
			dm.setSession(s);
		}
		User.Bean remembered = m == null ? null : one(User.Bean.class, "UID = ?", m.getFirstUserUid());
		dm.setRememberedUsers(remembered == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(remembered)));
		dm.setUserAssociationList(assocs);
		dm.setUploadingFileList(up);
		dm.setDownloadingFileList(down);
		return dm;
	}

	/** A machine's remembered user is kept in its FIRST_USER_UID (0: none). */
	void remember(String machineId, Integer userUid, Boolean remember) throws Exception {
		Machine.Bean m = machine(machineId);
		if (m == null || remember == null || !remember && !userUid.equals(m.getFirstUserUid()))
			return;
		m.setFirstUserUid(remember ? userUid : 0);
		update(m);
	}

	void share(File.Bean f, Integer userUid, Integer emailUid) throws Exception {
		if (one(FileSubscriberAssociation.Bean.class, "FILE_UID = ? AND (SUBSCRIBER_UID = ? OR SUBSCRIBER_EMAIL_UID = ?) AND REMOVED = ?",
				f.getUid(), userUid, emailUid, "false") != null)
			return;
		FileSubscriberAssociation.Bean a = new FileSubscriberAssociation.Bean();
		a.setFileUid(f.getUid());
		a.setSubscriberUid(userUid);
		a.setSubscriberEmailUid(emailUid);
		a.setViewCount(0);
		a.setRemoved(false);
		save(a);
	}

	void unshare(File.Bean f, Integer userUid) throws Exception {
		for (FileSubscriberAssociation.Bean a : find(FileSubscriberAssociation.Bean.class, "FILE_UID = ? AND SUBSCRIBER_UID = ?", f.getUid(), userUid)) {
			a.setRemoved(true);
			update(a);
		}
	}

	public String getMachineId(MachineIdRequest.Bean req) {
		return run(() -> {
			Machine.Bean m = req.getMachine();
			m.setMachineId(UUID.randomUUID().toString());
			m.setRegistrationTimestamp(now());
			m.setUid(save(m));
			XMLData reply = new XMLData("data", "");
			reply.add(m.toXmlData());
			return reply;
		});
	}

	/** An unknown machine is registered under its id; a known one gets the client's version and hardware. */
	public String getUpdatedData(Machine.Bean machine) {
		return run(() -> {
			Machine.Bean known = machine(machine.getMachineId());
			if (known == null) {
				machine.setRegistrationTimestamp(now());
				save(machine);
			} else {
				known.updateExisting(machine);
				update(known);
			}
			return model(null, machine.getMachineId());
		});
	}

	/** Logged in: whether the session still exists; logged out: false unless the machine is unknown. */
	public String isDataUpdated(CheckDataUpdatedRequest.Bean req) {
		return run(() -> req.getSession() != null ? one(Session.Bean.class, "UID = ?", req.getSession().getUid()) != null
				: machine(req.getMachine().getMachineId()) == null);
	}

	public String login(LoginRequest.Bean req) {
		return run(() -> {
			User.Bean u = one(User.Bean.class, "LOGIN_ID = ?", req.getLoginId());
			boolean forgot = Boolean.TRUE.equals(req.getForgotPassword());
			String given = forgot ? req.getPasswordRetrivalAnswer() : req.getPassword();
			if (u == null || given == null || !given.equals(forgot ? u.getPasswordRetrivalAnswer() : u.getPassword()))
				throw new IllegalArgumentException("Invalid login id or password.");
			remember(req.getMachineId(), u.getUid(), req.getRememberme());
			Session.Bean s = new Session.Bean();
			s.setUserUid(u.getUid());
			s.setMachineId(req.getMachineId());
			s.setLoginTimestamp(now());
			s.setDataChangedTimestamp(now());
			s.setUid(save(s));
			return model(s, null);
		});
	}

	public String logoff(Integer sessId) {
		return run(() -> {
			Session.Bean s = one(Session.Bean.class, "UID = ?", sessId);
			if (s != null)
				entity(s).deleteRecord(dc);
			return model(null, s == null ? null : s.getMachineId());
		});
	}

	/** An unknown session gets the logged-out model, which logs the client out. */
	public String getUpdatedData(Integer sessId) {
		return run(() -> model(one(Session.Bean.class, "UID = ?", sessId), null));
	}

	public String registerUser(RegisterUserRequest.Bean req) {
		return run(() -> {
			User.Bean u = req.getUser();
			u.setPassword(req.getPassword());
			u.setPasswordRetrivalAnswer(req.getPasswordRetrivalAnswer());
			RegisterUserValidation v = new RegisterUserValidation(req);
			if (!v.isValid())
				throw new IllegalArgumentException(String.join("\n", (List<String>) v.getErrors()));
			if (one(User.Bean.class, "LOGIN_ID = ?", u.getLoginId()) != null)
				throw new IllegalArgumentException("The login id " + u.getLoginId() + " is already taken.");
			AccountType.Bean a = one(AccountType.Bean.class, "TYPE = ?", EnumAccountType.FREE.name());
			u.setAccountTypeUid(a.getUid());
			u.setType(a.getType());
			u.setAccountStartDate(new java.sql.Date(System.currentTimeMillis()));
			u.setUid(save(u));
			for (Email.Bean e : (List<Email.Bean>) req.getUserIds()) {
				e.setUserUid(u.getUid());
				e.setName(req.getName());
				e.setTxId(UUID.randomUUID().toString());
				e.setVerified(false);
				save(e);
			}
			DataModel.Bean dm = model(null, null);
			Message.Bean message = new Message.Bean();
			message.setMessage("Registration successful. Please log in.");
			message.setDescription("");
			dm.setMessage(message);
			return dm;
		});
	}

	/** Display name, question, password and answer as sent; e-mails deleted, updated or added by e-mail id. */
	public String updateUserProfile(UpdateUserProfileRequest.Bean req) {
		return run(() -> {
			Session.Bean s = session(req.getSessid());
			User.Bean u = one(User.Bean.class, "UID = ?", s.getUserUid());
			u.updateExisting(req.getUser());
			if (req.getPassword() != null)
				u.setPassword(req.getPassword());
			if (req.getPasswordRetrivalAnswer() != null)
				u.setPasswordRetrivalAnswer(req.getPasswordRetrivalAnswer());
			update(u);
			for (Email.Bean e : (List<Email.Bean>) list(req.getDeletedUserIds()))
				for (Email.Bean old : find(Email.Bean.class, "USER_UID = ? AND EMAIL_ID = ?", u.getUid(), e.getEmailId()))
					entity(old).deleteRecord(dc);
			List<Email.Bean> changed = new ArrayList<>(list(req.getUpdatedUserIds()));
			changed.addAll(list(req.getAddedUserIds()));
			for (Email.Bean e : changed) {
				Email.Bean old = one(Email.Bean.class, "USER_UID = ? AND EMAIL_ID = ?", u.getUid(), e.getEmailId());
				e.setName(req.getName());
				if (old != null) {
					old.updateExisting(e);
					update(old);
				} else {
					e.setUserUid(u.getUid());
					e.setTxId(UUID.randomUUID().toString());
					e.setVerified(false);
					save(e);
				}
			}
			return model(s, null);
		});
	}

	/** New files of the session user, checked against the validator, video extensions and account limits. */
	public String registerFiles(RegisterFilesRequest.Bean req) {
		return run(() -> {
			Session.Bean s = session(req.getSessid());
			RegisterFilesRequestValidation v = new RegisterFilesRequestValidation(req);
			if (!v.isValid())
				throw new IllegalArgumentException(String.join("\n", (List<String>) v.getErrors()));
			AccountType.Bean a = model(s, null).getSession().getAccountType();
			for (File.Bean f : (List<File.Bean>) req.getFiles()) {
				String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1).toLowerCase();
				if (!Arrays.asList(VIDEO_EXTENSIONS.split(",")).contains(ext))
					throw new IllegalArgumentException("The file you are trying to upload is not an acceptable video format.");
				if (f.getUserSize() > a.getMaxFileSize())
					throw new IllegalArgumentException("File size too large.");
				if (a.getCurrentStorageVolume() + f.getUserSize() > a.getMaxStorageVolume() || a.getCurrentFileCount() >= a.getMaxFileCount())
					throw new IllegalArgumentException("Your account has no room for this video.");
				f.setUserUid(s.getUserUid());
				f.setExtension(ext);
				f.setType(EnumFileType.VIDEO);
				f.setStatus(EnumFileStatus.ACTIVE);
				f.setUploadedSize(0);
				f.setPercentComplete(0);
				f.setViewCount(0);
				f.setMonthlyViewCount(0);
				f.setRegisterTimestamp(now());
				f.setLocation(System.getProperty("vserver.host", "localhost") + ":" + System.getProperty("vserver.port", "18080"));
				f.setUid(save(f));
			}
			return model(s, null);
		});
	}

	/** The fields sent for each of the user's files (progress or edits); stars stay the server's. */
	public String updateFiles(UpdateFilesRequest.Bean req) {
		return run(() -> {
			Session.Bean s = session(req.getSessid());
			for (File.Bean f : (List<File.Bean>) req.getFiles()) {
				File.Bean old = owned(s, f.getUid());
				f.setStarCount(old.getStarCount());
				f.setStarCountributorCount(old.getStarCountributorCount());
				old.updateExisting(f);
				if (old.getPercentComplete() != null && old.getPercentComplete() >= 100 && old.getUploadCompleteTimestamp() == null)
					old.setUploadCompleteTimestamp(now());
				update(old);
			}
			return model(s, null);
		});
	}

	public String changeFileStatus(Integer sessId, Integer fileUid, EnumFileStatus status) {
		return run(() -> {
			Session.Bean s = session(sessId);
			File.Bean f = owned(s, fileUid);
			f.setStatus(status);
			update(f);
			return model(s, null);
		});
	}

	/** The themes; for a file uid other than 0 also the file, its owner, subscribers and comments. */
	public String getFileProperties(Integer sessId, Integer fileUid) {
		return run(() -> {
			Session.Bean s = session(sessId);
			FileProperties.Bean fp = new FileProperties.Bean();
			fp.setThemeList(find(Theme.Bean.class, "1 = 1 ORDER BY UID"));
			fp.setCommentList(find(Comments.Bean.class, "FILE_UID = ?", fileUid));
			if (fileUid != 0) {
				fp.setFile(owned(s, fileUid));
				fp.setUser(one(User.Bean.class, "UID = ?", s.getUserUid()));
				List<FileSubscriberAssociation.Bean> subscribers = find(FileSubscriberAssociation.Bean.class, "FILE_UID = ? AND REMOVED = ?", fileUid, "false");
				for (FileSubscriberAssociation.Bean a : subscribers) {
					a.setSubscriber(one(User.Bean.class, "UID = ?", a.getSubscriberUid()));
					a.setEmailSubscriber(one(Email.Bean.class, "UID = ?", a.getSubscriberEmailUid()));
				}
				fp.setFileSubscriberAssociationList(subscribers);
			}
			return fp;
		});
	}

	/** Each added address becomes an e-mail and address-book entry of the user and a subscriber of the file. */
	public String shareFile(FileSharingRequest.Bean req) {
		return run(() -> {
			Session.Bean s = session(req.getSessid());
			File.Bean f = owned(s, req.getFile().getUid());
			for (AddressBook.Bean added : (List<AddressBook.Bean>) list(req.getAddedEmailList())) {
				Email.Bean e = one(Email.Bean.class, "EMAIL_ID = ?", added.getEmail().getEmailId());
				if (e == null) {
					e = added.getEmail();
					e.setUid(save(e));
				}
				if (one(AddressBook.Bean.class, "USER_UID = ? AND EMAIL_UID = ?", s.getUserUid(), e.getUid()) == null) {
					AddressBook.Bean b = new AddressBook.Bean();
					b.setUserUid(s.getUserUid());
					b.setEmailUid(e.getUid());
					b.setName(added.getEmail().getName());
					save(b);
				}
				share(f, e.getUserUid(), e.getUid());
			}
			for (User.Bean u : (List<User.Bean>) list(req.getAddedUserList()))
				share(f, u.getUid(), null);
			for (User.Bean u : (List<User.Bean>) list(req.getRemovedUserList()))
				unshare(f, u.getUid());
			return model(s, null);
		});
	}

	public String stopSharingFile(Integer sessId, String fileUid, String userUid) {
		return run(() -> {
			Session.Bean s = session(sessId);
			unshare(owned(s, Integer.valueOf(fileUid)), Integer.valueOf(userUid));
			return model(s, null);
		});
	}

	public String addComment(AddCommentRequest.Bean req) {
		return run(() -> {
			Session.Bean s = req.getSessid() == null ? null : session(req.getSessid());
			File.Bean f = one(File.Bean.class, "UID = ?", req.getFile().getUid());
			if (f == null || !Boolean.TRUE.equals(f.getCommentsAllowed()))
				throw new IllegalArgumentException("Comments are not allowed on this video.");
			Comments.Bean c = req.getComment();
			c.setFileUid(f.getUid());
			c.setUserUid(s != null ? s.getUserUid() : req.getUserUid());
			c.setEmailUid(req.getEmailUid());
			c.setTimestamp(now());
			if (c.getComentratorName() == null && c.getUserUid() != null)
				c.setComentratorName(one(User.Bean.class, "UID = ?", c.getUserUid()).getDisplayName());
			save(c);
			return model(s, null);
		});
	}

	/** userType is the role asked of the other user; the requestor's side is approved, the other's awaits approval. */
	public String requestUserAssociation(Integer sessId, String loginId, EnumUserType userType) {
		return run(() -> {
			Session.Bean s = session(sessId);
			User.Bean other = one(User.Bean.class, "LOGIN_ID = ?", loginId);
			if (other == null)
				throw new IllegalArgumentException("There is no user " + loginId + ".");
			for (EnumUserType t : new EnumUserType[] { EnumUserType.PUBLISHER, EnumUserType.SUBSCRIBER }) {
				if (!t.equals(userType) && !EnumUserType.BOTH.equals(userType))
					continue;
				boolean publishes = EnumUserType.PUBLISHER.equals(t);
				UserAssociation.Bean a = new UserAssociation.Bean();
				a.setRequestorUserUid(s.getUserUid());
				a.setPublisherUserUid(publishes ? other.getUid() : s.getUserUid());
				a.setSubscriberUserUid(publishes ? s.getUserUid() : other.getUid());
				a.setPublisherStatus(publishes ? EnumUserAssociationStatus.AWAITING_APPROVAL : EnumUserAssociationStatus.APPROVED);
				a.setSubscriberStatus(publishes ? EnumUserAssociationStatus.APPROVED : EnumUserAssociationStatus.AWAITING_APPROVAL);
				save(a);
			}
			return model(s, null);
		});
	}

	/** Sets the session user's side of the association. */
	public String setUserAssociationStatus(Integer sessId, Integer userAssocUid, EnumUserAssociationStatus status) {
		return run(() -> {
			Session.Bean s = session(sessId);
			UserAssociation.Bean a = one(UserAssociation.Bean.class, "UID = ?", userAssocUid);
			if (a != null && s.getUserUid().equals(a.getPublisherUserUid()))
				a.setPublisherStatus(status);
			else if (a != null && s.getUserUid().equals(a.getSubscriberUserUid()))
				a.setSubscriberStatus(status);
			else
				throw new IllegalArgumentException("This association is not yours.");
			update(a);
			return model(s, null);
		});
	}

	/** Root user (with address book) or root error. */
	public String getUserProperties(UserInfoRequest.Bean req) {
		return run(() -> {
			User.Bean u = one(User.Bean.class, "LOGIN_ID = ?", req.getLoginId());
			if (u == null || req.getPassword() != null && !req.getPassword().equals(u.getPassword()))
				return error("Invalid login id or password.", "");
			return user(u.getUid());
		});
	}

	/** Names the machine; with a session, remembers its user on the session's machine or forgets it. */
	public String setServerProperties(SetServerPropertiesRequest.Bean req) {
		return run(() -> {
			Machine.Bean m = machine(req.getMachineId());
			if (m != null && req.getMachineName() != null) {
				m.setName(req.getMachineName());
				update(m);
			}
			Session.Bean s = req.getSessid() == null ? null : session(req.getSessid());
			if (s != null)
				remember(s.getMachineId(), s.getUserUid(), req.getRememberMe());
			return model(s, req.getMachineId());
		});
	}

	/** The server's logger level, the one server property it has. */
	public String getServerProperties() {
		return run(() -> {
			SetServerPropertiesRequest.Bean p = new SetServerPropertiesRequest.Bean();
			p.setLoggerLevel(Integer.getInteger("logger.level", 1));
			return p;
		});
	}

	/** The next bytes of the stored upload of file (machineId, name), from partialSize. */
	public FileData getFileData(FileInfo fi) {
		try {
			return (FileData) call(() -> {
				File.Bean f = one(File.Bean.class, "MACHINE_ID = ? AND NAME = ? ORDER BY UID DESC", fi.machineId, fi.name);
				try (RandomAccessFile in = new RandomAccessFile(UploadStore.file("" + f.getUid()), "r")) {
					FileData d = new FileData();
					d.recStart = fi.partialSize;
					d.rec = new byte[(int) Math.max(0, Math.min(CHUNK, in.length() - fi.partialSize))];
					in.seek(fi.partialSize);
					d.recSize = Math.max(0, in.read(d.rec));
					return d;
				}
			});
		} catch (Exception e) {
			Logger.error(thisClass, "getFileData", Utilities.stringifyStackTrace(e));
			return null;
		}
	}

	/** Marks e-mail uid verified when txId is the token it was stored with. */
	public String verifyEmailId(Integer userId, String txId) {
		return run(() -> {
			Email.Bean e = one(Email.Bean.class, "UID = ? AND TX_ID = ?", userId, txId);
			if (e == null)
				throw new IllegalArgumentException("This e-mail id cannot be verified.");
			e.setVerified(true);
			e.setVerificationTimestamp(now());
			update(e);
			return e;
		});
	}

	public String logEvent(Log.Bean log) {
		return run(() -> {
			log.setTimeStamp(now());
			log.setUid(save(log));
			return log;
		});
	}

	/** Uploaded active files that have no converted form (FILE_PLUGIN row) yet. */
	public String getFilesToConvert(XMLData xml) {
		return run(() -> {
			XMLData reply = new XMLData("data", "");
			for (File.Bean f : find(File.Bean.class, "PERCENT_COMPLETE = 100 AND STATUS = ? AND UID NOT IN (SELECT FILE_UID FROM FILE_PLUGIN WHERE FILE_UID IS NOT NULL)",
					EnumFileStatus.ACTIVE.name()))
				reply.add(f.toXmlData());
			return reply;
		});
	}

	/** Stores each converted form (file_ext) sent. */
	public String setFilesConvertedData(XMLData xml) {
		return run(() -> {
			XMLData reply = new XMLData("data", "");
			for (Object x : xml.getAllXMLChildren("file_ext")) {
				FilePlugin.Bean p = new FilePlugin.Bean((XMLData) x);
				p.setUid(save(p));
				reply.add(p.toXmlData());
			}
			return reply;
		});
	}
}
