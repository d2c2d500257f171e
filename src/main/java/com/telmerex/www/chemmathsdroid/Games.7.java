/*
 * BUILDS THE CELL GRID AND NUMBER PICKER FOR ONE LEVEL OF A PICKING GAME. CONFIGURELEVEL READS THE
 * CATEGORY FIELD AND SHOWS OR HIDES CELLS TXT_3 TO TXT_9 BY LEVEL. IT FILLS THE CELLS WITH PICTURE
 * BACKGROUNDS OR WITH BOXED DIGITS AND LETTERS, THEN SETS THE PICKER RANGE TO THE NUMBER OF FILLED
 * CELLS. CATEGORY MUST BE SET BEFORE CONFIGURELEVEL RUNS: A NULL CATEGORY MAKES THE INNER STRING
 * SWITCH THROW A NULLPOINTEREXCEPTION FOR EVERY HANDLED LEVEL. INFOTEXT IS SHARED SCRATCH STATE
 * THAT ENDS UP POINTING AT THE LAST CELL LOOKED UP.
 */
package com.telmerex.www.chemmathsdroid;

import android.view.SurfaceHolder;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.telmerex.chemmathsdroid.chemmathsdroidfree.R;

/**
 * ACTIVITY THAT IS ALSO THE LISTENER FOR GAME EVENTS, SURFACE HOLDER CALLBACKS AND SEEK BAR
 * CHANGES, SO ONE INSTANCE OWNS THE CELL VIEWS AND RECEIVES ALL OF THESE CALLBACKS.
 */
public class Games extends AppCompatActivity implements GameEvents.Listener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {

    /**
     * REUSED AS A SCRATCH REFERENCE: EVERY FINDVIEWBYID IN CONFIGURELEVEL IS ASSIGNED HERE BEFORE
     * ITS SETTER RUNS, SO AFTER THE METHOD RETURNS IT HOLDS WHICHEVER CELL WAS LOOKED UP LAST,
     * E.G. TXT_9 AFTER LEVEL 9 WITH FRUITS. CODE THAT READS IT MUST NOT ASSUME IT POINTS AT A
     * PARTICULAR CELL.
     */
    private TextView infoText;
    /**
     * SELECTS THE CONTENT SET FOR THE CELLS. "FRUITS", "NUMBER", "ANIMALS", "LETTERS" AND "FLAGS"
     * ARE HANDLED FOR LEVELS 2, 6, 9 AND 10, "CROSS" ONLY FOR LEVEL 10, AND ONLY "NUMBER" GETS
     * EXTRA HANDLING IN LEVEL 11. MATCHING IS EXACT AND CASE SENSITIVE. FOR LEVELS 2 TO 10, ANY
     * OTHER VALUE SKIPS BOTH THE CELL CONTENT AND THE PICKER RANGE.
     */
    private String category;
    private boolean flag;

    /**
     * LEVEL IS MATCHED EXACTLY AGAINST "2", "6", "9", "10" AND "11". ANY OTHER STRING ONLY CLEARS
     * THE PICKER LABELS, AND NULL THROWS A NULLPOINTEREXCEPTION FROM THE SWITCH. EACH BRANCH FIRST
     * SETS CELL VISIBILITY, THEN THE CATEGORY SWITCH FILLS THE CELLS. MOST CATEGORIES BREAK TO A
     * SHARED SETUP THAT GIVES THE PICKER RANGE 1..N WITH VALUE 1; N IS 4, 6, 9 AND 2 FOR LEVELS 2,
     * 6, 9 AND 10. LETTERS SET THE SAME RANGE PLUS LOWER-CASE LABELS AND RETURN EARLY. TXT_1 AND
     * TXT_2 VISIBILITY IS ONLY SET BY LEVEL 11 IN THIS METHOD.
     */
    private void configureLevel(final String level) {
        // THE LABEL RESET BELOW COMES BEFORE ANY RANGE CHANGE. NUMBERPICKER PICKS A LABEL BY VALUE
        // MINUS MINIMUM, SO THIS ORDER KEEPS A SHORT LABEL ARRAY FROM AN EARLIER LETTERS LEVEL
        // (E.G. THE FOUR FROM LEVEL 2) FROM EVER BEING PAIRED WITH A WIDER RANGE SUCH AS 1..9.
        NumberPicker picker = findViewById(R.id.numpick);

        //RESET THE DISPLAYED VALUES OF THE NUMBER PICKER SO THAT LEVELS WITHOUT LETTERS SHOW PLAIN NUMBERS
        picker.setDisplayedValues(null);

        //SET THE VISIBLE CELLS AND THEIR BACKGROUNDS DEPENDING ON THE LEVEL AND THE CATEGORY
        switch (level) {
            // LEVEL "2" USES FOUR CELLS. TXT_3 AND TXT_4 ARE SHOWN, AND TXT_5 TO TXT_9 USE GONE SO
            // THEY TAKE NO LAYOUT SPACE. THE PICKER RANGE BELOW IS 1..4 TO MATCH.
            case "2":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.GONE);
                // PICTURE CATEGORIES CALL CLEARTEXTFIELDS FIRST AND THEN SET ONLY BACKGROUNDS.
                // NUMBER AND LETTERS INSTEAD WRITE TEXT OVER A BOX_RECT2 BACKGROUND.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.orange));
                        infoText = findViewById(R.id.txt_4);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.plum));
                        break;
                    // NUMBER WRITES 1 TO 4 INTO TXT_1 TO TXT_4, SO THE DIGIT ON CELL TXT_K EQUALS
                    // K. EVERY FILLED CELL'S TEXT IS OVERWRITTEN, AND NO CLEARING STEP IS CALLED.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        // FOR TXT_3 THE BACKGROUND IS SET BEFORE THE TEXT. BOTH SETTERS ACT ON THE
                        // SAME CELL, SO THE ORDER DOES NOT CHANGE THE RESULT.
                        infoText.setText("3");
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    // THE FOUR ANIMAL PICTURES COME IN THE SAME CELL ORDER THAT LEVELS 6 AND 9
                    // START WITH, SO EACH PICTURE STAYS ON THE SAME CELL AS THE GRID GROWS. FRUITS
                    // AND FLAGS KEEP THIS PREFIX ORDER TOO.
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.dogh));
                        infoText = findViewById(R.id.txt_4);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.frogh));
                        break;
                    // UPPER-CASE A TO D GO ON THE BOXED CELLS. THE PICKER BELOW SHOWS MATCHING
                    // LOWER-CASE LABELS, ONE FOR EACH VALUE FROM 1 TO 4.
                    case "letters":
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        infoText.setText("B");
                        (infoText = findViewById(R.id.txt_3)).setText("C");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("D");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        //LETTER LEVELS SHOW LETTERS ON THE NUMBER PICKER INSTEAD OF NUMBERS
                        picker.setMaxValue(4);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // THE LABELS ARE SET AFTER THE RANGE, WITH EXACTLY ONE ENTRY PER VALUE:
                        // VALUE 1 SHOWS "a" (INDEX 0) AND VALUE 4 SHOWS "d" (INDEX 3).
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d"});
                        // RETURNING HERE SKIPS THE SHARED RANGE SETUP AFTER THE SWITCH, WHICH
                        // WOULD ONLY REPEAT THE SAME 1..4 RANGE AND VALUE 1.
                        return;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.brazil));
                        infoText = findViewById(R.id.txt_4);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.beliguim));
                        break;
                    // ANY OTHER CATEGORY RETURNS HERE, INCLUDING "CROSS", WHICH ONLY LEVEL 10
                    // HANDLES. THE VISIBILITY CHANGES ABOVE STAY IN PLACE, BUT NO CELL CONTENT IS
                    // SET AND THE PICKER KEEPS ITS EARLIER RANGE AND VALUE.
                    default:
                        return;
                }
                // SHARED PICKER SETUP FOR FRUITS, NUMBER, ANIMALS AND FLAGS. IT SETS RANGE 1..4
                // AND RESETS THE SELECTION TO 1. THE PICKER SHOWS PLAIN NUMBERS BECAUSE THE LABELS
                // WERE CLEARED AT THE TOP.
                picker.setMaxValue(4);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "6" SHOWS TXT_3 TO TXT_6 AND SETS TXT_7 TO TXT_9 TO GONE. THIS GIVES SIX CELLS
            // AND A 1..6 PICKER.
            case "6":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.GONE);
                // THE CATEGORIES FOLLOW LEVEL 2, EACH EXTENDED TO SIX ITEMS. FRUITS ADD PEACH AND
                // KIWI, ANIMALS ADD HORSEH AND LIONH, AND FLAGS ADD ITALY AND UK ON TXT_5 AND
                // TXT_6.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.orange));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.plum));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.peach));
                        infoText = findViewById(R.id.txt_6);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.kiwi));
                        break;
                    // NUMBER WRITES 1 TO 6 ON BOXED CELLS, SO PICKER VALUE 5 AND CELL TXT_5 BOTH
                    // CARRY THE DIGIT 5.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("3");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("5");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("6");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.dogh));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.frogh));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.horseh));
                        infoText = findViewById(R.id.txt_6);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.lionh));
                        break;
                    // LETTERS CLEARS THE CELLS FIRST, THEN WRITES A TO F ON TXT_1 TO TXT_6 OVER
                    // THE BOX BACKGROUND.
                    case "letters":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("B");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("C");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("D");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("E");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("F");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        picker.setMaxValue(6);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // THERE ARE SIX LABELS FOR SIX VALUES: PICKER VALUE 6 SHOWS "f" AT INDEX
                        // 5, MATCHING CELL TXT_6, WHICH READS "F". THE RETURN BELOW SKIPS THE
                        // SHARED 1..6 SETUP.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        return;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.brazil));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.beliguim));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.italy));
                        infoText = findViewById(R.id.txt_6);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.uk));
                        break;
                    // AN UNHANDLED CATEGORY LEAVES TXT_3 TO TXT_6 VISIBLE BUT EMPTY OF NEW
                    // CONTENT, AND THE PICKER RANGE IS UNCHANGED.
                    default:
                        return;
                }
                // SHARED SETUP FOR THE NON-LETTER CATEGORIES OF LEVEL 6: RANGE 1..6, WITH THE
                // VALUE RESET TO 1.
                picker.setMaxValue(6);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "9" SHOWS ALL OF TXT_3 TO TXT_9. THIS IS THE LARGEST GRID FILLED FROM THE
            // PICTURE SETS, AND ITS PICKER RUNS 1..9.
            case "9":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.VISIBLE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.VISIBLE);
                // EACH PICTURE CATEGORY NOW FILLS ALL NINE CELLS. IT ADDS THE LAST THREE ITEMS OF
                // ITS SET AFTER THE SIX FROM LEVEL 6; E.G. FRUITS PUTS APPLE, PINEAPPLE AND BANANA
                // ON TXT_7 TO TXT_9.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.orange));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.plum));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.peach));
                        (infoText = findViewById(R.id.txt_6)).setBackground(ContextCompat.getDrawable(this, R.drawable.kiwi));
                        (infoText = findViewById(R.id.txt_7)).setBackground(ContextCompat.getDrawable(this, R.drawable.apple));
                        (infoText = findViewById(R.id.txt_8)).setBackground(ContextCompat.getDrawable(this, R.drawable.pineapple));
                        infoText = findViewById(R.id.txt_9);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.banana));
                        break;
                    // NUMBER WRITES DIGITS 1 TO 9 IN CELL ORDER. ALL NINE TEXTS ARE OVERWRITTEN,
                    // SO NO CLEARING STEP IS CALLED.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("3");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("5");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("6");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_7)).setText("7");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_8)).setText("8");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_9)).setText("9");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.dogh));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.frogh));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.horseh));
                        (infoText = findViewById(R.id.txt_6)).setBackground(ContextCompat.getDrawable(this, R.drawable.lionh));
                        (infoText = findViewById(R.id.txt_7)).setBackground(ContextCompat.getDrawable(this, R.drawable.monh));
                        (infoText = findViewById(R.id.txt_8)).setBackground(ContextCompat.getDrawable(this, R.drawable.snakeh));
                        infoText = findViewById(R.id.txt_9);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.tigerh));
                        break;
                    // LETTERS CLEARS THE CELLS, THEN WRITES A TO I ON TXT_1 TO TXT_9 OVER BOX
                    // BACKGROUNDS.
                    case "letters":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("B");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("C");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("D");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("E");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("F");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_7)).setText("G");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_8)).setText("H");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_9)).setText("I");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        picker.setMaxValue(9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // NINE LABELS COVER VALUES 1..9. E.G. VALUE 9 SHOWS "i" AT INDEX 8,
                        // MATCHING CELL TXT_9, WHICH READS "I".
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
                        return;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        (infoText = findViewById(R.id.txt_3)).setBackground(ContextCompat.getDrawable(this, R.drawable.brazil));
                        (infoText = findViewById(R.id.txt_4)).setBackground(ContextCompat.getDrawable(this, R.drawable.beliguim));
                        (infoText = findViewById(R.id.txt_5)).setBackground(ContextCompat.getDrawable(this, R.drawable.italy));
                        (infoText = findViewById(R.id.txt_6)).setBackground(ContextCompat.getDrawable(this, R.drawable.uk));
                        (infoText = findViewById(R.id.txt_7)).setBackground(ContextCompat.getDrawable(this, R.drawable.germany));
                        (infoText = findViewById(R.id.txt_8)).setBackground(ContextCompat.getDrawable(this, R.drawable.japn));
                        infoText = findViewById(R.id.txt_9);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.usa));
                        break;
                    // AS IN THE SMALLER LEVELS, AN UNKNOWN CATEGORY RETURNS WITH ALL NINE CELLS
                    // VISIBLE AND THE PICKER UNTOUCHED.
                    default:
                        return;
                }
                // RANGE 1..9 FOR FRUITS, NUMBER, ANIMALS AND FLAGS, WITH THE VALUE RESET TO 1.
                picker.setMaxValue(9);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "10" SETS TXT_3 TO TXT_9 TO GONE, SO ONLY TWO CELLS AND A 1..2 PICKER ARE
            // USED. IT IS THE ONLY LEVEL THAT ACCEPTS THE "CROSS" CATEGORY.
            case "10":
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.GONE);
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.GONE);
                // EACH CATEGORY HERE USES ONLY THE FIRST TWO ITEMS OF ITS SET, ON TXT_1 AND TXT_2.
                switch (category) {
                    case "fruits":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.watermelon));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.cherry));
                        break;
                    // NUMBER SETS ONLY THE BOX BACKGROUNDS OF TXT_1 AND TXT_2. THE CELL TEXT IS
                    // NOT CHANGED IN THIS CASE.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        break;
                    case "animals":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.cheetah));
                        (infoText = findViewById(R.id.txt_2)).setBackground(ContextCompat.getDrawable(this, R.drawable.cowh));
                        infoText = findViewById(R.id.txt_3);
                        break;
                    case "letters":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setText("A");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("B");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        picker.setMaxValue(2);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        // THE LABEL ARRAY HAS SIX ENTRIES, BUT WITH RANGE 1..2 ONLY INDEXES 0 AND
                        // 1 ARE EVER LOOKED UP. THE PICKER THEREFORE SHOWS JUST "a" AND "b",
                        // MATCHING CELLS A AND B.
                        picker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
                        return;
                    // CROSS FILLS TWO PICTURE CELLS WITH THE X AND O DRAWABLES, THEN FALLS TO THE
                    // SHARED 1..2 RANGE.
                    case "cross":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.x));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.o));
                        break;
                    case "flags":
                        clearTextFields();
                        (infoText = findViewById(R.id.txt_1)).setBackground(ContextCompat.getDrawable(this, R.drawable.australia));
                        infoText = findViewById(R.id.txt_2);
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.canada));
                        break;
                    // AN UNKNOWN CATEGORY RETURNS WITH ONLY THE HIDING OF TXT_3 TO TXT_9 APPLIED.
                    default:
                        return;
                }
                // SHARED 1..2 RANGE FOR FRUITS, NUMBER, ANIMALS, CROSS AND FLAGS, WITH THE VALUE
                // RESET TO 1.
                picker.setMaxValue(2);
                picker.setMinValue(1);
                picker.setValue(1);
                break;
            // LEVEL "11" IS THE ONLY BRANCH THAT SETS TXT_1, TXT_2 AND TXT_0 VISIBLE. IT FILLS ALL
            // TEN CELLS WITH BOXED DIGITS, 1 TO 9 AND THEN 0, BEFORE LOOKING AT THE CATEGORY, SO
            // EVERY CATEGORY GETS THE SAME DIGIT GRID.
            case "11":
                (infoText = findViewById(R.id.txt_1)).setVisibility(View.VISIBLE);
                infoText.setText("1");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_2)).setVisibility(View.VISIBLE);
                infoText.setText("2");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_3)).setVisibility(View.VISIBLE);
                infoText.setText("3");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_4)).setVisibility(View.VISIBLE);
                infoText.setText("4");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_5)).setVisibility(View.VISIBLE);
                infoText.setText("5");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_6)).setVisibility(View.VISIBLE);
                infoText.setText("6");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_7)).setVisibility(View.VISIBLE);
                infoText.setText("7");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_8)).setVisibility(View.VISIBLE);
                infoText.setText("8");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_9)).setVisibility(View.VISIBLE);
                infoText.setText("9");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                (infoText = findViewById(R.id.txt_0)).setVisibility(View.VISIBLE);
                infoText.setText("0");
                infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                // ONLY "NUMBER" IS HANDLED AND THERE IS NO DEFAULT. ANY OTHER CATEGORY REACHES THE
                // FINAL BREAK WITH THE DIGIT GRID IN PLACE AND THE PICKER LEFT AT ITS EARLIER
                // RANGE AND VALUE.
                switch (category) {
                    // THESE SETTERS WRITE THE SAME DIGITS AND BACKGROUNDS AS THE LINES ABOVE, SO
                    // THE CELLS END UP UNCHANGED. THE NEW EFFECT OF THIS CASE IS THE PICKER RANGE.
                    case "number":
                        (infoText = findViewById(R.id.txt_1)).setText("1");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_2)).setText("2");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_3)).setText("3");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_4)).setText("4");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_5)).setText("5");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_6)).setText("6");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_7)).setText("7");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_8)).setText("8");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        (infoText = findViewById(R.id.txt_9)).setText("9");
                        infoText.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
                        // RANGE 1..9 WITH VALUE 1, THE SAME RANGE LEVEL 9 USES FOR ITS NINE
                        // DIGITS. THE LABELS STAY CLEARED FROM THE TOP OF THE METHOD, SO THE
                        // PICKER SHOWS PLAIN NUMBERS.
                        picker.setMaxValue(9);
                        picker.setMinValue(1);
                        picker.setValue(1);
                        break;
                }
                break;
        }
    }

}
