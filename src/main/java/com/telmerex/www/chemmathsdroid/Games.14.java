/*
 * Runs a game load or upload off the main thread for an activity that hosts the word game and
 * sudoku game. GameLoadTask shows the progress bar in onPreExecute, does the database or remote
 * work in doInBackground through runGameTask, then hands the outcome to applyGameResult in
 * onPostExecute on the UI thread. Both halves branch the same way: first on the value of
 * getPendingCount, then on the string from getGameType, so the two methods must keep the same
 * codes. The list from getSolutions is shared between them: the background half may append to it
 * and send it, and the UI half clears it after an upload.
 */
package com.telmerex.www.chemmathsdroid;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import app.lantalor.SyncService;

/*
    Games.java
    
    This is the activity class which supports the word game and sudoku game. 
*/

public class Games extends AppCompatActivity implements GameAdapter.GameSelectListener, SurfaceHolder.Callback, 
    SeekBar.OnSeekBarChangeListener
{
    private MusicService musicService;
    private SurfaceView surfaceView;
    private TextView elapsedText;
    private EditText answerInput;
    private TextView directText;
    private String currentTrack;
    private AnimationDrawable animation;
    private ImageView imageView1;
    private ImageView imageView2;
    private long durationMillis;
    private Handler uiHandler;
    private Boolean flag;
    private String editUrl;
    private String animationName;
    private String[] items;
    private String filterText;
    private int difficulty;
    private boolean paused;

    /*
    Loads or uploads the selected game in the background while the progress bar is shown
    over the interface, then shows the result to the user.
     */

    private class GameLoadTask extends AsyncTask<String,Void, Void> {

        /**
         * Runs on the background thread, so it only makes the database and remote calls and passes
         * each reply to setSelectedGame; no views are touched here. A nonzero getPendingCount
         * selects a load (1), a version query (3) or a word game submission (4), while zero
         * selects an upload chosen by game type. Any exception is caught and dropped, so a failed
         * call leaves nothing new passed to setSelectedGame and the task still goes on to
         * onPostExecute.
         */
        protected Void runGameTask(final String... strings) {
            try {
                int loadedId = getPendingCount(Games.this);
                if (loadedId != 0) {
                    if (loadedId == 1) {
                        String gt = getGameType(Games.this);
                        // The switch on a String uses equals, so a null game type throws
                        // NullPointerException, which the outer catch absorbs; any other unmatched
                        // type returns without loading.
                        switch (gt) {
                            case "0": {
                                /*
                                Loading a sudoku game.
                                 */
                                String result = getDbHelper(Games.this).syncGames("Getsudoku"
                                        , Games.this, getCurrentName(Games.this));
                                setSelectedGame(Games.this, result);
                                break;
                            }
                            case "3": {
                                /*
                                Loading word game 1 for the stored database version.
                                 */
                                ArrayList gamecodes = getDatabase(Games.this).query(28
                                        , "", "select extra from tbl_dbversion ", 0);
                                // The first row of tbl_dbversion is taken as the version; with an
                                // empty result the version sent is "0".
                                String version = !gamecodes.isEmpty() ? gamecodes.get(0).toString() : "0";
                                String result1 = getDbHelper(Games.this).syncWordGuesses("Getwordnum"
                                        , Games.this, version, 1, -99);
                                setSelectedGame(Games.this, result1);
                                return null;
                            }
                            case "4": {
                                /*
                                Loading word game 2 for the stored database version.
                                 */
                                ArrayList gamecodes = getDatabase(Games.this).query(28
                                        , "", "select extra from tbl_dbversion ", 0);
                                String version = !gamecodes.isEmpty() ? gamecodes.get(0).toString() : "0";
                                // Same request as for word game 1, with 2 as the game number, so
                                // only that argument selects which word game is asked for.
                                String result1 = getDbHelper(Games.this).syncWordGuesses("Getwordnum"
                                        , Games.this, version, 2, -99);
                                setSelectedGame(Games.this, result1);
                                return null;
                            }
                            default:
                                return null;
                        }

                    } else if (loadedId == 3) {
                        ArrayList gamecodes = getDatabase(Games.this).query(28
                                , "", "select extra from tbl_dbversion ", 0);
                        if (!gamecodes.isEmpty()) {
                            gamecodes.get(0).toString();

                        }
                        return null;

                    } else if (loadedId == 4) {
                        /*
                        Submitting a word game.
                         */
                        String result3 = getDbHelper(Games.this).submitThreeValues("Setuploadword"
                                , Games.this, getSolutions(Games.this));
                        // Under pending count 4 the solutions list is sent as it stands, without
                        // the "-99" and game number entries that the upload branch appends.
                        setSelectedGame(Games.this, result3);
                    } else {
                        return null;
                    }
                } else {
                    // A pending count of zero takes the upload path, where the game type picks
                    // which request sends the solutions.
                    String gt=getGameType(Games.this);
                    switch (gt) {
                        case "0": {
                            /*
                            Submitting a sudoku game.
                             */
                            String result2 = getDbHelper(Games.this).submitSudoku("Setuploadsudoku"
                                    , Games.this, getSolutions(Games.this));
                            setSelectedGame(Games.this, result2);
                            break;
                        }
                        case "3": {
                            /*
                            Submitting word game 1.
                             */
                            getSolutions(Games.this).add("-99");
                            getSolutions(Games.this).add("1");

                            String result3 = getDbHelper(Games.this).submitThreeValues("Setuploadword"
                                    , Games.this, getSolutions(Games.this));
                            setSelectedGame(Games.this, result3);
                            break;
                        }
                        case "4": {
                            /*
                            Submitting word game 2.
                             */
                            getSolutions(Games.this).add("-99");
                            getSolutions(Games.this).add("2");

                            String result4 = getDbHelper(Games.this).submitThreeValues("Setuploadword"
                                    , Games.this, getSolutions(Games.this));
                            setSelectedGame(Games.this, result4);
                            break;
                        }
                        default:
                            return null;
                    }

                }
            } catch (Exception ee) {
            }
            return null;
        }



        /**
         * Runs on the UI thread after the background work and hides the progress bar first, so it
         * disappears whatever branch follows. It reads the reply through getResultMessage and
         * getResultCode and branches on the same codes as runGameTask. A message containing
         * "error" goes to a toast and any other to showResult; a result code of "-99" stops before
         * any game is set up, while any other code is passed on to set up the next sudoku or word
         * game.
         */
        protected void applyGameResult(Void parameter) {
            try {
                getProgressBar(Games.this).setVisibility(View.GONE);

                int loadedId=getPendingCount(Games.this);
                if (loadedId != 0) {
                    // A pending count of 1 only launches the new game screen and returns, so the
                    // closing toast is not reached.
                    if (loadedId == 1) {

                        /*
                        Launching newgame class
                         */

                        launchNewGame(Games.this);
                        return;
                    } else if (loadedId == 3) {

                        // The solutions list is cleared before the reply is shown, so answers
                        // already sent are not carried into the next game.
                        getSolutions(Games.this).clear();
                        if (!getResultMessage(Games.this).contains("error")) {
                            showResult(Games.this, getResultMessage(Games.this), "", "", "", "");
                        } else {
                            showToast(Games.this, getResultMessage(Games.this));
                        }
                        if (getResultCode(Games.this).equals("-99")) {
                            return;
                        } else {
                            // Game type "3" sets up the first word game; every other type, "4"
                            // included, goes to setupSecondWordGame.
                            if (getGameType(Games.this).equals("3")) {
                                setupGame(Games.this, "", true, getResultCode(Games.this));
                            } else {
                                setupSecondWordGame(Games.this, "", true, getResultCode(Games.this));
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
                                showResult(Games.this, getResultMessage(Games.this), "", "", "", "");
                            } else {
                                showToast(Games.this, getResultMessage(Games.this));
                            }

                            // After a sudoku upload the returned code, unless it is "-99", loads
                            // the next sudoku; this case then returns, so the "Selected Game
                            // Loaded!" toast is never shown for sudoku.
                            if (!getResultCode(Games.this).equals("-99")) {
                                loadSudoku(Games.this, getResultCode(Games.this));
                            }
                            return;
                        case ("3"):
                        case ("4"):
                            /*
                            Word game uploaded.
                             */

                            if (!getResultMessage(Games.this).contains("error")) {
                                showResult(Games.this, getResultMessage(Games.this), "", "", "", "");
                            } else {
                                showToast(Games.this, getResultMessage(Games.this));
                            }

                            if (getResultCode(Games.this).equals("-99")) {
                                return;
                            } else {
                                if (getGameType(Games.this).equals("3")) {
                                    setupGame(Games.this, "",  true, getResultCode(Games.this));
                                } else {
                                    setupSecondWordGame(Games.this, "",  true, getResultCode(Games.this));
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
                // Reached only from the pending count 3 branch and the word game upload cases, and
                // only after a game has been set up.
                showToast(Games.this, "Selected Game Loaded!");
            } catch(Exception ee){}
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
