/*
 * Round-trips beans through text. Each test writes a bean with toXmlData, turns it into text with
 * XMLData.toString, parses that text back with XMLGenerator and compares the result with the
 * original through equals. The values include markup characters, a CDATA end marker, a null
 * argument, enums, timestamps and nested beans and lists, so both the escaping on write and the
 * conversion of each type on read are exercised.
 */
package com.ralviza.support.xml;

import static org.junit.Assert.assertEquals;

import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.Session;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.requests.LoginRequest;
import com.ralviza.videoshare.vserver.enums.EnumFileAccessibility;
import com.ralviza.videoshare.vserver.enums.EnumPasswordRetrivalQuestion;

import java.sql.Timestamp;
import java.util.Arrays;
import org.junit.Test;

/** Beans written with toXmlData and read back through XMLGenerator, as every server reply is. */
public class XMLGeneratorTest {

    @Test
    public void loginRequestRoundTrip() throws Exception {
        // The second argument holds <, & and ], and the last argument is null; both must come back
        // unchanged.
        LoginRequest.Bean req = new LoginRequest.Bean("jsmith", "p<a&ss]", "m-1", Boolean.TRUE, Boolean.FALSE, "blue", null);
        XMLData xml = new XMLGenerator(req.toXmlData().toString()).getXMLData();
        // The parsed root element goes straight into the bean's constructor.
        assertEquals(req, new LoginRequest.Bean(xml));
    }

    @Test
    public void dataModelRoundTrip() throws Exception {
        File.Bean file = new File.Bean();
        file.setUid(7);
        file.setName("clip.avi");
        file.setPath("C:/videos");
        file.setUserSize(1024);
        // Holds markup and a complete CDATA section, which the writer must escape so that the
        // parser returns this exact text.
        file.setOwnerComment("a <b> & c <![CDATA[x]]>");
        file.setFileAccessibility(EnumFileAccessibility.PUBLIC);
        file.setRegisterTimestamp(Timestamp.valueOf("2007-01-05 10:15:00"));
        User.Bean user = new User.Bean();
        user.setUid(3);
        user.setLoginId("jsmith");
        user.setDisplayName("John & Co");
        user.setPasswordRetrivalQuestionId(EnumPasswordRetrivalQuestion.values()[0]);
        // The same file bean sits under the user and in the uploading list, so nested lists are
        // written at two depths.
        user.setFiles(Arrays.asList(file));
        Session.Bean sess = new Session.Bean();
        sess.setUid(5);
        sess.setUserUid(3);
        sess.setMachineId("m-1");
        sess.setLoginTimestamp(Timestamp.valueOf("2007-01-05 10:00:00"));
        sess.setUser(user);
        DataModel.Bean dm = new DataModel.Bean();
        dm.setVideoExtensions("avi,mpg");
        dm.setSession(sess);
        dm.setUploadingFileList(Arrays.asList(file));

        DataModel.Bean back = new DataModel.Bean();
        // init fills an empty bean from the parsed root, unlike LoginRequest.Bean, which takes it
        // in its constructor.
        back.init(new XMLGenerator(dm.toXmlData().toString()).getXMLData());
        assertEquals(dm, back);
    }
}
