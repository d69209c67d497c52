/*
 * Chooses a ServerInterface implementation from EnumServerType. LOCAL loads RedirectingServer by
 * name through its no-argument constructor, and PROXY_SERVLET builds a ProxyServletServer. A null
 * or other type, or a failed reflective load, ends in IllegalStateException.
 */
package com.ralviza.videoshare.vserver.client;

import com.ralviza.videoshare.vserver.enums.EnumServerType;

import java.lang.reflect.Constructor;

public class ServerManager {

	public static ServerInterface getServer(EnumServerType serverType,
			String serverUrl, boolean proxyAuthentication, String proxyUser, String proxyPassword) {
		
		if (EnumServerType.LOCAL.equals(serverType)) {
			try {
				Class clazz = Class.forName("com.ralviza.videoshare.vserver.client.RedirectingServer");
				Constructor constr = clazz.getConstructor();
				Object obj = constr.newInstance();
				return (ServerInterface) obj;
			} catch (Exception e) {
				// The failure is printed, and control then falls through to the
				// IllegalStateException below.
				e.printStackTrace();
			}
		} else if (EnumServerType.PROXY_SERVLET.equals(serverType)) {
			// serverUrl becomes ProxyServletServer's host name, so it must omit the scheme.
			return new ProxyServletServer(serverUrl, proxyAuthentication, proxyUser, proxyPassword);
		}
		throw new IllegalStateException("Server Information missing.");
	}
}
