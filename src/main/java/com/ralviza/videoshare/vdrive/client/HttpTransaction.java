/*
 * Sends one Java-serialized object as an HTTP request body to the given URL and reads back a
 * single serialized reply, returning null if the URL is malformed or any step fails.
 */
package com.ralviza.videoshare.vdrive.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import com.ralviza.videoshare.vdrive.beans.FileAction;
import com.ralviza.videoshare.vdrive.beans.Status;

/**
 * Transact with Server. 
 * 1. Send an object to server and wait for response.
 * 2. Returns a response object from server.
 * 3. Closes the connection.  
 *
 */
public class HttpTransaction {
	
	/**
	 * Errors are printed, not thrown, so callers must check the result for null.
	 */
	public static Object transaction(Object object, String urlStr) {

		URL url = null;

		try {
			url = new URL(urlStr);
		} catch (MalformedURLException e) {
			System.err.println("URL exception: " + e);
			return (null);
		}

		URLConnection urlConn;
		ObjectOutputStream req = null;
		ObjectInputStream rsp = null;

		Object result = null;

		try {
			urlConn = url.openConnection();

			// Output must be enabled before getOutputStream is called; for an HTTP URL this makes
			// the request a POST.
			urlConn.setDoOutput(true);
			urlConn.setUseCaches(false);
			urlConn.setRequestProperty("Content-Type", "application/octet-stream");

			req = new ObjectOutputStream(new BufferedOutputStream(urlConn
					.getOutputStream()));

			req.writeObject(object);
			req.flush();
			// The request body is finished before getInputStream is called, which sends the
			// request and waits for the response.
			req.close();

			// The servlets answer with a Status, or with the FileAction sent; no other class is read.
			rsp = new ObjectInputStream(new BufferedInputStream(urlConn
					.getInputStream())) {
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!Status.class.getName().equals(desc.getName())
							&& !FileAction.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in response");
					}
					return super.resolveClass(desc);
				}
			};
			
			result = rsp.readObject();

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// rsp stays null if the response stream was never opened, so only a created stream
				// is closed; close failures are ignored.
				if (rsp != null)
					rsp.close();
			} catch (IOException e2) {
			}
		}
		return (result);
	}
}
