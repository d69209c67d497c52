/*
 * Provides a two-list chooser for email entries: the left list holds candidates and the right list
 * holds the chosen ones. Each list is backed by its own DefaultListModel, installed in the
 * constructor. The Add and Remove buttons move the selected values between the two models. Add-new
 * prompts for a name and an email id and puts a new AddressBook.DisplayableObject straight into
 * the right list. getRightObjects returns every right-hand element, while getAddedEmails returns
 * only the beans wrapped by DisplayableObject entries.
 */
package com.ralviza.videoshare.vexplorer.dialogs.panels;

import com.ralviza.support.MethodHelper;
import com.ralviza.videoshare.vexplorer.MyValues;
import com.ralviza.videoshare.vserver.datalayer.AddressBook;
import com.ralviza.videoshare.vserver.datalayer.Email;

import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class SimpleEmailAddRemove extends StdSimpleAddRemove.MainPanel {
	/**
	 * Passed to MethodHelper as the class name when actionPerformed traces its entry and exit.
	 */
	public static final String thisClass = "SimpleUserAddRemove";
    static final long serialVersionUID = -7917761497328383280L;

    /**
     * Installing these models in the constructor is what makes the casts to DefaultListModel in
     * actionPerformed and getAddedEmails succeed.
     */
    DefaultListModel leftModel = new DefaultListModel();
    DefaultListModel rightModel = new DefaultListModel();

    public SimpleEmailAddRemove(){
        setBorder(BorderFactory.createTitledBorder("Email ids :"));
        lsLeftList.setModel(leftModel);
        lsRightList.setModel(rightModel);
    }

    public void addLeft(Object obj){
        leftModel.addElement(obj);
    }

    public void addRight(Object obj){
        rightModel.addElement(obj);
    }

    /**
     * DefaultListModel.contains compares by equals, not identity.
     */
    public boolean doesRightHave(Object obj){
        boolean retBool = false;

        if (rightModel.contains(obj))retBool = true;

        return retBool;
    }

    /**
     * Copies the right-hand elements in display order into a new list, so later moves between the
     * lists do not change the returned list.
     */
    public List getRightObjects(){
        List retList = new ArrayList();

        Enumeration enums = rightModel.elements();
        while (enums.hasMoreElements()) {
            retList.add(enums.nextElement());
        }

        return retList;
    }

    /**
     * Only DisplayableObject entries count, and their AddressBook beans are returned rather than
     * the wrappers. Other objects added through addRight are skipped.
     */
    public List getAddedEmails(){
        List retList = new ArrayList();

        int count = ((DefaultListModel)lsRightList.getModel()).getSize();
        for (int i = 0;i < count; i++) {
            Object obj = ((DefaultListModel)lsRightList.getModel()).getElementAt(i);
            if (obj instanceof AddressBook.DisplayableObject){
                retList.add(((AddressBook.DisplayableObject)obj).getBean());
            }
        }

        return retList;
    }

    public void actionPerformed(ActionEvent e)
    {
        String thisMethod = "actionPerformed";
        // The trace is closed in the finally block, so exiting is logged even when the Cancel path
        // returns early.
        MethodHelper mh = new MethodHelper(thisClass,thisMethod,new Object[]{e});
        mh.entering();

        try {
            if (e.getSource() == btBtnAdd) {
                int index = lsLeftList.getSelectedIndex();
                mh.debug("index:"+index);
                // getSelectedIndex gives -1 when nothing is selected, and then nothing moves.
                if (index > -1){
                    // getSelectedValues takes a snapshot of every selected value before any
                    // removal, so changing the models inside the loop does not disturb it. Each
                    // value is removed from the left by equals and appended to the end of the
                    // right.
                    Object[] selected = lsLeftList.getSelectedValues();
                    for (int i = 0; i < selected.length; i++) {
                        Object object = selected[i];
                        ((DefaultListModel)lsLeftList.getModel()).removeElement(object);
                        ((DefaultListModel)lsRightList.getModel()).addElement(object);
                    }
                }
            }

            if (e.getSource() == btBtnRemove) {
                int index = lsRightList.getSelectedIndex();
                mh.debug("index:"+index);
                if (index > -1){
                    // Same move as Add, in the other direction, so a removed entry becomes a
                    // candidate again at the end of the left list.
                    Object[] selected = lsRightList.getSelectedValues();
                    for (int i = 0; i < selected.length; i++) {
                        Object object = selected[i];
                        ((DefaultListModel)lsRightList.getModel()).removeElement(object);
                        ((DefaultListModel)lsLeftList.getModel()).addElement(object);
                    }
                }
            }

            if (e.getSource() == btBtnAddnew) {
                JTextField nameField = new JTextField();
                JTextField emailIdField = new JTextField();
                Object[] message = new Object[4];
                message[0] = "Name:" ;
                message[1] = nameField ;
                message[2] = "Email Id:";
                message[3] = emailIdField ;
                String[] options = {"Ok","Cancel"};
                String title = "Email Information";
                URL url = getClass().getClassLoader().getResource("resources/images/32/login.gif");
                Icon icon = new ImageIcon(url);
                int result = JOptionPane.showOptionDialog(MyValues.content,message,title,JOptionPane.DEFAULT_OPTION,JOptionPane.INFORMATION_MESSAGE , icon, options, options[0]);

                // showOptionDialog returns the index of the chosen option: "Ok" is 0 and "Cancel"
                // is 1, and 1 equals NO_OPTION. Closing the window gives CLOSED_OPTION, so only Ok
                // goes on to build an entry.
                if (result == JOptionPane.NO_OPTION || result == JOptionPane.CANCEL_OPTION || result == JOptionPane.CLOSED_OPTION)return;

                // The typed text is used as it stands, so empty fields give a bean with empty
                // strings. The list shows the entry as "emailId (name)".
                Email.Bean bean = new Email.Bean();
                bean.setEmailId(emailIdField.getText());
                bean.setName(nameField.getText());
                AddressBook.Bean assoc = new AddressBook.Bean();
                assoc.setEmail(bean);
                // The new entry goes only into the right list, so getAddedEmails returns its
                // AddressBook bean.
                AddressBook.DisplayableObject dObj = new AddressBook.DisplayableObject(assoc);
                dObj.setDisplayableName(bean.getEmailId()+" ("+bean.getName()+")");
                ((DefaultListModel)lsRightList.getModel()).addElement(dObj);

            }

        }
        finally
        {
            mh.exiting("void");
            mh = null;
        }

    }

}
