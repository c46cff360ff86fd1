package air.com.dolldivine.erte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, and reads what Enhance reports.
 */
public final class TestApp {
    public static final String PLACEMENT = "INTERSTITIAL";

    /** Creates, starts and resumes the launcher activity that the manifest names. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Comes from the manifest's launcher entry. A package without one gives null and fails on
        // the next line.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume in order, as Android does for a launch.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    public static Intent invoke(String method) {
        // The action must equal Enhance's INVOKE string, or the intent is left to the system.
        return new Intent("com.sysafen.INVOKE").putExtra("method", method);
    }

    /** The interstitial events logged since the last call, oldest first. */
    public static List<String> interstitialEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Enhance"))
            if (item.msg.startsWith("Vungle: interstitial "))
                events.add(item.msg.substring("Vungle: ".length()));
        // This clears every log, not only Enhance's, so each call returns only events logged after
        // the previous one.
        ShadowLog.clear();
        return events;
    }
}
