package com.jeans.trayicon;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

/**
 * Stand-in for the Windows-only native tray icon library: no native code. Where the desktop has a
 * system tray the icon is shown through java.awt.SystemTray (its action and mouse listeners and
 * balloons included); otherwise it only keeps its state and writes balloons to System.out.
 */
public class WindowsTrayIcon {
	private static boolean balloonConversion = false;
	private final TrayIcon icon;
	private boolean visible = false;

	public WindowsTrayIcon(Image image, int w, int h) throws TrayIconException, InterruptedException {
		icon = SystemTray.isSupported() ? new TrayIcon(image) : null;
		if (icon != null) icon.setImageAutoSize(true);
	}

	public static String getWindowsVersionString() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}

	/** Component 2 is the balloon text conversion. */
	public static void enableUnicodeConversion(int component, boolean enable) {
		if (component == 2) balloonConversion = enable;
	}

	/** Component 1: conversion available (always, Java strings are Unicode); 2: balloon conversion on. */
	public static boolean hasUnicodeConversion(int component) {
		return component != 2 || balloonConversion;
	}

	/** Flags: 0 none, 1 info, 2 warning, 3 error; 0x10 = no sound (ignored). */
	public void showBalloon(String message, String title, int timeout, int flags) throws TrayIconException {
		if (icon != null && visible) {
			TrayIcon.MessageType[] types = { TrayIcon.MessageType.NONE, TrayIcon.MessageType.INFO,
					TrayIcon.MessageType.WARNING, TrayIcon.MessageType.ERROR };
			icon.displayMessage(title, message, types[flags & 3]);
		} else {
			System.out.println("[tray balloon] " + title + ": " + message);
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (icon == null) return;
		try {
			if (visible) SystemTray.getSystemTray().add(icon);
			else SystemTray.getSystemTray().remove(icon);
		} catch (AWTException e) {
			System.out.println("[tray] " + e);
		}
	}

	public void setToolTipText(String tip) {
		if (icon != null) icon.setToolTip(tip);
	}

	/** The native popup is not available here; a SwingTrayPopup is used instead. */
	public void setPopup(TrayIconPopup popup) {
	}

	public void addActionListener(ActionListener listener) {
		if (icon != null) icon.addActionListener(listener);
	}

	public void addMouseListener(MouseListener listener) {
		if (icon != null) icon.addMouseListener(listener);
	}

	/** Balloons here raise no events. */
	public void addBalloonListener(TrayBalloonListener listener) {
	}
}
