/*
 * Hosts a screen that combines a bound media player with small board games. Taps on board cells
 * arrive through onItemClick, which uses gameMode to pick a branch: tic-tac-toe against the
 * computer ("1"), two-player tic-tac-toe ("2"), or, for any other value, a fill-in puzzle checked
 * against answerValues. A ServiceConnection stores the MusicService and sets the bound flag. While
 * the service is bound, a Handler loop refreshes the time labels, the seek bar and the video
 * surface once a second. resetGame reloads settings, clears the stored solution table and rebuilds
 * the screen through configureScreen.
 */
package com.telmerex.www.chemmathsdroid;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.lantalor.ChemicalDatabase;

/**
 * Acts as the board adapter's click listener, the video surface's holder callback and the seek bar
 * listener, so all three report into this one activity.
 */
public class Games extends AppCompatActivity implements BoardAdapter.OnItemClickListener,SurfaceHolder.Callback,SeekBar.OnSeekBarChangeListener {

    private MusicService musicService;
    private Intent playIntent;
    private CheckBox checkBox;
    private SurfaceHolder surfaceHolder;
    private TextView numberTextView;
    private MediaController mediaController;
    private Resources resources;
    private TableLayout answerTable;
    private Spinner stationSpinner;
    private BoardAdapter adapter;
    private RecyclerView recyclerView;
    private String animationName;
    private AnimationDrawable animation;
    private ImageView imageView;

    /**
     * Built while fields are initialised, before onCreate, and so before the activity has a base
     * context.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    /**
     * Holds the positions of the given cells, stored as strings; the puzzle branch compares each
     * one with String.valueOf(position) to block edits to them.
     */
    private ArrayList cellValues = new ArrayList();
    /**
     * Gets one "position=value" entry per accepted puzzle edit, for example "12=5"; the value is
     * the cell text from before the picker replaced it.
     */
    private ArrayList foundItems = new ArrayList();
    private ArrayList answerValues = new ArrayList();
    /**
     * Indexed by board position; the puzzle branch calls set(position, ...), so the list must
     * already hold at least one entry per cell.
     */
    private ArrayList playerValues = new ArrayList();
    private Boolean checkOnSolve = true;
    /**
     * Starts with the same value as checkOnSolve, which is true, so the number picker is used by
     * default.
     */
    private Boolean usePicker = checkOnSolve;
    private Boolean canEdit = defaultEditable;
    private Integer selectedIndex = 0;

    private int boxSize = 3;
    private int rowIndex = 0;
    private int columnIndex = 0;
    private int gridSize = 9;
    private int blockSide = 3;
    /**
     * Equal to gridSize squared, 9 × 9.
     */
    private int cellCount = 81;
    private String category = "";
    private String categoryName = "";
    private ContentValues values = new ContentValues();
    private String[] whereArgs = new String[1];
    private String currentMode = "";

    private boolean hasNetwork = false;
    private int maxRetries = 2;

    private ArrayList history = new ArrayList<>();
    private String limitValue = "499";
    private String gameMode = "0";

    /**
     * Tic-tac-toe cells 0–8, each "x", "o" or some other marker; every entry must be non-null
     * before a move, because both game branches call equals on each one.
     */
    private String[] board = new String[9];
    /**
     * In mode "1" this is the player's mark; in mode "2" it is worked out again before every move
     * from how many marks are already on the board.
     */
    private String bestLabel = "x";
    /**
     * Mark placed by the computer in mode "1".
     */
    private String nextLabel = "o";
    private String[] cellLabels = {"0,1","0,3","0,4","1,2","1,4","2,4","2,5","3,4","3,6","4,5","4,6","4,7","4,8","6,7","7,8","0,2","0,6","0,8","2,8","2,6","3,5","6,8"};
    private Integer attempts = selectedIndex;
    private String currentTrack = "-99";
    private Boolean connectedFlag = false;

    private boolean musicBound = false;
    private Boolean isPlaying = false;
    private Boolean continuousPlay = false;
    private long duration = 25000L;
    private long elapsedTime = 0L;
    private long tickInterval = 1000L;
    /**
     * Created during construction with the no-argument constructor, so it posts to the looper of
     * the thread that builds the activity.
     */
    private Handler uiHandler = new Handler();
    private Boolean flag = false;
    private boolean isReady = false;
    private Boolean allStations = canEdit;

    private String currentUrl = "";
    private String country = "All";
    private String genre = "All";
    private String stationName = "";
    private String stationUrl = "";
    private String searchText = "";
    private String filterText = "-99";
    private ArrayList items = new ArrayList<>();
    private int itemId = -99;
    private ArrayList stationNames = new ArrayList<>();
    private String[] itemArray = new String[1];
    private String lastQuery = "";
    private int retryCount = 0;
    private boolean isLandscape = false;
    private int presetMode = 0;
    private boolean autoPlay = true;
    private int currentIndex = 0;

    // Updates playback time, progress and video surface once a second
    private Runnable pendingRunnable = new Runnable() {
        // Runs only while a service is set and bound; if either check fails, nothing is reposted
        // and the loop ends until something posts it again.
        @Override
        public void run() {
            try {
                // Sets the priority of whatever thread runs this, which is the handler's thread,
                // on every tick.
                android.os.Process.setThreadPriority(10);
                // Both checks are needed because onServiceDisconnected clears only the bound flag
                // and keeps the service reference.
                if (Games.getMusicService(Games.this) != null && Games.isMusicBound(Games.this)) {
                    StringBuilder builder = new StringBuilder();
                    long totalDuration = Games.getMusicService(Games.this).getDuration();
                    long position = Games.getMusicService(Games.this).getCurrentPosition();
                    if (Games.getMusicService(Games.this).hasVideo()) {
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
                    builder.append(Games.getDbHelper(Games.this).formatTime(totalDuration));
                    Games.getDurationText(Games.this).setText(builder);
                    // Empties the builder so the same instance can build the position label.
                    builder.setLength(0);
                    StringBuilder positionBuilder = builder.append("").append(Games.getDbHelper(Games.this).formatTime(position));
                    Games.getPositionText(Games.this).setText(positionBuilder);
                    int progress = Games.getDbHelper(Games.this).getProgressPercentage(position, totalDuration);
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
                    if (Games.getMusicService(Games.this).getPlayState() == 1 && (totalDuration == 0L || totalDuration == -1L)) {
                        Games.getHandler(Games.this).removeCallbacks(Games.getUpdateRunnable(Games.this));
                        Games.switchStation(Games.this, Boolean.TRUE);
                    }
                    // For example, with a limit of 25000 the callback fires on the 25th tick, and
                    // the counter then restarts from zero.
                    if (Games.getTickCounter(Games.this) >= Games.getTickLimit(Games.this)) {
                        Games.onTickLimitReached(Games.this);
                        Games.setTickCounter(Games.this, 0L);
                    }
                }
            } catch (Exception e) {}
        }
    };

    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast only works for the binder returned by the in-process MusicService; any
            // other binder throws ClassCastException here.
            MusicService.MusicBinder musicBinder = (MusicService.MusicBinder) binder;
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

    /**
     * Registered as field initialisers, because registerForActivityResult has to run before the
     * activity reaches the started state.
     */
    private ActivityResultLauncher<String> activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            (Boolean result) -> {
                if (result) {
                    onPermissionGranted(this);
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
                    onPermissionGranted(this);
                } else {
                    // Permission denied
                    showStatusMessage(Games.this, "Permissions Denied !");
                }
            });

    public Games(){
    }

    /**
     * Static accessor used by code outside this instance to read selectedIndex.
     */
    static Integer getSelectedIndex(Games host){
        return host.selectedIndex;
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
                // On a successful load, elapsedTime goes back to zero for the new station.
                elapsedTime = 0L;
            } else {
                updatePlayButton();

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
        TextView text_txt = (TextView) (recyclerView.X(position)).a.findViewById(R.id.info_text);

        String checkString = text_txt.getText().toString();
        StringBuilder sb;
        switch (gameMode) {
            case "1":
                sb = new StringBuilder();
                int moveLoc;

                // A true connectedFlag blocks moves and asks for a restart; the game branches use
                // it as the game-over state.
                if (connectedFlag == false) {
                    Boolean b = claimFlag(bestLabel, position);
                    // The computer's move is requested even when the player's claim fails. A
                    // result of -2 only paints the player's mark; -1 or a failed claim changes
                    // nothing.
                    Integer i = computeMove(nextLabel);
                    if (i != -2) {
                        if (i != -1 && b != false) {
                            int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                            text_txt.setBackgroundResource(bgResId);

                            // Records the computer's move before the index lists are built, so the
                            // winner check sees both moves.
                            board[i] = nextLabel;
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
                                TextView backText = (TextView) (recyclerView.X(i)).a.findViewById(R.id.info_text);
                                // The asterisk in txt_1 or txt_2 marks whose turn it is; after the
                                // computer plays x, the turn passes to O.
                                if (nextLabel.equals("x")) {
                                    moveLoc = getResources().getIdentifier(nextLabel, "drawable", getPackageName());
                                    backText.setBackgroundResource(moveLoc);
                                    ((TextView) findViewById(R.id.txt_1)).setText("");
                                    ((TextView) findViewById(R.id.txt_2)).setText("*");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                } else {
                                    moveLoc = getResources().getIdentifier(nextLabel, "drawable", getPackageName());
                                    backText.setBackgroundResource(moveLoc);
                                    ((TextView) findViewById(R.id.txt_1)).setText("*");
                                    ((TextView) findViewById(R.id.txt_2)).setText("");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                }

                                String game_over = checkWinner(xBuilder.toString(), oBuilder.toString());
                                String txt2;
                                // The result is read as follows: text containing "|" is a win, and
                                // "99" is a draw; anything else changes no text.
                                if (game_over.contains("|") || game_over.equals("99")) {
                                        if (game_over.equals("99")) {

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
                        text_txt.setBackgroundResource(bgResId);

                    }

                } else {
                    String txt2 = "Restart Game!";
                    TextView finalText = findViewById(R.id.txt_possiblevalues);
                    finalText.setText(txt2);
                }

                break;

            case "2":

               sb = new StringBuilder();
                StringBuilder s_0 = new StringBuilder();
                StringBuilder s1_ = new StringBuilder();
                if (connectedFlag == false) {

                    // Counts the marks to find out whose turn it is, so no separate turn variable
                    // is needed.
                    int sumX = 0,sumO=0;

                    for (int xx = 0; xx < board.length; xx++) {
                        if (board[xx].equals("x")) {
                            ++sumX;
                        }if (board[xx].equals("o")) {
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
                    Boolean b = claimFlag(bestLabel,position);
                    if (b != false) {
                        int sumX2=0;
                        for (int xx = 0; xx < board.length; xx++) {
                            if (board[xx].equals("x")) {
                                s_0.append(xx).append(",");
                                sumX2++;
                            }
                            if (board[xx].equals("o")) {
                                s1_.append(xx).append(",");
                            }
                        }

                        if (s_0.toString().endsWith(",")) {
                            s_0 = new StringBuilder(s_0.substring(0, s_0.length() - 1));
                        }

                        if (s1_.toString().endsWith(",")) {
                            s1_ = new StringBuilder(s1_.substring(0, s1_.length() - 1));
                        }if(sumX2>1) {
                            String game_over = checkWinner(s_0.toString(), s1_.toString());
                            String txt2;
                            if (game_over.contains("|")) {

                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText(sb.append(bestLabel.toUpperCase()).append(" Player Wins Game !"));
                            }

                            if (game_over.equals("99")) {

                                txt2 = "Drawn Game!";
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText(txt2);
                                int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                                text_txt.setBackgroundResource(bgResId);
                            }
                        }

                        // The turn indicator and the cell image are updated only while the game is
                        // still open.
                        if (connectedFlag == false) {
                            if (bestLabel.equals("x")) {
                                int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                                text_txt.setBackgroundResource(bgResId);
                                ((TextView) findViewById(R.id.txt_1)).setText("");
                                ((TextView) findViewById(R.id.txt_2)).setText("*");
                               ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                int bgResId = getResources().getIdentifier(bestLabel, "drawable", getPackageName());
                                text_txt.setBackgroundResource(bgResId);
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
                Boolean issueFlag = false;
                for (int i = 0; i < cellValues.size(); i++) {
                    if (cellValues.get(i).equals(String.valueOf(position))) {// Compare Value
                        issueFlag = true;
                        setIssueText("Solution value,can't alter!");
                        break;
                    }

                }

                if (canEdit == true) {
                    if (issueFlag == false) {//Cell Not in Provided Solution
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
                                        text_txt.setBackgroundResource(bgResId);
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

                                        text_txt.setText(checkString);
                                        break;
                                    default:
                                        text_txt.setText(checkString);
                                        break;
                                }

                            }
                            // Stores the value before the save, so saveUserProgress sees the new
                            // entry.
                            playerValues.set(position, checkString);
                            saveUserProgress();
                            Boolean isNotYet = true;
                            // Any "y" entry counts as an unfilled cell and stops the check. An
                            // empty playerValues leaves isNotYet true, so it never counts as
                            // complete.
                            for (int i = 0; i < playerValues.size(); i++) {
                                if (((String) playerValues.get(i)).equals("y")) {
                                    isNotYet = true;
                                    break;
                                }
                                isNotYet = false;
                            }

                            if (isNotYet == false) {

                                Boolean found_pillar = false;
                                // Compares every answer with the player's value at the same index;
                                // a single difference marks the board as wrong.
                                for (int i = 0; i < answerValues.size(); i++) {
                                    if (playerValues.get(i).equals(answerValues.get(i)) == false) {


                                        found_pillar = true;
                                    }
                                }

                                if (found_pillar == true) {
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
                                        ((TextView) (recyclerView.X(i)).a.findViewById(R.id.info_text)).setTextColor(Color.GREEN);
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
        ArrayList xa = buildItemList();
        // Falls back to the default settings when the list has fewer than two entries; the code
        // then reads indices 0 to 3 from it.
        if(xa.size() < 2){
                xa.add("fair");
                xa.add("3x3");
                xa.add("Numbers");
                xa.add("0");
                }

                // An empty where clause with null arguments deletes every row of tbl_suokudosln
                // before the board is reset.
                dbHelper.deleteRows("tbl_suokudosln", "", null);

                resetBoard();
                // Index 3 also selects the click branch; the default "0" matches no game case and
                // so leads to the puzzle branch.
                gameMode = (String)xa.get(3);

                // Passes the four settings in list order with false as the final argument, after
                // gameMode has been set so the new screen and later clicks agree.
                configureScreen((String)xa.get(0),(String)xa.get(1),(String)xa.get(2),(String)xa.get(3),false);

        }catch(Exception e){}
        }

}
