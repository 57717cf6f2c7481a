/*
 * Shows the about screen with the app version and a privacy link, plus a dialog reached by tapping
 * the version row repeatedly. initViews wires the back button, the version row and the privacy row
 * to onClick, which dispatches by view id. Five taps on the version row within two seconds of the
 * first tap open a confirmation dialog whose buttons go to AboutUsDismissListener and
 * VungleLaunchClickListener. The tap count and burst start time are static, so every instance of
 * the screen shares them.
 */
package com.lanrilin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilin.news.dialog.ContentDialog;
import com.lanrilin.news.util.AppInfoUtils;
import com.redeemunion.earnmoney.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;
    TextView titleView;
    TextView versionView;
    LinearLayout privacyLayout;
    LinearLayout versionLayout;
    /**
     * Number of version-row taps in the current burst; 0 means no burst has started.
     */
    static int clickCount;
    static long firstClickTime;

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.title_back_iv);
        this.titleView = (TextView) findViewById(R.id.title_tv);
        this.titleView.setText(R.string.about_us);
        this.backButton.setOnClickListener(this);
        this.versionView = (TextView) findViewById(R.id.version_tv);
        this.versionView.setText(AppInfoUtils.getVersionName(this));
        this.versionLayout = (LinearLayout)findViewById(R.id.version_ll);
        this.versionLayout.setOnClickListener(this);
        this.privacyLayout = (LinearLayout)findViewById(R.id.privacy_ll);
        this.privacyLayout.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                onBackPressed();
                break;
            case R.id.privacy_ll:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.version_ll:
                // The first tap of a burst records its time and posts ResetCountersTask on the
                // tapped view to run 3000 ms later.
                if(clickCount == 0){
                    firstClickTime = System.currentTimeMillis();
                    v.postDelayed(new ResetCountersTask(this), 3000);
                }
                ++clickCount;
                // Example: first tap at 0 ms and fifth at 1500 ms opens the dialog, but a fifth
                // tap at 2100 ms does not; later taps push clickCount past 5, so this test cannot
                // match until clickCount is 0 again.
                if(clickCount == 5 && (System.currentTimeMillis() - firstClickTime) < 2000){
                    ContentDialog.ContentDialogBuilder builder = new ContentDialog.ContentDialogBuilder(this);
                    builder.setTitle(com.vungle.warren.R.string.app_name);
                    // Non-cancelable, so the user has to pick one of the two buttons below.
                    builder.setCancelable(false);
                    builder.setMessage("是否进入广告页面？");
                    builder.setNegativeButton(R.string.cancel, new AboutUsDismissListener(this));
                    builder.setPositiveButton(R.string.ok, new VungleLaunchClickListener(this));
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
