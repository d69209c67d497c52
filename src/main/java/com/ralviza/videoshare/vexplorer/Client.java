/*
 * Builds and runs the main Swing panel of the video client. A static block loads the resource
 * bundle and the local properties file into MyValues. The constructor registers the machine with
 * the server when no machine id is stored, fetches the data model, registers itself with
 * DataModelHolder and lays out the toolbar, the tabbed file table and the account labels. Menus
 * and toolbar buttons come from whitespace-separated key lists in the bundle and are bound to
 * Actions looked up by name in the commands table. Data changes, tab switches and table selections
 * lead to updateGui, which shows either the sign-in button or the tabs and enables actions from
 * the session and the selected file's status.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.TableSorter;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataChangeListener;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.data.MyFilesTableModel;
import com.ralviza.videoshare.vexplorer.data.MyTableCellRenderer;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vexplorer.panels.ExtLegendPanel;
import com.ralviza.videoshare.vexplorer.panels.ExtReconnectPanel;
import com.ralviza.videoshare.vexplorer.panels.ExtSearchPanel;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.enums.EnumServerType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import org.doomdark.uuid.NativeInterfaces;

/**
 * Serves as the DataChangeListener of the shared model, the ChangeListener of the tab pane and the
 * ListSelectionListener of the file table. dataChanged and valueChanged call updateGui directly,
 * while stateChanged asks DataModelHolder to fire a data change event to its listeners.
 */
public class Client extends JPanel implements DataChangeListener, ChangeListener, ListSelectionListener {
	/**
	 * Passed as the source name in every Logger call of this class.
	 */
	public static final String thisClass = "com.ralviza.videoshare.vexplorer.Client";
	/**
	 * Set to true only by main. ExitAction and WindowClosingListener read it to choose between
	 * ending the JVM and hiding the frame, which must then be a VideoTrayIcon.
	 */
	public static boolean runningClient = false;

	/**
	 * Loaded once in the static block. It supplies the title, server settings, menu and toolbar
	 * definitions and the QuickSpin command.
	 */
	private static ResourceBundle resources;

	/**
	 * main compares the first command-line argument with this value by equals, so only an exact
	 * "-exit" turns the flag on.
	 */
	private static final String EXIT_AFTER_PAINT = new String("-exit");

	/**
	 * When true, paintChildren ends the program right after the first paint of this panel.
	 */
	private static boolean exitAfterFirstPaint;

	/**
	 * Becomes true only at the end of the constructor. The client joins DataModelHolder's
	 * listeners before any widget exists, so updateGui returns early until the labels, tables and
	 * button maps are in place.
	 */
	boolean guiRendered = false;

	/**
	 * Passed to LoginAction as the dialog owner and cast to VideoTrayIcon by ExitAction when not
	 * running standalone.
	 */
	JFrame mainFrame = null;

	/**
	 * The table's model is a TableSorter over MyFilesTableModel, so view rows differ from model
	 * rows once the user sorts; getMyTableSelectedIndex maps between them.
	 */
	JTable myFilesTable;

	/**
	 * Receives an XML dump of the model on each updateGui and is handed to RefreshDataAction.
	 */
	private JTextArea textArea;

	/**
	 * Maps each Action's NAME value to the Action itself. updateGui fetches entries such as
	 * "login", "logoff" and "share" by these names and casts them without a null check, so those
	 * names must stay in step with the action constructors.
	 */
	private Hashtable commands;
	/**
	 * Keyed by the command key given to createMenuItem. It is filled only when main builds the
	 * menubar and popup after the constructor has returned.
	 */
	private Hashtable menuItems;
	/**
	 * Keyed by toolbar resource key and filled by createToolbarButton while the constructor builds
	 * the toolbar.
	 */
	private Hashtable toolbarButtons;
	/**
	 * Assigned by createPopupMenu2 and shown by the table's mouse listener on a popup trigger.
	 */
	JPopupMenu popupMenu2;

	private JMenuBar menubar;
	private JToolBar toolbar;
	private JComponent status;
	/**
	 * Holds either the tab pane or the sign-in button; updateGui swaps them on login and logout.
	 */
	private JPanel centralPanel;
	private JPanel mainPanel;
	private JLabel welcomeLabel;
	private JLabel storageLabel;
	private JLabel bandwidthLabel;
	private JTabbedPane pane;
	private JButton signin = null;

	/**
	 * Toggled between shown and hidden by SearchOptionAction; it filters through the table model's
	 * filter.
	 */
	private ExtSearchPanel esp = null;
	private ExtLegendPanel lp = null;

	protected FileDialog fileDialog;

	/**
	 * Suffix applied to the key used in resource file lookups for an image.
	 */
	public static final String imageSuffix = "Image";

	/**
	 * Suffix applied to the key used in resource file lookups for a label.
	 */
	public static final String labelSuffix = "Label";

	/**
	 * Suffix applied to the key used in resource file lookups for an action.
	 */
	public static final String actionSuffix = "Action";

	/**
	 * Suffix applied to the key used in resource file lookups for tooltip text.
	 */
	public static final String tipSuffix = "Tooltip";

	/** Command to exit the application. */
	public static final String exitAction = "exit";

	/**
	 * Field initializers run before the constructor body, so every action exists, bound to this
	 * client, when the constructor copies them into the commands table by NAME.
	 */
	private Action defaultActions[] = { new LoginAction(this),
			new LogoffAction(this), new UpdateProfileAction(this),
			new RegisterAction(this), new UploadAction(this),
			new ExitAction(this), new RefreshDataAction(this),
			new ViewMyFileAction(this), new SearchOptionAction(this),
			new ShareAction(this), new OptionsAction(this),
			new ActivateFileAction(this), new DeleteFileAction(this),
			new ArchiveFileAction(this), new ChangeFileStatusAction(this),
			new MoreInfoAction(this), new ReadMeAction(this),
			new HelpAction(this), new FaqAction(this),
			new WhatsNewAction(this), new AboutAction(this),
			new SubmitFeedbackAction(this), new SupportAction(this),
			new QuickSpinAction(this) };

	/**
	 * Class objects cached lazily through classForName on first use.
	 */
	static Class clientClass;
	static Class objectClass;

	static {
		// Runs once when the class loads, before any constructor. Any exception, including a
		// missing bundle key or a bad serverType, is printed and logged and then ends the program
		// through VideoTrayIcon.doExit.
		try {
			// Load the resource bundle
			resources = ResourceBundle.getBundle(
					"resources.VideosGeneral", Locale.getDefault());
			if (resources == null) {
				throw new IllegalStateException(
						"Property File MyVideosGeneral not found.");
			}
			// A fresh Properties table is created even when no file exists, so
			// setConnectionProperties can read proxy keys without a null table.
			MyValues.properties = new Properties();
			// Points the native library directory at the working directory and runs
			// NativeInterfaces.main with no arguments; this happens before the adapter list is
			// logged on the next statement.
			NativeInterfaces
					.setLibDir(new java.io.File("."));
			NativeInterfaces.main(new String[] {});
			Logger
					.debug(
							thisClass,
							"static",
							""
									+ com.ccg.net.ethernet.EthernetAddress
											.getAllAdapters());
			// The file is read from the working directory. Only when it exists are machineId and
			// the paths set, so on a first run machineId stays null and the constructor takes the
			// machine registration path.
			File propFile = new File("MyVideosClient.properties");
			if (propFile.exists()) {

				InputStream is = new FileInputStream(propFile);

				MyValues.properties.load(is);
				is.close();
				MyValues.machineId = MyValues.properties.getProperty("machineId");

				MyValues.installDirPath = MyValues.properties
						.getProperty("installDirPath");
				MyValues.tempDirPath = MyValues.properties
						.getProperty("tempDirPath");
				MyValues.machineName = MyValues.properties
						.getProperty("machineName");
			}
			// valueOf needs the bundle string to match an EnumServerType constant exactly; any
			// other value throws IllegalArgumentException, which the catch below turns into an
			// exit.
			MyValues.serverType = EnumServerType.valueOf(resources
					.getString("serverType"));
			MyValues.serverUrl = resources.getString("serverUrl");
			// Called last, after the server type, URL and local values have all been stored in
			// MyValues.
			MyValues.setup();
		} catch (Exception mre) {
			mre.printStackTrace();
			Logger.error(thisClass, "static", "Unrecoverable error");
			VideoTrayIcon.doExit();

		}
	}

	/**
	 * To exit after the first paint, pass in "-exit" on the command line.
	 */
	public void paintChildren(Graphics g) {
		// The children are painted before the exit check, so with "-exit" the window draws once
		// and the program ends inside this first paint.
		super.paintChildren(g);
		if (exitAfterFirstPaint) {
			VideoTrayIcon.doExit();
		}
	}

	/**
	 * Syncs the proxy system properties with the saved settings and, when the last server reply
	 * was null or empty, shows the reconnect dialog and applies and saves the user's choice. Both
	 * server loops in the constructor call it after each empty reply and then retry, so the dialog
	 * reappears until the server answers or the user closes it.
	 */
	private void setConnectionProperties(final String responseStr) {
		// Seeds the reconnect panel with the server URL and the current proxy settings so the
		// dialog opens prefilled.
		final Map connectionDataMap = new HashMap();
		connectionDataMap.put("Server", MyValues.serverUrl);
		if (MyValues.properties != null) {

			// Boolean.valueOf on a String is true only for "true" in any letter case; a missing
			// key gives null and so false. For example "TRUE" gives true and "yes" gives false.
			boolean proxySet = Boolean
					.valueOf((String) MyValues.properties.get("proxySet"))
					.booleanValue();

			// With a proxy configured, host and port are published as JVM system properties;
			// without one, the three keys are removed so no stale proxy stays set.
			if (proxySet) {
				System.getProperties().put("proxySet", "true");
				System.getProperties().put("proxyHost",
						MyValues.properties.get("proxyHost"));
				System.getProperties().put("proxyPort",
						MyValues.properties.get("proxyPort"));
				connectionDataMap.put("proxySet", Boolean.TRUE);

			} else {
				System.getProperties().remove("proxySet");
				System.getProperties().remove("proxyHost");
				System.getProperties().remove("proxyPort");
				connectionDataMap.put("proxySet", Boolean.FALSE);
			}
			connectionDataMap.put("proxyHost", MyValues.properties
					.get("proxyHost"));
			connectionDataMap.put("proxyPort", MyValues.properties
					.get("proxyPort"));
			// Parsed the same way as proxySet, so a missing key gives false in the map.
			connectionDataMap.put("proxyAuthentication", new Boolean(
					(String) MyValues.properties.get("proxyAuthentication")));
			connectionDataMap.put("proxyUser", MyValues.properties
					.get("proxyUser"));
			connectionDataMap.put("proxyPass", MyValues.properties
					.get("proxyPass"));

		}

		// With a non-empty reply the method stops here, after the proxy sync above.
		if (responseStr == null || responseStr.length() == 0) {
			final ExtReconnectPanel rcp = new ExtReconnectPanel(
					connectionDataMap);
			Object message[] = new Object[1];
			message[0] = rcp;
			// Index 0 is "Reconnect" and is also the default button; showOptionDialog returns the
			// chosen index or CLOSED_OPTION (-1) when the dialog is dismissed.
			String options[] = new String[] { "Reconnect", "Close" };
			java.net.URL url = getClass().getClassLoader().getResource(
					"resources/images/32/option.gif");
			Icon icon = new ImageIcon(url);
			int result = JOptionPane.showOptionDialog(MyValues.content, message,
					"Options", JOptionPane.DEFAULT_OPTION,
					JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);
			// Either the dialog was closed (JOptionPane.CLOSED_OPTION) or
			// the Close button was pressed
			if (-1 == result || 1 == result || 2 == result) {
				VideoTrayIcon.doExit();
			}
			// Connecting directly clears the proxy system properties and saves proxySet=false,
			// leaving any other proxy keys in the file as they were.
			if (rcp.rbReconnectNormally.isSelected()) {
				System.getProperties().remove("proxySet");
				System.getProperties().remove("proxyHost");
				System.getProperties().remove("proxyPort");
				if (MyValues.properties == null) {
					MyValues.properties = new Properties();
				}
				Properties properties = MyValues.properties;
				properties.put("proxySet", "false");
				try {
					OutputStream out = new BufferedOutputStream(
							new FileOutputStream("MyVideosClient.properties"));

					// Writes the whole table to MyVideosClient.properties in the working
					// directory. An IOException is only printed, so the change then lasts just for
					// this session.
					properties.save(out, "aaa");

					out.flush();
					out.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			} else {
				// Connecting through a proxy copies the panel's server, port, authentication flag,
				// user and password into both the system properties and the saved table.
				System.getProperties().put("proxySet", "true");
				System.getProperties().put("proxyHost",
						rcp.tfProxyServer.getText());
				System.getProperties().put("proxyPort", rcp.tfPort.getText());
				if (MyValues.properties == null) {
					MyValues.properties = new Properties();
				}

				Properties properties = MyValues.properties;
				properties.put("proxySet", "true");
				properties.put("proxyHost", rcp.tfProxyServer.getText());
				properties.put("proxyPort", rcp.tfPort.getText());
				// Boolean.toString stores "true" or "false", which is the form lines above parse
				// back on the next run.
				properties.put("proxyAuthentication", new Boolean(
						rcp.cbPerformAuthentication.isSelected()).toString());
				properties.put("proxyUser", rcp.tfUserName.getText());
				properties.put("proxyPass", rcp.tfPassword.getText());
				try {
					OutputStream out = new BufferedOutputStream(
							new FileOutputStream("MyVideosClient.properties"));

					properties.save(out, "aaa");

					out.flush();
					out.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}

			}
		}
	}

	/**
	 * Builds the client in a fixed order: look and feel, frame wiring, machine registration when
	 * no id is stored, initial model fetch, registration with DataModelHolder, the command table,
	 * the panels, toolbar and status bar, the table popup listener, then the upload/download
	 * controller and a first GUI update. The menubar and popup menu are not built here; main
	 * creates them after this returns.
	 */
	Client(JFrame frame, String[] args) {

		// true asks JPanel for double buffering.
		super(true);
		String thisMethod = "Client";
		mainFrame = frame;
		// MyValues.content becomes the parent of the client's message dialogs.
		MyValues.content = frame;
		try {
			// The system look and feel is set before this constructor creates any component; on
			// failure the error is logged and the default look stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception exc) {
			Logger.error(thisClass, "Client", "Error loading L&F: " + exc);
		}

		// This listener acts only in standalone mode; see WindowClosingListener.
		mainFrame.addWindowListener(new WindowClosingListener(this));
		mainFrame.setIconImage(MyValues.imageIcon.getImage());
		frame.setTitle(resources.getString("Title") + " " + MyValues.Version);

		// A null machineId means no stored identity, so the client describes this machine to the
		// server, gets back candidate machines and opens the options dialog to pick or name one.
		if (MyValues.machineId == null) {
			try {
				com.ralviza.videoshare.vserver.datalayer.Machine.Bean machine = new com.ralviza.videoshare.vserver.datalayer.Machine.Bean();
				Collection col = com.ccg.net.ethernet.EthernetAddress
						.getAllAdapters();

				// y counts adapters and only the first three are recorded. With one adapter only
				// EthernetAddr1 is set; a fourth adapter and later ones are skipped.
				int y = 0;
				Iterator i = col.iterator();
				while (i.hasNext()) {
					com.ccg.net.ethernet.EthernetAddress addr = (com.ccg.net.ethernet.EthernetAddress) i
							.next();

					if (y == 0) {
						machine.setEthernetAddr1(addr.toString());
					}
					if (y == 1) {
						machine.setEthernetAddr2(addr.toString());
					}
					if (y == 2) {
						machine.setEthernetAddr3(addr.toString());
					}
					y++;
				}

				machine
						.setOperatingSystem(com.jeans.trayicon.WindowsTrayIcon
								.getWindowsVersionString());
				machine.setVersion(MyValues.Version);
				machine.setLastScriptId(MyValues.LastScriptId);

				Logger.dump(thisClass, "Client", machine.toXmlData() + "");

				com.ralviza.videoshare.vserver.datalayer.requests.MachineIdRequest.Bean req = new com.ralviza.videoshare.vserver.datalayer.requests.MachineIdRequest.Bean();
				req.setMachine(machine);
				String retStr = null;
				// Each null or empty reply opens the reconnect dialog and the request is sent
				// again; there is no retry limit, and closing the dialog ends the program.
				do {

					retStr = MyValues.server.getMachineId(req);

					if (retStr == null || retStr.length() < 1) {
						setConnectionProperties(retStr);
					}
				} while (retStr == null || retStr.length() == 0);
				Logger.dump(thisClass, "Client", "xmlStr:-" + retStr);

				// An error element in the reply is shown to the user and ends the program before
				// any machine is read.
				XMLData xml = new XMLGenerator(retStr).getXMLData();
				XMLData errorXml = xml.getFirstXMLChild("error");
				if (errorXml != null) {
					com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean(
							errorXml);
					JOptionPane.showMessageDialog(MyValues.content, error
							.getMessage(), "Error",
							JOptionPane.ERROR_MESSAGE);
					VideoTrayIcon.doExit();
				}

				// Each machine child of the reply becomes a Machine.Bean, and the list goes to the
				// options dialog as the choices.
				List machineXmls = xml.getXMLChildren("machine");
				List machines = new ArrayList();
				Iterator machineIter = machineXmls.iterator();
				while (machineIter.hasNext()) {
					XMLData machineXml = (XMLData) machineIter.next();
					machine = new Machine.Bean(machineXml);
					machines.add(machine);
				}

				// Prefills the options dialog with the default name "Home Machine", keeps the
				// remember-me box hidden and the machine id field disabled and hidden.
				Map dataMap = new HashMap();
				dataMap.put("machines", machines);
				dataMap.put("machineName", "Home Machine");
				dataMap.put("rememberMeVisible", Boolean.FALSE);
				// With no temp path stored, both paths are derived from where
				// resources/VideosGeneral.properties was loaded. Two getParentFile steps climb
				// from the file to its folder's parent, so /app/resources/VideosGeneral.properties
				// gives /app. This applies only when that path exists as a plain file.
				if (MyValues.tempDirPath == null) {
					MyValues.tempDirPath = (clientClass == null ? (clientClass = classForName("com.ralviza.videoshare.vexplorer.Client"))
							: clientClass).getClassLoader().getResource(
							"resources/VideosGeneral.properties").getPath();
					File file = new File(MyValues.tempDirPath);
					if (file.exists()) {
						file = file.getParentFile();
						file = file.getParentFile();
						dataMap.put("tempDirPath", file.getAbsolutePath());
						dataMap.put("installDirPath", file.getAbsolutePath());
					}
				}
				dataMap.put("machineIdEnabled", Boolean.FALSE);
				dataMap.put("machineIdVisible", Boolean.FALSE);
				// A new OptionsAction is called through its two-argument form with a null event
				// and this map, so its own map-building actionPerformed is not used on this path.
				OptionsAction optAction = new OptionsAction(this);
				optAction.actionPerformed(null, dataMap);
			} catch (Exception e) {
				e.printStackTrace();

				JOptionPane.showMessageDialog(MyValues.content,
						"Error communicating with Server....", "Error",
						JOptionPane.ERROR_MESSAGE);
				VideoTrayIcon.doExit();
			}

		}
		// Created outside the try, so even when the fetch fails an empty model is still registered
		// with DataModelHolder below.
		com.ralviza.videoshare.vserver.datalayer.DataModel.Bean dm = new com.ralviza.videoshare.vserver.datalayer.DataModel.Bean();

		try {

			// Describes the machine the same way as during registration, now with its id, and
			// sends it to getUpdatedData.
			com.ralviza.videoshare.vserver.datalayer.Machine.Bean machine = new com.ralviza.videoshare.vserver.datalayer.Machine.Bean();

			machine.setMachineId(MyValues.machineId);

			Collection col = com.ccg.net.ethernet.EthernetAddress
					.getAllAdapters();

			int y = 0;
			Iterator i = col.iterator();
			while (i.hasNext()) {
				com.ccg.net.ethernet.EthernetAddress addr = (com.ccg.net.ethernet.EthernetAddress) i
						.next();

				if (y == 0) {
					machine.setEthernetAddr1(addr.toString());
				}
				if (y == 1) {
					machine.setEthernetAddr2(addr.toString());
				}
				if (y == 2) {
					machine.setEthernetAddr3(addr.toString());
				}
				y++;
			}

			machine.setOperatingSystem(com.jeans.trayicon.WindowsTrayIcon
					.getWindowsVersionString());
			machine.setVersion(MyValues.Version);
			machine.setLastScriptId(MyValues.LastScriptId);

			String retStr = null;

			// Same retry rule as the registration loop: empty replies reopen the reconnect dialog
			// until one has content.
			do {

				retStr = MyValues.server.getUpdatedData(machine);
				if (retStr == null || retStr.length() < 1) {
					setConnectionProperties(retStr);
				}
			} while (retStr == null || retStr.length() == 0);

			XMLData xml = new XMLGenerator(retStr).getXMLData();

			System.out.println(xml);

			// dm.init fills the model from the XML; an error element in it is shown and ends the
			// program.
			dm.init(xml);
			if (dm.getError() != null) {
				JOptionPane.showMessageDialog(MyValues.content, dm.getError()
						.getMessage());
				VideoTrayIcon.doExit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Add a default model up
		DataModelHolder.getInstance(dm);
		// Registered before the widgets exist; guiRendered keeps updateGui from running until they
		// do.
		DataModelHolder.getInstance().addDataChangeListener(this);

		setBorder(BorderFactory.createEtchedBorder());
		setLayout(new BorderLayout());

		// install the command table
		commands = new Hashtable();
		// Filled before getCenterPanel and createToolbar, because both look actions up by name:
		// the sign-in button needs "login" and every toolbar button needs its action.
		Action[] actions = defaultActions;
		for (int i = 0; i < actions.length; i++) {
			Action a = actions[i];
			commands.put(a.getValue(Action.NAME), a);
		}
		// getCenterPanel must run first, because setMainPanel places the centralPanel it creates.
		getCenterPanel();

		setMainPanel();

		// Both maps are created here; createToolbar below fills toolbarButtons, and main fills
		// menuItems later through createMenubar and createPopupMenu2.
		menuItems = new Hashtable();

		toolbarButtons = new Hashtable();
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The toolbar sits above the main panel inside one wrapper, and the status bar sits below
		// that wrapper.
		panel.add("North", createToolbar());
		panel.add("Center", mainPanel);
		add("Center", panel);
		add("South", createStatusbar());
		// Both press and release are checked because platforms differ in which mouse event is the
		// popup trigger. A right-click on a row selects it first, so popup actions act on the
		// clicked file; a click below the last row (rowAtPoint gives -1) leaves the selection as
		// it was.
		myFilesTable.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mousePressed(java.awt.event.MouseEvent evt) {
				if (evt.isPopupTrigger()) {
					int rowIndex = myFilesTable.rowAtPoint(evt.getPoint());
					if (rowIndex != -1) {
						myFilesTable.getSelectionModel().setSelectionInterval(
								rowIndex, rowIndex);
					}

					popupMenu2.show(evt.getComponent(), evt.getX(), evt.getY());
				}
			}

			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				if (evt.isPopupTrigger()) {
					int rowIndex = myFilesTable.rowAtPoint(evt.getPoint());
					if (rowIndex != -1) {
						myFilesTable.getSelectionModel().setSelectionInterval(
								rowIndex, rowIndex);
					}

					popupMenu2.show(evt.getComponent(), evt.getX(), evt.getY());
				}
			}
		});

		// From here on updateGui may run, since every widget and button map entry it touches now
		// exists.
		guiRendered = true;

		// A new UploadDownloadController is created and initialised here; dataChanged creates
		// another one on every call.
		UploadDownloadController udc = new UploadDownloadController();
		udc.init();

		// Forces the first updateGui with the model just fetched.
		dataChanged(dm);
	}

	/**
	 * Wraps centralPanel in mainPanel with a header strip: on the left the welcome label above an
	 * empty spacer, on the right the storage label above the bandwidth label. All labels start
	 * empty; updateGui fills them when a session exists.
	 */
	public void setMainPanel() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(centralPanel, BorderLayout.CENTER);

		welcomeLabel = new JLabel("");

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JPanel subPanel = new JPanel();
		subPanel.setLayout(new GridLayout(2, 1));
		subPanel.add(welcomeLabel);
		subPanel.add(new JLabel(""));
		panel.add(subPanel, BorderLayout.CENTER);

		storageLabel = new JLabel();
		storageLabel.setText("");

		bandwidthLabel = new JLabel();
		bandwidthLabel.setText("");

		subPanel = new JPanel();
		subPanel.setLayout(new GridLayout(2, 1));
		subPanel.add(storageLabel);
		subPanel.add(bandwidthLabel);

		panel.add(subPanel, BorderLayout.EAST);

		mainPanel.add(panel, BorderLayout.NORTH);
	}

	/**
	 * Builds centralPanel holding the tab pane, the sign-in button bound to the "login" action,
	 * and the "My Videos" tab with the search panel, the sortable file table and the legend. It
	 * needs the commands table filled first and must run before setMainPanel.
	 */
	public void getCenterPanel() {
		centralPanel = new JPanel();
		centralPanel.setLayout(new GridLayout(1, 1));

		java.net.URL url = getClass().getClassLoader().getResource(
				"resources/images/32/login.gif");
		Icon icon = new ImageIcon(url);

		int location = JTabbedPane.TOP;

		signin = new JButton();
		// setAction copies the action's text and icon onto the button; the setLabel and setIcon
		// calls after it then replace both.
		signin.setAction(getAction("login"));

		signin.setLabel("<html><b><u>Click Here to Log In</html>");
		signin.setIcon(icon);

		pane = new JTabbedPane(location);

		// The pane is shown at first; updateGui swaps it for the sign-in button whenever there is
		// no session.
		centralPanel.add(pane);

		JPanel centralPanelC = null;
		JViewport port = null;
		JScrollPane scroller = null;

		MyFilesTableModel tableModel = new MyFilesTableModel(this);
		// The sorter wraps the model and, once linked to the header, sorts when a column header is
		// clicked.
		TableSorter sorter = new TableSorter(tableModel);
		// create the table of my files
		myFilesTable = new JTable(sorter);
		sorter.setTableHeader(myFilesTable.getTableHeader());
		// Single selection means getSelectedRow identifies the only selected file, which all the
		// file actions rely on.
		myFilesTable
				.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// One renderer for every column whose class is Object; the Class object is cached through
		// classForName.
		myFilesTable
				.setDefaultRenderer(
						(objectClass == null ? (objectClass = classForName("java.lang.Object"))
								: objectClass), new MyTableCellRenderer());
		myFilesTable.setShowVerticalLines(false);
		myFilesTable.setShowHorizontalLines(false);

		// The model applies its own column widths and column visibility to the table.
		tableModel.setWidth(myFilesTable);
		tableModel.setVisibilities(myFilesTable);

		ListSelectionModel selModel = myFilesTable.getSelectionModel();
		// Each selection change reaches valueChanged and so updateGui, which enables the file
		// actions for the newly selected file.
		selModel.addListSelectionListener(this);

		JPanel centralPanelB = null;

		centralPanelB = new JPanel();
		centralPanelB.setLayout(new BorderLayout());
		// Now add the Search Panel
		esp = new ExtSearchPanel(tableModel.getFilter());
		esp.setVisible(false);
		centralPanelB.add(esp, BorderLayout.NORTH);
		scroller = new JScrollPane();

		port = scroller.getViewport();
		port.add(myFilesTable);
		centralPanelB.add(scroller, BorderLayout.CENTER);
		lp = new ExtLegendPanel();
		centralPanelB.add(lp, BorderLayout.SOUTH);

		textArea = new JTextArea();

		JPanel centralPanelA = null;

		// The text area gets its own scrolled panel here.
		centralPanelA = new JPanel();
		centralPanelA.setLayout(new GridLayout(1, 1));
		scroller = new JScrollPane();
		port = scroller.getViewport();
		port.add(textArea);

		centralPanelA.add(scroller);

		// Only one tab is added, and the change listener is registered after it exists.
		pane.addTab("My Videos", centralPanelB);
		pane.addChangeListener(this);
	}

	/**
	 * Standalone entry point: marks runningClient, checks the JVM version string, reads the
	 * optional "-exit" flag, then builds the frame, the Client, its menubar and popup, shows the
	 * window and calls dataChanged(null). Any Throwable is logged with its stack trace and the
	 * method returns.
	 */
	public static void main(String[] args) {
		try {
			runningClient = true;
			Logger.message("Client", "main",
					"Running main in Client");
			// Is the version new enough?

			String vers = System.getProperty("java.version");
			// compareTo is a character-by-character string comparison. "1.1.1" sorts before
			// "1.1.2" and prints the warning, while "1.8.0" differs at '8' versus '1' and passes.
			if (vers.compareTo("1.1.2") < 0) {
				System.out
						.println("!!!WARNING: Swing must be run with a "
								+ "1.1.2 or higher version VM!!!");
			}
			// Exit after the first paint if requested.
			if (args.length > 0 && args[0].equals(EXIT_AFTER_PAINT)) {
				exitAfterFirstPaint = true;
			}

			// Create a frame.
			JFrame frame = new JFrame();
			frame.setBackground(Color.cyan); // to catch missing component.

			// To install the Swing components nicely within the
			// JFrame, we must use this idiom.
			Container content = frame.getContentPane();
			content.setLayout(new BorderLayout());

			// The constructor may block on server calls and dialogs before the window is shown.
			Client notepad = new Client(frame, args);

			// Add notepad into the content pane.
			content.add(BorderLayout.CENTER, notepad);

			// install the menu bar
			JMenuBar mb = notepad.createMenubar();
			frame.setJMenuBar(mb);
			// The table's popup listener shows the menu built here.
			notepad.createPopupMenu2();

			// AppCloser ends the JVM on window close; the constructor has already added a
			// WindowClosingListener to the same frame.
			frame.addWindowListener(new AppCloser());

			frame.pack();
			// setSize after pack replaces the packed size with 500 by 600 pixels.
			frame.setSize(500, 600);
			frame.show();
			// A null model drives updateGui into its logged-out branch: sign-in button shown,
			// session actions disabled and their buttons hidden.
			notepad.dataChanged(null);
		} catch (Throwable t) {
			Logger.error("Client", "main",
					"uncaught exception: " + Utilities.stringifyStackTrace(t));
		}
	}

	/**
	 * Construct a JTextComponent for editing.
	 */
	protected JTextComponent createEditor() {
		JTextComponent c = new JTextArea();
		c.setFont(new Font("monospaced", Font.PLAIN, 12));
		return c;
	}

	/**
	 * Get the frame owning the component.
	 */
	protected Frame getFrame() {
		// Walks up the parent chain to the first Frame and returns null when the panel is not
		// inside one.
		for (Container p = getParent(); p != null; p = p.getParent()) {
			if (p instanceof Frame) {
				return (Frame) p;
			}
		}
		return null;
	}

	/**
	 * Create a menu item.
	 */
	protected JMenuItem createMenuItem(String cmd) {
		// The label comes from cmd+"Label", the icon from cmd+"Image" and the disabled icon from
		// "bk_"+cmd+"Image", which is used only when the normal icon exists. For cmd "logoff" the
		// keys are "logoffLabel", "logoffImage", "bk_logoffImage" and "logoffAction".
		JMenuItem mi = new JMenuItem(getResourceString(cmd + labelSuffix));
		java.net.URL url = getResource(cmd + imageSuffix);
		java.net.URL url2 = getResource("bk_" + cmd + imageSuffix);
		if (url != null) {
			mi.setHorizontalTextPosition(JButton.RIGHT);
			mi.setIcon(new ImageIcon(url));
			if (url2 != null) {
				mi.setDisabledIcon(new ImageIcon(url2));
			}
		}

		String astr = getResourceString(cmd + actionSuffix);
		System.out.println("astr:" + astr);
		// Without an action key in the bundle, the command key itself is the action name.
		if (astr == null) {
			astr = cmd;
		}
		mi.setActionCommand(astr);
		Action a = getAction(astr);
		System.out.println("action:" + a);
		// With an action, the item fires it, starts with its enabled state and follows later NAME
		// and enabled changes; without one, the item stays disabled.
		if (a != null) {
			mi.addActionListener(a);
			a.addPropertyChangeListener(createActionChangeListener(mi));
			mi.setEnabled(a.isEnabled());
		} else {
			mi.setEnabled(false);
		}
		// Hashtable.put replaces an existing entry, so when one key appears in both the menubar
		// and the popup, the item created last is the one stored.
		menuItems.put(cmd, mi);
		return mi;
	}

	/**
	 * Fetch the menu item that corresponds to the given command.
	 * 
	 * @returns item matching command if found, null if not found
	 */
	protected JMenuItem getMenuItem(String cmd) {
		return (JMenuItem) menuItems.get(cmd);
	}

	/**
	 * Fetch the action that corresponds to the given command.
	 * 
	 * @returns action matching command if found, null if not found
	 */
	protected Action getAction(String cmd) {
		// Keys are the Action NAME values copied from defaultActions in the constructor.
		return (Action) commands.get(cmd);
	}

	/**
	 * Fetch a resource string for the given key. These are used for menu and
	 * button names.
	 * 
	 * @returns the string
	 */
	protected String getResourceString(String nm) {
		// Turns a missing key into null instead of an exception, so callers can test for absence.
		String str;
		try {
			str = resources.getString(nm);
		} catch (MissingResourceException mre) {
			str = null;
		}
		return str;
	}

	/**
	 * Fetch a URL giving the location of the image specified by the keyed
	 * property.
	 * 
	 * @param key
	 *            key in the resources file to find the image name.
	 * @returns url for the image
	 */
	protected URL getResource(String key) {
		// A two-step lookup: the key gives a file name in the bundle, and the class loader turns
		// that name into a classpath URL. A missing key gives null here, and a missing file gives
		// null from getResource.
		String name = getResourceString(key);
		if (name != null) {
			URL url = getClass().getClassLoader().getResource(name);
			return url;
		}
		return null;
	}

	/**
	 * Fetch the toolbar to use in the frame containing the editor.
	 * 
	 * @see #createToolbar
	 * @returns the toolbar
	 */
	protected Container getToolbar() {
		return toolbar;
	}

	public javax.swing.JTable getTable() {
		return myFilesTable;
	}

	/**
	 * Fetch the menu bar to use in the frame containing the editor.
	 * 
	 * @see #createMenubar
	 * @returns the menubar
	 */
	protected JMenuBar getMenubar() {
		return menubar;
	}

	/**
	 * Create the status bar.
	 */
	protected Component createStatusbar() {
		status = new StatusBar(this);
		return status;
	}

	/**
	 * Create the toolbar. By default this reads the resource file for the
	 * definition of the toolbar.
	 */
	private Component createToolbar() {
		// The "toolbar" bundle value lists button keys separated by whitespace, and "-" becomes a
		// 5-pixel gap. The key must be present, because tokenize is given its value directly. The
		// trailing glue takes up the spare width to the right of the buttons.
		toolbar = new JToolBar();
		String[] toolKeys = tokenize(getResourceString("toolbar"));
		for (int i = 0; i < toolKeys.length; i++) {
			if (toolKeys[i].equals("-")) {
				toolbar.add(Box.createHorizontalStrut(5));
			} else {
				toolbar.add(createTool(toolKeys[i]));
			}
		}
		toolbar.add(Box.createHorizontalGlue());
		return toolbar;
	}

	/**
	 * Hook through which every toolbar item is created.
	 */
	protected Component createTool(String key) {
		return createToolbarButton(key);
	}

	/**
	 * Create a button to go inside of the toolbar. By default this will load an
	 * image resource. The image filename is relative to the classpath
	 * (including the '.' directory if its a part of the classpath), and may
	 * either be in a JAR file or a separate file.
	 * 
	 * @param key
	 *            The key in the resource file to serve as the basis of lookups.
	 */
	protected JButton createToolbarButton(String key) {
		// The image key is key+"ToolImage", and a missing image throws IllegalStateException,
		// which aborts the constructor. updateGui looks up "logoff", "register", "refresh",
		// "searchOption", "upload", "share" and "viewMyFile" in toolbarButtons and calls
		// setVisible on them, so each of these keys must appear in the toolbar list.
		java.net.URL url = getResource(key + "Tool" + imageSuffix);
		if (url == null) {
			throw new IllegalStateException("Image for " + key + " not found.");
		}
		JButton b = new JButton(new ImageIcon(url)) {
			// Returning 0.5 centres the button vertically among the toolbar's other items.
			public float getAlignmentY() {
				return 0.5f;
			}
		};
		// The button does not take focus when clicked, and the 1-pixel margins keep it close
		// around its icon.
		b.setRequestFocusEnabled(false);
		b.setMargin(new Insets(1, 1, 1, 1));

		String astr = getResourceString(key + actionSuffix);
		if (astr == null) {
			astr = key;
		}
		// Actions are bound as for menu items: the button fires the action and follows its enabled
		// state and NAME through ActionChangedListener2.
		Action a = getAction(astr);
		if (a != null) {
			b.setActionCommand(astr);
			b.addActionListener(a);
			a.addPropertyChangeListener(createActionChangeListener(b));
			b.setEnabled(a.isEnabled());
		} else {
			b.setEnabled(false);
		}

		String tip = getResourceString(key + tipSuffix);
		if (tip != null) {
			b.setToolTipText(tip);
		}

		toolbarButtons.put(key, b);
		return b;
	}

	/**
	 * Take the given string and chop it up into a series of strings on
	 * whitespace boundries. This is useful for trying to get an array of
	 * strings out of the resource file.
	 */
	protected String[] tokenize(String input) {
		// StringTokenizer splits on spaces, tabs, newlines, carriage returns and form feeds. For
		// example "file  help\t-" gives ["file", "help", "-"], and an empty string gives an empty
		// array.
		Vector v = new Vector();
		StringTokenizer t = new StringTokenizer(input);
		String cmd[];

		while (t.hasMoreTokens()) {
			v.addElement(t.nextToken());
		}
		cmd = new String[v.size()];
		for (int i = 0; i < cmd.length; i++) {
			cmd[i] = (String) v.elementAt(i);
		}

		return cmd;
	}

	/**
	 * Create the menubar for the app. By default this pulls the definition of
	 * the menu from the associated resource file.
	 */
	protected JMenuBar createMenubar() {

		// The "menubar" value lists menu keys, each menu key's own value lists that menu's items,
		// and key+"Label" gives the menu title. For example, menubar "file help" with file "login
		// logoff - exit" gives two menus, the first with a separator after logoff.
		JMenuBar mb = new JMenuBar();
		String[] menuKeys = tokenize(getResourceString("menubar"));
		for (int i = 0; i < menuKeys.length; i++) {
			JMenu m = createMenu(menuKeys[i]);
			if (m != null) {
				mb.add(m);
			}
		}
		menubar = mb;
		return mb;
	}

	protected JPopupMenu createPopupMenu2() {

		// Built with the "popupMenu2" list and the same item factory as the menus, so its items
		// also go into menuItems and follow their actions' enabled state.
		JPopupMenu mb = new JPopupMenu();
		String[] itemKeys = tokenize(getResourceString("popupMenu2"));
		for (int i = 0; i < itemKeys.length; i++) {
			if (itemKeys[i].equals("-")) {
				mb.addSeparator();
			} else {
				JMenuItem mi = createMenuItem(itemKeys[i]);
				mb.add(mi);
			}
		}
		popupMenu2 = mb;
		return mb;
	}

	/**
	 * Create a menu for the app. By default this pulls the definition of the
	 * menu from the associated resource file.
	 */
	protected JMenu createMenu(String key) {
		// An item key of "-" becomes a separator; every other key becomes an item through
		// createMenuItem.
		String[] itemKeys = tokenize(getResourceString(key));
		JMenu menu = new JMenu(getResourceString(key + labelSuffix));
		for (int i = 0; i < itemKeys.length; i++) {
			if (itemKeys[i].equals("-")) {
				menu.addSeparator();
			} else {
				JMenuItem mi = createMenuItem(itemKeys[i]);
				menu.add(mi);
			}
		}
		return menu;
	}

	/**
	 * Keeps a menu item's text and enabled state in step with its Action's NAME and "enabled"
	 * properties; any other property change is ignored.
	 */
	private class ActionChangedListener implements PropertyChangeListener {
		JMenuItem menuItem;

		ActionChangedListener(JMenuItem mi) {
			super();
			this.menuItem = mi;
		}

		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals(Action.NAME)) {
				String text = (String) e.getNewValue();
				menuItem.setText(text);
			} else if (propertyName.equals("enabled")) {
				Boolean enabledState = (Boolean) e.getNewValue();
				menuItem.setEnabled(enabledState.booleanValue());
			}
		}
	}

	/**
	 * The toolbar-button twin of ActionChangedListener. Buttons are created with icons only, so a
	 * NAME change would add text beside the icon.
	 */
	private class ActionChangedListener2 implements PropertyChangeListener {
		JButton button;

		ActionChangedListener2(JButton mi) {
			super();
			this.button = mi;
		}

		public void propertyChange(PropertyChangeEvent e) {
			String propertyName = e.getPropertyName();
			if (e.getPropertyName().equals(Action.NAME)) {
				String text = (String) e.getNewValue();
				button.setText(text);
			} else if (propertyName.equals("enabled")) {
				Boolean enabledState = (Boolean) e.getNewValue();
				button.setEnabled(enabledState.booleanValue());
			}
		}
	}

	/**
	 * Java picks between the two overloads by the argument's declared type, so menu items and
	 * buttons each get their own listener class.
	 */
	protected PropertyChangeListener createActionChangeListener(JMenuItem b) {
		return new ActionChangedListener(b);
	}

	protected PropertyChangeListener createActionChangeListener(JButton b) {
		return new ActionChangedListener2(b);
	}

	/**
	 * Expects column 0 of the table's model to hold the model row index as an Integer. For
	 * example, if sorting moves model row 4 to the top, the selected view row 0 reads 4 from
	 * column 0 and callers then use files.get(4). A null value gives -1.
	 */
	private int getMyTableSelectedIndex() {
		// selectedRow refers to the row index as shown by the viewport
		int selectedRow = myFilesTable.getSelectedRow();
		// the row index used by the underlying model, so that it works
		// with a sorted table
		Integer selectedIndexInt = (Integer) ((TableSorter) myFilesTable
				.getModel()).getValueAt(selectedRow, 0);
		if (selectedIndexInt == null) {
			return -1;
		}
		return selectedIndexInt.intValue();
	}

	/**
	 * Refreshes the widgets first, then runs setUp2 on a new UploadDownloadController on every
	 * data change.
	 */
	public void dataChanged(com.ralviza.videoshare.vserver.datalayer.DataModel.Bean dm) {
		updateGui(dm);

		UploadDownloadController udc = new UploadDownloadController();
		udc.setUp2();
	}

	public void updateGui(com.ralviza.videoshare.vserver.datalayer.DataModel.Bean dm) {
		// Needed because the client joins DataModelHolder's listeners before its widgets exist.
		if (!guiRendered) {
			return;
		}
		// The raw XML of the model is mirrored into the text area on every update.
		if (dm != null && textArea != null) {
			textArea.setText(dm.toXmlData().toString());
		}

		// A session means a logged-in user: the labels are filled, the tabs replace the sign-in
		// button, and the account and file actions are switched on.
		if (dm != null && dm.getSession() != null) {
			String displayText1 = "<html>&nbsp;Welcome:&nbsp;<B>"
					+ dm.getSession().getUser().getDisplayName() + "</html>";
			welcomeLabel.setText(displayText1);
			// get the available storage
			long maxMem = dm.getSession().getAccountType().getMaxStorageVolume();
			long usedMem = dm.getSession().getAccountType()
					.getCurrentStorageVolume().longValue();
			long availMem = maxMem - usedMem;
			String viewMem = Utilities.getFormattedSize(availMem);
			if (availMem < 50000000) {
				viewMem = "<font color='red'>" + viewMem + "</font>";
			}
			String displayText2 = "Storage - " + viewMem;
			// Get the available bandwidth
			long maxBandwidth = dm.getSession().getAccountType()
					.getMaxMonthlyBandwidth();
			// Used bandwidth adds userSize times monthly views over every file not marked DELETED,
			// with a null view count taken as 0. For example files of size 10000000 viewed 3 times
			// and 5000000 viewed 0 times use 30000000; against a maximum of 100000000 that leaves
			// 70000000, which is not shown in red.
			long usedBandwidth = 0;
			java.util.List myFiles = dm.getSession().getUser().getFiles();
			if (myFiles == null) {
				myFiles = new ArrayList(0);
			}
			Iterator i = myFiles.iterator();
			while (i.hasNext()) {
				com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) i
						.next();
				if (com.ralviza.videoshare.vserver.enums.EnumFileStatus.DELETED.equals(file
						.getStatus())) {
					continue;
				}
				int monthlyViewCount = file.getMonthlyViewCount() == null ? 0
						: file.getMonthlyViewCount().intValue();
				usedBandwidth += file.getUserSize().longValue()
						* monthlyViewCount;
			}
			long availBandwidth = maxBandwidth - usedBandwidth;
			String viewBandwidth = Utilities.getFormattedSize(availBandwidth);
			if (availBandwidth < 50000000) {
				viewBandwidth = "<font color='red'>" + viewBandwidth
						+ "</font>";
			}

			// Each label becomes one HTML line such as "Available Storage - ...", keeping any red
			// font markup from above.
			String displayText = "<html>Available " + displayText2 + "</html>";
			storageLabel.setText(displayText);
			displayText2 = "Bandwidth - " + viewBandwidth;
			displayText = "<html>Available " + displayText2 + "</html>";
			bandwidthLabel.setText(displayText);

			// Replaces the sign-in button with the tab pane and marks the panel's layout as out of
			// date.
			centralPanel.remove(signin);
			centralPanel.add(pane);
			centralPanel.invalidate();

			((Action) commands.get("logoff")).setEnabled(true);
			((JButton) toolbarButtons.get("logoff")).setVisible(true);
			((Action) commands.get("login")).setEnabled(false);
			((Action) commands.get("register")).setEnabled(false);
			((JButton) toolbarButtons.get("register")).setVisible(false);
			((Action) commands.get("updateProfile")).setEnabled(true);

			((Action) commands.get("refresh")).setEnabled(true);
			((JButton) toolbarButtons.get("refresh")).setVisible(true);

			((JButton) toolbarButtons.get("searchOption")).setVisible(true);
			((JMenuItem) menuItems.get("viewMyFile")).setVisible(true);

			((Action) commands.get("upload")).setEnabled(true);

			((Action) commands.get("searchOption")).setEnabled(true);

			((JButton) toolbarButtons.get("upload")).setVisible(true);
			// Share follows whether the user's file list exists at all, even when empty. The
			// selection checks below override it in every case except a selected file whose status
			// is none of ACTIVE, ARCHIVED or DELETED.
			if (dm.getSession().getUser().getFiles() != null) {
				((Action) commands.get("share")).setEnabled(true);
				((JButton) toolbarButtons.get("share")).setVisible(true);
			} else {
				((Action) commands.get("share")).setEnabled(false);
				((JButton) toolbarButtons.get("share")).setVisible(false);
			}

			// The file is read from DataModelHolder's current model through the view-to-model
			// mapping, not from the dm argument.
			int selectedRow = myFilesTable.getSelectedRow();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = null;
			if (selectedRow > -1) {
				int selectedIndex = getMyTableSelectedIndex();
				if (selectedIndex > -1)
					file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
							.getInstance().getModel().getSession().getUser()
							.getFiles().get(selectedIndex);
			}

			// With no selected file, every file action is disabled and the view and share buttons
			// are hidden; with one, its status decides which actions are on.
			if (file != null) {
				((Action) commands.get("changeFileStatus")).setEnabled(true);

				// ACTIVE allows delete, archive, more info and share but not activate. ARCHIVED
				// allows activate and delete and turns off view, archive and share. DELETED allows
				// only activate among the status actions and hides the view and share buttons.
				if (com.ralviza.videoshare.vserver.enums.EnumFileStatus.ACTIVE.equals(file
						.getStatus())) {
					((Action) commands.get("activateFile")).setEnabled(false);
					((Action) commands.get("deleteFile")).setEnabled(true);
					((Action) commands.get("archiveFile")).setEnabled(true);
					((Action) commands.get("moreInfo")).setEnabled(true);
					// Viewing is allowed once the upload reports MyValues.HUNDRED percent
					// complete, or, below, when the file already exists locally.
					if (MyValues.HUNDRED.equals(file
							.getPercentComplete())) {
						((Action) commands.get("viewMyFile")).setEnabled(true);
						((JButton) toolbarButtons.get("viewMyFile"))
								.setVisible(true);
					}

					// The local copy is looked for at the file's path joined to its name with "/".
					File theFile = new File(file.getPath() + "/"
							+ file.getName());
					if (theFile.exists()) {
						((Action) commands.get("viewMyFile")).setEnabled(true);
						((JButton) toolbarButtons.get("viewMyFile"))
								.setVisible(true);
					}
					((Action) commands.get("share")).setEnabled(true);
					((JButton) toolbarButtons.get("share")).setVisible(true);
				} else if (com.ralviza.videoshare.vserver.enums.EnumFileStatus.ARCHIVED
						.equals(file.getStatus())) {
					((Action) commands.get("activateFile")).setEnabled(true);
					((Action) commands.get("deleteFile")).setEnabled(true);
					((Action) commands.get("viewMyFile")).setEnabled(false);
					((JButton) toolbarButtons.get("viewMyFile"))
							.setVisible(false);
					((Action) commands.get("archiveFile")).setEnabled(false);
					((Action) commands.get("share")).setEnabled(false);
					((JButton) toolbarButtons.get("share")).setVisible(false);
				} else if (com.ralviza.videoshare.vserver.enums.EnumFileStatus.DELETED
						.equals(file.getStatus())) {
					((Action) commands.get("activateFile")).setEnabled(true);
					((JButton) toolbarButtons.get("viewMyFile"))
							.setVisible(false);
					((Action) commands.get("deleteFile")).setEnabled(false);
					((Action) commands.get("archiveFile")).setEnabled(false);
					((Action) commands.get("share")).setEnabled(false);
					((JButton) toolbarButtons.get("share")).setVisible(false);
				}
			} else {
				((Action) commands.get("moreInfo")).setEnabled(false);
				((Action) commands.get("viewMyFile")).setEnabled(false);
				((JButton) toolbarButtons.get("viewMyFile")).setVisible(false);
				((Action) commands.get("deleteFile")).setEnabled(false);
				((Action) commands.get("archiveFile")).setEnabled(false);
				((Action) commands.get("changeFileStatus")).setEnabled(false);
				((Action) commands.get("share")).setEnabled(false);
				((JButton) toolbarButtons.get("share")).setVisible(false);
			}
		} else {
			// Logged out: the labels are cleared, the pane is replaced by the sign-in button and
			// reset to its first tab for the next login, login and register are enabled, and every
			// session and file action is disabled with its toolbar button hidden.
			welcomeLabel.setText("");
			storageLabel.setText("");
			bandwidthLabel.setText("");

			centralPanel.remove(pane);
			pane.setSelectedIndex(0);
			centralPanel.add(signin);
			centralPanel.invalidate();

			((Action) commands.get("login")).setEnabled(true);

			((Action) commands.get("register")).setEnabled(true);

			((Action) commands.get("logoff")).setEnabled(false);

			((Action) commands.get("updateProfile")).setEnabled(false);

			((Action) commands.get("refresh")).setEnabled(false);

			((Action) commands.get("upload")).setEnabled(false);

			((Action) commands.get("searchOption")).setEnabled(false);

			((Action) commands.get("viewMyFile")).setEnabled(false);
			((Action) commands.get("moreInfo")).setEnabled(false);
			((Action) commands.get("deleteFile")).setEnabled(false);
			((Action) commands.get("archiveFile")).setEnabled(false);
			((Action) commands.get("changeFileStatus")).setEnabled(false);
			((Action) commands.get("share")).setEnabled(false);
			((JButton) toolbarButtons.get("logoff")).setVisible(false);
			((JButton) toolbarButtons.get("register")).setVisible(false);
			((JButton) toolbarButtons.get("refresh")).setVisible(false);
			((JButton) toolbarButtons.get("upload")).setVisible(false);
			((JButton) toolbarButtons.get("share")).setVisible(false);
			((JButton) toolbarButtons.get("viewMyFile")).setVisible(false);

			((JButton) toolbarButtons.get("searchOption")).setVisible(false);

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		JTabbedPane pane = (JTabbedPane) e.getSource();
		// A tab switch makes DataModelHolder fire a data change event to all its listeners, this
		// client included.
		DataModelHolder.getInstance().fireDataChangedEvent();

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Every selection event, including ones sent while the selection is still adjusting,
		// recomputes the whole GUI state from the shared model.
		updateGui(DataModelHolder.getInstance().getModel());
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the lazy Class caches
	 * can be filled inside plain expressions without a try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Named by the exitAction constant, "exit". It logs off first when a session exists, then
	 * either ends the standalone program or hides the tray frame.
	 */
	static class ExitAction extends AbstractAction {

		static final long serialVersionUID = -142010886695558615L;

		private final Client client;

		ExitAction(Client client) {
			super(exitAction);
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {

			// Logoff goes through a new LogoffAction given the same event, so the server session
			// is closed before the exit or the hide.
			if (DataModelHolder.getInstance().getModel().getSession() != null) {
				LogoffAction a = new LogoffAction(client);
				a.actionPerformed(e);

			}
			// Standalone, the upload/download controller is destroyed before System.exit(0);
			// otherwise mainFrame must be a VideoTrayIcon and is only hidden.
			if (runningClient) {
				UploadDownloadController udc = new UploadDownloadController();
				udc.destroy();
				System.exit(0);
			} else {
				((VideoTrayIcon) client.mainFrame).doHide(true);
			}
		}
	}

	/**
	 * Registered as "about". It passes the client version, the JVM version and a single-step list
	 * holding MyValues.ONE to the superclass's two-argument actionPerformed.
	 */
	static class AboutAction extends
			com.ralviza.videoshare.vexplorer.AboutAction {

		static final long serialVersionUID = 8886568120337976300L;

		private final Client client;

		protected AboutAction(Client client) {
			super("about");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
			map.put("java-version", System.getProperty("java.vm.version"));
			// Capacity 0 is only the initial size; the list grows when the step is added.
			List steps = new ArrayList(0);
			steps.add(MyValues.ONE);
			map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "support". It hands the client version and a one-step list to the superclass's
	 * map-based handler.
	 */
	static class SupportAction extends
			com.ralviza.videoshare.vexplorer.SupportAction {

		static final long serialVersionUID = -9096992546849552296L;

		private final Client client;

		protected SupportAction(Client client) {
			super("support");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
			List steps = new ArrayList(0);
			steps.add(MyValues.ONE);
			map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "submitfeedback", with the same version and one-step map as the other
	 * information actions.
	 */
	static class SubmitFeedbackAction extends
			com.ralviza.videoshare.vexplorer.SubmitFeedbackAction {

		static final long serialVersionUID = -9096992546849552296L;

		private final Client client;

		protected SubmitFeedbackAction(Client client) {
			super("submitfeedback");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
						List steps = new ArrayList(0);
					steps.add(MyValues.ONE);
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "whatsnew", with the client version and a one-step list as its map.
	 */
	static class WhatsNewAction extends
			com.ralviza.videoshare.vexplorer.WhatsNewAction {

		static final long serialVersionUID = -9096992546849552296L;

		private final Client client;

		protected WhatsNewAction(Client client) {
			super("whatsnew");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
						List steps = new ArrayList(0);
					steps.add(MyValues.ONE);
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "faq", with the same version and one-step map.
	 */
	static class FaqAction extends
			com.ralviza.videoshare.vexplorer.FaqAction {

		static final long serialVersionUID = 3512179504410159375L;

		private final Client client;

		protected FaqAction(Client client) {
			super("faq");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
						List steps = new ArrayList(0);
					steps.add(MyValues.ONE);
					map.put("steps", steps);
			
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "help", with the client version and a single step.
	 */
	static class HelpAction extends
			com.ralviza.videoshare.vexplorer.HelpAction {

		static final long serialVersionUID = 8345455944638065143L;

		private final Client client;

		protected HelpAction(Client client) {
			super("help");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
						List steps = new ArrayList(0);
					steps.add(MyValues.ONE);
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "readme", with the same version and one-step map.
	 */
	static class ReadMeAction extends
			com.ralviza.videoshare.vexplorer.ReadMeAction {

		static final long serialVersionUID = 4900744142919063762L;

		private final Client client;

		protected ReadMeAction(Client client) {
			super("readme");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("version", MyValues.Version);
						List steps = new ArrayList(0);
					steps.add(MyValues.ONE);
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Passes the session key, the selected file, its key and its current status with one step, so
	 * the dialog can offer a status change. The archive, activate and delete actions below instead
	 * pass the target status and an empty step list.
	 */
	static class ChangeFileStatusAction extends
			com.ralviza.videoshare.vexplorer.ChangeFileStatusAction {

		static final long serialVersionUID = -394314365382773345L;

		private final Client client;

		ChangeFileStatusAction(Client client) {
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("sessId", DataModelHolder.getInstance().getModel().getSession()
					.getKey());
			// The selected view row is mapped to the model row before the file is read from the
			// session user's list.
			int selectedIndex = client.getMyTableSelectedIndex();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
					.getInstance().getModel().getSession().getUser().getFiles()
					.get(selectedIndex);
			map.put("file", file);
			map.put("fileUid", file.getKey());
			map.put("status", file.getStatus());
						List steps = new ArrayList(1);
					steps.add(MyValues.ONE);
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "archiveFile". It sends the selected file with target status ARCHIVED and no
	 * steps to the shared status-change superclass.
	 */
	static class ArchiveFileAction extends
			com.ralviza.videoshare.vexplorer.ChangeFileStatusAction {

		static final long serialVersionUID = -7682019647907295351L;

		private final Client client;

		protected ArchiveFileAction(Client client) {
			super("archiveFile");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("sessId", DataModelHolder.getInstance().getModel().getSession()
					.getKey());
			int selectedIndex = client.getMyTableSelectedIndex();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
					.getInstance().getModel().getSession().getUser().getFiles()
					.get(selectedIndex);
			map.put("fileUid", file.getKey());
			map.put("file", file);
			map
					.put("status",
							com.ralviza.videoshare.vserver.enums.EnumFileStatus.ARCHIVED);

						List steps = new ArrayList(0);
					
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * Registered as "activateFile". It sends the selected file with target status ACTIVE and no
	 * steps.
	 */
	static class ActivateFileAction extends
			com.ralviza.videoshare.vexplorer.ChangeFileStatusAction {

		static final long serialVersionUID = -569352435580272864L;

		private final Client client;

		protected ActivateFileAction(Client client) {
			super("activateFile");
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();

			map.put("sessId", DataModelHolder.getInstance().getModel().getSession()
					.getKey());
			int selectedIndex = client.getMyTableSelectedIndex();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
					.getInstance().getModel().getSession().getUser().getFiles()
					.get(selectedIndex);
			map.put("fileUid", file.getKey());
			map.put("file", file);
			map
					.put("status",
							com.ralviza.videoshare.vserver.enums.EnumFileStatus.ACTIVE);

						List steps = new ArrayList(0);
					
					map.put("steps", steps);
			actionPerformed(e, map);

		}
	}

	/**
	 * Registered as "deleteFile". It sends the selected file with target status DELETED and no
	 * steps.
	 */
	static class DeleteFileAction extends
			com.ralviza.videoshare.vexplorer.ChangeFileStatusAction {

		static final long serialVersionUID = -4309189794954874986L;

		private final Client client;

		protected DeleteFileAction(Client client) {
			super("deleteFile");
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map map = new HashMap();
			map.put("sessId", DataModelHolder.getInstance().getModel().getSession()
					.getKey());
			int selectedIndex = client.getMyTableSelectedIndex();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
					.getInstance().getModel().getSession().getUser().getFiles()
					.get(selectedIndex);
			map.put("fileUid", file.getKey());
			map.put("file", file);
			map
					.put("status",
							com.ralviza.videoshare.vserver.enums.EnumFileStatus.DELETED);

						List steps = new ArrayList(0);
					
					map.put("steps", steps);
			actionPerformed(e, map);
		}
	}

	/**
	 * With a row selected, asks the server for the file's properties by session key and file key
	 * and shows them through ShowFilePropertiesAction. With no row selected it does nothing.
	 */
	static class MoreInfoAction extends AbstractAction {

		static final long serialVersionUID = 2340989352195556079L;

		private final Client client;

		MoreInfoAction(Client client) {
			super("moreInfo");
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			int selectedRow = client.myFilesTable.getSelectedRow();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = null;
			if (selectedRow > -1) {
				int selectedIndex = client.getMyTableSelectedIndex();
				file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
						.getInstance().getModel().getSession().getUser().getFiles()
						.get(selectedIndex);
				Map map = new HashMap();
				java.util.List steps = new ArrayList(1);
				steps.add(MyValues.ONE);
				map.put("steps", steps);
				map.put("StatusEnabled",Boolean.TRUE);
				String retXmlStr = MyValues.server.getFileProperties(DataModelHolder
					.getInstance().getModel().getSession().getKey(), file
					.getKey());
			com.ralviza.videoshare.vserver.datalayer.FileProperties.Bean fileProp = new com.ralviza.videoshare.vserver.datalayer.FileProperties.Bean();
			try {
				// An error element in the reply is shown and stops the action; a parse failure is
				// turned into an error whose description is the stack trace and shown the same
				// way.
				XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
				fileProp.init(retXml);

				if (fileProp.getError() != null) {
					new SimpleErrorDialog(fileProp.getError());
					return;

				}
			} catch (Exception e1) {
				com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
				error
						.setMessage("Unable to get video information from server.");
				error.setDescription(Utilities.stringifyStackTrace(e1));
				new SimpleErrorDialog(error);
				return;
			}
				// On success the parsed bean goes into the map under "FileProperties.Bean", next
				// to the one-step list and StatusEnabled set to true.
				map.put("FileProperties.Bean", fileProp);
				com.ralviza.videoshare.vexplorer.ShowFilePropertiesAction show=new com.ralviza.videoshare.vexplorer.ShowFilePropertiesAction("moreInfo");
				show.actionPerformed(e,map);
			}
		}
	}

	/**
	 * Passes the selected file with the file field locked to the superclass's viewer.
	 */
	static class ViewMyFileAction extends
			com.ralviza.videoshare.vexplorer.ViewMyFileAction {

		static final long serialVersionUID = -8188627271333460147L;

		private final Client client;

		ViewMyFileAction(Client client) {
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map dataMap = new java.util.HashMap();
			int selectedIndex = client.getMyTableSelectedIndex();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
					.getInstance().getModel().getSession().getUser().getFiles()
					.get(selectedIndex);
			dataMap.put("file", file);
			dataMap.put("fileEnabled", Boolean.FALSE);
			actionPerformed(e, dataMap);
		}
	}

	/**
	 * Builds the options dialog's map from the stored machine identity, the install and temp paths
	 * and the remember-me state; the constructor's registration path skips this builder and fills
	 * its own map.
	 */
	static class OptionsAction extends
			com.ralviza.videoshare.vexplorer.OptionsAction {

		static final long serialVersionUID = 4421104525075870728L;

		private final Client client;

		OptionsAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			dataMap.put("steps", steps);

			com.ralviza.videoshare.vserver.datalayer.Machine.Bean machine = new com.ralviza.videoshare.vserver.datalayer.Machine.Bean();
			// A known machine id fills the id and name and locks and hides the id field. Without
			// one, empty strings are used and the enable and visibility flags are left out of the
			// map.
			if (MyValues.machineId != null) {
				machine.setMachineId(MyValues.machineId);
				machine.setName(MyValues.machineName);
			} else {
				machine.setMachineId("");
				machine.setName("");
			}
			com.ralviza.videoshare.vserver.datalayer.Machine.DisplayableObject mdo = new com.ralviza.videoshare.vserver.datalayer.Machine.DisplayableObject(
					machine);
			mdo.setDisplayableName("");
			dataMap.put("machineId", mdo);
			List machines = new ArrayList();
			machines.add(machine);
			dataMap.put("machines", machines);
			if (MyValues.machineId != null) {
				dataMap.put("machineIdEnabled", Boolean.FALSE);
				dataMap.put("machineIdVisible", Boolean.FALSE);
			}
			// Both paths are always put, even when null, and a non-null path is locked against
			// editing.
			dataMap.put("installDirPath", MyValues.installDirPath);
			if (MyValues.installDirPath != null) {
				dataMap.put("installDirPathEnabled", Boolean.FALSE);
			}
			dataMap.put("tempDirPath", MyValues.tempDirPath);
			if (MyValues.tempDirPath != null) {
				dataMap.put("tempDirPathEnabled", Boolean.FALSE);
			}
			// No session hides the remember-me box. With a session and a remembered-users list,
			// the box is checked when any remembered user's key equals the logged-in user's key; a
			// null list leaves "rememberMe" out.
			if (com.ralviza.videoshare.vexplorer.data.DataModelHolder.getInstance().getModel().getSession() == null) {
				dataMap.put("rememberMeVisible", Boolean.FALSE);
			} else {
				if (com.ralviza.videoshare.vexplorer.data.DataModelHolder
						.getInstance().getModel().getRememberedUsers() != null) {
					boolean checked = false;
					java.util.List users = com.ralviza.videoshare.vexplorer.data.DataModelHolder
							.getInstance().getModel().getRememberedUsers();
					Iterator i = users.iterator();

					while (i.hasNext()) {
						com.ralviza.videoshare.vserver.datalayer.User.Bean user = (com.ralviza.videoshare.vserver.datalayer.User.Bean) i
								.next();
						if (user
								.getKey()
								.equals(
										com.ralviza.videoshare.vexplorer.data.DataModelHolder
												.getInstance().getModel()
												.getSession().getUser().getKey())) {
							checked = true;
						}
					}
					dataMap.put("rememberMe", new Boolean(checked));
				}
			}
			actionPerformed(e, dataMap);

		}
	}

	/**
	 * Shows or hides the search panel above the table and relabels the "searchOption" menu item to
	 * match, so that item must exist in menuItems.
	 */
	static class SearchOptionAction extends AbstractAction {

		static final long serialVersionUID = 346968335489100521L;

		private final Client client;

		protected SearchOptionAction(Client client) {
			super("searchOption");
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			if (client.esp.isVisible()) {
				client.esp.setVisible(false);
				((JMenuItem) client.menuItems.get("searchOption")).setLabel("Show Search Panel");
			} else {
				client.esp.setVisible(true);
				((JMenuItem) client.menuItems.get("searchOption")).setLabel("Hide Search Panel");
			}
		}
	}

	/**
	 * First runs the superclass with a single step, then starts the external command named by the
	 * QuickSpinRunCommand bundle key.
	 */
	static class QuickSpinAction extends
			com.ralviza.videoshare.vexplorer.QuickSpinAction {

		static final long serialVersionUID = -2413071994796924452L;

		private final Client client;

		QuickSpinAction(Client client) {
			this.client = client;
		}

		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			dataMap.put("steps", steps);
			actionPerformed(e, dataMap);

			try {
				// Runtime.exec with one string splits it on whitespace into program and arguments.
				// An IOException shows an error naming the command; a missing bundle key is not
				// caught here.
				Runtime.getRuntime().exec(
						Client.resources.getString("QuickSpinRunCommand"));
			} catch (java.io.IOException e1) {
				com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
				error.setMessage("Unable to run QuickSpin"
						+ Client.resources.getString("QuickSpinRunCommand"));
				new SimpleErrorDialog(error);
			}

		}
	}

	/**
	 * Passes the selected file with the file field locked and the user field hidden, plus one
	 * step.
	 */
	static class ShareAction extends
			com.ralviza.videoshare.vexplorer.ShareAction {

		static final long serialVersionUID = -2413071994796924452L;

		private final Client client;

		ShareAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			dataMap.put("steps", steps);
			int selectedIndex = client.getMyTableSelectedIndex();
			com.ralviza.videoshare.vserver.datalayer.File.Bean file = (com.ralviza.videoshare.vserver.datalayer.File.Bean) DataModelHolder
					.getInstance().getModel().getSession().getUser().getFiles()
					.get(selectedIndex);
			dataMap.put("file", file);
			dataMap.put("fileEnabled", Boolean.FALSE);
			dataMap.put("userVisible", Boolean.FALSE);
			actionPerformed(e, dataMap);
		}
	}

	static class RefreshDataAction extends com.ralviza.videoshare.vexplorer.RefreshDataAction {

		static final long serialVersionUID = -7190186031170072337L;

		private final Client client;

		RefreshDataAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Hands over the text area, which updateGui fills with the model's XML.
			actionPerformed(e, client.textArea);
		}
	}

	/**
	 * Opens a three-step upload flow with a default expiry and fixed comment settings.
	 */
	static class UploadAction extends
			com.ralviza.videoshare.vexplorer.UploadAction {

		static final long serialVersionUID = -4290368005455126274L;

		private final Client client;

		UploadAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			steps.add(MyValues.TWO);
			steps.add(MyValues.THREE);
			dataMap.put("steps", steps);
			// expires 30 days from now
			dataMap.put("expiryDate", new java.sql.Timestamp(System
					.currentTimeMillis()
					+ 2592000000L));
			// The expiry date can be edited only when the session's account type is PAID.
			dataMap.put("expiryDateEnabled", new Boolean(
					com.ralviza.videoshare.vserver.enums.EnumAccountType.PAID
							.equals(com.ralviza.videoshare.vexplorer.data.DataModelHolder
									.getInstance().getModel().getSession()
									.getAccountType().getType())));
			// Comments are allowed and public, with the allow box hidden and the permission field
			// locked.
			dataMap.put("commentsAllowed", Boolean.TRUE);
			dataMap.put("commentsAllowedVisible", Boolean.FALSE);
			dataMap
					.put(
							"commentsPermission",
							com.ralviza.videoshare.vserver.enums.EnumCommentsPermission.PUBLIC);
			dataMap.put("commentsPermissionEnabled", Boolean.FALSE);
			actionPerformed(e, dataMap);
		}
	}

	/**
	 * Prefills the profile dialog from the session user: display name, password and recovery
	 * question and answer, then the user's email entries.
	 */
	static class UpdateProfileAction extends
			com.ralviza.videoshare.vexplorer.UpdateProfileAction {

		static final long serialVersionUID = 2560519003604211983L;

		private final Client client;

		UpdateProfileAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			dataMap.put("steps", steps);
			com.ralviza.videoshare.vserver.datalayer.User.Bean user = DataModelHolder
					.getInstance().getModel().getSession().getUser();
			dataMap.put("displayName", user.getDisplayName());
			dataMap.put("password", user.getPassword());
			dataMap.put("passwordRetrivalQuestion", user
					.getPasswordRetrivalQuestionId());
			dataMap.put("passwordRetrivalAnswer", user
					.getPasswordRetrivalAnswer());
			try {
				// The email entries found for the user's key go in as "emailId". "name" is filled
				// from the first entry only when there are two or more entries. Any failure in the
				// lookup leaves both out and the dialog still opens.
				java.util.List userIds = com.ralviza.videoshare.vserver.datalayer.Email.Table
						.findByUserUid(user.getKey(), null);

				dataMap.put("emailId", userIds);
				if (userIds.size() > 1) {
					com.ralviza.videoshare.vserver.datalayer.Email.Bean userId = (com.ralviza.videoshare.vserver.datalayer.Email.Bean) userIds
							.get(0);
					dataMap.put("name", userId.getName());
				}
			} catch (Exception ee) {
				// ignored.
			}

			actionPerformed(e, dataMap);
		}
	}

	/**
	 * Starts the registration flow with a single step and no prefilled values.
	 */
	static class RegisterAction extends
			com.ralviza.videoshare.vexplorer.RegisterAction {

		static final long serialVersionUID = -8748444539752788874L;

		private final Client client;

		RegisterAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			dataMap.put("steps", steps);
			actionPerformed(e, dataMap);
		}
	}

	/**
	 * Calls the superclass handler with a null map; ExitAction also uses this class to log off
	 * before exiting.
	 */
	static class LogoffAction extends
			com.ralviza.videoshare.vexplorer.LogoffAction {

		static final long serialVersionUID = -4635625637453530206L;

		private final Client client;

		LogoffAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			actionPerformed(e, null);
		}
	}

	/**
	 * Passes a one-step list and the main frame, which the login dialog gets under "frame".
	 */
	static class LoginAction extends com.ralviza.videoshare.vexplorer.LoginAction {

		static final long serialVersionUID = 7468483711634214084L;

		private final Client client;

		LoginAction(Client client) {
			this.client = client;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			Map dataMap = new HashMap();
			java.util.List steps = new ArrayList(1);
			steps.add(MyValues.ONE);
			dataMap.put("steps", steps);
			dataMap.put("frame", client.mainFrame);
			actionPerformed(e, dataMap);
		}
	}

	/**
	 * Added by the constructor. Standalone, closing the window runs the full ExitAction with a
	 * null event; otherwise this listener does nothing.
	 */
	public static class WindowClosingListener extends WindowAdapter {
		private final Client client;

		public WindowClosingListener(Client client) {
			this.client = client;
		}

		public void windowClosing(WindowEvent e) {
			if (runningClient) {
				ExitAction exit = new ExitAction(client);
				exit.actionPerformed(null);
			}
		}
	}

	/**
	 * An empty component with a horizontal BoxLayout, placed below the main panel; its paint only
	 * delegates to the superclass.
	 */
	static class StatusBar extends JComponent {

		static final long serialVersionUID = -6538439851945029611L;

		private final Client client;

		public StatusBar(Client client) {
			this.client = client;
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		}

		public void paint(Graphics g) {

			super.paint(g);

		}
	}

	/**
	 * Added by main. It ends the JVM as soon as the window closes, with no logoff of its own.
	 */
	protected static final class AppCloser extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	}

}
