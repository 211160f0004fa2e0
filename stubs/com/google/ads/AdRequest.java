// Stand-in for the legacy AdMob SDK's AdRequest and its ad network, which is not rebuilt: the answer
// comes later on the main looper, a failure for an empty or null ad unit id, an ad for any other.
package com.google.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public enum ErrorCode { INVALID_REQUEST }

	static final Handler MAIN = new Handler(Looper.getMainLooper());

	static boolean answer(Ad ad, String adUnitId, AdListener listener) {
		boolean received = adUnitId != null && adUnitId.length() > 0;
		if (listener != null) {
			if (received)
				listener.onReceiveAd(ad);
			else
				listener.onFailedToReceiveAd(ad, ErrorCode.INVALID_REQUEST);
		}
		return received;
	}
}
