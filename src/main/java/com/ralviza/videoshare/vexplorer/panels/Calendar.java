/*
 * Lays out a row of a text field beside a "Calendar" button; subclasses such as ExtCalendarPanel
 * decide what a click does by overriding actionPerformed.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Calendar extends JPanel implements ActionListener {
  static final long serialVersionUID = 1270930392889483543L;

	public JTextField tfCalendar;
	/**
	 * Package-private, so subclasses in this package can compare event sources against it and
	 * toggle it.
	 */
	JButton btCalendar;

	public Calendar() {
		GridBagLayout gbCalendar = new GridBagLayout();
		GridBagConstraints gbcCalendar = new GridBagConstraints();
		setLayout(gbCalendar);
		tfCalendar = new JTextField();
		gbcCalendar.gridx = 0;
		gbcCalendar.gridy = 0;
		gbcCalendar.gridwidth = 1;
		gbcCalendar.gridheight = 1;
		gbcCalendar.fill = GridBagConstraints.HORIZONTAL;
		// weightx 1.0 here and 0.0 on the button gives all the extra width to the text field.
		gbcCalendar.weightx = 1.0;
		gbcCalendar.weighty = 0.0;
		gbcCalendar.anchor = GridBagConstraints.WEST;
		gbCalendar.setConstraints(tfCalendar, gbcCalendar);
		add(tfCalendar);

		btCalendar = new JButton("Calendar");
		// The panel listens to its own button, so overriding actionPerformed changes what a click
		// does.
		btCalendar.addActionListener(this);
		gbcCalendar.gridx = 1;
		gbcCalendar.gridy = 0;
		gbcCalendar.gridwidth = 1;
		gbcCalendar.gridheight = 1;
		gbcCalendar.fill = GridBagConstraints.NONE;
		gbcCalendar.weightx = 0.0;
		gbcCalendar.weighty = 0.0;
		gbcCalendar.anchor = GridBagConstraints.WEST;
		gbCalendar.setConstraints(btCalendar, gbcCalendar);
		add(btCalendar);

	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btCalendar) {
		}
	}

}
