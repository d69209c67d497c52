/*
 * Validates a profile update whose emails come split into added, updated and untouched lists.
 * Password and display name go through the user validator; added and updated emails are each
 * validated, while untouched ones only count toward finding a primary email. isValid returns false
 * at the first failure, while getErrors collects one message per failed check.
 */
package com.ralviza.videoshare.vserver.validations;

import com.ralviza.videoshare.vserver.datalayer.Email;
import com.ralviza.videoshare.vserver.datalayer.User;
import com.ralviza.videoshare.vserver.datalayer.requests.UpdateUserProfileRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateUserProfileValidation
{
   UpdateUserProfileRequest.Bean req = null;

   public UpdateUserProfileValidation(UpdateUserProfileRequest.Bean req)
   {
      this.req = req;
   }

   public boolean isValid()
   {
      boolean valid = true;
      // Only password and display name are checked on the user; the login id is not part of these
      // rules.
      User.Validator validator = new User.Validator(req.getUser());

      if (!validator.validatePassword())
      {
         return false;
      }
      if (!validator.validateDisplayName())
      {
         return false;
      }

      // The flag spans all three lists, so a primary in any one of them satisfies the rule; e.g.
      // keeping an untouched primary while adding two non-primary emails passes.
      boolean primaryFound = false;
      // The three lists are iterated without null checks, so the request must supply each of them,
      // even if empty.
      for (Iterator iterator = req.getAddedUserIds().iterator(); iterator.hasNext();)
      {
         Email.Bean userId = (Email.Bean) iterator.next();
         if (userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId())
         {
            primaryFound = true;
         }

         Email.Validator emailValidator = new Email.Validator(userId);
         if (!emailValidator.validateEmailId())
         {
            return false;
         }
      }
      for (Iterator iterator = req.getUpdatedUserIds().iterator(); iterator.hasNext();)
      {
         Email.Bean userId = (Email.Bean) iterator.next();
         if (userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId())
         {
            primaryFound = true;
         }

         Email.Validator emailValidator = new Email.Validator(userId);
         if (!emailValidator.validateEmailId())
         {
            return false;
         }
      }
      // Untouched emails are not revalidated; they only feed the primary search.
      for (Iterator iterator = req.getUntouchedUserIds().iterator(); iterator.hasNext();)
      {
         Email.Bean userId = (Email.Bean) iterator.next();
         if (userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId())
         {
            primaryFound = true;
         }
      }
      if (!primaryFound)
      {
         return false;
      }

      return valid;
   }

   public List getErrors()
   {
      List errorList = new ArrayList(2);

      User.Validator validator = new User.Validator(req.getUser());

      if (!validator.validatePassword())
      {
         errorList.add("Invalid password. Must be alphanumeric text with no spaces and 5-10 characters in length.");
      }
      if (!validator.validateDisplayName())
      {
         errorList.add("Invalid display name. Must be extended alphanumeric text and 1-25 characters in length.");
      }

      boolean primaryFound = false;
      // Updated emails are checked before added ones here, the reverse of isValid, so their
      // messages come first; the set of checks is the same.
      for (Iterator iterator = req.getUpdatedUserIds().iterator(); iterator.hasNext();)
      {
         Email.Bean userId = (Email.Bean) iterator.next();
         if (userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId())
         {
            primaryFound = true;
         }
         Email.Validator emailValidator = new Email.Validator(userId);

         if (!emailValidator.validateEmailId())
         {
            errorList.add("Invalid email Id.. " + userId.getEmailId());
         }
      }
      for (Iterator iterator = req.getAddedUserIds().iterator(); iterator.hasNext();)
      {
         Email.Bean userId = (Email.Bean) iterator.next();
         if (userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId())
         {
            primaryFound = true;
         }
         Email.Validator emailValidator = new Email.Validator(userId);

         if (!emailValidator.validateEmailId())
         {
            errorList.add("Invalid email Id. " + userId.getEmailId());
         }
      }
      for (Iterator iterator = req.getUntouchedUserIds().iterator(); iterator.hasNext();)
      {
         Email.Bean userId = (Email.Bean) iterator.next();
         if (userId.isPrimaryEmailId() != null && userId.isPrimaryEmailId())
         {
            primaryFound = true;
         }
      }
      // A missing primary across all three lists adds a single message, however many emails were
      // checked.
      if (!primaryFound)
      {
         errorList.add("Please select one Email Id as Primary point of Contact");
      }
      return errorList;
   }

}
