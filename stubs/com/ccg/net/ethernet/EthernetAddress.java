package com.ccg.net.ethernet;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Stand-in for the native ethernet-address reader of the UUID library: the MAC addresses of this
 * machine's network adapters, read through java.net.NetworkInterface.
 */
public class EthernetAddress {
	private final byte[] mac;

	private EthernetAddress(byte[] mac) {
		this.mac = mac;
	}

	/** The adapters that have a 6-byte hardware address; empty if they cannot be read. */
	public static Collection getAllAdapters() {
		Collection all = new ArrayList();
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length == 6) all.add(new EthernetAddress(mac));
			}
		} catch (SocketException e) {
			System.out.println("[EthernetAddress] " + e);
		}
		return all;
	}

	/** "xx:xx:xx:xx:xx:xx" */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mac.length; i++) sb.append(i == 0 ? "" : ":").append(String.format("%02x", mac[i] & 0xff));
		return sb.toString();
	}
}
