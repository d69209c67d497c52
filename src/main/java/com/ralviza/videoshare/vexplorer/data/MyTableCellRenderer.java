/*
 * Table cell renderer that stripes unselected rows, light cyan on odd rows and white on even rows.
 * Selected rows keep the default selection colours.
 */
package com.ralviza.videoshare.vexplorer.data;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class MyTableCellRenderer extends DefaultTableCellRenderer {
	static final long serialVersionUID = -5508421050567204497L;
	/* (non-Javadoc)
	 * @see javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Both row parities set a colour explicitly because the same component is reused across
		// cells; otherwise one row's colour would carry into the next. Selected cells keep the
		// background the superclass chose.
		if(!isSelected){
			if(row%2 == 1)
				comp.setBackground(new Color(204, 255, 255));
			else
				comp.setBackground(new Color(255, 255, 255));
		}
		return comp;
	}

}
