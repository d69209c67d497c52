/*
 * Fills the label and text area inherited from StdErrorDialog.MainPanel from an error bean, then
 * sizes and centres the dialog passed in. The OK button disposes that dialog. The Detail button
 * toggles the description area, resizing the dialog to 500x300 when the area is shown and 500x100
 * when it is hidden. The no-argument constructor hides the area and leaves f null, and main uses
 * it for a standalone preview in a frame.
 */
package com.ralviza.videoshare.vexplorer.dialogs.panels;

import com.ralviza.videoshare.vexplorer.VideoTrayIcon;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SimpleErrorPanel extends StdErrorDialog.MainPanel{
	/**
	 * The dialog that hosts this panel; only the two-argument constructor sets it. actionPerformed
	 * disposes and resizes it.
	 */
	JDialog f = null;

	static final long serialVersionUID = 7387841821181057030L;

	public SimpleErrorPanel(){
		super();
		scpArea0.setVisible(false);
	}

	public SimpleErrorPanel(com.ralviza.videoshare.vserver.datalayer.Error.Bean error,JDialog f){
		super();

		this.f = f;
		f.setResizable(false);
		f.setTitle("Error");
		// The description starts out visible, so the first Detail press hides it and shrinks the
		// dialog to 500x100.
		scpArea0.setVisible(true);
		lbLabel0.setText(error.getMessage());
		taArea0.setText(error.getDescription());
		URL url = getClass().getClassLoader().getResource("resources/images//32/error.gif");
 	    Icon icon = new ImageIcon(url);
	    btBut0.setIcon(icon);

	    f.setSize(500,250);
	    VideoTrayIcon.centerDialog(f);

	}

	public void actionPerformed(ActionEvent e) {
	    if (e.getSource() == btBut0){

	    }

	    if (e.getSource() == btOk){

	        f.dispose();
	    }

	    if (e.getSource() == btDetail){

	        // The area's visibility is flipped first, and the size is then picked from its new
	        // state.
	        scpArea0.setVisible(!scpArea0.isVisible());
	        if (scpArea0.isVisible()){
	            f.setSize(500,300);
	        } else {
	            f.setSize(500,100);
	        }
	    }
	}

	   public static void main(String[] args) {

	         try {
	           UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	         }
	         catch(ClassNotFoundException e) {}
	         catch(InstantiationException e) {}
	         catch(IllegalAccessException e) {}
	         catch(UnsupportedLookAndFeelException e) {}

	       JFrame f = new JFrame();
	       SimpleErrorPanel aaa = new SimpleErrorPanel();
	       f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);




	       f.setContentPane(aaa);
	       f.pack();
	       f.setVisible(true);
	   }

}
