/*
 * Starts and stops the background refresher, upload scanner and download scanner kept in the
 * shared MyValues fields, and fills the two scanners' lists from the data model. init must run
 * before setUp2, because setUp2 calls the uploader and downloader without null checks, and init
 * creates them only when the refresh rate is not NEVER. setUp2 sorts uploading files into add,
 * skip or remove, then sorts finished downloads into add or remove.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vexplorer.downloader.DownloaderClient;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.enums.EnumFileStatus;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;

import java.util.Iterator;
import java.util.List;

public class UploadDownloadController
{
    public static final String thisClass = "UploadDownloadController";

    /**
     * Calls destroy first so any instances from an earlier init are told to stop before their
     * fields are overwritten; with a NEVER rate the fields keep the stopped instances.
     */
    public void init()
    {
        destroy();
        if (!EnumRefreshRates.NEVER.equals(MyValues.refreshRate))
        {
            MyValues.refresher = new PeriodicRefresher();
            MyValues.uploader = new PeriodicUploadScanner();
            MyValues.downloader = new PeriodicDownloadScanner();
        }
    } // init

    /**
     * Each field is checked separately because any of them may be null before the first init; the
     * fields are not cleared afterwards.
     */
    public void destroy()
    {
        if (MyValues.refresher != null)
        {
            MyValues.refresher.stop();
        }
        if (MyValues.uploader != null)
        {
            MyValues.uploader.stop();
        }
        if (MyValues.downloader != null)
        {
            MyValues.downloader.stop();
        }
    } // destroy

    public void setUp2()
    {
        String thisMethod = "setUp2";

        if (!EnumRefreshRates.NEVER.equals(MyValues.refreshRate))
        {
            List files = DataModelHolder.getInstance().getModel().getUploadingFileList();
            int count = 0;
            if (files != null)
            {

                Iterator i = files.iterator();
                while (i.hasNext())
                {
                    File.Bean file = (File.Bean) i.next();
                    if (EnumFileStatus.ACTIVE.equals(file.getStatus()))
                    {
                        // Only ACTIVE uploads are considered: one at 100 percent or more is
                        // removed from the scanner, one the scanner already holds is left alone,
                        // and any other is locked and added.
                        if (file.getPercentComplete() != null &&
                                file.getPercentComplete().intValue() >= 100)
                        {
                            MyValues.uploader.listAccess(PeriodicUploadScanner.REMOVE,
                                    new PeriodicUploadScanner.UploadInfo(file, null));
                        }
                        else if (MyValues.uploader.listAccess(PeriodicUploadScanner.CHECK, new PeriodicUploadScanner.UploadInfo(file, null)))
                        {
                            // still uploading
                        }
                        else
                        {
                            // The file is queued with its FileLocker only if the lock succeeds,
                            // and count tallies only these new additions; a file that cannot be
                            // locked is looked at again the next time setUp2 runs.
                            FileLocker filelocker = new FileLocker(file);
                            if (filelocker.lockFile())
                            {
                                MyValues.uploader.listAccess(PeriodicUploadScanner.ADD,
                                        new PeriodicUploadScanner.UploadInfo(file, filelocker));
                                count++;
                            }
                        }
                    }
                }
                Logger.message(thisClass, thisMethod, "Setup upload for " + count);
            }
            files = DataModelHolder.getInstance().getModel().getDownloadingFileList();
            count = 0;
            if (files != null)
            {
                Iterator i = files.iterator();
                while (i.hasNext())
                {
                    File.Bean file = (File.Bean) i.next();
                    // Only files whose percent equals MyValues.HUNDRED are handled;
                    // DownloaderClient decides whether the file still has to be fetched, adding it
                    // to the download scanner if so and removing it otherwise.
                    if (MyValues.HUNDRED.equals(file.getPercentComplete()))
                    {
                        DownloaderClient dc = new DownloaderClient(
                                new PeriodicDownloadScanner.DownloadInfo(file));
                        if (dc.needsDownloading())
                        {
                            MyValues.downloader.listAccess(PeriodicDownloadScanner.ADD, new PeriodicDownloadScanner.DownloadInfo(file));
                            count++;
                        }
                        else
                        {
                            MyValues.downloader.listAccess(PeriodicDownloadScanner.REMOVE, new PeriodicDownloadScanner.DownloadInfo(file));
                        }
                    }
                }
                Logger.message(thisClass, thisMethod, "Setup download for "+count);
            }
        }

    }
}
