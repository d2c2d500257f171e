// Stand-in of the ad service (not rebuilt).
package api;

public interface InterstitialListener {
	default void onPresented() {}
	default void onDismissed(boolean a) {}
	default void onFailed(InterstitialListener.FailureReason a) {}
	default void onClick() {}
	default void onAdLoaded() {}
	default void onAdFailedToLoad(InterstitialListener.FailureReason a) {}
	default void onAdClicked() {}
	default void onAdDismissed(boolean a) {}
	default void onAdPresented() {}
	public enum FailureReason {
		ERROR, NO_FILL
	}
}
