// Stand-in for Umeng's analytics: not the SDK, and it sends nothing. Each call logs what it was given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent
{
    static final String TAG = "MobclickAgent";

    public enum EScenarioType
    {
        E_UM_GAME
    }

    public static void setScenarioType(Context context, EScenarioType type)
    {
        Log.d(TAG, "setScenarioType " + type);
    }

    public static void onEvent(Context context, String eventId)
    {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label)
    {
        Log.d(TAG, "onEvent " + eventId + " label:" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map)
    {
        Log.d(TAG, "onEvent " + eventId + " " + map);
    }

    public static void onResume(Context context)
    {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context)
    {
        Log.d(TAG, "onPause");
    }

    /**
     * Umeng saves its pending statistics here before the process is killed, but this stub saves
     * nothing.
     */
    public static void onKillProcess(Context context)
    {
        Log.d(TAG, "onKillProcess");
    }
}
