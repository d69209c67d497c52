package com.ralviza.videoshare.vdrive.client;

import static org.junit.Assert.*;

import com.ralviza.support.datalayer.support.AbstractEntity;
import com.ralviza.support.datalayer.support.DatabaseConnection;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.stub.StandInServer;
import com.ralviza.videoshare.vserver.stub.UploadStore;
import com.sun.net.httpserver.HttpServer;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.Predicate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** FileManager uploading to the stand-in's store, stopped midway and resumed. */
public class FileManagerTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadStopAndResume() throws Exception
    {
        // Each test points the store at a fresh folder of its own.
        System.setProperty("vserver.store", tmp.newFolder().getPath());
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer http = StandInServer.start("localhost", 0);
        String host = "localhost:" + http.getAddress().getPort();
        byte[] bytes = new byte[900000];
        // A fixed seed gives the same 900000 bytes on every run.
        new Random(1).nextBytes(bytes);
        java.io.File local = tmp.newFile("clip.avi");
        Files.write(local.toPath(), bytes);
        // Registered with 0 bytes uploaded, so the first transfer starts from the beginning.
        String uid = "" + registerFile("m1", 7, local.getName(), bytes.length, 0);

        FileManager fm = FileManager.getFileManager();
        fm.uploadFile("m1", "7", local.getPath(), host, uid);
        fm.startUpload();
        // Waits until some bytes have moved so that the stop lands partway through.
        waitFor(fm, local, host, uid, s -> s.transferredSize > 0);
        fm.stopUpload();
        // Waits for the worker thread to end so the stored length is final before it is read.
        waitFor(fm, local, host, uid, s -> s.threadStatus == TransferStatus.THREAD_STATUS_NOT_RUNNING);
        long partial = UploadStore.file(uid).length();
        // Must lie strictly between 0 and 900000, otherwise there is nothing to resume.
        assertTrue("partial " + partial, partial > 0 && partial < bytes.length);
        // a resumed upload does not send again what the store holds
        try (RandomAccessFile f = new RandomAccessFile(local, "rw"))
        {
            // Zeroes the first partial bytes of the local file; if the resume sent them again, the
            // stored file would no longer equal bytes.
            f.write(new byte[(int)partial]);
        }

        fm.startUpload();
        // Requires both the completed status and a stopped thread, so the store and the row are
        // final.
        TransferStatus done = waitFor(fm, local, host, uid,
                s -> s.status == TransferStatus.STATUS_COMPLETED && s.threadStatus == TransferStatus.THREAD_STATUS_NOT_RUNNING);
        assertEquals(bytes.length, done.transferredSize);
        assertArrayEquals(bytes, Files.readAllBytes(UploadStore.file(uid).toPath()));
        // Reloads the row by UID to check that the server recorded 100 percent and all 900000
        // bytes.
        File.Bean row = new File.Bean((File.Entity)new File.Entity().getRecord("UID = " + uid, null));
        assertEquals(Integer.valueOf(100), row.getPercentComplete());
        assertEquals(Integer.valueOf(bytes.length), row.getUploadedSize());
        fm.stopUpload();
        http.stop(0);
    }

    @Test
    public void deleteFileRemovesTheBytesOnlyOfADeletedFile() throws Exception
    {
        System.setProperty("vserver.store", tmp.newFolder().getPath());
        HttpServer http = StandInServer.start("localhost", 0);
        String host = "localhost:" + http.getAddress().getPort();
        // Registered with all 3 bytes uploaded, and 3 bytes are then written to the store to
        // match.
        String uid = "" + registerFile("m1", 7, "gone.avi", 3, 3);
        Files.write(UploadStore.file(uid).toPath(), new byte[3]);
        // The row is still ACTIVE here, so this delete must leave the bytes in place.
        FileManager.getFileManager().deleteFile("m1", "7", "gone.avi", host, uid);
        assertTrue(UploadStore.file(uid).exists());

        AbstractEntity row = (AbstractEntity)new File.Entity().getRecord("UID = " + uid, null);
        // Both the status and its modified flag are set before updateRecord writes the row.
        row.getDTCByName("STATUS").setColumnValue(EnumFileStatus.DELETED);
        row.getDTCByName("STATUS").setModified(true);
        row.updateRecord(null);
        // The same call, now with a DELETED row, must remove the stored bytes.
        FileManager.getFileManager().deleteFile("m1", "7", "gone.avi", host, uid);
        assertFalse(UploadStore.file(uid).exists());
        http.stop(0);
    }

    static TransferStatus waitFor(FileManager fm, java.io.File local, String host, String uid,
            Predicate<TransferStatus> done) throws Exception
    {
        // A 20-second deadline; each pass re-reads the status and fails with the last one seen
        // once time runs out.
        long end = System.currentTimeMillis() + 20000;
        TransferStatus s;
        while (!done.test(s = fm.getTransferStatus("m1", "7", local.getPath(), host, uid)))
        {
            assertTrue("timed out: " + s, System.currentTimeMillis() < end);
            // A busy poll with no sleep; onSpinWait only hints to the runtime.
            Thread.onSpinWait();
        }
        return s;
    }

    /** An ACTIVE File row with uploadedSize bytes stored, saved through the datalayer. */
    public static Integer registerFile(String machineId, int userUid, String name, int size, int uploadedSize) throws Exception
    {
        AbstractEntity e = new File.Entity();
        e.getDTCByName("MACHINE_ID").setColumnValue(machineId);
        e.getDTCByName("USER_UID").setColumnValue(userUid);
        e.getDTCByName("NAME").setColumnValue(name);
        e.getDTCByName("USER_SIZE").setColumnValue(size);
        e.getDTCByName("UPLOADED_SIZE").setColumnValue(uploadedSize);
        // Integer division: 3 of 3 gives 100, and 0 of any size gives 0; size must not be 0.
        e.getDTCByName("PERCENT_COMPLETE").setColumnValue(uploadedSize * 100 / size);
        e.getDTCByName("STATUS").setColumnValue(EnumFileStatus.ACTIVE);
        DatabaseConnection dc = new DatabaseConnection();
        dc.reconnect();
        e.setRecord(dc);
        // LAST_INSERT_ID reports the key generated on this same connection, so it must run on dc
        // before that closes; the first column of the first row is the new UID.
        dc.executeQuery("select LAST_INSERT_ID()");
        Integer uid = Integer.valueOf(((Object[])dc.getRows().get(0))[0].toString());
        dc.closeConnection(true);
        return uid;
    }
}
