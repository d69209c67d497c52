/*
 * Reads application settings as named entries from the servlet container's JNDI environment
 * context "java:comp/env" and supplies a hard-coded default when a lookup fails. A static block
 * resolves that context once, and every public getter passes a fixed entry name to
 * getStringProperty. Any exception from the lookup is caught by the getter, which then returns its
 * literal fallback, so callers always get a value and never see an exception.
 */
package com.ralviza.videoshare.vserver.constants;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class Properties 
{
	/**
	 * Shared by all lookups and stays null if the context cannot be resolved; getStringProperty
	 * then throws a NullPointerException, which each getter catches like any other failure before
	 * returning its default.
	 */
	private static Context env = null;
	
	static 
	{
		try 
		{ 
			env = (Context) new InitialContext().lookup("java:comp/env");
        }
		catch (NamingException ne)
		{
			// Only logs the failure, so class loading still succeeds and later reads fall back to
			// the defaults.
			System.err.println(ne);
		}
	}


	/**
	 * Each getter follows the same pattern: return the JNDI entry if the lookup succeeds,
	 * otherwise return the literal in the catch block.
	 */
	public static String getAppName()
	{
		try
		{
			return getStringProperty("APP_NAME"); 
		}
		catch(Exception e)
		{
			return "VIDEOSHARE";
		}
	}
	
	public static String getAppExtension()
	{
		try
		{
			return getStringProperty("APP_EXTENSION"); 
		}
		catch(Exception e)
		{
			return "(beta)";
		}
	}
	
	public static String getVersion()
	{
		try
		{
			return getStringProperty("VERSION"); 
		}
		catch(Exception e)
		{
			return "[0.9.03]";
		}
	}
	
	public static String getCompatibleVersions()
	{
		try
		{
			return getStringProperty("COMPATIBLE_VERSIONS"); 
		}
		catch(Exception e)
		{
			return "[0.9.02],[0.9.03]";
		}
	}
	
	public static String getEncryptionKey()
	{
		try
		{
			return getStringProperty("ENCRYPTION_KEY"); 
		}
		catch(Exception e)
		{
			return "ENCRYPTION_KEY_PLACEHOLDER";
		}
	}
	
	public static String getServerUrl()
	{
		try
		{
			return getStringProperty("URL_SERVER"); 
		}
		catch(Exception e)
		{
			return "c:/cpad/videoshare/server";
		}
	}
	
	public static String getServerID()
	{
		try
		{
			return getStringProperty("ID_SERVER"); 
		}
		catch(Exception e)
		{
			return "1";
		}
	}
	
	public static String getViewFileFromEmailUrl()
	{
		try
		{
			return getStringProperty("URL_VIEW_FILE_FROM_EMAIL"); 
		}
		catch(Exception e)
		{
			// The braced names are placeholders that callers are expected to replace with real
			// identifiers before using the URL.
			return "http://localhost/vserver/view/display.jsp?fileUid={fileUid}&amp;viewerEmailUid={viewerEmailUid}";
		}
	}
	
	public static String getThumbnailUrl()
	{
		try
		{
			return getStringProperty("URL_THUMBNAIL"); 
		}
		catch(Exception e)
		{
			// Same placeholder scheme as the email view URL, with {fileUid} to be substituted by
			// the caller.
			return "http://localhost/vserver/ServletGetThumbnail?fileUid={fileUid}";
		}
	}
	
	public static String getEmailHost()
	{
		try
		{
			return getStringProperty("EMAIL_HOST"); 
		}
		catch(Exception e)
		{
			return "optonline.net";
		}
	}
	
	public static String getEmailUser()
	{
		try
		{
			return getStringProperty("EMAIL_USER"); 
		}
		catch(Exception e)
		{
			return "mailuser";
		}
	}
	
	public static String getEmailPassword()
	{
		try
		{
			return getStringProperty("EMAIL_PASSWORD"); 
		}
		catch(Exception e)
		{
			return "EMAIL_PASSWORD_PLACEHOLDER";
		}
	}

	public static String getDownloadFolder()
	{
		try
		{
			return getStringProperty("DOWNLOAD_FOLDER"); 
		}
		catch(Exception e)
		{
			return "c:/cpad/videoshare/downloads/";
		}
	}

	public static String getClientUpdateFolder()
	{
		try
		{
			return getStringProperty("CLIENT_UPDATE_FOLDER"); 
		}
		catch(Exception e)
		{
			return "c:/cpad/videoshare/updates/";
		}

	}

	public static String getFileStorageFolder()
	{
		try
		{
			return getStringProperty("FOLDER_FILE_STORAGE"); 
		}
		catch(Exception e)
		{
			return "c:/cpad/videoshare/files/";
		}
		
	}

	public static String getPagesWebContext() 
	{
		try 
		{
			return getStringProperty("PAGES_FOLDER_WEB_CONTEXT");
		} 
		catch (Exception e) 
		{
			return "/pages";
		}
	}

	public static String getPagebuilderTemplateFolder()
	{
		try
		{
			return getStringProperty("FOLDER_PAGEBUILDER_TEMPLATE"); 
		}
		catch(Exception e)
		{
			return "C:/cpad/videoshare/production/WebApps/pages/";
		}
		
	}

	public static String getTempFolder()
	{
		try
		{
			return getStringProperty("FOLDER_TEMP"); 
		}
		catch(Exception e)
		{
			return "C:/temp/";
		}
	}
	
	
	
	
	/**
	 * The cast throws a ClassCastException if the entry is bound to a non-String object; the
	 * calling getter catches it like a missing entry. A NamingException is rethrown unchanged.
	 */
	private static String getStringProperty(String name) throws Exception   {
        String val = null;
        try {
        	val = (String) env.lookup(name);
        } catch (NamingException ne) {
            throw ne;
        }
        return val;
    }
	/**
	 * Integer counterpart of getStringProperty that works the same way, with the cast to Integer
	 * failing for entries of any other type.
	 */
	private static Integer getIntegerProperty(String name) throws Exception   {
        Integer val = null;
        try {
        	val = (Integer) env.lookup(name);
        } catch (NamingException ne) {
            throw ne;
        }
        return val;
    }

	static final Class theClass = Properties.class;

}
