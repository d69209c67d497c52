/*
 * Each test opens its own connection, saves beans' entities with setRecord, and gets the new key
 * with LAST_INSERT_ID. It reloads rows by UID and compares them with bean equals, then updates and
 * deletes them. Strings with quotes and backslashes check that values make the round trip
 * unchanged. Several lookups pass a null connection instead of dc.
 */
package com.ralviza.videoshare.vserver.datalayer;

import static org.junit.Assert.*;

import com.ralviza.support.datalayer.support.AbstractEntity;
import com.ralviza.support.datalayer.support.DatabaseConnection;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;
import java.sql.Timestamp;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Entities on the MariaDB that the db.* system properties name. */
public class EntityDatabaseTest
{
    DatabaseConnection dc;

    @Before
    public void connect() throws Exception
    {
        dc = new DatabaseConnection();
        dc.reconnect();
    }

    @After
    public void close() throws Exception
    {
        dc.closeConnection(true);
    }

    /**
     * LAST_INSERT_ID is tracked per connection, so it must run on the same dc that setRecord used.
     * The value goes through toString, so its JDBC numeric type does not matter.
     */
    Integer save(AbstractEntity e) throws Exception
    {
        e.setRecord(dc);
        dc.executeQuery("select LAST_INSERT_ID()");
        return Integer.valueOf(((Object[])dc.getRows().get(0))[0].toString());
    }

    @Test
    public void userStringsEnumBooleanDates() throws Exception
    {
        User.Bean u = new User.Bean();
        u.setLoginId("u" + System.nanoTime());
        u.setDisplayName("O'Hara C:\\new\\");
        u.setPasswordReset(Boolean.TRUE);
        u.setPasswordRetrivalQuestionId(EnumPasswordRetrivalQuestion.Question2);
        u.setAccountTypeUid(1);
        // A leap day checks that dates are stored without shifting.
        u.setAccountStartDate(java.sql.Date.valueOf("2024-02-29"));
        u.setUid(save(u.getEntity()));
        User.Bean loaded = new User.Bean((User.Entity)new User.Entity().getRecord("UID = " + u.getUid(), dc));
        assertEquals(u, loaded);

        loaded.setPasswordReset(Boolean.FALSE);
        loaded.setDescription("a\\'b");
        loaded.getEntity().updateRecord(dc);
        // The nanoTime login id makes the search match exactly one row.
        List found = new User.Entity().search("LOGIN_ID = '" + u.getLoginId() + "'", dc);
        assertEquals(1, found.size());
        assertEquals(loaded, new User.Bean((User.Entity)found.get(0)));

        ((AbstractEntity)found.get(0)).deleteRecord(dc);
        assertNull(new User.Entity().getRecord("UID = " + u.getUid(), dc));
    }

    @Test
    public void fileNumbersTimestampsEnums() throws Exception
    {
        File.Bean f = new File.Bean();
        f.setPath("C:\\videos\\");
        // Leading zeros must survive the round trip.
        f.setAccessCode("0042");
        f.setUserSize(123456);
        f.setDuration(12.5);
        f.setStatus(EnumFileStatus.ACTIVE);
        f.setFileAccessibility(EnumFileAccessibility.PRIVATE);
        f.setCommentsAllowed(Boolean.TRUE);
        f.setRegisterTimestamp(new Timestamp(1700000000000L));
        AbstractEntity e = f.getEntity();
        f.setUid(save(e));
        // After the save, the same entity still gives back the timestamp it was given.
        assertEquals(f.getRegisterTimestamp(), new File.Bean((File.Entity)e).getRegisterTimestamp());
        File.Bean loaded = new File.Bean((File.Entity)new File.Entity().getRecord("UID = " + f.getUid(), dc));
        // The bean is rebuilt from the saved entity before comparing, so both sides come from
        // entity values.
        assertEquals(new File.Bean((File.Entity)f.getEntity()), loaded);

        loaded.setPercentComplete(100);
        loaded.setStatus(EnumFileStatus.ARCHIVED);
        loaded.setUploadCompleteTimestamp(new Timestamp(1700000060000L));
        loaded.getEntity().updateRecord(dc);
        assertEquals(loaded, new File.Bean((File.Entity)new File.Entity().getRecord("UID = " + f.getUid(), dc)));

        loaded.getEntity().deleteRecord(dc);
        assertEquals(0, new File.Entity().getNumRecords("UID = " + f.getUid(), dc));
    }

    @Test
    public void seededAccountTypeAndThemes() throws Exception
    {
        // FREE is a seeded account type whose maximum file size is 104857600 bytes.
        List types = new AccountType.Entity().search("TYPE = 'FREE'", null);
        assertEquals(Long.valueOf(104857600L), new AccountType.Bean((AccountType.Entity)types.get(0)).getMaxFileSize());
        assertTrue(new Theme.Entity().getNumRecords(null, null) > 0);
    }

    @Test
    public void emailsFoundByUserUid() throws Exception
    {
        Integer userUid = save(new User.Bean().getEntity());
        Email.Bean a = new Email.Bean();
        a.setUserUid(userUid);
        a.setEmailId("a@example.com");
        a.setPrimaryEmailId(Boolean.TRUE);
        a.setVerificationTimestamp(new Timestamp(1700000000000L));
        a.setUid(save(a.getEntity()));
        Email.Bean b = new Email.Bean();
        b.setUserUid(userUid);
        b.setEmailId("b@example.com");
        b.setUid(save(b.getEntity()));
        Email.Bean other = new Email.Bean();
        // This email belongs to the previous user uid, so findByUserUid must not return it.
        other.setUserUid(userUid - 1);
        Integer otherUid = save(other.getEntity());

        List found = Email.Table.findByUserUid(userUid, null);
        assertEquals(2, found.size());
        // Expects rows in insertion order: a before b.
        assertEquals(a, found.get(0));
        assertEquals(b, found.get(1));
        assertEquals(2, Email.Table.findByUserUid(userUid, dc).size());

        // Cleanup deletes all three emails and the user. It is not in finally, so it runs only
        // when every assertion passes.
        new Email.Entity().deleteRecords("UID in (" + a.getUid() + "," + b.getUid() + "," + otherUid + ")", dc);
        new User.Entity().deleteRecords("UID = " + userUid, dc);
    }
}
