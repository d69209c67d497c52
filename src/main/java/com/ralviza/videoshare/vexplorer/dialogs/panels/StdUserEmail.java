/*
 * Builds a frame with a titled form for two email entries and a display name. Row 0 holds column
 * headers; rows 1 and 2 each hold a delete checkbox, an email text field, a primary radio button
 * and an enabled checkbox, lined up under those headers. The two radio buttons share one
 * ButtonGroup, so at most one entry can be marked primary. A label and text field for the display
 * name sit below the entries. The constructor packs and shows the frame, and main tries to apply
 * the system look and feel before building it.
 */
package com.ralviza.videoshare.vexplorer.dialogs.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class StdUserEmail extends JFrame
{
	static final long serialVersionUID = 10899704837616353L;

	/**
	 * Set only by main after construction.
	 */
	static StdUserEmail theStdUserEmail;

	/**
	 * Initialized before the constructor body runs, so setContentPane receives a fully built
	 * panel.
	 */
	MainPanel pnMainPanel = new MainPanel();

	public static class MainPanel extends JPanel implements ActionListener
	{
		static final long serialVersionUID = 8778944956656942077L;
		/**
		 * Manage Radiobuttons
		 */
		ButtonGroup rbgMainPanel;
		
		/**
		 * Fields ending in 0 belong to the entry in grid row 1 and those ending in 1 to the entry
		 * in grid row 2; both rows use the same columns for the same kind of control.
		 */
		JCheckBox cbDel0;
		JTextField tfEmail0;
		JRadioButton rbPrimary0;
		JCheckBox cbEnabled0;
		JLabel lbLabel0; // "Delete"
		JLabel lbLabel2; // "Email Id"
		JLabel lbLabel3; // "Primary"
		JLabel lbLabel4; // "Enabled"
		JCheckBox cbDel1;
		JTextField tfEmail1;
		JRadioButton rbPrimary1;
		JCheckBox cbEnabled1;
		JLabel lbLabel5; // "Name as it appears on Emails"
		JTextField tfName;

		public MainPanel()
		{
			super();
			this.setBorder(BorderFactory.createTitledBorder("Email Ids")); //$NON-NLS-1$
			GridBagLayout gbMainPanel = new GridBagLayout();
			GridBagConstraints gbcMainPanel = new GridBagConstraints();
			this.setLayout(gbMainPanel);
			
			// The group must exist before the radio buttons are created so each can be added to
			// it. It starts with none selected; once the user picks one, clicking it again does
			// not clear it, so the choice can be moved but not removed.
			rbgMainPanel = new ButtonGroup();

			// Column plan shared by header and both entries: 0 delete, 1-9 email, 10 primary, 11
			// enabled.
			cbDel0 = new JCheckBox(""); //$NON-NLS-1$
			gbcMainPanel.gridx = 0;
			gbcMainPanel.gridy = 1;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(cbDel0, gbcMainPanel);
			this.add(cbDel0);

			tfEmail0 = new JTextField();
			gbcMainPanel.gridx = 1;
			gbcMainPanel.gridy = 1;
			gbcMainPanel.gridwidth = 9;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			// weightx 1.0 on the email field, with zero on the other controls in the row, gives it
			// all extra width when the frame widens.
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(tfEmail0, gbcMainPanel);
			this.add(tfEmail0);

			rbPrimary0 = new JRadioButton(""); //$NON-NLS-1$
			// Joining the ButtonGroup only links selection; the button still has to be added to
			// the panel below to be laid out and shown.
			rbgMainPanel.add(rbPrimary0);
			gbcMainPanel.gridx = 10;
			gbcMainPanel.gridy = 1;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(rbPrimary0, gbcMainPanel);
			this.add(rbPrimary0);

			cbEnabled0 = new JCheckBox(""); //$NON-NLS-1$
			gbcMainPanel.gridx = 11;
			gbcMainPanel.gridy = 1;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(cbEnabled0, gbcMainPanel);
			this.add(cbEnabled0);

			cbDel1 = new JCheckBox(""); //$NON-NLS-1$
			gbcMainPanel.gridx = 0;
			gbcMainPanel.gridy = 2;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(cbDel1, gbcMainPanel);
			this.add(cbDel1);

			tfEmail1 = new JTextField();
			gbcMainPanel.gridx = 1;
			gbcMainPanel.gridy = 2;
			gbcMainPanel.gridwidth = 9;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(tfEmail1, gbcMainPanel);
			this.add(tfEmail1);

			rbPrimary1 = new JRadioButton(""); //$NON-NLS-1$
			rbgMainPanel.add(rbPrimary1);
			gbcMainPanel.gridx = 10;
			gbcMainPanel.gridy = 2;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(rbPrimary1, gbcMainPanel);
			this.add(rbPrimary1);

			cbEnabled1 = new JCheckBox(""); //$NON-NLS-1$
			gbcMainPanel.gridx = 11;
			gbcMainPanel.gridy = 2;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(cbEnabled1, gbcMainPanel);
			this.add(cbEnabled1);

			// Headers are added after the entry rows but placed at gridy 0; position depends only
			// on the constraints, not on add order.
			lbLabel0 = new JLabel("Delete"); //$NON-NLS-1$

			gbcMainPanel.gridx = 0;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(lbLabel0, gbcMainPanel);
			this.add(lbLabel0);

			lbLabel2 = new JLabel("Email Id"); //$NON-NLS-1$
			gbcMainPanel.gridx = 1;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 9;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(lbLabel2, gbcMainPanel);
			this.add(lbLabel2);

			lbLabel3 = new JLabel("Primary"); //$NON-NLS-1$
			gbcMainPanel.gridx = 10;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(lbLabel3, gbcMainPanel);
			this.add(lbLabel3);

			lbLabel4 = new JLabel("Enabled"); //$NON-NLS-1$
			gbcMainPanel.gridx = 11;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 1;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(lbLabel4, gbcMainPanel);
			this.add(lbLabel4);

			// Row 3 holds nothing and collapses to zero height, so the name row sits directly
			// under the second entry. The label spans columns 0-7 with fill NONE, so NORTH centers
			// it horizontally within that span.
			lbLabel5 = new JLabel("Name as it appears on Emails"); //$NON-NLS-1$
			gbcMainPanel.gridx = 0;
			gbcMainPanel.gridy = 4;
			gbcMainPanel.gridwidth = 8;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.NONE;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(lbLabel5, gbcMainPanel);
			this.add(lbLabel5);

			// Columns 8-11 overlap the last two email columns plus the primary and enabled
			// columns, so the name field's left edge does not line up with the email fields.
			tfName = new JTextField();
			gbcMainPanel.gridx = 8;
			gbcMainPanel.gridy = 4;
			gbcMainPanel.gridwidth = 4;
			gbcMainPanel.gridheight = 1;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(tfName, gbcMainPanel);
			this.add(tfName);

		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
		}


	}

	/**
	 * Entry point: tries the system look and feel, then constructs the frame, which shows itself.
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
		// The constructor already packs and shows the frame, so main only keeps the reference.
		theStdUserEmail = new StdUserEmail();
	}

	public StdUserEmail()
	{
		// Frame title shown in the window decoration.
		super("TITLE");

		// Closing this frame exits the JVM.
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setContentPane(pnMainPanel);
		// Sizes the frame to the panel's preferred layout before it becomes visible.
		this.pack();
		this.show();
	}

}
