// Stand-in of the ad service (not rebuilt).
package mediation;

import api.AdId;

public class MediationManager {
	public boolean hasMediation(AdId a) { return false; }
	public static MediationManager getInstance() { return new MediationManager(); }
}
