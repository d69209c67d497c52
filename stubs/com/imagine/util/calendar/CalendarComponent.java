package com.imagine.util.calendar;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/** Stand-in for the vendor's date picker: a panel with a date spinner. */
public class CalendarComponent extends JPanel {
	private final JSpinner spinner;

	private CalendarComponent(Date initial) {
		super(new BorderLayout());
		spinner = new JSpinner(new SpinnerDateModel(initial, null, null, java.util.Calendar.DAY_OF_MONTH));
		spinner.setEditor(new JSpinner.DateEditor(spinner, "yyyy-MM-dd"));
		add(spinner, BorderLayout.CENTER);
	}

	public static CalendarComponent createCalendarComponent(Date initial) {
		return new CalendarComponent(initial);
	}

	public Date getDate() {
		return (Date) spinner.getValue();
	}
}
