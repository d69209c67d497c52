/*
 * Base for cache trimmers: subclasses implement doHouseKeeping and read the policy string, which
 * starts as NO_POLICY and is compared with equals.
 */
package com.ralviza.support.cache;

public abstract class HouseKeeper {

	public static String NO_POLICY      = "NO_POLICY";
	public static String RANDOM_POLICY  = "RANDOM_POLICY";
	public static String FIFO_POLICY  	= "FIFO_POLICY";
	public static String LRU_POLICY     = "LRU_POLICY";
	public static String LFU_POLICY     = "LFU_POLICY";

	String policy = NO_POLICY;

	public abstract void doHouseKeeping();

	public String getPolicy(){
		return policy;
	}

	public void setPolicy(String _policy){
		policy = _policy;
	}
}
