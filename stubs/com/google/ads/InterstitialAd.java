// Stand-in for the legacy AdMob SDK's interstitial: the full-screen ad is a dialog on the activity,
// a plain coloured view; a click on it leaves for the ad.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

public class InterstitialAd implements Ad {
	private final Activity activity;
	private final String adUnitId;
	private AdListener listener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored; only the ad unit id decides readiness.
	 */
	public void loadAd(AdRequest request) {
		AdRequest.MAIN.post(new Runnable() {
			public void run() {
				ready = AdRequest.answer(InterstitialAd.this, adUnitId, listener);
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (!ready)
			return;
		ready = false;
		View ad = new View(activity);
		ad.setBackgroundColor(Color.rgb(0, 120, 255));
		ad.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onLeaveApplication(InterstitialAd.this);
			}
		});
		// The real SDK opens its own AdActivity instead of a dialog.
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				listener.onDismissScreen(InterstitialAd.this);
			}
		});
		dialog.show();
		listener.onPresentScreen(this);
	}
}
