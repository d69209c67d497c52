package com.ralviza.videoshare.vserver.stub;

/**
 * Stand-in for the server's upload storage: the bytes of file uid N are kept in
 * <vserver.store>/<N> (default ${java.io.tmpdir}/vserver-store), partial while uploading.
 */
public class UploadStore {
	public static java.io.File file(String fileUid) {
		return new java.io.File(System.getProperty("vserver.store",
				System.getProperty("java.io.tmpdir") + "/vserver-store"), fileUid);
	}
}
