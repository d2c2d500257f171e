package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.widget.Spinner;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	static Games open() {
		ChemMathsAD main = StartTest.startApp();
		// Games binds MusicService in onStart; Robolectric hands the service's own binder once told to.
		MusicService player = Robolectric.buildService(MusicService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(main, MusicService.class), player.onBind(null));
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_game));
		Games games = Robolectric.buildActivity(Games.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return games;
	}

	/** The dialog holding the game-type spinner, among those the screen has shown. */
	static Dialog startDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.spingame) != null) return d;
		}
		return null;
	}

	@Test
	public void opensFromTheMainMenuWithItsStartDialog() {
		open();
		Dialog start = startDialog();
		assertNotNull(start);
		Spinner types = start.findViewById(R.id.spingame);
		assertEquals(5, types.getAdapter().getCount());
		assertEquals("Sudoku", types.getAdapter().getItem(0).toString());
		assertEquals("Number Guess", types.getAdapter().getItem(4).toString());
	}
}
