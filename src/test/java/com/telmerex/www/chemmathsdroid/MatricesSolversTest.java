/*
 * Drives the matrices and solvers screen with Robolectric the way a user would. Each test opens
 * the screen from the main menu, fills the rows of its data table by tag and presses its buttons.
 * It then reads the shown result list and the error text. Every helper that clicks or selects
 * idles the main looper afterwards, so work the screen posts (rebuilding rows, recalculating,
 * closing dialogs) has finished before anything is asserted. A saved set goes through
 * ChemicalDatabase, so the save test can check the stored rows directly.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.lantalor.ChemicalDatabase;

@RunWith(RobolectricTestRunner.class)
public class MatricesSolversTest {

	/** The main screen's menu opens the screen, which starts in Linear mode at size 2. */
	private static MatricesSolvers open() {
		ChemMathsAD main = StartTest.startApp();
		// clickMenuItem returns true only if the menu handled the item. The intent the main screen
		// then started is reused to build the activity, so the screen gets exactly what the menu
		// put in it.
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_matricessolv));
		MatricesSolvers m = Robolectric.buildActivity(MatricesSolvers.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Lets work posted during setup finish, including the first solve that
		// solvesTwoAndThreeEquationSystems reads without pressing anything.
		ShadowLooper.idleMainLooper();
		return m;
	}

	private static void press(MatricesSolvers m, int id) {
		m.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void size(MatricesSolvers m, int n) {
		((Spinner) m.findViewById(R.id.spn_spendataselect)).setSelection(n - 2);
		ShadowLooper.idleMainLooper();
	}

	/** Fills row i with its left and right fields. */
	private static void row(MatricesSolvers m, int i, String val, String ans) {
		// Setting the text directly skips the keypad. Row 1 fills the fields tagged "val_1" and
		// "ans_1".
		field(m, "val_" + i).setText(val);
		field(m, "ans_" + i).setText(ans);
	}

	private static EditText field(MatricesSolvers m, String tag) {
		// Looks only inside tbl_data. A row beyond the current size is not found, and the caller's
		// setText then fails.
		return m.findViewById(R.id.tbl_data).findViewWithTag(tag);
	}

	private static List<String> results(MatricesSolvers m) {
		ListView list = m.findViewById(android.R.id.list);
		List<String> lines = new ArrayList<>();
		// The adapter is checked in the loop condition, so a screen with no result list yet gives
		// an empty list instead of an exception.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			lines.add(list.getAdapter().getItem(i).toString());
		return lines;
	}

	private static String message(MatricesSolvers m) {
		return ((TextView) m.findViewById(R.id.txterror)).getText().toString();
	}

	private static void answer(int button) {
		// Clicks the given button on whichever dialog was shown last, then idles so its handler
		// has run.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void addsMultipliesAndTransposesTwoMatrices() {
		MatricesSolvers m = open();
		assertTrue((m.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// Ticking the box switches from Linear to Matrix mode, which relabels the left column.
		press(m, R.id.chk_matrix);
		assertEquals("Matrix 1   ", ((TextView) m.findViewById(R.id.eq_var)).getText().toString());
		// The keypad types into the focused field: clear, 1,2 then a minus sign, a digit and Back.
		field(m, "val_0").requestFocus();
		// Each Back removes one character, so the two Backs undo the 7 and then the minus sign.
		for (String key : new String[] {"btn_clearln", "btn_1", "btn_,", "btn_2", "btn_m", "btn_7", "btn_back", "btn_back"})
			m.findViewById(R.id.tbl_btn_options).findViewWithTag(key).performClick();
		assertEquals("1,2", field(m, "val_0").getText().toString());
		field(m, "ans_0").setText("5,6");
		row(m, 1, "3,4", "7,8");
		press(m, R.id.btn_add);
		// [1,2;3,4] + [5,6;7,8], element by element, gives [6,8;10,12].
		assertEquals(Arrays.asList("Final Matrix Operation Matix : add", "6.0000,8.0000", "10.0000,12.0000"), results(m));
		press(m, R.id.btn_multiply);
		// Row 0 is 1*5+2*7 = 19 and 1*6+2*8 = 22. Row 1 is 3*5+4*7 = 43 and 3*6+4*8 = 50.
		assertEquals(Arrays.asList("Final Matrix Operation Matix : multiply", "19.0000,22.0000", "43.0000,50.0000"), results(m));
		press(m, R.id.btn_transpose2);
		// Transposing the right matrix [5,6;7,8] gives [5,7;6,8], shown as typed without four
		// decimals.
		assertEquals(Arrays.asList("Final Matrix Operation Matix : transpose2", "5,7", "6,8"), results(m));

		assertTrue(shadowOf(m).clickMenuItem(R.id.action_qcalcs));
		assertEquals(QuickCalcs.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void solvesTwoAndThreeEquationSystems() {
		MatricesSolvers m = open();
		// The first solve runs from the start, before any matrix result was shown:
		// 10x + 9y = 10 and x + 2y = 9.
		assertEquals(Arrays.asList("Results :", "x1 = -5.5455", "x2 = 7.2727"), results(m));
		assertEquals("", message(m));
		row(m, 0, "2,1", "5");
		row(m, 1, "1,3", "10");
		press(m, R.id.btn_calculate);
		// 2x + y = 5 and x + 3y = 10 give x = 1 and y = 3.
		assertEquals(Arrays.asList("Results :", "x1 = 1.0000", "x2 = 3.0000"), results(m));

		size(m, 3);
		row(m, 0, "10,1,1", "15");
		row(m, 1, "1,10,1", "24");
		row(m, 2, "1,1,10", "33");
		press(m, R.id.btn_calculate);
		List<String> lines = results(m);
		// One header line plus one line for each of the three unknowns.
		assertEquals(4, lines.size());
		for (int i = 1; i <= 3; i++)
			assertEquals("x" + i + " = " + i + ".0000   Error : 0.0000", lines.get(i).replace("-0.0000", "0.0000"));
	}

	@Test
	public void aSystemWithNoSingleSolutionOrCommasIsRefused() {
		MatricesSolvers m = open();
		row(m, 0, "1,2", "3");
		row(m, 1, "2,4", "6");
		press(m, R.id.btn_calculate);
		// Rows 1,2 and 2,4 have determinant 1*4 - 2*2 = 0, so only the header is listed.
		assertEquals("The Matrix Determinent can not equal 0. Change Matrix values.", message(m));
		assertEquals(Arrays.asList("Results :"), results(m));
		// A comma in a right-hand field is refused before solving.
		row(m, 1, "2,4", "6,1");
		press(m, R.id.btn_calculate);
		assertEquals("Incorrect Linear equation! no commas(,) in solution lines.", message(m));
	}

	@Test
	public void aSavedSetOpensInItsSizeAndModeAndIsDeleted() {
		MatricesSolvers m = open();
		press(m, R.id.chk_matrix);
		size(m, 3);
		row(m, 0, "1,2,3", "1,0,0");
		row(m, 1, "4,5,6", "0,1,0");
		row(m, 2, "7,8,9", "0,0,1");
		press(m, R.id.btn_save);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.file_name)).setText("it's mine");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Success in Saving Data", message(m));
		// A name in use is refused.
		press(m, R.id.btn_save);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.file_name)).setText("it's mine");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Name already exists, Please enter a new name or click Cancel to Exit", message(m));

		// Switching back to Linear mode at size 2 means the retrieve must restore both the mode
		// and the size from the saved set.
		press(m, R.id.chk_matrix);
		size(m, 2);
		press(m, R.id.btn_retrieve);
		assertEquals("it's mine", ((Spinner) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gam_names)).getSelectedItem());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(((CheckBox) m.findViewById(R.id.chk_matrix)).isChecked());
		assertEquals("7,8,9", field(m, "val_2").getText().toString());
		assertEquals("0,0,1", field(m, "ans_2").getText().toString());
		// On retrieval the add result is recomputed: the left matrix plus the identity raises each
		// diagonal entry by one.
		assertEquals(Arrays.asList("Final Matrix Operation Matix : add", "2.0000,2.0000,3.0000", "4.0000,6.0000,6.0000", "7.0000,8.0000,10.0000"), results(m));
		press(m, R.id.btn_save);
		assertTrue(message(m).startsWith("Can not save a directly retrieved set"));

		press(m, R.id.btn_delete1);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Game Saved data deleted !", message(m));
		// After the delete is confirmed, the saved-names view has no rows left.
		assertEquals(0, new ChemicalDatabase(m).queryRows(17, "", "vw_gamename1", 0).size());
	}

	@Test
	public void scientificNotationFromTheSettingsDialogFormatsResults() {
		MatricesSolvers m = open();
		assertTrue(shadowOf(m).clickMenuItem(R.id.action_settings1));
		((CheckBox) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.chk_sci)).setChecked(true);
		answer(DialogInterface.BUTTON_POSITIVE);
		press(m, R.id.btn_calculate);
		// The same start system as in solvesTwoAndThreeEquationSystems, now in E notation with
		// four decimals.
		assertEquals(Arrays.asList("Results :", "x1 = -5.5455E+00", "x2 = 7.2727E+00"), results(m));
	}
}
