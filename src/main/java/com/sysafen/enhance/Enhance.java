package com.sysafen.enhance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.sdks.implementation.InterstitialAdSdk;
import com.sysafen.enhance.sdks.implementation.Sdk;
import com.sysafen.thirdparty.common.CommonVungle;
import com.sysafen.thirdparty.interstitial.InterstitialVungle;

import java.util.Arrays;
import java.util.List;

/**
 * Sets up the app's SDKs, follows the activity lifecycle for them and carries out the calls that
 * the app sends as com.sysafen.INVOKE intents.
 */
public class Enhance {

    private static final String TAG = "Enhance";
    private static final String INVOKE = "com.sysafen.INVOKE";

    private static Application m_application;
    private static Activity m_foregroundActivity;
    private static List<Sdk> m_sdks;

    public static Application getApplicationInstance() {
        return m_application;
    }

    public static Activity getForegroundActivity() {
        return m_foregroundActivity;
    }

    /**
     * Returns the manifest meta-data as text, or null when it is missing.
     */
    public static String getStringMetadata(String key) {
        try {
            // Needs onActivityCreate to have run first, since m_application is null until then.
            Bundle metaData = m_application.getPackageManager()
                    .getApplicationInfo(m_application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // An application with no meta-data at all gives a null bundle, which is treated like a
            // missing key.
            Object value = metaData == null ? null : metaData.get(key);
            // Values that are not text come back as text, so a meta-data true gives "true".
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException ex) {
            return null;
        }
    }

    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // Set-up runs once per Application instance. Later activities of the same application keep
        // the SDK list, while a new Application rebuilds it.
        if (m_application == activity.getApplication())
            return;
        m_application = activity.getApplication();
        // The common SDK comes first: the interstitial checks that it is configured.
        m_sdks = Arrays.asList(new CommonVungle(), new InterstitialVungle());
        for (Sdk sdk : m_sdks)
            sdk.initializeSdk();
    }

    public static void onActivityStart(Activity activity) {
        m_foregroundActivity = activity;
    }

    public static void onActivityResume(Activity activity) {
        m_foregroundActivity = activity;
        // m_sdks is null until onActivityCreate has run, so the lifecycle calls that use it must
        // come after it.
        for (Sdk sdk : m_sdks)
            sdk.activityOnResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        for (Sdk sdk : m_sdks)
            sdk.activityOnPause(activity);
    }

    public static void onActivityStop(Activity activity) {
        leave(activity);
    }

    public static void onActivityDestroy(Activity activity) {
        leave(activity);
    }

    private static void leave(Activity activity) {
        // Only the leaving foreground activity clears the field. A stop that arrives after a newer
        // activity has started keeps the newer one.
        if (m_foregroundActivity == activity)
            m_foregroundActivity = null;
    }

    public static void onActivityBackPressed(Activity activity) {
        // Back hides every interstitial SDK, not only the first one.
        for (Sdk sdk : m_sdks)
            if (sdk instanceof InterstitialAdSdk)
                ((InterstitialAdSdk) sdk).forceHide();
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: request " + requestCode + ", result " + resultCode);
    }

    /**
     * Carries out the call that an INVOKE intent names in its extra "method".
     */
    public static void emulateBroadcastReceive(Context context, Intent intent) {
        // A missing method extra gives null, which falls through to the logged else branch.
        String method = intent.getStringExtra("method");
        if ("showInterstitialAd".equals(method)) {
            String placement = intent.getStringExtra("placement");
            for (Sdk sdk : m_sdks) {
                if (sdk instanceof InterstitialAdSdk) {
                    InterstitialAdSdk ads = (InterstitialAdSdk) sdk;
                    // A null placement uses the no-argument call. The loop stops at the first SDK
                    // that reports true, so later SDKs are tried only after a false.
                    if (placement == null ? ads.showInterstitialAd() : ads.showInterstitialAd(placement))
                        return;
                }
            }
        } else if ("setDataConsentStatus".equals(method)) {
            // valueOf throws IllegalArgumentException for an unknown name, and
            // NullPointerException when the extra is missing.
            DataConsent.Status status = DataConsent.Status.valueOf(intent.getStringExtra("status"));
            for (Sdk sdk : m_sdks)
                if (sdk.requiresDataConsent() && (status != DataConsent.Status.OPTED_IN || sdk.autoConfirmDataConsentOptIn()))
                    sdk.setDataConsentStatus(status);
        } else
            Log.d(TAG, "unknown method ignored: " + method);
    }

    /**
     * Carries out an INVOKE intent and returns true; any other intent is left to the system.
     */
    public static boolean interceptIntent(Activity activity, Intent intent) {
        // An intent without an action gives null here, so it is left to the system.
        if (!INVOKE.equals(intent.getAction()))
            return false;
        emulateBroadcastReceive(activity, intent);
        return true;
    }
}
