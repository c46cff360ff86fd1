// Stands in for the Vungle SDK (com.vungle.warren), the client of an ad service that is not
// rebuilt here: it keeps its state in memory and answers as the adapters expect.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    public enum Consent { OPTED_IN, OPTED_OUT }

    private static String appId;
    private static Consent consent;
    private static final Set<String> loaded = new HashSet<>();

    /**
     * Answers later on the main looper, as the SDK does after its network call.
     */
    public static void init(final String appId, Context context, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId.isEmpty()) {
                    callback.onError(new IllegalArgumentException("empty app id"));
                } else {
                    Vungle.appId = appId;
                    callback.onSuccess();
                }
            }
        });
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
    }

    public static Consent getConsentStatus() {
        return consent;
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    /**
     * Loads and answers within the call, unlike the SDK, which answers after a network request.
     */
    public static void loadAd(String id, LoadAdCallback callback) {
        if (appId == null) {
            callback.onError(id, new IllegalStateException("Vungle is not initialized"));
        } else {
            loaded.add(id);
            callback.onAdLoad(id);
        }
    }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
        if (loaded.remove(id)) {
            callback.onAdStart(id);
            callback.onAdEnd(id, true, false);
        } else {
            callback.onError(id, new IllegalStateException("no ad loaded for " + id));
        }
    }
}
