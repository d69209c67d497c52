/*
 * Builds an HTML-style warning text from an error bean and shows it in a modal JOptionPane warning
 * dialog. The bean constructor calls getDisplayStr, which puts the message in bold and then
 * appends up to 20 lines of the description. Those lines come from breakString, which splits the
 * description on newlines and keeps cutting any line of 100 or more characters. The no-argument
 * constructor, which main uses, shows nothing.
 */
package com.ralviza.videoshare.vexplorer.dialogs;

import com.ralviza.support.Utilities;
import com.ralviza.videoshare.vexplorer.dialogs.panels.SimpleErrorPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SimpleErrorDialog {
	static final long serialVersionUID = 1402470286159582081L;

	public SimpleErrorDialog(){

	}

	/**
	 * Shows the dialog as soon as the object is built and blocks until the user dismisses it. The
	 * panel is never put in a window and only serves as the parent argument.
	 */
	public SimpleErrorDialog(com.ralviza.videoshare.vserver.datalayer.Error.Bean bean){

		String displayStr = getDisplayStr(bean);

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JOptionPane.showMessageDialog(panel,displayStr,"Message",JOptionPane.WARNING_MESSAGE);
	}


	SimpleErrorPanel pnPanel0;

	static SimpleErrorDialog theSimpleErrorDialog;

	public static void main(String[] args)
	{
		// Look and Feel
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); } catch (ClassNotFoundException e) {} catch (InstantiationException e) {} catch (IllegalAccessException e) {} catch (UnsupportedLookAndFeelException e) {}
		theSimpleErrorDialog = new SimpleErrorDialog();
	}

	public String getDisplayStr(com.ralviza.videoshare.vserver.datalayer.Error.Bean bean){
		StringBuffer displayStr = new StringBuffer("<html>");

		displayStr.append(new StringBuffer("<b>")
				.append(bean.getMessage())
				.append("</b>").toString());
		displayStr.append("<br\\>\n");

		if (bean.getDescription() != null){
			List list = breakString(bean.getDescription());

			// Output is capped at 20 lines, and anything after that is dropped. For example, a
			// single 2,500-character description splits into 25 lines of 99 characters plus one of
			// 25, so only the first 20 are shown.
			for (int i = 0; i < 20 && i < list.size(); i++) {
				displayStr.append(list.get(i));
				displayStr.append("\n");
			}
		}

		return displayStr.toString();
	}

	// Splits the text into lines, breaking any line of 100 or more characters after 99 characters
	private List breakString(String str){
		if (str == null) return new ArrayList();

		List retList = new ArrayList();

		String[] strSplit = Utilities.splitString(str,"\n");
		for (int i = 0;i < strSplit.length; i++) {
			String s = strSplit[i];
			if (s.length() < 100){
				retList.add(s);
			} else {
				StringBuffer newSb = new StringBuffer();
				newSb.append(s.substring(0,99));
				newSb.append('\n');
				newSb.append(s.substring(99));

				// The recursion ends because each pass moves 99 characters into their own line. A
				// 250-character line becomes 99 + "\n" + 151, then the 151-character rest splits
				// into 99 and 52, giving three lines.
				List s2 = breakString(newSb.toString());
				retList.addAll(s2);
			}
		}
		return retList;
	}
}
