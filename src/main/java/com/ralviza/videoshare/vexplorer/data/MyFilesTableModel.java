/*
 * Presents the current user's file list from the shared data model as a sortable, filterable Swing
 * table. Each getRowCount call re-reads the list, sorts it in place, and rebuilds rowMap, which
 * maps visible row numbers to list indexes for the files that pass the filter. getValueAt reads
 * that map, so row counts must be computed before values are read. The model registers for
 * data-change events and refreshes the table on each update.
 */
package com.ralviza.videoshare.vexplorer.data;

import com.ralviza.support.Utilities;
import com.ralviza.support.datalayer.support.DataComparator;
import com.ralviza.videoshare.vdrive.client.FileManager;
import com.ralviza.videoshare.vdrive.client.TransferStatus;
import com.ralviza.videoshare.vexplorer.Client;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MyFilesTableModel extends AbstractTableModel implements TableModel,
		DataChangeListener {
	static final long serialVersionUID = 2899839968806577100L;

	/**
	 * colNames, colClass, visibilities and width are parallel arrays indexed by model column and
	 * must stay the same length.
	 */
	String[] colNames = { "No", "", "Name", "File Name", "Size", "%Uploaded",
			"Status", "Upload Date", "Comments", "Sharing" };

	String[] colClass = { "java.lang.Object",
			"javax.swing.ImageIcon", "java.lang.String", "java.lang.String",
			"java.lang.String", "java.lang.String", "java.lang.String",
			"java.lang.String", "java.lang.String", "java.lang.String" };

	/**
	 * Columns marked false are removed from the view by setVisibilities but remain in the model.
	 */
	boolean visibilities[] = { false, true, true, true, true, true, false, true,
			false, false };
	
	int width[] = { 0, 20, 100, 100, 20, 40, 0, 50, 0, 0 };

	Client client;

	public MyFilesTableModel(Client client) {
		this.client = client;
		// Registers with the holder that is current at construction time.
		DataModelHolder.getInstance().addDataChangeListener(this);
		URL url = this.getClass().getClassLoader().getResource(
				"resources/images/public.gif");

		iconPublic = new ImageIcon(url);
		url = this.getClass().getClassLoader().getResource(
				"resources/images/private.gif");

		iconPrivate = new ImageIcon(url);
	}
	
	public void setWidth(JTable table){
		TableColumn column = null;
		// Must run before setVisibilities, because removing columns shrinks the column model and
		// getColumn(i) would then reach a different column or go past the end.
		for (int i = 0; i < width.length; i++) {
			column = table.getColumnModel().getColumn(i);
			column.setPreferredWidth(width[i]);
			if(i == 1){
				column.setMaxWidth(width[i]);
				column.setMinWidth(width[i]);
			}
		}
	}
	public void setVisibilities(JTable table){
		TableColumnModel tcm = table.getColumnModel();
		TableColumn column = null;
		TableColumn tc = null;
		// Goes from last to first so that each removal leaves the indexes of the columns still to
		// be checked unchanged.
		for (int i = width.length - 1; i > -1; i--) {
			column = table.getColumnModel().getColumn(i);
			System.out.println(column.getHeaderValue() + " "+visibilities[i]);
			if(!visibilities[i]){
				tc = tcm.getColumn(i);
				tcm.removeColumn(tc);
			}
		}
	}
	/**
	 * Choosing the same method again flips the order. A new method starts descending, so choosing
	 * "getName" twice gives descending and then ascending.
	 */
	public void setMethodName(String methodName) {
		if (sortMethodName.equals(methodName)) {
			sortOrder = (DataComparator.SORT_DESC == sortOrder) ? DataComparator.SORT_ASC
					: DataComparator.SORT_DESC;
		} else {
			sortMethodName = methodName;
			sortOrder = DataComparator.SORT_DESC;
		}
	}

	public static void main(String[] args) {

	}

	public Class getColumnClass(int columnIndex) {
		try {
			// An unresolvable class name falls back to String.
			return Class.forName(colClass[columnIndex]);
		} catch (ClassNotFoundException e) {
		}
		return "".getClass();
	}

	public int getColumnCount() {
		return colNames.length;
	}

	public String getColumnName(int columnIndex) {
		return colNames[columnIndex];
	}

	List list = null;

	String sortMethodName = "getKey";

	int sortOrder = DataComparator.SORT_DESC;

	FilterObject filter = new FilterObject();

	public int getRowCount() {
		try {
			rowMap = new HashMap();
			List list = DataModelHolder.getInstance().getModel().getSession()
					.getUser().getFiles();
			if (list == null)
				return 0;
			this.list = list;
			// Sorts the shared list in place, so the data model's own order changes too. The bean
			// class is resolved once and then cached.
			Collections.sort(list, new DataComparator(
					fileBeanClass == null ? (fileBeanClass = classForName("com.ralviza.videoshare.vserver.datalayer.File$Bean"))
							: fileBeanClass, sortMethodName,
					sortOrder));
			File.Bean file;
			int newIndex = 0;
			for (int i = 0; i < list.size(); i++) {
				file = (File.Bean) list.get(i);
				// For example, if only list indexes 0 and 2 match, rowMap becomes {0→0, 1→2} and
				// the count is 2.
				if (filter.matches(file))
					rowMap.put(new Integer(newIndex++), new Integer(i));
			}
			return rowMap.size();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	Map rowMap = new HashMap();

	public Object getValueAt(int rowIndex, int columnIndex) {
		int index;
		// The list is fetched again and indexed with the mapping from the last getRowCount call.
		List list = DataModelHolder.getInstance().getModel().getSession()
				.getUser().getFiles();
		if (list == null)
			return null;
		Integer integer = (Integer) rowMap.get(new Integer(rowIndex));
		if (integer == null)
			return null;
		index = integer.intValue();
		File.Bean file = (File.Bean) list.get(index);
		if (columnIndex == 0) {
			// Returns the underlying list index, not the visible row number.
			return new Integer(index);
		} else if (columnIndex == 1) {
			// Any accessibility other than PUBLIC, including null, shows the private icon.
			if(EnumFileAccessibility.PUBLIC.equals(file.getFileAccessibility())){
				return iconPublic;
			} else {
				return iconPrivate;
			}
		} else if (columnIndex == 2) {
			return file.getDisplayName();
		} else if (columnIndex == 3) {
			return file.getName();
		} else if (columnIndex == 4) {
			return new DisplayableObject(file.getUserSize(), Utilities
					.getFormattedSize(file.getUserSize()));
		} else if (columnIndex == 5) {
			TransferStatus status = null;
			try {
				status = FileManager.getFileManager().getTransferStatus(
						file.getMachineId(), file.getUserUid() + "",
						file.getPath() + "/" + file.getName(),
						file.getLocation(), file.getKey().toString());
			} catch (Exception e) {
				// If the status lookup fails, the percentage already stored in the bean is shown.
				e.printStackTrace();
			}
			if (status != null) {
				// Transfer progress is written back into the bean; for example, 250 of 1000 bytes
				// gives 25 percent. A user size of 0 gives 100 once the transfer is complete, else 0.
				file.setUploadedSize(new Integer(status.transferredSize
						+ ""));
				long fullSize = file.getUserSize().longValue();
				file.setPercentComplete(new Integer((fullSize == 0 ? (status.status == TransferStatus.STATUS_COMPLETED ? 100 : 0) : status.transferredSize
						* 100L / fullSize)
						+ ""));
			}

			return new DisplayableObject(file.getPercentComplete(), file
					.getPercentComplete()
					+ " %");
		} else if (columnIndex == 6) {
			return file.getStatus();
		} else if (columnIndex == 7) {
			return new DisplayableObject(file.getRegisterTimestamp(), Utilities
					.getDateStr(file.getRegisterTimestamp()));
		} else if (columnIndex == 8) {
			// For example, 5 comments with 2 new gives "5 (2 new)". A null total shows "0".
			String count = "0";
			if (file.getCommentsCount() != null)
				count = file.getCommentsCount().toString() + "";
			if (file.getNewCommentsCount() != null)
				count += " (" + file.getNewCommentsCount() + " new)";
			return count;
		} else if (columnIndex == 9) {
			// For example, "3 (1 viewed)".
			return file.getSharedCount() + " (" + file.getViewedCount()
					+ " viewed)";
		}
		return null;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}

	public void dataChanged(DataModel.Bean dm) {
		// The selected row is read before firing, because the refresh clears the selection, and is
		// then restored by position while that row still exists.
		int selectedMyFileTableRow = client.getTable().getSelectedRow();
		fireTableDataChanged();
		// getRowCount rebuilds rowMap here, so the selection is checked against the refreshed
		// rows.
		if (selectedMyFileTableRow < getRowCount())
			client.getTable().getSelectionModel().setSelectionInterval(
					selectedMyFileTableRow, selectedMyFileTableRow);
	}

	/**
	 * @return Returns the filter.
	 */
	public FilterObject getFilter() {
		return filter;
	}

	static Class fileBeanClass;

	/**
	 * Turns the checked lookup failure into an error, so a missing bean class fails loudly instead
	 * of returning null.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	ImageIcon iconPublic = null;

	ImageIcon iconPrivate = null; 
}
