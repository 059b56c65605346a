/*
 * Decides when to ask for a store rating and builds the dialog that asks. app_launched counts
 * calls and records the first call's time in the "colorballsapprater" preferences, and it opens
 * showRateDialog once 7 calls and 3 days have both been reached. The dialog's buttons write
 * through the same editor: two of them set the flag that makes app_launched return at once from
 * then on, and one clears the count and time so the wait starts again. setContext must run before
 * app_launched, which reads mContext directly.
 */
package com.bridanex.colorballs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a store rating once the menu has opened often enough over enough days.
 */
public class AppRater {

	/**
	 * Counted from the stored first-call time: 3 days is 259,200,000 ms.
	 */
	private final static int DAYS_UNTIL_PROMPT = 3;
	/**
	 * The count includes the call that reaches it, so the 7th call can open the dialog.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Shared by every static call. If it is still null, app_launched throws on its first line.
	 */
	static Context mContext;

	public static void setContext(Context context) {
		mContext = context;
	}

	public static void app_launched() {
		SharedPreferences prefs = mContext.getSharedPreferences("colorballsapprater", Context.MODE_PRIVATE);
		// After "Rate now" or "No, thanks" the prompt never shows again on this device.
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		SharedPreferences.Editor editor = prefs.edit();

		// Counts every call that gets past the flag, including the calls made while the dialog is
		// open.
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no time has been recorded yet, so the first call stamps the current
		// time.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		if (launch_count >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
			// show() returns without waiting for a click, so the commit below saves the count
			// first, and the button handlers later commit through this same editor.
			showRateDialog(mContext, editor);
		}
		editor.commit();
	}

	/**
	 * Builds the dialog in code, as Cookies does. "Later" starts the count again; the other two
	 * buttons end the prompts for good.
	 */
	public static void showRateDialog(final Context mContext, final Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate Color Balls");

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("If you enjoy playing Color Balls, please take a moment to rate it. Thanks for your support!");
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		// Used by both "Rate now" and "No, thanks", so either one ends the prompts.
		final OnClickListener never = new OnClickListener() {
			@Override
			public void onClick(View v) {
				editor.putBoolean("dontshowagain", true);
				editor.commit();
				dialog.dismiss();
			}
		};

		Button b1 = new Button(mContext);
		b1.setText("Rate now");
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the flag and closes the dialog before the store page is started.
				never.onClick(v);
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName())));
			}
		});
		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText("Remind me later");
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With both keys gone, the next app_launched starts the count at 1 and stamps a
				// new first time, so another 7 calls and 3 days must pass.
				editor.remove("launch_count");
				editor.remove("date_firstlaunch");
				editor.commit();
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		Button b3 = new Button(mContext);
		b3.setText("No, thanks");
		b3.setOnClickListener(never);
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}
}
