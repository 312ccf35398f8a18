// Stand-in for Umeng's game analytics: not the SDK, and it sends nothing. Each call logs what it was given.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent
{
    static final String TAG = "UMGameAgent";

    public static void init(Context context)
    {
        Log.d(TAG, "init");
    }

    public static void startLevel(String level)
    {
        Log.d(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level)
    {
        Log.d(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level)
    {
        Log.d(TAG, "failLevel " + level);
    }

    public static void setPlayerLevel(int level)
    {
        Log.d(TAG, "setPlayerLevel " + level);
    }
}
