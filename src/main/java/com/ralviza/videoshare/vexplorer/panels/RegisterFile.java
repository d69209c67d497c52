/*
 * Builds a bordered panel whose only child is a container split by a two-row, one-column grid into
 * two empty GridBagLayout panels of equal height. The outer constraints give that container all of
 * the panel's space in both directions.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Package-private, so only classes in the same package can create it.
 */
class RegisterFile extends JPanel {
	static final long serialVersionUID = 1889255176731552692L;
	
	public RegisterFile(){
	    setBorder(BorderFactory.createTitledBorder(""));
	     GridBagLayout gbRegisterFile = new GridBagLayout();
	     GridBagConstraints gbcRegisterFile = new GridBagConstraints();
	     
	     setLayout(gbRegisterFile);
	     tbpTabbedPane0 = new JPanel(); 
	     // GridLayout(2,1) sizes every child the same and stacks them in add order, putting
	     // pnPanel1 on top and pnPanel2 below it.
	     tbpTabbedPane0.setLayout(new GridLayout(2,1));
	
	     pnPanel1 = new JPanel();
	     GridBagLayout gbPanel1 = new GridBagLayout();
	     GridBagConstraints gbcPanel1 = new GridBagConstraints();
	     
	     pnPanel1.setLayout(gbPanel1);
	     
	     tbpTabbedPane0.add(pnPanel1);
	     pnPanel2 = new JPanel();
	     GridBagLayout gbPanel2 = new GridBagLayout();
	     GridBagConstraints gbcPanel2 = new GridBagConstraints();
	     
	     pnPanel2.setLayout(gbPanel2);
	     tbpTabbedPane0.add(pnPanel2);
	     gbcRegisterFile.gridx = 0;
	     gbcRegisterFile.gridy = 0;
	     gbcRegisterFile.gridwidth = 19;
	     gbcRegisterFile.gridheight = 1;
	     // Fill BOTH with both weights at 1.0 on the only component hands all extra space to this
	     // container, so it grows with the panel.
	     gbcRegisterFile.fill = java.awt.GridBagConstraints.BOTH;
	     gbcRegisterFile.weightx = 1.0;
	     gbcRegisterFile.weighty = 1.0;
	     gbcRegisterFile.anchor = java.awt.GridBagConstraints.NORTH;
	     gbRegisterFile.setConstraints(tbpTabbedPane0,gbcRegisterFile);
		 add(tbpTabbedPane0);
	  }
	JPanel tbpTabbedPane0;
	JPanel pnPanel1;
	JPanel pnPanel2;
}
