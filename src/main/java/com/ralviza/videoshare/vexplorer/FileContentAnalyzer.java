/*
 * Turns the first bytes of a file into an uppercase hex string and offers comparers that test such
 * a string. getFileSignatureString reads up to a given number of bytes and joins them as hex pairs
 * through byteToHex. StartBytesComparer matches a string against a list of prefixes. An instance
 * wraps a File.Bean along with fields for signatures and a probable type.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.enums.EnumFileType;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class FileContentAnalyzer
{
	private static String HEX = "0123456789ABCDEF";


	public static String byteToHex(byte i)
	{
		String retStr = "";
		// Masking before the shift keeps both indices in 0..15, even for negative bytes. Byte -1
		// gives 0xF0 >> 4 = 15 and 15, so FF; byte 0x4A gives 4A.
		int hi = (i & 0xf0)>>4;
		int lo = i&0x0f;
		retStr = ""+HEX.charAt(hi)+HEX.charAt(lo);
		return retStr;
	}

	// Reads up to length leading bytes of the file as space-separated hex pairs.
	public static String getFileSignatureString(java.io.File file,int length)
	{
		String retStr = null;
		if((file != null)&&(file.exists())&&(file.canRead()))
		{
			FileInputStream fis = null;
			try
			{
				fis = new FileInputStream(file);
				byte[] bytes = new byte[length];
				// One read call may return fewer bytes than asked, so only count bytes are
				// formatted; bytes 0x00 and 0x1A give "00 1A". An empty file returns -1, the
				// buffer size comes out negative, and the exception is swallowed, so the result is
				// null.
				int count  = fis.read(bytes);
				fis.close();
				StringBuffer sb = new StringBuffer(count*3);
				for(int i=0;i<count;i++)
				{
					sb.append(FileContentAnalyzer.byteToHex(bytes[i]));
					if(i<count-1) sb.append(" ");
				}
				retStr = sb.toString();
				System.out.println(retStr);
			}
			catch(Exception e)
			{

			}
		}
		return retStr;
	}

	Map signatures = new HashMap();
	EnumFileType probableType = null;
	File.Bean file = null;

	public FileContentAnalyzer(File.Bean f)
	{
		file = f;
	}

	public boolean analyze()
	{
		boolean retBool = false;
		return retBool;
	}

	public File.Bean getFile()
	{
		return file;
	}

	/**
	 * Matches when the string begins with any stored prefix. An empty prefix array never matches.
	 */
	class StartBytesComparer implements Comparer
	{
		String[] signs;

		public StartBytesComparer(String[] signatures)
		{
			signs = signatures;
		}

		public boolean compare(String sign)
		{
			boolean retBool = false;
			for(int i=0;i<signs.length;i++)
			{
				if(sign.startsWith(signs[i])) return true;
			}
			return retBool;
		}
	}

	class UndocumentedSignComparer implements Comparer
	{
		String[] signs;

		public UndocumentedSignComparer(String[] signatures)
		{
			signs = signatures;
		}

		public boolean compare(String sign)
		{
			return true;
		}
	}

	class QuickTimeBytesComparer implements Comparer
	{
		String[] signs;

		public QuickTimeBytesComparer(String[] signatures)
		{
			signs = signatures;
		}

		public boolean compare(String sign)
		{
			return false;
		}
	}

	interface Comparer
	{
		boolean compare(String sign);
	}
}
