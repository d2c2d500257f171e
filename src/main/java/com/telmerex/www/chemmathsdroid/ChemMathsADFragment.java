/*
 * Fragment with no behaviour of its own: it only inflates a fixed layout, and the empty public
 * constructor lets the system re-create it.
 */
package com.telmerex.www.chemmathsdroid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ChemMathsADFragment extends Fragment {

    public ChemMathsADFragment() {
        // Required empty public constructor
    }

    /**
     * Passing false for attachToRoot leaves adding the returned view to the container to the
     * fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(com.telmerex.chemmathsdroid.chemmathsdroidfree.R.layout.fragment_chem_maths_ad, container, false);
    }
}
