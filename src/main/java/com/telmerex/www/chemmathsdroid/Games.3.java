/*
 * Holds one activity that restores saved number-guess, word-guess and grid games, picks cells on a
 * nine-cell board, and copies device audio and video entries into tbl_radio. All of its methods
 * work through the shared ChemicalDatabase helper. Settings rows are read by position:
 * loadSettings feeds applyGameSettings, and loadFilterSettings feeds loadPlayerState. Results are
 * not returned but left in shared fields, such as category, timeValue, gameMode, country,
 * categoryName and duration, that other methods of the activity read later. Static accessors hand
 * a few of those fields to other classes, given an instance.
 */
package com.telmerex.www.chemmathsdroid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Collections;

import app.lantalor.ChemicalDatabase;

/**
 * Acts as the board adapter's game-select listener, a surface holder callback and a seek bar
 * listener; its fields carry game and player state between those callbacks and the methods below.
 */
public class Games extends AppCompatActivity implements BoardAdapter.GameSelectListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {

    private MusicService musicService;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private SeekBar seekBar;
    private EditText answerInput;
    private Spinner modeSpinner;
    TableLayout alphabetTable;
    private  BoardAdapter adapter;
    /**
     * Built when the activity object is constructed, before any lifecycle callback runs, with the
     * activity itself as its context.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    /**
     * Filled only when a grid game in mode "0" is resumed: cellValues holds the saved cells and
     * answerValues holds the saved answers, one per cell.
     */
    private ArrayList cellValues =new ArrayList(),
            inProgressItems=new ArrayList(),answerValues=new ArrayList();
    private String gameTypeName="";
    /**
     * Per-cell flags kept parallel to answerValues; it is filled with "y" for every cell when the
     * saved flag count does not match the answer count.
     */
    private ArrayList playerValues = new ArrayList();
    private String category, timeValue;
    /**
     * Reused for every row that loadMediaLibrary inserts, and cleared before each one. It must be
     * non-null before that scan runs, or the scan ends in its catch and returns false.
     */
    private ContentValues values;
    private String currentMode, gameMode;
    /**
     * board holds the nine cell letters in row order, 0 to 8, read by checkWinningLine; cellLabels
     * is scanned by matchCellLabel up to the length it is given.
     */
    private String[] board, cellLabels;
    private String gameId;
    private Boolean isPlaying, continuousPlay;
    /**
     * duration is in milliseconds and comes from loadFilterSettings; durationMillis is the last
     * parsed media duration and decides whether a scanned row is inserted.
     */
    private long duration, connectElapsed, durationMillis;
    private Handler uiHandler;
    private String country, categoryName, filterText;
    /**
     * Indexed by the line index passed to selectStation to choose the track to start.
     */
    private String[] items2;
    private String currentTrack;
    private boolean autoPlay;
    private Runnable progressUpdater;

    /**
     * Scans the audio and then the video media store into tbl_radio.
     */
private Boolean loadMediaLibrary(){
    // Returns false when either query gives a null cursor or anything throws, and true otherwise,
    // including the early return for an empty cursor.
    try{
        ContentResolver contentResolver=getContentResolver();
        Cursor cursor;
        Uri audioUri=android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Boolean lastOne=false;
        int iCount=0;

        int titleID,yearID,durationID,albumID,artistID,addedID;

        // Two passes over the same code: pass 0 reads the audio store, and pass 1 switches the URI
        // to the video store.
        for(int i=0;i<2;i++){

            if(i>0){
                audioUri=android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            // A null projection asks for every column, so the column indices are looked up by name
            // below.
            cursor=contentResolver.query(audioUri,null,null,null,null);
            if(cursor==null){
                return false;
            } else{
                // An empty audio store returns true at once: the video store is not scanned, the
                // old rows are not deleted, and no station list is loaded.
                if(!cursor.moveToFirst())
                    return true;
                if(i==0) {
                    titleID=cursor.getColumnIndex
                            (MediaStore.Video.Media.TITLE);
                    cursor.getColumnIndex
                            (MediaStore.Video.Media._ID);
                    yearID = cursor.getColumnIndex                            (MediaStore.Audio.Media.YEAR);
                    durationID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DURATION);
                    albumID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ALBUM);
                    artistID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ARTIST);
                    addedID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DATA);
                    // Rows from an earlier scan carry the same device and country values, so
                    // deleting them here, once, before any insert, stops a rescan from adding
                    // duplicates of either audio or video rows.
                    String _sql2 = "device = ? and country = ?";
                    String[] _arg2 = new String[] { "phone", "5" };
                     dbHelper.deleteRows("tbl_radio", _sql2, _arg2);
                }else{
                    titleID=cursor.getColumnIndex
                            (MediaStore.Video.Media.TITLE);
                    cursor.getColumnIndex
                            (MediaStore.Video.Media._ID);
                    // Video rows take their year column from DATE_TAKEN, where audio rows use
                    // YEAR; the other columns are looked up by the same names in both passes.
                    yearID = cursor.getColumnIndex                            (MediaStore.Video.Media.DATE_TAKEN);
                    durationID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DURATION);
                    albumID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ALBUM);
                    artistID = cursor.getColumnIndex                            (MediaStore.Audio.Media.ARTIST);
                    addedID = cursor.getColumnIndex                            (MediaStore.Audio.Media.DATA);
                }

                // A do-while loop, because moveToFirst has already placed the cursor on the first
                // row.
                do{
                    String _year=cursor.getString(yearID);
                    // Each column swaps this "<unknown>" marker for its own default, and a null
                    // value gets that same default. For example, a year of "<unknown>" or null
                    // becomes "1900".
                    String _filen="<unknown>";
                    if(_year != null){
                        _year=_year.replace(_filen,"1900");
                    }else{
                        _year="1900";
                    }
                    String _filename=cursor.getString(titleID);
                    if(_filename == null){
                        _filename="Unknown Title";
                    }else{
                        _filename=_filename.replace(_filen,"Unknown Title");
                    }
                    String _duration=cursor.getString(durationID);
                    if(_duration == null){
                        _duration="Unknown Duration";
                    }else{
                        _duration=_duration.replace(_filen,"Unknown Duration");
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
                        _album=_album.replace(_filen,"Unknown Album");
                    }
                    String _artist=cursor.getString(artistID);
                    if(_artist == null){
                        _artist="Unknown Artist";
                    }else{
                        _artist=_artist.replace(_filen,"Unknown Artist");
                    }
                    String _url=cursor.getString(addedID);
                    if(_url == null){
                        _url="Unknown Location";
                    }else{
                        _url=_url.replace(_filen,"Unknown Location");
                    }
                    values.clear();
                    values.put("device", "phone");
                    values.put("country","5");
                    values.put("category", "8");
                    // The title goes into the "location" column and the file path into "station".
                    values.put("location", _filename);
                    values.put("station", _url);
                    values.put("year", _year);
                    values.put("duration", _duration);
                    values.put("album", _album);
                    values.put("artist", _artist);
                    lastOne=false;
                    // Only rows of at least 1000 ms are inserted: 999 is skipped and 1000 is kept.
                    // iCount counts only the inserts that report success, across both passes.
                    if(durationMillis>999){
                        lastOne=dbHelper.insertRow("tbl_radio", values);

                        if(lastOne){
                            iCount++;
                        }
                    }
                }while(cursor.moveToNext());
            }
        }

        // With at least one row inserted, the station list is loaded with "MusicVideos" as both
        // category and country; otherwise "<No Data>" is shown.
        if(iCount > 0){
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
    static SeekBar getSeekBar(Games _class){
        return _class.seekBar;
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
            // applyGameSettings fall back to its argument, because the size is then not above 2.
            list.add("No good");
        }
        return list;
    }
/**
 * The argument is used only when loadSettings gives 2 or fewer entries. Otherwise the game-control
 * setting decides: "4" and "3" are kept and any other value becomes "0", so modes "1" and "2" can
 * only come from the argument.
 */
private void applyGameSettings( String sameNAme){
    int i;

    try {

        ArrayList list=loadSettings();
        String line;

        if(list.size()>2){
            switch ((String) list.get(3)){
                case "4":
                    line="4";
                    break;
                case "3":
                    line="3";
                    break;
                default:
                    line="0";
                    break;
            }
        }else{
            line=sameNAme;
        }

        // Mode "4" restores a number-guess game: the alphabet table, timer, hint and count views
        // are hidden, and the entry views are shown.
        switch (line){ //games settings
            case "4":
                alphabetTable=findViewById(R.id.tbl_games_alf);
                alphabetTable.setVisibility(View.GONE);
                alphabetTable=findViewById(R.id.tbl_games);
                alphabetTable.setVisibility(View.VISIBLE);

                TextView _view=findViewById(R.id.txt_timer);
                _view.setVisibility(View.GONE);
                _view=findViewById(R.id.txt_hint);
                _view.setVisibility(View.GONE);
                _view=findViewById(R.id.txt_hidecounts);
                _view.setVisibility(View.GONE);
                _view=findViewById(R.id.txtent);
                _view.setVisibility(View.VISIBLE);
                _view=findViewById(R.id.txtbsn);
                _view.setVisibility(View.VISIBLE);
                _view=findViewById(R.id.txt_0);
                _view.setVisibility(View.VISIBLE);
                ArrayList saveItems;

                // The save is split on '^'. Field 1 is a row count that also becomes timeValue and
                // sizes the grid through getGridSize, and each later field is one row whose
                // characters fill sValue in order. For example, "a^2^ab^c" fills cells 0 to 2 with
                // "a", "b" and "c", and the cells with no saved character keep "*".
                saveItems=loadNumberGuessSave();

                if(!saveItems.isEmpty()){//something to load
                    String[] items=saveItems.get(0).toString().split("\\^");
                    if(items.length>1){
                        int rowCount=Integer.parseInt(items[1]);
                        int _size=getGridSize( items[1] );
                        String[]  sValue=fillArray( _size, "*" );
                        // Left all null; it is passed to setupAdapter as the second array.
                        String[] cValue=new String[_size];

                        int index=0;
                        for(i=0;i<rowCount+1;i++){
                            if(items.length>i+2){
                                if(items[i+2].length()>0){
                                    for(int x=0;x<items[i+2].length();x++){
                                        sValue[index]=items[i+2].substring( x,x+1 );
                                        index++;
                                    }
                                }
                            }
                        }
                        timeValue=items[1];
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
                    String[] items=saveItems.get(0).toString().split("\\^");
                    if(items.length>1){
                        int rowCount=Integer.parseInt(items[1]);
                        int _size=getGridSize( items[1] );
                        String[]  sValue=fillArray( _size, "*" );
                        String[] cValue=new String[_size];

                        int index=0;
                        for(i=0;i<rowCount+1;i++){
                            if(items.length>i+2){
                                if(items[i+2].length()>0){
                                    for(int x=0;x<items[i+2].length();x++){
                                        sValue[index]=items[i+2].substring( x,x+1 );
                                        index++;
                                    }
                                }
                            }
                        }
                        timeValue=items[1];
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
                 _view=findViewById(R.id.txt_timer);
                _view.setVisibility(View.VISIBLE);
                 _view=findViewById(R.id.txt_hint);
                _view.setVisibility(View.VISIBLE);
                 _view=findViewById(R.id.txt_hidecounts);
                _view.setVisibility(View.VISIBLE);
                 _view=findViewById(R.id.txtent);
                _view.setVisibility(View.GONE);
                 _view=findViewById(R.id.txtbsn);
                _view.setVisibility(View.GONE);
                 _view=findViewById(R.id.txt_0);
                _view.setVisibility(View.GONE);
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
                    String[] items=((String) inProgressItems.get(0)).split("\\^");
                    String savedOption=items.length>4?items[4]:"0";
                    category=items[5];
                    timeValue=items[6];
                    applyTimeValue(timeValue);
                    String[] flags=items[2].split("\\,");
                    String[] answers=items[1].split("\\,");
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
                    String[] cells=items[0].split("\\,");
                    cellValues.clear();
                    Collections.addAll(cellValues, cells);
                    Integer.parseInt(timeValue);//fails on an invalid stored time value
                    gameTypeName=items[3];
                    // The flags go in as the first array and the saved cells as the second, with
                    // the saved option passed last.
                    setupAdapter( playerFlags, cells,"0",savedOption );
                }else{
                    // Reached when no saved grid game row exists.
                    startNewGame();
                }

                break;

            default:

                break;
        }


    } catch (RuntimeException e) {
        setIssueText( "Error! Resume Game" );
    }
}

    static String getGameId(Games _class){
        return _class.gameId;
    }

private void selectStation(int position,int displayIndex,
                           int lineIndex,Boolean _selected){
    try {
        // While the service is playing, only the play button is updated. Otherwise the track at
        // lineIndex becomes currentTrack and is handed on, and a connecting message is shown.
        if(musicService.isPlaying()){
            updatePlayButton();
        }else{
            currentTrack = items2[lineIndex];
            handleStationMessage( currentTrack, lineIndex );
            showTryMessage( "Connecting ...." );

        }
    } catch (Exception e) {
        // A null musicService or a lineIndex outside items2 ends here, showing the exception's
        // message.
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
    private Integer checkWinningLine(String lineNumbers,String letter){
        try {
            // Starts at -99, which is returned when lineNumbers is empty or no candidate matches.
            Integer returnValue=-99;
            String[] _value={};
            int index1;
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
                _value=lineNumbers.split( "," );
                for(index1=0;index1<_value.length;index1++) {
                    switch (_value[index1]) {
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
    static Spinner getModeSpinner(Games _games){
    return _games.modeSpinner;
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

    private Integer matchCellLabel(String label,String letter,int alpLength){
        try {
            int returnValue=-99,index=0;
            // Finds the first label entry whose text is contained in label, scanning at most
            // alpLength entries; no match leaves index at alpLength.
            while((index<alpLength) && !(label.contains(cellLabels[index]))){
                index++;
            }

            // Each index from 0 to 21 maps to one cell, which is returned only if letter contains
            // that digit. For example, index 7 with letter "5,8" returns 5, and with "8" it
            // returns -99. The match is by substring, so "15" also contains "5".
            switch (index){
                case 0:
                    if(letter.contains( "2" )){
                        return 2;
                    }

                    break;
                case 1:
                    if(letter.contains( "6" )){
                        return 6;
                    }
                    break;
                case 2:
                    if(letter.contains( "8" )){
                        return 8;
                    }
                    break;
                case 3:
                    if(letter.contains( "0" )){
                        return 0;
                    }
                    break;
                case 4:
                    if(letter.contains( "7" )){
                        return 7;
                    }
                    break;
                case 5:
                    if(letter.contains( "6" )){
                        return 6;
                    }
                    break;
                case 6:
                    if(letter.contains( "8" )){
                        return 8;
                    }
                    break;
                case 7:
                    if(letter.contains( "5" )){
                        return 5;
                    }
                    break;
                case 8:
                    if(letter.contains( "0" )){
                        return 0;
                    }
                    break;
                case 9:
                    if(letter.contains( "3" )){
                        return 3;
                    }
                    break;
                case 10:
                    if(letter.contains( "2" )){
                        return 2;
                    }
                    break;
                case 11:
                    if(letter.contains( "1" )){
                        return 1;
                    }
                    break;
                case 12:
                    if(letter.contains( "0" )){
                        return 0;
                    }
                    break;
                case 13:
                    if(letter.contains( "8" )){
                        return 8;
                    }
                    break;
                case 14:
                    if(letter.contains( "6" )){
                        return 6;
                    }
                    break;
                case 15:
                    if(letter.contains( "1" )){
                        return 1;
                    }
                    break;
                case 16:
                    if(letter.contains( "3" )){
                        return 3;
                    }
                    break;
                case 17:
                    if(letter.contains( "4" )){
                        return 4;
                    }
                    break;
                case 18:
                    if(letter.contains( "5" )){
                        return 5;
                    }
                    break;
                case 19:
                    if(letter.contains( "4" )){
                        return 4;
                    }
                    break;
                case 20:
                    if(letter.contains( "4" )){
                        return 4;
                    }
                    break;
                case 21:
                    if(letter.contains( "7" )){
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
            // A null label or letter, or a cellLabels shorter than alpLength, gives 0 here.
            return 0;
        }
    }
    static String getCurrentMode(Games _select){
        return _select.currentMode;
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
                filterText=(String) list.get( 4 );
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
            ArrayList list2=new ArrayList();
            String indexPlus;


            // "-99" or "0" means no country filter, shown as "All"; any other id is looked up in
            // tbl_country.
            if((filterList.get( 2 ).equals("-99"))||(filterList.get( 2 ).equals("0"))){
                country="All";
            }else{
                indexPlus=(String) filterList.get( 2 );
                list2 = dbHelper.queryRows(20,"",
                        "select country " +
                                "from tbl_country where "+
                                "iautoid = "+indexPlus,0);
                if(!list2.isEmpty()){
                    country= (String) list2.get( 0 );
                }else{
                    // An id with no matching row also falls back to "All".
                    country= "All";
                }
            }

            // The category filter works the same way against tbl_categories.
            if((filterList.get( 3 ).equals("-99"))||(filterList.get( 3 ).equals("0"))){
                categoryName="All";
            }else{
                indexPlus=(String) filterList.get( 3 );
                list2 = dbHelper.queryRows(20,"",
                        "select category " +
                                "from tbl_categories where "+
                                "iautoid = "+indexPlus,0);
                if(!list2.isEmpty()){

                    categoryName= (String) list2.get( 0 );
                }else{
                    categoryName= "All";
                }
            }
        } catch (Exception e) {
        }


    }
}
