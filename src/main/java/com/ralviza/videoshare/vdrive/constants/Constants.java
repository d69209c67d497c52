/*
 * Holds shared constants: servlet context names, the JSP paths shown after an upload fails or
 * succeeds, and the priority and size settings for servlet transfers.
 */
package com.ralviza.videoshare.vdrive.constants;

public class Constants
{
    //Servlet context names.
    public static final String ServletTransferBegin = "ServletTransferBegin";
    public static final String ServletTransferStore = "ServletTransferStore";
    public static final String ServletTransferEnd = "ServletTransferEnd";
    public static final String ServletFileAction = "ServletFileAction";
    public static final String ServletRegisterFile = "ServletRegisterFile";
    public static final String ServletMakeFileAvailable = "ServletMakeFileAvailable";

    //Servlet path names.
    public static final String ServletUploadError = "account/fileUploadError.jsp";
    public static final String ServletUploadSuccess = "account/fileUploadSuccess.jsp";


    //Servlet transfer parameters.
    public static final int TRANSFER_THREAD_PRIORITY = Thread.NORM_PRIORITY - 2;
    public static final int TRANSFER_SIZE = 50000;

}
