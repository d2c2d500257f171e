/*
 * Drives QuickCalcs by picking calculators by their pre_calcs name and filling the numbered ed_
 * fields. Fields are filled either through the on-screen keypad or by setting text directly, and
 * the result is read from txt_result. run() presses calculate and turns each result line into its
 * trailing number, so calculators that solve every value from the others can be checked against
 * their own inputs. keypadEditsTheFocusedField reads results without pressing calculate, so keypad
 * edits recalculate as they are typed. Other tests cover every listed calculator, one-way
 * formulas, the notes, help and settings dialogs, and the menu.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.lantalor.ChemicalDatabase;

@RunWith(RobolectricTestRunner.class)
public class QuickCalcsTest {

	private static QuickCalcs open() {
		ChemMathsAD main = StartTest.startApp();
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_qcalcs));
		QuickCalcs q = Robolectric.buildActivity(QuickCalcs.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return q;
	}

	private static void pick(QuickCalcs q, String name) {
		Spinner list = q.findViewById(R.id.spn_calc_list);
		// The position is the name's index in pre_calcs, so a name must match that array exactly.
		list.setSelection(Arrays.asList(q.getResources().getStringArray(R.array.pre_calcs)).indexOf(name));
		ShadowLooper.idleMainLooper();
	}

	private static void press(QuickCalcs q, String tag) {
		q.findViewById(R.id.tbl_keys).findViewWithTag(tag).performClick();
	}

	/** Taps field n and types text on the keypad, as a user does. */
	private static void type(QuickCalcs q, int n, String text) {
		EditText ed = q.findViewById(R.id.tbl_equsqc).findViewWithTag("ed_" + n);
		ed.requestFocus();
		for (char c : text.toCharArray())
			press(q, c == '-' ? "btn_m" : c == 'E' ? "btn_exp" : "btn_" + c);
	}

	private static String result(QuickCalcs q) {
		return ((TextView) q.findViewById(R.id.txt_result)).getText().toString();
	}

	/** Picks a calculator, fills its fields and returns the numbers of its result lines. */
	private static double[] run(QuickCalcs q, String name, double... in) {
		pick(q, name);
		for (int i = 0; i < in.length; i++)
			((EditText) q.findViewById(R.id.tbl_equsqc).findViewWithTag("ed_" + i)).setText(String.valueOf(in[i]));
		press(q, "btn_calculate");
		// trim removes the trailing CRLF, so splitting leaves no empty last line.
		String[] lines = result(q).trim().split("\r\n");
		double[] out = new double[lines.length];
		for (int i = 0; i < lines.length; i++) {
			// Splitting on '=', ':' and spaces leaves the number as the last word. "Vapour density
			// = 16.0000" gives 16.0, and "Atom= 1.2044E+24" still ends in the number.
			String[] words = lines[i].split("[=: ]");
			out[i] = Double.parseDouble(words[words.length - 1]);
		}
		return out;
	}

	@Test
	public void vapourDensityThroughTheScreen() {
		QuickCalcs q = open();
		// the first calculator is shown at once; its empty fields give the code's error text
		assertEquals("Error! in calcs check data", result(q));

		pick(q, "Vapour Density");
		assertEquals("Vapour density", ((TextView) q.findViewById(R.id.txt_0)).getText().toString());
		// Vapour density uses three fields: rows 0 to 2 are shown and row 3 is hidden.
		assertEquals(View.VISIBLE, q.findViewById(R.id.edit_r_2).getVisibility());
		assertEquals(View.GONE, q.findViewById(R.id.edit_r_3).getVisibility());
		type(q, 0, "16");
		type(q, 1, "1.44");
		type(q, 2, "9E-2");
		press(q, "btn_calculate");
		// The typed 9E-2 is shown as 0.0900. Every line ends in CRLF.
		assertEquals("Vapour density = 16.0000\r\nDensity of gas = 1.4400\r\nDensity of hydrogen = 0.0900\r\n", result(q));
	}

	@Test
	public void everyListedCalculatorShowsItsFieldsAndComputes() {
		QuickCalcs q = open();
		for (String name : q.getResources().getStringArray(R.array.pre_calcs)) {
			pick(q, name);
			int shown = 0;
			// Only visible rows among the six are filled, each with its index plus 2 (2, 3, 4,
			// ...), so no input is zero.
			for (int i = 0; i < 6; i++) {
				if (q.findViewById(R.id.tbl_equsqc).findViewWithTag("edit_r_" + i).getVisibility() == View.VISIBLE) {
					shown++;
					((EditText) q.findViewById(R.id.tbl_equsqc).findViewWithTag("ed_" + i)).setText(String.valueOf(i + 2));
				}
			}
			assertTrue(name, shown > 0);
			press(q, "btn_calculate");
			// The result is also printed in the message, so a failing calculator can be
			// identified.
			assertFalse(name + ": " + result(q), result(q).contains("Error") || result(q).contains("NaN"));
			assertFalse(name, ((TextView) q.findViewById(R.id.txt_notice)).getText().toString().isEmpty());
		}
	}

	/** The calculators that solve each of their values from the others give back consistent inputs. */
	@Test
	public void solvingCalculatorsGiveBackConsistentInputs() {
		QuickCalcs q = open();
		// Each row of inputs must come back unchanged and in order. For vapour density, 1.44 /
		// 0.09 = 16 is consistent, and for Boyle's law 2*6 = 3*4.
		double[][] cases = {{2, 3, 1, 2, 3}, {2, 3, 4, 6}, {10, 4, 2, 3}, {2, 6, 3, 4}, {16, 1.44, 0.09},
				{2, 4, 3, 6}, {2, 3, 6, 4, 1, 4}, {2, 6, 3}, {2, 6, 3}, {2, 3, 1, 6}};
		String[] names = {"Idea Gas Equation", "Equivalent Weight", "Enthalpy", "Boyles/Mariottes Law", "Vapour Density",
				"Charles Law", "Combined Gas Law", "Liquid Density", "Dilution Factor", "Concentration Ratio"};
		for (int i = 0; i < names.length; i++) {
			double[] out = run(q, names[i], cases[i]);
			assertEquals(names[i], Arrays.toString(cases[i]), Arrays.toString(out));
		}
		// each line is named by what it gives: atoms from the moles entered, moles from the atoms
		run(q, "Atoms - Moles", 1.2044283E24, 2);
		assertEquals("Atom= 1.2044E+24\r\nMole= 2.0000\r\n", result(q));
	}

	@Test
	public void oneWayCalculators() {
		QuickCalcs q = open();
		// 10 / 2 = 5.
		assertEquals(5.0, run(q, "Estimate Equivalent Mass of a Acid", 10, 2)[0], 1e-9);
		assertEquals("[5.0, 5.0]", Arrays.toString(run(q, "Dilution", 10, 2, 4)));
		// Equal concentrations make the log term zero, so the result is -log10(1.8e-5), which is
		// 4.7447.
		assertEquals(4.7447, run(q, "Henderson Hasselbalch Equation", 1.8e-5, 0.1, 0.1)[0], 1e-9);
		// 500 ppm over 2, scaled by 1000, gives 0.25.
		assertEquals(0.25, run(q, "PPM to Molarity", 500, 2)[0], 1e-9);
		// 5 / 20 * 100 = 25.
		assertEquals(25.0, run(q, "Percentage Mass", 5, 20)[0], 1e-9);
		// 2 * 16 = 32.
		assertEquals(32.0, run(q, "Molecular Mass GMV Law", 16)[0], 1e-9);
	}

	@Test
	public void keypadEditsTheFocusedField() {
		QuickCalcs q = open();
		pick(q, "Atomic Mass");
		EditText ed = q.findViewById(R.id.ed_0);
		type(q, 0, "6");
		type(q, 1, "-7..");
		// The second decimal point is ignored.
		assertEquals("-7.", ((EditText) q.findViewById(R.id.ed_1)).getText().toString());
		press(q, "btn_clearln");
		assertEquals("0", ((EditText) q.findViewById(R.id.ed_1)).getText().toString());
		// The "0" left by clearing the line is replaced, not appended to, so 6 + 8 gives 14.
		type(q, 1, "8");
		assertEquals("Mass Number: 14.0000", result(q).trim());
		ed.requestFocus();
		press(q, "btn_back");
		assertEquals("", ed.getText().toString());
		// Back on the one-character field empties it, and the result falls back to the error text
		// without a calculate press.
		assertEquals("Error! in calcs check data", result(q));
		type(q, 0, "1E3");
		// 1E3 is 1000, so the sum is 1000 + 8 = 1008.
		assertEquals("Mass Number: 1008.0000", result(q).trim());
	}

	@Test
	public void dialogsAndMenu() {
		QuickCalcs q = open();
		press(q, "btn_image");
		AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(q.getString(R.string.acd), ((TextView) notes.findViewById(R.id.txt_inst_details1)).getText().toString());

		assertTrue(shadowOf(q).clickMenuItem(R.id.action_quest));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(q.getString(R.string.lb_instructs_qcalc), ((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());

		assertTrue(shadowOf(q).clickMenuItem(R.id.action_settings1));
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		CheckBox sci = settings.findViewById(R.id.chk_sci);
		assertFalse(sci.isChecked());
		sci.setChecked(true);
		((Spinner) settings.findViewById(R.id.spindecs)).setSelection(3);
		// Spinner position 3 is stored as decformat "2", as the next assertions check.
		settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ChemicalDatabase db = new ChemicalDatabase(q);
		assertEquals("1", db.queryRows(17, " where settingname = 'scinumber'", "tbl_settings", 2).get(0));
		assertEquals("2", db.queryRows(17, " where settingname = 'decformat'", "tbl_settings", 2).get(0));

		// the ad stand-in's entry stays hidden: only the nine items of menu_qcalc show
		Menu menu = new MenuBuilder(q);
		// The menu is inflated into a MenuBuilder so its visible items can be counted.
		q.onCreateOptionsMenu(menu);
		int visible = 0;
		for (int i = 0; i < menu.size(); i++)
			visible += menu.getItem(i).isVisible() ? 1 : 0;
		assertEquals(9, visible);
		assertTrue(shadowOf(q).clickMenuItem(R.id.action_main));
		assertEquals(ChemMathsAD.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
	}
}
