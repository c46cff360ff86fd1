package com.sysafen.enhance.sdks.implementation;

import android.app.Activity;
import android.util.Log;

import co.enhance.core.DataConsent;

/**
 * What every SDK adapter shares: initialisation, data consent, logging, its name and the activity
 * hooks.
 */
public abstract class Sdk {

    private boolean m_initialized;
    /**
     * Until a status is set the SDK counts as opted out, so a first OPTED_OUT fires no change.
     */
    private DataConsent.Status m_dataConsentStatus = DataConsent.Status.OPTED_OUT;

    public void initializeSdk() {
        // The flag is set only after the implementation returns. If it throws, the SDK stays
        // uninitialised.
        initializeSdkImpl();
        m_initialized = true;
    }

    protected void initializeSdkImpl() {
    }

    public boolean isSdkInitialized() {
        return m_initialized;
    }

    public abstract boolean requiresDataConsent();

    public abstract boolean autoConfirmDataConsentOptIn();

    public abstract DataConsent.Type getRecommendedDataConsentType();

    public DataConsent.Status getDataConsentStatus() {
        return m_dataConsentStatus;
    }

    public boolean isDataConsentOptedIn() {
        return getDataConsentStatus() == DataConsent.Status.OPTED_IN;
    }

    public void setDataConsentStatus(DataConsent.Status status) {
        DataConsent.Status oldStatus = m_dataConsentStatus;
        m_dataConsentStatus = status;
        // Setting the same status twice calls onDataConsentStatusChange at most once.
        if (oldStatus != status)
            onDataConsentStatusChange(oldStatus, status);
    }

    protected abstract void onDataConsentStatusChange(DataConsent.Status oldConsentStatus, DataConsent.Status newConsentStatus);

    public abstract String getSdkName();

    public abstract String getSdkVersion();

    public abstract String getSdkId();

    public void activityOnPause(Activity activity) {
    }

    public void activityOnResume(Activity activity) {
    }

    protected void logDebug(String message) {
        // Each line reads "<name>: <message>" under the tag "Enhance"; TestApp filters on exactly
        // this form.
        Log.d("Enhance", getSdkName() + ": " + message);
    }

    protected void logError(String message) {
        Log.e("Enhance", getSdkName() + ": " + message);
    }

    protected void logError(String message, Throwable throwable) {
        Log.e("Enhance", getSdkName() + ": " + message, throwable);
    }
}
