// Stand-in for the DataEye tracking SDK: not the SDK, and it sends nothing. Each call logs what it was given.
package com.dataeye.tracking.sdk.trackingAPI;

import android.content.Context;
import android.util.Log;

public class DCTrackingAgent
{
    static final String TAG = "DCTrackingAgent";

    public static void initWithAppIdAndChannelId(Context context, String appId, String channelId)
    {
        Log.d(TAG, "initWithAppIdAndChannelId appId:" + appId + " channelId:" + channelId);
    }

    public static void pause(Context context)
    {
        Log.d(TAG, "pause");
    }

    public static void resume(Context context)
    {
        Log.d(TAG, "resume");
    }
}
