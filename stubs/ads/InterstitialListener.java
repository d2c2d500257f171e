// Stand-in of the ad service's listener type: the ad service is not rebuilt.
package ads;

public interface InterstitialListener {

	enum FailureReason {
		NO_FILL
	}

	void onShown();

	void onClicked();

	void onDismissed(boolean isExit);

	void onFailed(FailureReason reason);

	void onLoaded();
}
