// Stand-in of the ad service (not rebuilt).
package api;

import android.content.Context;
import android.view.MenuItem;

public interface LanguageMenuCallback {
	String getMenuTitle(Context a);
	void onMenuItemClicked(Context a, MenuItem b);
}
