/*
 * Connects Vungle interstitial ads to the InterstitialAdSdk base class. initializeSdkImpl reads
 * the placement from metadata and registers a listener on the shared CommonVungle instance. When
 * that listener reports SDK init success, it schedules fetchAd, which loads the placement and
 * raises m_isReady through onAdLoaded. showInterstitialAd checks readiness, clears it and plays
 * the ad on the UI thread, and each ad end or play error calls fetchAd again, so loading and
 * showing alternate. m_isConfigured gates both fetching and showing.
 */
package com.sysafen.thirdparty.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import co.enhance.core.DataConsent;

import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.InterstitialAdSdk;
import com.sysafen.thirdparty.common.CommonVungle;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/*
 * a Vungle interstitial
 */
public class InterstitialVungle extends InterstitialAdSdk{
	
	/**
	 * Read from metadata; every canPlayAd, loadAd and playAd call uses this value.
	 */
	private String placementId;
	/**
	 * Set by onAdLoaded; cleared on a load error and just before playing. Showing needs this flag
	 * and Vungle.canPlayAd to both be true.
	 */
	private boolean m_isReady;
	/**
	 * Set when playback starts and cleared when the ad ends or fails.
	 */
	private boolean m_isShowing;
	
	/**
	 * True only after the listener has been registered; fetchAd and showInterstitialAd refuse to
	 * act while it is false.
	 */
	private boolean m_isConfigured;

	private CommonVungle.AdListener adListener = new CommonVungle.AdListener()  {
		@Override
		public void onAutoCacheAdAvailable(String placementId) {
			super.onAutoCacheAdAvailable(placementId);
			logDebug("[Interstitial] onAutoCacheAdAvailable -> placement: " + placementId);
		}

		@Override
		public void onSdkInitSuccess() {
			super.onSdkInitSuccess();
			logDebug("[Interstitial] onSuccess");

			// Posting to the main looper with a 1000 ms delay makes fetchAd run on the main
			// thread, whatever thread delivered the init callback.
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					fetchAd();
				}
			}, 1000);
		}
	};

	@Override
	protected void initializeSdkImpl() {
		placementId = getStringMetadata("enhance.vungle.interstitial.placement_id");
		// If any check fails, m_isConfigured stays false, so later fetch and show calls are
		// rejected.
		if( placementId == null || !getBooleanMetadata("enhance.vungle.interstitial.enabled") ||
			CommonVungle.getInstance() == null || !CommonVungle.getInstance().isConfigured() ){

			logDebug("interstitials not configured");
			return;
		}

		logDebug("[Interstitial] initialize");
		
        try
        {
        	// After registration, the first load waits for CommonVungle to report init success
        	// through onSdkInitSuccess.
        	CommonVungle.getInstance().setInterstitialsListener(adListener);
        	// Set only after registration succeeds; if registration throws, the catch blocks log
        	// the problem and leave this false.
        	m_isConfigured = true;
        	logDebug("[Interstitial] configured");
        }
        catch(Exception ex)
        {
        	logError("exception initializing Vungle",ex);
        }
        catch(Error er)
        {
        	logError("error initializing Vungle",er);
        }
	}
	
	///////// DataConsent
	@Override
	public boolean requiresDataConsent() {
		return true;
	}
	@Override 
	public DataConsent.Status getDataConsentStatus() {
		// Consent state is read from the shared CommonVungle instance instead of being kept here.
		return CommonVungle.getInstance().getDataConsentStatus();
	}
	@Override
	protected void onDataConsentStatusChange(DataConsent.Status oldConsentStatus,DataConsent.Status newConsentStatus) {}
	@Override
	public boolean autoConfirmDataConsentOptIn() { return true; }
	@Override
	public DataConsent.Type getRecommendedDataConsentType() { return DataConsent.Type.API; }
	
	///////// Interstitial
	private void fetchAd()
	{
		logDebug("[Interstitial] load ad.");
		
		if (!m_isConfigured)
		{
			logError("[Interstitial] Vungle not configured. Reject fetchAd request.");
			return;
		}
		
		// There are three cases. If the ad is flagged ready and playable, nothing happens. If it
		// is playable but not flagged, for example already cached, it is marked ready. Otherwise a
		// load is requested.
		if (m_isReady && Vungle.canPlayAd(placementId))
		{
		    logDebug("[Interstitial] Ad is already loaded.");
		}
		else if (Vungle.canPlayAd(placementId)) {
			logDebug("[Interstitial] Ad already loaded.");
			onAdLoaded();
		}
		else
		{
		    // Loading is reported before the request, so the base class sees loading followed by
		    // ready or unavailable.
		    onInterstitialLoading();
		    Vungle.loadAd(placementId, new LoadAdCallback() {
		        @Override
		        public void onAdLoad(String id) {
		            logDebug("[Interstitial] onAdLoad -> placement: " + id);
		            onAdLoaded();
		        }

		        @Override
		        public void onError(String id, Throwable error) {
		            logError("[Interstitial] onError -> placement: " + id, error);
		            m_isReady = false;
		            onInterstitialUnavailable();
		        }
		    });
		}
	}

	private void onAdLoaded() {
		m_isReady = true;
	    onInterstitialReady();
	}
	
	@Override
    public boolean showInterstitialAd()
    {
        // The placement argument is not used below; every show plays the metadata placementId.
        return showInterstitialAd(null);
    }

	@Override
	public boolean showInterstitialAd(String placement)
	{
		if( m_isConfigured )
		{
		    try
		    {
		    	final Activity adActivity = Enhance.getForegroundActivity();
		    	// This needs a foreground activity, the ready flag and the SDK's own confirmation;
		    	// otherwise failure is reported and false is returned.
		    	if( adActivity != null && m_isReady && Vungle.canPlayAd(placementId) )
		    	{
		    		logDebug("interstitial: show");
		    		adActivity.runOnUiThread( new Runnable()
			        {
			           public void run()
			           {
			              try
			              {
				            // Clearing readiness before playing makes a repeat show call fail its
				            // check instead of replaying the same ad.
				            m_isReady = false;
	                        onInterstitialUnavailable();
		            	    m_isShowing = true;
		            	    onInterstitialShowing();

		                    Vungle.playAd(placementId, new AdConfig(), new PlayAdCallback() {
		                        @Override
		                        public void onAdStart(String id) {
		                            logDebug("[Interstitial] onAdStart -> placement: " + id);
		                        }

		                        @Override
		                        public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
		                            logDebug("[Interstitial] onAdEnd -> placement: " + id + ", completed: " + completed + ", isCTAClicked: " + isCTAClicked);
		                            m_isShowing = false;
		            				// A click is reported before completion, and a new load then
		            				// starts so a later show has an ad.
		            				if (isCTAClicked)
		            					onInterstitialClicked();
		            				onInterstitialCompleted();
		            				fetchAd();
		                        }

		                        @Override
		                        public void onError(String id, Throwable error) {
		                            logError("[Interstitial] onError -> placement: " + id, error);
		            				m_isShowing = false;
		            				onInterstitialFailedToShow();
		                            fetchAd();
		                        }
		                    });
			              }
			              catch(Exception ex)
			              {
			            	  logError("exception in Vungle",ex);
			              }
			              catch(Error er)
			              {
			            	  logError("error in Vungle ",er);
			              }
			           }

			        });
		    		// Returns true as soon as playback is queued on the UI thread; play errors
		    		// arrive later through onError.
		    		return true;
		    	}
		    	else
		    	{
		    		logDebug("no ad is currently ready");
	            	onInterstitialFailedToShow();
		    	}
		    }
		    catch(Exception ex)
		    {
		    	logError("exception showing Vungle ad",ex);
		    	onInterstitialFailedToShow();
		    }
		    catch(Error er)
		    {
		    	logError("error showing Vungle ad",er);
		    	onInterstitialFailedToShow();
		    }
		}
		else
		{
			logDebug("not configured");
			onInterstitialFailedToShow();
		}
		// Every path that reaches here has already reported onInterstitialFailedToShow.
		return false;
	}
	
	@Override
	public void forceHide() {
	}

	///////// Version
	@Override
	public String getSdkName() {
		return CommonVungle.SDK_NAME;
	}
	@Override
	public String getSdkVersion() {
		return CommonVungle.SDK_VERSION;
	}
	@Override
	public String getSdkId() {
		return CommonVungle.SDK_ID;
	}

}
