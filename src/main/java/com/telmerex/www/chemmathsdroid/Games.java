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

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;

import app.lantalor.ChemicalDatabase;
import app.lantalor.SyncService;

/**
 * The activity itself is the listener for BoardAdapter cell clicks, the SurfaceHolder callback for
 * video, and the seek bar listener, so all three call back into this one object and its fields.
 */
public class Games extends AppCompatActivity
  implements BoardAdapter.OnItemClickListener,
             SurfaceHolder.Callback,
             SeekBar.OnSeekBarChangeListener {
  /**
   * Every playback method reaches the player through this reference, always inside a try/catch, so
   * it may still be null without crashing those methods.
   */
  private MusicService musicService;
  private TableLayout boardTable;
  private Intent serviceIntent;
  private TextView infoText;
  private CheckBox checkBox;
  private String[] answers;
  private SurfaceHolder surfaceHolder;
  private SurfaceView surfaceView;
  private SeekBar seekBar;
  private TextView elapsedText;
  private BroadcastReceiver stateReceiver;
  private TextView remainingText;
  private MediaController mediaController;
  private Spinner stationSpinner;
  private Resources resources;
  private Button button;
  private SyncService dataHolder;
  private TableLayout answerTable;
  private ConnectivityManager connectivityManager;
  private NetworkInfo networkInfo;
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
  private String currentTrack;
  private AnimationDrawable animation;
  private ImageView bufferImage;
  private ImageView imageView;
  /**
   * Shadowed by the local in checkConnectTimeout and by the parameter in handleStationMessage, so
   * neither of those methods reads or writes this field.
   */
  private String message = "";
  /**
   * Built during instance construction, so it is handed the activity before any lifecycle callback
   * has run.
   */
  private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
  /**
   * These raw lists hold Objects. buildAnswerSummary casts each playerValues element to String, so
   * only Strings may be added there.
   */
  private ArrayList cellValues = new ArrayList<>();
  private ArrayList inProgressItems = new ArrayList<>();
  private ArrayList foundItems = new ArrayList<>();
  private ArrayList answerValues = new ArrayList<>();
  private String gameTypeName = "";
  private ArrayList playerValues = new ArrayList<>();
  private Boolean checkOnSolve = Boolean.TRUE;
  /**
   * flagL, flagM and flagN all start as the same Boolean.TRUE as checkOnSolve. Boolean is
   * immutable, so reassigning one leaves the others unchanged.
   */
  private Boolean flagL = checkOnSolve;
  private Boolean flagM = checkOnSolve;
  private Boolean flagN = flagM;
  /**
   * The boxed fields here and below (attempts, selectedIndex, canEdit, isPlaying, continuousPlay,
   * allStations, isFreeVersion) are null until assigned. Unboxing one, as checkConnectTimeout does
   * with continuousPlay, throws NullPointerException.
   */
  private Integer attempts;
  private int blockSide;
  private int blockCols;
  private int blockDepth;
  private int cellCount;
  private int rowCount;
  private int colSize;
  /**
   * category and gameSize choose the adapter setup and the summary labels. gameSize must hold a
   * decimal integer, because setupAdapter parses it with Integer.parseInt and does not catch the
   * failure.
   */
  private String category;
  private String gameSize;
  private ContentValues values;
  private String[] whereArgs;
  private String nextLabel;
  private boolean hasNetwork;
  private int counter;
  private ArrayList history;
  private String gameId;
  private String currentMode;
  private String[] items2;
  private String currentName;
  private String modeName;
  private String[] board;
  private Integer selectedIndex;
  private String tableName;
  private Boolean canEdit;
  private boolean gameActive;
  /**
   * isPlaying and continuousPlay are passed straight to musicService.setPlaylist in
   * handleStationMessage, so any null value reaches the service unchanged.
   */
  private Boolean isPlaying;
  private Boolean continuousPlay;
  private long startTime;
  /**
   * Set back to 0 whenever handleStationSwitch moves to another station.
   */
  private long connectElapsed;
  private long pauseTime;
  private Handler uiHandler;
  private Boolean allStations;
  private boolean autoPlay;
  private Boolean isFreeVersion;
  private String bestLabel;
  private String country;
  private String categoryName;
  private String animationName;
  /**
   * fifthValue and editUrl hold fields 1 and 8 of the service's pipe-separated station info, and
   * itemId holds field 0, as parsed by parseServiceInfo.
   */
  private String fifthValue;
  private String editUrl;
  private String whereClause;
  private ArrayList items;
  private int itemId;
  private ArrayList gotQList;
  private String[] cellLabels2;
  private String curCat;
  private int difficulty;
  private boolean isLandscape;
  private int currentIndex;
  private boolean busy;
  private int pauseDelay;
  private Runnable progressUpdater;
  private ServiceConnection serviceConnection;
  private ActivityResultLauncher activityLauncher;
  private ActivityResultLauncher resultLauncher;

  // ─── Board Management ───────────────────────────────────────────────────────

  private void resetBoard() {
    // Returns the board to an empty state. It blanks the issue line, runs resetBoard2, and empties
    // the in-progress, player, found and answer lists. It then stops the tick receiver and puts
    // the timer label back to its resource text.
    setIssueText("");
    resetBoard2();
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
        // The arguments are span count, orientation 1 (RecyclerView.VERTICAL) and no reverse
        // layout.
        gridLayoutManager = new GridLayoutManager(this, columns, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BoardAdapter(this, gameSizeValues, cellLabels, category, gameSize,
                                   answerValues, difficulty, isLandscape);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        // Only mode "0" starts the timer and registers the tick receiver, which resetBoard later
        // unregisters.
        showTimer(Integer.parseInt(gameSizeText));
        registerTickReceiver();
        resizeLayout(Boolean.FALSE);
        break;
      case "1":
      case "2": {
        // Modes "1" and "2" always use three columns, whatever the board size.
        columns = 3;
        gridLayoutManager = new GridLayoutManager(this, columns, 1, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BoardAdapter(this, gameSizeValues, cellLabels, category, gameSize,
                                   answerValues, difficulty, isLandscape);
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
                                   answerValues, difficulty, isLandscape);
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
                                   answerValues, difficulty, isLandscape);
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
   * is requested.
   */
  private void requestStoragePermission() {
    try {
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        if (ContextCompat.checkSelfPermission(this, ChemicalDatabase.mediaPermissions[1])
            != PackageManager.PERMISSION_GRANTED) {
          resultLauncher.launch(ChemicalDatabase.mediaPermissions);
        }
      } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                 != PackageManager.PERMISSION_GRANTED) {
        activityLauncher.launch(ChemicalDatabase.storagePermission);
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
          updatePlayButton();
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
  private void updatePlayButton() {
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
    // connectElapsed is cleared only when the service reports a successful move. refreshState runs
    // in either case, and a null playNext throws on unboxing and is swallowed.
    try {
      if (gameActive) {
        boolean stationAdvanced = playNext.booleanValue() ? musicService.playNext()
                                                          : musicService.playPrevious();
        if (stationAdvanced) {
          connectElapsed = 0L;
        }
        refreshState();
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
   * Messages without a pipe are ignored entirely, and refreshState is not called for them. The URL
   * is the second pipe field: "3|u" gives "u". A message like "a|" throws when index 1 is read,
   * because split drops trailing empty fields, and the exception is swallowed.
   */
  private void handleStationMessage(String message, int indexPosition) {
    try {
      if (message.contains("|")) {
        String url = message.split("\\|")[1];
        // Only a successful connect hides the buttons and hands the service the items list, the
        // chosen index and both flags. The seek bar is then reset to 0 out of 100, so progress is
        // tracked as a percentage. refreshState runs whether or not the connect succeeded.
        if (tryConnect(url)) {
          setButtonsVisible(Boolean.FALSE);
          musicService.setPlaylist(items, indexPosition, continuousPlay, isPlaying);
          seekBar.setProgress(0);
          seekBar.setMax(100);
        }
        refreshState();
      }
    } catch (Exception e) { }
  }
}
