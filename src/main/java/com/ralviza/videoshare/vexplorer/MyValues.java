/*
 * Holds process-wide static state shared by the client's actions and workers. This covers the
 * Swing container used as dialog parent, the server proxy, the loaded properties, the machine
 * identity, the server address, the background scanners and the login flag. setup must run after
 * serverType and properties are assigned, because it reads both to build the server proxy. It also
 * checks that the client temp directory can be written and loads the small logo icon.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.videoshare.vexplorer.constants.Constants;
import com.ralviza.videoshare.vserver.client.ServerInterface;
import com.ralviza.videoshare.vserver.client.ServerManager;
import com.ralviza.videoshare.vserver.datalayer.Session;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;
import com.ralviza.videoshare.vserver.enums.EnumServerType;

import java.awt.Container;
import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

public class MyValues {
	
	public static String Version = "[0.9.05]";
	public static String LastScriptId = "1-f5";
	
	public static Container content = null;
	public static JLabel statusbar = null;
	
	public static Session.Bean sessId = null;
	public static ServerInterface server = null;
	public static Properties properties = null;
	
	public static String machineId = null;
	public static String machineName = null;
	
	public static String installDirPath = null;
	public static String tempDirPath = null;

	public static EnumServerType serverType = null;
	/**
	 * Used to build the help and login-help page addresses shown in the browser.
	 */
	public static String serverUrl = "media.example/vserver";

	public static EnumRefreshRates refreshRate = EnumRefreshRates.ONE;

	public static PeriodicRefresher refresher = null;
	
	public static PeriodicUploadScanner uploader = null;
	public static PeriodicDownloadScanner downloader = null;
	
	/**
	 * Cleared by LogoffAction after each logoff.
	 */
	public static HashSet poppedUp = new HashSet();
	
	public static long lastRefreshTime = 0;
	
	/**
	 * LoginAction compares the step numbers in its list against these with equals, so any Integer
	 * of the same value matches.
	 */
	public final static Integer ZERO = new Integer(0);
	public final static Integer ONE = new Integer(1);
	public final static Integer TWO = new Integer(2);
	public final static Integer THREE = new Integer(3);
	public final static Integer HUNDRED = new Integer(100);
	
	public static final String IMAGE_DIR = "resources/images/";
	
	public static ImageIcon imageIcon = null;
	
	public static JFileChooser fc = null;


	public static void setup() {		
		// new Boolean(String) is true only for "true" in any case, so a missing
		// proxyAuthentication property means no proxy authentication.
		server = ServerManager.getServer(serverType,
										 		serverUrl,
										 		new Boolean((String)MyValues.properties.get("proxyAuthentication")),
										 		(String)MyValues.properties.get("proxyUser"),
										 		(String)MyValues.properties.get("proxyPass"));

		// If the probe path is absent, a directory named test.lck is created along with any
		// missing parents, and failure stops startup. If the path already exists, it is deleted.
		File temp = new File(Constants.clientTempDir + File.separatorChar + "test.lck");
		if (!temp.exists()) {
			if (!temp.mkdirs()) {
				// can't access temp directory
				throw new IllegalStateException("Unable to access temp directory");
			}
		} else {
			temp.delete();
		}
		
		URL url = MyValues.class.getClassLoader().getResource("resources/images/16/logoTest.gif");
		imageIcon = new ImageIcon(url);
	}
	
	/**
	 * Set by requestLogin and LogoffAction and reset whenever a login attempt fails.
	 */
	public static boolean loginState = false;
}
