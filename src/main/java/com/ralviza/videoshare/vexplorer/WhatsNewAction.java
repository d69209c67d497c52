/*
 * Opens WhatsNew.txt from the host in MyValues.serverUrl in the user's browser over plain http.
 * The two-argument actionPerformed ignores both of its arguments; the class is abstract and leaves
 * ActionListener's one-argument method to subclasses.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserLauncher;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

public abstract class WhatsNewAction extends AbstractAction
{
    public static final String thisClass = "WhatsNewAction";

    // C0nstructors:

    protected WhatsNewAction()
    {
        super("WhatsNewAction");
    } // constructor

    protected WhatsNewAction(String nm)
    {
        super(nm);
    } // constructor


        public void actionPerformed(ActionEvent e, Map dataMap)
        {
            String thisMethod = "actionPerformed";

            try
            {
                String urlLink = "http://"+MyValues.serverUrl+"/WhatsNew.txt";
                BrowserLauncher.openURL(urlLink);
            }
            catch (Exception se)
            {
                // A failure to launch the browser is logged with its full stack trace instead of
                // being shown to the user.
                Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(se));
            }
        } // actionperformed


 }
