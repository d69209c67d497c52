/*
 * Holds in-memory caches, each a HashMap paired with its own SimpleHouseKeeper that trims that
 * same map. Only the object cache has add, get and remove methods; values are wrapped in Cacheable
 * so reads record usage for the trimming policies. Each object-cache operation first checks
 * enabled and then objectCachingEnabled, and does nothing, or returns null, if either is false.
 */
package com.ralviza.support.cache;

import java.util.HashMap;
import java.util.List;

public class CacheManager {

	int MAX_SIZE = 50;
	HashMap objectCache = new HashMap(MAX_SIZE);
	HashMap fieldCache = new HashMap(MAX_SIZE);
	HashMap employeeCache = new HashMap(MAX_SIZE);

	static CacheManager cacheManager = null;
	public static String thisClass = "CacheManager";


	HouseKeeper objectHouseKeeper = null;
	boolean objectCachingEnabled = true;

	HouseKeeper fieldHouseKeeper = null;
	boolean fieldCachingEnabled = true;

	HouseKeeper employeeHouseKeeper =null;
	boolean employeeCachingEnabled = true;

	boolean enabled = true;

	/**
	 * Creates the shared instance on first call; the public constructor still allows separate
	 * instances.
	 */
	public static CacheManager getInstance(){
		if (cacheManager == null){
			cacheManager = new CacheManager();
		}
		return cacheManager;
	}
	
	public CacheManager(){
		objectHouseKeeper = new SimpleHouseKeeper(objectCache);
		fieldHouseKeeper = new SimpleHouseKeeper(fieldCache);
		employeeHouseKeeper = new SimpleHouseKeeper(employeeCache);
	}

	public boolean isEnabled(){
		return enabled;
	}

	public void setEnabled(boolean _enabled){
		enabled = _enabled;
	}

	public void removeAll(){
		removeAllObjects();
		// employee is currently not implemented..
	}
	
	public boolean isObjectCachingEnabled(){
		return objectCachingEnabled;
	}

	public void setObjectCachingEnabled(boolean _enabled){
		objectCachingEnabled = _enabled;
	}
	
	public boolean isFieldCachingEnabled(){
		return fieldCachingEnabled;
	}

	public void setFieldCachingEnabled(boolean _enabled){
		fieldCachingEnabled = _enabled;
	}

	public boolean isEmployeeCachingEnabled(){
		return employeeCachingEnabled;
	}

	public void setEmployeeCachingEnabled(boolean _enabled){
		employeeCachingEnabled = _enabled;
	}
	
	/**
	 * Changes only the threshold tested in addObject; the maps keep the capacity they were built
	 * with.
	 */
	public void setMaxSize(int _size){
		MAX_SIZE = _size;
	}

	public void addObjects(List _objects){
		if (!enabled) return;
		if (!objectCachingEnabled) return;

		// Each element is keyed by its class name, so of three objects of one class only the last
		// stays cached.
		for (int i =0;i<_objects.size();i++){
			addObject(_objects.get(i));
		}

	}
public void addObject(Object _obj){
	String key = _obj.getClass().getName();
	addObject(key, _obj);
}
	public void addObject(Object key, Object _obj){
		if (!enabled) return;
		if (!objectCachingEnabled) return;

		// needs synchronization...
		if (objectCache.size() > MAX_SIZE){
			objectHouseKeeper.doHouseKeeping();
		}
		Cacheable cacheable = new Cacheable(key, _obj);

		objectCache.put(key, cacheable);
	}

	public void removeObject(Object _key){
		if (!enabled) return;
		if (!objectCachingEnabled) return;

		objectCache.remove(_key);
	}

	public void removeAllObjects(){
		if (!enabled) return;
		if (!objectCachingEnabled) return;

		objectCache.clear();
	}

	public Object getObject(Object _key){
		if (!enabled) return null;
		if (!objectCachingEnabled) return null;

		// A hit goes through getCachedObject, which updates the entry's use count and last-used
		// time.
		Cacheable cacheable = (Cacheable)objectCache.get(_key);
		if (cacheable == null){
			return null;
		}
		return cacheable.getCachedObject();

	}
	
	public static void main(String[] args) {
		System.out.println("Hello World!");
	}

}
