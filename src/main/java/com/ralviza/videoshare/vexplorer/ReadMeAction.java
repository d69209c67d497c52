/*
 * An abstract Swing action named readme by default; its two-argument handler opens the server's
 * ReadMe.txt in a browser and logs any failure instead of throwing.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserLauncher;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

public abstract class ReadMeAction extends AbstractAction {

    public static final String thisClass = "ReadMeAction";

    protected ReadMeAction() {
        super("readme");
    }

    protected ReadMeAction(String nm) {
        super(nm);
    }

    public void actionPerformed(ActionEvent e, Map dataMap) {
        final String thisMethod = "actionPerformed";

        try {
            String urlLink="http://" + MyValues.serverUrl + "/pages/ReadMe.txt";
            BrowserLauncher.openURL(urlLink);
        } catch (Exception se) {
            Logger.error(thisClass, thisMethod, "" + Utilities.stringifyStackTrace(se));
        }
    }
}
