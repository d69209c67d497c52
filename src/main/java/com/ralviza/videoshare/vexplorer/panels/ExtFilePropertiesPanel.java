/*
 * Shows and edits one shared file's properties in a Swing form. setValues(FileProperties.Bean)
 * flattens the bean (file, owner, comments, subscriber associations and themes) into a
 * String-keyed map. It then hands that map to setValues(Map), which pushes each entry into its
 * widget through PanelUtilities and rebuilds the sharing table. getValues reads only the editable
 * widgets back into a new map. The static isCommentShowable rule filters which comments reach the
 * text area, and actionPerformed keeps the comment-permission box tied to the comments-allowed
 * box.
 */
package com.ralviza.videoshare.vexplorer.panels;

import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.MyValues;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.data.MyImageRenderer;
import com.ralviza.videoshare.vserver.datalayer.Comments;
import com.ralviza.videoshare.vserver.datalayer.Email;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.FileProperties;
import com.ralviza.videoshare.vserver.datalayer.FileSubscriberAssociation;
import com.ralviza.videoshare.vserver.datalayer.Theme;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.imagine.util.calendar.CalendarComponent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class ExtFilePropertiesPanel extends FilePropertiesPanel implements ActionListener {

  static final long serialVersionUID     = -3627815165528496917L;
  public static final String thisClass   = "ExtFilePropertiesPanel";

  /**
   * Holds the map most recently applied by setValues(Map); both setValues overloads end up
   * replacing it.
   */
  private Map               dataMap;

  CalendarComponent         calendarComponent = null;

  public ExtFilePropertiesPanel(Map dataMap) {
    super();
    this.calendarComponent = CalendarComponent.createCalendarComponent(new Date());

    // Registered before setValues so that every later click on the comments-allowed box reaches
    // actionPerformed.
    this.cbCommentAllowed.addActionListener(this);
    // Clears whatever the theme combo starts with, before the first setValues call applies the
    // map's "Theme" entry.
    this.cmbTheme.removeAllItems();
    setValues(dataMap);
  }

  /**
   * Writes each map entry into the widget paired with its key, then replaces the sharing table
   * model; "Sharing" must be an Object[] of three-cell rows, or null.
   */
  public void setValues(Map dataMap) {
    this.dataMap = dataMap;
    PanelUtilities.setComponent(tfName, dataMap, "Name");
    PanelUtilities.setComponent(lbOwner, dataMap, "Owner");
    PanelUtilities.setComponent(cbCommentPermission, dataMap, "CommentPermission");
    PanelUtilities.setComponent(cbCommentAllowed, dataMap, "CommentAllowed");

    PanelUtilities.setComponent(lbOwner, dataMap, "Owner");
    PanelUtilities.setComponent(lbClientName, dataMap, "ClientName");
    PanelUtilities.setComponent(lbSize, dataMap, "Size");
    PanelUtilities.setComponent(lbTimestamp, dataMap, "Timestamp");
    PanelUtilities.setComponent(lbMachineId, dataMap, "MachineId");
    PanelUtilities.setComponent(lbState, dataMap, "State");
    PanelUtilities.setComponent(lbUploadedSize, dataMap, "UploadedSizeStr");
    PanelUtilities.setComponent(pbUploadedSize, dataMap, "UploadedSize");
    PanelUtilities.setComponent(lbRegistrationDate, dataMap, "RegistrationDate");
    PanelUtilities.setComponent(lbMimeType, dataMap, "MimeType");
    PanelUtilities.setComponent(cmbStatus, dataMap, "Status");
    PanelUtilities.setComponent(taComments, dataMap, "Comments");
    PanelUtilities.setComponent(taDescription, dataMap, "Description");
    PanelUtilities.setComponent(cmbTheme, dataMap, "Theme");

    // A missing or null "Sharing" entry gives a model with zero rows, because getRowCount checks
    // for null.
    tbSharing.setModel(new ExtFilePropertiesPanel.SharingTableModel((Object[]) dataMap.get("Sharing")));

  }

  /**
   * Converts the bean into the map form that setValues(Map) expects and applies it; the file and
   * owner beans must be non-null, since their getters are called without checks.
   */
  public void setValues(FileProperties.Bean fileProp) {
    String thisMethod = "setValues";
    Logger.dump(thisClass, thisMethod, "File Properties" + fileProp.toXmlData());
    Map dataMap = new HashMap();
    File.Bean file = fileProp.getFile();
    User.Bean owner = fileProp.getUser();

    dataMap.put("Name", file.getDisplayName());
    // Here a null flag defaults to checked, whereas isCommentShowable counts null as not allowed.
    boolean boolCommentsAllowed = true;
    if (file.getCommentsAllowed() != null) {
      boolCommentsAllowed = file.getCommentsAllowed().booleanValue();
    }

    dataMap.put("CommentAllowed", new Boolean(boolCommentsAllowed));

    // The permission box is checked unless the file's comment accessibility is exactly PRIVATE, so
    // null counts as public.
    boolean boolCommentAccessibility = true;
    if (file.getCommentsAccessibility() != null && file.getCommentsAccessibility().equals(EnumCommentsPermission.PRIVATE)) {
      boolCommentAccessibility = false;
    }

    dataMap.put("CommentPermission", new Boolean(boolCommentAccessibility));

    dataMap.put("Owner", owner.getDisplayName());
    dataMap.put("ClientName", file.getName());
    dataMap.put("ClientNameTooltip", file.getPath() + " - " + file.getName());
    dataMap.put("Size", Utilities.getFormattedSize(file.getUserSize()));
    dataMap.put("Timestamp", Utilities.getDateStr(file.getUserTimestamp()));
    dataMap.put("MachineId", file.getMachineId());
    // Any percent other than MyValues.HUNDRED, including null, leaves the state as "Uploading".
    String state = "Uploading";

    if (file.getPercentComplete() != null) {
      if (MyValues.HUNDRED.equals(file.getPercentComplete())) {
        state = "Uploaded";
      }
    }
    dataMap.put("State", state);

    String uploadedSize = "";

    // When an uploaded size is present, the label reads the formatted size, two spaces, then the
    // percent in brackets; a percent of 40 gives "<size>  (40)". With no size the label stays
    // empty.
    if (file.getUploadedSize() != null) {
      uploadedSize = Utilities.getFormattedSize(file.getUploadedSize()) + "  (" + file.getPercentComplete() + ")";
    }

    // The percent drives the progress bar (0-100), and the formatted string drives the label.
    dataMap.put("UploadedSize", file.getPercentComplete());
    dataMap.put("UploadedSizeStr", uploadedSize);

    dataMap.put("RegistrationDate", Utilities.getDateStr(file.getRegisterTimestamp()));
    dataMap.put("MimeType", file.getMimeType());

    // The renderer is installed on every call so that the status combo draws its JLabel entries
    // with their icons.
    this.cmbStatus.setRenderer(new MyImageRenderer());

    URL url = getClass().getClassLoader().getResource("resources/images/public.gif");
    ImageIcon iconPublic = new ImageIcon(url);
    url = getClass().getClassLoader().getResource("resources/images/private.gif");

    JLabel labelPublic = new JLabel("Public");
    labelPublic.setIcon(iconPublic);

    ImageIcon iconPrivate = new ImageIcon(url);
    JLabel labelPrivate = new JLabel("Private");
    labelPrivate.setIcon(iconPrivate);
    // Both labels go into "StatusOptions", and the one matching the file's accessibility becomes
    // "Status"; anything other than PUBLIC, null included, selects Private.
    List accessList = new ArrayList(2);

    accessList.add(labelPublic);
    accessList.add(labelPrivate);

    if (EnumFileAccessibility.PUBLIC.equals(file.getFileAccessibility())) {
      dataMap.put("Status", labelPublic);
    } else {
      dataMap.put("Status", labelPrivate);
    }
    dataMap.put("StatusOptions", accessList);

    // A null comment list is treated as empty, which leaves the comments text blank.
    List comments = (fileProp.getCommentList() != null) ? fileProp.getCommentList() : new ArrayList();

    String commentStr = "";
    // Only the session user's uid is passed as the viewer and the email uid is null, so the
    // email-based visibility checks never match here.
    Integer loggedUserUid = DataModelHolder.getInstance().getModel().getSession().getUserUid();

    for (Iterator commentIter = comments.iterator(); commentIter.hasNext();) {
      Comments.Bean comment = (Comments.Bean)commentIter.next();

      if (ExtFilePropertiesPanel.isCommentShowable(file, comment, loggedUserUid, null)) {
        // The header name comes from the first non-null of the displayable name, the commentator
        // name and the owner's display name, with email details as the last fallback.
        if (comment.getDisplayableName() != null) {

          commentStr += comment.getDisplayableName() + " (" + Utilities.getDateTimeStr(comment.getTimestamp(), " on ", " at ") + ") :\n";
        } else if (comment.getComentratorName() != null) {
          commentStr += comment.getComentratorName() + " (" + Utilities.getDateTimeStr(comment.getTimestamp(), " on ", " at ") + ") :\n";
        } else if (comment.getOwner() != null) {

          commentStr += comment.getOwner().getDisplayName() + " (" + Utilities.getDateTimeStr(comment.getTimestamp(), " on ", " at ") + ") :\n";

        } else {
          // The fallback order is the email's name, then its email id; with no email bean the name
          // becomes "Unknown (uid)" using the comment's email uid. This branch stamps only the
          // date, not the date and time.
          String name = "Unknown";

          if (comment.getEmail() != null) {
            name = comment.getEmail().getName();

            if (null == name) {
              name = comment.getEmail().getEmailId();
            }
          } else {
            name = "Unknown" + " (" + comment.getEmailUid() + ")";
          }
          commentStr += (name) + " (" + Utilities.getDateStr(comment.getTimestamp()) + ") :\n";
        }
        // Each shown comment adds a header line, the body, then a separator line, in list order.
        commentStr = commentStr + (comment.getComment());
        commentStr = commentStr + "\n_____________________________\n";
      }
    }
    Logger.dump(thisClass, thisMethod, "CommentStr" + commentStr);

    dataMap.put("Comments", commentStr);
    dataMap.put("Description", file.getOwnerComment());

    List assocs = fileProp.getFileSubscriberAssociationList();
    // Stays an empty array when there are no associations, so the table shows no rows.
    Object[] data = new Object[0];

    if (assocs != null) {
      data = new Object[assocs.size()];

      int index = 0;

      for (Iterator assocIter = assocs.iterator(); assocIter.hasNext();) {
        FileSubscriberAssociation.Bean assoc = (FileSubscriberAssociation.Bean)assocIter.next();
        System.out.println("&&&&&&&&&"+assoc.toXmlData());
        
        // Each row holds the subscriber text, the view count and the last-viewed time, matching
        // the three table columns.
        Object[] subData = new Object[3];

        // Registered subscribers show "loginId-displayName" with the raw timestamp. Otherwise the
        // email subscriber must be non-null and shows "emailId-name" with a formatted date.
        if (assoc.getSubscriber() != null) {
          User.Bean subscriber = assoc.getSubscriber();

          subData[0] = subscriber.getLoginId() + "-" + subscriber.getDisplayName();

          subData[1] = assoc.getViewCount();
          subData[2] = assoc.getLastViewedTimestamp();

        } else {
          Email.Bean subscriber = assoc.getEmailSubscriber();
          subData[0] = subscriber.getEmailId() + "-" + subscriber.getName();

          subData[1] = assoc.getViewCount();
          subData[2] = Utilities.getDateStr(assoc.getLastViewedTimestamp());

        }

        data[index++] = subData;
      }
    }
    dataMap.put("Sharing", data);

    List themeList = fileProp.getThemeList();

    // With a null theme list neither "Theme" nor "ThemeOptions" is set; if no theme uid matches
    // the file's, only the options are set.
    if (themeList != null) {
      List tdoList = new ArrayList(themeList.size());

      for (Iterator themeIter = themeList.iterator(); themeIter.hasNext();) {
        Theme.Bean theme = (Theme.Bean)themeIter.next();

        Theme.DisplayableObject tdo = new Theme.DisplayableObject(theme);
        tdo.setDisplayableName(theme.getName());
        tdoList.add(tdo);

        // the file's current theme becomes the selected entry
        if (theme.getUid().equals(file.getThemeUid())) {
          dataMap.put("Theme", tdo);
        }
      }

      dataMap.put("ThemeOptions", tdoList);
    }

    this.setValues(dataMap);
  }

  /**
   * Collects only the user-editable widgets (name, description, status, both comment boxes and
   * theme) into a new map; the read-only labels and the sharing table are not returned.
   */
  public Map getValues() {
    Map dataMap = new HashMap();
    PanelUtilities.getComponent(tfName, dataMap, "Name");
    PanelUtilities.getComponent(taDescription, dataMap, "Description");
    PanelUtilities.getComponent(cmbStatus, dataMap, "Status");
    PanelUtilities.getComponent(cbCommentPermission, dataMap, "CommentPermission");
    PanelUtilities.getComponent(cbCommentAllowed, dataMap, "CommentAllowed");
    PanelUtilities.getComponent(cmbTheme, dataMap, "Theme");
    return dataMap;
  }

  /**
   * Unchecking comments-allowed disables and clears the permission box; checking it again only
   * re-enables the box and leaves it unchecked.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource().equals(this.cbCommentAllowed)) {
      this.cbCommentPermission.setEnabled(this.cbCommentAllowed.isSelected());

      if (this.cbCommentAllowed.isSelected() == false) {
        this.cbCommentPermission.setSelected(false);
      }
    }
  }

  /**
   * Decides whether a comment may be shown to the given viewer, based on the
   * file's and the comment's accessibility and on who owns or wrote it.
   */
  public static boolean isCommentShowable(File.Bean file, Comments.Bean comment, Integer viewerUserUid, Integer viewerEmailUid) {
    Integer fileOwnerUid = file.getUserUid();
    Integer comentatorUid = comment.getUserUid();
    Integer comentatorEmailUid = comment.getEmailUid();

    // A null comments-allowed flag counts as false, so such files show no comments at all; null
    // accessibilities on the file or the comment default to PUBLIC.
    boolean fileAllowsComments = Boolean.TRUE.equals(file.getCommentsAllowed());
    EnumCommentsPermission fileCommentPermission = (file.getCommentsAccessibility() != null) ? file.getCommentsAccessibility() : EnumCommentsPermission.PUBLIC;
    EnumCommentsPermission commentPermission = (comment.getAccessibility() != null) ? comment.getAccessibility() : EnumCommentsPermission.PUBLIC;

    if (fileAllowsComments == false) {
      return false;
    }

    // On a public file, public comments are visible to everyone, while private comments are
    // visible only to the file owner, their author by user uid, or their author by email uid. With
    // owner 3 and author 7, viewer 7 gets true at the author check and viewer 9 gets false.
    if (EnumCommentsPermission.PUBLIC.equals(fileCommentPermission)) {
      if (EnumCommentsPermission.PUBLIC.equals(commentPermission)) {
        return true;
      }

      if (viewerUserUid != null) {
        // fileOwnerUid must be non-null here, since equals is called on it.
        if (fileOwnerUid.equals(viewerUserUid)) {
          return true;
        }

        if (viewerUserUid.equals(comentatorUid)) {
          return true;
        }
      }

      if (viewerEmailUid != null) {
        if (viewerEmailUid.equals(comentatorEmailUid)) {
          return true;
        }
      }

      return false;
    } else {

      // On a private file the comment's own accessibility is ignored. A logged-in viewer sees the
      // comment if they own the file, if the file owner wrote it, or if they wrote it; without a
      // user uid, only a matching email uid shows it.
      if (viewerUserUid != null) {

        if (fileOwnerUid.equals(viewerUserUid)) {
          return true;
        }

        if (fileOwnerUid.equals(comentatorUid)) {
          return true;
        } else if (viewerUserUid.equals(comentatorUid)) {
          return true;
        }

      }

      if (viewerEmailUid != null) {
        if (viewerEmailUid.equals(comentatorEmailUid)) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * Read-only table model over the rows produced by setValues(FileProperties.Bean), where each row
   * is an Object[] with at least three cells.
   */
  public static class SharingTableModel extends AbstractTableModel implements TableModel {
    static final long serialVersionUID = 1294206952128389509L;
    String[]          colNames         = new String[] {"Subscriber", "# of time Viewed", "Last Viewed On"};
    String[]          colClass         = new String[] {"java.lang.String", "java.lang.Integer", "java.lang.String"};
    /**
     * May be null, which getRowCount reports as zero rows.
     */
    private Object[]  data;

    public SharingTableModel(Object[] data) {
      super();
      this.data = data;
    }

    public int getColumnCount() {

      return colNames.length;
    }

    public int getRowCount() {
      if (data == null) {
        return 0;
      }

      return data.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      // Throws if the row is not an Object[] or is too short for the column index.
      return ((Object[])this.data[rowIndex])[columnIndex];
    }

    public String getColumnName(int columnIndex) {
      return colNames[columnIndex];
    }

  }

}
