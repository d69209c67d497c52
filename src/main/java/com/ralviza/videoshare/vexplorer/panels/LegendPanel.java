/*
 * Builds a one-row legend strip of two empty panels, each followed by a text label, placed left to
 * right in GridBagLayout columns 0 to 3. A single GridBagConstraints object is reused for all four
 * children, so any field set on it for one child carries over to the children added after it.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LegendPanel extends JPanel implements  ActionListener{


    /**
     * Neither marker panel gets any children here; each sits in the column just left of its label.
     */
    JPanel pnPanel1;
    JLabel lbLabel0;
    JPanel pnPanel2;
    JLabel lbLabel1;



    public LegendPanel(){


    setBorder(BorderFactory.createTitledBorder(""));
    GridBagLayout gbLegendPanel = new GridBagLayout();
    GridBagConstraints gbcLegendPanel = new GridBagConstraints();
    setLayout(gbLegendPanel);
    pnPanel1 = new JPanel();
    GridBagLayout gbPanel1 = new GridBagLayout();
    GridBagConstraints gbcPanel1 = new GridBagConstraints();
    pnPanel1.setLayout(gbPanel1);
    gbcLegendPanel.gridx = 0;
    gbcLegendPanel.gridy = 0;
    gbcLegendPanel.gridwidth = 1;
    gbcLegendPanel.gridheight = 1;
    gbcLegendPanel.fill = gbcLegendPanel.NONE;
    gbcLegendPanel.weightx = 0.0D;
    gbcLegendPanel.weighty = 0.0D;
    gbcLegendPanel.anchor = gbcLegendPanel.WEST;
    // setConstraints stores a copy of the constraints, which is why the same object can be edited
    // and reused for the next child.
    gbLegendPanel.setConstraints(pnPanel1, gbcLegendPanel);
    add(pnPanel1);

    lbLabel0 = new JLabel(":Public");
    gbcLegendPanel.gridx = 1;
    gbcLegendPanel.gridy = 0;
    gbcLegendPanel.gridwidth = 1;
    gbcLegendPanel.gridheight = 1;
    gbcLegendPanel.fill = gbcLegendPanel.NONE;
    gbcLegendPanel.weightx = 0.0D;
    gbcLegendPanel.weighty = 0.0D;
    gbcLegendPanel.anchor = gbcLegendPanel.WEST;
    // This 7-pixel right gap is never reset, so it also applies to pnPanel2 and lbLabel1 below.
    gbcLegendPanel.insets = new Insets(0,0,0,7);
    gbLegendPanel.setConstraints(lbLabel0, gbcLegendPanel);
    add(lbLabel0);

    pnPanel2 = new JPanel();
    GridBagLayout gbPanel2 = new GridBagLayout();
    GridBagConstraints gbcPanel2 = new GridBagConstraints();
    pnPanel2.setLayout(gbPanel2);
    gbcLegendPanel.gridx = 2;
    gbcLegendPanel.gridy = 0;
    gbcLegendPanel.gridwidth = 1;
    gbcLegendPanel.gridheight = 1;
    gbcLegendPanel.fill = gbcLegendPanel.NONE;
    gbcLegendPanel.weightx = 0.0D;
    gbcLegendPanel.weighty = 0.0D;
    gbcLegendPanel.anchor = gbcLegendPanel.WEST;
    gbLegendPanel.setConstraints(pnPanel2, gbcLegendPanel);
    add(pnPanel2);

    lbLabel1 = new JLabel(":Private");
    gbcLegendPanel.gridx = 3;
    gbcLegendPanel.gridy = 0;
    gbcLegendPanel.gridwidth = 1;
    gbcLegendPanel.gridheight = 1;
    gbcLegendPanel.fill = gbcLegendPanel.NONE;
    gbcLegendPanel.weightx = 0.0D;
    gbcLegendPanel.weighty = 0.0D;
    gbcLegendPanel.anchor = gbcLegendPanel.WEST;
    gbLegendPanel.setConstraints(lbLabel1, gbcLegendPanel);
    add(lbLabel1);


    }

    /**
     * Required by ActionListener; the body does nothing, so any events routed here are ignored.
     */
    public void actionPerformed(ActionEvent e){
    }
}
