package com.telmerex.www.chemmathsdroid;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
		ShadowLooper.idleMainLooper();
		System.out.println("== " + main.getTitle() + " (" + main.getClass().getSimpleName() + ")");
		print(main.getWindow().getDecorView().findViewById(android.R.id.content), "");
		Menu menu = shadowOf(main).getOptionsMenu();
		for (int i = 0; menu != null && i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}
		service.stop();
	}

	private static void print(View view, String indent) {
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
