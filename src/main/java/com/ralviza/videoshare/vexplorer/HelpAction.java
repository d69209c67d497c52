/*
 * Opens the server's help page in the user's browser, building the address from
 * MyValues.serverUrl; any failure is logged instead of being thrown to the caller.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserLauncher;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

public abstract class HelpAction extends AbstractAction {

	public static final String thisClass = "HelpAction";
	
	protected HelpAction() {
		super("help");
	}

	protected HelpAction(String nm) {
		super(nm);
	}

	public void actionPerformed(ActionEvent e, Map dataMap) {
		String thisMethod = "actionPerformed";
		
		try {
			String urlLink = "http://" + MyValues.serverUrl + "/util/showPage.jsp?page=/help";
			
			BrowserLauncher.openURL(urlLink);
		} catch (Exception se) {
			Logger.error(HelpAction.thisClass, thisMethod, ""+Utilities.stringifyStackTrace(se));
		}
	}
}
