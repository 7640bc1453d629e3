// Stand-in for the ad SDK's interstitial manager (the ad service is not rebuilt here): it shows
// no ad, and reports the ad shown and then closed, so the game's continue button works.
package net.youmi.android.spot;

import android.content.Context;

public class SpotManager {
	private static final SpotManager instance = new SpotManager();

	public static SpotManager getInstance(Context context) {
		return instance;
	}

	public void showSpotAds(Context context, SpotDialogListener listener) {
		listener.onShowSuccess();
		listener.onSpotClosed();
	}
}
