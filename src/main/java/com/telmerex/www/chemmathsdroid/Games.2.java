/*
 * Builds puzzle boards from database rows, picks the computer's next move on an x/o board, and
 * fills a station spinner from filtered database queries, all inside one activity. buildPuzzle
 * reads candidate rows, shuffles a few of them, and flattens their solution values. It then picks
 * random cell indices to reveal, writes every row to the solution table, saves progress and hands
 * the board to the adapter. computeMove and resetBoard share the board array, where "y" marks an
 * empty cell. values and whereArgs are shared, reused buffers that must already exist before
 * buildPuzzle runs, as must board before resetBoard or computeMove and stationIds before
 * loadStations.
 */
package com.telmerex.www.chemmathsdroid;

import android.content.ContentValues;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import app.lantalor.ChemicalDatabase;

/**
 * The static getters below return private fields to callers that only hold a Games reference. They
 * read the field at call time, so they see whatever value it holds then, including null before it
 * is assigned.
 */
public class Games extends AppCompatActivity implements BoardAdapter.OnItemClickListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    private MusicService musicService;
    private boolean autoPlay;

    private String category;
    private String gameTypeName = "";
    private String gameSize;

    private String categoryName, country;
    private int itemCount;

    private Spinner stationSpinner;

    private long durationMillis;

    private Handler uiHandler;
    private ProgressBar progressBar;
    private long duration, connectElapsed;

    /**
     * inProgressItems holds raw rows from queryRows, each split on "^" into snumbers, isolution
     * and rownumber; snumbers itself is rows split on "|" and cells split on ",". cellValues holds
     * the cell indices picked for reveal, stored as strings.
     */
    private ArrayList cellValues = new ArrayList<>(), inProgressItems = new ArrayList<>();
    /**
     * Holds the flattened solution in row order, but buildPuzzle also borrows it as a one-element
     * temporary slot while swapping rows, so it is cleared before the real fill.
     */
    private ArrayList answerValues = new ArrayList<>();
    /**
     * Holds one entry per solution value: "y" while the cell shows nothing, or the answer once
     * revealed. buildPuzzle appends to it without clearing it first.
     */
    private ArrayList<String> playerValues = new ArrayList<String>();

    private String[] answers;
    /**
     * Reused for both the update and the inserts in buildPuzzle and cleared before each use, so it
     * must be created before that method runs.
     */
    private ContentValues values;

    private int blockSide, blockCols, blockDepth;
    private int cellCount, cellCount2;
    private String message = "";
    /**
     * Only element 0 is written (with the first row's isolution), so the array needs at least one
     * slot.
     */
    private String[] whereArgs;

    /**
     * Built when the activity object is constructed, passing the activity itself as the context.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);

    private EditText answerInput;

    /**
     * Cells hold "y" for empty, "x" or "o"; resetBoard and computeMove both rely on these three
     * markers.
     */
    private String[] board;
    private Boolean connectedFlag;
    /**
     * computeMove compares this with cellLabels.length; when they are equal it uses the fixed
     * opening tables, otherwise it takes the first empty cell.
     */
    private Integer attempts;
    private String[] cellLabels;
    private String firstSymbol, secondSymbol;
    private String selectedText;
    /**
     * stationIds keeps field 4 of each station row in spinner order, so a spinner position maps to
     * the id at the same index.
     */
    private ArrayList stationIds;
    private ArrayList stationRows;
    /**
     * Reused: loadStations first stores one row's split fields here, then replaces it with the
     * display array given to the spinner.
     */
    private String[] stationEntries;
    private androidx.activity.result.c_2 resultLauncher;

    /**
     * Loads rows matching category and gameSize, then marks the first row's isolution with the
     * category in tbl_suokudo. It shuffles rows for size "9", flattens the first cellCount rows
     * into answerValues, and picks nuRemove distinct random cells to reveal. It then rewrites
     * tbl_suokudosln with every row plus the joined solution and cell list, and finally saves
     * progress and builds the adapter. Any RuntimeException, including a null nuRemove or an index
     * past the end of a row, ends the method with the "Error! Load" message.
     */
    private void buildPuzzle(Integer nuRemove) {

        try {

            answerValues.clear();

            Random r = new Random();
            // The four picture-style categories share one query set; any other category is matched
            // exactly, with single quotes doubled so the name stays inside the SQL literal.
            switch (category) {
                case "number":
                case "animals":
                case "fruits":
                case "flags":
                    message = " where game_type in ('animals','number','fruits','flags')";
                    break;
                default:
                    message = " where game_type = '" + category.replace("'", "''") + "'";
                    break;
            }

            // The first returned row must exist, because element 0 is read right away; an empty
            // result throws and is reported as a load error.
            inProgressItems = dbHelper.queryRows(9, message + " and game_size = '" + gameSize + "'", "", 0);

            values.clear();
            String[] fruits2 = inProgressItems.get(0).toString().split("\\^");
            values.put("game_type", category);
            whereArgs[0] = fruits2[1];

            // A failed update only shows a message; building continues.
            if (!dbHelper.updateRows("tbl_suokudo", values, "isolution = ?", whereArgs))
                setIssueText("Error in saving user info!");

            // Three swaps of whole rows, each using answerValues as the temporary. The first swaps
            // two random rows in [0, itemCount); the next two swap within bands shifted by
            // blockCols and blockDepth. All indices must stay inside inProgressItems.
            if (gameSize.equals("9")) {

                int j = r.nextInt(itemCount);
                int k = r.nextInt(itemCount);
                answerValues.add(inProgressItems.get(j));
                inProgressItems.set(j, inProgressItems.get(k));
                inProgressItems.set(k, answerValues.get(0));

                // Example: with itemCount and blockCols both 3, j is 0..2, k is j+3, and other is
                // 3..5, so the swap stays within the second band.
                int other = r.nextInt(itemCount) + blockCols;
                k = j + blockCols;
                answerValues.clear();
                answerValues.add(inProgressItems.get(k));
                inProgressItems.set(k, inProgressItems.get(other));
                inProgressItems.set(other, answerValues.get(0));

                other = r.nextInt(itemCount) + blockDepth;
                k = j + blockDepth;
                answerValues.clear();
                answerValues.add(inProgressItems.get(k));
                inProgressItems.set(k, inProgressItems.get(other));
                inProgressItems.set(other, answerValues.get(0));
            }

            answerValues.clear();

            // Clears the whole solution table before the new rows are inserted, so only the
            // current puzzle's rows remain.
            dbHelper.deleteRows("tbl_suokudosln", "", null);

            answerValues.clear();

            // Each of the first cellCount rows gives blockSide lines, and each line gives two
            // values, or three for sizes "9" and "6". A "y" is added per value, so a value's
            // position in answerValues is also its cell index.
            for (int k = 0; k < cellCount; k++) {
                answers = new String[0];
                answers = inProgressItems.get(k).toString().split("\\^");
                String[] row = answers[0].split("\\|");

                for (int l = 0; l < blockSide; l++) {
                    String[] line = row[l].split("\\,");
                    answerValues.add(line[0]);
                    answerValues.add(line[1]);
                    playerValues.add("y");
                    playerValues.add("y");

                    if (gameSize.equals("9") || gameSize.equals("6")) {
                        answerValues.add(line[2]);
                        playerValues.add("y");
                    }
                }
            }

            cellValues.clear();

            // Draws nuRemove distinct cell indices from [0, cellCount2), first remapping the draw
            // into a sub-range for sizes "2" and "6".
            Random rBuild = new Random();
            StringBuilder sb = new StringBuilder();
            int n = 0;
            for (int k = 0; k < nuRemove; k++) {
                int card = rBuild.nextInt(cellCount2);

                // The range checks run in order, so a shared boundary goes to the earlier branch.
                // For size "2", a draw of 4 gives nextInt(4), meaning 0..3, and a draw of 5 gives
                // nextInt(4)+3, meaning 3..6. For size "6", draws 0..3 or above 36 are kept
                // unchanged, and a draw of 10 becomes 10..16.
                switch (gameSize) {
                    case "2":
                        if (card >= 0 && card <= 4) {
                            card = rBuild.nextInt(4);
                        } else if (card >= 4 && card <= 8) {
                            card = rBuild.nextInt(4) + 3;
                        } else if (card >= 8 && card <= 12) {
                            card = rBuild.nextInt(6) + 8;
                        } else if (card >= 12 && card <= 16) {
                            card = rBuild.nextInt(5) + 10;
                        }
                        break;

                    case "6":
                        if (card >= 4 && card <= 8) {
                            card = rBuild.nextInt(8);
                        } else if (card >= 8 && card <= 17) {
                            card = rBuild.nextInt(7) + 10;
                        } else if (card >= 17 && card <= 26) {
                            card = rBuild.nextInt(16) + 15;
                        } else if (card >= 26 && card <= 30) {
                            card = rBuild.nextInt(20) + 8;
                        } else if (card >= 30 && card <= 36) {
                            card = rBuild.nextInt(7) + 18;
                        }
                        break;
                }

                // After the loop and inversion, found is true only when card is not yet in sb. The
                // first draw is always accepted because sb holds no comma yet.
                boolean found = false;
                if (sb.toString().contains(",")) {
                    String[] dupCheck = sb.toString().split(",");
                    for (int l = 0; l < dupCheck.length; l++) {
                        if (dupCheck[l].equals(Integer.toString(card))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        found = true;
                    else
                        found = false;
                } else {
                    found = true;
                }
                if (found) {
                    cellValues.add(String.valueOf(card));
                    sb.append(Integer.toString(card)).append(",");

                    // n counts accepted cells, so the loop stops once nuRemove distinct cells are
                    // taken, even though k also advances.
                    if (n == nuRemove - 1) {
                        break;
                    } else {
                        n += 1;
                    }
                } else {
                    // A duplicate does not count: k steps back so the outer loop retries, which
                    // keeps drawing until enough distinct cells exist.
                    k -= 1;
                    if (k < 0)
                        k = 0;
                }

            }

            // Joins the solution values with commas, then drops the trailing comma; an empty
            // answerValues makes the trim throw.
            StringBuilder slnstr = new StringBuilder();
            for (int k = 0; k < answerValues.size(); k++) {
                slnstr.append(answerValues.get(k)).append(",");
            }
            slnstr = new StringBuilder(slnstr.substring(0, slnstr.length() - 1));

            sb = new StringBuilder();
            for (int k = 0; k < cellValues.size(); k++) {
                sb.append(cellValues.get(k)).append(",");
            }
            // With nuRemove of zero, sb is empty and substring(0, -1) throws, which the catch
            // reports as "Error! Load".
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));

            String[] cnumbers = sb.toString().split(",");

            Integer.parseInt(gameSize);
            // cList starts as all "y", the same length as playerValues, and only the picked cells
            // are overwritten below.
            String[] cList = new String[playerValues.size()];

            for (int k = 0; k < playerValues.size(); k++) {
                cList[k] = "y";
            }

            values.clear();
            // Every fetched row is stored, not just the first cellCount. Each insert repeats the
            // same compnumids, slnnumbers and gametype, and the first failed insert stops the
            // loop.
            for (int sr = 0; sr < inProgressItems.size(); sr++) {
                answers = new String[0];
                answers = inProgressItems.get(sr).toString().split("\\^");
                // save the randomly chosen values
                values.put("snumbers", answers[0]);
                values.put("isolution", Integer.valueOf(answers[1]));
                values.put("rownumber", answers[2]);
                values.put("compnumids", sb.toString());
                values.put("slnnumbers", slnstr.toString());
                values.put("gametype", gameTypeName);

                if (!dbHelper.insertRow("tbl_suokudosln", values)) {
                    setIssueText("Error in creating solution!");
                    break;
                }
            }

            // Reveals each picked cell by copying its solution value into both playerValues and
            // cList at the same index.
            for (int k = 0; k < cellValues.size(); k++) {
                int card = Integer.parseInt(cellValues.get(k).toString());
                playerValues.set(card, (String) answerValues.get(card));
                cList[card] = (String) answerValues.get(card);
            }

            // Progress is saved before the adapter is built, so the stored state already includes
            // the revealed cells.
            saveUserProgress();
            setupAdapter(cList, cnumbers, "0", "0");

        } catch (RuntimeException e) {
            // Any earlier step that throws ends up here, and a partly written solution table is
            // left as it is.
            setIssueText("Error! Load");

        }
    }

    /**
     * Static accessor for the musicService field.
     */
    static MusicService getMusicService(Games games) {
        return games.musicService;
    }

    /**
     * Fills the animation spinner from the animate_values array resource and forwards each
     * selection to setAnimationName.
     */
    private void setupAnimationSpinner() {
        Spinner spinner = findViewById(R.id.spn_animate);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.animate_values, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Locale.US keeps the lowercasing independent of the device language, so the same
                // name is always passed.
                Games.setAnimationName(Games.this, parent.getSelectedItem().toString().toLowerCase(Locale.US));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns a cell index for playerName's move, -1 after showing a win, or -2 after showing a
     * draw. It tries helper moves in priority order, treating -99 as "none found". Any exception,
     * such as a null attempts, is swallowed and whatever nextMove holds is returned, starting at
     * 0.
     */
    private Integer computeMove(String playerName) {
        Integer nextMove = 0;
        StringBuilder xBlanks = new StringBuilder();
        StringBuilder sbByx = new StringBuilder();
        StringBuilder sbByo = new StringBuilder();
        StringBuilder sbWinner = new StringBuilder();

        try {

            TextView possibleResult = findViewById(R.id.txt_possiblevalues);
            int numAttempts = attempts;
            int totalXs = 0;
            int totalOs = 0;

            // One pass collects comma lists of empty, x and o cells and counts the marks.
            for (int k = 0; k < board.length; k++) {
                if (board[k].equals("y")) {
                    xBlanks.append(k).append(",");
                }
                if (board[k].equals("x")) {
                    sbByx.append(k).append(",");
                    totalXs += 1;
                }
                if (board[k].equals("o")) {
                    sbByo.append(k).append(",");
                    totalOs += 1;
                }
            }

            // Removes the trailing comma so the lists split cleanly; an unexpected failure here
            // returns 0.
            if (sbByx.toString().endsWith(",")) {
                try {
                    sbByx = new StringBuilder(sbByx.substring(0, sbByx.length() - 1));
                } catch (Exception ex) {
                    return 0;
                }
            }
            if (sbByo.toString().endsWith(",")) {
                try {
                    sbByo = new StringBuilder(sbByo.substring(0, sbByo.length() - 1));
                } catch (Exception ex) {
                    return 0;
                }
            }
            if (xBlanks.toString().endsWith(",")) {
                try {
                    xBlanks = new StringBuilder(xBlanks.substring(0, xBlanks.length() - 1));
                } catch (Exception ex) {
                    return 0;
                }
            }

            // The winner check only runs once x has at least two marks. A result containing "|"
            // names the winner after the bar, for example a result ending "|x" shows "X Player
            // Wins Game !", and "99" means a draw.
            if (totalXs > 1) {
                // check if a player has won
                String result = checkWinner(sbByx.toString(), sbByo.toString());
                if (result.contains("|") || result.equals("99")) {
                    String playerWon = "";
                    if (result.contains("|")) {
                        playerWon = result.split("\\|")[1];
                    }

                    if (!result.equals("99")) {
                        possibleResult.setText(sbWinner.append(playerWon.toUpperCase()).append(" Player Wins Game !"));
                        return -1;
                    } else {
                        possibleResult.setText("Drawn game!");
                        return -2;
                    }
                }
            }

            String[] byx, byo;

            // These nine-slot arrays of nulls are replaced only when there are marks to split, so
            // their length is never zero in the checks below.
            byx = new String[9];
            byo = new String[9];

            if (sbByx.length() > 0)
                byx = sbByx.toString().split(",");
            if (sbByo.length() > 0)
                byo = sbByo.toString().split(",");

            // When playing as "o": if o already has marks, try o's best move, then a winning move
            // for "x", then x's best move, and finally take the first empty cell.
            if (!playerName.equals("x")) {
                if (totalOs != 0) {
                    nextMove = findBestMove(sbByo.toString(), xBlanks.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findWinningMove(xBlanks.toString(), "x");
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findBestMove(sbByx.toString(), xBlanks.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    if (nextMove == -99) {
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("y"))
                                return j;
                        }
                    }

                } else {

                    // An empty board uses a random opening. Draws not listed in the switch, such
                    // as 2 or 5, fall to the default cell 0.
                    if (totalXs == 0) {

                        if (attempts == cellLabels.length) {
                            // Generate random number to be used for move choice
                            switch (dbHelper.randomUpTo(8)) {
                                case 0:
                                    nextMove = 4;
                                    break;
                                case 1:
                                    nextMove = 8;
                                    break;
                                case 3:
                                    nextMove = 4;
                                    break;
                                case 4:
                                    nextMove = 0;
                                    break;
                                case 6:
                                    nextMove = 4;
                                    break;
                                case 7:
                                    nextMove = 2;
                                    break;
                                case 8:
                                    nextMove = 6;
                                    break;
                                default:
                                    nextMove = 0;
                                    break;
                            }
                        } else {
                            // Outside the first turn the opening cell is just randomUpTo(8), with
                            // no check that it is empty.
                            nextMove = dbHelper.randomUpTo(8);
                        }
                    } else if (totalXs == 1) {

                        // With exactly one x, the reply on the first turn comes from a fixed table
                        // keyed by x's cell. Cell 3 has no entry, so nextMove stays 0. Later turns
                        // take the first empty cell, and with two or more x marks and no o marks,
                        // 0 is returned.
                        if (byx.length > 0) {
                            Integer firstMove = Integer.parseInt(byx[0]);
                            if (attempts == cellLabels.length) {


                                switch (firstMove) {
                                    case 0:
                                        nextMove = 4;
                                        break;
                                    case 1:
                                        nextMove = 2;
                                        break;
                                    case 2:
                                        nextMove = 4;
                                        break;
                                    case 4:
                                        nextMove = 8;
                                        break;
                                    case 5:
                                        nextMove = 8;
                                        break;
                                    case 6:
                                        nextMove = 4;
                                        break;
                                    case 7:
                                        nextMove = 6;
                                        break;
                                    case 8:
                                        nextMove = 4;
                                        break;
                                }

                            } else {

                                for (int j = 0; j < board.length; j++) {
                                    if (board[j].equals("y"))
                                        return j;
                                }

                            }
                        }
                    }


                }

            } else {

                // Mirror of the branch above with the roles swapped: when playing as "x", x's own
                // line comes first, then a winning move for "o", then o's line.
                if (totalXs != 0) {
                    nextMove = findBestMove(sbByx.toString(), xBlanks.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findWinningMove(xBlanks.toString(), "o");
                    if (nextMove != -99)
                        return nextMove;

                    nextMove = findBestMove(sbByo.toString(), xBlanks.toString(), numAttempts);
                    if (nextMove != -99)
                        return nextMove;

                    if (nextMove == -99) {
                        for (int j = 0; j < board.length; j++) {
                            if (board[j].equals("y"))
                                return j;
                        }
                    }

                } else {
                    // Same random opening table as the other side, used when neither player has
                    // moved.
                    if (totalOs == 0) {
                        if (attempts == cellLabels.length) {
                            // Generate random number to be used for move choice
                            switch (dbHelper.randomUpTo(8)) {
                                case 0:
                                    nextMove = 4;
                                    break;
                                case 1:
                                    nextMove = 8;
                                    break;
                                case 3:
                                    nextMove = 4;
                                    break;
                                case 4:
                                    nextMove = 0;
                                    break;
                                case 6:
                                    nextMove = 4;
                                    break;
                                case 7:
                                    nextMove = 2;
                                    break;
                                case 8:
                                    nextMove = 6;
                                    break;
                                default:
                                    nextMove = 0;
                                    break;
                            }
                        } else {
                            nextMove = dbHelper.randomUpTo(8);
                        }
                    } else if (totalOs == 1) {

                        // Same fixed reply table keyed by o's single cell, with cell 3 again
                        // leaving nextMove at 0.
                        if (byo.length > 0) {
                            Integer firstMove = Integer.parseInt(byo[0]);
                            if (attempts == cellLabels.length) {

                                switch (firstMove) {
                                    case 0:
                                        nextMove = 4;
                                        break;
                                    case 1:
                                        nextMove = 2;
                                        break;
                                    case 2:
                                        nextMove = 4;
                                        break;
                                    case 4:
                                        nextMove = 8;
                                        break;
                                    case 5:
                                        nextMove = 8;
                                        break;
                                    case 6:
                                        nextMove = 4;
                                        break;
                                    case 7:
                                        nextMove = 6;
                                        break;
                                    case 8:
                                        nextMove = 4;
                                        break;
                                }
                            } else {

                                for (int j = 0; j < board.length; j++) {
                                    if (board[j].equals("y"))
                                        return j;
                                }

                            }
                        }
                    }
                }
            }

        } catch (Exception ex) {

        }
        // Also reached when the inner branches set nextMove without returning early.
        return nextMove;
    }

    /**
     * Static accessor for the uiHandler field.
     */
    static Handler getUiHandler(Games games) {
        return games.uiHandler;
    }

    /**
     * Records country and categoryName, builds a where clause from them, and fills the station
     * spinner with "name|id" entries while refreshing stationIds. Exceptions are swallowed, so a
     * failure leaves the spinner as it was.
     */
    private void loadStations(String categoryValue, String countryValue, String filter) {
        ArrayList list = new ArrayList<>();
        try {
            country = countryValue;
            categoryName = categoryValue;
            String countryKey = country.replace("'", "''");
            String categoryKey = categoryValue.replace("'", "''");
            // Default case filters on both country and category through subqueries on their names,
            // with single quotes doubled.
            String where = " where country = (Select iautoid from tbl_country where country = '" + countryKey
                    + "') and category = (Select iautoid from tbl_categories where category = '" + categoryKey
                    + "') order by location asc ";
            Locale locale = Locale.US;
            boolean allCategories = categoryValue.toLowerCase(locale).equals("all");
            // A category of "all" (any case) drops the category filter.
            if (allCategories) {
                where = " where country = (Select iautoid from tbl_country where country = '" + countryKey
                        + "') order by location asc ";
            }
            String orderOnly = " order by location asc ";
            // With country "all" as well, there is no filter, only the ordering. With country
            // "all" and a named category such as "News", only the category subquery remains.
            if (country.toLowerCase(locale).equals("all") && allCategories) {
                where = " order by location asc ";
            }
            if (country.toLowerCase(locale).equals("all") && !allCategories) {
                where = " where category = (Select iautoid from tbl_categories where category = '" + categoryKey
                        + "') order by location asc ";
            }
            // A non-empty caller filter replaces the built clause entirely and is used verbatim.
            if (filter.length() <= 0) {
                filter = where;
            }
            ArrayList rows;
            // The "favorites" country reads the favourites view and ignores filter, applying at
            // most the category subquery.
            if (country.toLowerCase(locale).equals("favorites")) {
                String favoritesWhere = !allCategories
                        ? " where category = (Select iautoid from tbl_categories where category = '" + categoryKey
                        + "') order by location asc " : orderOnly;
                rows = dbHelper.queryRows(16, favoritesWhere, " vw_station_fav ", 0);
            } else {
                rows = dbHelper.queryRows(16, filter, " vw_station ", 0);
            }
            stationRows = rows;
            // No rows: a "<No Data>" placeholder goes into stationRows and a message is shown,
            // while stationIds and the spinner keep their previous contents.
            if (stationRows.size() == 0) {
                stationRows.add("<No Data>");
                setIssueText("<No Data>");
            } else {
                // Field 4 of each row serves both as the id and in the display text, so every row
                // must have at least five "|" fields or the method exits through the catch.
                stationIds.clear();
                for (int k = 0; k < stationRows.size(); k++) {
                    stationEntries = ((String) stationRows.get(k)).split("\\|");
                    list.add(stationEntries[0].trim() + "|" + stationEntries[4].trim());
                    stationIds.add(stationEntries[4].trim());
                }
                stationEntries = new String[list.size()];
                for (int k = 0; k < list.size(); k++) {
                    stationEntries[k] = (String) list.get(k);
                }
                // The spinner is looked up only once and cached for later calls.
                if (stationSpinner == null) {
                    stationSpinner = findViewById(R.id.spn_station);
                }
                ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stationEntries);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                stationSpinner.setAdapter(adapter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Makes x the first symbol, clears connectedFlag, and marks every cell "y", the empty marker
     * computeMove scans for. A null board is swallowed silently.
     */
    private void resetBoard() {
        try {
            firstSymbol = "x";
            secondSymbol = "o";
            connectedFlag = Boolean.FALSE;
            for (int k = 0; k < board.length; k++) {
                board[k] = "y";
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static accessor for the progressBar field.
     */
    static ProgressBar getProgressBar(Games games) {
        return games.progressBar;
    }
}
