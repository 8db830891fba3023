/*
 * Robolectric tests drive the GlassBalance activity through its lifecycle and through private
 * static methods called by reflection, then check the GL view, the banner, the Chartboost
 * interstitial, the URL intent and the dimmed system bar. Most tests start from launch(), which
 * must report OpenGL ES 2.0 before the activity is built. Calls made through callFromNative are
 * followed by idling the main looper, so work they queue there has run before the assertions.
 * Chartboost activity is counted from the log lines the ad stub writes under the tag "Chartboost".
 */
package com.evlenia.games.glassbalance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class GlassBalanceTest {

	@Before
	public void setUp() {
		// Chartboost's shared instance outlives a test: each one starts with nothing cached.
		ReflectionHelpers.setStaticField(Chartboost.class, "sharedChartboost", null);
	}

	// Launches the game on a device that reports OpenGL ES 2.0.
	static ActivityController<GlassBalance> launch() {
		ConfigurationInfo info = new ConfigurationInfo();
		// The high 16 bits hold the major version and the low 16 bits the minor, so 0x20000 reads
		// as 2.0.
		info.reqGlEsVersion = 0x20000;
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
				.setDeviceConfigurationInfo(info);
		// setup() runs create, start, postCreate and resume, so each test begins with a resumed,
		// visible activity.
		return Robolectric.buildActivity(GlassBalance.class).setup();
	}

	// Calls a private static method of the activity as the native game does.
	private static void callFromNative(String method, ClassParameter<?>... parameters) {
		ReflectionHelpers.callStaticMethod(GlassBalance.class, method, parameters);
		// Idling runs everything queued on the main looper, so effects posted there can be
		// asserted right after this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static long chartboostLogs(String message) {
		return ShadowLog.getLogsForTag("Chartboost").stream().filter(log -> log.msg.equals(message)).count();
	}

	@Test
	public void launchShowsGameAndKeepsBannerHidden() {
		GlassBalance activity = launch().get();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getPackageName(), ReflectionHelpers.getField(activity, "mPackageName"));
		View glView = activity.findViewById(R.id.game_gl_surfaceview);
		assertSame(glView, ReflectionHelpers.getField(activity, "mGLView"));
		// This private GLSurfaceView field holds what setEGLContextClientVersion was given.
		assertEquals(2, (int) ReflectionHelpers.getField(glView, "mEGLContextClientVersion"));
		assertNotNull(ReflectionHelpers.getField(glView, "mCocos2dxRenderer"));
		View adView = activity.findViewById(R.id.adView);
		assertNotNull(ReflectionHelpers.getField(adView, "mAdRequest"));
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void launchWithoutGles20FinishesAndStillDestroys() {
		// Built without launch(), so no GLES 2.0 configuration is set and only create() runs;
		// destroy() then checks that teardown of a finishing activity does not throw.
		ActivityController<GlassBalance> controller = Robolectric.buildActivity(GlassBalance.class).create();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}

	@Test
	public void startCachesInterstitialOnlyWhenNoneIsCached() {
		ActivityController<GlassBalance> controller = launch();
		assertTrue(controller.get().cb.hasCachedInterstitial());
		// Stopping and starting again runs onStart a second time while an interstitial is still
		// cached.
		controller.pause().stop().start();
		// A count of 1 means only the first start sent a request, because the second start found
		// one already cached.
		assertEquals(1, chartboostLogs("request interstitial Default"));
	}

	@Test
	public void showAndHideBanner() {
		View adView = launch().get().findViewById(R.id.adView);
		ViewGroup parent = (ViewGroup) adView.getParent();
		callFromNative("showAD");
		assertEquals(View.VISIBLE, adView.getVisibility());
		// Showing the banner also moves it to the last child of its parent, which draws on top of
		// the game view.
		assertSame(adView, parent.getChildAt(parent.getChildCount() - 1));
		callFromNative("hideAD");
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void openURLStartsViewIntent() {
		GlassBalance activity = launch().get();
		callFromNative("openURL", ClassParameter.from(String.class, "https://example.com/apps"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("https://example.com/apps"), intent.getData());
	}

	@Test
	public void systemBarDimsWhenAskedAndWhenFocusReturns() {
		ActivityController<GlassBalance> controller = launch();
		View decorView = controller.get().getWindow().getDecorView();
		// Flags are cleared before each trigger so that the assertion after it shows that this
		// particular step set low profile.
		decorView.setSystemUiVisibility(0);
		callFromNative("hideSystemBar");
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decorView.getSystemUiVisibility());
		decorView.setSystemUiVisibility(0);
		controller.windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decorView.getSystemUiVisibility());
	}

	@Test
	public void interstitialShowsWhenCachedAndFailsWhenNot() {
		GlassBalance activity = launch().get();
		callFromNative("showInterstitialAds");
		// The first show uses up the cached interstitial without reporting a failure.
		assertFalse(activity.cb.hasCachedInterstitial());
		assertEquals(0, chartboostLogs("didFailToLoadInterstitial Default"));
		callFromNative("showInterstitialAds");
		// With nothing cached, the second show makes the stub report exactly one failure.
		assertEquals(1, chartboostLogs("didFailToLoadInterstitial Default"));
	}

	@Test
	public void backClosesShownInterstitialElseFinishes() {
		GlassBalance activity = launch().get();
		callFromNative("showInterstitialAds");
		// Back first closes the shown interstitial, so the activity keeps running.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// Closing the interstitial leads to a new one being cached.
		assertTrue(activity.cb.hasCachedInterstitial());
		activity.onBackPressed();
		// With no interstitial showing, back falls through to finishing the activity.
		assertTrue(activity.isFinishing());
	}
}
