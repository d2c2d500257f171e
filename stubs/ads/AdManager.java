// Stand-in of the ad service's ad loader: the ad service is not rebuilt, so loading shows no ad.
// Every call returns this loader, so the callers' chains never throw or meet null.
package ads;

import android.content.Context;

public class AdManager {

	public static AdManager create() {
		return new AdManager();
	}

	public AdManager setListener(InterstitialListener listener) {
		return this;
	}

	public AdManager setAdId(AdId adId) {
		return this;
	}

	public AdManager load(Context context) {
		return this;
	}
}
