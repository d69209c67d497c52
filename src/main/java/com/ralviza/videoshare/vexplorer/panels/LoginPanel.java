/*
 * Lays out a titled login form in a GridBagLayout with a user row holding a combo box, a password
 * row, and a full-width remember-me check box. Labels occupy grid columns 0 to 6 and inputs occupy
 * columns 7 to 19, so the inputs line up in one column, and the check box spans all 20 columns on
 * the row below. The input components are public fields so callers can read or fill them after
 * construction.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class LoginPanel extends JPanel{

    static final long serialVersionUID = 6564246665542009462L;
 
    JLabel lbLabel0;
    JLabel lbLabel4;
    /**
     * Public so other code can read the entered values, while the labels stay package-private.
     */
    public JPasswordField tfPassword;
    public JCheckBox cbRememberMe;
    public JComboBox cmbLoginId;


    public LoginPanel(){


    setBorder(BorderFactory.createTitledBorder("Login"));
    GridBagLayout gbLoginPanel = new GridBagLayout();
    GridBagConstraints gbcLoginPanel = new GridBagConstraints();
    setLayout(gbLoginPanel);
    lbLabel0 = new JLabel("User:");
    gbcLoginPanel.gridx = 0;
    // Rows start at 1 rather than 0, but GridBagLayout gives empty rows no height, so no gap
    // appears above the user row.
    gbcLoginPanel.gridy = 1;
    gbcLoginPanel.gridwidth = 7;
    gbcLoginPanel.gridheight = 1;
    gbcLoginPanel.fill = gbcLoginPanel.NONE;
    gbcLoginPanel.weightx = 0.0D;
    gbcLoginPanel.weighty = 0.0D;
    gbcLoginPanel.anchor = gbcLoginPanel.NORTHWEST;
    gbLoginPanel.setConstraints(lbLabel0, gbcLoginPanel);
    add(lbLabel0);

    lbLabel4 = new JLabel("Password:");
    gbcLoginPanel.gridx = 0;
    gbcLoginPanel.gridy = 2;
    gbcLoginPanel.gridwidth = 7;
    gbcLoginPanel.gridheight = 1;
    gbcLoginPanel.fill = gbcLoginPanel.NONE;
    gbcLoginPanel.weightx = 0.0D;
    gbcLoginPanel.weighty = 0.0D;
    gbcLoginPanel.anchor = gbcLoginPanel.NORTHWEST;
    gbLoginPanel.setConstraints(lbLabel4, gbcLoginPanel);
    add(lbLabel4);

    tfPassword = new JPasswordField();
    gbcLoginPanel.gridx = 7;
    gbcLoginPanel.gridy = 2;
    gbcLoginPanel.gridwidth = 13;
    gbcLoginPanel.gridheight = 1;
    // BOTH fill plus weightx 1.0 makes each input stretch over all extra horizontal space, while
    // the labels keep their natural width.
    gbcLoginPanel.fill = gbcLoginPanel.BOTH;
    gbcLoginPanel.weightx = 1.0D;
    gbcLoginPanel.weighty = 0.0D;
    gbcLoginPanel.anchor = gbcLoginPanel.WEST;
    gbLoginPanel.setConstraints(tfPassword, gbcLoginPanel);
    add(tfPassword);

    cbRememberMe = new JCheckBox("Remember Me on this machine");
    // Starts checked, so the option is on unless the user clears it.
    cbRememberMe.setSelected(true);
    gbcLoginPanel.gridx = 0;
    gbcLoginPanel.gridy = 3;
    gbcLoginPanel.gridwidth = 20;
    gbcLoginPanel.gridheight = 1;
    gbcLoginPanel.fill = gbcLoginPanel.BOTH;
    gbcLoginPanel.weightx = 1.0D;
    gbcLoginPanel.weighty = 0.0D;
    gbcLoginPanel.anchor = gbcLoginPanel.NORTH;
    gbLoginPanel.setConstraints(cbRememberMe, gbcLoginPanel);
    add(cbRememberMe);

    String[] dataLoginId = {"Chocolate", "Ice Cream", "Apple Pie" };
    // Starts with these three fixed entries; PanelUtilities.setComponent can replace them through
    // a key ending in Options.
    cmbLoginId = new JComboBox(dataLoginId);
    gbcLoginPanel.gridx = 7;
    gbcLoginPanel.gridy = 1;
    gbcLoginPanel.gridwidth = 13;
    gbcLoginPanel.gridheight = 1;
    gbcLoginPanel.fill = gbcLoginPanel.BOTH;
    gbcLoginPanel.weightx = 1.0D;
    gbcLoginPanel.weighty = 0.0D;
    gbcLoginPanel.anchor = gbcLoginPanel.WEST;
    gbLoginPanel.setConstraints(cmbLoginId, gbcLoginPanel);
    add(cmbLoginId);


    }

}
