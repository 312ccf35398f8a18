// Stand-in for the AppsFlyer SDK: not the SDK, and it sends nothing. Each call logs what it was given.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib
{
    static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance()
    {
        return instance;
    }

    /**
     * The listener and context are ignored here; the SDK would report conversion data to the
     * listener.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context)
    {
        Log.d(TAG, "init devKey:" + devKey);
        return this;
    }

    public void setCollectIMEI(boolean collect)
    {
        Log.d(TAG, "setCollectIMEI " + collect);
    }

    public void setCollectAndroidID(boolean collect)
    {
        Log.d(TAG, "setCollectAndroidID " + collect);
    }

    public void startTracking(Application application)
    {
        Log.d(TAG, "startTracking " + application.getPackageName());
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues)
    {
        Log.d(TAG, "trackEvent " + eventName + " " + eventValues);
    }
}
