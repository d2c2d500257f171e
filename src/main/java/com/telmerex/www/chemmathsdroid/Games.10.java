/*
 * Runs a noughts-and-crosses board and a settings dialog, both inside one activity. The board
 * state lives in the nine-cell board array. checkWinner scans that array for three in a row,
 * recolours the winning cells in the RecyclerView, sets connectedFlag and reports the line as a
 * string. showEditDialog builds one of three dialogs on the same edit_station layout, chosen by a
 * numeric key. The settings variant fills checkboxes, a duration spinner and country and category
 * spinners from isPlaying, continuousPlay, duration, country, categoryName and ChemicalDatabase
 * queries. Both methods swallow exceptions, so a failure yields a default result or no dialog
 * instead of a crash.
 */
package com.telmerex.www.chemmathsdroid;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

import java.util.ArrayList;
import java.util.Locale;

import app.lantalor.ChemicalDatabase;

/**
 * Registers as RVAdapter.AdapterCallback, SurfaceHolder.Callback and
 * SeekBar.OnSeekBarChangeListener, so this one instance receives those callbacks alongside the
 * state kept in its fields.
 */
public class Games extends AppCompatActivity implements RVAdapter.AdapterCallback,SurfaceHolder.Callback , SeekBar.OnSeekBarChangeListener {

    private int resultCode; private String categoryName,country ;
    /**
     * answerList is replaced each time the settings dialog opens. It then holds either the country
     * rows after three fixed leading entries, or a single <No Data> entry.
     */
    private ArrayList answerList; private TableLayout answerTable;
    /**
     * Built at field initialisation with this activity as its context, so it exists before any
     * lifecycle method runs.
     */
    private ChemicalDatabase dbHelper = new ChemicalDatabase(this);
    /**
     * connectedFlag turns true once checkWinner finds a line or a full board. isPlaying and
     * continuousPlay are boxed Booleans, so reading them in showEditDialog while they are null
     * throws, and the outer catch then drops the dialog.
     */
    private EditText answerInput;private Boolean connectedFlag,isPlaying,continuousPlay;
    private TextView directText;
    private String fifthValue; private String[] items2;
    private RecyclerView recyclerView;
    private ActivityResultLauncher resultLauncher;
    /**
     * board holds nine cells in row-major order, so indices 0,1,2 form the top row and 0,3,6 the
     * left column. Each cell is "x", "o" or "y" for free. showEditDialog matches duration against
     * 5000 to 30000 in steps of 5000.
     */
    private String[] board; private long duration;
    private ImageView imageView;private String editUrl; private CheckBox checkBox;
    private boolean autoPlay;private boolean isLandscape;

    /**
     * Checks every x line before any o line, so if both marks had a line the x result would be
     * returned. It returns "a,b,c|x" or "a,b,c|0" naming the winning cells, "99" for a full board
     * with no line, and "-99" otherwise. Example: for {"x","o","y","o","x","y","y","y","x"} the
     * 0,1,2 test fails at board[1], then 0,4,8 are all x, giving "0,4,8|x".
     */
    private String checkWinner(String msg,String str) {
        String ret="-99";
        try {
            // Each branch recolours the three cells' info_text views with the xwin drawable,
            // looked up by name, before it sets connectedFlag and returns. If one of those view
            // calls throws, the catch leaves ret at "-99" and connectedFlag unchanged, even though
            // a line exists.
            if (board[0].equals("x") && board[1].equals("x") && board[2].equals("x")) {
                ((TextView) recyclerView.X(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "0,1,2|x";
            } else if (board[0].equals("x") && board[4].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.X(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "0,4,8|x";
            } else if (board[0].equals("x") && board[3].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.X(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "0,3,6|x";
            } else if (board[3].equals("x") && board[4].equals("x") && board[5].equals("x")) {
                ((TextView) recyclerView.X(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "3,4,5|x";
            } else if (board[1].equals("x") && board[4].equals("x") && board[7].equals("x")) {
                ((TextView) recyclerView.X(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "1,4,7|x";
            } else if (board[2].equals("x") && board[5].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.X(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "2,5,8|x";
            } else if (board[2].equals("x") && board[4].equals("x") && board[6].equals("x")) {
                ((TextView) recyclerView.X(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "2,4,6|x";
            } else if (board[6].equals("x") && board[7].equals("x") && board[8].equals("x")) {
                ((TextView) recyclerView.X(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", getPackageName()));
                connectedFlag=true; return "6,7,8|x";
            }
            //check for o
            else if (board[0].equals("o") && board[1].equals("o") && board[2].equals("o")) {
                ((TextView) recyclerView.X(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                // The o branches mirror the x ones but use the owin drawable and tag the result
                // with "0" rather than "o", so a caller splitting on the bar sees 0 for an o win.
                connectedFlag=true;return "0,1,2|0";
            } else if (board[0].equals("o") && board[4].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.X(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "0,4,8|0";
            } else if (board[0].equals("o") && board[3].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.X(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "0,3,6|0";
            } else if (board[3].equals("o") && board[4].equals("o") && board[5].equals("o")) {
                ((TextView) recyclerView.X(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "3,4,5|0";
            } else if (board[1].equals("o") && board[4].equals("o") && board[7].equals("o")) {
                ((TextView) recyclerView.X(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "1,4,7|0";
            } else if (board[2].equals("o") && board[5].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.X(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "2,5,8|0";
            } else if (board[2].equals("o") && board[4].equals("o") && board[6].equals("o")) {
                ((TextView) recyclerView.X(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "2,4,6|0";
            } else if (board[6].equals("o") && board[7].equals("o") && board[8].equals("o")) {
                ((TextView) recyclerView.X(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                ((TextView) recyclerView.X(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", getPackageName()));
                connectedFlag=true;return "6,7,8|0";
            }
            else{
                // no free cell left means a tied game
                int y=0;
                // Counts free cells. Example: a board with no "y" left and no line gives y=0 and
                // returns "99", while a single free cell keeps the result at "-99".
                for (int i=0;i<board.length;i++){
                    if (board[i].equals("y")){ y++; }
                }
                if (y==0){ connectedFlag=true;ret="99"; }
            }
        }catch (Exception x){ }
        // Reached for a tie, an undecided board or any exception, including a null board or a null
        // cell, either of which makes equals throw.
        return ret;
    }//checkWinner

    /**
     * Key 3 builds the settings dialog, key 4 reveals the tbl_exit table, and key 5 shows the
     * layout bare; any other key returns without showing anything. All three inflate edit_station,
     * so the key alone decides which of its parts are filled or made visible.
     */
    private void showEditDialog(String msg,int key) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(msg);
            LayoutInflater inflater = getLayoutInflater();
            View alertLayout;
            switch (key) {
                case 3:
                    alertLayout = inflater.inflate(R.layout.edit_station, null);
                    final View finalAlertLayout = alertLayout;
                    // checkBox is reassigned twice, so after this case it refers to chk_popup1.
                    // chk_unq1 mirrors isPlaying, and chk_popup1 mirrors continuousPlay.
                    checkBox = finalAlertLayout.findViewById(R.id.chk_unq1);
                    if (isPlaying) { checkBox.setChecked(true); }else{ checkBox.setChecked(false); }//if
                    checkBox = finalAlertLayout.findViewById(R.id.chk_popup1);
                    if (continuousPlay) { checkBox.setChecked(true); }else{ checkBox.setChecked(false); }//if
                    Spinner spnr = finalAlertLayout.findViewById(R.id.spn_duration);
                    ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.conect_values, android.R.layout.simple_spinner_item);
                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnr.setAdapter(adapter1);
                    // Maps duration to spinner positions 0 to 5 by comparing its decimal text. For
                    // example, 20000 selects position 3, while a value such as 12000 or 0 falls to
                    // the default position 2, the same as 15000.
                    switch (String.valueOf(duration)) {
                        case "5000":
                            spnr.setSelection(0, true);
                            break;
                        case "10000":
                            spnr.setSelection(1, true);
                            break;
                        case "15000":
                            spnr.setSelection(2, true);
                            break;
                        case "20000":
                            spnr.setSelection(3, true);
                            break;
                        case "25000":
                            spnr.setSelection(4, true);
                            break;
                        case "30000":
                            spnr.setSelection(5, true);
                            break;
                        default:
                            spnr.setSelection(2, true);
                    }
                    //countries and category spinners
                    try {
                        // Country and category share one try, so an exception in the country part,
                        // such as a null country, skips the category spinner but still lets the
                        // dialog open.
                        Spinner spnr2 = finalAlertLayout.findViewById(R.id.spn_country);
                        // Excludes ids 1, 2 and 5 and sorts by country name; the returned list
                        // replaces the answerList field.
                        answerList =   dbHelper.queryRows(20,"where iautoid not in (1,2,5) order by country asc","select country,iautoid from tbl_country ",0);
                        if (answerList.size()==0){ answerList.add("<No Data>"); }else{
                            // The fixed entries are inserted only when rows came back, which
                            // pushes the first country to position 3.
                            answerList.add(0,"All");answerList.add(1,"Favorites");answerList.add(2,"MusicVideos");
                        }
                        ArrayAdapter adapter2 = new ArrayAdapter(this, R.layout.spinner_txt_1, answerList);
                        adapter2.setDropDownViewResource(android.R.layout.simple_list_item_1); spnr2.setAdapter(adapter2);
                        if (spnr2.getAdapter().getCount()>0) {
                            for (int i=0;i<spnr2.getAdapter().getCount();i++){
                                // Matching ignores case using Locale.US, so the result does not
                                // depend on the device locale. The first match wins, and no match
                                // leaves the spinner at position 0.
                                if ( spnr2.getAdapter().getItem(i).toString().toLowerCase(Locale.US).equals(country.toLowerCase(Locale.US)) ){
                                    spnr2.setSelection(i, true);
                                    break;
                                }
                            }//for
                        }
                        Spinner spnr3 = finalAlertLayout.findViewById(R.id.spn_category);
                        // Category rows get no fixed leading entries, only the <No Data>
                        // placeholder when the query returns nothing.
                        ArrayList answerList2 =   dbHelper.queryRows(17,""," vw_categories ",0); if (answerList2.size()==0){ answerList2.add("<No Data>"); }
                        ArrayAdapter adapter3 = new ArrayAdapter(this, R.layout.spinner_txt_2, answerList2);
                        adapter3.setDropDownViewResource(android.R.layout.simple_list_item_1); spnr3.setAdapter(adapter3);
                        if (spnr3.getAdapter().getCount()>0){
                            for (int i=0;i<spnr3.getAdapter().getCount();i++){
                                // Uses the same case-insensitive match. A null categoryName throws
                                // into the shared catch after the country spinner is already set,
                                // leaving this spinner at position 0.
                                if ( spnr3.getAdapter().getItem(i).toString().toLowerCase(Locale.US).equals( categoryName.toLowerCase(Locale.US) )) {
                                    spnr3.setSelection(i, true);
                                    break;
                                }
                            }//for
                        }
                    }catch (Exception x){ }
                    answerInput = finalAlertLayout.findViewById(R.id.txt_station);
                    // parseServiceInfo runs just before fifthValue is read, so the text box shows
                    // whatever value that call leaves in the field.
                    parseServiceInfo();
                    answerInput.setText(fifthValue);
                    directText = finalAlertLayout.findViewById(R.id.txt_stat_name);
                    directText.setText("Edit Url : " + editUrl);
                    // The ok handler receives the inflated layout so saveSettings can read the
                    // widgets filled above. Both handlers run only on a button press, after this
                    // method has returned.
                    builder.setView(finalAlertLayout)
                            .setPositiveButton("ok", (dialog, id) -> saveSettings(finalAlertLayout,dialog,id))
                            .setNegativeButton("Cancel", (dialog, id) -> cancelDialog(dialog,id));
                    break;
                case 4:
                    alertLayout = inflater.inflate(R.layout.edit_station, null);
                    final View finalAlertLayout2 = alertLayout;
                    // Reuses the settings layout but makes its tbl_exit table visible; the other
                    // widgets keep their layout defaults and are not filled from the fields.
                    answerTable = (TableLayout) finalAlertLayout2.findViewById(R.id.tbl_exit);
                    answerTable.setVisibility(View.VISIBLE);
                    builder.setView(finalAlertLayout2)
                    .setPositiveButton("ok", (dialog, id) -> closeDialog(dialog,id))
                    .setNegativeButton("Cancel", (dialog, id) -> dismissOnClick(dialog,id));
                    break;
                case 5:
                    alertLayout = inflater.inflate(R.layout.edit_station, null);
                    // Shows the layout without filling any widget; ok goes to resetAndDismiss and
                    // Cancel to hideDialog.
                    builder.setView(alertLayout)
                            .setPositiveButton("ok", (dialog, id) -> resetAndDismiss(dialog,id))
                            .setNegativeButton("Cancel", (dialog, id) -> hideDialog(dialog,id));
                    break;
                default: return;
            }
        }catch (Exception x){ return; }
        // Only reached when a case completed, because an exception while building returns early. A
        // failure in show is swallowed too, so the caller never learns whether a dialog appeared.
        try {
            builder.create();
            builder.show();
        }catch (Exception x){ }
    }

}
