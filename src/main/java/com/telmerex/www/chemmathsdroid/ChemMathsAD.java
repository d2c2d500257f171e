package com.telmerex.www.chemmathsdroid;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.Arrays;
import java.util.List;

import app.lantalor.ChemicalDatabase;
import app.lantalor.EquationSolver;

/**
 * The main screen: copies the bundled database on the first start, shows ChemMathsADFragment
 * and reaches the other screens through its options menu. Its content is the equation solvers:
 * a category of tblcalonlinename, a solver of tblcalsolvers in it, the known values x1..x7 and
 * the variable to solve for, computed by the EquationSolver method that the solver's row names.
 */
public class ChemMathsAD extends AppCompatActivity {

	private static final int[] VALUE_IDS = { R.id.edt_x1, R.id.edt_x2, R.id.edt_x3, R.id.edt_x4, R.id.edt_x5, R.id.edt_x6, R.id.edt_x7 };
	private ChemicalDatabase database;
	private final EquationSolver solver = new EquationSolver();
	/**
	 * The chosen solver's row from queryRows(5): icalcid (the equation id), calsolvers (the name),
	 * icalnamerefernce (the category), calmethod (the EquationSolver method), then the labels of
	 * x1, x2 and so on, one for each value the equation takes.
	 */
	private String[] solverRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ChemicalDatabase dbHelper = new ChemicalDatabase(getApplicationContext());
		dbHelper.prepareDatabase();
		dbHelper.close();
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new ChemMathsADFragment()).commitNow();
		}
	}

	/**
	 * The fragment's views exist once the activity has started, and the fragment adds no
	 * listeners of its own, so the spinners are filled and wired here.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		database = new ChemicalDatabase(this);
		final Spinner solvers = findViewById(R.id.spin_solver);
		Spinner categories = findViewById(R.id.spin_category);
		categories.setAdapter(listAdapter(database.queryRows(2, "", "", 0)));
		categories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				solvers.setAdapter(listAdapter(database.queryRows(4, parent.getItemAtPosition(position).toString(), "", 0)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		solvers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				showSolver(parent.getItemAtPosition(position).toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private ArrayAdapter<Object> listAdapter(List<?> items) {
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_spinner_item, items.toArray());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** Shows a value field for each label of the solver and offers each label as the target. */
	private void showSolver(String name) {
		solverRow = database.queryRows(5, name, "", 0).get(0).toString().split("\\|");
		List<String> labels = Arrays.asList(solverRow).subList(4, solverRow.length);
		for (int i = 0; i < VALUE_IDS.length; i++) {
			EditText value = findViewById(VALUE_IDS[i]);
			value.setHint(i < labels.size() ? labels.get(i) : "");
			value.setVisibility(i < labels.size() ? View.VISIBLE : View.GONE);
		}
		((Spinner) findViewById(R.id.spin_target)).setAdapter(listAdapter(labels));
		((TextView) findViewById(R.id.txt_result)).setText("");
	}

	/** The Solve button (android:onClick in fragment_chem_maths_ad). */
	public void onSolve(View view) {
		double[] x = new double[VALUE_IDS.length];
		for (int i = 0; i < x.length; i++) {
			// an empty or unreadable field counts as 0, which solveAngleOrArea takes as not given
			String text = ((EditText) findViewById(VALUE_IDS[i])).getText().toString();
			x[i] = ChemicalDatabase.isParsableDouble(text) ? Double.parseDouble(text) : 0;
		}
		int id = Integer.parseInt(solverRow[0]);
		int target = ((Spinner) findViewById(R.id.spin_target)).getSelectedItemPosition();
		String result = "";
		switch (solverRow[3]) {
		case "solveRateEquation":
			result = solver.solveRateEquation(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], target);
			break;
		case "solveFlowEquation":
			result = solver.solveFlowEquation(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], target);
			break;
		case "buildReportLines":
			result = TextUtils.join("\n", solver.buildReportLines(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], target));
			break;
		case "solveDerivedValue":
			result = solver.solveDerivedValue(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], target);
			break;
		case "solveProportion":
			result = solver.solveProportion(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], target);
			break;
		case "solveAngleOrArea":
			result = solver.solveAngleOrArea(id, x[0], x[1], x[2], x[3], x[4], x[5], x[6], target);
			break;
		}
		// report lines and areas come as "label=|value"
		((TextView) findViewById(R.id.txt_result)).setText(result.replace("|", ""));
	}

	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chem_maths_ad, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_qcalcs:
			startActivity(new Intent(this, QuickCalcs.class));
			return true;
		case R.id.action_matricessolv:
			startActivity(new Intent(this, MatricesSolvers.class));
			return true;
		case R.id.action_units:
			startActivity(new Intent(this, Units.class));
			return true;
		case R.id.action_adddata:
			startActivity(new Intent(this, AddData.class));
			return true;
		case R.id.action_settings:
			startActivity(new Intent(this, SettingsAct.class));
			return true;
		case R.id.action_game:
			startActivity(new Intent(this, Games.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
