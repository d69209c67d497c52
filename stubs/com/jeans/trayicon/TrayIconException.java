package com.jeans.trayicon;

/** Stand-in for the tray icon library's checked exception. */
public class TrayIconException extends Exception {
	public TrayIconException(String message) {
		super(message);
	}
}
