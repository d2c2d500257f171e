/*
 * Runs a screen that either combines two matrices typed as comma-separated rows or solves a linear
 * system with one equation per row. Row i of the table holds two fields tagged val_i and ans_i:
 * matrix mode treats them as two matrices, and linear mode treats them as coefficients and
 * right-hand side. Every computation reads these fields, formats numbers with numformat from
 * readSettings, and puts result lines into myresults, which the list view shows. Sets are saved,
 * reloaded and deleted through ChemicalDatabase rows in tbl_mathsolve, and can be shared as CSV
 * text. Spinner, checkbox and button handlers all lead through generateValues, fillTable,
 * calculateOperation and solveSystem.
 */
package com.telmerex.www.chemmathsdroid;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.lantalor.ChemicalDatabase;

/**
 * All working state lives in instance fields shared by the handlers. intSize, indx and the x1..x10
 * guesses persist between calls, so each handler starts from what the previous one left.
 */
public class MatricesSolvers extends AppCompatActivity {
    Spinner spnLevel;
    CheckBox chkMatrix;
    TextView lblEqVar,lblAfVal,lblBeVal;
    Button btn;
    /**
     * Number of visible rows and columns. It is set from the spinner text or a loaded record, and
     * is 0 when the spinner shows a Select entry.
     */
    Integer intSize = 2;
    TableRow trow;
    ListView results;
    TableLayout tblData;
    /**
     * Spinner entries from R.array.matrix_levels. indx picks one and setMatrixSize parses it, so
     * loadGame's indx = intSize - 2 needs position 0 to be size 2.
     */
    String[] levels;
    ChemicalDatabase dbhelper = new ChemicalDatabase(this);
    /**
     * Lines currently shown in the result list. displayList replaces this reference, so a list
     * passed to it becomes the shared list.
     */
    ArrayList<String> myresults = new ArrayList<String>();
    /**
     * Scratch lists filled by the queryRows lookups in loadGame and saveNamedGame.
     */
    ArrayList<String> gamelist = new ArrayList<String>();
    ArrayList<String> myresults1 = new ArrayList<String>();
    EditText txtVal,txtAns;
    /**
     * Format for every printed number. readSettings rewrites it from the decformat row, or to
     * %1.4E when scientific notation is on.
     */
    String numformat = "%1.4f";
    Resources res;
    /**
     * sci mirrors the scinumber setting. isMatrices is stored as gametype 1 or 0, and solveSystem
     * sets it to false unless an answer field holds a comma.
     */
    Boolean sci = true, isMatrices = true;
    /**
     * Row buffers for solveSystem, one per equation, filled through padValues.
     */
    String[] mrow0,mrow1,mrow2,mrow3,mrow4,mrow5,mrow6,mrow7,mrow8,mrow9;
    /**
     * fname names the loaded record and prefixes CSV names. It stays empty until loadGame sets it,
     * and deleteData clears it.
     */
    String lab = "",fname = "";
    /**
     * isOpen marks the table as holding a loaded record, which blocks saving. firstTime is true
     * only from onCreate until the first generateValues pass, and while it is true
     * calculateOperation hides its errors.
     */
    Boolean isOpen = false,firstTime = false;
    /**
     * Jacobi guesses kept between solves. readSettings may seed them with whole numbers from rows
     * x1..x10; otherwise a new solve starts from the last result.
     */
    double x1=0,x2=0,x3=0,x4=0,x5=0,x6=0,x7=0,x8=0,x9=0,x10=0;
    /**
     * indx is the spinner position. maxiter comes from the interations setting and gives maxiter +
     * 1 sweeps, so the default 10 runs 11.
     */
    int indx = 0,  maxiter = 10;

    /**
     * Used by the help dialog's ok button.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Negative answer of the delete confirmation, so the saved record stays.
     */
    private static void closeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // exports the data as CSV text and shares it
    private void confirmSaveCsv(DialogInterface dialog, int which) {
        exportCsv(true);
        return;
    }

    /**
     * An AlertDialog button closes its dialog after the handler runs, so an empty handler still
     * closes it.
     */
    private static void ignoreDialog(DialogInterface dialog, int id) {
    }

    /**
     * Removes every tbl_mathsolve row whose gamename equals delname, passed as a bound parameter,
     * then empties the result list. myresults is cleared before displayList runs, so displayList
     * sees an empty list and only sets a new adapter.
     */
    private void deleteSavedGame(String delname, DialogInterface dialog, int which) {
        String cond = "gamename = ? ";
        String[] params = {delname};
        dbhelper.deleteRows("tbl_mathsolve",cond,params);
        showError("Game Saved data deleted !");
        myresults.clear();
        displayList(myresults);
        dialog.dismiss();
    }

    /**
     * Reads the chosen name from the open dialog's spinner. The --Select-- placeholder, which
     * showOpenDialog adds when no names exist, is refused with a message; any other name goes to
     * loadGame.
     */
    private void openSelectedGame(View dialogView,DialogInterface dialog, int which) {
        Spinner lnames = dialogView.findViewById(R.id.gam_names);
        String selvalue = lnames.getSelectedItem().toString();
        if (selvalue.equals("--Select--")) {
            showError("Please Select a Name or click Cancel to Exit.");
            return;
        } else {
            loadGame(selvalue);
            dialog.dismiss();
        }
    }

    /**
     * Cancel of the open dialog, so nothing is loaded.
     */
    private static void cancelOpen(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Rejects an empty name, then looks the name up in tbl_mathsolve and refuses to save when any
     * row matches, which keeps saved names unique.
     */
    private void saveNamedGame(View dialogView,DialogInterface dialog, int which){
        EditText name = dialogView.findViewById(R.id.file_name);
        String fname = name.getText().toString();
        if (fname.equals("")) {
            showError("Please Select a Name or click Cancel to Exit");
            return;
        } else {
            myresults1.clear();
            // Single quotes are doubled so that a name such as it's stays inside the SQL string
            // literal as it''s.
            String sqry = " where gamename = '"+ fname.replace("'", "''") +"' order by gamename asc ";
            myresults1 = dbhelper.queryRows(16,sqry ,"tbl_mathsolve",0);
            if (myresults1.size() > 0) {
                showError("Name already exists, Please enter a new name or click Cancel to Exit");
                return;
            } else {
                saveGame(fname);
                dialog.dismiss();
            }
        }

    }

    /**
     * Cancel of the save dialog, so no row is written.
     */
    private static void cancelSave(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Builds the result of one matrix operation from the visible rows and shows it through
     * displayList. Index 0 of the list is a header line, followed by one line per result row.
     * Returns true on success and false when any parse or lookup throws; in that case the message
     * is shown unless firstTime is set.
     */
    private Boolean calculateOperation (String opn){
        ArrayList<String> myans = new ArrayList<>();
        StringBuilder ans = new StringBuilder();
        TableLayout tdata = findViewById(R.id.tbl_data);
        EditText myMat,myAns;
        String[] myvals,myans1;
        try {
            // Settings are read again first so numformat matches the stored choice.
            readSettings();
            myans.add("Final Matrix Operation Matix : " + opn);
            switch (opn){
                case "add":
                    // Element-wise sum, row by row. With val_0 = 1,2 and ans_0 = 10,9 the line is
                    // 11.0000,11.0000 under the default format. Each row uses val's length, so a
                    // shorter ans row throws and ends the whole operation.
                    for (int row = 0; row < intSize; row++) {
                        myMat = tdata.findViewWithTag("val_" + row);
                        myAns = tdata.findViewWithTag("ans_" + row);
                        myvals = myMat.getText().toString().split("\\,");
                        myans1 = myAns.getText().toString().split("\\,");
                        for (int i = 0; i < myvals.length; i++) {
                            //sln = mx1 + mx2
                            ans.append(String.format(numformat, (Double.parseDouble(myvals[i]) + Double.parseDouble(myans1[i]))));
                            ans.append(",");
                        }
                        // Drops the trailing comma before storing the row; the builder is then
                        // replaced for the next row.
                        myans.add(ans.substring(0, ans.length() - 1));
                        ans = new StringBuilder();
                    }
                    break;
                case "subtract":
                    // Same walk as add, giving val minus ans for each element.
                    for (int row = 0; row < intSize; row++) {
                        myMat = tdata.findViewWithTag("val_" + row);
                        myAns = tdata.findViewWithTag("ans_" + row);
                        myvals = myMat.getText().toString().split("\\,");
                        myans1 = myAns.getText().toString().split("\\,");
                        for (int i = 0; i < myvals.length; i++) {
                            //sln = mx1 - mx2
                            ans.append(String.format(numformat, (Double.parseDouble(myvals[i]) - Double.parseDouble(myans1[i]))));
                            ans.append(",");
                        }
                        myans.add(ans.substring(0, ans.length() - 1));
                        ans = new StringBuilder();
                    }
                    break;
                case "multiply":
                    // Product of the val matrix by the ans matrix: entry (row, n) sums val_row[i]
                    // times ans_i[n]. With val_0 = 1,2, ans_0 = 5,6 and ans_1 = 7,8, entry (0,0)
                    // is 1*5 + 2*7 = 19 and entry (0,1) is 1*6 + 2*8 = 22. The column count is
                    // intSize, and the length of val_row decides how many ans rows are read.
                    for (int row = 0; row < intSize; row++) {
                        myMat = tdata.findViewWithTag("val_" + row);
                        myvals = myMat.getText().toString().split("\\,");
                        for (int n = 0; n < intSize; n++) {
                            Double val = 0.0;
                            for (int i = 0; i < myvals.length; i++) {
                                myAns = tdata.findViewWithTag("ans_" + i);
                                myans1 = myAns.getText().toString().split("\\,");
                                //sln = mx1 * mx2
                                val = val + (Double.parseDouble(myvals[i]) * Double.parseDouble(myans1[n]));
                            }
                            ans.append(String.format(numformat, val));
                            ans.append(",");
                        }
                        myans.add(ans.substring(0, ans.length() - 1));
                        ans = new StringBuilder();
                    }

                    break;
                case "transpose1":
                    for (int row = 0; row < intSize; row++) {
                        int cnt = 1;
                        myMat = tdata.findViewWithTag("val_" + row);
                        myvals = myMat.getText().toString().split("\\,");
                        for (int i = 0; i < myvals.length; i++) {
                            // Transposed entries are kept as typed text and are not reformatted
                            // through numformat.
                            if (row == 0)
                                myans.add(myvals[i]);
                            else {
                                myans.set(cnt, myans.get(cnt) + "," + myvals[i]);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    break;
                // Same transpose, applied to the ans matrix.
                case "transpose2":
                    for (int row = 0; row < intSize; row++) {
                        int cnt = 1;
                        myAns = tdata.findViewWithTag("ans_" + row);
                        myans1 = myAns.getText().toString().split("\\,");
                        for (int i = 0; i < myans1.length; i++) {
                            if (row == 0)
                                myans.add(myans1[i]);
                            else {
                                myans.set(cnt, myans.get(cnt) + "," + myans1[i]);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    break;
            }
            displayList(myans);
            return true;
        } catch(Exception ex) {
            if (!firstTime)
                showError(ex.getMessage());
            return false;
        }
    }

    /**
     * Yes exports and shares through confirmSaveCsv; No leaves everything unchanged.
     */
    private void showCopyDialog(String msg,Integer mode){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("yes",(dialog, which) -> confirmSaveCsv(dialog,which));
        alertDialogBuilder.setNegativeButton("No",(dialog, which) -> ignoreDialog(dialog,which));
        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * Only the yes button deletes. delName is captured in the lambda, so the record named when the
     * question was asked is the one removed.
     */
    private void confirmDelete(String msg,String delName){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("yes",(dialog, which) -> deleteSavedGame(delName,dialog,which));
        alertDialogBuilder.setNegativeButton("No",(dialog, which) -> closeDialog(dialog,which));
        AlertDialog alert11 = alertDialogBuilder.create();
        alert11.show();
    }

    /**
     * Lists saved names from vw_gamename1. When none exist, a single --Select-- entry is shown, so
     * ok can only report that a name is needed. The openfile layout also carries labels and fields
     * that this dialog hides.
     */
    private void showOpenDialog(View view){
        ArrayList<String> gamenames = new ArrayList<>();
        gamenames = dbhelper.queryRows(17,"","vw_gamename1",0);
        if (gamenames.size() == 0)
            gamenames.add("--Select--");

        AlertDialog.Builder alertDialogBuilderOpen = new AlertDialog.Builder(this);
        alertDialogBuilderOpen.setTitle("Open Saved Data");
        LayoutInflater layoutInflaterOpen = getLayoutInflater();
        @SuppressLint("InflateParams") View dview = layoutInflaterOpen.inflate(R.layout.openfile, null);
        Spinner spinner = dview.findViewById(R.id.gam_names);
        spinner.setBackgroundResource(R.drawable.arrow);
        TextView tvn = dview.findViewById(R.id.textView31);
        tvn.setVisibility(View.GONE);
        tvn = dview.findViewById(R.id.textView35);
        tvn.setVisibility(View.GONE);
        tvn = dview.findViewById(R.id.textVieinst);
        tvn.setVisibility(View.GONE);
        EditText edt = dview.findViewById(R.id.txt_user_group);
        edt.setVisibility(View.GONE);
        edt = dview.findViewById(R.id.txt_c_user_value);
        edt.setVisibility(View.GONE);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, gamenames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        alertDialogBuilderOpen.setView(dview)
                .setPositiveButton("ok",(dialog, which) -> openSelectedGame(dview,dialog,which))
                .setNegativeButton("Cancel",(dialog, which) -> cancelOpen(dialog,which));
        AlertDialog alert11 = alertDialogBuilderOpen.create();
        alert11.show();
    }

    /**
     * Parses a level entry such as 4 into intSize and rebuilds the table with default values. An
     * entry containing Select sets intSize to 0 and leaves the table as it is, so later loops over
     * intSize do nothing. A non-numeric entry throws to the caller.
     */
    private void setMatrixSize(String j){
        if (!j.contains("Select")){
            intSize = Integer.valueOf(j);
            fillTable(intSize,"","",false);
        } else {
            intSize = 0;
        }
    }

    /**
     * Makes mylist the shown list. The old contents are cleared and the adapter notified first, so
     * passing myresults itself while it holds lines would empty it. Callers pass either a new list
     * or one that is already empty.
     */
    private void displayList(ArrayList<String> mylist){
        try {
            results = findViewById(android.R.id.list);
            if (myresults.size() > 0) {
                myresults.clear();
                if (results.getAdapter()!= null)
                    ((BaseAdapter) results.getAdapter()).notifyDataSetChanged();
            }
            myresults = mylist;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.list_txt_view,myresults);
            results.setAdapter(adapter);
        } catch (RuntimeException rte) {
            showError(rte.getMessage());
        }
    }

    /**
     * Locale-dependent date and time text, used as gamedate and as part of CSV file names.
     */
    private String currentTimestamp(){
        return DateFormat.getDateTimeInstance().format(new Date());
    }

    /**
     * Joins the visible val rows and ans rows, each followed by ^, for example 1,2^10,9^. These
     * strings are inserted together with the name, timestamp, size, and a gametype taken from
     * isMatrices. fillTable later splits on ^, and String.split drops the trailing empty piece.
     */
    private void saveGame(String fname){
        StringBuilder gvals = new StringBuilder();
        StringBuilder gans = new StringBuilder();
        ContentValues cvals = new ContentValues();
        String currentDate = currentTimestamp();
        TableLayout tdata = findViewById(R.id.tbl_data);
        EditText myMat,myAns;
        int rows = 0;
        try {
            for (rows = 0; rows < intSize; rows++) {
                myMat = tdata.findViewWithTag("val_" + rows);
                gvals.append(myMat.getText().toString());
                gvals.append("^");
                myAns = tdata.findViewWithTag("ans_" + rows);
                gans.append(myAns.getText().toString());
                gans.append("^");
            }
            cvals.put("gamenums",gvals.toString());
            cvals.put("gameans",gans.toString());
            cvals.put("gamename",fname);
            cvals.put("gamedate",currentDate);
            cvals.put("gamesize",intSize);
            cvals.put("gametype",isMatrices ? 1 : 0);
            if (dbhelper.insertRow("tbl_mathsolve",cvals)) {
                showError("Success in Saving Data");
            } else
                showError("Error in saving data!");
        } catch (RuntimeException e) {
            showError("Error in saving data. Check file access.");
        }
    }

    /**
     * Prompts for a name and hands it to saveNamedGame. A loaded record (isOpen true) cannot be
     * saved again, and only deleteData clears isOpen.
     */
    private void saveWithFilePrompt(View view){
        try {
            if (!isOpen) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Enter Filename");
                LayoutInflater layoutInflater = getLayoutInflater();
                @SuppressLint("InflateParams") View dialog = layoutInflater.inflate(R.layout.savefile, null);
                EditText name = dialog.findViewById(R.id.file_name);

                alertDialogBuilder.setView(dialog)
                        .setPositiveButton("ok", (dview, which) -> saveNamedGame(dialog, dview, which))
                        .setNegativeButton("Cancel", (dview, which) -> cancelSave(dview, which));
                AlertDialog alert1 = alertDialogBuilder.create();
                alert1.show();
            } else
                showError("Can not save a directly retrieved set of numbers. Re-Generate the numbers and then save to a new file name.");
        } catch (RuntimeException rte) {
            showError("Error in saving data. Check file access, data and try again.");
        }
    }

    /**
     * Shares text through an ACTION_SEND chooser. If no app can receive it, the exception message
     * goes to the error label.
     */
    private void sendEmail(String subject,String sendData){
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sendData);
        try {
            startActivity(Intent.createChooser(emailIntent,"Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            showError(ex.getMessage());
        }
    }

    /**
     * Stops the system keyboard from opening on all ten val and ans fields, so input comes from
     * the on-screen buttons. It expects val_0..val_9 and ans_0..ans_9 to exist in tblData; a
     * missing tag throws, and layoutButtons swallows the exception.
     */
    private void disableSoftKeyboard() {
        for (int x = 0; x < 10; x++){
            String s = String.valueOf(x);
            txtVal = tblData.findViewWithTag("val_"+s);
            txtAns = tblData.findViewWithTag("ans_" + s);
            txtVal.setShowSoftInputOnFocus(false);
            txtAns.setShowSoftInputOnFocus(false);
        }
    }

    /**
     * Copies the split row over the start of a fresh stir_zero resource array, so columns the user
     * left out take that array's entries. A row longer than the resource array throws from
     * arraycopy. Because solveSystem reads indexes up to 9, the array must hold at least ten
     * entries.
     */
    private String[] padValues(String[] myvals){
        String[] strArray = res.getStringArray(R.array.stir_zero);
        System.arraycopy(myvals, 0, strArray, 0, myvals.length);
        return strArray;
    }

    /**
     * Static accessors that the spinner listener uses to read and write indx and to trigger
     * generateValues.
     */
    static int getLevel(MatricesSolvers act) {
        return act.indx;
    }

    static void setLevel(MatricesSolvers act, int level) {
        act.indx = level;
    }

    static void updateLevel(MatricesSolvers act, int index,int scanv,int scana,Boolean scan){
        act.generateValues(index,scanv,scana,scan);
    }

    /**
     * Fills the size spinner, hooks the mode checkbox, and runs generateValues once directly.
     * Whenever a spinner position is selected, the listener stores it in indx and rebuilds the
     * table.
     */
    private void setupSpinner() {
        chkMatrix.setOnClickListener(v -> onModeToggled(v));
        levels = res.getStringArray(R.array.matrix_levels);
        spnLevel = findViewById(R.id.spn_spendataselect);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, levels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnLevel.setAdapter(adapter);
        spnLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // loadGame moves indx first, so its own selection keeps the loaded values.
                if (pos == getLevel(MatricesSolvers.this)) return;
                setLevel(MatricesSolvers.this,pos);
                // Only the first argument, 0, makes generateValues rebuild the table.
                updateLevel(MatricesSolvers.this,0,0,getLevel(MatricesSolvers.this),false);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        generateValues(0,0,0,false);
    }

    /**
     * Sizes every keypad and option button to one eighth of the screen width minus 10 px. The
     * height is 1.1 times that width in portrait and 0.72 times in landscape. On a 1080 px
     * portrait screen that gives 125 by 137 px, and on a 1920 px landscape screen 230 by 165 px.
     * All buttons share one LayoutParams object. A missing view throws into the empty catch, so
     * later buttons and disableSoftKeyboard are skipped.
     */
    private void layoutButtons(Boolean isReset) {
        try {
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            int screenWidth = size.x;
            int orientation = res.getConfiguration().orientation;
            Boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
            int buttonWidth = (int) ((screenWidth / 8.0) - 10);
            int buttonBoundsWidth = (screenWidth / 8);
            int buttonHeight = isLandscape ? (int) (buttonWidth * 0.72) : (int) (buttonWidth * 1.1);

            btn = findViewById(R.id.btn_one);
            ViewGroup.LayoutParams params = btn.getLayoutParams();
            params.width = buttonWidth;
            params.height = buttonHeight;
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_two);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_three);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_four);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_five);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_six);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_seven);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_nine);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_eight);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_zero);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_save);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_file);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_retrieve);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_delete1);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_clearln);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_back);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_calculate);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_view);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_m);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_dot);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_comma);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_add);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_subtract);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_multiply);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_transpose1);
            btn.setLayoutParams(params);
            btn = findViewById(R.id.btn_transpose2);
            btn.setLayoutParams(params);
            disableSoftKeyboard();
        } catch(Exception ignored) {
        }
    }

    /**
     * Opens the settings dialog with the scientific checkbox set from the stored scinumber row: 0
     * leaves it unchecked, anything else checks it. ok passes the dialog view to applySettings.
     * Any failure, such as a non-numeric value, is swallowed and no dialog appears.
     */
    private void showSettings(){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        try {
            alertDialogBuilder.setTitle("Settings:");
            LayoutInflater layoutInflater = getLayoutInflater();
            @SuppressLint("InflateParams") View dialog = layoutInflater.inflate(R.layout.lay_settings, null);
            CheckBox chk = dialog.findViewById(R.id.chk_sci);
            Spinner spCons = dialog.findViewById(R.id.spindecs);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                    R.array.decimal_values, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCons.setAdapter(adapter);

            ArrayList<String> mydata = new ArrayList<>();
            mydata = dbhelper.queryRows(13,"","",0);
            if (mydata.size()>0){
                for (int i = 0; i < mydata.size(); i++){
                    String[] mystring = mydata.get(i).split("\\^");
                    if (mystring.length>1) {
                        switch (mystring[0]) {
                            case "scinumber":
                                if (Integer.parseInt(mystring[1]) == 0)
                                    chk.setChecked(false);
                                else
                                    chk.setChecked(true);
                                break;
                        }
                    }
                }
            }
            alertDialogBuilder.setView(dialog)
                    .setPositiveButton("ok",(dview, which) -> applySettings(dialog,dview,which));
            AlertDialog alert1 = alertDialogBuilder.create();
            alert1.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the current myresults in a dialog, so the same list object backs both the dialog and
     * the screen adapter.
     */
    private void showResults(){
        try {
            if (myresults.size() > 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Results : ");
                LayoutInflater layoutInflater = getLayoutInflater();
                @SuppressLint("InflateParams") View dialog = layoutInflater.inflate(R.layout.view_results, null);
                ListView listView = dialog.findViewById(android.R.id.list);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                        R.layout.list_txt_view, myresults);
                listView.setAdapter(adapter);

                alertDialogBuilder.setView(dialog)
                        .setPositiveButton("ok", (dview, which) -> ignoreResults(dview, which));
                AlertDialog alert1 = alertDialogBuilder.create();
                alert1.show();
            } else
                showError("No Results to display!");
        } catch (Exception ignored) {
        }
    }

    private static void ignoreResults(DialogInterface dialog, int id) {
    }

    /**
     * Solves the linear system typed into the table: val_i holds the coefficients of equation i
     * and ans_i its right-hand side. Size 2 uses Cramer's rule; larger sizes use Jacobi iteration
     * seeded from the x1..x10 fields. Results go straight into myresults and into a new adapter on
     * results.
     */
    private void solveSystem(){
        try {
            double delta1 = 0, delta2 = 0;
            // current and previous iteration values, used for the error column
            double x1c = 0, x2c = 0, x3c = 0, x4c = 0, x5c = 0, x6c = 0, x7c = 0, x8c = 0, x9c = 0, x10c = 0;
            double last1 = 0, last2 = 0, last3 = 0, last4 = 0, last5 = 0, last6 = 0, last7 = 0, last8 = 0, last9 = 0, last10 = 0;
            TableLayout tdata = findViewById(R.id.tbl_data);
            EditText myMat,myAns;
            String ans, txtAns1, txt;
            String ansa1,ansa2,ansa3,ansa4,ansa5,ansa6,ansa7,ansa8,ansa9,ansa10;
            // A comma in any right-hand side marks the table as matrices. Then only the error is
            // shown and nothing is solved.
            isMatrices = false;
            for (int i = 0; i < intSize; i++) {
                myAns = tdata.findViewWithTag("ans_" + i);
                if (myAns != null) {
                    if (myAns.getText().toString().contains(",")) {
                        isMatrices = true;
                        break;
                    }
                }
            }
            if (isMatrices)
                showError("Incorrect Linear equation! no commas(,) in solution lines.");
            // Runs before the solve so numformat, maxiter and any stored x seeds reflect the
            // current settings; this can overwrite the guesses left by the last solve.
            readSettings();
            if (!isMatrices) {
                // Clears the previous lines in place, since myresults keeps the same list object
                // for the lines added below.
                if (myresults.size() > 0) {
                    myresults.clear();
                    if (results.getAdapter()!= null)
                        ((BaseAdapter) results.getAdapter()).notifyDataSetChanged();
                }
                myresults.add("Results :");
                // Each buffer starts as the stir_zero resource array, so rows that are never read
                // still hold entries.
                mrow0 = res.getStringArray(R.array.stir_zero);
                mrow1 = res.getStringArray(R.array.stir_zero);
                mrow2 = res.getStringArray(R.array.stir_zero);
                mrow3 = res.getStringArray(R.array.stir_zero);
                mrow4 = res.getStringArray(R.array.stir_zero);
                mrow5 = res.getStringArray(R.array.stir_zero);
                mrow6 = res.getStringArray(R.array.stir_zero);
                mrow7 = res.getStringArray(R.array.stir_zero);
                mrow8 = res.getStringArray(R.array.stir_zero);
                mrow9 = res.getStringArray(R.array.stir_zero);

                switch (intSize) {
                    case 2:
                        myMat = tdata.findViewWithTag("val_" + 0);
                        mrow0 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 0);
                        txtAns1 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 1);
                        mrow1 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 1);
                        ans = myAns.getText().toString();
                        // Determinant a00*a11 - a01*a10. For 2x+y=5 and x+3y=10 it is 2*3 - 1*1 =
                        // 5.
                        delta1 = (Double.parseDouble(mrow0[0]) * Double.parseDouble(mrow1[1]) - Double.parseDouble(mrow0[1]) * Double.parseDouble(mrow1[0]));
                        if (delta1 == 0)
                            showError("The Matrix Determinent can not equal 0. Change Matrix values.");
                        else {
                            if ((mrow0.length < 2) || (txtAns1.length() < 1) || (mrow1.length < 2) || (ans.length() < 1))
                                showError("Invalid matrix");
                            else {
                                // x1 = (b0*a11 - b1*a01)/det, which is (5*3 - 10*1)/5 = 1 for the
                                // example above.
                                delta2 = (Double.parseDouble(txtAns1) * Double.parseDouble(mrow1[1]) - Double.parseDouble(ans) * Double.parseDouble(mrow0[1]));
                                txt = String.format(numformat, (delta2 / delta1));
                                myresults.add("x1 = " + txt);
                                // x2 = (b1*a00 - b0*a10)/det, which is (10*2 - 5*1)/5 = 3; x1 = 1
                                // and x2 = 3 satisfy both equations.
                                delta2 = (Double.parseDouble(ans) * Double.parseDouble(mrow0[0]) - Double.parseDouble(txtAns1) * Double.parseDouble(mrow1[0]));
                                txt = String.format(numformat, (delta2 / delta1));
                                myresults.add("x2 = " + txt);
                            }
                        }
                        break;
                    case 3:
                        myMat = tdata.findViewWithTag("val_" + 0);
                        mrow0 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 0);
                        txtAns1 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 1);
                        mrow1 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 1);
                        ans = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 2);
                        mrow2 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 2);
                        ansa1 = myAns.getText().toString();
                        if ((mrow0.length < 3) || (txtAns1.length() < 1) || (mrow1.length < 3) || (ans.length() < 1) || (mrow2.length < 3) || (ansa1.length() < 1))
                            showError("Invalid matrix");
                        else {
                            // each step uses only the previous step's values
                            for (int n = 0; n <= maxiter; n++) {
                                last1 = x1c;
                                last2 = x2c;
                                last3 = x3c;
                                // Row k is solved for its diagonal unknown: x1 = (b0 - a01*x2 -
                                // a02*x3)/a00, using the x fields from the last sweep. A zero
                                // diagonal makes the double division give infinity or NaN rather
                                // than throw.
                                x1c = (1 / Double.parseDouble(mrow0[0])) * (Double.parseDouble(txtAns1) - Double.parseDouble(mrow0[1]) * x2 - Double.parseDouble(mrow0[2]) * x3);
                                x2c = (1 / Double.parseDouble(mrow1[1])) * (Double.parseDouble(ans) - Double.parseDouble(mrow1[0]) * x1 - Double.parseDouble(mrow1[2]) * x3);
                                x3c = (1 / Double.parseDouble(mrow2[2])) * (Double.parseDouble(ansa1) - Double.parseDouble(mrow2[0]) * x1 - Double.parseDouble(mrow2[1]) * x2);

                                x1 = x1c;
                                x2 = x2c;
                                x3 = x3c;
                            }
                            // The Error column is the change made by the final sweep, not a
                            // residual of the equations.
                            txt = String.format(numformat, x1c) + "   Error : " + String.format(numformat, x1c - last1);
                            myresults.add("x1 = " + txt);
                            txt = String.format(numformat, x2c) + "   Error : " + String.format(numformat, x2c - last2);
                            myresults.add("x2 = " + txt);
                            txt = String.format(numformat, x3c) + "   Error : " + String.format(numformat, x3c - last3);
                            myresults.add("x3 = " + txt);
                        }
                        break;
                    default:
                        // For sizes 4 to 10, all ten rows are read even when hidden, and hidden
                        // rows keep whatever text they held. Only equations up to intSize are
                        // iterated.
                        myMat = tdata.findViewWithTag("val_" + 0);
                        mrow0 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 0);
                        ansa1 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 1);
                        mrow1 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 1);
                        ansa2 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 2);
                        mrow2 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 2);
                        ansa3 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 3);
                        mrow3 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 3);
                        ansa4 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 4);
                        mrow4 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 4);
                        ansa5 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 5);
                        mrow5 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 5);
                        ansa6 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 6);
                        mrow6 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 6);
                        ansa7 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 7);
                        mrow7 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 7);
                        ansa8 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 8);
                        mrow8 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 8);
                        ansa9 = myAns.getText().toString();
                        myMat = tdata.findViewWithTag("val_" + 9);
                        mrow9 = padValues(myMat.getText().toString().split("\\,"));
                        myAns = tdata.findViewWithTag("ans_" + 9);
                        ansa10 = myAns.getText().toString();

                        // each step uses only the previous step's values
                        for (int xx = 0; xx <= maxiter; xx++) {
                            last1 = x1c;
                            last2 = x2c;
                            last3 = x3c;
                            last4 = x4c;
                            last5 = x5c;
                            last6 = x6c;
                            last7 = x7c;
                            last8 = x8c;
                            last9 = x9c;
                            last10 = x10c;
                            // The first four equations always run and each reads columns 0 to 9.
                            // For unknowns past intSize, those terms use whatever x5..x10 and the
                            // padded columns hold.
                            x1c = (1 / Double.parseDouble(mrow0[0])) * (Double.parseDouble(ansa1) - Double.parseDouble(mrow0[1]) * x2 - Double.parseDouble(mrow0[2]) * x3 - Double.parseDouble(mrow0[3]) * x4 - Double.parseDouble(mrow0[4]) * x5 - Double.parseDouble(mrow0[5]) * x6 - Double.parseDouble(mrow0[6]) * x7 - Double.parseDouble(mrow0[7]) * x8 - Double.parseDouble(mrow0[8]) * x9 - Double.parseDouble(mrow0[9]) * x10);
                            x2c = (1 / Double.parseDouble(mrow1[1])) * (Double.parseDouble(ansa2) - Double.parseDouble(mrow1[0]) * x1 - Double.parseDouble(mrow1[2]) * x3 - Double.parseDouble(mrow1[3]) * x4 - Double.parseDouble(mrow1[4]) * x5 - Double.parseDouble(mrow1[5]) * x6 - Double.parseDouble(mrow1[6]) * x7 - Double.parseDouble(mrow1[7]) * x8 - Double.parseDouble(mrow1[8]) * x9 - Double.parseDouble(mrow1[9]) * x10);
                            x3c = (1 / Double.parseDouble(mrow2[2])) * (Double.parseDouble(ansa3) - Double.parseDouble(mrow2[0]) * x1 - Double.parseDouble(mrow2[1]) * x2 - Double.parseDouble(mrow2[3]) * x4 - Double.parseDouble(mrow2[4]) * x5 - Double.parseDouble(mrow2[5]) * x6 - Double.parseDouble(mrow2[6]) * x7 - Double.parseDouble(mrow2[7]) * x8 - Double.parseDouble(mrow2[8]) * x9 - Double.parseDouble(mrow2[9]) * x10);
                            x4c = (1 / Double.parseDouble(mrow3[3])) * (Double.parseDouble(ansa4) - Double.parseDouble(mrow3[0]) * x1 - Double.parseDouble(mrow3[1]) * x2 - Double.parseDouble(mrow3[2]) * x3 - Double.parseDouble(mrow3[4]) * x5 - Double.parseDouble(mrow3[5]) * x6 - Double.parseDouble(mrow3[6]) * x7 - Double.parseDouble(mrow3[7]) * x8 - Double.parseDouble(mrow3[8]) * x9 - Double.parseDouble(mrow3[9]) * x10);
                            // Equations five to ten run only when intSize reaches them. Otherwise
                            // x5c..x10c stay 0, and the copy below sets x5..x10 to 0 for the next
                            // sweep.
                            if (intSize > 4)
                                x5c = (1 / Double.parseDouble(mrow4[4])) * (Double.parseDouble(ansa5) - Double.parseDouble(mrow4[0]) * x1 - Double.parseDouble(mrow4[1]) * x2 - Double.parseDouble(mrow4[2]) * x3 - Double.parseDouble(mrow4[3]) * x4 - Double.parseDouble(mrow4[5]) * x6 - Double.parseDouble(mrow4[6]) * x7 - Double.parseDouble(mrow4[7]) * x8 - Double.parseDouble(mrow4[8]) * x9 - Double.parseDouble(mrow4[9]) * x10);
                            if (intSize > 5)
                                x6c = (1 / Double.parseDouble(mrow5[5])) * (Double.parseDouble(ansa6) - Double.parseDouble(mrow5[0]) * x1 - Double.parseDouble(mrow5[1]) * x2 - Double.parseDouble(mrow5[2]) * x3 - Double.parseDouble(mrow5[3]) * x4 - Double.parseDouble(mrow5[4]) * x5 - Double.parseDouble(mrow5[6]) * x7 - Double.parseDouble(mrow5[7]) * x8 - Double.parseDouble(mrow5[8]) * x9 - Double.parseDouble(mrow5[9]) * x10);
                            if (intSize > 6)
                                x7c = (1 / Double.parseDouble(mrow6[6])) * (Double.parseDouble(ansa7) - Double.parseDouble(mrow6[0]) * x1 - Double.parseDouble(mrow6[1]) * x2 - Double.parseDouble(mrow6[2]) * x3 - Double.parseDouble(mrow6[3]) * x4 - Double.parseDouble(mrow6[4]) * x5 - Double.parseDouble(mrow6[5]) * x6 - Double.parseDouble(mrow6[7]) * x8 - Double.parseDouble(mrow6[8]) * x9 - Double.parseDouble(mrow6[9]) * x10);
                            if (intSize > 7)
                                x8c = (1 / Double.parseDouble(mrow7[7])) * (Double.parseDouble(ansa8) - Double.parseDouble(mrow7[0]) * x1 - Double.parseDouble(mrow7[1]) * x2 - Double.parseDouble(mrow7[2]) * x3 - Double.parseDouble(mrow7[3]) * x4 - Double.parseDouble(mrow7[4]) * x5 - Double.parseDouble(mrow7[5]) * x6 - Double.parseDouble(mrow7[6]) * x7 - Double.parseDouble(mrow7[8]) * x9 - Double.parseDouble(mrow7[9]) * x10);
                            if (intSize > 8)
                                x9c = (1 / Double.parseDouble(mrow8[8])) * (Double.parseDouble(ansa9) - Double.parseDouble(mrow8[0]) * x1 - Double.parseDouble(mrow8[1]) * x2 - Double.parseDouble(mrow8[2]) * x3 - Double.parseDouble(mrow8[3]) * x4 - Double.parseDouble(mrow8[4]) * x5 - Double.parseDouble(mrow8[5]) * x6 - Double.parseDouble(mrow8[6]) * x7 - Double.parseDouble(mrow8[7]) * x8 - Double.parseDouble(mrow8[9]) * x10);
                            if (intSize > 9)
                                x10c = (1 / Double.parseDouble(mrow9[9])) * (Double.parseDouble(ansa10) - Double.parseDouble(mrow9[0]) * x1 - Double.parseDouble(mrow9[1]) * x2 - Double.parseDouble(mrow9[2]) * x3 - Double.parseDouble(mrow9[3]) * x4 - Double.parseDouble(mrow9[4]) * x5 - Double.parseDouble(mrow9[5]) * x6 - Double.parseDouble(mrow9[6]) * x7 - Double.parseDouble(mrow9[7]) * x8 - Double.parseDouble(mrow9[8]) * x9);

                            // These copies carry each sweep into the next and leave the final
                            // solution in x1..x10 for the following solve.
                            x1 = x1c;
                            x2 = x2c;
                            x3 = x3c;
                            x4 = x4c;
                            x5 = x5c;
                            x6 = x6c;
                            x7 = x7c;
                            x8 = x8c;
                            x9 = x9c;
                            x10 = x10c;
                        }
                        txt = String.format(numformat, x1c) + "   Error : " + String.format(numformat, x1c - last1);
                        myresults.add("x1 = " + txt);
                        txt = String.format(numformat, x2c) + "   Error : " + String.format(numformat, x2c - last2);
                        myresults.add("x2 = " + txt);
                        txt = String.format(numformat, x3c) + "   Error : " + String.format(numformat, x3c - last3);
                        myresults.add("x3 = " + txt);
                        txt = String.format(numformat, x4c) + "   Error : " + String.format(numformat, x4c - last4);
                        myresults.add("x4 = " + txt);
                        if (intSize > 4) {
                            txt = String.format(numformat, x5c) + "   Error : " + String.format(numformat, x5c - last5);
                            myresults.add("x5 = " + txt);
                        }
                        if (intSize > 5) {
                            txt = String.format(numformat, x6c) + "   Error : " + String.format(numformat, x6c - last6);
                            myresults.add("x6 = " + txt);
                        }
                        if (intSize > 6) {
                            txt = String.format(numformat, x7c) + "   Error : " + String.format(numformat, x7c - last7);
                            myresults.add("x7 = " + txt);
                        }
                        if (intSize > 7) {
                            txt = String.format(numformat, x8c) + "   Error : " + String.format(numformat, x8c - last8);
                            myresults.add("x8 = " + txt);
                        }
                        if (intSize > 8) {
                            txt = String.format(numformat, x9c) + "   Error : " + String.format(numformat, x9c - last9);
                            myresults.add("x9 = " + txt);
                        }
                        if (intSize > 9) {
                            txt = String.format(numformat, x10c) + "   Error : " + String.format(numformat, x10c - last10);
                            myresults.add("x10 = " + txt);
                        }
                        break;
                }
                // A new adapter over myresults makes the list view show the fresh lines.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_txt_view, myresults);
                results.setAdapter(adapter);
            }
        } catch(Exception e) {
            showError(e.getMessage());
        }
    }

    /**
     * Shows rows 0..size-1 of the ten-row table and hides the rest. The visible fields are filled
     * from a saved record or from a fixed default pattern, and then the table is recalculated: add
     * in matrix mode, solveSystem in linear mode. Runtime errors are dropped silently.
     */
    private void fillTable(Integer size,String svals,String sans,Boolean isOpened){
        String[] mvals = {};
        String[] mans = {};
        try {
            TableLayout tdata = findViewById(R.id.tbl_data);
            for(int rows=0;rows<10;rows++){
                trow = tdata.findViewWithTag("row_"+rows);
                if (rows >= size){
                    // hide rows beyond the selected size
                    trow.setVisibility(View.GONE);
                } else {
                    trow.setVisibility(View.VISIBLE);
                }
            }
            // Saved data is used only when isOpened is set and the stored value text has more than
            // one character. The ^ separated strings give one piece per row.
            if ((isOpened) && (svals.length() > 1)){
                mvals = svals.split("\\^");
                mans = sans.split("\\^");
            }
            StringBuilder snums = new StringBuilder();
            StringBuilder sans1 = new StringBuilder();
            for(int i=0; i<size; i++) {
                String s = String.valueOf(i);
                txtVal = tdata.findViewWithTag("val_" + s);
                txtAns = tdata.findViewWithTag("ans_" + s);
                if ((isOpened) && (svals.length() > 1)) {
                    // A saved record with fewer pieces than size throws here, and the rest of the
                    // table keeps its old text.
                    txtVal.setText(mvals[i]);
                    txtAns.setText(mans[i]);
                } else {
                    if (chkMatrix.isChecked()) {
                        // Default pattern: for size 3, snums is 1,2,3 and sans1 is 10,9,8. In
                        // matrix mode odd rows put snums on the left and sans1 on the right; even
                        // rows do the reverse.
                        if (i == 0) {
                            for (int n = 0; n < size; n++) {
                                snums.append(String.valueOf(n + 1));
                                snums.append(",");
                                sans1.append(String.valueOf(10 - n));
                                sans1.append(",");
                            }
                            snums = new StringBuilder(snums.substring(0, snums.length() - 1));
                            sans1 = new StringBuilder(sans1.substring(0, sans1.length() - 1));
                        }
                        if (i % 2 > 0) {
                            txtVal.setText(snums.toString());
                            txtAns.setText(sans1.toString());
                        } else {
                            txtVal.setText(sans1.toString());
                            txtAns.setText(snums.toString());
                        }
                    } else {
                        // Linear mode: each right-hand side is 10 - i, and the coefficients
                        // alternate. For size 3, row 0 is 10,9,8 = 10, row 1 is 1,2,3 = 9, and row
                        // 2 is 10,9,8 = 8.
                        if (i == 0) {
                            for (int n = 0; n < size; n++) {
                                snums.append(String.valueOf(n + 1));
                                snums.append(",");
                                sans1.append(String.valueOf(10 - n));
                                sans1.append(",");
                            }
                            snums = new StringBuilder(snums.substring(0, snums.length() - 1));
                            sans1 = new StringBuilder(sans1.substring(0, sans1.length() - 1));
                        }
                        txtVal.setText(snums.toString());
                        txtAns.setText(String.valueOf(10 - i));
                        if (i % 2 > 0) {
                            txtVal.setText(snums.toString());
                        } else
                            txtVal.setText(sans1.toString());
                    }
                }
            }
            // Recalculating here means every size change or load refreshes the result list at
            // once.
            if (chkMatrix.isChecked()){
                calculateOperation("add");
            } else
                solveSystem();
        } catch(RuntimeException rte) {
        }
    }

    /**
     * With a loaded record, asks before deleting it. fname and isOpen are reset immediately,
     * before the answer, so even No leaves the table unmarked and saveable. Without a loaded
     * record, it only clears the shown results.
     */
    private void deleteData(View view){
        if ((fname.length() > 0) && (isOpen)) {
            confirmDelete("Do you Really want to delete the data :  " + fname + "  ?", fname);
            isOpen = false;
            fname = "";
        } else {
            showError("No saved open data to delete!, will delete displayed results now.");
            myresults.clear();
            displayList(myresults);
        }
    }

    /**
     * All messages, errors and successes alike, go to the txterror label; nothing is shown if the
     * layout lacks it.
     */
    private void showError(String msg){
        TextView errorLabel = findViewById(R.id.txterror);
        if (errorLabel != null)
            errorLabel.setText(msg);
    }

    /**
     * Builds CSV text: a header line, a line with timestamp, name and size, one line per row
     * joining val and ans, then every result line. The text is passed to sendEmail. No file is
     * written, and csvName appears only inside the text. Returns false if anything throws.
     */
    private Boolean exportCsv(Boolean email) {
        try {
            String csvName = "";
            String timeStamp = currentTimestamp();
            // Both slashes and colons from the date text become underscores in the name.
            timeStamp = timeStamp.replace("/", "_").replace(":", "_");
            if (fname.equals(""))
                csvName = "Matrix_" + timeStamp + ".csv";
            else
                csvName = fname+ timeStamp + ".csv";
            StringBuilder sdata = new StringBuilder("Date of Matrix,Name,Size\r\n");
            sdata.append(timeStamp);
            sdata.append(",");
            sdata.append(csvName);
            sdata.append(",");
            sdata.append(intSize);
            sdata.append("\r\n");
            TableLayout tdata = findViewById(R.id.tbl_data);
            EditText myMat, myAns;
            for (int i = 0; i < intSize; i++) {
                myMat = tdata.findViewWithTag("val_" + i);
                String myval = myMat.getText().toString();
                myAns = tdata.findViewWithTag("ans_" + i);
                String myval1 = myAns.getText().toString();
                sdata.append(myval);
                sdata.append(",");
                sdata.append(myval1);
                sdata.append("\r\n");
            }
            for (int i = 0; i < myresults.size(); i++) {
                sdata.append(myresults.get(i));
                sdata.append("\r\n");
            }
            sendEmail("Matrix Sln", sdata.toString());
        } catch (Exception ignored) {
            return false;
        }
        return true;
    }

    private void promptCopy(){
        showCopyDialog("Want to Copy/Saved data?",0);
    }

    /**
     * Entry point for both the file and email buttons, which lead to the same yes/no dialog.
     */
    private void copyData(){
        promptCopy();
    }

    /**
     * Only set == 0 does anything: it applies the spinner entry at indx through setMatrixSize. On
     * the first call after onCreate it also runs calculateOperation("add") with errors hidden,
     * falls back to solveSystem if that fails, and then clears firstTime.
     */
    private void generateValues(int set,int aval,int bval,Boolean stoich){
        if (set == 0) {
            try {
                setMatrixSize(levels[indx]);
                if (firstTime) {
                    if (!calculateOperation("add"))
                        solveSystem();
                    firstTime = false;
                }
            } catch (Exception e) {
                showError(e.getMessage());
            }
        }
    }

    /**
     * Central click handler keyed on each button's tag, not its id. Keypad cases edit whichever
     * EditText has focus inside a TableRow of tbl_data. Operation tags go to calculateOperation,
     * and the rest go to the save, load, share, delete and view helpers. Runtime errors are
     * swallowed, so a failing path does nothing.
     */
    public void btn_option(View view){
        try {
            String btn = view.getTag().toString();
            EditText myMat;
            switch (btn) {
                case "btn_view":
                    showResults();
                    break;
                case "btn_go":
                    generateValues(0,0,0,false);
                    break;
                case "btn_matrix":
                // These tags only set isMatrices, which saveGame stores as gametype.
                case "btn_solve":
                    isMatrices = true;
                    break;
                case "btn_calculate":
                    solveSystem();
                    break;
                case "btn_save":
                    saveWithFilePrompt(view);
                    break;
                case "btn_file":
                case "btn_email":
                    copyData();
                    break;
                case "btn_retrieve":
                    showOpenDialog(view);
                    break;
                case "btn_delete1":
                    deleteData(view);
                    break;
                case "btn_back":
                    // Backspace needs the focused child of tbl_data to be a TableRow whose focused
                    // child is an EditText; that field is then found again by its tag.
                    TableLayout myLayout1 = findViewById(R.id.tbl_data);
                    View childView = myLayout1.getFocusedChild();
                    if (childView instanceof TableRow) {
                        String btn1 = childView.getTag().toString();
                        TableRow trow = myLayout1.findViewWithTag(btn1);
                        childView = trow.getFocusedChild();
                        if (childView instanceof EditText) {
                            btn1 = childView.getTag().toString();
                            myMat = myLayout1.findViewWithTag(btn1);
                            if (myMat != null) {
                                String sv = myMat.getText().toString();
                                int start = myMat.getSelectionStart();
                                int len = myMat.getText().length();
                                String startOfString = "", endOfString = "";
                                if (len > 0) {
                                    // Removes the character before the cursor and moves the cursor
                                    // to the end. For 12,34 with the cursor at 3, the text becomes
                                    // 1234 with the cursor at 4; with the cursor at 0, nothing
                                    // changes.
                                    startOfString = sv.substring(0, start);
                                    if (len - start > 0)
                                        endOfString = sv.substring(start, len);
                                    if (startOfString.length() > 0) {
                                        startOfString = startOfString.substring(0, startOfString.length() - 1) + endOfString;
                                        myMat.setText(startOfString);
                                        myMat.setSelection(startOfString.length());
                                    }
                                }
                            }
                        }
                    }
                    break;
                case "btn_clearln":
                    myLayout1 = findViewById(R.id.tbl_data);
                    childView = myLayout1.getFocusedChild();
                    if (childView instanceof TableRow) {
                        String btn1 = childView.getTag().toString();
                        TableRow trow = myLayout1.findViewWithTag(btn1);
                        childView = trow.getFocusedChild();
                        if (childView instanceof EditText) {
                            btn1 = childView.getTag().toString();
                            myMat = myLayout1.findViewWithTag(btn1);
                            if (myMat != null) {
                                // Clears the whole focused field.
                                myMat.setText("");
                                myMat.setSelection(0);
                            }
                        }
                    }
                    break;
                case "add":
                case "subtract":
                case "multiply":
                case "transpose1":
                case "transpose2":
                    calculateOperation(btn);
                    break;
                case "btn_1":
                case "btn_2":
                case "btn_3":
                case "btn_4":
                case "btn_5":
                case "btn_6":
                case "btn_7":
                case "btn_8":
                case "btn_9":
                case "btn_0":
                case "btn_.":
                case "btn_,":
                case "btn_m":
                    // The tag suffix after the underscore is the character to insert: btn_7 gives
                    // 7 and btn_, gives a comma. btn_m is turned into a minus sign below.
                    btn = btn.split("\\_")[1];
                    myLayout1 = findViewById(R.id.tbl_data);
                    childView = myLayout1.getFocusedChild();
                    if (childView instanceof TableRow) {
                        String btn1 = childView.getTag().toString();
                        TableRow trow = myLayout1.findViewWithTag(btn1);
                        childView = trow.getFocusedChild();
                        if (childView instanceof EditText) {
                            btn1 = childView.getTag().toString();
                            myMat = myLayout1.findViewWithTag(btn1);
                            if (myMat != null) {
                                String sv = myMat.getText().toString();
                                int start = myMat.getSelectionStart();
                                int len = myMat.getText().length();
                                String startOfString = "", endOfString = "";


                                // On an empty field both parts stay empty, so the key text becomes
                                // the whole value.
                                if (len > 0) {
                                    startOfString = sv.substring(0, start);
                                    if (len - start > 0)
                                        endOfString = sv.substring(start, len);
                                }

                                if (view.getTag().toString().equals("btn_m")){
                                    btn = "-";
                                }

                                // Inserts at the cursor and then moves the cursor to the end: 12
                                // with the cursor at 1 and key 5 gives 152 with the cursor at 3.
                                sv = startOfString+ btn + endOfString;

                                myMat.setText(sv);
                                myMat.setSelection(sv.length());
                            }
                        }
                    }
                    break;
            }
        } catch(RuntimeException ignored) {
        }
    }

    /**
     * Fetches the record by name and unpacks its | separated fields: index 0 holds the value rows,
     * 1 the name, 5 the type, 6 the answer rows and 7 the size. It moves the spinner to the
     * matching level, marks the table as open, and fills it from the stored strings.
     */
    private void loadGame(String gname){
        results = findViewById(android.R.id.list);
        String sNumbers,sAns;
        try {
            if (gamelist.size() > 0)
                gamelist.clear();
            String sqry = " where gamename = '"+ gname.replace("'", "''") +"' order by gamename asc ";
            gamelist = dbhelper.queryRows(16,sqry ,"tbl_mathsolve",0);
            if (gamelist.size() > 0) {
                String[] splitVal = gamelist.get(0).split("\\|");
                sNumbers = splitVal[0];
                fname = splitVal[1];
                String sdate = splitVal[2];
                isMatrices = (Integer.parseInt(splitVal[5]) == 1);
                sAns = splitVal[6];
                intSize = Integer.valueOf(splitVal[7]);
                // The spinner position is the size minus 2, so a size 3 record selects position 1.
                indx = intSize - 2;
                spnLevel.setSelection(indx,true);

                // The saved type sets the mode, then the saved values replace its default ones.
                chkMatrix.setChecked(isMatrices);
                onModeToggled(chkMatrix);
                isOpen = true;
                fillTable(intSize,sNumbers,sAns,isOpen);

            }
        } catch(RuntimeException rte) {
            showError(rte.getMessage());
        }
    }

    /**
     * Reads key^value rows from queryRows(13) and applies the keys it knows, ignoring others. An
     * exception, such as a non-integer value, stops processing at that row and keeps what was
     * applied before.
     */
    private void readSettings(){
        ArrayList<String> settingRows = new ArrayList<>();
        try {
            String[] mystring;
            settingRows = dbhelper.queryRows(13,"","",0);
            if (settingRows.size()>0){
                for (int i = 0; i < settingRows.size(); i++){
                    mystring = settingRows.get(i).split("\\^");
                    if (mystring.length>1) {
                        switch (mystring[0]) {
                            case "decformat":
                                numformat = "%1.2f";
                                // A decformat value of 3 gives %1.3f, so 2.5 prints as 2.500.
                                numformat = "%1." + Integer.parseInt(mystring[1]) + "f";
                                break;
                            case "scinumber":
                                sci = Integer.parseInt(mystring[1]) != 0;
                                break;
                            case "x1":
                                // Seeds are parsed as integers, so only whole-number starting
                                // guesses can come from settings.
                                x1 = Integer.parseInt(mystring[1]);
                                break;
                            case "x2":
                                x2 = Integer.parseInt(mystring[1]);
                                break;
                            case "x3":
                                x3 = Integer.parseInt(mystring[1]);
                                break;
                            case "x4":
                                x4 = Integer.parseInt(mystring[1]);
                                break;
                            case "x5":
                                x5 = Integer.parseInt(mystring[1]);
                                break;
                            case "x6":
                                x6 = Integer.parseInt(mystring[1]);
                                break;
                            case "x7":
                                x7 = Integer.parseInt(mystring[1]);
                                break;
                            case "x8":
                                x8 = Integer.parseInt(mystring[1]);
                                break;
                            case "x9":
                                x9 = Integer.parseInt(mystring[1]);
                                break;
                            case "x10":
                                x10 = Integer.parseInt(mystring[1]);
                                break;
                            case "interations":
                                maxiter = Integer.parseInt(mystring[1]);
                                break;
                        }
                    }
                }
                // Scientific notation overrides decformat with four decimals in exponent form, so
                // 2.5 prints as 2.5000E+00. It is applied only when at least one settings row
                // exists.
                if (sci)
                    numformat = "%1.4E";
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches labels and buttons between matrix mode, which shows the comma and operation buttons
     * and hides calculate, and linear mode, which does the reverse. It then regenerates the table
     * so its default values and result match the new mode.
     */
    private void onModeToggled(View v) {
        CheckBox matrix1Button = (CheckBox) v;
        isMatrices = matrix1Button.isChecked();
        if (matrix1Button.isChecked()) {
            matrix1Button.setText("Matrix");
            lblEqVar = findViewById(R.id.eq_var);
            lblEqVar.setText("Matrix 1   ");
            lblEqVar = findViewById(R.id.eq_val);
            lblEqVar.setText(" = ");
            lblEqVar = findViewById(R.id.eq_val_1);
            lblEqVar.setText("    Matrix 2");
            btn = findViewById(R.id.btn_comma);
            btn.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.btn_add);
            btn.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.btn_subtract);
            btn.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.btn_multiply);
            btn.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.btn_transpose1);
            btn.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.btn_transpose2);
            btn.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.btn_calculate);
            btn.setVisibility(View.GONE);
        } else {
            matrix1Button.setText("Linear");
            lblEqVar = findViewById(R.id.eq_var);
            lblEqVar.setText("Linear   ");
            lblEqVar = findViewById(R.id.eq_val);
            lblEqVar.setText(" ");
            lblEqVar = findViewById(R.id.eq_val_1);
            lblEqVar.setText("    Solver");
            btn = findViewById(R.id.btn_comma);
            btn.setVisibility(View.GONE);
            btn = findViewById(R.id.btn_add);
            btn.setVisibility(View.GONE);
            btn = findViewById(R.id.btn_subtract);
            btn.setVisibility(View.GONE);
            btn = findViewById(R.id.btn_multiply);
            btn.setVisibility(View.GONE);
            btn = findViewById(R.id.btn_transpose1);
            btn.setVisibility(View.GONE);
            btn = findViewById(R.id.btn_transpose2);
            btn.setVisibility(View.GONE);
            btn = findViewById(R.id.btn_calculate);
            btn.setVisibility(View.VISIBLE);
        }
        generateValues(0,0,0,false);
    }

    /**
     * Writes the scientific flag and the chosen decimal entry, lowercased with Locale.US, through
     * dbhelper. readSettings picks them up on the next calculation.
     */
    private void applySettings(View dialogView,DialogInterface dialog, int id){
        CheckBox chkSci = dialogView.findViewById(R.id.chk_sci);
        if (chkSci.isChecked())
            dbhelper.setScientificNotation(true);
        else
            dbhelper.setScientificNotation(false);
        Spinner spinner = dialogView.findViewById(R.id.spindecs);
        dbhelper.setDecimalFormat(spinner.getSelectedItem().toString().toLowerCase(Locale.US));
        dialog.dismiss();
    }


    /**
     * Re-sizes the buttons for the new width and orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        try {
            layoutButtons(true);
        } catch (Exception ignored) {}
    }

    /**
     * Loads the layout, caches resources and views, and attaches btn_option to the buttons of the
     * menu and keypad rows. It sets firstTime before setupSpinner so the first generateValues pass
     * runs an initial calculation with errors hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrices_solvers);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        res = getResources();
        chkMatrix = findViewById(R.id.chk_matrix);
        tblData = findViewById(R.id.tbl_data);
        results = findViewById(android.R.id.list);

        TableLayout mnuOptions = findViewById(R.id.tbl_mnu_options);
        // Every TableRow child of tbl_mnu_options leads to the same tbl_row_mnu_options lookup, so
        // its buttons receive the same listener once for each row found.
        for (int g = 0; g < mnuOptions.getChildCount(); g++) {
            View view = mnuOptions.getChildAt(g);
            if (view instanceof TableRow) {
                ViewGroup currentRow = findViewById(R.id.tbl_row_mnu_options);
                if (currentRow == null) {
                    continue;
                }
                int currentChildCount = currentRow.getChildCount();
                for(int x = 0; x < currentChildCount; x++) {
                    View cView = currentRow.getChildAt(x);
                    if (cView instanceof Button) {
                        Button b = (Button) cView;
                        b.setOnClickListener(this::btn_option);
                    }
                }
            }
        }

        TableLayout myLayout = findViewById(R.id.tbl_btn_options);
        for (int g = 0; g < myLayout.getChildCount(); g++) {
            View view = myLayout.getChildAt(g);
            if (view instanceof TableRow) {
                TableRow trow;
                // Rows are matched by tag, so every TableRow in tbl_btn_options must carry one.
                switch (view.getTag().toString()) {
                    case "tbl_row_numbers":
                    case "tbl_row_numbers1":
                    case "tbl_row_mops":
                    case "tbl_row_mops_1":
                    case "tbl_row_mops1":
                        trow = myLayout.findViewWithTag(view.getTag().toString());
                        if (trow != null) {
                            for (int i = 0; i < trow.getChildCount(); i++) {
                                View v = trow.getChildAt(i);
                                if (v instanceof Button) {
                                    Button b = (Button) v;
                                    b.setOnClickListener(this::btn_option);
                                }
                            }
                        }
                        break;
                    case "tbl_row_options":
                        trow = findViewById(R.id.tbl_row_options);
                        if (trow != null) {
                            for (int i = 0; i < trow.getChildCount(); i++) {
                                View v = trow.getChildAt(i);
                                if (v instanceof Button) {
                                    Button b = (Button) v;
                                    b.setOnClickListener(this::btn_option);
                                }
                            }
                        }
                        break;
                }
            }
        }
        firstTime = true;
        setupSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_matricessolvers, menu);
        return true;
    }

    /**
     * Opens the other screens of the app. action_historyfwd and action_settings both open
     * SettingsAct, action_settings1 opens this screen's own settings dialog, and action_quest
     * shows the help text.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_main:
                Intent intent = new Intent(this, ChemMathsAD.class);
                startActivity(intent);
                return true;
            case R.id.action_units:
                Intent units = new Intent(this, Units.class);
                startActivity(units);
                return true;
            case R.id.action_adddata:
                Intent ad = new Intent(this, AddData.class);
                startActivity(ad);
                return true;
            case R.id.action_historyfwd:
            case R.id.action_settings:
                Intent set = new Intent (this, SettingsAct.class);
                startActivity(set);
                return true;
            case R.id.action_qcalcs:
                Intent qcalcs = new Intent(this,QuickCalcs.class);
                startActivity(qcalcs);
                return true;
            case R.id.action_game:
                Intent game = new Intent(this, Games.class);
                startActivity(game);
                return true;
            case R.id.action_settings1:
                showSettings();
                return true;
            case R.id.action_quest:
                AlertDialog.Builder alertDialogBuilderAbout = new AlertDialog.Builder(this);
                alertDialogBuilderAbout.setTitle("Help Notes :");
                LayoutInflater layoutInflaterAbout = getLayoutInflater();
                @SuppressLint("InflateParams") View dialogAbout = layoutInflaterAbout.inflate(R.layout.view_info, null);
                TextView txt = dialogAbout.findViewById(R.id.txt_inst_details1);
                txt.setText(R.string.matrix_instructs);
                alertDialogBuilderAbout.setView(dialogAbout)
                        .setPositiveButton("ok",(dialog, which) -> dismissDialog(dialog,which));
                AlertDialog alert11 = alertDialogBuilderAbout.create();
                alert11.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-sizes the buttons, then calls the checkbox's click listener without toggling the box.
     * onModeToggled therefore re-applies the current mode's labels and regenerates the table each
     * time the screen returns.
     */
    @Override
    public void onResume() {
        try {
            layoutButtons(true);
            if (chkMatrix != null)
                chkMatrix.callOnClick();
        } catch (Exception ignored) {}
        super.onResume();
    }
}
