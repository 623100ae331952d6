/*
 * Shows the splash layout, initializes AppState, and about 3.1 seconds later opens MenuScreen with
 * a fade, finishing itself.
 */
package com.brarovio.nameart.textdesign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import utils.AppState;

public class Splash extends Activity {
    /**
     * Created during construction on the main thread, so the delayed runnable runs on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // AppState is set up here, before MenuScreen or any later screen can use it.
        AppState.initialize(this);
        handler.postDelayed(new Runnable(){
            public void run() {
                Intent main = new Intent(getApplicationContext(), MenuScreen.class);
                startActivity(main);
                finish();
                // Called after startActivity and finish so the fade replaces the default
                // transition for this switch.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

            }
        },3100);
    }

    /** Leaving the splash early cancels the pending start of MenuScreen. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
