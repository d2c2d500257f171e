/*
 * Games activity: it shows a start dialog where the player picks a game type and its options, then
 * hands them to configureScreen. It also keeps a play button and a buffer image in step with the
 * state that musicService reports. A time-tick receiver adds to an elapsed count and redraws the
 * timer. The static access methods forward to private members so other classes in the package can
 * drive the screen. The categorySpinner field is reused as a scratch reference, so after the
 * dialog is built or confirmed it points at whichever spinner was looked up last.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import app.lantalor.ChemicalDatabase;

public class Games extends AppCompatActivity implements GameCallbacks.GameSelectListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    /**
     * Polled by updateGameState and togglePlayback. It is never null-checked; if it is null, the
     * NullPointerException falls into their catch blocks and the call does nothing.
     */
    private MusicService musicService;
    private SeekBar seekBar;
    /**
     * Held so that unregisterTickReceiver can remove the same receiver that registerTickReceiver
     * registered.
     */
    private BroadcastReceiver stateReceiver;
    private Spinner categorySpinner;
    private Button button;
    SwipeRefreshLayout refreshLayout;
    NestedScrollView scrollView;
    private Spinner stationSpinner;
    private AnimationDrawable animation;
    private ImageView bufferImage;
    private ImageView imageView;
    /**
     * Built with the activity as its context when the instance is created, before any lifecycle
     * callback runs.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    private int pendingIndex;
    /**
     * Holds the chosen game-type position as text, "0" to "4", the same indexes the category
     * switch uses.
     */
    private String gameMode;
    /**
     * When false, togglePlayback does nothing at all.
     */
    private boolean gameActive;
    private Boolean allStations;
    private String graphics;
    private String[] items2;
    private boolean initialStage;
    private int pauseDelay;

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
        // negative button goes to onUploadConfirmed. Both receive the dialog and which-button
        // arguments unchanged.
        builder.setView(dialogView).setPositiveButton("Select Game:",
                (dialog, which) -> onStartGameSelected(dialogView, dialog, which)).setNegativeButton("Cancel",
                (dialog, which) -> onUploadConfirmed(dialog, which));
        builder.create();
        builder.show();
    }

    /**
     * Static forwarder so code outside this class can call the private fitVideoToScreen.
     */
    static void accessFitVideoToScreen(Games games) {
        games.fitVideoToScreen();
    }

    private void onPlayClick(View v) {
        handleStationSwitch(true);
    }

    /**
     * If the player is started, it asks musicService to pause and shows the start_play icon only
     * when the pause reports success. Otherwise it shows the pause1 icon and calls
     * setPlaybackState with pauseDelay.
     */
    private void togglePlayback(Boolean draw) {
        try {
            if (gameActive) {
                if (musicService.isPlayerStarted()) {
                    boolean pb = musicService.pausePlayer();
                    if (pb) {
                        button = findViewById(R.id.btn_play);
                        // getIdentifier looks the drawable up by name at runtime and returns 0
                        // when there is none, which leaves the button with no background.
                        button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", getPackageName()));
                    }
                } else {
                    button = findViewById(R.id.btn_play);
                    button.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", getPackageName()));
                    setPlaybackState(0, 0, pauseDelay, false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarder to the private showTimer, used by the tick receiver below.
     */
    static void accessShowTimer(Games games, int seconds) {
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
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    String intentAction = intent.getAction();
                    if (intentAction.compareTo(Intent.ACTION_TIME_TICK) == 0) {
                        try {
                            Games.getElapsedTime(Games.this);
                            // It reads the stored elapsed value, writes back that value plus one,
                            // then shows the updated value. For example, a stored 4 becomes 5 and
                            // showTimer(5) is called.
                            Games.setElapsedSeconds(Games.this, Games.getElapsedTime(Games.this) + 1);
                            Games.accessShowTimer(Games.this, Games.getElapsedTime(Games.this));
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
    static void accessSetupMediaController(Games games) {
        games.setupMediaController();
    }

    /**
     * Clears tbl_suokudosln through deleteRows before resetBoard runs, then reopens the start
     * dialog so a new game is chosen.
     */
    private void onResetConfirm(DialogInterface dialog, int which) {
        dbHelper.deleteRows("tbl_suokudosln", "", null);
        resetBoard();
        showStartDialog();
    }

    /**
     * Refreshes the notification text first, then sets the play button and buffer image to match
     * the numeric player state. Only states 1 and 4 call parseServiceInfo, state 4 also starts the
     * buffer animation, and state 5 calls updatePlayButton.
     */
    private void updateGameState() {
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
                    updatePlayButton();
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static forwarder to the private updateGameState.
     */
    static void accessUpdateGameState(Games games) {
        games.updateGameState();
    }

    /**
     * Does nothing; an AlertDialog button bound to it just closes the dialog.
     */
    private static void ignoreDialogClick2(DialogInterface dialog, int which) {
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
    static void accessShowTryMessage(Games games, String message) {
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
}
