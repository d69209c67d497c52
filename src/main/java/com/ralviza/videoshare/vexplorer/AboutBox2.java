package com.ralviza.videoshare.vexplorer;

import com.jeans.trayicon.WindowsTrayIcon;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class AboutBox2 extends JDialog
{
   public AboutBox2(JFrame parent)
   {
      super(parent, "About Video Share", true);
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout(3, 3));
      JPanel txt = new JPanel();
      // A GridLayout with zero rows stacks the labels one per row, however many are added.
      txt.setLayout(new GridLayout(0, 1));
      txt.add(new JLabel("Video Share version: " + MyValues.Version));
      txt.add(new JLabel("OS version: " + WindowsTrayIcon.getWindowsVersionString()));
	  txt.add(new JLabel("Copyright 2004 2005"));
      panel.add(txt, BorderLayout.CENTER);
      JPanel buttons = new JPanel();
      buttons.setLayout(new FlowLayout());
      JButton button = new JButton("OK");
      // FlowLayout ignores the constraint, so the button is simply centred in its row.
      buttons.add(button, BorderLayout.CENTER);
      panel.add(buttons, BorderLayout.SOUTH);
      button.addActionListener(new CloseListener());
      addWindowListener(new CloseWindowListener(this));
     panel.setBorder(new EmptyBorder(4, 4, 4, 4));
      setContentPane(panel);
      // pack sizes the dialog to its contents. The caller still has to make it visible.
      pack();
   }

   private class CloseListener implements ActionListener
   {
      public void actionPerformed(ActionEvent evt)
      {
         AboutBox2.this.dispose();
      }
   }

   /**
    * Being static, this listener gets the dialog through its constructor, not from an enclosing
    * instance.
    */
   private static class CloseWindowListener extends WindowAdapter
   {
      private CloseWindowListener(AboutBox2 owner)
      {
         this.owner = owner;
      }

      public void windowClosing(WindowEvent evt)
      {
         owner.dispose();
      }

      private final AboutBox2 owner;
   }
}
