/*
 * Runs a background upload loop for a list of files. A daemon timer regularly calls listAccess
 * with LOOP. Each pass starts or restarts transfers through FileManager and turns each transfer
 * status into a state code. It then sends upload progress to the server, removes finished entries
 * and releases their file locks. The list is shared with callers of ADD, REMOVE and CHECK, and
 * every access goes through the synchronized listAccess, so passes and edits never overlap. With a
 * local server type no timer is created.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.EqualsUtil;
import com.ralviza.support.HashCodeUtil;
import com.ralviza.support.MethodHelper;
import com.ralviza.support.Utilities;
import com.ralviza.support.logs.Logger;
import com.ralviza.support.xml.XMLData;
import com.ralviza.support.xml.XMLGenerator;
import com.ralviza.videoshare.vdrive.client.FileManager;
import com.ralviza.videoshare.vdrive.client.TransferStatus;
import com.ralviza.videoshare.vexplorer.data.DataModelHolder;
import com.ralviza.videoshare.vserver.datalayer.DataModel;
import com.ralviza.videoshare.vserver.datalayer.File;
import com.ralviza.videoshare.vserver.datalayer.requests.UpdateFilesRequest;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;
import com.ralviza.videoshare.vserver.enums.EnumServerType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PeriodicUploadScanner {


  public static final String thisClass = "PeriodicUploadScanner";
  /**
   * Action codes for listAccess; any other value makes it return false.
   */
  public static final int ADD = 0;
  public static final int REMOVE = 1;
  public static final int LOOP = 2;
  public static final int CHECK = 3;

  /**
   * State codes held in UploadInfo.state.
   */
  public static final int NEW = 0;
  public static final int UPLOADING = 1;
  public static final int FAILED = 2;
  public static final int COMPLETED = 3;

  Timer timer;
  TheTask task;
  /**
   * Entries count as duplicates when their file keys match, as decided by UploadInfo.equals.
   */
  List uploadbleList = new ArrayList();

  public PeriodicUploadScanner() {
    final String thisMethod = "PeriodicUploadScanner";

    // For a local server, timer and task stay null, so stop only clears the flag.
    if (EnumServerType.LOCAL.equals(MyValues.serverType)) {
      return;
    }

    Logger.debug(thisClass, thisMethod, "Creating the new UploadScanner");

    // The timer runs as a daemon thread, so it does not keep the JVM running.
    timer = new Timer(true);
    task = new TheTask(this);
    // Values are in milliseconds: ONE gives 60000, so the first pass runs after one minute and
    // later passes run every 120000 ms.
    int rate = 0;
    if (MyValues.refreshRate.equals(EnumRefreshRates.ONE)) {
      rate = 60000;
    } else if (MyValues.refreshRate.equals(EnumRefreshRates.TWO)) {
      rate = 120000;
    } else if (MyValues.refreshRate.equals(EnumRefreshRates.THREE)) {
      rate = 180000;
    }
    timer.schedule(task, rate, rate * 2);
  }

  boolean on = true;

  int intervalX = 0;

  /**
   * This is synchronized so the timer thread sees the flag that stop clears.
   */
  public synchronized boolean isOn() {
    return on;
  }

  public synchronized void stop() {

    final String thisMethod = "stop";

    Logger.debug(thisClass, thisMethod, "Stoping the upload scanner timer");

    // Once the flag is cleared, a timer tick that is still pending cancels the timer instead of
    // running a pass.
    on = false;

    if (timer != null) {
      Logger.debug(thisClass, thisMethod, "Canceling the upload scanner timer");
      timer.cancel();
      task.cancel();
      // Setting timer to null makes a second call to stop skip the cancel block.
      timer = null;
    }
  }

  /**
   * Returns false when ADD finds a duplicate, when REMOVE or CHECK finds no match, or when the
   * action is unknown; otherwise it returns true.
   */
  public synchronized boolean listAccess(int action, UploadInfo obj) {

    final String thisMethod = "listAccess";

    if (action == ADD) {
      if (uploadbleList.contains(obj)) {
        return false;
      }
      // ADD resets the state to NEW but keeps any status the caller's object already holds.
      obj.setState(NEW);
      uploadbleList.add(obj);
    } else if (action == REMOVE) {
      if (!uploadbleList.contains(obj)) {
        return false;
      }
      uploadbleList.remove(obj);
    } else if (action == CHECK) {
      if (!uploadbleList.contains(obj)) {
        return false;
      }
      return true;
    } else if (action == LOOP) {
      Logger.debug(thisClass, thisMethod, "Action=LOOP");

      // The manager is fetched lazily, so a pass over an empty list never touches FileManager and
      // skips startUpload.
      FileManager manager = null;

      for (Iterator i = uploadbleList.iterator(); i.hasNext();) {
        UploadInfo info = (UploadInfo) i.next();
        Logger.debug(thisClass, thisMethod, "0. State for " + info.file.getName() + " " + info.getState());

        // For entries already uploading or completed, only the state is worked out again from the
        // last status; no new upload is requested.
        if (info.getState() == UPLOADING || info.getState() == COMPLETED) {
          if (manager == null) {
            manager = FileManager.getFileManager();
          }
          TransferStatus status = info.status;
          Logger.debug(thisClass, thisMethod, "3. Status for " + info.file.getName() + " " + status);

          // an error is a failure, unless the server already has the file
          if(status.status == TransferStatus.STATUS_COMPLETED) {
              info.setState(COMPLETED);
          } else if(status.status == TransferStatus.STATUS_ERROR && status.errorCode == TransferStatus.ERROR_SERVER_FILE_EXISTS) {
              info.setState(COMPLETED);
          } else if(status.status == TransferStatus.STATUS_ERROR) {
              info.setState(FAILED);
          } else {
              info.setState(UPLOADING);

          }

        } else {
          // For NEW and FAILED entries: with no status yet, an upload is requested; a finished or
          // in-progress status only updates the state; any other status requests the upload again.
          if (manager == null) {
            manager = FileManager.getFileManager();
          }
          TransferStatus status = info.status;
          Logger.debug(thisClass, thisMethod, "1. Status for " + info.file.getName() + " " + status);

            if(status==null) {
                try {
                    // The remote path joins path and name with a slash, so path /videos and name
                    // a.mp4 give /videos/a.mp4; ids and key are passed as strings.
                    info.status = manager.uploadFile(info.file.getMachineId()+"", info.file.getUserUid()+"", info.file.getPath()+"/"+info.file.getName(), info.file.getLocation(), info.file.getKey()+"");
                    info.setState(UPLOADING);
                    Logger.debug(thisClass, thisMethod, "Spawned thread for " + info.file);
                } catch(Exception e ) {
                  info.setState(FAILED);
                  Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
            }else if(status.status == TransferStatus.STATUS_COMPLETED) {
                info.setState(COMPLETED);
            } else if(status.status == TransferStatus.STATUS_TRANSFERRING || status.status == TransferStatus.STATUS_HANDSHAKE || status.status == TransferStatus.STATUS_INIT) {
                info.setState(UPLOADING);
            } else {
                // Any other status is a retry; the new status is kept for later polls.
                try {
                    info.status = manager.uploadFile(info.file.getMachineId()+"", info.file.getUserUid()+"", info.file.getPath()+"/"+info.file.getName(), info.file.getLocation(), info.file.getKey()+"");
                    info.setState(UPLOADING);
                    Logger.debug(thisClass, thisMethod, "Spawned thread for " + info.file);
                } catch(Exception e ) {
                  info.setState(FAILED);
                  Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
                }
          }
          Logger.debug(thisClass, thisMethod, "2. Status for " + info.file.getName() + " " + status);
        }
        Logger.debug(thisClass, thisMethod, "4. State for " + info.file.getName() + " " + info.getState());
      }

      // The loop walks a snapshot array, so completed entries can be removed from the list inside
      // it without a ConcurrentModificationException.
      Object[] infos = uploadbleList.toArray();

      List updatedfiles = new ArrayList(infos.length);
      
      for(int i=0;i<infos.length;i++){
          UploadInfo info = (UploadInfo) infos[i];
          File.Bean file= info.file;
          TransferStatus status = info.status;
          Logger.debug(thisClass, thisMethod, "5. Status for " + info.file.getName() + " " + status);
          Logger.dump(thisClass, thisMethod, "####" + status);
          // The init and handshake statuses carry no progress to report, so those files are left
          // out of the server update.
          if(status!=null && status.status != TransferStatus.STATUS_INIT && status.status != TransferStatus.STATUS_HANDSHAKE) {
            long uploadedSize = status.transferredSize;
            // If the user size is 0, the percentage is 100 once the upload is complete, else 0.
            long fullSize = file.getUserSize().longValue();
            if(status.status == TransferStatus.STATUS_COMPLETED){
               uploadedSize = fullSize;
            }
            if(status.status == TransferStatus.STATUS_ERROR && status.errorCode == TransferStatus.ERROR_SERVER_FILE_EXISTS) {
               uploadedSize = fullSize;
            }
            // The sizes pass through strings into Integer, so a size above Integer.MAX_VALUE makes
            // the constructor throw NumberFormatException.
            file.setUploadedSize(new Integer(uploadedSize+""));
            // The percentage uses long arithmetic: 30 of 120 bytes gives 30*100/120 = 25. A
            // completed status, or a server-exists error, sets uploadedSize to fullSize and so
            // gives 100.
            file.setPercentComplete(new Integer((fullSize == 0 ? (info.getState() == COMPLETED ? 100 : 0) : uploadedSize * 100 / fullSize)+""));
            // Only the key and the two progress fields go into a fresh bean, so the request
            // carries just the progress data.
            File.Bean file2 = new File.Bean();
            file2.setKey(file.getKey());
            file2.setUploadedSize(file.getUploadedSize());
            file2.setPercentComplete(file.getPercentComplete());
            updatedfiles.add(file2);
          }
          Logger.debug(thisClass, thisMethod, "6. State for " + info.file.getName() + " " + info.getState());
          // A completed entry leaves the list in this same pass; a failure to release its lock is
          // only logged.
          if (info.getState() == COMPLETED) {
            Logger.flow(thisClass, thisMethod, "Upload completed");
            uploadbleList.remove(info);
            try {
                info.filelocker.releaseLock();
            } catch(Exception e ) {
                Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
            }
          }
      }
      try {
          Logger.flow(thisClass, thisMethod, "updateing server");
          // The server is called only when at least one file has progress to report; without a
          // session the request has no session id.
          if(updatedfiles.size()>0) {
            UpdateFilesRequest.Bean req = new UpdateFilesRequest.Bean();
            if(DataModelHolder.getInstance().getModel().getSession()!=null){
                req.setSessid(DataModelHolder.getInstance().getModel().getSession().getKey());
            }
            req.setFiles(updatedfiles);
            Logger.flow(thisClass, thisMethod, "req:" + req.toXmlData());
            String retXmlStr = MyValues.server.updateFiles(req);
            XMLData retXml = (new XMLGenerator(retXmlStr)).getXMLData();
            DataModel.Bean dm = new DataModel.Bean();
            dm.init(retXml);
          }
      } catch(Exception e ) {
          e.printStackTrace();
      }
      // Listeners are notified after every LOOP pass, whether the server update ran, failed or was
      // skipped.
      DataModelHolder.getInstance().fireDataChangedEvent();

      try {
          if(manager!=null){
            // This runs after all of this pass's uploadFile calls, and only when some entry was
            // examined.
            manager.startUpload();
          }
      } catch(Exception e) {
          Logger.error(thisClass, thisMethod, Utilities.stringifyStackTrace(e));
      }

      return(true);
    } else {
      return(false);
    }
    return(true);
  }

  static class TheTask extends TimerTask {

    private final PeriodicUploadScanner scanner;

    TheTask(PeriodicUploadScanner scanner) {
      this.scanner = scanner;
    }

    public void run() {

      final String thisMethod = "run";
      MethodHelper mh = new MethodHelper(thisClass, thisMethod, new Object[0]);
      mh.entering();

      try {
        // Each tick runs one pass while the scanner is on; after stop, the tick cancels the timer
        // instead.
        if (scanner.isOn()) {
          scanner.spawnThreads();
        } else {
          scanner.timer.cancel();
        }
      } finally {
        mh.exiting("void");
        mh = null;
      }
    }
  }

  /**
   * Holds one file's upload entry: the file bean, the lock released on completion, the last
   * transfer status and the state code, all read directly by listAccess.
   */
  public static class UploadInfo {

    int state = NEW;
    File.Bean file = null;
    FileLocker filelocker = null;
    TransferStatus status =null;


    public UploadInfo(File.Bean file,FileLocker fileLocker) {
        this.file = file;
        this.filelocker = fileLocker;
    }

    public int getState() {
      return state;
    }

    public void setState(int _state) {
      this.state = _state;
    }

    /**
     * Two entries are equal when their file beans have equal keys.
     */
    public boolean equals(Object aThat) {
      if (this == aThat)return true;
      if (!(aThat instanceof UploadInfo)) {
        return false;
      }

      UploadInfo that = (UploadInfo)aThat;
      return EqualsUtil.areEqual(file.getKey(), that.file.getKey());
    }

    public int hashCode() {
      int result = 23;
      result = HashCodeUtil.hash(result, file);
      return result;
    }
  }

  private void spawnThreads() {
    // Runs one LOOP pass under the scanner's lock; LOOP never reads the object argument.
    listAccess(LOOP, null);
  }
}
