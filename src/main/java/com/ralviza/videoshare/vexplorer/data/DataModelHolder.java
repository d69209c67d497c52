/*
 * Keeps one shared client data model and tells registered listeners each time new data is merged
 * into it. Callers get the shared instance, register listeners, then pass server results to one of
 * three update methods. Each update merges the incoming bean into the held model and then calls
 * every listener with the held model. Only the full update also records the last refresh time.
 */
package com.ralviza.videoshare.vexplorer.data;

import com.ralviza.videoshare.vexplorer.MyValues;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataModelHolder {
	static DataModelHolder holder = null;
	public static DataModelHolder getInstance(){
		if(holder == null){
			holder = new DataModelHolder();
		}
		return holder;
	}
	/**
	 * Replaces the shared instance every time it is called, so listeners registered on the
	 * previous holder no longer hear updates made through getInstance.
	 */
	public static DataModelHolder getInstance(DataModel.Bean model){
		holder = new DataModelHolder(model);
		return holder;
	}
	DataModel.Bean model = null;
	List dataChangeListeners = new ArrayList();
	
	private DataModelHolder(){
		model = new DataModel.Bean();
	}
	public DataModelHolder(DataModel.Bean model){
		this.model = model;
	}
	public void addDataChangeListener(DataChangeListener dcl){
		dataChangeListeners.add(dcl);
	}
	public synchronized void updateDataModel(DataModel.Bean dm){
		model.update(dm);
		fireDataChangedEvent();
		// The refresh time is stamped only after all listeners have returned.
		MyValues.lastRefreshTime = System.currentTimeMillis();
	}
	public synchronized void updateDataModelExisting(DataModel.Bean dm){
		model.updateExisting(dm);
		fireDataChangedEvent();
	}

	public synchronized void updateDataModelModified(DataModel.Bean dm){
		model.updateModified(dm);
		fireDataChangedEvent();
	}

	public void fireDataChangedEvent(){
		for(Iterator i = dataChangeListeners.iterator(); i.hasNext();){
			DataChangeListener listener = (DataChangeListener)i.next();
			// Listeners get the held, merged model rather than the incoming bean, so they see the
			// combined state.
			listener.dataChanged(model);
		}
	}
	public static void main(String args[]) throws Exception{
		DataModel.Bean dm = new DataModel.Bean();
		DataModel.Bean dm2 = new DataModel.Bean();
		Session.Bean ss = new Session.Bean();
		ss.setKey(new Integer(1));
		dm.setSession(ss);
		dm2.update(dm);
	}
	/**
	 * @return Returns the model.
	 */
	public DataModel.Bean getModel() {
		return model;
	}
}
