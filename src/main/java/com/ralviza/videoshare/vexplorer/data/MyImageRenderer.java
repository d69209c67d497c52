/*
 * Renders each list value as the component itself, so every item must already be a JLabel.
 * Selection and focus styling are not applied.
 */
package com.ralviza.videoshare.vexplorer.data;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

public class MyImageRenderer extends DefaultListCellRenderer{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        return (JLabel)value;
    }
}
