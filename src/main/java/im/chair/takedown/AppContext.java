package im.chair.takedown;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

/**
 * Maintain a global application state.
 *
 * Implement Google Analytics and application tracking.
 */
public class AppContext extends Application {

    /**
     * Track application screens and events
     */
    public enum AnalyticsTrackerName {
        APP_TRACKER,
    }

    /**
     * Application Google Analytics identifier.
     */
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    /**
     * Maintain a map of all used trackers.
     */
    private HashMap<AnalyticsTrackerName, Tracker> analyticsTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Crashlytics is registered before anything else in the application starts, so crashes in
        // later startup code are reported too.
        Fabric.with(this, new Crashlytics());
    }


    /**
     * Create each tracker once and reuse it afterwards.
     */
    public synchronized Tracker getAnalyticsTracker(AnalyticsTrackerName trackerName) {
        // Trackers are created on first request and cached by name. The method is synchronized so
        // two threads cannot each create one for the same name.
        if (!analyticsTrackers.containsKey(trackerName)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(0);
            Tracker t;
            // Only APP_TRACKER uses PROPERTY_ID. Every other name is configured from the
            // global_tracker XML resource.
            if (trackerName == AnalyticsTrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else {
                t = analytics.newTracker(R.xml.global_tracker);
            }

            // Advertising id collection is enabled before caching, so every tracker this method
            // returns has it on.
            t.enableAdvertisingIdCollection(true);
            analyticsTrackers.put(trackerName, t);
        }
        return analyticsTrackers.get(trackerName);
    }

}
