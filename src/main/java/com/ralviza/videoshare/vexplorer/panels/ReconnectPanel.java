/*
 * Builds a Swing panel shown after a connection failure: a message row with a server label, a
 * numbered list of likely causes, two mutually exclusive reconnect choices, and a bordered
 * sub-panel for proxy host, port, an authentication checkbox, user name and password. The
 * constructor creates and places every component, reusing one GridBagConstraints object per
 * layout, so any setting not reset before a component carries over from the component before it.
 * The panel attaches no listeners. Code holding a reference reads the public radio buttons, text
 * fields and checkbox, and sets the server label's text.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class ReconnectPanel extends JPanel {
	/**
	 * Fixes the serialization version number, because JPanel is Serializable and this subclass
	 * inherits that.
	 */
	static final long serialVersionUID = -6985678707095818387L;
	

	/**
	 * The outer grid is 17 columns wide: the message label takes columns 0-7 and the server label
	 * 8-16, so the explanation lines span all 17. Rows 1-8 hold text, rows 10-11 the radio buttons
	 * and rows 12-19 the proxy sub-panel. Rows 0 and 9 hold no component, so GridBagLayout gives
	 * them no height.
	 */
	public ReconnectPanel() {
	     setBorder(BorderFactory.createTitledBorder(""));
	     GridBagLayout gbReconnectPanel = new GridBagLayout();
	     GridBagConstraints gbcReconnectPanel = new GridBagConstraints();
	     
	     setLayout(gbReconnectPanel);
	     // Adding both radio buttons to this group makes selecting one deselect the other. Neither
	     // is selected here, so both start unselected until the user or calling code picks one.
	     rbgReconnectPanel = new javax.swing.ButtonGroup();
	     lbMessage = new JLabel("Unable to connect to :");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 1;
	     gbcReconnectPanel.gridwidth = 8;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.NONE;
	     gbcReconnectPanel.weightx = 1.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.WEST;
	     // A 10-pixel bottom gap separates the message row from the explanation lines below it.
	     gbcReconnectPanel.insets = new Insets(0, 0, 10, 0);
	     gbReconnectPanel.setConstraints(lbMessage,gbcReconnectPanel);
	     add(lbMessage);
	     rbReconnectNormally = new JRadioButton("Try to reconnect");
	     rbgReconnectPanel.add(rbReconnectNormally);
	     
	     gbcReconnectPanel.gridx = 1;
	     gbcReconnectPanel.gridy = 10;
	     // Starting at column 1 and spanning 16 columns indents the choice by one column while
	     // still ending at column 16, the last column used by the explanation lines.
	     gbcReconnectPanel.gridwidth = 16;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 1.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.WEST;
	     // An 18-pixel top gap separates the last explanation line from the first radio button.
	     // The proxy radio button set next does not reset insets, so it gets the same 18-pixel
	     // gap.
	     gbcReconnectPanel.insets = new Insets(18, 0, 0 ,0 );
	     gbReconnectPanel.setConstraints(rbReconnectNormally,gbcReconnectPanel);
	     add(rbReconnectNormally);
	     rbReconnectProxy = new JRadioButton("Try to reconnect using proxy settings");
		 rbgReconnectPanel.add(rbReconnectProxy);

	     gbcReconnectPanel.gridx = 1;
	     gbcReconnectPanel.gridy = 11;
	     gbcReconnectPanel.gridwidth = 16;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 1.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.WEST;
	     gbReconnectPanel.setConstraints(rbReconnectProxy,gbcReconnectPanel);
	     add(rbReconnectProxy);
	     
	     
	     // The sub-panel grid is 14 columns wide: labels sit in columns 0-2 and inputs in 3-13.
	     // Row 0 is the server, row 1 the port, row 2 the checkbox across all 14 columns, row 3
	     // the user name and row 4 the password. Its constraints object starts with zero insets,
	     // so the first four components get none.
	     pnPanel1 = new JPanel();
	     pnPanel1.setBorder(BorderFactory.createTitledBorder(""));
	     GridBagLayout gbPanel1 = new GridBagLayout();
	     GridBagConstraints gbcPanel1 = new GridBagConstraints();
	     
	     pnPanel1.setLayout(gbPanel1);
	     lbLabel1 = new JLabel("Proxy Server:");
	     
	     gbcPanel1.gridx = 0;
	     gbcPanel1.gridy = 0;
	     gbcPanel1.gridwidth = 3;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.NONE;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.WEST;
	     gbPanel1.setConstraints(lbLabel1,gbcPanel1);
	     pnPanel1.add(lbLabel1);
	     lbLabel2 = new JLabel("Port Number:");
	     
	     gbcPanel1.gridx = 0;
	     gbcPanel1.gridy = 1;
	     gbcPanel1.gridwidth = 3;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.NONE;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.WEST;
	     gbPanel1.setConstraints(lbLabel2,gbcPanel1);
	     pnPanel1.add(lbLabel2);
	     tfProxyServer = new JTextField();
	     
	     gbcPanel1.gridx = 3;
	     gbcPanel1.gridy = 0;
	     gbcPanel1.gridwidth = 11;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.NORTH;
	     gbPanel1.setConstraints(tfProxyServer,gbcPanel1);
	     pnPanel1.add(tfProxyServer);
	     tfPort = new JTextField();
	     
	     gbcPanel1.gridx = 3;
	     gbcPanel1.gridy = 1;
	     gbcPanel1.gridwidth = 11;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.NORTH;
	     gbPanel1.setConstraints(tfPort,gbcPanel1);
	     pnPanel1.add(tfPort);
	     lbLabel5 = new JLabel("UserName:");
	     
	     gbcPanel1.gridx = 0;
	     gbcPanel1.gridy = 3;
	     gbcPanel1.gridwidth = 3;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.EAST;
	     // The 20-pixel left inset indents the user name label. The user name field, password
	     // label, password field and checkbox are set after this and never change insets, so each
	     // of them is also indented by 20 pixels.
	     gbcPanel1.insets = new Insets(0, 20, 0, 0);
	     gbPanel1.setConstraints(lbLabel5,gbcPanel1);
	     pnPanel1.add(lbLabel5);
	     tfUserName = new JTextField();
	     
	     gbcPanel1.gridx = 3;
	     gbcPanel1.gridy = 3;
	     gbcPanel1.gridwidth = 11;
	     gbcPanel1.gridheight = 1;
	     // BOTH fill with weighty 0 lets the field stretch across its 11 columns. Vertically it
	     // only fills up to the row's height, which comes from the tallest preferred size in the
	     // row.
	     gbcPanel1.fill = java.awt.GridBagConstraints.BOTH;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.NORTH;
	     gbPanel1.setConstraints(tfUserName,gbcPanel1);
	     pnPanel1.add(tfUserName);
	     lbLabel6 = new JLabel("Password:");
	     
	     gbcPanel1.gridx = 0;
	     gbcPanel1.gridy = 4;
	     gbcPanel1.gridwidth = 3;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.EAST;
	     gbcPanel1.insets = new Insets(0, 20, 0, 0);
	     gbPanel1.setConstraints(lbLabel6,gbcPanel1);
	     pnPanel1.add(lbLabel6);
	     // The field is declared as JTextField, so outside code sees it through that type, while
	     // this instance masks the characters typed into it.
	     tfPassword = new JPasswordField();
	     
	     gbcPanel1.gridx = 3;
	     gbcPanel1.gridy = 4;
	     gbcPanel1.gridwidth = 11;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.BOTH;
	     gbcPanel1.weightx = 1.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.NORTH;
	     gbPanel1.setConstraints(tfPassword,gbcPanel1);
	     pnPanel1.add(tfPassword);
	     // Although created last, the checkbox appears between the port and user name rows,
	     // because its position comes from gridy = 2, not from the order of add calls.
	     cbPerformAuthentication = new JCheckBox("Perform Authentication using");
	     
	     gbcPanel1.gridx = 0;
	     gbcPanel1.gridy = 2;
	     gbcPanel1.gridwidth = 14;
	     gbcPanel1.gridheight = 1;
	     gbcPanel1.fill = java.awt.GridBagConstraints.NONE;
	     gbcPanel1.weightx = 0.0;
	     gbcPanel1.weighty = 0.0;
	     gbcPanel1.anchor = java.awt.GridBagConstraints.WEST;
	     gbPanel1.setConstraints(cbPerformAuthentication,gbcPanel1);
	     pnPanel1.add(cbPerformAuthentication);
	     
	     // A gridheight of 8 reserves rows 12-19 for the sub-panel across columns 2-16. The
	     // 21-pixel left inset indents it further beneath the radio buttons.
	     gbcReconnectPanel.gridx = 2;
	     gbcReconnectPanel.gridy = 12;
	     gbcReconnectPanel.gridwidth = 15;
	     gbcReconnectPanel.gridheight = 8;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.BOTH;
	     gbcReconnectPanel.weightx = 1.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbcReconnectPanel.insets = new Insets(0, 21, 0, 0);
	     gbReconnectPanel.setConstraints(pnPanel1,gbcReconnectPanel);
	     add(pnPanel1);
	     // Public so code outside the class can replace this initial text. It sits in columns 8-16
	     // of row 1, directly right of the message label, so the two read as one line.
	     lbServer = new JLabel("dsafssdfsadgfasdgs");
	     
	     gbcReconnectPanel.gridx = 8;
	     gbcReconnectPanel.gridy = 1;
	     gbcReconnectPanel.gridwidth = 9;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.NONE;
	     gbcReconnectPanel.weightx = 1.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.WEST;
	     // Sets a 10-pixel bottom gap. None of the explanation labels that follow set insets, so
	     // each of them gets this gap too.
	     gbcReconnectPanel.insets = new Insets(0, 0, 10, 0);
	     gbReconnectPanel.setConstraints(lbServer,gbcReconnectPanel);
	     add(lbServer);
	     lbLabel8 = new JLabel("The most common reasons for this are as follows:");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 2;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     // With weight 0 these lines claim no extra width. HORIZONTAL fill still stretches each
	     // one across its 17 columns.
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel8,gbcReconnectPanel);
	     add(lbLabel8);
	     lbLabel9 = new JLabel("1. Your internet connection is down. Make sure its back up and then try to Reconnect");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 3;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel9,gbcReconnectPanel);
	     add(lbLabel9);
	     lbLabel10 = new JLabel("2. You have a Firewall running on your machine or the network you\u2019re on. You will need to");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 4;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel10,gbcReconnectPanel);
	     add(lbLabel10);
	     lbLabel11 = new JLabel("configure it so that it allows the eVideoShare Client application access to the internet .");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 5;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel11,gbcReconnectPanel);
	     add(lbLabel11);
	     lbLabel12 = new JLabel("3. You need to provide Proxy settings. Set them below and reconnect");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 6;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel12,gbcReconnectPanel);
	     add(lbLabel12);
	     lbLabel13 = new JLabel("4. If all the above fail. Please contact [eVideoShare support] and provide as many details ");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 7;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel13,gbcReconnectPanel);
	     add(lbLabel13);
	     lbLabel14 = new JLabel("as possible for us to resolve your issue. ");
	     
	     gbcReconnectPanel.gridx = 0;
	     gbcReconnectPanel.gridy = 8;
	     gbcReconnectPanel.gridwidth = 17;
	     gbcReconnectPanel.gridheight = 1;
	     gbcReconnectPanel.fill = java.awt.GridBagConstraints.HORIZONTAL;
	     gbcReconnectPanel.weightx = 0.0;
	     gbcReconnectPanel.weighty = 0.0;
	     gbcReconnectPanel.anchor = java.awt.GridBagConstraints.NORTH;
	     gbReconnectPanel.setConstraints(lbLabel14,gbcReconnectPanel);
	     add(lbLabel14);
	   
	  }
	/**
	 * Every field is null until the constructor assigns it. Fields without public are read only
	 * inside the constructor here.
	 */
	javax.swing.ButtonGroup rbgReconnectPanel;
	JLabel lbMessage ;
	public JRadioButton rbReconnectNormally;
	public JRadioButton rbReconnectProxy;
	JPanel pnPanel1;
	JLabel lbLabel1;
	JLabel lbLabel2;
	public	JTextField tfProxyServer;
	public	JTextField tfPort;
	JLabel lbLabel5;
	public	JTextField tfUserName;
	JLabel lbLabel6;
	public	JTextField tfPassword;
	public	JCheckBox cbPerformAuthentication;
	public	JLabel lbServer;
	JLabel lbLabel8;
	JLabel lbLabel9;
	JLabel lbLabel10;
	JLabel lbLabel11;
	JLabel lbLabel12;
	JLabel lbLabel13;
	JLabel lbLabel14;
	

	}
