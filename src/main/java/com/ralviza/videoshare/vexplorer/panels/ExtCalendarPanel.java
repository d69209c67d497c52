/*
 * Turns the calendar row into a read-only date chooser: the field cannot be typed into, and the
 * date changes only through setDate, either from calling code or from a day picked in a modal
 * dialog.
 */
package com.ralviza.videoshare.vexplorer.panels;

import com.ralviza.support.Utilities;
import com.ralviza.videoshare.vexplorer.MyValues;
import com.imagine.util.calendar.CalendarComponent;

import java.awt.event.ActionEvent;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JOptionPane;

public class ExtCalendarPanel extends Calendar {
  static final long serialVersionUID = -4966681488106703583L;

  /**
   * Holds the chosen date; it is null until setDate is first called.
   */
  Timestamp ts = null;

	public ExtCalendarPanel() {
		tfCalendar.setEditable(false);
	}

	public void setDate(Timestamp ts) {
		this.ts = ts;
		tfCalendar.setText(Utilities.getDateStr(ts));
	}

	public Timestamp getDate() {
		return ts;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling the panel does not reach its child button, so the button is toggled here too.
		btCalendar.setEnabled(enabled);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btCalendar) {
			CalendarComponent picker = CalendarComponent.createCalendarComponent(new Date());
			Object[] message = new Object[1]; 
			message[0] = picker; 
			String[] options = {"Ok", "Cancel"};
			// The returned index is 0 for "Ok" and 1 for "Cancel", which equals NO_OPTION; closing
			// the window gives CLOSED_OPTION, which is -1.
			int i = JOptionPane.showOptionDialog(MyValues.content, message,"Calendar",
		    	             JOptionPane.DEFAULT_OPTION,
		        	         JOptionPane.INFORMATION_MESSAGE,
		            	     null, options, options[0]);
			// only "Ok" takes the picked date
			if (i != JOptionPane.CLOSED_OPTION && i != JOptionPane.NO_OPTION
					&& i != JOptionPane.CANCEL_OPTION) {
				setDate(new Timestamp(picker.getDate().getTime()));
			}
		}
	}

}
