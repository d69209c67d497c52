/*
 * Trims the HashMap handed to its constructor, the same map its owner keeps using, by removing a
 * quarter of its entries, chosen by policy.
 */
package com.ralviza.support.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class SimpleHouseKeeper extends  HouseKeeper{

	HashMap cache = null;

	public SimpleHouseKeeper(HashMap _cache){
		cache = _cache;
	}
	
	public void doHouseKeeping(){
		// NO_POLICY, the inherited default, leaves the cache untouched until setPolicy is called.
		if (policy.equals(NO_POLICY)){
			return;
		}
		
		// keep sorted cache
		ArrayList arrayList = null;
		Collection values = cache.values();
		// Copies the values, so entries can be removed from the map while walking the list.
		arrayList = new ArrayList(values);
		
		CacheableComparator cacheableComparator = new CacheableComparator();

		// random policy leaves the entries in map order
		if (policy.equals(RANDOM_POLICY)){
		}
		
		if (policy.equals(FIFO_POLICY)){
			CacheableComparator.setSortCode(CacheableComparator.CREATION_TIME_BASED_SORT);
			Collections.sort(arrayList, cacheableComparator);
		}
		
		if (policy.equals(LRU_POLICY)){
			CacheableComparator.setSortCode(CacheableComparator.LASTUSED_TIME_BASED_SORT);
			Collections.sort(arrayList, cacheableComparator);
		}
		
		if (policy.equals(LFU_POLICY)){
			CacheableComparator.setSortCode(CacheableComparator.USED_COUNT_BASED_SORT);
			Collections.sort(arrayList, cacheableComparator);
		}

		// remove the first quarter of the entries
		for (int i=0;i < arrayList.size()/4;i++){
			Cacheable cacheable = (Cacheable)arrayList.get(i);
			if (cacheable != null){
				Object identifier = cacheable.getIdentifierObject();
				cache.remove(identifier);
			}
		}
		

	}

}
