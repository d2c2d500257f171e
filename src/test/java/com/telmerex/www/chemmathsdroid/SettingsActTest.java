/*
 * Tests that SettingsAct writes each control's value to tbl_settings and shows stored values again
 * when reopened. It also checks the toughness field's limits and the menu links to the other
 * screens. Every test starts the app fresh and opens settings from the main screen's menu.
 * stored() reads a setting back through ChemicalDatabase so the assertions see what other screens
 * would read.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.lantalor.ChemicalDatabase;

@RunWith(RobolectricTestRunner.class)
public class SettingsActTest {

	/** Opens SettingsAct from the main screen's menu, as a user does. */
	private static ActivityController<SettingsAct> open(ChemMathsAD main) {
		shadowOf(main).clickMenuItem(R.id.action_settings);
		ActivityController<SettingsAct> c = Robolectric.buildActivity(SettingsAct.class,
				shadowOf(main).getNextStartedActivity()).setup();
		ShadowLooper.idleMainLooper();
		return c;
	}

	/** The value as the database holds it, read the way the other screens read it. */
	private static String stored(ChemMathsAD main, String name) {
		// get(0) takes the first matching row, so a missing setting makes this throw.
		return (String) new ChemicalDatabase(main).queryRows(17, " where settingname = '" + name + "'", "tbl_settings", 2).get(0);
	}

	private static void select(SettingsAct s, int id, int position) {
		((Spinner) s.findViewById(id)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	private static void tough(SettingsAct s, String text) {
		((EditText) s.findViewById(R.id.ed_tough)).setText(text);
		// Calls the toughness handler directly with a null view, as its button click would.
		s.alter_tough(null);
	}

	@Test
	public void changesAreStoredAndShownAgainOnReturn() {
		ChemMathsAD main = StartTest.startApp();
		ActivityController<SettingsAct> c = open(main);
		SettingsAct s = c.get();
		s.findViewById(R.id.chk_sci).performClick();
		select(s, R.id.spindecs, 4);
		select(s, R.id.spn_numpick, 25);
		// The value picker chooses which x setting the values spinner writes: position 2 writes
		// x3, and later position 9 writes x10.
		select(s, R.id.spn_value_pick, 2);
		select(s, R.id.spn_values_pick, 7);
		tough(s, "40");
		// The activity is ended before anything is read, so the checks cover what remains stored
		// after the screen closes.
		c.pause().stop().destroy();

		assertEquals("1", stored(main, "scinumber"));
		assertEquals("3", stored(main, "decformat"));
		assertEquals("25", stored(main, "interations"));
		assertEquals("7", stored(main, "x3"));
		// Only the picked setting changes; x1 keeps 0.
		assertEquals("0", stored(main, "x1"));
		assertEquals("40", stored(main, "suotough"));

		s = open(main).get();
		assertTrue(((CheckBox) s.findViewById(R.id.chk_sci)).isChecked());
		assertEquals("40", ((EditText) s.findViewById(R.id.ed_tough)).getText().toString());
		assertEquals(25, ((Spinner) s.findViewById(R.id.spn_numpick)).getSelectedItemPosition());
		// Picking position 2 again reloads x3's stored 7 into the values spinner.
		select(s, R.id.spn_value_pick, 2);
		assertEquals(7, ((Spinner) s.findViewById(R.id.spn_values_pick)).getSelectedItemPosition());
	}

	@Test
	public void decimalsChosenHereFormatTheMatricesResults() {
		ChemMathsAD main = StartTest.startApp();
		SettingsAct s = open(main).get();
		select(s, R.id.spindecs, 3);
		shadowOf(s).clickMenuItem(R.id.action_matricessolv);
		MatricesSolvers m = Robolectric.buildActivity(MatricesSolvers.class, shadowOf(s).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		// Spindecs position 3 gives two decimals, so -5.5455 from the start system is shown as
		// -5.55.
		assertEquals("x1 = -5.55", ((android.widget.ListView) m.findViewById(android.R.id.list)).getAdapter().getItem(1).toString());
	}

	@Test
	public void toughnessOutsideOneToEightyOrWithAPointIsResetTo18() {
		ChemMathsAD main = StartTest.startApp();
		SettingsAct s = open(main).get();
		// Values above 80, zero, negatives, numbers with a point, empty input and non-numbers are
		// each replaced by 18, and 18 is also what gets stored.
		for (String bad : new String[]{"81", "0", "-5", "4.5", "", "abc"}) {
			tough(s, bad);
			assertEquals(bad, "18", ((EditText) s.findViewById(R.id.ed_tough)).getText().toString());
		}
		assertEquals("18", stored(main, "suotough"));
		tough(s, "80");
		// 80 is the highest value kept.
		assertEquals("80", stored(main, "suotough"));
	}

	@Test
	public void resetWritesZeroAndSelectIsNotStored() {
		ChemMathsAD main = StartTest.startApp();
		SettingsAct s = open(main).get();
		select(s, R.id.spindecs, 6);
		select(s, R.id.spn_value_pick, 9);
		select(s, R.id.spn_values_pick, 12);
		assertEquals("12", stored(main, "x10"));
		select(s, R.id.spindecs, 0);
		// Position 6 had stored "5". Choosing position 0 leaves it at "5", so the first entry
		// writes nothing.
		assertEquals("5", stored(main, "decformat"));

		TableRow row = s.findViewById(R.id.tbl_settings_options).findViewWithTag("tbl_row_values_options1");
		// The row's first child resets the decimals and the picked x10 to "0" and moves the values
		// spinner back to position 0.
		row.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("0", stored(main, "decformat"));
		assertEquals("0", stored(main, "x10"));
		assertEquals(0, ((Spinner) s.findViewById(R.id.spn_values_pick)).getSelectedItemPosition());
	}

	@Test
	public void menuReachesTheOtherScreensAndHelp() {
		SettingsAct s = open(StartTest.startApp()).get();
		int[] ids = {R.id.action_main, R.id.action_qcalcs, R.id.action_matricessolv, R.id.action_units,
				R.id.action_adddata, R.id.action_game, R.id.action_historyfwd};
		// The forward history item also opens Games.
		String[] screens = {"ChemMathsAD", "QuickCalcs", "MatricesSolvers", "Units", "AddData", "Games", "Games"};
		for (int i = 0; i < ids.length; i++) {
			assertTrue(shadowOf(s).clickMenuItem(ids[i]));
			assertEquals(SettingsAct.class.getPackage().getName() + "." + screens[i],
					shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		}
		shadowOf(s).clickMenuItem(R.id.action_quest);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(s.getString(R.string.settings_instructs),
				((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());
	}
}
