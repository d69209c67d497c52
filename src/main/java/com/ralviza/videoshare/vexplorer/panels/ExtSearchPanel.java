/*
 * Turns the inherited search panel into a filter form that writes into a shared FilterObject. The
 * constructor refills the state and status combo boxes and keeps lookups from their labels back to
 * filter values. On search, the handler copies the selections and text into the filter and fires a
 * data-changed event through DataModelHolder. Show-all resets the inputs to their first entries
 * and then applies them the same way.
 */
package com.ralviza.videoshare.vexplorer.panels;

import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.data.FilterObject;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtSearchPanel extends SearchPanel {

	static final long serialVersionUID = -5763344729047479170L;
	FilterObject filter = null;
	/**
	 * A label's position is the state code sent to the filter: "All" is 0, "Uploading" 1 and
	 * "Uploaded" 2.
	 */
	List states = new ArrayList(3);
	/**
	 * Maps each status label to the EnumFileStatus passed to setStatus.
	 */
	HashMap statuses = new HashMap();
	
	public ExtSearchPanel(final FilterObject fob) {
		super();
		filter = fob;
		cmbState.removeAllItems();
		cmbStatus.removeAllItems();
		String[] s1 = {"All", "Uploading", "Uploaded"};
		for (int i = 0; i < s1.length; i++) {
			states.add(s1[i]);
			cmbState.addItem(s1[i]);
		}
		String[] s2 = {"All", EnumFileStatus.ACTIVE.displayValue(), EnumFileStatus.DELETED.displayValue(), EnumFileStatus.ARCHIVED.displayValue()};
		for (int i = 0; i < s2.length; i++) {
			statuses.put(s2[i], EnumFileStatus.valueOf(s2[i]));
			cmbStatus.addItem(s2[i]);
		}
		
		// Stays disabled until a search has been applied.
		btShowAll.setEnabled(false);
		lbListing.setVisible(false);
	}
	
	public void setListingLabel(String str) {
		lbListing.setText(str);
	}

	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == btBut0) {		
			filter.setState(states.indexOf(cmbState.getSelectedItem()));
			filter.setStatus((EnumFileStatus) statuses.get(cmbStatus.getSelectedItem()));
			// Cleared first so that empty text leaves no text filter set.
			filter.setFilterStr(null);
			if (tfSearchText.getText() != null && tfSearchText.getText().length() > 0)
				filter.setFilterStr(tfSearchText.getText());

			DataModelHolder.getInstance().fireDataChangedEvent();
			btShowAll.setEnabled(true);
		}
		if (evt.getSource() == btShowAll) {
			tfSearchText.setText("");
			// Index 0 is "All" in both boxes, so the state code becomes 0.
			cmbState.setSelectedIndex(0);
			cmbStatus.setSelectedIndex(0);
			btShowAll.setEnabled(false);

			filter.setState(states.indexOf(cmbState.getSelectedItem()));
			filter.setStatus((EnumFileStatus) statuses.get(cmbStatus.getSelectedItem()));
			filter.setFilterStr(null);
			if (tfSearchText.getText() != null && tfSearchText.getText().length() > 0)
				filter.setFilterStr(tfSearchText.getText());

			DataModelHolder.getInstance().fireDataChangedEvent();
		}
	}

}
