// Stand-in of the ad service (not rebuilt).
package model;

public class AlertInfo {
	public int getTheme() { return 0; }
	public String getMessage() { return null; }
	public boolean isClickable() { return false; }
	public String getButtonText() { return null; }
	public String getActionUrl() { return null; }
	public AlertInfo.AlertAction getActionType() { return null; }
	public enum AlertAction {
	}
}
