/*
 * Registers a new user from a caller-supplied map. actionPerformed can show a form through
 * executeStepOne, then builds a registration request from the map, checks it locally, sends it to
 * MyValues.server and merges the parsed reply into DataModelHolder. The map is both input and
 * output: the form reads initial text and "...Visible"/"...Enabled" flags from it, and on Ok
 * writes the entries back under the keys the request builder reads. executeStepOne uses the sue
 * panel that actionPerformed creates, so it depends on being called from there.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vexplorer.dialogs.panels.SimpleUserEmail;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterUserRequest;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;
import com.ralviza.videoshare.vserver.validations.RegisterUserValidation;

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
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Abstract, so a subclass must supply the one-argument actionPerformed that Action requires; the
 * two-argument method below is an overload that takes the data map.
 */
public abstract class RegisterAction extends AbstractAction {

	/**
	 * Shared by both methods: actionPerformed creates one instance per call, so the emails entered
	 * survive each pass of its retry loop.
	 */
	SimpleUserEmail sue;
	
	protected RegisterAction () {
		super("register");
	}

	protected RegisterAction (String nm) {
		super(nm);
	}

	/**
	 * dataMap must be non-null, and "steps", when present, must hold Integers. Any exception is
	 * caught at the end and only printed, so the caller gets no sign of failure.
	 */
	public void actionPerformed (ActionEvent e, Map dataMap) {
        try {
			boolean errorExists = false;
        	// Built before the loop so that a retry reuses the same panel; setOriginalData
        	// receives the caller's initial emailId list.
        	sue = new SimpleUserEmail();
			if (dataMap.containsKey("emailId")) {
				List obj = (List) dataMap.get("emailId");
				sue.setOriginalData(obj, null);
			}
			do {
				List steps = (List) dataMap.get("steps");
				if (steps == null)
					steps = new ArrayList(0);
				// Only entries equal to MyValues.ONE show the form. showOptionDialog returns the
				// chosen index or -1 for a closed window, so with {"Ok","Cancel"} only 0 (Ok) goes
				// on to build the request; any other result ends the action before any server
				// call.
				for (int i=0;i<steps.size();i++) {
					Integer step = (Integer) steps.get(i);
					if (MyValues.ONE.equals(step)) {
						int result = executeStepOne (dataMap);
						if ( -1 == result || 1 == result || 2 == result)
							return;
					}
				}

		        // Password and retrieval answer go on both the User bean and the request. A key
		        // missing from the map becomes null, and validation judges it.
		        RegisterUserRequest.Bean req = new RegisterUserRequest.Bean();
				User.Bean user = new User.Bean();
		        user.setLoginId((String) dataMap.get("userId"));
		        user.setPassword((String) dataMap.get("userPass"));
		        req.setPassword((String) dataMap.get("userPass"));
		        user.setDisplayName((String) dataMap.get("displayName"));
		        user.setPasswordRetrivalQuestionId((EnumPasswordRetrivalQuestion) dataMap.get("passwordRetrivalQuestion"));
		        user.setPasswordRetrivalAnswer((String) dataMap.get("passwordRetrivalAnswer"));
		        req.setPasswordRetrivalAnswer((String) dataMap.get("passwordRetrivalAnswer"));
		        req.setUser(user);
		        req.setUserIds((List) dataMap.get("emailId"));
		        req.setName((String)dataMap.get("name"));

				// Validation runs locally before any server call. On failure no request is sent
				// and the loop repeats only when a dialog step can collect new input.
				RegisterUserValidation ruv = new RegisterUserValidation(req);
				if (!ruv.isValid()) {
					List errors = ruv.getErrors();
					String completeStr= "";
					// Each error gets its own line: errors "a" and "b" give the description
					// "a\nb\n" and the multiple-errors headline.
					for (Iterator i=errors.iterator();i.hasNext();) {
						String errorStr = (String) i.next();
						completeStr += errorStr + "\n";
					}
					com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
					if (errors.size() > 1)
						error.setMessage("Multiple errors found in input.");
					else
						error.setMessage("Error found in input.");

					error.setDescription(completeStr);
					// Without a form step there is no new input to resubmit, so the loop ends
					// after the dialog.
					errorExists = steps.contains(MyValues.ONE);
					new SimpleErrorDialog(error);
				} else {
					// The reply is an XML string, parsed and loaded into a fresh DataModel.Bean
					// before success or failure is decided.
					String retXmlStr = MyValues.server.registerUser(req);
					XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
		
					DataModel.Bean dm = new DataModel.Bean();
					// On a server error the existing model is updated, and the dialog reappears
					// when it is a step.
					dm.init(retXml);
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
				}
			} while (errorExists);
        } catch (Exception se) {
            se.printStackTrace();
        }
	}

	/**
	 * Builds and shows the registration dialog. dataMap may supply initial text plus "...Visible"
	 * and "...Enabled" Boolean flags for each field. Only on OK are the entries written back,
	 * under the keys actionPerformed reads.
	 */
	protected int executeStepOne(Map dataMap) {
		// Fields are rebuilt on each call, so their text comes only from dataMap; the email panel
		// is the shared sue instance instead.
		JTextField userIdField = new JTextField();
        JTextField passwordField = new JPasswordField();
		JTextField displayNameField = new JTextField();
		SimpleUserEmail emailPanel = sue;
		JComboBox retrivalQuestionBox = new JComboBox();
		JTextField retrivalAnswerField = new JTextField();
		// The combo lists EnumPasswordRetrivalQuestion.VALUES in order. A stored question missing
		// from that list leaves the first entry selected, because a non-editable JComboBox ignores
		// unknown items.
		List questions = EnumPasswordRetrivalQuestion.VALUES;
		for (Iterator i=questions.iterator();i.hasNext();) {
			EnumPasswordRetrivalQuestion question = (EnumPasswordRetrivalQuestion) i.next();
			retrivalQuestionBox.addItem(question);
		}

		if (dataMap != null) {
			if (dataMap.containsKey("userId")) {
				userIdField.setText((String) dataMap.get("userId"));
			}
			// Each flag must be a Boolean; any other type fails the cast, and the exception
			// reaches the catch in actionPerformed.
			if (dataMap.containsKey("userIdVisible")) {
				userIdField.setVisible(((Boolean) dataMap.get("userIdVisible")).booleanValue());
			}
			if (dataMap.containsKey("userIdEnabled")) {
				userIdField.setEnabled(((Boolean) dataMap.get("userIdEnabled")).booleanValue());
			}

			if (dataMap.containsKey("userPass")) {
				passwordField.setText((String) dataMap.get("userPass"));
			}
			if (dataMap.containsKey("passwordVisible")) {
				passwordField.setVisible(((Boolean) dataMap.get("passwordVisible")).booleanValue());
			}
			if (dataMap.containsKey("passwordEnabled")) {
				passwordField.setEnabled(((Boolean) dataMap.get("passwordEnabled")).booleanValue());
			}

			if (dataMap.containsKey("displayName")) {
				displayNameField.setText((String) dataMap.get("displayName"));
			}
			if (dataMap.containsKey("displayNameVisible")) {
				displayNameField.setVisible(((Boolean) dataMap.get("displayNameVisible")).booleanValue());
			}
			if (dataMap.containsKey("displayNameEnabled")) {
				displayNameField.setEnabled(((Boolean) dataMap.get("displayNameEnabled")).booleanValue());
			}

			if (dataMap.containsKey("emailId")) {
                List obj = (List) dataMap.get("emailId");
				// On a retry this is the list written back at the previous Ok, so the panel shows
				// what the user last entered.
				sue.setCurrentList(obj);
			}
			if (dataMap.containsKey("emailIdVisible")) {
				sue.setVisible(((Boolean) dataMap.get("emailIdVisible")).booleanValue());
			}
			if (dataMap.containsKey("emailIdEnabled")) {
				sue.setEnabled(((Boolean) dataMap.get("emailIdEnabled")).booleanValue());
			}

			if (dataMap.containsKey("passwordRetrivalQuestion")) {
				retrivalQuestionBox.setSelectedItem(dataMap.get("passwordRetrivalQuestion"));
			}
			if (dataMap.containsKey("passwordRetrivalQuestionVisible")) {
				retrivalQuestionBox.setVisible(((Boolean) dataMap.get("passwordRetrivalQuestionVisible")).booleanValue());
			}
			if (dataMap.containsKey("passwordRetrivalQuestionEnabled")) {
				retrivalQuestionBox.setEnabled(((Boolean) dataMap.get("passwordRetrivalQuestionEnabled")).booleanValue());
			}

			if (dataMap.containsKey("passwordRetrivalAnswer")) {
				retrivalAnswerField.setText((String) dataMap.get("passwordRetrivalAnswer"));
			}
			if (dataMap.containsKey("passwordRetrivalAnswerVisible")) {
				retrivalAnswerField.setVisible(((Boolean) dataMap.get("passwordRetrivalAnswerVisible")).booleanValue());
			}
			if (dataMap.containsKey("passwordRetrivalAnswerEnabled")) {
				retrivalAnswerField.setEnabled(((Boolean) dataMap.get("passwordRetrivalAnswerEnabled")).booleanValue());
			}
		}

        // JOptionPane stacks the array top to bottom, turning each String into a label and placing
        // each component as is; the email panel gets no label here.
        Object[] message = {
					"Login Id:", userIdField,
					"Password:", passwordField,
					"Display Name:", displayNameField,
					emailPanel,
					"Password Retrival Question:", retrivalQuestionBox,
					"Password Retrival Answer:", retrivalAnswerField,
            };

        String[] options = new String[] { "Ok", "Cancel" };
		URL url = this.getClass().getClassLoader().getResource("resources/images/32/user.gif");
		Icon icon = new ImageIcon(url);
        int result = JOptionPane.showOptionDialog(MyValues.content, message, "Register New User", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);
		// 0 is Ok. -1 (closed) and 1 (Cancel) leave dataMap untouched, and the caller then
		// returns.
		if ( -1 != result && 1 != result && 2 != result) {
			dataMap.put("userId", userIdField.getText());
			dataMap.put("userPass", passwordField.getText());
			dataMap.put("displayName", displayNameField.getText());
			dataMap.put("emailId", emailPanel.getUserIds());
			dataMap.put("passwordRetrivalQuestion", retrivalQuestionBox.getSelectedItem());
			dataMap.put("passwordRetrivalAnswer", retrivalAnswerField.getText());
			// "name" is read from the email panel, which has no separate field for it.
			dataMap.put("name", emailPanel.getName());
		}
		return result;
	}
}
