// Stand-in of the ad service (not rebuilt).
package api;

public class DisplayOptions {
	public void setAdId(AdId a) {}
	public void setAdMessage(String a) {}
	public void setRequestInternet(boolean a) {}
	public void setDisplayType(DisplayOptions.DisplayType a) {}
	public void setSource(String a) {}
	public String getCustomAnalytics() { return null; }
	public DisplayOptions.AdType getType() { return null; }
	public DisplayOptions.AdTheme getTheme() { return null; }
	public DisplayOptions.DisplayType getScreenType() { return null; }
	public AdId getAdId() { return new AdId(); }
	public enum AdTheme {
		SMART
	}
	public enum AdType {
		SMART
	}
	public enum DisplayType {
		FULLSCREEN, DIALOG
	}
}
