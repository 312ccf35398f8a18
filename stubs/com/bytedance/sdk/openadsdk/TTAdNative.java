// Stand-in for the Pangle (CSJ) ad SDK: not the SDK. Each load answers later on the main thread: an
// error for a slot with no code id, else placeholder ads made from the slot.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative
{
    static final int ERROR_NO_CODE_ID = 1;

    static final int INTERACTION_COLOR = Color.rgb(0xE0, 0x70, 0x20);
    static final int BANNER_COLOR = Color.rgb(0x30, 0x90, 0xE0);

    // The part of each load listener that hears of a failed load.
    public interface ErrorListener
    {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener extends ErrorListener
    {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener
    {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener
    {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context)
    {
        this.context = context;
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener)
    {
        answerLater(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener)
    {
        answerLater(slot, listener, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
                listener.onRewardVideoCached();
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadExpressAds(slot, INTERACTION_COLOR, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener)
    {
        loadExpressAds(slot, BANNER_COLOR, listener);
    }

    /**
     * Makes getAdCount placeholder ads locally, where the SDK fetches ads from its ad service.
     */
    private void loadExpressAds(final AdSlot slot, final int color, final NativeExpressAdListener listener)
    {
        answerLater(slot, listener, new Runnable() {
            @Override
            public void run() {
                List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTNativeExpressAd(context, slot, color));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    // The answer comes on the main thread after the load call has returned.
    private void answerLater(final AdSlot slot, final ErrorListener listener, final Runnable load)
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A missing code id is this stub's only failure, with its own code 1; the SDK also
                // fails on network errors and empty fills, with its own codes.
                String codeId = slot.getCodeId();
                if (codeId == null || codeId.isEmpty()) {
                    listener.onError(ERROR_NO_CODE_ID, "no code id");
                } else {
                    load.run();
                }
            }
        });
    }
}
