// Stand-in of the ad service (not rebuilt).
package proto;

public enum InterstitialEventType {
	BANNER, APP_ALERT
}
