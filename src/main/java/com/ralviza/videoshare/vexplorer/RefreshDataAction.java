/*
 * Asks the server whether the client's data changed, then fetches the new data model and hands it
 * to DataModelHolder. With a session it sends the session's value hash. Without one it sends the
 * machine id, version and last script id, and it fetches data only when not logged in. A response
 * carrying an error shows a dialog and goes to updateDataModelExisting; any other response goes to
 * updateDataModel.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.Utilities;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.dialogs.SimpleErrorDialog;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.Session;
import com.ralviza.videoshare.vserver.datalayer.requests.CheckDataUpdatedRequest;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTextArea;

public abstract class RefreshDataAction extends AbstractAction {

    public static final String theClass = "RefreshDataAction";

    public RefreshDataAction() {
        super("refresh");
    }

    protected RefreshDataAction(String nm) {
        super(nm);
    }

    /**
     * Synchronized, so refreshes through one action instance run one at a time; any exception is
     * printed and that refresh is dropped.
     */
    public synchronized void actionPerformed(ActionEvent e, JTextArea docx) {
        final String thisMethod = "actionPerformed";

        try {
            String retXmlStr = null;

            if (DataModelHolder.getInstance().getModel().getSession() != null) {
                CheckDataUpdatedRequest.Bean req = new CheckDataUpdatedRequest.Bean();
                req.setSession(new Session.Bean(DataModelHolder.getInstance().getModel().getSession().getValueHash()));

                retXmlStr = MyValues.server.isDataUpdated(req);

                // With a session, the change check's answer is not used: the updated data is
                // fetched by session key on every call.
                retXmlStr = MyValues.server.getUpdatedData(DataModelHolder.getInstance().getModel().getSession().getKey());

            } else {
                Machine.Bean machine = new Machine.Bean();
                machine.setMachineId(MyValues.machineId);
                machine.setVersion(MyValues.Version);
                machine.setLastScriptId(MyValues.LastScriptId);

                CheckDataUpdatedRequest.Bean req = new CheckDataUpdatedRequest.Bean();
                req.setMachine(machine);

                retXmlStr = MyValues.server.isDataUpdated(req);
                // A false answer from the change check ends the refresh with no model update.
                if (Utilities.isFalse(retXmlStr)) {
                    return;
                }

                // When logged in, retXmlStr still holds the change-check answer, and it is parsed
                // below if it is not blank.
                if (!MyValues.loginState) {
                    retXmlStr = MyValues.server.getUpdatedData(machine);
                }
            }
            System.out.println("retXmlStr" + retXmlStr);
            // A null or blank response leaves the model as it is.
            if (retXmlStr != null && retXmlStr.trim().length() > 0) {
                XMLData retXml = (new XMLGenerator(retXmlStr)).getXMLData();
                DataModel.Bean dm = new DataModel.Bean();
                dm.init(retXml);
                // When the response carries an error, the dialog is shown and the model is still
                // passed to updateDataModelExisting.
                if (dm.getError() != null) {
                    new SimpleErrorDialog(dm.getError());
                    DataModelHolder.getInstance().updateDataModelExisting(dm);
                } else {
                    DataModelHolder.getInstance().updateDataModel(dm);
                }
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
    }
}
