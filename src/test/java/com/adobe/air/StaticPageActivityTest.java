package com.adobe.air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import air.com.dolldivine.erte.R;
import air.com.dolldivine.erte.TestApp;

import com.sysafen.enhance.Enhance;
import com.sysafen.thirdparty.common.CommonVungle;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StaticPageActivityTest {
    @Test
    public void startsFromTheManifestShowingTheBundledPageWithEnhanceSetUp() throws Exception {
        // Launches whatever activity the manifest names; the next line checks that it is
        // StaticPageActivity.
        ActivityController<? extends Activity> controller = TestApp.launch();
        Activity activity = controller.get();
        assertTrue(activity instanceof StaticPageActivity);

        WebView page = activity.findViewById(R.id.adview);
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().supportZoom());
        try (InputStream html = activity.getAssets().open("index.html")) {
            // One byte read shows the bundled page exists and is not empty.
            assertTrue(html.read() != -1);
        }

        // After resume the launched activity is the foreground one.
        assertSame(activity, Enhance.getForegroundActivity());
        // Vungle set-up has answered by the time setup returns.
        assertTrue(CommonVungle.getInstance().isConfigured());
        // Stopping this activity clears the foreground, because it is the current one.
        controller.pause().stop();
        assertNull(Enhance.getForegroundActivity());
    }
}
