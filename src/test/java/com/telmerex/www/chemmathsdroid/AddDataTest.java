/*
 * Drives the AddData screen under Robolectric. open starts the app, clicks the add-data menu item
 * and builds AddData from the intent that click started; the tests then press keypad buttons,
 * select spinner items and read the expression field txt_use_calc and the result field
 * txt_cal_res. The tests cover the keypad with Deg/Rad mode and Del, a data value and a unit
 * constant copied into the expression, a pass over each property of each category, and
 * ExpressionEvaluator called directly. The field screen is set only by open, so open must run
 * before press, text, select or arrayOf.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.lantalor.ChemicalDatabase;
import app.lantalor.ExpressionEvaluator;

@RunWith(RobolectricTestRunner.class)
public class AddDataTest {

	/**
	 * Null until open runs; press, text, select and arrayOf all read it.
	 */
	private AddData screen;

	private AddData open() {
		ChemMathsAD main = StartTest.startApp();
		shadowOf(main).clickMenuItem(R.id.action_adddata);
		// The activity is built from the intent the menu click actually started, so it receives
		// whatever that click put in it.
		screen = Robolectric.buildActivity(AddData.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Runs posted work, such as spinner selection callbacks, before any view is read.
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/**
	 * Clicks in order, so the ids spell the keypad input left to right.
	 */
	private void press(int... ids) {
		for (int id : ids) {
			screen.findViewById(id).performClick();
		}
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void select(int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// A spinner's selection listener runs on the main looper, so idling here lets dependent
		// spinners refill before the next select or read.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Opens the app's database separately from the screen and returns the first column of the
	 * first row, or null when no row matches; the cursor is closed by try-with-resources.
	 */
	private static String lookup(String sql, String arg) {
		try (Cursor c = new ChemicalDatabase(org.robolectric.RuntimeEnvironment.getApplication())
				.getReadableDatabase().rawQuery(sql, new String[] {arg})) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	@Test
	public void keypadExpressionsFromTheMainMenu() {
		open();
		// In Deg mode Sin(30) is 0.5, so the live result is 2·0.5 = 1, shown as 1.0000E+00.
		press(R.id.btn_two, R.id.btn_times, R.id.btn_sinx, R.id.btn_three, R.id.btn_zero, R.id.btn_brac_ket_rh);
		assertEquals("2*Sin(30)", text(R.id.txt_use_calc));
		assertEquals("1.0000E+00", text(R.id.txt_cal_res));
		// Mode switches the label to Rad and equals evaluates the same text again: sin(30 rad) ≈
		// -0.98803, doubled -1.97606, shown as -1.9761E+00.
		press(R.id.btn_mode, R.id.btn_equals);
		assertEquals("Rad", text(R.id.btn_mode));
		assertEquals("-1.9761E+00", text(R.id.txt_cal_res));

		press(R.id.btn_clearln, R.id.btn_brac_ket_lh, R.id.btn_two, R.id.btn_plus, R.id.btn_three,
				R.id.btn_brac_ket_rh, R.id.btn_square, R.id.btn_equals);
		assertEquals("(2+3)^2", text(R.id.txt_use_calc));
		assertEquals("25.0000", text(R.id.txt_cal_res));

		// With a trailing operator the live result stays empty; the error text appears only once
		// equals is pressed.
		press(R.id.btn_clearln, R.id.btn_five, R.id.btn_plus);
		assertEquals("", text(R.id.txt_cal_res));
		press(R.id.btn_equals);
		assertEquals("Error!missing number before operation ( + ).", text(R.id.txt_cal_res));

		// Del removes the character left of the cursor and keeps the text right of it
		press(R.id.btn_clearln, R.id.btn_one, R.id.btn_two, R.id.btn_three);
		((EditText) screen.findViewById(R.id.txt_use_calc)).setSelection(1);
		press(R.id.btn_back);
		assertEquals("23", text(R.id.txt_use_calc));

		// The options menu reaches Units from this screen too.
		shadowOf(screen).clickMenuItem(R.id.action_units);
		assertEquals(Units.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void dataValueAndConstantGoIntoTheCalculation() {
		open();
		String[] items = arrayOf(R.id.spn_cons_comps);
		// Found by name, so the position does not depend on the order of the component list.
		int iron = java.util.Arrays.asList(items).indexOf("Iron");
		select(R.id.spn_cons_comps, iron);
		select(R.id.spn_cons_items, 1);
		press(R.id.btn_two, R.id.btn_times, R.id.btn_copy_units);
		// Item 1 of Iron copies 55.845 after the typed 2*, and 2·55.845 = 111.69 is shown with
		// four decimals.
		assertEquals("2*55.845", text(R.id.txt_use_calc));
		assertEquals("111.6900", text(R.id.txt_cal_res));

		Spinner constants = screen.findViewById(R.id.spn_cons_types);
		String name = (String) constants.getItemAtPosition(0);
		// The expected factor is read from tbl_unitnames by the constant's name, so the check
		// follows the database rather than a fixed number.
		String factor = lookup("select intconvert from tbl_unitnames where fld_txtunitname1 = ?", name);
		press(R.id.btn_clearln, R.id.btn_two, R.id.btn_times, R.id.btn_copy_conts);
		assertEquals("2*" + factor, text(R.id.txt_use_calc));
		double expected = 2 * Double.parseDouble(factor);
		// A relative plus an absolute margin of 1e-4 allows for the result being rounded for
		// display.
		assertEquals(expected, Double.parseDouble(text(R.id.txt_cal_res)), Math.abs(expected) * 1e-4 + 1e-4);
	}

	private String[] arrayOf(int spinner) {
		// The cast in the loop assumes the spinner's items are Strings.
		Spinner s = screen.findViewById(spinner);
		String[] out = new String[s.getCount()];
		for (int i = 0; i < out.length; i++) {
			out[i] = (String) s.getItemAtPosition(i);
		}
		return out;
	}

	@Test
	public void everyPropertyOfEveryCategoryInsertsItsStoredNumber() {
		open();
		String[] categories = arrayOf(R.id.spn_cons_units_types);
		for (int c = 0; c < categories.length; c++) {
			select(R.id.spn_cons_units_types, c);
			String[] props = arrayOf(R.id.spn_cons_items);
			for (int p = 0; p < props.length; p++) {
				select(R.id.spn_cons_items, p);
				// The line is cleared before each copy, so the expression must be the copied
				// number alone and parse as a double; txtmessage must stay empty.
				press(R.id.btn_clearln, R.id.btn_copy_units);
				String where = categories[c] + " / " + props[p] + ": " + text(R.id.txtmessage);
				assertEquals(where, "", text(R.id.txtmessage));
				assertTrue(where, ChemicalDatabase.isParsableDouble(((EditText) screen.findViewById(R.id.txt_use_calc)).getText().toString()));
			}
		}
	}

	private static String eval(String expr, boolean deg, boolean inv) {
		// The argument after deg gets !deg, so exactly one of these two angle flags is true; inv
		// selects the inverse functions.
		return new ExpressionEvaluator().evaluate(expr, 0.0, 0, inv, deg, false, !deg, true, true, true);
	}

	private static void value(double expected, String expr, boolean deg, boolean inv) {
		// A reply that succeeds ends in |true with the number before the bar; a failure is the
		// bare error text, which fails the endsWith check.
		String reply = eval(expr, deg, inv);
		assertTrue(expr + " -> " + reply, reply.endsWith("|true"));
		assertEquals(expr, expected, Double.parseDouble(reply.split("\\|")[0]), 1e-9);
	}

	@Test
	public void evaluatorRules() {
		// precedence and signs
		value(7, "1+2*3", true, false);
		value(18, "2*3^2", true, false);
		// Power binds tighter than the leading minus: -(2^2) = -4.
		value(-4, "-2^2", true, false);
		value(1.5, "2*3/4", true, false);
		// brackets, implied products
		value(25, "(2+3)^2", true, false);
		// A number next to a bracket is multiplied: 2·7 = 14, and (2+3)4 = 5·4 = 20.
		value(14, "2(3+4)", true, false);
		value(20, "(2+3)4", true, false);
		// a function as the second operand, degrees
		value(1, "2*sin(30)", true, false);
		value(0.5, "1-sin(30)", true, false);
		value(4, "4/tan(45)", true, false);
		value(4.5, "5-cos(60)", true, false);
		value(2, "1+2*sin(30)", true, false);
		// radians and inverse
		value(2, "2*cos(0)", false, false);
		value(Math.sin(1), "sin(1)", false, false);
		// Inverse in degrees: asin(0.5) = 30.
		value(30, "sin(0.5)", true, true);
		// errors
		assertEquals("Error!missing number before operation ( + ).", eval("5+", true, false));
		assertEquals("Error!missing number before operation ( * ).", eval("*5", true, false));
		assertEquals("Error! Missing )", eval("(2+3", true, false));
		assertEquals("Error!Missing ( .", eval("2)", true, false));
		assertEquals("Error!Invalid decimal point exists.", eval("1.2.3", true, false));
	}
}
