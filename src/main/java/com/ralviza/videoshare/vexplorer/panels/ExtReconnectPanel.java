/*
 * Reconnect panel that fills its proxy settings from a map and lets the user choose a normal or a
 * proxy reconnect. The constructor loads the fields from fixed keys, then wires listeners so the
 * proxy fields are editable only while the proxy option is chosen. The user name and password are
 * editable only while authentication is also ticked.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class ExtReconnectPanel extends ReconnectPanel {
  static final long serialVersionUID = -8014483231586414190L;

  public ExtReconnectPanel(Map dataMap) {
    super();
    PanelUtilities.setComponent(tfProxyServer, dataMap, "proxyHost");
    PanelUtilities.setComponent(tfPort, dataMap, "proxyPort");
    PanelUtilities.setComponent(cbPerformAuthentication, dataMap, "proxyAuthentication");
    PanelUtilities.setComponent(tfUserName, dataMap, "proxyUser");
    PanelUtilities.setComponent(tfPassword, dataMap, "proxyPass");

    // Normal reconnect is selected first as the default; the "proxySet" entry applied next can
    // switch to the proxy option.
    this.rbReconnectNormally.setSelected(true);
    PanelUtilities.setComponent(rbReconnectProxy, dataMap, "proxySet");
    PanelUtilities.setComponent(lbServer, dataMap, "Server");

    // These listeners are added after the initial selections above, so they react only to later
    // user actions, not to the values loaded from the map.
    this.rbReconnectProxy.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JRadioButton radio = (JRadioButton)e.getSource();

        if (radio.isSelected()) {
          ExtReconnectPanel.this.tfPort.setEditable(true);
          ExtReconnectPanel.this.tfProxyServer.setEditable(true);
          ExtReconnectPanel.this.cbPerformAuthentication.setEnabled(true);
          // The credentials become editable only if the authentication box is already ticked.
          ExtReconnectPanel.this.tfUserName.setEditable(ExtReconnectPanel.this.cbPerformAuthentication.isSelected());
          ExtReconnectPanel.this.tfPassword.setEditable(ExtReconnectPanel.this.cbPerformAuthentication.isSelected());
        }
      }
    });

    this.rbReconnectNormally.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JRadioButton radio = (JRadioButton)e.getSource();

        if (radio.isSelected()) {
          ExtReconnectPanel.this.tfPort.setEditable(false);
          ExtReconnectPanel.this.tfProxyServer.setEditable(false);
          // Disabling the authentication box here also stops the user from re-enabling the
          // credential fields while normal reconnect is chosen.
          ExtReconnectPanel.this.cbPerformAuthentication.setEnabled(false);
          ExtReconnectPanel.this.tfUserName.setEditable(false);
          ExtReconnectPanel.this.tfPassword.setEditable(false);
        }
      }
    });

    // Keeps the editability of the user name and password fields equal to the box's current state.
    this.cbPerformAuthentication.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JCheckBox checkBox = (JCheckBox)e.getSource();

        ExtReconnectPanel.this.tfUserName.setEditable(checkBox.isSelected());
        ExtReconnectPanel.this.tfPassword.setEditable(checkBox.isSelected());
      }
    });
  }
}
