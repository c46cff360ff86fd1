package com.sysafen.thirdparty.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import air.com.dolldivine.erte.TestApp;

import com.vungle.warren.Vungle;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One app start in this class: CommonVungle keeps its first instance for the process. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialVungleTest {
    @Test
    public void adIsLoadedASecondAfterInitPlayedOnInvokeAndLoadedAgain() throws Exception {
        Activity activity = TestApp.launch().get();
        // Discards the events logged during launch.
        TestApp.interstitialEvents();

        activity.sendBroadcast(TestApp.invoke("showInterstitialAd"));
        // Nothing is loaded yet, so the show fails and logs only that.
        assertEquals(Collections.singletonList("interstitial failed to show"), TestApp.interstitialEvents());

        shadowOf(getMainLooper()).idle();
        // Idling runs the init answer, but the ad is not fetched until a second later.
        assertFalse(Vungle.canPlayAd(TestApp.PLACEMENT));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("interstitial loading", "interstitial ready"), TestApp.interstitialEvents());

        activity.sendBroadcast(TestApp.invoke("showInterstitialAd"));
        // Playing uses up the loaded ad, and another loads straight away within the same call.
        assertEquals(Arrays.asList("interstitial unavailable", "interstitial showing", "interstitial completed",
                "interstitial loading", "interstitial ready"), TestApp.interstitialEvents());
        assertTrue(Vungle.canPlayAd(TestApp.PLACEMENT));
    }
}
