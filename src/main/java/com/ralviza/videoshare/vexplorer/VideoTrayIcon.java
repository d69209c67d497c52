package com.ralviza.videoshare.vexplorer;

import com.jeans.trayicon.SwingTrayPopup;
import com.jeans.trayicon.WindowsTrayIcon;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Tray-mode main window and the program's start: holds the Client and the tray icons (ids 0 to 3,
 * as BalloonBox2 picks them; only icon 0 is shown). Closing the window only hides it; the tray
 * icon's action shows it again, and its popup offers the balloon box, the about box and exit.
 */
public class VideoTrayIcon extends JFrame implements ActionListener {
	public static final String thisClass = "VideoTrayIcon";

	private final TrayIconButton2[] icons = new TrayIconButton2[4];
	private BalloonBox2 balloonBox = null;

	public static void main(String[] args) {
		try {
			// The frame is built first because Client takes it as its owner.
			VideoTrayIcon frame = new VideoTrayIcon();
			// The constructor contacts the server and may exit before the frame is ever shown.
			Client client = new Client(frame, args);
			frame.getContentPane().add(BorderLayout.CENTER, client);
			frame.setJMenuBar(client.createMenubar());
			client.createPopupMenu2();
			// If this throws, the catch below logs the error and the frame is never shown.
			frame.createIcons();
			frame.pack();
			// Set after pack, so the window is always 500 by 600 whatever its contents prefer.
			frame.setSize(500, 600);
			frame.setVisible(true);
			client.dataChanged(null);
		} catch (Throwable t) {
			Logger.error(thisClass, "main", "uncaught exception: " + Utilities.stringifyStackTrace(t));
		}
	}

	private void createIcons() throws Exception {
		String[] names = { "VideoShare", "Printer", "MS-DOS", "France" };
		Image image = MyValues.imageIcon.getImage();
		// All four icons share one 16 by 16 image; only their names differ.
		for (int i = 0; i < icons.length; i++) {
			icons[i] = new TrayIconButton2(names[i], image, 16, 16, this);
		}
		SwingTrayPopup popup = new SwingTrayPopup();
		String[] items = { "Open", "Balloon", "About", "Exit" };
		// Each item's text is its action command, which is what actionPerformed matches.
		for (int i = 0; i < items.length; i++) {
			JMenuItem item = new JMenuItem(items[i]);
			item.addActionListener(this);
			popup.add(item);
		}
		// Only icon 0 gets the popup and the listener, and only icon 0 is selected.
		icons[0].setSwingPopup(popup);
		icons[0].addActionListener(this);
		icons[0].selectIcon(true);
	}

	public void actionPerformed(ActionEvent e) {
		// Any command other than Exit, About or Balloon shows the window, including Open and the
		// tray icon's action.
		String cmd = e.getActionCommand();
		if ("Exit".equals(cmd)) {
			doExit();
		} else if ("About".equals(cmd)) {
			new AboutBox2(this).setVisible(true);
		} else if ("Balloon".equals(cmd)) {
			// The box is created once and reused, so its state carries over between openings.
			if (balloonBox == null) balloonBox = new BalloonBox2(this);
			// Refreshed before showing so the box's choices match the current icons.
			updateBalloonButtons();
			balloonBox.setVisible(true);
		} else {
			doHide(false);
			toFront();
		}
	}

	public static void doExit() {
		// This runs first because System.exit does not return.
		new UploadDownloadController().destroy();
		System.exit(0);
	}

	public void doHide(boolean hide) {
		setVisible(!hide);
	}

	public WindowsTrayIcon getIcon(int id) {
		// id must be 0 to 3. Before createIcons has run, the slot is null and this throws
		// NullPointerException.
		return icons[id].getIcon();
	}

	/** Keeps the balloon box's icon choices in step with the visible icons. */
	public void updateBalloonButtons() {
		if (balloonBox != null) balloonBox.updateButtons();
	}

	/** An image under resources/images/ on the classpath. */
	public static Image loadImage(String fileName) {
		return Toolkit.getDefaultToolkit().getImage(
				VideoTrayIcon.class.getClassLoader().getResource(MyValues.IMAGE_DIR + fileName));
	}

	public static void centerDialog(Window dialog) {
		// A null reference centers the dialog on the screen.
		dialog.setLocationRelativeTo(null);
	}
}
