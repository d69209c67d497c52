/*
 * Drives the client's Action classes through their request methods, passing the maps their dialogs
 * would fill. It then checks the results in the program's database, in the shared data model and
 * in UploadStore's files. Class setup starts StandInServer on a free port, points MyValues at it
 * with a new machine id and a temp folder, and starts a Swing timer that answers option panes.
 * Each test then begins logged out, with a new model and stopped scanners. The helpers build on
 * one another: register, then loggedIn, then registered and uploadAll. Assertions read the pane
 * messages the timer records in shown.
 */
package com.ralviza.videoshare.vexplorer;

import static org.junit.Assert.*;

import com.ralviza.support.datalayer.support.DatabaseConnection;
import com.ralviza.videoshare.vdrive.client.FileManager;
import com.ralviza.videoshare.vexplorer.constants.Constants;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.data.MyFilesTableModel;
import com.ralviza.videoshare.vexplorer.panels.ExtFilePropertiesPanel;
import com.ralviza.videoshare.vexplorer.panels.ExtSearchPanel;
import com.ralviza.videoshare.vserver.client.ServerInterface;
import com.ralviza.videoshare.vserver.client.ServerManager;
import com.ralviza.videoshare.vserver.datalayer.AddressBook;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.Email;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.FileProperties;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.Theme;
import com.ralviza.videoshare.vserver.datalayer.requests.MachineIdRequest;
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;
import com.ralviza.videoshare.vserver.enums.EnumServerType;
import com.ralviza.videoshare.vserver.stub.StandInServer;
import com.ralviza.videoshare.vserver.stub.UploadStore;
import com.ralviza.support.xml.XMLGenerator;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client's jobs through each Action's request step, with the map its dialog would fill, against
 * the stand-in server and MariaDB, as the standalone start runs them (window a plain JFrame). Modal
 * option panes (a display is needed) are answered with {@link #answer} or their first option, and
 * their messages kept in {@link #shown}.
 */
public class JobsTest {
	/**
	 * Started in start and stopped in stop; its bound port feeds both the vserver.port property
	 * and MyValues.serverUrl.
	 */
	static HttpServer http;
	/**
	 * Holds the generated videos and serves as the client's temp path; it is deleted recursively
	 * after all tests.
	 */
	static java.io.File dir;
	/**
	 * Records whether a c: entry already existed in the working directory, so stop deletes it only
	 * if this run created it.
	 */
	static boolean tempExisted;
	/**
	 * Copy-on-write because the timer adds messages on the event thread while test threads read
	 * and clear the list.
	 */
	static final List<String> shown = new CopyOnWriteArrayList<>();
	/**
	 * Runs on the event thread just before a pane is answered, so a test can change answer while a
	 * dialog sequence is in progress.
	 */
	static volatile Runnable onDialog;
	/**
	 * When null, a plain pane gets OK_OPTION and a pane with its own options gets the first of
	 * them.
	 */
	static volatile Object answer;
	/**
	 * Weak keys let closed panes drop out of the set with no cleanup.
	 */
	static final Set<Object> seen = Collections.newSetFromMap(new WeakHashMap<>());
	/**
	 * Fires every 100 ms on the event thread and scans all windows for a showing dialog whose
	 * first content component is a JOptionPane; the panes are real modal dialogs, so a display is
	 * required.
	 */
	static final Timer answerer = new Timer(100, e -> {
		for (Window w : Window.getWindows()) {
			if (!(w instanceof JDialog) || !w.isShowing() || ((JDialog) w).getContentPane().getComponentCount() == 0
					|| !(((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane))
				continue;
			JOptionPane p = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
			// seen.add returns true only for a pane not seen before, so each pane is answered on
			// the second tick at the earliest, at least 100 ms after it first appears.
			if (p.getValue() != JOptionPane.UNINITIALIZED_VALUE || seen.add(p)) // answered, or just shown (its value is reset then)
				continue;
			Object m = p.getMessage();
			// Object-array messages are flattened with Arrays.toString, so such a message is
			// recorded starting with '['; the delete test relies on this.
			shown.add(m instanceof Object[] ? Arrays.toString((Object[]) m) : "" + m);
			if (onDialog != null)
				onDialog.run();
			p.setValue(answer != null ? answer : p.getOptions() == null ? (Object) JOptionPane.OK_OPTION : p.getOptions()[0]);
		}
	});

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from the bound address.
		http = StandInServer.start("localhost", 0);
		System.setProperty("vserver.port", "" + http.getAddress().getPort());
		MyValues.serverType = EnumServerType.PROXY_SERVLET;
		MyValues.serverUrl = "localhost:" + http.getAddress().getPort();
		// Must come after serverType and serverUrl are set, since the server client is built from
		// both.
		MyValues.server = ServerManager.getServer(MyValues.serverType, MyValues.serverUrl, false, null, null);
		MyValues.content = new JFrame();
		// Needs MyValues.server to be set already, because the new machine id comes from the
		// server.
		MyValues.machineId = newMachine();
		dir = Files.createTempDirectory("jobs").toFile();
		MyValues.tempDirPath = dir.getPath();
		// Checked before the mkdirs below, so stop can tell whether this run created the entry.
		tempExisted = new java.io.File("c:").exists();
		new java.io.File(Constants.clientTempDir).mkdirs(); // FileLocker's lock files (MyValues.setup makes it)
		// Started last, so panes raised by any later step are answered.
		answerer.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		answerer.stop();
		// A delay of 0 closes the server without waiting for open exchanges to finish.
		http.stop(0);
		System.clearProperty("vserver.port");
		if (!tempExisted)
			delete(new java.io.File("c:"));
		delete(dir);
	}

	/**
	 * Deletes depth-first, children before parents, since File.delete fails on a non-empty
	 * directory. listFiles returns null for a plain file, which ends the recursion; a failed
	 * delete is ignored.
	 */
	static void delete(java.io.File f) {
		java.io.File[] c = f.listFiles();
		for (int i = 0; c != null && i < c.length; i++)
			delete(c[i]);
		f.delete();
	}

	/**
	 * Gives every test the same start: no session, fresh scanners, an empty message list and no
	 * dialog overrides.
	 */
	@Before
	public void loggedOut() throws Exception {
		// Installs a new empty model, so model() starts without a session; the refused-login test
		// relies on that.
		DataModelHolder.getInstance(new DataModel.Bean());
		MyValues.uploader = new PeriodicUploadScanner();
		// With the timer off, scanner passes happen only when a test calls listAccess with LOOP.
		MyValues.uploader.stop(); // its timer off: the tests run its LOOP pass themselves
		MyValues.downloader = new PeriodicDownloadScanner();
		MyValues.downloader.stop();
		shown.clear();
		onDialog = null;
		answer = null;
	}

	static String newMachine() throws Exception {
		MachineIdRequest.Bean req = new MachineIdRequest.Bean();
		req.setMachine(new Machine.Bean());
		// Asks the server for an id for a blank machine and reads it from the reply's first
		// machine element.
		return new Machine.Bean(new XMLGenerator(MyValues.server.getMachineId(req)).getXMLData().getFirstXMLChild("machine")).getMachineId();
	}

	/** Runs SQL on the program's database; a query gives the first column of its first row. */
	static String value(String sql, Object... args) throws Exception {
		// Each call opens its own connection, reconnects before use and closes it in finally, so
		// calls do not depend on one another.
		DatabaseConnection dc = new DatabaseConnection();
		dc.reconnect();
		try (PreparedStatement ps = dc.getConnection().prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			// execute returns false for updates, so an UPDATE gives null.
			if (!ps.execute())
				return null;
			ResultSet rs = ps.getResultSet();
			// Also gives null when a query finds no rows; tests use this to check that a row is
			// gone.
			return rs.next() ? rs.getString(1) : null;
		} finally {
			dc.getConnection().close();
		}
	}

	/**
	 * Returns the model of whichever holder was installed last.
	 */
	static DataModel.Bean model() {
		return DataModelHolder.getInstance().getModel();
	}

	/** What the register dialog writes. */
	static Map<String, Object> registration(String loginId) {
		// Every registration uses the password secret1, which loggedIn relies on; the email is
		// built from the login id so that it is unique as well.
		Email.Bean email = new Email.Bean();
		email.setEmailId(loginId + "@example.org");
		email.setEnabled(true);
		email.setPrimaryEmailId(true);
		Map<String, Object> m = new HashMap<>();
		m.put("userId", loginId);
		m.put("userPass", "secret1");
		m.put("displayName", "Alice");
		m.put("passwordRetrivalQuestion", EnumPasswordRetrivalQuestion.Question1);
		m.put("passwordRetrivalAnswer", "Smith");
		m.put("emailId", new ArrayList<>(Arrays.asList(email)));
		m.put("name", "Alice A.");
		return m;
	}

	/**
	 * The empty override keeps the event entry point inert; tests call the overload that takes the
	 * dialog's map instead.
	 */
	static final RegisterAction registerAction = new RegisterAction() {
		public void actionPerformed(ActionEvent e) {
		}
	};

	static String register() {
		// nanoTime in base 36 keeps login ids unique across tests that share one database; for
		// example, 1000000 becomes jlfls.
		String loginId = "j" + Long.toString(System.nanoTime(), 36);
		registerAction.actionPerformed(null, registration(loginId));
		return loginId;
	}

	static final LoginAction loginAction = new LoginAction() {
		public void actionPerformed(ActionEvent e) {
		}
	};

	/** What the login dialog writes. */
	static Map<String, Object> credentials(String loginId, String password) {
		Map<String, Object> m = new HashMap<>();
		m.put("userId", loginId);
		m.put("password", password);
		// Because rememberMe is TRUE, the logoff test can still find the user in the remembered
		// list.
		m.put("rememberMe", Boolean.TRUE);
		return m;
	}

	static String loggedIn() throws Exception {
		String loginId = register();
		// Leaves exactly one message, the registration's, in shown.
		loginAction.actionPerformed(null, credentials(loginId, "secret1"));
		return loginId;
	}

	/** What the upload dialog's step one writes, for a new file of the given size. */
	static Map<String, Object> upload(String ext, long size) throws Exception {
		// nanoTime keeps each file name distinct, and registered finds the new bean by this name.
		java.io.File f = new java.io.File(dir, "v" + System.nanoTime() + ext);
		// Writes at most 300000 random bytes; setLength then takes the file to exactly size. A
		// size of 0 gives an empty file, and a larger size does not allocate the remainder in
		// memory.
		byte[] b = new byte[(int) Math.min(size, 300000)];
		new Random().nextBytes(b);
		try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
			out.write(b);
			out.setLength(size);
		}
		Theme.Bean theme = new Theme.Bean();
		theme.setUid(1);
		Map<String, Object> m = new HashMap<>();
		m.put("Disclaimer", Boolean.TRUE);
		m.put("fileName", f.getPath());
		m.put("fileDisplayName", "Party");
		m.put("ownerComment", "birthday");
		m.put("commentsAllowed", Boolean.TRUE);
		m.put("commentsPermission", EnumCommentsPermission.PUBLIC);
		m.put("fileAccessibility", EnumFileAccessibility.PRIVATE);
		m.put("theme", theme);
		return m;
	}

	static final UploadAction uploadAction = new UploadAction() {
		public void actionPerformed(ActionEvent e) {
		}
	};

	/** Registers a new video through the upload job; returns its bean from the model. */
	static File.Bean registered() throws Exception {
		// At 300000 bytes, the size equals the random-data cap, so the whole file is random.
		return registered(upload(".avi", 300000));
	}

	static File.Bean registered(Map<String, Object> m) throws Exception {
		// The registered file appears among the session user's files, and the loop below finds it
		// by its unique name.
		uploadAction.actionPerformed(null, m);
		String name = new java.io.File((String) m.get("fileName")).getName();
		for (Object f : model().getSession().getUser().getFiles())
			if (name.equals(((File.Bean) f).getName()))
				return (File.Bean) f;
		// The recorded messages show why the job refused, for example a format or size error.
		throw new AssertionError("not registered: " + shown);
	}

	/** Runs the upload scanner's passes until the stand-in has the whole file. */
	static void uploadAll(File.Bean f) throws Exception {
		// Polls the database at most every 200 ms for up to 30 s, running one scanner pass per
		// round because the scanner's timer is off. Only the exact string 100 ends the loop.
		for (long end = System.currentTimeMillis() + 30000; !"100".equals(value("SELECT PERCENT_COMPLETE FROM FILE WHERE UID = ?", f.getUid()));) {
			assertTrue("upload timed out", System.currentTimeMillis() < end);
			MyValues.uploader.listAccess(PeriodicUploadScanner.LOOP, null);
			Thread.sleep(200);
		}
		// One more pass after the upload reaches 100 percent, so the scanner handles the finished
		// transfer before the test goes on; the upload test then checks the lock release.
		MyValues.uploader.listAccess(PeriodicUploadScanner.LOOP, null);
	}

	@Test
	public void optionsSaveTheMachineNameAndFolders() throws Exception {
		java.io.File props = new java.io.File("MyVideosClient.properties");
		// The options job writes this file in the working directory, so its old bytes are restored
		// afterwards, or the file is removed if it did not exist before.
		byte[] saved = props.exists() ? Files.readAllBytes(props.toPath()) : null;
		try {
			// the first run's map (Client's constructor)
			Machine.Bean machine = new Machine.Bean();
			machine.setMachineId(MyValues.machineId);
			Map<String, Object> m = new HashMap<>();
			m.put("machines", Arrays.asList(machine));
			m.put("machineName", "Home Machine");
			m.put("rememberMeVisible", Boolean.FALSE);
			m.put("tempDirPath", dir.getPath());
			new OptionsAction() {
				public void actionPerformed(ActionEvent e) {
				}
			}.actionPerformed(null, m);
			// The name must reach the server's MACHINE row as well as the local properties file.
			assertEquals("Home Machine", value("SELECT NAME FROM MACHINE WHERE MACHINE_ID = ?", MyValues.machineId));
			assertTrue(new String(Files.readAllBytes(props.toPath())).contains("machineName=Home Machine"));
		} finally {
			if (saved != null)
				Files.write(props.toPath(), saved);
			else
				props.delete();
		}
	}

	@Test
	public void registerStoresTheUserAndEmails() throws Exception {
		String loginId = register();
		// The registration's message is the first pane shown in a fresh test.
		assertTrue(shown.toString(), shown.get(0).contains("Registration successful"));
		// Matching on login id and password together shows that both were stored.
		String uid = value("SELECT UID FROM USER WHERE LOGIN_ID = ? AND PASSWORD = ?", loginId, "secret1");
		assertEquals(loginId + "@example.org", value("SELECT EMAIL_ID FROM EMAIL WHERE USER_UID = ?", uid));
	}

	@Test
	public void loginRemembersTheUserAndLogoffEndsTheSession() throws Exception {
		String loginId = loggedIn();
		// A successful login shows no pane of its own.
		assertEquals("only the registration's message: " + shown, 1, shown.size());
		assertEquals(loginId, model().getSession().getUser().getLoginId());
		Integer sessId = model().getSession().getUid();
		new LogoffAction().actionPerformed(null);
		assertNull(model().getSession());
		// Logoff must remove the server's session row as well as the local session.
		assertNull(value("SELECT UID FROM SESSION WHERE UID = ?", sessId));
		assertEquals(loginId, ((com.ralviza.videoshare.vserver.datalayer.User.Bean) model().getRememberedUsers().get(0)).getLoginId());
	}

	@Test
	public void updateProfileSavesNameAnswerAndEmails() throws Exception {
		String loginId = loggedIn();
		Map<String, Object> m = new HashMap<>();
		// Client's prefill, then what the dialog writes
		List emails = Email.Table.findByUserUid(model().getSession().getUserUid(), null);
		m.put("emailId", emails);
		m.put("displayName", "Bob");
		m.put("password", "secret2");
		m.put("passwordRetrivalQuestion", EnumPasswordRetrivalQuestion.Question1);
		m.put("passwordRetrivalAnswer", "Jones");
		m.put("emailIdUntouched", emails);
		Email.Bean added = new Email.Bean();
		added.setEmailId(loginId + "@example.net");
		m.put("emailIdAdded", Arrays.asList(added));
		m.put("emailIdUpdated", new ArrayList<>());
		new UpdateProfileAction() {
			public void actionPerformed(ActionEvent e) {
			}
		}.actionPerformed(null, m);
		assertEquals("Bob", model().getSession().getUser().getDisplayName());
		// Matching on the new password shows that the password changed too.
		assertEquals("Jones", value("SELECT PASSWORD_RETRIVAL_ANSWER FROM USER WHERE LOGIN_ID = ? AND PASSWORD = ?", loginId, "secret2"));
		assertEquals(2, Email.Table.findByUserUid(model().getSession().getUserUid(), null).size());
	}

	@Test
	public void uploadRegistersAndSendsTheVideoToTheStore() throws Exception {
		loggedIn();
		Map<String, Object> m = upload(".avi", 300000);
		assertTrue(uploadAction.validStepOne(m));
		File.Bean f = registered();
		assertEquals(EnumFileStatus.ACTIVE, f.getStatus());
		// Registration alone transfers no data; the percentage stays 0 until scanner passes run.
		assertEquals("0", value("SELECT PERCENT_COMPLETE FROM FILE WHERE UID = ?", f.getUid()));
		uploadAll(f);
		// Compares the local source, found from the bean's path and name, byte for byte with the
		// file the store saved under the file's uid.
		assertArrayEquals(Files.readAllBytes(new java.io.File(f.getPath(), f.getName()).toPath()), Files.readAllBytes(UploadStore.file("" + f.getUid()).toPath()));
		// Lock files are named after the file's uid with .lck, in the client temp folder.
		assertFalse("lock released", new java.io.File(Constants.clientTempDir, f.getUid() + ".lck").exists());
		// A zero-byte video, so the percentage shown and the upload's progress are computed over a
		// size of zero.
		File.Bean empty = registered(upload(".avi", 0));
		MyValues.uploader.listAccess(PeriodicUploadScanner.LOOP, null); // its transfer starts
		// Built with no Client; the loop reads column 5 of every row and must not throw.
		MyFilesTableModel table = new MyFilesTableModel(null);
		DataModelHolder.getInstance(model()); // the same model in a holder without the table, which has no Client here
		for (int row = 0; row < table.getRowCount(); row++)
			table.getValueAt(row, 5); // the %Uploaded column paints an empty video too
		uploadAll(empty); // and it reaches 100 percent
	}

	@Test
	public void refreshByHandAndByTimerReloadsTheModel() throws Exception {
		loggedIn();
		Integer uid = model().getSession().getUserUid();
		// value runs UPDATEs too, changing the server's data without the client's knowledge.
		value("UPDATE USER SET DISPLAY_NAME = 'Carol' WHERE UID = ?", uid);
		new RefreshDataAction() {
			public void actionPerformed(ActionEvent e) {
			}
		}.actionPerformed(null, (JTextArea) null);
		assertEquals("Carol", model().getSession().getUser().getDisplayName());
		value("UPDATE USER SET DISPLAY_NAME = 'Dave' WHERE UID = ?", uid);
		// Resetting the last refresh time lets the new refresher treat a refresh as due without
		// waiting a full period.
		MyValues.lastRefreshTime = 0;
		PeriodicRefresher r = new PeriodicRefresher();
		try {
			// Waits up to 25 s, polling every 200 ms; finally stops the refresher so it does not
			// outlive the test.
			for (long end = System.currentTimeMillis() + 25000; !"Dave".equals(model().getSession().getUser().getDisplayName());) {
				assertTrue("no periodic refresh", System.currentTimeMillis() < end);
				Thread.sleep(200);
			}
		} finally {
			r.stop();
		}
	}

	/**
	 * Walks the component tree depth-first, parents before children; every Swing component is a
	 * Container, so the search reaches nested panels.
	 */
	static <T> List<T> find(Container c, Class<T> type) {
		List<T> l = new ArrayList<>();
		for (Component x : c.getComponents()) {
			if (type.isInstance(x))
				l.add(type.cast(x));
			if (x instanceof Container)
				l.addAll(find((Container) x, type));
		}
		return l;
	}

	/**
	 * Tests read the model's current bean for a file by uid after each job instead of the one
	 * captured earlier; returns null if the file is absent.
	 */
	static File.Bean inModel(File.Bean f) {
		for (Object o : model().getSession().getUser().getFiles())
			if (f.getUid().equals(((File.Bean) o).getUid()))
				return (File.Bean) o;
		return null;
	}

	@Test
	public void searchNarrowsTheTable() throws Exception {
		loggedIn();
		File.Bean a = registered();
		registered();
		MyFilesTableModel table = new MyFilesTableModel(null);
		DataModelHolder.getInstance(model()); // the same model in a holder without the table, which has no Client here
		// Two files were registered in this session, so the unfiltered table has two rows.
		assertEquals(2, table.getRowCount());
		ExtSearchPanel bar = new ExtSearchPanel(table.getFilter());
		// The first text field is the search box, and a's unique file name matches only a.
		find(bar, JTextField.class).get(0).setText(a.getName());
		for (JButton b : find(bar, JButton.class))
			if ("Search".equals(b.getText()))
				b.doClick();
		assertEquals(1, table.getRowCount());
		// Column 3 holds the file name.
		assertEquals(a.getName(), table.getValueAt(0, 3));
	}

	@Test
	public void shareByEmailMakesTheAddressASubscriber() throws Exception {
		loggedIn();
		File.Bean f = registered();
		Email.Bean e = new Email.Bean();
		e.setEmailId("f" + System.nanoTime() + "@example.org");
		e.setName("Friend");
		AddressBook.Bean b = new AddressBook.Bean();
		b.setEmail(e);
		Map<String, Object> m = new HashMap<>();
		m.put("file", f);
		m.put("addedEmails", Arrays.asList(b));
		new ShareAction() {
			public void actionPerformed(ActionEvent ev) {
			}
		}.actionPerformed(null, m);
		// Exactly one association row must link the file to the new address's email row.
		assertEquals("1", value("SELECT COUNT(*) FROM FILE_SUBSCRIBER_ASSOCIATION a JOIN EMAIL e ON e.UID = a.SUBSCRIBER_EMAIL_UID"
				+ " WHERE a.FILE_UID = ? AND e.EMAIL_ID = ?", f.getUid(), e.getEmailId()));
		// The model's shared count is checked straight after the job, with no refresh.
		assertEquals(Integer.valueOf(1), inModel(f).getSharedCount());
	}

	@Test
	public void changeStatusArchivesActivatesAndDeletesStoppingTheUpload() throws Exception {
		loggedIn();
		File.Bean f = registered();
		// One pass starts the transfer, so a later deletion has an upload to stop.
		MyValues.uploader.listAccess(PeriodicUploadScanner.LOOP, null); // its upload starts
		// Drops the registration's message, so the index checked below counts only the status
		// jobs' panes.
		shown.clear();
		EnumFileStatus[] statuses = { EnumFileStatus.ARCHIVED, EnumFileStatus.DELETED, EnumFileStatus.ACTIVE, EnumFileStatus.DELETED };
		for (int i = 0; i < statuses.length; i++) {
			EnumFileStatus s = statuses[i];
			// Session id -1 is unknown to the server, so the second step, the first deletion, is
			// refused and the file stays ARCHIVED.
			boolean refused = i == 1; // the first deletion, in a session the server doesn't know
			Map<String, Object> m = new HashMap<>();
			m.put("sessId", refused ? Integer.valueOf(-1) : model().getSession().getKey());
			m.put("file", f);
			m.put("fileUid", f.getKey());
			m.put("status", s);
			new ChangeFileStatusAction() {
				public void actionPerformed(ActionEvent e) {
				}
			}.actionPerformed(null, m);
			assertEquals(refused ? EnumFileStatus.ARCHIVED : s, inModel(f).getStatus());
			// The transfer must be gone exactly when the model shows DELETED, which happens only
			// on the last step.
			assertEquals("upload stopped by " + s + " " + shown, EnumFileStatus.DELETED.equals(inModel(f).getStatus()), FileManager.getFileManager().getTransferStatus(
					f.getMachineId(), "" + f.getUserUid(), f.getPath() + "/" + f.getName(), f.getLocation(), "" + f.getUid()) == null);
		}
		// The fifth message after the clear must be the deletion warning; it was an Object[]
		// message, hence the leading '['.
		assertTrue(shown.toString(), shown.get(4).startsWith("[You are about to delete video"));
		assertEquals("DELETED", value("SELECT STATUS FROM FILE WHERE UID = ?", f.getUid()));
	}

	@Test
	public void moreInfoSavesAccessAndComments() throws Exception {
		loggedIn();
		File.Bean f = registered();
		FileProperties.Bean fp = new FileProperties.Bean();
		// Fetches the file's current properties from the server to prefill the panel.
		fp.init(new XMLGenerator(MyValues.server.getFileProperties(model().getSession().getKey(), f.getKey())).getXMLData());
		Map<String, Object> m = new HashMap<>(); // MoreInfoAction's
		m.put("StatusEnabled", Boolean.TRUE);
		m.put("FileProperties.Bean", fp);
		// the dialog of executeStepOne: the user makes the video public and unticks comments
		ExtFilePropertiesPanel panel = new ExtFilePropertiesPanel(m);
		panel.setValues(fp);
		// Every combo whose selection is a JLabel moves to its first item; the assertion below
		// expects this to make the video PUBLIC.
		for (JComboBox c : find(panel, JComboBox.class))
			if (c.getSelectedItem() instanceof JLabel)
				c.setSelectedIndex(0);
		// The comments checkbox is a private field of the panel's superclass, so it is read by
		// reflection; one click unticks it.
		Field allowed = ExtFilePropertiesPanel.class.getSuperclass().getDeclaredField("cbCommentAllowed");
		allowed.setAccessible(true);
		((JCheckBox) allowed.get(panel)).doClick();
		m.put("newValues", panel.getValues());
		new ShowFilePropertiesAction().actionPerformed(null, m);
		assertEquals(EnumFileAccessibility.PUBLIC, inModel(f).getFileAccessibility());
		// CONCAT_WS joins the three columns with spaces, so the row must read accessibility
		// PUBLIC, comments not allowed and comment accessibility PRIVATE.
		assertEquals("PUBLIC false PRIVATE", value("SELECT CONCAT_WS(' ', FILE_ACCESSIBILITY, COMMENTS_ALLOWED, COMMENTS_ACCESSIBILITY) FROM FILE WHERE UID = ?", f.getUid()));
	}

	@Test
	public void downloadsFetchTheUsersVideoOnAnotherMachine() throws Exception {
		String loginId = loggedIn();
		File.Bean f = registered();
		uploadAll(f);
		// Logs off after a full upload, then logs the same user in from a newly registered
		// machine, so the video belongs to another machine and gets downloaded.
		new LogoffAction().actionPerformed(null);
		String home = MyValues.machineId;
		MyValues.machineId = newMachine();
		try {
			loginAction.actionPerformed(null, credentials(loginId, "secret1"));
			new UploadDownloadController().setUp2(); // as Client.dataChanged does
			MyValues.downloader.listAccess(PeriodicDownloadScanner.LOOP, null);
			// The downloaded copy lands under tempDirPath, in a folder named after the source
			// machine id.
			java.io.File got = new java.io.File(MyValues.tempDirPath + "/" + f.getMachineId() + "/" + f.getName());
			// Waits up to 30 s for the local copy to reach the file's user size.
			for (long end = System.currentTimeMillis() + 30000; got.length() != f.getUserSize();) {
				assertTrue("download timed out", System.currentTimeMillis() < end);
				Thread.sleep(200);
			}
			assertArrayEquals(Files.readAllBytes(new java.io.File(f.getPath(), f.getName()).toPath()), Files.readAllBytes(got.toPath()));
			// a video whose data the server no longer has: the download ends, incomplete
			got.delete();
			// Deleting the store's copy leaves the server without the file's data.
			UploadStore.file("" + f.getUid()).delete();
			PeriodicDownloadScanner.DownloadInfo info = new PeriodicDownloadScanner.DownloadInfo(f);
			// Runs a single Downloader on its own thread, waits at most 10 s, and expects its
			// state to end as INTERRUPTED.
			Thread t = new Thread(new PeriodicDownloadScanner.Downloader(info));
			t.start();
			t.join(10000);
			assertEquals(PeriodicDownloadScanner.INTERRUPTED, info.state);
		} finally {
			// Restores the home machine id so later tests use the machine from start.
			MyValues.machineId = home;
		}
	}

	@Test
	public void loginAndRegisterRefuseAWrongPasswordAndATakenLoginId() throws Exception {
		String loginId = register();
		shown.clear();
		// A wrong password makes requestLogin return false and opens no session.
		assertFalse(loginAction.requestLogin(credentials(loginId, "wrong")));
		assertNull(model().getSession());
		assertTrue(shown.toString(), shown.get(0).contains("Invalid login id or password."));
		ServerInterface server = MyValues.server;
		MyValues.server = ServerManager.getServer(EnumServerType.PROXY_SERVLET, "localhost:1", false, null, null); // unreachable
		try {
			// With no reply, the failure comes out as an exception rather than a false return.
			loginAction.requestLogin(credentials(loginId, "secret1"));
			fail("no reply, no login");
		} catch (Exception expected) {
		} finally {
			MyValues.server = server;
		}
		// loginState stays false after both failed logins.
		assertFalse(MyValues.loginState);
		// the error, then the dialog again, closed here with Cancel
		List<Integer> steps = new ArrayList<>();
		Map<String, Object> m = registration(loginId);
		m.put("steps", steps);
		// onDialog runs before each pane is answered, so every pane from the first on appends
		// MyValues.ONE to the map's steps list and is answered Cancel.
		onDialog = () -> {
			steps.add(MyValues.ONE);
			answer = "Cancel";
		};
		registerAction.actionPerformed(null, m);
		// Index 0 is the failed login's message, so the taken-id error is at index 1.
		assertTrue(shown.toString(), shown.get(1).contains("The login id " + loginId + " is already taken."));
		// The refused registration adds no second user with that login id.
		assertEquals("1", value("SELECT COUNT(*) FROM USER WHERE LOGIN_ID = ?", loginId));
	}

	@Test
	public void uploadRefusesANonVideoAndAFileOverTheAccountSize() throws Exception {
		loggedIn();
		shown.clear();
		Map<String, Object> m = upload(".txt", 1000);
		assertFalse(uploadAction.validStepOne(m));
		assertTrue(shown.toString(), shown.get(0).contains("not an acceptable video format"));
		// The refusal is logged on the server with a comment ending in the file's path.
		assertEquals("1", value("SELECT COUNT(*) FROM LOG WHERE USER_UID = ? AND COMMENT LIKE ?", model().getSession().getUserUid(), "%" + m.get("fileName")));
		// One byte over the account type's maximum file size.
		assertFalse(uploadAction.validStepOne(upload(".avi", model().getSession().getAccountType().getMaxFileSize() + 1)));
		assertTrue(shown.toString(), shown.get(1).contains("File size too large."));
	}
}
