package com.sysafen.enhance.sdks.implementation;

import com.sysafen.enhance.Enhance;

/**
 * An SDK that shows interstitial ads; each state it reports is logged.
 */
public abstract class InterstitialAdSdk extends Sdk {

    public static String getStringMetadata(String key) {
        return Enhance.getStringMetadata(key);
    }

    public static boolean getBooleanMetadata(String key) {
        // A missing key, or any text but "true" in any case, gives false.
        return Boolean.parseBoolean(Enhance.getStringMetadata(key));
    }

    public abstract boolean showInterstitialAd();

    public abstract boolean showInterstitialAd(String placement);

    public abstract void forceHide();

    /**
     * Tests match these texts after the "name: " prefix, so changing the wording breaks them.
     */
    protected void onInterstitialLoading() {
        logDebug("interstitial loading");
    }

    protected void onInterstitialReady() {
        logDebug("interstitial ready");
    }

    protected void onInterstitialUnavailable() {
        logDebug("interstitial unavailable");
    }

    protected void onInterstitialShowing() {
        logDebug("interstitial showing");
    }

    protected void onInterstitialClicked() {
        logDebug("interstitial clicked");
    }

    protected void onInterstitialCompleted() {
        logDebug("interstitial completed");
    }

    protected void onInterstitialFailedToShow() {
        logDebug("interstitial failed to show");
    }
}
