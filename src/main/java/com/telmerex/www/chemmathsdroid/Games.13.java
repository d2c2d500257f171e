/*
 * Runs a grid puzzle screen that also plays media on a surface, with a seek bar, and keeps its
 * settings, solutions and saved games in a local ChemicalDatabase. onCreate connects every button
 * to a handler and reads the durationtime setting. It then updates word data when the stored
 * database version is old, picks the game mode from the settings and loads the category and the
 * games. The lifecycle methods share the game state: onStart binds and starts MusicService,
 * onResume restores a pending game and starts the timer, and onPause saves the game and stops the
 * timer. The handlers for undo, retrieve and start_chk all read the shared fields gameMode,
 * category, undoList and inprogressA.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;

import app.lantalor.ChemicalDatabase;
import app.lantalor.SyncService;

/**
 * Acts as the activity and also as the listener for board selections, surface lifecycle events and
 * seek bar changes, so all of these callbacks share one set of fields.
 */
public class Games extends AppCompatActivity implements BoardAdapter.GameSelectListener, SurfaceHolder.Callback,
		SeekBar.OnSeekBarChangeListener {

	private MusicService musicService;
	private TableLayout table;
	private Intent playIntent;
	private TextView currentCell;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private SeekBar seekBar;
	private TextView elapsedTxt;
	private TextView totalTxt;
	private Resources res;
	private Button btn_code;
	private SyncService dataholder;
	private ConnectivityManager connMgr;
	private NetworkInfo netInfo;
	private TextView infoText;
	private ProgressBar retrieve_progress;
	SwipeRefreshLayout refreshLayout;
	NestedScrollView scrollView;
	private Spinner spnStaion;
	private RecyclerView recyclerview;
	private ImageView bufferImage;
	private ImageView imageView;
	private String code = "";
	/**
	 * Built once for each activity instance, and used for every settings, version, solution and
	 * undo-save query below.
	 */
	private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
	/**
	 * When this list is not empty, start_chk treats a game as in progress and asks before it
	 * starts another.
	 */
	private ArrayList inprogressA = new ArrayList<>();
	/**
	 * Holds undo entries as "position=value" strings, with the newest entry last; the value "99"
	 * stands for a blank cell.
	 */
	private ArrayList undoList = new ArrayList<>();
	private int count;
	private String category;
	private ContentValues args;
	private String[] whereArgs;
	private boolean hasNetworkx;
	private int retrieveType;
	private String solutionId;
	/**
	 * onCreate sets this to "0", "3" or "4" from the settings, while start_chk also checks for "1"
	 * and "2".
	 */
	private String gameMode;
	private boolean resumePending;
	private Boolean isPlaying;
	/**
	 * Falls back to 1000 when the setting is missing or cannot be parsed.
	 */
	private long durationtime;
	private Handler handler;
	/**
	 * surfaceCreated sets this to TRUE and surfaceDestroyed sets it back to FALSE.
	 */
	private Boolean surfaceReady;
	private String country;
	private String categoryName;
	private String[] items2;
	private boolean hidestatus;
	private boolean stopcount;
	/**
	 * retrieve resets this to 0 in modes "3" and "4".
	 */
	private int trylim;
	private Runnable updatePlayer;
	private ServiceConnection musicConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games);

		ArrayList results0;
		// Any RuntimeException in this first block ends onCreate right away, so the second block
		// never runs and results0 is never used without a value.
		try {
			// Limits the picker to the digits 1 to 9 and starts it at 1.
			NumberPicker np1 = (NumberPicker) findViewById(R.id.numpick);
			np1.setMaxValue(9);
			np1.setMinValue(1);
			np1.setValue(1);

			spnStaion = (Spinner) findViewById(R.id.spn_station);
			spnStaion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
					Games.selectStation(Games.this, position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			res = this.getResources();
			table = (TableLayout) findViewById(R.id.tbl_options);
			dataholder = new SyncService();

			// The same btn_code field is reused for each button, so once the wiring is done it
			// only holds the last button assigned.
			btn_code = (Button) findViewById(R.id.txt_go);
			btn_code.setOnClickListener(this::start_chk);

			btn_code = (Button) findViewById(R.id.txt_undo);
			btn_code.setOnClickListener(this::undo);

			btn_code = (Button) findViewById(R.id.txt_check);
			btn_code.setOnClickListener(this::check);

			btn_code = (Button) findViewById(R.id.txt_reveal);
			btn_code.setOnClickListener(this::reveal);

			btn_code = (Button) findViewById(R.id.txt_hidecounts);
			btn_code.setOnClickListener(this::hidecounts);

			btn_code = (Button) findViewById(R.id.txt_hint);
			btn_code.setOnClickListener(this::hintclue);

			btn_code = (Button) findViewById(R.id.txt_upload);
			btn_code.setOnClickListener(this::retrieve);

			retrieve_progress = (ProgressBar) findViewById(R.id.progressBar1);

			connMgr = (ConnectivityManager)
					this.getSystemService(Context.CONNECTIVITY_SERVICE);
			recyclerview = (RecyclerView) findViewById(R.id.rvNumbers);
			bufferImage = (ImageView) findViewById(R.id.img_view_vw);
			imageView = (ImageView) findViewById(R.id.img_view_vw1);
			elapsedTxt = (TextView) findViewById(R.id.txt_elasped);
			totalTxt = (TextView) findViewById(R.id.txt_total);

			btn_code = (Button) findViewById(R.id.btn_go);
			btn_code.setOnClickListener(v -> onAnimateClick(v));

			btn_code = (Button) findViewById(R.id.btn_prevf);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_nextf);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_save1);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_get_allfiles);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_hide);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_settings);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_play);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_stop);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_previous);
			btn_code.setOnClickListener(v -> btn_option(v));

			btn_code = (Button) findViewById(R.id.btn_next);
			btn_code.setOnClickListener(v -> btn_option(v));

			seekBar = (SeekBar) findViewById(R.id.seekBar);
			seekBar.setOnSeekBarChangeListener(this);

			// Example: a stored value of "2500" gives 2500L, a value of "abc" falls back to 1000L,
			// and no row at all also gives 1000L.
			results0 = dbHelper.queryRows(20, "",
					"Select valuetxt from tbl_settings where settingname = 'durationtime'", 0);
			if (results0.isEmpty()) {
				durationtime = 1000L;
			} else {
				try {
					durationtime = Long.parseLong((String) results0.get(0));
				} catch (Exception e) {
					durationtime = 1000L;
				}
			}
		} catch (RuntimeException e) {
			return;
		}

		try {
			results0.clear();

			// isnull turns a null extra column into '0', which is below 2, so a database with no
			// version mark also runs the updatewords script.
			ArrayList versions = dbHelper.queryRows(20, "",
					"select isnull(extra,'0') from tbl_dbversion ", 0);
			// Example: a stored "1" runs the script, while "2" or higher skips it.
			if (!versions.isEmpty() && Integer.parseInt((String) versions.get(0)) < 2) {
				dbHelper.runSqlScript("updatewords");
			}
			showTryMessage("Waiting .... ");

			// A single detector is created here and handed to every touch on the surface, so
			// double and single taps go to GestureListener.
			GestureDetectorCompat detector = new GestureDetectorCompat(this, new GestureListener());
			surfaceView = (SurfaceView) findViewById(R.id.surfView);
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
			surfaceView.setOnTouchListener((v, event) -> handleTouch(detector, v, event));

			refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
			refreshLayout.setColorSchemeResources(
					android.R.color.holo_green_light,
					android.R.color.holo_blue_bright,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			refreshLayout.setOnRefreshListener(() -> refreshGames());

			scrollView = (NestedScrollView) findViewById(R.id.vscroll);

			// The callback tells the refresh layout whether its child can still scroll up, which
			// decides when a pull down starts a refresh.
			refreshLayout.setOnChildScrollUpCallback((layout, view) -> isScrollAtTop(layout, view));

			ArrayList results00 = loadSettings();

			// the fourth setting selects the game mode
			if (results00.size() > 2) {
				// Example: "3" gives mode "3", and any value other than "3" or "4" gives mode "0".
				switch ((String) results00.get(3)) {
					case "4":
						gameMode = "4";
						break;
					case "3":
						gameMode = "3";
						break;
					default:
						gameMode = "0";
						break;
				}
			}

			// The order matters here: the controls are hidden and level "0" is chosen before the
			// category and the games are loaded, and the warnings are shown last.
			showControls(Boolean.FALSE);
			selectLevel("0");
			loadCategory(categoryName, country, "");
			loadGames();
			showWarnings();
		} catch (RuntimeException e) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_games, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// super.onDestroy runs before releaseResources, and any exception from either call is
		// swallowed.
		try {
			super.onDestroy();
			releaseResources();
		} catch (Exception e) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_adddata:
				startActivity(new Intent(this, AddData.class));
				return true;
			case R.id.action_historyfwd:
			// The history-forward item and the main item both open ChemMathsAD.
			case R.id.action_main:
				startActivity(new Intent(this, ChemMathsAD.class));
				return true;
			case R.id.action_matricessolv:
				startActivity(new Intent(this, MatricesSolvers.class));
				return true;
			case R.id.action_qcalcs:
				startActivity(new Intent(this, QuickCalcs.class));
				return true;
			// Builds a help dialog from the view_info layout and fills its text with the game
			// instructions string.
			case R.id.action_quest: {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Help Notes :");
				View view = getLayoutInflater().inflate(R.layout.view_info, null);
				((TextView) view.findViewById(R.id.txt_inst_details1)).setText(R.string.lb_inst_game);
				builder.setView(view).setPositiveButton("ok", (dialog, which) -> onHelpDismissed(dialog, which));
				builder.create();
				builder.show();
				return true;
			}
			case R.id.action_settings:
				startActivity(new Intent(this, SettingsAct.class));
				return true;
			case R.id.action_start_timer:
				startTimer();
				return true;
			case R.id.action_stop_timer:
				stopTimer();
				return true;
			case R.id.action_units:
				startActivity(new Intent(this, Units.class));
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		// Saving comes before stopping the timer, so the board is stored every time the activity
		// leaves the foreground.
		try {
			super.onPause();
			saveGame();
			stopTimer();
		} catch (Exception e) {
		}
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
	}

	@Override
	public void onResume() {
		try {
			super.onResume();
			// The game is restored only when resumePending is set, but the timer restarts and the
			// message is cleared on every resume.
			if (resumePending) {
				restoreGame();
			}
			startTimer();
			showMessage("");
		} catch (Exception e) {
		}
	}

	@Override
	public void onStart() {
		try {
			super.onStart();
			// The null check binds and starts the service only once for each activity instance,
			// even though onStart runs again after each stop.
			if (playIntent == null) {
				playIntent = new Intent(this, MusicService.class);
				bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
				// From API 26 on, a service started while the app may be in the background has to
				// be started with startForegroundService.
				if (Build.VERSION.SDK_INT < 26) {
					startService(playIntent);
				} else {
					startForegroundService(playIntent);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		try {
			// Removes any queued updatePlayer runnable, so periodic updates do not move the bar
			// while the user drags it.
			handler.removeCallbacks(updatePlayer);
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			stopTimer();
		} catch (Exception e) {
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		try {
			handler.removeCallbacks(updatePlayer);
			int duration = musicService.getDuration();
			// dbHelper.progressToTimer turns the bar progress into a position based on the track
			// duration, and the seek happens only when the duration is above 0.
			int position = dbHelper.progressToTimer(bar.getProgress(), duration);
			if (duration > 0) {
				musicService.seekTo(position);
			}
			// Periodic updates start again only when nothing above threw; if something did, the
			// exception is swallowed and updates stay stopped.
			startProgressUpdates();
		} catch (Exception e) {
		}
	}

	public void onToggleKeyswtch(View view) {
	}

	public void retrieve(View view) {
		new ArrayList<>();
		try {
			switch (gameMode) {
				case "4":
				case "3":
					// Modes "3" and "4" need no database lookup; they only set retrieveType and
					// reset trylim.
					retrieveType = 1;
					trylim = 0;
					break;
				case "0": {
					// Reads the newest solution row, the one with the highest isolution, along
					// with the delete_one flag.
					ArrayList solutions = dbHelper.queryRows(21, "",
							"Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0);
					ArrayList settings = dbHelper.queryRows(31, "",
							"select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ",
							0);
					// If the flag row is missing, the setdelete script runs and the flag is
					// treated as "0", so the fixed id "499" is used.
					if (settings.isEmpty()) {
						dbHelper.runSqlScript("setdelete");
						settings.add("0");
						solutionId = "499";
					} else if (!((String) settings.get(0)).equals("0") && !solutions.isEmpty()) {
						solutionId = (String) solutions.get(0);
					} else {
						solutionId = "499";
					}
					// mark the one-time delete as done
					if (((String) settings.get(0)).equals("0")) {
						args.clear();
						whereArgs[0] = "delete_one";
						args.put("valuetxt", "1");
						dbHelper.updateRows("tbl_settings", args, "settingname = ? ", whereArgs);
					}
					retrieveType = 1;
					break;
				}
				default:
					break;
			}

			// The task runs only when the active network is connected or connecting; with no
			// network, or no network info, the user sees "No Network found!" instead.
			AsyncTask task = new RetrieveTask();
			if (connMgr != null) {
				NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
				netInfo = activeNetworkInfo;
				hasNetworkx = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
				if (hasNetworkx) {
					task.execute(new String[0]);
					return;
				}
			}
			showMessage("No Network found!");
		} catch (Exception e) {
		}
	}

	public void reveal(View view) {
		confirmAction("REVEAL Game Solution ?", 2);
	}

	public void set_comptext(View view) {
		if (view instanceof TextView) {
			currentCell = (TextView) view;
			// Picture categories set the text colour to 0, which is fully transparent in ARGB.
			// Every other category uses -16777216, which is 0xFF000000, opaque black.
			switch (category) {
				case "fruits":
				case "animals":
				case "cross":
				case "flags":
					// picture games hide the text
					currentCell.setTextColor(0);
					break;
				default:
					currentCell.setTextColor(-16777216);
					break;
			}
			// Style 2 is Typeface.ITALIC, and the cell is then made unclickable so it cannot be
			// picked again.
			currentCell.setTypeface(null, 2);
			currentCell.setClickable(false);
		}
	}

	public void start_chk(View view) {
		// A game in progress needs a Yes or Cancel answer first. With no game in progress, modes
		// "1" and "2" clear the board and then a new game starts straight away.
		if (inprogressA.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Game in Progress, Delete Game to Proceed ?");
			builder.setPositiveButton("Yes", (dialog, which) -> onDeleteConfirmed(dialog, which));
			builder.setNegativeButton("Cancel", (dialog, which) -> onDeleteCancelled(dialog, which));
			builder.create().show();
		} else {
			switch (gameMode) {
				case "1":
				case "2":
					clearBoard();
					break;
				default:
					break;
			}
			startNewGame();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The display is attached only when the service and its player already exist, but
		// surfaceReady is set to TRUE in either case.
		if (musicService != null && musicService.getPlayer() != null) {
			musicService.getPlayer().setDisplay(surfaceHolder);
		}
		surfaceReady = Boolean.TRUE;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = Boolean.FALSE;
	}

	public void undo(View view) {
		try {
			// Takes the newest entry; parts[0] is parsed as an int and passed to X, and the
			// info_text view of the returned item view is updated.
			int size = undoList.size();
			if (size > 0) {
				int last = size - 1;
				// entries are stored as "position=value"
				String[] parts = ((String) undoList.get(last)).split("=");
				currentCell = (TextView) recyclerview.X(Integer.parseInt(parts[0])).itemView
						.findViewById(R.id.info_text);
				if (parts.length > 1) {
					// Example: "12=5" puts "5" into the cell, while "12=99" puts an empty string
					// into it.
					if (parts[1].equals("99")) {
						parts[1] = "";
					}
					currentCell.setText(parts[1]);
					// For animals, fruits and flags the text is hidden, and the cell shows either
					// the drawable for the value or the empty-cell background.
					if (category.equals("animals") || category.equals("fruits") || category.equals("flags")) {
						currentCell.setTextColor(0);
						if (parts[1].equals("")) {
							setEmptyBackground(currentCell, parts[0]);
						} else {
							currentCell.setBackgroundResource(getResources()
									.getIdentifier(imageNameFor(parts[1]), "drawable", getPackageName()));
						}
					}
					// The entry is removed only after it has been applied, and saveGame then
					// stores the reverted board.
					if (size == 1) {
						undoList.clear();
					} else {
						undoList.remove(last);
					}
					saveGame();
				} else {
					showMessage("Nothing to Undo!");
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Gives the surface double taps to handleDoubleTap, and uses single taps to show the media
	 * controller or create it the first time.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Games.handleDoubleTap(Games.this);
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returns true from onDown so that the detector keeps receiving the rest of the
			// gesture and can report taps and double taps.
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if (Games.getMediaController(Games.this) == null) {
				Games.setupMediaController(Games.this);
			} else {
				Games.getMediaController(Games.this).show();
			}
			return true;
		}
	}
}
