/*
 * Triggers the inherited refresh action on a daemon timer, but only when the last refresh is old
 * enough. TheTask ticks every 15, 30 or 45 seconds, depending on MyValues.refreshRate. It calls
 * actionPerformed only if MyValues.lastRefreshTime lies at least three quarters of a 60, 120 or
 * 180 second window in the past. stop() clears the on flag and cancels the timer, and a tick that
 * finds the flag off cancels it too.
 */
package com.ralviza.videoshare.vexplorer;

import com.ralviza.support.logs.Logger;
import com.ralviza.videoshare.vserver.enums.EnumRefreshRates;

import java.awt.event.ActionEvent;
import java.util.Timer;
import java.util.TimerTask;

public class PeriodicRefresher extends RefreshDataAction {
    static final long serialVersionUID = 5453544743105046846L;

    public static final String thisClass = "PeriodicRefresher";

    int count = 0;
    Timer timer;
    TheTask task;

    /**
     * The one-argument entry point passes a null data map to RefreshDataAction's two-argument
     * actionPerformed.
     */
    public void actionPerformed(ActionEvent e) {
        actionPerformed(e, null);
    }

    boolean on = true;
    int interval = 0;

    public synchronized boolean isOn() {
        return on;
    }

    public synchronized void stop() {
        String theMethod = "stop";
        Logger.dump(thisClass, theMethod, "Stoping the refresh timer");
        on = false;
        if (timer != null) {
            Logger.dump(thisClass, theMethod, "Canceling the refresh timer");
            timer.cancel();
            task.cancel();
            timer = null;
        }
    }

    public PeriodicRefresher() {
        String thisMethod = "PeriodicRefresher";
        Logger.dump(thisClass, thisMethod, "Creating the new Referesher");
        // An unmatched refresh rate leaves interval at 0, and Timer.schedule then throws an
        // IllegalArgumentException from this constructor.
        if (EnumRefreshRates.ONE.equals(MyValues.refreshRate))
            interval = 15 * 1000;
        else if (EnumRefreshRates.TWO.equals(MyValues.refreshRate))
            interval = 30 * 1000;
        else if (EnumRefreshRates.THREE.equals(MyValues.refreshRate))
            interval = 45 * 1000;
        timer = new Timer(true);
        task = new TheTask(this);
        timer.schedule(task, interval, interval);
    }

    static class TheTask extends TimerTask {
        private final PeriodicRefresher refresher;

        TheTask(PeriodicRefresher refresher) {
            this.refresher = refresher;
        }

        public void run() {
            String theMethod = "run";
            Logger.dump(thisClass, theMethod, "In run:- the IsOn :-" + refresher.isOn());
            if (refresher.isOn()) {
                int interval = 0;
                if (EnumRefreshRates.ONE.equals(MyValues.refreshRate))
                    interval = 60 * 1000;
                else if (EnumRefreshRates.TWO.equals(MyValues.refreshRate))
                    interval = 120 * 1000;
                else if (EnumRefreshRates.THREE.equals(MyValues.refreshRate))
                    interval = 180 * 1000;

                // Worked example for TWO: ticks come every 30000 ms and the threshold is 3 *
                // 120000 / 4 = 90000 ms. A refresh 60000 ms ago skips the tick, while one 90000 ms
                // or more ago lets it refresh.
                interval = 3 * interval / 4;
                System.out.println(System.currentTimeMillis() + " " + MyValues.lastRefreshTime + " " + interval);
                if (System.currentTimeMillis() - MyValues.lastRefreshTime < interval) {
                    Logger.message(thisClass, theMethod, "Skipping periodic refresh");
                    return;
                }
                refresher.actionPerformed(null);
            }
            else {
                Logger.message(thisClass, theMethod, "Canceling the refresh timer");
                refresher.timer.cancel();
                refresher.task.cancel();
                refresher.timer = null;
            }
        }
    }
}
