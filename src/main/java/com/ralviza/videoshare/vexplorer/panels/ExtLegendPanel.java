/*
 * Adds the public and private accessibility icons, without text, to the legend's two inherited
 * sub-panels: the public icon goes into pnPanel1 and the private icon into pnPanel2.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ExtLegendPanel extends LegendPanel {
  public ExtLegendPanel() {
    super();
    URL url = getClass().getClassLoader().getResource("resources/images/public.gif");
    ImageIcon iconPublic = new ImageIcon(url);
    JLabel labelPublic = new JLabel("");
    labelPublic.setIcon(iconPublic);

    url = getClass().getClassLoader().getResource("resources/images/private.gif");
    ImageIcon iconPrivate = new ImageIcon(url);
    JLabel labelPrivate = new JLabel("");
    labelPrivate.setIcon(iconPrivate);

    this.pnPanel1.add(labelPublic);
    this.pnPanel2.add(labelPrivate);

  }
}
