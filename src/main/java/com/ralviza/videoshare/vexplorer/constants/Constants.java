/*
 * Holds a mutable, shared path to the client's temporary files directory.
 */
package com.ralviza.videoshare.vexplorer.constants;

public class Constants {
	public static String clientTempDir = "c:/temp";
}
