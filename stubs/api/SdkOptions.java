// Stand-in of the ad service (not rebuilt).
package api;

public class SdkOptions {
	public enum BorderStyle {
		NONE;
		public float widthDp;
	}
	public enum InterstitialMode {
		FROM_DASHBOARD, ON, OFF
	}
}
