/*
 * Opens the server's support page in a browser, first signing the current user in on the server
 * when the session has a user. With a user, the sign-in call and the page link share one clientId,
 * the current time in milliseconds, and the link also carries the user's key as viewerUid. Without
 * a session or user, no call is made and the link carries only fromUrl and clientId.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserLauncher;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vserver.client.ProxyServletServer;
import com.ralviza.videoshare.vserver.datalayer.Session;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

public abstract class SupportAction extends AbstractAction {

	public static final String thisClass = "SubmitFeedbackAction";
	
	protected SupportAction() {
		super("support");
	}

	protected SupportAction(String nm) {
		super(nm);
	}

	/**
	 * This overload never reads its data map. Subclasses supply the one-argument actionPerformed.
	 */
	public void actionPerformed(ActionEvent e, Map dataMap) {
		String thisMethod = "actionPerformed";
		System.out.println("in support action");
		String urlLink = null;
		try{
			
			Session.Bean session = DataModelHolder.getInstance().getModel().getSession();
			String clientId = null;
			if(session != null){
				if(session.getUser() != null){
					
					//Now we will login the user for the server
					String url = "";
					clientId = ""+System.currentTimeMillis();
					url = "/login/loginFromClient.jsp?clientId=" + clientId + "&viewerUid="  + DataModelHolder.getInstance().getModel().getSession().getUser().getKey();
			
					Logger.message(thisClass, thisMethod, "theUrl1=" + url);
					String res = MyValues.server instanceof ProxyServletServer ? ((ProxyServletServer)MyValues.server).callUrl(url) : null;			
					Logger.dump(thisClass, thisMethod, "response:" + res);
					
					urlLink = "http://" + MyValues.serverUrl + "/survey/support.jsp?fromUrl=Client&clientId=" + clientId + "&viewerUid=" + DataModelHolder.getInstance().getModel().getSession().getUser().getKey();
				}else{					
					// clientId is still null on this path, so string concatenation writes the text
					// null into the parameter, and the same holds for the no-session branch below.
					urlLink = "http://" + MyValues.serverUrl + "/survey/support.jsp?fromUrl=Client&clientId=" + clientId;
				}
			}else{
				urlLink = "http://" + MyValues.serverUrl + "/survey/support.jsp?fromUrl=Client&clientId=" + clientId;
			}
			
			
			BrowserLauncher.openURL(urlLink);
		}catch (Exception se) {
			Logger.error(thisClass, thisMethod, "" + Utilities.stringifyStackTrace(se));
		}
	}		
}
