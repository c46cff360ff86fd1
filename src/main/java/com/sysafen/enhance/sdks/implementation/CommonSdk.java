package com.sysafen.enhance.sdks.implementation;

/**
 * An SDK's shared set-up, which its ad types check before they start.
 */
public abstract class CommonSdk extends Sdk {
    /**
     * This is separate from isSdkInitialized, which becomes true once initializeSdk returns,
     * whatever the outcome.
     */
    public abstract boolean isConfigured();
}
