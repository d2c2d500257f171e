// Stand-in of the ad service (not rebuilt).
package api;

public class AdId {
	public int getId() { return 0; }
	public int getValue() { return 0; }
	public boolean isInterstitialId() { return false; }
	public boolean isBannerId() { return false; }
	public static AdId parse(String a) { return new AdId(); }
}
