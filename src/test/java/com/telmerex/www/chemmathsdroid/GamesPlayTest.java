/*
 * Plays each game of the Games screen end to end under Robolectric, reusing GamesTest's open,
 * startDialog, board, cell, tap and text helpers. start fills the start dialog's spinners by
 * position and confirms it; key presses a keypad view found by its tag and tap picks a board cell,
 * so a value is keyed before its cell is tapped. Saved state is read back through
 * ChemicalDatabase, query 12 for the puzzle and query 27 for the word and number guesses, and some
 * tests overwrite the stored answer with executeSql so the outcome of a guess is known. launch
 * keeps the ActivityController so a test can destroy the screen and open it again to check what
 * was saved.
 */
package com.telmerex.www.chemmathsdroid;

import static com.telmerex.www.chemmathsdroid.GamesTest.board;
import static com.telmerex.www.chemmathsdroid.GamesTest.cell;
import static com.telmerex.www.chemmathsdroid.GamesTest.open;
import static com.telmerex.www.chemmathsdroid.GamesTest.startApp;
import static com.telmerex.www.chemmathsdroid.GamesTest.startDialog;
import static com.telmerex.www.chemmathsdroid.GamesTest.tap;
import static com.telmerex.www.chemmathsdroid.GamesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.widget.Spinner;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.lantalor.ChemicalDatabase;

/** The games played through: puzzles, tic-tac-toe against the device, word and number guess. */
@RunWith(RobolectricTestRunner.class)
public class GamesPlayTest {

	/** Games opened from the main menu, kept as a controller so that it can be left. */
	static ActivityController<Games> launch() {
		ChemMathsAD main = startApp();
		shadowOf(main).clickMenuItem(R.id.action_game);
		// Games is built from the intent the main menu click started.
		ActivityController<Games> games = Robolectric.buildActivity(Games.class, shadowOf(main).getNextStartedActivity()).setup();
		ShadowLooper.idleMainLooper();
		return games;
	}

	/** Picks type, level, size and symbol set by position in the start dialog and starts the game. */
	static void start(int type, int level, int size, int style) {
		// The looper is idled after the type alone, so whatever its listener does runs before
		// level, size and symbol set are chosen.
		Dialog d = startDialog();
		((Spinner) d.findViewById(R.id.spingame)).setSelection(type);
		ShadowLooper.idleMainLooper();
		((Spinner) d.findViewById(R.id.spindecs)).setSelection(level);
		((Spinner) d.findViewById(R.id.spinsize)).setSelection(size);
		((Spinner) d.findViewById(R.id.spinstyle)).setSelection(style);
		((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Presses the keypad key with this tag. */
	static void key(Games games, String tag) {
		// Searching the whole decor view finds a keypad key wherever it sits in the window.
		games.getWindow().getDecorView().findViewWithTag(tag).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void keys(Games games, String prefix, String value) {
		// Each character becomes a tag: prefix "n" with "54321" presses n5, n4, n3, n2, n1, and an
		// empty prefix presses the letter keys.
		for (char c : value.toCharArray()) key(games, prefix + c);
	}

	/** Answers yes to the confirm dialog that the button opens. */
	static String confirm(Games games, int button) {
		games.findViewById(button).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		// The message is read before the dialog is accepted, so callers can check what was asked
		// or reported.
		String message = shadowOf(d).getMessage().toString();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return message;
	}

	/** The saved puzzle (query 12): cells shown, solution, player values, level, time, symbols, size. */
	static String[] saved(Context context) {
		// Fields are split on ^ and indexed as listed above; in field 2 "y" marks a cell still
		// open for the player.
		return new ChemicalDatabase(context).queryRows(12, "", "", 0).get(0).toString().split("\\^");
	}

	static String savedGuess(Context context, String table, String columns) {
		// The select comes from the columns and table given, with " limit 1" added; the returned
		// row joins its columns with ^, as the asserts below show.
		return new ChemicalDatabase(context).queryRows(27, " limit 1", "select " + columns + " from " + table + " ", 0).get(0).toString();
	}

	/** The letters of cells from..from+n-1. */
	static String row(Games games, int from, int n) {
		StringBuilder letters = new StringBuilder();
		// Concatenates the letters of consecutive cells, so one board row of five reads as one
		// word.
		for (int i = from; i < from + n; i++) letters.append(cell(games, i).getText());
		return letters.toString();
	}

	/** The drawable a tic-tac-toe cell shows: R.drawable.x, o, xwin, owin, or 0. */
	static int mark(Games games, int position) {
		// Returns the resource id the cell's background was created from, 0 when it came from no
		// resource.
		return shadowOf(cell(games, position).getBackground()).getCreatedFromResId();
	}

	static void tick(Games games) {
		// The screen counts each ACTION_TIME_TICK broadcast as one step of its timer.
		games.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aSmallPuzzleIsFilledFromTheKeypadToACorrectSolution() {
		Games games = open();
		start(0, 0, 0, 0);
		// Size 0 gives 16 cells, and the counts below show values 1 to 4.
		assertEquals(16, board(games).getAdapter().getItemCount());
		String[] game = saved(games);
		String[] solution = game[1].split(",");
		String[] entered = game[2].split(",");
		for (int i = 0; i < 16; i++) {
			// Only cells marked "y" are open; each is filled with its solution value by keying it
			// and then tapping the cell.
			if (entered[i].equals("y")) {
				key(games, "n" + solution[i]);
				tap(games, i);
				assertEquals(solution[i], cell(games, i).getText().toString());
			}
		}
		assertEquals("Solution is CORRECT. Congratulations!", text(games, R.id.txt_issue));
		assertEquals(Color.GREEN, cell(games, 0).getCurrentTextColor());
		// Once solved, the saved player values equal the saved solution.
		assertEquals(game[1], saved(games)[2]);
	}

	@Test
	public void romanNumbersTakeEveryKeyAfterASmallerGame() {
		Games games = open();
		// Another game type is started and ended with txt_go first, so the puzzle starts after a
		// different game.
		start(2, 0, 0, 0);
		games.findViewById(R.id.txt_go).performClick();
		ShadowLooper.idleMainLooper();
		start(0, 1, 2, 2);
		// Symbol set 2 is saved as "roman no", yet key n9 still fills a cell with 9.
		assertEquals("roman no", saved(games)[5]);
		int free = 0;
		while (cell(games, free).getText().length() > 0) free++;
		key(games, "n9");
		tap(games, free);
		assertEquals("9", cell(games, free).getText().toString());
	}

	@Test
	public void checkHintCountsAndRevealJudgeAndFillTheGrid() {
		Games games = open();
		start(0, 0, 0, 0);
		String[] solution = saved(games)[1].split(",");
		int free = 0;
		while (cell(games, free).getText().length() > 0) free++;
		// Whichever of 1 and 2 differs from the solution, so the entry is wrong.
		String wrong = solution[free].equals("1") ? "2" : "1";
		key(games, "n" + wrong);
		tap(games, free);

		assertEquals("Check entered values ?", confirm(games, R.id.txt_check));
		assertEquals("Incorrect values Yellow squares!", text(games, R.id.txt_issue));
		// The wrong entry is shown in red after the check.
		assertEquals(Color.RED, cell(games, free).getCurrentTextColor());

		// The next empty cell after the wrong one; the hint fills it with its solution value.
		int blank = free + 1;
		while (cell(games, blank).getText().length() > 0) blank++;
		confirm(games, R.id.txt_hint);
		assertEquals(solution[blank], cell(games, blank).getText().toString());

		// Indexes 1 to 4 count each shown value, the wrong entry and the hinted value included,
		// which must match the counts message.
		int[] tally = new int[5];
		for (int i = 0; i < 16; i++) {
			String v = cell(games, i).getText().toString();
			if (v.length() > 0) tally[Integer.parseInt(v)]++;
		}
		assertEquals("Current counts : 1(" + tally[1] + "), 2(" + tally[2] + "), 3(" + tally[3] + "), 4(" + tally[4] + ")",
				confirm(games, R.id.txt_hidecounts));

		confirm(games, R.id.txt_reveal);
		assertEquals(solution[free], cell(games, free).getText().toString());
		// Reveal overwrites the player values with the solution, the wrong entry included.
		assertEquals(saved(games)[1], saved(games)[2]);
	}

	@Test
	public void anUndoneValueLeavesTheSavedGame() {
		Games games = open();
		start(0, 1, 2, 0);
		int free = 0;
		while (cell(games, free).getText().length() > 0) free++;
		key(games, "n7");
		tap(games, free);
		// A keyed value is saved at once, and undo sets that cell back to "y".
		assertEquals("7", saved(games)[2].split(",")[free]);
		games.findViewById(R.id.txt_undo).performClick();
		assertEquals("y", saved(games)[2].split(",")[free]);
	}

	@Test
	public void theTimerCountsEachMinuteOnceAndResumesFromTheSavedTime() {
		ActivityController<Games> first = launch();
		Games games = first.get();
		start(0, 1, 2, 0);
		assertEquals("0:00", text(games, R.id.txt_timer));
		tick(games);
		// One tick moves the timer from 0:00 to 0:01.
		assertEquals("0:01", text(games, R.id.txt_timer));
		first.pause().stop().destroy();
		// Destroying the screen saves the elapsed time, and the new screen resumes from that 1
		// rather than 0.
		assertEquals("1", saved(games)[4]);

		Games again = launch().get();
		assertEquals("0:01", text(again, R.id.txt_timer));
		tick(again);
		assertEquals("0:02", text(again, R.id.txt_timer));
	}

	@Test
	public void thePlayerBeatsTheDeviceOnEasy() {
		Games games = open();
		start(1, 0, 0, 0);
		assertEquals("X Human player, O Android.", text(games, R.id.txt_possiblevalues));
		tap(games, 0);
		assertEquals(R.drawable.x, mark(games, 0));
		// On easy the device answers a corner move at 0 with cell 1.
		assertEquals(R.drawable.o, mark(games, 1));
		assertEquals("Player X turn", text(games, R.id.txt_possiblevalues));
		tap(games, 4);
		tap(games, 8);
		// X on 0, 4 and 8 completes the diagonal; the winning cell shows xwin.
		assertEquals("X Player Wins Game !", text(games, R.id.txt_possiblevalues));
		assertEquals(R.drawable.xwin, mark(games, 8));
		// A tap after the game has ended only asks for a restart.
		tap(games, 5);
		assertEquals("Restart Game!", text(games, R.id.txt_possiblevalues));
	}

	@Test
	public void theDeviceAnswersBlocksAndWins() {
		// hard: the device answers the centre with a corner, then completes its own line
		Games games = open();
		start(1, 2, 0, 0);
		tap(games, 4);
		// On hard the device answers the centre with cell 8.
		assertEquals(R.drawable.o, mark(games, 8));
		tap(games, 0);
		tap(games, 2);
		assertEquals("O Player Wins Game !", text(games, R.id.txt_possiblevalues));

		// easy: the device blocks the line 6-7-8, and the full board is a draw
		games = open();
		start(1, 0, 0, 0);
		// X on 4, 8 and 6 threatens 6-7-8, and the device places O on 7.
		for (int cell : new int[]{4, 8, 6}) tap(games, cell);
		assertEquals(R.drawable.o, mark(games, 7));
		tap(games, 1);
		tap(games, 5);
		// After X on 1 and 5 no line is left for either side.
		assertEquals("Drawn game!", text(games, R.id.txt_possiblevalues));
	}

	@Test
	public void aWordIsScoredRowByRowSavedAndResumed() {
		ActivityController<Games> first = launch();
		Games games = first.get();
		start(3, 0, 0, 0);
		// 30 cells, six rows of five letters.
		assertEquals(30, board(games).getAdapter().getItemCount());
		// Sets the word to guess, so the colours below are known.
		new ChemicalDatabase(games).executeSql("update tbl_wordguesssave1 set gtype = 'beach'");

		keys(games, "", "qzxvk");
		key(games, "nenter");
		assertEquals("Word not in List!", text(games, R.id.txt_issue));
		// Five backspaces clear the rejected row so the next word goes in the same row.
		for (int i = 0; i < 5; i++) key(games, "nbs");

		keys(games, "", "bread");
		key(games, "nenter");
		// BREAD against BEACH: B is in place (green), R and D are not in the word (red), E and A
		// are in it elsewhere (blue).
		int[] colours = {Color.GREEN, Color.RED, Color.BLUE, Color.BLUE, Color.RED};
		for (int i = 0; i < 5; i++) {
			assertEquals(colours[i], cell(games, i).getCurrentTextColor());
			// A scored row is disabled so its letters can no longer change.
			assertFalse(cell(games, i).isEnabled());
		}
		first.pause().stop().destroy();

		games = launch().get();
		// The reopened screen shows the first guess in upper case, read back from the save.
		assertEquals("BREAD", row(games, 0, 5));
		keys(games, "", "beach");
		key(games, "nenter");
		assertEquals("Correct ! Good Guessing!", text(games, R.id.txt_issue));
		// The answer, its length and each guessed row are saved; the unused third row reads "*".
		assertEquals("beach^5^BREAD^BEACH^*^", savedGuess(games, "tbl_wordguesssave1", "gtype,wlength,wg1,wg2,wg3"));
	}

	@Test
	public void aNumberIsScoredAgainstTheSavedNumber() {
		Games games = open();
		start(4, 0, 0, 0);
		assertEquals(30, board(games).getAdapter().getItemCount());
		// Sets the number to guess to 12345.
		new ChemicalDatabase(games).executeSql("update tbl_numberguesssave1 set gtype = '12345'");
		keys(games, "n", "54321");
		key(games, "txtent");
		assertEquals("", text(games, R.id.txt_issue));
		assertEquals(Color.BLUE, cell(games, 0).getCurrentTextColor());
		// 54321 against 12345: 5 is in the number elsewhere (blue) and 3 is in its place (green);
		// the empty issue text means the guess was accepted.
		assertEquals(Color.GREEN, cell(games, 2).getCurrentTextColor());
		keys(games, "n", "12345");
		key(games, "txtent");
		assertEquals("Correct ! Good Guessing!", text(games, R.id.txt_issue));
		assertEquals("12345^5^54321^12345^", savedGuess(games, "tbl_numberguesssave1", "gtype,wlength,wg1,wg2"));
	}

	@Test
	public void anOldWordListIsUpdatedWhenGamesOpens() {
		ChemMathsAD main = startApp();
		ChemicalDatabase db = new ChemicalDatabase(main);
		// Sets extra back to 1; opening Games raises it to 2.
		db.executeSql("update tbl_dbversion set extra = '1'");
		GamesTest.open(main);
		assertEquals("2", db.queryRows(20, "", "select extra from tbl_dbversion", 0).get(0));
	}

	@Test
	public void theDownloadAsksForPuzzlesAfterTheNewestStoredOne() {
		Games games = open();
		start(0, 0, 0, 0);
		// With no active network the download stops with a message after the starting name is set.
		shadowOf((ConnectivityManager) games.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// the first download asks from 499 on, once; later ones from the newest stored puzzle
		games.findViewById(R.id.txt_upload).performClick();
		assertEquals("499", Games.getCurrentName(games));
		assertEquals("No Network found!", text(games, R.id.txt_issue));
		games.findViewById(R.id.txt_upload).performClick();
		assertEquals("60", Games.getCurrentName(games));
	}
}
