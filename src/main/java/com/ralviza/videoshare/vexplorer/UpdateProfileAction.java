/*
 * Edits the signed-in user's profile through a dialog and sends it to the server, repeating while
 * a failed attempt should be retried. One shared dataMap carries the steps to run and the values
 * that prefill the dialog. After Ok it also carries the values the user entered, and the request
 * is then built from those. The sue panel is created in actionPerformed and read by
 * executeStepOne, so the dialog step relies on actionPerformed having set it first. Server replies
 * are parsed from XML into a DataModel and handed to DataModelHolder.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.dialogs.panels.SimpleUserEmail;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.requests.UpdateUserProfileRequest;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;
import com.ralviza.videoshare.vserver.validations.UpdateUserProfileValidation;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public abstract class UpdateProfileAction extends AbstractAction {

	/**
	 * This email panel is replaced on every actionPerformed call and shared with executeStepOne,
	 * which shows it and reads it back.
	 */
	SimpleUserEmail sue;
	
	protected UpdateProfileAction() {
		super("updateProfile");
	}

	protected UpdateProfileAction(String nm) {
		super(nm);
	}

	public void actionPerformed(ActionEvent e, Map dataMap) {
		boolean errorExists = false;
		try{
			
			sue = new SimpleUserEmail();
			// The panel gets its starting list and name only when the map has emailId. If name is
			// absent, it is passed as null.
			if(dataMap.containsKey("emailId")){
				List obj = (List)dataMap.get("emailId");
				String name =  (String)dataMap.get("name");
				sue.setOriginalData(obj, name);
			}
			
			// Each pass reruns the listed steps. After a failed update the dialog reopens
			// prefilled with what the user typed, because executeStepOne wrote those values back
			// into dataMap. With no steps list, nothing is shown, and one request is built from
			// the map as given.
			do{
				List steps = (List)dataMap.get("steps");
				if(steps  == null){
					steps = new ArrayList(0);
				}
			
				for( int i=0;i<steps.size();i++){
					Integer step = (Integer)steps.get(i);
                    if(MyValues.ONE.equals(step)){
                    	int result = executeStepOne(dataMap);
                    	// Only Ok, at index 0, continues. Cancel (1) or closing the dialog (-1)
                    	// ends the action without sending anything.
                    	if(-1 == result || 1 == result || 2 == result){
                    		return;
                    	}
                    }
				}
			
				UpdateUserProfileRequest.Bean req = new UpdateUserProfileRequest.Bean();
			
				// This assumes a session exists; without one the call throws and lands in the
				// catch below.
				req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
				User.Bean user = new User.Bean();
				user.setDisplayName((String)dataMap.get("displayName"));
				user.setPassword((String)dataMap.get("password"));
				req.setPassword((String)dataMap.get("password"));
				user.setPasswordRetrivalQuestionId((EnumPasswordRetrivalQuestion)dataMap.get("passwordRetrivalQuestion"));
				user.setPasswordRetrivalAnswer((String)dataMap.get("passwordRetrivalAnswer"));				
				req.setPasswordRetrivalAnswer((String)dataMap.get("passwordRetrivalAnswer"));				
				req.setUser(user);
				req.setAddedUserIds((List)dataMap.get("emailIdAdded"));
				req.setUpdatedUserIds((List)dataMap.get("emailIdUpdated"));
				req.setDeletedUserIds((List)dataMap.get("emailIdDeleted"));
				req.setUntouchedUserIds((List)dataMap.get("emailIdUntouched"));
				req.setName((String)dataMap.get("name"));
			
				UpdateUserProfileValidation uupv = new UpdateUserProfileValidation(req);
				if(!uupv.isValid()){
					List errors = uupv.getErrors();
					String completeStr = "";
					// Joins the messages one per line, so errors A and B give "A\nB\n".
					for( Iterator i = errors.iterator(); i.hasNext(); ){
						String errorStr = (String)i.next();					
						completeStr = completeStr + errorStr + "\n";							
					}	
				
					com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new  com.ralviza.videoshare.vserver.datalayer.Error.Bean();
					error.setMessage(completeStr);
					error.setDescription("None");
					// The action retries only when step one is listed. Otherwise the loop ends
					// after the message and no request is sent.
					errorExists = steps.contains(MyValues.ONE);
					JOptionPane.showMessageDialog( MyValues.content, error.getMessage(),
			  		"Error", JOptionPane.ERROR_MESSAGE );
				}else{				
					// The server answers with XML that becomes a DataModel, and a non-null error
					// in it marks the update as failed.
					String retXmlStr = MyValues.server.updateUserProfile(req);
					XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
					DataModel.Bean dm = new DataModel.Bean();
					dm.init(retXml);
					if(dm.getError() != null){
						JOptionPane.showMessageDialog( MyValues.content, dm.getError().getMessage() );	
						// On failure the returned model goes to updateDataModelExisting instead of
						// updateDataModel. The dialog reopens only when step one is listed.
						DataModelHolder.getInstance().updateDataModelExisting(dm);
						errorExists = steps.contains(MyValues.ONE);
					}else{
						DataModelHolder.getInstance().updateDataModel(dm);
						errorExists = false;
					}
				}
			}while(errorExists);
		}catch(Exception se){
			// Any exception, from a map value cast to the server call, ends the whole loop with
			// only a printed stack trace.
			se.printStackTrace();
		}		
	}
	
	
	
	
	
	/**
	 * Builds the profile dialog and sets each field's text, visibility and enabled state from
	 * dataMap keys, then returns the index of the button pressed. The Visible and Enabled keys
	 * must hold Boolean values, since they are cast and unboxed.
	 */
	protected int executeStepOne(Map dataMap){
		JTextField displayNameField = new JTextField("");
	    JTextField passwordField = new JPasswordField("");
	    SimpleUserEmail emailPanel = sue;
	    JComboBox retrivalQuestionBox = new JComboBox();
	    JTextField retrivalAnswerField = new JTextField();
	    
	    //fill the combo box
	    List questions = EnumPasswordRetrivalQuestion.VALUES;
		for( Iterator iq = questions.iterator(); iq.hasNext(); ){
			EnumPasswordRetrivalQuestion question = (EnumPasswordRetrivalQuestion)iq.next();			  
			retrivalQuestionBox.addItem(question);		  
		}
	    
	    if(dataMap != null){
	    	if(dataMap.containsKey("displayName")){
				displayNameField.setText((String)dataMap.get("displayName"));
			}
			if(dataMap.containsKey("displayNameVisible")){
				displayNameField.setVisible((Boolean)dataMap.get("displayNameVisible"));
			}
			if(dataMap.containsKey("displayNameEnabled")){
				displayNameField.setEnabled((Boolean)dataMap.get("displayNameEnabled"));    		
			}
			if(dataMap.containsKey("password")){
				passwordField.setText((String)dataMap.get("password"));
			}
			if(dataMap.containsKey("passwordVisible")){
				passwordField.setVisible((Boolean)dataMap.get("passwordVisible"));
			}
			if(dataMap.containsKey("passwordEnabled")){
				passwordField.setEnabled((Boolean)dataMap.get("passwordEnabled"));
			}
			if(dataMap.containsKey("emailId")){
				List	obj = (List)dataMap.get("emailId");
				// The shared panel's current list and name are set from the map, which after an
				// earlier Ok holds the ids read back from this same panel.
				sue.setCurrentList(obj);     		     			
			}
			if(dataMap.containsKey("name")){
				sue.setCurrentName((String)dataMap.get("name")); 
			}
			if(dataMap.containsKey("emailIdVisible")){
				emailPanel.setVisible((Boolean)dataMap.get("emailIdVisible"));     			
			}
			if(dataMap.containsKey("emailIdEnabled")){
				emailPanel.setEnabled((Boolean)dataMap.get("emailIdEnabled"));
			}		
			if(dataMap.containsKey("passwordRetrivalQuestion")){
				retrivalQuestionBox.setSelectedItem(dataMap.get("passwordRetrivalQuestion"));
			}
			if(dataMap.containsKey("passwordRetrivalQuestionVisible")){
				retrivalQuestionBox.setVisible((Boolean)dataMap.get("passwordRetrivalQuestionVisible"));
			}
			if(dataMap.containsKey("passwordRetrivalQuestionEnabled")){
				retrivalQuestionBox.setEnabled((Boolean)dataMap.get("passwordRetrivalQuestionEnabled"));    		
			}
			if(dataMap.containsKey("passwordRetrivalAnswer")){
				retrivalAnswerField.setText((String)dataMap.get("passwordRetrivalAnswer"));
			}
			if(dataMap.containsKey("passwordRetrivalAnswerVisible")){
				retrivalAnswerField.setVisible((Boolean)dataMap.get("passwordRetrivalAnswerVisible"));
			}
			if(dataMap.containsKey("passwordRetrivalAnswerEnabled")){
				retrivalAnswerField.setEnabled((Boolean)dataMap.get("passwordRetrivalAnswerEnabled"));
			}
	    }
	    
	    // JOptionPane stacks an Object array vertically, showing strings as labels and components
	    // as they are, so each label sits above its field.
	    Object[] message = new Object[9];
	    
	    message[0] = "Display Name:"; 
	    message[1] = displayNameField;
	    message[2] = "Password:";
	    message[3] = passwordField;
	    message[4] = emailPanel;
	    message[5] = "Password Retrival Question:";
	    message[6] = retrivalQuestionBox;
	    message[7] = "Password Retrival Answer:";
	    message[8] = retrivalAnswerField;

	    
	    String[] options = { "Ok", "Cancel" };
	    int result = JOptionPane.showOptionDialog( MyValues.content, message, "Sign In", 
	  						JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
	  						null, options, options[0]);

	    // The map is written back only on Ok. On Cancel or close it keeps its previous values.
	    if(-1 != result && 1 != result && 2 != result){
	    	dataMap.put("displayName", displayNameField.getText());
			dataMap.put("password", passwordField.getText());
			
			dataMap.put("emailId", emailPanel.getUserIds() );
			dataMap.put("emailIdAdded",  emailPanel.getAddedUserIds());
			dataMap.put("emailIdUpdated", emailPanel.getUpdatedUserIds());
			dataMap.put("emailIdDeleted", emailPanel.getDeletedUserIds());
			dataMap.put("emailIdUntouched", emailPanel.getUntouchedUserIds());
			
			dataMap.put("passwordRetrivalQuestion", retrivalQuestionBox.getSelectedItem());
			dataMap.put("passwordRetrivalAnswer", retrivalAnswerField.getText());
			dataMap.put("name", sue.getName());		 
	    }
	    return result;
	}
}
