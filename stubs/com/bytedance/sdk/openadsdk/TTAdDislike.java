// Stand-in for the Pangle (CSJ) ad SDK: not the SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike
{
    interface DislikeInteractionCallback
    {
        void onCancel();
        void onSelected(int position, String value);
    }
}
