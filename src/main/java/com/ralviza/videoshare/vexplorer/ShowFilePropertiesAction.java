/*
 * Edits a video's properties. actionPerformed can show an ExtFilePropertiesPanel through
 * executeStepOne, then compares the returned values with the file held under
 * "FileProperties.Bean". It sends an UpdateFilesRequest carrying the file uid plus only the fields
 * that changed, and merges the reply into DataModelHolder. Without a form step, the caller must
 * already have put the edited values under "newValues".
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vexplorer.panels.ExtFilePropertiesPanel;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.FileProperties;
import com.ralviza.videoshare.vserver.datalayer.Theme;
import com.ralviza.videoshare.vserver.datalayer.requests.UpdateFilesRequest;
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Not a Swing Action: it extends Object, and the String constructor ignores its argument.
 */
public class ShowFilePropertiesAction {

	public static final String thisClass = "ShowFilePropertiesAction";

	public ShowFilePropertiesAction () {
		super();
	}

	public ShowFilePropertiesAction (String nm) {
		super();
	}

	public void actionPerformed (ActionEvent e, Map dataMap) {
       try {
			boolean errorExists = false;
			do {
				List steps = (List) dataMap.get("steps");
				if (steps == null)
					steps = new ArrayList(0);
				for (int i=0;i<steps.size();i++) {
					Integer step = (Integer) steps.get(i);
					if (MyValues.ONE.equals(step)) {
						int result = executeStepOne (dataMap);
						// Only 0 (Ok) continues; a closed window or Cancel ends the action without
						// a server call.
						if ( -1 == result || 1 == result || 2 == result)
							return;
					}
				}

				Map newValues = (Map) dataMap.get("newValues");
				UpdateFilesRequest.Bean req = new UpdateFilesRequest.Bean();
				req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
				// Only fields that differ from the stored file are set, so an edit that changes
				// nothing sends a bean holding just the uid. For example, a name left as "Trip" is
				// not set, while "Trip 2" is.
				File.Bean file = new File.Bean();
				FileProperties.Bean fileProp = (FileProperties.Bean) dataMap.get("FileProperties.Bean");
				File.Bean fileOld = fileProp.getFile();
				file.setUid(fileOld.getUid());
				String displayName = (String) newValues.get("Name");
				if (!fileOld.getDisplayName().equals(displayName)) {
					file.setDisplayName(displayName);
				}
				// The Status entry is a JLabel whose text must exactly match an
				// EnumFileAccessibility constant name; otherwise valueOf throws and the catch
				// below ends the action.
				EnumFileAccessibility access = EnumFileAccessibility.valueOf(((JLabel) newValues.get("Status")).getText());
				if (!access.equals(fileOld.getFileAccessibility())) {
					file.setFileAccessibility(access);
				}
				Boolean commentAllowed = (Boolean) newValues.get("CommentAllowed");
				if (!fileOld.getCommentsAllowed().equals(commentAllowed)) {
					file.setCommentsAllowed(commentAllowed);
				}
				Boolean commentPermission = (Boolean) newValues.get("CommentPermission");
				// The Boolean maps to the enum: true gives PUBLIC; false, or absent while comments
				// are unticked (the box is disabled), gives PRIVATE.
				EnumCommentsPermission commentPermissionEnum = EnumCommentsPermission.PRIVATE; 
				if (Boolean.TRUE.equals(commentPermission))
					commentPermissionEnum = EnumCommentsPermission.PUBLIC;
				if (!fileOld.getCommentsAccessibility().equals(commentPermissionEnum)) {
					file.setCommentsAccessibility(commentPermissionEnum);
				}
				String description = (String) newValues.get("Description");
				if (!fileOld.getOwnerComment().equals(description)) {
					file.setOwnerComment(description);
				}

				// A null Theme leaves the theme unset. Otherwise it is sent when the old file has
				// no theme or a different uid.
				Theme.DisplayableObject tdo = (Theme.DisplayableObject) newValues.get("Theme");
				if (tdo != null) {
					if (fileOld.getThemeUid() == null) {
						file.setThemeUid(tdo.getBean().getUid());
					} else if (!fileOld.getThemeUid().equals(tdo.getBean().getUid())) {
						file.setThemeUid(tdo.getBean().getUid());
					}
				}

				// The request always carries exactly this one file.
				List files = new ArrayList(1);
				files.add(file);
				req.setFiles(files);

				String retXmlStr = MyValues.server.updateFiles(req);
				XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
		
				DataModel.Bean dm = new DataModel.Bean();
				dm.init(retXml);
				// On a server error the edit dialog, when it is a step, reappears with the values last entered.
				if (null != dm.getError()) {
					new SimpleErrorDialog(dm.getError());
					DataModelHolder.getInstance().updateDataModelExisting(dm);
					errorExists = steps.contains(MyValues.ONE);
				} else {
					if (dm.getMessage() != null) {
						JOptionPane.showMessageDialog(MyValues.content, dm.getMessage().getMessage(), "Information", JOptionPane.INFORMATION_MESSAGE);
					}
					DataModelHolder.getInstance().updateDataModel(dm);
					errorExists = false;
				}
			} while (errorExists);
        } catch (Exception se) {
            se.printStackTrace();
        }
	}

	/**
	 * Builds the panel from dataMap and the stored FileProperties.Bean and shows it. On Ok (index
	 * 0) it stores the panel's values under "newValues"; any other result leaves dataMap
	 * unchanged.
	 */
	public int executeStepOne(Map dataMap) {
		ExtFilePropertiesPanel efpp = new ExtFilePropertiesPanel(dataMap);
		efpp.setValues((FileProperties.Bean)dataMap.get("FileProperties.Bean"));


        String[] options = new String[] { "Ok", "Cancel" };
		URL url = this.getClass().getClassLoader().getResource("resources/images/32/comment.gif");
		Icon icon = new ImageIcon(url);
        int result = JOptionPane.showOptionDialog(MyValues.content, new Object[]{efpp}, "Register New User", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);
		if ( -1 != result && 1 != result && 2 != result) {
			dataMap.put("newValues", efpp.getValues());
		}
		return result;

	}
}
