/*
 * Drives the Games screen's music player from end to end under Robolectric, with a local
 * MediaServer on loopback serving the stations. Setup starts the server and the app, then
 * registers durations with ShadowMediaPlayer for the loopback URLs and the bundled raw tone. It
 * creates one MusicService and maps its binder to the service's component, so the service Games
 * binds and starts is the instance the tests inspect. The helpers read and pick stations in the
 * spinner, click buttons and advance the main looper by simulated seconds. The assertions check
 * the service's player state, its media player's data source and the screen's status line.
 */
package com.telmerex.www.chemmathsdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import app.lantalor.ChemicalDatabase;
import media.MediaServer;

/**
 * The player as the Games screen drives it: Games binds and starts MusicService, the stations of
 * 60_radio.sql play from the media stand-in on loopback, local files come from the MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesPlayerTest {

	/**
	 * Prefix of every loopback station URL the tests compare against. It uses the same
	 * MediaServer.PORT the server is started on, so the two always match.
	 */
	private static final String BASE = "http://127.0.0.1:" + MediaServer.PORT + "/";
	/**
	 * Path the MediaStore provider reports in its _data column. The song test registers it as a
	 * data source, so assertPlaying can match the player's source to it.
	 */
	private static final String SONG = "/sdcard/Music/song.mp3";
	private MediaServer server;
	private Application app;
	private ChemMathsAD main;
	private ServiceController<MusicService> player;
	private MusicService service;
	private Games games;
	/**
	 * android.resource URI of R.raw.footytone, built in setup because it needs the package name;
	 * the "Footy Tone" station is expected to play it.
	 */
	private String raw;

	/** A device's media store holding one file: a song, or a video once the test moves it there. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * The only content URI that query answers with a row. The song test switches it to the
		 * video URI, so audio queries then come back empty.
		 */
		Uri holding = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query gets a cursor with these columns, whatever its projection, selection or
			// order. It holds one row when the URI equals holding and none otherwise.
			MatrixCursor rows = new MatrixCursor(new String[] {"_id", "title", "year", "duration", "album", "artist", "_data", "datetaken"});
			if (uri.equals(holding))
				rows.addRow(new Object[] {1, "My Song", "2001", "180000", "An Album", "A Singer", SONG, "2001"});
			return rows;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void startStandInAndApp() throws IOException {
		// Started before the app so that loopback requests made while Games loads and plays reach
		// it. It is closed in stopStandIn, and one test closes it early to make the host refuse
		// connections.
		server = new MediaServer(MediaServer.PORT);
		main = StartTest.startApp();
		raw = "android.resource://" + main.getPackageName() + "/" + R.raw.footytone;
		// Robolectric's player plays what is registered; the endless stream gets a day.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "tone.wav"), new MediaInfo(2000, 0));
		// 86 400 000 ms is one day; the seek test relies on this length when progress 50 lands at
		// 43 200 000.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "live.wav"), new MediaInfo(86400000, 0));
		// The resource URI needs the context form of toDataSource; its 250 ms length lets the
		// Footy Tone station prepare like the others.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.parse(raw)), new MediaInfo(250, 0));
		app = RuntimeEnvironment.getApplication();
		// Only created here; onStartCommand runs later in openGames with the very intent Games
		// sends.
		player = Robolectric.buildService(MusicService.class).create();
		service = player.get();
		// From here on, bindService for MusicService hands back this instance's binder, so Games
		// talks to the object held in service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(main, MusicService.class), service.onBind(null));
	}

	@After
	public void stopStandIn() throws IOException {
		// Closing the server frees MediaServer.PORT, so the next test's setup can bind it again.
		server.close();
	}

	/** Main menu → Games; the service Games starts runs on the instance it bound, as on Android. */
	private void openGames() {
		games = GamesTest.open(main);
		// Games starts MusicService as well as binding it; getNextStartedService takes that intent
		// from the shadow application's queue.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
		// Replays the start on the controller that already holds the bound instance, so
		// onStartCommand runs there rather than on a new service.
		player.withIntent(started).startCommand(0, 1);
	}

	private String listed() {
		Spinner stations = games.findViewById(R.id.spn_station);
		StringBuilder names = new StringBuilder();
		// An adapter-less spinner yields "". Each item's text is split on '|' and only the part
		// before the first bar is kept, which is the name the tests compare.
		for (int i = 0; stations.getAdapter() != null && i < stations.getAdapter().getCount(); i++)
			names.append(i > 0 ? "," : "").append(stations.getAdapter().getItem(i).toString().split("\\|")[0]);
		return names.toString();
	}

	private void pick(String station) {
		((Spinner) games.findViewById(R.id.spn_station)).setSelection(Arrays.asList(listed().split(",")).indexOf(station));
		// Idling runs the selection callback that Games posts to the main looper.
		ShadowLooper.idleMainLooper();
	}

	private void click(int id) {
		games.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private String text(int id) {
		return ((TextView) games.findViewById(id)).getText().toString();
	}

	private static void seconds(int n) {
		// Advances the main looper's clock without real waiting, which runs delayed work such as
		// the screen's one-second refresh and connect timeouts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
	}

	/** Lets the screen's one-second loop run until its status line shows the text (40 s at most); the seconds it took. */
	private int waitForStatus(String status) {
		int waited = 0;
		// Polls once per simulated second. If the status appears after the third tick, the method
		// returns 3; the timeout tests bound or floor this count.
		for (; !text(R.id.txt_try).startsWith(status) && waited < 40; waited++) seconds(1);
		// Fails with the status line's current text as the message when the status did not appear
		// within 40 seconds.
		assertTrue(text(R.id.txt_try), text(R.id.txt_try).startsWith(status));
		return waited;
	}

	/** Playing the source, and the screen's status line shows the station's title. */
	private void assertPlaying(String title, String source) {
		// The tests expect state 1 while a source plays, 0 after a stop or a refused connection,
		// and 4 while a stream has not prepared.
		assertEquals(1, service.getPlayerState());
		// Both sides go through DataSource, so a URL and a plain file path compare the same way
		// the shadow player stored them.
		assertEquals(DataSource.toDataSource(source), shadowOf(service.getMediaPlayer()).getDataSource());
		waitForStatus(title);
		// Waiting only proves a prefix; this also requires that the status line holds the title
		// and nothing more.
		assertEquals(title, text(R.id.txt_try));
	}

	private static void choose(Dialog dialog, int spinner, String item) {
		Spinner choice = dialog.findViewById(spinner);
		for (int i = 0; i < choice.getAdapter().getCount(); i++)
			if (choice.getAdapter().getItem(i).toString().equals(item)) choice.setSelection(i);
	}

	@Test
	public void aStationPickedOnTheGamesScreenPlaysAndNextAndPreviousMoveThroughTheList() {
		openGames();
		// Without the media permission only the four stations are listed, in this order.
		assertEquals("Footy Tone,Loopback Live,Loopback Playlist,Loopback Tone", listed());
		pick("Loopback Tone");
		click(R.id.btn_play);
		assertPlaying("Loopback Tone", BASE + "tone.wav");
		// tone.wav was registered with 2000 ms, which the screen shows as "00:02".
		assertEquals("00:02", text(R.id.txt_total));
		// the one-second refresh runs on the main thread and leaves its priority alone
		assertEquals(0, Process.getThreadPriority(Process.myTid()));
		// Loopback Tone is last in the list, so Next wraps to Footy Tone at the front, and
		// Previous wraps back.
		click(R.id.btn_next);
		assertPlaying("Footy Tone", raw);
		click(R.id.btn_previous);
		assertPlaying("Loopback Tone", BASE + "tone.wav");
		click(R.id.btn_stop);
		// Stop drops the state to 0 at once; the status line only changes on the next refresh
		// tick, hence the wait.
		assertEquals(0, service.getPlayerState());
		waitForStatus("Stop Mode");
	}

	@Test
	public void thePlaylistStationPlaysTheStreamItNamesAndTheControlsSeekIt() {
		openGames();
		pick("Loopback Playlist");
		click(R.id.btn_play);
		assertPlaying("Loopback Playlist", BASE + "live.wav");
		// The service plays live.wav, which radio.m3u names, but its station info keeps the
		// playlist URL after the leading "3|".
		assertTrue(service.getStationInfo().startsWith("3|" + BASE + "radio.m3u|"));

		seconds(10);
		// After 10 simulated seconds the position is about 10 000 ms. Back then subtracts 5000,
		// giving 5000, and forward adds it back, giving 10 000.
		int at = service.getPlaybackPosition();
		click(R.id.btn_prevf);
		assertEquals(at - 5000, service.getPlaybackPosition());
		click(R.id.btn_nextf);
		assertEquals(at, service.getPlaybackPosition());
		SeekBar bar = games.findViewById(R.id.seekBar);
		bar.setProgress(50);
		// setProgress does not fire the touch-end callback, so the test calls onStopTrackingTouch
		// itself. The test expects progress 50 to mean half of the 86 400 000 ms stream, that is
		// 43 200 000.
		games.onStopTrackingTouch(bar);
		ShadowLooper.idleMainLooper();
		assertEquals(43200000, service.getPlaybackPosition());

		click(R.id.btn_hide);
		// With only audio playing, the hide button reports this in the issue line.
		assertEquals("No Video is playing.", text(R.id.txt_issue));
		// a tap on the video surface brings up the media controller
		View surface = games.findViewById(R.id.surfView);
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point 50 ms apart make a tap on the surface.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(Games.getMediaController(games).isShowing());
	}

	@Test
	public void theDevicesSongsAreListedAfterTheMediaPermissionAndPlay() {
		// Registered under MediaStore.AUTHORITY before Games opens, so the app's first MediaStore
		// queries reach this provider.
		MediaStoreStandIn store = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		// The song's 180 000 ms matches the duration column the provider returns, so the player
		// can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new MediaInfo(180000, 0));
		openGames();
		// the start-up notice asks for the media permission, and the user allows it
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown.isShowing() && shown.findViewById(R.id.chk_unq1) != null)
				((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Robolectric does not answer permission requests itself. The test therefore grants what
		// was asked and calls onRequestPermissionsResult with one grant for each of the two
		// permissions it expects.
		PermissionsRequest asked = shadowOf(games).getLastRequestedPermission();
		shadowOf(app).grantPermissions(asked.requestedPermissions);
		games.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
		ShadowLooper.idleMainLooper();
		// Once the permission is granted, the list holds only the device's song.
		assertEquals("My Song", listed());
		click(R.id.btn_play);
		assertPlaying("My Song", SONG);
		// A limit of 4 keeps the fourth field and everything after it as one string, so the whole
		// tail can be compared at once.
		assertEquals("phone|2001|180000|An Album|A Singer|My Song", service.getStationInfo().split("\\|", 4)[3]);

		// the files button goes between the local files and every station
		click(R.id.btn_get_allfiles);
		assertEquals("My Song", listed());
		click(R.id.btn_get_allfiles);
		assertEquals("Footy Tone,Loopback Live,Loopback Playlist,Loopback Tone,My Song", listed());
		click(R.id.btn_get_allfiles);
		assertEquals("My Song", listed());

		// with no songs left, the rescan lists the device's video in place of the old rows
		store.holding = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		click(R.id.btn_get_allfiles);
		click(R.id.btn_get_allfiles);
		assertEquals("My Song", listed());
	}

	@Test
	public void theSettingsFilterTheStationsAndAStationThatDoesNotConnectInTimeGivesWayToTheNext() {
		// live.wav never gets ready
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "live.wav"), new MediaInfo(86400000, -1));
		openGames();
		click(R.id.btn_settings);
		Dialog settings = ShadowDialog.getLatestDialog();
		choose(settings, R.id.spn_country, "United Kingdom");
		choose(settings, R.id.spn_category, "All");
		choose(settings, R.id.spn_duration, "5");
		((CheckBox) settings.findViewById(R.id.chk_popup1)).setChecked(true);
		((AlertDialog) settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// With these filters only two stations remain.
		assertEquals("Loopback Live,Loopback Tone", listed());
		// Reads the four settings in name order, so the expected values line up with
		// conect_duration, contplay, usr_fil_cat and usr_fil_country.
		assertEquals(Arrays.asList("5", "1", "1", "3"), new ChemicalDatabase(games).queryRows(20,
				" where settingname in ('conect_duration','contplay','usr_fil_cat','usr_fil_country') order by settingname",
				"select valuetxt from tbl_settings ", 0));

		pick("Loopback Live");
		click(R.id.btn_play);
		// State 4 holds while the unprepared stream waits to connect.
		assertEquals(4, service.getPlayerState());
		// With a connect duration of 5, the timeout must show within 6 simulated seconds.
		// Continuous play then moves to the next listed station, Loopback Tone.
		assertTrue(waitForStatus("Timeout!! connect failure..next station") <= 6);
		assertPlaying("Loopback Tone", BASE + "tone.wav");

		// the playing station becomes a favourite
		click(R.id.btn_save1);
		assertEquals("Loopback Playlist,Loopback Tone", listed());
	}

	@Test
	public void theNotificationShowsThePlayingStationAndOpensTheMainScreen() throws Exception {
		openGames();
		pick("Loopback Live");
		click(R.id.btn_play);
		// Playing puts the service in the foreground; the shadow keeps the last notification
		// passed to startForeground.
		Notification shown = shadowOf(service).getLastForegroundNotification();
		assertEquals("Loopback Live", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sending the content PendingIntent records an activity start on the shadow application.
		shown.contentIntent.send();
		assertEquals(ChemMathsAD.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aStationThatCannotBeReachedStopsAndOneThatDoesNotAnswerTimesOut() throws IOException {
		openGames();
		// the playlist's host refuses the connection
		server.close();
		pick("Loopback Playlist");
		click(R.id.btn_play);
		assertEquals(0, service.getPlayerState());
		// A failed station leaves info beginning with "-99|" and an empty second field.
		assertTrue(service.getStationInfo().startsWith("-99||"));
		waitForStatus("Stop Mode");

		// a stream that never gets ready runs into the connect timeout, 25 s by default
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BASE + "live.wav"), new MediaInfo(86400000, -1));
		pick("Loopback Live");
		click(R.id.btn_play);
		// More than 20 simulated seconds must pass before the message, which fits a 25 s default
		// connect time.
		assertTrue(waitForStatus("Timeout!! connect failure.. select new station or increase connect time via settings, try again") > 20);
		assertEquals(4, service.getPlayerState());
	}
}
