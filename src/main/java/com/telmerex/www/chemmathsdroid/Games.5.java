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
package com.telmerex.www.chemmathsdroid;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;

import app.lantalor.ChemicalDatabase;

// Game screen: board checking and solving, game loading and sharing, station settings and video playback.
public class Games extends AppCompatActivity implements GameAdapter.GameSelectListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    /**
     * Built with the activity as its context at field initialisation; every delete, update and
     * query in this class goes through it.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    /**
     * One entry per board cell, in the same order as answerValues and the list's adapter
     * positions; the string "y" marks a cell the player has not filled yet.
     */
    private ArrayList playerValues = new ArrayList<>();
    /**
     * Expected value for each cell, index-aligned with playerValues; the check, solve and hint
     * branches compare and copy between the two lists by index.
     */
    private ArrayList answerValues = new ArrayList<>();
    /**
     * Read by claimFlag at indexes 0 to 8 only.
     */
    private String[] board;
    private boolean gameActive;
    /**
     * Holds the text before the first hyphen of the chosen load entry, or "-99" when the entry has
     * no hyphen and nothing should be loaded.
     */
    private String gameId;
    /**
     * Compared with "0", "3" and "4" in uploadSelection to choose the loader and the upload field;
     * a null value would make those string switches throw.
     */
    private String gameMode;

    private String currentTrack;
    private TextView directText;

    /**
     * Reused for every settings update and cleared before each one, so it must be assigned before
     * saveSettings runs.
     */
    private ContentValues values;
    private int difficulty;
    private ArrayList answerList;
    private ArrayList items;
    private Boolean randomPlay;
    private int itemId;
    /**
     * Shared scratch reference that handleOption, styleInfoText and showTimer overwrite, so no
     * caller should rely on its value surviving another call.
     */
    private TextView infoText;

    private TextView infoText2;

    private ImageView bufferImage;
    private AnimationDrawable animation;
    private EditText answerInput;
    private String country;
    private Boolean continuousPlay;
    /**
     * Milliseconds, built in saveSettings by appending "000" to the chosen number of seconds.
     */
    private long duration;
    private String categoryName;
    private String filterText;
    private CheckBox checkBox;
    private Spinner categorySpinner;
    private String[] items2;
    private TableLayout answerTable;
    TableLayout alphabetTable;
    /**
     * Chooses between picture rendering (flags, animals, fruits) and text rendering; switching on
     * it while it is null throws a NullPointerException.
     */
    private String category;
    private boolean autoPlay;
    private MediaController mediaController;
    private SurfaceView surfaceView;

    private MusicService musicService;

    private RecyclerView recyclerView;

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
                    boolean flg1 = false;
                    // Only filled cells are judged, so an empty board reports all correct.
                    // Example: player [5, y, 3] against answers [5, 7, 4] turns cell 0 green,
                    // leaves cell 1 alone, marks cell 2 red and sets flg1. Matching picture cells
                    // keep their image styling because those categories break before the green
                    // default.
                    for (int i = 0; i < playerValues.size(); i++) {
                        infoText = (TextView) (recyclerView.X(i).itemView).findViewById(R.id.info_text);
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
                                flg1 = true;
                            }
                        }
                    }
                    if (flg1) {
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
                        infoText = (TextView) (recyclerView.X(i).itemView).findViewById(R.id.info_text);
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
                            infoText = (TextView) (recyclerView.X(i).itemView).findViewById(R.id.info_text);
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
            if (musicService != null && gameActive && musicService.isPrepared() && musicService.hasVideo()) {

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
        String conn_meters;
        boolean conx;
        Integer queryFlag = 0;
        int qry2;
        int qry3;
        Spinner durn_meters;
        checkBox = dialogView.findViewById(R.id.chk_unq1);
        // The checkbox state is kept twice: as a Boolean field for the running screen and as 1 or
        // 0 to store in the valuetxt column.
        if (checkBox.isChecked()) {
            randomPlay = true;
            qry2 = 1;
        } else {
            randomPlay = false;
            qry2 = 0;
        }
        checkBox = dialogView.findViewById(R.id.chk_popup1);
        if (checkBox.isChecked()) {
            continuousPlay = true;
            qry3 = 1;
        } else {
            continuousPlay = false;
            qry3 = 0;
        }
        durn_meters = dialogView.findViewById(R.id.spn_duration);
        conn_meters = durn_meters.getSelectedItem().toString();
        durn_meters = dialogView.findViewById(R.id.spn_country);
        country = durn_meters.getSelectedItem().toString();
        durn_meters = dialogView.findViewById(R.id.spn_category);
        categoryName = durn_meters.getSelectedItem().toString();
        // Seconds become milliseconds by text concatenation, for example "30" becomes "30000"; a
        // non-numeric spinner item makes parseLong throw.
        duration = Long.parseLong(conn_meters + "000");
        values.clear();
        values.put("valuetxt", qry2);
        String[] qryTxt = {"randomplay"};
        conx = dbHelper.updateRows("tbl_settings", values, "settingname = ? ", qryTxt);
        // The remaining settings rows are written only when the randomplay update reports success,
        // so a failed first update leaves the stored settings untouched.
        if (conx) {
            values.clear();
            values.put("valuetxt", qry3);
            qryTxt[0] = "contplay";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", qryTxt);
            values.clear();
            values.put("valuetxt", conn_meters);
            qryTxt[0] = "conect_duration";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", qryTxt);
            values.clear();
            // The country name is put inside the where clause with its single quotes doubled. The
            // first row of the query 17 result is stored as the filter value, so get(0) needs at
            // least one matching row.
            ArrayList ctrIds = dbHelper.queryRows(17, "where country = '" + country.replace("'", "''") + "'", " tbl_country ", queryFlag);
            values.put("valuetxt", (String) ctrIds.get(0));
            qryTxt[0] = "usr_fil_country";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", qryTxt);
            values.clear();
            ctrIds.clear();
            // The category filter is found the same way as the country: quotes doubled, first
            // returned row used as the stored value.
            ctrIds = dbHelper.queryRows(17, "where category = '" + categoryName.replace("'", "''") + "'", " tbl_categories ", queryFlag);
            values.put("valuetxt", (String) ctrIds.get(0));
            qryTxt[0] = "usr_fil_cat";
            dbHelper.updateRows("tbl_settings", values, "settingname = ? ", qryTxt);
        }
        answerInput = dialogView.findViewById(R.id.txt_station);
        // The station text is lowercased with Locale.US before the playability test, and it is
        // used only when itemId is above -99.
        String srnInput = answerInput.getText().toString().toLowerCase(Locale.US);
        if (isPlayableUrl(srnInput) && itemId > -99) {
            updateRadioStation(srnInput);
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
    private void resetAndDismiss(DialogInterface dialog, int which) {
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
        String cohort = "Sudoku Game No. " + gameNo + " . " + getResources().getString(R.string.app_name);
        String message = "Please try Sudoku Game No. " + gameNo;
        intent.putExtra(Intent.EXTRA_SUBJECT, cohort);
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
        String animHandler = "buffer1";
        String animDH = "drawable";
        int source = getResources().getIdentifier(animHandler, animDH, getPackageName());
        bufferImage.setBackgroundResource(source);
        animation = (AnimationDrawable) bufferImage.getBackground();
        animation.start();
    }

    private static void noOpClick(DialogInterface dialog, int which) {
    }

    // Fills the given cell only while it still holds the placeholder "y"
    private boolean claimFlag(String value, int cell) {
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
            String animHandler = getItemFileName(answerValue);
            String animDH = "drawable";
            id = getResources().getIdentifier(animHandler, animDH, getPackageName());
            infoText.setBackgroundResource(id);
            infoText.setTextColor(Color.TRANSPARENT);
        } catch (Exception ignored) {}
    }

    /**
     * Takes a cell index from 0 to 80 in row-major order (row × 9 + column) and gives each 3×3 box
     * one of three backgrounds. The styles are arranged so that every row and column of boxes
     * holds each style once. Example: 40 is row 4, column 4, the centre box, so it gets box_rect1.
     * A non-numeric handler throws, and an index outside 0 to 80 keeps the current background.
     */
    private void setSquareStyle(TextView infoText, String handler) {
        switch (Integer.parseInt(handler)) {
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
        int chkStat = -1;
        CheckBox chkUpld = dialogView.findViewById(R.id.chk_upload);

        String loadFName;

        categorySpinner = dialogView.findViewById(R.id.spinload);
        loadFName = categorySpinner.getSelectedItem().toString();
        // An entry such as "12 - Name" gives id "12", trimmed, from the text before the first
        // hyphen; an entry without a hyphen gets the "-99" sentinel and loads nothing.
        if (loadFName.contains("-")) {
            gameId = loadFName.split("\\-")[0].trim();
        } else {
            gameId = "-99";
        }

        String strLoadId = gameId;
        if (!strLoadId.equals("-99")) {

            String cmpFrom = gameMode;
            // Mode "0" asks for confirmation before loading, "3" starts a word game and "4" a
            // number game; any other mode keeps chkStat at -1, so nothing loads.
            switch (cmpFrom) {
                case "3":
                    chkStat = 1;
                    break;
                case "4":
                    chkStat = 2;
                    break;
                case "0":
                    chkStat = 0;
                    break;
            }

            switch (chkStat) {
                case 0:
                    confirmLoadGame(strLoadId);
                    break;
                case 1:
                    startWordGame("", true, strLoadId);
                    break;
                case 2:
                    startNumberGame("", true, strLoadId);
                    break;
            }
        }

        // Mode "3" sends the word field with the number left at "0", mode "4" sends the number
        // field with the word left at "s", and other modes send both defaults.
        if (chkUpld.isChecked()) {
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

}
