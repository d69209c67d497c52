package com.ralviza.videoshare.vexplorer;

import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vserver.datalayer.Machine;
import com.ralviza.videoshare.vserver.datalayer.requests.SetServerPropertiesRequest;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;
import com.ralviza.videoshare.vserver.enums.EnumServerType;

import java.awt.event.ActionEvent;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The action for the Options menu item
 * 
 */
public abstract class OptionsAction extends AbstractAction {

    protected OptionsAction() {
        super("options");
    }

    protected OptionsAction(String nm) {
        super(nm);
    }

    /**
     * Builds and shows the options dialog from dataMap, then on Ok copies the chosen values into
     * MyValues, sends server properties when needed, saves the properties file and restarts the
     * transfer timer if the rate changed. Any exception is printed and the dialog result is
     * dropped.
     */
    public void actionPerformed(ActionEvent e, Map dataMap) {
        try {
            JComboBox cb1 = new JComboBox();
            List values = EnumServerType.VALUES;
            for (Iterator statusIter = values.iterator(); statusIter.hasNext();) {
                EnumServerType status = (EnumServerType) statusIter.next();
                cb1.addItem(status);
            }
            // Preselects the current server type; cb1 is filled but not placed in the message, so
            // on Ok serverType is written back unchanged.
            cb1.setSelectedItem(MyValues.serverType);

            JComboBox cb2 = new JComboBox();
            values = EnumRefreshRates.VALUES;
            for (Iterator rateIter = values.iterator(); rateIter.hasNext();) {
                EnumRefreshRates rate = (EnumRefreshRates) rateIter.next();
                cb2.addItem(rate);
            }
            cb2.setSelectedItem(MyValues.refreshRate);

            JComboBox cb3 = new JComboBox();
            cb3.setEditable(false);
            JTextField cb3_2 = new JTextField();
            JTextField cb4 = new JTextField();
            JTextField cb5 = new JTextField();
            JCheckBox cb6 = new JCheckBox("Remember ME on this machine.");
            JLabel label1 = new JLabel("Machine ID:");

            // A null dataMap leaves every field empty, cb3 with no items, and the later
            // getSelectedItem cast then fails with a NullPointerException that the outer catch
            // prints.
            if (dataMap != null) {
                if (dataMap.containsKey("machines")) {
                    List machines = (List) dataMap.get("machines");
                    for (Iterator machineIter = machines.iterator(); machineIter.hasNext();) {
                        Machine.Bean machine = (Machine.Bean) machineIter.next();
                        Machine.DisplayableObject mdo = new Machine.DisplayableObject(machine);
                        mdo.setDisplayableName(machine.getMachineId());
                        cb3.addItem(mdo);
                    }
                }
                // The value under "machineId" must be a Machine.DisplayableObject, not an id
                // string, or the cast below throws.
                if (dataMap.containsKey("machineId")) {
                    cb3.setSelectedItem(dataMap.get("machineId"));
                    cb3_2.setText(((Machine.DisplayableObject) dataMap.get("machineId")).getBean().getName());
                }
                if (dataMap.containsKey("machineIdVisible")) {
                    cb3.setVisible((Boolean) dataMap.get("machineIdVisible"));
                    label1.setVisible((Boolean) dataMap.get("machineIdVisible"));
                }
                if (dataMap.containsKey("machineIdEnabled")) {
                    cb3.setEnabled((Boolean) dataMap.get("machineIdEnabled"));
                }

                // Applied after "machineId", so an explicit "machineName" overrides the name taken
                // from the selected machine's bean.
                if (dataMap.containsKey("machineName")) {
                    cb3_2.setText((String) dataMap.get("machineName"));
                }
                if (dataMap.containsKey("machineNameVisible")) {
                    cb3_2.setVisible((Boolean) dataMap.get("machineNameVisible"));
                }
                if (dataMap.containsKey("machineNameEnabled")) {
                    cb3_2.setEnabled((Boolean) dataMap.get("machineNameEnabled"));
                }
                if (dataMap.containsKey("tempDirPath")) {
                    cb4.setText((String) dataMap.get("tempDirPath"));
                }
                if (dataMap.containsKey("tempDirPathVisible")) {
                    cb4.setVisible((Boolean) dataMap.get("tempDirPathVisible"));
                }
                if (dataMap.containsKey("tempDirPathEnabled")) {
                    cb4.setEnabled((Boolean) dataMap.get("tempDirPathEnabled"));
                }

                if (dataMap.containsKey("installDirPath")) {
                    cb5.setText((String) dataMap.get("installDirPath"));
                }
                if (dataMap.containsKey("installDirPathVisible")) {
                    cb5.setVisible((Boolean) dataMap.get("installDirPathVisible"));
                }
                if (dataMap.containsKey("installDirPathEnabled")) {
                    cb5.setEnabled((Boolean) dataMap.get("installDirPathEnabled"));
                }

                if (dataMap.containsKey("rememberMe")) {
                    cb6.setSelected(((Boolean) dataMap.get("rememberMe")));
                }
                if (dataMap.containsKey("rememberMeVisible")) {
                    cb6.setVisible((Boolean) dataMap.get("rememberMeVisible"));
                }
                if (dataMap.containsKey("rememberMeEnabled")) {
                    cb6.setEnabled((Boolean) dataMap.get("rememberMeEnabled"));
                }

            }
            // Prefilled with the current URL so that writing it back on Ok keeps it unchanged; the
            // field is not shown in the dialog.
            JTextField cb1_2 = new JTextField(MyValues.serverUrl);
            // Null entries are skipped by JOptionPane and only add nothing; only label1, cb3,
            // cb3_2 and cb6 are editable here, so cb4 and cb5 keep their preset text.
            Object[] message = {
                "Indentify this machine by a unique name:", "  ",
                "Use this field to know the machine your ", "video was uploaded from. e.g. My_Laptop:", " ",
                null, null, label1, cb3, "Machine Name:", cb3_2, null, null, null,
                null, cb6,};

            String[] options = { "Ok", "Cancel" };
            URL url = this.getClass().getClassLoader().getResource("resources/images/32/option.gif");
            Icon icon = new ImageIcon(url);

            int result = JOptionPane.showOptionDialog(MyValues.content, message, "Options", JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);
            // Ok is index 0, so any other result (Cancel is 1, closing is -1) returns with nothing
            // saved.
            if ((JOptionPane.CLOSED_OPTION == result) || (JOptionPane.NO_OPTION == result)
                || (JOptionPane.CANCEL_OPTION == result)) {
                return;
            }

            MyValues.serverType = (EnumServerType) cb1.getSelectedItem();
            MyValues.serverUrl = cb1_2.getText();

            Object obj = cb3.getSelectedItem();
            Machine.Bean machine = ((Machine.DisplayableObject) obj).getBean();

            SetServerPropertiesRequest.Bean req = null;
            // A request is built only when the machine name changed; with && binding tighter than
            // ||, a null stored name with non-null text sends one, otherwise equals is called on
            // the stored name.
            if ((MyValues.machineName == null) && (cb3_2.getText() != null)
                || !MyValues.machineName.equals(cb3_2.getText())) {
                req = new SetServerPropertiesRequest.Bean();
                req.setMachineId(machine.getMachineId());
                req.setMachineName(cb3_2.getText());
            }

            // MyValues is updated after the comparison above, which needs the old name.
            MyValues.machineId = machine.getMachineId();
            MyValues.machineName = cb3_2.getText();
            MyValues.tempDirPath = cb4.getText();
            MyValues.installDirPath = cb5.getText();

            if (MyValues.properties == null)
                MyValues.properties = new Properties();
            Properties properties = MyValues.properties;
            properties.put("machineId", MyValues.machineId);
            properties.put("machineName", MyValues.machineName);
            properties.put("tempDirPath", MyValues.tempDirPath);
            properties.put("installDirPath", MyValues.installDirPath);
            // A visible remember-me box always sends a request, creating one without machine
            // fields if the name did not change, and attaches the session key.
            if (cb6.isVisible()) {
                if (req == null)
                    req = new SetServerPropertiesRequest.Bean();
                req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
                req.setRememberMe(new Boolean(cb6.isSelected()));
            }
            if (req != null)
                MyValues.server.setServerProperties(req);

            try {
                // Written to the working directory; a write failure is only printed and the
                // in-memory values stay updated.
                OutputStream is = new BufferedOutputStream(new FileOutputStream("MyVideosClient.properties"));
                properties.save(is, "aaa");
                is.flush();
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            EnumRefreshRates newRate = (EnumRefreshRates) cb2.getSelectedItem();
            // Identity compare is used for the enum; a new rate restarts the transfer timer with a
            // fresh UploadDownloadController.
            if (MyValues.refreshRate != newRate) {
                //Restart the timer:-
                MyValues.refreshRate = newRate;
                UploadDownloadController udc = new UploadDownloadController();
                udc.init();
            }

            MyValues.setup();
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

}
