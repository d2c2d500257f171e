/*
 * Drives the app's start under Robolectric and checks the database it brings. startApp runs the
 * splash screen, checks that it starts the main screen and finishes, then builds that screen from
 * the same intent. The tests then open ChemicalDatabase on a context and read or change rows over
 * one start, over two starts, and over prepareDatabase calls on an older stored version.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lantalor.ChemicalDatabase;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static ChemMathsAD startApp() {
		activity_splash splash = Robolectric.buildActivity(activity_splash.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ChemMathsAD.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Building ChemMathsAD from next gives the main screen the intent that the splash screen
		// sent.
		return Robolectric.buildActivity(ChemMathsAD.class, next).setup().get();
	}

	@Test
	public void launcherOpensMainScreenWithTheCopiedDatabase() {
		ChemMathsAD main = startApp();
		ChemicalDatabase db = new ChemicalDatabase(main);
		assertEquals("34", db.queryRows(18, "", "", 0).get(0));
		assertEquals("4", db.queryRows(17, " where settingname = 'decformat'", "tbl_settings", 2).get(0));
	}

	@Test
	public void secondStartKeepsTheCopiedDatabase() {
		ChemMathsAD main = startApp();
		ChemicalDatabase db = new ChemicalDatabase(main);
		db.setDecimalFormat("7");
		db.close();
		// The screen this second start returns is unused. What matters is that the start runs
		// against a database that was already copied.
		startApp();
		db = new ChemicalDatabase(main);
		// The "7" written before the second start must still read back, so that start did not put
		// the first values back.
		assertEquals("7", db.queryRows(17, " where settingname = 'decformat'", "tbl_settings", 2).get(0));
	}

	@Test
	public void anOlderDatabaseRunsTheScriptOfItsVersionOnly() {
		startApp();
		ChemicalDatabase db = new ChemicalDatabase(RuntimeEnvironment.getApplication());
		ContentValues version = new ContentValues();
		version.put("dbversion", 5);
		// An empty where clause with null arguments updates every row of tbl_dbversion.
		db.updateRows("tbl_dbversion", version, "", null);
		db.prepareDatabase();
		// Each prepareDatabase call raises the value read back by one (5 becomes 6, then 7), not
		// straight to the "34" a fresh copy reads.
		assertEquals("6", db.queryRows(18, "", "", 0).get(0));
		db.prepareDatabase();
		assertEquals("7", db.queryRows(18, "", "", 0).get(0));
	}
}
