/*
 * Stand-in for Google Analytics' Tracker, which is not served: it sends nothing anywhere and logs
 * each hit with the screen name that is set.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Nothing is collected here, so the setting changes nothing.
     */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(GoogleAnalytics.TAG, trackingId + " " + hit.get("&t") + ": " + screenName);
    }
}
