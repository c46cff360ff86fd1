/*
 * Connects the Vungle ad SDK to the Enhance CommonSdk base. At initialization it reads an app id,
 * two enable flags and placement ids from manifest metadata, pushes the current consent status,
 * then starts an asynchronous Vungle.init. The init callbacks fan out to two optional listeners,
 * one for interstitial ads and one for rewarded ads, that other code sets through setters. The
 * m_configured flag records that init was requested and is cleared by an init error. Pause and
 * resume only log while it is set. Consent changes reach Vungle only after the base reports the
 * SDK initialized.
 */
package com.sysafen.thirdparty.common;

import android.app.Activity;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.CommonSdk;
import com.sysafen.enhance.sdks.implementation.InterstitialAdSdk;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

import java.util.ArrayList;
import java.util.List;

public class CommonVungle extends CommonSdk {

    public static final String SDK_NAME = "Vungle";
    public static final String SDK_VERSION = "6.3.24";
    public static final String SDK_ID = "vungle";

    /**
     * Holds the first instance ever constructed; later constructions leave it unchanged, and it
     * stays null until one is built.
     */
    private static CommonVungle m_instance;

    public static CommonVungle getInstance() {
        return m_instance;
    }

    // fields
    private AdListener interstitialsListener;
    /**
     * Each listener may be null, and every callback checks it first; a listener set after a
     * callback has fired does not receive that callback.
     */
    private AdListener rewardedAdsListener;
    /**
     * Rebuilt on each initialization and holds at most two ids: one interstitial and one rewarded.
     */
    private List<String> placementList;
    private boolean isInterstitialEnabled;
    private boolean isRewardedEnabled;

    private boolean m_configured;

    /**
     * Only the first construction claims the static slot, so getInstance keeps returning that
     * object.
     */
    public CommonVungle() {
        if (m_instance == null)
            m_instance = this;
    }

    @Override
    protected void initializeSdkImpl() {
        super.initializeSdkImpl();

        // get app_id from manifest
        String app_id = Enhance.getStringMetadata("enhance.vungle.app_id");

        // check bool values of interstitial and rewarded ads from manifest
        isInterstitialEnabled = InterstitialAdSdk.getBooleanMetadata("enhance.vungle.interstitial.enabled");
        isRewardedEnabled = InterstitialAdSdk.getBooleanMetadata("enhance.vungle.rewarded.enabled");

        // add placements to a list based on the bool values in the manifest
        placementList = new ArrayList<>();

        // Ids are added only for enabled ad types. For example, an interstitial id " abc " with
        // rewarded disabled leaves the list as ["abc"].
        if (isInterstitialEnabled) {
            String placementID = getPlacementFromManifestVar("enhance.vungle.interstitial.placement_id");
            if (placementID != null)
                placementList.add(placementID);
        }

        if (isRewardedEnabled) {
            String placementID = getPlacementFromManifestVar("enhance.vungle.rewarded.placement_id");
            if (placementID != null)
                placementList.add(placementID);
        }

        // Init needs at least one ad type enabled and a non-null app id; otherwise only "not
        // configured" is logged and m_configured stays false.
        if ((isInterstitialEnabled || isRewardedEnabled) && app_id != null) {
            try {
                logDebug("initialize SDK");
                // Consent is pushed before init, so Vungle starts with the current status; any
                // status other than opted in is sent as opted out.
                Vungle.updateConsentStatus(isDataConsentOptedIn() ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT, "1.0.0");
                // The application instance is passed rather than an activity, and the callbacks
                // below arrive asynchronously after this call returns.
                Vungle.init(app_id, Enhance.getApplicationInstance(), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        logDebug("[Vungle.init] onSuccess");

                        if(interstitialsListener != null)
                            interstitialsListener.onSdkInitSuccess();

                        if (rewardedAdsListener != null)
                            rewardedAdsListener.onSdkInitSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        logError("[Vungle.init] onError", throwable);
                        // An async init failure undoes the flag set after the init request, so
                        // isConfigured turns false again.
                        m_configured = false;

                        if (interstitialsListener != null)
                            interstitialsListener.onSdkInitError(throwable);

                        if (rewardedAdsListener != null)
                            rewardedAdsListener.onSdkInitError(throwable);
                    }

                    @Override
                    public void onAutoCacheAdAvailable(String s) {
                        // The placement id is passed unchanged to both listeners, and each one
                        // decides whether it applies.
                        logDebug("[Vungle.init] onAutoCacheAdAvailable -> placement: " + s);

                        if (interstitialsListener != null)
                            interstitialsListener.onAutoCacheAdAvailable(s);

                        if (rewardedAdsListener != null)
                            rewardedAdsListener.onAutoCacheAdAvailable(s);
                    }
                });

                // This is set once init has been requested, not when it succeeds; an async onError
                // clears it.
                m_configured = true;
            } catch (Exception ex) {
                // Both catches just log. An exception thrown by the consent update or init skips
                // the flag assignment, so m_configured stays false.
                logError("exception initializing Vungle: " + ex.toString(), ex);
            } catch (Error er) {
                logError("error initializing Vungle: " + er.toString(), er);
            }
        } else
            logDebug("not configured");
    }

    /**
     * Returns null for metadata that is missing, empty or only whitespace; for example "  " trims
     * to "" and becomes null. Otherwise it returns the trimmed value.
     */
    private String getPlacementFromManifestVar(String var) {
        String result = Enhance.getStringMetadata(var);

        if (result != null) {
            result = result.trim();

            if (result.equals(""))
                result = null;
        }

        return result;
    }

    @Override
    public boolean requiresDataConsent() {
        return true;
    }

    @Override
    protected void onDataConsentStatusChange(DataConsent.Status oldConsentStatus, DataConsent.Status newConsentStatus) {
        // Before initialization nothing is sent, because initializeSdkImpl reads the consent
        // status itself when it runs.
        if (isSdkInitialized()) {
            if (newConsentStatus == DataConsent.Status.OPTED_IN)
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
            else
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
        }
    }

    @Override
    public boolean autoConfirmDataConsentOptIn() {
        return true;
    }

    @Override
    public DataConsent.Type getRecommendedDataConsentType() {
        return DataConsent.Type.API;
    }

    @Override
    public boolean isConfigured() {
        // Turns true as soon as init is requested, before any success callback, and false again if
        // init reports an error.
        return m_configured;
    }

    public void setInterstitialsListener(AdListener listener) {
        interstitialsListener = listener;
    }

    public void setRewardedAdsListener(AdListener listener) {
        rewardedAdsListener = listener;
    }

    @Override
    public String getSdkName() {
        return SDK_NAME;
    }

    @Override
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    @Override
    public String getSdkId() {
        return SDK_ID;
    }

    @Override
    public void activityOnPause(Activity activity) {
        // While configured this only logs, and the catch blocks wrap just that log call; no Vungle
        // method is invoked here.
        if (m_configured) {
            try {
                logDebug("onPause");

            } catch (Exception ex) {
                logError("exception in VunglePub.onPause: " + ex.toString(), ex);
            } catch (Error er) {
                logError("error in VunglePub.onPause: " + er.toString(), er);
            }
        }
    }

    @Override
    public void activityOnResume(Activity activity) {
        if (m_configured) {
            try {
                logDebug("onResume");
            } catch (Exception ex) {
                logError("exception in VunglePub.onResume: " + ex.toString(), ex);
            } catch (Error er) {
                logError("error in VunglePub.onResume: " + er.toString(), er);
            }
        }
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it cares about.
     */
    public static abstract class AdListener {

        public void onSdkInitSuccess() {
        }

        public void onSdkInitError(Throwable throwable) {
        }

        public void onAutoCacheAdAvailable(String placementID) {
        }
    }
}
