/*
 * Edits at most two email ids of one user through two matching slots inherited from
 * StdUserEmail.MainPanel, each made of an id field, a primary radio button, an enabled box and a
 * delete box. setOriginalData keeps the original bean list, and setCurrentList fills the slots
 * from the first two beans and locks their id fields. The diff getters compare each slot with the
 * original list to sort ids into added, untouched, updated and deleted groups. getUserIds simply
 * returns every filled slot not marked for deletion. Without setOriginalData first, every filled,
 * undeleted slot counts as added.
 */
package com.ralviza.videoshare.vexplorer.dialogs.panels;

import com.ralviza.videoshare.vserver.datalayer.Email;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleUserEmail extends StdUserEmail.MainPanel {
    static final long serialVersionUID = -5900873829399422520L;

    /**
     * Only the first two entries are read. The list is held by reference, so getDeletedUserIds and
     * getUpdatedUserIds write slot state into these very beans.
     */
    List origList = null;

    public SimpleUserEmail(){

        cbEnabled0.setEnabled(false);
        // Ticking delete disables the slot's primary button, and unticking enables it again. The
        // button's selection itself is left as it was.
        cbDel0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean bool = cbDel0.isSelected();
                if (bool){
                    rbPrimary0.setEnabled(false);
                } else {
                    rbPrimary0.setEnabled(true);
                }
            }
        });

        cbEnabled1.setEnabled(false);
        cbDel1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean bool = cbDel1.isSelected();
                if (bool){
                    rbPrimary1.setEnabled(false);
                } else {
                    rbPrimary1.setEnabled(true);
                }
            }
        });

        // Each enabled box is editable only if it is already ticked when the panel is built.
        // setCurrentList later changes the tick but not whether the box can be edited.
        cbEnabled0.setEnabled(cbEnabled0.isSelected());
        cbEnabled1.setEnabled(cbEnabled1.isSelected());
    }

    /**
     * Only the list is kept; the name argument is not used.
     */
    public void setOriginalData(List userIds, String name){
        origList = userIds;
    }
    public void setCurrentName(String name){
        tfName.setText(name);
    }

    /**
     * Entries after the second are ignored, and a null or empty list leaves the slots as they are.
     * A null flag leaves its control unchanged. Disabling the id fields keeps the loaded ids
     * fixed, and the diff getters match on those ids.
     */
    public void setCurrentList(List userIds){
        if (userIds != null){
            if (userIds.size() > 0){
                Email.Bean userId = (Email.Bean)userIds.get(0);
                tfEmail0.setText(userId.getEmailId());
                tfEmail0.setEnabled(false);
                if (userId.isPrimaryEmailId() != null){
                    rbPrimary0.setSelected(userId.isPrimaryEmailId().booleanValue());
                }
                if (userId.isEnabled() != null){
                    cbEnabled0.setSelected(userId.isEnabled().booleanValue());
                }
            }
            if (userIds.size() > 1){
                Email.Bean userId = (Email.Bean)userIds.get(1);
                tfEmail1.setText(userId.getEmailId());
                tfEmail1.setEnabled(false);
                if (userId.isPrimaryEmailId() != null){
                    rbPrimary1.setSelected(userId.isPrimaryEmailId().booleanValue());
                }
                if (userId.isEnabled() != null){
                    cbEnabled1.setSelected(userId.isEnabled().booleanValue());
                }
            }
        }
    }

    /**
     * The trim is used only for the blank test; the stored id is the untrimmed text. Fresh beans
     * are built, so nothing here is shared with origList.
     */
    public List getUserIds(){
        List retList = new ArrayList();
        Email.Bean userId = null;

        if (tfEmail0.getText() != null && tfEmail0.getText().trim().length() > 0 && !cbDel0.isSelected()){
            userId = new Email.Bean();
            userId.setEmailId(tfEmail0.getText());
            userId.setEnabled(new Boolean(cbEnabled0.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary0.isSelected()));
            retList.add(userId);
        }
        if (tfEmail1.getText() != null && tfEmail1.getText().trim().length() > 0 && !cbDel1.isSelected()){
            userId = new Email.Bean();
            userId.setEmailId(tfEmail1.getText());
            userId.setEnabled(new Boolean(cbEnabled1.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary1.isSelected()));
            retList.add(userId);
        }

        return retList;
    }

    /**
     * A slot counts as added when its text is non-empty, matches no original id exactly and is not
     * marked deleted. The length test uses untrimmed text. With originals a and b, slot 0 showing
     * a and slot 1 showing c, only c is returned.
     */
    public List getAddedUserIds(){
        List retList = new ArrayList();
        Email.Bean userId = null;
        List emailIds = new ArrayList();
        if (origList != null && origList.size() > 0){
            emailIds.add(((Email.Bean)origList.get(0)).getEmailId());
        }
        if (origList != null && origList.size() > 1){
            emailIds.add(((Email.Bean)origList.get(1)).getEmailId());
        }

        if ((tfEmail0.getText() != null && tfEmail0.getText().length() > 0) && (!emailIds.contains(tfEmail0.getText())) && (!cbDel0.isSelected())){
            userId = new Email.Bean();
            userId.setEmailId(tfEmail0.getText());
            userId.setEnabled(new Boolean(cbEnabled0.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary0.isSelected()));
            retList.add(userId);
        }
        if ((tfEmail1.getText() != null && tfEmail1.getText().length() > 0) && (!emailIds.contains(tfEmail1.getText())) && (!cbDel1.isSelected())){
            userId = new Email.Bean();
            userId.setEmailId(tfEmail1.getText());
            userId.setEnabled(new Boolean(cbEnabled1.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary1.isSelected()));
            retList.add(userId);
        }

        return retList;
    }


    /**
     * A slot is untouched when its id matches an original one, both of its flags equal that
     * original's flags, and it is not deleted. The originals are found through emailIdMap, and
     * their flags are unboxed, so originals need non-null primary and enabled values. Example:
     * original a is primary and enabled; slot 0 shows a with both ticked and is returned here, but
     * unticking enabled moves it to getUpdatedUserIds instead.
     */
    public List getUntouchedUserIds(){
        List retList = new ArrayList();
        Email.Bean userId = null;
        List emailIds = new ArrayList();
        Map emailIdMap = new HashMap();
        if (origList != null && origList.size() > 0){
            Email.Bean userIdx = (Email.Bean)origList.get(0);
            emailIds.add(userIdx.getEmailId());
            emailIdMap.put(userIdx.getEmailId(),userIdx);
        }
        if (origList != null && origList.size() > 1){
            Email.Bean userIdx = (Email.Bean)origList.get(1);
            emailIds.add(userIdx.getEmailId());
            emailIdMap.put(userIdx.getEmailId(),userIdx);
        }

        if ((tfEmail0.getText() != null && tfEmail0.getText().length() > 0) && (emailIds.contains(tfEmail0.getText())) && (((Email.Bean)emailIdMap.get(tfEmail0.getText())).isPrimaryEmailId().booleanValue() == rbPrimary0.isSelected()) && (((Email.Bean)emailIdMap.get(tfEmail0.getText())).isEnabled().booleanValue() == cbEnabled0.isSelected()) && (!cbDel0.isSelected())){
            userId = new Email.Bean();
            userId.setEmailId(tfEmail0.getText());
            userId.setEnabled(new Boolean(cbEnabled0.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary0.isSelected()));
            retList.add(userId);
        }
        if ((tfEmail1.getText() != null && tfEmail1.getText().length() > 0) && (emailIds.contains(tfEmail1.getText())) && (((Email.Bean)emailIdMap.get(tfEmail1.getText())).isPrimaryEmailId().booleanValue() == rbPrimary1.isSelected()) && (((Email.Bean)emailIdMap.get(tfEmail1.getText())).isEnabled().booleanValue() == cbEnabled1.isSelected()) && (!cbDel1.isSelected())){
            userId = new Email.Bean();
            userId.setEmailId(tfEmail1.getText());
            userId.setEnabled(new Boolean(cbEnabled1.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary1.isSelected()));
            retList.add(userId);
        }

        return retList;
    }

    /**
     * Returns the original bean objects themselves, after overwriting their flags with the slot's
     * current state. indexOf lines up with origList because emailIds was filled from positions 0
     * and 1 in order. When origList is null, emailIds is empty, so contains fails before
     * origList.get is reached.
     */
    public List getDeletedUserIds(){
        List retList = new ArrayList();
        Email.Bean userId = null;
        List emailIds = new ArrayList();
        if (origList != null && origList.size() > 0){
            emailIds.add(((Email.Bean)origList.get(0)).getEmailId());
        }
        if (origList != null && origList.size() > 1){
            emailIds.add(((Email.Bean)origList.get(1)).getEmailId());
        }

        if ((emailIds.contains(tfEmail0.getText())) && (cbDel0.isSelected())){
            userId = (Email.Bean)origList.get(emailIds.indexOf(tfEmail0.getText()));
            userId.setEnabled(new Boolean(cbEnabled0.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary0.isSelected()));
            retList.add(userId);
        }
        if ((emailIds.contains(tfEmail1.getText()) && (cbDel1.isSelected()))){
            userId = (Email.Bean)origList.get(emailIds.indexOf(tfEmail1.getText()));
            userId.setEnabled(new Boolean(cbEnabled1.isSelected()));
            userId.setPrimaryEmailId(new Boolean(rbPrimary1.isSelected()));
            retList.add(userId);
        }

        return retList;
    }

    /**
     * The flag-change test compares slot 0 with origList entry 0 and slot 1 with entry 1 by
     * position, but the bean written to is then found by id through indexOf. The two agree when
     * setCurrentList was given the same list as setOriginalData. The new flags are written into
     * that original bean, and original flags must be non-null for equals to be called.
     */
    public List getUpdatedUserIds(){
        List retList = new ArrayList();
        Email.Bean userId = null;
        List emailIds = new ArrayList();
        if (origList != null && origList.size() > 0){
            emailIds.add(((Email.Bean)origList.get(0)).getEmailId());
        }
        if (origList != null && origList.size() > 1){
            emailIds.add(((Email.Bean)origList.get(1)).getEmailId());
        }

        if (origList != null && origList.size() > 0){
            userId = (Email.Bean)origList.get(0);
            if ((emailIds.contains(tfEmail0.getText()) && (!cbDel0.isSelected()) && ((!(userId.isPrimaryEmailId().equals(new Boolean(rbPrimary0.isSelected())))) || (!(userId.isEnabled().equals(new Boolean(cbEnabled0.isSelected()))))))){
                userId = (Email.Bean)origList.get(emailIds.indexOf(tfEmail0.getText()));
                userId.setEnabled(new Boolean(cbEnabled0.isSelected()));
                userId.setPrimaryEmailId(new Boolean(rbPrimary0.isSelected()));
                retList.add(userId);
            }
        }
        if (origList != null && origList.size() > 1){
            userId = (Email.Bean)origList.get(1);
            if ((emailIds.contains(tfEmail1.getText()) && (!cbDel1.isSelected()) && ((!(userId.isPrimaryEmailId().equals(new Boolean(rbPrimary1.isSelected())))) || (!(userId.isEnabled().equals(new Boolean(cbEnabled1.isSelected()))))))){
                userId = (Email.Bean)origList.get(emailIds.indexOf(tfEmail1.getText()));
                userId.setEnabled(new Boolean(cbEnabled1.isSelected()));
                userId.setPrimaryEmailId(new Boolean(rbPrimary1.isSelected()));
                retList.add(userId);
            }
        }

        return retList;
    }

    /**
     * Overrides Component.getName, so any caller asking this component for its name gets the
     * current text of tfName.
     */
    public String getName(){
        return tfName.getText();
    }


    public static void main(String[] args) {

    }

}
