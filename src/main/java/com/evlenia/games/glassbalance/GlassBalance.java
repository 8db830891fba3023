/*
 * Runs a cocos2d-x game inside an Android activity and gives it static entry points that post
 * Message codes to one shared Handler, so banner visibility, URL opening, system-bar dimming and
 * Chartboost interstitials are handled on the thread that created that Handler. onCreate must run
 * first: it sets up Chartboost, installs the Handler, and builds the GL view and banner only when
 * the device reports OpenGL ES 2.0, finishing the activity otherwise. Chartboost delegate
 * callbacks report shown and dismissed ads back to native code through two native methods. The
 * lifecycle overrides forward start, stop, destroy and back presses to Chartboost.
 */
package com.evlenia.games.glassbalance;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class GlassBalance extends Cocos2dxActivity {

	static {
		// Loading in the static initializer makes the "game" library available before any instance
		// exists, which the native methods below need.
		System.loadLibrary("game");
	}


	// GAD
	private AdView mAdView;
	/**
	 * Each code here is matched by a case in the JNIHandler switch, so every code must stay
	 * distinct from the others.
	 */
	protected static final int showADHandler = 0x0108;
	protected static final int hideADHandler = 0x0109;


	// gamehelper controller
	protected static final int loadLeaderBoardsHandler = 0x0101;
	/**
	 * These codes reach the switch but fall into an empty case.
	 */
	protected static final int sendScoreHandler = 0x0102;

	private static void loadLeaderBoards(){
	}

	private static void sendScore(int score){
	}



	//System bar
	protected static final int hideSystembarHandler = 0x0103;

	//open url
	protected static final int openURLHandler = 0x0105;

	/**
	 * The URL travels as msg.obj, and the handler casts it back to String, parses it as a Uri and
	 * starts an ACTION_VIEW intent.
	 */
	private static void openURL(String url){
		Message msg = new Message();
		msg.what = openURLHandler;
		msg.obj = url;

		JNIHandler.sendMessage(msg);
	}

	private static void showAD() {
		Message msg = new Message();
		msg.what = showADHandler;
		JNIHandler.sendMessage(msg);
	}

	private static void hideAD() {
		Message msg = new Message();
		msg.what = hideADHandler;
		JNIHandler.sendMessage(msg);
	}


	/**
	 * LOW_PROFILE dims the system bars rather than removing them, and the flag exists only from
	 * API 14, so older devices skip this.
	 */
	public void setDecorViewMode(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LOW_PROFILE
				);
		}

	}
	private static void hideSystemBar(){
		Message msg = new Message();
		msg.what = hideSystembarHandler;
		JNIHandler.sendMessage(msg);

	}

	/**
	 * Reapplied on every focus gain, for example after an interstitial closes, and routed through
	 * the Handler instead of calling setDecorViewMode directly.
	 */
	@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			super.onWindowFocusChanged(hasFocus);
			if(hasFocus){
				hideSystemBar();
			}
		}

	/**
	 * Implemented in the loaded native library and called from the delegate when an interstitial
	 * or more-apps view is dismissed or shown.
	 */
	private native void interstitialHasClosed();
	private native void interstitialHasShowed();

	protected static final int loadInterstitialHandler = 0x0111;
	protected static final int showInterstitialHandler = 0x0110;

	/**
	 * Static so the static posting methods can reach it; it is assigned in onCreate.
	 */
	private static Handler JNIHandler;

	Chartboost cb;

	static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
	static final String CHARTBOOST_APP_NAME = "Glass Balance Android";


	/************ Start - ChartboostDelegate ******************/
	ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		// Returning true from this and the other should* methods lets Chartboost request and
		// display at every location.
		@Override
			public boolean shouldDisplayInterstitial(String location) {
				return true;
			}

		@Override
			public boolean shouldRequestInterstitial(String location) {
				return true;
			}

		@Override
			public void didCacheInterstitial(String location) {
			}

		/*
		 * didFailToLoadInterstitial
		 *
		 * This is called when an interstitial has failed to load for any reason.
		 *
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
			public void didFailToLoadInterstitial(String location) {
				Log.i("Chartboost", "didFailToLoadInterstitial " + location);
			}

		/*
		 * didDismissInterstitial
		 *
		 * This is called when an interstitial is dismissed.
		 *
		 * Cache the next interstitial for the same location.
		 *
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
			public void didDismissInterstitial(String location) {
				Log.d("Chartboost", "didDismissInterstitial " + location +" will caching...");
				// Recaching right after dismissal keeps an ad ready for that location before
				// native code is told the ad closed.
				cb.cacheInterstitial(location);
				interstitialHasClosed();
			}

		/*
		 * didCloseInterstitial
		 *
		 * This is called when an interstitial is closed.
		 *
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
			public void didCloseInterstitial(String location) {
			}

		/*
		 * didClickInterstitial
		 *
		 * This is called when an interstitial is clicked.
		 *
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
			public void didClickInterstitial(String location) {
			}

		/*
		 * didShowInterstitial
		 *
		 * This is called when an interstitial has been successfully shown.
		 *
		 * @param location The location for the Chartboost impression type.
		 */
		@Override
			public void didShowInterstitial(String location) {
				// Native code hears about a shown ad only through this callback and
				// didShowMoreApps.
				interstitialHasShowed();
			}

		@Override
			public boolean shouldDisplayLoadingViewForMoreApps() {
				return true;
			}

		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			return true;
		}

		@Override
		public void didFailToLoadMoreApps() {
		}

		@Override
		public void didCacheMoreApps() {        
		}

		@Override
		public void didDismissMoreApps() {
			// Same pattern as interstitial dismissal: cache the next more-apps page, then report
			// the close through the interstitial native method.
			cb.cacheMoreApps();
			interstitialHasClosed();
		}

		@Override
		public void didCloseMoreApps() {
		}

		@Override
		public void didClickMoreApps() {
		}

		@Override
			public boolean shouldRequestInterstitialsInFirstSession() {
				return true;
			}


		@Override
			public void didShowMoreApps() {
				interstitialHasShowed();
			}

		@Override
			public void didFailToLoadUrl(String location) {
			}
	};
	/************ End - ChartboostDelegate ******************/


	/*  CHARTBOOST */
	void showChartboostInterstitial(){
		// Called with no location, unlike the per-location calls in the delegate.
		cb.showInterstitial();
	}

	private static void showInterstitialAds(){

		Message msg = new Message();
		msg.what = showInterstitialHandler;
		JNIHandler.sendMessage(msg);
	}

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		cb = Chartboost.sharedChartboost();
		cb.onCreate(this, 
				CHARTBOOST_APP_ID, 
				CHARTBOOST_APP_SIGNATURE, 
				chartBoostDelegate);




		JNIHandler = new Handler() {

			// handle message

			@Override
				public void handleMessage(Message msg) {

					// Cases for the visible ad banner look the view up again rather than relying
					// on the field set later in onCreate.
					switch(msg.what){
						case showInterstitialHandler:

							Log.i("Chartboost", "will showChartboostInterstitial");
							showChartboostInterstitial();

							break;
						case showADHandler:
							mAdView = (AdView) findViewById(R.id.adView);
							mAdView.setVisibility(View.VISIBLE);
							mAdView.bringToFront();

							break;
						case hideADHandler:
							mAdView = (AdView) findViewById(R.id.adView);
							mAdView.setVisibility(View.GONE);
							break;
						case openURLHandler:{
												Intent i = new Intent(Intent.ACTION_VIEW);
												i.setData(Uri.parse((String) msg.obj));
												startActivity(i);
											}
											break;
						case hideSystembarHandler:
											setDecorViewMode();
											break;
						case loadLeaderBoardsHandler:
						case sendScoreHandler:
							break;
						default:
							break;
					}
					// Passing the message on to the base Handler after the switch keeps its
					// default handling for every code.
					super.handleMessage(msg);
				}

		};


		// Without ES 2.0 support the layout is never set and the activity finishes at once.
		if(detectOpenGLES20()) {
			final String packageName = getApplication().getPackageName();
			super.setPackageName(packageName);

			setContentView(R.layout.main);
			mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.game_gl_surfaceview);

			// The EGL client version is set to 2 before the renderer is attached.
			mGLView.setEGLContextClientVersion(2);
			mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());

			// GAD
			mAdView = (AdView)findViewById(R.id.adView); 
			AdRequest adRequest = new AdRequest(); 
			mAdView.loadAd(adRequest); 
			// The banner starts loading while hidden, so a later showAD message can reveal it
			// without waiting.
			mAdView.setVisibility(View.GONE);
		} else {
			Log.i("GlassBalance","don't support gles2.0");
			finish();
		}
	}

	private boolean detectOpenGLES20() {
		ActivityManager am =
			(ActivityManager)
			getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();

		// reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower,
		// so 0x20000 is 2.0: 0x30000 passes, 0x10001 (1.1) fails.
		return info.reqGlEsVersion >= 0x20000;
	}

	/*
	 *  Called after onCreate has finished
 	 */
	@Override
	protected void onStart() {
		super.onStart();
		cb.onStart(this);
		// The session starts on each onStart, but a new interstitial is cached only when none is
		// already held.
		cb.startSession();
		if (!cb.hasCachedInterstitial()) {
			cb.cacheInterstitial();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		cb.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cb.onDestroy(this);
	}
	
	/**
	 * Chartboost gets the back press first; only if it has no view to close does the activity
	 * handle it.
	 */
	@Override
	public void onBackPressed() {
		// If a Chartboost view exists, close it and return
		if (cb.onBackPressed())
			return;
		else
			super.onBackPressed();
	}

}
