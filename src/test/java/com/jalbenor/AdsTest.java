/*
 * Robolectric tests that make AppActivity's ad calls as Unity would, and check which callbacks
 * reached Unity from the messages logged under the UnityPlayer tag. The ad SDK classes answer by
 * posting to the main looper, so tests run it with idle() before checking. Failed loads come from
 * removing ad code ids from the meta-data that readMetaData keeps.
 */
package com.jalbenor;

import static com.jalbenor.AppActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.zyxd.spy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
    static final String SHOW = "PlatformBridge.callback_didShowAdWithTag()";
    static final String HIDE = "PlatformBridge.callback_didHideAdWithTag()";
    static final String CLICK = "PlatformBridge.callback_didClickAdWithTag()";

    Bundle metaData;

    @Before
    public void readMetaData()
    {
        Application application = RuntimeEnvironment.getApplication();
        // Kept so a test can remove or restore ad ids; the activity's later reads of its meta-data
        // see the change, and the failed-load tests rely on that.
        metaData = shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData;
    }

    static AppActivity start()
    {
        // setup() takes the activity through create, start and resume, and the first ad loads are
        // already answered when it returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Unity asks twice from its own thread before the main thread runs what the first call posted. */
    static void twiceFromGameThread(Runnable call) throws InterruptedException
    {
        // Both calls finish on a second thread before idle(), so the first show is still queued
        // when the second call comes; the tests then see the callbacks of one show, not two.
        Thread game = new Thread(() -> { call.run(); call.run(); });
        game.start();
        game.join();
        idle();
    }

    @Test
    public void fullScreenVideoShowsHidesAndLoadsTheNext() throws InterruptedException
    {
        AppActivity activity = start();
        assertTrue(activity.IsInterstitialAdAvailableForTag("main"));

        twiceFromGameThread(() -> activity.ShowInterstitialAdForTag("main"));

        assertEquals(Arrays.asList(SHOW, HIDE), logs("UnityPlayer"));
        // A new video was loaded in the same idle to replace the closed one, so the tag is
        // available again.
        assertTrue(activity.IsInterstitialAdAvailableForTag("main"));
    }

    @Test
    public void rewardVideoShowsCompletesAndHides() throws InterruptedException
    {
        AppActivity activity = start();
        assertTrue(activity.IsIncentivizedAdAvailableForTag("main"));

        twiceFromGameThread(() -> activity.ShowIncentivizedAdForTag("main"));

        assertEquals(Arrays.asList(SHOW, "PlatformBridge.callback_didCompleteAdWithTag()", HIDE), logs("UnityPlayer"));
        assertFalse(activity.IsIncentivizedAdAvailableForTag("main"));
    }

    @Test
    public void staticInterstitialShowsInADialogAndLoadsTheNext() throws InterruptedException
    {
        AppActivity activity = start();
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag("main"));

        twiceFromGameThread(() -> activity.ShowStaticInterstitialAdForTag("main"));
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The ad view sits in the dialog's content frame; its click reports CLICK and leaves the
        // dialog open.
        content.getChildAt(0).performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList(SHOW, CLICK), logs("UnityPlayer"));
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag("main"));
    }

    @Test
    public void bannerGoesToTheChosenContainerAndLeavesOnDislikeOrHide()
    {
        AppActivity activity = start();
        ViewGroup top = activity.findViewById(R.id.banner_top);
        ViewGroup bottom = activity.findViewById(R.id.banner_bottom);

        activity.ShowBanner(false, "");
        idle();
        assertEquals(1, bottom.getChildCount());
        // A long click is the ad view's dislike, which takes the banner out of its container at
        // once.
        bottom.getChildAt(0).performLongClick();
        assertEquals(0, bottom.getChildCount());

        activity.ShowBanner(true, "");
        idle();
        assertEquals(0, bottom.getChildCount());
        top.getChildAt(0).performClick();
        assertEquals(Arrays.asList("PlatformBridge.callback_bannerWasClicked()"), logs("UnityPlayer"));

        // No idle() is needed: HideBanner empties the top container before it returns.
        activity.HideBanner();
        assertEquals(0, top.getChildCount());
    }

    @Test
    public void failedBannerLoadClearsBothContainers()
    {
        AppActivity activity = start();
        activity.ShowBanner(true, "");
        idle();
        // Removing the id after the top banner is up makes the next banner load fail, and that
        // failure empties the top container too.
        metaData.remove("csjBannerId");

        activity.ShowBanner(false, "");
        idle();

        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_top)).getChildCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_bottom)).getChildCount());
    }

    @Test
    public void failedLoadsAreRetriedAfterFiveSeconds() throws Exception
    {
        Bundle ids = new Bundle(metaData);
        for (String key : new String[]{"csjFullVideoId", "csjRewardId", "csjInteractionId"})
        {
            metaData.remove(key);
        }
        AppActivity activity = start();
        // One failed-load line per ad type, each naming a 5000 ms delay before the retry.
        assertEquals(3, logs("zyChina").stream().filter(m -> m.matches("Load\\w+ delayTime:5000")).count());
        metaData.putAll(ids);

        // Waits 5.5 s of real time, past the 5000 ms delay, then runs the main looper so the
        // retried loads are answered.
        Thread.sleep(5500);
        idle();

        assertTrue(activity.IsInterstitialAdAvailableForTag("main"));
        assertTrue(activity.IsIncentivizedAdAvailableForTag("main"));
        assertTrue(activity.IsStaticInterstitialAdAvailableForTag("main"));
    }
}
