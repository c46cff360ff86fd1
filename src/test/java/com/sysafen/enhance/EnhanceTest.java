package com.sysafen.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import air.com.dolldivine.erte.TestApp;

import com.adobe.air.StaticPageActivity;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class EnhanceTest {
    private static Intent consent(String status) {
        return TestApp.invoke("setDataConsentStatus").putExtra("status", status);
    }

    @Test
    public void invokeIntentsReachEnhanceAndNeverTheSystem() throws Exception {
        Activity activity = TestApp.launch().get();
        ShadowApplication system = shadowOf(activity.getApplication());

        // An INVOKE sent as a broadcast or as an activity start is carried out by Enhance. The
        // asserts below show the system records neither.
        activity.sendBroadcast(consent("OPTED_IN"));
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
        activity.startActivity(consent("OPTED_OUT"));
        assertEquals(Vungle.Consent.OPTED_OUT, Vungle.getConsentStatus());
        assertTrue(system.getBroadcastIntents().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Other actions, including none at all, still reach the system. They are recorded in the
        // order sent.
        activity.sendBroadcast(new Intent("air.com.dolldivine.erte.OTHER"));
        activity.sendBroadcast(new Intent());
        List<String> actions = new ArrayList<>();
        for (Intent sent : system.getBroadcastIntents())
            actions.add(sent.getAction());
        assertEquals(Arrays.asList("air.com.dolldivine.erte.OTHER", null), actions);
        // An explicit intent without an action starts the activity as usual.
        activity.startActivity(new Intent(activity, StaticPageActivity.class));
        assertEquals(StaticPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownOrMissingMethodChangesNothing() throws Exception {
        Activity activity = TestApp.launch().get();
        activity.sendBroadcast(consent("OPTED_IN"));
        // An unknown method and a missing one are only logged, so the earlier opt-in stays.
        activity.sendBroadcast(TestApp.invoke("unknown"));
        activity.sendBroadcast(TestApp.invoke(null));
        assertEquals(Vungle.Consent.OPTED_IN, Vungle.getConsentStatus());
    }
}
