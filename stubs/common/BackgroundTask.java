// Stand-in of the ad service (not rebuilt).
package common;

public abstract class BackgroundTask {
	protected Object fetchSampleValue() { return null; }
	protected void onResult(Object a) {}
	public void execute() {}
}
