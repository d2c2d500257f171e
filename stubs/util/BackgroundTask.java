// Stand-in of the ad service (not rebuilt).
package util;

public abstract class BackgroundTask {
	public void execute(Void[] a) {}
	protected Object doInBackground() { return null; }
	protected void onPostExecute(Object a) {}
	public static void runInBackground(Runnable a) {}
}
