/*
 * Drives the main screen's equation solvers and its picture under Robolectric. select picks a
 * spinner item by its text and idles the looper so the listeners in ChemMathsAD fill the dependent
 * spinner or value fields, and solve picks the target, clicks Solve and reads txt_result. One test
 * matches each catalogue row's method name against EquationSolver by reflection; the last sends
 * multi-pointer touch events to img_main and checks where its image matrix places the picture.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.lantalor.ChemicalDatabase;
import app.lantalor.EquationSolver;

@RunWith(RobolectricTestRunner.class)
public class ChemMathsADTest {

	/**
	 * Matches on toString because the adapters hold whatever objects queryRows returned; an item
	 * that is not offered fails the test rather than leaving the old selection.
	 */
	private static void select(ChemMathsAD main, int spinnerId, String item) {
		Spinner spinner = main.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString().equals(item)) {
				spinner.setSelection(i);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		fail(item + " is not offered");
	}

	private static String solve(ChemMathsAD main, String target) {
		select(main, R.id.spin_target, target);
		// Clicking runs onSolve through the button's android:onClick, which reads the fields and
		// the target position.
		main.findViewById(R.id.btn_solve).performClick();
		return ((TextView) main.findViewById(R.id.txt_result)).getText().toString();
	}

	@Test
	public void lawOfCosinesFromTheStartTakesEmptyFieldsAsNotGiven() {
		ChemMathsAD main = StartTest.startApp();
		ShadowLooper.idleMainLooper();
		// The category must come first: its listener gives the solver spinner its adapter, and the
		// solver's listener sets the hints and the target list.
		select(main, R.id.spin_category, "Angles and Areas");
		select(main, R.id.spin_solver, "2049: Law of cosines");
		// x7 is GONE because showSolver hides each field past the solver's last label, so 2049 has
		// fewer than seven labels.
		assertEquals("Side a", ((EditText) main.findViewById(R.id.edt_x4)).getHint().toString());
		assertEquals(View.GONE, main.findViewById(R.id.edt_x7).getVisibility());
		((EditText) main.findViewById(R.id.edt_x1)).setText(String.valueOf(Math.PI / 2));
		((EditText) main.findViewById(R.id.edt_x5)).setText("3");
		((EditText) main.findViewById(R.id.edt_x6)).setText("4");
		// angles B and C are left empty, so only the branch through angle A applies
		assertEquals(5.0, Double.parseDouble(solve(main, "Side a")), 1e-9);
		// side b needs side a, which is still empty: the method's message is shown
		assertEquals("Incorrect information has been specified ! Check information and retry !", solve(main, "Side b"));
	}

	@Test
	public void everySolverOfTheCatalogueIsHandledByTheMethodItNames() throws Exception {
		ChemMathsAD main = StartTest.startApp();
		ChemicalDatabase db = new ChemicalDatabase(main);
		// queryRows(2) lists the categories in this fixed order.
		ArrayList categories = db.queryRows(2, "", "", 0);
		assertEquals(Arrays.asList("Rate Equations", "Flow Equations", "Reports", "Derived Values", "Proportions", "Angles and Areas"), categories);
		ArrayList<String> rows = db.queryRows(19, "", "select * from tblcalsolvers", 0);
		int listed = 0;
		for (Object category : categories) {
			// The per-category lists must add up to the whole table, so no row of tblcalsolvers is
			// left out of the spinners.
			listed += db.queryRows(4, category.toString(), "", 0).size();
		}
		assertEquals(rows.size(), listed);
		db.close();
		for (String row : rows) {
			String[] field = row.split("\\|");
			// getMethod throws when field[3] names no public method with the nine-argument
			// signature, so a misspelt calmethod fails here; each row is run with x1..x7 = 1..7
			// and target 0.
			Object result = EquationSolver.class.getMethod(field[3], int.class, double.class, double.class, double.class,
					double.class, double.class, double.class, double.class, int.class)
					.invoke(new EquationSolver(), Integer.parseInt(field[0]), 1, 2, 3, 4, 5, 6, 7, 0);
			// 2034 and 2044 compute values but report no line
			if (!field[0].equals("2034") && !field[0].equals("2044")) {
				// A string method must return non-empty text and buildReportLines a non-empty
				// list.
				assertNotEquals(row, "", result);
				assertNotEquals(row, Collections.emptyList(), result);
			}
		}
	}

	/** Sends a touch event: the pointers' x, y in order, the pointer at index for a pointer's own action. */
	private static void touch(View view, int action, int index, float... xy) {
		// Two floats per pointer, so four values make a two-pointer event.
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < pointers.length; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The shift puts the pointer index into the action; for DOWN, MOVE and UP the index is 0
		// and the action is unchanged.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				pointers.length, pointers, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}

	/** A wide picture fills the view's width, centred, with no part of it outside the view. */
	private static void assertFitted(ImageView image) {
		// Maps the picture's own bounds through the view's matrix to get where it is drawn.
		RectF shown = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
		image.getImageMatrix().mapRect(shown);
		assertEquals(0, shown.left, 0.5);
		assertEquals(image.getWidth(), shown.right, 0.5);
		// Centred means equal gaps: for a view W wide and H high the 1000×50 picture is 50W/1000
		// high, top = (H − 50W/1000)/2, so top + bottom = H.
		assertEquals(image.getHeight(), shown.top + shown.bottom, 0.5);
	}

	@Test
	public void theMainImageFitsItsViewAndAPinchNeitherClicksNorLeavesItLoose() {
		ChemMathsAD main = StartTest.startApp();
		ImageView image = main.findViewById(R.id.img_main);
		// A one-element array so the lambda can count.
		int[] clicks = {0};
		image.setOnClickListener(v -> clicks[0]++);
		// 1000 by 50 is wide enough that the width limits the fit.
		image.setImageBitmap(Bitmap.createBitmap(1000, 50, Bitmap.Config.ARGB_8888));
		ShadowLooper.idleMainLooper();
		assertFitted(image);

		// one finger drags, a second joins to zoom in and lifts, the first goes back and lifts
		touch(image, MotionEvent.ACTION_DOWN, 0, 10, 60);
		touch(image, MotionEvent.ACTION_MOVE, 0, 60, 60);
		touch(image, MotionEvent.ACTION_POINTER_DOWN, 1, 60, 60, 260, 60);
		for (int x = 300; x <= 380; x += 40) {
			touch(image, MotionEvent.ACTION_MOVE, 0, 60, 60, x, 60);
		}
		touch(image, MotionEvent.ACTION_POINTER_UP, 1, 60, 60, 380, 60);
		touch(image, MotionEvent.ACTION_MOVE, 0, 11, 60);
		touch(image, MotionEvent.ACTION_UP, 0, 11, 60);
		assertEquals(0, clicks[0]);
		// The fitted scale is width/1000, so a larger mapped radius means the picture stays zoomed
		// after both fingers lift.
		assertTrue(image.getImageMatrix().mapRadius(1) > image.getWidth() / 1000f);

		// laid out again, the picture is fitted and a drag cannot move it
		image.requestLayout();
		ShadowLooper.idleMainLooper();
		assertFitted(image);
		touch(image, MotionEvent.ACTION_DOWN, 0, 200, 60);
		touch(image, MotionEvent.ACTION_MOVE, 0, 100, 60);
		touch(image, MotionEvent.ACTION_UP, 0, 100, 60);
		assertFitted(image);
	}
}
