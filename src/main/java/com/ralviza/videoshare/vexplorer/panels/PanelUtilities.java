/*
 * Moves values between Swing components and a plain Map keyed by name. Each setComponent overload
 * reads the entry under key plus optional companion entries under key suffixed with Visible and
 * Enabled (and, for some component types, Options, _tt or Tooltip) and pushes them onto the
 * component. Each getComponent overload writes the component's current value back under key.
 * Setters skip any absent or null entry, so a map can update only some properties, and getters
 * skip hidden or disabled components, leaving their earlier map value in place.
 */
package com.ralviza.videoshare.vexplorer.panels;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;


public class PanelUtilities{

    
    
    
    /**
     * Options are applied before the selection so the chosen item is looked up in the new item
     * list. Example: key "size" with sizeOptions [S, M, L] and size M refills the box with three
     * items and selects M. The Options value must be a List and the Visible and Enabled values
     * Boolean, or the casts throw ClassCastException.
     */
    public static void setComponent(JComboBox label, Map dataMap, String key){

        if(dataMap == null)
            return;

        String key4 = key + "Options";
        if (dataMap.containsKey(key4) && dataMap.get(key4) != null){
        List options = (List) dataMap.get(key4);
        // Only cleared when a new non-null list is supplied; otherwise the existing items are
        // kept.
        label.removeAllItems();
        Iterator i = options.iterator();
        while(i.hasNext()){
            Object option = (Object)i.next();
            label.addItem(option);
        }
        }
    

        if (dataMap.containsKey(key) && dataMap.get(key) != null){
            label.setSelectedItem(dataMap.get(key));
        }

        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            label.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            label.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());
        


    }

    /**
     * Requires a non-null dataMap; stores the selected item object itself, which may be null if
     * nothing is selected.
     */
    public static void getComponent(JComboBox textField, Map dataMap, String key){

        if(textField.isVisible() && textField.isEnabled()){
            dataMap.put(key, textField.getSelectedItem());
        }

    }

    
    /**
     * The value under key must be an Integer; JProgressBar.setValue clamps it into the bar's
     * minimum to maximum range.
     */
    public static void setComponent(JProgressBar label, Map dataMap, String key){

        if(dataMap == null)
            return;
        
        if (dataMap.containsKey(key) && dataMap.get(key) != null)
            label.setValue(((Integer)dataMap.get(key)).intValue());
        
        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            label.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            label.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());

    }


    
    public static void setComponent(JLabel label, Map dataMap, String key){

        if(dataMap == null)
            return;
        
        // The _tt tooltip is read only when text is present under key.
        if (dataMap.containsKey(key) && dataMap.get(key) != null){
            label.setText(dataMap.get(key).toString());
            String toolTip = key + "_tt";
            if(dataMap.containsKey(toolTip) && dataMap.get(toolTip) != null)
                label.setToolTipText((String)dataMap.get(toolTip));
        }

        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            label.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            label.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());

        // Applied last, so a Tooltip entry overrides the _tt one: with status "Ready", status_tt
        // "a" and statusTooltip "b", the label shows Ready with tooltip b. Unlike _tt, it is
        // applied even when key has no text.
        String key5 = key + "Tooltip";
        if (dataMap.containsKey(key5) && dataMap.get(key5) != null)
            label.setToolTipText((String) dataMap.get(key5));

    }



    
    public static void setComponent(JCheckBox button, Map dataMap, String key){

        if(dataMap == null)
            return;
        if (dataMap.containsKey(key) && dataMap.get(key) != null)
            button.setSelected(((Boolean)dataMap.get(key)).booleanValue());
        
        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            button.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            button.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());

    }

    public static void getComponent(JCheckBox textField, Map dataMap, String key){

        if(textField.isVisible() && textField.isEnabled()){
            // Stores a Boolean object, matching the Boolean cast that setComponent expects for the
            // same key, so a value can round-trip.
            dataMap.put(key, new Boolean(textField.isSelected()));
        }

    }

    
    public static void setComponent(JRadioButton button, Map dataMap, String key){

        if(dataMap == null)
            return;

        if (dataMap.containsKey(key) && dataMap.get(key) != null)
            button.setSelected(((Boolean)dataMap.get(key)).booleanValue());
        
        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            button.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            button.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());

    }


    /**
     * Any non-null value is shown through toString, so numbers or other objects under key display
     * as text.
     */
    public static void setComponent(JTextField textField, Map dataMap, String key){

       if(dataMap == null)
            return;


        if (dataMap.containsKey(key) && dataMap.get(key) != null)
            textField.setText(dataMap.get(key).toString());
        
        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            textField.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            textField.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());

    }


    /**
     * Reads back as a String even if the value was set from another type.
     */
    public static void getComponent(JTextField textField, Map dataMap, String key){

        if(textField.isVisible() && textField.isEnabled()){
            dataMap.put(key, textField.getText());
        }

    }


    public static void setComponent(JTextArea textField, Map dataMap, String key){

       if(dataMap == null)
            return;


        if (dataMap.containsKey(key) && dataMap.get(key) != null)
            textField.setText(dataMap.get(key).toString());
        
        String key2 = key + "Visible";
        if (dataMap.containsKey(key2) && dataMap.get(key2) != null)
            textField.setVisible(((Boolean)dataMap.get(key2)).booleanValue());

        String key3 = key + "Enabled";
        if (dataMap.containsKey(key3) && dataMap.get(key3) != null)
            textField.setEnabled(((Boolean)dataMap.get(key3)).booleanValue());

    }

    public static void getComponent(JTextArea textField, Map dataMap, String key){

        if(textField.isVisible() && textField.isEnabled()){
            dataMap.put(key, textField.getText());
        }

    }
 


}
