/*
 * Keeps a list of files to download and retries them on a timer. A daemon java.util.Timer runs
 * TheTask, which calls spawnThreads while the scanner is on. That walks the list under
 * listAccess's lock and starts a Downloader thread for each entry that is neither downloading nor
 * completed. Each Downloader asks a DownloaderClient whether its file still needs downloading,
 * then marks the entry DOWNLOADING or COMPLETED; completed entries are removed through
 * MyValues.downloader.listAccess, and a failure marks the entry FAILED so that a later pass starts
 * it again. All list changes go through the synchronized listAccess, and stop() turns the scanner
 * off and cancels the timer.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vexplorer.downloader.DownloaderClient;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;
import com.ralviza.videoshare.vserver.enums.EnumServerType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PeriodicDownloadScanner {
    public static final String thisClass = "PeriodicDownloadScanner";

    /**
     * Action codes for listAccess; the state codes below are stored in DownloadInfo.state.
     */
    public static final int ADD = 0;
    public static final int REMOVE = 1;
    public static final int LOOP = 2;

    public static final int NEW = 0;
    public static final int DOWNLOADING = 1;
    public static final int FAILED = 2;
    public static final int COMPLETED = 3;
    public static final int INTERRUPTED = 4;

    Timer timer;
    TheTask task;
    List downloadableList = new ArrayList();

    /**
     * The int argument is ignored, and this variant uses rates ten times shorter than the
     * no-argument constructor. For example, TWO gives a first run after 12000 ms and then one
     * every 24000 ms. If the refresh rate matches none of the three, rate stays 0 and
     * Timer.schedule rejects the zero period with an IllegalArgumentException.
     */
    public PeriodicDownloadScanner(int unused) {
        String thisMethod = "PeriodicDownloadScanner";
        Logger.debug(thisClass, thisMethod, "Creating the new DownloadScanner");

        timer = new Timer(true);
        task = new TheTask(this);

        int rate = 0;
        if (MyValues.refreshRate.equals(EnumRefreshRates.ONE))
            rate = 6000;
        else if (MyValues.refreshRate.equals(EnumRefreshRates.TWO))
            rate = 12000;
        else if (MyValues.refreshRate.equals(EnumRefreshRates.THREE))
            rate = 18000;
        timer.schedule(task, rate, rate * 2);
    }

    public PeriodicDownloadScanner() {
        String thisMethod = "PeriodicDownloadScanner";
        // For a LOCAL server no timer is created, leaving timer and task null, which stop()
        // tolerates.
        if (EnumServerType.LOCAL.equals(MyValues.serverType))
            return;

        Logger.debug(thisClass, thisMethod, "Creating the new DownloadScanner");

        timer = new Timer(true);
        task = new TheTask(this);

        int rate = 0;
        if (MyValues.refreshRate.equals(EnumRefreshRates.ONE))
            rate = 60000;
        else if (MyValues.refreshRate.equals(EnumRefreshRates.TWO))
            rate = 120000;
        else if (MyValues.refreshRate.equals(EnumRefreshRates.THREE))
            rate = 180000;
        // The first scan waits one rate and later scans come every two rates, e.g. ONE gives 60000
        // ms, then every 120000 ms.
        timer.schedule(task, rate, rate * 2);
    }

    boolean on = true;
    int intervalX = 0;

    public synchronized boolean isOn() {
        return on;
    }

    public synchronized void stop() {
        String thisMethod = "stop";
        Logger.debug(thisClass, thisMethod, "Stoping the download scanner timer");
        on = false;
        if (timer != null) {
            Logger.debug(thisClass, thisMethod, "Canceling the download scanner timer");
            // Both the timer and the task are cancelled. Nulling timer makes a repeated stop()
            // only clear the flag again.
            timer.cancel();
            task.cancel();
            timer = null;
        }
    }

    public synchronized void listAccess(int action, DownloadInfo obj) {
        String thisMethod = "listAccess";
        Logger.debug(thisClass, thisMethod, "in download list access with " + action);
        // ADD ignores an entry equal to one already listed (an equal file bean). It also ignores
        // one whose file matches a listed file on machine id, name, user size and user timestamp,
        // so two beans agreeing on those four fields are queued once.
        if (action == ADD) {
            if (downloadableList.contains(obj)) {
                return;
            }
            boolean added = false;
            for (final Iterator it = downloadableList.iterator(); it.hasNext();) {
                final DownloadInfo downloadInfo = (DownloadInfo) it.next();
                // Each listed file must return non-null values from these getters, or the equals
                // calls throw.
                if (downloadInfo.file.getMachineId().equals(obj.file.getMachineId())
                    && downloadInfo.file.getName().equals(obj.file.getName())
                    && downloadInfo.file.getUserSize().equals(obj.file.getUserSize())
                    && downloadInfo.file.getUserTimestamp().equals(obj.file.getUserTimestamp())) {
                    added = true;
                    break;
                }
            }

            if (!added) {
                downloadableList.add(obj);
            }
        }
        else if (action == REMOVE) {
            if (!downloadableList.contains(obj)) {
                return;
            }
            downloadableList.remove(obj);
        }
        else if (action == LOOP) {
            // LOOP starts threads while holding this object's lock, so a Downloader calling REMOVE
            // on the same scanner waits until the pass returns. NEW, FAILED and INTERRUPTED
            // entries each get a fresh thread on every pass.
            for (final Iterator it = downloadableList.iterator(); it.hasNext();) {
                final DownloadInfo info = (DownloadInfo) it.next();
                if (info.getState() != DOWNLOADING && info.getState() != COMPLETED) {
                    Downloader d = new Downloader(info);
                    Thread t = new Thread(d);
                    t.start();
                }
            }
        }
    }

    static class TheTask extends TimerTask {
        private final PeriodicDownloadScanner scanner;

        TheTask(PeriodicDownloadScanner scanner) {
            this.scanner = scanner;
        }

        public void run() {
            if (scanner.isOn()) {
                scanner.spawnThreads();
            }
            else {
                scanner.timer.cancel();
            }
        }
    }

    public static class DownloadInfo {
        public int state = NEW;
        public File.Bean file = null;

        public DownloadInfo(File.Bean file) {
            this.file = file;
        }

        public int getState() {
            return state;
        }

        public void setState(int _state) {
            this.state = _state;
        }

        /**
         * Equality and the hash code depend only on file, so list contains and remove match any
         * DownloadInfo wrapping an equal file bean, whatever its state.
         */
        public boolean equals(Object aThat) {
            //check for self-comparison
            if (this == aThat)
                return true;

            //instanceof also rejects null
            if (!(aThat instanceof DownloadInfo))
                return false;

            //cast to native object is now safe
            DownloadInfo that = (DownloadInfo) aThat;

            //now a proper field-by-field evaluation can be made
            return (EqualsUtil.areEqual(this.file, that.file));
        }

        public int hashCode() {
            int result = 23;
            //collect the contributions of various fields
            result = HashCodeUtil.hash(result, this.file);

            return result;
        }
    }

    public static class Downloader implements Runnable {
        private DownloadInfo info;

        Downloader(DownloadInfo info) {
            this.info = info;
        }

        public void run() {
            String thisMethod = "run";
            try {
                Logger.debug(thisClass, thisMethod, "In downloader run");
                DownloaderClient dc = new DownloaderClient(info);
                // A file that needs no download is marked COMPLETED and removed from the list held
                // by MyValues.downloader. One that does need it stays listed as DOWNLOADING, a
                // state the LOOP pass skips.
                if (dc.needsDownloading()) {
                    info.setState(DOWNLOADING);
                    dc.download();
                }
                else {
                    info.setState(COMPLETED);
                    MyValues.downloader.listAccess(REMOVE, info);
                }
            }
            catch (Exception e) {
                // The entry is marked FAILED but left in the list, so the next LOOP pass starts it
                // again.
                e.printStackTrace();
                info.setState(FAILED);
                Logger.error(thisClass, thisMethod, "thread for " + info.file.getName() + " failed.");
            }
        }
    }

    private void spawnThreads() {
        this.listAccess(LOOP, null);
    }
}
