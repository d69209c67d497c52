/*
 * Builds a Swing form that shows the properties of one file in three tabs: General, Sharing and
 * Comments. All work happens in the constructor, which creates each component, keeps it in a
 * package-private field, and places it with GridBagLayout. The General tab is a grid of rows with
 * a caption in column 0 and a value in columns 1 to 16, grouped under section headings and
 * underscore rules. Each tab reuses one GridBagConstraints object for all its components, so every
 * block inherits whatever settings the block before it left and did not overwrite. The displayed
 * values are fixed texts set at construction.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Extends JPanel so it can be dropped into any Swing container. After construction every child
 * component can be reached through the package-private fields below, so code in the same package
 * can read or change what the form shows.
 */
class FilePropertiesPanel extends JPanel implements ActionListener {
  /**
   * A fixed serialization version, so a serialized instance still matches this class as long as
   * the field value is kept.
   */
  static final long serialVersionUID = 3324391629709599549L;

  /**
   * Holds the three tabs, added in the order General, Sharing, Comments, which gives them tab
   * indexes 0, 1 and 2.
   */
  JTabbedPane tbpPanel0;

  /**
   * Laid out as a 17-column grid. Captions use column 0 and values use columns 1 to 16, across
   * rows 0 to 21.
   */
  JPanel pnGeneral;

  JLabel lbLabel0;

  JLabel lbLabel1;

  JLabel lbLabel2;

  JLabel lbLabel5;

  JLabel lbLabel6;

  JLabel lbLabel7;

  JLabel lbLabel8;

  JLabel lbLabel9;

  JLabel lbLabel10;

  JLabel lbLabel11;

  JLabel lbLabel12;

  JLabel lbLabel14;

  JLabel lbLabel15;

  /**
   * The only single-line text input on the General tab. It starts with empty text.
   */
  JTextField tfName;

  /**
   * Built from a three-element array, so it selects its first entry, "Active", until the user
   * changes it.
   */
  JComboBox cmbStatus;

  JLabel lbOwner;

  JLabel lbClientName;

  JLabel lbSize;

  JLabel lbMachineId;

  JLabel lbUploadedSize;

  JLabel lbRegistrationDate;

  JLabel lbMimeType;

  JLabel lbTimestamp;

  JCheckBox cbCommentAllowed;

  JCheckBox cbCommentPermission;

  JLabel lbLabel30;

  JLabel lbState;

  /**
   * Uses the default progress model, which runs from 0 to 100 and starts at 0. It shares row 17
   * with lbUploadedSize.
   */
  JProgressBar pbUploadedSize;

  JLabel lbLabel34;

  JLabel lbLabel35;

  JLabel lbLabel36;

  JLabel lbLabel37;

  JLabel lbLabel40;

  /**
   * Like cmbStatus, it starts with its first array entry selected.
   */
  JComboBox cmbTheme;

  JPanel pnSharing;

  /**
   * Shown in the Sharing tab inside a scroll pane. Its rows and columns come straight from the
   * arrays built in the constructor.
   */
  JTable tbSharing;

  JPanel pnComments;

  JLabel lbLabel28;

  /**
   * Preferred size is 2 rows by 10 columns of text. It sits inside a scroll pane, so longer text
   * scrolls instead of growing the form.
   */
  JTextArea taDescription;

  JLabel lbLabel29;

  /**
   * Same 2 by 10 preferred size as taDescription and also wrapped in a scroll pane. On its tab it
   * takes all spare space.
   */
  JTextArea taComments;

  /**
   * Builds the tabs one after another, then adds the tabbed pane to this panel. Each nested block
   * sets every constraint field it relies on before calling setConstraints and add.
   */
  public FilePropertiesPanel() {
    //-- Layout the "File Properties" Panel .
    this.setBorder(BorderFactory.createTitledBorder(""));
    // This panel holds one child, the tabbed pane, so its layout only has to make that child fill
    // the panel.
    GridBagLayout gbFilePropertiesPanel = new GridBagLayout();
    GridBagConstraints gbcFilePropertiesPanel = new GridBagConstraints();
    this.setLayout(gbFilePropertiesPanel);
    {
      //-- Add tabbed pane to "File Properties" Panel .
      tbpPanel0 = new JTabbedPane();
      {
        //-- Add "General"-Panel to "File Properties" Panel .
        pnGeneral = new JPanel();
        // One constraints object serves the whole General tab. GridBagLayout.setConstraints stores
        // a copy, so later changes do not move components that were already placed. However, any
        // field a block leaves unset keeps the value from the previous block.
        GridBagLayout gbGeneral = new GridBagLayout();
        GridBagConstraints gbcGeneral = new GridBagConstraints();
        pnGeneral.setLayout(gbGeneral);
        {

          // Caption blocks set gridwidth 1 at column 0 and value blocks start at column 1 with
          // width 16, which gives the 17 columns that headings span.
          lbLabel0 = new JLabel("Name:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 1;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          // A left inset of 10 pixels indents the captions from the tab edge. The same insets
          // object then carries over to any later block that does not replace it.
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel0, gbcGeneral);
          pnGeneral.add(lbLabel0);
        }
        {

          lbLabel1 = new JLabel("Access:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 2;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel1, gbcGeneral);
          pnGeneral.add(lbLabel1);
        }
        {

          lbLabel2 = new JLabel("Owner:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 3;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel2, gbcGeneral);
          pnGeneral.add(lbLabel2);
        }
        {

          // Row 10 starts the client-side group under the heading at row 9. The value for each
          // caption is the block at column 1 with the same gridy.
          lbLabel5 = new JLabel("File Name on Client:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 10;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel5, gbcGeneral);
          pnGeneral.add(lbLabel5);
        }
        {

          lbLabel6 = new JLabel("Size on Client");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 11;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel6, gbcGeneral);
          pnGeneral.add(lbLabel6);
        }
        {

          lbLabel7 = new JLabel("TimeStamp:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 12;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel7, gbcGeneral);
          pnGeneral.add(lbLabel7);
        }
        {

          lbLabel8 = new JLabel("Machine Id:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 13;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel8, gbcGeneral);
          pnGeneral.add(lbLabel8);
        }
        {

          // Row 16 starts the server-side group under the heading at row 15.
          lbLabel9 = new JLabel("File State:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 16;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel9, gbcGeneral);
          pnGeneral.add(lbLabel9);
        }
        {

          lbLabel10 = new JLabel("Uploaded Size:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 17;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel10, gbcGeneral);
          pnGeneral.add(lbLabel10);
        }
        {

          lbLabel11 = new JLabel("Registration Date:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 18;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel11, gbcGeneral);
          pnGeneral.add(lbLabel11);
        }
        {

          lbLabel12 = new JLabel("Mime Type:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 19;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel12, gbcGeneral);
          pnGeneral.add(lbLabel12);
        }
        {

          // The heading spans all 17 columns. Its 10-pixel top inset adds a gap above each
          // section.
          lbLabel14 = new JLabel("Client Side Information");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 9;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.HORIZONTAL;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(10, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel14, gbcGeneral);
          pnGeneral.add(lbLabel14);
        }
        {

          lbLabel15 = new JLabel("Server Side Information");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 15;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.HORIZONTAL;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbcGeneral.insets = new Insets(10, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel15, gbcGeneral);
          pnGeneral.add(lbLabel15);
        }
        {
          // No insets are set here, so this field inherits (10, 10, 0, 0) from the lbLabel15
          // block. The value blocks after it keep that inset until the lbLabel30 block replaces
          // it. As a result, rows 1 to 3 and 10 to 19 all get a 10-pixel top gap.
          tfName = new JTextField();
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 1;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.HORIZONTAL;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbGeneral.setConstraints(tfName, gbcGeneral);
          pnGeneral.add(tfName);
        }
        {
          //-- cmbStatus
          String dataStatus[] = { "Active", "Deleted", "Archive" };
          cmbStatus = new JComboBox(dataStatus);
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 2;
          // Width 10 covers only columns 1 to 10, so the combo box is narrower than the 16-column
          // value cells in the other rows.
          gbcGeneral.gridwidth = 10;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(cmbStatus, gbcGeneral);
          pnGeneral.add(cmbStatus);
        }
        {

          lbOwner = new JLabel("Jane Doe");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 3;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          // A row grows when it holds a component with weighty 1.0. Rows 1, 2, 6, 7, 9 and 15 hold
          // only weighty 0 components, so they keep their preferred height while the other rows
          // share any extra height.
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbOwner, gbcGeneral);
          pnGeneral.add(lbOwner);
        }
        {

          lbClientName = new JLabel("c:personalMoviies aaa.mov");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 10;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbClientName, gbcGeneral);
          pnGeneral.add(lbClientName);
        }
        {

          lbSize = new JLabel("320 GB");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 11;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbSize, gbcGeneral);
          pnGeneral.add(lbSize);
        }
        {

          lbMachineId = new JLabel("11100023030333");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 13;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbMachineId, gbcGeneral);
          pnGeneral.add(lbMachineId);
        }
        {

          lbUploadedSize = new JLabel("160 GB (50%)");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 17;
          // Width 6 covers columns 1 to 6 and pbUploadedSize covers columns 7 to 16. Together they
          // fill the same 16 columns as a single value cell.
          gbcGeneral.gridwidth = 6;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbGeneral.setConstraints(lbUploadedSize, gbcGeneral);
          pnGeneral.add(lbUploadedSize);
        }
        {

          lbRegistrationDate = new JLabel("Jan 01, 2005");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 18;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbRegistrationDate, gbcGeneral);
          pnGeneral.add(lbRegistrationDate);
        }
        {

          lbMimeType = new JLabel("image - jpeg");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 19;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbMimeType, gbcGeneral);
          pnGeneral.add(lbMimeType);
        }
        {

          lbTimestamp = new JLabel("Dec 25, 2004");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 12;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbTimestamp, gbcGeneral);
          pnGeneral.add(lbTimestamp);
        }
        {

          cbCommentAllowed = new JCheckBox(
              "Allow Everyone viewing this file to make comments.");

        }
        {

          cbCommentPermission = new JCheckBox(
              "Let all the viewers of this file see each others comments");

        }
        {

          // Setting insets to (0, 10, 0, 0) here ends the 10-pixel top gap inherited since the
          // lbLabel15 block.
          lbLabel30 = new JLabel("Description:");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 5;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel30, gbcGeneral);
          pnGeneral.add(lbLabel30);
        }
        {
          // With gridheight 2 the scroll pane takes rows 6 and 7. Its weighty of 0 keeps those
          // rows at preferred height when the tab is enlarged.
          taDescription = new JTextArea(2, 10);
          JScrollPane scpDescription = new JScrollPane(taDescription);
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 6;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 2;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          // The 26-pixel left inset indents the text area past the caption column. lbState and
          // pbUploadedSize inherit it because they do not reset insets.
          gbcGeneral.insets = new Insets(0, 26, 0, 0);
          gbGeneral.setConstraints(scpDescription, gbcGeneral);
          pnGeneral.add(scpDescription);
        }
        {

          // Inherits insets (0, 26, 0, 0) from the description block, so this value sits further
          // right than the other values.
          lbState = new JLabel("Uploading");
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 16;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbState, gbcGeneral);
          pnGeneral.add(lbState);
        }
        {

          pbUploadedSize = new JProgressBar();
          gbcGeneral.gridx = 7;
          gbcGeneral.gridy = 17;
          gbcGeneral.gridwidth = 10;
          gbcGeneral.gridheight = 1;
          // With fill NONE and weighty 0 the bar keeps its preferred size and sits at the left of
          // columns 7 to 16 instead of stretching.
          gbcGeneral.fill = GridBagConstraints.NONE;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.WEST;
          gbGeneral.setConstraints(pbUploadedSize, gbcGeneral);
          pnGeneral.add(pbUploadedSize);
        }
        {

          // Row 0, the top heading. It inherits nothing important because it sets its own insets.
          lbLabel34 = new JLabel("General Information");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 0;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbcGeneral.insets = new Insets(0, 10, 0, 0);
          gbGeneral.setConstraints(lbLabel34, gbcGeneral);
          pnGeneral.add(lbLabel34);
        }
        {

          // Rows 4, 8 and 14 each hold one of these underscore rules. Each spans all 17 columns to
          // mark off the sections.
          lbLabel35 = new JLabel(
              "_____________________________________________________________________");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 14;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbLabel35, gbcGeneral);
          pnGeneral.add(lbLabel35);
        }
        {

          lbLabel36 = new JLabel(
              "_____________________________________________________________________");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 8;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbLabel36, gbcGeneral);
          pnGeneral.add(lbLabel36);
        }
        {

          lbLabel37 = new JLabel(
              "_____________________________________________________________________");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 4;
          gbcGeneral.gridwidth = 17;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbLabel37, gbcGeneral);
          pnGeneral.add(lbLabel37);
        }
        {

          // No component uses row 20, and GridBagLayout gives an empty row no height, so the Theme
          // row follows the Mime Type row directly.
          lbLabel40 = new JLabel("Theme");
          gbcGeneral.gridx = 0;
          gbcGeneral.gridy = 21;
          gbcGeneral.gridwidth = 1;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 1.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(lbLabel40, gbcGeneral);
          pnGeneral.add(lbLabel40);
        }
        {
          //-- cmbTheme
          String dataTheme[] = { "Chocolate", "Ice Cream", "Apple Pie" };
          cmbTheme = new JComboBox(dataTheme);
          gbcGeneral.gridx = 1;
          gbcGeneral.gridy = 21;
          gbcGeneral.gridwidth = 16;
          gbcGeneral.gridheight = 1;
          gbcGeneral.fill = GridBagConstraints.BOTH;
          gbcGeneral.weightx = 1.0;
          gbcGeneral.weighty = 0.0;
          gbcGeneral.anchor = GridBagConstraints.NORTH;
          gbGeneral.setConstraints(cmbTheme, gbcGeneral);
          pnGeneral.add(cmbTheme);
        }
        // Added after all of its children are placed. Tab order follows the order of addTab calls.
        tbpPanel0.addTab("General", pnGeneral);
      }
      {

        //-- Add "Sharing"-Panel to "File Properties" Panel .
        pnSharing = new JPanel();
        // The Sharing tab has its own layout and constraints object, so it inherits nothing from
        // the General tab.
        GridBagLayout gbSharing = new GridBagLayout();
        GridBagConstraints gbcSharing = new GridBagConstraints();
        pnSharing.setLayout(gbSharing);
        {
          //-- Add "Sharing Table" to "Sharing" Panel .
          String dataSharing[][] = { { "Alex", "5 times", "Jan 15" },
              { "Sam", "1 time", "Jan 17" } };
          String colsSharing[] = { "", "", "" };
          // The table has three columns, one per entry of colsSharing. Each row of dataSharing
          // must have that many entries.
          tbSharing = new JTable(dataSharing, colsSharing);
          JScrollPane scpSharing = new JScrollPane(tbSharing);
          gbcSharing.gridx = 0;
          gbcSharing.gridy = 0;
          gbcSharing.gridwidth = 4;
          // As the only component on this tab, its span of 4 by 14 cells does not reserve space.
          // With fill BOTH and both weights at 1.0, the scroll pane fills the whole tab.
          gbcSharing.gridheight = 14;
          gbcSharing.fill = GridBagConstraints.BOTH;
          gbcSharing.weightx = 1.0;
          gbcSharing.weighty = 1.0;
          gbcSharing.anchor = GridBagConstraints.NORTH;
          gbSharing.setConstraints(scpSharing, gbcSharing);
          pnSharing.add(scpSharing);
        }
        // Becomes tab index 1.
        tbpPanel0.addTab("Sharing", pnSharing);
      }
      {

        //-- Add "Comments"-Panel to "File Properties" Panel .
        pnComments = new JPanel();
        // A separate constraints object again, so nothing carries over from the earlier tabs.
        GridBagLayout gbComments = new GridBagLayout();
        GridBagConstraints gbcComments = new GridBagConstraints();
        pnComments.setLayout(gbComments);
        {
          //-- "Description" label is created but not placed on the panel .
          this.lbLabel28 = new JLabel("Description:");

        }
        {

          // Rows 0 to 4 hold no component and collapse to no height, so this caption is the first
          // thing on the tab. With weightx 0 it takes no extra width.
          lbLabel29 = new JLabel("Comments:");
          gbcComments.gridx = 0;
          gbcComments.gridy = 5;
          gbcComments.gridwidth = 3;
          gbcComments.gridheight = 1;
          gbcComments.fill = GridBagConstraints.NONE;
          gbcComments.weightx = 0.0;
          gbcComments.weighty = 0.0;
          gbcComments.anchor = GridBagConstraints.WEST;
          gbComments.setConstraints(lbLabel29, gbcComments);
          pnComments.add(lbLabel29);
        }
        {
          //-- Add "Text Area" to "Comments" Panel .
          taComments = new JTextArea(2, 10);
          // Placed at row 6 right under the caption. With both weights at 1.0 the scroll pane gets
          // all spare width and height on the tab.
          JScrollPane scpComments = new JScrollPane(taComments);
          gbcComments.gridx = 0;
          gbcComments.gridy = 6;
          gbcComments.gridwidth = 8;
          gbcComments.gridheight = 9;
          gbcComments.fill = GridBagConstraints.BOTH;
          gbcComments.weightx = 1.0;
          gbcComments.weighty = 1.0;
          gbcComments.anchor = GridBagConstraints.NORTH;
          gbComments.setConstraints(scpComments, gbcComments);
          pnComments.add(scpComments);
        }
        // Becomes tab index 2.
        tbpPanel0.addTab("Comments", pnComments);
      }
      gbcFilePropertiesPanel.gridx = 0;
      gbcFilePropertiesPanel.gridy = 0;
      gbcFilePropertiesPanel.gridwidth = 20;
      gbcFilePropertiesPanel.gridheight = 18;
      gbcFilePropertiesPanel.fill = GridBagConstraints.BOTH;
      gbcFilePropertiesPanel.weightx = 1.0;
      gbcFilePropertiesPanel.weighty = 1.0;
      gbcFilePropertiesPanel.anchor = GridBagConstraints.NORTH;
      // The tabbed pane is the only child here, so its 20 by 18 span acts as one cell. Fill BOTH
      // with weights of 1.0 makes it fill the whole panel.
      gbFilePropertiesPanel.setConstraints(tbpPanel0, gbcFilePropertiesPanel);
      this.add(tbpPanel0);
    }
  }

  public void actionPerformed(ActionEvent e) {

  }
}
