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
package com.telmerex.www.chemmathsdroid;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * A single activity that hosts the games and also receives game selections, surface lifecycle
 * events and seek bar changes through the interfaces it implements.
 */
public class Games extends AppCompatActivity implements GameAdapter.GameSelectListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    private MusicService musicService;
    private TableLayout tableLayout;
    private TextView statusView;
    private RecyclerView recyclerView;
    private ArrayList playerValues = new ArrayList<>();
    private Boolean flagL = checkOnSolve;
    /**
     * Reused for every game save; it is cleared before the row values are put, so keys from an
     * earlier save never carry over.
     */
    private ContentValues values;
    /**
     * Only element 0 is written here, to "" before each save, so this array must already exist
     * with at least one slot when a guess is entered.
     */
    private String[] whereArgs;
    /**
     * Holds "1" to "4" as text; adj_wheel maps it to a case index, and any other value falls
     * through to the NumberPicker keypad.
     */
    private String gameMode;
    /**
     * Cells of the noughts-and-crosses grid, indexed by the position that computeMove returns.
     */
    private String[] board;
    /**
     * The mark of the human player; bestfrom holds the mark of the device, and the two are always
     * set as an "x"/"o" pair.
     */
    private String bestval;
    private String bestfrom;
    /**
     * Doubles as the video-hidden flag: true after the hide button hid the video, and reset to
     * false whenever no video is playing.
     */
    private boolean busy;
    /**
     * Toggles between listing every station and returning to local files on each tap of the
     * all-files button.
     */
    private Boolean allStations;
    private String currentValue;
    private String[] valueList;
    private boolean stateFlag;
    private int currentIndex;
    private Runnable updateRunnable;
    private ActivityResultLauncher activityLauncher;

    /**
     * Dispatches a tapped control in two steps: the view tag becomes a numeric code, and the code
     * selects the action. This keeps the tag spellings apart from the actions they trigger.
     */
    private void btn_option(View view){
        String Taction = view.getTag().toString().toLowerCase(Locale.US);
        // Stays -1 for a tag that matches no case, and the second switch has no -1 branch, so
        // unknown tags do nothing.
        int calltype=-1;
        // Any exception in either switch is swallowed, including one from a view with no tag, so a
        // failed action leaves no message and does not close the activity.
        try {
            switch (Taction) {
                case "btn_hide":
                    calltype=0;
                    break;
                case "btn_get_allfiles":
                    calltype=1;
                    break;
                case "btn_prevf":
                    calltype=2;
                    break;
                case "btn_nextf":
                    calltype=3;
                    break;
                case "btn_save1":
                    calltype=4;
                    break;
                case "btn_previous":
                    calltype=5;
                    break;
                case "btn_stop":
                    calltype=6;
                    break;
                case "btn_play":
                    calltype=7;
                    break;
                case "btn_next":
                    calltype=8;
                    break;
                case "btn_go":
                    calltype=9;
                    break;
                case "btn_edit":
                    calltype=10;
                    break;
                case "btn_sounddwn":
                    calltype=11;
                    break;
                case "btn_soundmute":
                    calltype=12;
                    break;
                case "btn_soundup":
                    calltype=13;
                    break;
                case "btn_add":
                    calltype=14;
                    break;
                case "btn_add_c":
                    calltype=15;
                    break;
                case "btn_power":
                    calltype=16;
                    break;
                case "btn_get_files":
                    calltype=17;
                    break;
                case "btn_settings":
                    calltype=18;
                    break;
            }

            Boolean mtest = Boolean.FALSE;
            // Codes 11 to 13 (sound down, mute, up) are mapped above but have no branch here, so
            // those buttons currently trigger nothing.
            switch (calltype) {
                case 0:
                    Button Btndef = findViewById(R.id.btn_hide);
                    // Hiding applies only while a video plays; otherwise the button is reset to
                    // its "on" image and the user is told there is nothing to hide.
                    if (musicService.getHasVideo()) {
                        // When busy is true the video is already hidden, so this tap shows it
                        // again and restarts playback; when false, it hides the video and reports
                        // that.
                        if (busy) {

                            busy = false;
                            Btndef.setBackgroundResource(R.drawable.vidon);
                            updatePlayButton();
                            startPlayback(Boolean.TRUE);
                        } else {
                            busy = true;
                            Btndef.setBackgroundResource(R.drawable.vidoff);
                            setIssueText("Video display hidden");
                        }
                    } else {
                        busy = false;
                        Btndef.setBackgroundResource(R.drawable.vidon);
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

                    loadFavorites();
                    break;
                case 5:
                    // handleStationSwitch receives false for the previous station and true for the
                    // next.
                    mtest = Boolean.FALSE;
                    handleStationSwitch(mtest);
                    break;
                case 6:
                    updatePlayButton();
                    break;
                case 7:
                    mtest = Boolean.TRUE;
                    startPlayback(mtest);
                    break;
                case 8:
                    mtest = Boolean.TRUE;
                    handleStationSwitch(mtest);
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
        String textviewval = "";
        // Only modes "3" and "4" read the tapped view's text as the value to enter; in other
        // modes, or for a view that is not a TextView, textviewval stays "".
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            switch (gameMode) {
                case "3":
                case "4":
                    currentTextView = textView;
                    textviewval = currentTextView.getText().toString();
                    break;
                default:
                    break;
            }
        }
        int numbtns;

        String gameMine = "";
        int txtviewid;
        int wheelcase=-1;
        // Converts the mode text into a case index so the main switch can branch by int; a mode
        // outside "1" to "4" keeps -1 and reaches the default branch.
        switch (gameMode){
            case "1":wheelcase=0;break;
            case "2":wheelcase=1;break;
            case "3":wheelcase=2;break;
            case "4":wheelcase=3;break;
        }
        switch (wheelcase){
            case 0:{
                TextView lcurrView;
                // Moves are handled only when allFlagsSet() passes; otherwise both player markers
                // are disabled so no side can be chosen.
                if (allFlagsSet()) {
                    switch (action) {
                        // The "n1" key makes the human play X and the device O, and only updates
                        // the label; the device does not move.
                        case "n1":
                            bestval = "x";
                            bestfrom = "o";
                            lcurrView = findViewById(R.id.txt_possiblevalues);
                            lcurrView.setText("X Human player, O Android.");
                            break;
                        default:
                            bestval = "o";
                            bestfrom = "x";
                            // Any other key gives the device X and lets computeMove choose its
                            // cell, which is then recorded in board before the grid is redrawn.
                            int msgid = computeMove(bestfrom);
                            board[msgid] = bestfrom;
                            currView = (TextView) recyclerView.X(msgid).a.findViewById(R.id.info_text);
                            if (bestfrom.equals("x")) {
                                // Looks up the drawable named after the mark ("x" or "o") at
                                // runtime, so the cell image follows the mark text without a fixed
                                // resource id.
                                currView.setBackgroundResource(getResources().getIdentifier(bestfrom, "drawable", getPackageName()));
                                lcurrView = findViewById(R.id.txt_1);
                                lcurrView.setText("");
                                lcurrView = findViewById(R.id.txt_2);
                                lcurrView.setText("*");
                                lcurrView = findViewById(R.id.txt_possiblevalues);
                                lcurrView.setText("Player O turn");
                            } else {
                                currView.setBackgroundResource(getResources().getIdentifier(bestfrom, "drawable", getPackageName()));
                                lcurrView = findViewById(R.id.txt_1);
                                lcurrView.setText("*");
                                lcurrView = findViewById(R.id.txt_2);
                                lcurrView.setText("");
                                lcurrView = findViewById(R.id.txt_possiblevalues);
                                lcurrView.setText("Player X turn");
                            }
                            lcurrView = findViewById(R.id.txt_possiblevalues);
                            lcurrView.setText("X Android, O Human player.");
                            break;
                    }
                }else {
                    // Disabling txt_1 and txt_2 here blocks turn selection until allFlagsSet()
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
                numbtns = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
                switch (action) {

                    // Backspace clears the cell just before the first empty enabled cell. Scored
                    // cells are disabled, so deletion never crosses into a scored row. Example:
                    // cells 0 to 4 scored and cell 5 empty, then cell 4 is disabled and nothing is
                    // cleared.
                    case "nbs":
                        for (int i = 0; i < numbtns; i++) {
                            currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                // An empty first cell (i == 0) matches neither rule, so backspace
                                // does nothing on an empty board.
                                if (currentTextView.getText().equals("") && i > 0) {
                                    currentTextView = (TextView) recyclerView.X(i - 1).a.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                                // Reaching the last cell with no empty enabled cell before it
                                // means the board is full, so the last cell is cleared instead.
                                if (i == numbtns - 1) {
                                    currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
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
                        String bestStr1;
                        String bestStr;
                        String[] bestarr = new String[numbtns];
                        bestStr1 = loadWordGuessType();
                        bestStr = bestStr1.toUpperCase(Locale.US);
                        for (int i = 0; i < numbtns; i++) {

                            currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                            if (currentTextView != null)
                                bestarr[i] = currentTextView.getText().toString();
                        }
                        // Row i covers cells i*guesses up to i*guesses+guesses-1, because starts
                        // moves up by guesses on each pass. For a five-letter word, rows start at
                        // 0, 5, 10, and so on, with up to guesses+1 rows.
                        int guesses = bestStr.length();
                        int starts = -(guesses);
                        int possibilities = guesses + 1;
                        int[] resultarray = new int[guesses];
                        // Eight slots seeded with "*" by fillarray; a row that is never played
                        // keeps that value in the save.
                        String[] guessedtextresult = fillarray(8, "*");
                        for (int i = 0; i < possibilities; i++) {
                            gameMine = "";
                            starts = starts + guesses;
                            for (int j = 0; j < guesses; j++) {
                                // Collecting a row stops at its first empty cell, so a partly
                                // typed row becomes shorter than guesses.
                                if (bestarr[j + starts].equals("")) break;
                                else {
                                    resultarray[j] = j + starts;
                                    gameMine = gameMine + bestarr[j + starts];
                                }
                            }
                            // A short row ends scoring, so rows after the first incomplete one are
                            // never checked.
                            if (gameMine.length() < guesses) break;
                            else {
                                guessedtextresult[i] = gameMine;
                                // An unknown word stops scoring before any colours or disabling,
                                // so the row stays editable for correction.
                                if (!wordExists(gameMine)) {
                                    setIssueText("Word not in List!");
                                    break;
                                } else {
                                    int matchways = 0;
                                    int resultsize = resultarray.length;
                                    int j = 0;
                                    // Scores each cell of the row by its position j within the
                                    // answer.
                                    for (; j < resultsize; j++) {
                                        txtviewid = resultarray[j];
                                        if (!bestarr[txtviewid].equals("")) {
                                            TextView dispBox = recyclerView.X(txtviewid).a.findViewById(R.id.info_text);
                                            if(dispBox.isEnabled()){

                                                // Red means the letter is not in the answer, green
                                                // means it is at position j, and blue means it is
                                                // elsewhere. For answer "CRANE" and guess "CARTS": C
                                                // is green, A and R are blue, T and S are red, so
                                                // matchways is 1.
                                                if (bestStr.indexOf(bestarr[txtviewid]) == -1) {
                                                    dispBox.setTextColor(Color.RED);
                                                    dispBox.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                                                } else if (bestStr.substring(j, j + 1).equals(bestarr[txtviewid])) {
                                                    dispBox.setTextColor(Color.GREEN);
                                                    dispBox.setBackground(ContextCompat.getDrawable(this, R.drawable.box_opts));
                                                    matchways++;
                                                } else {
                                                    dispBox.setTextColor(Color.BLUE);
                                                    dispBox.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
                                                }
                                            }
                                            // Each non-empty cell in a scored row is disabled, so
                                            // a later Enter skips its colouring and backspace
                                            // cannot edit it.
                                            dispBox.setEnabled(false);
                                        }

                                    }
                                    // The guess is correct only when every position was green.
                                    if (matchways == guesses) {
                                        setIssueText("Correct ! Good Guessing!");
                                        break;
                                    } else {
                                        // If the board's last cell is still empty, more rows may
                                        // follow, so scoring moves on to the next row.
                                        if (bestarr[numbtns - 1].equals("")) continue;

                                        else {
                                            // After the inner loop, j equals guesses, so this is
                                            // the index just past the row. For a 30-cell board
                                            // with five-letter rows, the last row gives 5 + 25 =
                                            // 30, which is at least numbtns, so the game is lost
                                            // and the answer is shown.
                                            txtviewid = j + starts;
                                            if (txtviewid >= numbtns) {
                                                setIssueText("InCorrect ! Word is :" + bestStr);
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        //Savegame from here
                        values.clear();
                        // Stores the eight rows under keys wg1 to wg8; rows not played keep "*".
                        values.put("wg1", guessedtextresult[0]);
                        values.put("wg2", guessedtextresult[1]);
                        values.put("wg3", guessedtextresult[2]);
                        values.put("wg4", guessedtextresult[3]);
                        values.put("wg5", guessedtextresult[4]);
                        values.put("wg6", guessedtextresult[5]);
                        values.put("wg7", guessedtextresult[6]);
                        values.put("wg8", guessedtextresult[7]);
                        // Set to "" before the save call, together with the other arguments.
                        whereArgs[0] = "";
                        saveWordGame(1, "", "", values, whereArgs);
                        break;
                    default:
                        //for default and nums pressed
                        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                            // A letter or digit key fills the first enabled empty cell, so input
                            // always goes to the current row in order.
                            currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                if (currentTextView.getText().equals("")) {
                                    currentTextView.setText(textviewval);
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
                numbtns = Objects.requireNonNull(recyclerView.getAdapter()).getItemCount();
                switch (action) {

                    case "txtbsn":
                        for (int i = 0; i < numbtns; i++) {
                            currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                if (currentTextView.getText().equals("") && i > 0) {
                                    currentTextView = (TextView) recyclerView.X(i - 1).a.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                                if (i == numbtns - 1) {
                                    currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                                    if (currentTextView.isEnabled())
                                        currentTextView.setText("");
                                    break;
                                }
                            }

                        }
                        break;

                    case "txtent":
                        String bestStr1;
                        String bestStr;
                        String[] bestarr = new String[numbtns];
                        // The answer here comes from buildAnswerSummary() and is uppercased the
                        // same way; its length sets the row width.
                        bestStr1 = buildAnswerSummary();
                        bestStr = bestStr1.toUpperCase(Locale.US);
                        for (int i = 0; i < numbtns; i++) {

                            currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                            if (currentTextView != null)
                                bestarr[i] = currentTextView.getText().toString();
                        }
                        int guesses = bestStr.length();
                        int starts = -(guesses);
                        int possibilities = guesses + 1;
                        int[] resultarray = new int[guesses];
                        String[] guessedtextresult = fillarray(8, "*");
                        // Same row walk and colour scoring as the word game, but with no
                        // dictionary check, so any complete row is scored at once.
                        for (int i = 0; i < possibilities; i++) {
                            gameMine = "";
                            starts = starts + guesses;
                            for (int j = 0; j < guesses; j++) {
                                if (bestarr[j + starts].equals("")) break;
                                else {
                                    resultarray[j] = j + starts;
                                    gameMine = gameMine + bestarr[j + starts];
                                }
                            }
                            if (gameMine.length() < guesses) break;
                            else {
                                guessedtextresult[i] = gameMine;
                                int matchways = 0;
                                int resultsize = resultarray.length;
                                int j = 0;
                                for (; j < resultsize; j++) {
                                    txtviewid = resultarray[j];
                                    if (!bestarr[txtviewid].equals("")) {

                                        TextView dispBox = recyclerView.X(txtviewid).a.findViewById(R.id.info_text);
                                        if(dispBox.isEnabled()){

                                        if (bestStr.indexOf(bestarr[txtviewid]) == -1) {
                                            dispBox.setTextColor(Color.RED);
                                            dispBox.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                                        } else if (bestStr.substring(j, j + 1).equals(bestarr[txtviewid])) {
                                            dispBox.setTextColor(Color.GREEN);
                                            dispBox.setBackground(ContextCompat.getDrawable(this, R.drawable.box_opts));
                                            matchways++;
                                        } else {
                                            dispBox.setTextColor(Color.BLUE);
                                            dispBox.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
                                        }
                                        }
                                        dispBox.setEnabled(false);
                                    }

                                }
                                if (matchways == guesses) {
                                    setIssueText("Correct ! Good Guessing!");
                                    break;
                                } else {
                                    if (bestarr[numbtns - 1].equals("")) continue;

                                    else {
                                        txtviewid = j + starts;
                                        if (txtviewid >= numbtns) {
                                            // Shown only when the last complete row is wrong and
                                            // fills the board, as in the word game.
                                            setIssueText("InCorrect ! Number is :" + bestStr);
                                        }
                                    }
                                }

                            }

                        }
                        //Savegame from here
                        values.clear();
                        values.put("wg1", guessedtextresult[0]);
                        values.put("wg2", guessedtextresult[1]);
                        values.put("wg3", guessedtextresult[2]);
                        values.put("wg4", guessedtextresult[3]);
                        values.put("wg5", guessedtextresult[4]);
                        values.put("wg6", guessedtextresult[5]);
                        values.put("wg7", guessedtextresult[6]);
                        values.put("wg8", guessedtextresult[7]);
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
                            currentTextView = (TextView) recyclerView.X(i).a.findViewById(R.id.info_text);
                            if (currentTextView != null && currentTextView.isEnabled()) {
                                if (currentTextView.getText().equals("")) {
                                    currentTextView.setText(textviewval);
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
                flagL = Boolean.TRUE;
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
     * Shows the current counts text from getCountsText() inside the confirmation dialog, with code
     * 4.
     */
    public void hidecounts(View view) {
        showConfirmDialog("Current counts : "+getCountsText(),4);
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
}//End of Activity
