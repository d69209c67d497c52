/*
 * Converts strings and other objects to values of a requested class. The four To* methods parse
 * with the wrapper classes and hide parse failures, giving null in the object forms and zero in
 * the primitive forms. fromObject converts Integer to Long directly. Every other pair goes to
 * fromString as toString text, which tries a public String constructor and then a static
 * valueOf(String) by reflection.
 */
package com.ralviza.support;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Converter {

    final static public String thisClass = "Converter";
    
    /**
     * Filled lazily by fromObject through loadClass on first use; later calls compare against
     * these same Class objects.
     */
    static Class integerClass = null;
    static Class longClass = null;
    
    public static Integer ToIntegerObject(String pValue) {
    	if (pValue == null) return null;
    	Integer retInt = null;	// use as object
    	try {
    		retInt = new Integer(pValue);
    	}catch (RuntimeException e){
    	}
    	return retInt;
    }
    
    /**
     * Null and unparsable text both give 0, so "abc" and "0" give the same result.
     */
    public static int ToInteger(String pValue) {
    	if (pValue == null) return 0;
    	int retInt = 0;	// use as primitive
    	try {
    		retInt = Integer.parseInt (pValue);
    	}catch (RuntimeException e){
    	}
    	return retInt;
    }
    
    public static Long ToLongObject(String pValue) {
    	if (pValue == null) return null;
    	Long retLong = null;	// use as object
    	try {
    		retLong = new Long(pValue);
    	}catch (RuntimeException e){
    	}
    	return retLong;
    }
    
    public static long ToLong(String pValue) {
    	if (pValue == null) return 0L;
    	long retLong = 0L;	// use as primitive
    	try {
    		retLong = Long.parseLong (pValue);
    	}catch (RuntimeException e){
    	}
    	return retLong;
    }
    
    
    public static Object fromObject(Object obj, Class fromClazz, Class ToClazz) 
           throws java.lang.Exception {

		if (obj == null) return null;
    	// Only an Integer source with a Long target takes this path, so Integer 7 becomes Long 7;
    	// any other pair goes through text.
    	if (fromClazz == (integerClass == null ? 
    	                 (integerClass = loadClass ( "java.lang.Integer")) : integerClass) &&
    			ToClazz == (longClass == null ? (longClass = loadClass ( "java.lang.Long")) : longClass)) {
    		return new Long(obj.toString());
    	} else {
    		return fromString(obj.toString(), ToClazz);
    	}    	
    }
    
    public static Object fromString(String value, Class clazz) throws java.lang.Exception {
    	Object retObj = null;
    	// An Object target needs no conversion, so the text itself is returned.
    	if (Class.forName("java.lang.Object").equals(clazz)) return value;
    	Class []paramClass = {Class.forName("java.lang.String")};
    	Constructor cstr = null;
    	
    	try {
    		cstr = clazz.getConstructor(paramClass);
    		if (cstr != null) retObj = cstr.newInstance(value);
    		return retObj;
    	}catch (NoSuchMethodException e){		
    	}catch (InstantiationException e){
    	}catch (IllegalAccessException e){
    	}catch (InvocationTargetException e){
    	}
    	
    	// try static methods
    	try {
    		// valueOf is a method in most of the Java Wrapper classes
    		Method method = clazz.getMethod("valueOf", paramClass);
    		// If the constructor and valueOf both fail, as "abc" does for Integer, the result
    		// stays null.
    		if (method != null) retObj = method.invoke(clazz,value);
    	}catch (NoSuchMethodException e){
    	}catch (IllegalAccessException e){
    	}catch (InvocationTargetException e){
    	}
    	return retObj;
    	
    }

    static Class loadClass (String className) 
    {
       try {
         return Class.forName (className);
       }
       catch (ClassNotFoundException e) {
         // Turns the checked lookup failure into an unchecked Error, so the expressions in
         // fromObject need no handler.
         throw new NoClassDefFoundError (e.getMessage());
       }
    }
}
