// Stand-in of the ad service's start-up calls: the ad service is not rebuilt, so nothing starts.
package ads;

import android.content.Context;

public class AdsInitializer {
	private static final MenuAdHelper menuAdHelper = new MenuAdHelper();

	public static void init(Context context) {
	}

	public static void start() {
	}

	public static MenuAdHelper getMenuAdHelper() {
		return menuAdHelper;
	}
}
