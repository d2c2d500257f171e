/*
 * Backs a games screen that mixes Sudoku, word- and number-guessing games, random animations and a
 * radio player, keeping game state in a ChemicalDatabase. Most members read or write tables
 * through dbHelper and reuse the shared values and selectionArgs fields, so each write clears or
 * overwrites them before use. Dialogs built here send their button clicks to small handler methods
 * such as uploadSelection, shareSudoku or the no-op click handlers. The static get and set helpers
 * expose private fields to code outside an instance, such as callbacks that keep a Games
 * reference. Errors in most flows are caught and dropped, so a failed query or write usually
 * leaves the screen unchanged.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.lantalor.ChemicalDatabase;

/**
 * Activity for the games screen, acting as the game-selection listener, the surface holder
 * callback and the seek bar listener.
 */
public class Games extends AppCompatActivity
        implements GameSelection.GameSelectListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Player service used for radio playback; it is only read in selectGuessRegion after
     * serviceBound is true.
     */
    private MusicService musicService;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private TextView displayText;
    private TextView secondaryText;
    private MediaController mediaController;
    private Spinner spinner;
    private Resources resources;
    private Button actionButton;
    SwipeRefreshLayout swipeRefreshLayout;
    NestedScrollView nestedScrollView;
    private Spinner stationSpinner;
    private Spinner gameSpinner;
    private TextView dialogLabel;
    private String animationName;
    private ImageView animationView;
    /**
     * Built with the activity as its context while fields are initialised, before onCreate runs.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    /**
     * Board cells; saveBoard loops over this list's size but reads the text from boardValues at
     * each index, so boardValues needs at least as many entries.
     */
    private ArrayList boardItems = new ArrayList<>();
    private ArrayList boardValues = new ArrayList<>();
    /**
     * Boxed elapsed time; saveBoard calls toString on it, so it must be set (for example through
     * setElapsedTime) before a board is saved.
     */
    private Integer elapsedTime;
    private int position;
    /**
     * Shared ContentValues reused by every insert and update, so each writer clears it first to
     * avoid sending keys left over from another write.
     */
    private ContentValues values;
    /**
     * Shared argument array whose first slot the settings and board writers overwrite before each
     * update, so it must hold at least one element.
     */
    private String[] selectionArgs;
    private String selectedGame;
    private ArrayList gameList;
    private String gameMode;
    private String solutionId;
    private boolean serviceBound;
    private long timestamp;
    private Boolean videoReady;
    private boolean videoPrepared;
    private Boolean videoLooping;
    private String tableName;
    private String columnName;
    private String orderBy;
    private String whereClause;
    private String sqlText;
    private String extraText;
    /**
     * Station name to preselect; the value "-99" turns off preselection in selectGuessRegion.
     */
    private String targetStation;
    private int radioId;
    private String[] stationNames;
    private int stationIndex;
    private boolean scrollEnabled;
    private ServiceConnection serviceConnection;

    /**
     * Builds a random number with as many digits as the string asks for: "5" draws between 10000
     * and 99999, "6" and "7" use the matching six- and seven-digit bounds, and any other input
     * returns "0".
     */
    private String randomNumber(String rnd) {

        int rt = 0;
        switch (rnd) {
            case "5":
                rt = dbHelper.randomInRange(10000, 99999);
                break;
            case "6":
                rt = dbHelper.randomInRange(100000, 999999);
                break;
            case "7":
                rt = dbHelper.randomInRange(1000000, 9999999);
                break;
            default:
                break;
        }
        return String.valueOf(rt);
    }

    static String getGameMode(Games games) {
        return games.gameMode;
    }

    // Reads the "suotough" setting, falling back to "18" when it is missing or empty.
    private String loadSudokuToughness() {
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
     * Plays the animation chosen in the spn_animate spinner on animationView and, for most
     * animations, stops it after a randomly chosen delay.
     */
    private void playAnimation() {
        try {

            Timer tmr = new Timer();

            spinner = (Spinner) findViewById(R.id.spn_animate);
            String teobic = spinner.getSelectedItem()
                    .toString();
            // Lowercasing with Locale.US keeps the names matching the drawable names whatever the
            // device's language is.
            Locale locale = Locale.US;
            animationName = teobic.toLowerCase(locale);
            if (!animationName.equals("none")) {
                int sdim = 0;
                // coin and prsissors keep running; the others stop after a random delay
                boolean _stop = true;
                // Each case draws a variant number with randomUpTo; the card cases also rename the
                // base drawable, for example "cards-kings" with a draw of 3 becomes "cards3".
                switch (animationName.toLowerCase(locale)) {
                    case "ballerina":
                        sdim = dbHelper.randomUpTo(2);
                        break;
                    case "cards-aces":
                        sdim = dbHelper.randomUpTo(6);
                        animationName = "cardsaces";
                        break;
                    case "cards-queens":
                        sdim = dbHelper.randomUpTo(6);
                        animationName = "cardsqueens";
                        break;
                    case "cards-mix":
                        sdim = dbHelper.randomUpTo(6);
                        animationName = "cardsmixs";
                        break;
                    case "cards-kings":
                        sdim = dbHelper.randomUpTo(6);
                        animationName = "cards";
                        break;
                    case "coin":
                        sdim = dbHelper.randomUpTo(7);
                        _stop = false;
                        break;
                    case "prsissors":
                        sdim = dbHelper.randomUpTo(6);
                        _stop = false;
                        break;
                    default:
                        break;
                }

                // A draw of 0 keeps the plain base name, so "cards-kings" with 0 loads the
                // drawable "cards".
                if (sdim != 0) {
                    animationName = animationName + sdim;
                }

                // The drawable is found by name at run time; a missing name or a background that
                // is not an AnimationDrawable makes the next steps throw, and the outer catch
                // drops it so nothing plays.
                animationView.setBackgroundResource(getResources().getIdentifier(animationName,
                        "drawable", getPackageName()));
                final AnimationDrawable animation = (AnimationDrawable) animationView
                        .getBackground();
                animation.start();

                // The draw picks the stop delay: 0 to 3 give 3000 ms, 4 gives 4000 ms, 6 to 10
                // give 6000 to 10000 ms, and 5 or any other value keeps 5000 ms.
                int roll = dbHelper.randomUpTo(11);

                int ntime = 5000;
                switch (roll) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        ntime = 3000;
                        break;
                    case 4:
                        ntime = 4000;
                        break;
                    case 6:
                        ntime = 6000;
                        break;
                    case 7:
                        ntime = 7000;
                        break;
                    case 8:
                        ntime = 8000;
                        break;
                    case 9:
                        ntime = 9000;
                        break;
                    case 10:
                        ntime = 10000;
                        break;
                    default:
                        break;
                }

                // Only animations still flagged to stop get the timer task; coin and prsissors
                // keep playing until something else stops them.
                if (_stop) {
                    tmr.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            animation.stop();
                        }
                    }, ntime);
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
    private void selectGuessRegion() {
        if (serviceBound) {
            int playerstate = musicService.getPlayerState();

            if (!targetStation.equals("-99") && playerstate == 0) {
                // The spinner is reset to item 0 first, so it stays there when no station matches.
                if (this.stationSpinner != null && this.stationNames.length > 0) {
                    this.stationSpinner.setSelection(0);
                    String ssv = "";
                    Locale locale = Locale.US;
                    for (int i = 0; i < this.stationNames.length; i++) {
                        if (this.stationNames[i].toLowerCase(locale)
                                .trim().contains(
                                        this.targetStation
                                                .toLowerCase(locale)
                                                .trim())) {
                            stationIndex = i;
                            ssv = this.stationNames[i];
                            this.stationSpinner.setSelection(i);

                            break;

                        }
                    }

                    // When no name matches, ssv stays "" and stationIndex keeps whatever it held
                    // before, and selectStation is still called with those values.
                    selectStation(ssv, stationIndex);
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
    private String[] fillArray(int n, String append) {
        String[] str1 = new String[n];
        for (int y = 0; y < n; y++) {
            str1[y] = append;

        }
        return str1;

    }

    static ArrayList getGameList(Games games) {
        return games.gameList;
    }

    /**
     * Copies the stored rows of the Sudoku with the given isolution into tbl_suokudosln and then
     * records the game save with "0".
     */
    private void saveResults(String selected) {

        new ArrayList<>();
        try {

            // Integer.valueOf rejects a non-numeric id with NumberFormatException, which the catch
            // drops, so nothing is written.
            String where = " where isolution = " + Integer.valueOf(selected)
                    + " Limit 1";
            ArrayList set = dbHelper.queryRows(
                    27, where,
                    "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ", 0);
            if (!set.isEmpty()) {

                // values is cleared once before the loop; every row then overwrites the same keys,
                // so no key from an earlier row survives into the next insert.
                values.clear();
                for (int s1 = 0; s1 < set.size(); s1++) {
                    // Field order follows the select list: 0 snumbers, 1 rownumber, 4 compnumids,
                    // 5 gamelevel, 6 slnnumbers. String.split drops trailing empty fields, so an
                    // empty slnnumbers makes parts[6] throw and the catch ends the copy.
                    String[] parts = ((String) set.get(s1)).split("\\^");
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
                        showMessage("Error in creating solution!");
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
    private String randomWord(String length) {
        ChemicalDatabase db = dbHelper;
        Integer type = 28;
        // Looks up words whose stored length matches; length is placed straight into the SQL text,
        // so it must be a plain number string.
        String where = " where wlegth = " + length;
        ArrayList set = db.queryRows(type, where, "select gword from tbl_wordguess ", 0);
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
    private void stopMusicService() {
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
     * Deletion runs before saveResults so the rows it inserts for solutionId do not sit beside
     * rows from an earlier game; the board is reset in between.
     */
    private void onRecreateConfirmed(DialogInterface dialog, int id) {
        dbHelper.deleteRows("tbl_suokudosln", "", null);
        resetBoard();
        saveResults(solutionId);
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

    static void setElapsedTime(Games games, Integer elapsedTime) {
        games.elapsedTime = elapsedTime;
    }

    private static void emptyClick(DialogInterface dialog, int id) {
    }

    /**
     * Score for a word length: 5 or any unknown length gives 30, 6 gives 42 and 7 gives 56, which
     * is length times length plus one for the three listed lengths.
     */
    private int wordLengthScore(String length) {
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
    private void markFavorite() {
        // Reuses the shared tableName, whereClause and values fields, so it overwrites whatever an
        // earlier write left there.
        try {
            String[] args = new String[1];
            tableName = "";
            values.clear();
            values.put("favorite", Integer.valueOf(1));
            tableName = "tbl_radio";
            whereClause = "iautoid = ? ";
            // radioId must already point to the current radio row; the update is keyed on its
            // iautoid.
            args[0] = String.valueOf(radioId);
            dbHelper.updateRows(tableName, values, whereClause, args);
            // Reloading the list after the update lets it show the new favourite.
            loadRadioList("All", "Favorites", "");
        } catch (Exception ex) {
        }
    }

    static void setTimestamp(Games games, long timestamp) {
        games.timestamp = timestamp;
    }

    /**
     * Passes the touch to the gesture detector and reports it as handled unless the detector
     * throws, in which case it returns false.
     */
    private static boolean onGestureTouch(GestureDetectorCompat detector, View view, MotionEvent event) {
        try {
            detector.onTouchEvent(event);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Writes four rows of tbl_settings, each found by its settingname through the shared
     * selectionArgs[0].
     */
    private void saveSettings(String level, String size, String spinStyle, String gameControl) {
        try {
            // values is cleared before each update so every write sends only valuetxt.
            values.clear();
            selectionArgs[0] = "astr_level";
            values.put("valuetxt", level);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", selectionArgs);
            values.clear();
            selectionArgs[0] = "bstr_size";
            values.put("valuetxt", size);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", selectionArgs);
            values.clear();
            selectionArgs[0] = "cstr_spin_style";
            values.put("valuetxt", spinStyle);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", selectionArgs);
            values.clear();
            selectionArgs[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", selectionArgs);
        } catch (Exception ex) {
        }
    }

    static void setServiceBound(Games games, boolean serviceBound) {
        games.serviceBound = serviceBound;
    }

    /**
     * The refresh indicator is turned off after the try, so it stops even when reloadGame throws.
     */
    private void refreshLayout() {
        try {
            showMessage("");
            reloadGame();
        } catch (Exception ex) {
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Same pattern as saveSettings, but only the level and game-control settings are written.
     */
    private void saveLevelSettings(String level, String gameControl) {
        try {
            values.clear();
            selectionArgs[0] = "astr_level";
            values.put("valuetxt", level);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", selectionArgs);
            values.clear();
            selectionArgs[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", selectionArgs);
        } catch (Exception ex) {
        }
    }

    static void setMusicService(Games games, MusicService service) {
        games.musicService = service;
    }

    /**
     * Ignores both parameters and always checks whether nestedScrollView can scroll in direction
     * -1, that is upward.
     */
    private boolean canChildScrollUp(SwipeRefreshLayout layout, View view) {
        return canViewScroll(nestedScrollView, -1);
    }

    // Stores the board's current numbers and the elapsed time as a comma-separated row.
    private void saveBoard() {
        // Joins the board values with commas; for values "3", "7" and "1" the builder holds
        // "3,7,1," before the trailing comma is cut.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < boardItems.size(); i++) {
            builder.append((String) boardValues.get(i));
            builder.append(",");
        }
        // With an empty board nothing is written, so the stored row keeps its earlier numbers and
        // time.
        if (builder.length() > 0) {
            StringBuilder numbers = new StringBuilder(builder.substring(0, builder.length() - 1));
            values.clear();
            values.put("cnumbers", numbers.toString());
            values.put("elapsedtime", elapsedTime.toString());
            String[] args = this.selectionArgs;
            // The shared argument array is overwritten with "" and passed together with an empty
            // where clause.
            args[0] = "";
            if (!dbHelper.updateRows("tbl_suokudosln", values, "", args)) {
                showMessage("Error in saving user info!");
            }
        }
    }

    static void setGameSpinner(Games games, Spinner gameSpinner) {
        games.gameSpinner = gameSpinner;
    }

    private static void dismissClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Shows a dialog for starting a stored game; the query and the hidden labels depend on
     * gameMode.
     */
    private void showLoadGameDialog() {
        ArrayList onem = new ArrayList<>();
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
                    onem = dbHelper.queryRows(
                            26, " where ssytem = '2' order by svalue asc",
                            "select distinct svalue || '- Number No. ' from tbl_wordguess ", 0);

                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txtword)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txt_inst_word)).setVisibility(View.GONE);

                    break;

                case "3":
                    onem = dbHelper.queryRows(
                            26, " where ssytem = '1' order by svalue asc",
                            "select distinct svalue || '- Word No. ' from tbl_wordguess ", 0);

                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txtnum)).setVisibility(View.GONE);
                    (dialogLabel = (TextView) dialogView.findViewById(R.id.txt_inst_numb)).setVisibility(View.GONE);

                    break;

                case "0":
                    onem = dbHelper.queryRows(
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
            onem.add(0, "Select Download Game ");
            if (onem.size() == 0) {
                showMessage("No Uploaded Game Exists!");
            } else {
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(
                        this,
                        R.layout.spinner_txt_1,
                        onem);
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

    private static void noActionClick(DialogInterface dialog, int id) {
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

}
