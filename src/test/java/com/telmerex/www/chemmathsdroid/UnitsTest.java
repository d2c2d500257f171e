/*
 * Drives the Units conversion screen as a user would, from the app's start through the main menu,
 * and checks what it shows. Helpers reach the screen, pick spinner entries, press keypad keys,
 * read text fields and the screen's list, fill the settings and save dialogs, and point the stored
 * service address at a local UnitsService. Steps that post work are followed by idling the main
 * looper, so the screen has updated before a check. The tests cover conversions both ways,
 * formulas, favourites, display settings, user-defined units, and currency refreshes that succeed,
 * fail or find no network.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.lantalor.ChemicalDatabase;
import webservice.UnitsService;

@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

	/** The Units screen as a user reaches it: the app's start, then the main screen's menu. */
	static Units openUnits() {
		ChemMathsAD main = StartTest.startApp();
		shadowOf(main).clickMenuItem(R.id.action_units);
		// The menu click only records the intent; building Units from it gives the screen what the
		// main screen sent.
		return Robolectric.buildActivity(Units.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static void select(Units units, int spinnerId, String item) {
		Spinner spinner = units.findViewById(spinnerId);
		List<String> items = items(spinner.getAdapter());
		// The message lists the spinner's entries, so a missing name shows what it did hold.
		assertTrue(item + " in " + items, items.contains(item));
		spinner.setSelection(items.indexOf(item));
		// Idling lets the selection listener run before the next step reads the screen.
		ShadowLooper.idleMainLooper();
	}

	/** Types a number on the screen's keypad, after its clear key. */
	static void type(Units units, String number) {
		// Clearing first makes each call replace the shown number; after it, a typed "." follows a
		// "0".
		units.findViewById(R.id.btn_clearln).performClick();
		for (char c : number.toCharArray()) {
			// Keys are found by the tag "btn_" plus the character. The exponent key is pressed
			// apart, by its tag "btn_exp".
			units.findViewById(R.id.tbl_keys).findViewWithTag("btn_" + c).performClick();
		}
	}

	/** Checks a shown result to the five significant digits it may be shown with. */
	static void assertResult(double expected, Units units, int id) {
		// The allowed error is 1e-4 of the expected value: 42.1648128 may be off by about 0.0042,
		// and an expected 0 allows none.
		assertEquals(expected, Double.parseDouble(text(units, id)), Math.abs(expected) * 1e-4);
	}

	static String text(Units units, int id) {
		return ((TextView) units.findViewById(id)).getText().toString();
	}

	static List<String> items(Adapter adapter) {
		List<String> items = new ArrayList<>();
		// A null adapter gives an empty list rather than an exception.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	static List<String> categoryList(Units units) {
		return items(((ListView) units.findViewById(android.R.id.list)).getAdapter());
	}

	/** The result the screen's list shows for a unit: the line "Result: x" after its name. */
	static double listResult(Units units, String unit) {
		List<String> list = categoryList(units);
		// The result line sits two entries after its "Conversion: " line. A name that is not in
		// the list gives indexOf -1, so row 1 is read.
		return Double.parseDouble(list.get(list.indexOf("Conversion: " + unit) + 2).substring("Result: ".length()));
	}

	@Test
	public void convertsForwardAndBackInAGroupFromTheAppsStart() {
		Units units = openUnits();
		select(units, R.id.spn_spendataselect, "Length");
		select(units, R.id.spn_spintypes, "Miles to Kilometers");
		type(units, "26.2");
		// 26.2 mi × 1.609344 = 42.1648128 km. The reverse field reads 26.2 as km: 26.2 / 1.609344
		// ≈ 16.2801 mi.
		assertResult(42.1648128, units, R.id.txt_convertrs);
		assertResult(16.2801, units, R.id.txt_convertrrs);
		// the list holds the value in every unit of the group
		assertEquals(85.958, listResult(units, "Meters to Feet"), 1e-3);
		// a point typed after the clear key follows its "0"
		type(units, ".5");
		// 0.5 read back as km: 0.5 / 1.609344 ≈ 0.31069 mi.
		assertResult(0.31069, units, R.id.txt_convertrrs);
		// the exponent key writes "x10^", which converts as a power of ten
		type(units, "2.5");
		units.findViewById(R.id.tbl_keys).findViewWithTag("btn_exp").performClick();
		units.findViewById(R.id.tbl_keys).findViewWithTag("btn_3").performClick();
		assertEquals("2.5x10^3", text(units, R.id.txtuservalue));
		// 2.5x10^3 is 2500 mi, and 2500 × 1.609344 = 4023.36 km.
		assertResult(4023.36, units, R.id.txt_convertrs);
	}

	@Test
	public void temperaturesConvertByFormulaOnScreenAndInTheList() {
		Units units = openUnits();
		select(units, R.id.spn_spendataselect, "Temperature");
		select(units, R.id.spn_spintypes, "Celsius to Fahrenheit");
		type(units, "100");
		// 100 °C × 9/5 + 32 = 212 °F. Reversed, (100 − 32) × 5/9 ≈ 37.7778 °C.
		assertResult(212.0, units, R.id.txt_convertrs);
		assertResult(37.7778, units, R.id.txt_convertrrs);
		select(units, R.id.spn_spintypes, "Kelvin to Celsius");
		// Changing the type keeps the typed 100, now read as kelvin: 100 − 273.15 = −173.15.
		assertResult(-173.15, units, R.id.txt_convertrs);
		// Each list entry converts 100 in its own source unit: (100 + 273.15) × 1.8 = 671.67, and
		// 100 × 1.8 − 459.67 = −279.67.
		assertEquals(671.67, listResult(units, "Celsius to Rankine"), 1e-2);
		assertEquals(-279.67, listResult(units, "Kelvin to Fahrenheit"), 1e-2);
	}

	@Test
	public void aFavouriteIsFoundInFavoritesUntilTakenOut() {
		Units units = openUnits();
		select(units, R.id.spn_spendataselect, "Mass");
		select(units, R.id.spn_spintypes, "Kilograms to Pounds");
		units.findViewById(R.id.btn_fav).performClick();
		assertEquals("Fav Added", text(units, R.id.txtmessage));
		units.findViewById(R.id.btn_go_fav).performClick();
		// The jump changes the group spinner, whose listener runs only once the looper is idled.
		ShadowLooper.idleMainLooper();
		assertEquals("Favorites", ((Spinner) units.findViewById(R.id.spn_spendataselect)).getSelectedItem());
		assertEquals(List.of("Kilograms to Pounds"), items(((Spinner) units.findViewById(R.id.spn_spintypes)).getAdapter()));
		type(units, "10");
		// 10 kg ≈ 22.0462 lb, as in the unit's own group.
		assertResult(22.0462, units, R.id.txt_convertrs);
		assertTrue(categoryList(units).contains("Conversion: Kilograms to Pounds"));

		// This removes the only favourite, so Favorites then holds just a placeholder entry.
		units.findViewById(R.id.btn_take).performClick();
		assertEquals("Fav Removed", text(units, R.id.txtmessage));
		units.findViewById(R.id.btn_go_fav).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("No Units Available!"), items(((Spinner) units.findViewById(R.id.spn_spintypes)).getAdapter()));
	}

	static void settings(Units units, String decimals, boolean scientific) {
		shadowOf(units).clickMenuItem(R.id.action_settings1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Spinner spinner = dialog.findViewById(R.id.spindecs);
		spinner.setSelection(items(spinner.getAdapter()).indexOf(decimals));
		((CheckBox) dialog.findViewById(R.id.chk_sci)).setChecked(scientific);
		// Only the positive button applies the choices; idling runs what it posts before the next
		// conversion.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void itsMenuSetsTheDisplayShowsHelpAndReachesTheMainScreen() {
		Units units = openUnits();
		select(units, R.id.spn_spendataselect, "Length");
		select(units, R.id.spn_spintypes, "Meters to Centimeters");
		settings(units, "2", false);
		type(units, "3");
		// 3 m = 300 cm, shown with two decimals.
		assertEquals("300.00", text(units, R.id.txt_convertrs));
		settings(units, "2", true);
		type(units, "3");
		// In scientific form the same 300 shows four mantissa decimals, although "2" is still
		// chosen.
		assertEquals("3.0000E+02", text(units, R.id.txt_convertrs));

		shadowOf(units).clickMenuItem(R.id.action_quest);
		assertEquals(units.getString(R.string.lb_units1),
				((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_inst_details1)).getText().toString());
		shadowOf(units).clickMenuItem(R.id.action_main);
		// No screen is built from this intent; the check reads only its target class.
		assertEquals(ChemMathsAD.class.getName(), shadowOf(units).getNextStartedActivity().getComponent().getClassName());
	}

	static AlertDialog saveUnit(Units units, String name, String value) {
		units.findViewById(R.id.btn_retrieve1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((TextView) dialog.findViewById(R.id.txt_user_group)).setText(name);
		((TextView) dialog.findViewById(R.id.txt_c_user_value)).setText(value);
		// The dialog is returned unsubmitted, so the caller picks the button.
		return dialog;
	}

	@Test
	public void aUserDefinedUnitIsSavedOpenedUpdatedAndConverts() {
		Units units = openUnits();
		saveUnit(units, "Cubits to Meters", "0.4572").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Unit Successfully saved!", text(units, R.id.txtmessage));
		select(units, R.id.spn_spendataselect, "User Defined");
		select(units, R.id.spn_spintypes, "Cubits to Meters");
		type(units, "10");
		// 10 × 0.4572 = 4.572.
		assertResult(4.572, units, R.id.txt_convertrs);

		// opening the saved name fills its fields; saving it again changes its factor, no new row
		units.findViewById(R.id.btn_retrieve1).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Spinner saved = dialog.findViewById(R.id.gam_names);
		// The saved names follow an entry for a new unit, so the saved unit is at index 1.
		assertEquals(List.of("Add New Unit", "Cubits to Meters"), items(saved.getAdapter()));
		saved.setSelection(1);
		// Idling runs the spinner's listener, which fills the fields from the saved unit.
		ShadowLooper.idleMainLooper();
		assertEquals("Cubits to Meters", ((TextView) dialog.findViewById(R.id.txt_user_group)).getText().toString());
		assertEquals("0.4572", ((TextView) dialog.findViewById(R.id.txt_c_user_value)).getText().toString());
		((TextView) dialog.findViewById(R.id.txt_c_user_value)).setText("0.5");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		select(units, R.id.spn_spendataselect, "User Defined");
		// A single entry after the second save shows that saving an existing name changed its row
		// rather than adding one.
		assertEquals(List.of("Cubits to Meters"), items(((Spinner) units.findViewById(R.id.spn_spintypes)).getAdapter()));
		type(units, "10");
		// 10 × 0.5 = 5.0, from the new factor.
		assertResult(5.0, units, R.id.txt_convertrs);

		saveUnit(units, "Spans to Meters", "a lot").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Incorrect Values, try again!", text(units, R.id.txtmessage));
	}

	/** Points the app's serviceurl setting at url, as the settings row is meant to be changed. */
	static void pointServiceAt(Context context, String url) {
		ContentValues values = new ContentValues();
		values.put("valuetxt", url);
		// Only the row whose settingname is serviceurl gets the new valuetxt.
		new ChemicalDatabase(context).updateRows("tbl_settings", values, "settingname = ?", new String[] {"serviceurl"});
	}

	/**
	 * Refreshes as a pull on the screen does, the spinner shown (Robolectric draws no frames, so the
	 * spinner's animation, at whose end the layout calls its listener, never ends), then waits for
	 * the reply.
	 */
	static String pullToRefresh(Units units) throws Exception {
		// mListener is private, so it is read by reflection, which ties this helper to that field
		// name in the library.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		SwipeRefreshLayout layout = units.findViewById(R.id.swipeRefresh);
		layout.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
		// The reply comes from another thread. Each pass waits 50 ms and idles the main looper to
		// run what it posted, for at most 200 passes, about 10 s. The loop stops once the text no
		// longer starts with "Connecting".
		for (int i = 0; i < 200 && text(units, R.id.txt_refresh_date).startsWith("Connecting"); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return text(units, R.id.txt_refresh_date);
	}

	@Test
	public void aRefreshBringsTheServicesUnitsWhichThenConvert() throws Exception {
		// The service is stopped in finally, so a failed assertion does not leave it running.
		UnitsService service = UnitsService.start(0);
		try {
			Units units = openUnits();
			pointServiceAt(units, service.url());
			assertEquals("Currency date:2023-12-29", pullToRefresh(units));
			// A successful refresh colours the date with colorscore; the failing case expects
			// colorRad.
			assertEquals(units.getColor(R.color.colorscore), ((TextView) units.findViewById(R.id.txt_refresh_date)).getCurrentTextColor());
			select(units, R.id.spn_spendataselect, "Currency");
			select(units, R.id.spn_spintypes, "Euro to US Dollar");
			type(units, "200");
			// 200 euros giving 221 dollars means the fetched rate is 221 / 200 = 1.105.
			assertResult(221.0, units, R.id.txt_convertrs);
		} finally {
			service.stop();
		}
	}

	@Test
	public void aFailedConnectionShowsTheMethodsErrorAndTheScreenStillConverts() throws Exception {
		UnitsService service = UnitsService.start(0);
		// Stopping the service before any request leaves an address that nothing answers, and the
		// test expects the error to contain "refused".
		service.stop();
		Units units = openUnits();
		pointServiceAt(units, service.url());
		String reply = pullToRefresh(units);
		assertTrue(reply, reply.startsWith("Error while Connecting ....") && reply.contains("refused"));
		assertEquals(units.getColor(R.color.colorRad), ((TextView) units.findViewById(R.id.txt_refresh_date)).getCurrentTextColor());
		select(units, R.id.spn_spendataselect, "Length");
		select(units, R.id.spn_spintypes, "Meters to Feet");
		type(units, "3");
		// 3 / 0.3048 ≈ 9.8425 ft, so the failed refresh leaves other groups converting.
		assertResult(9.8425, units, R.id.txt_convertrs);
	}

	@Test
	public void aRefreshWhileOfflineSaysSoAndOnceTheNetworkIsBackFetches() throws Exception {
		UnitsService service = UnitsService.start(0);
		try {
			ChemMathsAD main = StartTest.startApp();
			shadowOf(main).clickMenuItem(R.id.action_units);
			ActivityController<Units> screen = Robolectric.buildActivity(Units.class, shadowOf(main).getNextStartedActivity());
			// The connectivity service is taken before setup, and its network saved, so that
			// network can be restored later.
			ConnectivityManager connectivity = screen.get().getSystemService(ConnectivityManager.class);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			// Clearing the network before setup means the screen is created and refreshed without
			// one.
			shadowOf(connectivity).setActiveNetworkInfo(null);
			Units units = screen.setup().get();
			pointServiceAt(units, service.url());
			pullToRefresh(units);
			assertEquals("Check network!!", text(units, R.id.txtmessage));
			// The screen must also turn off the spinner that pullToRefresh showed.
			assertFalse(((SwipeRefreshLayout) units.findViewById(R.id.swipeRefresh)).isRefreshing());
			// Restoring the saved network lets the same screen fetch on the next pull, without
			// being rebuilt.
			shadowOf(connectivity).setActiveNetworkInfo(network);
			assertEquals("Currency date:2023-12-29", pullToRefresh(units));
		} finally {
			service.stop();
		}
	}
}
