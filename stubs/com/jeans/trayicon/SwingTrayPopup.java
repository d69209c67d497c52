package com.jeans.trayicon;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Stand-in for the tray icon library's Swing popup: shown at the pointer when the tray icon gets a
 * popup-trigger click (tray mouse events carry screen coordinates).
 */
public class SwingTrayPopup extends JPopupMenu {
	public void setTrayIcon(WindowsTrayIcon icon) {
		icon.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) { popup(e); }
			public void mouseReleased(MouseEvent e) { popup(e); }
		});
	}

	private void popup(MouseEvent e) {
		if (!e.isPopupTrigger()) return;
		setLocation(e.getX(), e.getY());
		setInvoker(this);
		setVisible(true);
	}
}
