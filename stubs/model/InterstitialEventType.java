// Stand-in of the ad service (not rebuilt).
package model;

public enum InterstitialEventType {
	APP_ALERT
}
