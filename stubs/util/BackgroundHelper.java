// Stand-in of the ad service (not rebuilt).
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundHelper {
	public void setBackground(View a, Drawable b) {}
	public static BackgroundHelper getInstance() { return new BackgroundHelper(); }
	public Object getCount() { return null; }
	public void applyBackground(View a, Drawable b) {}
	public boolean isInBackground(Context a) { return false; }
	public int getProcessState() { return 0; }
	public int getImportance(Context a) { return 0; }
}
