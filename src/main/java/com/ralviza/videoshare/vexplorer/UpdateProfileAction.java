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
			if(dataMap.containsKey("emailId")){
				List obj = (List)dataMap.get("emailId");
				String name =  (String)dataMap.get("name");
				sue.setOriginalData(obj, name);
			}
			
			do{
				List steps = (List)dataMap.get("steps");
				if(steps  == null){
					steps = new ArrayList(0);
				}
			
				for( int i=0;i<steps.size();i++){
					Integer step = (Integer)steps.get(i);
                    if(MyValues.ONE.equals(step)){
                    	int result = executeStepOne(dataMap);
                    	if(-1 == result || 1 == result || 2 == result){
                    		return;
                    	}
                    }
				}
			
				UpdateUserProfileRequest.Bean req = new UpdateUserProfileRequest.Bean();
			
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
					for( Iterator i = errors.iterator(); i.hasNext(); ){
						String errorStr = (String)i.next();					
						completeStr = completeStr + errorStr + "\n";							
					}	
				
					com.ralviza.videoshare.vserver.datalayer.Error.Bean error = new  com.ralviza.videoshare.vserver.datalayer.Error.Bean();
					error.setMessage(completeStr);
					error.setDescription("None");
					errorExists = steps.contains(MyValues.ONE);
					JOptionPane.showMessageDialog( MyValues.content, error.getMessage(),
			  		"Error", JOptionPane.ERROR_MESSAGE );
				}else{				
					String retXmlStr = MyValues.server.updateUserProfile(req);
					XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
					DataModel.Bean dm = new DataModel.Bean();
					dm.init(retXml);
					if(dm.getError() != null){
						JOptionPane.showMessageDialog( MyValues.content, dm.getError().getMessage() );	
						DataModelHolder.getInstance().updateDataModelExisting(dm);
						errorExists = steps.contains(MyValues.ONE);
					}else{
						DataModelHolder.getInstance().updateDataModel(dm);
						errorExists = false;
					}
				}
			}while(errorExists);
		}catch(Exception se){
			se.printStackTrace();
		}		
	}
	
	
	
	
	
	protected int executeStepOne(Map dataMap){
		JTextField cb1 = new JTextField("");
	    JTextField cb2 = new JPasswordField("");
	    SimpleUserEmail cb3 = sue;
	    JComboBox cb5 = new JComboBox();
	    JTextField tf6 = new JTextField();
	    
	    //fill the combo box
	    List questions = EnumPasswordRetrivalQuestion.VALUES;
		for( Iterator iq = questions.iterator(); iq.hasNext(); ){
			EnumPasswordRetrivalQuestion question = (EnumPasswordRetrivalQuestion)iq.next();			  
			cb5.addItem(question);		  
		}
	    
	    if(dataMap != null){
	    	if(dataMap.containsKey("displayName")){
				cb1.setText((String)dataMap.get("displayName"));
			}
			if(dataMap.containsKey("displayNameVisible")){
				cb1.setVisible((Boolean)dataMap.get("displayNameVisible"));
			}
			if(dataMap.containsKey("displayNameEnabled")){
				cb1.setEnabled((Boolean)dataMap.get("displayNameEnabled"));    		
			}
			if(dataMap.containsKey("password")){
				cb2.setText((String)dataMap.get("password"));
			}
			if(dataMap.containsKey("passwordVisible")){
				cb2.setVisible((Boolean)dataMap.get("passwordVisible"));
			}
			if(dataMap.containsKey("passwordEnabled")){
				cb2.setEnabled((Boolean)dataMap.get("passwordEnabled"));
			}
			if(dataMap.containsKey("emailId")){
				List	obj = (List)dataMap.get("emailId");
				sue.setCurrentList(obj);     		     			
			}
			if(dataMap.containsKey("name")){
				sue.setCurrentName((String)dataMap.get("name")); 
			}
			if(dataMap.containsKey("emailIdVisible")){
				cb3.setVisible((Boolean)dataMap.get("emailIdVisible"));     			
			}
			if(dataMap.containsKey("emailIdEnabled")){
				cb3.setEnabled((Boolean)dataMap.get("emailIdEnabled"));
			}		
			if(dataMap.containsKey("passwordRetrivalQuestion")){
				cb5.setSelectedItem(dataMap.get("passwordRetrivalQuestion"));
			}
			if(dataMap.containsKey("passwordRetrivalQuestionVisible")){
				cb5.setVisible((Boolean)dataMap.get("passwordRetrivalQuestionVisible"));
			}
			if(dataMap.containsKey("passwordRetrivalQuestionEnabled")){
				cb5.setEnabled((Boolean)dataMap.get("passwordRetrivalQuestionEnabled"));    		
			}
			if(dataMap.containsKey("passwordRetrivalAnswer")){
				tf6.setText((String)dataMap.get("passwordRetrivalAnswer"));
			}
			if(dataMap.containsKey("passwordRetrivalAnswerVisible")){
				tf6.setVisible((Boolean)dataMap.get("passwordRetrivalAnswerVisible"));
			}
			if(dataMap.containsKey("passwordRetrivalAnswerEnabled")){
				tf6.setEnabled((Boolean)dataMap.get("passwordRetrivalAnswerEnabled"));
			}
	    }
	    
	    Object[] message = new Object[9];
	    
	    message[0] = "Display Name:"; 
	    message[1] = cb1;
	    message[2] = "Password:";
	    message[3] = cb2;
	    message[4] = cb3;
	    message[5] = "Password Retrival Question:";
	    message[6] = cb5;
	    message[7] = "Password Retrival Answer:";
	    message[8] = tf6;

	    
	    String[] options = { "Ok", "Cancel" };
	    int result = JOptionPane.showOptionDialog( MyValues.content, message, "Sign In", 
	  						JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
	  						null, options, options[0]);

	    if(-1 != result && 1 != result && 2 != result){
	    	dataMap.put("displayName", cb1.getText());
			dataMap.put("password", cb2.getText());
			
			dataMap.put("emailId", cb3.getUserIds() );
			dataMap.put("emailIdAdded",  cb3.getAddedUserIds());
			dataMap.put("emailIdUpdated", cb3.getUpdatedUserIds());
			dataMap.put("emailIdDeleted", cb3.getDeletedUserIds());
			dataMap.put("emailIdUntouched", cb3.getUntouchedUserIds());
			
			dataMap.put("passwordRetrivalQuestion", cb5.getSelectedItem());
			dataMap.put("passwordRetrivalAnswer", tf6.getText());
			dataMap.put("name", sue.getName());		 
	    }
	    return result;
	}
}
