/*
 * Fills an LFU cache with a maximum of four entries with five keys, then reads every key but 2.
 * Adding a sixth key must then evict key 2, the only one never read.
 */
package com.ralviza.support.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Objects cached, fetched, and evicted by the house keeper once the cache is past its maximum size. */
public class CacheManagerTest {

    @Test
    public void cachesFetchesAndEvictsLeastUsed() {
        CacheManager cm = new CacheManager();
        cm.setMaxSize(4);
        cm.objectHouseKeeper.setPolicy(HouseKeeper.LFU_POLICY);
        // Each lookup builds a new CacheKey with equal contents, so entries must be found by key
        // contents and not by identity.
        for (int i = 0; i < 5; i++) cm.addObject(new CacheKey("User", "find", new Object[] {i}), "user" + i);
        for (int i = 0; i < 5; i++) {
            if (i != 2) assertEquals("user" + i, cm.getObject(new CacheKey("User", "find", new Object[] {i})));
        }
        cm.addObject(new CacheKey("User", "find", new Object[] {5}), "user5");
        assertNull(cm.getObject(new CacheKey("User", "find", new Object[] {2})));
        // Six were added and one was evicted, which leaves 5, one more than the maximum of 4.
        assertEquals(5, cm.objectCache.size());
        assertEquals("user5", cm.getObject(new CacheKey("User", "find", new Object[] {5})));
    }
}
