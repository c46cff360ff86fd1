package com.sysafen.thirdparty.common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import air.com.dolldivine.erte.TestApp;

import co.enhance.core.DataConsent;

import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonVungleTest {
    @Test
    public void consentBeforeInitReachesVungleOnlyThroughInit() throws Exception {
        TestApp.launch();
        // A fresh instance, apart from the one the launch created.
        CommonVungle vungle = new CommonVungle();

        // Before init the status is held here and Vungle keeps its earlier answer.
        vungle.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
        // Init forwards the held status at once, without waiting for the looper.
        vungle.initializeSdk();
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
        vungle.setDataConsentStatus(DataConsent.Status.OPTED_OUT);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
    }

    @Test
    public void failedInitTellsTheListenerAndLeavesVungleUnconfigured() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Set before the launch so every read of the meta-data sees the empty id, which the stub's
        // init rejects.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("enhance.vungle.app_id", "");
        TestApp.launch();
        final List<Throwable> errors = new ArrayList<>();
        CommonVungle vungle = new CommonVungle();
        vungle.setInterstitialsListener(new CommonVungle.AdListener() {
            @Override
            public void onSdkInitError(Throwable throwable) {
                errors.add(throwable);
            }
        });

        vungle.initializeSdk();
        // The stub answers init on the main looper, so nothing reaches the listener until it runs.
        shadowOf(getMainLooper()).idle();
        // Exactly one error: init answers once.
        assertEquals(1, errors.size());
        assertFalse(vungle.isConfigured());
    }
}
