/*
 * Shows the user's nickname and coin figures from CoinManager's config under a title bar whose
 * back icon leaves the screen. onCreate inflates the layout, then setupViews finds each view, sets
 * the title and fills the three text views once. Values that change later are not shown until the
 * activity is created again.
 */
package com.lanrilin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrilin.news.coin.CoinManager;
import com.redeemunion.earnmoney.R;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener
{

    ImageView titleBackIv;
    TextView titleView;

    TextView userNameView;
    TextView currentCoinView;
    TextView totalCoinView;

    /**
     * Must follow setContentView. Each text is a localized label, " : ", and a config value, so a
     * null value appears as the text null.
     */
    private void setupViews()
    {
        titleBackIv = (ImageView)findViewById(R.id.title_back_iv);
        titleView = (TextView)findViewById(R.id.title_tv);
        userNameView = (TextView)findViewById(R.id.user_name_tv);
        currentCoinView = (TextView)findViewById(R.id.user_current_coin_tv);
        totalCoinView = (TextView)findViewById(R.id.user_total_coin_tv);
        titleView.setText(R.string.user_info);

        userNameView.setText(getString(R.string.user_name) + " : " + CoinManager.getInstance().getConfig().nickname);
        totalCoinView.setText(getString(R.string.user_current_coin) + " : " + CoinManager.getInstance().getConfig().currentCoin);
        currentCoinView.setText(getString(R.string.user_total_coin) + " : " + CoinManager.getInstance().getConfig().totalCoin);
        titleBackIv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view)
    {
        // Only the back icon is handled; clicks from any other view do nothing.
        switch (view.getId())
        {
            case R.id.title_back_iv:
            {
                onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail_activity);
        setupViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }


    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
