/*
 * Runs the swipe loop on its own thread and re-reads the direction, points, swipe time and stay
 * time from DataUtil before each page, so a change applies from the next page on. Each page posts
 * the path and the page count on EventBus. Finishing the count posts a stop, while stopThread ends
 * the loop without one.
 */
package com.syvolin.timeswip.App;

import android.content.Context;
import android.graphics.Path;

import com.syvolin.intentsdklibrary.PathViewBean;
import com.syvolin.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.syvolin.timeswip.AD.MyApp;
import com.syvolin.timeswip.Bean.FreshNum;
import com.syvolin.timeswip.Util.DataUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Swipes the stored path of the chosen direction once a page, waits the stay time between pages,
 * and stops swiping after the page count.
 */
public class AutoThread extends Thread {
    /**
     * Volatile because stopThread writes it without the lock, while mPaused is only touched under
     * that lock.
     */
    private volatile boolean mRunning = true;
    private boolean mPaused;

    @Override
    public void run() {
        Context context = MyApp.getContext();
        // The page count is read once, so changing it mid-run has no effect, and with 0 or less no
        // page runs and the stop is posted at once.
        int num = DataUtil.getReadNum(context);
        try {
            for (int i = 1; i <= num; i++) {
                synchronized (this) {
                    // Pausing takes effect only here, between pages, so a swipe or stay already
                    // under way finishes first, and stopThread's interrupt breaks the wait.
                    while (mPaused && mRunning) {
                        wait();
                    }
                }
                if (!mRunning) {
                    return;
                }
                String direct = DataUtil.getReadDirect(context);
                Path path = new Path();
                path.moveTo(DataUtil.getSwipPathX0(context, direct), DataUtil.getSwipPathY0(context, direct));
                path.lineTo(DataUtil.getSwipPathX1(context, direct), DataUtil.getSwipPathY1(context, direct));
                ActionAsSDK.getInstance().swip(path, DataUtil.getSwipTime(context));
                EventBus.getDefault().post(new PathViewBean(path));
                EventBus.getDefault().post(new FreshNum(i + "/" + num));
                // The stay also follows the last page, e.g. with 3 pages and 5 seconds the stop is
                // posted about 5 s after the third swipe.
                Thread.sleep(DataUtil.getReadTime(context) * 1000L);
            }
        } catch (InterruptedException e) {
            return;
        }
        if (mRunning) {
            EventBus.getDefault().post(new StopReadBean(true, null));
        }
    }

    public synchronized void pauseThread() {
        mPaused = true;
    }

    public synchronized void resumeThread() {
        mPaused = false;
        notifyAll();
    }

    public void stopThread() {
        mRunning = false;
        interrupt();
    }
}
