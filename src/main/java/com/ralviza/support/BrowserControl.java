package com.ralviza.support;

import com.ralviza.support.logs.Logger;

/**
 * Opens a url in the system browser, logging a failure instead of throwing.
 */
public class BrowserControl {
    public static final String thisClass = "BrowserControl";

    public static void openFile(String _url) {
        // Any failure is only logged, including a malformed url or a desktop that cannot browse.
        try {
            BrowserLauncher.openURL(_url);
        } catch (Exception e) {
            Logger.error(thisClass, "openFile", Utilities.stringifyStackTrace(e));
        }
    }
}
