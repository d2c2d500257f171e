/*
 * Runs a calculator screen whose keypad edits an expression field at the cursor and re-evaluates
 * it after each key, showing the formatted result below. Two sets of dropdowns let the user pick
 * either a data category, item and property, or a named constant. The matching number is read from
 * the local chemical database and appended to the expression. onCreate wires every keypad button
 * to btn_option, fills the spinners, loads the first category and sizes the keys; btn_option then
 * dispatches on each button's tag. Shared state is the spinner index fields, the arrays they
 * index, and the format strings that applyFormatSettings rewrites from stored settings before each
 * numeric result is shown.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

import app.lantalor.ChemicalDatabase;
import app.lantalor.ExpressionEvaluator;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

/**
 * Inflates activity_add_data. Every keypad, copy and clear button shares the btn_option handler,
 * which tells buttons apart by their view tag rather than their id.
 */
public class AddData extends AppCompatActivity {

    /**
     * Scratch reference reused by several methods for whichever button they are touching at the
     * moment; it carries no meaning from one call to the next.
     */
    private Button btn;
    private EditText txtusecalc;
    private TextView txt_res;

    /**
     * Built during field initialisation with this activity as argument, so it exists before
     * onCreate runs.
     */
    private final ChemicalDatabase db = new ChemicalDatabase(this);
    /**
     * Evaluator for the expression text; startCalc passes it the mode flags it reads back from the
     * Hyp, Inv and Deg/Rad button labels.
     */
    private final ExpressionEvaluator ee = new ExpressionEvaluator();

    /**
     * Property labels for the current category, rebuilt by loadCategory and copied into arrayComps
     * for the property spinner.
     */
    private final ArrayList comps = new ArrayList<>();
    /**
     * Rows from tbl_unitnames that setupSpinners copies into arrayUnits for the constants spinner.
     */
    ArrayList units = new ArrayList<>();
    /**
     * Item names for the current category as returned by the database, copied into arrayItems for
     * the item spinner.
     */
    ArrayList items = new ArrayList<>();
    /**
     * Category names from the calc_values resource; units_iterator selects from it, and its
     * entries must match the category strings tested in loadCategory and in the btn_copy_units
     * branch.
     */
    private String[] calcArray;
    private String[] arrayComps;

    /**
     * Found by the same id, txt_use_calc, that startCalc and the copy buttons read; kept here so
     * disableSoftKeyboard can reach it.
     */
    private EditText EditText_MainInput;
    private ClipboardManager myClipboard;
    private Resources res;

    /**
     * Format used for numeric results. applyFormatSettings and startCalc overwrite it with the
     * decimals setting or with sciformat, and it keeps its last value between calls.
     */
    private String sdecformat = "%1.4f";
    private String sciformat = "%1.4E";

    /**
     * Set from the scinumber setting; when true, applyFormatSettings makes results use sciformat.
     */
    private Boolean sciNotation = true;

    /**
     * Holds a single null entry until setupSpinners replaces it; elem indexes it.
     */
    private String[] arrayUnits = new String[1];
    /**
     * Index of the selected constant in arrayUnits, written by the constants spinner listener.
     */
    private int elem = 0;
    /**
     * Index into calcArray of the selected category, written by the category spinner listener.
     */
    private int units_iterator = 0;
    /**
     * Index into arrayItems, the selected item name, written by the spnelements_priodic listener.
     */
    private int items_iterator = 0;
    /**
     * Index into arrayComps, the selected property label, written by the spncomps_events listener.
     */
    private int comp_iterator = 0;
    private Spinner spnelements_priodic;
    private Spinner spncomps_events;
    private Spinner spnconstants_units;
    private String[] arrayItems;

    /**
     * The order of steps matters. The expression field is found first, then the keypad is wired
     * and the dropdowns are filled. Only after that is the first category loaded, because
     * onCategorySelected needs the calcArray and spinner fields that setupSpinners assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_data);

        res = getResources();
        myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

        EditText_MainInput = this.findViewById(R.id.txt_use_calc);
        // Focus goes to the expression field at once, because the keypad only edits a field that
        // has focus.
        EditText_MainInput.requestFocus();

        TableLayout tl = this.findViewById(R.id.tbl_keys);
        View view2;
        TableRow trow;

        // Only rows whose tag is in the list below get their buttons wired; other rows and
        // non-button children are left alone. Every TableRow in the table needs a tag, since
        // getTag().toString() is called on each one.
        for (int index = 0; index < tl.getChildCount(); index++) {
            view2 = tl.getChildAt(index);
            if (view2 instanceof TableRow) {
                switch (view2.getTag().toString()) {
                    case "tbl_row_numbers1":
                    case "tbl_row_funcs":
                    case "tbl_row_funcs1":
                    case "tbl_row_numbers":
                    case "tbl_row_funcstop":
                        // findViewWithTag searches from the table down and returns the first view
                        // carrying that tag, normally the row just read; this relies on row tags
                        // being unique within the table.
                        trow = tl.findViewWithTag(view2.getTag().toString());
                        if (trow != null) {
                            for (int index2 = 0; index2 < trow.getChildCount(); index2++) {
                                View child = trow.getChildAt(index2);
                                if (child instanceof Button) {
                                    btn = (Button) child;
                                    // Each button calls btn_option, which chooses its action from
                                    // the button's tag, not its id.
                                    btn.setOnClickListener(this::btn_option);
                                }
                            }
                        }

                        break;
                }
            }
        }

        // Second keypad table, wired the same way; it also accepts rows tagged tbl_row_funcs9.
        TableLayout tl2 = this.findViewById(R.id.calc_fncs);
        View view3;
        for (int index = 0; index < tl2.getChildCount(); index++) {
            view3 = tl2.getChildAt(index);
            if (view3 instanceof TableRow) {
                switch (view3.getTag().toString()) {
                    case "tbl_row_numbers1":
                    case "tbl_row_funcs":
                    case "tbl_row_funcs1":
                    case "tbl_row_funcs9":
                    case "tbl_row_numbers":
                    case "tbl_row_funcstop":

                        trow = tl2.findViewWithTag(view3.getTag().toString());
                        if (trow != null) {
                            for (int index2 = 0; index2 < trow.getChildCount(); index2++) {
                                View child = trow.getChildAt(index2);
                                if (child instanceof Button) {
                                    btn = (Button) child;
                                    btn.setOnClickListener(this::btn_option);
                                }
                            }
                        }
                        break;
                }
            }
        }

        // dropdowns for copy data

        setupSpinners();

        // This local variable shadows the btn field for the fixed buttons wired below.
        Button btn;

        btn = this.findViewById(R.id.btn_copy);
        btn.setOnClickListener(this::btn_option);

        btn = this.findViewById(R.id.btn_copyp);
        btn.setOnClickListener(this::btn_option);

        btn = this.findViewById(R.id.btn_copyu);
        btn.setOnClickListener(this::btn_option);

        btn = this.findViewById(R.id.btn_back);
        btn.setOnClickListener(this::btn_option);

        btn = this.findViewById(R.id.btn_clearln);
        btn.setOnClickListener(this::btn_option);

        btn = this.findViewById(R.id.btn_copy_conts);
        btn.setOnClickListener(this::btn_option);

        btn = this.findViewById(R.id.btn_copy_units);
        btn.setOnClickListener(this::btn_option);

        // Loads the first category so the item and property spinners have content before the user
        // picks anything.
        onCategorySelected(0, 0, 0, false);

        // Sizing runs last, once every view exists; it also turns off the soft keyboard.
        layoutButtons(true);
    }

    /**
     * Sizes the keypad from the window width. Digit keys one to seven get btnWidth, every other
     * listed key gets btnSmallWidth, and all of them share btnHeight. For a 1080-pixel-wide
     * portrait window: btnWidth = (int)(1080/8.6 - 10) = 115, btnSmallWidth = (int)(1080/7.1) =
     * 152, and btnHeight = (int)(115*1.1) = 126.
     */
    private void layoutButtons(Boolean useOrientation) {

        // Any failure, such as a missing view, silently ends the method, leaving later keys
        // unsized and the soft keyboard not disabled.
        try {

            ViewGroup.LayoutParams p;
            ViewGroup.LayoutParams p2;

            // get screen metrics
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getSize(size);
            int width = size.x;
            int orientation = res.getConfiguration().orientation;
            boolean isInLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
            int btnWidth = (int) (((double) (width) / 8.6) - 10.00);
            int btnSmallWidth = (int) ((double) (width) / 7.10);
            int btnHeight = (int) (btnWidth * 1.10);
            // Landscape keys are flatter: on a 1920-pixel width btnWidth is 213, so the height is
            // (int)(213*0.6) = 127.
            if (isInLandscape) {
                btnHeight = (int) (btnWidth * 0.60);
            }
            btn = this.findViewById(R.id.btn_one);
            // The LayoutParams object taken from btn_one is changed and then set on keys two to
            // seven as well, so all seven share one params instance and one size.
            p = btn.getLayoutParams();
            p.width = btnWidth;
            p.height = btnHeight;
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_two);
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_three);
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_four);
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_five);
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_six);
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_seven);
            btn.setLayoutParams(p);

            btn = this.findViewById(R.id.btn_nine);
            // btn_nine's params become the shared small-key size for all remaining keys, including
            // the copy and clear buttons.
            p2 = btn.getLayoutParams();
            p2.height = btnHeight;
            p2.width = btnSmallWidth;
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_eight);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_square);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_zero);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_m);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_dot);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_exp);
            btn.setLayoutParams(p2);
            btn = this.findViewById(R.id.btn_power);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_back);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_mode);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_hype);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_inv);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_brac_ket_lh);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_brac_ket_rh);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_sqrt);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_sinx);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_cosx);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_tanx);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_plus);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_minus);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_times);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_divide);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_equals);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_copy);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_copyp);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_copyu);
            btn.setLayoutParams(p2);

            btn = this.findViewById(R.id.btn_clearln);
            btn.setLayoutParams(p2);

            // disable default soft keyboard
            disableSoftKeyboard();

        } catch (Exception e) {
        }
    }

    /**
     * Handles every wired button by its tag. Keypad tags insert text at the cursor of the focused
     * txt_calc_val field and re-evaluate. Inv, Hyp and Deg/Rad toggle their own label, which
     * startCalc reads back as the mode state. The copy, paste, data and constant buttons append
     * numbers to txt_use_calc. Any exception in any branch shows "Error in number data!!".
     */
    public void btn_option(View view) {

        try {

            // Clears the previous message before acting, so only this press's outcome is shown.
            showMessage("");

            String calc_txt;
            String output_txt;

            // Every view reaching this handler needs a tag; a view without one throws and ends in
            // the catch.
            String bttonclicked = view.getTag().toString();
            TextView mainscr;
            // Only the field focused inside tbl_units is edited. The table's focused child is a
            // row, and that row's focused child must be the EditText.
            TableLayout tl = this.findViewById(R.id.tbl_units);
            //gets the id of the focused child in the data layout
            View v = tl.getFocusedChild();
            TableRow trw;
            EditText txt;
            String value = "";

            String val1 = "";
            String val2 = "";
            String value2 = "";
            String result;
            int cursor;

            String[] split_value;
            String sqledit;

            switch (bttonclicked) {
                case ("btn_1"):
                case ("btn_2"):
                case ("btn_3"):
                case ("btn_4"):
                case ("btn_5"):
                case ("btn_6"):
                case ("btn_7"):
                case ("btn_8"):
                case ("btn_9"):
                case ("btn_0"):
                case ("btn_m"):
                case ("btn_."):
                case ("btn_exp"):
                case ("btn_sqrt"):
                case ("btn_square"):
                case ("btn_power"):
                case ("btn_+"):
                case ("btn_/"):
                case ("btn_*"):
                case ("btn_brac_ket_lh"):
                case ("btn_brac_ket_rh"):
                case ("btn_sinx"):
                case ("btn_cosx"):
                case ("btn_tanx"):
                case ("btn_,"):
                case ("btn_rtn"):
                    // The text after the underscore is the default insertion: btn_7 gives "7" and
                    // btn_+ gives "+". Tags such as btn_sqrt are given their real insertion below.
                    split_value = (bttonclicked.split("\\_"));
                    sqledit = split_value[1];

                    if (v instanceof TableRow) {
                        trw = tl.findViewWithTag(v.getTag().toString());
                        v = trw.getFocusedChild();
                        if (v instanceof EditText) {
                            txt = tl.findViewWithTag(v.getTag().toString());
                            if (txt != null) {
                                // Only the field tagged txt_calc_val accepts keypad input; keys
                                // pressed while another field has focus do nothing.
                                if ("txt_calc_val".equals(txt.getTag().toString())) {

                                    value = txt.getText().toString();
                                    val2 = "";
                                    val1 = value;

                                    // A lone "0" or "1.0" counts as a placeholder and is cleared
                                    // first, so pressing 7 on "0" gives "7" rather than "07".
                                    if ((value.length() == 1 && value.equals("0")) || value.equals("1.0")) {
                                        value = "";
                                        txt.setText(value);
                                        val1 = "";
                                    }

                                    // The text is split at the cursor: with "1234" and the cursor
                                    // at 2, val1 is "12" and val2 is "34". An empty field leaves
                                    // both halves empty.
                                    cursor = txt.getSelectionStart();
                                    int len = txt.getText().length();

                                    if (len > 0) {
                                        val1 = value.substring(0, cursor);
                                        if (len - cursor > 0) {
                                            val2 = value.substring(cursor, len);
                                        }
                                    }

                                    // Keys whose inserted text differs from their tag suffix are
                                    // mapped here; for example btn_exp inserts "*10^" and btn_sqrt
                                    // inserts "^0.5".
                                    if (bttonclicked.equals("btn_m")) {
                                        sqledit = "-";
                                    }
                                    if (bttonclicked.equals("btn_exp")) {
                                        sqledit = "*10^";
                                    }
                                    if (bttonclicked.equals("btn_sqrt")) {
                                        sqledit = "^0.5";
                                    }
                                    if (bttonclicked.equals("btn_square")) {
                                        sqledit = "^2";
                                    }
                                    if (bttonclicked.equals("btn_power")) {
                                        sqledit = "^";
                                    }
                                    if (bttonclicked.equals("btn_brac_ket_rh")) {
                                        sqledit = ")";
                                    }
                                    if (bttonclicked.equals("btn_brac_ket_lh")) {
                                        sqledit = "(";
                                    }
                                    if (bttonclicked.equals("btn_sinx")) {
                                        sqledit = "Sin(";
                                    }
                                    if (bttonclicked.equals("btn_cosx")) {
                                        sqledit = "Cos(";
                                    }
                                    if (bttonclicked.equals("btn_tanx")) {
                                        sqledit = "Tan(";
                                    }
                                    // The return key joins both halves and adds a newline at the
                                    // end of the text rather than at the cursor.
                                    if (bttonclicked.equals("btn_rtn")) {
                                        sqledit = "\r\n";
                                        result = (val1 + val2) + "\n";
                                    } else {
                                        // With "1234", the cursor at 2 and btn_+, the field
                                        // becomes "12+34".
                                        result = val1 + sqledit + val2;
                                    }



                                    txt.setText(result);
                                    // The cursor always moves to the end after an insert, not to
                                    // just after the inserted text.
                                    txt.setSelection(result.length());

                                    // Every key press re-evaluates, so the result tracks the
                                    // expression as it is typed.
                                    startCalc(false); // automatically show result

                                }
                            }
                        }
                    }
                    break;

                // Inv toggles between "Inv" and "INV". startCalc treats any label other than "Inv"
                // as inverse mode, so the label is the only place this state is kept.
                case ("btn_inv"): // inverse
                    btn = (Button) view;
                    output_txt = btn.getText().toString();
                    if (output_txt.equals("Inv")) {
                        btn.setText("INV");
                        btn.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
                    } else {
                        btn.setText("Inv");
                        btn.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    break;

                // The label is compared in upper case: "DEG" switches to "Rad", and anything else
                // switches to "Deg". startCalc reads degree mode back from this label.
                case ("btn_mode"): // Degrees: DEG or RAD
                    btn = (Button) view;
                    calc_txt = btn.getText().toString();
                    calc_txt = calc_txt.toUpperCase(Locale.US);
                    if (calc_txt.equals("DEG")) {
                        btn.setText("Rad");
                        btn.setTextColor(ContextCompat.getColor(this, R.color.colorRad));
                    } else {
                        btn.setText("Deg");
                        btn.setTextColor(ContextCompat.getColor(this, R.color.colorDegree));
                    }
                    break;
                // Works like Inv: the label "HYP" means hyperbolic mode is on.
                case ("btn_hype"): // hyperbolic
                    btn = (Button) view;
                    output_txt = btn.getText().toString();
                    if (output_txt.equals("Hyp")) {
                        btn.setText("HYP");
                        btn.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
                    } else {
                        btn.setText("Hyp");
                        btn.setTextColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    break;

                // Equals only recomputes; the expression field is left unchanged.
                case ("btn_equals"): // equals button
                    startCalc(true); // automatically show result
                    break;

                case ("btn_copy"): // copy result
                    // Copies the displayed result, already formatted, to the clipboard.
                    mainscr = this.findViewById(R.id.txt_cal_res);
                    ClipData myClip = ClipData.newPlainText("text", mainscr.getText().toString());
                    myClipboard.setPrimaryClip(myClip);
                    showMessage("Number Copied!");

                    break;
                // Appends the clipboard's first item to the end of txt_use_calc only if it parses
                // as a number. Other text is ignored, but the cursor is still moved to the end and
                // the result recomputed.
                case ("btn_copyp"):

                    txtusecalc = this.findViewById(R.id.txt_use_calc);
                    ClipData clip = myClipboard.getPrimaryClip();
                    if (clip.getItemCount() > 0) {
                        ClipData.Item value3 = clip.getItemAt(0);
                        if (ChemicalDatabase.isParsableDouble(value3.getText().toString())) {
                            result = txtusecalc.getText().toString() + value3.getText().toString();
                            txtusecalc.setText(result);
                            showMessage("Number Paste!");
                        }
                    }

                    txtusecalc.setSelection(txtusecalc.getText().toString().length());

                    startCalc(false);
                    break;

                case ("btn_copy_units"):
                    // The three current spinner selections: the category name, the item name and
                    // the property label.
                    String unit = calcArray[units_iterator];
                    String cust_select = arrayItems[items_iterator];
                    String comp_select = arrayComps[comp_iterator];

                    int ele = 0;
                    ArrayList queryres;
                    // Maps the category name to a number that picks the table, the name column and
                    // the value column below; names not listed give -1.
                    switch (unit) {
                        case "Periodic Table":
                            ele = 0;
                            break;

                        case "General Chemical Data":
                            ele = 1;
                            break;

                        case "Gas Data":
                            ele = 2;
                            break;

                        case "Liquids Data":
                            ele = 3;
                            break;

                        case "Physical Data":
                            ele = 4;
                            break;

                        case "Organic Data":
                            ele = 5;
                            break;

                        case "Solids Data":
                            ele = 6;
                            break;

                        case "Thermodynamic Data":
                            ele = 7;
                            break;

                        case "Thermodynamic Data1":
                            ele = 8;
                            break;

                        default:
                            ele = -1;
                            break;

                    }

                    // By the end of the switch, valueColumn holds the bracketed value column and
                    // sqledit holds the name column used in the where clause.
                    String valueColumn = "";
                    sqledit = "";
                    String tablename = unit;

                    switch (ele) {
                        case 0:
                            //periodic table data
                            tablename = "peridiocdata";

                            // The labels in these cases must equal, character for character, the
                            // strings loadCategory put in comps for this category; otherwise no
                            // value column is chosen.
                            switch (comp_select) {

                                case "Atomic No":
                                    valueColumn = "[AtomicNo.]";
                                    break;

                                case "Atomic Mass":
                                    valueColumn = "[AtomicMass]";
                                    break;

                                case "Density(g/ml)":
                                    valueColumn = "[Densityg/ml]";
                                    break;
                                case "AtomicVolume(cm^3mol)":
                                    valueColumn = "[AtomicVolume(cm^3mol)]";
                                    break;
                                case "specificHeat(J/gK)":
                                    valueColumn = "[SpecificHeat(J/gK)]";
                                    break;
                                case "Heat Fusion(kJ/mol)":
                                    valueColumn = "[HeatofFusion(kJ/mol)]";
                                    break;
                                case "Heat Vaporization(kJ/mol)":
                                    valueColumn = "[HeatofVaporization(kJ/mol)]";
                                    break;

                            }

                            // data names column
                            sqledit = "ElementName";

                            break;

                        case 1:
                            //general chemical data
                            tablename = "gen_chem_data";

                            // data names column
                            sqledit = "CompoundFormula";
                            // This category always reads the same column, whatever property is
                            // selected.
                            valueColumn = "[MolecularWeight]";
                            break;

                        case 2:
                            // gas data
                            tablename = "gasdata";

                            // gas information
                            switch (comp_select) {
                                case "Density(kg/m^3)":
                                    valueColumn = "[Density(kg/m^3)]";
                                    break;

                                case "ThermalConductivity(W/mK)":
                                    valueColumn = "[ThermalConductivity(W/mK)]";
                                    break;

                                case "Specific Heat Cap.(KJ/KgK)":
                                    valueColumn = "[SpecificHeatCapacity(KJ/KgK)]";
                                    break;
                                case "Specific Heat Cv (KJ/KgK)":
                                    valueColumn = "[SpecificHeatCv(KJ/kgK)]";
                                    break;
                            }

                            // data names column
                            sqledit = "GasName";

                            break;

                        case 3:
                            // liquid data
                            tablename = "liquids_data";

                            // data names column
                            sqledit = "LiquidName";

                            // liquid information
                            switch (comp_select) {
                                case "Density(kg/m^3)":
                                    valueColumn = "[Density(kg/m^3)]";
                                    break;

                                case "Melting Point(C)":
                                    valueColumn = "[MeltingPointoC]";
                                    break;

                                case "Boiling Point(C)":
                                    valueColumn = "[BoilingPointoC]";
                                    break;

                                case "Thermal Conductivity(W/mK)":
                                    valueColumn = "[ThermalConductivity(W/mK)]";
                                    break;

                                case "Specific Heat Cap. (KJ/KgK)":
                                    valueColumn = "[SpecificHeatCapacity(KJ/KgK)]";
                                    break;
                            }

                            break;

                        case 4:
                            // physical property data

                            tablename = "physorgdata";
                            // data names column
                            sqledit = "Formula";

                            switch (comp_select) {
                                case "Mol Weight":
                                    valueColumn = "[MolecularWeight]";
                                    break;

                                case "NormalFreezingPoint(oC)":
                                    valueColumn = "[NormalFreezingPoint(oC)]";
                                    break;

                                case "NormalBoilingPoint(oC)":
                                    valueColumn = "[NormalBoilingPoint(oC)]";
                                    break;

                                case "CriticalTemperature(K)":
                                    valueColumn = "[CriticalTemperature(K)]";
                                    break;

                                case "CriticalPressure(bar)":
                                    valueColumn = "[CriticalPressure(bar)]";
                                    break;

                                case "CriticalVolume(m^3/Mol)":
                                    valueColumn = "[CriticalVolume(m^3/Mol)]";
                                    break;

                                case "LiquidDensity(kg/m^3)":
                                    valueColumn = "[LiquidDensity(kg/m^3)]";
                                    break;

                                case "Heatofvaporisationatnormalboilingpoint(J/Mol)":
                                    valueColumn = "[Heatofvaporisationatnormalboilingpoint(J/Mol)]";
                                    break;

                                case "StdEnthalyofformation@298K(kJ/mol)":
                                    valueColumn = "[StdEnthalyofformation@298K(kJ/mol)]";
                                    break;

                                case "StdGibbsenergyofformation@298K(kJ/mol)":
                                    valueColumn = "[StdGibbsenergyofformation@298K(kJ/mol)]";
                                    break;

                            }

                            break;

                        case 5:
                            // organic data
                            tablename = "organicdata";

                            // data names column
                            sqledit = "CompoundName";
                            // Organic data likewise always reads MolecularWeight.
                            valueColumn = "[MolecularWeight]";

                            break;

                        case 6:
                            // solids data
                            tablename = "solidsdata";

                            // data names column
                            sqledit = "SolidName";

                            switch (comp_select) {
                                case "Density(kg/m^3)":
                                    valueColumn = "[Density(kg/m^3)]";
                                    break;

                                case "Melting Point(C)":
                                    valueColumn = "[MeltingPoint\u00b0C]";
                                    break;

                                case "Boiling Point(C)":
                                    valueColumn = "[BoilingPoint\u00b0C]";
                                    break;

                                case "Thermal Conductivity(W/mK)":
                                    valueColumn = "[ThermalConductivity(W/mK)]";
                                    break;

                                case "Specific Heat Cap. (KJ/KgK)":
                                    valueColumn = "[SpecificHeatCapacity(KJ/KgK)]";
                                    break;
                            }

                            break;

                        case 7:
                            // thermodynamic data
                            tablename = "thermdata1";

                            // data names column
                            sqledit = "Formula";

                            switch (comp_select) {
                                case "Enthalpy(KJ/mol)":
                                    valueColumn = "[Enthalpy(KJ/mol)]";
                                    break;

                                case "GibbsFreeEnergy(KJ/mol)":
                                    valueColumn = "[GibbsFreeEnergy(KJ/mol)]";
                                    break;

                                case "Density(Kg/m^3)":
                                    valueColumn = "[Density(Kg/m^3)]";
                                    break;

                                case "HeatCapacity(J/molk)":
                                    valueColumn = "[HeatCapacity(J/molk)]";
                                    break;

                            }

                            break;

                        case 8:
                            // thermodynamic data
                            tablename = "thermod1";

                            // data names column
                            sqledit = "CompoundName";

                            switch (comp_select) {
                                case "Enthalpy(KJ/mol)":
                                    valueColumn = "[Enthalpy(KJ/mol)]";
                                    break;

                                case "GibbsFreeEnergy(KJ/mol)":
                                    valueColumn = "[GibbsFreeEnergy(KJ/mol)]";
                                    break;

                                case "Density(Kg/m^3)":
                                    valueColumn = "[Density(Kg/m^3)]";
                                    break;

                                case "HeatCapacity(J/molk)":
                                    valueColumn = "[HeatCapacity(J/molk)]";
                                    break;

                            }

                            break;
                    }

                    // quotes in the selected name are doubled for the SQL literal
                    sqledit = " where " + sqledit + " = '" + String.valueOf(cust_select).replace("'", "''") + "'";

                    // ifnull turns a NULL cell into the marker '-110101', which is checked below
                    // to tell a missing value apart from a missing row. For example, Periodic
                    // Table, Atomic Mass and item Iron run: select ifnull([AtomicMass],'-110101')
                    // from peridiocdata where ElementName = 'Iron'.
                    queryres = db.queryRows(20, "", "select ifnull(" + valueColumn + ",'-110101') from " + tablename + sqledit, 0);
                    if (queryres.size() == 0) {
                        showMessage("No Data!");
                        return;
                    }

                    // Only the first value of the first row returned is used.
                    value = (String) queryres.get(0);
                    if (value.equals("-110101")) {
                        showMessage("No valid Data!");
                        return;
                    }

                    // Text that is not a number is refused, so only numeric data enters the
                    // expression.
                    if (!ChemicalDatabase.isParsableDouble(value)) {
                        showMessage("No valid Data!");
                        return;
                    }

                    txtusecalc = this.findViewById(R.id.txt_use_calc);
                    value2 = txtusecalc.getText().toString();
                    // A lone "0" placeholder is dropped so the fetched value replaces it instead
                    // of being appended to it.
                    if (value2.length() == 1 && value2.equals("0")) {
                        value2 = "";
                        txtusecalc.setText(value2);
                    }

                    // The value always goes at the end of the expression, regardless of the
                    // cursor; for example "2*" plus "12.5" gives "2*12.5".
                    result = value2 + queryres.get(0);
                    txtusecalc.setText(result);
                    txtusecalc.setSelection(result.length());

                    startCalc(false);

                    break;
                case ("btn_copy_conts"):

                    // elem indexes the constant names loaded by setupSpinners; the selected name
                    // is looked up in tbl_unitnames and its intconvert value is appended.
                    String cnst = arrayUnits[elem];
                    // quotes in the constant name are doubled for the SQL literal
                    sqledit = "select intconvert from tbl_unitnames where fld_txtunitname1 = '"
                            + String.valueOf(cnst).replace("'", "''") + "'";

                    // An empty result returns without changing the expression or showing any
                    // message.
                    queryres = db.queryRows(20, "", sqledit, 0);
                    if (queryres.size() == 0) {
                        queryres.add("No Constants Available!");
                        return;
                    }

                    txtusecalc = this.findViewById(R.id.txt_use_calc);
                    value2 = txtusecalc.getText().toString();
                    if (value2.length() == 1 && value2.equals("0")) {
                        value2 = "";
                        txtusecalc.setText(value2);
                    }

                    result = value2 + queryres.get(0);
                    txtusecalc.setText(result);
                    txtusecalc.setSelection(result.length());

                    startCalc(false);

                    break;
                // Deletes the character left of the cursor in whichever EditText in tbl_units has
                // focus; no tag check is made here. With the cursor at 0 nothing is removed, but
                // the result is still recomputed.
                case ("btn_back"): // delete one character
                    if (v instanceof TableRow) {
                        trw = tl.findViewWithTag(v.getTag().toString());
                        v = trw.getFocusedChild();
                        if (v instanceof EditText) {
                            txt = tl.findViewWithTag(v.getTag().toString());
                            if (txt != null) {
                                value = txt.getText().toString();
                                cursor = txt.getSelectionStart();

                                int len = txt.getText().length();

                                if (len > 0) {
                                    val1 = value.substring(0, cursor);
                                    if (len - cursor > 0) {
                                        val2 = value.substring(cursor, len);
                                    }

                                    if (val1.length() > 0) {
                                        val1 = val1.substring(0, val1.length() - 1);

                                        result = val1 + val2;
                                        // For example, "125" with the cursor at 3 becomes "12"
                                        // with the cursor at 2, and deleting the only character
                                        // leaves the placeholder "0".
                                        if (result.length() == 0) {
                                            result = "0";
                                        }

                                        txt.setText(result);

                                        txt.setSelection(val1.length());
                                    }
                                }

                                startCalc(false);  // automatically show result
                            }
                        }
                    }
                    break;
                // Resets the focused field and the result display to "0" and puts the cursor at
                // the start.
                case ("btn_clearln"): // clear
                    if (v instanceof TableRow) {
                        trw = tl.findViewWithTag(v.getTag().toString());
                        v = trw.getFocusedChild();
                        if (v instanceof EditText) {
                            txt = tl.findViewWithTag(v.getTag().toString());
                            if (txt != null) {
                                txt.setText("0");
                                txt.setSelection(0);

                                txt_res = this.findViewById(R.id.txt_cal_res);
                                txt_res.setText("0");
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Every failure in any branch shows this same message.
            showMessage("Error in number data!!");
        }
    }


    /**
     * Android calls this only for configuration changes the activity declares it handles;
     * otherwise the activity is recreated and onCreate sizes the keys instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {

            layoutButtons(true);

        } catch (Exception e) {
        }
    }

    /**
     * The on-screen keypad replaces the system keyboard: the expression field still shows a
     * cursor, but focusing it opens no soft input.
     */
    private void disableSoftKeyboard() {
        EditText_MainInput.setShowSoftInputOnFocus(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_data, menu);
        return true;

    }

    /**
     * Maps menu items to other screens; historyfwd and qcalcs both open QuickCalcs. The help item
     * shows a dialog with the calculator instructions, and settings1 opens the format settings
     * dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_historyfwd:
            case R.id.action_qcalcs:
                intent = new Intent(AddData.this, QuickCalcs.class);
                startActivity(intent);
                return true;

            case R.id.action_main:
                intent = new Intent(AddData.this, ChemMathsAD.class);
                startActivity(intent);
                return true;

            case R.id.action_units:
                intent = new Intent(AddData.this, Units.class);
                startActivity(intent);
                return true;

            case R.id.action_settings:
                intent = new Intent(AddData.this, SettingsAct.class);
                startActivity(intent);
                return true;

            case R.id.action_quest:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Help Notes :");

                // Inflated with no parent because the dialog supplies its own container.
                View dv1 = super.getLayoutInflater().inflate(R.layout.view_info, null);

                TextView txt_inst = dv1.findViewById(R.id.txt_inst_details1);
                txt_inst.setText(R.string.lb_instructs_calc);

                dialog.setView(dv1).setPositiveButton("ok", (di, i) -> AddData.dismissDialog(di, i));

                dialog.create();
                dialog.show();

                return true;

            case R.id.action_settings1:
                showSettingsDialog();
                return true;

            case R.id.action_game:
                intent = new Intent(AddData.this, Games.class);
                startActivity(intent);
                return true;

            case R.id.action_matricessolv:
                intent = new Intent(AddData.this, MatricesSolvers.class);
                startActivity(intent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the settings dialog with the scientific checkbox preset from stored settings. Nothing
     * is saved unless ok is pressed, which calls saveSettings with the inflated view.
     */
    private void showSettingsDialog() {

        try {

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Settings:");

            LayoutInflater inflater = getLayoutInflater();
            View dv1 = inflater.inflate(R.layout.lay_settings, null);
            final CheckBox chk = dv1.findViewById(R.id.chk_sci);

            Spinner spndecs = dv1.findViewById(R.id.spindecs);
            ArrayAdapter<CharSequence> spadapter = ArrayAdapter.createFromResource(this, R.array.decimal_values, android.R.layout.simple_spinner_item);
            spadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spndecs.setAdapter(spadapter);
            String[] val1;

            // check if format settings already set
            ArrayList queryres = db.queryRows(13, "", "", 0);
            // Each settings row has the form "key^value", and rows without a ^ are skipped.
            // decformat rows change nothing here, so the decimals spinner always opens at its
            // first entry.
            if (queryres.size() > 0) {
                for (int index = 0; index < queryres.size(); index++) {

                    String sql = (String) queryres.get(index);
                    val1 = sql.split("\\^");

                    if (val1.length > 1) {
                        switch (val1[0]) {
                            case "decformat":
                                break;
                            case "scinumber":
                                // A stored 0 unchecks the box; any other integer checks it.
                                if ((Integer.parseInt(val1[1])) == 0) {
                                    chk.setChecked(false);
                                } else {
                                    chk.setChecked(true);
                                }

                                break;
                        }
                    }
                }
            }

            dialog.setView(dv1).setPositiveButton("ok", (dialogInterface, i) -> saveSettings(dv1, dialogInterface, i));

            dialog.create();
            dialog.show();

        } catch (Exception e) {
        }
    }

    /**
     * Writes both settings back through the database: the checkbox state, and the selected
     * decimals entry in lower case. applyFormatSettings reads them during the next calculation, so
     * the displayed result changes only after the next key press or resume.
     */
    private void saveSettings(View dv1, DialogInterface dialogInterface, int i) {

        final CheckBox chk1 = dv1.findViewById(R.id.chk_sci);
        if (chk1.isChecked()) {
            db.setScientificNotation(true);
        } else {
            db.setScientificNotation(false);
        }

        Spinner sp = dv1.findViewById(R.id.spindecs);
        String val = sp.getSelectedItem().toString();
        db.setDecimalFormat(val.toLowerCase(Locale.US));

        dialogInterface.dismiss();

    }

    /**
     * Closes the help dialog when its ok button is pressed.
     */
    private static void dismissDialog(DialogInterface di, int i) {
        di.dismiss();
    }

    /**
     * Shows text in the txtmessage view and makes it visible; an empty string blanks it while
     * keeping it visible. Failures are ignored, so showing a message never disturbs the caller.
     */
    private void showMessage(String message) {
        try {

            TextView t = this.findViewById(R.id.txtmessage);
            t.setVisibility(View.VISIBLE);
            t.setText(message);

        } catch (Exception e) {
        }
    }

    /**
     * Recomputes the result every time the screen returns, so settings changed elsewhere apply at
     * once; errors show "Resume issue". super.onResume runs after this work.
     */
    @Override
    public void onResume() {

        try {
            disableSoftKeyboard();
            startCalc(true);
        } catch (Exception e) {
            showMessage("Resume issue");
        }

        super.onResume();
    }

    /**
     * Evaluates txt_use_calc and writes the formatted result to txt_cal_res. Mode flags come from
     * the current button labels, and the expression is normalised before evaluation. The
     * evaluator's reply is then split on | and its first field is taken as the value.
     */
    private void startCalc(boolean recalc) {

        try {

            EditText mainscr = this.findViewById(R.id.txt_use_calc);
            String expr = mainscr.getText().toString();

            btn = this.findViewById(R.id.btn_hype);
            String output_txt = btn.getText().toString();
            boolean isdegmode;
            // Hyperbolic mode is on whenever the label is anything other than exactly "Hyp", that
            // is after the toggle to "HYP".
            boolean ishypmode = !output_txt.equals("Hyp");
            btn = this.findViewById(R.id.btn_inv);
            output_txt = btn.getText().toString();
            boolean isinversemode = !output_txt.equals("Inv");
            btn = this.findViewById(R.id.btn_mode);
            output_txt = btn.getText().toString();
            boolean isradianmode = false;
            // The degree and radian flags are always opposites, both derived from the one Deg/Rad
            // label.
            isdegmode = output_txt.toUpperCase(Locale.US).equals("DEG");
            if (!isdegmode) {
                isradianmode = true;
            }

            btn = this.findViewById(R.id.btn_cosx);
            output_txt = btn.getText().toString();
            output_txt = output_txt.toUpperCase(Locale.US);

            // This flag is true only when the cos button's label reads COS, ignoring case.
            boolean isinversetrigfunc = output_txt.equals("COS");
            // Exponent letters become powers of ten before lowercasing, so "2E3" and "2e3" both
            // become "2*10^3". Lowercasing then turns keypad text such as "Sin(" into "sin(".
            expr = expr.replace("E", "*10^");
            expr = expr.replace("e", "*10^");

            expr = expr.toLowerCase(Locale.US);

            // Both of these are passed as zero on every call.
            double absolutezero = 0.00;
            int intround = 0;

            String reply = ee.evaluate(expr, absolutezero, intround, isinversemode, isdegmode, ishypmode,
                    isradianmode, isinversetrigfunc, true, true);

            // output result

            TextView txt_res = this.findViewById(R.id.txt_cal_res);
            // Cleared first, so a reply that lacks "true" leaves the display empty while typing.
            txt_res.setText("");
            // A reply containing "true" is shown, and on equals or resume (recalc) any reply, such
            // as an error text; its first |-separated field is the value or text to display.
            if (recalc || reply.contains("true")) {
                String[] res_split = reply.split("\\|");
                // Numeric results are formatted: the stored settings choose sdecformat, and then
                // long or exponent results are forced to scientific form.
                if (ChemicalDatabase.isParsableDouble(res_split[0])) {
                    //check if format settings already set
                    applyFormatSettings();
                    // More than 12 characters, or an e in the number, switches to sciformat. For
                    // example "12345.678901234" (15 characters) prints as "1.2346E+04", while
                    // "2.5" with scientific off and a decimals setting of 2 prints as "2.50".
                    if (res_split[0].length() > 12) {
                        sdecformat = sciformat;
                    } else {
                        String num = res_split[0].toLowerCase(Locale.US);
                        if (num.contains("e")) {
                            sdecformat = sciformat;
                        }
                    }

                    // Locale.US keeps the decimal separator a dot whatever the device language.
                    txt_res.setText(String.format(Locale.US, sdecformat, Double.valueOf(res_split[0])));
                } else {

                    // Non-numeric replies from the evaluator are shown exactly as they are.
                    txt_res.setText(res_split[0]);

                }
            }

        } catch (Exception e) {
            showMessage("Error in number data!!");
        }
    }

    /**
     * Only type 0 is handled; it loads the category at position index1 of calcArray. An index
     * outside the array, or any other failure, puts the exception message on the message line.
     */
    private void onCategorySelected(int type,
                                    int index0, int index1, Boolean selwater) {

        switch (type) {
            case 0: {

                try {

                    String category = calcArray[index1];

                    loadCategory(category);

                } catch (Exception e) {
                    showMessage(e.getMessage());
                }
                break;
            }
        }
    }

    // check if format settings already set
    private void applyFormatSettings() {
        // Reads the settings rows again before every numeric result. decformat^N sets sdecformat
        // to "%1.Nf", so decformat^3 gives "%1.3f". scinumber^0 turns scientific notation off and
        // any other integer turns it on; when on, sdecformat becomes sciformat after the loop.
        // With no rows at all, both formats keep whatever the previous call left, including a
        // forced sciformat.
        try {

            ArrayList queryres = db.queryRows(13, "", "", 0);
            if (queryres.size() > 0) {
                for (int index = 0; index < queryres.size(); index++) {

                    String sql = (String) queryres.get(index);
                    String[] val1 = sql.split("\\^");

                    if (val1.length > 1) {
                        switch (val1[0]) {
                            case "decformat":
                                // This assignment is overwritten at once by the parsed value on
                                // the next line.
                                sdecformat = "%1.4f";
                                sdecformat = "%1." + Integer.parseInt(val1[1]) + "f";
                                break;

                            case "scinumber":
                                sciformat = "%1.4E";

                                sciNotation = true;
                                if ((Integer.parseInt(val1[1])) == 0) {
                                    sciNotation = false;
                                }
                                break;
                        }
                    }
                }

                if (sciNotation) {
                    sdecformat = sciformat;
                }
            }

        } catch (Exception e) {
            showMessage("Error in input data");
        }
    }

    /**
     * Fills the property labels and runs the name query for a category, then rebuilds both
     * dependent spinners. Each label added to comps must match a case for the same category in the
     * btn_copy_units branch. For a category not listed, comps stays empty and the property spinner
     * shows the placeholder.
     */
    private void loadCategory(String category) {

        String sqlQuery = "";
        comps.clear();
        switch (category) {
            case "Periodic Table":

                comps.add("Atomic No");
                comps.add("Atomic Mass");
                comps.add("Density(g/ml)");
                comps.add("AtomicVolume(cm^3mol)");
                comps.add("specificHeat(J/gK)");
                comps.add("Heat Fusion(kJ/mol)");
                comps.add("Heat Vaporization(kJ/mol)");
                sqlQuery = "Select ElementName from Peridiocdata order by ElementName asc";
                break;

            case "General Chemical Data":
                comps.add("Mol Weight");

                sqlQuery = "Select CompoundFormula from gen_chem_data order by CompoundFormula asc";
                break;

            case "Liquids Data":

                comps.add("Density(kg/m^3)");
                comps.add("Melting Point(C)");
                comps.add("Boiling Point(C)");
                comps.add("Thermal Conductivity(W/mK)");
                comps.add("Specific Heat Cap. (KJ/KgK)");
                sqlQuery = "Select LiquidName from liquids_data order by LiquidName asc";
                break;

            case "Gas Data":

                comps.add("Density(kg/m^3)");
                comps.add("Specific Heat Cap.(KJ/KgK)");
                comps.add("Specific Heat Cv (KJ/KgK)");

                sqlQuery = "Select GasName from gasdata order by GasName asc ";
                break;

            case "Physical Data":

                comps.add("Mol Weight");
                comps.add("NormalFreezingPoint(oC)");
                comps.add("NormalBoilingPoint(oC)");

                comps.add("CriticalTemperature(K)");
                comps.add("CriticalPressure(bar)");
                comps.add("CriticalVolume(m^3/Mol)");

                comps.add("LiquidDensity(kg/m^3)");
                comps.add("Heatofvaporisationatnormalboilingpoint(J/Mol)");
                comps.add("StdEnthalyofformation@298K(kJ/mol)");
                comps.add("StdGibbsenergyofformation@298K(kJ/mol)");
                sqlQuery = "Select Formula from physorgdata order by Formula asc";
                break;

            case "Organic Data":

                comps.add("Mol Weight");
                sqlQuery = "Select CompoundName from organicdata order by CompoundName asc ";
                break;

            case "Solids Data":
                comps.add("Density(kg/m^3)");
                comps.add("Melting Point(C)");
                comps.add("Boiling Point(C)");
                comps.add("Thermal Conductivity(W/mK)");
                comps.add("Specific Heat Cap. (KJ/KgK)");
                sqlQuery = "Select SolidName from solidsdata order by SolidName asc";
                break;

            case "Thermodynamic Data":

                comps.add("Enthalpy(KJ/mol)");
                comps.add("GibbsFreeEnergy(KJ/mol)");
                comps.add("Density(Kg/m^3)");
                comps.add("HeatCapacity(J/molk)");

                sqlQuery = "Select Formula from thermdata1 order by Formula asc";
                break;

            case "Standard Heats Free Energies Formation Absolute Entropies":

                sqlQuery = "Select from ";
                break;

            case "Thermodynamic Data1":
                comps.add("Enthalpy(KJ/mol)");
                comps.add("GibbsFreeEnergy(KJ/mol)");
                comps.add("Density(Kg/m^3)");
                comps.add("HeatCapacity(J/molk)");
                sqlQuery = "Select CompoundName from thermod1 order by CompoundName asc";
                break;

        }

        // The query result replaces the items list. An empty result gets a single placeholder, so
        // the spinner and later lookups always have an index 0.
        items = db.queryRows(20, "", sqlQuery, 0);

        if (items.size() == 0) {
            items.add("No items Available!");
        }

        arrayItems = new String[items.size()];
        for (int index1 = 0; index1 < items.size(); index1++) {
            arrayItems[index1] = (String) items.get(index1);
        }
        //create adapter
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter replaces the old one, so the item spinner shows only this category's
        // names.
        spnelements_priodic.setAdapter(adapter);

        // An empty property list likewise gets the placeholder, so arrayComps is never empty.
        if (comps.size() == 0) {
            comps.add("No items Available!");
        }

        arrayComps = new String[comps.size()];
        for (int index1 = 0; index1 < comps.size(); index1++) {
            arrayComps[index1] = (String) comps.get(index1);
        }

        ArrayAdapter adapterCNS = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayComps);

        adapterCNS.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spncomps_events.setAdapter(adapterCNS);
    }

    /**
     * Finds the four spinners, fills the constants spinner from tbl_unitnames and the category
     * spinner from calc_values, and installs listeners that record each selection in an index
     * field. Only the category listener does more: it reloads the item and property spinners.
     */
    private void setupSpinners() {

        Spinner spntypes_cons;

        spnconstants_units = this.findViewById(R.id.spn_cons_types);
        spntypes_cons = this.findViewById(R.id.spn_cons_units_types);

        spnelements_priodic = this.findViewById(R.id.spn_cons_comps);
        spncomps_events = this.findViewById(R.id.spn_cons_items);

        // populate spinner
        // Constant rows come ordered by intgroup, highest first.
        units = db.queryRows(20, "", "select fld_txtunitname1,intgroup from tbl_unitnames order by intgroup desc", 0);

        if (units.size() == 0) {
            units.add("No Constants Available!");
        }

        arrayUnits = new String[units.size()];
        for (int index1 = 0; index1 < units.size(); index1++) {
            arrayUnits[index1] = (String) units.get(index1);

        }

        // calcArray must be set before onCategorySelected runs, because that method indexes it.
        calcArray = res.getStringArray(R.array.calc_values);

        // constants drop down
        ArrayAdapter sas = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayUnits);
        sas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnconstants_units.setAdapter(sas);

        // populate data using values
        ArrayAdapter adapter10 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, calcArray);

        adapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spntypes_cons.setAdapter(adapter10);
        spntypes_cons.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View view, int index, long arg3) {

                units_iterator = index;
                // Picking a category gives the item and property spinners new adapters filled for
                // that category.
                onCategorySelected(0, 0, units_iterator, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // constants
        spnconstants_units.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View view, int index, long arg3) {

                // Only records the index; the constant's value is fetched when btn_copy_conts is
                // pressed.
                elem = index;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spnelements_priodic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View view, int index, long arg3) {

                // items_iterator indexes arrayItems, the item names shown in this spinner.
                items_iterator = index;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // selected component
        spncomps_events.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View view, int index, long arg3) {

                // comp_iterator indexes arrayComps, the property labels shown in this spinner.
                comp_iterator = index;

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }
}
