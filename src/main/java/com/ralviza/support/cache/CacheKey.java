package com.ralviza.support.cache;

import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;

import java.util.Arrays;

/**
 * Key made of class name, method name and optional parameters; equals and hashCode both cover all
 * three fields.
 */
public class CacheKey {

	private String className;
	private String methodName;
	private Object[] params;

	public CacheKey(String pClass, String pMethod) {
		className = pClass;
		methodName = pMethod;
	}
	
	public CacheKey(String pClass, String pMethod, Object[] pParams) {
		className = pClass;
		methodName = pMethod;
		// The caller's array is stored by reference, so changing it after use as a map key breaks
		// lookups.
		params = pParams;
	}

	/**
	 * @see Object#equals(Object)
	 * equals implements value equality. 
	 * two <code>CacheKey</code> objects are equal if they have the same class name, method name and parameters.
	 */
	public boolean equals( Object aThat ) {

	    //check for reference equality.
	    if ( this == aThat ) return true;

	    //type check and cast
	    if ( !(aThat instanceof CacheKey) ) return false;
	    CacheKey that = (CacheKey)aThat;

	    //now a proper field-by-field evaluation can be made
	    return 
	      EqualsUtil.areEqual(this.className, that.className) &&  
      	  EqualsUtil.areEqual(this.methodName, that.methodName) &&
	      EqualsUtil.areEqual(this.params, that.params);
	 }

	/**
	 * @see Object#hashCode()
	 */
	public int hashCode( ) {
	    int result = HashCodeUtil.SEED;
	    result = HashCodeUtil.hash( result, className );
	    result = HashCodeUtil.hash( result, methodName );
	    // Params are hashed by content, which fits with the parameter comparison in equals.
	    result = HashCodeUtil.hash( result, params );
	    return result;
	}
	
	public String toString(){
		String s = className+":"+methodName;
		if (params != null){
			// Parameters are appended in list form, for example "A:b[1, 2]".
			s = s + Arrays.asList(params);
		}
		return s;
	}
}
