// Stand-in for the legacy AdMob SDK's banner view: the ad is a coloured box of the ad's size, placed
// by the view's gravity; a click on it leaves for the ad.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
	private final String adUnitId;
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		float dp = getResources().getDisplayMetrics().density;
		View banner = new View(activity);
		banner.setBackgroundColor(Color.rgb(255, 200, 0));
		banner.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (listener != null)
					listener.onLeaveApplication(AdView.this);
			}
		});
		addView(banner, new LayoutParams((int) (adSize.width * dp), (int) (adSize.height * dp)));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored; only the ad unit id decides the answer.
	 */
	public void loadAd(AdRequest request) {
		AdRequest.MAIN.post(new Runnable() {
			public void run() {
				AdRequest.answer(AdView.this, adUnitId, listener);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
