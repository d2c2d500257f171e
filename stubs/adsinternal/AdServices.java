// Stand-in of the ad service (not rebuilt).
package adsinternal;

public class AdServices {
	public static AdServices.Registry z() { return new AdServices.Registry(); }
	public static class Registry {
		public void p(BackgroundTask a) {}
	}
}
