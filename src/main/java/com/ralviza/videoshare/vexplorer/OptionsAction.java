/*
 * Shows the Options dialog and applies what the user chose. The two-argument actionPerformed fills
 * Swing combo boxes, text fields and a check box from the static MyValues settings and from an
 * optional dataMap of values and visible/enabled flags. It shows them in a JOptionPane with Ok and
 * Cancel, and on Ok writes the choices back into MyValues. After that it sends a
 * SetServerPropertiesRequest through MyValues.server when one was built, saves the machine
 * settings to MyVideosClient.properties, creates and initialises a new UploadDownloadController if
 * the refresh rate changed, and finally calls MyValues.setup(). The class is abstract because it
 * does not implement AbstractAction's one-argument actionPerformed, so a subclass must supply that
 * entry point.
 */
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

    /**
     * The default action name is "options"; the other constructor lets a subclass pass its own
     * name.
     */
    protected OptionsAction() {
        super("options");
    }

    protected OptionsAction(String nm) {
        super(nm);
    }

    /**
     * Any exception thrown while building or applying the dialog is caught at the end and only
     * printed, including a ClassCastException from a dataMap value of the wrong type. Settings
     * already written to MyValues by that point stay changed.
     */
    public void actionPerformed(ActionEvent e, Map dataMap) {
        try {
            JComboBox serverTypeBox = new JComboBox();
            List values = EnumServerType.VALUES;
            for (Iterator statusIter = values.iterator(); statusIter.hasNext();) {
                EnumServerType status = (EnumServerType) statusIter.next();
                serverTypeBox.addItem(status);
            }
            // Preselects the current server type; serverTypeBox is filled but not placed in the
            // message, so on Ok serverType is written back unchanged.
            serverTypeBox.setSelectedItem(MyValues.serverType);

            JComboBox refreshRateBox = new JComboBox();
            values = EnumRefreshRates.VALUES;
            for (Iterator rateIter = values.iterator(); rateIter.hasNext();) {
                EnumRefreshRates rate = (EnumRefreshRates) rateIter.next();
                refreshRateBox.addItem(rate);
            }
            // refreshRateBox is not placed in the dialog either, so the rate compared after Ok is
            // whatever this preselection left selected.
            refreshRateBox.setSelectedItem(MyValues.refreshRate);

            JComboBox machineIdBox = new JComboBox();
            machineIdBox.setEditable(false);
            JTextField machineNameField = new JTextField();
            JTextField tempDirField = new JTextField();
            JTextField installDirField = new JTextField();
            JCheckBox rememberMeBox = new JCheckBox("Remember ME on this machine.");
            JLabel machineIdLabel = new JLabel("Machine ID:");

            // A null dataMap leaves every field empty, machineIdBox with no items, and the later
            // getSelectedItem cast then fails with a NullPointerException that the outer catch
            // prints.
            if (dataMap != null) {
                // Each machine bean is wrapped in a Machine.DisplayableObject that displays its
                // machine id, so the box lists machines by id while getSelectedItem later returns
                // the wrapper whose bean is used.
                if (dataMap.containsKey("machines")) {
                    List machines = (List) dataMap.get("machines");
                    for (Iterator machineIter = machines.iterator(); machineIter.hasNext();) {
                        Machine.Bean machine = (Machine.Bean) machineIter.next();
                        Machine.DisplayableObject mdo = new Machine.DisplayableObject(machine);
                        mdo.setDisplayableName(machine.getMachineId());
                        machineIdBox.addItem(mdo);
                    }
                }
                // The machineId entry must itself be a Machine.DisplayableObject. It serves as the
                // selection, which only takes effect if it equals one of the listed wrappers, and
                // as the source of the initial machine name; a machineName entry checked later
                // overrides that name.
                if (dataMap.containsKey("machineId")) {
                    machineIdBox.setSelectedItem(dataMap.get("machineId"));
                    machineNameField.setText(((Machine.DisplayableObject) dataMap.get("machineId")).getBean().getName());
                }
                // Visible and enabled entries are unboxed as Booleans; this one key shows or hides
                // both the box and its label together.
                if (dataMap.containsKey("machineIdVisible")) {
                    machineIdBox.setVisible((Boolean) dataMap.get("machineIdVisible"));
                    machineIdLabel.setVisible((Boolean) dataMap.get("machineIdVisible"));
                }
                if (dataMap.containsKey("machineIdEnabled")) {
                    machineIdBox.setEnabled((Boolean) dataMap.get("machineIdEnabled"));
                }

                if (dataMap.containsKey("machineName")) {
                    machineNameField.setText((String) dataMap.get("machineName"));
                }
                if (dataMap.containsKey("machineNameVisible")) {
                    machineNameField.setVisible((Boolean) dataMap.get("machineNameVisible"));
                }
                if (dataMap.containsKey("machineNameEnabled")) {
                    machineNameField.setEnabled((Boolean) dataMap.get("machineNameEnabled"));
                }
                if (dataMap.containsKey("tempDirPath")) {
                    tempDirField.setText((String) dataMap.get("tempDirPath"));
                }
                if (dataMap.containsKey("tempDirPathVisible")) {
                    tempDirField.setVisible((Boolean) dataMap.get("tempDirPathVisible"));
                }
                if (dataMap.containsKey("tempDirPathEnabled")) {
                    tempDirField.setEnabled((Boolean) dataMap.get("tempDirPathEnabled"));
                }

                if (dataMap.containsKey("installDirPath")) {
                    installDirField.setText((String) dataMap.get("installDirPath"));
                }
                if (dataMap.containsKey("installDirPathVisible")) {
                    installDirField.setVisible((Boolean) dataMap.get("installDirPathVisible"));
                }
                if (dataMap.containsKey("installDirPathEnabled")) {
                    installDirField.setEnabled((Boolean) dataMap.get("installDirPathEnabled"));
                }

                if (dataMap.containsKey("rememberMe")) {
                    rememberMeBox.setSelected(((Boolean) dataMap.get("rememberMe")));
                }
                if (dataMap.containsKey("rememberMeVisible")) {
                    rememberMeBox.setVisible((Boolean) dataMap.get("rememberMeVisible"));
                }
                if (dataMap.containsKey("rememberMeEnabled")) {
                    rememberMeBox.setEnabled((Boolean) dataMap.get("rememberMeEnabled"));
                }

            }
            JTextField serverUrlField = new JTextField(MyValues.serverUrl);
            // Null entries are skipped by JOptionPane and only add nothing; only machineIdLabel,
            // machineIdBox, machineNameField and rememberMeBox are editable here, so tempDirField and
            // installDirField keep their preset text.
            Object[] message = {
                "Indentify this machine by a unique name:", "  ",
                "Use this field to know the machine your ", "video was uploaded from. e.g. My_Laptop:", " ",
                null, null, machineIdLabel, machineIdBox, "Machine Name:", machineNameField, null, null, null,
                null, rememberMeBox,};

            String[] options = { "Ok", "Cancel" };
            // The icon path is resolved from the class loader's root, not relative to this
            // package.
            URL url = this.getClass().getClassLoader().getResource("resources/images/32/option.gif");
            Icon icon = new ImageIcon(url);

            int result = JOptionPane.showOptionDialog(MyValues.content, message, "Options", JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE, icon, options, options[0]);
            // With these two custom options the pane returns 0 for Ok, 1 for Cancel and
            // CLOSED_OPTION (-1) when the window is closed. Cancel's index 1 equals NO_OPTION,
            // which is the test that catches it here.
            if ((JOptionPane.CLOSED_OPTION == result) || (JOptionPane.NO_OPTION == result)
                || (JOptionPane.CANCEL_OPTION == result)) {
                return;
            }

            // Nothing is applied before Ok; from here on the static MyValues fields are
            // overwritten in place.
            MyValues.serverType = (EnumServerType) serverTypeBox.getSelectedItem();
            MyValues.serverUrl = serverUrlField.getText();

            // When dataMap has no machines list, the box is also empty, obj is null and the bean
            // lookup throws, so no server request or properties save happens.
            Object obj = machineIdBox.getSelectedItem();
            Machine.Bean machine = ((Machine.DisplayableObject) obj).getBean();

            SetServerPropertiesRequest.Bean req = null;
            // A request is built here only when no name was stored before or the field text
            // differs from the stored one. For example, a stored "Laptop" and a field holding
            // "My_Laptop" give a request with the selected machine id and "My_Laptop".
            if ((MyValues.machineName == null) && (machineNameField.getText() != null)
                || !MyValues.machineName.equals(machineNameField.getText())) {
                req = new SetServerPropertiesRequest.Bean();
                req.setMachineId(machine.getMachineId());
                req.setMachineName(machineNameField.getText());
            }

            // MyValues.machineName is overwritten only after the comparison above, which needs the
            // old value.
            MyValues.machineId = machine.getMachineId();
            MyValues.machineName = machineNameField.getText();
            MyValues.tempDirPath = tempDirField.getText();
            MyValues.installDirPath = installDirField.getText();

            if (MyValues.properties == null)
                MyValues.properties = new Properties();
            Properties properties = MyValues.properties;
            // Properties is a Hashtable, so a null machine id here would throw and skip the save
            // and the rate check.
            properties.put("machineId", MyValues.machineId);
            properties.put("machineName", MyValues.machineName);
            properties.put("tempDirPath", MyValues.tempDirPath);
            properties.put("installDirPath", MyValues.installDirPath);
            // A new JCheckBox stays visible unless dataMap's rememberMeVisible hid it. In that
            // default case a request is always sent with the current session key and the box
            // state, even when the name did not change.
            if (rememberMeBox.isVisible()) {
                if (req == null)
                    req = new SetServerPropertiesRequest.Bean();
                req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
                req.setRememberMe(new Boolean(rememberMeBox.isSelected()));
            }
            if (req != null)
                MyValues.server.setServerProperties(req);

            try {
                // The file is written relative to the working directory and holds every entry of
                // MyValues.properties, not just the four set above. An IOException is printed, and
                // the rest of the method still runs.
                OutputStream out = new BufferedOutputStream(new FileOutputStream("MyVideosClient.properties"));
                properties.save(out, "aaa");
                out.flush();
                out.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            EnumRefreshRates newRate = (EnumRefreshRates) refreshRateBox.getSelectedItem();
            // The rates are compared by reference, and only a different rate leads to a new
            // controller.
            if (MyValues.refreshRate != newRate) {
                //Restart the timer:-
                MyValues.refreshRate = newRate;
                UploadDownloadController udc = new UploadDownloadController();
                udc.init();
            }

            // setup() runs last so that it sees every value written above.
            MyValues.setup();
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

}
