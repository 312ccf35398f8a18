// Stand-in for the Unity engine's player: not Unity. UnitySendMessage logs what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message)
    {
        Log.d("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
