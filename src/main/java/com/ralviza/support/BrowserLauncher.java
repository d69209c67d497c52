package com.ralviza.support;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a url in the system browser.
 */
public class BrowserLauncher {
    public static void openURL(String _url) throws IOException {
        // URI.create throws the unchecked IllegalArgumentException on a malformed url.
        Desktop.getDesktop().browse(URI.create(_url));
    }
}
