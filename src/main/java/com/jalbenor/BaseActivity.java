package com.jalbenor;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

/**
 * The calls that Unity's scripts make on the game's activity, and the answers it sends back.
 */
public abstract class BaseActivity extends UnityPlayerActivity
{
    static final String TAG = "BaseActivity";

    // The game object in Unity's scene that receives SendMessageToUnity.
    static final String UNITY_OBJECT = "PlatformBridge";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Init();
    }

    /**
     * The application meta-data value for key, as text. A value that looks like a number arrives
     * as a number and is given back as its text; a missing key gives null.
     */
    public String GetMetaString(String key)
    {
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "GetMetaString " + key, e);
            return null;
        }
    }

    public void SendMessageToUnity(String method, String message)
    {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, message);
    }

    protected abstract void Init();

    public abstract void ShowBanner(boolean isTopBanner, String message);
    public abstract void HideBanner();

    public abstract void ShowInterstitialAdForTag(String tag);
    public abstract boolean IsInterstitialAdAvailableForTag(String tag);
    public abstract void ShowStaticInterstitialAdForTag(String tag);
    public abstract boolean IsStaticInterstitialAdAvailableForTag(String tag);
    public abstract void ShowIncentivizedAdForTag(String tag);
    public abstract boolean IsIncentivizedAdAvailableForTag(String tag);

    public abstract void Track(String eventName);
    public abstract void Track(String eventName, String label);
    public abstract void Track(String eventName, HashMap<String, String> params);

    public abstract void UmengLevelStart(String level);
    public abstract void UmengLevelFinish(String level);
    public abstract void UmengLevelFail(String level);
    public abstract void UmengSetUserLevel(int level);

    public abstract void Login();
    public abstract boolean IsLeaderboardSupported();
    public abstract String GetChannel();
}
