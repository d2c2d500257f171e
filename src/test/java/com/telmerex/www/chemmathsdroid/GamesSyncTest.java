package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import app.lantalor.ChemicalDatabase;
import webservice.UnitsService;

/** Games' download and upload through SyncService, against the stand-in web service on loopback. */
@RunWith(RobolectricTestRunner.class)
public class GamesSyncTest {

	UnitsService service;

	@Before
	public void startService() throws Exception {
		service = UnitsService.start(0);
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Games from the app's start, with the serviceurl setting pointing at the stand-in. */
	Games open() {
		ChemMathsAD main = GamesTest.startApp();
		UnitsTest.pointServiceAt(main, service.url());
		return GamesTest.open(main);
	}

	/** Waits for GameLoadTask: its progress bar shows until the reply has been handled. */
	static void await(Games games) throws Exception {
		View progress = games.findViewById(R.id.progressBar1);
		for (int i = 0; i < 200 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(View.GONE, progress.getVisibility());
	}

	/** A pull on the screen, made as UnitsTest.pullToRefresh makes it. */
	static void pull(Games games) throws Exception {
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(games.findViewById(R.id.swipeRefresh))).onRefresh();
		await(games);
	}

	/** The "Get Games" button. */
	static void getGames(Games games) throws Exception {
		games.findViewById(R.id.txt_upload).performClick();
		await(games);
	}

	/** The showing dialog that lists the downloaded games, or null. */
	static AlertDialog loadDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.spinload) != null) return (AlertDialog) d;
		}
		return null;
	}

	static List<String> choices(AlertDialog load) {
		return UnitsTest.items(((Spinner) load.findViewById(R.id.spinload)).getAdapter());
	}

	/** Picks a game in the load dialog (the prompt for none), maybe ticks the upload, and presses Ok. */
	static void load(Games games, String game, String upload) throws Exception {
		AlertDialog load = loadDialog();
		Spinner spinner = load.findViewById(R.id.spinload);
		spinner.setSelection(choices(load).indexOf(game));
		if (upload != null) {
			((CheckBox) load.findViewById(R.id.chk_upload)).setChecked(true);
			((TextView) load.findViewById(R.id.txtword)).setText(upload);
		}
		load.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		await(games);
	}

	/** The showing dialog that asks the question, or null. */
	static AlertDialog asked(String question) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			TextView message = d.findViewById(android.R.id.message);
			if (d.isShowing() && message != null && question.contentEquals(message.getText())) return (AlertDialog) d;
		}
		return null;
	}

	static void answer(String question, int button) {
		asked(question).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A new game of the given start-dialog choices, in place of the one in progress. */
	static void newGame(Games games, int type, int level, int size) {
		games.findViewById(R.id.txt_go).performClick();
		ShadowLooper.idleMainLooper();
		answer("Game in Progress, Delete Game to Proceed ?", DialogInterface.BUTTON_POSITIVE);
		GamesTest.choose(type, level, size);
	}

	static void type(Games games, String keys) {
		for (char c : keys.toCharArray()) {
			games.findViewById(R.id.tbl_games_alf).findViewWithTag(String.valueOf(c)).performClick();
		}
		games.findViewById(R.id.tbl_games_alf).findViewWithTag("nenter").performClick();
		ShadowLooper.idleMainLooper();
	}

	static String first(Games games, String sql) {
		return new ChemicalDatabase(games).queryRows(20, "", sql, 0).get(0).toString();
	}

	@Test
	public void aPullDownloadsPuzzlesAndGetGamesWordsThatPlayAtOnce() throws Exception {
		Games games = open();
		GamesTest.choose(0, 1, 2);
		pull(games);
		assertEquals(List.of("Select Download Game ", "500-Fair-number-Size 9", "501-Ok-number-Size 6", "502-Ok-number-Size 2"),
				choices(loadDialog()));
		// every row of a puzzle is stored, not only its first
		assertEquals("9", first(games, "select count(*) from tbl_suokudo where isolution = 500"));

		load(games, "500-Fair-number-Size 9", null);
		answer("Game in Progress, Load selected game ?", DialogInterface.BUTTON_POSITIVE);
		assertEquals(81, GamesTest.board(games).getAdapter().getItemCount());
		// its given cells, and its answers checked: cell 1 is 3, cell 3 is 1
		assertEquals("5", GamesTest.cell(games, 0).getText().toString());
		assertEquals("", GamesTest.cell(games, 1).getText().toString());
		assertEquals("9", GamesTest.cell(games, 4).getText().toString());
		NumberPicker picker = games.findViewById(R.id.numpick);
		picker.setValue(3);
		GamesTest.tap(games, 1);
		picker.setValue(7);
		GamesTest.tap(games, 3);
		games.findViewById(R.id.txt_check).performClick();
		ShadowLooper.idleMainLooper();
		answer("Check entered values ?", DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.GREEN, GamesTest.cell(games, 1).getCurrentTextColor());
		assertEquals(Color.RED, GamesTest.cell(games, 3).getCurrentTextColor());
		// it goes on as a new puzzle does: givens stay, the entries are stored, Hint fills a blank
		GamesTest.tap(games, 0);
		assertEquals("Solution value,can't alter!", GamesTest.text(games, R.id.txt_issue));
		String[] saved = GamesPlayTest.saved(games);
		assertEquals(List.of("5", "3", "8", "7"), List.of(saved[2].split(",")).subList(0, 4));
		String[] solution = saved[1].split(",");
		int blank = 0;
		while (GamesTest.cell(games, blank).getText().length() > 0) blank++;
		GamesPlayTest.confirm(games, R.id.txt_hint);
		assertEquals(solution[blank], GamesTest.cell(games, blank).getText().toString());
		for (int i = 0; i < 81; i++) {
			if (!GamesTest.cell(games, i).getText().toString().equals(solution[i])) {
				picker.setValue(Integer.parseInt(solution[i]));
				GamesTest.tap(games, i);
			}
		}
		assertEquals("Solution is CORRECT. Congratulations!", GamesTest.text(games, R.id.txt_issue));

		newGame(games, 3, 0, 0);
		getGames(games);
		assertEquals(List.of("Select Download Game ", "1- Word No. ", "2- Word No. ", "3- Word No. "), choices(loadDialog()));
		load(games, "2- Word No. ", null);
		assertEquals("river", first(games, "select gtype from tbl_wordguesssave1"));
		type(games, "river");
		assertEquals("Correct ! Good Guessing!", GamesTest.text(games, R.id.txt_issue));
	}

	@Test
	public void anUploadedPuzzleAndWordComeBackOnTheNextDownload() throws Exception {
		Games games = open();
		// a favourite unit does not become the id that puzzles are asked after
		ContentValues favourite = new ContentValues();
		favourite.put("favorite", "1");
		new ChemicalDatabase(games).updateRows("tbl_unitnames", favourite, "fld_txtunitname1 = ?", new String[] {"Kilograms to Pounds"});
		GamesTest.choose(0, 0, 0);
		getGames(games);
		load(games, "501-Ok-number-Size 6", null);
		answer("Game in Progress, Load selected game ?", DialogInterface.BUTTON_POSITIVE);
		assertEquals(36, GamesTest.board(games).getAdapter().getItemCount());

		getGames(games);
		load(games, "Select Download Game ", "");
		assertNotNull(asked("Send game notice to friend ?"));
		// the reply names the stored puzzle, which is not here until downloaded
		answer("Game in Progress, Load selected game ?", DialogInterface.BUTTON_NEGATIVE);
		getGames(games);
		assertTrue(choices(loadDialog()).contains("503-Ok-number-Size 6"));
		assertEquals("6", first(games, "select count(*) from tbl_suokudo where isolution = 503"));
		assertEquals("6", first(games, "select count(*) from tbl_suokudo where isolution = 501"));
		loadDialog().cancel();

		newGame(games, 3, 0, 0);
		getGames(games);
		load(games, "Select Download Game ", "ZEBRA");
		assertNotNull(asked("Send game notice to friend ?"));
		getGames(games);
		assertEquals(List.of("Select Download Game ", "1- Word No. ", "2- Word No. ", "3- Word No. ", "4- Word No. "),
				choices(loadDialog()));
		// the new list replaces the old one
		assertEquals("4", first(games, "select count(*) from tbl_wordguess where ssytem = 1"));
		load(games, "4- Word No. ", null);
		type(games, "zebra");
		assertEquals("Correct ! Good Guessing!", GamesTest.text(games, R.id.txt_issue));
	}

	@Test
	public void withoutNetworkOrServiceTheScreenSaysSoAndStillPlays() throws Exception {
		Games games = open();
		GamesTest.choose(0, 0, 0);
		ConnectivityManager connectivity = games.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		games.findViewById(R.id.txt_upload).performClick();
		assertEquals("No Network found!", GamesTest.text(games, R.id.txt_issue));
		shadowOf(connectivity).setActiveNetworkInfo(network);

		// the service stopped before anything was downloaded
		service.stop();
		getGames(games);
		assertNull(loadDialog());
		assertEquals("No Uploaded Game Exists!", GamesTest.text(games, R.id.txt_issue));

		// stopped after a download: the stored games are offered, an upload reports the failure
		service = UnitsService.start(0);
		UnitsTest.pointServiceAt(games, service.url());
		getGames(games);
		loadDialog().cancel();
		service.stop();
		getGames(games);
		load(games, "Select Download Game ", "");
		assertEquals("error!Connecting .... Check internet connection.", ShadowToast.getTextOfLatestToast());

		int free = 0;
		while (GamesTest.cell(games, free).getText().length() > 0) free++;
		((NumberPicker) games.findViewById(R.id.numpick)).setValue(2);
		GamesTest.tap(games, free);
		assertEquals("2", GamesTest.cell(games, free).getText().toString());
	}

	@Test
	public void aRefusedUploadLoadsNothing() throws Exception {
		Games games = open();
		GamesTest.choose(3, 0, 0);
		String word = first(games, "select gtype from tbl_wordguesssave1");
		getGames(games);
		// the service takes 5 to 7 letters: its reply is "1--99", no game to load
		load(games, "Select Download Game ", "ZEBRAFISH");
		assertEquals(word, first(games, "select gtype from tbl_wordguesssave1"));
		assertNotEquals("Selected Game Loaded!", ShadowToast.getTextOfLatestToast());
	}
}
