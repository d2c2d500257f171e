package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.EditText;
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
		main.findViewById(R.id.btn_solve).performClick();
		return ((TextView) main.findViewById(R.id.txt_result)).getText().toString();
	}

	@Test
	public void lawOfCosinesFromTheStartTakesEmptyFieldsAsNotGiven() {
		ChemMathsAD main = StartTest.startApp();
		ShadowLooper.idleMainLooper();
		select(main, R.id.spin_category, "Angles and Areas");
		select(main, R.id.spin_solver, "2049: Law of cosines");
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
		ArrayList categories = db.queryRows(2, "", "", 0);
		assertEquals(Arrays.asList("Rate Equations", "Flow Equations", "Reports", "Derived Values", "Proportions", "Angles and Areas"), categories);
		ArrayList<String> rows = db.queryRows(19, "", "select * from tblcalsolvers", 0);
		int listed = 0;
		for (Object category : categories) {
			listed += db.queryRows(4, category.toString(), "", 0).size();
		}
		assertEquals(rows.size(), listed);
		db.close();
		for (String row : rows) {
			String[] field = row.split("\\|");
			Object result = EquationSolver.class.getMethod(field[3], int.class, double.class, double.class, double.class,
					double.class, double.class, double.class, double.class, int.class)
					.invoke(new EquationSolver(), Integer.parseInt(field[0]), 1, 2, 3, 4, 5, 6, 7, 0);
			// 2034 and 2044 compute values but report no line
			if (!field[0].equals("2034") && !field[0].equals("2044")) {
				assertNotEquals(row, "", result);
				assertNotEquals(row, Collections.emptyList(), result);
			}
		}
	}
}
