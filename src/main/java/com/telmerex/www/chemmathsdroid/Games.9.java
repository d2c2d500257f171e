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
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;

import app.lantalor.ChemicalDatabase;
import app.lantalor.SyncService;

public class Games extends AppCompatActivity
        implements BoardAdapter.GameSelectListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    // Class fields
    private SyncService dataHolder;
    /**
     * Created when the field is initialized, with this activity as its context; every query,
     * insert, update and delete in this class goes through it.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    private ArrayList items;
    /**
     * A non-empty list means a game is in progress, and confirmLoadGame then asks before loading
     * another one.
     */
    private ArrayList inProgressItems = new ArrayList<>();
    private androidx.activity.result.c_2 activityLauncher;
    private MusicService musicService;
    private Runnable progressUpdater;
    private ServiceConnection serviceConnection;

    private boolean isLandscape;
    private Resources resources;

    private Boolean flag;
    /**
     * Despite its name, resizeLayout stores the screen width in pixels here.
     */
    private int currentIndex;
    private int difficulty;
    private TextView infoText2;
    private String[] items2;
    private boolean autoPlay;
    private String animationName;
    private AnimationDrawable animation;
    private ImageView bufferImage;
    private EditText answerInput;

    /**
     * One shared row buffer, cleared and refilled by each save. It has no initializer, so until it
     * is assigned, values.clear() throws and the surrounding catch silently skips the save.
     */
    private ContentValues values;
    /**
     * The game starters write index 0, so the array must have at least one element before they
     * run.
     */
    private String[] whereArgs;
    private String currentName;
    private TextView directText;

    /**
     * Scratch reference that is reassigned to each button being sized or shown.
     */
    private Button button;
    private RecyclerView recyclerView;
    private BoardAdapter adapter;
    private Handler uiHandler;

    private boolean busy;
    private String[] board;
    private String gameSize;
    /**
     * Chooses which keypad resizeLayout sizes: "0", "3" or "4".
     */
    private String gameMode;
    private String gameId;
    /**
     * Row key that updateRadioStation binds to iautoid.
     */
    private int itemId;

    private String tableName;
    private String whereClause;

    private void showTryMessage(String mess2) {
        directText = findViewById(R.id.txt_try);

        // setSelected(true) starts marquee scrolling if the layout gives this TextView marquee
        // ellipsizing.
        directText.setText(mess2);

        directText.setSelected(true);
    }

    // Sizes the control buttons and the keypad keys of the current game mode from the screen width
    private void resizeLayout(Boolean pstr) {
        try {
            Point point = new Point();
            getWindowManager().getDefaultDisplay()
                    .getSize(point);
            // Example: a width of 1080 gives 1080 / 8.2 - 10 = 121.7, which truncates to dParent
            // 121. The height is then (int)(121 * 0.9) = 108 in portrait or (int)(121 * 0.6) = 72
            // in landscape.
            difficulty = point.x;
            isLandscape = false;
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. If resources is null,
            // this throws and the catch leaves every view unsized.
            isLandscape = 2 == resources.getConfiguration().orientation;
            double dParent = (int) ((difficulty / 8.2) - 10.0);
            int iDispHeight = (int) (dParent * 0.9);

            if (isLandscape) {
                iDispHeight = (int) (dParent * 0.6);
            }

            button = findViewById(R.id.btn_prevf);

            // This single LayoutParams object is given to all seven buttons and to bufferImage, so
            // they share one size, and changing it later changes all of them.
            ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = (int) (dParent);
            params.height = iDispHeight;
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
            iDispHeight = (int) (dParent * 0.9);

            if (isLandscape) {
                iDispHeight = (int) (dParent * 0.6);
            }
            TextView txtv = findViewById(R.id.txt_1);

            // The params of txt_1 are reused for every key below, so all keys share one instance
            // and one size.
            ViewGroup.LayoutParams params2 = (ViewGroup.LayoutParams) txtv.getLayoutParams();

            params2.width = (int) (dParent);
            params2.height = iDispHeight;
            txtv.setLayoutParams(params2);

            String gMode = gameMode;

            // "0" sizes the 1–9 pad plus the counter, hint and timer views, "3" sizes the letter
            // keys with backspace and enter, and "4" sizes 0–9 with backspace and enter. Any other
            // value sizes only txt_1 and the buttons, and a null gameMode throws after those are
            // already sized.
            switch (gMode) {
                case "0":
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_2);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_3);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_4);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_5);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_6);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_7);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_8);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_9);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_hidecounts);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_hint);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_timer);
                    txtv.setLayoutParams(params2);
                    break;

                case "3":
                    txtv = findViewById(R.id.txt_q);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_w);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_e);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_r);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_t);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_y);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_u);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_i);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_o);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_p);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_a);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_s);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_d);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_f);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_g);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_h);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_j);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_k);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_l);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_z);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_x);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_c);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_v);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_b);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_n);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_m);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_bs);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_enter);
                    txtv.setLayoutParams(params2);
                    break;

                case "4":
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_2);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_3);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_4);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_5);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_6);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_7);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_8);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_9);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txt_0);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txtbsn);
                    txtv.setLayoutParams(params2);
                    txtv = findViewById(R.id.txtent);
                    txtv.setLayoutParams(params2);
                    break;
            }

            // The counter is reset only when asked, and only if nothing above threw.
            if (pstr) {
                resetCounter("0");
            }

        } catch (Exception e) {
        }
    }

    // Ask before replacing a game in progress with the selected one
    private void confirmLoadGame(String gameZ) {
        // Stored before branching, because the dialog path calls restartGame without passing
        // gameZ.
        gameId = gameZ;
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
                saveSolutions(gameZ);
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

    private Boolean wordExists(String ss) {
        ArrayList<String> data;
        Boolean returnField = false;

        try {
            int tLen = ss.length();

            // Single quotes are doubled to keep the SQL literal intact. Only gword is upper-cased,
            // so ss must already be uppercase to match: "CAT" gives where wlegth = 3 and
            // upper(gword) = 'CAT'. A null ss throws and the method returns false.
            data = dbHelper.queryRows(28, " where wlegth = " + tLen
                    + " and upper(gword) = '" + ss.replace("'", "''") + "'", "select gword from tbl_wordguess ", 0);
            if (!data.isEmpty()) {
                returnField = true;
            }
        } catch (Exception e) {
        }
        return returnField;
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
    private void saveSetting(String itemData, int category) {
        try {
            tableName = "";
            values.clear();

            // Any category other than 0 or 1 writes nothing and leaves tableName empty.
            if (category != 0) {
                if (category == 1) {
                    values.put("category", itemData);
                    tableName = "tbl_categories";
                    dbHelper.insertRow("tbl_categories", values);
                }
            } else {
                values.put("country", itemData);
                tableName = "tbl_country";
                String.valueOf(itemId);
                dbHelper.insertRow(tableName, values);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives package code read access to the private busy flag without an instance accessor.
     */
    static boolean isBusy(Games act) {
        return act.busy;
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

    private void updateRadioStation(String taalkie) {
        try {
            String[] whereValues = new String[1];
            tableName = "";
            values.clear();
            values.put("station", taalkie);
            tableName = "tbl_radio";
            // The station is bound as a value rather than concatenated. Only the row whose iautoid
            // equals itemId is updated.
            whereClause = "iautoid = ? ";
            whereValues[0] = String.valueOf(itemId);
            dbHelper.updateRows(tableName, values, whereClause, whereValues);
        } catch (Exception e) {
        }
    }

    static Boolean getFlag(Games act) {
        // Returns the boxed value, which is null until assigned, so a caller that unboxes it can
        // throw.
        return act.flag;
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
    private void startNumberGame(String wspz, boolean wordmode, String kategorie) {
        int gridSize;
        String[] outpArray;
        String[] btnArray;

        try {
            String newWord;
            ArrayList<String> data;
            if (wordmode) {
                // Number categories use ssytem = 2 (word categories use 1), and only the first
                // returned row is used.
                data = dbHelper.queryRows(28, " where ssytem = 2 and svalue = '"
                        + String.valueOf(kategorie).replace("'", "''")
                        + "'", "select gword from tbl_wordguess ", 0);
                if (!data.isEmpty()) {
                    newWord = data.get(0).toString();
                    setIssueText(kategorie + "-Number Game");
                } else {
                    // The fallback is a seven-digit target, so the board gets seven columns.
                    newWord = "0000000";
                }
                // wspz is overwritten with the real length so that the saved wlength and the grid
                // match the chosen value. In random mode, wspz is used as given.
                wspz = String.valueOf(newWord.length());
            } else {
                newWord = randomNumber(wspz);
            }
            values.clear();
            // gtype holds the target itself, and each guess slot wg1–wg12 plus extra1/extra2
            // starts as "*", the same marker the board cells get below.
            values.put("gtype", newWord);
            values.put("wlength", wspz);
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
            gameSize = wspz;
            whereArgs[0] = "";
            // Option 0 takes the delete-then-insert path.
            saveNumberGame(0, newWord, wspz, values, whereArgs);

            // btnArray stays all null. Mode "4" is the same value resizeLayout uses for the digit
            // keypad.
            gridSize = getGridSize(wspz);
            outpArray = new String[gridSize];
            btnArray = new String[gridSize];
            outpArray = fillArray(gridSize, "*");
            setupAdapter(outpArray, btnArray, "4", "");
        } catch (Exception e) {
        }
    }

    // Save a number game into SQLite: option 0 replaces the saved game, any other option updates it
    private void saveNumberGame(int option, String newnum, String xlngth, ContentValues wVal, String[] wArr) {
        try {
            Boolean success = true;

            switch (option) {
                case 0:
                    // The insert runs only when the delete reports success, and the insert's own
                    // result is not checked.
                    if (dbHelper.deleteRows("tbl_numberguesssave1", "", wArr)) {
                        dbHelper.insertRow("tbl_numberguesssave1", wVal);
                    } else {
                        success = false;
                    }
                    break;

                default:
                    // The update's boolean result decides whether the error text is shown.
                    success = dbHelper.updateRows("tbl_numberguesssave1", wVal, "", wArr);
                    break;
            }
            if (!success) {
                setIssueText("Error saving number game!");
            }
        } catch (Exception er1) {
            // Shows the exception text in the issue area; getMessage() can be null.
            setIssueText(er1.getMessage());
        }
    }

    static ChemicalDatabase getDatabase(Games act) {
        return act.dbHelper;
    }

    private static boolean canScroll(View view, int direction) {
        // A negative direction tests for scrolling up, and a positive one for scrolling down.
        return view.canScrollVertically(direction);
    }

    // mode true hides the first, hide and last buttons; false shows all five navigation buttons
    private void setButtonsVisible(Boolean mode) {

        // true hides only the first, hide and last buttons, and leaves previous and next as they
        // were rather than forcing them visible.
        if (mode) {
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
    private void saveWordGame(int option, String newword, String xlngth, ContentValues wVal, String[] wArr) {
        try {
            Boolean success = true;

            switch (option) {
                case 0:
                    // Same delete-then-insert rule as saveNumberGame, but on the word-game table.
                    if (dbHelper.deleteRows("tbl_wordguesssave1", "", wArr)) {
                        dbHelper.insertRow("tbl_wordguesssave1", wVal);
                    } else {
                        success = false;
                    }
                    break;

                default:
                    success = dbHelper.updateRows("tbl_wordguesssave1", wVal, "", wArr);
                    break;

            }
            if (!success) {
                setIssueText("Error saving word game!");
            }
        } catch (Exception er1) {
            setIssueText(er1.getMessage());
        }
    }

    static SyncService getDbHelper(Games act) {
        // Returns the SyncService field, not the ChemicalDatabase; getDatabase returns that one.
        return act.dataHolder;
    }

    // True when every board entry is "y" (also when the board cannot be read)
    private boolean allFlagsSet() {
        int innr;
        try {
            // Example: ["y","n"] returns false at index 1. An empty board returns true, and a null
            // board or a null entry throws and also returns true.
            for (innr = 0; innr < board.length; innr++) {
                if (!board[innr].equals("y")) return false;
            }
        } catch (Exception e) {
            return true;
        }

        return true;
    }

    // Send a message to the user and ask yes or no
    private void showConfirmDialog(String passedVar, Integer innr) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(passedVar);

        // innr is captured and passed to handleOption only if the user taps yes. No goes to
        // ignoreDialogCancel.
        builder.setPositiveButton("yes", (dialog, which) -> handleOption(innr, dialog, which));

        builder.setNegativeButton("No", (dialog, which) -> ignoreDialogCancel(dialog, which));

        AlertDialog dialog1 = builder.create();

        // AlertDialog.show() must run on the UI thread.
        dialog1.show();
    }

    // Start a word game, either from a category or with a word of the given length
    private void startWordGame(String wspz, boolean wordmode, String kategorie) {
        int gridSize;
        String[] outpArray;
        String[] btnArray;

        try {
            String newWord;
            ArrayList<String> data;

            if (wordmode) {
                // Word categories use ssytem = 1, and only the first returned row is used.
                data = dbHelper.queryRows(28, " where ssytem = 1 and svalue = '"
                        + String.valueOf(kategorie).replace("'", "''")
                        + "'", "select gword from tbl_wordguess ", 0);
                if (!data.isEmpty()) {
                    newWord = data.get(0).toString();
                    setIssueText(kategorie + "-Word Game");
                } else {
                    // The fallback word has six letters, so wspz becomes "6".
                    newWord = "whales";
                }
                wspz = String.valueOf(newWord.length());
            } else {
                // In random mode, the word length comes from wspz as given.
                newWord = pickWord(wspz);
            }
            values.clear();
            values.put("gtype", newWord);
            values.put("wlength", wspz);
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
            gameSize = wspz;
            whereArgs[0] = "";
            // Saves before the board is built, so an error message from the save can appear while
            // the board still loads.
            saveWordGame(0, newWord, wspz, values, whereArgs);

            gridSize = getGridSize(wspz);
            outpArray = new String[gridSize];
            btnArray = new String[gridSize];
            outpArray = fillArray(gridSize, "*");
            // Mode "3" is the same value resizeLayout uses for the letter keypad.
            setupAdapter(outpArray, btnArray, "3", "");
        } catch (Exception e) {
        }
    }

    static String getCurrentName(Games act) {
        // Returns null until currentName is assigned.
        return act.currentName;
    }

}
