/*
 * Stand-in for the Flurry analytics SDK, a service that is not rebuilt here: it logs each event.
 */
package com.flurry.android;

import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /**
     * Only writes to Logcat, while real Flurry records the event for upload.
     */
    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
