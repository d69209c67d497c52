/*
 * Callback through which a holder passes the merged data model to observers.
 */
package com.ralviza.videoshare.vexplorer.data;

import com.ralviza.videoshare.vserver.datalayer.DataModel;

public interface DataChangeListener {
	public void dataChanged(DataModel.Bean model);
}
