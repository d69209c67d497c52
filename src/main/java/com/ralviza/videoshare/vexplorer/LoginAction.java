/*
 * Runs the interactive login: a dialog collects credentials, an optional password-retrieval
 * question dialog can follow, and a login request is checked locally, sent to the server, and its
 * XML reply becomes the client data model. actionPerformed walks the list of step numbers in the
 * shared dataMap. The step methods write their inputs into that map under keys such as userId,
 * password, rememberMe and answer, and requestLogin and requestUserInfo read those keys back. The
 * whole sequence repeats while login fails and step one is among the steps. On success a tray
 * balloon greets the user. MyValues.loginState is set true as requestLogin starts and back to
 * false on each failure.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.BrowserControl;
import com.ralviza.support.Utilities;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vexplorer.panels.LoginPanel;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.requests.LoginRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.UserInfoRequest;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;
import com.ralviza.videoshare.vserver.validations.LoginValidation;
import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Declared abstract, so subclasses must supply the one-argument actionPerformed required by Action
 * and pass it a suitable map.
 */
public abstract class LoginAction extends AbstractAction {

	public static final String thisClass = "LoginAction";
	
	protected LoginAction() {
		super("login");
	}

	protected LoginAction(String nm) {
		super(nm);
	}

	/**
	 * stepOne and stepTwo have result. 
	 * 
	 *  -1: dialog closed<br>
	 *   0: ok<br>
	 *   1: help (step one) or cancel (step two)<br>
	 *   2: cancel
	 *   
	 *   if result is non 0, stop executing more steps
	 *   once executed all steps, call requestLogin
	 */
	
	
	public void actionPerformed(ActionEvent e, Map dataMap) {
		try {
			boolean errorExists = false;

			do {
				// The list is read from the map on every pass, so a TWO added by step one is still
				// present on a retry.
				List steps = (List) dataMap.get("steps");
				if(steps == null) steps = new ArrayList(0);
	
				for(int i=0; i<steps.size(); i++) {
					Integer step = (Integer) steps.get(i);
	
					if(MyValues.ONE.equals(step)) {
						int result = executeStepOne(dataMap);
						// Any non-zero dialog result ends the whole action without logging in:
						// closing the dialog, Help (after the help page opens) or Cancel.
						if(-1 == result) return;
						if(1 == result) return;
						if(2 == result) return;
						
						// A successful step one clears the failure flag left by an earlier pass,
						// so the next login attempt goes ahead.
						errorExists = false;
						
						Boolean forgotPassword = (Boolean) dataMap.get("forgotPassword");
						if(forgotPassword != null) {
							if(forgotPassword.booleanValue() == true) {
								// forgotPassword is true
								if(steps.size() < 2) steps.add(MyValues.TWO);
			
								// Reached when forgotPassword is true: a steps list of [1] has
								// just become [1, 2], and the server is asked for the user's
								// record to learn their retrieval question.
								User.Bean user = requestUserInfo(dataMap);

								if(user == null) { 
									errorExists = true; 
									// The user lookup failed and its error dialog has been shown;
									// decrementing i makes the loop's i++ land on the same index,
									// so step one is shown again.
									i--;
									continue; 
								}			
								// Step two reads question_id to preselect the user's question.
								dataMap.put("question_id", user.getPasswordRetrivalQuestionId());
							}
						}
					}
	
					if(MyValues.TWO.equals(step)) {
						int result = executeStepTwo(dataMap);
						if(-1 == result) return;
						if(1 == result) return;
						if(2 == result) return;
					}
				}
	
				if (!errorExists) {
					// requestLogin shows its own error dialog and returns false on a validation or
					// server error; the do-while then repeats the dialogs, with the last entered
					// login id reselected from the map.
					errorExists = !requestLogin(dataMap);
					// Without the login dialog as a step, nothing new can be tried.
					if (errorExists && !steps.contains(MyValues.ONE)) return;
				}
			} while(errorExists);
			
			// successful login. show balloon message
			if (!(MyValues.content instanceof VideoTrayIcon)) return;
			WindowsTrayIcon ticon = null;
			
        	// The balloon only greets the user, so a failure to show it is swallowed and the login
        	// still counts as done.
        	try {
        		ticon = ((VideoTrayIcon)MyValues.content).getIcon(0);

				WindowsTrayIcon.enableUnicodeConversion(2, true);      	
        		ticon.showBalloon("Welcome to VideoShare", 
        				DataModelHolder.getInstance().getModel().getSession().getUser().getDisplayName(),
        				1000,
        				1);
			} catch (TrayIconException tie) {
				// error displaying balloon message. ignore
				System.out.println("Error showing balloon message");
			}
		} catch (Exception se) {
			// Any exception from the dialogs, map casts or server calls ends up here, and its
			// stack trace becomes the description of the error given to SimpleErrorDialog.
			com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
			error.setMessage("Unable to log in.");
			error.setDescription(Utilities.stringifyStackTrace(se));
			SimpleErrorDialog sed = new SimpleErrorDialog(error);
		}
	}

	/**
	 * Returns the index from showOptionDialog: 0 Login, 1 Help, 2 Cancel, or -1 when the dialog is
	 * closed. The map is written only on 0.
	 */
	protected int executeStepOne(Map dataMap) {
		LoginPanel lp = new LoginPanel();
		lp.cbRememberMe.setSelected(false);
		final Object[] message = new Object[2];
		final JComboBox cmbLoginId = lp.cmbLoginId;
		cmbLoginId.removeAllItems();
		// Editable, so a new login id can be typed. The selection is then a String instead of a
		// User.DisplayableObject, and requestLogin accepts either.
		cmbLoginId.setEditable(true);
		final JPasswordField tfPassword = lp.tfPassword;
		final JCheckBox cbRememberMe = lp.cbRememberMe;
		List users = DataModelHolder.getInstance().getModel().getRememberedUsers();
		
		if(users == null) users = new ArrayList();
		Iterator i = users.iterator();
		
		while(i.hasNext()) {
			User.Bean user = (User.Bean) i.next();
			User.DisplayableObject udo = new User.DisplayableObject(user); 
			udo.setDisplayableName(user.getLoginId());
			cmbLoginId.addItem(udo);
		}
		if(users.size() > 0) {
			cmbLoginId.setSelectedIndex(0);
		}
		
		if(dataMap != null) {
			// Values in the map override the first remembered user, and callers can hide or lock
			// the login id through the two flags.
			if(dataMap.containsKey("userId"))
				cmbLoginId.setSelectedItem(dataMap.get("userId"));
			if(dataMap.containsKey("userIdVisible"))
				cmbLoginId.setVisible(((Boolean)dataMap.get("userIdVisible")).booleanValue());
			if(dataMap.containsKey("userIdEnabled"))
				cmbLoginId.setEnabled(((Boolean)dataMap.get("userIdEnabled")).booleanValue());
		}

		message[0] = lp;
		
		String[] options = { "Login", "Help", "Cancel" };
        URL url = getClass().getClassLoader().getResource("resources/images/32/login.gif");
        Icon icon = new ImageIcon(url);
		int result = JOptionPane.showOptionDialog(MyValues.content, message, "Log In", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);

		if (-1 == result) {
			// do nothing.
		} else if (2 == result) {
			// do nothing.
		} else if (1 == result){
			// help
			String urlStr = "http://" + MyValues.serverUrl + "/pages/help/login.htm?fromClient=true";
			BrowserControl.openFile(urlStr);
		} else {
			// ok
			dataMap.put("userId", cmbLoginId.getSelectedItem());
			// The password field hands back a char array, which is copied into a String for the
			// map.
			dataMap.put("password", new String(tfPassword.getPassword()));
			dataMap.put("rememberMe", new Boolean(cbRememberMe.isSelected()));
		}
		
		return result;
	}

	/**
	 * Shows the retrieval question and an answer field. It returns 0 for Ok, 1 for Cancel or -1
	 * for a closed dialog, and stores the answer only on Ok.
	 */
	protected int executeStepTwo(Map dataMap) {
		final Object[] message = new Object[6];
		final JTextField answerField = new JTextField("");
		final JComboBox questionCombo = new JComboBox();
		
		List values = EnumPasswordRetrivalQuestion.VALUES;
		
		Iterator i = values.iterator();
		while(i.hasNext()) {
			EnumPasswordRetrivalQuestion value = (EnumPasswordRetrivalQuestion) i.next();
			questionCombo.addItem(value);
		}
		
		// The selection changes only if some listed question equals the stored question_id;
		// otherwise the combo keeps its first entry.
		if(dataMap != null) questionCombo.setSelectedItem(dataMap.get("question_id"));

		message[0] = "Password Retrival Question:";
		message[1] = questionCombo;
		message[2] = "Answer:";
		message[3] = answerField;

		String[] options = { "Ok", "Cancel" };
        URL url = getClass().getClassLoader().getResource("resources/images/32/login.gif");
        Icon icon = new ImageIcon(url);
		int result = JOptionPane.showOptionDialog(MyValues.content, message, "Password retrival",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);

		if (-1 == result) {
			// do nothing.
		} else if (1 == result) {
			// do nothing.
		} else if (2 == result) {
			// do nothing.
		} else {
			// ok
			dataMap.put("answer", answerField.getText());
		}
		
		return result;
	}

	
	/**
	 * Builds the request from the map, checks it with LoginValidation, and sends it to the server
	 * only if that check passes. A server error leaves the current model in place through
	 * updateDataModelExisting and returns false. Success replaces the model and fires the change
	 * event so listeners refresh.
	 */
	protected boolean requestLogin(Map dataMap) throws Exception {
		MyValues.loginState = true;
		LoginRequest.Bean req = new LoginRequest.Bean();
		
		Object login=dataMap.get("userId");
		String loginIdStr="";
		// A remembered user comes back as a DisplayableObject whose bean carries the login id; a
		// typed id is a plain String.
		if(login instanceof User.DisplayableObject) {
				User.Bean loginUser=((User.DisplayableObject)login).getBean();
				loginIdStr=loginUser.getLoginId();
		} else {
				loginIdStr=(String)login;
		}
		req.setLoginId(loginIdStr);
		
		req.setPassword((String) dataMap.get("password"));
		req.setMachineId(MyValues.machineId);
		req.setRememberme((Boolean) dataMap.get("rememberMe"));
		req.setPasswordRetrivalAnswer((String) dataMap.get("answer"));
		
		LoginValidation lv = new com.ralviza.videoshare.vserver.validations.LoginValidation(req);
		
		if(!lv.isValid()) {
			MyValues.loginState = false;
			List errors = lv.getErrors();
			String completeStr = "";
			Iterator i = errors.iterator();
			
			while(i.hasNext()) {
				String errorStr = (String) i.next();
				// For errors "A" and "B" the description becomes "A\nB\n" followed by the help
				// hint.
				completeStr = completeStr + errorStr + "\n";
			}
			completeStr = completeStr + "Please click on Help on Login page for more information, if you have trouble logging in";
			
			com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
			error.setMessage("Error logging in.");
			error.setDescription(completeStr);
			SimpleErrorDialog sed = new SimpleErrorDialog(error);
			return false;
		}
		
		DataModel.Bean dm = new DataModel.Bean();
		try {
			String retXmlStr = MyValues.server.login(req);
			XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
			dm.init(retXml);
		} catch (Exception ex) {
			MyValues.loginState = false;
			// loginState is reset before rethrowing, so actionPerformed's catch shows the failure
			// while the flag reads logged-out.
			throw ex;
		}
		if(dm.getError() != null) {
			MyValues.loginState = false;
			SimpleErrorDialog sed = new SimpleErrorDialog(dm.getError());
			DataModelHolder.getInstance().updateDataModelExisting(dm);
			return false;
		}
		
		DataModelHolder.getInstance().updateDataModel(dm);
		DataModelHolder.getInstance().fireDataChangedEvent();
		return true;
	}
	
	/**
	 * Checks only the login id before asking the server for the user's properties. It returns null
	 * after showing an error dialog, either when the id is incomplete or when the reply's root tag
	 * is "error"; otherwise it returns the parsed User bean.
	 */
	protected User.Bean requestUserInfo(Map dataMap) throws Exception {
		String thisMethod = "requestUserInfo";
		
		UserInfoRequest.Bean req = new UserInfoRequest.Bean();
		
		Object login=dataMap.get("userId");
		String loginIdStr="";
		if(login instanceof User.DisplayableObject) {
				User.Bean loginUser=((User.DisplayableObject)login).getBean();
				loginIdStr=loginUser.getLoginId();
		} else {
				loginIdStr=(String)login;
		}
		req.setLoginId(loginIdStr);
		req.setPassword((String) dataMap.get("password"));
		
		UserInfoRequest.Validator lv = new UserInfoRequest.Validator(req);
		
		if(!lv.validateLoginId()) {
			List errors = new ArrayList();
			errors.add("Login Credentials not complete");
			String completeStr = "";
			Iterator i = errors.iterator();
			
			while(i.hasNext()) {
				String errorStr = (String) i.next();
				completeStr = completeStr + errorStr + "\n";
			}
			
			com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
			error.setMessage(completeStr);
			error.setDescription("");
			SimpleErrorDialog sed = new SimpleErrorDialog(error);
			return null;
		}
		
		// The reply's root tag decides whether it is parsed as an error or as a user.
		String retXmlStr = MyValues.server.getUserProperties(req);
		XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
		User.Bean user = null;
		if(retXml.getTagName().equals("error")) {
			com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new com.ralviza.videoshare.vserver.datalayer.Error.Bean();
			error.init(retXml);
			SimpleErrorDialog sed = new SimpleErrorDialog(error);
			return null;
		} else {
			user = new User.Bean();
			user.init(retXml);
		}
		return user;
	}	
	
}
