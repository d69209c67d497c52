/*
 * Shares a video. actionPerformed fetches the file's properties and the logged-in user's
 * properties from MyValues.server and stores them in dataMap. It can then show the share form
 * through executeStepOne, and finally sends a FileSharingRequest and merges the reply into
 * DataModelHolder. executeStepOne reads the stored "fileProperties" and "userProperties", so it
 * depends on actionPerformed running first. A failed lookup shows an error and stops before
 * sharing. There is no retry loop, so a sharing error is shown once.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.MethodHelper;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vexplorer.dialogs.panels.SimpleEmailAddRemove;
import com.ralviza.videoshare.vexplorer.panels.sharing.AddRemoveUserPanel_22;
import com.ralviza.videoshare.vserver.datalayer.AddressBook;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.FileProperties;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.UserAssociation;
import com.ralviza.videoshare.vserver.datalayer.requests.FileSharingRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.UserInfoRequest;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * Abstract; the two-argument actionPerformed is an overload that takes the data map.
 */
public abstract class ShareAction extends AbstractAction {

	/**
	 * Class name given to MethodHelper for entry, exit and dump logging.
	 */
	public static final String thisClass = "ShareAction";

	protected ShareAction () {
		super("share");
	}

	protected ShareAction (String nm) {
		super(nm);
	}

	/**
	 * dataMap must hold a File.Bean under "file", and the model must have a session. Exceptions of
	 * any kind are caught and only printed.
	 */
	public void actionPerformed (ActionEvent e, Map dataMap) {

        try {
			File.Bean file = (File.Bean) dataMap.get("file");

			// The session key and the file key identify the file; any error is read from the
			// parsed FileProperties bean.
			String retXmlStr = MyValues.server.getFileProperties(DataModelHolder.getInstance().getModel().getSession().getKey(), file.getKey());
			XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
			FileProperties.Bean fileProperties = new FileProperties.Bean(retXml);
			if (null != fileProperties.getError()) {
				new SimpleErrorDialog(fileProperties.getError());
				return;
			} else {
				dataMap.put("fileProperties",fileProperties);
			}

			UserInfoRequest.Bean reqX = new UserInfoRequest.Bean();
			reqX.setLoginId(DataModelHolder.getInstance().getModel().getSession().getUser().getLoginId());

			retXmlStr = MyValues.server.getUserProperties(reqX);
			retXml = new XMLGenerator(retXmlStr).getXMLData();
			// This reply is read without a bean-level error check, so an error is recognised by
			// the root tag "error", compared ignoring case.
			if ("error".equalsIgnoreCase(retXml.getTagName())) {
				com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean(retXml);
				new SimpleErrorDialog(error);
				return;
			}
			User.Bean user = new User.Bean(retXml);
			dataMap.put("userProperties", user);

		
			List steps = (List) dataMap.get("steps");
			if (steps == null)
				steps = new ArrayList(0);
			// Only MyValues.ONE shows the form. Any result but 0 (Ok) ends the action, including
			// the 1 returned when the user has no files.
			for (int i=0;i<steps.size();i++) {
				Integer step = (Integer) steps.get(i);
				if (MyValues.ONE.equals(step)) {
					int result = executeStepOne (dataMap);
					if ( -1 == result || 1 == result || 2 == result)
						return;
				}
			}

			FileSharingRequest.Bean req = new FileSharingRequest.Bean();
			req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
			// the dialog may have replaced the file with the one selected by the user
			req.setFile((File.Bean) dataMap.get("file"));
			// executeStepOne writes only "file" and "addedEmails", so these lists carry whatever
			// the caller put in dataMap, or null.
			req.setAddedUserList((List)dataMap.get("addedUsers"));
			req.setRemovedUserList((List)dataMap.get("removedUsers"));
			req.setEmailToUserList((List)dataMap.get("emailToUsers"));
			req.setAddedEmailList((List)dataMap.get("addedEmails"));

			retXmlStr = MyValues.server.shareFile(req);
			retXml = new XMLGenerator(retXmlStr).getXMLData();
		
			DataModel.Bean dm = new DataModel.Bean();
			dm.init(retXml);
			// An error reply goes to the holder through updateDataModelExisting; a success goes
			// through updateDataModel.
			if (null != dm.getError()) {
				new SimpleErrorDialog(dm.getError());
				DataModelHolder.getInstance().updateDataModelExisting(dm);
			} else {
				DataModelHolder.getInstance().updateDataModel(dm);
			}
		} catch (Exception se) {
            se.printStackTrace();
		}
	}

	/**
	 * result starts at -1, so if an exception escapes, the finally block logs -1 as the exit
	 * value.
	 */
	protected int executeStepOne(Map dataMap) {
		String thisMethod = "executeStepOne";
		int result=-1;
		MethodHelper mh = new MethodHelper(thisClass, thisMethod, new Object[]{dataMap});
		mh.entering();
		try {
			List files = DataModelHolder.getInstance().getModel().getSession().getUser().getFiles();
			// A null file list gives a notice and result 1, which actionPerformed treats like
			// Cancel.
			if (files == null) {
				JOptionPane.showMessageDialog(MyValues.content, "No Videos found.");
				result = 1;
				return result;
			}
			List assocs = DataModelHolder.getInstance().getModel().getUserAssociationList();
			FileProperties.Bean fileProperties = (FileProperties.Bean) dataMap.get("fileProperties");
			// Needs "fileProperties" stored by actionPerformed; its XML form is written to the
			// method log.
			mh.dump(fileProperties.toXmlData().toString());
			fileProperties.getFileSubscriberAssociationList();

			User.Bean userProperties = (User.Bean) dataMap.get("userProperties");
			List userUseridAssocs = userProperties.getAddressbook();

			JComboBox fileBox = new JComboBox();
			AddRemoveUserPanel_22 userPanel = new AddRemoveUserPanel_22();
			SimpleEmailAddRemove emailPanel = new SimpleEmailAddRemove();
			File.Bean file=null;

			if (dataMap != null) {
				if (dataMap.containsKey("userVisible")) {
					userPanel.setVisible(((Boolean) dataMap.get("userVisible")).booleanValue());
				}
				if (dataMap.containsKey("userEnabled")) {
					userPanel.setEnabled(((Boolean) dataMap.get("userEnabled")).booleanValue());
				}

				if (dataMap.containsKey("emailVisible")) {
					emailPanel.setVisible(((Boolean) dataMap.get("emailVisible")).booleanValue());
				}
				if (dataMap.containsKey("emailEnabled")) {
					emailPanel.setEnabled(((Boolean) dataMap.get("emailEnabled")).booleanValue());
				}

				// The caller's file is used only to preselect an entry; on Ok it is replaced by
				// the user's choice.
				if (dataMap.containsKey("file")) {
					file = (File.Bean) dataMap.get("file");
				}
				if (dataMap.containsKey("fileVisible")) {
					fileBox.setVisible(((Boolean) dataMap.get("fileVisible")).booleanValue());
				}
				if (dataMap.containsKey("fileEnabled")) {
					fileBox.setEnabled(((Boolean) dataMap.get("fileEnabled")).booleanValue());
				}
			}

			// Only ACTIVE files are offered, labelled by display name, and the one whose key
			// matches the caller's file is selected. If none matches, the combo keeps the first
			// item added as its selection.
			for (Iterator i=files.iterator();i.hasNext();) {
				File.Bean file2 = (File.Bean) i.next();
				if (EnumFileStatus.ACTIVE.equals(file2.getStatus())) {
					File.DisplayableObject fdo = new File.DisplayableObject(file2);
					fdo.setDisplayableName(file2.getDisplayName());
					fileBox.addItem(fdo);
					if (file != null && file2.getKey().equals(file.getKey())) {
						fileBox.setSelectedItem(fdo);
					}
				}
			}

			if (assocs == null)
				assocs = new ArrayList(0);

			for (Iterator i=assocs.iterator();i.hasNext();) {
				UserAssociation.Bean assoc = (UserAssociation.Bean) i.next();
				if (assoc.getPublisherUserUid().equals(DataModelHolder.getInstance().getModel().getSession().getUser().getKey())) {
					User.Bean user2 = assoc.getSubscriber();
					User.DisplayableObject udo = new User.DisplayableObject(user2);
					udo.setDisplayableName(user2.getDisplayName());
				}
			}

			// Each address-book entry is added to the left side of the email panel, labelled by
			// its email id; a null address book leaves it empty.
			if (userUseridAssocs != null) {
				for (Iterator i=userUseridAssocs.iterator();i.hasNext();) {
					AddressBook.Bean assoc = (AddressBook.Bean) i.next();
					AddressBook.DisplayableObject dispObj = new AddressBook.DisplayableObject(assoc);
					dispObj.setDisplayableName(assoc.getEmail().getEmailId());
					emailPanel.addLeft(dispObj);
				}
			}

			Object[] message = {
						"Video:", fileBox,
						userPanel,
						emailPanel
				};

			String[] options = new String[] { "Ok", "Cancel" };
			URL url = this.getClass().getClassLoader().getResource("resources/images/32/email32.gif");
			Icon icon = new ImageIcon(url);
			result = JOptionPane.showOptionDialog(MyValues.content, message, "Share Video", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);
			if ( -1 != result && 1 != result && 2 != result) {
				// Stores the chosen entry's File.Bean under "file", which actionPerformed then
				// puts in the request.
				dataMap.put("file", ((File.DisplayableObject)fileBox.getSelectedItem()).getBean());
				dataMap.put("addedEmails", emailPanel.getAddedEmails());
			}
			return result;
		} finally {
			// Runs on every exit, including the early return for no files, which logs 1.
			mh.exiting(""+result);
			mh = null;
		}
	}
}
