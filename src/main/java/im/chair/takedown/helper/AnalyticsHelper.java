/*
 * Reports one screen view: it fetches the app tracker kept by the application object, sets the
 * given screen name on that tracker and sends a screen-view hit.
 */
package im.chair.takedown.helper;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import im.chair.takedown.AppContext;

/**
 * Sends screen views through the application's tracker.
 */
public class AnalyticsHelper {

    public static void sendScreenName(Activity activity, String screenName) {
        Tracker tracker = ((AppContext) activity.getApplication())
                .getAnalyticsTracker(AppContext.AnalyticsTrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
