/*
 * Provides a unit-conversion screen: the user picks a group and a unit from two spinners, types a
 * value on an on-screen keypad, and sees the value converted forward and backward, plus a list of
 * the same value converted by every unit in the group. Group and unit names, factors and display
 * settings come from ChemicalDatabase rows, which are split on "^" or "|" into fields. The spinner
 * listeners, keypad handler btn_option and showConversion all end in convertValue, which reloads
 * settings and formats results through formatResult. A swipe-to-refresh gesture runs
 * FetchUnitsTask to fetch unit names through SyncService and then rebuild the groups. Dialogs let
 * the user save custom units, mark favorites, change display settings and view the conversion
 * list.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import app.lantalor.ChemicalDatabase;
import app.lantalor.SyncService;

import ads.AdId;
import ads.AdManager;
import ads.AdsInitializer;
import ads.InterstitialListener;
import ads.MenuAdHelper;

import java.util.ArrayList;
import java.util.Locale;

public class Units extends AppCompatActivity {

    /**
     * Created in onCreate and used only by FetchUnitsTask on its worker thread.
     */
    private SyncService webService;
    /**
     * Built at field initialisation with the activity as its context, so it exists before onCreate
     * runs.
     */
    private ChemicalDatabase database = new ChemicalDatabase(this);
    private Resources resources;

    private ArrayList<String> groupList = new ArrayList<>();
    private ArrayList<String> unitList = new ArrayList<>();
    /**
     * Mirrors groupList in the order given to dataSpinner, so a spinner position indexes straight
     * into this array.
     */
    private String[] groupNames;
    /**
     * Mirrors unitList for typeSpinner; setFavorite and selectItem index it with spinner
     * positions.
     */
    private String[] unitNames;

    private EditText valueInput;
    private TextView convertLabel;
    private TextView statusView;
    private Button currentButton;

    private Spinner dataSpinner;
    private Spinner typeSpinner;

    private ArrayAdapter resultsAdapter;
    private ListView resultsList;

    private AdManager adController;
    private AdManager adBannerManager;

    SwipeRefreshLayout swipeRefresh;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;

    /**
     * Format patterns used with String.format; decimalFormat is overwritten by loadSettings and
     * also by formatResult.
     */
    private String decimalFormat = "%1.4f", scientificFormat = "%1.4E";
    /**
     * When true, loadSettings replaces decimalFormat with scientificFormat, so all results show in
     * exponent form.
     */
    private Boolean useScientific = true;
    /**
     * Cached network state set in onCreate; refreshUnits skips the connectivity check while this
     * is true.
     */
    private boolean isOnline = false;
    /**
     * Written by FetchUnitsTask on the worker thread and read back on the UI thread in its result
     * step.
     */
    private String serverResponse = "";
    /**
     * The group id found by loadUnitsForGroup, kept as text because it is passed to
     * loadCategoryConversions and compared with "38" there.
     */
    private String selectedGroupId = "0";

    /**
     * Last spinner positions; selectedUnitIndex picks the row that setFavorite updates.
     */
    private int selectedGroupIndex = 0, selectedUnitIndex = 0;

    /**
     * Reads settings rows of the form "name^value" and applies the known names; for example
     * "decformat^3" sets decimalFormat to "%1.3f", and "scinumber^1" sets useScientific, which
     * then replaces decimalFormat with "%1.4E". Any parse error, such as a non-numeric value, is
     * reported through showMessage and leaves the fields partly updated.
     */
    private void loadSettings(){
        try
        {
            String settingName;
            ArrayList<String> data = new ArrayList<>();
            data = database.queryRows(13,"","",0);
            String[] dataItems = null;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataItems = data.get(i).split("\\^");
                    // Rows without a "^" value part are skipped.
                    if (dataItems.length > 1) {
                        settingName = dataItems[0];
                        switch (settingName) {
                            case "priceupdate":
                                statusView = (TextView)findViewById(R.id.txt_refresh_date);
                                statusView.setText( "Currency date:" + dataItems[1]);
                                break;
                            case "scinumber":
                                scientificFormat = "%1.4E";
                                // Any non-zero value turns scientific output on; "0" turns it off.
                                useScientific = !(Integer.parseInt(dataItems[1]) == 0);
                                break;
                            case "decformat":
                                decimalFormat = "%1.4f";
                                decimalFormat = "%1." + Integer.parseInt(dataItems[1]) + "f";
                                break;
                        }
                    }
                }
                // Runs after the loop, so scientific notation wins over a decformat row wherever
                // that row falls in the list.
                if(useScientific){
                    decimalFormat = scientificFormat;
                }
            }
        }catch (Exception ex){
            showMessage("Error in input data,");
        }
    }

    /**
     * Fetches unit names off the UI thread; doInBackground and onPostExecute only forward to the
     * named helper methods, which hold the work.
     */
    private class FetchUnitsTask extends AsyncTask<String, Void, Void>
    {
        protected void onPreExecute() { }

        protected void publishUnitsProgress(Void... unitsResult) {  }

        /**
         * Runs on the worker thread; the reply is kept in serverResponse, not returned, so the
         * result step reads it from the field.
         */
        protected Void loadUnitsInBackground(String... unitsString) {
            serverResponse = webService.syncUnitNames("GetUnitsMob", "8", Units.this);
            return null;
        }

        /**
         * Runs on the UI thread after the fetch; an "error" reply is shown in the status view,
         * otherwise settings and groups are reloaded so the new names appear.
         */
        protected void showUnitsResult(Void unitsResult) {
            try {
                statusView = (TextView) findViewById(R.id.txt_refresh_date);
                // The check ignores case, so "Error" or "ERROR" anywhere in the reply takes this
                // branch.
                if (serverResponse.toLowerCase(Locale.US).contains("error")) {
                    statusView.setTextColor(ContextCompat.getColor( Units.this,R.color.colorRad));
                    statusView.setText(serverResponse);
                } else {
                    statusView.setTextColor(ContextCompat.getColor( Units.this,R.color.colorscore));
                    statusView.setText(serverResponse);
                    loadSettings();
                    loadGroups("Units");
                }
                // Stops the refresh spinner started by the swipe gesture in both branches.
                swipeRefresh.setRefreshing(false);
            }catch (Exception err){ }
        }

        protected Void doInBackground(String... units) {
            return loadUnitsInBackground(units);
        }

        @Override
        protected void onProgressUpdate(Void... unitsVoid) {
            publishUnitsProgress(unitsVoid);
        }

        @Override
        protected void onPostExecute(Void unitsVoid) {
            showUnitsResult(unitsVoid);
        }

    }

    /**
     * Finds the group named "favorites" ignoring case, selects it in dataSpinner and then loads
     * its units directly; if no such group exists only the direct load runs.
     */
    private void selectFavorites(){
        try {
            for (int i = 0; i < groupNames.length; i++) {
                if (groupNames[i].toLowerCase(Locale.US).equalsIgnoreCase("favorites")) {
                    selectedGroupIndex = i;
                    dataSpinner.setSelection(i, true);
                    break;
                }
            }
            // Called with the fixed name "Favorites", which loadUnitsForGroup matches ignoring
            // case to pick the favorites query.
            loadUnitsForGroup("Favorites");
        }catch (Exception err){
            showMessage("Error in saving Fav!");
        }
    }

    /**
     * Stores the checkbox and decimals choice through the database; nothing on screen changes
     * until the next convertValue, which reloads settings on every call.
     */
    private  void saveSettings(View v, DialogInterface dialog, int id) {
        database.setScientificNotation (((CheckBox)v.findViewById(R.id.chk_sci)).isChecked());
        Spinner selectedDecimals = (Spinner)v.findViewById(R.id.spindecs);
        database.setDecimalFormat(selectedDecimals.getSelectedItem().toString().toLowerCase(Locale.US));
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int id) { dialog.dismiss(); }

    private void onFabClick(View v){
        convertValue(true);
    }

    private void onRetrieveClick(View v){
        showOpenUnitDialog();
    }

    private void onFavClick(View v){
        setFavorite("1");
    }

    private void onTakeClick(View v){
        setFavorite("0");
    }

    private void onGoFavClick(View v){
        selectFavorites();
    }

    private void onDisplayClick(View v){
        showResults();
    }

    /**
     * Starts FetchUnitsTask when online; when the cached state says offline it rechecks
     * connectivity first and shows a message if still offline.
     */
    private void refreshUnits(){
        try {
            // Once isOnline is true from onCreate or a past check, the task starts with no new
            // network check.
            if (isOnline) {
                new FetchUnitsTask().execute();
                statusView = (TextView) findViewById(R.id.txt_refresh_date);
            }else {
                // networkInfo is read again on each offline refresh, so a network that connected
                // after onCreate is found.
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                if (connectivityManager == null) { return; }
                networkInfo = connectivityManager.getActiveNetworkInfo();
                isOnline = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (!isOnline) {
                    showMessage("Check network!!");
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                new FetchUnitsTask().execute();
                statusView = (TextView) findViewById(R.id.txt_refresh_date);
            }
            statusView.setText("Connecting to Server....");
        }catch (Exception err){}
    }

    /**
     * Touch handler for the results list: turning off the SwipeRefreshLayout while a finger is
     * down keeps list scrolling from starting a refresh, and lifting the finger turns it back on.
     */
    private boolean onSwipeTouch(View view, MotionEvent event) {
    switch (event.getAction()){
        case MotionEvent.ACTION_DOWN:
            swipeRefresh.setEnabled(false);
            break;
        case MotionEvent.ACTION_UP:
            swipeRefresh.setEnabled(true);
            break;
    }
    // The event is passed to the view itself so the list still scrolls, and true is returned to
    // mark it handled.
    view.onTouchEvent(event);
    return true;
}

    private static void dismissAbout(DialogInterface dialog, int id) { dialog.dismiss(); }

    /**
     * Saves a user unit from the dialog fields: a non-empty name with a numeric value either
     * updates the factor of an existing row of that name in group "19" or inserts a new row. Only
     * the insert path shows a success message.
     */
    private void saveUnit(View v, DialogInterface dialog, int id) {
        try {
            String unitValue, userGroup;
            String[] whereArgs;
            EditText nameField = (EditText)v.findViewById(R.id.txt_user_group);
            EditText valueField = (EditText)v.findViewById(R.id.txt_c_user_value);
            userGroup = nameField.getText().toString();
            unitValue = valueField.getText().toString();
            // Both checks must pass; an empty name or a value that isNumeric rejects leads to the
            // "Incorrect Values" message.
            if (database.isNumeric(unitValue) && userGroup.length() > 0) {
                ContentValues myContentValues = new ContentValues();
                ArrayList<String> data = new ArrayList<>();
                // quotes are doubled so the name stays a single SQL literal
                data = database.queryRows(16," where fld_txtunitname1 = '" + userGroup.replace("'", "''") + "'","vw_user_value",0);

                // A match in vw_user_value means the name exists, so only its intconvert factor is
                // changed.
                if (data.size() > 0) {
                    myContentValues.put("intconvert", Double.parseDouble(unitValue));
                    whereArgs = new String[] {userGroup,"19"};
                    database.updateRows("tbl_unitnames", myContentValues, "fld_txtunitname1 = ? and intgroup = ?",whereArgs);
                }else{
                    // Fixed column values for a new user unit; intdisplay is set to 1 and
                    // fld_txtunitname2 is left empty.
                    myContentValues.put("autonum", 1100);
                    myContentValues.put("intgroup", 19);
                    myContentValues.put("fld_txtunitname2","");
                    myContentValues.put("intconvert", Double.parseDouble(unitValue));
                    myContentValues.put("intdisplay", 1);
                    myContentValues.put("fld_txtunitname1",userGroup);
                    if (!database.insertRow("tbl_unitnames", myContentValues)) {
                        showMessage("Error in saving Unit!");
                        return;
                    }
                    showMessage("Unit Successfully saved!");
                }
            }else{
                showMessage("Incorrect Values, try again!");
            }
        }catch (Exception ex){
            showMessage("Error in saving Unit!");
        }
    }

    private static void dismissUnitDialog(DialogInterface dialog, int id) { dialog.dismiss(); }

    /**
     * Shows a dialog listing saved user units with "Add New Unit" at position 0; choosing a saved
     * name fills the name and value fields, and OK passes the fields to saveUnit.
     */
    private void showOpenUnitDialog() {
        ArrayList<String> data = new ArrayList<>();
        data = database.queryRows(17,"", "vw_userdefined",0);
        // Put at index 0 so the list is never empty and the first entry leaves the fields for a
        // new unit.
        data.add(0, "Add New Unit");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Open Saved Unit");
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.openfile, null);

        Spinner spinner = (Spinner) dialogView.findViewById(R.id.gam_names);
        spinner.setBackgroundResource(R.drawable.arrow);
        // Each selection reloads the rows for that name; rows split on "|" as value then name, and
        // when several rows match, the last one fills the fields.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedName;
                String[] unitsName = null;
                ArrayList<String> data = new ArrayList<>();
                selectedName = parent.getSelectedItem().toString();
                try {
                    if (data.size() > 0) { data.clear(); }
                    data  = database.queryRows(16, " where fld_txtunitname1 = '" + selectedName.replace("'", "''") + "'","vw_user_value",0);
                    if(data.size() > 0){
                        for (int i = 0; i < data.size(); i++){
                            unitsName = data.get(i).split("\\|");
                            EditText ed = (EditText)dialogView.findViewById(R.id.txt_user_group);
                            ed.setText(unitsName[1] != null ? unitsName[1] : "no unit name");
                            ed = (EditText)dialogView.findViewById(R.id.txt_c_user_value);
                            ed.setText( unitsName[0] != null ? unitsName[0] : "0.0");
                        }
                    }
                }catch (Exception ex){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // The adapter holds the list built above, with the "Add New Unit" entry included.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // The lambdas capture dialogView so saveUnit reads the fields of this dialog instance.
        builder.setView(dialogView)
                .setPositiveButton("ok", (dialog, id) -> saveUnit(dialogView, dialog,id))
                .setNegativeButton("Cancel", (dialog, id) -> dismissUnitDialog(dialog,id));
        builder.create();
        builder.show();
    }

    /**
     * Rebuilds typeSpinner for a group, looks up that group's id, then shows the conversion of the
     * first unit with the category list saved. The "favorites" group uses a separate query.
     */
    private void loadUnitsForGroup(String group){
        if (unitList.size() > 0) {  unitList.clear(); }
        // Matching ignores case, so "Favorites" and "favorites" both use the favorites query.
        unitList = group.toLowerCase(Locale.US).equals("favorites") ? database.queryRows(21,group, "",0) :
                database.queryRows(7,group, "",0);
        // A placeholder entry keeps the spinner and unitNames non-empty; showConversion then runs
        // with that placeholder as the unit name.
        if (unitList.size()==0){ unitList.add("No Units Available!"); }
        unitNames = new String[unitList.size()];
        for (int i = 0; i < (unitList.size()); i++) { unitNames[i] = unitList.get(i); }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, unitNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        // If the lookup returns nothing, selectedGroupId keeps its previous value, so the category
        // list may come from the previous group.
        ArrayList<String> data = database.queryRows(20,"","select intgroup from tbl_unitgroups where fld_groupname = '" + group + "'",0);
        if (!data.isEmpty()) { selectedGroupId = data.get(0); }
        // Shows unit index 0 with saveResult true, so the category conversion list is refreshed
        // too.
        selectItem(1,0,0,true);
    }

    /**
     * Rebuilds dataSpinner from the database for type "units" (any case); any other type leaves
     * the cleared list, which then holds only the placeholder.
     */
    private void loadGroups(String group){
        String type;
        try{
            if (groupList.size() > 0) { groupList.clear(); }
            type = group;
            groupList = "units".equals(type.toLowerCase(Locale.US)) ? database.queryRows(6, type, "",0) : groupList;
            // Keeps groupNames non-empty so index 0 used in onCreate stays valid.
            if (groupList.isEmpty()){ groupList.add("No Units..DB issue"); }
            groupNames = new String[groupList.size()];
            for (int i = 0; i < (groupList.size()); i++) { groupNames[i] = groupList.get(i); }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>( this,android.R.layout.simple_spinner_item, groupNames);
            adapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
            dataSpinner.setAdapter(adapter);
        }catch(Exception ex){}
    }

    /**
     * Formats a number string with the current pattern; for example "123.456" gives "123.4560"
     * with "%1.4f", and "1.0E-5", because it contains "e", switches to "%1.4E" and gives
     * "1.0000E-05". Non-numeric input is returned unchanged after a message.
     */
    private String formatResult(String result){
        try {
            if (ChemicalDatabase.isParsableDouble(result)) {
                // Strings over 12 characters or already in exponent form force scientific output;
                // the chosen pattern is stored into decimalFormat, so later calls keep it until
                // loadSettings assigns the field again.
                decimalFormat = result.length() > 12 || result.toLowerCase(Locale.US).contains("e") ? scientificFormat : decimalFormat;
                result = String.format(Locale.US, decimalFormat, Double.valueOf(result));
            }else{
                showMessage("Incorrect result. Check data entries");
                result = result.toLowerCase(Locale.US).equals("nana") ? "Division by 0 error, check data entry and try again." : result;
            }
        }catch (Exception ex){
            return "Error in input data, recheck and try again. ";
        }
        return result;
    }

    /**
     * The keypad buttons supply all input, so the system keyboard is kept from opening when the
     * field gains focus.
     */
    private void disableSoftInput(){
        valueInput.setShowSoftInputOnFocus(false);
    }

    /**
     * Converts the typed value with the factor or formula shown in convertLabel, writing the
     * forward result and the reverse result to two views; when saveResult is true it also rebuilds
     * the category list. Example: input 300 with label "X - 273.15" gives about 26.85 and 573.15.
     */
    private void convertValue(boolean saveResult) {
        String resultNumber;
        try{
            // valueInput is set in onCreate; this guard covers calls made before it is assigned.
            if (valueInput == null ){ return; }
            showMessage("");
            // Settings are reread on every conversion, so changes from the settings dialog take
            // effect here.
            loadSettings();
            if(!valueInput.getText().toString().equals("")){
                // Keypad exponent text is turned into Java's form: "2x10^3" becomes "2e3", which
                // parses as 2000.0.
                resultNumber = valueInput.getText().toString().replace("x10^", "e");
                double convertedValue, convertOpp;
                String conStr = convertLabel.getText().toString();
                // The label holds either one of the four temperature formula strings that
                // showConversion writes or a plain numeric factor, which the default branch
                // handles.
                switch (conStr){
                    case "X - 273.15":
                        convertedValue = Double.parseDouble(resultNumber) - 273.15;
                        convertOpp = Double.parseDouble(resultNumber) + 273.15;
                        break;
                    case "(9/5)*(X - 273.15) + 32":
                        convertedValue = ((Double.parseDouble(resultNumber) - 273.15) * 1.8 ) + 32;
                        convertOpp = ((Double.parseDouble(resultNumber) - 32) * 0.5555555555555556) + 273.15;
                        break;
                    case "(9/5)*X + 32":
                        convertedValue = (Double.parseDouble(resultNumber) * 1.8 ) + 32;
                        convertOpp = (Double.parseDouble(resultNumber) - 32) * 0.5555555555555556;
                        break;
                    case "(9/5)*(X + 273.15)":
                        convertedValue = (Double.parseDouble(resultNumber)  + 273.15) * 1.8;
                        convertOpp = ((Double.parseDouble(resultNumber) - 459.67) - 32) * 0.5555555555555556;
                        break;
                    default:
                        // Multiplies by the factor and divides for the reverse; example: value
                        // 2000 with factor "1000" gives 2000000 and 2. A non-numeric label throws
                        // and shows "Error! recheck Data".
                        convertedValue = Double.parseDouble(resultNumber)  * Double.parseDouble(conStr);
                        convertOpp = Double.parseDouble(resultNumber) * (1/(Double.parseDouble(conStr)));
                }
                statusView = (TextView) findViewById(R.id.txt_convertrs);
                statusView.setText(formatResult(String.valueOf(convertedValue)));
                statusView = (TextView) findViewById(R.id.txt_convertrrs);
                statusView.setText(formatResult(String.valueOf(convertOpp)));
                // The typed text after the exponent substitution is passed on, so the category
                // list converts the same number.
                if(saveResult){ loadCategoryConversions(selectedGroupId,resultNumber); }
            }else {
                showMessage("Error!Numeric value only!");
            }
        }catch(Exception ex){
            showMessage("Error! recheck Data");
        }
    }

    /**
     * Fills resultsList with four lines per unit (name, factor or formula, forward result, reverse
     * result) for every unit of the category, under a header line. Category "38" lists rows
     * flagged favorite = 1 instead of one group's rows.
     */
    private void loadCategoryConversions(String categoryId,String value){
        double convertedValue;
        double convertOpp;
        String conStr;

        try {
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> dataList = new ArrayList<>();
            // categoryId is put into the SQL text as it stands; it comes from the group-id lookup
            // in loadUnitsForGroup.
            data = !categoryId.equals("38") ? database.queryRows(19, "", "select intconvert, fld_txtunitname1,intgroup from tbl_unitnames where intgroup = " + categoryId + " order by fld_txtunitname1",0) :
                    database.queryRows(19, "", "select intconvert, fld_txtunitname1,intgroup from tbl_unitnames where favorite = 1 order by fld_txtunitname1",0);
            String[] dataResults = null;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    dataResults = data.get(i).split("\\|");
                    // Each row splits on "|" as factor, name and group; rows with fewer than three
                    // parts are skipped.
                    if (dataResults.length > 2) {
                        conStr = dataResults[0];
                        switch (conStr){
                            case "(9/5)*X + 32":
                                convertedValue = (Double.parseDouble(value) * 1.8) + 32;
                                convertOpp = (0.5555555555555556 * (Double.parseDouble(value) - 32));
                                break;
                            case "(9/5)*(X + 273.15)":
                                convertedValue = (Double.parseDouble(value) + 273.15) * 1.8;
                                convertOpp = (0.5555555555555556 * ((Double.parseDouble(value) - 459.67) - 32));
                                break;
                            case "X - 273.15":
                                convertedValue = (Double.parseDouble(value) - 273.15);
                                convertOpp = (Double.parseDouble(value) + 273.15);
                                break;
                            case "(9/5)*(X - 273.15) + 32":
                                convertedValue = ((Double.parseDouble(value) - 273.15) * 1.8) + 32;
                                convertOpp = (Double.parseDouble(value) - 32) * 0.5555555555555556 + 273.15;
                                break;
                            default:
                                convertedValue = Double.parseDouble(value) * Double.parseDouble(dataResults[0]);
                                convertOpp = Double.parseDouble(value) * (1 / Double.parseDouble(dataResults[0]));
                        }
                        // Lines are added in a fixed order of four, so a unit's block stays
                        // together in the list.
                        dataList.add("Conversion: " + dataResults[1]);
                        dataList.add("Unit: " + dataResults[0]);
                        dataList.add("Result: " + formatResult(String.valueOf(convertedValue)));
                        dataList.add("Reverse: " + formatResult(String.valueOf(convertOpp)));
                    }
                }
                // The placeholder appears when rows came back but none had three parts; when the
                // query returns no rows the list keeps its previous adapter.
                if (dataList.isEmpty()) { dataList.add("No Further Units Exist!");}
                // Inserted at index 0 after the loop, so the header stays first in both the normal
                // and the placeholder case.
                dataList.add(0,"Category Conversion results:");
                resultsAdapter = new ArrayAdapter<String>( this, R.layout.lst_units_view, dataList);
                resultsList.setAdapter(resultsAdapter);
            }
        }catch (Exception ex)
        {}
    }

    /**
     * Looks up the factor for the chosen unit pair and shows it in the tagged text view, then runs
     * convertValue.
     */
    private void showConversion(String selectedType,boolean saveResult) {
        // The first element is taken as the factor; an empty result shows "0".
        ArrayList<String> unitsArray  =  database.queryRows(8,selectedType,"",0);
        TableLayout unitsTable = (TableLayout)findViewById(R.id.tbl_units);
        TextView txtview;

        if (unitsArray.size() > 0) {
            // For these four temperature pairs a factor cannot express the offset, so the shown
            // value is replaced by a formula string; these strings must match the case labels in
            // convertValue and loadCategoryConversions exactly, because those switch on the text.
            switch (selectedType.toUpperCase(Locale.US)){
                case "CELSIUS TO RANKINE":
                    unitsArray.set(0,"(9/5)*(X + 273.15)");
                    break;
                case "KELVIN TO FAHRENHEIT":
                    unitsArray.set(0,"(9/5)*(X - 273.15) + 32");
                    break;
                case "CELSIUS TO FAHRENHEIT":
                    unitsArray.set(0,"(9/5)*X + 32");
                    break;
                case "KELVIN TO CELSIUS":
                    unitsArray.set(0,"X - 273.15");
                    break;
            }
            txtview = (TextView)unitsTable.findViewWithTag("txtconversionvalue");
            txtview.setText(unitsArray.get(0));
        }else{
            txtview = (TextView)unitsTable.findViewWithTag("txtconversionvalue");
            txtview.setText("0");
        }
        // The caller decides whether the category list is rebuilt; spinner taps pass false, and
        // loadUnitsForGroup passes true.
        convertValue(saveResult);
    }

    /**
     * Sets the favorite column to favState ("1" adds, "0" removes) on every row named like the
     * unit at selectedUnitIndex; the message appears only when updateRows reports success.
     */
    private void setFavorite(String favState){
        String[] queryValues = null;
        try{
            ContentValues myContentValues = new ContentValues();
            myContentValues.put("favorite", favState);
            // An index past the end of unitNames throws and shows the error message instead.
            queryValues = new String[] { unitNames[selectedUnitIndex] };
            if(database.updateRows("tbl_unitnames", myContentValues, "fld_txtunitname1 = ?", queryValues)){
                showMessage(favState.equals("1") ? "Fav Added" : "Fav Removed");
            }
        }catch (Exception ex){
            showMessage("Error in saving Fav!");
        }
    }

    /**
     * Sizes the keypad from the screen width: each key is width / 8.5 minus 10 pixels, and its
     * height is 0.6 times that in landscape or 1.1 times in portrait. Example: on a 1080-pixel
     * screen, keys are 117 wide and 128 tall in portrait or 70 in landscape; the input field gets
     * 777 and the back and clear keys 108.
     */
    private void layoutButtons(Boolean rotate)
    {
        try
        {
            int scr_width;
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            scr_width = size.x;
            int orientation = resources.getConfiguration().orientation;
            int btnWidth;
            int btnHeight;
            btnWidth = (int) ((scr_width / 8.5) - 10);
            btnHeight = orientation == Configuration.ORIENTATION_LANDSCAPE ? (int) (0.6 * btnWidth) : (int) (1.1 * btnWidth);
            ViewGroup.LayoutParams lp;
            currentButton = (Button) findViewById(R.id.btn_one);
            // One LayoutParams object from the first key is given to every key, so they all share
            // the same width and height.
            lp = currentButton.getLayoutParams();
            lp.width = btnWidth;
            lp.height = btnHeight;
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_two);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_three);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_four);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_five);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_six);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_seven);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_nine);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_eight);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_zero);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_m);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_dot);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_exp);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.fab);
            currentButton.setLayoutParams(lp);
            currentButton = (Button) findViewById(R.id.btn_display);
            currentButton.setLayoutParams(lp);
            // The input field gets 72% of the width and the back and clear keys 10% each, sized
            // apart from the keypad grid.
            ViewGroup.LayoutParams et = valueInput.getLayoutParams();
            et.width =   (int)(scr_width * 0.72);
            valueInput.setLayoutParams(et);
            currentButton = (Button) findViewById(R.id.btn_back);
            ViewGroup.LayoutParams bs = currentButton.getLayoutParams();
            bs.width = (int)(scr_width * 0.10);
            currentButton.setLayoutParams(bs);
            currentButton = (Button) findViewById(R.id.btn_clearln);
            currentButton.setLayoutParams(bs);
            disableSoftInput();
        }catch (Exception ex){  }
    }

    /**
     * Builds the settings dialog with a decimals spinner from R.array.decimal_values and a
     * scientific-notation checkbox; only the checkbox is preset, from the "scinumber" settings
     * row. OK passes both to saveSettings.
     */
    private void showSettings() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Settings:");

            LayoutInflater inflater = this.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.lay_settings, null);
            final CheckBox checkBox = dialogView.findViewById(R.id.chk_sci);
            final Spinner selectedDecimals = (Spinner) dialogView.findViewById(R.id.spindecs);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.decimal_values, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            selectedDecimals.setAdapter(adapter);

            String set_name;
            ArrayList<String> settingRows = new ArrayList<>();
            settingRows = database.queryRows(13,"", "",0);
            String[] namesValues = null;
            if (settingRows.size() > 0) {
                for (int i = 0; i < settingRows.size(); i++) {
                    namesValues = settingRows.get(i).split("\\^");
                    if (namesValues.length > 1) {
                        set_name = namesValues[0];
                        switch (set_name) {
                            case "decformat":
                                break;
                            case "scinumber":
                                // Same rule as loadSettings: "0" unchecks the box and any other
                                // number checks it.
                                if (Integer.parseInt(namesValues[1]) == 0) {
                                    checkBox.setChecked(false);
                                } else {
                                    checkBox.setChecked(true);
                                }
                                break;
                        }
                    }
                }
            }

            // There is no cancel button, so the dialog closes without saving through a back press
            // or an outside tap.
            builder.setView(dialogView)
                    .setPositiveButton("ok", (dialog, id) -> saveSettings(dialogView, dialog,id));
            builder.create();
            builder.show();
        }catch (Exception ex){ }
    }

    /**
     * Shows the current category conversion list in a dialog; it does nothing until
     * loadCategoryConversions has built resultsAdapter at least once.
     */
    private void showResults() {
        try {
            if (resultsAdapter != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Conversions:");
                LayoutInflater inflater = this.getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.dis_results, null);
                ListView lv = (ListView)dialogView.findViewById(R.id.res_list);
                // The same adapter already serves resultsList, so the dialog shows exactly the
                // lines on the main screen.
                lv.setAdapter(resultsAdapter);
                builder.setView(dialogView)
                        .setPositiveButton("ok", (dialog, id) -> dismissDialog(dialog,id));
                builder.create();
                builder.show();
            }
        }catch (Exception ex){}
    }

    /**
     * Writes to the status line and makes it visible; callers pass "" to clear it, as convertValue
     * does before each conversion.
     */
    private void showMessage(String mess){
        try{
            TextView textView = (TextView) findViewById(R.id.txtmessage);
            textView.setVisibility(View.VISIBLE);
            textView.setText(mess);
        }catch(Exception ex){}
    }

    /**
     * Dispatches by optionCase: 0 loads the units of the group at optionIndex, and 1 shows the
     * conversion for the unit at optionIndex. Errors such as an index outside the array are shown
     * as messages.
     */
    private void selectItem(int optionCase, int optionType, int optionIndex, Boolean saveResult) {
        switch (optionCase) {
            case 0:
                try {
                    loadUnitsForGroup(groupNames[optionIndex]);
                }catch (Exception err){showMessage (err.getMessage());}
                break;
            case 1:
                try {
                    showConversion(unitNames[optionIndex], saveResult);
                } catch (Exception er){ showMessage (er.getMessage()); }// format unit value etc.
                break;
        }
    }

    /**
     * Handles keypad and edit keys by their view tag: character keys insert text at the cursor,
     * "btn_back" deletes the character before the cursor, and "btn_clearln" resets to "0". Each
     * then reconverts, except the minus, exponent and dot keys and unknown tags.
     */
    public void btn_option(View v) {
        TableLayout table;
        String[] butValue = null;
        String editValue;
        EditText editText;
        int position;
        int editRangeEnd;
        String sBefore;
        String sAfter;

        try {
            // Buttons are told apart by tag, not id, so a button without a tag throws here and the
            // tap is ignored.
            String buttonName = v.getTag().toString();
            table = (TableLayout) findViewById(R.id.tbl_units);

            switch (buttonName) {
                case "btn_calculate":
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
                case "btn_exp":
                case "btn_square":
                case "btn_sqrt":
                case "btn_power":
                case "btn_sinx":
                case "btn_cosx":
                case "btn_tanx":
                case "btn_/":
                case "btn_*":
                case "btn_+":
                case "btn_rtn":
                case "btn_brac_ket_lh":
                case "btn_brac_ket_rh":
                    // The text after the underscore is the character to insert; for example
                    // "btn_7" gives "7" and "btn_brac_ket_lh" gives "brac".
                    butValue = buttonName.split("\\_");
                    editText = valueInput;
                    editValue = editText.getText().toString();
                    // An error text left in the field is reset so the new key starts a fresh
                    // number.
                    if (editValue.toLowerCase(Locale.US).contains("error")) { editText.setText("0"); editValue = "0"; }
                    // A lone "0" is replaced rather than extended: a digit gives that digit, minus
                    // gives "-", and another "0" stays "0"; a point follows it, giving "0.".
                    if (editValue.length() == 1) {
                        if (editValue.equals("0")) {
                            switch (butValue[1]) { // clear screen for new numbers
                                case "m":
                                    editText.setText("");
                                    editValue = "";
                                    break;
                                case "0":
                                    editText.setText("0");
                                    editValue = "";
                                    break;
                                case ".":
                                    editText.setSelection(1);
                                    break;
                                case "1":
                                case "2":
                                case "3":
                                case "4":
                                case "5":
                                case "6":
                                case "7":
                                case "8":
                                case "9":
                                    editText.setText("");
                                    break;
                            }
                        }
                    }
                    // The insert point is the cursor, so a key pressed mid-number goes there;
                    // example: "12" with the cursor after "1" and key 5 gives "152".
                    position = editText.getSelectionStart();  // cursor position
                    editRangeEnd = editText.getText().length();  // length of result
                    // A second decimal point is refused with a message and no change to the text.
                    if(buttonName.equals("btn_.") && editValue.contains(".")){
                        showMessage("Invalid number entered!");
                        return;
                    }
                    // With an empty field both halves are empty and the result is just the key's
                    // character.
                    if (editRangeEnd > 0 && editValue.length() > 0) {
                        sBefore = editValue.substring(0, position);
                        if ((editRangeEnd - position) > 0) { sAfter = editValue.substring(position, editRangeEnd); } else { sAfter = ""; }
                    } else {
                        sAfter = "";
                        sBefore = "";
                    }
                    // The minus and exponent keys insert "-" and "x10^"; convertValue later turns
                    // "x10^" into "e".
                    if (buttonName.equals("btn_m")) { butValue[1] = "-"; }
                    if (buttonName.equals("btn_exp")) {   butValue[1] = "x10^"; }
                    // The cursor is moved to the end after insertion, whatever its earlier
                    // position.
                    editValue = sBefore + butValue[1] + sAfter;
                    editText.setText(editValue);
                    editText.setSelection(editValue.length());
                    // These keys usually leave text such as "-" or "2x10^" that cannot be parsed
                    // yet, so no conversion runs and no error message appears mid-entry.
                    if (buttonName.equals("btn_exp") || buttonName.equals("btn_m") || buttonName.equals("btn_.")) { return; }
                    break;
                // Deletes the character before the cursor and keeps the text after it; example:
                // "123" with the cursor at the end gives "12". Removing the only character before
                // the cursor shows "0" instead.
                case "btn_back":
                    sBefore = "";
                    sAfter = "";
                    editText = valueInput;
                    editValue = editText.getText().toString();
                    position = editText.getSelectionStart(); // cursor position
                    editRangeEnd = editText.getText().length(); // length of results
                    if (editRangeEnd > 0) {
                        sBefore = editValue.substring(0, position);
                        if ((editRangeEnd - position) > 0) { sAfter = editValue.substring(position, editRangeEnd); }
                        if (sBefore.length() > 0) {
                            editValue = sBefore.substring(0, sBefore.length() - 1) + sAfter; // keep values after cursor
                            if ((sBefore.length() - 1) == 0) {
                                editText.setText("0"); // start again
                            }else {
                                editText.setText(editValue);
                            }
                            editText.setSelection(sBefore.length() - 1);
                        }
                    }

                    // An error text is cleared to "0" after deletion as well.
                    if (valueInput.getText().toString().toLowerCase(Locale.US).contains("error")) { editText.setText("0"); editText.setSelection(0);}
                    break;
                case "btn_clearln":
                    editValue = "0";
                    editText = valueInput;
                    editText.setText(editValue);
                    editText.setSelection(0);
                    break;
                // Unknown tags leave without converting.
                default:
                    return;
            }
            // Runs after the digit keys, backspace and clear, with saveResult true so the category
            // list follows the typed value.
            convertValue(true);
        } catch (Exception ex) { }
    }

    /**
     * Android calls this only for changes the activity is declared to handle itself; here it
     * resizes the keypad for the new width and orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) { // allow layout scaling
        super.onConfigurationChanged(newConfig);
        try {
            layoutButtons(true);
        }catch (Exception ex){ }
    }

    /**
     * Wires the screen: finds the views, fills the group spinner and shows the first group's first
     * unit, then attaches keypad handlers, button handlers, swipe refresh and the ad components.
     * The view lookups must come before loadGroups and selectItem, which use the spinners and
     * resultsList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_units);
        webService = new SyncService();
        resources = getResources();

        // These fields are read by convertValue and the spinner listeners, so they are set before
        // any listener can fire.
        valueInput = (EditText) findViewById(R.id.txtuservalue);
        convertLabel = (TextView) findViewById(R.id.txt_convert);
        dataSpinner = (Spinner)findViewById(R.id.spn_spendataselect);
        typeSpinner = (Spinner)findViewById(R.id.spn_spintypes);
        dataSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedGroupIndex = position;
                selectItem(0,0,selectedGroupIndex,false);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedUnitIndex = position;
                selectItem(1,0,selectedUnitIndex,false);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        resultsList = (ListView) findViewById(android.R.id.list);

        // Fills dataSpinner before selectItem reads groupNames[0].
        loadGroups("Units");
        // Loads the first group's units, which in turn shows the first conversion and fills the
        // category list.
        selectItem(0,0,0,false);
        TableLayout tableMain = (TableLayout) findViewById(R.id.tbl_keys);
        // Only table rows tagged "tbl_row_numbers" or "tbl_row_numbers1" are scanned, and every
        // Button directly inside them is sent to btn_option.
        for (int s = 0; s < tableMain.getChildCount(); s++) {
            View firstDown = tableMain.getChildAt(s);
            if (firstDown instanceof TableRow) {
                String tagD = "";
                tagD = firstDown.getTag().toString();
                switch (tagD) {
                    case "tbl_row_numbers1":
                    case "tbl_row_numbers":
                        // findViewWithTag also matches the view itself, so this returns the same
                        // row whose tag was just read.
                        TableRow topRow = (TableRow) firstDown.findViewWithTag(firstDown.getTag().toString());
                        if (topRow != null) {
                            for (int h = 0; h < topRow.getChildCount(); h++) {
                                View secondDown = topRow.getChildAt(h);
                                if (secondDown instanceof Button) {
                                    currentButton = (Button) secondDown;
                                    currentButton.setOnClickListener(this::btn_option);
                                }
                            }
                        }
                        break;
                }
            }
        }

        Button btnfab = (Button) findViewById(R.id.fab);
        btnfab.setOnClickListener(this::onFabClick);

        Button btnRetrieve = (Button) findViewById(R.id.btn_retrieve1);
        btnRetrieve.setOnClickListener(this::onRetrieveClick);

        Button btnFav = (Button) findViewById(R.id.btn_fav);
        btnFav.setOnClickListener(this::onFavClick);

        Button btnTake = (Button) findViewById(R.id.btn_take);
        btnTake.setOnClickListener(this::onTakeClick);

        Button btnGoFav = (Button) findViewById(R.id.btn_go_fav);
        btnGoFav.setOnClickListener(this::onGoFavClick);

        Button btnDel = (Button) findViewById(R.id.btn_back);
        btnDel.setOnClickListener(this::btn_option);

        Button btnClear = (Button) findViewById(R.id.btn_clearln);
        btnClear.setOnClickListener(this::btn_option);

        Button btnDisplay = (Button) findViewById(R.id.btn_display);
        btnDisplay.setOnClickListener(this::onDisplayClick);

        // Sets the initial online state used by refreshUnits.
        connectivityManager =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        isOnline = networkInfo != null && networkInfo.isConnectedOrConnecting();

        // The four colours cycle in the refresh spinner while FetchUnitsTask runs.
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,android.R.color.holo_blue_bright,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        // A pull-down on the layout starts refreshUnits.
        swipeRefresh.setOnRefreshListener(this::refreshUnits);
        // Lets the results list scroll without the pull gesture starting a refresh; see
        // onSwipeTouch.
        resultsList.setOnTouchListener(this::onSwipeTouch);

        // Passes this activity to init and then calls start; the order is kept as written.
        AdsInitializer.init(Units.this);
        AdsInitializer.start();

        // Every callback of this listener is empty, so no event it receives changes the
        // screen.
        InterstitialListener listener = new InterstitialListener() {
    @Override
    public void onShown() {

    }

    @Override
    public void onClicked() {

    }

    @Override
    public void onDismissed(boolean b) {

    }

    @Override
    public void onFailed(InterstitialListener.FailureReason reason) {

    }

    @Override
    public void onLoaded() {

    }
};
        // Both builder chains take their AdId constant and this activity; only the first is given
        // the listener above.
        adController = AdManager.create().setListener(listener).setAdId(AdId.MAIN).load(Units.this);
        adBannerManager = AdManager.create().setAdId(AdId.SECONDARY).load(Units.this);
        TableLayout tableAdd = (TableLayout)findViewById(R.id.tbl_app_brain);
        // The table is shown on every start; nothing in this class hides it again.
        tableAdd.setVisibility(View.VISIBLE);

    }

    /**
     * Inflates the menu, then adds an item whose title and handling come from the MenuAdHelper
     * returned by getMenuAdHelper; a failure there is ignored so the menu still shows.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_units, menu);
        try {
            MenuAdHelper menuHelper = AdsInitializer.getMenuAdHelper();
                menuHelper.setupMenuItem(Units.this, menu.add(menuHelper.getMenuTitle(Units.this)));
        }catch (Exception e){}
        return true;
    }

    /**
     * Opens the activity chosen in the menu, or the help and settings dialogs; unknown ids go to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

         int id = item.getItemId();

        if (id == R.id.action_main) {
            Intent pageIntent = new Intent( this, ChemMathsAD.class);
            startActivity(pageIntent);
            return true;
        }

        if (id == R.id.action_matricessolv) {
            Intent pageIntent = new Intent( this, MatricesSolvers.class);
            startActivity(pageIntent);
            return true;
        }

        if (id == R.id.action_historyfwd || id == R.id.action_adddata) {
            Intent pageIntent = new Intent( this, AddData.class);
            startActivity(pageIntent);
            return true;
        }

        if (id == R.id.action_game) {
            Intent pageIntent = new Intent(this, Games.class);
            startActivity(pageIntent);
            return true;
        }

        if (id == R.id.action_settings) {
            Intent pageIntent = new Intent(this, SettingsAct.class);
            startActivity(pageIntent);
            return true;
        }

        if (id == R.id.action_qcalcs) {
            Intent pageIntent = new Intent( this, QuickCalcs.class);
            startActivity(pageIntent);
            return true;
        }

        // Shows the help text R.string.lb_units1 in a dialog with a single OK button.
        if (id == R.id.action_quest) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("UnitsConvert:");
            LayoutInflater inflater = this.getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.view_info, null);
            TextView textView = (TextView) dialogView.findViewById(R.id.txt_inst_details1);
            textView.setText(R.string.lb_units1);

            builder.setView(dialogView)
                    .setPositiveButton("ok", (dialog, i) -> dismissAbout(dialog, i));
            builder.create();
            builder.show();
            return true;
        }

        // Opens the in-screen settings dialog, unlike action_settings, which starts SettingsAct.
        if (id == R.id.action_settings1) {
            showSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reapplies the keypad sizes each time the screen returns, before the superclass resume; a
     * failure is reported on the status line.
     */
    @Override
    public void onResume() {
        try {
            layoutButtons(true);
        } catch (Exception err){
            showMessage("Resume issue");
        }
        super.onResume();
    }

}
