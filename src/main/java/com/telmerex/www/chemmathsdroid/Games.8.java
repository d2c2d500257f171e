/*
 * Sets up the game screen for a chosen level, uploads the current game's data in the background,
 * and saves radio station urls to the database. configureScreen resets the board and hides shared
 * views. It then branches on the level key to show controls, fill gameSize and category, and start
 * or build a game. uploadGame reads gameMode, gameSize and category, which configureScreen must
 * already have set, and fills the shared history list before running GameLoadTask. setupAction
 * needs country, categoryName and content to be set first, and it reloads the station list after
 * each insert.
 */
package com.telmerex.www.chemmathsdroid;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;

import app.lantalor.ChemicalDatabase;

/**
 * Raw types are suppressed because history is a raw ArrayList filled from untyped query results,
 * and GameLoadTask is held as a raw AsyncTask.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Games extends androidx.appcompat.app.AppCompatActivity implements BoardAdapter.GameSelectListener , SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener
{
    // Built when the activity instance is created, with the activity as its argument; every query
    // and insert in this class goes through it.
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    TableLayout alphabetTable;
    private String category, gameSize;
    private String[] cellLabels;
    private Button actionButton;
    private String gameMode;
    // attempts is set only by level "1" with a known topic, so any other path leaves its earlier
    // value, or null, in place.
    private Integer selectedIndex, attempts;
    private ContentValues content;
    private boolean autoPlay;
    // Shared upload payload: uploadGame clears it and refills it on every call before GameLoadTask
    // runs.
    private ArrayList history;
    private TextView directText;
    private NetworkInfo networkInfo;
    private ConnectivityManager connectivityManager;
    private boolean hasNetwork;
    private String categoryName, country;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private String gameTypeName="";
    // Set together by grid type in configureScreen; blockCols is only assigned for "2x3" and
    // "3x3", so a "2x2" game keeps whatever blockCols held before.
    private int blockRows,blockCols,blockSide,blockDepth,maxRetries,cells4,cellCount;

    // Dialog callback whose dialog and button arguments are ignored; any confirmation simply
    // resets the game.
    private void onUploadConfirmed(DialogInterface dialog, int which)
    {
        resetGame();
    }

    // gameMode "0" uploads the stored solution rows, "3" uploads tempUrl and "4" uploads videoUrl.
    // Any other mode leaves switchOn at -1, so history is cleared but nothing is sent and no
    // message is shown.
    @SuppressWarnings("unchecked")
    private void uploadGame(String tempUrl,String videoUrl)
    {
        boolean ulstatus=false;
        // A fresh task is created on every call because an AsyncTask instance can be executed only
        // once; it is discarded if nothing qualifies for upload.
        AsyncTask loadtask=new GameLoadTask();
        // Cleared first so items from an earlier upload are never resent; in mode 0 the list is
        // then replaced by the query result.
        history.clear();
        int switchOn = -1;
        switch (gameMode)
        {
            case "0":switchOn = 0;break;
            case "3":switchOn = 1;break;
            case "4":switchOn = 2;break;
        }
        switch (switchOn)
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
                    maxRetries=0;
                    ulstatus=true;
                }
                break;
            case 1:
                maxRetries=0;
                // The url must be longer than four characters, so null, "" and "http" are all
                // rejected without any message.
                if (tempUrl != null &&tempUrl.length()>4)
                {
                    history.add(tempUrl);ulstatus=true;}
                break;
            case 2:
                maxRetries=0;
                if (videoUrl != null &&videoUrl.length()>4)
                {history.add(videoUrl);ulstatus=true;}
                break;
        }
        if(ulstatus)
        {
            // Connectivity is checked right before executing. With no ConnectivityManager or no
            // connected network, control falls through to the no-network message.
            if (connectivityManager != null)
            {
                networkInfo = connectivityManager.getActiveNetworkInfo();
                hasNetwork = networkInfo != null && networkInfo.isConnectedOrConnecting();
                // execute gets an empty argument array, and the return skips the error message
                // below.
                if (hasNetwork) {loadtask.execute(new String[0]);return;}
            }
            setIssueText("No Network found.");
        }

    }

    /**
     * Validates a station url and stores it with the selected country and category in tbl_radio.<br>
     * Returns true once the save was attempted.
     */
    private boolean setupAction(String Location, String tempUrl) {
        // Lower-cased with Locale.US so the check does not depend on the device locale (a Turkish
        // locale would map "I" to a dotless i). The stored station value is the lower-cased form.
        tempUrl=tempUrl.toLowerCase(Locale.US);
        Boolean isValidTemp=isPlayableUrl(tempUrl);
        try
        {
            if (isValidTemp)
            {
                // Both names must be non-empty; otherwise the method shows the same message as an
                // invalid url and returns false.
                if(country.length()>0 &&  categoryName.length()>0)
                {
                    // Cleared so keys from an earlier insert are not carried into this row.
                    content.clear();
                    // single quotes are doubled so the names stay inside the SQL literal
                    ArrayList countryRows=dbHelper.queryRows(17, "where country = '"+country.replace("'", "''")+"'", " tbl_country ", 0);
                    // The first row of the lookup is stored. If the country is not in tbl_country,
                    // get(0) throws, the catch below swallows it, and false is returned.
                    content.put("country", (String) countryRows.get(0));
                    countryRows.clear();
                    ArrayList categoryRows = dbHelper.queryRows(17, "where category = '" + categoryName.replace("'", "''") + "'", " tbl_categories ", 0);
                    content.put("category", (String) categoryRows.get(0));
                    content.put("station",  tempUrl);
                    content.put("location",  Location);
                    // The message reflects the insert result, but the method goes on to reload
                    // stations for the same category and country and returns true either way.
                    if(dbHelper.insertRow("tbl_radio", content))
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
    // against Android or for two players, with gameSize "10". When updateName is true, levels "4"
    // and "3" keep the current game running instead of starting a new one.
    private void configureScreen(final String topic,String gtype,String numbers,String levelKey,boolean updateName)
    {
        // Stays 0 unless level "0" finds both a known difficulty and a known grid size.
        int gridSize = 0;
        resetBoard2();
        int switchOn = -1;
        TableLayout timertable=findViewById(R.id.tbl_timer);
        // Nine empty slots passed to setupAdapter for the cross levels; the other levels never use
        // them.
        String[] cells=new String[9];
        String[] values=new String[9];
        timertable.setVisibility(View.VISIBLE);
        TableLayout tbl_select=findViewById(R.id.tblselect);tbl_select.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // directText is reassigned twice, and after the second line it refers to txt_inst.
        directText=(TextView)findViewById(R.id.txt_possiblevalues);directText.setVisibility(View.GONE);
        directText=(TextView)findViewById(R.id.txt_inst);directText.setVisibility(View.GONE);
        TableLayout tbl_ef=findViewById(R.id.tbl_games);tbl_ef.setVisibility(View.VISIBLE);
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
                if(!updateName) {
                    startNumberGame(gameSize, false,"");
                }
                autoPlay=false;
                break;
            case "0":
                tbl_ef.setVisibility(View.VISIBLE);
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
                switch (gtype)
                {
                    // cellCount is cells4 squared: 4 gives 16, 6 gives 36, 9 gives 81. For
                    // example, "2x3" sets cells4 6, cellCount 36 and gameSize "6". An unknown
                    // gtype leaves gameSize as it was, so the size lookups below may match
                    // nothing.
                    case "2x2": blockRows=2;blockDepth=1;cells4=4;   blockSide=2;cellCount=16;gameSize="2";break;
                    case "2x3": blockRows=2;blockCols=3;blockDepth=1; cells4=6;     blockSide=2;cellCount=36;gameSize="6";break;
                    case "3x3": blockRows=3;blockCols=6;blockDepth=3; cells4=9;     blockSide=3;cellCount=81;gameSize="9";break;
                }
                // An unknown symbol set leaves category unchanged from the previous screen.
                switch (numbers.toLowerCase(Locale.US))
                {
                    case "numbers":category="number";    break;
                    case "letters": category = "letters"; break;
                    case "roman": category = "roman no";break;
                    case "fruits": category = "fruits"; break;
                    case "animals": category = "animals"; break;
                    case "flags": category = "flags"; break;
                    case "faces": category = "faces"; break;
                }
                // Difficulty becomes an index from 0 to 4; an unknown topic leaves -1, so gridSize
                // stays 0.
                switch (topic.toLowerCase(Locale.US))
                {
                    case "ok": switchOn = 0;  break;
                    case "fair": switchOn = 1;  break;
                    case "hard": switchOn = 2;  break;
                    case "mild": switchOn = 3;  break;
                    case "tough": switchOn = 4;   break;
                }
                // puzzle setting for the chosen difficulty and grid size, 0 when unknown
                switch (switchOn) {
                    case 0:
                        // Worked case: topic "Fair" with gtype "3x3" gives switchOn 1 and gameSize
                        // "9", so gridSize is 40 and buildPuzzle(40) is called.
                        switch (gameSize) {
                            case "2": gridSize = 8; break;
                            case "6": gridSize = 22; break;
                            case "9": gridSize = 36; break;
                        }       break;
                    case 1:
                        switch (gameSize) {
                            case "2": gridSize = 9; break;
                            case "6": gridSize = 26; break;
                            case "9": gridSize = 40; break;
                        }       break;
                    case 2:
                        switch (gameSize) {
                            case "2": gridSize = 5; break;
                            case "6": gridSize = 18; break;
                            case "9": gridSize = 25; break;
                        }       break;
                    case 3:
                        switch (gameSize) {
                            case "2": gridSize = 6; break;
                            case "6": gridSize = 20; break;
                            case "9": gridSize = 30; break;
                        }     break;
                    case 4:
                        switch (gameSize) {
                            case "2": gridSize = 3; break;
                            case "6": gridSize = 14; break;
                            // Only tough 9x9 reads its value from loadSuokudoSetting. A
                            // non-numeric result makes parseInt throw NumberFormatException, which
                            // is not caught here.
                            case "9": gridSize =Integer.parseInt(loadSuokudoSetting()); break;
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
                buildPuzzle(gridSize);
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
                tbl_ef.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_upload);actionButton.setVisibility(View.GONE);
                // Mode "1" plays against Android with txt_1 and txt_2 enabled. Mode "2" below
                // disables them and plays two humans.
                setupAdapter(cells, values, "1", "0");
                break;
            }
            case "2":
            {
                gameSize="10";
                ((TextView)findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView)findViewById(R.id.txt_2)).setEnabled(false);
                TextView instText=(TextView)findViewById(R.id.txt_inst);instText.setVisibility(View.VISIBLE);instText.setText("Start Game");
                category="cross";configureLevel(gameSize);
                tbl_ef.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton=findViewById(R.id.txt_upload);actionButton.setVisibility(View.GONE);
                TextView valuesText=(TextView)findViewById(R.id.txt_possiblevalues);valuesText.setVisibility(View.VISIBLE);valuesText.setText("X Player 1, O Player 2.");
                setupAdapter(cells, values, "2", "0");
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
                tbl_ef.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_undo);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_check);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_reveal);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_hidecounts);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_hint);actionButton.setVisibility(View.GONE);
                actionButton = findViewById(R.id.txt_upload);actionButton.setVisibility(View.VISIBLE);
                if (!updateName)
                {startWordGame(gameSize, false,"");}
                autoPlay = false;
                break;
        }
        // Runs for every level key, including keys that matched no case above.
        saveSettings(topic,gtype,numbers,levelKey);
    }
}
