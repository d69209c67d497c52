/*
 * Builds a video registration form panel, with all of its work done in the constructor. Components
 * sit on a three-column GridBagLayout grid that uses one shared GridBagConstraints object, which
 * each block fully resets before registering a component. From top to bottom the rows hold the
 * file name, the title, the theme, a sharing group, a disclaimer check box and two disclaimer
 * lines. Most input components are public fields, so code holding the panel can read or set their
 * values after construction.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RegisterFile_1 extends JPanel {

	/**
	 * Fixed serialization version, needed because JPanel is Serializable; changing it makes
	 * instances serialized earlier unreadable.
	 */
	static final long serialVersionUID    = -2112452980084184490L;

	JLabel lbLabel0,lbLabel1;
	JLabel lbLabel3;
	public JLabel lbLabel5;
	/**
	 * Text typed by the user is read from these public fields; tfFileName sits in row 0 and
	 * tfDisplayName in row 1.
	 */
	public JTextField
			tfFileName,
			tfDisplayName;
	public JCheckBox  cbCommentAccessibility;
	JPanel pnFileNameButtonPanel;
	JLabel lbLabel6;
	public JComboBox cmbTheme;
	public JCheckBox cbDisclaimer;
	public JLabel lbDisclamerLine1;
	public JButton lbDisclaimerLine2;
	/**
	 * The public-video choice; the always-checked private sharing box beside it is a constructor
	 * local, so only this box's state can be read from outside.
	 */
	public JCheckBox cbFileAccessibility;


	public RegisterFile_1() {

		setBorder(BorderFactory.createTitledBorder(""));
		GridBagLayout gbRegisterFile_1 = new GridBagLayout();
		// One constraints object is reused for every component. GridBagLayout.setConstraints
		// stores a copy, so each block must set all eight fields, or values left by the previous
		// component would carry over.
		GridBagConstraints gbcRegisterFile_1 = new GridBagConstraints();

		// Define the main Panel
		setLayout(gbRegisterFile_1);
		
		// Panel Elements

		lbLabel0 = new JLabel("Video File:");  // Label
		gbcRegisterFile_1.gridx = 0;
		gbcRegisterFile_1.gridy = 0;
		gbcRegisterFile_1.gridwidth = 1;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		// Labels take weighty 1, so rows 0, 1, 4, 7 and 8 carry weight 1 while rows 5 and 6 carry
		// 0; 100 spare pixels of height therefore give 20 to each of those five rows.
		gbcRegisterFile_1.weighty = 1;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(lbLabel0,gbcRegisterFile_1);
		add(lbLabel0);

		lbLabel1 = new JLabel("Video Title:");  // Label
		gbcRegisterFile_1.gridx = 0;
		gbcRegisterFile_1.gridy = 1;
		gbcRegisterFile_1.gridwidth = 1;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 1;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(lbLabel1,gbcRegisterFile_1);
		add(lbLabel1);

		// Created but not added to the panel
		lbLabel5 = new JLabel("Comment Accessibility:");  // Label

		tfFileName = new JTextField(); // Text Field
		gbcRegisterFile_1.gridx = 1;
		gbcRegisterFile_1.gridy = 0;
		gbcRegisterFile_1.gridwidth = 1;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.HORIZONTAL;
		gbcRegisterFile_1.weightx = 1;
		// weighty 0 keeps the field at its preferred height, while fill HORIZONTAL stretches it
		// across its cell.
		gbcRegisterFile_1.weighty = 0;
		gbcRegisterFile_1.anchor = GridBagConstraints.WEST;
		gbRegisterFile_1.setConstraints(tfFileName,gbcRegisterFile_1);
		add(tfFileName);

		tfDisplayName = new JTextField(); // Text Field
		gbcRegisterFile_1.gridx = 1;
		gbcRegisterFile_1.gridy = 1;
		// Spanning columns 1 and 2 makes the title field as wide as the file name field plus the
		// sub panel beside it.
		gbcRegisterFile_1.gridwidth = 2;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.HORIZONTAL;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 0;
		gbcRegisterFile_1.anchor = GridBagConstraints.WEST;
		gbRegisterFile_1.setConstraints(tfDisplayName,gbcRegisterFile_1);
		add(tfDisplayName);

		cbCommentAccessibility = new JCheckBox("");
		
		// Making sub Panel for file name and related button
		pnFileNameButtonPanel = new JPanel();
		GridBagLayout gbFileNameButtonPanel = new GridBagLayout();
		GridBagConstraints gbcFileNameButtonPanel = new GridBagConstraints();
		pnFileNameButtonPanel.setLayout(gbFileNameButtonPanel);
		
		gbcRegisterFile_1.gridx = 2;
		gbcRegisterFile_1.gridy = 0;
		gbcRegisterFile_1.gridwidth = 1;
		gbcRegisterFile_1.gridheight = 1;
		// NONE with zero weights keeps the sub panel at its own preferred size instead of
		// stretching with the grid.
		gbcRegisterFile_1.fill = GridBagConstraints.NONE;
		gbcRegisterFile_1.weightx = 0;
		gbcRegisterFile_1.weighty = 0;
		gbcRegisterFile_1.anchor = GridBagConstraints.WEST;
		gbRegisterFile_1.setConstraints(pnFileNameButtonPanel,gbcRegisterFile_1);
		add(pnFileNameButtonPanel);
		
		lbLabel6 = new JLabel("Theme:");  // Label
		gbcRegisterFile_1.gridx = 0;
		// Rows 2 and 3 hold no component, and GridBagLayout gives empty rows no height, so the
		// theme row sits straight below the title row.
		gbcRegisterFile_1.gridy = 4;
		gbcRegisterFile_1.gridwidth = 1;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 1;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(lbLabel6,gbcRegisterFile_1);
		add(lbLabel6);
		
		String dataTheme[] = {"Chocolate","Ice Cream","Apple Pie"};
		// Built from the array, the combo box starts with its first entry selected; callers read
		// the choice through the public cmbTheme field.
		cmbTheme = new JComboBox(dataTheme);
		gbcRegisterFile_1.gridx = 1;
		gbcRegisterFile_1.gridy = 4;
		gbcRegisterFile_1.gridwidth = 2;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 0;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(cmbTheme,gbcRegisterFile_1);
		add(cmbTheme);
		
		cbDisclaimer = new JCheckBox("By checking on this field, you agree to the below statement."); 
		gbcRegisterFile_1.gridx = 0;
		gbcRegisterFile_1.gridy = 6;
		// gridwidth 3 spans every column, so the check box text uses the full panel width; the
		// disclaimer rows below do the same.
		gbcRegisterFile_1.gridwidth = 3;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 0;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(cbDisclaimer,gbcRegisterFile_1);
		add(cbDisclaimer);

		lbDisclamerLine1 = new JLabel("Line One");  // Label
		gbcRegisterFile_1.gridx = 0;
		gbcRegisterFile_1.gridy = 7;
		gbcRegisterFile_1.gridwidth = 3;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 1;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(lbDisclamerLine1,gbcRegisterFile_1);
		add(lbDisclamerLine1);

		lbDisclaimerLine2 = new JButton("Line two");  // Button
		gbcRegisterFile_1.gridx = 0;
		gbcRegisterFile_1.gridy = 8;
		gbcRegisterFile_1.gridwidth = 3;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		// With fill BOTH and weighty 1, the button grows in height along with the label above it
		// when the panel is taller than needed.
		gbcRegisterFile_1.weighty = 1;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(lbDisclaimerLine2,gbcRegisterFile_1);
		add(lbDisclaimerLine2);
		
		// Always-checked, disabled box shown beside the private sharing notice
        JCheckBox cbFileAccessibility0 = new JCheckBox("");
        cbFileAccessibility0.setSelected(true);
        cbFileAccessibility0.setEnabled(false);
		cbFileAccessibility = new JCheckBox("Make my video public. (Only public videos can be used in blogs)");
        JLabel lbFileAccessibility = new JLabel("Allow private sharing of this video with friends and family.");
        JPanel p1 = new JPanel();
        // BorderLayout keeps the check box at its preferred width on the left and gives the label
        // all remaining width.
        p1.setLayout(new BorderLayout());
        p1.add(cbFileAccessibility0,BorderLayout.WEST);
        p1.add(lbFileAccessibility,BorderLayout.CENTER);
        JPanel p   = new JPanel();
        // GridLayout gives both rows of p equal height, so the private sharing line and the public
        // check box stack as an even two-line block.
        p.setLayout(new GridLayout(2, 1));
        p.add(p1);
        p.add(cbFileAccessibility);
		gbcRegisterFile_1.gridx = 0;
		// Placement comes from gridy, not from the order of add calls, so this group, though added
		// last, appears in row 5 between the theme row and the disclaimer check box.
		gbcRegisterFile_1.gridy = 5;
		gbcRegisterFile_1.gridwidth = 3;
		gbcRegisterFile_1.gridheight = 1;
		gbcRegisterFile_1.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_1.weightx = 1;
		gbcRegisterFile_1.weighty = 0;
		gbcRegisterFile_1.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_1.setConstraints(p,gbcRegisterFile_1);
		add(p);
		
		}

	
	
}
