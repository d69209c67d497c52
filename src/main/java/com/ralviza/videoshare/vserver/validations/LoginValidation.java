/*
 * Checks a login request with the same rules twice: isValid returns false at the first failed
 * check, while getErrors runs every check and collects one message per failure, so a rule change
 * must be made in both methods.
 */
package com.ralviza.videoshare.vserver.validations;

import com.ralviza.videoshare.vserver.datalayer.requests.LoginRequest;

import java.util.ArrayList;
import java.util.List;

public class LoginValidation {

  LoginRequest.Bean req;

  public LoginValidation (LoginRequest.Bean req)  {
    this.req = req;
  }

  public boolean isValid() {
    boolean valid = true;
    LoginRequest.Validator validator = new LoginRequest.Validator (req);
    if( ! validator.validateLoginId() )   {
      return false;
    }
    if( ! validator.validateMachineId() )   {
      return false;
    }

    // A null flag counts as false, so the password is still checked; only an explicit true skips
    // the password check.
    boolean forgotPassword = false;
    if(req.getForgotPassword() != null) {
      forgotPassword = req.getForgotPassword();
    }

    if( ! forgotPassword)    {
      if( ! validator.validatePassword() )     {
        return false;
      }
    }

    return valid;
  }

  public List getErrors()  {
    // An empty result means isValid would return true for the same request.
    List errorList = new ArrayList (2);

    LoginRequest.Validator validator = new LoginRequest.Validator (req);
    if( ! validator.validateLoginId() )   {
      errorList.add ("Invalid login id. Must be alphanumeric text with no spaces and 5-10 characters in length.");
    }
    if( ! validator.validateMachineId() )   {
      errorList.add ("Machine Id reqd.");
    }
    boolean forgotPassword = false;
    if(req.getForgotPassword() != null) {
      forgotPassword = req.getForgotPassword();
    }

    if( ! forgotPassword)    {
      if( ! validator.validatePassword() )     {
        errorList.add ("Invalid password. Must be alphanumeric text with no spaces and 5-10 characters in length.");
      }
    }

    return errorList;
  }
}
