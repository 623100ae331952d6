/*
 * Shows a BrushFragment in this screen's container, built from the launching intent's "brushId"
 * and "brushType" int extras. Each extra falls back to 0 when absent.
 */
package com.brarovio.nameart.textdesign;

import brush.BrushFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class BrushSelectActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_select);
        BrushFragment f = BrushFragment.newInstance(getIntent().getIntExtra("brushId",0),getIntent().getIntExtra("brushType",0));
        // setContentView must run first so that R.id.container exists. Using replace rather than
        // add means a recreated activity ends up with only the new fragment in the container.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.container, f);
        t.commit();
    }
}
