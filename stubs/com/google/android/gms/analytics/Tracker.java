// Stand-in for the Google Analytics tracker: hits are built but never sent anywhere.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    /**
     * The name is dropped here, while the real tracker adds it to later hits.
     */
    public void setScreenName(String screenName) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void send(Map<String, String> hit) {
        // no analytics service: the hit is dropped
    }
}
