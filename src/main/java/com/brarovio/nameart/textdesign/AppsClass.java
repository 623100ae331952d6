package com.brarovio.nameart.textdesign;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

/**
 * Opened by the menu's back: a button here closes the app, back returns to the menu.
 */
public class AppsClass extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps);
        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
