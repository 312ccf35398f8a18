// Stand-in for the Pangle (CSJ) ad SDK: not the SDK, and it reaches no ad service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk
{
    public static TTAdManager init(Context context, TTAdConfig config)
    {
        Log.d("TTAdSdk", "init appId:" + config.getAppId());
        return new TTAdManager();
    }
}
