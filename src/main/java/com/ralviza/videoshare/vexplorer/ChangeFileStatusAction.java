/*
 * Changes a video's status on the server through a map of parameters. When the "steps" list holds
 * MyValues.ONE, executeStepOne shows file and status drop-downs and writes the choices back into
 * the map as "file", "fileUid" and "status". actionPerformed then asks for confirmation, with a
 * longer warning for DELETED, and sends sessId, fileUid and status to MyValues.server. The XML
 * reply is parsed into a DataModel bean that updates the shared DataModelHolder. On success a
 * deletion also removes the local copy through FileManager. Any exception is logged, not thrown.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vdrive.client.FileManager;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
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

public abstract class ChangeFileStatusAction extends AbstractAction
{
	public static final String thisClass = "ChangeFileStatusAction";

	protected ChangeFileStatusAction()
	{
		super("changeFileStatus");
	}

	protected ChangeFileStatusAction(String nm)
	{
		super(nm);
	}

	public void actionPerformed(ActionEvent e,Map dataMap)
	{
		String thisMethod = "actionPerformed";
		try
		{
			// A missing steps list skips the selection dialog and goes straight to confirmation
			// with whatever the map already holds.
			List steps = (List)dataMap.get("steps");
			if (steps == null) steps = new ArrayList(0);
			for(int i=0;i<steps.size();i++)
			{
				Integer step = (Integer)steps.get(i);
				if (MyValues.ONE.equals(step))
				{
					int result = executeStepOne(dataMap);
					// Cancel is index 1, which equals NO_OPTION, so it stops here, as does closing
					// the dialog (-1). Ok is index 0 and carries on.
					if ((JOptionPane.CLOSED_OPTION == result)||
						(JOptionPane.CANCEL_OPTION == result)||
						(JOptionPane.NO_OPTION == result)) return;
				}
			}
			// Without step ONE the map must already hold file, fileUid, status and sessId. A
			// missing file makes getDisplayName throw, and the catch below logs it.
			File.Bean selectedFile = (File.Bean)dataMap.get("file");
			// Only the DELETED case fills all five lines; for other statuses the last four stay
			// null.
			Object[] msg = new String[5];
			msg[0] = "You have requested change of status for '"+selectedFile.getDisplayName()+"' to "+dataMap.get("status")+". Proceed?";
			if(EnumFileStatus.DELETED.equals(dataMap.get("status")))
			{
				msg[0] = "You are about to delete video '"+selectedFile.getDisplayName()+"'.";
				msg[1] = "Please note, this will result in removal of all information associated with the video ";
				msg[2] = "including Title, Description, Comments, Sharing and Views related information.";
				msg[3] = "Once deleted, this information cannot be retrieved.";
				msg[4] = "Are you sure you want to delete?";
			}
			String[] options = {
					"Ok","Cancel"
					};
			int result = JOptionPane.showOptionDialog(
									MyValues.content,
									msg,
									"Change File Status",
									JOptionPane.DEFAULT_OPTION,
									JOptionPane.WARNING_MESSAGE,
									null,
									options,
									options[0]);
			// Same rule as for the first dialog: only Ok, index 0, goes on to the server call.
			if ((JOptionPane.CLOSED_OPTION == result)||
				(JOptionPane.CANCEL_OPTION == result)||
				(JOptionPane.NO_OPTION == result)) return;
			// The server's reply is an XML string. The holder is updated whether or not the reply
			// carries an error, through a different method in each case.
			String retXmlStr = MyValues.server.changeFileStatus(
				(Integer)dataMap.get("sessId"),
				(Integer)dataMap.get("fileUid"),
				(EnumFileStatus)dataMap.get("status")
				);
			
			XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
			DataModel.Bean dm = new DataModel.Bean();
			dm.init(retXml);
			if(dm.getError() != null)
			{
				JOptionPane.showMessageDialog(
					MyValues.content,
					dm.getError().getMessage());
				DataModelHolder.getInstance().updateDataModelExisting(dm);
				
			}
			else
			{
				File.Bean file = (File.Bean)dataMap.get("file");
				// Delete corresponding local file, now that the server has deleted the video
				if(EnumFileStatus.DELETED.equals(dataMap.get("status"))) {
					FileManager fileManager = FileManager.getFileManager();
					fileManager.deleteFile(file.getMachineId(),
							file.getUserUid() +"", 
							file.getPath() + "/" + file.getName(), 
							file.getLocation(),
							file.getUid()+"");			
				}
				// Runs after the local deletion, so if deleteFile throws, the catch logs it and
				// the holder keeps its old model.
				DataModelHolder.getInstance().updateDataModel(dm);
			}
		}
		catch(Exception ex)
		{
			Logger.error(thisClass,
						 thisMethod,
						 ""+Utilities.stringifyStackTrace(ex));
		}
	}

	protected int executeStepOne(Map dataMap)
	{
		// Builds the selection dialog; the map's flags control which drop-downs are shown and
		// enabled.
		final JComboBox fileBox = new JComboBox();
		final JComboBox statusBox = new JComboBox();
		Object[] message = new Object[4];
		File.Bean selectedFile = null;
		EnumFileStatus status = null;
		if (dataMap != null)
		{
			// The preselected file is read only when fileUid is present. A map with file but no
			// fileUid opens with the first file selected, since a combo box selects the first item
			// added.
			if(dataMap.containsKey("fileUid"))
			{
				selectedFile = (File.Bean)dataMap.get("file");
			}
			// Each visibility or enabled entry must be a Boolean; any other type throws
			// ClassCastException.
			if(dataMap.containsKey("fileVisible"))
			{
				fileBox.setVisible(((Boolean)dataMap.get("fileVisible")).booleanValue());
			}
			if(dataMap.containsKey("fileEnabled"))
			{
				fileBox.setEnabled(((Boolean)dataMap.get("fileEnabled")).booleanValue());
			}
			if(dataMap.containsKey("status"))
			{
				status = (EnumFileStatus)dataMap.get("status");
			}
			if(dataMap.containsKey("statusVisible"))
			{
				statusBox.setVisible(((Boolean)dataMap.get("statusVisible")).booleanValue());
			}
			if(dataMap.containsKey("statusEnabled"))
			{
				statusBox.setEnabled(((Boolean)dataMap.get("statusEnabled")).booleanValue());
			}
		}
		// The file choices come from the current session user's files in the shared
		// DataModelHolder, not from the map.
		List values = DataModelHolder.getInstance().getModel().getSession().getUser().getFiles();
		if (values != null)
		{
			Iterator i = values.iterator();
			while(i.hasNext())
			{
				File.Bean file = (File.Bean)i.next();
				File.DisplayableObject fdo = new File.DisplayableObject(file);
				// The drop-down list shows the file's display name.
				fdo.setDisplayableName(file.getDisplayName());
				fileBox.addItem(fdo);
				if(file.equals(selectedFile))
				{
					fileBox.setSelectedItem(fdo);
				}
			}
		}
		// Every status is listed. The map's status, if any, is preselected; otherwise the first
		// status stays selected.
		values = EnumFileStatus.VALUES;
		Iterator i = values.iterator();
		while(i.hasNext())
		{
			EnumFileStatus status2 = (EnumFileStatus)i.next();
			statusBox.addItem(status2);
			if(status2.equals(status))
			{
				statusBox.setSelectedItem(status);
			}
		}
		message[0] = "File:";
		message[1] = fileBox;
		message[2] = "Status:";
		message[3] = statusBox;
		String[] options = {
				"Ok","Cancel"
				};
		URL url = this.getClass().getClassLoader().getResource("resources/images/32/filestatus.gif");
		Icon icon = new ImageIcon(url);
		int result = JOptionPane.showOptionDialog(
								MyValues.content,
								message,
								"Change File Status",
								JOptionPane.DEFAULT_OPTION,
								JOptionPane.INFORMATION_MESSAGE,
								icon,
								options,
								options[0]);
		if ((JOptionPane.CLOSED_OPTION == result)||
			(JOptionPane.CANCEL_OPTION == result)||
			(JOptionPane.NO_OPTION == result)) return result;
		// An empty file list leaves nothing selected, so fdo is null and getBean throws;
		// actionPerformed's catch then logs it.
		File.DisplayableObject  fdo = (File.DisplayableObject)fileBox.getSelectedItem();
		File.Bean file = fdo.getBean();
		// These entries overwrite the ones that actionPerformed then reads for the confirmation
		// text and the server call.
		dataMap.put("file",file);
		dataMap.put("fileUid",file.getKey());
		EnumFileStatus status2 = (EnumFileStatus)statusBox.getSelectedItem();
		dataMap.put("status",status2);
		return result;
	}
}
