/*
 * Stand-in for Google Analytics, which is not served: it sends nothing anywhere. It logs each
 * activity start and stop, and its trackers log each hit, so that a run can see them.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    static final String TAG = "GoogleAnalytics";

    private Context context;
    private Logger logger = new Logger();

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context);
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * @param configResId an xml resource of tracker settings; the tracker takes its name
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(context.getResources().getResourceEntryName(configResId));
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "activity start: " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "activity stop: " + activity.getClass().getSimpleName());
    }

    public static class Logger {

        /**
         * Nothing reads the level: the hits are logged at one level.
         */
        public void setLogLevel(int logLevel) {
        }
    }
}
