package com.ralviza.videoshare.vexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vserver.client.ServerManager;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.requests.MachineIdRequest;
import com.ralviza.videoshare.vserver.enums.EnumServerType;
import com.ralviza.videoshare.vserver.stub.StandInServer;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Stream;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The standalone start (Client.main) against the stand-in server, under the environment's DISPLAY:
 * the machine is registered first and written to MyVideosClient.properties, so the later-run path
 * opens the main window without the first-run Options dialog.
 */
public class ClientStartTest {

	/**
	 * If the window never comes up within two minutes, JUnit fails the test instead of letting it
	 * hang.
	 */
	@Test(timeout = 120000)
	public void mainWindowOpens() throws Exception {
		// The fixed port has to match the "localhost:18080" address that the proxy-servlet client
		// uses below.
		HttpServer server = StandInServer.start("localhost", 18080);
		File props = new File("MyVideosClient.properties");
		File temp = new File("c:"); // MyValues.setup probes Constants.clientTempDir ("c:/temp"), relative here
		// Saves the previous file's bytes so that finally can put them back. Null means the file
		// did not exist, and finally deletes the one written here.
		byte[] saved = props.exists() ? Files.readAllBytes(props.toPath()) : null;
		// Recorded before Client.main runs, so cleanup deletes the directory only when this test
		// made it.
		boolean tempExisted = temp.exists();
		JFrame frame = null;
		try {
			MachineIdRequest.Bean req = new MachineIdRequest.Bean();
			req.setMachine(new Machine.Bean());
			// The raw reply text is parsed into an XMLData tree so that the machine element can be
			// read out of it.
			XMLData xml = new XMLGenerator(ServerManager.getServer(EnumServerType.PROXY_SERVLET, "localhost:18080", false, null, null).getMachineId(req)).getXMLData();
			Properties p = new Properties();
			// Takes the first "machine" child. A reply without one makes get(0) throw, and the
			// test fails before the client starts.
			p.setProperty("machineId", new Machine.Bean((XMLData) xml.getXMLChildren("machine").get(0)).getMachineId());
			// Try-with-resources closes the stream, so the id is on disk before Client.main reads
			// the file.
			try (OutputStream os = new FileOutputStream(props)) {
				p.store(os, null);
			}

			Client.main(new String[0]);
			// Client.main leaves its window in MyValues.content, which is why the cast to JFrame
			// is needed.
			frame = (JFrame) MyValues.content;
			final JFrame f = frame;
			final Set<String> menuCommands = new HashSet<>();
			final Client[] client = new Client[1];
			// invokeAndWait blocks until the lambda has run on the event thread, so client[0] and
			// menuCommands are filled before any assertion. The one-element array gets round the
			// rule that captured locals must be effectively final.
			SwingUtilities.invokeAndWait(() -> {
				client[0] = (Client) f.getContentPane().getComponent(0);
				JMenuBar mb = f.getJMenuBar();
				for (int i = 0; i < mb.getMenuCount(); i++) {
					JMenu m = mb.getMenu(i);
					for (int j = 0; j < m.getItemCount(); j++) {
						JMenuItem mi = m.getItem(j);
						// JMenu.getItem returns null at separators. Only commands that
						// Client.getAction resolves are kept, so menu items without an action are
						// never counted.
						if (mi != null && client[0].getAction(mi.getActionCommand()) != null) {
							menuCommands.add(mi.getActionCommand());
						}
					}
				}
			});
			assertTrue(frame.isShowing());
			assertEquals("eVideoShare " + MyValues.Version, frame.getTitle());

			// The field is read by reflection, so renaming it in Client breaks this with
			// NoSuchFieldException.
			Field f2 = Client.class.getDeclaredField("defaultActions");
			f2.setAccessible(true);
			for (Action a : (Action[]) f2.get(client[0])) {
				// Compares each action's NAME with the collected action commands, so an action
				// counts as reachable only if a menu item's command equals its name.
				assertTrue("no menu item for " + a.getValue(Action.NAME), menuCommands.contains(a.getValue(Action.NAME)));
			}

			boolean loginButton = false;
			for (Component c : client[0].getToolbar().getComponents()) {
				// The |= accumulates across all components, so one visible, enabled button with
				// command "login" is enough.
				loginButton |= c instanceof JButton && "login".equals(((JButton) c).getActionCommand()) && c.isVisible() && c.isEnabled();
			}
			assertTrue("toolbar login button", loginButton);

			// Walks up the table's parents. If the table is not inside a tabbed pane this returns
			// null, and the next line throws.
			JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, client[0].getTable());
			assertEquals("My Videos", tabs.getTitleAt(0));
			assertEquals("Name", client[0].getTable().getColumnName(1));
		} finally {
			new UploadDownloadController().destroy();
			if (frame != null) {
				frame.dispose();
			}
			server.stop(0);
			if (saved != null) {
				Files.write(props.toPath(), saved);
			} else {
				props.delete();
			}
			if (!tempExisted && temp.exists()) {
				try (Stream<java.nio.file.Path> s = Files.walk(temp.toPath())) {
					// Reverse order visits children before their parents, because File.delete
					// cannot remove a non-empty directory.
					s.sorted(Comparator.reverseOrder()).forEach(q -> q.toFile().delete());
				}
			}
		}
	}
}
