/*
 * Starts ChemMathsAD and finishes itself inside onCreate, so it sets no layout of its own and does
 * not stay on the back stack.
 */
package com.telmerex.www.chemmathsdroid;

import android.content.Intent;
import android.os.Bundle;

public class activity_splash extends androidx.appcompat.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ChemMathsAD.class));
        finish();
    }
}
