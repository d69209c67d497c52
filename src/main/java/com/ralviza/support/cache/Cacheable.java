/*
 * Wraps one cached value with the key it was stored under and the usage figures that
 * CacheableComparator sorts on.
 */
package com.ralviza.support.cache;

public class Cacheable {

	Object  identifierObject;
	Object  cachedObject;
	Long creationTime = null;
	Long lastUsedTime = null;
	long countUsed = 0L;

	public Cacheable(Object _idObject, Object _obj){
		identifierObject = _idObject;
		setCachedObject(_obj);
	}

	public Object getCachedObject(){
		// Every read counts as a use, raising the count and moving the last-used time forward.
		countUsed++;
		lastUsedTime = new Long(System.currentTimeMillis());
		return cachedObject;
	}

	public void setCachedObject(Object _obj){
		cachedObject = _obj;
		// Replacing the value restarts both timestamps but keeps the use count.
		creationTime = new Long(System.currentTimeMillis());
		lastUsedTime = creationTime;
	}

	public Long getCreationTime(){
		return creationTime;
	}

	public Long getLastUsedTime(){
		return lastUsedTime;
	}

	public Long getUsedCount(){
		return new Long(countUsed);
	}

	public static void main(String[] args) {
		System.out.println("Hello World!");
	}

	public Object getIdentifierObject(){
		return identifierObject;
	}
	
	public String toString(){
		return "("+countUsed+")"+cachedObject.toString();
	}
}
