// Stands in for the Vungle SDK's answer to loadAd.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String id);

    void onError(String id, Throwable error);
}
