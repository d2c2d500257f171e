// Stand-in of the ad service (not rebuilt).
package data;

import proto.EventType;

public class InterstitialEventType extends EventType {
	public static InterstitialEventType ACTIVITY_STARTED_INTERSTITIAL_EVENT = new InterstitialEventType();
	public static InterstitialEventType USER_COMEBACK_INTERSTITIAL_EVENT = new InterstitialEventType();
}
