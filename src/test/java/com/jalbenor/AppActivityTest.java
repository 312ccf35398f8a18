/*
 * Robolectric tests of AppActivity's start-up and of its analytics calls, read back from what each
 * SDK class wrote to the Android log under its own tag. The lines logged during start come first
 * under each tag, so the expected lists either include them or skip them with subList.
 */
package com.jalbenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zyxd.spy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
    /** What reached the stand-in logged under tag, in order. */
    static List<String> logs(String tag)
    {
        List<String> messages = new ArrayList<String>();
        // ShadowLog is reset between tests, so only this test's entries come back, in the order
        // they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
        {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startLaysBothBannerContainersOverTheGameAndAnswersForTheChannel()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.banner_top));
        assertNotNull(activity.findViewById(R.id.banner_bottom));
        assertEquals(Arrays.asList("init appId:5000001"), logs("TTAdSdk"));
        assertEquals("android_dalrelia", activity.GetChannel());
        assertFalse(activity.IsLeaderboardSupported());
    }

    @Test
    public void trackSendsParamsToAllThreeSdksAndTheLabelToUmengAlone()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("level", "3");
        params.put("coins", "20");

        activity.Track("Win", params);
        activity.Track("Lose", "boss");

        // Built from params.toString() instead of written out, because HashMap fixes no entry
        // order.
        String entries = params.toString();
        List<String> flurry = logs("FlurryAgent");
        // subList skips the one line FlurryAgent logs at start; the label reaches Flurry only as
        // the bare event name.
        assertEquals(Arrays.asList("logEvent Win " + entries, "logEvent Lose"), flurry.subList(1, flurry.size()));
        assertEquals(Arrays.asList("setScenarioType E_UM_GAME", "onEvent GameLaunch", "onResume",
                "onEvent Win " + entries, "onEvent Lose label:boss"), logs("MobclickAgent"));
        // Entries 0 to 3 are AppsFlyer's start-up lines; the label-only Track hands AppsFlyer no
        // map, which logs as null.
        assertEquals("trackEvent Win " + entries, logs("AppsFlyerLib").get(4));
        assertEquals("trackEvent Lose null", logs("AppsFlyerLib").get(5));
    }

    @Test
    public void levelCallsReachUmengsGameAgent()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        activity.UmengLevelStart("7");
        activity.UmengLevelFinish("7");
        activity.UmengLevelFail("8");
        activity.UmengSetUserLevel(9);

        // init is logged at start; the int level arrives as its text.
        assertEquals(Arrays.asList("init", "startLevel 7", "finishLevel 7", "failLevel 8", "setPlayerLevel 9"),
                logs("UMGameAgent"));
    }

    @Test
    public void resumePauseAndDestroyReachUmengAndDataEye()
    {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();

        controller.pause().resume().pause().stop().destroy();

        List<String> umeng = logs("MobclickAgent");
        // From subList(2) on: the onResume of setup, then pause, resume, pause; stop logs nothing
        // and destroy gives onKillProcess.
        assertEquals(Arrays.asList("onResume", "onPause", "onResume", "onPause", "onKillProcess"),
                umeng.subList(2, umeng.size()));
        List<String> dataEye = logs("DCTrackingAgent");
        // DataEye's single start line is skipped; destroy adds nothing for it.
        assertEquals(Arrays.asList("resume", "pause", "resume", "pause"), dataEye.subList(1, dataEye.size()));
    }
}
