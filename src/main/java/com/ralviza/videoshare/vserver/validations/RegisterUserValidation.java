/*
 * Validates a registration request: login id, password and display name through the user
 * validator, then the email list, a primary email, the password retrieval answer and a non-blank
 * name. isValid returns false at the first failure, while getErrors runs every check and collects
 * one message each, plus one per bad email. Both methods run the checks in the same order, so
 * messages appear in that order.
 */
package com.ralviza.videoshare.vserver.validations;

import com.ralviza.videoshare.vserver.datalayer.Email;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterUserRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegisterUserValidation {

  RegisterUserRequest.Bean req = null;

  public RegisterUserValidation(RegisterUserRequest.Bean req)  {
    this.req = req;
  }

  public boolean isValid() {
    boolean valid = true;
    User.Validator validator = new User.Validator (req.getUser());
    if( ! validator.validateLoginId() )   {
      return false;
    }
    if( ! validator.validatePassword() )   {
      return false;
    }
    if( ! validator.validateDisplayName() )   {
      return false;
    }

    // A null or empty email list fails before the loop, so at least one email is required.
    if(req.getUserIds() == null)    {
      return false;
    }
    if(req.getUserIds().size() < 1)    {
      return false;
    }
    boolean primaryFound = false;
    // The loop keeps going after a primary is found so every email is still validated; more than
    // one primary is accepted.
    for(Iterator iterator = req.getUserIds().iterator(); iterator.hasNext(); )    {
      Email.Bean userId = (Email.Bean)iterator.next();
      // isPrimaryEmailId returns a Boolean; null is treated as not primary, and testing for null
      // first avoids unboxing a null.
      if(userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId() )      {
        primaryFound = true;
      }
      Email.Validator emailValidator = new Email.Validator (userId);
      if( ! emailValidator.validateEmailId() )      {
        return false;
      }
    }

    if(!primaryFound)    {
      return false;
    }

    if( ! validator.validatePasswordRetrivalAnswer() )   {
      return false;
    }
    // trim makes a name of only spaces count as missing, e.g. "  " trims to length 0 and fails.
    if(req.getName() == null || req.getName().trim().length()  < 1) {
      return false;
    }
    return valid;
  }

  public List getErrors()   {
    List errorList = new ArrayList (2);

    User.Validator validator = new User.Validator (req.getUser());
    if( ! validator.validateLoginId() )   {
      errorList.add ("Invalid login id. Must be alphanumeric text with no spaces and 5-10 characters in length.");
    }
    if( ! validator.validatePassword() )   {
      errorList.add ("Invalid password. Must be alphanumeric text with no spaces and 5-10 characters in length.");
    }
    if( ! validator.validateDisplayName() )   {
      errorList.add ("Invalid display name. Must be extended alphanumeric text and 0-25 characters in length.");
    }

    // Null and empty lists give the same single message, and the loop below is guarded so
    // getErrors keeps collecting instead of failing on a null list.
    if(req.getUserIds() == null)    {
      errorList.add ("No email Id provided, please provide your valid email id.");
    } else if(req.getUserIds().size() < 1)    {
      errorList.add ("No email Id provided, please provide your valid email id.");
    }
    boolean primaryFound = false;
    if(req.getUserIds() != null)    {
      for(Iterator iterator = req.getUserIds().iterator(); iterator.hasNext(); )    {
        Email.Bean userId = (Email.Bean)iterator.next();
        if(userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId() )      {
          primaryFound = true;
        }
        Email.Validator emailValidator = new Email.Validator (userId);
        if( ! emailValidator.validateEmailId() )      {
          errorList.add ("Invalid email Id. " + userId.getEmailId() );
        }
      }
    }

    // With no emails at all, this adds a second message on top of the missing-email one.
    if(!primaryFound)    {
      errorList.add("Please select one Email Id as Primary point of Contact");
    }

    if( ! validator.validatePasswordRetrivalAnswer() )   {
      errorList.add ("Please select appropriate Pasword retrival Question and provide a answer.");
    }

    if(req.getName() == null || req.getName().trim().length()  < 1) {
      errorList.add("Invalid Name. Please provide a Name as it would appear in the email.");
    }
    return errorList;
  }

}
