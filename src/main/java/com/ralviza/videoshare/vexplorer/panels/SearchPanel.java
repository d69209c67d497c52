/*
 * Builds a search bar panel with a free-text field, two selection lists, Search and Show All
 * buttons and a result count label, laid out on a five-column GridBagLayout grid. The panel
 * registers itself as the action listener of both buttons, and actionPerformed tells the two apart
 * by the event source. Fields are package-private, so other classes in this package can read the
 * search inputs directly.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class SearchPanel extends JPanel implements ActionListener {

	static final long serialVersionUID = -1800707629114330103L;
	JLabel lbLabel0;
	JTextField tfSearchText;
	JLabel lbLabel1;
	JComboBox cmbStatus;
	JLabel lbLabel2;
	JComboBox cmbState;
	JButton btBut0;
	JLabel lbListing;
	JButton btShowAll;
	
	public SearchPanel() {

		setBorder(BorderFactory.createTitledBorder(""));
		GridBagLayout gbSearchPanel = new GridBagLayout();
		// Reused for every component; each block resets all fields because setConstraints stores a
		// copy, and values left from the previous block would otherwise apply.
		GridBagConstraints gbcSearchPanel = new GridBagConstraints();

		// Define the main Panel
		setLayout(gbSearchPanel);

		// Panel Elements
		
		lbLabel0 = new JLabel("Contains Text:");  // Label
		gbcSearchPanel.gridx = 0;
		gbcSearchPanel.gridy = 0;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.NONE;
		// Labels in columns 0 and 2 keep weightx 0, so those columns stay at label width. Spare
		// width goes to columns 1, 3 and 4, whose components carry weightx 1, so 90 extra pixels
		// give each of them 30.
		gbcSearchPanel.weightx = 0;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.WEST;
		gbSearchPanel.setConstraints(lbLabel0,gbcSearchPanel);
		add(lbLabel0);

		tfSearchText = new JTextField(); // Text Field
		gbcSearchPanel.gridx = 1;
		gbcSearchPanel.gridy = 0;
		// gridwidth 3 covers columns 1 to 3, the same span as the status list, state label and
		// state list in row 1, so the text field lines up over them.
		gbcSearchPanel.gridwidth = 3;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcSearchPanel.weightx = 1;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.NORTH;
		gbSearchPanel.setConstraints(tfSearchText,gbcSearchPanel);
		add(tfSearchText);

		lbLabel1 = new JLabel("Status:");  // Label
		gbcSearchPanel.gridx = 0;
		gbcSearchPanel.gridy = 1;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.NONE;
		gbcSearchPanel.weightx = 0;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.WEST;
		gbSearchPanel.setConstraints(lbLabel1,gbcSearchPanel);
		add(lbLabel1);		
		
		String dataStatus[] = {"Chocolate","Ice Cream","Apple Pie"};
		cmbStatus = new JComboBox(dataStatus);
		gbcSearchPanel.gridx = 1;
		gbcSearchPanel.gridy = 1;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcSearchPanel.weightx = 1;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.NORTH;
		gbSearchPanel.setConstraints(cmbStatus,gbcSearchPanel);
		add(cmbStatus);

		lbLabel2 = new JLabel("State:");  // Label
		gbcSearchPanel.gridx = 2;
		gbcSearchPanel.gridy = 1;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.NONE;
		gbcSearchPanel.weightx = 0;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.WEST;
		gbSearchPanel.setConstraints(lbLabel2,gbcSearchPanel);
		add(lbLabel2);		
		
		String dataState[] = {"Chocolate","Ice Cream","Apple Pie"};
		cmbState = new JComboBox(dataState);
		gbcSearchPanel.gridx = 3;
		gbcSearchPanel.gridy = 1;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcSearchPanel.weightx = 1;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.NORTH;
		gbSearchPanel.setConstraints(cmbState,gbcSearchPanel);
		add(cmbState);
		
		btBut0 = new JButton("Search");
		// The same listener receives the events of both buttons, so actionPerformed must check the
		// event source to know which one was pressed.
		btBut0.addActionListener(this) ;
		gbcSearchPanel.gridx = 4;
		gbcSearchPanel.gridy = 1;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcSearchPanel.weightx = 1;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.WEST;
		gbSearchPanel.setConstraints(btBut0,gbcSearchPanel);
		add(btBut0);
		
		lbListing = new JLabel("Listing 5 of 50");  // Label
		gbcSearchPanel.gridx = 4;
		gbcSearchPanel.gridy = 2;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.BOTH;
		gbcSearchPanel.weightx = 1;
		// This is the only component with weighty 1, so row 2 absorbs all spare height while rows
		// 0 and 1 stay at their preferred height; with fill BOTH, the label grows into that space.
		gbcSearchPanel.weighty = 1;
		gbcSearchPanel.anchor = GridBagConstraints.NORTH;
		gbSearchPanel.setConstraints(lbListing,gbcSearchPanel);
		add(lbListing);		
		
		btShowAll = new JButton("Show All");
		btShowAll.addActionListener(this) ;
		gbcSearchPanel.gridx = 4;
		// Row 0 of column 4 puts Show All directly above Search and to the right of the text
		// field.
		gbcSearchPanel.gridy = 0;
		gbcSearchPanel.gridwidth = 1;
		gbcSearchPanel.gridheight = 1;
		gbcSearchPanel.fill = GridBagConstraints.BOTH;
		gbcSearchPanel.weightx = 1;
		gbcSearchPanel.weighty = 0;
		gbcSearchPanel.anchor = GridBagConstraints.NORTH;
		gbSearchPanel.setConstraints(btShowAll,gbcSearchPanel);
		add(btShowAll);
	}

	public void actionPerformed(ActionEvent e) {
		 // Sources are compared by reference against the button fields in two separate tests;
		 // because the buttons are distinct objects, an event matches at most one of them.
		 if (e.getSource() == btBut0) {
			}
		 if (e.getSource() == btShowAll) {
		 }
	}

}
