// Stand-in for the Pangle (CSJ) ad SDK: not the SDK. An express ad renders as a placeholder view of the
// slot's size, one solid colour: a click is an ad click, a long click a dislike.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd
{
    // The placeholder opens no download.
    static final int INTERACTION_TYPE_BROWSER = 2;

    public interface ExpressAdInteractionListener
    {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private final int color;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot, int color)
    {
        this.context = context;
        this.slot = slot;
        this.color = color;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener)
    {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no dislike dialog appears; the SDK shows one using the activity,
     * and here a long click stands for the user's choice.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback)
    {
        this.dislikeCallback = callback;
    }

    // The placeholder does not rotate.
    public void setSlideIntervalTime(int intervalMillis)
    {
    }

    /**
     * Always the browser type here; the SDK answers with the type of the loaded ad.
     */
    public int getInteractionType()
    {
        return INTERACTION_TYPE_BROWSER;
    }

    public void render()
    {
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(slot.getExpressViewWidth() * density),
                Math.round(slot.getExpressViewHeight() * density)));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, INTERACTION_TYPE_BROWSER);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "not interested");
                }
                return true;
            }
        });
        listener.onRenderSuccess(view, slot.getExpressViewWidth(), slot.getExpressViewHeight());
    }

    public void showInteractionExpressAd(Activity activity)
    {
        dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.show();
        listener.onAdShow(view, INTERACTION_TYPE_BROWSER);
    }

    public void destroy()
    {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        view = null;
        listener = null;
        dislikeCallback = null;
    }
}
