/* Stand-in for the Chartboost SDK's delegate (ad service, not rebuilt): the callbacks the game gets. */
package com.chartboost.sdk;

/**
 * Callbacks the Chartboost stub invokes: a false shouldRequest or shouldDisplay answer stops
 * caching or showing, and the did-methods report outcomes.
 */
public interface ChartboostDelegate {
	boolean shouldDisplayInterstitial(String location);
	boolean shouldRequestInterstitial(String location);
	void didCacheInterstitial(String location);
	void didFailToLoadInterstitial(String location);
	void didDismissInterstitial(String location);
	void didCloseInterstitial(String location);
	void didClickInterstitial(String location);
	void didShowInterstitial(String location);
	boolean shouldDisplayLoadingViewForMoreApps();
	boolean shouldRequestMoreApps();
	boolean shouldDisplayMoreApps();
	void didFailToLoadMoreApps();
	void didCacheMoreApps();
	void didDismissMoreApps();
	void didCloseMoreApps();
	void didClickMoreApps();
	boolean shouldRequestInterstitialsInFirstSession();
	void didShowMoreApps();
	void didFailToLoadUrl(String location);
}
