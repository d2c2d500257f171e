// Stand-in of the ad service (not rebuilt).
package api;

public interface BannerListener {
	void onLoaded();
	void onVisibilityChanged(boolean a);
}
