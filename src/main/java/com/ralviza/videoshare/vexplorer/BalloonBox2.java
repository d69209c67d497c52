/*
 * Window for trying tray-icon balloon messages. Radio buttons pick one of four icons held by the
 * VideoTrayIcon parent and a message kind, check boxes set sound and Unicode conversion, and text
 * fields give the title, message and timeout. Pressing Show Balloon turns these choices into an
 * icon index, a flags value and a timeout, then calls showBalloon on the chosen icon.
 * updateButtons greys out choices whose icon isn't visible. Closing the window only hides it, so
 * it keeps its settings when shown again.
 */
package com.ralviza.videoshare.vexplorer;

import com.jeans.trayicon.TrayIconException;
import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

class BalloonBox2 extends JFrame
{
   public BalloonBox2(VideoTrayIcon parent)
   {
      super("TrayIcon Balloon");
      m_Parent = parent;
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout(3, 3));

      JPanel select = new JPanel();
      select.setLayout(new BorderLayout(3, 3));
      JPanel p1 = new JPanel();
      // The group keeps the four icon choices mutually exclusive. Their order matches the indices
      // 0 to 3 used by updateButtons and the listener.
      ButtonGroup g1 = new ButtonGroup();
      p1.setLayout(new GridLayout(0, 1));
      p1.add(m_Duke = new JRadioButton("Duke"));
      p1.add(m_Printer = new JRadioButton("Printer"));
      p1.add(m_MSDOS = new JRadioButton("MS-DOS"));
      p1.add(m_France = new JRadioButton("France"));
      m_Duke.setSelected(true);
      g1.add(m_Duke);
      g1.add(m_Printer);
      g1.add(m_MSDOS);
      g1.add(m_France);
      select.add(p1, BorderLayout.WEST);
      JPanel p2 = new JPanel();
      // A second, separate group, so one icon and one message kind can be selected at the same
      // time.
      ButtonGroup g2 = new ButtonGroup();
      p2.setLayout(new GridLayout(0, 1));
      p2.add(m_Info = new JRadioButton("Info"));
      p2.add(m_Warning = new JRadioButton("Warning"));
      p2.add(m_Error = new JRadioButton("Error"));
      p2.add(m_None = new JRadioButton("None"));
      m_Info.setSelected(true);
      g2.add(m_Info);
      g2.add(m_Warning);
      g2.add(m_Error);
      g2.add(m_None);
      select.add(p2, BorderLayout.EAST);
      select.add(m_Sound = new JCheckBox("Sound"), BorderLayout.NORTH);
      select.add(m_Unicode = new JCheckBox("Unicode Conversion"), BorderLayout.SOUTH);
      // The box starts ticked according to hasUnicodeConversion(2) and is enabled according to
      // hasUnicodeConversion(1). The listener writes its state back through
      // enableUnicodeConversion(2, ...).
      m_Unicode.setSelected(WindowsTrayIcon.hasUnicodeConversion(2));
      m_Unicode.setEnabled(WindowsTrayIcon.hasUnicodeConversion(1));
      m_Sound.setSelected(true);
      JPanel p3 = new JPanel();
      p3.setLayout(new GridLayout(0, 1));
      p3.add(new JLabel("Title:"));
      p3.add(new JLabel("Message:"));
      p3.add(new JLabel("Time:"));
      JPanel p4 = new JPanel();
      p4.setLayout(new GridLayout(0, 1));
      p4.add(m_Title = new JTextField(25));
      p4.add(m_Message = new JTextField(25));
      p4.add(m_Time = new JTextField(25));
      m_Title.setText("WindowsTrayIcon");
      m_Message.setText("Hello World!");
      m_Time.setText("10000");
      JPanel p5 = new JPanel();
      p5.setLayout(new BorderLayout(3, 3));
      p5.add(p3, BorderLayout.WEST);
      p5.add(p4, BorderLayout.EAST);
      panel.add(p5, BorderLayout.NORTH);
      JPanel p6 = new JPanel();
      p6.setLayout(new BorderLayout(3, 3));
      p6.add(select, BorderLayout.NORTH);
      JPanel buttons = new JPanel();
      buttons.setLayout(new FlowLayout());
      JButton button = new JButton("Show Balloon", new ImageIcon(VideoTrayIcon.loadImage("Balloon.gif")));
      buttons.add(button, BorderLayout.CENTER);
      p6.add(buttons, BorderLayout.SOUTH);
      panel.add(p6, BorderLayout.SOUTH);
      button.addActionListener(new BalloonListener());
      addWindowListener(new CloseWindowListener(this));
      panel.setBorder(new EmptyBorder(4, 4, 4, 4));
      setContentPane(panel);
      pack();
   }

   /**
    * Enables each icon choice only while the parent's icon at the same index is visible, using
    * indices 0 to 3 in radio-button order.
    */
   public void updateButtons()
   {
      m_Duke.setEnabled(m_Parent.getIcon(0).isVisible());
      m_Printer.setEnabled(m_Parent.getIcon(1).isVisible());
      m_MSDOS.setEnabled(m_Parent.getIcon(2).isVisible());
      m_France.setEnabled(m_Parent.getIcon(3).isVisible());
   }

   private class BalloonListener implements ActionListener
   {
      public void actionPerformed(ActionEvent evt)
      {
         // These defaults stand when nothing overrides them: Duke leaves icon 0 and None leaves
         // flags 0.
         int icon = 0;
         int flags = 0;
         int timeout = 10000;
         boolean unicode_cnv = false;
         if(m_Printer.isSelected()) icon = 1;
         if(m_MSDOS.isSelected()) icon = 2;
         if(m_France.isSelected()) icon = 3;
         if(m_Info.isSelected()) flags = 1;
         if(m_Warning.isSelected()) flags = 2;
         if(m_Error.isSelected()) flags = 3;
         // Unticking Sound ORs in 0x10. For example, Warning without sound gives 2 | 0x10 = 0x12.
         if(!m_Sound.isSelected()) flags |= 0x10;
         if(m_Unicode.isSelected()) unicode_cnv = true;
         // A timeout that isn't a whole number leaves the default of 10000.
         try
         {
            timeout = Integer.parseInt(m_Time.getText());
         }
         catch(NumberFormatException e) {}
         String title = m_Title.getText();
         String message = m_Message.getText();
         WindowsTrayIcon ticon = m_Parent.getIcon(icon);
         try
         {
            // The conversion setting is applied through the static call just before each balloon,
            // so it follows the check box at the moment of the click.
            WindowsTrayIcon.enableUnicodeConversion(2, unicode_cnv);
            ticon.showBalloon(message, title, timeout, flags);
         }
         catch(TrayIconException e)
         {
            System.out.println("Error showing balloon message");
         }
      }
   }

   /**
    * Hides the window instead of disposing it, so the fields and selections survive for the next
    * showing.
    */
   private static class CloseWindowListener extends WindowAdapter
   {
      private CloseWindowListener(BalloonBox2 owner)
      {
         this.owner = owner;
      }

      public void windowClosing(WindowEvent evt)
      {
         owner.setVisible(false);
      }

      private final BalloonBox2 owner;
   }

   VideoTrayIcon m_Parent;
   JRadioButton m_Duke;
   JRadioButton m_Printer;
   JRadioButton m_MSDOS;
   JRadioButton m_France;
   JRadioButton m_Info;
   JRadioButton m_Warning;
   JRadioButton m_Error;
   JRadioButton m_None;
   JTextField m_Title;
   JTextField m_Message;
   JTextField m_Time;
   JCheckBox m_Sound;
   JCheckBox m_Unicode;
}
