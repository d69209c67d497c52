/*
 * Writes 300000 seeded random bytes into the upload store as the content of a registered file. It
 * then reads them back through ProxyServletServer.getFileData, starting at offset 100000. Each
 * call sends the current total as partialSize and appends the recSize bytes returned, so the
 * offset grows until it reaches the file size.
 */
package com.ralviza.videoshare.vserver.client;

import static org.junit.Assert.*;

import com.ralviza.videoshare.vdrive.client.FileManagerTest;
import com.ralviza.videoshare.vserver.beans.FileData;
import com.ralviza.videoshare.vserver.beans.FileInfo;
import com.ralviza.videoshare.vserver.stub.StandInServer;
import com.ralviza.videoshare.vserver.stub.UploadStore;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.Random;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ProxyServletServer.getFileData reading a stored upload back from an offset, as DownloaderClient does. */
public class FileDataTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void getFileDataReadsTheStoredUpload() throws Exception
    {
        System.setProperty("vserver.store", tmp.newFolder().getPath());
        HttpServer http = StandInServer.start("localhost", 0);
        byte[] bytes = new byte[300000];
        // The fixed seed gives the same content on every run, so a failure can be repeated.
        new Random(2).nextBytes(bytes);
        String name = "f" + System.nanoTime() + ".avi";
        Integer uid = FileManagerTest.registerFile("m2", 8, name, bytes.length, bytes.length);
        Files.write(UploadStore.file("" + uid).toPath(), bytes);

        ProxyServletServer proxy = new ProxyServletServer("localhost:" + http.getAddress().getPort(), false, null, null);
        FileInfo fi = new FileInfo();
        fi.machineId = "m2";
        fi.name = name;
        fi.size = bytes.length;
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // The first 100000 bytes are copied directly, so the first request starts at partialSize
        // 100000 rather than 0.
        got.write(bytes, 0, 100000);
        while (got.size() < bytes.length)
        {
            fi.partialSize = got.size();
            FileData data = proxy.getFileData(fi);
            // A zero-length chunk would leave got.size() unchanged and loop forever, so the
            // assertion stops the test first.
            assertTrue(data.recSize > 0);
            got.write(data.rec, 0, data.recSize);
        }
        assertArrayEquals(bytes, got.toByteArray());
        http.stop(0);
    }
}
