/*
 * Logs the current session off the server by sending its session key and reading the XML reply
 * into a new data model. If the reply carries an error, its message is shown and the current model
 * is kept through updateDataModelExisting. Otherwise loginState is cleared and the model is
 * replaced. The set of popped-up items in MyValues is emptied once the reply has been handled.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vserver.datalayer.DataModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class LogoffAction extends AbstractAction {

	static final long serialVersionUID = 1300622878392586887L;

	public LogoffAction() {
		super("logoff");
	}

	protected LogoffAction(String nm) {
		super(nm);
	}

	
	public void actionPerformed(ActionEvent e) {
		// The text area is not read, so passing null is harmless.
		actionPerformed(e, null);
	}
	
	public void actionPerformed(ActionEvent event, JTextArea doc) {
		 try {
			Integer userId = DataModelHolder.getInstance().getModel().getSession().getUserUid();

			String retXmlStr = MyValues.server.logoff(DataModelHolder.getInstance().getModel().getSession().getKey());
			
			System.out.println("retXmlStr"+retXmlStr);
			try {
				XMLData retXml = new XMLGenerator(retXmlStr).getXMLData();
				DataModel.Bean dm = new DataModel.Bean();
				dm.init(retXml);
			
				if(dm.getError() != null) {
					JOptionPane.showMessageDialog(MyValues.content, dm.getError().getMessage());
					DataModelHolder.getInstance().updateDataModelExisting(dm);
				} else {
					MyValues.loginState = false;
					DataModelHolder.getInstance().updateDataModel(dm);
				}
			} catch(Error error) {
				System.err.println("No Idea why this happens:"+error);
			}
			// Runs after both outcomes of the reply, but is skipped if the logoff call itself
			// throws.
			MyValues.poppedUp.clear();
			
		 } catch (Exception se) {
			se.printStackTrace();
		}
	}
}
