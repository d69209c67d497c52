/*
 * Draws each cell of the thumbnail table: column 1 shows the row's thumbnail, while the other
 * columns show a border image, with a plain and a selected variant. Selecting any row after row 0
 * highlights it, copies its thumbnail into the shared preview label and stores it in the shared
 * VideoProperties. The cell is sized to the icon it shows.
 */
package com.ralviza.videoshare.vexplorer.thumbnail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ThumbnailTableCellRenderer extends DefaultTableCellRenderer {


	static final long serialVersionUID = -2333571890305676398L; 
	JLabel preview;
	VideoProperties videoProperties;

	/**
	 * Both border images come from the class loader of the cached class, loaded once per renderer.
	 */
	ImageIcon borderIcon = new ImageIcon(
			(myValuesClass == null ? (myValuesClass = loadClass("com.ralviza.videoshare.vexplorer.MyValues")) : myValuesClass) .getClassLoader().getResource("resources/images/thumbnail/border.jpg")
			);

	ImageIcon borderSelectedIcon = new ImageIcon(
			(myValuesClass == null ? (myValuesClass = loadClass("com.ralviza.videoshare.vexplorer.MyValues")) : myValuesClass) .getClassLoader().getResource("resources/images/thumbnail/border_selected.jpg")
			);

	public ThumbnailTableCellRenderer(JLabel preview,VideoProperties videoProperties) {
		this.preview = preview;
		this.videoProperties = videoProperties;
		setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column) {

		ImageIcon icon = null;
		setBorder(BorderFactory.createEmptyBorder());
		switch(column) {
		case 1:
			icon = ((VideoThumbnail)value).getThumbnailIcon();
			setIcon(icon);
			// Row 0 holds the button image, so it is never highlighted or copied into the preview.
			if (isSelected && row>0) {
				setBackground(new Color(111,111,255));
				preview.setIcon(getIcon());
				preview.setText(null);
				// The selection is recorded in the VideoProperties passed to the constructor, so
				// any holder of that object sees the current choice.
				videoProperties.thumbnail = (VideoThumbnail)value;
			} else {
				setBackground(Color.white);
			}
			break;
		default:
			if (isSelected&&row>0) {
				icon = borderSelectedIcon;
				setBackground(new Color(240,240,255));
			} else {
				icon = borderIcon;
				setBackground(Color.white);
			}
			setIcon(icon);
			break;

		}
		// Sizing the cell to its icon lets thumbnails and borders of different sizes show
		// uncropped.
		setPreferredSize(new Dimension(icon.getIconWidth(),icon.getIconHeight()));
		setSize(new Dimension(icon.getIconWidth(),icon.getIconHeight()));
		return this;
	}

	static Class myValuesClass;
	static Class loadClass(String className) {
	    try {
	        return Class.forName(className);
	    }
	    catch(ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}

}
