// Stand-in for the ad SDK's listener (the ad service is not rebuilt here): the callbacks that
// WorldActivity implements.
package net.youmi.android.spot;

public interface SpotDialogListener {
	void onShowSuccess();

	void onShowFailed();

	void onSpotClosed();
}
