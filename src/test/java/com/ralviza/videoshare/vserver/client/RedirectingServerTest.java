package com.ralviza.videoshare.vserver.client;

import static org.junit.Assert.*;

import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vserver.datalayer.*;
import com.ralviza.videoshare.vserver.datalayer.requests.*;
import com.ralviza.videoshare.vserver.enums.EnumCommentsPermission;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;
import com.ralviza.videoshare.vserver.enums.EnumServerType;
import com.ralviza.videoshare.vserver.stub.StandInServer;
import com.sun.net.httpserver.HttpServer;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each ServerInterface request through ProxyServletServer, as the client sends it, to the stand-in on MariaDB. */
public class RedirectingServerTest
{
    /**
     * These are set once in setUp and read by every test.
     */
    static HttpServer http;
    static ProxyServletServer server;
    static String machineId, loginId;
    static Integer sessId;

    @BeforeClass
    public static void setUp() throws Exception
    {
        http = StandInServer.start("localhost", 0);
        // Port 0 lets the server pick a free port, and this property records which one it chose.
        System.setProperty("vserver.port", "" + http.getAddress().getPort());
        server = new ProxyServletServer("localhost:" + http.getAddress().getPort(), false, null, null);
        MachineIdRequest.Bean req = new MachineIdRequest.Bean();
        req.setMachine(new Machine.Bean());
        machineId = new Machine.Bean(xml(server.getMachineId(req)).getFirstXMLChild("machine")).getMachineId();
        // The base-36 nanoTime suffix makes the login id new on each run, so registering it on a
        // database kept from earlier runs does not hit "already taken".
        loginId = "u" + Long.toString(System.nanoTime(), 36);
        assertNull(dm(server.registerUser(registration(loginId))).getError());
        // This session uid is the sessId that most requests below are sent with.
        sessId = login("secret1").getSession().getUid();
    }

    @AfterClass
    public static void tearDown()
    {
        http.stop(0);
    }

    static XMLData xml(String reply) throws Exception
    {
        return new XMLGenerator(reply).getXMLData();
    }

    /**
     * A fresh bean is built for each reply, so fields from an earlier reply cannot carry over.
     */
    static DataModel.Bean dm(String reply) throws Exception
    {
        DataModel.Bean dm = new DataModel.Bean();
        dm.init(xml(reply));
        return dm;
    }

    /**
     * The password "secret1" set here is the one that login("secret1") has to match.
     */
    static RegisterUserRequest.Bean registration(String login)
    {
        User.Bean user = new User.Bean();
        user.setLoginId(login);
        user.setDisplayName("Alice");
        user.setPasswordRetrivalQuestionId(EnumPasswordRetrivalQuestion.Question1);
        Email.Bean email = new Email.Bean();
        email.setEmailId(login + "@example.org");
        email.setPrimaryEmailId(true);
        email.setEnabled(true);
        RegisterUserRequest.Bean req = new RegisterUserRequest.Bean();
        req.setPassword("secret1");
        req.setPasswordRetrivalAnswer("Smith");
        req.setUser(user);
        req.setUserIds(Arrays.asList(email));
        req.setName("Alice A.");
        return req;
    }

    /**
     * Rememberme is true; machineIdAndUpdatedData relies on it to find this user among the
     * machine's remembered users.
     */
    static DataModel.Bean login(String password) throws Exception
    {
        LoginRequest.Bean req = new LoginRequest.Bean();
        req.setLoginId(loginId);
        req.setPassword(password);
        req.setMachineId(machineId);
        req.setRememberme(true);
        return dm(server.login(req));
    }

    static File.Bean file(String name, int size)
    {
        File.Bean f = new File.Bean();
        f.setPath("C:/videos");
        f.setName(name);
        f.setDisplayName("Party");
        f.setOwnerComment("birthday");
        f.setUserSize(size);
        f.setUserTimestamp(new Timestamp(1000000000000L));
        f.setMachineId(machineId);
        f.setCommentsAllowed(true);
        f.setCommentsAccessibility(EnumCommentsPermission.PUBLIC);
        f.setFileAccessibility(EnumFileAccessibility.PRIVATE);
        f.setThemeUid(1);
        return f;
    }

    /**
     * Sends a single file under the shared session. A rejected file shows up as an error in the
     * returned model.
     */
    static DataModel.Bean registerFile(String name, int size) throws Exception
    {
        RegisterFilesRequest.Bean req = new RegisterFilesRequest.Bean();
        req.setSessid(sessId);
        req.setFiles(Arrays.asList(file(name, size)));
        return dm(server.registerFiles(req));
    }

    /**
     * Assumes the newest upload is the last entry of a non-empty list. An empty list makes get(-1)
     * throw.
     */
    static File.Bean registeredFile() throws Exception
    {
        List<File.Bean> up = registerFile("party.avi", 1234567).getUploadingFileList();
        return up.get(up.size() - 1);
    }

    /**
     * Scans the session user's files linearly by uid and returns null when none matches.
     */
    static File.Bean myFile(DataModel.Bean dm, Integer uid)
    {
        for (Object f : dm.getSession().getUser().getFiles())
            if (((File.Bean)f).getUid().equals(uid))
                return (File.Bean)f;
        return null;
    }

    @Test
    public void machineIdAndUpdatedData() throws Exception
    {
        Machine.Bean m = new Machine.Bean();
        m.setMachineId(machineId);
        m.setVersion("[0.9.05]");
        // Asking with only the machine returns no session but does return the video extensions and
        // remembered users. The sessId form below returns the session.
        DataModel.Bean dm = dm(server.getUpdatedData(m));
        assertNull(dm.getSession());
        assertTrue(dm.getVideoExtensions().contains("avi"));
        assertEquals(loginId, ((User.Bean)dm.getRememberedUsers().get(0)).getLoginId());

        dm = dm(server.getUpdatedData(sessId));
        assertEquals(sessId, dm.getSession().getUid());
        assertEquals(machineId, dm.getSession().getMachine().getMachineId());
    }

    @Test
    public void registerRejectsATakenLoginId() throws Exception
    {
        String login = "v" + Long.toString(System.nanoTime(), 36);
        DataModel.Bean dm = dm(server.registerUser(registration(login)));
        assertNull(dm.getError());
        assertNotNull(dm.getMessage());
        // The second registration with the same login id is refused with an "already taken" error.
        assertTrue(dm(server.registerUser(registration(login))).getError().getMessage().contains("already taken"));
    }

    @Test
    public void loginChecksThePassword() throws Exception
    {
        assertEquals("Invalid login id or password.", login("wrong1").getError().getMessage());
        DataModel.Bean dm = login("secret1");
        assertNull(dm.getError());
        assertEquals(loginId, dm.getSession().getUser().getLoginId());
        // 104857600 is 100 × 1024 × 1024 bytes, the free account's maximum file size.
        assertEquals(Long.valueOf(104857600), dm.getSession().getAccountType().getMaxFileSize());
    }

    @Test
    public void updateUserProfile() throws Exception
    {
        UpdateUserProfileRequest.Bean req = new UpdateUserProfileRequest.Bean();
        req.setSessid(sessId);
        User.Bean user = new User.Bean();
        user.setDisplayName("Alice B");
        req.setUser(user);
        req.setPassword("secret1");
        req.setName("Alice B.");
        Email.Bean email = new Email.Bean();
        email.setEmailId(loginId + "@work.example");
        email.setPrimaryEmailId(false);
        req.setAddedUserIds(Arrays.asList(email));
        DataModel.Bean dm = dm(server.updateUserProfile(req));
        assertEquals("Alice B", dm.getSession().getUser().getDisplayName());
        // Reads the emails straight from the database and expects the newly added address to come
        // last.
        List emails = Email.Table.findByUserUid(dm.getSession().getUserUid(), null);
        assertEquals(loginId + "@work.example", ((Email.Bean)emails.get(emails.size() - 1)).getEmailId());
    }

    @Test
    public void registerFiles() throws Exception
    {
        File.Bean f = registeredFile();
        // The file's location is the host:port that the client used to reach the server.
        assertEquals("localhost:" + http.getAddress().getPort(), f.getLocation());
        assertEquals(EnumFileStatus.ACTIVE, f.getStatus());
        assertEquals(Integer.valueOf(0), f.getPercentComplete());
        assertEquals("avi", f.getExtension());
        // A .txt file is not a video extension, so registering it comes back with an error.
        assertNotNull(registerFile("notes.txt", 10).getError());
        // 104857601 is one byte over the 104857600 limit checked in loginChecksThePassword.
        assertEquals("File size too large.", registerFile("big.avi", 104857601).getError().getMessage());
    }

    @Test
    public void updateFiles() throws Exception
    {
        File.Bean f = new File.Bean();
        // Only the uid and display name are set, so the update changes only the name.
        f.setUid(registeredFile().getUid());
        f.setDisplayName("Party 2");
        UpdateFilesRequest.Bean req = new UpdateFilesRequest.Bean();
        req.setSessid(sessId);
        req.setFiles(Arrays.asList(f));
        assertEquals("Party 2", myFile(dm(server.updateFiles(req)), f.getUid()).getDisplayName());
    }

    @Test
    public void changeFileStatus() throws Exception
    {
        Integer uid = registeredFile().getUid();
        DataModel.Bean dm = dm(server.changeFileStatus(sessId, uid, EnumFileStatus.ARCHIVED));
        assertEquals(EnumFileStatus.ARCHIVED, myFile(dm, uid).getStatus());
        List up = dm.getUploadingFileList();
        // After archiving, the file must be absent from the uploading list, and the list may be
        // null.
        assertTrue(up == null || up.stream().noneMatch(f -> ((File.Bean)f).getUid().equals(uid)));
        // Uid -1 belongs to no file of this user, so the status change is refused.
        assertEquals("This video is not yours.", dm(server.changeFileStatus(sessId, -1, EnumFileStatus.DELETED)).getError().getMessage());
    }

    @Test
    public void fileProperties() throws Exception
    {
        FileProperties.Bean fp = new FileProperties.Bean();
        // Uid 0 asks for no particular file, but the reply still carries the theme list.
        fp.init(xml(server.getFileProperties(sessId, 0)));
        assertFalse(fp.getThemeList().isEmpty());
        Integer uid = registeredFile().getUid();
        fp.init(xml(server.getFileProperties(sessId, uid)));
        assertEquals(uid, fp.getFile().getUid());
        assertEquals(loginId, fp.getUser().getLoginId());
    }

    @Test
    public void shareFile() throws Exception
    {
        File.Bean f = registeredFile();
        Email.Bean email = new Email.Bean();
        email.setEmailId("bob" + loginId + "@example.org");
        email.setName("Bob");
        AddressBook.Bean entry = new AddressBook.Bean();
        entry.setEmail(email);
        FileSharingRequest.Bean req = new FileSharingRequest.Bean();
        req.setSessid(sessId);
        req.setFile(f);
        req.setAddedEmailList(Arrays.asList(entry));
        DataModel.Bean dm = dm(server.shareFile(req));
        // One address added gives a shared count of 1, and the subscriber list shows that same
        // address.
        assertEquals(Integer.valueOf(1), myFile(dm, f.getUid()).getSharedCount());
        FileProperties.Bean fp = new FileProperties.Bean();
        fp.init(xml(server.getFileProperties(sessId, f.getUid())));
        FileSubscriberAssociation.Bean a = (FileSubscriberAssociation.Bean)fp.getFileSubscriberAssociationList().get(0);
        assertEquals(email.getEmailId(), a.getEmailSubscriber().getEmailId());
    }

    @Test
    public void userProperties() throws Exception
    {
        UserInfoRequest.Bean req = new UserInfoRequest.Bean();
        req.setLoginId(loginId);
        assertEquals(loginId, new User.Bean(xml(server.getUserProperties(req))).getLoginId());
        req.setPassword("wrong1");
        // With a wrong password, the reply's root element is "error" instead of a user.
        assertEquals("error", xml(server.getUserProperties(req)).getTagName());
    }

    @Test
    public void serverProperties() throws Exception
    {
        SetServerPropertiesRequest.Bean req = new SetServerPropertiesRequest.Bean();
        req.setMachineId(machineId);
        req.setMachineName("Laptop");
        // The reply is ignored; the new machine name is checked through getUpdatedData instead.
        server.setServerProperties(req);
        assertEquals("Laptop", dm(server.getUpdatedData(sessId)).getSession().getMachine().getName());
        assertNotNull(new SetServerPropertiesRequest.Bean(xml(server.getServerProperties())).getLoggerLevel());
    }

    @Test
    public void logEvent() throws Exception
    {
        Log.Bean log = new Log.Bean();
        log.setComment("User trying to upload C:/a.txt");
        Log.Bean saved = new Log.Bean(xml(server.logEvent(log)));
        assertNotNull(saved.getUid());
        assertNotNull(saved.getTimeStamp());
    }

    @Test
    public void localServerIsTheRedirectingServer() throws Exception
    {
        // The LOCAL type needs no URL and uses the same data, so the shared session is found
        // through it too.
        ServerInterface local = ServerManager.getServer(EnumServerType.LOCAL, null, false, null, null);
        assertTrue(local instanceof RedirectingServer);
        assertEquals(sessId, dm(local.getUpdatedData(sessId)).getSession().getUid());
    }

    @Test
    public void logoff() throws Exception
    {
        // A second login gives a separate session to end, so sessId stays usable for other tests.
        Integer other = login("secret1").getSession().getUid();
        DataModel.Bean dm = dm(server.logoff(other));
        assertNull(dm.getError());
        assertNull(dm.getSession());
        assertNull(dm(server.getUpdatedData(other)).getSession());
    }
}
