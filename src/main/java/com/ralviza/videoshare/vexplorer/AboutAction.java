/*
 * Shows an About dialog driven by a data map. actionPerformed walks the map's "steps" list, and
 * for each step equal to MyValues.ONE it calls executeStepOne. That method builds an AboutPanel
 * from the map's "version" and "java-version" entries and shows it in a one-button option dialog
 * over MyValues.content. Any exception is logged, not thrown.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.panels.AboutPanel;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public abstract class AboutAction extends AbstractAction
{
	public static final String thisClass = "AddCommentAction";

	protected AboutAction()
	{
		super("addComment");
	}

	protected AboutAction(String nm)
	{
		super(nm);
	}

	public void actionPerformed(ActionEvent e,Map dataMap)
	{
		String thisMethod = "actionPerformed";
		try
		{
			List steps = (List)dataMap.get("steps");
			if (steps == null) steps = new ArrayList(0);
			// A missing steps list shows nothing, and steps other than ONE are skipped.
			for(int i=0;i<steps.size();i++)
			{
				Integer step = (Integer)steps.get(i);
				if (MyValues.ONE.equals(step))
				{
					int result = executeStepOne(dataMap);
					// Pressing Close returns index 0, which matches none of these, so the loop
					// goes on. Only closing the window returns -1 and ends the action early.
					if ((JOptionPane.CLOSED_OPTION == result)||
						(JOptionPane.CANCEL_OPTION == result)||
						(JOptionPane.NO_OPTION == result)) return;
				}
			}
		}
		catch(Exception ex)
		{
			Logger.error(thisClass,
						 thisMethod,
						 ""+Utilities.stringifyStackTrace(ex));
		}
	}

	protected int executeStepOne(Map dataMap)
	{
			AboutPanel ap = new AboutPanel(dataMap);
			String version = (String)dataMap.get("version");
			// Without a version entry, the version label keeps the text AboutPanel gave it.
			if (version != null)
			{
				ap.lbVersion.setText("<html><b>Version : "+version+"</html>");
			}
			// A missing java-version entry shows as the text null, because string concatenation
			// turns it into that.
			ap.lbLabel2.setText("<html><b>Java Version</b> : "+dataMap.get("java-version")+"</html>");
			Object[] message = new Object[1];
			message[0] = ap;
			String[] options = {
				"Close"
				};
			URL url = this.getClass().getClassLoader().getResource("resources/images/32/logo.gif");
			Icon icon = new ImageIcon(url);
			int result = JOptionPane.showOptionDialog(MyValues.content,
				message,"About eVideoshare",JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE,
				icon,options,options[0]);
			return result;
	}
}
