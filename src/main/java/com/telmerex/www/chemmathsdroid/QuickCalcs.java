/*
 * Runs a set of quick chemistry calculations: the user picks a calculator from a spinner, types
 * values with an on-screen keypad, and sees the results. The spinner position is stored in
 * calcPos. showCalculatorFields then hides every input row, shows the rows that calculator needs,
 * labels them and stores its notes text. calculate maps the same calculator name to a mode code,
 * parses the visible fields and passes six doubles to ChemistryCalculator, printing each returned
 * line. btn_option edits whichever EditText has focus and recalculates after most keys. onCreate
 * must run first, because every other method relies on the views and the preCalcs array it sets
 * up.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdId;
import ads.AdManager;
import ads.AdsInitializer;
import ads.InterstitialListener;
import ads.MenuAdHelper;

import java.util.ArrayList;
import java.util.Locale;

import app.lantalor.ChemicalDatabase;
import app.lantalor.ChemistryCalculator;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

/**
 * QuickCalcs activity — lets users choose a pre-calculation from a list and
 * perform the calculation quickly.
 */
public class QuickCalcs extends AppCompatActivity
{
    // Preference / calculation database
    ChemicalDatabase        settings    = new ChemicalDatabase(this);
    /**
     * Every calculation goes through this one instance: calculate passes it a numeric mode code
     * plus six doubles and prints the returned list one line at a time.
     */
    private ChemistryCalculator calc    = new ChemistryCalculator();

    // Advertising managers
    private AdManager       m_interstitial_ad;
    /**
     * Both ad managers are built and loaded in onCreate; holding them in fields keeps them
     * referenced for the life of the activity.
     */
    private AdManager       m_banner_ad;

    // Calculator state
    private int             calcPos         = 0;            // selected calculator index
    /**
     * Written only by showCalculatorFields, one short code per calculator; calcPos above is the
     * spinner position, set in onItemSelected and read by selectCalculator and calculate to index
     * preCalcs.
     */
    private String          insLabel        = "";           // current calculator mode code
    /**
     * Loaded from R.array.pre_calcs in onCreate; each entry, lowercased, must match a case label
     * in both calculate and showCalculatorFields, or the calculator shows no fields and calculate
     * falls through to its default branch.
     */
    private String[]        preCalcs;                       // pre-calculation names
    /**
     * Resources handle captured in onCreate and used only to load preCalcs.
     */
    private Resources       res;
    /**
     * Calculator chooser; its adapter is built from preCalcs, so a spinner position is also a
     * valid preCalcs index.
     */
    private Spinner         spnCalcList;
    /**
     * Scratch holder for the tag of the focused row or cell in btn_option; its value between calls
     * means nothing.
     */
    private String          curr_cell_name;
    /**
     * Scratch row reference reused by hideAllRows, showCalculatorFields, btn_option and onCreate;
     * every user reassigns it before reading, so no method may rely on what another left in it.
     */
    private TableRow        tblrow;
    /**
     * The EditText or other child last found focused inside the equation table by btn_option.
     */
    private View            curr_cell;

    // UI references
    private TableLayout     tblKeys;
    /**
     * Table holding the six input rows; btn_option and disableSoftKeyboard look up cells in it by
     * the tags ed_0 to ed_5, so it must be assigned in onCreate before onResume runs.
     */
    private TableLayout     tblEquatn_sqc;
    /**
     * Scratch reference to the EditText being read or edited; reassigned on each use.
     */
    private EditText        ed_curr;
    /**
     * Last keypad button wired in onCreate; only used while attaching click listeners.
     */
    private Button          button;
    /**
     * Used both for the result view and, inside showCalculatorFields, for the field labels txt_0
     * to txt_5, so it may point at a label; calculate and btn_option therefore look up
     * R.id.txt_result again before writing a result.
     */
    private TextView        txt_results;
    /**
     * Holds the notes text of the current calculator; showCalcNotes copies this view's text into
     * its dialog, so the notes are only as current as the last showCalculatorFields call.
     */
    private TextView        txt_notice;

    /** Shows a settings dialog allowing the user to change decimal format and scientific notation. */
    private void showSettingsDialog() {
        // Any failure while building the dialog, such as a missing view or a non-numeric stored
        // value, is swallowed and the dialog simply does not appear.
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(QuickCalcs.this);
            alertDialogBuilder.setTitle("Settings:");
            LayoutInflater li = getLayoutInflater();
            // Inflated with no parent because the AlertDialog supplies the container once setView
            // is called.
            View promptsView = li.inflate(R.layout.lay_settings, null);

            // Prefilled from the stored scinumber row below, so the dialog opens showing the
            // current notation choice.
            final CheckBox chkSci = promptsView.findViewById(R.id.chk_sci);

            Spinner spin = promptsView.findViewById(R.id.spindecs);
            // Decimal choices come from R.array.decimal_values; saveSettings later stores the
            // chosen item's text, lowercased.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(QuickCalcs.this,
                    R.array.decimal_values, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spin.setAdapter(adapter);

            ArrayList<String> settingslist = new ArrayList<>();
            // Each row returned for query 13 is a "name^value" string, e.g. "scinumber^1".
            settingslist = settings.queryRows(13, "", "", 0);
            // An empty result skips the loop, leaving the checkbox in its layout default state.
            if (settingslist.size() > 0)
                for (int setlst = 0; setlst < settingslist.size(); setlst++) {
                    // split takes a regex and ^ is an anchor there, so it must be escaped;
                    // "scinumber^1" splits into ["scinumber", "1"].
                    String[] getsett = settingslist.get(setlst).split("\\^");
                    // Rows with nothing after the name are ignored, so a bare "scinumber" cannot
                    // index past the array.
                    if (getsett.length > 1)
                        switch (getsett[0]) {
                            case "decformat":

                                break;

                            case "scinumber":

                                // Any non-zero integer checks the box, e.g. "2" counts as on; a
                                // non-numeric value throws NumberFormatException, which the outer
                                // catch absorbs, so the dialog is not shown.
                                if (Integer.parseInt(getsett[1]) == 0)
                                    chkSci.setChecked(false);
                                else
                                    chkSci.setChecked(true);

                                break;
                        }
                }

            // The OK handler is given the same inflated view, so saveSettings reads the checkbox
            // and spinner instances the user actually changed.
            alertDialogBuilder.setView(promptsView)
                    .setPositiveButton("ok", (dialog, which) -> saveSettings(promptsView, dialog, which));

            // Only OK saves; leaving the dialog any other way stores nothing.
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            // suppress error
        }
    }

    /** Reads the visible input fields, runs the selected calculation and shows the results. */
    private void calculate(Boolean calc_check) {
        // Collects one line per returned result; it is replaced wholesale by the error text when
        // the calculator returns nothing.
        StringBuilder outStr = new StringBuilder();

        // All six inputs start at 0.0, so calculators with fewer fields pass zeros in the slots
        // they do not read.
        double dbl2  = 0.00;
        double dbl3  = 0.00;
        double dbl4  = 0.00;
        double dbl5  = 0.00;
        double dbl6  = 0.00;
        double dbl   = 0.00;

        // Local index of the named calculator, independent of the spinner field this.calcPos; it
        // stays -1 when the name matches no case, which sends the next switch to its default
        // branch.
        int calcIndex = -1;
        String data = "";
        ArrayList<String> vals;

        // Any empty or malformed field, missing view or calculator exception jumps to the catch,
        // which shows a fixed error message instead of partial results.
        try {
            // Lowercasing with Locale.US keeps the comparison independent of the device locale,
            // for example the Turkish dotless i, so the English case labels always match.
            switch (preCalcs[this.calcPos].toLowerCase(Locale.US)) {
                // This switch only turns the display name into a local index; the mode code sent
                // to ChemistryCalculator is chosen in the next switch and does not follow this
                // order.
                case "estimate equivalent mass of a acid":
                    calcIndex = 0;
                    break;
                case "idea gas equation":
                    calcIndex = 1;
                    break;
                case "equivalent weight":
                    calcIndex = 2;
                    break;
                case "enthalpy":
                    calcIndex = 3;
                    break;
                case "dilution":
                    calcIndex = 4;
                    break;
                case "arrhenius equation":
                    calcIndex = 5;
                    break;
                case "atomic mass":
                    calcIndex = 6;
                    break;
                case "avagadro constant":
                    calcIndex = 7;
                    break;
                case "absorbance (beers law)":
                    calcIndex = 8;
                    break;
                case "buffer capacity":
                    calcIndex = 9;
                    break;
                case "boyles/mariottes law":
                    calcIndex = 10;
                    break;
                case "molecular mass gmv law":
                    calcIndex = 11;
                    break;
                case "vapour density":
                    calcIndex = 12;
                    break;
                case "charles law":
                    calcIndex = 13;
                    break;
                case "combined gas law":
                    calcIndex = 14;
                    break;
                case "atoms - moles":
                    calcIndex = 15;
                    break;
                case "liquid density":
                    calcIndex = 16;
                    break;
                case "dilution factor":
                    calcIndex = 17;
                    break;
                case "dilution solution":
                    calcIndex = 18;
                    break;
                case "concentration ratio":
                    calcIndex = 19;
                    break;
                case "henderson hasselbalch equation":
                    calcIndex = 20;
                    break;
                case "ppm to molarity":
                    calcIndex = 21;
                    break;
                case "calorimetry":
                    calcIndex = 22;
                    break;
                case "percentage mass":
                    calcIndex = 23;
                    break;
                case "percentage mass1":
                    calcIndex = 24;
                    break;
                case "thermal conductivity liquids":
                    calcIndex = 25;
                    break;
                case "thermal conductivity gasses":
                    calcIndex = 26;
                    break;
            }

            // Each case reads exactly as many fields, from ed_0 upward, as showCalculatorFields
            // makes visible for the same name, then calls calc with that calculator's mode code,
            // e.g. index 2 (equivalent weight) reads four fields and sends code 17.
            switch (calcIndex) {
                case 0:

                    // Values are read afresh on every run, so a change typed into any visible
                    // field is picked up at the next calculation.
                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    // The keypad's exponent key inserts "x10^", which Double.parseDouble does not
                    // accept; rewriting it as "e" turns "2.5x10^-3" into "2.5e-3", i.e. 0.0025. An
                    // empty field throws NumberFormatException and ends in the catch.
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    // Two inputs, mode code 19.
                    vals = calc.calculate(19, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 1:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_4)).getText().toString();
                    dbl5 = Double.parseDouble(data.replace("x10^", "e"));

                    // Five inputs from ed_0 to ed_4, mode code 21; dbl6 stays 0.0.
                    vals = calc.calculate(21, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);
                    break;

                case 2:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 17.
                    vals = calc.calculate(17, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 3:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 18.
                    vals = calc.calculate(18, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 4:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 0, the same code the default branch sends.
                    vals = calc.calculate(0, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 5:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 1.
                    vals = calc.calculate(1, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 6:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    // Two inputs, mode code 2.
                    vals = calc.calculate(2, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 7:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 3.
                    vals = calc.calculate(3, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 8:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 4.
                    vals = calc.calculate(4, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 9:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 5.
                    vals = calc.calculate(5, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 10:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 6.
                    vals = calc.calculate(6, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 11:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    // Only ed_0 is read, matching the single row shown for this calculator; the
                    // other five arguments are 0.0. Mode code 7.
                    vals = calc.calculate(7, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 12:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 8.
                    vals = calc.calculate(8, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 13:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 9.
                    vals = calc.calculate(9, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 14:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_4)).getText().toString();
                    dbl5 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_5)).getText().toString();
                    dbl6 = Double.parseDouble(data.replace("x10^", "e"));

                    // The only case that reads all six fields, matching the six rows shown for
                    // "combined gas law"; mode code 10.
                    vals = calc.calculate(10, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 15:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    // Two inputs, mode code 11.
                    vals = calc.calculate(11, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 16:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 13.
                    vals = calc.calculate(13, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 17:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 14.
                    vals = calc.calculate(14, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 18:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 15.
                    vals = calc.calculate(15, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 19:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_3)).getText().toString();
                    dbl4 = Double.parseDouble(data.replace("x10^", "e"));

                    // Four inputs, mode code 16.
                    vals = calc.calculate(16, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 20:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 20.
                    vals = calc.calculate(20, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 21:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    // Two inputs, mode code 25.
                    vals = calc.calculate(25, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 22:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 24.
                    vals = calc.calculate(24, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 23:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    // Two inputs, mode code 22.
                    vals = calc.calculate(22, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 24:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    // Two inputs, mode code 23.
                    vals = calc.calculate(23, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 25:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 26.
                    vals = calc.calculate(26, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                case 26:

                    data = ((EditText) findViewById(R.id.ed_0)).getText().toString();
                    dbl = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_1)).getText().toString();
                    dbl2 = Double.parseDouble(data.replace("x10^", "e"));

                    data = ((EditText) findViewById(R.id.ed_2)).getText().toString();
                    dbl3 = Double.parseDouble(data.replace("x10^", "e"));

                    // Three inputs, mode code 27.
                    vals = calc.calculate(27, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;

                // Reached when the name matched no case; all six arguments are still 0.0 here.
                default:

                    vals = calc.calculate(0, dbl, dbl2, dbl3, dbl4, dbl5, dbl6);

                    break;
            }

            // Each result line ends with CRLF, so a two-element list prints as two lines in the
            // scrolling result view.
            if (!vals.isEmpty()) {
                for (int result = 0; result < vals.size(); result++) {
                    outStr.append(vals.get(result));
                    outStr.append("\r\n");
                }
            } else
                outStr = new StringBuilder("Error! No Result Calculated");

            // Looked up again because txt_results may have been left pointing at a field label by
            // showCalculatorFields.
            txt_results = findViewById(R.id.txt_result);
            txt_results.setText(outStr.toString());
        } catch (Exception e) {
            // The catch does the same fresh lookup so the error text lands in the result view
            // rather than on a label.
            txt_results = findViewById(R.id.txt_result);
            txt_results.setText("Error! in calcs check data");
        }
    }

    /** Shows the fields of the calculator currently selected in the list when mode is 0. */
    private void selectCalculator(int mode, int clr, int curr_calcs_select, Boolean calcs_decimal) {

        // Holds the display name taken from preCalcs at the current spinner position.
        String selection;

        // Only mode 0 leads to showing fields; any other mode returns without changing the screen.
        if (mode == 0) {
            try {
                // The index comes from the field calcPos, not from curr_calcs_select, so callers
                // must set the field first; onItemSelected does so just before calling. An
                // out-of-range index is swallowed by the catch.
                selection = preCalcs[calcPos];

                // Show the calculator
                showCalculatorFields(selection);

            } catch (Exception e) {
                // suppress errors
            }
        }
    }

    /** Saves the scientific-notation and decimal-format choices from the settings dialog. */
    private void saveSettings(View promptsView, DialogInterface dialog, int id) {
        // Looked up in the dialog's own view, not the activity layout, because the checkbox exists
        // only in the inflated settings layout.
        final CheckBox chkSci = promptsView.findViewById(R.id.chk_sci);
        if (chkSci.isChecked())
            settings.setScientificNotation(true);
        else
            settings.setScientificNotation(false);

        Spinner spin = promptsView.findViewById(R.id.spindecs);
        // Stores the visible item text lowercased with Locale.US, so the stored value is stable
        // across device locales.
        settings.setDecimalFormat(spin.getSelectedItem().toString().toLowerCase(Locale.US));

        // Dismissed explicitly after both values are written, so the dialog never closes before
        // saving.
        dialog.dismiss();
    }

    /** Dismisses the calculator notes dialog. */
    private static void dismissNotesDialog(DialogInterface dialog, int id) {
        // Static because it touches only the dialog it is given; used as the OK action of the
        // notes dialog.
        dialog.dismiss();
    }

    /** Dismisses the help/info dialog. */
    private static void dismissHelpDialog(DialogInterface dialog, int id) {
        // Static for the same reason; used as the OK action of the help dialog.
        dialog.dismiss();
    }

    /** Hides the spinner rows and all calculator input rows in the UI. */
    private void hideAllRows() {
        // Runs before each calculator is shown so every calculator starts from all rows hidden and
        // turns on only its own; if a row id is missing, the exception stops the sequence and
        // later rows keep their previous visibility.
        try {
            // No case in showCalculatorFields makes the two spinner rows visible again.
            tblrow = findViewById(R.id.tbl_spin_0);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.tbl_spin_1);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.edit_r_0);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.edit_r_1);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.edit_r_2);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.edit_r_3);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.edit_r_4);
            tblrow.setVisibility(View.GONE);
            tblrow = findViewById(R.id.edit_r_5);
            // edit_r_5 is the sixth input row; only "combined gas law" turns it back on.
            tblrow.setVisibility(View.GONE);
        } catch (Exception e) {
            // suppress errors
        }
    }

    /**
     * Configures the input fields, labels, and mode code for the given calculator.
     *
     * @param calcName            calculator name from the list
     */
    private void showCalculatorFields(String calcName) {
        // Any failure, including a null txt_notice before onCreate has assigned it, is swallowed,
        // leaving the rows as hideAllRows left them.
        try {
            // Must run first: without it, rows shown for a previous calculator with more fields
            // would stay visible.
            hideAllRows();
            // Cleared so that a name matching no case leaves empty notes rather than the previous
            // calculator's.
            txt_notice.setText("");

            // These names must stay identical to the labels in calculate, or the fields shown and
            // the fields read will disagree.
            switch (calcName.toLowerCase(Locale.US)) {
                // Each case follows the same pattern: show the rows, label them through the reused
                // txt_results reference, set insLabel, and load the notes string into txt_notice.
                case "estimate equivalent mass of a acid":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_acd0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_acd1);
                    // insLabel is only assigned here, one code per calculator.
                    insLabel = "acd";
                    txt_notice.setText(R.string.acd);
                    break;

                // Five rows here match the five fields calculate reads for this name.
                case "idea gas equation":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_4);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_ide0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_ide1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_ide2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_ide3);
                    txt_results = findViewById(R.id.txt_4);
                    txt_results.setText(R.string.txt_ide4);
                    insLabel = "ide";
                    txt_notice.setText(R.string.ide);
                    break;

                // Four rows, matching calculate's four reads for this name.
                case "equivalent weight":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_equ0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_equ1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_equ2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_equ3);
                    insLabel = "equ";
                    txt_notice.setText(R.string.equ);
                    break;

                case "enthalpy":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_ent0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_ent1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_ent2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_ent3);
                    insLabel = "ent";
                    txt_notice.setText(R.string.ent);
                    break;

                // Three rows, matching three reads in calculate.
                case "dilution":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_alc0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_alc1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_alc2);
                    insLabel = "alc";
                    txt_notice.setText(R.string.alc);
                    break;

                case "arrhenius equation":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_ar0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_ar1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_ar2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_ar3);
                    insLabel = "ar";
                    txt_notice.setText(R.string.ar);
                    break;

                // Two rows, matching two reads in calculate.
                case "atomic mass":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_am0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_am1);
                    insLabel = "am";
                    txt_notice.setText(R.string.am);
                    break;

                case "avagadro constant":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_av0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_av1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_av2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_av3);
                    insLabel = "av";
                    txt_notice.setText(R.string.av);
                    break;

                case "absorbance (beers law)":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_ab0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_ab1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_ab2);
                    insLabel = "ab";
                    txt_notice.setText(R.string.ab);
                    break;

                case "buffer capacity":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_bc0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_bc1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_bc2);
                    insLabel = "bc";
                    txt_notice.setText(R.string.bc);
                    break;

                case "boyles/mariottes law":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_mar0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_mar1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_mar2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_mar3);
                    insLabel = "mar";
                    txt_notice.setText(R.string.mar);
                    break;

                // One row only; calculate reads only ed_0 for this name.
                case "molecular mass gmv law":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_mol0);
                    insLabel = "mol";
                    txt_notice.setText(R.string.mol);
                    break;

                case "vapour density":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_den0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_den1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_den2);
                    insLabel = "den";
                    txt_notice.setText(R.string.den);
                    break;

                case "charles law":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_cha0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_cha1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_cha2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_cha3);
                    insLabel = "cha";
                    txt_notice.setText(R.string.cha);
                    break;

                // All six rows, the only calculator that shows edit_r_5.
                case "combined gas law":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_4);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_5);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_com0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_com1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_com2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_com3);
                    txt_results = findViewById(R.id.txt_4);
                    txt_results.setText(R.string.txt_com4);
                    txt_results = findViewById(R.id.txt_5);
                    txt_results.setText(R.string.txt_com5);
                    insLabel = "com";
                    txt_notice.setText(R.string.com);
                    break;

                case "atoms - moles":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_ato0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_ato1);
                    insLabel = "ato";
                    txt_notice.setText(R.string.ato);
                    break;

                case "liquid density":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_des0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_des1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_des2);
                    insLabel = "des";
                    txt_notice.setText(R.string.des);
                    break;

                case "dilution factor":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_def0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_def1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_def2);
                    insLabel = "def";
                    txt_notice.setText(R.string.def);
                    break;

                case "dilution solution":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_dil0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_dil1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_dil2);
                    insLabel = "dil";
                    txt_notice.setText(R.string.dil);
                    break;

                case "concentration ratio":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_3);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_con0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_con1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_con2);
                    txt_results = findViewById(R.id.txt_3);
                    txt_results.setText(R.string.txt_con3);
                    insLabel = "con";
                    txt_notice.setText(R.string.con);
                    break;

                case "henderson hasselbalch equation":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_hen0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_hen1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_hen2);
                    insLabel = "hen";
                    txt_notice.setText(R.string.hen);
                    break;

                case "ppm to molarity":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_ppm0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_ppm1);
                    insLabel = "ppm";
                    txt_notice.setText(R.string.ppm);
                    break;

                case "calorimetry":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_cal0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_cal1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_cal2);
                    insLabel = "cal";
                    txt_notice.setText(R.string.cal);
                    break;

                case "percentage mass":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_masp0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_masp1);
                    insLabel = "masp";
                    txt_notice.setText(R.string.masp);
                    break;

                // Differs from "percentage mass" in its labels, insLabel "mapmas" and notes
                // string, and in calculate it sends mode code 23 instead of 22.
                case "percentage mass1":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_map0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_map1);
                    insLabel = "mapmas";
                    txt_notice.setText(R.string.mapmas);
                    break;

                case "thermal conductivity liquids":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_liq0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_liq1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_liq2);
                    insLabel = "liq";
                    txt_notice.setText(R.string.liq);
                    break;

                case "thermal conductivity gasses":
                    tblrow = findViewById(R.id.edit_r_0);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_1);
                    tblrow.setVisibility(View.VISIBLE);
                    tblrow = findViewById(R.id.edit_r_2);
                    tblrow.setVisibility(View.VISIBLE);
                    txt_results = findViewById(R.id.txt_0);
                    txt_results.setText(R.string.txt_gas0);
                    txt_results = findViewById(R.id.txt_1);
                    txt_results.setText(R.string.txt_gas1);
                    txt_results = findViewById(R.id.txt_2);
                    txt_results.setText(R.string.txt_gas2);
                    insLabel = "gas";
                    txt_notice.setText(R.string.gas);
                    break;
            }

            // Field values are not cleared when switching calculators, only hidden or shown;
            // placing the caret at the end of each field's text makes keypad input append to what
            // is there.
            ed_curr = findViewById(R.id.ed_0);

            // Empty fields are skipped, since the caret is already at position 0.
            if (ed_curr.getText().length() > 0)
                ed_curr.setSelection(ed_curr.getText().length());

            ed_curr = findViewById(R.id.ed_1);

            if (ed_curr.getText().length() > 0)
                ed_curr.setSelection(ed_curr.getText().length());

            ed_curr = findViewById(R.id.ed_2);

            if (ed_curr.getText().length() > 0)
                ed_curr.setSelection(ed_curr.getText().length());

            ed_curr = findViewById(R.id.ed_3);

            if (ed_curr.getText().length() > 0)
                ed_curr.setSelection(ed_curr.getText().length());

            ed_curr = findViewById(R.id.ed_4);

            if (ed_curr.getText().length() > 0)
                ed_curr.setSelection(ed_curr.getText().length());

            ed_curr = findViewById(R.id.ed_5);

            if (ed_curr.getText().length() > 0)
                ed_curr.setSelection(ed_curr.getText().length());

            // Recalculates at once with whatever the visible fields hold; if one is empty or
            // malformed the result view shows the error text from calculate's catch.
            calculate(false);

        } catch (Exception e) {
            // suppress errors
        }
    }

    /** Suppresses the on-screen keyboard for all equation input fields. */
    private void disableSoftKeyboard() {
        // Covers the six cells tagged ed_0 to ed_5; a missing tag raises a null pointer, which
        // stops the loop and is caught in onResume, leaving later fields unchanged.
        for (int f = 0; f < 6; f++) {
            // f = 0 gives the tag "ed_0"; these are view tags, separate from the R.id.ed_N ids
            // used elsewhere, so the layout must carry both.
            String tgid = String.valueOf(f);
            ed_curr = tblEquatn_sqc.findViewWithTag("ed_" + tgid);
            // Keeps the system keyboard from appearing so that input comes only through the
            // on-screen keypad handled by btn_option.
            ed_curr.setShowSoftInputOnFocus(false);
        }
    }

    /** Displays the notes associated with the current calculator in a Dialog. */
    public void showCalcNotes() {
        // Failures are swallowed, so the notes dialog just does not appear.
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(QuickCalcs.this);
            alertDialogBuilder.setTitle("Calc Notes :");
            // Reads the activity's notice view, whose text showCalculatorFields set for the
            // current calculator.
            TextView notice = findViewById(R.id.txt_notice);

            LayoutInflater li = getLayoutInflater();
            // Shares the view_info layout with the help dialog in onOptionsItemSelected; only the
            // text placed in it differs.
            View promptsView = li.inflate(R.layout.view_info, null);

            TextView txt_info = promptsView.findViewById(R.id.txt_inst_details1);

            // Copied as plain text, so any styling in the notes string resource is not carried
            // into the dialog.
            String inst = notice.getText().toString();
            txt_info.setText(inst);

            alertDialogBuilder.setView(promptsView)
                    .setPositiveButton("ok", (dialog, which) -> dismissNotesDialog(dialog, which));

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            // suppress errors
        }
    }

    /** Handles taps on the operator and number buttons on the on-screen keypad. */
    public void btn_option(View btn) {
        // Every path is inside this try, so a button with no tag or an unexpected layout fails
        // silently.
        try {
            // These locals are reset on every tap, so frst and scnd stay empty unless set for the
            // current edit.
            int selection_len = 0;
            int selection_end = 0;
            String selection_curr = "";
            String result_curr = "";
            String frst = "";
            String scnd = "";
            String grd_total = "";
            View currRow;

            // The button's tag, not its id, picks the action, and for input keys its suffix is the
            // text inserted.
            final String btnID = btn.getTag().toString();

            switch (btnID) {
                // Clear line: resets the focused field to "0".
                case "btn_clearln":

                    // Focus sits two levels down, in an EditText inside a TableRow, so the focused
                    // row is found first and then its focused child; if no row has focus, nothing
                    // happens.
                    currRow = tblEquatn_sqc.getFocusedChild();
                    if (!(currRow instanceof TableRow))
                        break;

                    curr_cell_name = currRow.getTag().toString();
                    // findViewWithTag matches the view itself first, so this returns the same
                    // focused row by its tag.
                    tblrow = tblEquatn_sqc.findViewWithTag(curr_cell_name);
                    curr_cell = tblrow.getFocusedChild();

                    // Non-EditText children, such as labels, are ignored.
                    if (curr_cell != null && curr_cell instanceof EditText) {
                        curr_cell_name = curr_cell.getTag().toString();
                        ed_curr = tblEquatn_sqc.findViewWithTag(curr_cell_name);

                        if (ed_curr != null) {
                            // The lone "0" left here is later replaced, not prefixed, by the next
                            // digit key.
                            ed_curr.setText("0");
                            ed_curr.setSelection(0);
                            txt_results = findViewById(R.id.txt_result);
                            // Shows "0" briefly; the calculate call below overwrites it with the
                            // new result or error.
                            txt_results.setText("0");
                        }

                        calculate(false);
                    }
                    break;

                // Backspace: removes the character just before the caret.
                case "btn_back":

                    currRow = tblEquatn_sqc.getFocusedChild();
                    if (!(currRow instanceof TableRow))
                        break;

                    curr_cell_name = currRow.getTag().toString();
                    tblrow = tblEquatn_sqc.findViewWithTag(curr_cell_name);
                    curr_cell = tblrow.getFocusedChild();

                    if (curr_cell != null && curr_cell instanceof EditText) {
                        curr_cell_name = curr_cell.getTag().toString();
                        ed_curr = tblEquatn_sqc.findViewWithTag(curr_cell_name);

                        if (ed_curr != null) {
                            selection_curr = ed_curr.getText().toString();
                            // The caret position divides the text; e.g. "123" with the caret at 2
                            // gives frst "12" and scnd "3".
                            selection_end = ed_curr.getSelectionStart();
                            selection_len = ed_curr.getText().length();

                            // With empty text, frst stays empty and nothing is removed.
                            if (selection_len > 0) {
                                // get first half of string
                                frst = selection_curr.substring(0, selection_end);
                                // get second half of string
                                if (selection_len - selection_end > 0)
                                    scnd = selection_curr.substring(selection_end, selection_len);
                            }

                            // From here selection_len is the length of the part before the caret.
                            selection_len = frst.length();

                            // A caret at position 0 leaves frst empty, so there is nothing to
                            // delete.
                            if (selection_len > 0) {
                                // Continuing the example: "12" loses its last character to "1",
                                // scnd "3" is appended giving "13", and the caret is set to 1,
                                // where the removed character was.
                                result_curr = frst.substring(0, selection_len - 1);
                                result_curr += scnd;

                                ed_curr.setText(result_curr);
                                ed_curr.setSelection(selection_len - 1);
                            }

                            calculate(false);
                        }
                    }
                    break;

                // Digit, sign, exponent, operator and function keys all share the insert path
                // below.
                case "btn_0":
                case "btn_1":
                case "btn_2":
                case "btn_3":
                case "btn_4":
                case "btn_5":
                case "btn_6":
                case "btn_7":
                case "btn_8":
                case "btn_9":
                case "btn_.":
                case "btn_,":
                case "btn_m":
                case "btn_exp":
                case "btn_sqrt":
                case "btn_square":
                case "btn_power":
                case "btn_brac_ket_rh":
                case "btn_brac_ket_lh":

                case "btn_sinx":
                case "btn_cosx":
                case "btn_tanx":

                case "btn_/":
                case "btn_*":
                case "btn_+":
                case "btn_rtn":

                    // The text after the first underscore is what gets inserted, e.g. "btn_7"
                    // gives "7" and "btn_+" gives "+".
                    String[] splt = btnID.split("\\_");

                    View currfocs = tblEquatn_sqc.getFocusedChild();
                    // Input is accepted only when a TableRow in the equation table has focus.
                    if (currfocs instanceof TableRow) {
                        curr_cell_name = currfocs.getTag().toString();
                        tblrow = tblEquatn_sqc.findViewWithTag(curr_cell_name);

                        currfocs = tblrow.getFocusedChild();
                        curr_cell = currfocs;
                        // Only a focused EditText is edited; any other focused child ignores the
                        // key.
                        if (currfocs instanceof EditText) {
                            ed_curr = tblEquatn_sqc.findViewWithTag(currfocs.getTag().toString());

                            if (ed_curr != null) {
                                result_curr = ed_curr.getText().toString();

                                // A field holding only "0", as left by clear line, is emptied
                                // first, so typing 5 gives "5" rather than "05".
                                if (result_curr.length() == 1 && result_curr.equals("0")) {
                                    ed_curr.setText("");
                                    result_curr = "";
                                }

                                // The caret position and length are taken after that reset, so
                                // they refer to the text being edited.
                                selection_end = ed_curr.getSelectionStart();
                                selection_len = ed_curr.getText().length();

                                // A second decimal point, or a second minus anywhere in the field,
                                // is rejected; break leaves the switch with the text unchanged.
                                if ((btnID.equals("btn_.") && result_curr.contains("."))
                                    || (btnID.equals("btn_m") && result_curr.contains("-")))
                                    break;

                                // get first half of string
                                if (selection_len > 0) {
                                    // Same caret split as backspace: the key's text goes between
                                    // frst and scnd.
                                    frst = result_curr.substring(0, selection_end);
                                    // get second half of string
                                    if (selection_len - selection_end > 0)
                                        scnd = result_curr.substring(selection_end, selection_len);
                                }

                                // The minus key's tag suffix is "m", so its inserted text is
                                // replaced with the real sign.
                                if (btnID.equals("btn_m"))
                                    splt[1] = "-";

                                // The exponent key inserts "x10^", the form calculate rewrites to
                                // "e" before parsing.
                                if (btnID.equals("btn_exp"))
                                    splt[1] = "x10^";

                                // E.g. "12" with the caret at 1 and key "btn_5" gives "1" + "5" +
                                // "2" = "152".
                                grd_total = frst + splt[1] + scnd;

                                ed_curr.setText(grd_total);
                                // The caret moves to the end of the text, not to just after the
                                // inserted characters.
                                ed_curr.setSelection(grd_total.length());

                                // No recalculation after exponent, minus or point, because the
                                // text is usually unfinished at that moment (e.g. "3x10^" would
                                // not parse); every other key recalculates at once.
                                if (btnID.equals("btn_exp")
                                    || btnID.equals("btn_m")
                                    || btnID.equals("btn_.")) {}
                                else
                                    calculate(false);
                            }
                        }
                    }

                    break;

                // Explicit calculate, also triggered implicitly by most edits.
                case "btn_calculate":

                    calculate(false);
                    break;

                // These tags are accepted but cause no action here.
                case "btn_export":
                case "btn_view":
                    break;
                // Shows the current calculator's notes, the same as showCalcNotes.
                case "btn_image":
                    showCalcNotes();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // suppress errors
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below.
        setContentView(R.layout.activity_quick_calcs);


        // All setup after the layout shares one try, so an early failure skips the keypad wiring,
        // the ad setup and the first calculator display.
        try {
            this.res = getResources();
            // Assigned before onResume so disableSoftKeyboard can find its cells.
            tblEquatn_sqc = findViewById(R.id.tbl_equsqc);

            ed_curr = findViewById(R.id.ed_0);
            // Gives the first field focus from the start; btn_option edits only a focused
            // EditText.
            ed_curr.requestFocus();

            txt_notice = findViewById(R.id.txt_notice);
            // Scrolling lets long notes and multi-line results fit in fixed-size text views.
            txt_notice.setMovementMethod(new ScrollingMovementMethod());

            txt_results = findViewById(R.id.txt_result);
            txt_results.setMovementMethod(new ScrollingMovementMethod());

            spnCalcList = findViewById(R.id.spn_calc_list);

            // The same array backs the spinner and the name lookups, so a spinner position indexes
            // preCalcs directly.
            this.preCalcs = res.getStringArray(R.array.pre_calcs);

            ArrayAdapter<String> tAdapter = new ArrayAdapter<>(QuickCalcs.this,
                    android.R.layout.simple_spinner_item, preCalcs);

            tAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCalcList.setAdapter(tAdapter);
            // Android also reports the initial selection once the spinner is laid out, so this
            // listener runs for position 0 without user action.
            spnCalcList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    // Stored before the call because selectCalculator reads the field, not its
                    // curr_calcs_select argument.
                    calcPos = position;
                    selectCalculator(0, 0, calcPos, false);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                    // nothing selected, do nothing
                }
            });

            // Wires the keypad: only rows tagged tbl_row_numbers, tbl_row_numbers1 or
            // tbl_row_numbers2 get their direct Button children routed to btn_option.
            tblKeys = findViewById(R.id.tbl_keys);
            for (int t = 0; t < tblKeys.getChildCount(); t++) {
                View view = tblKeys.getChildAt(t);
                if (view instanceof TableRow) {
                    // A row with no tag throws here, which aborts the rest of onCreate through the
                    // outer catch.
                    String key = view.getTag().toString();
                    int counter = -1;

                    switch (key) {
                        case "tbl_row_numbers":
                            counter = 0;
                            break;
                        case "tbl_row_numbers1":
                            counter = 1;
                            break;
                        case "tbl_row_numbers2":
                            counter = 2;
                            break;
                    }

                    // Rows with any other tag keep counter -1 and are skipped.
                    if (counter == 0 || counter == 1 || counter == 2) {
                        // findViewWithTag with the row's own tag returns the row itself, cast to
                        // TableRow.
                        tblrow = view.findViewWithTag(view.getTag().toString());
                        if (tblrow != null) {
                            for (int i = 0; i < tblrow.getChildCount(); i++) {
                                View currfocs = tblrow.getChildAt(i);
                                if (currfocs instanceof Button) {
                                    button = (Button) currfocs;
                                    // Each button passes itself to btn_option, which acts on the
                                    // button's tag.
                                    button.setOnClickListener(this::btn_option);
                                }
                            }
                        }
                    }
                }
            }

            // initialise advertising
            AdsInitializer.init(this);
            // init is given the activity before start and before any AdManager is created below.
            AdsInitializer.start();

            // Every callback is empty, so ad events do not change this screen.
            InterstitialListener interstitialListener = new InterstitialListener() {
                @Override
                public void onShown() {}

                @Override
                public void onClicked() {}

                @Override
                public void onDismissed(boolean isExit) {}

                @Override
                public void onFailed(InterstitialListener.FailureReason reason) {}

                @Override
                public void onLoaded() {}
            };

            // The MAIN placement gets the listener; the SECONDARY one below is loaded without one.
            m_banner_ad = AdManager.create().setListener(interstitialListener).setAdId(AdId.MAIN).load(this);

            m_interstitial_ad = AdManager.create().setAdId(AdId.SECONDARY).load(this);

            // show the ad table
            TableLayout tblAds = findViewById(R.id.tbl_app_brain);
            // The ad table is made visible once the ads have started loading.
            tblAds.setVisibility(View.VISIBLE);

            // calcPos is still 0 here, so the first calculator in preCalcs is shown and
            // calculated right away.
            selectCalculator(0, 0, 0, false);
        } catch (Exception e) {
            // suppress errors
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_qcalc, menu);

        // The ad menu item is added in its own try, so a failure there still leaves the inflated
        // menu.
        try {
            MenuAdHelper menuAdHelper = AdsInitializer.getMenuAdHelper();
            menuAdHelper.setupMenuItem(this, menu.add(menuAdHelper.getMenuTitle(this)));
        } catch (Exception e) {
            // suppress error
        }

        // Returning true makes the menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id either starts another activity or opens a dialog here; anything else goes
        // to the superclass.
        int id = item.getItemId();

        // Handle item selection
        switch (id) {
            case R.id.action_main:
                Intent intent = new Intent(QuickCalcs.this, ChemMathsAD.class);
                startActivity(intent);
                return true;

            // Both ids open the same settings activity.
            case R.id.action_historyfwd:
            case R.id.action_settings:
                Intent intent2 = new Intent(QuickCalcs.this, SettingsAct.class);
                startActivity(intent2);
                return true;

            case R.id.action_adddata:
                Intent intent3 = new Intent(QuickCalcs.this, AddData.class);
                startActivity(intent3);
                return true;

            // Unlike action_settings, this opens the in-place dialog that reads and writes the
            // notation and decimal settings.
            case R.id.action_settings1:
                showSettingsDialog();
                return true;

            case R.id.action_quest:
                // The help dialog uses the same view_info layout as the notes dialog, filled with
                // a fixed instruction string.
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(QuickCalcs.this);
                alertDialogBuilder1.setTitle("Help Notes :");

                LayoutInflater li1 = getLayoutInflater();
                View promptsView1 = li1.inflate(R.layout.view_info, null);

                TextView txt_info = promptsView1.findViewById(R.id.txt_inst_details1);
                txt_info.setText(R.string.lb_instructs_qcalc);

                alertDialogBuilder1.setView(promptsView1)
                        .setPositiveButton("ok", (dialog, which) -> dismissHelpDialog(dialog, which));

                AlertDialog alertDialog1 = alertDialogBuilder1.create();

                // Shown directly, outside any try, unlike the notes and settings dialogs.
                alertDialog1.show();

                return true;

            case R.id.action_units:
                Intent intent5 = new Intent(QuickCalcs.this, Units.class);
                startActivity(intent5);
                return true;

            case R.id.action_matricessolv:
                Intent intent6 = new Intent(QuickCalcs.this, MatricesSolvers.class);
                startActivity(intent6);
                return true;

            case R.id.action_game:
                Intent intent7 = new Intent(QuickCalcs.this, Games.class);
                startActivity(intent7);
                return true;

            // Unknown ids fall back to the default handling, which reports them as not consumed.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        // disable the soft keyboard for the input fields
        try {
            // Reapplied on every resume, before super.onResume; any failure is swallowed so the
            // screen still resumes.
            disableSoftKeyboard();
        } catch (Exception e) {
            // suppress error
        }

        // Called after the keyboard setting so the fields are configured before the activity
        // becomes interactive.
        super.onResume();
    }
}
