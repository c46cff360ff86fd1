package com.sysafen.thirdparty.common;

import static org.junit.Assert.assertEquals;

import air.com.dolldivine.erte.TestApp;

import co.enhance.core.DataConsent;

import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonVungleTest {
    @Test
    public void consentBeforeInitReachesVungleOnlyThroughInit() throws Exception {
        TestApp.launch();
        CommonVungle vungle = new CommonVungle();

        vungle.setDataConsentStatus(DataConsent.Status.OPTED_IN);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
        vungle.initializeSdk();
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
        vungle.setDataConsentStatus(DataConsent.Status.OPTED_OUT);
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
    }
}
