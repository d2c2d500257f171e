package com.telmerex.www.chemmathsdroid;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import media.MediaServer;
import webservice.UnitsService;

/**
 * The README's start: launches activity_splash as Android does and prints what the main screen
 * holds (its views and its menu). Its name keeps it out of the test run; started with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ChemMathsAD main = StartTest.startApp();
		// the web service stand-in, on loopback, reached through the app's serviceurl setting
		UnitsService service = UnitsService.start(0);
		UnitsTest.pointServiceAt(main, service.url());
		System.out.println("web service stand-in: " + service.url());
		// the media stand-in, on the loopback port the station rows name
		MediaServer media = new MediaServer(MediaServer.PORT);
		System.out.println("media stand-in: http://127.0.0.1:" + MediaServer.PORT + "/");
		ShadowLooper.idleMainLooper();
		System.out.println("== " + main.getTitle() + " (" + main.getClass().getSimpleName() + ")");
		print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
		// the menu the action bar offers, as the screen fills it
		Menu menu = new PopupMenu(main, main.findViewById(android.R.id.content)).getMenu();
		main.onCreateOptionsMenu(menu);
		for (int i = 0; menu != null && i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}
		service.stop();
		media.close();
	}

	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (view instanceof TextView && ((TextView) view).getHint() != null) {
			text += " (" + ((TextView) view).getHint() + ")";
		}
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
