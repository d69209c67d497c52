/*
 * Builds an about panel of three fixed text labels stacked in one grid column, each of which can
 * be disabled or hidden through optional entries in the map passed to the constructor.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPanel extends JPanel implements ActionListener {
  static final long serialVersionUID = -35121702836702994L;

	public JLabel lbLabel0, lbVersion, lbLabel2;

	/**
	 * Each key is a label's field name followed by "Enabled" or "Visible" and must map to a
	 * Boolean; an absent key leaves the default, a null value throws NullPointerException, and any
	 * other type throws ClassCastException.
	 */
	public AboutPanel(Map dataMap) {

		setBorder(BorderFactory.createTitledBorder(""));
		GridBagLayout gbAboutPanel = new GridBagLayout();
		GridBagConstraints gbcAboutPanel = new GridBagConstraints();
		setLayout(gbAboutPanel);

		// One constraints object is reused for all labels; setConstraints stores a copy, so each
		// block resets every field before registering its label.
		lbLabel0 = new JLabel("eVideoShare");
		gbcAboutPanel.gridx = 6;
		gbcAboutPanel.gridy = 2;
		gbcAboutPanel.gridwidth = 7;
		gbcAboutPanel.gridheight = 1;
		gbcAboutPanel.fill = GridBagConstraints.BOTH;
		gbcAboutPanel.weightx = 1.0;
		// With weighty 1.0 on all three rows, extra height is shared equally among them.
		gbcAboutPanel.weighty = 1.0;
		gbcAboutPanel.anchor = GridBagConstraints.NORTH;
		// Insets are top, left, bottom and right in pixels; this first row gets 4 above and 4
		// below.
		gbcAboutPanel.insets = new Insets(4, 0, 4, 0);
		gbAboutPanel.setConstraints(lbLabel0, gbcAboutPanel);
		add(lbLabel0);
		if (dataMap.containsKey("lbLabel0Enabled"))
			lbLabel0.setEnabled(((Boolean) dataMap.get("lbLabel0Enabled"))
					.booleanValue());
		if (dataMap.containsKey("lbLabel0Visible"))
			lbLabel0.setVisible(((Boolean) dataMap.get("lbLabel0Visible"))
					.booleanValue());

		lbVersion = new JLabel("Version [0005]");
		gbcAboutPanel.gridx = 6;
		gbcAboutPanel.gridy = 3;
		gbcAboutPanel.gridwidth = 7;
		gbcAboutPanel.gridheight = 1;
		gbcAboutPanel.fill = GridBagConstraints.BOTH;
		gbcAboutPanel.weightx = 1.0;
		gbcAboutPanel.weighty = 1.0;
		gbcAboutPanel.anchor = GridBagConstraints.NORTH;
		// Only 1 pixel below, which keeps the version row close to the row under it.
		gbcAboutPanel.insets = new Insets(4, 0, 1, 0);
		gbAboutPanel.setConstraints(lbVersion, gbcAboutPanel);
		add(lbVersion);
		if (dataMap.containsKey("lbVersionEnabled"))
			lbVersion.setEnabled(((Boolean) dataMap.get("lbVersionEnabled"))
				.booleanValue());
		if (dataMap.containsKey("lbVersionVisible"))
			lbVersion.setVisible(((Boolean) dataMap.get("lbVersionVisible"))
					.booleanValue());
		
		lbLabel2 = new JLabel("Evaluation Mode");
		gbcAboutPanel.gridx = 6;
		gbcAboutPanel.gridy = 4;
		gbcAboutPanel.gridwidth = 7;
		gbcAboutPanel.gridheight = 1;
		gbcAboutPanel.fill = GridBagConstraints.BOTH;
		gbcAboutPanel.weightx = 1.0;
		gbcAboutPanel.weighty = 1.0;
		gbcAboutPanel.anchor = GridBagConstraints.NORTH;
		// No top inset and 7 pixels below, the widest bottom gap of the three rows.
		gbcAboutPanel.insets = new Insets(0, 0, 7, 0);
		gbAboutPanel.setConstraints(lbLabel2, gbcAboutPanel);
		add(lbLabel2);
		if (dataMap.containsKey("lbLabel2Enabled"))
			lbLabel2.setEnabled(((Boolean) dataMap.get("lbLabel2Enabled"))
					.booleanValue());
		if (dataMap.containsKey("lbLabel2Visible"))
			lbLabel2.setVisible(((Boolean) dataMap.get("lbLabel2Visible"))
					.booleanValue());
	}

	public void actionPerformed(ActionEvent e) {
	}

}
