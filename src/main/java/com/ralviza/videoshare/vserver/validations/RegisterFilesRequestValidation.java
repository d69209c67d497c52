/*
 * Validates every file entry in a register-files request with four per-file checks: path, name,
 * display name and owner comment. isValid returns false at the first failed check of any file,
 * while getErrors visits every file and adds a message for each failed check, so one bad file can
 * give up to four messages.
 */
package com.ralviza.videoshare.vserver.validations;

import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.requests.RegisterFilesRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegisterFilesRequestValidation {


  RegisterFilesRequest.Bean req;

  public RegisterFilesRequestValidation(RegisterFilesRequest.Bean req)  {
    this.req = req;
  }

  public boolean isValid() {
    boolean valid = true;
    // The list is iterated as returned, so the request must carry one; an empty list has nothing
    // to check and passes.
    List files = req.getFiles();
    Iterator iterator = files.iterator();
    while (iterator.hasNext() )    {
      File.Bean file = (File.Bean)iterator.next();
      // A new validator wraps each file bean in turn.
      File.Validator validator = new File.Validator (file);
      if( ! validator.validatePath() )       {
        return false;
      }
      if( ! validator.validateName() )       {
        return false;
      }
      if( ! validator.validateDisplayName() )       {
        return false;
      }
      if( ! validator.validateOwnerComment() )       {
        return false;
      }
    }
    return valid;
  }

  public List getErrors()   {
    // Messages do not say which file they came from; two bad files give their messages one after
    // the other, in list order.
    List errorList = new ArrayList (2);
    List files = req.getFiles();
    Iterator iterator = files.iterator();
    while (iterator.hasNext() )    {
      File.Bean file = (File.Bean)iterator.next();
      File.Validator validator = new File.Validator (file);
      if( ! validator.validatePath() )       {
        errorList.add ("Invalid Path or Video File Name. Application doesnot support filenames with spaces.");
      }
      if( ! validator.validateName() )       {
        errorList.add ("Invalid Path or File Name. Application doesnot support filenames with spaces.");
      }
      if( ! validator.validateDisplayName() )       {
        errorList.add ("Invalid Display Name. Please enter 1-50 alphanumeric characters.");
      }
      if( ! validator.validateOwnerComment() )       {
        errorList.add ("Invalid Video Description. Please enter 1-250 alphanumeric characters in the description field.");
      }
    }
    return errorList;
  }

}
