/*
 * Lays out a panel with a left-aligned caption above a scrollable, editable description area
 * exposed as the public taDescription field. Both sit in a single GridBagLayout column, and the
 * description area takes all extra space as the panel grows.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class RegisterFile_2 extends JPanel implements ActionListener {

	static final long serialVersionUID    = -226843193079792100L;

	JLabel lbLabel0;
	public JTextArea taDescription;


	public RegisterFile_2() {

		// Define the main Panel
		GridBagLayout gbRegisterFile_2 = new GridBagLayout();
		GridBagConstraints gbcRegisterFile_2 = new GridBagConstraints();
		setLayout(gbRegisterFile_2);

		// Panel Elements

		lbLabel0 = new JLabel("Video Description:");  // Label
		gbcRegisterFile_2.gridx = 0;
		gbcRegisterFile_2.gridy = 0;
		gbcRegisterFile_2.gridwidth = 1;
		gbcRegisterFile_2.gridheight = 1;
		gbcRegisterFile_2.fill = GridBagConstraints.NONE;
		gbcRegisterFile_2.weightx = 1;
		gbcRegisterFile_2.weighty = 0;
		gbcRegisterFile_2.anchor = GridBagConstraints.WEST;
		gbRegisterFile_2.setConstraints(lbLabel0,gbcRegisterFile_2);
		add(lbLabel0);

		// Two rows by ten columns only sets the preferred size; the area is wrapped in a
		// JScrollPane, and the scroll pane, not the text area, is what gets constrained and added.
		taDescription = new JTextArea(2, 10); // Text Area
		JScrollPane scpArea0 = new JScrollPane(taDescription);
		gbcRegisterFile_2.gridx = 0;
		gbcRegisterFile_2.gridy = 1;
		gbcRegisterFile_2.gridwidth = 1;
		gbcRegisterFile_2.gridheight = 1;
		gbcRegisterFile_2.fill = GridBagConstraints.BOTH;
		gbcRegisterFile_2.weightx = 1;
		// Only this cell has weighty 1, so all spare height goes to the scroll pane while the
		// caption row stays at its preferred height.
		gbcRegisterFile_2.weighty = 1;
		gbcRegisterFile_2.anchor = GridBagConstraints.NORTH;
		gbRegisterFile_2.setConstraints(scpArea0,gbcRegisterFile_2);
		add(scpArea0);

	}

	public void actionPerformed(ActionEvent e) {
	}
}
