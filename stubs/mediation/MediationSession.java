// Stand-in of the ad service (not rebuilt).
package mediation;

import android.app.Activity;
import api.AdId;
import api.InterstitialListener;

public class MediationSession {
	public void destroy() {}
	public static MediationSession create(Activity a, AdId b, InterstitialListener c) { return new MediationSession(); }
	public void load() {}
}
