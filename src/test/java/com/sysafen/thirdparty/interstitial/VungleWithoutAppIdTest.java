package com.sysafen.thirdparty.interstitial;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import air.com.dolldivine.erte.TestApp;

import com.sysafen.thirdparty.common.CommonVungle;
import com.vungle.warren.Vungle;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One app start in this class: CommonVungle keeps its first instance for the process. */
@RunWith(RobolectricTestRunner.class)
public class VungleWithoutAppIdTest {
    @Test
    public void interstitialRefusesToFetchOrShow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.remove("enhance.vungle.app_id");
        Activity activity = TestApp.launch().get();
        assertFalse(CommonVungle.getInstance().isConfigured());

        // Waits past the one-second load delay so any fetch would already have happened.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.interstitialEvents();
        activity.sendBroadcast(TestApp.invoke("showInterstitialAd"));
        // Without a configured common SDK the show fails and nothing is loaded.
        assertEquals(Collections.singletonList("interstitial failed to show"), TestApp.interstitialEvents());
        assertFalse(Vungle.canPlayAd(TestApp.PLACEMENT));
    }
}
