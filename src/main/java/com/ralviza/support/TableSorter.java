/*
 * Presents a wrapped TableModel's rows in sorted order through an index array. getRowCount
 * rebuilds and sorts that array, and getValueAt reads through it, so a value is only right after
 * getRowCount has run since the last change. Header clicks set the sort column and direction and
 * then fire a data change.
 */
package com.ralviza.support;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.event.TableModelEvent;

/**
 * Shows a table model sorted on the column whose header was last clicked; a second click on the
 * same header reverses the order. Rows are mapped afresh on every getRowCount.
 */
public class TableSorter extends AbstractTableModel {
    TableModel model;
    /**
     * Maps a view row to a model row; getRowCount must fill it before getValueAt reads it.
     */
    Integer[] rows = new Integer[0];
    /**
     * -1 means unsorted, so rows keep model order.
     */
    int sortColumn = -1;
    boolean ascending = true;

    public TableSorter(TableModel _model) {
        model = _model;
        // Header-row events are passed on as header events so the table rebuilds its columns; any
        // other change becomes a full data change, since sorted positions no longer line up with
        // model rows.
        model.addTableModelListener(e -> fireTableChanged(e.getFirstRow() == TableModelEvent.HEADER_ROW
                ? new TableModelEvent(this, TableModelEvent.HEADER_ROW) : new TableModelEvent(this)));
    }

    public void setTableHeader(JTableHeader _header) {
        _header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Converts the view column to a model column so sorting follows the data after
                // columns are dragged; a click outside any column gives -1.
                int col = _header.getTable().convertColumnIndexToModel(_header.columnAtPoint(e.getPoint()));
                if (col < 0) return;
                // A new column starts ascending and the same column flips, so three clicks on one
                // header give ascending, descending, ascending.
                ascending = col != sortColumn || !ascending;
                sortColumn = col;
                fireTableDataChanged();
            }
        });
    }

    public int getRowCount() {
        Integer[] r = new Integer[model.getRowCount()];
        for (int i = 0; i < r.length; i++) r[i] = i;
        if (sortColumn >= 0) Arrays.sort(r, (a, b) -> {
            int c = compare(model.getValueAt(a, sortColumn), model.getValueAt(b, sortColumn));
            return ascending ? c : -c;
        });
        rows = r;
        return r.length;
    }

    static int compare(Object _a, Object _b) {
        // Nulls sort first: (null, x) gives -1, (x, null) gives 1, and two nulls are equal.
        if (_a == null || _b == null) return _a == null ? (_b == null ? 0 : -1) : 1;
        // Comparables of the same class use their natural order; mixed classes compare as text, so
        // 10 against "9" compares "10" with "9" and comes first.
        if (_a instanceof Comparable && _a.getClass() == _b.getClass()) return ((Comparable) _a).compareTo(_b);
        return _a.toString().compareTo(_b.toString());
    }

    public Object getValueAt(int _row, int _column) { return model.getValueAt(rows[_row], _column); }
    public int getColumnCount() { return model.getColumnCount(); }
    public String getColumnName(int _column) { return model.getColumnName(_column); }
    public Class getColumnClass(int _column) { return model.getColumnClass(_column); }
}
