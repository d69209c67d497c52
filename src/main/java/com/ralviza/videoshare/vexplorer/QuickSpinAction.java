/*
 * An abstract Swing action named quickspin by default; subclasses must still supply the
 * one-argument actionPerformed that ActionListener requires.
 */
package com.ralviza.videoshare.vexplorer;

import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.AbstractAction;

public abstract class QuickSpinAction  extends AbstractAction{

    public static final String thisClass = "QuickSpinAction";

    protected QuickSpinAction() {
        super("quickspin");
    }

    protected QuickSpinAction(String nm) {
        super(nm);
    }

    /**
     * Ignores the event and map and only prints a marker line to standard output.
     */
    public void actionPerformed(ActionEvent e, Map dataMap) {
        System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
    }
}
