// Stand-in for the legacy AdMob SDK's Ad: what a banner and an interstitial share.
package com.google.ads;

public interface Ad {
	void setAdListener(AdListener listener);

	void loadAd(AdRequest request);
}
