// Stand-in of the ad service (not rebuilt).
package util;

import android.graphics.drawable.Drawable;
import android.view.View;

public class BackgroundHelper {
	public void setBackground(View a, Drawable b) {}
	public static BackgroundHelper getInstance() { return new BackgroundHelper(); }
}
