/*
 * Builds an error dialog whose content is one grid-bag panel: an empty-text button and a label
 * share the top band, a button bar with Details... and OK sits under them, and a scrolling text
 * area fills the rest. The dialog's constructor installs the panel, packs it and shows it, so
 * creating an instance is enough to put it on screen. main sets the platform look and feel first
 * and keeps the instance in a static field. MainPanel registers itself as the action listener of
 * its three buttons and tells them apart by event source.
 */
package com.ralviza.videoshare.vexplorer.dialogs.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class StdErrorDialog extends JDialog
{
	static final long serialVersionUID = 4911470920386735302L;

	/**
	 * Set only by main; the constructor itself never stores the instance here.
	 */
	static StdErrorDialog theStdErrorDialog;

	/**
	 * Field initializers run before the constructor body, so the panel already exists when the
	 * constructor hands it to setContentPane.
	 */
	MainPanel pnMainPanel = new MainPanel();

	public static class MainPanel extends JPanel implements ActionListener
	{
		static final long serialVersionUID = -3385304225739994702L;

		JButton btBut0;
		JLabel lbLabel0;
		JTextArea taArea0;
		JPanel pnPanel1;
		JButton btDetail;
		JButton btOk;

		JScrollPane scpArea0;

		public MainPanel()
		{
			// Nothing is placed in row 0 or column 0, and GridBagLayout gives an unoccupied row or
			// column zero size, so the numbering adds no blank margin.
			GridBagLayout gbMainPanel = new GridBagLayout();
			GridBagConstraints gbcMainPanel = new GridBagConstraints();
			this.setLayout(gbMainPanel);

			btBut0 = new JButton(""); //$NON-NLS-1$
			btBut0.addActionListener(this);
			gbcMainPanel.gridx = 1;
			gbcMainPanel.gridy = 1;
			gbcMainPanel.gridwidth = 3;
			gbcMainPanel.gridheight = 3;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			// Zero weights keep the button at its preferred size; the label's weightx of 1.0 takes
			// all extra width in the top band.
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTHWEST;
			gbMainPanel.setConstraints(btBut0, gbcMainPanel);
			this.add(btBut0);

			lbLabel0 = new JLabel(""); //$NON-NLS-1$
			gbcMainPanel.gridx = 5;
			gbcMainPanel.gridy = 1;
			gbcMainPanel.gridwidth = 14;
			gbcMainPanel.gridheight = 3;
			gbcMainPanel.fill = GridBagConstraints.HORIZONTAL;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(lbLabel0, gbcMainPanel);
			this.add(lbLabel0);

			// Two rows by ten columns sets only the preferred size; the scroll pane, not the text
			// area, is what gets constrained and added, and its weights of 1.0 in both directions
			// give it all extra space when the dialog grows.
			taArea0 = new JTextArea(2, 10);
			scpArea0 = new JScrollPane(taArea0);
			gbcMainPanel.gridx = 1;
			gbcMainPanel.gridy = 5;
			gbcMainPanel.gridwidth = 18;
			gbcMainPanel.gridheight = 6;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 1.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(scpArea0, gbcMainPanel);
			this.add(scpArea0);

			pnPanel1 = new JPanel();

			GridBagLayout gbPanel1 = new GridBagLayout();
			GridBagConstraints gbcPanel1 = new GridBagConstraints();
			pnPanel1.setLayout(gbPanel1);

			btDetail = new JButton("Details..."); //$NON-NLS-1$
			btDetail.addActionListener(this);
			// Only the relative order of gridx matters inside pnPanel1, so OK at column 12 shows
			// left of Details at column 13 even though Details is added first.
			gbcPanel1.gridx = 13;
			gbcPanel1.gridy = 0;
			gbcPanel1.gridwidth = 1;
			gbcPanel1.gridheight = 1;
			gbcPanel1.fill = GridBagConstraints.NONE;
			gbcPanel1.weightx = 0.0;
			gbcPanel1.weighty = 0.0;
			gbcPanel1.anchor = GridBagConstraints.EAST;
			gbPanel1.setConstraints(btDetail, gbcPanel1);
			pnPanel1.add(btDetail);

			btOk = new JButton("OK"); //$NON-NLS-1$
			btOk.addActionListener(this);
			gbcPanel1.gridx = 12;
			gbcPanel1.gridy = 0;
			gbcPanel1.gridwidth = 1;
			gbcPanel1.gridheight = 1;
			gbcPanel1.fill = GridBagConstraints.NONE;
			gbcPanel1.weightx = 0.0;
			gbcPanel1.weighty = 0.0;
			gbcPanel1.anchor = GridBagConstraints.EAST;
			gbPanel1.setConstraints(btOk, gbcPanel1);
			pnPanel1.add(btOk);

			// Row 4 lies between the top band (rows 1-3) and the text area (from row 5), so the
			// button bar appears above the text, pushed to the right edge by the EAST anchor with
			// fill NONE.
			gbcMainPanel.gridx = 5;
			gbcMainPanel.gridy = 4;
			gbcMainPanel.gridwidth = 14;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.EAST;
			gbMainPanel.setConstraints(pnPanel1, gbcMainPanel);
			this.add(pnPanel1);

		}

		/**
		 * Compares the source by reference against the three buttons built in the constructor;
		 * each if is checked on its own, with no else.
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == btBut0)
			{
			}
			if (e.getSource() == btDetail)
			{
			}
			if (e.getSource() == btOk)
			{
			}
		}

	}

	/**
	 * Builds and shows the dialog on the calling thread after trying to switch to the system look
	 * and feel.
	 */
	public static void main(final String[] args)
	{
		try
		{
			// Set System L&F
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (final ClassNotFoundException e)
		{
		}
		catch (final InstantiationException e)
		{
		}
		catch (final IllegalAccessException e)
		{
		}
		catch (final UnsupportedLookAndFeelException e)
		{
		}
		// The constructor already packs and shows the dialog, so main only has to keep the
		// reference.
		theStdErrorDialog = new StdErrorDialog();
	}

	public StdErrorDialog()
	{
		// DISPOSE_ON_CLOSE frees the dialog's window resources when the user closes it, without
		// exiting the VM.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		this.setContentPane(this.pnMainPanel);
		// Packing before setVisible makes the dialog open at the preferred size the grid-bag
		// constraints add up to.
		this.pack();
		this.setVisible(true);
	}

}
