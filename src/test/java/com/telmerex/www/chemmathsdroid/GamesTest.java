/*
 * Starts the app, opens the Games screen through the main menu and plays its games under
 * Robolectric. startApp maps MusicService's binder so Games can bind it in onStart, and open
 * clicks the menu item and builds Games from the intent that started. The static helpers fill in
 * the start dialog and read or tap cells of the RecyclerView board, and GamesPlayerTest and
 * GamesSyncTest reuse them. The tests cover the start dialog, a start without the game-control
 * setting, creating, saving and resuming a puzzle, a two-player game, replacing a board and the
 * menu.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.lantalor.ChemicalDatabase;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/** The main screen as the app starts it, with MusicService ready to be bound. */
	static ChemMathsAD startApp() {
		ChemMathsAD main = StartTest.startApp();
		// Games binds MusicService in onStart; Robolectric hands the service's own binder once told to.
		MusicService player = Robolectric.buildService(MusicService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(main, MusicService.class), player.onBind(null));
		return main;
	}

	/** Opens Games from the main screen's menu, as a user does. */
	static Games open(ChemMathsAD main) {
		// clickMenuItem returns true when the item was handled; Games is then built from the
		// intent the main screen started, so it gets the same extras.
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_game));
		Games games = Robolectric.buildActivity(Games.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Idling shows the dialogs Games posts while it starts up.
		ShadowLooper.idleMainLooper();
		return games;
	}

	static Games open() {
		return open(startApp());
	}

	/** The showing dialog that holds the game-type spinner, or null. */
	static Dialog startDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Closed dialogs stay in the shown list, so isShowing filters them out; the game-type
			// spinner identifies the start dialog.
			if (d.isShowing() && d.findViewById(R.id.spingame) != null) return d;
		}
		return null;
	}

	/** Picks the game type, level and size by position in the start dialog and selects the game. */
	static void choose(int type, int level, int size) {
		Dialog start = startDialog();
		((Spinner) start.findViewById(R.id.spingame)).setSelection(type);
		// Idling lets the dialog swap its level and size options for the chosen type before they
		// are set, because their positions depend on the type.
		ShadowLooper.idleMainLooper();
		((Spinner) start.findViewById(R.id.spindecs)).setSelection(level);
		((Spinner) start.findViewById(R.id.spinsize)).setSelection(size);
		((AlertDialog) start).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static RecyclerView board(Games games) {
		return games.findViewById(R.id.rvNumbers);
	}

	static TextView cell(Games games, int position) {
		// The position must already have a bound view holder; otherwise
		// findViewHolderForAdapterPosition returns null.
		return board(games).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
	}

	static void tap(Games games, int position) {
		board(games).findViewHolderForAdapterPosition(position).itemView.performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(Games games, int id) {
		return ((TextView) games.findViewById(id)).getText().toString();
	}

	/** Sudoku, Fair, 3x3, Numbers: the seeded 9 x 9 puzzle with 40 cells revealed. */
	static Games openPuzzle() {
		Games games = open();
		// Positions 0, 1 and 2 pick Sudoku, Fair and 3x3 in the start dialog.
		choose(0, 1, 2);
		return games;
	}

	@Test
	public void opensFromTheMainMenuWithItsStartDialog() {
		open();
		Dialog start = startDialog();
		assertNotNull(start);
		Spinner types = start.findViewById(R.id.spingame);
		// Five game types; position 3 is the word game checked below.
		assertEquals(5, types.getAdapter().getCount());
		assertEquals("Sudoku", types.getAdapter().getItem(0).toString());
		assertEquals("Number Guess", types.getAdapter().getItem(4).toString());
		// a game type shows its own options: the word game asks only for a word length
		types.setSelection(3);
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, start.findViewById(R.id.spinsize).getVisibility());
		assertEquals(View.GONE, start.findViewById(R.id.spinstyle).getVisibility());
		assertEquals("Word Length:", ((TextView) start.findViewById(R.id.txt_level)).getText().toString());
		assertEquals("5", ((Spinner) start.findViewById(R.id.spindecs)).getAdapter().getItem(0).toString());
	}

	@Test
	public void withoutTheGameControlSettingItStillOffersAndStartsAGame() {
		ChemMathsAD main = startApp();
		// Removing the row checks that Games copes when the setting is absent.
		new ChemicalDatabase(main).executeSql("delete from tbl_settings where settingname = 'dstr_game_control'");
		Games games = open(main);
		// Cancel starts the default puzzle: Fair, 3x3, Numbers
		((AlertDialog) startDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(81, board(games).getAdapter().getItemCount());
	}

	@Test
	public void aNewPuzzleFillsTheWholeBoardAndIsSaved() {
		Games games = openPuzzle();
		assertEquals("", text(games, R.id.txt_issue));
		assertEquals(81, board(games).getAdapter().getItemCount());
		int shown = 0;
		for (int i = 0; i < 81; i++) {
			if (cell(games, i).getText().length() > 0) shown++;
		}
		// Of the 81 cells, 40 are expected to show their given values.
		assertEquals(40, shown);
		ChemicalDatabase db = new ChemicalDatabase(games);
		// The saved game comes back as one '^'-joined row. Its second and third fields each hold
		// 81 comma-separated values, and the seventh field is expected to be "9" for this board.
		ArrayList saved = db.queryRows(12, "", "", 0);
		String[] fields = saved.get(0).toString().split("\\^");
		assertEquals(81, fields[1].split(",").length);
		assertEquals(81, fields[2].split(",").length);
		assertEquals("9", fields[6]);
	}

	@Test
	public void anEnteredValueIsUndoneAndTheSavedGameResumes() {
		Games games = openPuzzle();
		int free = 0;
		while (cell(games, free).getText().length() > 0) free++;
		((NumberPicker) games.findViewById(R.id.numpick)).setValue(7);
		tap(games, free);
		assertEquals("7", cell(games, free).getText().toString());
		games.findViewById(R.id.txt_undo).performClick();
		assertEquals("", cell(games, free).getText().toString());

		// Enters the 7 again, then finishes. A fresh app start shows no start dialog, and the
		// board comes back with the 7, so the game was stored.
		tap(games, free);
		games.finish();
		Games again = open(startApp());
		assertNull(startDialog());
		assertEquals(81, board(again).getAdapter().getItemCount());
		assertEquals("7", cell(again, free).getText().toString());
	}

	@Test
	public void twoPlayersTakeTurnsUntilALineWins() {
		Games games = open();
		choose(2, 0, 0);
		// The two-player game uses a 9-cell board.
		assertEquals(9, board(games).getAdapter().getItemCount());
		// X takes 0, 1 and 2, the top row, while O takes 3 and 4, so X wins on its third move.
		tap(games, 0);
		assertEquals("Player O turn", text(games, R.id.txt_possiblevalues));
		tap(games, 3);
		tap(games, 1);
		tap(games, 4);
		tap(games, 2);
		assertEquals("X Player Wins Game !", text(games, R.id.txt_possiblevalues));
		// A tap after the win only asks for a restart.
		tap(games, 8);
		assertEquals("Restart Game!", text(games, R.id.txt_possiblevalues));
	}

	@Test
	public void aNewGameEmptiesTheOldBoard() {
		Games games = open();
		choose(2, 0, 0);
		// The old adapter is kept to prove the new game empties it, rather than only swapping in a
		// new one.
		RecyclerView.Adapter old = board(games).getAdapter();
		assertEquals(9, old.getItemCount());
		games.findViewById(R.id.txt_go).performClick();
		ShadowLooper.idleMainLooper();
		choose(0, 1, 2);
		assertEquals(0, old.getItemCount());
		assertEquals(81, board(games).getAdapter().getItemCount());
	}

	@Test
	public void itsMenuReachesTheOtherScreensAndItsHelp() {
		Games games = open();
		// Each screen item records a started activity. The help item instead shows a dialog with
		// the game instructions.
		assertTrue(shadowOf(games).clickMenuItem(R.id.action_main));
		assertEquals(ChemMathsAD.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(games).clickMenuItem(R.id.action_qcalcs));
		assertEquals(QuickCalcs.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(games).clickMenuItem(R.id.action_units));
		assertEquals(Units.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(games).clickMenuItem(R.id.action_quest));
		TextView help = ShadowDialog.getLatestDialog().findViewById(R.id.txt_inst_details1);
		assertEquals(games.getString(R.string.lb_inst_game), help.getText().toString());
	}
}
