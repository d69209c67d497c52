/*
 * Two-step file registration panel that places RegisterFile_1 and RegisterFile_2 into the
 * inherited pnPanel1 and pnPanel2, adds a Browse button for the file name, and turns the second
 * disclaimer line into a link-styled button. Browse uses one JFileChooser held in MyValues.fc, so
 * the chosen directory carries over between uses. Clicking the disclaimer reaches actionPerformed,
 * which opens the terms page in the browser.
 */
package com.ralviza.videoshare.vexplorer.panels;

import com.ralviza.support.BrowserControl;
import com.ralviza.videoshare.vexplorer.MyValues;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ExtRegisterFile extends RegisterFile implements ActionListener {
  static final long         serialVersionUID = 2144999060005578776L;
  public RegisterFile_1     registerPanel1;
  public RegisterFile_2     registerPanel2;

  public ExtRegisterFile() {
    super();
    // One-by-one grids make each sub-panel fill its host panel.
    this.pnPanel1.setLayout(new GridLayout(1, 1));
    this.pnPanel2.setLayout(new GridLayout(1, 1));
    registerPanel1 = new RegisterFile_1();
    pnPanel1.add(registerPanel1);

    registerPanel2 = new RegisterFile_2();
    pnPanel2.add(registerPanel2);

    registerPanel1.pnFileNameButtonPanel.setLayout(new GridLayout(1, 1));
    registerPanel1.pnFileNameButtonPanel.add(createPlainFileChooserButton(this.registerPanel1.tfFileName));
    registerPanel2.taDescription.setColumns(5);

    registerPanel1.cbCommentAccessibility.setSelected(true);
    registerPanel1.cmbTheme.removeAllItems();
    registerPanel1.lbDisclamerLine1.setText("");

    // The disclaimer is a button drawn without a border so that it reads as link text. Its HTML
    // shows a fixed address, but the page actually opened is built in actionPerformed from
    // MyValues.serverUrl.
    registerPanel1.lbDisclaimerLine2.setEnabled(true);
    registerPanel1.lbDisclaimerLine2.setBorderPainted(false);
    registerPanel1.lbDisclaimerLine2.setBorder(new EmptyBorder(0, 0, 0, 0));

    registerPanel1.lbDisclaimerLine2
        .setText("<html><center>" + "I certify that I agree to be Terms and Conditions as set forth by the<br>" + "<a href='"
            + "http://www.clipportal.example/vserver/util/showPage.jsp?page=/terms" + "'>" + "Terms of Service" + "</a>" + "</center>" + "</html>");

    registerPanel1.lbDisclaimerLine2.addActionListener(this);

  }

  public JButton createPlainFileChooserButton(final JTextField fileNameField) {
    final JFileChooser fc = createFileChooser();
    Action browseAction = new AbstractAction("Browse") {
      public void actionPerformed(ActionEvent e) {

        int result = fc.showOpenDialog(MyValues.content);

        if (result == JFileChooser.APPROVE_OPTION) {
          fileNameField.setText(fc.getSelectedFile().getAbsolutePath());
          // When given a file rather than a directory, JFileChooser uses the file's parent, so the
          // next dialog opens where the last choice was made.
          fc.setCurrentDirectory(fc.getSelectedFile());
        }
      }
    };
    return createButton(browseAction);
  }

  public JFileChooser createFileChooser() {
    // The chooser is created once on first use and stored in MyValues.fc, so every later caller
    // gets the same instance.
    if (MyValues.fc == null) {
      MyValues.fc = new JFileChooser();
      MyValues.fc.setAcceptAllFileFilterUsed(true);
    }
    return MyValues.fc;
  }

  public JButton createButton(Action a) {
    // A width of Short.MAX_VALUE lets layouts that honour the maximum size stretch the button
    // across the row, while the height stays at the normal maximum.
    JButton button = new JButton(a) {
      public Dimension getMaximumSize() {
        int width = Short.MAX_VALUE;
        int height = super.getMaximumSize().height;
        return new Dimension(width, height);
      }
    };
    return button;
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == this.registerPanel1.lbDisclaimerLine2) {
      String urlStr = "http://" + MyValues.serverUrl + "/util/showPage.jsp?page=/terms";
      BrowserControl.openFile(urlStr);
    }
  }
}
