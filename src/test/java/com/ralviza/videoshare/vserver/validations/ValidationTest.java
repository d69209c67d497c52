/*
 * Builds request beans and checks whether the login and file-registration validations accept them,
 * plus the email check, for valid values and one broken rule at a time.
 */
package com.ralviza.videoshare.vserver.validations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralviza.videoshare.vserver.datalayer.Email;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.requests.LoginRequest;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterFilesRequest;

import java.util.Arrays;
import org.junit.Test;

/** The support Validation rules, as the request validations apply them. */
public class ValidationTest {

    /**
     * Fixes the machine id at "m-1" and passes the forgotten-password flag as the fifth
     * constructor argument; the other arguments are null.
     */
    static boolean login(String id, String password, Boolean forgot) {
        return new LoginValidation(new LoginRequest.Bean(id, password, "m-1", null, forgot, null, null)).isValid();
    }

    @Test
    public void loginRules() {
        assertTrue(login("j_smith-1.x", "secret", null));
        // A valid request reports an empty error list as well as isValid true.
        assertEquals(0, new LoginValidation(new LoginRequest.Bean("jsmith", "secret", "m-1", null, null, null, null)).getErrors().size());
        assertFalse(login("jsm", "secret", null));                   // below 5 characters
        assertFalse(login("jsmith789012345678901", "secret", null)); // above 20
        assertFalse(login("j smith", "secret", null));               // space not in the charset
        assertFalse(login("   ", "secret", null));                   // required
        // A space inside the password fails, just as it does in the login id.
        assertFalse(login("jsmith", "se cret", null));
        assertTrue(login("jsmith", null, Boolean.TRUE));              // forgotten password is not checked
        // A null machine id alone is enough to fail the request.
        assertFalse(new LoginValidation(new LoginRequest.Bean("jsmith", "secret", null, null, null, null, null)).isValid());
    }

    /**
     * Keeps the owner comment fixed, so a failure can only come from the path, name or display
     * name.
     */
    static boolean files(String path, String name, String displayName) {
        File.Bean f = new File.Bean();
        f.setPath(path);
        f.setName(name);
        f.setDisplayName(displayName);
        f.setOwnerComment("my trip");
        RegisterFilesRequest.Bean req = new RegisterFilesRequest.Bean();
        req.setFiles(Arrays.asList(f));
        return new RegisterFilesRequestValidation(req).isValid();
    }

    @Test
    public void fileAndEmailRules() {
        assertTrue(files("C:/videos/2007", "clip.avi", "Clip"));
        // A space in the path is rejected.
        assertFalse(files("C:/my videos", "clip.avi", "Clip"));
        assertFalse(files("C:/videos", "my clip.avi", "Clip"));
        // "?" is not allowed in a file name.
        assertFalse(files("C:/videos", "clip?.avi", "Clip"));
        assertFalse(files("", "clip.avi", "Clip"));
        assertFalse(files("C:/videos", "clip.avi", ""));
        Email.Bean mail = new Email.Bean();
        mail.setEmailId("john.smith@mail.example.com");
        assertTrue(new Email.Validator(mail).validateEmailId());
        // A domain with no dot fails the email check.
        mail.setEmailId("john.smith@mail");
        assertFalse(new Email.Validator(mail).validateEmailId());
    }
}
