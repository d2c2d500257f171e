package com.telmerex.www.chemmathsdroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import app.lantalor.ChemicalDatabase;

/**
 * The main screen: copies the bundled database on the first start, shows ChemMathsADFragment
 * and reaches the other screens through its options menu.
 */
public class ChemMathsAD extends AppCompatActivity {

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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chem_maths_ad, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_qcalcs: startActivity(new Intent(this, QuickCalcs.class)); return true;
		case R.id.action_matricessolv: startActivity(new Intent(this, MatricesSolvers.class)); return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
