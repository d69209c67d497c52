package com.ralviza.videoshare.vexplorer;

import com.jeans.trayicon.SwingTrayPopup;
import com.jeans.trayicon.TrayBalloonListener;
import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.TrayIconPopup;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel with a checkbox that shows or hides a tray icon.
 */
class TrayIconButton2 extends JPanel {
  
  WindowsTrayIcon icon;
  JCheckBox button;
  Image m_Image;
  VideoTrayIcon m_Parent; //reference to parent
    
  /** Creates new TrayIconButton
   * @throws InterruptedException 
   */
  public TrayIconButton2(
    String name, Image image, int wd, int hi, VideoTrayIcon parent
  ) throws TrayIconException, InterruptedException {
    m_Parent = parent;
    setLayout(new BorderLayout(3, 3));
    add(new JLabel(new ImageIcon(image)), BorderLayout.EAST);
    add(button = new JCheckBox(name), BorderLayout.CENTER);
    // The listener reads icon, so icon has to be assigned before the checkbox can change state.
    button.addItemListener(new ToggleListener());
	    icon = new WindowsTrayIcon(image, wd, hi);
    icon.setToolTipText(name);
    m_Image = image;
  }
  
  /** Selects/deselects the icon */
  public void selectIcon(boolean select) {
    // Goes through the checkbox so the ItemListener shows or hides the icon and refreshes the
    // parent. Setting the state it already has fires no event, so nothing changes.
    button.setSelected(select);
  }
  
  /** Sets a swing popup for the icon */
  public void setSwingPopup(SwingTrayPopup popup) {
    // The icon is handed to the popup here, whereas setPopup hands the popup to the icon.
    popup.setTrayIcon(icon);
  }
  
  public void setPopup(TrayIconPopup popup) {
    icon.setPopup(popup);
  }
  /** Adds a reference to an action listener */
  public void addActionListener(ActionListener listener) {
    icon.addActionListener(listener);
  }
  /** Adds a reference to a mouse listener */
  public void addMouseListener(MouseListener mouse) {
    // Overrides the JComponent method. Mouse listeners added here go to the tray icon, never to
    // this panel.
    icon.addMouseListener(mouse);
  }
  /** Adds a reference to a balloon listener */
  public void addBalloonListener(TrayBalloonListener mouse) {
    icon.addBalloonListener(mouse);
  }
  /** Tests if icon is visible */
  public boolean testVisible() { return icon.isVisible(); }
  /** Returns the tray icon */
  public WindowsTrayIcon getIcon() { return icon; }
  /** Returns the tray icon's image */
  public Image getImage() { return m_Image; }
  
  /**
   * Keeps the tray icon's visibility equal to the checkbox state. The parent is told after each
   * change so its balloon buttons see the new visibility.
   */
  private class ToggleListener implements ItemListener {
    public void itemStateChanged(ItemEvent evt) {
      icon.setVisible(evt.getStateChange() == ItemEvent.SELECTED);
      m_Parent.updateBalloonButtons();
    }
  }
}
