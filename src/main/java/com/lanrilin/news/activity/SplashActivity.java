/*
 * Shows a start layout for one second, then opens MainActivity and finishes itself. A
 * SplashDelayRunnable posted with a delay on the activity's Handler does the switch.
 */
package com.lanrilin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.redeemunion.earnmoney.R;

public class SplashActivity extends BaseActivity {
    /**
     * Created on the thread that builds the activity, so the posted runnable runs on the main
     * thread.
     */
    private Handler handler = new Handler();


    /**
     * Calling finish after startActivity takes the splash off the back stack, so Back from
     * MainActivity does not return here.
     */
    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched again while the task already runs: just close.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
        } else {
            this.setContentView(R.layout.layout_start_activity);
            this.handler.postDelayed(new SplashDelayRunnable(this), 1000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed within its second opens nothing.
        this.handler.removeCallbacksAndMessages(null);
    }
}
