/*
 * Builds a frame with two multi-select lists side by side and a column of buttons between them,
 * all inside MainPanel. The frame wraps MainPanel in pnPanel0, which becomes the content pane,
 * then packs and shows itself from the constructor. Both lists start from the same three-item
 * sample array. main tries to apply the system look and feel before constructing the frame, and
 * closing the frame ends the application. MainPanel listens to all three buttons and tells them
 * apart by comparing the event source.
 */
package com.ralviza.videoshare.vexplorer.dialogs.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class StdSimpleAddRemove extends JFrame
{
	static final long serialVersionUID = 4496797616500950712L;

	static StdSimpleAddRemove theSimpleAddRemove;

	/**
	 * Created at field initialization; its grid-bag layout is set in the constructor before
	 * MainPanel is added to it.
	 */
	JPanel pnPanel0 = new JPanel();

	/**
	 * Assigned in the constructor, before any layout constraint is applied to it.
	 */
	MainPanel pnMainPanel;

	public static class MainPanel extends JPanel implements ActionListener
	{
		static final long serialVersionUID = -6041062245490757220L;

		JList lsLeftList;
		JList lsRightList;
		JPanel pnBtnPanel;
		JButton btBtnAdd;
		JButton btBtnRemove;
		JButton btBtnAddnew;

		public MainPanel()
		{
			super();
			this.setBorder(BorderFactory.createTitledBorder("Users")); //$NON-NLS-1$
			GridBagLayout gbMainPanel = new GridBagLayout();
			GridBagConstraints gbcMainPanel = new GridBagConstraints();
			this.setLayout(gbMainPanel);

			// JList built from an array wraps it in a fixed-size model, so both lists show exactly
			// these three strings.
			final String sLeftList[] =
			{ "Chocolate", "Ice Cream", "Apple Pie" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			lsLeftList = new JList(sLeftList);
			// MULTIPLE_INTERVAL_SELECTION lets the user pick several items, including ones that
			// are not next to each other.
			lsLeftList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			final JScrollPane scpLeftList = new JScrollPane(lsLeftList);

			// Columns split as left list 0-7, button panel 8-11, right list 12-19, each spanning
			// rows 0-12; both lists have weight 1.0 and the button panel 0.0, so extra width is
			// divided equally between the two lists while the buttons keep their preferred width.
			gbcMainPanel.gridx = 0;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 8;
			gbcMainPanel.gridheight = 13;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 1.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(scpLeftList, gbcMainPanel);
			this.add(scpLeftList);

			final String sRightList[] =
			{ "Chocolate", "Ice Cream", "Apple Pie" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			lsRightList = new JList(sRightList);
			lsRightList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

			final JScrollPane scpRightList = new JScrollPane(lsRightList);

			gbcMainPanel.gridx = 12;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 8;
			gbcMainPanel.gridheight = 13;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 1.0;
			gbcMainPanel.weighty = 1.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(scpRightList, gbcMainPanel);
			this.add(scpRightList);

			pnBtnPanel = new javax.swing.JPanel();

			GridBagLayout gbBtnPanel = new GridBagLayout();
			GridBagConstraints gbcBtnPanel = new GridBagConstraints();
			pnBtnPanel.setLayout(gbBtnPanel);

			// The arrow is written as an HTML entity because a raw angle bracket would be parsed
			// as the start of a tag; the HTML wrapper makes the single character bold.
			btBtnAdd = new JButton("<html><b>&gt;</b></html>"); //$NON-NLS-1$
			btBtnAdd.addActionListener(this);
			// The buttons sit in rows 4-5, 6-7 and 8-9 of pnBtnPanel; rows 0-3 hold nothing and
			// collapse, and because every weighty here is 0, GridBagLayout centers the stack
			// vertically in the panel, which fills the full list height.
			gbcBtnPanel.gridx = 0;
			gbcBtnPanel.gridy = 4;
			gbcBtnPanel.gridwidth = 4;
			gbcBtnPanel.gridheight = 2;
			gbcBtnPanel.fill = GridBagConstraints.BOTH;
			gbcBtnPanel.weightx = 0;
			gbcBtnPanel.weighty = 0;
			gbcBtnPanel.anchor = GridBagConstraints.CENTER;
			gbBtnPanel.setConstraints(btBtnAdd, gbcBtnPanel);
			pnBtnPanel.add(btBtnAdd);

			btBtnRemove = new JButton("<html><b>&lt;</b></html>"); //$NON-NLS-1$
			btBtnRemove.addActionListener(this);
			gbcBtnPanel.gridx = 0;
			gbcBtnPanel.gridy = 6;
			gbcBtnPanel.gridwidth = 4;
			gbcBtnPanel.gridheight = 2;
			gbcBtnPanel.fill = GridBagConstraints.BOTH;
			// All three buttons share columns 0-3 with fill BOTH, so each stretches to the widest
			// one's width; the differing weightx values only decide how width beyond that is
			// shared.
			gbcBtnPanel.weightx = 1;
			gbcBtnPanel.weighty = 0;
			gbcBtnPanel.anchor = GridBagConstraints.NORTH;
			gbBtnPanel.setConstraints(btBtnRemove, gbcBtnPanel);
			pnBtnPanel.add(btBtnRemove);

			btBtnAddnew = new JButton("Add New Email"); //$NON-NLS-1$
			btBtnAddnew.addActionListener(this);
			gbcBtnPanel.gridx = 0;
			gbcBtnPanel.gridy = 8;
			gbcBtnPanel.gridwidth = 4;
			gbcBtnPanel.gridheight = 2;
			gbcBtnPanel.fill = GridBagConstraints.BOTH;
			gbcBtnPanel.weightx = 2;
			gbcBtnPanel.weighty = 0;
			gbcBtnPanel.anchor = GridBagConstraints.NORTH;
			gbBtnPanel.setConstraints(btBtnAddnew, gbcBtnPanel);
			pnBtnPanel.add(btBtnAddnew);

			gbcMainPanel.gridx = 8;
			gbcMainPanel.gridy = 0;
			gbcMainPanel.gridwidth = 4;
			gbcMainPanel.gridheight = 13;
			gbcMainPanel.fill = GridBagConstraints.BOTH;
			gbcMainPanel.weightx = 0.0;
			gbcMainPanel.weighty = 0.0;
			gbcMainPanel.anchor = GridBagConstraints.NORTH;
			gbMainPanel.setConstraints(pnBtnPanel, gbcMainPanel);
			this.add(pnBtnPanel);

		}

		/**
		 * Identifies the button by reference comparison with the fields assigned in the
		 * constructor; each if is evaluated independently.
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == btBtnAdd)
			{
			}
            if (e.getSource() == btBtnRemove)
            {
            }
		}

	}

	/**
	 * Entry point: tries the system look and feel, then builds the frame, which shows itself.
	 */
	public static void main(final String[] args)
	{
		try
		{
			// Set System L&F
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (final ClassNotFoundException e)
		{
		}
		catch (final InstantiationException e)
		{
		}
		catch (final IllegalAccessException e)
		{
		}
		catch (final UnsupportedLookAndFeelException e)
		{
		}
		// The constructor packs and shows the frame, so main only stores the reference.
		theSimpleAddRemove = new StdSimpleAddRemove();
	}

	public StdSimpleAddRemove()
	{
		// Frame title shown in the window decoration.
		super("TITLE"); //$NON-NLS-1$

		GridBagLayout gbPanel0 = new GridBagLayout();
		GridBagConstraints gbcPanel0 = new GridBagConstraints();
		pnPanel0.setLayout(gbPanel0);

		pnMainPanel = new MainPanel();

		// MainPanel is the only child, so its span of 12 by 11 cells adds no space; the weights of
		// 1.0 with fill BOTH make it take the whole frame when resized.
		gbcPanel0.gridx = 0;
		gbcPanel0.gridy = 0;
		gbcPanel0.gridwidth = 12;
		gbcPanel0.gridheight = 11;
		gbcPanel0.fill = GridBagConstraints.BOTH;
		gbcPanel0.weightx = 1.0;
		gbcPanel0.weighty = 1.0;
		gbcPanel0.anchor = GridBagConstraints.NORTH;
		gbPanel0.setConstraints(pnMainPanel, gbcPanel0);
		pnPanel0.add(pnMainPanel);

		// EXIT_ON_CLOSE ends the whole JVM when this frame is closed.
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		this.setContentPane(pnPanel0);
		// pack runs before show so the frame opens at the preferred size computed from both
		// layouts.
		this.pack();
		this.show();
	}

}
