/*
 * Runs a grid game and a streaming player in one screen. The board is a RecyclerView backed by a
 * BoardAdapter, and the player is driven through MusicService. The board code shares the gameSize
 * and category strings and several raw lists of player picks and answers. resetBoard clears those
 * lists and the timer, setupAdapter rebuilds the grid for the chosen mode, and buildAnswerSummary
 * turns the picks into a labelled tally. Every playback helper calls musicService inside a try
 * block that swallows exceptions, so a service that is not yet bound, or a null Boolean flag,
 * makes the call do nothing.
 */
package com.telmerex.www.chemmathsdroid;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.lantalor.ChemicalDatabase;
import app.lantalor.SyncService;

/**
 * The activity itself is the listener for BoardAdapter cell clicks, the SurfaceHolder callback for
 * video, and the seek bar listener, so all three call back into this one object and its fields.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Games extends AppCompatActivity
  implements BoardAdapter.OnItemClickListener,
             SurfaceHolder.Callback,
             SeekBar.OnSeekBarChangeListener {
  /**
   * Every playback method reaches the player through this reference, always inside a try/catch, so
   * it may still be null without crashing those methods.
   */
    /**
     * Player service used for radio playback; it is only read in selectTargetStation after
     * serviceBound is true.
     */
    /**
     * Polled by updatePlayerState and startPlayback. It is never null-checked; if it is null, the
     * NullPointerException falls into their catch blocks and the call does nothing.
     */
  private MusicService musicService;
  private TableLayout boardTable;
    /**
     * Shared scratch reference that handleOption, styleInfoText and showTimer overwrite, so no
     * caller should rely on its value surviving another call.
     */
    /**
     * REUSED AS A SCRATCH REFERENCE: EVERY FINDVIEWBYID IN CONFIGURELEVEL IS ASSIGNED HERE BEFORE
     * ITS SETTER RUNS, SO AFTER THE METHOD RETURNS IT HOLDS WHICHEVER CELL WAS LOOKED UP LAST,
     * E.G. TXT_9 AFTER LEVEL 9 WITH FRUITS. CODE THAT READS IT MUST NOT ASSUME IT POINTS AT A
     * PARTICULAR CELL.
     */
  private TextView infoText;
  private CheckBox checkBox;
  private String[] answers;
  private SurfaceHolder surfaceHolder;
  private SurfaceView surfaceView;
  private SeekBar seekBar;
  private TextView elapsedText;
    /**
     * Held so that unregisterTickReceiver can remove the same receiver that registerTickReceiver
     * registered.
     */
  private BroadcastReceiver stateReceiver;
  private TextView remainingText;
  private MediaController mediaController;
  private Spinner stationSpinner;
  private Resources resources;
    /**
     * Scratch reference that is reassigned to each button being sized or shown.
     */
  private Button button;
    // Class fields
  private SyncService dataHolder;
  private TableLayout answerTable;
  private ConnectivityManager connectivityManager;
  private NetworkInfo networkInfo;
    /**
     * connectedFlag turns true once checkWinner finds a line or a full board. isPlaying and
     * continuousPlay are boxed Booleans, so reading them in showEditDialog while they are null
     * throws, and the outer catch then drops the dialog.
     */
  private EditText answerInput;
  private TextView directText;
  private ProgressBar progressBar;
  SwipeRefreshLayout refreshLayout;
  NestedScrollView scrollView;
  private Spinner categorySpinner;
  private Spinner modeSpinner;
  private TextView issueText;
  TableLayout alphabetTable;
  private Button actionButton;
  private BoardAdapter adapter;
  private TextView statusText;
  private RecyclerView recyclerView;
  private String currentTrack = "-99";
  private AnimationDrawable animation;
  private ImageView bufferImage;
  private ImageView imageView;
  /**
   * The game_type where clause that buildPuzzle builds for its row query.
   */
  private String gameTypeWhere = "";
  /**
   * Built during instance construction, so it is handed the activity before any lifecycle callback
   * has run.
   */
    /**
     * Built when the activity object is constructed, passing the activity itself as the context.
     */
    /**
     * Built when the activity object is constructed, before any lifecycle callback runs, with the
     * activity itself as its context.
     */
    /**
     * Built with the activity as its context while fields are initialised, before onCreate runs.
     */
    /**
     * Built with the activity as its context at field initialisation; every delete, update and
     * query in this class goes through it.
     */
    /**
     * Built with the activity as its context when the instance is created, before any lifecycle
     * callback runs.
     */
    // Built when the activity instance is created, with the activity as its argument; every query
    // and insert in this class goes through it.
    /**
     * Created when the field is initialized, with this activity as its context; every query,
     * insert, update and delete in this class goes through it.
     */
    /**
     * Built at field initialisation with this activity as its context, so it exists before any
     * lifecycle method runs.
     */
    /**
     * Built while fields are initialised, before onCreate, and so before the activity has a base
     * context.
     */
	/**
	 * Built once for each activity instance, and used for every settings, version, solution and
	 * undo-save query below.
	 */
  private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
  /**
   * These raw lists hold Objects. buildAnswerSummary casts each playerValues element to String, so
   * only Strings may be added there.
   */
    /**
     * inProgressItems holds raw rows from queryRows, each split on "^" into snumbers, isolution
     * and rownumber; snumbers itself is rows split on "|" and cells split on ",". cellValues holds
     * the cell indices picked for reveal, stored as strings.
     */
    /**
     * Filled only when a grid game in mode "0" is resumed: cellValues holds the saved cells and
     * answerValues holds the saved answers, one per cell.
     */
    /**
     * Holds the positions of the given cells, stored as strings; the puzzle branch compares each
     * one with String.valueOf(position) to block edits to them.
     */
  private ArrayList cellValues = new ArrayList<>();
    /**
     * A non-empty list means a game is in progress, and confirmLoadGame then asks before loading
     * another one.
     */
	/**
	 * When this list is not empty, start_chk treats a game as in progress and asks before it
	 * starts another.
	 */
  private ArrayList inProgressItems = new ArrayList<>();
    /**
     * Gets one "position=value" entry per accepted puzzle edit, for example "12=5"; the value is
     * the cell text from before the picker replaced it.
     */
	/**
	 * Holds undo entries as "position=value" strings, with the newest entry last; the value "99"
	 * stands for a blank cell.
	 */
  private ArrayList foundItems = new ArrayList<>();
    /**
     * Holds the flattened solution in row order, but buildPuzzle also borrows it as a one-element
     * temporary slot while swapping rows, so it is cleared before the real fill.
     */
    /**
     * Expected value for each cell, index-aligned with playerValues; the check, solve and hint
     * branches compare and copy between the two lists by index.
     */
  private ArrayList answerValues = new ArrayList<>();
  private String gameTypeName = "";
    /**
     * Holds one entry per solution value: "y" while the cell shows nothing, or the answer once
     * revealed. buildPuzzle appends to it without clearing it first.
     */
    /**
     * Per-cell flags kept parallel to answerValues; it is filled with "y" for every cell when the
     * saved flag count does not match the answer count.
     */
    /**
     * One entry per board cell, in the same order as answerValues and the list's adapter
     * positions; the string "y" marks a cell the player has not filled yet.
     */
    /**
     * Indexed by board position; the puzzle branch calls set(position, ...), so the list must
     * already hold at least one entry per cell.
     */
  private ArrayList playerValues = new ArrayList<>();
  private Boolean checkOnSolve = Boolean.TRUE;
  /**
   * The boxed fields attempts and isFreeVersion are null until assigned; unboxing one throws
   * NullPointerException.
   */
    /**
     * computeMove compares this with cellLabels.length; when they are equal it uses the fixed
     * opening tables, otherwise it takes the first empty cell.
     */
  private Integer attempts;
  private int blockSide = 3;
  private int blockCols;
  private int blockDepth;
    /**
     * Equal to gridSize squared, 9 × 9.
     */
  private int cellCount = 81;
  private int rowCount;
  private int colSize;
  /**
   * category and gameSize choose the adapter setup and the summary labels. gameSize must hold a
   * decimal integer, because setupAdapter parses it with Integer.parseInt and does not catch the
   * failure.
   */
    /**
     * Chooses between picture rendering (flags, animals, fruits) and text rendering; switching on
     * it while it is null throws a NullPointerException.
     */
    /**
     * SELECTS THE CONTENT SET FOR THE CELLS. "FRUITS", "NUMBER", "ANIMALS", "LETTERS" AND "FLAGS"
     * ARE HANDLED FOR LEVELS 2, 6, 9 AND 10, "CROSS" ONLY FOR LEVEL 10, AND ONLY "NUMBER" GETS
     * EXTRA HANDLING IN LEVEL 11. MATCHING IS EXACT AND CASE SENSITIVE. FOR LEVELS 2 TO 10, ANY
     * OTHER VALUE SKIPS BOTH THE CELL CONTENT AND THE PICKER RANGE.
     */
  private String category = "";
  private String gameSize;
    /**
     * Reused for both the update and the inserts in buildPuzzle and cleared before each use, so it
     * must be created before that method runs.
     */
    /**
     * Reused for every row that checkFiles inserts, and cleared before each one. It must be
     * non-null before that scan runs, or the scan ends in its catch and returns false.
     */
    /**
     * Shared ContentValues reused by every insert and update, so each writer clears it first to
     * avoid sending keys left over from another write.
     */
    /**
     * Reused for every settings update and cleared before each one, so it must be assigned before
     * saveSettings runs.
     */
    /**
     * One shared row buffer, cleared and refilled by each save.
     */
    /**
     * Reused for every game save; it is cleared before the row values are put, so keys from an
     * earlier save never carry over.
     */
  private ContentValues values = new ContentValues();
    /**
     * Only element 0 is written (with the first row's isolution), so the array needs at least one
     * slot.
     */
    /**
     * Shared argument array whose first slot the settings and board writers overwrite before each
     * update, so it must hold at least one element.
     */
    /**
     * The game starters write index 0, so the array must have at least one element before they
     * run.
     */
    /**
     * Only element 0 is written here, to "" before each save, so this array must already exist
     * with at least one slot when a guess is entered.
     */
  private String[] whereArgs = new String[1];
    /**
     * Mark placed by the computer in mode "1".
     */
  private String nextLabel = "o";
  private boolean hasNetwork = false;
  private int counter;
    // Shared upload payload: uploadGame clears it and refills it on every call before GameLoadTask
    // runs.
  private ArrayList history = new ArrayList<>();
    /**
     * Holds the text before the first hyphen of the chosen load entry, or "-99" when the entry has
     * no hyphen and nothing should be loaded.
     */
  private String gameId;
  private String currentMode = "";
    /**
     * Reused: loadStations first stores one row's split fields here, then replaces it with the
     * display array given to the spinner.
     */
    /**
     * Indexed by the line index passed to selectStation to choose the track to start.
     */
  private String[] stationEntries;
  private String currentName;
  private String modeName;
    /**
     * Cells hold "y" for empty, "x" or "o"; resetBoard and computeMove both rely on these three
     * markers.
     */
    /**
     * board holds the nine cell letters in row order, 0 to 8, read by findWinningMove; cellLabels
     * is scanned by findBestMove up to the length it is given.
     */
    /**
     * Read by claimCell at indexes 0 to 8 only.
     */
    /**
     * board holds nine cells in row-major order, so indices 0,1,2 form the top row and 0,3,6 the
     * left column. Each cell is "x", "o" or "y" for free. showEditDialog matches duration against
     * 5000 to 30000 in steps of 5000.
     */
    /**
     * Tic-tac-toe cells 0–8, each "x", "o" or some other marker; every entry must be non-null
     * before a move, because both game branches call equals on each one.
     */
    /**
     * Cells of the noughts-and-crosses grid, indexed by the position that computeMove returns.
     */
  private String[] board = new String[9];
    // attempts is set only by level "1" with a known topic, so any other path leaves its earlier
    // value, or null, in place.
  private Integer selectedIndex = 0;
  private String tableName;
  private Boolean canEdit = checkOnSolve;
    /**
     * When false, startPlayback does nothing at all.
     */
  private boolean gameActive;
  /**
   * isPlaying and continuousPlay are passed straight to musicService.setPlaylist in
   * handleStationMessage, so any null value reaches the service unchanged.
   */
  private Boolean isPlaying = false;
  private Boolean continuousPlay = false;
  private long startTime;
  /**
   * Set back to 0 whenever handleStationSwitch moves to another station.
   */
  private long connectElapsed;
  private long pauseTime;
    /**
     * Created during construction with the no-argument constructor, so it posts to the looper of
     * the thread that builds the activity.
     */
  private Handler uiHandler = new Handler();
    /**
     * Toggles between listing every station and returning to local files on each tap of the
     * all-files button.
     */
  private Boolean allStations = canEdit;
  private boolean autoPlay = true;
  private Boolean isFreeVersion;
    /**
     * In mode "1" this is the player's mark; in mode "2" it is worked out again before every move
     * from how many marks are already on the board.
     */
    /**
     * The mark of the human player; nextLabel holds the mark of the device, and the two are always
     * set as an "x"/"o" pair.
     */
  private String bestLabel = "x";
  private String country = "All";
  private String categoryName = "";
  private String animationName;
  /**
   * fifthValue and editUrl hold fields 1 and 8 of the service's pipe-separated station info, and
   * itemId holds field 0, as parsed by parseServiceInfo.
   */
  private String fifthValue;
  private String editUrl;
  private String whereClause;
    /**
     * items keeps field 4 of each station row in spinner order, so a spinner position maps to
     * the id at the same index.
     */
  private ArrayList items = new ArrayList<>();
    /**
     * Row key that updateRadioStation binds to iautoid.
     */
  private int itemId = -99;
  private ArrayList gotQList;
  private String[] cellLabels2;
  private String curCat;
    /**
     * resizeLayout stores the screen width in pixels here.
     */
  private int displayWidth;
  private boolean isLandscape = false;
  private int currentIndex = 0;
    /**
     * True after the hide button hid the video, and reset to false whenever no video is playing.
     */
  private boolean videoHidden;
    // Updates playback time, progress and video surface once a second
  private Runnable progressUpdater = new Runnable() {
        // Runs only while a service is set and bound; if either check fails, nothing is reposted
        // and the loop ends until something posts it again.
        @Override
        public void run() {
            try {
                // This runs on the main thread's handler, so the thread keeps the default priority
                // of a thread that draws the screen.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                // Both checks are needed because onServiceDisconnected clears only the bound flag
                // and keeps the service reference.
                if (Games.getMusicService(Games.this) != null && Games.isMusicBound(Games.this)) {
                    StringBuilder builder = new StringBuilder();
                    long totalDuration = Games.getMusicService(Games.this).getDuration();
                    long position = Games.getMusicService(Games.this).getCurrentPosition();
                    if (Games.getMusicService(Games.this).getHasVideo()) {
                        if (!Games.isVideoHidden(Games.this)) {
                            // The surface is made visible only on the step from not-visible to
                            // visible, and only when a holder and a player exist; setDisplay also
                            // waits for the surface to be created.
                            if (Games.getSurfaceView(Games.this).getVisibility() != View.VISIBLE && Games.getSurfaceHolder(Games.this) != null
                                    && Games.getMusicService(Games.this).getMediaPlayer() != null) {
                                Games.getSurfaceView(Games.this).setVisibility(View.VISIBLE);
                                if (Games.isSurfaceCreated(Games.this)) {
                                    Games.getMusicService(Games.this).getMediaPlayer().setDisplay(Games.getSurfaceHolder(Games.this));
                                }
                                Games.onVideoVisible(Games.this);
                            }
                        } else {
                            // A hidden video keeps its layout space (INVISIBLE), but an audio-only
                            // stream removes the surface entirely (GONE).
                            Games.getSurfaceView(Games.this).setVisibility(View.INVISIBLE);
                        }
                    } else if (Games.getSurfaceView(Games.this).getVisibility() == View.VISIBLE) {
                        Games.getSurfaceView(Games.this).setVisibility(View.GONE);
                    }
                    // Adds one tick of 1000 ms each run, so it counts elapsed milliseconds; it is
                    // compared with the tick limit further down.
                    Games.setTickCounter(Games.this, Games.getTickCounter(Games.this) + 1000L);
                    builder.append("");
                    builder.append(Games.getDatabase(Games.this).formatDuration(totalDuration));
                    Games.getDurationText(Games.this).setText(builder);
                    // Empties the builder so the same instance can build the position label.
                    builder.setLength(0);
                    StringBuilder positionBuilder = builder.append("").append(Games.getDatabase(Games.this).formatDuration(position));
                    Games.getPositionText(Games.this).setText(positionBuilder);
                    int progress = Games.getDatabase(Games.this).percentRatio(position, totalDuration);
                    Games.getSeekBar(Games.this).setProgress(progress);
                    // Posts itself again before the status work below, so an exception later in
                    // this run does not stop the loop; an exception thrown earlier does stop it.
                    Games.getHandler(Games.this).postDelayed(this, 1000L);
                    Games.refreshControls(Games.this);
                    Games.showStatusMessage(Games.this, Games.getMusicService(Games.this).getNotificationText());
                    Games.refreshNotification(Games.this);
                    // A play state of 1 with a duration of 0 or -1 is treated as a stream that is
                    // stuck; the update callbacks are dropped and the code moves to another
                    // station.
                    if (Games.getMusicService(Games.this).getPlayerState() == 1 && (totalDuration == 0L || totalDuration == -1L)) {
                        Games.getHandler(Games.this).removeCallbacks(Games.getUpdateRunnable(Games.this));
                        handleStationSwitch(Boolean.TRUE);
                    }
                    // For example, with a limit of 25000 the callback fires on the 25th tick, and
                    // the counter then restarts from zero.
                    if (Games.getTickCounter(Games.this) >= Games.getTickLimit(Games.this)) {
                        checkConnectTimeout();
                        Games.setTickCounter(Games.this, 0L);
                    }
                }
            } catch (Exception e) {}
        }
    };
    /**
     * Registered as field initialisers, because registerForActivityResult has to run before the
     * activity reaches the started state.
     */
  private ActivityResultLauncher<String> activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            (Boolean result) -> {
                if (result) {
                    verifyFiles();
                } else {
                    // Permission denied
                    showStatusMessage(Games.this, "Permissions Denied !");
                }
            });
  private ActivityResultLauncher<String[]> resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            (Map<String, Boolean> o) -> {
                // ANDs all the grant results together; an empty result map leaves this true and
                // counts as granted.
                Boolean allGranted = true;
                for (Boolean value : o.values()) {
                    allGranted = allGranted && value;
                }
                if (allGranted) {
                    verifyFiles();
                } else {
                    // Permission denied
                    showStatusMessage(Games.this, "Permissions Denied !");
                }
            });
    private long durationMillis;
    /**
     * duration is in milliseconds and comes from loadFilterSettings; durationMillis is the last
     * parsed media duration and decides whether a scanned row is inserted.
     */
    /**
     * Milliseconds, built in saveSettings by appending "000" to the chosen number of seconds.
     */
    private long duration = 25000L;
    private Boolean connectedFlag = false;
    private String[] cellLabels = {"0,1","0,3","0,4","1,2","1,4","2,4","2,5","3,4","3,6","4,5","4,6","4,7","4,8","6,7","7,8","0,2","0,6","0,8","2,8","2,6","3,5","6,8"};
    private String selectedText;
    private ArrayList stationRows;
    private String timeValue;
    /**
     * Compared with "0", "3" and "4" in uploadSelection to choose the loader and the upload field;
     * a null value would make those string switches throw.
     */
    /**
     * Holds the chosen game-type position as text, "0" to "4", the same indexes the category
     * switch uses.
     */
    /**
     * Chooses which keypad resizeLayout sizes: "0", "3" or "4".
     */
    /**
     * Holds "1" to "4" as text; adj_wheel maps it to a case index, and any other value falls
     * through to the NumberPicker keypad.
     */
	/**
	 * onCreate sets this to "0", "3" or "4" from the settings, while start_chk also checks for "1"
	 * and "2".
	 */
    private String gameMode = "0";
    private TextView displayText;
    private TextView secondaryText;
    private Spinner spinner;
    private Spinner gameSpinner;
    private TextView dialogLabel;
    /**
     * Boxed elapsed time; saveUserProgress calls toString on it, so it starts at 0.
     */
    private Integer elapsedTime = 0;
    private int position;
    private String selectedGame;
    private boolean serviceBound;
    private Boolean videoReady;
    private boolean videoPrepared;
    private Boolean videoLooping;
    private String columnName;
    private String orderBy;
    private String sqlText;
    private String extraText;
    /**
     * Station name to preselect; the value "-99" turns off preselection in selectTargetStation.
     */
    private String targetStation = "-99";
    private int stationIndex;
    private boolean scrollEnabled;
    /**
     * answerList is replaced each time the settings dialog opens. It then holds either the country
     * rows after three fixed leading entries, or a single <No Data> entry.
     */
    private ArrayList answerList;
    private TextView infoText2;
    private String graphics;
    private boolean initialStage;
    private Boolean flag = false;
    // Set together by grid type in configureScreen; blockCols is only assigned for "2x3" and
    // "3x3", so a "2x2" game keeps whatever blockCols held before.
    private int blockRows;
    private int puzzleRows;
    private int resultCode;
    private Intent playIntent;
    private TextView numberTextView;
    /**
     * Starts with the same value as checkOnSolve, which is true, so the number picker is used by
     * default.
     */
  /**
   * usePicker, canEdit and allStations all start as the same Boolean.TRUE as checkOnSolve. Boolean is
   * immutable, so reassigning one leaves the others unchanged.
   */
    private Boolean usePicker = checkOnSolve;
    private int boxSize = 3;
    private int rowIndex = 0;
    private int columnIndex = 0;
    private int gridSize = 9;
    private String limitValue = "499";
    private String currentUrl = "";
    private String genre = "All";
    private String stationName = "";
    private String stationUrl = "";
    private String searchText = "";
    private String[] itemArray = new String[1];
    private String lastQuery = "";
    private int retryCount = 0;
    private int presetMode = 0;
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast only works for the binder returned by the in-process MusicService; any
            // other binder throws ClassCastException here.
            MusicService.LocalBinder musicBinder = (MusicService.LocalBinder) binder;
            Games.setMusicService(Games.this, musicBinder.getService());
            Games.setMusicBound(Games.this, true);
            // Called only after the service and the bound flag are stored, so the callback can use
            // both.
            Games.onMusicServiceConnected(Games.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Games.setMusicBound(Games.this, false);
        }
    };
    private TableLayout tableLayout;
    private TextView statusView;
    private String currentValue;
    private String[] valueList;
    private boolean stateFlag;
	private TableLayout table;
	private Button btn_code;
	private TextView currentCell;
	private String code = "";
	private int count;
	private int retrieveType;
	private boolean resumePending;
	/**
	 * Falls back to 1000 when the setting is missing or cannot be parsed.
	 */
	private long durationtime;
	/**
	 * surfaceCreated sets this to TRUE and surfaceDestroyed sets it back to FALSE.
	 */
	private Boolean surfaceReady;
	private boolean hidestatus;
	private boolean stopcount;
	/**
	 * retrieve resets this to 0 in modes "3" and "4".
	 */
	private int trylim;
    private ImageView imageView1;
    private ImageView imageView2;
    private boolean paused;

  // ─── Board Management ───────────────────────────────────────────────────────

  private void resetBoard() {
    // Returns the board to an empty state. It blanks the issue line, runs resetCrossBoard, and
    // empties the in-progress, player, found and answer lists. It then stops the tick receiver and
    // puts the timer label back to its resource text.
    setIssueText("");
    resetCrossBoard();
    inProgressItems.clear();
    // Uses a zero-length array instead of null, so anything reading answers.length after a reset
    // gets 0.
    answers = new String[0];
    playerValues.clear();
    foundItems.clear();
    answerValues.clear();
    // Pairs with registerTickReceiver, which only mode "0" of setupAdapter calls.
    unregisterTickReceiver();
    ((TextView) findViewById(R.id.txt_timer)).setText(R.string.lb_timer);
  }

  /**
   * Binds txt_direct and swallows any exception, so on failure directText keeps its previous
   * value, which is null if it was never bound.
   */
  private void bindDirectText() {
    try {
      directText = (TextView) findViewById(R.id.txt_direct);
    } catch (Exception e) { }
  }

  /**
   * Rebuilds the grid for a mode. Column counts come from the gameSize field, and gameSizeText is
   * used only for the mode "0" timer.
   */
  private void setupAdapter(String[] gameSizeValues, String[] cellLabels,
                            String gameMode, String gameSizeText) {
    GridLayoutManager gridLayoutManager = null;
    int columns = 0;
    // Detaches and clears the old adapter before a new one is made, so views from the previous
    // board are not reused. For an unknown mode no new adapter is set, and the field still points
    // at the cleared old one.
    if (adapter != null) {
      recyclerView.removeAllViewsInLayout();
      recyclerView.setAdapter(null);
      adapter.clear();
    }
    setIssueText("");
    // Throws NumberFormatException for a non-numeric gameSize before any mode branch runs.
    int gameColumns = Integer.parseInt(gameSize);
    switch (gameMode) {
      case "0":
        // a board size of 2 is laid out in four columns
        columns = gameColumns == 2 ? 4 : gameColumns;
        // The arguments are span count, vertical orientation and no reverse layout.
        gridLayoutManager = new GridLayoutManager(this, columns, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BoardAdapter(this, gameSizeValues, cellLabels, category, gameSize,
                                   answerValues, displayWidth, isLandscape);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Only mode "0" starts the timer and registers the tick receiver, which resetBoard later
        // unregisters.
        elapsedTime = Integer.parseInt(gameSizeText);
        showTimer(Integer.parseInt(gameSizeText));
        registerTickReceiver();
        resizeLayout(Boolean.FALSE);
        break;
      case "1":
      case "2": {
        // Modes "1" and "2" always use three columns, whatever the board size.
        columns = 3;
        gridLayoutManager = new GridLayoutManager(this, columns, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BoardAdapter(this, gameSizeValues, cellLabels, category, gameSize,
                                   answerValues, displayWidth, isLandscape);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        resizeLayout(Boolean.FALSE);
        break;
      }
      case "3": {
        gridLayoutManager = new GridLayoutManager(this, gameColumns, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Mode "3" passes "word" in place of the category field, and mode "4" passes "guessnum".
        // Only these two modes save the size and mode through saveBasicSettings.
        adapter = new BoardAdapter(this, gameSizeValues, cellLabels, "word", gameSize,
                                   answerValues, displayWidth, isLandscape);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        saveBasicSettings(gameSize, gameMode);
        resizeLayout(Boolean.FALSE);
        break;
      }
      case "4":
        gridLayoutManager = new GridLayoutManager(this, gameColumns, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BoardAdapter(this, gameSizeValues, cellLabels, "guessnum", gameSize,
                                   answerValues, displayWidth, isLandscape);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        saveBasicSettings(gameSize, gameMode);
        resizeLayout(Boolean.FALSE);
        break;
      default:
        resizeLayout(Boolean.FALSE);
        break;
    }
  }

  /**
   * From API 33 (TIRAMISU) it checks only mediaPermissions[1] but asks for the whole
   * mediaPermissions array through resultLauncher. On older versions it checks
   * READ_EXTERNAL_STORAGE and asks for storagePermission through activityLauncher. Both launchers
   * must be registered first, because an exception from a null launcher is swallowed and nothing
   * is requested. With the permission already granted, the media store is scanned at once.
   */
  private void requestStoragePermission() {
    try {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        if (ContextCompat.checkSelfPermission(this, ChemicalDatabase.mediaPermissions[1])
            != PackageManager.PERMISSION_GRANTED) {
          resultLauncher.launch(ChemicalDatabase.mediaPermissions);
        } else {
          verifyFiles();
        }
      } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                 != PackageManager.PERMISSION_GRANTED) {
        activityLauncher.launch(ChemicalDatabase.storagePermission);
      } else {
        verifyFiles();
      }
    } catch (Exception e) { }
  }

  /**
   * Acts only when the service reports player state 4. With continuousPlay on, it stops playback
   * and moves to the next station before building the message, so getNotificationText is read
   * after the switch. Otherwise it only asks the user to choose a station or give the connection
   * more time.
   */
  private void checkConnectTimeout() {
    try {
      if (musicService.getPlayerState() == 4) {
        String message;
        if (continuousPlay) {
          stopPlayback();
          handleStationSwitch(Boolean.TRUE);
          message = "Timeout!! connect failure..next station . connecting "
                        + musicService.getNotificationText();
        } else {
          message = "Timeout!! connect failure.. select new station or "
                        + "increase connect time via settings, try again";
        }
        showTryMessage(message);
      }
    } catch (Exception e) { }
  }

  /**
   * Looks the view up once and caches it. This call is not wrapped in a try, so it must only run
   * once the layout holding txt_issue is in place, or setText throws.
   */
  private void setIssueText(String text) {
    if (issueText == null) {
      issueText = (TextView) findViewById(R.id.txt_issue);
    }
    issueText.setText(text);
  }

  private void parseServiceInfo() {
    try {
      // The pipe is escaped because split takes a regex, and an unescaped "|" would split between
      // every character.
      String[] stationData = musicService.getStationInfo().split("\\|");
      // The guard needs only three fields, but index 8 is read. With three to eight fields, itemId
      // and fifthValue are updated, then the read of index 8 throws and is caught, so editUrl
      // keeps its old value. A non-numeric field 0 throws before any field is assigned.
      if (stationData.length > 2) {
        itemId = Integer.parseInt(stationData[0]);
        fifthValue = stationData[1];
        editUrl = stationData[8];
      }
    } catch (Exception e) { }
  }

  /**
   * Changes the UI only when musicService.stop() returns true. It then caches the play button and
   * sets its background to the "start_play" drawable, looked up by name at runtime.
   */
  private void stopPlayback() {
    try {
      if (musicService.stop()) {
        (button = (Button) findViewById(R.id.btn_play))
            .setBackgroundResource(getResources()
                .getIdentifier("start_play", "drawable", getPackageName()));
        // For a stream with video, it hides the surface, refits the video area, and reloads the
        // station list for the current categoryName and country with an empty third argument.
        if (musicService.getHasVideo()) {
          surfaceView.setVisibility(View.GONE);
          fitVideoToScreen();
          loadStations(categoryName, country, "");
        }
      }
    } catch (Exception e) { }
  }

  // ─── Playback Control ────────────────────────────────────────────────────────

  private void handleStationSwitch(Boolean playNext) {
    // Works only while gameActive. A true argument moves forward and a false one moves back, and
    // connectElapsed is cleared only when the service reports a successful move. updatePlayerState
    // runs in either case, and a null playNext throws on unboxing and is swallowed.
    try {
      if (gameActive) {
        boolean stationAdvanced = playNext.booleanValue() ? musicService.playNext()
                                                          : musicService.playPrevious();
        if (stationAdvanced) {
          connectElapsed = 0L;
        }
        updatePlayerState();
      }
    } catch (Exception e) { }
  }

  // Builds a tally of the player's picks, labelled by category and board size.
  private String buildAnswerSummary() {
    // Each counter takes a digit and its letter together, so "1" and "a" both add to countA, up to
    // "9" and "i" for countI. Any other value is ignored. A null element makes the String switch
    // throw NullPointerException, and a non-String element throws ClassCastException at the cast.
    Integer countA = 0;
    Integer countB = 0;
    Integer countC = 0;
    Integer countD = 0;
    Integer countE = 0;
    Integer countF = 0;
    Integer countG = 0;
    Integer countH = 0;
    Integer countI = 0;
    for (int i = 0; i < playerValues.size(); i++) {
      String value = (String) playerValues.get(i);
      switch (value) {
        case "a":
        case "1":
          countA += 1;
          break;
        case "2":
        case "b":
          countB += 1;
          break;
        case "3":
        case "c":
          countC += 1;
          break;
        case "d":
        case "4":
          countD += 1;
          break;
        case "e":
        case "5":
          countE += 1;
          break;
        case "f":
        case "6":
          countF += 1;
          break;
        case "g":
        case "7":
          countG += 1;
          break;
        case "h":
        case "8":
          countH += 1;
          break;
        case "9":
        case "i":
          countI += 1;
          break;
      }
    }
    String countA2 = String.valueOf(countA);
    String countB2 = String.valueOf(countB);
    String countC2 = String.valueOf(countC);
    String countD2 = String.valueOf(countD);
    String countE2 = String.valueOf(countE);
    String countF2 = String.valueOf(countF);
    String countG2 = String.valueOf(countG);
    String countH2 = String.valueOf(countH);
    String countI2 = String.valueOf(countI);
    StringBuilder sb = new StringBuilder();
    // gameSize decides how many counters are reported: "2" shows the first four, "6" the first six
    // and "9" all nine. Picks beyond that range are counted but left out, and any other size or
    // category returns an empty string. Example: picks ["a","1","3"] with size "2" and category
    // "number" give countA=2 and countC=1, producing "1(2), 2(0), 3(1), 4(0)".
    switch (gameSize) {
      case "2":
        switch (category) {
          case "fruits":
            sb.append("watermelon(");
            sb.append(countA2);
            sb.append("),cherry(");
            sb.append(countB2);
            sb.append("),");
            sb.append("orange(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("plum(");
            sb.append(countD2);
            sb.append(")");
            break;
          case "animals":
            sb.append("cheeta(");
            sb.append(countA2);
            sb.append("), ");
            sb.append("cow(");
            sb.append(countB2);
            sb.append("), ");
            sb.append("dog(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("frog(");
            sb.append(countD2);
            sb.append(")");
            break;
          case "flags":
            sb.append("Australia(");
            sb.append(countA2);
            sb.append("),");
            sb.append("Canada(");
            sb.append(countB2);
            sb.append("), Brazil(");
            sb.append(countC2);
            sb.append("), Beliguim(");
            sb.append(countD2);
            sb.append(")");
            break;
          case "number":
            sb.append("1(");
            sb.append(countA2);
            sb.append("), 2(");
            sb.append(countB2);
            sb.append("), 3(");
            sb.append(countC2);
            sb.append("), 4(");
            sb.append(countD2);
            sb.append(")");
            break;
          case "letters":
            sb.append("a(");
            sb.append(countA2);
            sb.append("), b(");
            sb.append(countB2);
            sb.append("), c(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("d(");
            sb.append(countD2);
            sb.append(")");
            break;
        }
        break;
      // Size "6" adds counters E and F to the four used for size "2", with labels taken from the
      // same category lists.
      case "6":
        switch (category) {
          case "fruits":
            sb.append("watermelon(");
            sb.append(countA2);
            sb.append("),cherry(");
            sb.append(countB2);
            sb.append(")");
            sb.append(", orange(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("plum(");
            sb.append(countD2);
            sb.append(")");
            sb.append(", peach(");
            sb.append(countE2);
            sb.append(")");
            sb.append(",kiwi(");
            sb.append(countF2);
            sb.append(")");
            break;
          case "animals":
            sb.append("cheeta(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",cow(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",dog(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("frog(");
            sb.append(countD2);
            sb.append(")");
            sb.append(", horse(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", lion(");
            sb.append(countF2);
            sb.append("), ");
            break;
          case "flags":
            sb.append("Australia(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",Canada(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",Brazil(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("Beliguim(");
            sb.append(countD2);
            sb.append(")");
            sb.append(",Italy(");
            sb.append(countE2);
            sb.append(")");
            sb.append(",UK(");
            sb.append(countF2);
            sb.append(")");
            break;
          case "number":
            sb.append("1(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",2(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",3(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("4(");
            sb.append(countD2);
            sb.append(")");
            sb.append(", 5(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", 6(");
            sb.append(countF2);
            sb.append("), ");
            break;
          case "letters":
            sb.append("a(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",b(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",c(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("d(");
            sb.append(countD2);
            sb.append(")");
            sb.append(", e(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", f(");
            sb.append(countF2);
            sb.append("), ");
            break;
        }
        break;
      // Size "9" reports all nine counters, so picks "g"/"7" through "i"/"9" only show up here.
      case "9":
        switch (category) {
          case "fruits":
            sb.append("watermelon(");
            sb.append(countA2);
            sb.append("),cherry(");
            sb.append(countB2);
            sb.append(")");
            sb.append(", orange(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("plum(");
            sb.append(countD2);
            sb.append(")");
            sb.append(",peach(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", kiwi(");
            sb.append(countF2);
            sb.append(")");
            sb.append(", ");
            sb.append("apple(");
            sb.append(countG2);
            sb.append(")");
            sb.append(",pineapple(");
            sb.append(countH2);
            sb.append(")");
            sb.append(", bananas(");
            sb.append(countI2);
            sb.append("),");
            break;
          case "animals":
            sb.append("cheeta(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",cow(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",dog(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("frog(");
            sb.append(countD2);
            sb.append(")");
            sb.append(",horse(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", lion(");
            sb.append(countF2);
            sb.append("), ");
            sb.append("monkey(");
            sb.append(countG2);
            sb.append(")");
            sb.append(",snake(");
            sb.append(countH2);
            sb.append(")");
            sb.append(",tiger(");
            sb.append(countI2);
            sb.append(")");
            break;
          case "flags":
            sb.append("Australia(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",Canada(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",Brazil(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("Beliguim(");
            sb.append(countD2);
            sb.append(")");
            sb.append(",Italy(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", UK(");
            sb.append(countF2);
            sb.append(")");
            sb.append(", ");
            sb.append("Germany(");
            sb.append(countG2);
            sb.append(")");
            sb.append(",Japan(");
            sb.append(countH2);
            sb.append(")");
            sb.append(", USA(");
            sb.append(countI2);
            sb.append("),");
            break;
          case "number":
            sb.append("1(");
            sb.append(countA2);
            sb.append(")");
            sb.append(",2(");
            sb.append(countB2);
            sb.append(")");
            sb.append(",3(");
            sb.append(countC2);
            sb.append(")");
            sb.append(",");
            sb.append("4(");
            sb.append(countD2);
            sb.append(")");
            sb.append(",5(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", 6(");
            sb.append(countF2);
            sb.append(")");
            sb.append(", ");
            sb.append("7(");
            sb.append(countG2);
            sb.append(")");
            sb.append(",8(");
            sb.append(countH2);
            sb.append(")");
            sb.append(", 9(");
            sb.append(countI2);
            sb.append(")");
            break;
          case "letters":
            sb.append("a(");
            sb.append(countA2);
            sb.append(")");
            sb.append(", b(");
            sb.append(countB2);
            sb.append(")");
            sb.append(", c(");
            sb.append(countC2);
            sb.append("), ");
            sb.append("d(");
            sb.append(countD2);
            sb.append(")");
            sb.append(", e(");
            sb.append(countE2);
            sb.append(")");
            sb.append(", f(");
            sb.append(countF2);
            sb.append(")");
            sb.append(", ");
            sb.append("g(");
            sb.append(countG2);
            sb.append(")");
            sb.append(", h(");
            sb.append(countH2);
            sb.append(")");
            sb.append(", i(");
            sb.append(countI2);
            sb.append(")");
            break;
        }
        break;
    }
    return sb.toString();
  }

  /**
   * Messages without a pipe are ignored entirely, and updatePlayerState is not called for them. The
   * URL is the second pipe field: "3|u" gives "u". A message like "a|" throws when index 1 is read,
   * because split drops trailing empty fields, and the exception is swallowed.
   */
  private void handleStationMessage(String message, int indexPosition) {
    try {
      if (message.contains("|")) {
        String url = message.split("\\|")[1];
        // Only a successful connect hides the buttons and hands the service the items list, the
        // chosen index and both flags. The seek bar is then reset to 0 out of 100, so progress is
        // tracked as a percentage. updatePlayerState runs whether or not the connect succeeded.
        if (tryConnect(url)) {
          setButtonsHidden(Boolean.FALSE);
          musicService.setPlaylist(items, indexPosition, continuousPlay, isPlaying);
          seekBar.setProgress(0);
          seekBar.setMax(100);
        }
        updatePlayerState();
      }
    } catch (Exception e) { }
  }

  static boolean isMusicBound(Games games) {
    return games.serviceBound;
  }

  /**
   * surfaceReady is null until the first surfaceCreated, which counts as not created.
   */
  static boolean isSurfaceCreated(Games games) {
    return Boolean.TRUE.equals(games.surfaceReady);
  }

  /**
   * The connect time the one-second loop counts, in milliseconds.
   */
  static long getTickCounter(Games games) {
    return games.connectElapsed;
  }

  /**
   * The connect timeout in milliseconds (the conect_duration setting).
   */
  static long getTickLimit(Games games) {
    return games.duration;
  }

  static TextView getDurationText(Games games) {
    return games.remainingText;
  }

  static TextView getPositionText(Games games) {
    return games.elapsedText;
  }

  static Runnable getUpdateRunnable(Games games) {
    return games.progressUpdater;
  }

  /**
   * Run by the one-second loop after the status line: keeps itemId, fifthValue and editUrl on the
   * station the service now plays.
   */
  static void refreshNotification(Games games) {
    games.parseServiceInfo();
  }

  /**
   * Once the service is bound, the player controls act (they test gameActive) and the one-second
   * loop starts.
   */
  static void onMusicServiceConnected(Games games) {
    games.gameActive = true;
    games.scheduleUpdate();
  }

  static Integer getElapsedTime(Games games) {
    return games.elapsedTime;
  }

  static Spinner getOptionSpinner(Games games) {
    return games.gameSpinner;
  }

  static MediaController getMediaController(Games games) {
    return games.mediaController;
  }

  /**
   * A double tap on the video fits it to the screen.
   */
  static void handleDoubleTap(Games games) {
    games.fitVideoToScreen();
  }

  /**
   * What GameLoadTask does: 0 uploads the current game (uploadGame), 1 downloads games (retrieve).
   */
  static int getRetrieveType(Games games) {
    return games.retrieveType;
  }

  /**
   * The web service's reply, as GameLoadTask stored it.
   */
  static String getResultMessage(Games games) {
    return games.selectedGame;
  }

  /**
   * A reply "kind-code[-text]" names the game to load next in its second field; a reply without
   * one (a status or an error text) gives "-99", nothing to load, and so does a refusal "1--99".
   */
  static String getResultCode(Games games) {
    String[] reply = games.selectedGame.split("-");
    return reply.length > 1 && !reply[1].isEmpty() ? reply[1].trim() : "-99";
  }

  static void showToast(Games games, String message) {
    Toast.makeText(games, message, Toast.LENGTH_LONG).show();
  }

  /**
   * Takes the resumed puzzle's size (game_size of its tbl_suokudo rows): setupAdapter lays the
   * board out by gameSize, and the keys and the picker follow it.
   */
  private void applyTimeValue(String size) {
    gameSize = size;
    configureLevel(size);
  }

  /**
   * After saveResults has copied a downloaded puzzle into tbl_suokudosln, it starts as buildPuzzle
   * starts a new one: its given cells (compnumids) hold their solution values in the player's
   * values, the rest are "y", and these are stored at time 0 before the screen resumes it as the
   * game of the given mode.
   */
  private void saveGameSave(String mode) {
    gameMode = mode;
    String[] saved = ((String) dbHelper.queryRows(12, "", "", 0).get(0)).split("\\^");
    String[] solution = saved[1].split(",");
    playerValues.clear();
    for (int i = 0; i < solution.length; i++) {
      playerValues.add(("," + saved[0] + ",").contains("," + i + ",") ? solution[i] : "y");
    }
    elapsedTime = 0;
    saveUserProgress();
    selectLevel(mode);
  }

  private void resetCounter(String value) {
    counter = Integer.parseInt(value);
  }

  /**
   * Start-up loading after the station list: the player's stored settings, the station list they
   * filter, and the animations.
   */
  private void loadGames() {
    loadPlayerState();
    loadStations(categoryName, country, "");
    setupAnimationSpinner();
  }

  /**
   * Start-up notice: while the media permission that requestStoragePermission asks for is not
   * granted, the bare edit_station dialog is shown, and its ok asks for it.
   */
  private void showWarnings() {
    String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ? ChemicalDatabase.mediaPermissions[1] : ChemicalDatabase.storagePermission;
    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
      showEditDialog("Allow the player to read music and video files ?", 5);
    }
  }

/*
 * Builds puzzle boards from database rows, picks the computer's next move on an x/o board, and
 * fills a station spinner from filtered database queries, all inside one activity. buildPuzzle
 * reads candidate rows, shuffles a few of them, and flattens their solution values. It then picks
 * random cell indices to reveal, writes every row to the solution table, saves progress and hands
 * the board to the adapter. computeMove and resetBoard share the board array, where "y" marks an
 * empty cell. values and whereArgs are shared, reused buffers that must already exist before
 * buildPuzzle runs, as must board before resetBoard or computeMove and items before
 * loadStations.
 */
/**
 * The static getters below return private fields to callers that only hold a Games reference. They
 * read the field at call time, so they see whatever value it holds then, including null before it
 * is assigned.
 */

    /**
     * Loads rows matching category and gameSize, then marks the first row's isolution with the
     * category in tbl_suokudo. It shuffles rows for size "9", flattens the first puzzleRows rows
     * into answerValues, and picks revealCount distinct random cells to reveal. It then rewrites
     * tbl_suokudosln with every row plus the joined solution and cell list, and finally saves
     * progress and builds the adapter. Any RuntimeException, including a null revealCount or an
     * index past the end of a row, ends the method with the "Error! Load" message.
     */
    private void buildPuzzle(Integer revealCount) {

        try {

            answerValues.clear();

            Random r = new Random();
            // The four picture-style categories share one query set; any other category is matched
            // exactly, with single quotes doubled so the name stays inside the SQL literal.
            switch (category) {
                case "number":
                case "animals":
                case "fruits":
                case "flags":
                    gameTypeWhere = " where game_type in ('animals','number','fruits','flags')";
                    break;
                default:
                    gameTypeWhere = " where game_type = '" + category.replace("'", "''") + "'";
                    break;
            }

            // The first returned row must exist, because element 0 is read right away; an empty
            // result throws and is reported as a load error.
            inProgressItems = dbHelper.queryRows(9, gameTypeWhere + " and game_size = '" + gameSize + "'", "", 0);

            values.clear();
            String[] firstRow = inProgressItems.get(0).toString().split("\\^");
            values.put("game_type", category);
            whereArgs[0] = firstRow[1];

            // A failed update only shows a message; building continues.
            if (!dbHelper.updateRows("tbl_suokudo", values, "isolution = ?", whereArgs))
                setIssueText("Error in saving user info!");

            // Three swaps of whole rows, each using answerValues as the temporary. The first swaps
            // two random rows in [0, blockRows); the next two swap within bands shifted by
            // blockCols and blockDepth. All indices must stay inside inProgressItems.
            if (gameSize.equals("9")) {

                int j = r.nextInt(blockRows);
                int k = r.nextInt(blockRows);
                answerValues.add(inProgressItems.get(j));
                inProgressItems.set(j, inProgressItems.get(k));
                inProgressItems.set(k, answerValues.get(0));

                // Example: with blockRows and blockCols both 3, j is 0..2, k is j+3, and other is
                // 3..5, so the swap stays within the second band.
                int other = r.nextInt(blockRows) + blockCols;
                k = j + blockCols;
                answerValues.clear();
                answerValues.add(inProgressItems.get(k));
                inProgressItems.set(k, inProgressItems.get(other));
                inProgressItems.set(other, answerValues.get(0));

                other = r.nextInt(blockRows) + blockDepth;
                k = j + blockDepth;
                answerValues.clear();
                answerValues.add(inProgressItems.get(k));
                inProgressItems.set(k, inProgressItems.get(other));
                inProgressItems.set(other, answerValues.get(0));
            }

            answerValues.clear();

            // Clears the whole solution table before the new rows are inserted, so only the
            // current puzzle's rows remain.
            dbHelper.deleteRows("tbl_suokudosln", "", null);

            answerValues.clear();

            // Each of the first puzzleRows rows gives blockSide lines, and each line gives two
            // values, or three for sizes "9" and "6". A "y" is added per value, so a value's
            // position in answerValues is also its cell index.
            for (int k = 0; k < puzzleRows; k++) {
                answers = new String[0];
                answers = inProgressItems.get(k).toString().split("\\^");
                String[] row = answers[0].split("\\|");

                for (int l = 0; l < blockSide; l++) {
                    String[] line = row[l].split("\\,");
                    answerValues.add(line[0]);
                    answerValues.add(line[1]);
                    playerValues.add("y");
                    playerValues.add("y");

                    if (gameSize.equals("9") || gameSize.equals("6")) {
                        answerValues.add(line[2]);
                        playerValues.add("y");
                    }
                }
            }

            cellValues.clear();

            // Draws revealCount distinct cell indices from [0, cellCount), first remapping the draw
            // into a sub-range for sizes "2" and "6".
            Random rBuild = new Random();
            StringBuilder sb = new StringBuilder();
            int n = 0;
            for (int k = 0; k < revealCount; k++) {
                int card = rBuild.nextInt(cellCount);

                // The range checks run in order, so a shared boundary goes to the earlier branch.
                // For size "2", a draw of 4 gives nextInt(4), meaning 0..3, and a draw of 5 gives
                // nextInt(4)+3, meaning 3..6. For size "6", draws 0..3 or above 36 are kept
                // unchanged, and a draw of 10 becomes 10..16.
                switch (gameSize) {
                    case "2":
                        if (card >= 0 && card <= 4) {
                            card = rBuild.nextInt(4);
                        } else if (card >= 4 && card <= 8) {
                            card = rBuild.nextInt(4) + 3;
                        } else if (card >= 8 && card <= 12) {
                            card = rBuild.nextInt(6) + 8;
                        } else if (card >= 12 && card <= 16) {
                            card = rBuild.nextInt(5) + 10;
                        }
                        break;

                    case "6":
                        if (card >= 4 && card <= 8) {
                            card = rBuild.nextInt(8);
                        } else if (card >= 8 && card <= 17) {
                            card = rBuild.nextInt(7) + 10;
                        } else if (card >= 17 && card <= 26) {
                            card = rBuild.nextInt(16) + 15;
                        } else if (card >= 26 && card <= 30) {
                            card = rBuild.nextInt(20) + 8;
                        } else if (card >= 30 && card <= 36) {
                            card = rBuild.nextInt(7) + 18;
                        }
                        break;
                }

                // After the loop and inversion, found is true only when card is not yet in sb. The
                // first draw is always accepted because sb holds no comma yet.
                boolean found = false;
                if (sb.toString().contains(",")) {
                    String[] dupCheck = sb.toString().split(",");
                    for (int l = 0; l < dupCheck.length; l++) {
                        if (dupCheck[l].equals(Integer.toString(card))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        found = true;
                    else
                        found = false;
                } else {
                    found = true;
                }
                if (found) {
                    cellValues.add(String.valueOf(card));
                    sb.append(Integer.toString(card)).append(",");

                    // n counts accepted cells, so the loop stops once revealCount distinct cells
                    // are taken, even though k also advances.
                    if (n == revealCount - 1) {
                        break;
                    } else {
                        n += 1;
                    }
                } else {
                    // A duplicate does not count: k steps back so the outer loop retries, which
                    // keeps drawing until enough distinct cells exist.
                    k -= 1;
                    if (k < 0)
                        k = 0;
                }

            }

            // Joins the solution values with commas, then drops the trailing comma; an empty
            // answerValues makes the trim throw.
            StringBuilder slnstr = new StringBuilder();
            for (int k = 0; k < answerValues.size(); k++) {
                slnstr.append(answerValues.get(k)).append(",");
            }
            slnstr = new StringBuilder(slnstr.substring(0, slnstr.length() - 1));

            sb = new StringBuilder();
            for (int k = 0; k < cellValues.size(); k++) {
                sb.append(cellValues.get(k)).append(",");
            }
            // With revealCount of zero, sb is empty and substring(0, -1) throws, which the catch
            // reports as "Error! Load".
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));

            String[] cnumbers = sb.toString().split(",");

            Integer.parseInt(gameSize);
            // cList starts as all "y", the same length as playerValues, and only the picked cells
            // are overwritten below.
            String[] cList = new String[playerValues.size()];

            for (int k = 0; k < playerValues.size(); k++) {
                cList[k] = "y";
            }

            values.clear();
            // Every fetched row is stored, not just the first puzzleRows. Each insert repeats the
            // same compnumids, slnnumbers and gametype, and the first failed insert stops the
            // loop.
            for (int sr = 0; sr < inProgressItems.size(); sr++) {
                answers = new String[0];
                answers = inProgressItems.get(sr).toString().split("\\^");
                // save the randomly chosen values
                values.put("snumbers", answers[0]);
                values.put("isolution", Integer.valueOf(answers[1]));
                values.put("rownumber", answers[2]);
                values.put("compnumids", sb.toString());
                values.put("slnnumbers", slnstr.toString());
                values.put("gametype", gameTypeName);

                if (!dbHelper.insertRow("tbl_suokudosln", values)) {
                    setIssueText("Error in creating solution!");
                    break;
                }
            }

            // Reveals each picked cell by copying its solution value into both playerValues and
            // cList at the same index.
            for (int k = 0; k < cellValues.size(); k++) {
                int card = Integer.parseInt(cellValues.get(k).toString());
                playerValues.set(card, (String) answerValues.get(card));
                cList[card] = (String) answerValues.get(card);
            }

            // Progress is saved before the adapter is built, so the stored state already includes
            // the revealed cells.
            saveUserProgress();
            setupAdapter(cList, cnumbers, "0", "0");

        } catch (RuntimeException e) {
            // Any earlier step that throws ends up here, and a partly written solution table is
            // left as it is.
            setIssueText("Error! Load");

        }
    }

    /**
     * Static accessor for the musicService field.
     */
    static MusicService getMusicService(Games games) {
        return games.musicService;
    }

    /**
     * Fills the animation spinner from the animate_values array resource and forwards each
     * selection to setAnimationName.
     */
    private void setupAnimationSpinner() {
        Spinner spinner = findViewById(R.id.spn_animate);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.animate_values, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Locale.US keeps the lowercasing independent of the device language, so the same
                // name is always passed.
                Games.setAnimationName(Games.this, parent.getSelectedItem().toString().toLowerCase(Locale.US));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns a cell index for playerName's move, -1 after showing a win, or -2 after showing a
     * draw. It tries helper moves in priority order, treating -99 as "none found". Any exception,
     * such as a null attempts, is swallowed and whatever nextMove holds is returned, starting at
     * 0.
     */
    private Integer computeMove(String playerName) {
        Integer nextMove = 0;
        StringBuilder emptyCells = new StringBuilder();
        StringBuilder sbByx = new StringBuilder();
        StringBuilder sbByo = new StringBuilder();
        StringBuilder sbWinner = new StringBuilder();

        try {

            TextView possibleResult = findViewById(R.id.txt_possiblevalues);
            int numAttempts = attempts;
            int totalXs = 0;
            int totalOs = 0;

            // One pass collects comma lists of empty, x and o cells and counts the marks.
            for (int k = 0; k < board.length; k++) {
                if (board[k].equals("y")) {
                    emptyCells.append(k).append(",");
                }
                if (board[k].equals("x")) {
                    sbByx.append(k).append(",");
                    totalXs += 1;
                }
                if (board[k].equals("o")) {
                    sbByo.append(k).append(",");
                    totalOs += 1;
                }
            }

            // Removes the trailing comma so the lists split cleanly; an unexpected failure here
            // returns 0.
            if (sbByx.toString().endsWith(",")) {
                try {
                    sbByx = new StringBuilder(sbByx.substring(0, sbByx.length() - 1));
                } catch (Exception ex) {
                    return 0;
                }
            }
            if (sbByo.toString().endsWith(",")) {
                try {
                    sbByo = new StringBuilder(sbByo.substring(0, sbByo.length() - 1));
                } catch (Exception ex) {
                    return 0;
                }
            }
            if (emptyCells.toString().endsWith(",")) {
                try {
                    emptyCells = new StringBuilder(emptyCells.substring(0, emptyCells.length() - 1));
                } catch (Exception ex) {
                    return 0;
                }
            }

            // The winner check only runs once x has at least two marks. A result containing "|"
            // names the winner after the bar, for example a result ending "|x" shows "X Player
            // Wins Game !", and "99" means a draw.
            if (totalXs > 1) {
                // check if a player has won
                String result = checkWinner(sbByx.toString(), sbByo.toString());
                if (result.contains("|") || result.equals("99")) {
                    String playerWon = "";
                    if (result.contains("|")) {
                        playerWon = result.split("\\|")[1];
                    }

                    if (!result.equals("99")) {
                        possibleResult.setText(sbWinner.append(playerWon.toUpperCase()).append(" Player Wins Game !"));
                        return -1;
                    } else {
                        possibleResult.setText("Drawn game!");
                        return -2;
                    }
                }
            }

            String[] byx, byo;

            // These nine-slot arrays of nulls are replaced only when there are marks to split, so
            // their length is never zero in the checks below.
            byx = new String[9];
            byo = new String[9];

            if (sbByx.length() > 0)
                byx = sbByx.toString().split(",");
            if (sbByo.length() > 0)
                byo = sbByo.toString().split(",");

            // When playing as "o": if o already has marks, try o's best move, then a winning move
            // for "x", then x's best move, and finally take the first empty cell.
            if (!playerName.equals("x")) {
                if (totalOs != 0) {
                    nextMove = findBestMove(sbByo.toString(), emptyCells.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findWinningMove(emptyCells.toString(), "x");
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findBestMove(sbByx.toString(), emptyCells.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    if (nextMove == -99) {
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("y"))
                                return j;
                        }
                    }

                } else {

                    // An empty board uses a random opening. Draws not listed in the switch, such
                    // as 2 or 5, fall to the default cell 0.
                    if (totalXs == 0) {

                        if (attempts == cellLabels.length) {
                            // Generate random number to be used for move choice
                            switch (dbHelper.randomUpTo(8)) {
                                case 0:
                                    nextMove = 4;
                                    break;
                                case 1:
                                    nextMove = 8;
                                    break;
                                case 3:
                                    nextMove = 4;
                                    break;
                                case 4:
                                    nextMove = 0;
                                    break;
                                case 6:
                                    nextMove = 4;
                                    break;
                                case 7:
                                    nextMove = 2;
                                    break;
                                case 8:
                                    nextMove = 6;
                                    break;
                                default:
                                    nextMove = 0;
                                    break;
                            }
                        } else {
                            // Outside the first turn the opening cell is just randomUpTo(8), with
                            // no check that it is empty.
                            nextMove = dbHelper.randomUpTo(8);
                        }
                    } else if (totalXs == 1) {

                        // With exactly one x, the reply on the first turn comes from a fixed table
                        // keyed by x's cell. Cell 3 has no entry, so nextMove stays 0. Later turns
                        // take the first empty cell, and with two or more x marks and no o marks,
                        // 0 is returned.
                        if (byx.length > 0) {
                            Integer firstMove = Integer.parseInt(byx[0]);
                            if (attempts == cellLabels.length) {


                                switch (firstMove) {
                                    case 0:
                                        nextMove = 4;
                                        break;
                                    case 1:
                                        nextMove = 2;
                                        break;
                                    case 2:
                                        nextMove = 4;
                                        break;
                                    case 4:
                                        nextMove = 8;
                                        break;
                                    case 5:
                                        nextMove = 8;
                                        break;
                                    case 6:
                                        nextMove = 4;
                                        break;
                                    case 7:
                                        nextMove = 6;
                                        break;
                                    case 8:
                                        nextMove = 4;
                                        break;
                                }

                            } else {

                                for (int j = 0; j < board.length; j++) {
                                    if (board[j].equals("y"))
                                        return j;
                                }

                            }
                        }
                    }


                }

            } else {

                // Mirror of the branch above with the roles swapped: when playing as "x", x's own
                // line comes first, then a winning move for "o", then o's line.
                if (totalXs != 0) {
                    nextMove = findBestMove(sbByx.toString(), emptyCells.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findWinningMove(emptyCells.toString(), "o");
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findBestMove(sbByo.toString(), emptyCells.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    if (nextMove == -99) {
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("y"))
                                return j;
                        }
                    }

                } else {
                    // Same random opening table as the other side, used when neither player has
                    // moved.
                    if (totalOs == 0) {
                        if (attempts == cellLabels.length) {
                            // Generate random number to be used for move choice
                            switch (dbHelper.randomUpTo(8)) {
                                case 0:
                                    nextMove = 4;
                                    break;
                                case 1:
                                    nextMove = 8;
                                    break;
                                case 3:
                                    nextMove = 4;
                                    break;
                                case 4:
                                    nextMove = 0;
                                    break;
                                case 6:
                                    nextMove = 4;
                                    break;
                                case 7:
                                    nextMove = 2;
                                    break;
                                case 8:
                                    nextMove = 6;
                                    break;
                                default:
                                    nextMove = 0;
                                    break;
                            }
                        } else {
                            nextMove = dbHelper.randomUpTo(8);
                        }
                    } else if (totalOs == 1) {

                        // Same fixed reply table keyed by o's single cell, with cell 3 again
                        // leaving nextMove at 0.
                        if (byo.length > 0) {
                            Integer firstMove = Integer.parseInt(byo[0]);
                            if (attempts == cellLabels.length) {

                                switch (firstMove) {
                                    case 0:
                                        nextMove = 4;
                                        break;
                                    case 1:
                                        nextMove = 2;
                                        break;
                                    case 2:
                                        nextMove = 4;
                                        break;
                                    case 4:
                                        nextMove = 8;
                                        break;
                                    case 5:
                                        nextMove = 8;
                                        break;
                                    case 6:
                                        nextMove = 4;
                                        break;
                                    case 7:
                                        nextMove = 6;
                                        break;
                                    case 8:
                                        nextMove = 4;
                                        break;
                                }
                            } else {

                                for (int j = 0; j < board.length; j++) {
                                    if (board[j].equals("y"))
                                        return j;
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {

        }
        // Also reached when the inner branches set nextMove without returning early.
        return nextMove;
    }

    /**
     * Static accessor for the uiHandler field.
     */
    static Handler getHandler(Games games) {
        return games.uiHandler;
    }

    /**
     * Records country and categoryName, builds a where clause from them, and fills the station
     * spinner with "name|id" entries while refreshing items. Exceptions are swallowed, so a
     * failure leaves the spinner as it was.
     */
    private void loadStations(String categoryValue, String countryValue, String filter) {
        ArrayList list = new ArrayList<>();
        try {
            country = countryValue;
            categoryName = categoryValue;
            String countryKey = country.replace("'", "''");
            String categoryKey = categoryValue.replace("'", "''");
            // Default case filters on both country and category through subqueries on their names,
            // with single quotes doubled.
            String where = " where country = (Select iautoid from tbl_country where country = '" + countryKey
                    + "') and category = (Select iautoid from tbl_categories where category = '" + categoryKey
                    + "') order by location asc ";
            Locale locale = Locale.US;
            boolean allCategories = categoryValue.toLowerCase(locale).equals("all");
            // A category of "all" (any case) drops the category filter.
            if (allCategories) {
                where = " where country = (Select iautoid from tbl_country where country = '" + countryKey
                        + "') order by location asc ";
            }
            String orderOnly = " order by location asc ";
            // With country "all" as well, there is no filter, only the ordering. With country
            // "all" and a named category such as "News", only the category subquery remains.
            if (country.toLowerCase(locale).equals("all") && allCategories) {
                where = " order by location asc ";
            }
            if (country.toLowerCase(locale).equals("all") && !allCategories) {
                where = " where category = (Select iautoid from tbl_categories where category = '" + categoryKey
                        + "') order by location asc ";
            }
            // A non-empty caller filter replaces the built clause entirely and is used verbatim.
            if (filter.length() <= 0) {
                filter = where;
            }
            ArrayList rows;
            // The "favorites" country reads the favourites view and ignores filter, applying at
            // most the category subquery.
            if (country.toLowerCase(locale).equals("favorites")) {
                String favoritesWhere = !allCategories
                        ? " where category = (Select iautoid from tbl_categories where category = '" + categoryKey
                        + "') order by location asc " : orderOnly;
                rows = dbHelper.queryRows(16, favoritesWhere, " vw_station_fav ", 0);
            } else {
                rows = dbHelper.queryRows(16, filter, " vw_station ", 0);
            }
            stationRows = rows;
            // No rows: a "<No Data>" placeholder goes into stationRows and a message is shown,
            // while items and the spinner keep their previous contents.
            if (stationRows.size() == 0) {
                stationRows.add("<No Data>");
                setIssueText("<No Data>");
            } else {
                // Field 4 of each row serves both as the id and in the display text, so every row
                // must have at least five "|" fields or the method exits through the catch.
                items.clear();
                for (int k = 0; k < stationRows.size(); k++) {
                    stationEntries = ((String) stationRows.get(k)).split("\\|");
                    list.add(stationEntries[0].trim() + "|" + stationEntries[4].trim());
                    items.add(stationEntries[4].trim());
                }
                stationEntries = new String[list.size()];
                for (int k = 0; k < list.size(); k++) {
                    stationEntries[k] = (String) list.get(k);
                }
                // The spinner is looked up only once and cached for later calls.
                if (stationSpinner == null) {
                    stationSpinner = findViewById(R.id.spn_station);
                }
                ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stationEntries);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stationSpinner.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Makes x the first symbol, clears connectedFlag, and marks every cell "y", the empty marker
     * computeMove scans for. A null board is swallowed silently.
     */
    private void resetCrossBoard() {
        try {
            bestLabel = "x";
            nextLabel = "o";
            connectedFlag = Boolean.FALSE;
            for (int k = 0; k < board.length; k++) {
                board[k] = "y";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static accessor for the progressBar field.
     */
    static ProgressBar getProgressBar(Games games) {
        return games.progressBar;
    }

/*
 * Holds one activity that restores saved number-guess, word-guess and grid games, picks cells on a
 * nine-cell board, and copies device audio and video entries into tbl_radio. All of its methods
 * work through the shared ChemicalDatabase helper. Settings rows are read by position:
 * loadSettings feeds selectLevel, and loadFilterSettings feeds loadPlayerState. Results are
 * not returned but left in shared fields, such as category, timeValue, gameMode, country,
 * categoryName and duration, that other methods of the activity read later. Static accessors hand
 * a few of those fields to other classes, given an instance.
 */
/**
 * Acts as the board adapter's game-select listener, a surface holder callback and a seek bar
 * listener; its fields carry game and player state between those callbacks and the methods below.
 */

    /**
     * Scans the audio and then the video media store into tbl_radio.
     */
private Boolean checkFiles(){
    // Returns false when either query gives a null cursor or anything throws, and true otherwise,
    // including a scan of empty stores.
    try{
        ContentResolver contentResolver=getContentResolver();
        Cursor cursor;
        Uri mediaUri=android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Boolean inserted=false;
        int insertedCount=0;

        int titleID,yearID,durationID,albumID,artistID,dataID;

        // Two passes over the same code: pass 0 reads the audio store, and pass 1 switches the URI
        // to the video store.
        for(int i=0;i<2;i++){

            if(i>0){
                mediaUri=android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            // A null projection asks for every column, so the column indices are looked up by name
            // below.
            cursor=contentResolver.query(mediaUri,null,null,null,null);
            if(cursor==null){
                return false;
            } else{
                // Rows from an earlier scan carry the same device and country values, so
                // deleting them here, once, before any insert, stops a rescan from adding
                // duplicates of either audio or video rows.
                if(i==0) {
                    String _where = "device = ? and country = ?";
                    String[] _args = new String[] { "phone", "5" };
                     dbHelper.deleteRows("tbl_radio", _where, _args);
                }
                // An empty store is skipped: after an empty audio store the video store is still
                // scanned, and after an empty video store the audio rows already inserted are
                // listed below.
                if(!cursor.moveToFirst())
                    continue;
                if(i==0) {
                    titleID=cursor.getColumnIndex
                            (MediaStore.Video.Media.TITLE);
                    yearID = cursor.getColumnIndex                            (MediaStore.Audio.Media.YEAR);
                    durationID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DURATION);
                    albumID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ALBUM);
                    artistID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ARTIST);
                    dataID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DATA);
                }else{
                    titleID=cursor.getColumnIndex
                            (MediaStore.Video.Media.TITLE);
                    // Video rows take their year column from DATE_TAKEN, where audio rows use
                    // YEAR; the other columns are looked up by the same names in both passes.
                    yearID = cursor.getColumnIndex                            (MediaStore.Video.Media.DATE_TAKEN);
                    durationID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DURATION);
                    albumID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ALBUM);
                    artistID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ARTIST);
                    dataID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DATA);
                }

                // A do-while loop, because moveToFirst has already placed the cursor on the first
                // row.
                do{
                    String _year=cursor.getString(yearID);
                    // Each column swaps this "<unknown>" marker for its own default, and a null
                    // value gets that same default. For example, a year of "<unknown>" or null
                    // becomes "1900".
                    String unknown="<unknown>";
                    if(_year != null){
                        _year=_year.replace(unknown,"1900");
                    }else{
                        _year="1900";
                    }
                    String _title=cursor.getString(titleID);
                    if(_title == null){
                        _title="Unknown Title";
                    }else{
                        _title=_title.replace(unknown,"Unknown Title");
                    }
                    String _duration=cursor.getString(durationID);
                    if(_duration == null){
                        _duration="Unknown Duration";
                    }else{
                        _duration=_duration.replace(unknown,"Unknown Duration");
                        // A non-numeric duration gives 1000, which still passes the insert check
                        // below. A null duration does not touch durationMillis, so the previous
                        // row's value decides whether this row is inserted.
                        try {
                            durationMillis=Long.parseLong(_duration);
                        } catch (Exception e) {
                            durationMillis=1000;
                        }

                    }
                    String _album=cursor.getString(albumID);
                    if(_album == null){
                        _album="Unknown Album";
                    }else{
                        _album=_album.replace(unknown,"Unknown Album");
                    }
                    String _artist=cursor.getString(artistID);
                    if(_artist == null){
                        _artist="Unknown Artist";
                    }else{
                        _artist=_artist.replace(unknown,"Unknown Artist");
                    }
                    String _url=cursor.getString(dataID);
                    if(_url == null){
                        _url="Unknown Location";
                    }else{
                        _url=_url.replace(unknown,"Unknown Location");
                    }
                    values.clear();
                    values.put("device", "phone");
                    values.put("country","5");
                    values.put("category", "8");
                    // The title goes into the "location" column and the file path into "station".
                    values.put("location", _title);
                    values.put("station", _url);
                    values.put("year", _year);
                    values.put("duration", _duration);
                    values.put("album", _album);
                    values.put("artist", _artist);
                    inserted=false;
                    // Only rows of at least 1000 ms are inserted: 999 is skipped and 1000 is kept.
                    // insertedCount counts only the inserts that report success, across both
                    // passes.
                    if(durationMillis>999){
                        inserted=dbHelper.insertRow("tbl_radio", values);

                        if(inserted){
                            insertedCount++;
                        }
                    }
                }while(cursor.moveToNext());
            }
        }

        // With at least one row inserted, the station list is loaded with "MusicVideos" as both
        // category and country; otherwise "<No Data>" is shown.
        if(insertedCount > 0){
            categoryName="MusicVideos";
            country="MusicVideos";
            loadStations(categoryName, country, "");
        }else{
            setIssueText("<No Data>");
        }
        values.clear();

    }catch(Exception ex){
        return false;
    }
    return true;
}

    /**
     * Resets the elapsed connect time, removes any pending progressUpdater posts and then calls
     * scheduleUpdate. Any exception, for example from a null uiHandler, is swallowed.
     */
    private void stopProgressUpdates() {
        try {
            connectElapsed=0;
            uiHandler.removeCallbacks(progressUpdater);
            scheduleUpdate();

        } catch (Exception e) {
        }
    }
    /**
     * Static accessors like this one read a field from the instance passed in, so they return null
     * while that field is unset.
     */
    static SeekBar getSeekBar(Games games){
        return games.seekBar;
    }

    private ArrayList loadSettings(){
        ArrayList list=new ArrayList();
        try {
            // The setting names begin with a, b, c and d, so ordering by name puts level, size,
            // spin style and game control at positions 0 to 3.
            list = dbHelper.queryRows(31,"",
                    "select valuetxt from " +
                            "tbl_settings where settingname " +
                            "in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control')" +
                            " order by settingname ",0);
            // The four defaults follow the same order: level, size, spin style, game control.
            if(list.isEmpty()){//default values
                list.add("fair");
                list.add("3x3");
                list.add("Numbers");
                list.add("0");
            }
        } catch (Exception e) {
            // If the query throws, the list is the one-entry error list. That makes
            // selectLevel fall back to its argument, because the size is then not above 3.
            list.add("No good");
        }
        return list;
    }
/**
 * The argument is used only when loadSettings gives 3 or fewer entries. Otherwise the game-control
 * setting decides: "4" and "3" are kept and any other value becomes "0", so modes "1" and "2" can
 * only come from the argument.
 */
private void selectLevel( String defaultMode){
    int i;

    try {

        ArrayList list=loadSettings();
        String mode;

        if(list.size()>3){
            switch ((String) list.get(3)){
                case "4":
                    mode="4";
                    break;
                case "3":
                    mode="3";
                    break;
                default:
                    mode="0";
                    break;
            }
        }else{
            mode=defaultMode;
        }

        // Mode "4" restores a number-guess game: the alphabet table, timer, hint and count views
        // are hidden, and the entry views are shown.
        switch (mode){ //games settings
            case "4":
                alphabetTable=findViewById(R.id.tbl_games_alf);
                alphabetTable.setVisibility(View.GONE);
                alphabetTable=findViewById(R.id.tbl_games);
                alphabetTable.setVisibility(View.VISIBLE);

                TextView view=findViewById(R.id.txt_timer);
                view.setVisibility(View.GONE);
                view=findViewById(R.id.txt_hint);
                view.setVisibility(View.GONE);
                view=findViewById(R.id.txt_hidecounts);
                view.setVisibility(View.GONE);
                view=findViewById(R.id.txtent);
                view.setVisibility(View.VISIBLE);
                view=findViewById(R.id.txtbsn);
                view.setVisibility(View.VISIBLE);
                view=findViewById(R.id.txt_0);
                view.setVisibility(View.VISIBLE);
                ArrayList saveItems;

                // The save is split on '^'. Field 1 is a row count that also becomes timeValue and
                // sizes the grid through getGridSize, and each later field is one row whose
                // characters fill sValue in order. For example, "a^2^ab^c" fills cells 0 to 2 with
                // "a", "b" and "c", and the cells with no saved character keep "*".
                saveItems=loadNumberGuessSave();

                if(!saveItems.isEmpty()){//something to load
                    String[] fields=saveItems.get(0).toString().split("\\^");
                    if(fields.length>1){
                        int rowCount=Integer.parseInt(fields[1]);
                        int size=getGridSize( fields[1] );
                        String[]  sValue=fillArray( size, "*" );
                        // Left all null; it is passed to setupAdapter as the second array.
                        String[] cValue=new String[size];

                        int index=0;
                        for(i=0;i<rowCount+1;i++){
                            if(fields.length>i+2){
                                if(fields[i+2].length()>0){
                                    for(int x=0;x<fields[i+2].length();x++){
                                        sValue[index]=fields[i+2].substring( x,x+1 );
                                        index++;
                                    }
                                }
                            }
                        }
                        timeValue=fields[1];
                        category="guessnum";
                        gameMode="4";

                        // The screen is configured from the four settings before the adapter is
                        // built with mode "4".
                        configureScreen( (String) list.get( 0 ),
                                (String) list.get( 1 ),(String) list.get( 2 ),(String) list.get( 3 ),true );
                        setupAdapter( sValue, cValue,"4","0" );


                    }
                }
                break;
            // Mode "3" restores a word-guess game from its own save, parsed the same way as mode
            // "4"; only tbl_games is hidden here.
            case "3":
                alphabetTable=findViewById(R.id.tbl_games);
                alphabetTable.setVisibility(View.GONE);
                saveItems=loadWordGuessSave();

                if(!saveItems.isEmpty()){//something to load
                    String[] fields=saveItems.get(0).toString().split("\\^");
                    if(fields.length>1){
                        int rowCount=Integer.parseInt(fields[1]);
                        int size=getGridSize( fields[1] );
                        String[]  sValue=fillArray( size, "*" );
                        String[] cValue=new String[size];

                        int index=0;
                        for(i=0;i<rowCount+1;i++){
                            if(fields.length>i+2){
                                if(fields[i+2].length()>0){
                                    for(int x=0;x<fields[i+2].length();x++){
                                        sValue[index]=fields[i+2].substring( x,x+1 );
                                        index++;
                                    }
                                }
                            }
                        }
                        timeValue=fields[1];
                        category="word";
                        gameMode="3";

                        configureScreen( (String) list.get( 0 ),
                                (String) list.get( 1 ),(String) list.get( 2 ),(String) list.get( 3 ),true );
                        setupAdapter( sValue, cValue,"3","0" );


                    }
                }

                break;
            // Modes "1" and "2" both start an empty nine-cell board in adapter mode "1".
            case "1":
            case "2":
                setupAdapter( new String[9], new String[9],"1","0" );
                break;
            // Mode "0" resumes or starts the grid game, with views shown and hidden in the reverse
            // way from mode "4".
            case "0":
                alphabetTable=findViewById(R.id.tbl_games_alf);
                alphabetTable.setVisibility(View.GONE);
                 view=findViewById(R.id.txt_timer);
                view.setVisibility(View.VISIBLE);
                 view=findViewById(R.id.txt_hint);
                view.setVisibility(View.VISIBLE);
                 view=findViewById(R.id.txt_hidecounts);
                view.setVisibility(View.VISIBLE);
                 view=findViewById(R.id.txtent);
                view.setVisibility(View.GONE);
                 view=findViewById(R.id.txtbsn);
                view.setVisibility(View.GONE);
                 view=findViewById(R.id.txt_0);
                view.setVisibility(View.GONE);
                // The three lists are cleared before reloading, so a resume does not append to
                // values left from an earlier game.
                playerValues.clear();
                answerValues.clear();
                inProgressItems.clear();
                inProgressItems=dbHelper.queryRows(12,"","",0);
                loadSettings();

                if(inProgressItems.size()>0){//saved game to resume
                    // Saved record fields, split on '^': 0 is the comma-separated cells, 1 the
                    // answers, 2 the flags, 3 the game type name, 4 an optional option (default
                    // "0"), 5 the category and 6 the time value. A record with fewer than seven
                    // fields throws and ends in the catch below.
                    String[] fields=((String) inProgressItems.get(0)).split("\\^");
                    String savedOption=fields.length>4?fields[4]:"0";
                    category=fields[5];
                    timeValue=fields[6];
                    applyTimeValue(timeValue);
                    String[] flags=fields[2].split("\\,");
                    String[] answers=fields[1].split("\\,");
                    String[] playerFlags=new String[answers.length];
                    // Flags are used only when their count matches the answers. For example, 3
                    // answers with 2 flags gives "y" for all three cells.
                    for(i=0;i<answers.length;i++){
                        answerValues.add(answers[i]);
                        if(flags.length==answers.length){
                            playerValues.add(flags[i]);
                            playerFlags[i]=flags[i];
                        }else{
                            playerValues.add("y");
                            playerFlags[i]="y";
                        }
                    }
                    String[] cells=fields[0].split("\\,");
                    cellValues.clear();
                    Collections.addAll(cellValues, cells);
                    Integer.parseInt(timeValue);//fails on an invalid stored time value
                    gameTypeName=fields[3];
                    // The flags go in as the first array and the saved cells as the second, with
                    // the saved option passed last.
                    setupAdapter( playerFlags, cells,"0",savedOption );
                }else{
                    // Reached when no saved grid game row exists.
                    showStartDialog();
                }

                break;

            default:

                break;
        }


    } catch (RuntimeException e) {
        setIssueText( "Error! Resume Game" );
    }
}

    static String getGameId(Games games){
        return games.gameId;
    }

private void selectStation(int position,int displayIndex,
                           int lineIndex,Boolean selected){
    try {
        // While the service is playing, only the play button is updated. Otherwise the track at
        // lineIndex becomes currentTrack and is handed on, and a connecting message is shown.
        if(musicService.isPlaying()){
            stopPlayback();
        }else{
            currentTrack = stationEntries[lineIndex];
            handleStationMessage( currentTrack, lineIndex );
            showTryMessage( "Connecting ...." );

        }
    } catch (Exception e) {
        // A null musicService or a lineIndex outside stationEntries ends here, showing the
        // exception's message.
        setIssueText( e.getMessage() );
    }
}

    /**
     * Returns the cell that completes a line for the letter, else a cell next to one
     * of the letter's cells, otherwise -99.
     * @param lineNumbers comma separated cell numbers to check
     * @param letter the player's letter
     * @return the chosen cell or -99
     */
    private Integer findWinningMove(String lineNumbers,String letter){
        try {
            // Starts at -99, which is returned when lineNumbers is empty or no candidate matches.
            Integer returnValue=-99;
            String[] candidates={};
            int index;
            /*grid mapping
            * 012
            * 345
            * 678
            * */
            if(lineNumbers.length()>0){
                // Candidates are checked in the order given, and unknown tokens are ignored. A
                // candidate that completes a line with two of the letter's cells is returned at
                // once. A corner next to one of the letter's cells is only remembered and can be
                // replaced by a later candidate.
                candidates=lineNumbers.split( "," );
                for(index=0;index<candidates.length;index++) {
                    switch (candidates[index]) {
                        // Example with "X" in cells 0 and 1 and candidates "5,2": cell 5 completes
                        // nothing; cell 2 is next to 1, so it is remembered, and then it completes
                        // 0-1-2, so 2 is returned.
                        case "0":
                            if(board[1].equals(letter) || board[3].equals(letter) ||  board[4].equals(letter)){
                                returnValue= 0;
                            }
                            if((board[4].equals(letter) && board[8].equals(letter)) || ( board[3].equals(letter) && board[6].equals(letter)) || ( board[1].equals(letter) && board[2].equals(letter))){
                                return 0;
                            }
                            break;
                        case "1":
                            if((board[0].equals(letter) && board[2].equals(letter)) || ( board[4].equals(letter) && board[7].equals(letter))){
                                return 1;
                            }
                            break;
                        case "2":
                            if(board[1].equals(letter) || board[4].equals(letter) || board[5].equals(letter) ){
                                returnValue= 2;
                            }
                            if((board[0].equals(letter) && board[1].equals(letter)) || (board[4].equals(letter) && board[6].equals(letter)) || ( board[5].equals(letter) && board[8].equals(letter))){
                                return 2;
                            }

                            break;
                        case "3":

                            if((board[0].equals(letter) && board[6].equals(letter)) || (board[4].equals(letter) && board[5].equals(letter))){
                                return 3;
                            }

                            break;
                        // The centre is returned as soon as it is reached, without looking at the
                        // board.
                        case "4":
                            return 4;
                        // Edge cells 1, 3, 5 and 7 are returned only when they complete a line;
                        // they are never remembered as a fallback.
                        case "5":
                            if((board[2].equals(letter) && board[8].equals(letter)) || (board[3].equals(letter) && board[4].equals(letter))){
                                return 5;
                            }

                            break;
                        case "6":
                            if(board[3].equals(letter) || board[4].equals(letter) || board[7].equals(letter)){
                                returnValue= 6;
                            }
                            if((board[0].equals(letter) && board[3].equals(letter)) || (board[4].equals(letter) && board[2].equals(letter)) || (board[7].equals(letter) && board[8].equals(letter))){
                                return 6;
                            }
                            break;
                        case "7":
                            if((board[8].equals(letter) && board[6].equals(letter)) || (board[1].equals(letter) && board[4].equals(letter))){
                                return 7;
                            }
                            break;
                        // Example with "X" only in the centre and candidates "8,6": both corners
                        // are next to 4 and neither completes a line, so the later one, 6, is
                        // returned.
                        case "8":
                            if(board[7].equals(letter) || board[4].equals(letter) || board[5].equals(letter) ){
                                returnValue= 8;
                            }
                            if((board[0].equals(letter) && board[4].equals(letter)) || (board[6].equals(letter) && board[7].equals(letter)) || (board[5].equals(letter) && board[2].equals(letter))){
                                return 8;
                            }
                            break;

                    }

                }//end for
            }


            return returnValue;
        } catch (Exception e) {
            // A null or short board gives 0 here, the same value as a real pick of cell 0.
            return  0;
        }
    }
    static Spinner getModeSpinner(Games games){
    return games.modeSpinner;
    }
    private ArrayList loadFilterSettings(){
        ArrayList list;
        // Reads the country and category filter ids and the connection duration from the settings
        // table.
        list = dbHelper.queryRows(20," where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                "select valuetxt from tbl_settings ",0);
        // The defaults hold only four entries, so the duration falls through to 25000 ms.
        if(list.isEmpty()){//default values
            list.add("3");
            list.add("2");
            list.add("3");
            list.add("2");
        }else{
            if(list.size()>4){
                // The fifth value is taken as seconds and "000" is appended to it, so "30" becomes
                // 30000 ms. A non-numeric value throws to the caller, because this method has no
                // catch.
                duration=Long.parseLong( list.get( 4 )+"000" );
                return list;
            }
        }
        // A list of one to four entries is returned as it is, also with the 25000 ms default.
        duration=25000;

        return list;
    }

    private Integer findBestMove(String marks,String blanks,int lineCount){
        try {
            int returnValue=-99,index=0;
            // Finds the first cellLabels entry whose text is contained in marks, scanning at most
            // lineCount entries; no match leaves index at lineCount.
            while((index<lineCount) && !(marks.contains(cellLabels[index]))){
                index++;
            }

            // Each index from 0 to 21 maps to one cell, which is returned only if blanks contains
            // that digit. For example, index 7 with blanks "5,8" returns 5, and with "8" it
            // returns -99. The match is by substring, so "15" also contains "5".
            switch (index){
                case 0:
                    if(blanks.contains( "2" )){
                        return 2;
                    }

                    break;
                case 1:
                    if(blanks.contains( "6" )){
                        return 6;
                    }
                    break;
                case 2:
                    if(blanks.contains( "8" )){
                        return 8;
                    }
                    break;
                case 3:
                    if(blanks.contains( "0" )){
                        return 0;
                    }
                    break;
                case 4:
                    if(blanks.contains( "7" )){
                        return 7;
                    }
                    break;
                case 5:
                    if(blanks.contains( "6" )){
                        return 6;
                    }
                    break;
                case 6:
                    if(blanks.contains( "8" )){
                        return 8;
                    }
                    break;
                case 7:
                    if(blanks.contains( "5" )){
                        return 5;
                    }
                    break;
                case 8:
                    if(blanks.contains( "0" )){
                        return 0;
                    }
                    break;
                case 9:
                    if(blanks.contains( "3" )){
                        return 3;
                    }
                    break;
                case 10:
                    if(blanks.contains( "2" )){
                        return 2;
                    }
                    break;
                case 11:
                    if(blanks.contains( "1" )){
                        return 1;
                    }
                    break;
                case 12:
                    if(blanks.contains( "0" )){
                        return 0;
                    }
                    break;
                case 13:
                    if(blanks.contains( "8" )){
                        return 8;
                    }
                    break;
                case 14:
                    if(blanks.contains( "6" )){
                        return 6;
                    }
                    break;
                case 15:
                    if(blanks.contains( "1" )){
                        return 1;
                    }
                    break;
                case 16:
                    if(blanks.contains( "3" )){
                        return 3;
                    }
                    break;
                case 17:
                    if(blanks.contains( "4" )){
                        return 4;
                    }
                    break;
                case 18:
                    if(blanks.contains( "5" )){
                        return 5;
                    }
                    break;
                case 19:
                    if(blanks.contains( "4" )){
                        return 4;
                    }
                    break;
                case 20:
                    if(blanks.contains( "4" )){
                        return 4;
                    }
                    break;
                case 21:
                    if(blanks.contains( "7" )){
                        return 7;
                    }
                    break;
                // Covers the no-match index and any index above 21.
                default:
                    returnValue= -99;
                    break;

            }


            return returnValue;
        } catch (Exception e) {
            // A null marks or blanks, or a cellLabels shorter than lineCount, gives 0 here.
            return 0;
        }
    }
    static String getCurrentMode(Games games){
        return games.currentMode;
    }


    private void loadPlayerState(){
        try {
            // The ORDER BY puts the rows in setting-name order (contplay, current_display,
            // player_status, randomplay, rcur_title, rdcur_track), and the indexes below pick
            // values by that position. A missing setting shifts every later index.
            ArrayList list = dbHelper.queryRows(20,"",
                    "select valuetxt,settingname " +
                            "from tbl_settings where settingname " +
                            "in ('randomplay','contplay'," +
                            "'player_status','current_display'," +
                            "'rcur_title','rdcur_track')" +
                            " order by settingname ",0);
            if(!list.isEmpty()){
                targetStation=(String) list.get( 4 );
                // A setting counts as on only when its value is exactly "1".
                isPlaying=list.get( 3 ).equals( "1" )?true:false;
                continuousPlay=list.get( 0 ).equals( "1" )?true:false;
                switch ((String) list.get( 2 )){
                    case "1":
                        break;
                    case "4":
                        break;

                }
                // The notification text is shown only when a service is present.
                if(musicService!=null){
                    showTryMessage( musicService.getNotificationText() );

                }

            }
            // Positions 2 and 3 hold the country and category ids; loadFilterSettings also sets
            // duration as a side effect.
            ArrayList filterList=loadFilterSettings();
            ArrayList names=new ArrayList();
            String filterId;


            // "-99" or "0" means no country filter, shown as "All"; any other id is looked up in
            // tbl_country.
            if((filterList.get( 2 ).equals("-99"))||(filterList.get( 2 ).equals("0"))){
                country="All";
            }else{
                filterId=(String) filterList.get( 2 );
                names = dbHelper.queryRows(20,"",
                        "select country " +
                                "from tbl_country where "+
                                "iautoid = "+filterId,0);
                if(!names.isEmpty()){
                    country= (String) names.get( 0 );
                }else{
                    // An id with no matching row also falls back to "All".
                    country= "All";
                }
            }

            // The category filter works the same way against tbl_categories.
            if((filterList.get( 3 ).equals("-99"))||(filterList.get( 3 ).equals("0"))){
                categoryName="All";
            }else{
                filterId=(String) filterList.get( 3 );
                names = dbHelper.queryRows(20,"",
                        "select category " +
                                "from tbl_categories where "+
                                "iautoid = "+filterId,0);
                if(!names.isEmpty()){

                    categoryName= (String) names.get( 0 );
                }else{
                    categoryName= "All";
                }
            }
        } catch (Exception e) {
        }


    }

/*
 * Backs a games screen that mixes Sudoku, word- and number-guessing games, random animations and a
 * radio player, keeping game state in a ChemicalDatabase. Most members read or write tables
 * through dbHelper and reuse the shared values and whereArgs fields, so each write clears or
 * overwrites them before use. Dialogs built here send their button clicks to small handler methods
 * such as uploadSelection, shareSudoku or the no-op click handlers. The static get and set helpers
 * expose private fields to code outside an instance, such as callbacks that keep a Games
 * reference. Errors in most flows are caught and dropped, so a failed query or write usually
 * leaves the screen unchanged.
 */
/**
 * Activity for the games screen, acting as the game-selection listener, the surface holder
 * callback and the seek bar listener.
 */

    /**
     * Builds a random number with as many digits as the string asks for: "5" draws between 10000
     * and 99999, "6" and "7" use the matching six- and seven-digit bounds, and any other input
     * returns "0".
     */
    private String randomNumber(String digits) {

        int number = 0;
        switch (digits) {
            case "5":
                number = dbHelper.randomInRange(10000, 99999);
                break;
            case "6":
                number = dbHelper.randomInRange(100000, 999999);
                break;
            case "7":
                number = dbHelper.randomInRange(1000000, 9999999);
                break;
            default:
                break;
        }
        return String.valueOf(number);
    }

    static String getGameType(Games games) {
        return games.gameMode;
    }

    // Reads the "suotough" setting, falling back to "18" when it is missing or empty.
    private String loadSuokudoSetting() {
        // Each row comes back as fields joined by '^'; the first field is the setting name and the
        // second its value.
        ArrayList set = dbHelper.queryRows(13, "", "", 0);
        String value;
        if (set.size() > 0) {
            value = "";
            // Every row is scanned, so if several rows are named suotough the last one wins; rows
            // with fewer than two fields are skipped.
            for (int row = 0; row < set.size(); row++) {
                String[] parts = ((String) set.get(row)).split("\\^");
                if (parts.length > 1 && "suotough".equals(parts[0])) {
                    value = parts[1];
                }
            }
        } else {
            value = "";
        }
        return value.equals("") ? "18" : value;
    }

    private ArrayList loadNumberGuessSave() {

        // Reads the single saved number-guess game: the type, the length, twelve guess slots and
        // two extra fields.
        String sql = "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_numberguesssave1 ";

        String where = " limit 1 ";
        ArrayList set = dbHelper.queryRows(27, where, sql, 0);
        // An empty result becomes a one-item list holding "Empty", so callers get a non-empty list
        // and must test for that marker, not for emptiness.
        if (set.isEmpty()) {
            set.add("Empty");
        }
        return set;
    }

    static TextView getDisplayText(Games games) {
        return games.displayText;
    }

    /**
     * Plays the animation chosen in the spn_animate spinner on imageView and, for most
     * animations, stops it after a randomly chosen delay.
     */
    private void playAnimation() {
        try {

            Timer timer = new Timer();

            spinner = (Spinner) findViewById(R.id.spn_animate);
            String selected = spinner.getSelectedItem()
                    .toString();
            // Lowercasing with Locale.US keeps the names matching the drawable names whatever the
            // device's language is.
            Locale locale = Locale.US;
            animationName = selected.toLowerCase(locale);
            if (!animationName.equals("none")) {
                int variant = 0;
                // coin and prsissors keep running; the others stop after a random delay
                boolean stopLater = true;
                // Each case draws a variant number with randomUpTo; the card cases also rename the
                // base drawable, for example "cards-kings" with a draw of 3 becomes "cards3".
                switch (animationName.toLowerCase(locale)) {
                    case "ballerina":
                        variant = dbHelper.randomUpTo(2);
                        break;
                    case "cards-aces":
                        variant = dbHelper.randomUpTo(6);
                        animationName = "cardsaces";
                        break;
                    case "cards-queens":
                        variant = dbHelper.randomUpTo(6);
                        animationName = "cardsqueens";
                        break;
                    case "cards-mix":
                        variant = dbHelper.randomUpTo(6);
                        animationName = "cardsmixs";
                        break;
                    case "cards-kings":
                        variant = dbHelper.randomUpTo(6);
                        animationName = "cards";
                        break;
                    case "coin":
                        variant = dbHelper.randomUpTo(7);
                        stopLater = false;
                        break;
                    case "prsissors":
                        variant = dbHelper.randomUpTo(6);
                        stopLater = false;
                        break;
                    default:
                        break;
                }

                // A draw of 0 keeps the plain base name, so "cards-kings" with 0 loads the
                // drawable "cards".
                if (variant != 0) {
                    animationName = animationName + variant;
                }

                // The drawable is found by name at run time; a missing name or a background that
                // is not an AnimationDrawable makes the next steps throw, and the outer catch
                // drops it so nothing plays.
                imageView.setBackgroundResource(getResources().getIdentifier(animationName,
                        "drawable", getPackageName()));
                final AnimationDrawable animation = (AnimationDrawable) imageView
                        .getBackground();
                animation.start();

                // The draw picks the stop delay: 0 to 3 give 3000 ms, 4 gives 4000 ms, 6 to 10
                // give 6000 to 10000 ms, and 5 or any other value keeps 5000 ms.
                int roll = dbHelper.randomUpTo(11);

                int stopDelay = 5000;
                switch (roll) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        stopDelay = 3000;
                        break;
                    case 4:
                        stopDelay = 4000;
                        break;
                    case 6:
                        stopDelay = 6000;
                        break;
                    case 7:
                        stopDelay = 7000;
                        break;
                    case 8:
                        stopDelay = 8000;
                        break;
                    case 9:
                        stopDelay = 9000;
                        break;
                    case 10:
                        stopDelay = 10000;
                        break;
                    default:
                        break;
                }

                // Only animations still flagged to stop get the timer task; coin and prsissors
                // keep playing until something else stops them.
                if (stopLater) {
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            animation.stop();
                        }
                    }, stopDelay);
                }

            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the saved number-guess type from the first row, or "100000" when no save row exists.
     */
    private String loadNumberGuessType() {

        String sql = "select gtype from tbl_numberguesssave1 ";
        String where = " limit 1";
        ArrayList set = dbHelper
                .queryRows(28, where, sql, 0);
        if (!set.isEmpty()) {
            return set.get(0).toString();
        } else {
            return "100000";
        }
    }

    static TextView getSecondaryText(Games games) {
        return games.secondaryText;
    }

    /**
     * While the service is bound and the player state is 0, selects the first station whose
     * trimmed lowercase name contains the trimmed lowercase targetStation, then starts it.
     */
    private void selectTargetStation() {
        if (serviceBound) {
            int playerState = musicService.getPlayerState();

            if (!targetStation.equals("-99") && playerState == 0) {
                // The spinner is reset to item 0 first, so it stays there when no station matches.
                if (this.stationSpinner != null && this.stationEntries.length > 0) {
                    this.stationSpinner.setSelection(0);
                    String matchedEntry = "";
                    Locale locale = Locale.US;
                    for (int i = 0; i < this.stationEntries.length; i++) {
                        if (this.stationEntries[i].toLowerCase(locale)
                                .trim().contains(
                                        this.targetStation
                                                .toLowerCase(locale)
                                                .trim())) {
                            stationIndex = i;
                            matchedEntry = this.stationEntries[i];
                            this.stationSpinner.setSelection(i);

                            break;

                        }
                    }

                    // When no name matches, matchedEntry stays "" and stationIndex keeps whatever
                    // it held before, and selectStation is still called with those values.
                    selectStation(0, 0, stationIndex, false);
                }
            }

            // The player state display is refreshed on every call made while bound, even when no
            // station was chosen.
            updatePlayerState();
        }
    }

    /**
     * Returns an array of n copies of the given string; n of 0 gives an empty array and a negative
     * n throws NegativeArraySizeException.
     */
    private String[] fillArray(int n, String value) {
        String[] filled = new String[n];
        for (int i = 0; i < n; i++) {
            filled[i] = value;

        }
        return filled;

    }

    static ArrayList getSolutions(Games games) {
        return games.history;
    }

    /**
     * Copies the stored rows of the Sudoku with the given isolution into tbl_suokudosln and then
     * records the game save with "0".
     */
    private void saveResults(String selected) {

        try {

            // Integer.valueOf rejects a non-numeric id with NumberFormatException, which the catch
            // drops, so nothing is written.
            String where = " where isolution = " + Integer.valueOf(selected);
            ArrayList set = dbHelper.queryRows(
                    27, where,
                    "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ", 0);
            if (!set.isEmpty()) {

                // values is cleared once before the loop; every row then overwrites the same keys,
                // so no key from an earlier row survives into the next insert.
                values.clear();
                for (int row = 0; row < set.size(); row++) {
                    // Field order follows the select list: 0 snumbers, 1 rownumber, 4 compnumids,
                    // 5 gamelevel, 6 slnnumbers. String.split drops trailing empty fields, so an
                    // empty slnnumbers makes parts[6] throw and the catch ends the copy.
                    String[] parts = ((String) set.get(row)).split("\\^");
                    values.put("snumbers", parts[0]);
                    values.put("isolution", Integer.valueOf(selected));
                    values.put("rownumber", parts[1]);
                    values.put("compnumids", parts[4]);
                    values.put("slnnumbers", parts[6]);
                    values.put("gametype", parts[5]);

                    // The first failed insert shows an error and stops the loop, but saveGameSave
                    // still runs afterwards.
                    if (!dbHelper.insertRow(
                            "tbl_suokudosln", values)) {
                        setIssueText("Error in creating solution!");
                        break;
                    }
                }
                saveGameSave("0");
                return;
            }
        } catch (Exception ex) {

        }
    }

    // Picks a stored word of the given length, or a fixed word when none is stored.
    private String pickWord(String length) {
        // Looks up words whose stored length matches; length is placed straight into the SQL text,
        // so it must be a plain number string.
        String where = " where wlegth = " + length;
        ArrayList set = dbHelper.queryRows(28, where, "select gword from tbl_wordguess ", 0);
        String word;
        if (!set.isEmpty()) {
            int size = set.size();
            // The drawn index must fall between 0 and size minus 1, or get throws
            // IndexOutOfBoundsException.
            word = set.get(dbHelper.randomUpTo(size)).toString();
        } else {
            // With no stored words, lengths 5, 6 and 7 use a fixed word of that length and any
            // other length gives "".
            switch (length) {
                case "5":
                    word = "words";
                    break;
                case "6":
                    word = "whales";
                    break;
                case "7":
                    word = "similar";
                    break;
                default:
                    word = "";
                    break;
            }
        }
        return word;
    }

    static SurfaceHolder getSurfaceHolder(Games games) {
        return games.surfaceHolder;
    }

    /**
     * Any failure, including a null musicService, is caught and dropped.
     */
    private void releaseResources() {
        try {
            musicService.stopSelf();
        } catch (Exception ex) {
        }
    }

    private ArrayList loadWordGuessSave() {

        String sql = "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_wordguesssave1 ";

        String where = " limit 1 ";
        // Same query and "Empty" marker rule as loadNumberGuessSave, applied to the word-guess
        // save table.
        ArrayList set = dbHelper.queryRows(27, where, sql, 0);
        if (set.isEmpty()) {
            set.add("Empty");
        }
        return set;
    }

    static SurfaceView getSurfaceView(Games games) {
        return games.surfaceView;
    }

    /**
     * Deletion runs before saveResults so the rows it inserts for gameId do not sit beside
     * rows from an earlier game; the board is reset in between.
     */
    private void restartGame(DialogInterface dialog, int id) {
        dbHelper.deleteRows("tbl_suokudosln", "", null);
        resetBoard();
        saveResults(gameId);
    }

    private String loadWordGuessType() {

        String sql = "select gtype from tbl_wordguesssave1 ";
        String where = " limit 1";
        ArrayList set = dbHelper.queryRows(28, where, sql,
                0);
        if (!set.isEmpty()) {
            return set.get(0).toString();
        } else {
            // Falls back to "whales" when no word-guess save row exists.
            return "whales";
        }
    }

    static void setElapsedSeconds(Games games, Integer elapsedTime) {
        games.elapsedTime = elapsedTime;
    }

    private static void ignoreDialogClick(DialogInterface dialog, int id) {
    }

    /**
     * Score for a word length: 5 or any unknown length gives 30, 6 gives 42 and 7 gives 56, which
     * is length times length plus one for the three listed lengths.
     */
    private int getGridSize(String length) {
        int score = 30;
        switch (length) {
            case "6":
                score = 42;
                break;
            case "7":
                score = 56;
                break;
            case "5":
            default:
                break;
        }
        return score;
    }

    static void setStationIndex(Games games, int stationIndex) {
        games.stationIndex = stationIndex;
    }

    private void onAnimateClick(View view) {
        playAnimation();
    }

    // Flags the current radio entry as a favourite and reloads the favourites list.
    private void addFavorite() {
        // Reuses the shared tableName, whereClause and values fields, so it overwrites whatever an
        // earlier write left there.
        try {
            String[] args = new String[1];
            tableName = "";
            values.clear();
            values.put("favorite", Integer.valueOf(1));
            tableName = "tbl_radio";
            whereClause = "iautoid = ? ";
            // itemId must already point to the current radio row; the update is keyed on its
            // iautoid.
            args[0] = String.valueOf(itemId);
            dbHelper.updateRows(tableName, values, whereClause, args);
            // Reloading the list after the update lets it show the new favourite.
            loadStations("All", "Favorites", "");
        } catch (Exception ex) {
        }
    }

    static void setTickCounter(Games games, long connectElapsed) {
        games.connectElapsed = connectElapsed;
    }

    /**
     * Passes the touch to the gesture detector and reports it as handled unless the detector
     * throws, in which case it returns false.
     */
    private static boolean handleTouch(GestureDetectorCompat detector, View view, MotionEvent event) {
        try {
            detector.onTouchEvent(event);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Writes four rows of tbl_settings, each found by its settingname through the shared
     * whereArgs[0].
     */
    private void saveSettings(String level, String size, String spinStyle, String gameControl) {
        try {
            // values is cleared before each update so every write sends only valuetxt.
            values.clear();
            whereArgs[0] = "astr_level";
            values.put("valuetxt", level);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "bstr_size";
            values.put("valuetxt", size);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "cstr_spin_style";
            values.put("valuetxt", spinStyle);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
        } catch (Exception ex) {
        }
    }

    static void setMusicBound(Games games, boolean serviceBound) {
        games.serviceBound = serviceBound;
    }

    /**
     * The refresh indicator is turned off after the try, so it stops even when retrieve throws.
     */
    private void refreshGames() {
        try {
            setIssueText("");
            retrieve(refreshLayout);
        } catch (Exception ex) {
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Same pattern as saveSettings, but only the level and game-control settings are written.
     */
    private void saveBasicSettings(String level, String gameControl) {
        try {
            values.clear();
            whereArgs[0] = "astr_level";
            values.put("valuetxt", level);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
            values.clear();
            whereArgs[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
        } catch (Exception ex) {
        }
    }

    static void setMusicService(Games games, MusicService service) {
        games.musicService = service;
    }

    /**
     * Ignores both parameters and always checks whether scrollView can scroll in direction
     * -1, that is upward.
     */
    private boolean canScrollUp(SwipeRefreshLayout layout, View view) {
        return canViewScroll(scrollView, -1);
    }

    // Stores the board's current numbers and the elapsed time as a comma-separated row.
    private void saveUserProgress() {
        // Joins the board values with commas; for values "3", "7" and "1" the builder holds
        // "3,7,1," before the trailing comma is cut.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < playerValues.size(); i++) {
            builder.append((String) playerValues.get(i));
            builder.append(",");
        }
        // With an empty board nothing is written, so the stored row keeps its earlier numbers and
        // time.
        if (builder.length() > 0) {
            StringBuilder numbers = new StringBuilder(builder.substring(0, builder.length() - 1));
            values.clear();
            values.put("cnumbers", numbers.toString());
            values.put("elapsedtime", elapsedTime.toString());
            // The shared argument array is overwritten with "" and passed together with an empty
            // where clause.
            whereArgs[0] = "";
            if (!dbHelper.updateRows("tbl_suokudosln", values, "", whereArgs)) {
                setIssueText("Error in saving user info!");
            }
        }
    }

    static void setOptionSpinner(Games games, Spinner gameSpinner) {
        games.gameSpinner = gameSpinner;
    }

    private static void onHelpDismissed(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Shows a dialog for starting a stored game; the query and the hidden labels depend on
     * gameMode.
     */
    private void showLoadGameDialog() {
        ArrayList savedGames = new ArrayList<>();
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Start Game:");

            View dialogView = getLayoutInflater().inflate(R.layout.load_game, null);

            spinner = (Spinner) dialogView.findViewById(R.id.spinload);
            String mode = this.gameMode;
            // Mode "4" lists number games (ssytem '2'), mode "3" lists word games (ssytem '1'),
            // and mode "0" lists user-created Sudoku games labelled by id, level, type and size.
            switch (mode) {
                case "4":
                    savedGames = dbHelper.queryRows(
                            26, " where ssytem = '2' order by svalue asc",
                            "select distinct svalue || '- Number No. ' from tbl_wordguess ", 0);

                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txtword)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txt_inst_word)).setVisibility(View.GONE);

                    break;

                case "3":
                    savedGames = dbHelper.queryRows(
                            26, " where ssytem = '1' order by svalue asc",
                            "select distinct svalue || '- Word No. ' from tbl_wordguess ", 0);

                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txtnum)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txt_inst_numb)).setVisibility(View.GONE);

                    break;

                case "0":
                    savedGames = dbHelper.queryRows(
                            26, " where gamecreate = 'usercreated' order by isolution asc",
                            "select distinct isolution || '-' || gamelevel || '-' || game_type || '-Size ' || game_size,isolution from tbl_suokudo ",
                            0);

                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txtnum)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txtword)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txt_inst_numb)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txt_inst_word)).setVisibility(View.GONE);

                    break;

                // Any other mode runs no query, so the spinner shows only the prompt item added
                // next.
                default:
                    break;
            }

            // The prompt sits at index 0, so stored games start at index 1 in the spinner.
            savedGames.add(0, "Select Download Game ");
            if (savedGames.size() == 1) {
                setIssueText("No Uploaded Game Exists!");
            } else {
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(
                        this,
                        R.layout.spinner_txt_1,
                        savedGames);
                arrayAdapter
                        .setDropDownViewResource(android.R.layout.simple_list_item_1);
                spinner.setAdapter(arrayAdapter);

                // The Ok handler receives the inflated dialogView so uploadSelection can read the
                // spinner's choice from it.
                builder.setView(dialogView)
                        .setPositiveButton("Ok:",
                                (dialog, id) -> uploadSelection(dialogView, dialog, id))
                        .setNegativeButton("Cancel",
                                (dialog, id) -> ignoreClick(dialog, id));
                builder.create();
                builder.show();
            }

        } catch (Exception ex) {

        }

    }

    static void setAnimationName(Games games, String animationName) {
        games.animationName = animationName;
    }

    private static void ignoreDialogCancel(DialogInterface dialog, int id) {
    }

    /**
     * Asks whether to send a game notice; Yes passes only strGameTitle on to shareSudoku and
     * Cancel calls noOpClick.
     */
    private void showSendNoticeDialog(
            final String strGameTitle, final String smoves,
            final String inticon, final String sourcewords, final String scoloursAns) {

        try {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setMessage(
                    "Send game notice to friend ?");
            builder.setPositiveButton("Yes",
                    (dialog, id) -> shareSudoku(strGameTitle, dialog, id));
            builder.setNegativeButton("Cancel",
                    (dialog, id) -> noOpClick(dialog, id));
            builder.create().show();
        } catch (Exception ex) {

        }
    }

    static void setSelectedGame(Games games, String selectedGame) {
        games.selectedGame = selectedGame;
    }

/*
 * Keeps a puzzle as two parallel lists, playerValues and answerValues, where "y" marks a cell the
 * player has not filled, and dialog callbacks check, solve or hint it by restyling each cell's
 * info_text view. Flags, animals and fruits show cells as drawables found by name through
 * getItemFileName; every other category shows coloured text. A settings dialog writes its choices
 * row by row into tbl_settings through dbHelper and then reloads the station list, while a load
 * dialog picks a game id and dispatches on gameMode. Video is sized and controlled through
 * musicService once it is prepared. Most methods reuse the infoText field as scratch, so after any
 * call it holds whichever view was touched last.
 */
// Game screen: board checking and solving, game loading and sharing, station settings and video playback.

    /**
     * Option 0 resets the board, 1 checks filled cells, 2 fills every cell with its answer and 3
     * reveals a single empty cell; any other value does nothing.
     */
    private void handleOption(Integer option, DialogInterface dialog, int which) {
            switch (option) {
                case 0:
                    // Rows of tbl_suokudosln are dropped through dbHelper before resetBoard runs,
                    // so the stored state and the screen are cleared together.
                    dbHelper.deleteRows("tbl_suokudosln", "", null);
                    resetBoard();
                    break;
                case 1:
                    boolean anyWrong = false;
                    // Only filled cells are judged, so an empty board reports all correct.
                    // Example: player [5, y, 3] against answers [5, 7, 4] turns cell 0 green,
                    // leaves cell 1 alone, marks cell 2 red and sets anyWrong. Matching picture
                    // cells keep their image styling because those categories break before the
                    // green default.
                    for (int i = 0; i < playerValues.size(); i++) {
                        infoText = (TextView) (recyclerView.findViewHolderForAdapterPosition(i).itemView).findViewById(R.id.info_text);
                        if (!playerValues.get(i).equals("y")) {
                            if (playerValues.get(i).equals(answerValues.get(i))) {
                                switch (category) {
                                        case "flags":
                                            break;
                                        case "animals":
                                            break;
                                        case "fruits":
                                            break;
                                    default:
                                        infoText.setTextColor(Color.GREEN);
                                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_opts));
                                }
                            } else {
                                // A wrong cell is restyled in every category, picture categories
                                // included, and the flag decides which message is shown after the
                                // loop.
                                infoText.setTextColor(Color.RED);
                                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect3));
                                anyWrong = true;
                            }
                        }
                    }
                    if (anyWrong) {
                        setIssueText("Incorrect values Yellow squares!");
                    } else {
                        setIssueText("All values are correct!");
                    }
                    break;
                case 2:
                    // Copies every answer into playerValues and saves after each cell, so n cells
                    // cause n saveUserProgress calls. Picture cells get their drawable; text cells
                    // get blue text on box_rect4.
                    for (int i = 0; i < answerValues.size(); i++) {
                        infoText = (TextView) (recyclerView.findViewHolderForAdapterPosition(i).itemView).findViewById(R.id.info_text);
                        playerValues.set(i, answerValues.get(i));
                        saveUserProgress();
                        switch (category) {
                                case "flags":
                                    setItemBackground(infoText,(String) answerValues.get(i));
                                    break;
                                case "animals":
                                    setItemBackground(infoText,(String) answerValues.get(i));
                                    break;
                                case "fruits":
                                    setItemBackground(infoText,(String) answerValues.get(i));
                                    break;
                            default:
                                styleInfoText(infoText, false);
                                infoText.setTextColor(Color.BLUE);
                                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect4));
                                infoText.setText((CharSequence) answerValues.get(i));
                        }
                    }
                    // Runs once, after all cells are filled, so the tick receiver stops only when
                    // the whole board is solved.
                    unregisterTickReceiver();
                    break;
                case 3:
                    // Reveals only the first square that is still empty
                    for (int i = 0; i < playerValues.size(); i++) {
                        if (playerValues.get(i).equals("y")) {
                            infoText = (TextView) (recyclerView.findViewHolderForAdapterPosition(i).itemView).findViewById(R.id.info_text);
                            // The player list is updated and saved before the cell is drawn, so
                            // stored progress already holds the hint even if drawing the cell
                            // fails.
                            playerValues.set(i, answerValues.get(i));
                            saveUserProgress();
                            switch (category) {
                                case "flags":
                                    setItemBackground(infoText,(String) answerValues.get(i));
                                    break;
                                case "animals":
                                    setItemBackground(infoText,(String) answerValues.get(i));
                                    break;
                                case "fruits":
                                    setItemBackground(infoText,(String) answerValues.get(i));
                                    break;
                                default:
                                    infoText.setTextColor(Color.BLUE);
                                    infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect4));
                                    infoText.setText((CharSequence) answerValues.get(i));
                            }
                            // This break leaves the for loop rather than the switch, so each call
                            // reveals at most one cell; a board with no "y" entries is left
                            // unchanged.
                            break;
                        }
                    }
            }
    }

    /**
     * Letterboxes the surface so the video keeps its aspect ratio inside the screen. Nothing
     * happens unless the service exists, the game is active and the player is prepared with video,
     * and any exception leaves the layout as it was.
     */
    private void fitVideoToScreen() {
        try {
            if (musicService != null && gameActive && musicService.isPlayerStarted() && musicService.getHasVideo()) {

                Point size = new Point();
                getWindowManager().getDefaultDisplay().getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;

                float videoRatio = (float) musicService.getMediaPlayer().getVideoWidth()
                        / (float) musicService.getMediaPlayer().getVideoHeight();
                float screenRatio = (float) screenWidth / (float) screenHeight;

                ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

                // A video wider than the screen fills the width. Example: on a 1080×1920 screen
                // (ratio 0.5625), a 1920×1080 video (ratio about 1.78) gets width 1080 and height
                // 1080 / 1.78 ≈ 607. A taller video fills the height and gets its width from that
                // height.
                if (videoRatio > screenRatio) {
                    lp.width = screenWidth;
                    lp.height = (int) ((float) screenWidth / videoRatio);
                } else {
                    lp.width = (int) ((float) screenHeight * videoRatio);
                    lp.height = screenHeight;
                }

                surfaceView.setLayoutParams(lp);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the checkboxes and spinners, writes each setting as its own tbl_settings row keyed by
     * settingname, then applies the station, category and new-station inputs and reloads the
     * station list.
     */
    private void saveSettings(View dialogView, DialogInterface dialog, int which) {
        String connectSeconds;
        boolean updated;
        Integer queryFlag = 0;
        int randomPlay;
        int contPlay;
        Spinner dialogSpinner;
        checkBox = dialogView.findViewById(R.id.chk_unq1);
        // The checkbox state is kept twice: as a Boolean field for the running screen and as 1 or
        // 0 to store in the valuetxt column.
        if (checkBox.isChecked()) {
            isPlaying = true;
            randomPlay = 1;
        } else {
            isPlaying = false;
            randomPlay = 0;
        }
        checkBox = dialogView.findViewById(R.id.chk_popup1);
        if (checkBox.isChecked()) {
            continuousPlay = true;
            contPlay = 1;
        } else {
            continuousPlay = false;
            contPlay = 0;
        }
        dialogSpinner = dialogView.findViewById(R.id.spn_duration);
        connectSeconds = dialogSpinner.getSelectedItem().toString();
        dialogSpinner = dialogView.findViewById(R.id.spn_country);
        country = dialogSpinner.getSelectedItem().toString();
        dialogSpinner = dialogView.findViewById(R.id.spn_category);
        categoryName = dialogSpinner.getSelectedItem().toString();
        // Seconds become milliseconds by text concatenation, for example "30" becomes "30000"; a
        // non-numeric spinner item makes parseLong throw.
        duration = Long.parseLong(connectSeconds + "000");
        values.clear();
        values.put("valuetxt", randomPlay);
        String[] settingArgs = {"randomplay"};
        updated = dbHelper.updateRows("tbl_settings", values, "settingname = ? ", settingArgs);
        // The remaining settings rows are written only when the randomplay update reports success,
        // so a failed first update leaves the stored settings untouched.
        if (updated) {
            values.clear();
            values.put("valuetxt", contPlay);
            settingArgs[0] = "contplay";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", settingArgs);
            values.clear();
            values.put("valuetxt", connectSeconds);
            settingArgs[0] = "conect_duration";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", settingArgs);
            values.clear();
            // The country name is put inside the where clause with its single quotes doubled. The
            // first row of the query 17 result is stored as the filter value, so get(0) needs at
            // least one matching row.
            ArrayList filterIds = dbHelper.queryRows(17, "where country = '" + country.replace("'", "''") + "'", " tbl_country ", queryFlag);
            values.put("valuetxt", (String) filterIds.get(0));
            settingArgs[0] = "usr_fil_country";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", settingArgs);
            values.clear();
            filterIds.clear();
            // The category filter is found the same way as the country: quotes doubled, first
            // returned row used as the stored value.
            filterIds = dbHelper.queryRows(17, "where category = '" + categoryName.replace("'", "''") + "'", " tbl_categories ", queryFlag);
            values.put("valuetxt", (String) filterIds.get(0));
            settingArgs[0] = "usr_fil_cat";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", settingArgs);
        }
        answerInput = dialogView.findViewById(R.id.txt_station);
        // The station text is lowercased with Locale.US before the playability test, and it is
        // used only when itemId is above -99.
        String stationInput = answerInput.getText().toString().toLowerCase(Locale.US);
        if (isPlayableUrl(stationInput) && itemId > -99) {
            updateRadioStation(stationInput);
        }
        answerInput = dialogView.findViewById(R.id.txt_new_cat);
        String newCategory = answerInput.getText().toString();
        answerInput = dialogView.findViewById(R.id.txt_new_sub);
        String subCategory = answerInput.getText().toString();
        // A new category is passed to saveSetting with flag 0 and a subcategory with flag 1, and
        // only when its field is not empty.
        if (newCategory.length() > 0) {
            saveSetting(newCategory, 0);
        }
        if (subCategory.length() > 0) {
            saveSetting(subCategory, 1);
        }
        answerInput = dialogView.findViewById(R.id.txt_new_stat_name);
        String name = answerInput.getText().toString();
        answerInput = dialogView.findViewById(R.id.txt_direct);
        String direct = answerInput.getText().toString();
        // A new station needs both a name and a direct address; saveRadioStation runs only when
        // both are present, because the && stops at the first empty value.
        if (name.length() > 0 && direct.length() > 0 && saveRadioStation(name, direct)) {
            dialog.dismiss();
        }

        // The station list reloads whether or not the stored settings were updated, using the
        // category and country just read from the spinners.
        loadStations(categoryName, country,"");
        dialog.dismiss();
    }

    /**
     * Maps a cell value "1" to "9" to a drawable name for the current picture category. Any other
     * index or category returns the empty starting name, so no drawable is matched.
     */
    private String getItemFileName(String index) {

        String fileName = "";

        switch (category) {
                case "flags":
                    switch (index) {
                    case "1":
                        fileName = "australia";
                        break;
                    case "2":
                        fileName = "canada";
                        break;
                    case "3":
                        fileName = "brazil";
                        break;
                    case "4":
                        fileName = "beliguim";
                        break;
                    case "5":
                        fileName = "italy";
                        break;
                    case "6":
                        fileName = "uk";
                        break;
                    case "7":
                        fileName = "germany";
                        break;
                    case "8":
                        fileName = "japn";
                        break;
                    case "9":
                        fileName = "usa";
                        break;
                }
                break;
                case "animals":
                    switch (index) {
                    case "1":
                        fileName = "cheetah";
                        break;
                    case "2":
                        fileName = "cowh";
                        break;
                    case "3":
                        fileName = "dogh";
                        break;
                    case "4":
                        fileName = "frogh";
                        break;
                    case "5":
                        fileName = "horseh";
                        break;
                    case "6":
                        fileName = "lionh";
                        break;
                    case "7":
                        fileName = "monh";
                        break;
                    case "8":
                        fileName = "snakeh";
                        break;
                    case "9":
                        fileName = "tigerh";
                        break;
                }
                break;
                case "fruits":
                    switch (index) {
                    case "1":
                        fileName = "watermelon";
                        break;
                    case "2":
                        fileName = "cherry";
                        break;
                    case "3":
                        fileName = "orange";
                        break;
                    case "4":
                        fileName = "plum";
                        break;
                    case "5":
                        fileName = "peach";
                        break;
                    case "6":
                        fileName = "kiwi";
                        break;
                    case "7":
                        fileName = "apple";
                        break;
                    case "8":
                        fileName = "pineapple";
                        break;
                    case "9":
                        fileName = "banana";
                        break;
                }
                break;
        }

        return fileName;

    }

    /**
     * This and the following static helpers have the DialogInterface.OnClickListener onClick
     * signature; all of them dismiss the dialog except ignoreClick and noOpClick, which do
     * nothing.
     */
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissOnClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Asks for storage permission first and then dismisses, so the permission request starts while
     * the dialog is still open.
     */
    private void requestPermissionAndDismiss(DialogInterface dialog, int which) {
        requestStoragePermission();
        dialog.dismiss();
    }

    private static void hideDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void ignoreClick(DialogInterface dialog, int which) {
    }

    /**
     * Anchors a new controller to surfaceView and drives it through musicService, which therefore
     * has to be a MediaController.MediaPlayerControl. The previous button calls onPlayClick and
     * the next button calls onStopClick. Any exception is swallowed and can leave the controller
     * partly set up.
     */
    private void setupMediaController() {
        try {
            mediaController = new MediaController(this);
            mediaController.setAnchorView(surfaceView);
            mediaController.setMediaPlayer(musicService);
            mediaController.setEnabled(true);
            mediaController.setPrevNextListeners(
                    v->onPlayClick(v)
                    , v->onStopClick(v));
            mediaController.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * For gameNo "12" the subject is "Sudoku Game No. 12 . " followed by the app name, and the
     * body invites the recipient to try game 12. When no app can take ACTION_SEND, a message is
     * shown instead of a crash.
     */
    private void shareSudoku(String gameNo, DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String subject = "Sudoku Game No. " + gameNo + " . " + getResources().getString(R.string.app_name);
        String message = "Please try Sudoku Game No. " + gameNo;
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException e) {
            setIssueText("There are no email clients installed.");
        }
    }

    /**
     * The drawable is looked up by name at run time, and the background it sets must be an
     * AnimationDrawable or the cast throws.
     */
    private void startBufferAnimation() {
        String drawableName = "buffer1";
        int source = getResources().getIdentifier(drawableName, "drawable", getPackageName());
        bufferImage.setBackgroundResource(source);
        animation = (AnimationDrawable) bufferImage.getBackground();
        animation.start();
    }

    private static void noOpClick(DialogInterface dialog, int which) {
    }

    // Fills the given cell only while it still holds the placeholder "y"
    private boolean claimCell(String value, int cell) {
        try {
            switch (cell) {
                case 0:
                    if (board[0].equals("y")) {
                        board[0] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 1:
                    if (board[1].equals("y")) {
                        board[1] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 2:
                    if (board[2].equals("y")) {
                        board[2] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 3:
                    if (board[3].equals("y")) {
                        board[3] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 4:
                    if (board[4].equals("y")) {
                        board[4] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 5:
                    if (board[5].equals("y")) {
                        board[5] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 6:
                    if (board[6].equals("y")) {
                        board[6] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 7:
                    if (board[7].equals("y")) {
                        board[7] = value;
                        return true;
                    } else {
                        return false;
                    }
                case 8:
                    if (board[8].equals("y")) {
                        board[8] = value;
                        return true;
                    } else {
                        return false;
                    }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Turns a cell into a picture: the answer value is mapped to a drawable name and looked up at
     * run time, and the text is made transparent so only the image shows. Failures are ignored and
     * leave the cell as it was.
     */
    private void setItemBackground(TextView infoText, String answerValue) {
        try {
            int id;
            String drawableName = getItemFileName(answerValue);
            id = getResources().getIdentifier(drawableName, "drawable", getPackageName());
            infoText.setBackgroundResource(id);
            infoText.setTextColor(Color.TRANSPARENT);
        } catch (Exception ignored) {}
    }

    /**
     * Takes a cell index from 0 to 80 in row-major order (row × 9 + column) and gives each 3×3 box
     * one of three backgrounds. The styles are arranged so that every row and column of boxes
     * holds each style once. Example: 40 is row 4, column 4, the centre box, so it gets box_rect1.
     * A non-numeric cellIndex throws, and an index outside 0 to 80 keeps the current background.
     */
    private void setEmptyBackground(TextView infoText, String cellIndex) {
        switch (Integer.parseInt(cellIndex)) {
            case 0:
            case 1:
            case 2:
            case 9:
            case 10:
            case 11:
            case 33:
            case 34:
            case 35:
            case 57:
            case 58:
            case 59:
            case 18:
            case 19:
            case 20:
            case 42:
            case 43:
            case 44:
            case 66:
            case 67:
            case 68:
            case 51:
            case 52:
            case 53:
            case 75:
            case 76:
            case 77:
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect));
                break;
            case 3:
            case 4:
            case 5:
            case 27:
            case 28:
            case 29:
            case 12:
            case 13:
            case 14:
            case 21:
            case 22:
            case 23:
            case 45:
            case 46:
            case 47:
            case 36:
            case 37:
            case 38:
            case 60:
            case 61:
            case 62:
            case 69:
            case 70:
            case 71:
            case 78:
            case 79:
            case 80:
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                break;
            case 6:
            case 7:
            case 8:
            case 30:
            case 31:
            case 32:
            case 15:
            case 16:
            case 17:
            case 24:
            case 25:
            case 26:
            case 48:
            case 49:
            case 50:
            case 39:
            case 40:
            case 41:
            case 63:
            case 64:
            case 65:
            case 54:
            case 55:
            case 56:
            case 72:
            case 73:
            case 74:
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
                break;
        }
    }

    /**
     * Also points the shared infoText field at the view. Picture categories get transparent text
     * so only the drawable shows. A false flag leaves clickability unchanged instead of turning it
     * off.
     */
    private void styleInfoText(View view, Boolean clickable) {
        if (view instanceof TextView) {
            infoText = (TextView) view;
            if (category.equals("animals") || category.equals("fruits") || category.equals("flags")) {
                infoText.setTextColor(Color.TRANSPARENT);
            } else {
                infoText.setTextColor(Color.BLACK);
            }
            if (clickable) {
                infoText.setClickable(true);
            }
        }
    }

    /**
     * diff is a count of whole seconds; for example 125 gives minutes 2 and seconds 5, shown as
     * "2:05". The last lookup leaves infoText pointing at the timer view.
     */
    private void showTimer(int diff) {
        infoText = (TextView) this.findViewById(R.id.txt_timer);
        int seconds = diff % 60;
        int minutes = diff / 60;
        infoText.setText((String.format(Locale.US, "%d:%02d", minutes, seconds)));
        infoText = (TextView) this.findViewById(R.id.txt_timer);
    }

    /**
     * Loading and uploading are independent: the chosen game loads whenever an id was parsed, and
     * the upload runs whenever its checkbox is ticked.
     */
    private void uploadSelection(View dialogView, DialogInterface dialog, int which) {
        int loadKind = -1;
        CheckBox uploadCheck = dialogView.findViewById(R.id.chk_upload);

        String chosenEntry;

        categorySpinner = dialogView.findViewById(R.id.spinload);
        chosenEntry = categorySpinner.getSelectedItem().toString();
        // An entry such as "12 - Name" gives id "12", trimmed, from the text before the first
        // hyphen; an entry without a hyphen gets the "-99" sentinel and loads nothing.
        if (chosenEntry.contains("-")) {
            gameId = chosenEntry.split("\\-")[0].trim();
        } else {
            gameId = "-99";
        }

        if (!gameId.equals("-99")) {

            // Mode "0" asks for confirmation before loading, "3" starts a word game and "4" a
            // number game; any other mode keeps loadKind at -1, so nothing loads.
            switch (gameMode) {
                case "3":
                    loadKind = 1;
                    break;
                case "4":
                    loadKind = 2;
                    break;
                case "0":
                    loadKind = 0;
                    break;
            }

            switch (loadKind) {
                case 0:
                    confirmLoadGame(gameId);
                    break;
                case 1:
                    startWordGame("", true, gameId);
                    break;
                case 2:
                    startNumberGame("", true, gameId);
                    break;
            }
        }

        // Mode "3" sends the word field with the number left at "0", mode "4" sends the number
        // field with the word left at "s", and other modes send both defaults.
        if (uploadCheck.isChecked()) {
            String whatToUpload = "s";
            String uploadNumber = "0";
            switch (gameMode) {
                case "3":
                    infoText2 = (TextView) dialogView.findViewById(R.id.txtword);
                    whatToUpload = infoText2.getText().toString();
                    break;
                case "4":
                    infoText2 = (TextView) dialogView.findViewById(R.id.txtnum);
                    uploadNumber = infoText2.getText().toString();
                    break;
            }
            uploadGame(whatToUpload, uploadNumber);
        }
    }


    /**
     * Blanks the nine fields txt_1 to txt_9 one by one; if any of those ids is missing from the
     * current layout, findViewById returns null and setText throws.
     */
    private void clearTextFields() {
        TextView textView;
        textView = findViewById(R.id.txt_1);
        textView.setText("");
        textView = findViewById(R.id.txt_2);
        textView.setText("");
        textView = findViewById(R.id.txt_3);
        textView.setText("");
        textView = findViewById(R.id.txt_4);
        textView.setText("");
        textView = findViewById(R.id.txt_5);
        textView.setText("");
        textView = findViewById(R.id.txt_6);
        textView.setText("");
        textView = findViewById(R.id.txt_7);
        textView.setText("");
        textView = findViewById(R.id.txt_8);
        textView.setText("");
        textView = findViewById(R.id.txt_9);
        textView.setText("");
    }

/*
 * Games activity: it shows a start dialog where the player picks a game type and its options, then
 * hands them to configureScreen. It also keeps a play button and a buffer image in step with the
 * state that musicService reports. A time-tick receiver adds to an elapsed count and redraws the
 * timer. The static access methods forward to private members so other classes in the package can
 * drive the screen. The categorySpinner field is reused as a scratch reference, so after the
 * dialog is built or confirmed it points at whichever spinner was looked up last.
 */

    /**
     * Builds the start dialog. The game-type spinner decides which of the option spinners and
     * labels are shown. Every option spinner gets a default adapter here, so the confirm handler
     * can read a selection even from a hidden spinner.
     */
    private void showStartDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Start Game:");
        final View dialogView = getLayoutInflater().inflate(R.layout.start_layout, null);
        categorySpinner = dialogView.findViewById(R.id.spingame);
        ArrayAdapter<CharSequence> categoryAdapter = ArrayAdapter.createFromResource(this,
                R.array.game_types, R.layout.spinner_txt_1);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
        // Show only the options that apply to the chosen game type
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView levelText;
                ArrayAdapter<CharSequence> levelAdapter;
                // Position 0 shows the level, size and style options. Position 1 shows only a
                // level with its own list. Position 2 hides every option. Positions 3 and 4 reuse
                // the level spinner for a word or number length.
                switch (position) {
                    case 0:
                        // Each case hands a dialog spinner to setOptionSpinner and then changes
                        // whatever getOptionSpinner returns. The set call must come before the
                        // matching get call.
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spindecs));
                        Games.getOptionSpinner(Games.this).setVisibility(View.VISIBLE);
                        // This replaces the adapter set further down in showStartDialog, because
                        // onItemSelected runs after that code when the spinner first lays out.
                        levelAdapter = ArrayAdapter.createFromResource(Games.this,
                                R.array.game_levels, android.R.layout.simple_spinner_item);
                        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Games.getOptionSpinner(Games.this).setAdapter(levelAdapter);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinsize));
                        Games.getOptionSpinner(Games.this).setVisibility(View.VISIBLE);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinstyle));
                        Games.getOptionSpinner(Games.this).setVisibility(View.VISIBLE);
                        dialogView.findViewById(R.id.txt_size).setVisibility(View.VISIBLE);
                        dialogView.findViewById(R.id.txt_level).setVisibility(View.VISIBLE);
                        dialogView.findViewById(R.id.txt_style).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spindecs));
                        Games.getOptionSpinner(Games.this).setVisibility(View.VISIBLE);
                        levelAdapter = ArrayAdapter.createFromResource(Games.this,
                                R.array.game_ti_tac_levels, android.R.layout.simple_spinner_item);
                        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Games.getOptionSpinner(Games.this).setAdapter(levelAdapter);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinsize));
                        // Hidden spinners keep their adapters and selections, so
                        // onStartGameSelected still passes their current values to
                        // configureScreen.
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinstyle));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_size).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_level).setVisibility(View.VISIBLE);
                        dialogView.findViewById(R.id.txt_style).setVisibility(View.GONE);
                        break;
                    case 2:
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spindecs));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinsize));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinstyle));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_size).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_level).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_style).setVisibility(View.GONE);
                        break;
                    case 3:
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spindecs));
                        Games.getOptionSpinner(Games.this).setVisibility(View.VISIBLE);
                        levelAdapter = ArrayAdapter.createFromResource(Games.this,
                                R.array.game_word_levels, android.R.layout.simple_spinner_item);
                        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Games.getOptionSpinner(Games.this).setAdapter(levelAdapter);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinsize));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinstyle));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_size).setVisibility(View.GONE);
                        levelText = dialogView.findViewById(R.id.txt_level);
                        levelText.setVisibility(View.VISIBLE);
                        // The level label is renamed here, but case 0 and case 1 never set its
                        // text back. If the player switches back from case 3 or 4, the label keeps
                        // "Word Length:" or "Number Length:".
                        levelText.setText("Word Length:");
                        dialogView.findViewById(R.id.txt_style).setVisibility(View.GONE);
                        break;
                    case 4:
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spindecs));
                        Games.getOptionSpinner(Games.this).setVisibility(View.VISIBLE);
                        levelAdapter = ArrayAdapter.createFromResource(Games.this,
                                R.array.game_word_levels, android.R.layout.simple_spinner_item);
                        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        Games.getOptionSpinner(Games.this).setAdapter(levelAdapter);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinsize));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        Games.setOptionSpinner(Games.this, dialogView.findViewById(R.id.spinstyle));
                        Games.getOptionSpinner(Games.this).setVisibility(View.GONE);
                        dialogView.findViewById(R.id.txt_size).setVisibility(View.GONE);
                        levelText = dialogView.findViewById(R.id.txt_level);
                        levelText.setVisibility(View.VISIBLE);
                        levelText.setText("Number Length:");
                        dialogView.findViewById(R.id.txt_style).setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // These default adapters are read by onStartGameSelected through
        // getSelectedItem().toString(). That call needs each array to have at least one item, or
        // the call fails on null.
        categorySpinner = dialogView.findViewById(R.id.spindecs);
        ArrayAdapter<CharSequence> decmlsAdapter = ArrayAdapter.createFromResource(this,
                R.array.game_levels, R.layout.spinner_txt_1);
        decmlsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(decmlsAdapter);
        categorySpinner = dialogView.findViewById(R.id.spinsize);
        ArrayAdapter<CharSequence> sizeAdapter = ArrayAdapter.createFromResource(this, R.array.size_values, R.layout.spinner_txt_2);
        sizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(sizeAdapter);
        categorySpinner = dialogView.findViewById(R.id.spinstyle);
        ArrayAdapter<CharSequence> styleAdapter = ArrayAdapter.createFromResource(this, R.array.style_values, R.layout.spinner_txt_3);
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(styleAdapter);
        // The positive button reads the dialog's spinners through onStartGameSelected. The
        // negative button goes to onStartCancelled. Both receive the dialog and which-button
        // arguments unchanged.
        builder.setView(dialogView).setPositiveButton("Select Game:",
                (dialog, which) -> onStartGameSelected(dialogView, dialog, which)).setNegativeButton("Cancel",
                (dialog, which) -> onStartCancelled(dialog, which));
        builder.create();
        builder.show();
    }

    /**
     * Static forwarder so code outside this class can call the private fitVideoToScreen.
     */
    static void onVideoVisible(Games games) {
        games.fitVideoToScreen();
    }

    private void onPlayClick(View v) {
        handleStationSwitch(true);
    }

    /**
     * If the player is started, it asks musicService to pause and shows the start_play icon only
     * when the pause reports success. Otherwise it shows the pause1 icon and calls
     * selectStation with stationIndex.
     */
    private void startPlayback(Boolean draw) {
        try {
            if (gameActive) {
                if (musicService.isPlayerStarted()) {
                    boolean pauseDone = musicService.pausePlayer();
                    if (pauseDone) {
                        button = findViewById(R.id.btn_play);
                        // getIdentifier looks the drawable up by name at runtime and returns 0
                        // when there is none, which leaves the button with no background.
                        button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    }
                } else {
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", getPackageName()));
                    selectStation(0, 0, stationIndex, false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarder to the private showTimer, used by the tick receiver below.
     */
    static void updateTimer(Games games, int seconds) {
        games.showTimer(seconds);
    }

    private void onStopClick(View v) {
        handleStationSwitch(false);
    }

    /**
     * ACTION_TIME_TICK can only be received by a receiver registered in code, and the system sends
     * it once a minute. So the elapsed count goes up by one for each minute the activity stays
     * registered.
     */
    private void registerTickReceiver() {
        try {
            unregisterTickReceiver();
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    String intentAction = intent.getAction();
                    if (intentAction.compareTo(Intent.ACTION_TIME_TICK) == 0) {
                        try {
                            // It reads the stored elapsed value, writes back that value plus one,
                            // then shows the updated value. For example, a stored 4 becomes 5 and
                            // showTimer(5) is called.
                            Games.setElapsedSeconds(Games.this, Games.getElapsedTime(Games.this) + 1);
                            Games.updateTimer(Games.this, Games.getElapsedTime(Games.this));
                        } catch (Exception e) {
                        }
                    }
                }
            };
            registerReceiver(stateReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarder to the private setupMediaController.
     */
    static void setupMediaController(Games games) {
        games.setupMediaController();
    }

    /**
     * Clears tbl_suokudosln through deleteRows before resetBoard runs, then reopens the start
     * dialog so a new game is chosen.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dbHelper.deleteRows("tbl_suokudosln", "", null);
        resetBoard();
        showStartDialog();
    }

    /**
     * Refreshes the notification text first, then sets the play button and buffer image to match
     * the numeric player state. Only states 1 and 4 call parseServiceInfo, state 4 also starts the
     * buffer animation, and state 5 calls stopPlayback.
     */
    private void updatePlayerState() {
        try {
            showTryMessage(musicService.getNotificationText());
            // Player states reported by the music service
            switch (musicService.getPlayerState()) {
                case 0:
                    bufferImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", getPackageName()));
                    // The animation may not exist yet, so it is only stopped when it is both
                    // present and running.
                    if (animation != null) {
                        if (animation.isRunning()) {
                            animation.stop();
                        }
                    }
                    break;
                case 1:
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", getPackageName()));
                    bufferImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", getPackageName()));
                    if (animation != null) {
                        if (animation.isRunning()) {
                            animation.stop();
                        }
                    }
                    parseServiceInfo();
                    break;
                case 2:
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    bufferImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", getPackageName()));
                    break;
                // State 3 changes only the play button and leaves the buffer image as it was.
                case 3:
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    break;
                case 4:
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    parseServiceInfo();
                    startBufferAnimation();
                    break;
                case 5:
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    stopPlayback();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarder to the private updatePlayerState.
     */
    static void refreshControls(Games games) {
        games.updatePlayerState();
    }

    /**
     * Does nothing; an AlertDialog button bound to it just closes the dialog.
     */
    private static void onDeleteCancelled(DialogInterface dialog, int which) {
    }

    private void unregisterTickReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Because stateReceiver is not cleared, a second call takes that path and
            // is caught.
            if (stateReceiver != null) unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Static forwarder to the private showTryMessage.
     */
    static void showStatusMessage(Games games, String message) {
        games.showTryMessage(message);
    }

    /**
     * Reads the game type by position and the option spinners by their selected text, then starts
     * the screen with the last argument false. For example, picking position 3 with a word length
     * selected gives gameMode "3" and passes that length as the first argument.
     */
    private void onStartGameSelected(View dialogView, DialogInterface dialog, int which) {
        gameMode = String.valueOf((categorySpinner = dialogView.findViewById(R.id.spingame)).getSelectedItemPosition());
        // The arguments are evaluated left to right, so categorySpinner ends up pointing at the
        // style spinner.
        configureScreen((categorySpinner = dialogView.findViewById(R.id.spindecs)).getSelectedItem().toString(),
                (categorySpinner = dialogView.findViewById(R.id.spinsize)).getSelectedItem().toString(),
                (categorySpinner = dialogView.findViewById(R.id.spinstyle)).getSelectedItem().toString(), gameMode, false);
    }

/*
 * BUILDS THE CELL GRID AND NUMBER PICKER FOR ONE LEVEL OF A PICKING GAME. CONFIGURELEVEL READS THE
 * CATEGORY FIELD AND SHOWS OR HIDES CELLS TXT_3 TO TXT_9 BY LEVEL. IT FILLS THE CELLS WITH PICTURE
 * BACKGROUNDS OR WITH BOXED DIGITS AND LETTERS, THEN SETS THE PICKER RANGE TO THE NUMBER OF FILLED
 * CELLS. CATEGORY MUST BE SET BEFORE CONFIGURELEVEL RUNS: A NULL CATEGORY MAKES THE INNER STRING
 * SWITCH THROW A NULLPOINTEREXCEPTION FOR EVERY HANDLED LEVEL. INFOTEXT IS SHARED SCRATCH STATE
 * THAT ENDS UP POINTING AT THE LAST CELL LOOKED UP.
 */
/**
 * ACTIVITY THAT IS ALSO THE LISTENER FOR GAME EVENTS, SURFACE HOLDER CALLBACKS AND SEEK BAR
 * CHANGES, SO ONE INSTANCE OWNS THE CELL VIEWS AND RECEIVES ALL OF THESE CALLBACKS.
 */

    /**
     * LEVEL IS MATCHED EXACTLY AGAINST "2", "6", "9", "10" AND "11". ANY OTHER STRING ONLY CLEARS
     * THE PICKER LABELS, AND NULL THROWS A NULLPOINTEREXCEPTION FROM THE SWITCH. EACH BRANCH FIRST
     * SETS CELL VISIBILITY, THEN THE CATEGORY SWITCH FILLS THE CELLS. MOST CATEGORIES BREAK TO A
     * SHARED SETUP THAT GIVES THE PICKER RANGE 1..N WITH VALUE 1; N IS 4, 6, 9 AND 2 FOR LEVELS 2,
     * 6, 9 AND 10. LETTERS SET THE SAME RANGE PLUS LOWER-CASE LABELS AND RETURN EARLY. TXT_1 AND
     * TXT_2 VISIBILITY IS ONLY SET BY LEVEL 11 IN THIS METHOD.
     */
    private void configureLevel(final String level) {
        // THE LABEL RESET BELOW COMES BEFORE ANY RANGE CHANGE. NUMBERPICKER PICKS A LABEL BY VALUE
        // MINUS MINIMUM, SO THIS ORDER KEEPS A SHORT LABEL ARRAY FROM AN EARLIER LETTERS LEVEL
        // (E.G. THE FOUR FROM LEVEL 2) FROM EVER BEING PAIRED WITH A WIDER RANGE SUCH AS 1..9.
        NumberPicker picker = findViewById(R.id.numpick);

        //RESET THE DISPLAYED VALUES OF THE NUMBER PICKER SO THAT LEVELS WITHOUT LETTERS SHOW PLAIN NUMBERS
        picker.setDisplayedValues(null);

        //SET THE VISIBLE CELLS AND THEIR BACKGROUNDS DEPENDING ON THE LEVEL AND THE CATEGORY
        switch (level) {
            // LEVEL "2" USES FOUR CELLS. TXT_3 AND TXT_4 ARE SHOWN, AND TXT_5 TO TXT_9 USE GONE SO
            // THEY TAKE NO LAYOUT SPACE. THE PICKER RANGE BELOW IS 1..4 TO MATCH.
            case "2":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.GONE);
                // PICTURE CATEGORIES CALL CLEARTEXTFIELDS FIRST AND THEN SET ONLY BACKGROUNDS.
                // NUMBER AND LETTERS INSTEAD WRITE TEXT OVER A BOX_RECT2 BACKGROUND.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.orange));
                        infoText = findViewById(R.id.txt_4);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.plum));
                        break;
                    // NUMBER WRITES 1 TO 4 INTO TXT_1 TO TXT_4, SO THE DIGIT ON CELL TXT_K EQUALS
                    // K. EVERY FILLED CELL'S TEXT IS OVERWRITTEN, AND NO CLEARING STEP IS CALLED.
                    case "roman no": case "faces":
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        // FOR TXT_3 THE BACKGROUND IS SET BEFORE THE TEXT. BOTH SETTERS ACT ON THE
                        // SAME CELL, SO THE ORDER DOES NOT CHANGE THE RESULT.
                        infoText.setText("3");
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    // THE FOUR ANIMAL PICTURES COME IN THE SAME CELL ORDER THAT LEVELS 6 AND 9
                    // START WITH, SO EACH PICTURE STAYS ON THE SAME CELL AS THE GRID GROWS. FRUITS
                    // AND FLAGS KEEP THIS PREFIX ORDER TOO.
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.dogh));
                        infoText = findViewById(R.id.txt_4);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.frogh));
                        break;
                    // UPPER-CASE A TO D GO ON THE BOXED CELLS. THE PICKER BELOW SHOWS MATCHING
                    // LOWER-CASE LABELS, ONE FOR EACH VALUE FROM 1 TO 4.
                    case "letters":
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        infoText.setText("B");
                        (infoText = findViewById(R.id.txt_3)).setText("C");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("D");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        //LETTER LEVELS SHOW LETTERS ON THE NUMBER PICKER INSTEAD OF NUMBERS
                        picker.setMaxValue(4);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // THE LABELS ARE SET AFTER THE RANGE, WITH EXACTLY ONE ENTRY PER VALUE:
                        // VALUE 1 SHOWS "a" (INDEX 0) AND VALUE 4 SHOWS "d" (INDEX 3).
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d"});
                        // RETURNING HERE SKIPS THE SHARED RANGE SETUP AFTER THE SWITCH, WHICH
                        // WOULD ONLY REPEAT THE SAME 1..4 RANGE AND VALUE 1.
                        return;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.brazil));
                        infoText = findViewById(R.id.txt_4);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.beliguim));
                        break;
                    // ANY OTHER CATEGORY RETURNS HERE, INCLUDING "CROSS", WHICH ONLY LEVEL 10
                    // HANDLES. THE VISIBILITY CHANGES ABOVE STAY IN PLACE, BUT NO CELL CONTENT IS
                    // SET AND THE PICKER KEEPS ITS EARLIER RANGE AND VALUE.
                    default:
                        return;
                }
                // SHARED PICKER SETUP FOR FRUITS, NUMBER, ANIMALS AND FLAGS. IT SETS RANGE 1..4
                // AND RESETS THE SELECTION TO 1. THE PICKER SHOWS PLAIN NUMBERS BECAUSE THE LABELS
                // WERE CLEARED AT THE TOP.
                picker.setMaxValue(4);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "6" SHOWS TXT_3 TO TXT_6 AND SETS TXT_7 TO TXT_9 TO GONE. THIS GIVES SIX CELLS
            // AND A 1..6 PICKER.
            case "6":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.GONE);
                // THE CATEGORIES FOLLOW LEVEL 2, EACH EXTENDED TO SIX ITEMS. FRUITS ADD PEACH AND
                // KIWI, ANIMALS ADD HORSEH AND LIONH, AND FLAGS ADD ITALY AND UK ON TXT_5 AND
                // TXT_6.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.orange));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.plum));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.peach));
                        infoText = findViewById(R.id.txt_6);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.kiwi));
                        break;
                    // NUMBER WRITES 1 TO 6 ON BOXED CELLS, SO PICKER VALUE 5 AND CELL TXT_5 BOTH
                    // CARRY THE DIGIT 5.
                    case "roman no": case "faces":
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("3");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("5");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("6");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.dogh));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.frogh));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.horseh));
                        infoText = findViewById(R.id.txt_6);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.lionh));
                        break;
                    // LETTERS CLEARS THE CELLS FIRST, THEN WRITES A TO F ON TXT_1 TO TXT_6 OVER
                    // THE BOX BACKGROUND.
                    case "letters":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("B");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("C");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("D");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("E");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("F");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        picker.setMaxValue(6);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // THERE ARE SIX LABELS FOR SIX VALUES: PICKER VALUE 6 SHOWS "f" AT INDEX
                        // 5, MATCHING CELL TXT_6, WHICH READS "F". THE RETURN BELOW SKIPS THE
                        // SHARED 1..6 SETUP.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        return;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.brazil));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.beliguim));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.italy));
                        infoText = findViewById(R.id.txt_6);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.uk));
                        break;
                    // AN UNHANDLED CATEGORY LEAVES TXT_3 TO TXT_6 VISIBLE BUT EMPTY OF NEW
                    // CONTENT, AND THE PICKER RANGE IS UNCHANGED.
                    default:
                        return;
                }
                // SHARED SETUP FOR THE NON-LETTER CATEGORIES OF LEVEL 6: RANGE 1..6, WITH THE
                // VALUE RESET TO 1.
                picker.setMaxValue(6);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "9" SHOWS ALL OF TXT_3 TO TXT_9. THIS IS THE LARGEST GRID FILLED FROM THE
            // PICTURE SETS, AND ITS PICKER RUNS 1..9.
            case "9":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.VISIBLE);
                // EACH PICTURE CATEGORY NOW FILLS ALL NINE CELLS. IT ADDS THE LAST THREE ITEMS OF
                // ITS SET AFTER THE SIX FROM LEVEL 6; E.G. FRUITS PUTS APPLE, PINEAPPLE AND BANANA
                // ON TXT_7 TO TXT_9.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.orange));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.plum));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.peach));
                        (infoText = findViewById(R.id.txt_6)).setBackground(ContextCompat.getDrawable(this, R.drawable.kiwi));
                        (infoText = findViewById(R.id.txt_7)).setBackground(ContextCompat.getDrawable(this, R.drawable.apple));
                        (infoText = findViewById(R.id.txt_8)).setBackground(ContextCompat.getDrawable(this, R.drawable.pineapple));
                        infoText = findViewById(R.id.txt_9);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.banana));
                        break;
                    // NUMBER WRITES DIGITS 1 TO 9 IN CELL ORDER. ALL NINE TEXTS ARE OVERWRITTEN,
                    // SO NO CLEARING STEP IS CALLED.
                    case "roman no": case "faces":
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("3");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("5");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("6");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_7)).setText("7");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_8)).setText("8");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_9)).setText("9");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.dogh));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.frogh));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.horseh));
                        (infoText = findViewById(R.id.txt_6)).setBackground(ContextCompat.getDrawable(this, R.drawable.lionh));
                        (infoText = findViewById(R.id.txt_7)).setBackground(ContextCompat.getDrawable(this, R.drawable.monh));
                        (infoText = findViewById(R.id.txt_8)).setBackground(ContextCompat.getDrawable(this, R.drawable.snakeh));
                        infoText = findViewById(R.id.txt_9);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.tigerh));
                        break;
                    // LETTERS CLEARS THE CELLS, THEN WRITES A TO I ON TXT_1 TO TXT_9 OVER BOX
                    // BACKGROUNDS.
                    case "letters":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("B");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("C");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("D");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("E");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("F");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_7)).setText("G");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_8)).setText("H");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_9)).setText("I");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        picker.setMaxValue(9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // NINE LABELS COVER VALUES 1..9. E.G. VALUE 9 SHOWS "i" AT INDEX 8,
                        // MATCHING CELL TXT_9, WHICH READS "I".
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
                        return;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.brazil));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.beliguim));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.italy));
                        (infoText = findViewById(R.id.txt_6)).setBackground(ContextCompat.getDrawable(this, R.drawable.uk));
                        (infoText = findViewById(R.id.txt_7)).setBackground(ContextCompat.getDrawable(this, R.drawable.germany));
                        (infoText = findViewById(R.id.txt_8)).setBackground(ContextCompat.getDrawable(this, R.drawable.japn));
                        infoText = findViewById(R.id.txt_9);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.usa));
                        break;
                    // AS IN THE SMALLER LEVELS, AN UNKNOWN CATEGORY RETURNS WITH ALL NINE CELLS
                    // VISIBLE AND THE PICKER UNTOUCHED.
                    default:
                        return;
                }
                // RANGE 1..9 FOR FRUITS, NUMBER, ANIMALS AND FLAGS, WITH THE VALUE RESET TO 1.
                picker.setMaxValue(9);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "10" SETS TXT_3 TO TXT_9 TO GONE, SO ONLY TWO CELLS AND A 1..2 PICKER ARE
            // USED. IT IS THE ONLY LEVEL THAT ACCEPTS THE "CROSS" CATEGORY.
            case "10":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.GONE);
                // EACH CATEGORY HERE USES ONLY THE FIRST TWO ITEMS OF ITS SET, ON TXT_1 AND TXT_2.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        break;
                    // NUMBER WRITES 1 AND 2 INTO TXT_1 AND TXT_2 OVER BOX BACKGROUNDS.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        infoText = findViewById(R.id.txt_3);
                        break;
                    case "letters":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("B");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        picker.setMaxValue(2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // THE LABEL ARRAY HAS SIX ENTRIES, BUT WITH RANGE 1..2 ONLY INDEXES 0 AND
                        // 1 ARE EVER LOOKED UP. THE PICKER THEREFORE SHOWS JUST "a" AND "b",
                        // MATCHING CELLS A AND B.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        return;
                    // CROSS FILLS TWO PICTURE CELLS WITH THE X AND O DRAWABLES, THEN FALLS TO THE
                    // SHARED 1..2 RANGE.
                    case "cross":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.x));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.o));
                        break;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        break;
                    // AN UNKNOWN CATEGORY RETURNS WITH ONLY THE HIDING OF TXT_3 TO TXT_9 APPLIED.
                    default:
                        return;
                }
                // SHARED 1..2 RANGE FOR FRUITS, NUMBER, ANIMALS, CROSS AND FLAGS, WITH THE VALUE
                // RESET TO 1.
                picker.setMaxValue(2);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "11" IS THE ONLY BRANCH THAT SETS TXT_1, TXT_2 AND TXT_0 VISIBLE. IT FILLS ALL
            // TEN CELLS WITH BOXED DIGITS, 1 TO 9 AND THEN 0, BEFORE LOOKING AT THE CATEGORY, SO
            // EVERY CATEGORY GETS THE SAME DIGIT GRID.
            case "11":
                (infoText = findViewById(R.id.txt_1)).setVisibility(View.VISIBLE);
                infoText.setText("1");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_2)).setVisibility(View.VISIBLE);
                infoText.setText("2");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                infoText.setText("3");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                infoText.setText("4");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.VISIBLE);
                infoText.setText("5");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.VISIBLE);
                infoText.setText("6");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.VISIBLE);
                infoText.setText("7");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.VISIBLE);
                infoText.setText("8");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.VISIBLE);
                infoText.setText("9");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_0)).setVisibility(View.VISIBLE);
                infoText.setText("0");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                // ONLY "NUMBER" IS HANDLED AND THERE IS NO DEFAULT. ANY OTHER CATEGORY REACHES THE
                // FINAL BREAK WITH THE DIGIT GRID IN PLACE AND THE PICKER LEFT AT ITS EARLIER
                // RANGE AND VALUE.
                switch (category) {
                    // THESE SETTERS WRITE THE SAME DIGITS AND BACKGROUNDS AS THE LINES ABOVE, SO
                    // THE CELLS END UP UNCHANGED. THE NEW EFFECT OF THIS CASE IS THE PICKER RANGE.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("3");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("5");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("6");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_7)).setText("7");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_8)).setText("8");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_9)).setText("9");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        // RANGE 1..9 WITH VALUE 1, THE SAME RANGE LEVEL 9 USES FOR ITS NINE
                        // DIGITS. THE LABELS STAY CLEARED FROM THE TOP OF THE METHOD, SO THE
                        // PICKER SHOWS PLAIN NUMBERS.
                        picker.setMaxValue(9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                }
                break;
        }
    }

/*
 * Sets up the game screen for a chosen level, uploads the current game's data in the background,
 * and saves radio station urls to the database. configureScreen resets the board and hides shared
 * views. It then branches on the level key to show controls, fill gameSize and category, and start
 * or build a game. uploadGame reads gameMode, gameSize and category, which configureScreen must
 * already have set, and fills the shared history list before running GameLoadTask. saveRadioStation
 * needs country, categoryName and content to be set first, and it reloads the station list after
 * each insert.
 */
/**
 * Raw types are suppressed because history is a raw ArrayList filled from untyped query results,
 * and GameLoadTask is held as a raw AsyncTask.
 */

    // Dialog callback whose dialog and button arguments are ignored; any confirmation simply
    // resets the game.
    private void onStartCancelled(DialogInterface dialog, int which)
    {
        resetGame();
    }

    // gameMode "0" uploads the stored solution rows, "3" uploads tempUrl and "4" uploads videoUrl.
    // Any other mode leaves uploadKind at -1, so history is cleared but nothing is sent and no
    // message is shown.
    @SuppressWarnings("unchecked")
    private void uploadGame(String tempUrl,String videoUrl)
    {
        boolean readyToSend=false;
        // A fresh task is created on every call because an AsyncTask instance can be executed only
        // once; it is discarded if nothing qualifies for upload.
        AsyncTask task=new GameLoadTask();
        // Cleared first so items from an earlier upload are never resent; in mode 0 the list is
        // then replaced by the query result.
        history.clear();
        int uploadKind = -1;
        switch (gameMode)
        {
            case "0":uploadKind = 0;break;
            case "3":uploadKind = 1;break;
            case "4":uploadKind = 2;break;
        }
        switch (uploadKind)
        {
            case 0:
                history = dbHelper.queryRows(27, "", "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution from tbl_suokudosln order by rownumber", 0);
                // An empty table means no game was saved, so the upload stops here with a message.
                if (history.isEmpty())
                {
                    setIssueText("No current game to upload!");
                    break;
                }
                else
                {
                    // Appended after all rows so the receiver finds size and category at the final
                    // index, for example "9^number" for a 9-cell number game.
                    history.add( gameSize+"^"+category); //last index
                    retrieveType=0;
                    readyToSend=true;
                }
                break;
            case 1:
                retrieveType=0;
                // The url must be longer than four characters, so null, "" and "http" are all
                // rejected without any message.
                if (tempUrl != null &&tempUrl.length()>4)
                {
                    history.add(tempUrl);readyToSend=true;}
                break;
            case 2:
                retrieveType=0;
                if (videoUrl != null &&videoUrl.length()>4)
                {history.add(videoUrl);readyToSend=true;}
                break;
        }
        if(readyToSend)
        {
            // Connectivity is checked right before executing. With no ConnectivityManager or no
            // connected network, control falls through to the no-network message.
            if (connectivityManager != null)
            {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                hasNetwork = networkInfo != null && networkInfo.isConnectedOrConnecting();
                // execute gets an empty argument array, and the return skips the error message
                // below.
                if (hasNetwork) {task.execute(new String[0]);return;}
            }
            setIssueText("No Network found.");
        }

    }

    /**
     * Validates a station url and stores it with the selected country and category in tbl_radio.<br>
     * Returns true once the save was attempted.
     */
    private boolean saveRadioStation(String location, String tempUrl) {
        // Lower-cased with Locale.US so the check does not depend on the device locale (a Turkish
        // locale would map "I" to a dotless i). The stored station value is the lower-cased form.
        tempUrl=tempUrl.toLowerCase(Locale.US);
        Boolean isValid=isPlayableUrl(tempUrl);
        try
        {
            if (isValid)
            {
                // Both names must be non-empty; otherwise the method shows the same message as an
                // invalid url and returns false.
                if(country.length()>0 &&  categoryName.length()>0)
                {
                    // Cleared so keys from an earlier insert are not carried into this row.
                    values.clear();
                    // single quotes are doubled so the names stay inside the SQL literal
                    ArrayList countryRows=dbHelper.queryRows(17, "where country = '"+country.replace("'", "''")+"'", " tbl_country ", 0);
                    // The first row of the lookup is stored. If the country is not in tbl_country,
                    // get(0) throws, the catch below swallows it, and false is returned.
                    values.put("country", (String) countryRows.get(0));
                    countryRows.clear();
                    ArrayList categoryRows = dbHelper.queryRows(17, "where category = '" + categoryName.replace("'", "''") + "'", " tbl_categories ", 0);
                    values.put("category", (String) categoryRows.get(0));
                    values.put("station",  tempUrl);
                    values.put("location",  location);
                    // The message reflects the insert result, but the method goes on to reload
                    // stations for the same category and country and returns true either way.
                    if(dbHelper.insertRow("tbl_radio", values))
                    {setIssueText("Successfully Saved!");}
                    else{setIssueText("Error! Check data,try again!");}
                    loadStations(categoryName,country,"");
                    return true;
                }
                setIssueText("Incorrect Url! (don't use mu3,https)");
                return false;
            }
            setIssueText("Incorrect Url! (don't use mu3,https)");
        }
        catch (Exception e)
        {
            // a failed save is reported as false
        }
        // Reached for an invalid url, for a failed lookup, or for any other exception raised
        // inside the try.
        return false;
    }

    // Levels "4" (guessnum) and "3" (word) use topic as gameSize. Level "0" builds a grid puzzle
    // from grid type, symbol set and difficulty. Levels "1" and "2" set up the "cross" game
    // against Android or for two players, with gameSize "10". When resuming is true, levels "4"
    // and "3" keep the current game running instead of starting a new one.
    private void configureScreen(final String topic,String gridType,String symbolSet,String levelKey,boolean resuming)
    {
        // Stays 0 unless level "0" finds both a known difficulty and a known grid size.
        int revealCount = 0;
        resetCrossBoard();
        int difficultyIndex = -1;
        TableLayout timerTable=findViewById(R.id.tbl_timer);
        // Nine empty slots passed to setupAdapter for the cross levels; the other levels never use
        // them.
        String[] cells=new String[9];
        String[] labels=new String[9];
        timerTable.setVisibility(View.VISIBLE);
        TableLayout selectTable=findViewById(R.id.tblselect);selectTable.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // directText is reassigned twice, and after the second line it refers to txt_inst.
        directText=(TextView)findViewById(R.id.txt_possiblevalues);directText.setVisibility(View.GONE);
        directText=(TextView)findViewById(R.id.txt_inst);directText.setVisibility(View.GONE);
        TableLayout gamesTable=findViewById(R.id.tbl_games);gamesTable.setVisibility(View.VISIBLE);
        alphabetTable=findViewById(R.id.tbl_games_alf);alphabetTable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        switch (levelKey)
        {
            case "4":
                // Here gameSize is the topic string, not a number, and is passed straight to
                // startNumberGame.
                gameSize=topic;
                ((TextView)findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                category="guessnum";
                actionButton=findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_upload);actionButton.setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                configureLevel("11");
                if(!resuming) {
                    startNumberGame(gameSize, false,"");
                }
                autoPlay=false;
                break;
            case "0":
                gamesTable.setVisibility(View.VISIBLE);
                actionButton=findViewById(R.id.txt_undo);actionButton.setVisibility(View.VISIBLE);
                actionButton=findViewById(R.id.txt_check);actionButton.setVisibility(View.VISIBLE);
                actionButton=findViewById(R.id.txt_reveal);actionButton.setVisibility(View.VISIBLE);
                actionButton=findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.VISIBLE);
                actionButton=findViewById(R.id.txt_hint);actionButton.setVisibility(View.VISIBLE);
                actionButton=findViewById(R.id.txt_upload);actionButton.setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.txt_timer)).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.txtent)).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.txtbsn)).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.txt_0)).setVisibility(View.GONE);
                gameTypeName=topic;
                switch (gridType)
                {
                    // cellCount is puzzleRows squared: 4 gives 16, 6 gives 36, 9 gives 81. For
                    // example, "2x3" sets puzzleRows 6, cellCount 36 and gameSize "6". An unknown
                    // gridType leaves gameSize as it was, so the size lookups below may match
                    // nothing.
                    case "2x2": blockRows=2;blockDepth=1;puzzleRows=4;   blockSide=2;cellCount=16;gameSize="2";break;
                    case "2x3": blockRows=2;blockCols=3;blockDepth=1; puzzleRows=6;     blockSide=2;cellCount=36;gameSize="6";break;
                    case "3x3": blockRows=3;blockCols=6;blockDepth=3; puzzleRows=9;     blockSide=3;cellCount=81;gameSize="9";break;
                }
                // An unknown symbol set leaves category unchanged from the previous screen.
                switch (symbolSet.toLowerCase(Locale.US))
                {
                    case "numbers":category="number";    break;
                    case "letters": category = "letters"; break;
                    case "roman": category = "roman no";break;
                    case "fruits": category = "fruits"; break;
                    case "animals": category = "animals"; break;
                    case "flags": category = "flags"; break;
                    case "faces": category = "faces"; break;
                }
                // Difficulty becomes an index from 0 to 4; an unknown topic leaves -1, so
                // revealCount stays 0.
                switch (topic.toLowerCase(Locale.US))
                {
                    case "ok": difficultyIndex = 0;  break;
                    case "fair": difficultyIndex = 1;  break;
                    case "hard": difficultyIndex = 2;  break;
                    case "mild": difficultyIndex = 3;  break;
                    case "tough": difficultyIndex = 4;   break;
                }
                // puzzle setting for the chosen difficulty and grid size, 0 when unknown
                switch (difficultyIndex) {
                    case 0:
                        // Worked case: topic "Fair" with gridType "3x3" gives difficultyIndex 1
                        // and gameSize "9", so revealCount is 40 and buildPuzzle(40) is called.
                        switch (gameSize) {
                            case "2": revealCount = 8; break;
                            case "6": revealCount = 22; break;
                            case "9": revealCount = 36; break;
                        }       break;
                    case 1:
                        switch (gameSize) {
                            case "2": revealCount = 9; break;
                            case "6": revealCount = 26; break;
                            case "9": revealCount = 40; break;
                        }       break;
                    case 2:
                        switch (gameSize) {
                            case "2": revealCount = 5; break;
                            case "6": revealCount = 18; break;
                            case "9": revealCount = 25; break;
                        }       break;
                    case 3:
                        switch (gameSize) {
                            case "2": revealCount = 6; break;
                            case "6": revealCount = 20; break;
                            case "9": revealCount = 30; break;
                        }     break;
                    case 4:
                        switch (gameSize) {
                            case "2": revealCount = 3; break;
                            case "6": revealCount = 14; break;
                            // Only tough 9x9 reads its value from loadSuokudoSetting. A
                            // non-numeric result makes parseInt throw NumberFormatException, which
                            // is not caught here.
                            case "9": revealCount =Integer.parseInt(loadSuokudoSetting()); break;
                        }        break;
                }
                ((TextView)findViewById(R.id.txt_1)).setEnabled(true);((TextView)findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView)findViewById(R.id.txt_3)).setEnabled(true);((TextView)findViewById(R.id.txt_4)).setEnabled(true);
                ((TextView)findViewById(R.id.txt_5)).setEnabled(true);((TextView)findViewById(R.id.txt_6)).setEnabled(true);
                ((TextView)findViewById(R.id.txt_7)).setEnabled(true);((TextView)findViewById(R.id.txt_8)).setEnabled(true);
                ((TextView)findViewById(R.id.txt_9)).setEnabled(true);selectedIndex=0;
                // configureLevel runs with the size key before buildPuzzle, and selectedIndex is
                // reset to 0 just above.
                configureLevel(gameSize);
                buildPuzzle(revealCount);
                break;
            case "1":
            {
                switch(topic.toLowerCase(Locale.US)){
                    case "easy": attempts=10;break;
                    case "medium": attempts=17;break;
                    // "hard" allows as many attempts as there are cell labels, so cellLabels must
                    // already be filled; an unknown topic leaves attempts unchanged.
                    case "hard": attempts=cellLabels.length;break;
                }
                gameSize="10";
                ((TextView)findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView)findViewById(R.id.txt_2)).setEnabled(true);
                TextView instText=(TextView)findViewById(R.id.txt_inst);instText.setVisibility(View.VISIBLE);instText.setText("Start Game or Choose player");
                TextView valuesText=(TextView)findViewById(R.id.txt_possiblevalues);valuesText.setVisibility(View.VISIBLE);valuesText.setText("X Human player, O Android.");
                category="cross";configureLevel(gameSize);
                gamesTable.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_upload);actionButton.setVisibility(View.GONE);
                // Mode "1" plays against Android with txt_1 and txt_2 enabled. Mode "2" below
                // disables them and plays two humans.
                setupAdapter(cells, labels, "1", "0");
                break;
            }
            case "2":
            {
                gameSize="10";
                ((TextView)findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView)findViewById(R.id.txt_2)).setEnabled(false);
                TextView instText=(TextView)findViewById(R.id.txt_inst);instText.setVisibility(View.VISIBLE);instText.setText("Start Game");
                category="cross";configureLevel(gameSize);
                gamesTable.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_upload);actionButton.setVisibility(View.GONE);
                TextView valuesText=(TextView)findViewById(R.id.txt_possiblevalues);valuesText.setVisibility(View.VISIBLE);valuesText.setText("X Player 1, O Player 2.");
                setupAdapter(cells, labels, "2", "0");
                break;
            }
            // The word game shows the alphabet table and hides the grid table; only the upload
            // button stays visible.
            case "3": alphabetTable.setVisibility(View.VISIBLE);
                gameSize = topic;
                ((TextView) findViewById(R.id.txt_1)).setEnabled(true);
                ((TextView) findViewById(R.id.txt_2)).setEnabled(true);
                ((TextView) findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                category = "word";
                gamesTable.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_upload);actionButton.setVisibility(View.VISIBLE);
                if (!resuming)
                {startWordGame(gameSize, false,"");}
                autoPlay = false;
                break;
        }
        // Runs for every level key, including keys that matched no case above.
        saveSettings(topic,gridType,symbolSet,levelKey);
    }

/*
 * Runs a guessing-game screen with word and number games and music-seek controls, and saves game
 * rows, countries, categories and radio stations through a ChemicalDatabase. Starting a game picks
 * a target (from a category query or at random), writes a row whose guess slots are all "*"
 * through a delete-then-insert save, and then builds a board of "*" cells for the adapter in
 * keypad mode "3" (letters) or "4" (digits). The methods share mutable scratch fields (values,
 * whereArgs, tableName, whereClause, button), so values and whereArgs must be assigned before any
 * save runs. Nearly every method catches and discards its exceptions, so a failure usually just
 * leaves the screen or the table unchanged. Static accessors let other classes in the package read
 * private state.
 */

    private void showTryMessage(String message) {
        directText = findViewById(R.id.txt_try);

        // setSelected(true) starts marquee scrolling if the layout gives this TextView marquee
        // ellipsizing.
        directText.setText(message);

        directText.setSelected(true);
    }

    // Sizes the control buttons and the keypad keys of the current game mode from the screen width
    private void resizeLayout(Boolean clearCounter) {
        try {
            Point point = new Point();
            getWindowManager().getDefaultDisplay()
                    .getSize(point);
            // Example: a width of 1080 gives 1080 / 8.2 - 10 = 121.7, which truncates to keyWidth
            // 121. The height is then (int)(121 * 0.9) = 108 in portrait or (int)(121 * 0.6) = 72
            // in landscape.
            displayWidth = point.x;
            isLandscape = false;
            // If resources is null, this throws and the catch leaves every view unsized.
            isLandscape = Configuration.ORIENTATION_LANDSCAPE == resources.getConfiguration().orientation;
            double keyWidth = (int) ((displayWidth / 8.2) - 10.0);
            int keyHeight = (int) (keyWidth * 0.9);

            if (isLandscape) {
                keyHeight = (int) (keyWidth * 0.6);
            }

            button = findViewById(R.id.btn_prevf);

            // This single LayoutParams object is given to all seven buttons and to bufferImage, so
            // they share one size, and changing it later changes all of them.
            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = (int) (keyWidth);
            params.height = keyHeight;
            button.setLayoutParams(params);

            button = findViewById(R.id.btn_previous);

            button.setLayoutParams(params);

            button = findViewById(R.id.btn_hide);

            button.setLayoutParams(params);

            button = findViewById(R.id.btn_next);

            button.setLayoutParams(params);
            button = findViewById(R.id.btn_nextf);
            button.setLayoutParams(params);
            button = findViewById(R.id.btn_stop);
            button.setLayoutParams(params);
            button = findViewById(R.id.btn_play);
            button.setLayoutParams(params);
            bufferImage.setLayoutParams(params);

            // Gives the same height as before, so the text keys match the control buttons.
            keyHeight = (int) (keyWidth * 0.9);

            if (isLandscape) {
                keyHeight = (int) (keyWidth * 0.6);
            }
            TextView key = findViewById(R.id.txt_1);

            // The params of txt_1 are reused for every key below, so all keys share one instance
            // and one size.
            ViewGroup.LayoutParams keyParams = (ViewGroup.LayoutParams) key.getLayoutParams();

            keyParams.width = (int) (keyWidth);
            keyParams.height = keyHeight;
            key.setLayoutParams(keyParams);

            // "0" sizes the 1–9 pad plus the counter, hint and timer views, "3" sizes the letter
            // keys with backspace and enter, and "4" sizes 0–9 with backspace and enter. Any other
            // value sizes only txt_1 and the buttons, and a null gameMode throws after those are
            // already sized.
            switch (gameMode) {
                case "0":
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_2);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_3);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_4);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_5);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_6);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_7);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_8);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_9);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_hidecounts);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_hint);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_timer);
                    key.setLayoutParams(keyParams);
                    break;

                case "3":
                    key = findViewById(R.id.txt_q);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_w);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_e);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_r);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_t);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_y);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_u);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_i);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_o);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_p);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_a);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_s);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_d);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_f);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_g);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_h);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_j);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_k);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_l);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_z);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_x);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_c);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_v);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_b);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_n);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_m);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_bs);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_enter);
                    key.setLayoutParams(keyParams);
                    break;

                case "4":
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_2);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_3);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_4);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_5);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_6);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_7);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_8);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_9);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txt_0);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txtbsn);
                    key.setLayoutParams(keyParams);
                    key = findViewById(R.id.txtent);
                    key.setLayoutParams(keyParams);
                    break;
            }

            // The counter is reset only when asked, and only if nothing above threw.
            if (clearCounter) {
                resetCounter("0");
            }

        } catch (Exception e) {
        }
    }

    // Ask before replacing a game in progress with the selected one
    private void confirmLoadGame(String loadId) {
        // Stored before branching, because the dialog path calls restartGame without passing
        // loadId.
        gameId = loadId;
        try {
            if (inProgressItems.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Game in Progress, Load selected game ?");

                builder.setPositiveButton("Yes", (dialog, which) -> restartGame(dialog, which));

                builder.setNegativeButton("Cancel", (dialog, which) -> ignoreDialogClick(dialog, which));

                AlertDialog dialog1 = builder.create();

                dialog1.show();
            } else {
                // With no game in progress, loads straight away and never shows the dialog.
                saveResults(loadId);
            }
        } catch (Exception e) {
        }
    }

    private void scheduleUpdate() {
        try {
            // Posts progressUpdater once, one second later. Any repeat must be posted again, and a
            // null uiHandler makes the call a silent no-op.
            uiHandler.postDelayed(progressUpdater, 1000L);
        } catch (Exception e) {
        }
    }

    private Boolean wordExists(String word) {
        ArrayList<String> data;
        Boolean exists = false;

        try {
            int length = word.length();

            // Single quotes are doubled to keep the SQL literal intact. Only gword is upper-cased,
            // so word must already be uppercase to match: "CAT" gives where wlegth = 3 and
            // upper(gword) = 'CAT'. A null word throws and the method returns false.
            data = dbHelper.queryRows(28, " where wlegth = " + length
                    + " and upper(gword) = '" + word.replace("'", "''") + "'", "select gword from tbl_wordguess ", 0);
            if (!data.isEmpty()) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    private void verifyFiles() {

        try {
            // Shows an error message when checkFiles returns false. An exception shows nothing.
            if (!checkFiles()) {
                showTryMessage("Error! Searching files!");
            }
        } catch (Exception e) {
        }
    }

    // Save a country (0) or a category (1)
    private void saveSetting(String itemData, int kind) {
        try {
            tableName = "";
            values.clear();

            // Any kind other than 0 or 1 writes nothing and leaves tableName empty.
            if (kind != 0) {
                if (kind == 1) {
                    values.put("category", itemData);
                    tableName = "tbl_categories";
                    dbHelper.insertRow("tbl_categories", values);
                }
            } else {
                values.put("country", itemData);
                tableName = "tbl_country";
                dbHelper.insertRow(tableName, values);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives package code read access to the private videoHidden flag without an instance accessor.
     */
    static boolean isVideoHidden(Games games) {
        return games.videoHidden;
    }

    // Skip five seconds ahead, or to the end of the track
    private void seekForward() {
        try {
            int currentPosition = musicService.getPlaybackPosition();
            int duration = musicService.getTrackDuration();

            // Example: position 58000 and duration 60000 gives 63000 > 60000, so the track seeks
            // to 60000. A duration of 0 or less means no seek at all.
            if (currentPosition + 5000 <= duration) {
                musicService.seekPosition(currentPosition + 5000);
            } else if (duration > 0) {
                musicService.seekPosition(duration);
            }
        } catch (Exception e) {
        }
    }

    private void updateRadioStation(String url) {
        try {
            String[] whereValues = new String[1];
            tableName = "";
            values.clear();
            values.put("station", url);
            tableName = "tbl_radio";
            // The station is bound as a value rather than concatenated. Only the row whose iautoid
            // equals itemId is updated.
            whereClause = "iautoid = ? ";
            whereValues[0] = String.valueOf(itemId);
            dbHelper.updateRows(tableName, values, whereClause, whereValues);
        } catch (Exception e) {
        }
    }

    static Boolean getFlag(Games games) {
        // Returns the boxed value, which is null until assigned, so a caller that unboxes it can
        // throw.
        return games.flag;
    }

    // Skip five seconds back, or to the start of the track
    private void seekBackward() {

        try {
            int currentPosition = musicService.getPlaybackPosition();
            int duration = musicService.getTrackDuration();

            // Example: position 3000 gives 3000 - 5000 < 0, so the track seeks to 0. Both branches
            // require a positive duration, so nothing happens without a loaded track.
            if (currentPosition - 5000 >= 0) {
                if (duration > 0) {
                    musicService.seekPosition(currentPosition - 5000);
                }
            } else if (duration > 0) {
                musicService.seekPosition(0);
            }
        } catch (Exception e) {
        }
    }

    // Start a number game, either from a category or with a random number of the given length
    private void startNumberGame(String length, boolean fromCategory, String gameCategory) {
        int gridSize;
        String[] cells;
        String[] labels;

        try {
            String newWord;
            ArrayList<String> data;
            if (fromCategory) {
                // Number categories use ssytem = 2 (word categories use 1), and only the first
                // returned row is used.
                data = dbHelper.queryRows(28, " where ssytem = 2 and svalue = '"
                        + String.valueOf(gameCategory).replace("'", "''")
                        + "'", "select gword from tbl_wordguess ", 0);
                if (!data.isEmpty()) {
                    newWord = data.get(0).toString();
                    setIssueText(gameCategory + "-Number Game");
                } else {
                    // The fallback is a seven-digit target, so the board gets seven columns.
                    newWord = "0000000";
                }
                // length is overwritten with the real length so that the saved wlength and the grid
                // match the chosen value. In random mode, length is used as given.
                length = String.valueOf(newWord.length());
            } else {
                newWord = randomNumber(length);
            }
            values.clear();
            // gtype holds the target itself, and each guess slot wg1–wg12 plus extra1/extra2
            // starts as "*", the same marker the board cells get below.
            values.put("gtype", newWord);
            values.put("wlength", length);
            values.put("wg1", "*");
            values.put("wg2", "*");
            values.put("wg3", "*");
            values.put("wg4", "*");
            values.put("wg5", "*");
            values.put("wg6", "*");
            values.put("wg7", "*");
            values.put("wg8", "*");
            values.put("wg9", "*");
            values.put("wg10", "*");
            values.put("wg11", "*");
            values.put("wg12", "*");
            values.put("extra1", "*");
            values.put("extra2", "*");
            gameSize = length;
            whereArgs[0] = "";
            // Option 0 takes the delete-then-insert path.
            saveNumberGame(0, newWord, length, values, whereArgs);

            // labels stays all null. Mode "4" is the same value resizeLayout uses for the digit
            // keypad.
            gridSize = getGridSize(length);
            labels = new String[gridSize];
            cells = fillArray(gridSize, "*");
            setupAdapter(cells, labels, "4", "");
        } catch (Exception e) {
        }
    }

    // Save a number game into SQLite: option 0 replaces the saved game, any other option updates it
    private void saveNumberGame(int option, String number, String length, ContentValues row, String[] args) {
        try {
            Boolean success = true;

            switch (option) {
                case 0:
                    // The insert runs only when the delete reports success, and the insert's own
                    // result is not checked.
                    if (dbHelper.deleteRows("tbl_numberguesssave1", "", args)) {
                        dbHelper.insertRow("tbl_numberguesssave1", row);
                    } else {
                        success = false;
                    }
                    break;

                default:
                    // The update's boolean result decides whether the error text is shown.
                    success = dbHelper.updateRows("tbl_numberguesssave1", row, "", args);
                    break;
            }
            if (!success) {
                setIssueText("Error saving number game!");
            }
        } catch (Exception e) {
            // Shows the exception text in the issue area; getMessage() can be null.
            setIssueText(e.getMessage());
        }
    }

    static ChemicalDatabase getDatabase(Games games) {
        return games.dbHelper;
    }

    private static boolean canViewScroll(View view, int direction) {
        // A negative direction tests for scrolling up, and a positive one for scrolling down.
        return view.canScrollVertically(direction);
    }

    // hidden true hides the first, hide and last buttons; false shows all five navigation buttons
    private void setButtonsHidden(Boolean hidden) {

        // true hides only the first, hide and last buttons, and leaves previous and next as they
        // were rather than forcing them visible.
        if (hidden) {
            button = findViewById(R.id.btn_prevf);
            button.setVisibility(View.GONE);
            button = findViewById(R.id.btn_hide);
            button.setVisibility(View.GONE);
            button = findViewById(R.id.btn_nextf);
            button.setVisibility(View.GONE);
        } else {
            button = findViewById(R.id.btn_prevf);
            button.setVisibility(View.VISIBLE);
            button = findViewById(R.id.btn_previous);
            button.setVisibility(View.VISIBLE);
            button = findViewById(R.id.btn_hide);
            button.setVisibility(View.VISIBLE);
            button = findViewById(R.id.btn_next);
            button.setVisibility(View.VISIBLE);
            button = findViewById(R.id.btn_nextf);
            button.setVisibility(View.VISIBLE);
        }
    }

    // Save a word game into SQLite: option 0 replaces the saved game, any other option updates it
    private void saveWordGame(int option, String word, String length, ContentValues row, String[] args) {
        try {
            Boolean success = true;

            switch (option) {
                case 0:
                    // Same delete-then-insert rule as saveNumberGame, but on the word-game table.
                    if (dbHelper.deleteRows("tbl_wordguesssave1", "", args)) {
                        dbHelper.insertRow("tbl_wordguesssave1", row);
                    } else {
                        success = false;
                    }
                    break;

                default:
                    success = dbHelper.updateRows("tbl_wordguesssave1", row, "", args);
                    break;

            }
            if (!success) {
                setIssueText("Error saving word game!");
            }
        } catch (Exception e) {
            setIssueText(e.getMessage());
        }
    }

    static SyncService getSyncService(Games games) {
        // Returns the SyncService field, not the ChemicalDatabase; getDatabase returns that one.
        return games.dataHolder;
    }

    // True when every board entry is "y" (also when the board cannot be read)
    private boolean isBoardEmpty() {
        int i;
        try {
            // Example: ["y","n"] returns false at index 1. An empty board returns true, and a null
            // board or a null entry throws and also returns true.
            for (i = 0; i < board.length; i++) {
                if (!board[i].equals("y")) return false;
            }
        } catch (Exception e) {
            return true;
        }

        return true;
    }

    // Send a message to the user and ask yes or no
    private void showConfirmDialog(String message, Integer option) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        // option is captured and passed to handleOption only if the user taps yes. No goes to
        // ignoreDialogCancel.
        builder.setPositiveButton("yes", (dialog, which) -> handleOption(option, dialog, which));

        builder.setNegativeButton("No", (dialog, which) -> ignoreDialogCancel(dialog, which));

        AlertDialog dialog1 = builder.create();

        // AlertDialog.show() must run on the UI thread.
        dialog1.show();
    }

    // Start a word game, either from a category or with a word of the given length
    private void startWordGame(String length, boolean fromCategory, String gameCategory) {
        int gridSize;
        String[] cells;
        String[] labels;

        try {
            String newWord;
            ArrayList<String> data;

            if (fromCategory) {
                // Word categories use ssytem = 1, and only the first returned row is used.
                data = dbHelper.queryRows(28, " where ssytem = 1 and svalue = '"
                        + String.valueOf(gameCategory).replace("'", "''")
                        + "'", "select gword from tbl_wordguess ", 0);
                if (!data.isEmpty()) {
                    newWord = data.get(0).toString();
                    setIssueText(gameCategory + "-Word Game");
                } else {
                    // The fallback word has six letters, so length becomes "6".
                    newWord = "whales";
                }
                length = String.valueOf(newWord.length());
            } else {
                // In random mode, the word length comes from length as given.
                newWord = pickWord(length);
            }
            values.clear();
            values.put("gtype", newWord);
            values.put("wlength", length);
            values.put("wg1", "*");
            values.put("wg2", "*");
            values.put("wg3", "*");
            values.put("wg4", "*");
            values.put("wg5", "*");
            values.put("wg6", "*");
            values.put("wg7", "*");
            values.put("wg8", "*");
            values.put("wg9", "*");
            values.put("wg10", "*");
            values.put("wg11", "*");
            values.put("wg12", "*");
            values.put("extra1", "*");
            values.put("extra2", "*");
            gameSize = length;
            whereArgs[0] = "";
            // Saves before the board is built, so an error message from the save can appear while
            // the board still loads.
            saveWordGame(0, newWord, length, values, whereArgs);

            gridSize = getGridSize(length);
            labels = new String[gridSize];
            cells = fillArray(gridSize, "*");
            // Mode "3" is the same value resizeLayout uses for the letter keypad.
            setupAdapter(cells, labels, "3", "");
        } catch (Exception e) {
        }
    }

    static String getCurrentName(Games games) {
        // Returns null until currentName is assigned.
        return games.currentName;
    }

/*
 * Runs a noughts-and-crosses board and a settings dialog, both inside one activity. The board
 * state lives in the nine-cell board array. checkWinner scans that array for three in a row,
 * recolours the winning cells in the RecyclerView, sets connectedFlag and reports the line as a
 * string. showEditDialog builds one of three dialogs on the same edit_station layout, chosen by a
 * numeric key. The settings variant fills checkboxes, a duration spinner and country and category
 * spinners from isPlaying, continuousPlay, duration, country, categoryName and ChemicalDatabase
 * queries. Both methods swallow exceptions, so a failure yields a default result or no dialog
 * instead of a crash.
 */
/**
 * Registers as BoardAdapter.OnItemClickListener, SurfaceHolder.Callback and
 * SeekBar.OnSeekBarChangeListener, so this one instance receives those callbacks alongside the
 * state kept in its fields.
 */

    /**
     * Checks every x line before any o line, so if both marks had a line the x result would be
     * returned. It returns "a,b,c|x" or "a,b,c|0" naming the winning cells, "99" for a full board
     * with no line, and "-99" otherwise. Example: for {"x","o","y","o","x","y","y","y","x"} the
     * 0,1,2 test fails at board[1], then 0,4,8 are all x, giving "0,4,8|x".
     */
    private String checkWinner(String xCells,String oCells) {
        String ret="-99";
        try {
            // Each branch recolours the three cells' info_text views with the xwin drawable,
            // looked up by name, before it sets connectedFlag and returns. If one of those view
            // calls throws, the catch leaves ret at "-99" and connectedFlag unchanged, even though
            // a line exists.
            if (board[0].equals("x") && board[1].equals("x") && board[2].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "0,1,2|x";
            } else if (board[0].equals("x") && board[4].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "0,4,8|x";
            } else if (board[0].equals("x") && board[3].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "0,3,6|x";
            } else if (board[3].equals("x") && board[4].equals("x") && board[5].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "3,4,5|x";
            } else if (board[1].equals("x") && board[4].equals("x") && board[7].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "1,4,7|x";
            } else if (board[2].equals("x") && board[5].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "2,5,8|x";
            } else if (board[2].equals("x") && board[4].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "2,4,6|x";
            } else if (board[6].equals("x") && board[7].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "6,7,8|x";
            }
            //check for o
            else if (board[0].equals("o") && board[1].equals("o") && board[2].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                // The o branches mirror the x ones but use the owin drawable and tag the result
                // with "0" rather than "o", so a caller splitting on the bar sees 0 for an o win.
                connectedFlag=true;return "0,1,2|0";
            } else if (board[0].equals("o") && board[4].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "0,4,8|0";
            } else if (board[0].equals("o") && board[3].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "0,3,6|0";
            } else if (board[3].equals("o") && board[4].equals("o") && board[5].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "3,4,5|0";
            } else if (board[1].equals("o") && board[4].equals("o") && board[7].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "1,4,7|0";
            } else if (board[2].equals("o") && board[5].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "2,5,8|0";
            } else if (board[2].equals("o") && board[4].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "2,4,6|0";
            } else if (board[6].equals("o") && board[7].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "6,7,8|0";
            }
            else{
                // no free cell left means a tied game
                int freeCells=0;
                // Counts free cells. Example: a board with no "y" left and no line gives
                // freeCells=0 and returns "99", while a single free cell keeps the result at "-99".
                for (int i=0;i<board.length;i++){
                    if (board[i].equals("y")){ freeCells++; }
                }
                if (freeCells==0){ connectedFlag=true;ret="99"; }
            }
        }catch (Exception x){ }
        // Reached for a tie, an undecided board or any exception, including a null board or a null
        // cell, either of which makes equals throw.
        return ret;
    }//checkWinner

    /**
     * Key 3 builds the settings dialog, key 4 reveals the tbl_exit table, and key 5 shows the
     * layout bare; any other key returns without showing anything. All three inflate edit_station,
     * so the key alone decides which of its parts are filled or made visible.
     */
    private void showEditDialog(String msg,int key) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
        try {
            builder.setTitle(msg);
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout;
            switch (key) {
                case 3:
                    alertLayout = inflater.inflate(R.layout.edit_station, null);
                    final View finalAlertLayout = alertLayout;
                    // checkBox is reassigned twice, so after this case it refers to chk_popup1.
                    // chk_unq1 mirrors isPlaying, and chk_popup1 mirrors continuousPlay.
                    checkBox = finalAlertLayout.findViewById(R.id.chk_unq1);
                    if (isPlaying) { checkBox.setChecked(true); }else{ checkBox.setChecked(false); }//if
                    checkBox = finalAlertLayout.findViewById(R.id.chk_popup1);
                    if (continuousPlay) { checkBox.setChecked(true); }else{ checkBox.setChecked(false); }//if
                    Spinner durationSpinner = finalAlertLayout.findViewById(R.id.spn_duration);
                    ArrayAdapter<CharSequence> durationAdapter = ArrayAdapter.createFromResource(this, R.array.conect_values, android.R.layout.simple_spinner_item);
                    durationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    durationSpinner.setAdapter(durationAdapter);
                    // Maps duration to spinner positions 0 to 5 by comparing its decimal text. For
                    // example, 20000 selects position 3, while a value such as 12000 or 0 falls to
                    // the default position 2, the same as 15000.
                    switch (String.valueOf(duration)) {
                        case "5000":
                            durationSpinner.setSelection(0, true);
                            break;
                        case "10000":
                            durationSpinner.setSelection(1, true);
                            break;
                        case "15000":
                            durationSpinner.setSelection(2, true);
                            break;
                        case "20000":
                            durationSpinner.setSelection(3, true);
                            break;
                        case "25000":
                            durationSpinner.setSelection(4, true);
                            break;
                        case "30000":
                            durationSpinner.setSelection(5, true);
                            break;
                        default:
                            durationSpinner.setSelection(2, true);
                    }
                    //countries and category spinners
                    try {
                        // Country and category share one try, so an exception in the country part,
                        // such as a null country, skips the category spinner but still lets the
                        // dialog open.
                        Spinner countrySpinner = finalAlertLayout.findViewById(R.id.spn_country);
                        // Excludes ids 1, 2 and 5 and sorts by country name; the returned list
                        // replaces the answerList field.
                        answerList =   dbHelper.queryRows(20,"where iautoid not in (1,2,5) order by country asc","select country,iautoid from tbl_country ",0);
                        if (answerList.size()==0){ answerList.add("<No Data>"); }else{
                            // The fixed entries are inserted only when rows came back, which
                            // pushes the first country to position 3.
                            answerList.add(0,"All");answerList.add(1,"Favorites");answerList.add(2,"MusicVideos");
                        }
                        ArrayAdapter countryAdapter = new ArrayAdapter(this, R.layout.spinner_txt_1, answerList);
                        countryAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1); countrySpinner.setAdapter(countryAdapter);
                        if (countrySpinner.getAdapter().getCount()>0) {
                            for (int i=0;i<countrySpinner.getAdapter().getCount();i++){
                                // Matching ignores case using Locale.US, so the result does not
                                // depend on the device locale. The first match wins, and no match
                                // leaves the spinner at position 0.
                                if ( countrySpinner.getAdapter().getItem(i).toString().toLowerCase(Locale.US).equals(country.toLowerCase(Locale.US)) ){
                                    countrySpinner.setSelection(i, true);
                                    break;
                                }
                            }//for
                        }
                        Spinner categoriesSpinner = finalAlertLayout.findViewById(R.id.spn_category);
                        // Category rows get no fixed leading entries, only the <No Data>
                        // placeholder when the query returns nothing.
                        ArrayList categories =   dbHelper.queryRows(17,""," vw_categories ",0); if (categories.size()==0){ categories.add("<No Data>"); }
                        ArrayAdapter categoryAdapter = new ArrayAdapter(this, R.layout.spinner_txt_2, categories);
                        categoryAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1); categoriesSpinner.setAdapter(categoryAdapter);
                        if (categoriesSpinner.getAdapter().getCount()>0){
                            for (int i=0;i<categoriesSpinner.getAdapter().getCount();i++){
                                // Uses the same case-insensitive match. A null categoryName throws
                                // into the shared catch after the country spinner is already set,
                                // leaving this spinner at position 0.
                                if ( categoriesSpinner.getAdapter().getItem(i).toString().toLowerCase(Locale.US).equals( categoryName.toLowerCase(Locale.US) )) {
                                    categoriesSpinner.setSelection(i, true);
                                    break;
                                }
                            }//for
                        }
                    }catch (Exception x){ }
                    answerInput = finalAlertLayout.findViewById(R.id.txt_station);
                    // parseServiceInfo runs just before fifthValue is read, so the text box shows
                    // whatever value that call leaves in the field.
                    parseServiceInfo();
                    answerInput.setText(fifthValue);
                    directText = finalAlertLayout.findViewById(R.id.txt_stat_name);
                    directText.setText("Edit Url : " + editUrl);
                    // The ok handler receives the inflated layout so saveSettings can read the
                    // widgets filled above. Both handlers run only on a button press, after this
                    // method has returned.
                    builder.setView(finalAlertLayout)
                            .setPositiveButton("ok", (dialog, id) -> saveSettings(finalAlertLayout,dialog,id))
                            .setNegativeButton("Cancel", (dialog, id) -> cancelDialog(dialog,id));
                    break;
                case 4:
                    alertLayout = inflater.inflate(R.layout.edit_station, null);
                    final View finalAlertLayout2 = alertLayout;
                    // Reuses the settings layout but makes its tbl_exit table visible; the other
                    // widgets keep their layout defaults and are not filled from the fields.
                    answerTable = (TableLayout) finalAlertLayout2.findViewById(R.id.tbl_exit);
                    answerTable.setVisibility(View.VISIBLE);
                    builder.setView(finalAlertLayout2)
                    .setPositiveButton("ok", (dialog, id) -> closeDialog(dialog,id))
                    .setNegativeButton("Cancel", (dialog, id) -> dismissOnClick(dialog,id));
                    break;
                case 5:
                    alertLayout = inflater.inflate(R.layout.edit_station, null);
                    // Shows the layout without filling any widget; ok goes to
                    // requestPermissionAndDismiss and Cancel to hideDialog.
                    builder.setView(alertLayout)
                            .setPositiveButton("ok", (dialog, id) -> requestPermissionAndDismiss(dialog,id))
                            .setNegativeButton("Cancel", (dialog, id) -> hideDialog(dialog,id));
                    break;
                default: return;
            }
        }catch (Exception x){ return; }
        // Only reached when a case completed, because an exception while building returns early. A
        // failure in show is swallowed too, so the caller never learns whether a dialog appeared.
        try {
            builder.create();
            builder.show();
        }catch (Exception x){ }
    }

/*
 * Hosts a screen that combines a bound media player with small board games. Taps on board cells
 * arrive through onItemClick, which uses gameMode to pick a branch: tic-tac-toe against the
 * computer ("1"), two-player tic-tac-toe ("2"), or, for any other value, a fill-in puzzle checked
 * against answerValues. A ServiceConnection stores the MusicService and sets the bound flag. While
 * the service is bound, a Handler loop refreshes the time labels, the seek bar and the video
 * surface once a second. resetGame reloads settings, clears the stored solution table and rebuilds
 * the screen through configureScreen.
 */
/**
 * Acts as the board adapter's click listener, the video surface's holder callback and the seek bar
 * listener, so all three report into this one activity.
 */

    public Games(){
    }

    /**
     * Static accessor used by code outside this instance to read selectedIndex.
     */
    static Integer getSelectedIndex(Games games){
        return games.selectedIndex;
    }

    /**
     * Returns false for an empty URL; for null, or for text shorter than three characters, the
     * exception is caught and false is returned. For example, "ab" makes substring(-1, 2) throw.
     * Any other text gives true.
     */
    private Boolean isPlayableUrl(String url) {
        try {
        if (!url.toLowerCase(Locale.US).equals("")) {
            if (url.substring((url.length() - 3), url.length()).equals("m3u")) {
                return true;
            } else {
                return true;
            }
        } else {
            return false;
        }
        }catch(Exception e){return false;}
    }

    /**
     * Returns true whenever loadStation finishes without throwing, whether or not the station
     * loaded; false means an exception happened.
     */
    private Boolean tryConnect(String url){
        try{

            if (musicService.loadStation(url)) {
                // On a successful load, connectElapsed goes back to zero for the new station.
                connectElapsed = 0L;
            } else {
                stopPlayback();

                // With continuous play turned on, a failed load moves on to the next station; the
                // service's notification text is then shown in either case.
                if(continuousPlay == true) {
                    showTryMessage("Timeout!! connect failure..moving to next station ... connecting");
                    handleStationSwitch(true);
                }
                showTryMessage(musicService.getNotificationText());
            }
            return true;
            }   catch(IllegalArgumentException e){
            return false;
            }catch(SecurityException e){
            return false;
            } catch (IllegalStateException e) {
            return false;
        } catch (Exception e) {
        return false;
    }

    }

    @Override
    public void onItemClick(View v, int position) {

        // Looks up the info_text view of the tapped cell through the recycler view; in the puzzle
        // branch its current text is the starting value of the cell.
        TextView cellText = (TextView) (recyclerView.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.info_text);

        String checkString = cellText.getText().toString();
        StringBuilder sb;
        switch (gameMode) {
            case "1":
                sb = new StringBuilder();
                int markResId;

                // A true connectedFlag blocks moves and asks for a restart; the game branches use
                // it as the game-over state.
                if (connectedFlag == false) {
                    Boolean claimed = claimCell(bestLabel, position);
                    // The computer's move is requested even when the player's claim fails. A
                    // result of -2 only paints the player's mark; -1 or a failed claim changes
                    // nothing.
                    Integer move = computeMove(nextLabel);
                    if (move != -2) {
                        if (move != -1 && claimed != false) {
                            int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                            cellText.setBackgroundResource(bgResId);

                            // Records the computer's move before the index lists are built, so the
                            // winner check sees both moves.
                            board[move] = nextLabel;
                            StringBuilder xBuilder = new StringBuilder();
                            StringBuilder oBuilder = new StringBuilder();

                            // Builds comma-separated index lists for each mark; for example, x at
                            // 0 and 4 and o at 8 give "0,4" and "8".
                            for (int j = 0; j < board.length; j++) {
                                if (board[j].equals("x")) {
                                    xBuilder.append(j).append(",");
                                }if (board[j].equals("o")) {
                                    oBuilder.append(j).append(",");
                                }
                            }

                            // Drops the trailing comma so checkWinner gets "0,4" and not "0,4,".
                            if (xBuilder.toString().endsWith(",")) {
                                xBuilder = new StringBuilder(xBuilder.substring(0, xBuilder.length() - 1));
                            }

                            if (oBuilder.toString().endsWith(",")) {
                                oBuilder = new StringBuilder(oBuilder.substring(0, oBuilder.length() - 1));
                            }

                            // Checked again here because the calls above can end the game; the
                            // computer's mark is painted only while play goes on.
                            if (connectedFlag == false) {
                                TextView backText = (TextView) (recyclerView.findViewHolderForAdapterPosition(move)).itemView.findViewById(R.id.info_text);
                                // The asterisk in txt_1 or txt_2 marks whose turn it is; after the
                                // computer plays x, the turn passes to O.
                                if (nextLabel.equals("x")) {
                                    markResId = getResources().getIdentifier(nextLabel, "drawable", getPackageName());
                                    backText.setBackgroundResource(markResId);
                                    ((TextView) findViewById(R.id.txt_1)).setText("");
                                    ((TextView) findViewById(R.id.txt_2)).setText("*");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                } else {
                                    markResId = getResources().getIdentifier(nextLabel, "drawable", getPackageName());
                                    backText.setBackgroundResource(markResId);
                                    ((TextView) findViewById(R.id.txt_1)).setText("*");
                                    ((TextView) findViewById(R.id.txt_2)).setText("");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                }

                                String result = checkWinner(xBuilder.toString(), oBuilder.toString());
                                String txt2;
                                // The result is read as follows: text containing "|" is a win, and
                                // "99" is a draw; anything else changes no text.
                                if (result.contains("|") || result.equals("99")) {
                                        if (result.equals("99")) {

                                            txt2 = "Drawn Game!";
                                            TextView finalText = findViewById(R.id.txt_possiblevalues);
                                            finalText.setText(txt2);
                                        } else {
                                           ((TextView) findViewById(R.id.txt_possiblevalues)).setText(sb.append(nextLabel.toUpperCase()).append(" Player Wins Game !"));
                                        }

                                        }

                            }

                        }
                    } else {

                        int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                        cellText.setBackgroundResource(bgResId);

                    }

                } else {
                    String txt2 = "Restart Game!";
                    TextView finalText = findViewById(R.id.txt_possiblevalues);
                    finalText.setText(txt2);
                }

                break;

            case "2":

               sb = new StringBuilder();
                StringBuilder xCells = new StringBuilder();
                StringBuilder oCells = new StringBuilder();
                if (connectedFlag == false) {

                    // Counts the marks to find out whose turn it is, so no separate turn variable
                    // is needed.
                    int sumX = 0,sumO=0;

                    for (int k = 0; k < board.length; k++) {
                        if (board[k].equals("x")) {
                            ++sumX;
                        }if (board[k].equals("o")) {
                            ++sumO;
                        }
                    }
                    // An even total means x plays next. For example, 2 x and 1 o make 3, which is
                    // odd, so o plays.
                    if ((sumX+sumO) % 2 == 0) {
                        bestLabel = "x";
                    } else {
                        bestLabel = "o";
                    }
                    Boolean claimed = claimCell(bestLabel,position);
                    if (claimed != false) {
                        int xMarks=0;
                        for (int k = 0; k < board.length; k++) {
                            if (board[k].equals("x")) {
                                xCells.append(k).append(",");
                                xMarks++;
                            }
                            if (board[k].equals("o")) {
                                oCells.append(k).append(",");
                            }
                        }

                        if (xCells.toString().endsWith(",")) {
                            xCells = new StringBuilder(xCells.substring(0, xCells.length() - 1));
                        }

                        if (oCells.toString().endsWith(",")) {
                            oCells = new StringBuilder(oCells.substring(0, oCells.length() - 1));
                        }if(xMarks>1) {
                            String result = checkWinner(xCells.toString(), oCells.toString());
                            String txt2;
                            if (result.contains("|")) {

                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText(sb.append(bestLabel.toUpperCase()).append(" Player Wins Game !"));
                            }

                            if (result.equals("99")) {

                                txt2 = "Drawn Game!";
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText(txt2);
                                int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                                cellText.setBackgroundResource(bgResId);
                            }
                        }

                        // The turn indicator and the cell image are updated only while the game is
                        // still open.
                        if (connectedFlag == false) {
                            if (bestLabel.equals("x")) {
                                int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                                cellText.setBackgroundResource(bgResId);
                                ((TextView) findViewById(R.id.txt_1)).setText("");
                                ((TextView) findViewById(R.id.txt_2)).setText("*");
                               ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                                cellText.setBackgroundResource(bgResId);
                                ((TextView) findViewById(R.id.txt_1)).setText("*");
                                ((TextView) findViewById(R.id.txt_2)).setText("");
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }

                        }
                    }

                } else {
                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                }
                break;

            case "3":
                break;
            case "4":

                break;
            default:// Puzzle board mode

                // Set when the tapped cell holds a given value, which blocks every change below.
                Boolean isGiven = false;
                for (int i = 0; i < cellValues.size(); i++) {
                    if (cellValues.get(i).equals(String.valueOf(position))) {// Compare Value
                        isGiven = true;
                        setIssueText("Solution value,can't alter!");
                        break;
                    }

                }

                if (canEdit == true) {
                    if (isGiven == false) {//Cell Not in Provided Solution
                        // With fewer than two answers no solution counts as loaded, so the tap
                        // resets the game instead of recording a move.
                        if (answerValues.size() > 1) {//Check that a solution is loaded
                            if (checkString.length() < 1) {
                                // An empty cell is recorded in foundItems as "99".
                                checkString = "99";
                            }
                            foundItems.add(position + "=" + checkString);
                            if (usePicker == true) {
                                checkString = String.valueOf((((NumberPicker) findViewById(R.id.numpick)).getValue()));
                                // Fruits, animals and flags show an image for the picked number;
                                // letters map 1–9 to a–i, so picking 3 stores "c"; any other
                                // category shows the digit. answerValues must use the same form
                                // for the solve check to match.
                                switch(category){
                                    case "fruits":
                                    case "animals":
                                    case "flags":
                                        String fileName = getItemFileName(checkString);

                                        int bgResId = getResources().getIdentifier(fileName, "drawable", getPackageName());
                                        cellText.setBackgroundResource(bgResId);
                                        break;
                                    case "letters":
                                        switch(checkString){
                                            case "1":checkString = "a";break;
                                            case "2":checkString = "b";break;
                                            case "3":checkString = "c";break;
                                            case "4":checkString = "d";break;
                                            case "5":checkString = "e";break;
                                            case "6":checkString = "f";break;
                                            case "7":checkString = "g";break;
                                            case "8":checkString = "h";break;
                                            case "9":checkString = "i";break;
                                        }

                                        cellText.setText(checkString);
                                        break;
                                    default:
                                        cellText.setText(checkString);
                                        break;
                                }

                            }
                            // Stores the value before the save, so saveUserProgress sees the new
                            // entry.
                            playerValues.set(position, checkString);
                            saveUserProgress();
                            Boolean hasEmptyCell = true;
                            // Any "y" entry counts as an unfilled cell and stops the check. An
                            // empty playerValues leaves hasEmptyCell true, so it never counts as
                            // complete.
                            for (int i = 0; i < playerValues.size(); i++) {
                                if (((String) playerValues.get(i)).equals("y")) {
                                    hasEmptyCell = true;
                                    break;
                                }
                                hasEmptyCell = false;
                            }

                            if (hasEmptyCell == false) {

                                Boolean anyWrong = false;
                                // Compares every answer with the player's value at the same index;
                                // a single difference marks the board as wrong.
                                for (int i = 0; i < answerValues.size(); i++) {
                                    if (playerValues.get(i).equals(answerValues.get(i)) == false) {


                                        anyWrong = true;
                                    }
                                }

                                if (anyWrong == true) {
                                    // A wrong but full board unregisters the tick receiver, and
                                    // the check prompt appears only when checkOnSolve is true.
                                    unregisterTickReceiver();

                                    if (checkOnSolve == true) {
                                        showConfirmDialog("Incorrect values in Solution, Do you want to check values ?", 1);
                                    }

                                } else {


                                    setIssueText("Solution is CORRECT. Congratulations!");

                                    // Every cell turns green once the board matches the answers.
                                    for (int i = 0; i < playerValues.size(); i++) {
                                        ((TextView) (recyclerView.findViewHolderForAdapterPosition(i)).itemView.findViewById(R.id.info_text)).setTextColor(Color.GREEN);
                                    }

                                }
                            }
                        } else {
                            resetGame();
                        }
                    }
                }

        }
    }


    /**
     * If any step throws, the exception is swallowed and the steps already done stay in place, so
     * the table can be cleared without the screen being rebuilt.
     */
    public void resetGame() {
        try{
        ArrayList settings = loadSettings();
        // Falls back to the default settings when the list has fewer than four entries; the code
        // then reads indices 0 to 3 from it.
        if(settings.size() < 4){
                settings.clear();
                settings.add("fair");
                settings.add("3x3");
                settings.add("Numbers");
                settings.add("0");
                }

                // An empty where clause with null arguments deletes every row of tbl_suokudosln
                // before the board is reset.
                dbHelper.deleteRows("tbl_suokudosln", "", null);

                resetBoard();
                // Index 3 also selects the click branch; the default "0" matches no game case and
                // so leads to the puzzle branch.
                gameMode = (String)settings.get(3);

                // Passes the four settings in list order with false as the final argument, after
                // gameMode has been set so the new screen and later clicks agree.
                configureScreen((String)settings.get(0),(String)settings.get(1),(String)settings.get(2),(String)settings.get(3),false);

        }catch(Exception e){}
        }

/*
 * Implements one activity that runs several small board and guessing games plus media and station
 * controls, using tags on tapped views to choose what happens. The method btn_option turns a
 * button tag into a code and then into a playback, station, dialog or exit call. The method
 * adj_wheel routes keypad taps by gameMode: to a noughts-and-crosses move, to letter or digit
 * cells shown in recyclerView, or to a NumberPicker. Entering a word or number scores each
 * complete row of cells by colour, disables the scored cells, and saves up to eight rows through
 * values and whereArgs. Check, clear, counts and hint buttons only open a confirmation dialog with
 * a numeric code. Orientation changes toggle the action bar and resize the video and layout.
 */
/**
 * A single activity that hosts the games and also receives game selections, surface lifecycle
 * events and seek bar changes through the interfaces it implements.
 */

    /**
     * Dispatches a tapped control in two steps: the view tag becomes a numeric code, and the code
     * selects the action. This keeps the tag spellings apart from the actions they trigger.
     */
    private void btn_option(View view){
        String action = view.getTag().toString().toLowerCase(Locale.US);
        // Stays -1 for a tag that matches no case, and the second switch has no -1 branch, so
        // unknown tags do nothing.
        int callType=-1;
        // Any exception in either switch is swallowed, including one from a view with no tag, so a
        // failed action leaves no message and does not close the activity.
        try {
            switch (action) {
                case "btn_hide":
                    callType=0;
                    break;
                case "btn_get_allfiles":
                    callType=1;
                    break;
                case "btn_prevf":
                    callType=2;
                    break;
                case "btn_nextf":
                    callType=3;
                    break;
                case "btn_save1":
                    callType=4;
                    break;
                case "btn_previous":
                    callType=5;
                    break;
                case "btn_stop":
                    callType=6;
                    break;
                case "btn_play":
                    callType=7;
                    break;
                case "btn_next":
                    callType=8;
                    break;
                case "btn_go":
                    callType=9;
                    break;
                case "btn_edit":
                    callType=10;
                    break;
                case "btn_sounddwn":
                    callType=11;
                    break;
                case "btn_soundmute":
                    callType=12;
                    break;
                case "btn_soundup":
                    callType=13;
                    break;
                case "btn_add":
                    callType=14;
                    break;
                case "btn_add_c":
                    callType=15;
                    break;
                case "btn_power":
                    callType=16;
                    break;
                case "btn_get_files":
                    callType=17;
                    break;
                case "btn_settings":
                    callType=18;
                    break;
            }

            // Codes 11 to 13 (sound down, mute, up) are mapped above but have no branch here, so
            // those buttons currently trigger nothing.
            switch (callType) {
                case 0:
                    Button hideButton = findViewById(R.id.btn_hide);
                    // Hiding applies only while a video plays; otherwise the button is reset to
                    // its "on" image and the user is told there is nothing to hide.
                    if (musicService.getHasVideo()) {
                        // When videoHidden is true the video is already hidden, so this tap shows
                        // it again and restarts playback; when false, it hides the video and
                        // reports that.
                        if (videoHidden) {

                            videoHidden = false;
                            hideButton.setBackgroundResource(R.drawable.vidon);
                            stopPlayback();
                            startPlayback(Boolean.TRUE);
                        } else {
                            videoHidden = true;
                            hideButton.setBackgroundResource(R.drawable.vidoff);
                            setIssueText("Video display hidden");
                        }
                    } else {
                        videoHidden = false;
                        hideButton.setBackgroundResource(R.drawable.vidon);
                        setIssueText("No Video is playing.");
                    }
                    break;
                case 1:

                    // The first tap loads every station and swaps the button image; the next tap
                    // goes back to local storage, which first requests storage permission.
                    if (!allStations) {
                        loadStations("All", "All", "");
                        view.setBackgroundResource(R.drawable.radionew);
                        allStations = Boolean.TRUE;
                    } else {
                        allStations = Boolean.FALSE;
                        requestStoragePermission();
                        view.setBackgroundResource(R.drawable.musbtn);
                    }
                    break;
                case 2:

                    seekBackward();
                    break;
                case 3:
                    seekForward();
                    break;
                case 4:

                    addFavorite();
                    break;
                case 5:
                    // handleStationSwitch receives false for the previous station and true for the
                    // next.
                    handleStationSwitch(Boolean.FALSE);
                    break;
                case 6:
                    stopPlayback();
                    break;
                case 7:
                    startPlayback(Boolean.TRUE);
                    break;
                case 8:
                    handleStationSwitch(Boolean.TRUE);
                    break;
                case 9:
                    bindDirectText();
                    break;
                case 10:
                    showEditDialog("Edit Station",0);
                    break;
                case 14:
                    showEditDialog("Station Name:",2);
                    break;
                case 15:
                    showEditDialog("Add Categories",1);
                    break;
                case 16:

                    // Closes this activity and every activity below it in the same task, rather
                    // than only this screen.
                    finishAffinity();
                    break;
                case 17:
                   requestStoragePermission();
                    break;
                case 18:
                    showEditDialog("Settings:",3);
                    break;
            }
        }catch (Exception ignored){}
    }

    //Numpad control routine
    public void adj_wheel(View view) {
        // Handles every keypad tap; the view tag names the key, and gameMode decides whether that
        // key drives a noughts-and-crosses move, edits letter or digit cells, or sets the number
        // picker.
        TextView currentTextView;
        TextView currView;
        String action = view.getTag().toString();
        String keyText = "";
        // Only modes "3" and "4" read the tapped view's text as the value to enter; in other
        // modes, or for a view that is not a TextView, keyText stays "".
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            switch (gameMode) {
                case "3":
                case "4":
                    currentTextView = textView;
                    keyText = currentTextView.getText().toString();
                    break;
                default:
                    break;
            }
        }
        int cellTotal;

        String guess = "";
        int cellIndex;
        int modeCase=-1;
        // Converts the mode text into a case index so the main switch can branch by int; a mode
        // outside "1" to "4" keeps -1 and reaches the default branch.
        switch (gameMode){
            case "1":modeCase=0;break;
            case "2":modeCase=1;break;
            case "3":modeCase=2;break;
            case "4":modeCase=3;break;
        }
        switch (modeCase){
            case 0:{
                TextView label;
                // Moves are handled only when isBoardEmpty() passes; otherwise both player markers
                // are disabled so no side can be chosen.
                if (isBoardEmpty()) {
                    switch (action) {
                        // The "n1" key makes the human play X and the device O, and only updates
                        // the label; the device does not move.
                        case "n1":
                            bestLabel = "x";
                            nextLabel = "o";
                            label = findViewById(R.id.txt_possiblevalues);
                            label.setText("X Human player, O Android.");
                            break;
                        default:
                            bestLabel = "o";
                            nextLabel = "x";
                            // Any other key gives the device X and lets computeMove choose its
                            // cell, which is then recorded in board before the grid is redrawn.
                            int move = computeMove(nextLabel);
                            board[move] = nextLabel;
                            currView = (TextView) recyclerView.findViewHolderForAdapterPosition(move).itemView.findViewById(R.id.info_text);
                            if (nextLabel.equals("x")) {
                                // Looks up the drawable named after the mark ("x" or "o") at
                                // runtime, so the cell image follows the mark text without a fixed
                                // resource id.
                                currView.setBackgroundResource(getResources().getIdentifier(nextLabel, "drawable", getPackageName()));
                                label = findViewById(R.id.txt_1);
                                label.setText("");
                                label = findViewById(R.id.txt_2);
                                label.setText("*");
                                label = findViewById(R.id.txt_possiblevalues);
                                label.setText("Player O turn");
                            } else {
                                currView.setBackgroundResource(getResources().getIdentifier(nextLabel, "drawable", getPackageName()));
                                label = findViewById(R.id.txt_1);
                                label.setText("*");
                                label = findViewById(R.id.txt_2);
                                label.setText("");
                                label = findViewById(R.id.txt_possiblevalues);
                                label.setText("Player X turn");
                            }
                            label = findViewById(R.id.txt_possiblevalues);
                            label.setText("X Android, O Human player.");
                            break;
                    }
                }else {
                    // Disabling txt_1 and txt_2 here blocks turn selection until isBoardEmpty()
                    // passes.
                    TextView ctext = findViewById(R.id.txt_1);
                    ctext.setEnabled(false);
                    ctext = findViewById(R.id.txt_2);
                    ctext.setEnabled(false);
                }

                // The instruction line is cleared after every tap in this mode, whether or not a
                // move was made.
                currView = findViewById(R.id.txt_inst);
                currView.setText("");
            }
            break;
            case 1:
                // In mode "2" the keypad only disables both player markers and clears the
                // instruction and count lines.
                TextView cTxt = findViewById(R.id.txt_1);
                cTxt.setEnabled(false);
                cTxt = findViewById(R.id.txt_2);
                cTxt.setEnabled(false);
                currView = findViewById(R.id.txt_inst);
                currView.setText("");
                currView = findViewById(R.id.txt_numscounts);
                currView.setText("");
                break;
            case 2:
                // Total cell count; each guess occupies a row of as many consecutive cells as the
                // answer has letters.
                cellTotal = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
                switch (action) {

                    // Backspace clears the cell just before the first empty enabled cell. Scored
                    // cells are disabled, so deletion never crosses into a scored row. Example:
                    // cells 0 to 4 scored and cell 5 empty, then cell 4 is disabled and nothing is
                    // cleared.
                    case "nbs":
                        for (int i = 0; i < cellTotal; i++) {
                            currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                // An empty first cell (i == 0) matches neither rule, so backspace
                                // does nothing on an empty board.
                                if (currentTextView.getText().equals("") && i > 0) {
                                    currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                                // Reaching the last cell with no empty enabled cell before it
                                // means the board is full, so the last cell is cleared instead.
                                if (i == cellTotal - 1) {
                                    currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                            }

                        }
                        break;

                    // Enter scores every complete row against the answer from loadWordGuessType()
                    // and saves the rows.
                    case "nenter":
                        String answer;
                        String[] cellTexts = new String[cellTotal];
                        answer = loadWordGuessType().toUpperCase(Locale.US);
                        for (int i = 0; i < cellTotal; i++) {

                            currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                            if (currentTextView != null)
                                cellTexts[i] = currentTextView.getText().toString();
                        }
                        // Row i covers cells i*guesses up to i*guesses+guesses-1, because rowStart
                        // moves up by guesses on each pass. For a five-letter word, rows start at
                        // 0, 5, 10, and so on, with up to guesses+1 rows.
                        int guesses = answer.length();
                        int rowStart = -(guesses);
                        int maxRows = guesses + 1;
                        int[] rowCells = new int[guesses];
                        // Eight slots seeded with "*" by fillArray; a row that is never played
                        // keeps that value in the save.
                        String[] guessRows = fillArray(8, "*");
                        for (int i = 0; i < maxRows; i++) {
                            guess = "";
                            rowStart = rowStart + guesses;
                            for (int j = 0; j < guesses; j++) {
                                // Collecting a row stops at its first empty cell, so a partly
                                // typed row becomes shorter than guesses.
                                if (cellTexts[j + rowStart].equals("")) break;
                                else {
                                    rowCells[j] = j + rowStart;
                                    guess = guess + cellTexts[j + rowStart];
                                }
                            }
                            // A short row ends scoring, so rows after the first incomplete one are
                            // never checked.
                            if (guess.length() < guesses) break;
                            else {
                                guessRows[i] = guess;
                                // An unknown word stops scoring before any colours or disabling,
                                // so the row stays editable for correction.
                                if (!wordExists(guess)) {
                                    setIssueText("Word not in List!");
                                    break;
                                } else {
                                    int matches = 0;
                                    int rowLength = rowCells.length;
                                    int j = 0;
                                    // Scores each cell of the row by its position j within the
                                    // answer.
                                    for (; j < rowLength; j++) {
                                        cellIndex = rowCells[j];
                                        if (!cellTexts[cellIndex].equals("")) {
                                            TextView cell = recyclerView.findViewHolderForAdapterPosition(cellIndex).itemView.findViewById(R.id.info_text);
                                            if(cell.isEnabled()){

                                                // Red means the letter is not in the answer, green
                                                // means it is at position j, and blue means it is
                                                // elsewhere. For answer "CRANE" and guess "CARTS": C
                                                // is green, A and R are blue, T and S are red, so
                                                // matches is 1.
                                                if (answer.indexOf(cellTexts[cellIndex]) == -1) {
                                                    cell.setTextColor(Color.RED);
                                                    cell.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                                                } else if (answer.substring(j, j + 1).equals(cellTexts[cellIndex])) {
                                                    cell.setTextColor(Color.GREEN);
                                                    cell.setBackground(ContextCompat.getDrawable(this, R.drawable.box_opts));
                                                    matches++;
                                                } else {
                                                    cell.setTextColor(Color.BLUE);
                                                    cell.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
                                                }
                                            }
                                            // Each non-empty cell in a scored row is disabled, so
                                            // a later Enter skips its colouring and backspace
                                            // cannot edit it.
                                            cell.setEnabled(false);
                                        }

                                    }
                                    // The guess is correct only when every position was green.
                                    if (matches == guesses) {
                                        setIssueText("Correct ! Good Guessing!");
                                        break;
                                    } else {
                                        // If the board's last cell is still empty, more rows may
                                        // follow, so scoring moves on to the next row.
                                        if (cellTexts[cellTotal - 1].equals("")) continue;

                                        else {
                                            // After the inner loop, j equals guesses, so this is
                                            // the index just past the row. For a 30-cell board
                                            // with five-letter rows, the last row gives 5 + 25 =
                                            // 30, which is at least cellTotal, so the game is lost
                                            // and the answer is shown.
                                            cellIndex = j + rowStart;
                                            if (cellIndex >= cellTotal) {
                                                setIssueText("InCorrect ! Word is :" + answer);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        //Savegame from here
                        values.clear();
                        // Stores the eight rows under keys wg1 to wg8; rows not played keep "*".
                        values.put("wg1", guessRows[0]);
                        values.put("wg2", guessRows[1]);
                        values.put("wg3", guessRows[2]);
                        values.put("wg4", guessRows[3]);
                        values.put("wg5", guessRows[4]);
                        values.put("wg6", guessRows[5]);
                        values.put("wg7", guessRows[6]);
                        values.put("wg8", guessRows[7]);
                        // Set to "" before the save call, together with the other arguments.
                        whereArgs[0] = "";
                        saveWordGame(1, "", "", values, whereArgs);
                        break;
                    default:
                        //for default and nums pressed
                        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                            // A letter or digit key fills the first enabled empty cell, so input
                            // always goes to the current row in order.
                            currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                if (currentTextView.getText().equals("")) {
                                    currentTextView.setText(keyText);
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;
            case 3:
                // Mode "4" follows the same cell flow as the word game, using its own tags for
                // backspace and enter.
                cellTotal = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
                switch (action) {

                    case "txtbsn":
                        for (int i = 0; i < cellTotal; i++) {
                            currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                if (currentTextView.getText().equals("") && i > 0) {
                                    currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i - 1).itemView.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                                if (i == cellTotal - 1) {
                                    currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                            }

                        }
                        break;

                    case "txtent":
                        String answer;
                        String[] cellTexts = new String[cellTotal];
                        // The answer here is the saved number from loadNumberGuessType(), uppercased
                        // the same way; its length sets the row width.
                        answer = loadNumberGuessType().toUpperCase(Locale.US);
                        for (int i = 0; i < cellTotal; i++) {

                            currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                            if (currentTextView != null)
                                cellTexts[i] = currentTextView.getText().toString();
                        }
                        int guesses = answer.length();
                        int rowStart = -(guesses);
                        int maxRows = guesses + 1;
                        int[] rowCells = new int[guesses];
                        String[] guessRows = fillArray(8, "*");
                        // Same row walk and colour scoring as the word game, but with no
                        // dictionary check, so any complete row is scored at once.
                        for (int i = 0; i < maxRows; i++) {
                            guess = "";
                            rowStart = rowStart + guesses;
                            for (int j = 0; j < guesses; j++) {
                                if (cellTexts[j + rowStart].equals("")) break;
                                else {
                                    rowCells[j] = j + rowStart;
                                    guess = guess + cellTexts[j + rowStart];
                                }
                            }
                            if (guess.length() < guesses) break;
                            else {
                                guessRows[i] = guess;
                                int matches = 0;
                                int rowLength = rowCells.length;
                                int j = 0;
                                for (; j < rowLength; j++) {
                                    cellIndex = rowCells[j];
                                    if (!cellTexts[cellIndex].equals("")) {

                                        TextView cell = recyclerView.findViewHolderForAdapterPosition(cellIndex).itemView.findViewById(R.id.info_text);
                                        if(cell.isEnabled()){

                                        if (answer.indexOf(cellTexts[cellIndex]) == -1) {
                                            cell.setTextColor(Color.RED);
                                            cell.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                                        } else if (answer.substring(j, j + 1).equals(cellTexts[cellIndex])) {
                                            cell.setTextColor(Color.GREEN);
                                            cell.setBackground(ContextCompat.getDrawable(this, R.drawable.box_opts));
                                            matches++;
                                        } else {
                                            cell.setTextColor(Color.BLUE);
                                            cell.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
                                        }
                                        }
                                        cell.setEnabled(false);
                                    }

                                }
                                if (matches == guesses) {
                                    setIssueText("Correct ! Good Guessing!");
                                    break;
                                } else {
                                    if (cellTexts[cellTotal - 1].equals("")) continue;

                                    else {
                                        cellIndex = j + rowStart;
                                        if (cellIndex >= cellTotal) {
                                            // Shown only when the last complete row is wrong and
                                            // fills the board, as in the word game.
                                            setIssueText("InCorrect ! Number is :" + answer);
                                        }
                                    }
                                }

                            }

                        }
                        //Savegame from here
                        values.clear();
                        values.put("wg1", guessRows[0]);
                        values.put("wg2", guessRows[1]);
                        values.put("wg3", guessRows[2]);
                        values.put("wg4", guessRows[3]);
                        values.put("wg5", guessRows[4]);
                        values.put("wg6", guessRows[5]);
                        values.put("wg7", guessRows[6]);
                        values.put("wg8", guessRows[7]);
                        whereArgs[0] = "";
                        // Saves the eight rows through the number-game store, with the same key
                        // names as the word game.
                        saveNumberGame(1, "", "", values, whereArgs);
                        break;
                    default:
                        //for default and nums pressed

                        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                            // Digit keys fill the first enabled empty cell, just as in the word
                            // game.
                            currentTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                if (currentTextView.getText().equals("")) {
                                    currentTextView.setText(keyText);
                                    break;
                                }
                            }
                        }
                        break;
                }
                break;
            default: {
                // In any other mode the keys n1 to n9 set the number picker to 1 to 9; other keys
                // leave it unchanged.
                NumberPicker picker = findViewById(R.id.numpick);
                // Set on every tap in this mode, before the key is checked, so it is true even
                // when the key sets no value.
                usePicker = Boolean.TRUE;
                switch (action) {
                    case "n1":
                        picker.setValue(1);
                        break;
                    case "n2":
                        picker.setValue(2);
                        break;
                    case "n3":
                        picker.setValue(3);
                        break;
                    case "n4":
                        picker.setValue(4);
                        break;
                    case "n5":
                        picker.setValue(5);
                        break;
                    case "n6":
                        picker.setValue(6);
                        break;
                    case "n7":
                        picker.setValue(7);
                        break;
                    case "n8":
                        picker.setValue(8);
                        break;
                    case "n9":
                        picker.setValue(9);
                        break;
                    default:
                        break;
                }
            }
            break;
        }
    } // END OF adj_wheel

    /**
     * Asks the user to confirm before checking; code 1 is passed with the prompt.
     */
    public void check(View view) {
        showConfirmDialog("Check entered values ?",1);
    } // END OF check

    /**
     * Acts only on a view tagged "cleargame", and asks for confirmation before clearing.
     */
    public void clear_game(View view) {
        if ("cleargame".equals(view.getTag().toString()))
            showConfirmDialog("Do you Really want to clear the Game ?",0);
    }

    /**
     * Shows the current counts text from buildAnswerSummary() inside the confirmation dialog, with code
     * 4.
     */
    public void hidecounts(View view) {
        showConfirmDialog("Current counts : "+buildAnswerSummary(),4);
    }

    /**
     * Offers a hint through the confirmation dialog with code 3, so a value is revealed only after
     * the user agrees.
     */
    public void hintclue(View view) {
        showConfirmDialog("Reveal a value to help solve the game.?",3);
    }

    /**
     * Android calls this in place of recreating the activity only for changes the activity
     * declares it handles, so the fields and game state set above survive rotation.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Failures while resizing are ignored so a rotation never closes the activity.
        try {

            // Landscape hides the action bar to give room to the game and video, and portrait
            // shows it again. Other orientation values leave it as it was.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (getSupportActionBar() != null) getSupportActionBar().hide();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getSupportActionBar() != null) getSupportActionBar().show();
            }

            // Runs after every configuration change, not only rotations, so the video and layout
            // always match the new screen size.
            fitVideoToScreen();
            resizeLayout(true);
        } catch (Exception ignored) { }
    }

/*
 * Runs a grid puzzle screen that also plays media on a surface, with a seek bar, and keeps its
 * settings, solutions and saved games in a local ChemicalDatabase. onCreate connects every button
 * to a handler and reads the durationtime setting. It then updates word data when the stored
 * database version is old, picks the game mode from the settings and loads the category and the
 * games. The lifecycle methods share the game state: onStart binds and starts MusicService,
 * onResume restores a pending game and starts the timer, and onPause saves the game and stops the
 * timer. The handlers for undo, retrieve and start_chk all read the shared fields gameMode,
 * category, foundItems and inProgressItems.
 */
/**
 * Acts as the activity and also as the listener for board selections, surface lifecycle events and
 * seek bar changes, so all of these callbacks share one set of fields.
 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games);

		ArrayList durationRows;
		// Any RuntimeException in this first block ends onCreate right away, so the second block
		// never runs and durationRows is never used without a value.
		try {
			// Limits the picker to the digits 1 to 9 and starts it at 1.
			NumberPicker picker = (NumberPicker) findViewById(R.id.numpick);
			picker.setMaxValue(9);
			picker.setMinValue(1);
			picker.setValue(1);

			stationSpinner = (Spinner) findViewById(R.id.spn_station);
			stationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
					Games.setStationIndex(Games.this, position);
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			resources = this.getResources();
			table = (TableLayout) findViewById(R.id.tbl_options);
			dataHolder = new SyncService();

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

			progressBar = (ProgressBar) findViewById(R.id.progressBar1);

			connectivityManager = (ConnectivityManager)
					this.getSystemService(Context.CONNECTIVITY_SERVICE);
			recyclerView = (RecyclerView) findViewById(R.id.rvNumbers);
			bufferImage = (ImageView) findViewById(R.id.img_view_vw);
			imageView = (ImageView) findViewById(R.id.img_view_vw1);
			elapsedText = (TextView) findViewById(R.id.txt_elasped);
			remainingText = (TextView) findViewById(R.id.txt_total);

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
			durationRows = dbHelper.queryRows(20, "",
					"Select valuetxt from tbl_settings where settingname = 'durationtime'", 0);
			if (durationRows.isEmpty()) {
				durationtime = 1000L;
			} else {
				try {
					durationtime = Long.parseLong((String) durationRows.get(0));
				} catch (Exception e) {
					durationtime = 1000L;
				}
			}
		} catch (RuntimeException e) {
			return;
		}

		try {
			durationRows.clear();

			// ifnull turns a null extra column into '0', which is below 2, so a database with no
			// version mark also runs the updatewords script.
			ArrayList versions = dbHelper.queryRows(20, "",
					"select ifnull(extra,'0') from tbl_dbversion ", 0);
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
			refreshLayout.setOnChildScrollUpCallback((layout, view) -> canScrollUp(layout, view));

			ArrayList settings = loadSettings();

			// the fourth setting selects the game mode
			if (settings.size() > 3) {
				// Example: "3" gives mode "3", and any value other than "3" or "4" gives mode "0".
				switch ((String) settings.get(3)) {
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
			setButtonsHidden(Boolean.FALSE);
			selectLevel("0");
			loadStations(categoryName, country, "");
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
				registerTickReceiver();
				return true;
			case R.id.action_stop_timer:
				unregisterTickReceiver();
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
			saveUserProgress();
			unregisterTickReceiver();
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
				selectLevel(gameMode);
			}
			registerTickReceiver();
			setIssueText("");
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
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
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
			// Removes any queued progressUpdater runnable, so periodic updates do not move the bar
			// while the user drags it.
			uiHandler.removeCallbacks(progressUpdater);
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			unregisterTickReceiver();
		} catch (Exception e) {
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		try {
			uiHandler.removeCallbacks(progressUpdater);
			int duration = musicService.getDuration();
			// dbHelper.percentOf turns the bar progress into a position based on the track
			// duration, and the seek happens only when the duration is above 0.
			int position = dbHelper.percentOf(bar.getProgress(), duration);
			if (duration > 0) {
				musicService.seekTo(position);
			}
			// Periodic updates start again only when nothing above threw; if something did, the
			// exception is swallowed and updates stay stopped.
			scheduleUpdate();
		} catch (Exception e) {
		}
	}

	public void onToggleKeyswtch(View view) {
	}

	public void retrieve(View view) {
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
					ArrayList solutions = dbHelper.queryRows(20, "",
							"Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1", 0);
					ArrayList settings = dbHelper.queryRows(31, "",
							"select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ",
							0);
					// If the flag row is missing, the setdelete script runs and the flag is
					// treated as "0", so the fixed id "499" is used.
					if (settings.isEmpty()) {
						dbHelper.runSqlScript("setdelete");
						settings.add("0");
						currentName = "499";
					} else if (!((String) settings.get(0)).equals("0") && !solutions.isEmpty()) {
						currentName = (String) solutions.get(0);
					} else {
						currentName = "499";
					}
					// mark the one-time delete as done
					if (((String) settings.get(0)).equals("0")) {
						values.clear();
						whereArgs[0] = "delete_one";
						values.put("valuetxt", "1");
						dbHelper.updateRows("tbl_settings", values, "settingname = ? ", whereArgs);
					}
					retrieveType = 1;
					break;
				}
				default:
					break;
			}

			// The task runs only when the active network is connected or connecting; with no
			// network, or no network info, the user sees "No Network found!" instead.
			AsyncTask task = new GameLoadTask();
			if (connectivityManager != null) {
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				networkInfo = activeNetworkInfo;
				hasNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
				if (hasNetwork) {
					task.execute(new String[0]);
					return;
				}
			}
			setIssueText("No Network found!");
		} catch (Exception e) {
		}
	}

	public void reveal(View view) {
		showConfirmDialog("REVEAL Game Solution ?", 2);
	}

	public void set_comptext(View view) {
		if (view instanceof TextView) {
			currentCell = (TextView) view;
			// Picture categories make the text transparent; every other category uses opaque
			// black.
			switch (category) {
				case "fruits":
				case "animals":
				case "cross":
				case "flags":
					// picture games hide the text
					currentCell.setTextColor(Color.TRANSPARENT);
					break;
				default:
					currentCell.setTextColor(Color.BLACK);
					break;
			}
			// The cell is set in italics and then made unclickable so it cannot be picked again.
			currentCell.setTypeface(null, Typeface.ITALIC);
			currentCell.setClickable(false);
		}
	}

	public void start_chk(View view) {
		// A game in progress needs a Yes or Cancel answer first. With no game in progress, modes
		// "1" and "2" clear the board and then a new game starts straight away.
		if (inProgressItems.size() > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Game in Progress, Delete Game to Proceed ?");
			builder.setPositiveButton("Yes", (dialog, which) -> onDeleteConfirmed(dialog, which));
			builder.setNegativeButton("Cancel", (dialog, which) -> onDeleteCancelled(dialog, which));
			builder.create().show();
		} else {
			switch (gameMode) {
				case "1":
				case "2":
					resetCrossBoard();
					break;
				default:
					break;
			}
			showStartDialog();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The display is attached only when the service and its player already exist, but
		// surfaceReady is set to TRUE in either case.
		if (musicService != null && musicService.getMediaPlayer() != null) {
			musicService.getMediaPlayer().setDisplay(surfaceHolder);
		}
		surfaceReady = Boolean.TRUE;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceReady = Boolean.FALSE;
	}

	public void undo(View view) {
		try {
			// Takes the newest entry; parts[0] is parsed as an int and passed to
			// findViewHolderForAdapterPosition, and the info_text view of the returned item view
			// is updated.
			int size = foundItems.size();
			if (size > 0) {
				int last = size - 1;
				// entries are stored as "position=value"
				String[] parts = ((String) foundItems.get(last)).split("=");
				currentCell = (TextView) recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(parts[0])).itemView
						.findViewById(R.id.info_text);
				if (parts.length > 1) {
					// Example: "12=5" puts "5" into the cell, while "12=99" puts an empty string
					// into it.
					if (parts[1].equals("99")) {
						parts[1] = "";
					}
					currentCell.setText(parts[1]);
					playerValues.set(Integer.parseInt(parts[0]), parts[1].equals("") ? "y" : parts[1]);
					// For animals, fruits and flags the text is hidden, and the cell shows either
					// the drawable for the value or the empty-cell background.
					if (category.equals("animals") || category.equals("fruits") || category.equals("flags")) {
						currentCell.setTextColor(Color.TRANSPARENT);
						if (parts[1].equals("")) {
							setEmptyBackground(currentCell, parts[0]);
						} else {
							currentCell.setBackgroundResource(getResources()
									.getIdentifier(getItemFileName(parts[1]), "drawable", getPackageName()));
						}
					}
					// The entry is removed only after it has been applied, and saveUserProgress then
					// stores the reverted board.
					if (size == 1) {
						foundItems.clear();
					} else {
						foundItems.remove(last);
					}
					saveUserProgress();
				} else {
					setIssueText("Nothing to Undo!");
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

/*
 * Runs a game load or upload off the main thread for an activity that hosts the word game and
 * sudoku game. GameLoadTask shows the progress bar in onPreExecute, does the database or remote
 * work in doInBackground through runGameTask, then hands the outcome to applyGameResult in
 * onPostExecute on the UI thread. Both halves branch the same way: first on the value of
 * getRetrieveType, then on the string from getGameType, so the two methods must keep the same
 * codes. The list from getSolutions is shared between them: the background half may append to it
 * and send it, and the UI half clears it after an upload.
 */
/*
    Games.java
    
    This is the activity class which supports the word game and sudoku game. 
*/

    /*
    Loads or uploads the selected game in the background while the progress bar is shown
    over the interface, then shows the result to the user.
     */

    private class GameLoadTask extends AsyncTask<String,Void, Void> {

        /**
         * Runs on the background thread, so it only makes the database and remote calls and passes
         * each reply to setSelectedGame; no views are touched here. A nonzero getRetrieveType
         * selects a load (1), a version query (3) or a word game submission (4), while zero
         * selects an upload chosen by game type. Any exception is caught, passes "error!" to
         * setSelectedGame in place of a reply, and the task still goes on to onPostExecute.
         */
        protected Void runGameTask(final String... strings) {
            try {
                int taskKind = getRetrieveType(Games.this);
                if (taskKind != 0) {
                    if (taskKind == 1) {
                        String gameType = getGameType(Games.this);
                        // The switch on a String uses equals, so a null game type throws
                        // NullPointerException, which the outer catch absorbs; any other unmatched
                        // type returns without loading.
                        switch (gameType) {
                            case "0": {
                                /*
                                Loading a sudoku game.
                                 */
                                String result = getSyncService(Games.this).syncGames("Getsudoku"
                                        , Games.this, getCurrentName(Games.this));
                                setSelectedGame(Games.this, result);
                                break;
                            }
                            case "3": {
                                /*
                                Loading word game 1 for the stored database version.
                                 */
                                ArrayList versions = getDatabase(Games.this).queryRows(28
                                        , "", "select extra from tbl_dbversion ", 0);
                                // The first row of tbl_dbversion is taken as the version; with an
                                // empty result the version sent is "0".
                                String version = !versions.isEmpty() ? versions.get(0).toString() : "0";
                                String result = getSyncService(Games.this).syncWordGuesses("Getwordnum"
                                        , Games.this, version, 1, -99);
                                setSelectedGame(Games.this, result);
                                return null;
                            }
                            case "4": {
                                /*
                                Loading word game 2 for the stored database version.
                                 */
                                ArrayList versions = getDatabase(Games.this).queryRows(28
                                        , "", "select extra from tbl_dbversion ", 0);
                                String version = !versions.isEmpty() ? versions.get(0).toString() : "0";
                                // Same request as for word game 1, with 2 as the game number, so
                                // only that argument selects which word game is asked for.
                                String result = getSyncService(Games.this).syncWordGuesses("Getwordnum"
                                        , Games.this, version, 2, -99);
                                setSelectedGame(Games.this, result);
                                return null;
                            }
                            default:
                                return null;
                        }

                    } else if (taskKind == 3) {
                        ArrayList versions = getDatabase(Games.this).queryRows(28
                                , "", "select extra from tbl_dbversion ", 0);
                        if (!versions.isEmpty()) {
                            versions.get(0).toString();

                        }
                        return null;

                    } else if (taskKind == 4) {
                        /*
                        Submitting a word game.
                         */
                        String result = getSyncService(Games.this).submitThreeValues("Setuploadword"
                                , Games.this, getSolutions(Games.this));
                        // Under retrieve type 4 the solutions list is sent as it stands, without
                        // the "-99" and game number entries that the upload branch appends.
                        setSelectedGame(Games.this, result);
                    } else {
                        return null;
                    }
                } else {
                    // A retrieve type of zero takes the upload path, where the game type picks
                    // which request sends the solutions.
                    String gameType=getGameType(Games.this);
                    switch (gameType) {
                        case "0": {
                            /*
                            Submitting a sudoku game.
                             */
                            String result = getSyncService(Games.this).submitNineValues("Setuploadsudoku"
                                    , Games.this, getSolutions(Games.this));
                            setSelectedGame(Games.this, result);
                            break;
                        }
                        case "3": {
                            /*
                            Submitting word game 1.
                             */
                            getSolutions(Games.this).add("-99");
                            getSolutions(Games.this).add("1");

                            String result = getSyncService(Games.this).submitThreeValues("Setuploadword"
                                    , Games.this, getSolutions(Games.this));
                            setSelectedGame(Games.this, result);
                            break;
                        }
                        case "4": {
                            /*
                            Submitting word game 2.
                             */
                            getSolutions(Games.this).add("-99");
                            getSolutions(Games.this).add("2");

                            String result = getSyncService(Games.this).submitThreeValues("Setuploadword"
                                    , Games.this, getSolutions(Games.this));
                            setSelectedGame(Games.this, result);
                            break;
                        }
                        default:
                            return null;
                    }

                }
            } catch (Exception e) {
                setSelectedGame(Games.this, "error!");
            }
            return null;
        }



        /**
         * Runs on the UI thread after the background work and hides the progress bar first, so it
         * disappears whatever branch follows. It reads the reply through getResultMessage and
         * getResultCode and branches on the same codes as runGameTask. A message containing
         * "error" goes to a toast and any other to showSendNoticeDialog; a result code of "-99"
         * stops before any game is set up, while any other code is passed on to set up the next
         * sudoku or word game.
         */
        protected void applyGameResult(Void parameter) {
            try {
                getProgressBar(Games.this).setVisibility(View.GONE);

                int taskKind=getRetrieveType(Games.this);
                if (taskKind != 0) {
                    // A retrieve type of 1 only launches the new game screen and returns, so the
                    // closing toast is not reached.
                    if (taskKind == 1) {

                        /*
                        Launching newgame class
                         */

                        showLoadGameDialog();
                        return;
                    } else if (taskKind == 4) {

                        // The solutions list is cleared before the reply is shown, so answers
                        // already sent are not carried into the next game.
                        getSolutions(Games.this).clear();
                        if (!getResultMessage(Games.this).contains("error")) {
                            showSendNoticeDialog(getResultMessage(Games.this), "", "", "", "");
                        } else {
                            showToast(Games.this, getResultMessage(Games.this));
                        }
                        if (getResultCode(Games.this).equals("-99")) {
                            return;
                        } else {
                            // Game type "3" sets up the first word game; every other type, "4"
                            // included, goes to startNumberGame.
                            if (getGameType(Games.this).equals("3")) {
                                startWordGame("", true, getResultCode(Games.this));
                            } else {
                                startNumberGame("", true, getResultCode(Games.this));
                            }
                        }

                    } else {
                        return;
                    }

                } else {
                    getSolutions(Games.this).clear();
                    switch (getGameType(Games.this)) {
                        case ("0"):
                            /*
                            Sudoku game uploaded.
                             */

                            if (!getResultMessage(Games.this).contains("error")) {
                                showSendNoticeDialog(getResultMessage(Games.this), "", "", "", "");
                            } else {
                                showToast(Games.this, getResultMessage(Games.this));
                            }

                            // After a sudoku upload the returned code, unless it is "-99", loads
                            // the next sudoku; this case then returns, so the "Selected Game
                            // Loaded!" toast is never shown for sudoku.
                            if (!getResultCode(Games.this).equals("-99")) {
                                confirmLoadGame(getResultCode(Games.this));
                            }
                            return;
                        case ("3"):
                        case ("4"):
                            /*
                            Word game uploaded.
                             */

                            if (!getResultMessage(Games.this).contains("error")) {
                                showSendNoticeDialog(getResultMessage(Games.this), "", "", "", "");
                            } else {
                                showToast(Games.this, getResultMessage(Games.this));
                            }

                            if (getResultCode(Games.this).equals("-99")) {
                                return;
                            } else {
                                if (getGameType(Games.this).equals("3")) {
                                    startWordGame("",  true, getResultCode(Games.this));
                                } else {
                                    startNumberGame("",  true, getResultCode(Games.this));
                                }
                            }
                            // Breaking rather than returning lets word game uploads go on to the
                            // closing toast, which is reached only when the result code was not
                            // "-99".
                            break;
                        default:
                            return;
                    }
                }
                // Reached only from the retrieve type 4 branch and the word game upload cases, and
                // only after a game has been set up.
                showToast(Games.this, "Selected Game Loaded!");
            } catch(Exception e){}
        }

        protected void refreshProgress(Void... voids) {
        }

        @Override
        protected Void doInBackground(String... strings) {
            return runGameTask(strings);
        }

        @Override
        protected void onPostExecute(Void result) {
            applyGameResult(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the progress bar stays
            // visible for the whole background call.
            getProgressBar(Games.this).setVisibility(View.VISIBLE);

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            refreshProgress(values);
        }
    }
}
