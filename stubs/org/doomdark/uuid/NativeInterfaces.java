package org.doomdark.uuid;

import java.io.File;

/**
 * Stand-in for the UUID library's loader of its native ethernet-address library. Adapters are read
 * through java.net.NetworkInterface (see com.ccg.net.ethernet.EthernetAddress), so nothing is loaded.
 */
public class NativeInterfaces {
	/**
	 * The directory is ignored here, while the library's class keeps it for loading its native
	 * code.
	 */
	public static void setLibDir(File dir) {
	}

	public static void main(String[] args) {
	}
}
