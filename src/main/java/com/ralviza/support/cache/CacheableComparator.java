/*
 * Orders Cacheable entries ascending by creation time, last-used time or use count, so the oldest,
 * least recently or least often used come first.
 */
package com.ralviza.support.cache;

import java.util.Comparator;

public class CacheableComparator implements Comparator {

	public static final int   CREATION_TIME_BASED_SORT = 1;
	public static final int   LASTUSED_TIME_BASED_SORT = 2;
	public static final int   USED_COUNT_BASED_SORT = 3;

	/**
	 * Static, so setting it changes the order for every comparator instance at once.
	 */
	public static int sortCode	 = CREATION_TIME_BASED_SORT;

	public static int getSortCode() {
		return sortCode;
	}

	public static void setSortCode(int _sortCode) {
		sortCode = _sortCode;
	}
	
	public int compare(Object _objA, Object _objB){
		Cacheable cacheableA = (Cacheable)_objA;
		Cacheable cacheableB = (Cacheable)_objB;
		
		if (sortCode == CREATION_TIME_BASED_SORT){
			return cacheableA.getCreationTime().compareTo(cacheableB.getCreationTime());			
		}  
		if (sortCode == LASTUSED_TIME_BASED_SORT){			
			return cacheableA.getLastUsedTime().compareTo(cacheableB.getLastUsedTime());			
		}
	   // Any sort code other than 1 or 2 falls through to use-count order.
	   return cacheableA.getUsedCount().compareTo(cacheableB.getUsedCount());			

	}
	

	public static void main(String[] args) {
		System.out.println("Hello World!");
	}

}
