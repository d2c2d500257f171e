/*
 * Tests MusicService under Robolectric against a local MediaServer on loopback and the app's raw
 * footytone file. Setup registers a duration for each playable source with ShadowMediaPlayer and
 * starts the service. It makes bindService hand back that started service's binder, then sets a
 * playlist of stations "1" to "4". Each test loads or steps through stations. assertPlaying then
 * checks the player state, the media player's data source, and the title and track the service
 * writes to tbl_settings. The server is closed after every test so the next one can open the same
 * port.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.lantalor.ChemicalDatabase;
import media.MediaServer;

/** The player service with the stations of 60_radio.sql; the media stand-in runs on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

	/**
	 * Built from MediaServer.PORT so every URL points at the server started in setup.
	 */
	private static final String BASE = "http://127.0.0.1:" + MediaServer.PORT + "/";
	private MediaServer server;
	private ChemMathsAD main;
	private MusicService service;
	private String raw;

	@Before
	public void startServiceAndStandIn() throws IOException {
		// Started before the service so a station's URL or playlist can be fetched as soon as it
		// is loaded.
		server = new MediaServer(MediaServer.PORT);
		main = StartTest.startApp();
		// The android.resource form of the raw file, which must match the source the player is
		// given.
		raw = "android.resource://" + main.getPackageName() + "/" + R.raw.footytone;
		// Robolectric's player plays what is registered: the stand-in's two audio URLs and the raw file.
		// It ends (and, looping, restarts) a track at its duration, so the endless stream gets a day.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "tone.wav"), new MediaInfo(2000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "live.wav"), new MediaInfo(86400000, 0));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(raw)), new MediaInfo(250, 0));

		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(main, MusicService.class);
		// create then startCommand makes the service started, not only bound, as the foreground
		// notification test needs.
		MusicService started = Robolectric.buildService(MusicService.class, intent).create().startCommand(0, 1).get();
		// Without this registration Robolectric's bindService would not deliver the service's
		// binder to the connection.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(main, MusicService.class), started.onBind(intent));
		main.bindService(intent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = ((MusicService.LocalBinder) binder).getService();
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
		// The connection is called back on the main looper, so service is null until this idle.
		ShadowLooper.idleMainLooper();
		// Starts at index 0, so station "1" is first.
		service.setPlaylist(new ArrayList<>(Arrays.asList("1", "2", "3", "4")), 0, false, false);
	}

	@After
	public void stopStandIn() throws IOException {
		server.close();
	}

	/**
	 * Idles so preparing and starting the player have run. The title and track are then read from
	 * tbl_settings, the same place other screens read them.
	 */
	private void assertPlaying(String title, String source, String station) {
		ShadowLooper.idleMainLooper();
		assertEquals(1, service.getPlayerState());
		assertTrue(service.isPlaying());
		assertEquals(DataSource.toDataSource(source), shadowOf(service.getMediaPlayer()).getDataSource());
		ChemicalDatabase db = new ChemicalDatabase(main);
		// get(0) takes the first matching row and throws if the setting is missing.
		assertEquals(title, db.queryRows(17, " where settingname = 'rcur_title'", "tbl_settings", 2).get(0));
		assertEquals(station, db.queryRows(17, " where settingname = 'rdcur_track'", "tbl_settings", 2).get(0));
	}

	@Test
	public void playsEachKindOfStationAndStepsThroughTheList() {
		assertTrue(service.loadStation("1"));
		assertPlaying("Loopback Tone", BASE + "tone.wav", BASE + "tone.wav");
		assertEquals(2000, service.getTrackDuration());
		// The service reports the station's columns as one pipe-separated row.
		assertEquals("1|" + BASE + "tone.wav|0|web|2024|2000|Test Tones|Media stand-in|Loopback Tone", service.getStationInfo());

		// an endless stream whose trailing columns are blank
		assertTrue(service.playNext());
		assertPlaying("Loopback Live", BASE + "live.wav", BASE + "live.wav");
		// Blank trailing columns are reported as "no Data".
		assertEquals("2|" + BASE + "live.wav|0|web|no Data|no Data|no Data|no Data|Loopback Live", service.getStationInfo());

		// the playlist is fetched from the stand-in and its first line is played
		assertTrue(service.playNext());
		// The recorded track is the playlist's URL, while the player is given the first audio line
		// fetched from it.
		assertPlaying("Loopback Playlist", BASE + "live.wav", BASE + "radio.m3u");

		assertTrue(service.playNext());
		assertPlaying("Footy Tone", raw, "footytone");

		assertTrue(service.playNext());
		// Next from the last station wraps to station "1", and previous then steps back across the
		// wrap to "4".
		assertPlaying("Loopback Tone", BASE + "tone.wav", BASE + "tone.wav");
		assertTrue(service.playPrevious());
		assertPlaying("Footy Tone", raw, "footytone");
	}

	@Test
	public void theNotificationShowsTheStationAndOpensTheMainScreen() throws Exception {
		assertTrue(service.loadStation("2"));
		ShadowLooper.idleMainLooper();
		Notification shown = shadowOf(service).getLastForegroundNotification();
		assertEquals("Loopback Live", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		shown.contentIntent.send();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ChemMathsAD.class.getName(), open.getComponent().getClassName());
		Robolectric.buildActivity(ChemMathsAD.class, open).setup();
	}

	@Test
	public void aStationThatCannotBeReachedReportsItAndNextPlaysOn() throws IOException {
		// Closing the server first makes the playlist fetch for station "3" fail.
		server.close();
		assertFalse(service.loadStation("3"));
		assertEquals(5, service.getPlayerState());
		assertEquals("Error reading .... " + BASE + "radio.m3u", service.getNotificationText());
		// A failed load leaves station info starting with -99 and an empty URL column.
		assertTrue(service.getStationInfo().startsWith("-99||"));

		// Index 2 is station "3", so next has to move past the failed station to "4".
		service.setPlaylist(new ArrayList<>(Arrays.asList("1", "2", "3", "4")), 2, false, false);
		assertTrue(service.playNext());
		assertPlaying("Footy Tone", raw, "footytone");
	}

	@Test
	public void aStationsUrlIsPlayedAsWrittenWithItsCapitals() {
		String url = BASE + "tone.wav?Station=Tone";
		// The capitalised URL is registered as its own source because the shadow player matches
		// sources exactly.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(2000, 0));
		ContentValues station = new ContentValues();
		station.put("station", url);
		// Overwrites station 1's URL in tbl_radio, so loadStation reads the new value from the
		// database.
		new ChemicalDatabase(main).updateRows("tbl_radio", station, "iautoid = ?", new String[] {"1"});
		assertTrue(service.loadStation("1"));
		assertPlaying("Loopback Tone", url, url);
	}

	@Test
	public void aTrackPausedForAMomentsFocusLossResumesAndAStoppedPlayerAsksForFocusAgain() {
		assertTrue(service.loadStation("2"));
		assertPlaying("Loopback Live", BASE + "live.wav", BASE + "live.wav");
		AudioManager audio = service.getSystemService(AudioManager.class);
		// The last focus request is kept so its listener can be called directly to simulate focus
		// changes.
		ShadowAudioManager.AudioFocusRequest asked = shadowOf(audio).getLastAudioFocusRequest();
		for (int loss : new int[] {AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK}) {
			// Runs the clock 3 s before each loss, so the position checked after regaining focus
			// is one reached during play.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			asked.listener.onAudioFocusChange(loss);
			// Both kinds of transient loss pause the player in state 3. Gain returns it to state 1
			// at the same position and restores the title in the notification.
			assertEquals(3, service.getPlayerState());
			int at = service.getPlaybackPosition();
			asked.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
			assertEquals(1, service.getPlayerState());
			assertEquals(at, service.getPlaybackPosition());
			assertEquals("Loopback Live", service.getNotificationText());
		}
		assertTrue(service.stop());
		assertTrue(service.loadStation("2"));
		// After stop, loading again makes a new focus request rather than reusing the earlier one.
		assertNotSame(asked.audioFocusRequest, shadowOf(audio).getLastAudioFocusRequest().audioFocusRequest);
	}
}
