/*
 * Sends one Java-serialized object to a URL over HTTP and reads one serialized object back.
 * transaction writes the request object through an ObjectOutputStream, then reads the reply
 * through openResponseStream, which accepts only String, FileData, FileInfo and byte[] classes.
 * Every failure is printed rather than thrown, and the caller just gets null.
 */
package com.ralviza.videoshare.vserver.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.beans.FileInfo;

public class HttpTransaction {

	/**
	 * resolveClass runs for each class descriptor in the reply, so a FileData reply also needs
	 * byte[] allowed for its rec field. Any other class, including subclasses of the allowed ones,
	 * stops the read with InvalidClassException, which transaction catches as an IOException.
	 */
	private static ObjectInputStream openResponseStream(InputStream is) throws IOException {
		return new ObjectInputStream(is) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (!String.class.getName().equals(name)
						&& !FileData.class.getName().equals(name)
						&& !FileInfo.class.getName().equals(name)
						&& !byte[].class.getName().equals(name)) {
					throw new InvalidClassException(name, "Unexpected class in response");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/** Sends the Proxy-Authorization header too, when it is not null. */
	public static Object transaction(Object data, String url, String proxyAuthorization) {
		URL server = null;
		ObjectInputStream in = null;
		Object result = null;

		try {
			server = new URL(url);
		} catch (MalformedURLException e) {
			System.out.println("URL exception: " + e);
			// A bad URL gives the same null result as a failed exchange, so callers cannot tell
			// the two apart.
			return(null);
		}

		try {
			URLConnection con = server.openConnection();
	
			// setDoOutput makes the connection send a request body, which turns the HTTP request
			// into a POST.
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/octet-stream");
			if (proxyAuthorization != null)
				con.setRequestProperty("Proxy-Authorization", proxyAuthorization);
	
			ObjectOutputStream request =
					new ObjectOutputStream(new BufferedOutputStream(con.getOutputStream()));
	
			request.writeObject(data);
			request.flush();
			// The request body must be complete before getInputStream is called, because that call
			// sends the request and waits for the reply.
			request.close();
	
			in = openResponseStream(new BufferedInputStream(con.getInputStream()));
			// Only the first object in the reply is read; anything after it is ignored.
			result = in.readObject();
		} catch (IOException ioe) {
			// Error talking to the servlet
			ioe.printStackTrace();
		} catch (ClassNotFoundException cnfe) {
			// The class of the returned object doesn't exist locally
			cnfe.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ioe) {}
		}
		
		// Null when any step failed or when the server itself sent null.
		return(result);
	}
}
