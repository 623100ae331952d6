package com.brarovio.nameart.textdesign;

import brush.BrushFragment;

import android.os.Bundle;

import e0.e_2;
import e0.n_2;

public class BrushSelectActivity extends e_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_select);
        // Both extras fall back to 0 when the launching intent does not carry them.
        BrushFragment f = BrushFragment.newInstance(getIntent().getIntExtra("brushId",0),getIntent().getIntExtra("brushType",0));
        n_2 t = z().a();
        t.f(R.id.container, f);
        t.c();
    }
}
