/*
 * Starts ColorballsAndroid under Robolectric and checks what onCreate builds: the layout, the
 * hidden banner, a loaded interstitial and the Native resolver handed to the game. Each later test
 * drives that resolver. Calls that post work to the main thread need idle() before their effects
 * can be checked. The dialogs are found through ShadowDialog and clicked by their label text.
 * Started activities are read back as intents.
 */
package com.bridanex.colorballs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;

/** The Android start, as Android starts it, and the jobs its handler and Native do. */
@RunWith(RobolectricTestRunner.class)
public class ColorballsAndroidTest {

	/**
	 * JUnit makes a new instance for each test, so each test builds its own activity through
	 * create, start and resume.
	 */
	ColorballsAndroid activity = Robolectric.buildActivity(ColorballsAndroid.class).setup().get();

	void idle() {
		// Runs the tasks queued on the main looper. Calls that post to the handler, such as
		// showAds, only take effect after this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches depth-first and returns the first TextView whose whole text equals the label, or
	 * null if none does.
	 */
	static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = withText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static void click(Dialog dialog, String text) {
		withText(dialog.getWindow().getDecorView(), text).performClick();
	}

	Intent started() {
		// Pops the oldest intent that has not been read yet, or returns null when there is none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startBuildsLayoutAndHandsNativeToTheGame() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
		// The banner is the layout's second child, drawn over the GL view, and it stays hidden
		// until showAds(true).
		assertSame(ColorballsAndroid.adViewAD, layout.getChildAt(1));
		assertEquals(View.GONE, ColorballsAndroid.adViewAD.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) ColorballsAndroid.adViewAD.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// onCreate has already loaded one interstitial, so the first interstitialAds call below
		// shows it.
		assertTrue(ColorballsAndroid.interstitial.isLoaded());

		Colorballs game = (Colorballs) activity.getApplicationListener();
		assertTrue(activity.actionResolver instanceof Native);
		assertSame(activity.actionResolver, game.actionResolver);
		assertTrue(activity.ionline);
		assertEquals(activity.ionline, game.ionline);
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void noCookiesNoticeOutsideTheListedCountries() {
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	@Config(qualifiers = "de-rDE")
	public void cookiesNoticeShowsUntilOk() {
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		// The label includes its trailing newline. This link opens the policy page and leaves the
		// notice open.
		click(notice, "See details\n");
		assertEquals("https://policies.google.com/technologies/ads", started().getDataString());
		assertTrue(notice.isShowing());

		click(notice, "OK");
		assertFalse(notice.isShowing());
		ShadowDialog.reset();
		// A fresh activity shows no notice, so pressing OK was remembered.
		Robolectric.buildActivity(ColorballsAndroid.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void showAdsShowsAndHidesTheBanner() {
		activity.actionResolver.showAds(true);
		idle();
		assertEquals(View.VISIBLE, ColorballsAndroid.adViewAD.getVisibility());
		activity.actionResolver.showAds(false);
		idle();
		assertEquals(View.GONE, ColorballsAndroid.adViewAD.getVisibility());
	}

	@Test
	public void interstitialShowsWhenLoadedElseLoads() {
		// Shows the ad loaded in onCreate, which uses it up.
		activity.actionResolver.interstitialAds();
		idle();
		assertFalse(ColorballsAndroid.interstitial.isLoaded());
		// Nothing is ready now, so this call loads an ad instead of showing one.
		activity.actionResolver.interstitialAds();
		idle();
		assertTrue(ColorballsAndroid.interstitial.isLoaded());

		// Both calls are queued before idle(), so the show runs first and the load runs after it,
		// which leaves an ad ready.
		activity.actionResolver.interstitialAds();
		activity.actionResolver.loadinterstitialAds();
		idle();
		assertTrue(ColorballsAndroid.interstitial.isLoaded());
	}

	SharedPreferences rater() {
		return activity.getSharedPreferences("colorballsapprater", Context.MODE_PRIVATE);
	}

	void openMenu(int times) {
		for (int i = 0; i < times; i++) activity.actionResolver.rateit();
		idle();
	}

	void firstLaunchDaysAgo(int days) {
		// Back-dates the first-call time. For example, days 4 gives now − 345,600,000 ms.
		rater().edit().putLong("date_firstlaunch", System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L).commit();
	}

	@Test
	public void rateitAsksForARatingOncePastTheThreshold() {
		// The first call stamps the time, which is then moved back 4 days. Five more calls bring
		// the count to 6, which is still short of 7, so the 7th call opens the dialog.
		openMenu(1);
		firstLaunchDaysAgo(4);
		openMenu(5);
		assertNull(ShadowDialog.getLatestDialog());
		openMenu(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		click(dialog, "Rate now");
		assertEquals("market://details?id=com.bridanex.colorballs", started().getDataString());
		ShadowDialog.reset();
		// "Rate now" set the flag, so no number of further calls asks again.
		openMenu(10);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateDialogWaitsForDaysAndEndsOnNoThanks() {
		// Ten calls are not enough while the first call is only moments old.
		openMenu(10);
		assertNull(ShadowDialog.getLatestDialog());
		// Exactly 3 days, plus the few milliseconds that pass before the check, meets the >= test,
		// so the 11th call opens the dialog.
		firstLaunchDaysAgo(3);
		openMenu(1);
		Dialog dialog = ShadowDialog.getLatestDialog();

		click(dialog, "Remind me later");
		ShadowDialog.reset();
		// "Remind me later" cleared the count. The new time is kept because it is nonzero, so the
		// count is 1 here and 7 only after six more calls.
		firstLaunchDaysAgo(3);
		openMenu(1);
		assertNull(ShadowDialog.getLatestDialog());
		openMenu(6);
		click(ShadowDialog.getLatestDialog(), "No, thanks");
		ShadowDialog.reset();
		openMenu(10);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void goToMarketOpensThePublisherSearch() {
		activity.actionResolver.goToMarket(0);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The publisher search is a fixed query and does not depend on the package name.
		assertEquals("market://search?q=pub:examplepublisher", intent.getDataString());
		// code 2 has no link to open while reklama() gives none
		activity.actionResolver.goToMarket(2);
		assertNull(started());
	}

	@Test
	public void shareOpensAChooserForPlainText() {
		activity.actionResolver.share("Color Balls", "My score: 64");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Color Balls", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("My score: 64", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
