/*
 * Builds a modal picker around TableModelThumbnail. The constructor lays out the table, the
 * preview label and the buttons, then blocks in setVisible until the dialog is disposed, and
 * closes the model after that. The caller reads the choice with getVideoProperties once the
 * constructor returns.
 */
package com.ralviza.videoshare.vexplorer.thumbnail;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog listing the thumbnails of a video or image; the row selected becomes the thumbnail.
 * Clicking row 0 (the button) loads more frames, "Custom Image..." adds an image of the user's.
 * Ok returns the detected properties, Cancel the ones passed in.
 */
public class DialogThumbnailSelecter extends JDialog implements ActionListener {

	static final long serialVersionUID = -4122876501583398410L;

	TableModelThumbnail model;
	VideoProperties videoProperties;
	JButton btOk = new JButton("Ok");
	JButton btCustom = new JButton("Custom Image...");

	public DialogThumbnailSelecter(JFrame owner, String url, String ext, VideoProperties previous) throws Exception {
		super(owner, "Select Thumbnail", true);
		// Preset to the passed properties, so Cancel and the window's close box both leave them as
		// the result.
		videoProperties = previous;
		model = new TableModelThumbnail(url, ext);
		JLabel preview = new JLabel("Select a thumbnail", JLabel.CENTER);
		final JTable table = new JTable(model);
		table.setTableHeader(null);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setDefaultRenderer(Object.class, new ThumbnailTableCellRenderer(preview, model.getVideoProperties()));
		table.setRowHeight(model.getRowHeight());
		// Column 1 is set to the model's thumbnail width, so the model must report at least two
		// columns.
		table.getColumnModel().getColumn(1).setPreferredWidth(model.getColumnWidth());
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// rowAtPoint gives -1 outside any row, so only clicks that land on row 0 load more
				// frames.
				if (table.rowAtPoint(e.getPoint()) == 0) {
					model.loadMoreFrames();
				}
			}
		});
		JButton btCancel = new JButton("Cancel");
		btCancel.addActionListener(this);
		btOk.addActionListener(this);
		btCustom.addActionListener(this);
		JPanel buttons = new JPanel();
		buttons.add(btCustom);
		buttons.add(btOk);
		buttons.add(btCancel);
		getContentPane().add(new JScrollPane(table), BorderLayout.WEST);
		getContentPane().add(preview, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(560, 420);
		setLocationRelativeTo(owner);
		// Modal: this call blocks until dispose, so model.close runs only after the user has
		// finished and the dialog has closed.
		setVisible(true);
		model.close();
	}

	public void actionPerformed(ActionEvent e) {
		// Returns early so the dialog stays open after the chosen image is added; cancelling the
		// chooser adds nothing.
		if (e.getSource() == btCustom) {
			JFileChooser fc = new JFileChooser();
			if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				model.addThumbnail(new ImageIcon(fc.getSelectedFile().getPath()));
			}
			return;
		}
		if (e.getSource() == btOk) {
			// Only Ok replaces the result; Cancel falls through to dispose and keeps the
			// properties passed in.
			videoProperties = model.getVideoProperties();
		}
		dispose();
	}

	public VideoProperties getVideoProperties() {
		return videoProperties;
	}
}
