package com.jeans.trayicon;

/** Stand-in for the tray icon library's native popup menu (used only as a type). */
public class TrayIconPopup {
}
