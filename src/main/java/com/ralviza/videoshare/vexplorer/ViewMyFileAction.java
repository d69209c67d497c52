/*
 * Lets the user pick one of their fully uploaded files and opens it for viewing in a web browser.
 * actionPerformed reads a map: an optional "steps" list, where step ONE shows the file-choice
 * dialog through executeStepOne, and a "file" entry that the dialog can replace. It then calls a
 * login URL with a fresh client id and opens the display page for the chosen file, including
 * whether the file exists on this machine. The class is abstract and does not implement
 * ActionListener's one-argument actionPerformed.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserControl;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vserver.RequestEncoder;
import com.ralviza.videoshare.vserver.client.ProxyServletServer;
import com.ralviza.videoshare.vserver.datalayer.File;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public abstract class ViewMyFileAction extends AbstractAction
{
	public static final String thisClass = "ViewMyFileAction";

	// C0nstructors:

	protected ViewMyFileAction()
	{
		super("viewMyFile");
	} // constructor

	protected ViewMyFileAction(String nm)
	{
		super(nm);
	} // constructor


	    /**
	     * Any exception, including one from a missing or wrongly typed map entry, is caught and
	     * its stack trace printed, so the action ends without opening a browser.
	     */
	    public void actionPerformed(ActionEvent e, Map dataMap)
	    {
	        String thisMethod = "actionperformed";

	        try {
	        List steps = (List)dataMap.get("steps");
	        if (steps == null)
	        {
	            steps = new ArrayList(0);
	        }
	        // Each entry must be an Integer, and steps other than ONE are skipped; with a null
	        // list no dialog is shown, so "file" must already be in the map.
	        for (int i=0; i<steps.size(); i++)
	        {
	            Integer step = (Integer)steps.get(i);

	            if (MyValues.ONE.equals(step))
	            {
	                int result = executeStepOne(dataMap);
                    // Stops here unless the user pressed Ok in the dialog.
                    if ( JOptionPane.CANCEL_OPTION == result ||
                         JOptionPane.CLOSED_OPTION == result ||
                         JOptionPane.NO_OPTION == result)
                    {
                        return;
                    }

	            }

	        }

            Boolean isFileAvailableLocally = Boolean.FALSE;
            File.Bean file = (File.Bean)dataMap.get("file");
            // The file counts as local only when its machine id matches this session's machine id,
            // ignoring case, and a file still exists at path plus "/" plus name; otherwise the
            // flag stays false.
            if (file.getMachineId().equalsIgnoreCase(DataModelHolder.getInstance().getModel().getSession().getMachineId()))
            {
                //local
                //check if file still exists:
                String localPath = file.getPath() + "/" + file.getName();
                java.io.File theFile = new java.io.File(localPath);
                if (theFile.exists())
                {
                    isFileAvailableLocally = Boolean.TRUE;
                }
            }
            RequestEncoder requestEncoder = new RequestEncoder();
            String url = "";
            // The current time in milliseconds serves as the client id, and the same value is put
            // into both the login URL and the display URL.
            String clientId = ""+System.currentTimeMillis();
            requestEncoder.addParameter("clientId", clientId);
            requestEncoder.addParameter("viewerUid", DataModelHolder.getInstance().getModel().getSession().getUser().getKey());
            url = "/login/loginFromClient.jsp?clientId="+clientId+"&viewerUid="+DataModelHolder.getInstance().getModel().getSession().getUser().getKey();
	        Logger.message(thisClass, thisMethod, "theUrl1="+url);
	        // The login URL is called only when the configured server is a ProxyServletServer;
	        // otherwise res is null and is just logged.
	        String res = MyValues.server instanceof ProxyServletServer ? ((ProxyServletServer)MyValues.server).callUrl(url) : null;
	        Logger.dump(thisClass, thisMethod, "response:"+res);

	        requestEncoder.addParameter("fileUid", file.getKey());
	        requestEncoder.addParameter("local", isFileAvailableLocally);

            // Concatenating the Boolean flag writes the text true or false into the local
            // parameter.
            url = "http://"+MyValues.serverUrl+"/view/display.jsp?";
            url = url + "fileUid="+file.getKey()
                    +"&clientId="+clientId
                    +"&viewerUid="+DataModelHolder.getInstance().getModel().getSession().getUser().getKey()
                    +"&local="+isFileAvailableLocally;
	        Logger.message(thisClass, thisMethod, "theUrl2="+url);
            BrowserControl.openFile(url);
	        }
	        catch (Exception se)
	        {
	            se.printStackTrace();
	        }
	    } // actionperformed

	    /**
	     * Builds a combo box of the user's files whose percent complete is exactly 100, preselects
	     * the one already in dataMap, and shows it in an Ok/Cancel dialog. On Ok the chosen file's
	     * bean replaces the "file" entry, and the raw dialog result is returned for the caller to
	     * test.
	     */
	    protected int executeStepOne(Map dataMap)
	    {
	        JComboBox fileBox = new JComboBox();
	        File.Bean selectedFile = null;
            if (dataMap != null)
            {
                if (dataMap.containsKey("file"))
                {
                    selectedFile = (File.Bean)dataMap.get("file");
                }
                // Optional Boolean entries set whether the box is visible and enabled, so a caller
                // can show a fixed file the user cannot change.
                if (dataMap.containsKey("fileVisible"))
                {
                    fileBox.setVisible(((Boolean)dataMap.get("fileVisible")).booleanValue());
                }
                if (dataMap.containsKey("fileEnabled"))
                {
                    fileBox.setEnabled(((Boolean)dataMap.get("fileEnabled")).booleanValue());
                }
            }
            List values = DataModelHolder.getInstance().getModel().getSession().getUser().getFiles();
            if (values != null)
            {
                Iterator i = values.iterator();
                while (i.hasNext())
                {
                    File.Bean file = (File.Bean) i.next();
                    if (file.getPercentComplete() != null &&
                            file.getPercentComplete().intValue() == 100)
                    {
                        File.DisplayableObject fdo = new File.DisplayableObject(file);
                        fdo.setDisplayableName(file.getDisplayName());
                        fileBox.addItem(fdo);
                        // Bean equality finds the entry that matches the file passed in, so the
                        // file already in the map starts out selected.
                        if (file.equals(selectedFile))
                        {
                            fileBox.setSelectedItem(fdo);
                        }
                    }
                }
            }
	        fileBox.setSelectedItem(MyValues.serverType);

	        Object[] message = new Object[2];
	        message[0] = "View File:";
	        message[1] = fileBox;

	        String[] options = new String[] {"Ok","Cancel"};
	        int result = JOptionPane.showOptionDialog(MyValues.content,
	                                                  message,
	                                                  "View My File",
	                                                  JOptionPane.DEFAULT_OPTION,
	                                                  JOptionPane.INFORMATION_MESSAGE,
	                                                  null,
	                                                  options,
	                                                  options[0]);
            // With an options array the dialog returns the index of the pressed button: Ok gives
            // 0, Cancel gives 1, which equals NO_OPTION, and closing the window gives
            // CLOSED_OPTION, -1. So only Ok reaches the update below.
            if (JOptionPane.CANCEL_OPTION != result &&
                     JOptionPane.CLOSED_OPTION != result &&
                     JOptionPane.NO_OPTION != result)
            {
                File.DisplayableObject fdo = (File.DisplayableObject)fileBox.getSelectedItem();
                File.Bean file = fdo.getBean();
                dataMap.put("file", file);

            }
            return result;
	    } // executeStepOne
}
