package com.jeans.trayicon;

/** Stand-in for the tray icon library's balloon listener (used only as a type). */
public interface TrayBalloonListener {
}
