/*
 * Opens the FAQ page of the host named by MyValues.serverUrl in the system browser, building the
 * link from that host. A failure to launch is logged, not thrown, and neither argument is used.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserLauncher;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

public abstract class FaqAction extends AbstractAction
{
	public static final String thisClass = "FaqAction";

	protected FaqAction()
	{
		super("faq");
	}

	protected FaqAction(String nm)
	{
		super(nm);
	}

	public void actionPerformed(ActionEvent e,Map dataMap)
	{
		String thisMethod = "actionPerformed";
		try
		{
			String urlLink ="http://"+MyValues.serverUrl+"/util/showPage.jsp?page=/faq";
			BrowserLauncher.openURL(urlLink);
		}
		catch(Exception ex)
		{
			Logger.error(thisClass,
						 thisMethod,
						 ""+Utilities.stringifyStackTrace(ex));
		}
	}

}
