// Stand-in for the Flurry analytics SDK: not the SDK, and it sends nothing. Each call logs what it was given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent
{
    static final String TAG = "FlurryAgent";

    /**
     * Flurry's logEvent returns a FlurryEventRecordStatus, but this stub returns nothing, so
     * callers here cannot check whether an event was recorded.
     */
    public static void logEvent(String eventName)
    {
        Log.d(TAG, "logEvent " + eventName);
    }

    public static void logEvent(String eventName, Map<String, String> parameters)
    {
        Log.d(TAG, "logEvent " + eventName + " " + parameters);
    }

    public static class Builder
    {
        private boolean logEnabled;
        private boolean captureUncaughtExceptions;
        private long continueSessionMillis;
        private int logLevel;

        public Builder withLogEnabled(boolean logEnabled) { this.logEnabled = logEnabled; return this; }
        public Builder withCaptureUncaughtExceptions(boolean capture) { this.captureUncaughtExceptions = capture; return this; }
        public Builder withContinueSessionMillis(long millis) { this.continueSessionMillis = millis; return this; }
        public Builder withLogLevel(int logLevel) { this.logLevel = logLevel; return this; }

        public void build(Context context, String apiKey)
        {
            Log.d(TAG, "build apiKey:" + apiKey + " logEnabled:" + logEnabled + " captureUncaughtExceptions:"
                    + captureUncaughtExceptions + " continueSessionMillis:" + continueSessionMillis + " logLevel:" + logLevel);
        }
    }
}
