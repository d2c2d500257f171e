/*
 * Settings screen that reads and writes rows of tbl_settings through ChemicalDatabase, each row
 * being a setting name and its valuetxt. onCreate finds the three spinners, attaches their
 * selection listeners and wires the reset button found by row tag. It then calls loadSettings to
 * fill the spinners from stored values and setupDecimalSpinner for the decimal format. Spinner
 * selections go through saveSpinnerSetting, where the spinner's tag routes either to a write or,
 * for x_value, to a read that moves the value spinner. Other controls write their own row
 * directly, and failures are reported in the txtmessage view.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;

import app.lantalor.ChemicalDatabase;

public class SettingsAct extends AppCompatActivity {

    /**
     * Every read and write on this screen goes through this one helper, created with the activity
     * as its context.
     */
    ChemicalDatabase dbHelper = new ChemicalDatabase(SettingsAct.this);
    /**
     * Raw list of strings returned by queryRows; loadSettings and saveSpinnerSetting each replace
     * it with their own query result.
     */
    public ArrayList rows = new ArrayList();
    /**
     * These hold spinner positions, not displayed values. iterations and selectedValue are the
     * positions that get stored, and selectedVariable (0–9) picks which of x1–x10 the value
     * spinner refers to.
     */
    private int iterations;
    private int selectedVariable;
    private int selectedValue;
    private Spinner iterationSpinner, decimalSpinner, variableSpinner, valueSpinner;

    /**
     * Any failure to find or update the message view is swallowed, so a missing txtmessage never
     * stops a save. An empty string leaves the view visible but blank.
     */
    private void showMessage(String txtMessage) {
        try {
            TextView mTextView = (TextView) findViewById(R.id.txtmessage);
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(txtMessage);
        } catch (Exception e) {

        }
    }

    public void setupDecimalSpinner() {
        decimalSpinner = (Spinner) findViewById(R.id.spindecs);

        // Choices come from R.array.decimal_values, and each selection's text is passed to
        // saveDecimalFormat.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(SettingsAct.this,
                R.array.decimal_values,
                android.R.layout.simple_spinner_item);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        decimalSpinner.setAdapter(adapter);

        decimalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                String txtvalue = decimalSpinner.getSelectedItem().toString();
                saveDecimalFormat(txtvalue);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Fills the variable, value and iteration spinners. When a row is missing, the defaults are
     * 100 values, iteration position 10, 100 iteration choices and x1 position 0.
     */
    public void loadSettings() {
        String txtValues, txtInts, txtMaxInt, txtX1;
        String valSci;
        String valTough;
        String[] arrVal;
        txtValues = "100";
        txtInts = "10";
        txtMaxInt = "100";
        txtX1 = "0";
        CheckBox chk_sci = (CheckBox) findViewById(R.id.chk_sci);
        EditText ed_tough = (EditText) findViewById(R.id.ed_tough);
        rows = dbHelper.queryRows(13, "", "", 0);
        if (rows.size() > 0) {
            for (int i = 0; i < rows.size(); i++) {
                // Each row has the form name^value, and the caret is escaped because split takes a
                // regex. Rows without a caret are skipped.
                arrVal = ((String) rows.get(i)).split("\\^");
                if (arrVal.length > 1) {
                    switch (arrVal[0]) {
                        case "maxvalue":
                            txtValues = arrVal[1];
                            break;
                        case "minvalue":
                            valTough = arrVal[1];
                            break;
                        // The stored setting name is spelled interations; it must match the name
                        // saveSpinnerSetting writes for its_value.
                        case "interations":
                            txtInts = arrVal[1];
                            break;
                        case "maxint":
                            txtMaxInt = arrVal[1];
                            break;
                        case "scinumber":
                            valSci = arrVal[1];
                            // A stored 0 unchecks the box and any other number checks it; a
                            // non-numeric value makes valueOf throw.
                            if (Integer.valueOf(valSci) == 0) {
                                chk_sci.setChecked(false);
                            } else {
                                chk_sci.setChecked(true);
                            }
                            break;
                        case "suotough":
                            valTough = arrVal[1];
                            ed_tough.setText(valTough);
                            break;
                        case "x1":
                            txtX1 = arrVal[1];
                            break;

                    }
                }
            }
        }
        // The variable spinner always resets to x1, so the value spinner below is primed from the
        // stored x1 value.
        String[] items = new String[]{"x1", "x2", "x3", "x4", "x5", "x6", "x7", "x8", "x9", "x10"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        variableSpinner.setAdapter(adapter);
        selectedVariable = 0;
        variableSpinner.setSelection(selectedVariable, true);

        int maxValues = Integer.parseInt(txtValues);
        // Values run from 0 to maxValues − 1, so a position equals its value; for example,
        // maxvalue 100 gives 0..99.
        Integer[] itemsV = new Integer[maxValues];
        for (int i = 0; i < (maxValues); i++)
            itemsV[i] = i;
        ArrayAdapter<Integer> adapterV = new ArrayAdapter<Integer>(this, android.R.layout.simple_spinner_item, itemsV);
        adapterV.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        valueSpinner.setAdapter(adapterV);
        // The stored x1 text is used directly as a position in that list.
        selectedValue = Integer.parseInt(txtX1);
        valueSpinner.setSelection(selectedValue, true);
        int maxInt = Integer.parseInt(txtMaxInt);
        // Choices run from 1 to maxInt, so position p shows p + 1. The stored interations value is
        // a position, so the default 10 shows 11.
        Integer[] itemsInt = new Integer[maxInt];
        for (int i = 0; i < (maxInt); i++) {
            itemsInt[i] = i + 1;
        }
        ArrayAdapter<Integer> adapterInt = new ArrayAdapter<Integer>(this, android.R.layout.simple_spinner_item, itemsInt);
        adapterInt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        iterationSpinner.setAdapter(adapterInt);
        iterations = Integer.parseInt(txtInts);
        iterationSpinner.setSelection(iterations, true);


    }

    /**
     * Called from all three spinner listeners, with the spinner's layout tag as txtComponent
     * choosing the branch. its_value stores selectedItemPosition under interations, and x_values
     * stores it under the x setting picked by selectedVariable. x_value only looks that setting
     * up.
     */
    public void saveSpinnerSetting(String txtComponent, int value, int selectedItemPosition) {
        ContentValues values = new ContentValues();
        String WhereClause = "";
        String txtSettingName = "x0";
        String[] where = new String[1];


        switch (txtComponent) {
            case "its_value":
                where[0] = "interations";
                values.put("valuetxt", String.valueOf(selectedItemPosition));
                WhereClause = "settingname = ? ";

                break;
            case "x_values":
                // Maps selectedVariable 0–9 to x1–x10; any other value falls back to x0.
                switch (selectedVariable) {
                    case 0:
                        txtSettingName = "x1";
                        break;

                    case 1:
                        txtSettingName = "x2";
                        break;

                    case 2:
                        txtSettingName = "x3";
                        break;

                    case 3:
                        txtSettingName = "x4";
                        break;

                    case 4:
                        txtSettingName = "x5";
                        break;

                    case 5:
                        txtSettingName = "x6";
                        break;

                    case 6:
                        txtSettingName = "x7";
                        break;

                    case 7:
                        txtSettingName = "x8";
                        break;

                    case 8:
                        txtSettingName = "x9";
                        break;

                    case 9:
                        txtSettingName = "x10";
                        break;

                    default:
                        txtSettingName = "x0";
                        break;
                }
                where[0] = txtSettingName;
                values.put("valuetxt", String.valueOf(selectedItemPosition));
                WhereClause = "settingname = ? ";
                break;

            case "x_value":
                // Same mapping as above, used here only to name the setting to read.
                switch (selectedVariable) {
                    case 0:
                        txtSettingName = "x1";
                        break;

                    case 1:
                        txtSettingName = "x2";
                        break;

                    case 2:
                        txtSettingName = "x3";
                        break;

                    case 3:
                        txtSettingName = "x4";
                        break;

                    case 4:
                        txtSettingName = "x5";
                        break;

                    case 5:
                        txtSettingName = "x6";
                        break;

                    case 6:
                        txtSettingName = "x7";
                        break;

                    case 7:
                        txtSettingName = "x8";
                        break;

                    case 8:
                        txtSettingName = "x9";
                        break;

                    case 9:
                        txtSettingName = "x10";
                        break;
                    default:
                        txtSettingName = "x0";
                        break;
                }
                break;
            default:
                break;
        }

        // For x_value nothing is written. The chosen variable's stored value is read and the value
        // spinner moved to it, or to 0 when no row exists. The name in the query comes only from
        // the fixed x0–x10 mapping above.
        if (txtComponent.equals("x_value")) {
            rows.clear();

            rows = dbHelper.queryRows(17, " where settingname = '" + txtSettingName + "'", "tbl_settings", 2);
            if (rows.size() > 0) {
                selectedValue = Integer.parseInt((String) rows.get(0));
                valueSpinner.setSelection(selectedValue, true);
            } else {
                selectedValue = 0;
                valueSpinner.setSelection(0, true);
            }
        } else {
            // Every other tag writes the ContentValues built above to the row matched by
            // settingname.
            if (!dbHelper.updateRows("tbl_settings", values, WhereClause, where))
                showMessage("Error saving decimal display info!");
        }
    }

    /**
     * The Select entry is never stored; any other item text is written as the decformat value.
     */
    public void saveDecimalFormat(String txtformat) {

        ContentValues values = new ContentValues();
        String[] where = new String[]{"0"};
        String WhereClause = "";
        // Clears an earlier message before trying the save.
        showMessage("");
        if (!txtformat.equals("Select")) {
            where[0] = "decformat";
            WhereClause = "settingname = ? ";
            values.put("valuetxt", txtformat);
            if (!dbHelper.updateRows("tbl_settings", values, WhereClause, where))
                showMessage("Error saving decimal display info!");
        }

    }

    /**
     * The first argument goes to updateRows as the table, so callers pass tbl_settings here rather
     * than a setting name.
     */
    public void updateSettingRow(String tableName, ContentValues values, String WhereString, String[] WhereValues) {

        if (!dbHelper.updateRows(tableName, values, WhereString, WhereValues))
            showMessage("Error saving decimal display info!");
    }

    /**
     * Accepts whole numbers from 1 to 80 and stores them as suotough. For example, 80 is saved,
     * while 81 or −5 is rejected and the field is reset to 18.
     */
    public void alter_tough(View v) {

        EditText ed_tough = (EditText) findViewById(R.id.ed_tough);
        String txtTough = ed_tough.getText().toString();
        // Text containing a decimal point is rejected before parsing, and the field is reset to
        // 18.
        if (!txtTough.contains(".")) {
            int tough;
            try {
                tough = Integer.valueOf(txtTough);
            } catch (NumberFormatException e) {
                // Empty or non-numeric input is treated as out of range
                tough = 0;
            }
            if (tough > 0 && tough < 81) {
                ContentValues values = new ContentValues();
                String[] where = new String[]{"suotough"};
                String WhereClause = "settingname = ? ";
                values.put("valuetxt", String.valueOf(tough));
                boolean result = dbHelper.updateRows("tbl_settings", values, WhereClause, where);

                if (result) {
                    showMessage("Update Successful !");
                } else showMessage("Error saving game value !");
            } else {
                showMessage("Error in Game value, > 0 < 81 !");
                ed_tough.setText("18");
            }

        } else {
            showMessage("Error saving decimal display info!");
            ed_tough.setText("18");
        }

    }


    /**
     * Writes 0 into decformat and x1–x10, then rebuilds the spinners from the database. One
     * ContentValues and one where array are reused across calls; changing where[0] in between
     * works because each update finishes before the next change.
     */
    public void btn_option(View v) {
        final ContentValues values = new ContentValues();
        String[] where = new String[]{"decformat"};
        String WhereClause = "settingname = ? ";
        values.put("valuetxt", "0");


        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x1";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x2";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x3";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x4";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x5";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x6";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x7";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x8";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x9";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        where[0] = "x10";
        updateSettingRow("tbl_settings", values, WhereClause, where);
        // Reloading puts the variable spinner back on x1 and the value spinner on the newly stored
        // 0.
        loadSettings();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // All three must be found before loadSettings runs, since it fills each of them.
        iterationSpinner = (Spinner) findViewById(R.id.spn_numpick);
        variableSpinner = (Spinner) findViewById(R.id.spn_value_pick);
        valueSpinner = (Spinner) findViewById(R.id.spn_values_pick);


        iterationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                iterations = position;

                String txtComponent = iterationSpinner.getTag().toString();
                saveSpinnerSetting(txtComponent, 0, iterations);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        variableSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // selectedVariable must be set before saveSpinnerSetting runs, because that method
                // reads it to pick among x1–x10.
                selectedVariable = position;

                String txtComponent = variableSpinner.getTag().toString();
                saveSpinnerSetting(txtComponent, 0, selectedVariable);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedValue = position;

                String txtComponent = valueSpinner.getTag().toString();
                saveSpinnerSetting(txtComponent, 0, selectedValue);


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        TableLayout tableLayout = (TableLayout) findViewById(R.id.tbl_settings_options);
        View v;
        TableRow row;
        NumberPicker n;
        Button btn;
        // Walks the table's direct children. Every TableRow among them needs a tag, since
        // getTag().toString() is called on it.
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            v = tableLayout.getChildAt(i);
            if (v instanceof TableRow) {
                switch (v.getTag().toString()) {
                    case "tbl_row_values_options1":
                        // findViewWithTag returns the first view under the table that carries this
                        // tag, which may be this row itself.
                        row = (TableRow) tableLayout.findViewWithTag(v.getTag().toString());
                        if (row != null) {
                            for (int y = 0; y < row.getChildCount(); y++) {
                                v = row.getChildAt(y);
                                // Every Button in this row runs btn_option, which resets the
                                // stored values.
                                if (v instanceof Button) {
                                    btn = (Button) v;
                                    btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            btn_option(view);
                                        }
                                    });
                                }
                            }

                        }
                        break;
                    case "tbl_row_values_options":
                    case "tbl_row_ints_options":
                        row = (TableRow) tableLayout.findViewWithTag(v.getTag().toString());
                        if (row != null) {
                            for (int y = 0; y < row.getChildCount(); y++) {
                                v = row.getChildAt(y);
                                if (v instanceof NumberPicker) {
                                    n = (NumberPicker) v;
                                    // NumberPickers in these rows get a listener that does nothing
                                    // when the value changes.
                                    n.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                                        @Override
                                        public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {

                                        }
                                    });

                                }
                            }

                        }

                        break;
                }
            }
        }
        // Spinners are filled only after their listeners are attached, and the decimal spinner is
        // set up last.
        loadSettings();
        setupDecimalSpinner();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent i;

        // Each menu entry opens another screen. action_game and action_historyfwd both go to
        // Games, while action_quest shows a help dialog instead.
        switch (item.getItemId()) {
            case R.id.action_main:
                i = new Intent(this, ChemMathsAD.class);
                startActivity(i);
                return true;
            case R.id.action_game:
            case R.id.action_historyfwd:
                i = new Intent(this, Games.class);
                startActivity(i);
                return true;
            case R.id.action_matricessolv:
                i = new Intent(this, MatricesSolvers.class);
                startActivity(i);
                return true;
            case R.id.action_units:
                i = new Intent(this, Units.class);
                startActivity(i);
                return true;
            case R.id.action_qcalcs:
                i = new Intent(this, QuickCalcs.class);
                startActivity(i);
                return true;
            case R.id.action_quest:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Set the dialog title
                builder.setTitle("Help Notes :");
                // The help layout is inflated without a parent and becomes the dialog's view, with
                // settings_instructs placed in txt_inst_details1.
                final View vInf = getLayoutInflater().inflate(R.layout.view_info, null);
                // Now time to setup specific instructions
                final TextView mTextView = (TextView) vInf.findViewById(R.id.txt_inst_details1);
                mTextView.setText(R.string.settings_instructs);
                builder.setView(vInf)

                        // Set the action buttons
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                builder.create();
                builder.show();
                return true;
            case R.id.action_adddata:
                i = new Intent(this, AddData.class);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores scinumber as 1 when the box is checked and 0 otherwise, the same values loadSettings
     * reads back to set the box.
     */
    public void sciclick(View view) {
        boolean checked = ((CheckBox) view).isChecked();

        int txtInt = 0;
        if (checked) {
            txtInt = 1;
        }
        ContentValues values = new ContentValues();
        String[] where = new String[]{"scinumber"};
        String WhereClause = "settingname = ? ";
        values.put("valuetxt", String.valueOf(txtInt));
        boolean result = dbHelper.updateRows("tbl_settings", values, WhereClause, where);

        if (!result) {
            showMessage("Error in saving sci info!");
        }

    }


}
