package com.ralviza.support;

import java.lang.reflect.Array;

/**
 * Collected methods which allow easy implementation of <code>hashCode</code>.
 *
 * Example of use : 
*<PRE>
*public int hashCode(){
*    int result = HashCodeUtil.SEED;
*    //collect the contributions of various fields
*    result = HashCodeUtil.hash( result, fPrimitiveBoolean );
*    result = HashCodeUtil.hash( result, fPrimitiveInt );
*    result = HashCodeUtil.hash( result, fPrimitiveLong );
*    result = HashCodeUtil.hash( result, fPrimitiveDouble );
*    result = HashCodeUtil.hash( result, fObject );
*    result = HashCodeUtil.hash( result, fArray );
*    return result;
*}
*</PRE>
 */
public final class HashCodeUtil {
	 
  /**
   * Start value for a hash chain; each hash call multiplies the running value by 37 and adds the
   * field's contribution.
   */
  static public final int SEED = 23;
 
  /**
   * booleans.
   */
  static public int hash( int _Seed, boolean _Boolean ) {
    // Worked example: hash(23, true) is 37*23 + 1 = 852.
    return firstTerm( _Seed )  + ( _Boolean ? 1 : 0 );
  }
 
  /**
   * chars.
   */
  static public int hash( int _Seed, char _Char ) {
    return firstTerm(_Seed) + _Char;
  }
 
  /**
   * ints.
   */
  static public int hash( int _Seed , int _Int ) {
    return firstTerm( _Seed ) + _Int;
  }
 
  /**
   * longs.
   */
  static public int hash( int _Seed , long _Long ) {
    // Folds the high 32 bits into the low 32 bits, the same mixing Long.hashCode uses.
    return firstTerm(_Seed)  + (int)( _Long ^ (_Long >>> 32) );
  }
 
  /**
   * floats.
   */
  static public int hash( int _Seed , float _Float ) {
    // Hashing the bit pattern keeps equal floats equal, though 0.0f and -0.0f give different
    // results.
    return hash( _Seed, Float.floatToIntBits(_Float) );
  }
 
  /**
   * doubles.
   */
  static public int hash( int _Seed , double _Double ) {
    return hash( _Seed, Double.doubleToLongBits(_Double) );
  }
 
  /**
   * <code>Objects</code>.
   */
  static public int hash( int _Seed , Object _Object ) {
    // Null counts as 0; arrays are hashed element by element, nested arrays included, so two
    // arrays with equal contents hash equally.
    int result = _Seed;
    if ( _Object == null) {
      result = hash( result, 0 );
    }
    else if ( ! isArray(_Object) )  {
      result = hash( result, _Object.hashCode() );
    }
    else {
      int length = Array.getLength( _Object );
      // An empty array adds nothing and returns the seed unchanged.
      for ( int idx = 0; idx < length; ++idx ) {
        Object item = Array.get(_Object, idx);
        result = hash( result, item ); //recursive call!
      }
    }
    return result;
  }
 
 
  /// PRIVATE ///
  private static final int fODD_PRIME_NUMBER = 37;
 
  private static int firstTerm( int aSeed ){
    return fODD_PRIME_NUMBER * aSeed;
  }
 
  private static boolean isArray(Object aObject){
    return aObject.getClass().isArray();
  }
}
