/*
 * Holds shared constant values: two boxed integers, session attribute names, query-string
 * separators, a URL charset name and a single shared Encrypter. The Encrypter is built when this
 * class is first initialised, using the key that Properties reads from the JNDI environment.
 */
package com.ralviza.videoshare.vserver.constants;

import com.ralviza.support.Encrypter;

public class Constants {

	public static final Integer ZERO = new Integer(0);
	public static final Integer HUNDRED = new Integer(100);
	
	public static final String TRUE = "true";
	public static final String WORKER_IMPLEMENTATION = "WebApps";
	public static final String ServletServer = "ServletServer";
	public static final String ServletServer1 = "ServletServer1";
	public static final String ServletServer2 = "ServletServer2";
	public static final String ServletServer3  = "ServletServer3";
	public static final String MACHINE_ID_PREFIX = "";
	public static final String SESSION_USER_UID = "viewerUid";
	public static final String SESSION_EMAILUSER_UID = "viewerEmailUid";
	public static final String SESSION_USER_NAME = "viewerName";
	public static final String SESSION_USER_EMAIL = "viewerEmail";
	public static final String REQUEST_NAME ="req";
	
	public static final String PARM_SEPARATOR = "&";
	public static final String PARM_ASSIGNMENT = "=";
	/**
	 * Marker string that begins with the same separator as PARM_SEPARATOR; compare it by exact
	 * value and do not change it on its own.
	 */
	public static final String PARM_EMPTY = "&E1M2P3T4Y5";
	
	public static final String URL_ENCODING_CHARSET = "UTF-8";
	
	/**
	 * Built during static initialisation, so the first use of any member of Constants triggers the
	 * ENCRYPTION_KEY lookup in Properties; if that lookup fails, Properties returns its built-in
	 * default key instead.
	 */
	public static final Encrypter ENCRYPTER = new Encrypter(Properties.getEncryptionKey());
	
}
