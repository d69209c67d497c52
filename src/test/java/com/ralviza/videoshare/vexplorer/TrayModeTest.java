package com.ralviza.videoshare.vexplorer;

import static org.junit.Assert.*;

import com.ralviza.videoshare.vserver.client.ServerInterface;
import com.ralviza.videoshare.vserver.client.ServerManager;
import com.ralviza.videoshare.vserver.stub.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The tray-mode start (VideoTrayIcon.main) against the stand-in server, on a machine already known:
 * a login ends in the tray icon's welcome balloon, and Exit logs off and hides the window to the
 * tray while the program runs on. Option panes are answered by JobsTest's answerer.
 */
public class TrayModeTest {

	@Test(timeout = 120000)
	public void loginGreetsInTheTrayAndExitLogsOffAndHides() throws Exception {
		boolean tempExisted = new File("c:").exists(); // made by MyValues.setup (Constants.clientTempDir)
		boolean wasRunning = Client.runningClient; // loads Client: its static block sets up MyValues
		ServerInterface server = MyValues.server;
		String url = MyValues.serverUrl, machineId = MyValues.machineId;
		Container content = MyValues.content;
		HttpServer http = StandInServer.start("localhost", 0);
		VideoTrayIcon frame = null;
		try {
			Client.runningClient = false; // as in a fresh run of the tray program
			MyValues.serverUrl = "localhost:" + http.getAddress().getPort();
			MyValues.server = ServerManager.getServer(MyValues.serverType, MyValues.serverUrl, false, null, null);
			MyValues.machineId = JobsTest.newMachine();
			JobsTest.shown.clear();
			JobsTest.onDialog = null;
			JobsTest.answer = null;
			JobsTest.answerer.start();

			VideoTrayIcon.main(new String[0]);
			frame = (VideoTrayIcon) MyValues.content;
			Client client = (Client) frame.getContentPane().getComponent(0);
			assertTrue(frame.isShowing());
			assertTrue("tray icon shown", frame.getIcon(0).isVisible());

			String loginId = "t" + Long.toString(System.nanoTime(), 36);
			((RegisterAction) client.getAction("register")).actionPerformed(null, JobsTest.registration(loginId));
			((LoginAction) client.getAction("login")).actionPerformed(null, JobsTest.credentials(loginId, "secret1"));
			assertEquals("only the registration's message: " + JobsTest.shown, 1, JobsTest.shown.size());
			assertEquals(loginId, JobsTest.model().getSession().getUser().getLoginId());
			assertTrue(client.getAction("logoff").isEnabled());
			Integer sessId = JobsTest.model().getSession().getUid();

			// a refresh keeps the video selected in the table
			JobsTest.dir = Files.createTempDirectory("tray").toFile();
			new File(com.ralviza.videoshare.vexplorer.constants.Constants.clientTempDir).mkdirs(); // FileLocker's lock files, as in JobsTest
			((UploadAction) client.getAction("upload")).actionPerformed(null, JobsTest.upload(".avi", 1000));
			SwingUtilities.invokeAndWait(() -> client.getTable().setRowSelectionInterval(0, 0));
			((RefreshDataAction) client.getAction("refresh")).actionPerformed(null, (JTextArea) null);
			assertEquals(1, client.getTable().getRowCount());
			assertEquals(0, client.getTable().getSelectedRow());

			client.getAction("exit").actionPerformed(null);
			assertNull(JobsTest.model().getSession());
			assertNull(JobsTest.value("SELECT UID FROM SESSION WHERE UID = ?", sessId));
			assertTrue("logged-out UI", client.getAction("login").isEnabled() && !client.getAction("logoff").isEnabled());
			assertFalse("window hidden", frame.isVisible());
			assertTrue("still in the tray", frame.getIcon(0).isVisible());
			frame.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Open")); // the tray popup's Open
			assertTrue(frame.isShowing());
		} finally {
			JobsTest.answerer.stop();
			new UploadDownloadController().destroy();
			if (frame != null) {
				frame.dispose();
				if (frame.getIcon(0) != null)
					frame.getIcon(0).setVisible(false);
			}
			http.stop(0);
			Client.runningClient = wasRunning;
			MyValues.server = server;
			MyValues.serverUrl = url;
			MyValues.machineId = machineId;
			MyValues.content = content;
			if (!tempExisted)
				JobsTest.delete(new File("c:"));
			if (JobsTest.dir != null)
				JobsTest.delete(JobsTest.dir);
		}
	}
}
