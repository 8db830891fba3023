/*
 * Stand-in for the Chartboost SDK (ad service, not rebuilt): no network. It keeps which
 * interstitial locations are cached and which one shows, logs each request, and calls the
 * delegate as the SDK would.
 */
package com.chartboost.sdk;

import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost sharedChartboost;

	private ChartboostDelegate delegate;
	private final Set<String> cachedLocations = new HashSet<String>();
	private String shownLocation;

	public static Chartboost sharedChartboost() {
		if (sharedChartboost == null)
			sharedChartboost = new Chartboost();
		return sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
	}

	public void startSession() {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public boolean hasCachedInterstitial() {
		return cachedLocations.contains(DEFAULT_LOCATION);
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location)) {
			Log.d("Chartboost", "request interstitial " + location);
			cachedLocations.add(location);
			delegate.didCacheInterstitial(location);
		}
	}

	public void showInterstitial() {
		if (cachedLocations.contains(DEFAULT_LOCATION) && delegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) {
			cachedLocations.remove(DEFAULT_LOCATION);
			shownLocation = DEFAULT_LOCATION;
			delegate.didShowInterstitial(DEFAULT_LOCATION);
		} else {
			delegate.didFailToLoadInterstitial(DEFAULT_LOCATION);
		}
	}

	public void cacheMoreApps() {
		if (delegate.shouldRequestMoreApps()) {
			Log.d("Chartboost", "request more apps");
			delegate.didCacheMoreApps();
		}
	}

	// Closes a shown interstitial and answers whether there was one.
	public boolean onBackPressed() {
		if (shownLocation == null)
			return false;
		String location = shownLocation;
		shownLocation = null;
		delegate.didCloseInterstitial(location);
		delegate.didDismissInterstitial(location);
		return true;
	}
}
