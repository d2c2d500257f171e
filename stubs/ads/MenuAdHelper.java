// Stand-in of the ad service's menu entry: the ad service is not rebuilt, so the entry the
// caller adds is hidden and the menu shows no blank item.
package ads;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

public class MenuAdHelper {

	public CharSequence getMenuTitle(Context context) {
		return "Ads";
	}

	public void setupMenuItem(Activity activity, MenuItem item) {
		item.setVisible(false);
	}
}
