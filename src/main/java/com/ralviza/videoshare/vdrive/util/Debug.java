/*
 * Writes log lines by level, turning an exception message into its stack-trace text first.
 */
package com.ralviza.videoshare.vdrive.util;

import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;

public class Debug
{
    public static boolean DEBUG = true;

	public Debug() {
	}

	public static void println(String lvl, String nm, String mtd, Object msg)
    {
		if(msg != null && msg instanceof Exception)
        {
            msg = Utilities.stringifyStackTrace((Exception)msg);
        }
		// DEBUG lines reach the dump log only while DEBUG is true; ERROR lines always reach the
		// error log; any other level is dropped.
		if("DEBUG".equals(lvl))
        {
			if(DEBUG) Logger.dump(nm,mtd,""+msg);
        }
		else if ("ERROR".equals(lvl))
		{
			Logger.error(nm,mtd,""+msg);
			if(DEBUG)
			{
			}
		}
	}
}
