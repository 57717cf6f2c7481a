/*
 * Runs a slide-out drawer: it finds the drawer's views, sizes the drawer to 70% of the screen
 * width, and opens and closes it. Taps on its rows go to rating, sharing, an about page or the
 * user detail page. It also listens to CoinManager so the user's nickname appears once the config
 * loads. The constructor only stores the DrawerLayout. attach must run before other use, because
 * it binds the views and registers the listeners; detach removes the CoinManager listener.
 */
package com.lanrilin.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilin.news.bean.UserBean;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.util.AppInfoUtils;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.LinkOpener;
import com.redeemunion.earnmoney.R;
import com.umeng.analytics.MobclickAgent;

public class SlideMenuController
        implements DrawerLayout.DrawerListener, View.OnClickListener, CoinManager.ConfigListener {

    public View slideContent;
    public LinearLayout shareLayout;
    private RelativeLayout userLayout;

    public LinearLayout aboutUsLayout;
    public LinearLayout rateAppLayout;

    private TextView userNameView;
    private ImageView userAvatar;

    public DrawerLayout drawerLayout;
    /**
     * Tracks whether the drawer is open. toggleDrawer and onDrawerOpened set it, and only
     * onDrawerClosed clears it.
     */
    public boolean drawerOpen;

    private Activity activity;

    private long lastClickTime = 0;

    public SlideMenuController(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    /**
     * Every lookup runs on drawerLayout, so these ids must exist inside the drawer's layout. A
     * missing id leaves a null view, and the setOnClickListener call that follows throws.
     */
    private void bindViews() {
        slideContent = drawerLayout.findViewById(R.id.slide_content);

        drawerLayout.setDrawerListener(this);

        rateAppLayout = (LinearLayout) drawerLayout.findViewById(R.id.rate_app_ll);
        shareLayout = (LinearLayout) drawerLayout.findViewById(R.id.share_ll);
        aboutUsLayout = (LinearLayout) drawerLayout.findViewById(R.id.about_us_ll);

        rateAppLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);

        userNameView = (TextView) drawerLayout.findViewById(R.id.user_name_tv);
        userAvatar = (ImageView) drawerLayout.findViewById(R.id.user_avatar);
        userLayout = (RelativeLayout) drawerLayout.findViewById(R.id.home_slide_user_ll);
        userLayout.setOnClickListener(this);
    }

    /**
     * Order matters: bindViews fills slideContent, which adjustDrawerWidth reads. The CoinManager
     * listener is added last, after userNameView exists for showUserName.
     */
    public void attach(FragmentActivity act) {
        activity = act;
        bindViews();
        adjustDrawerWidth();
        CoinManager.getInstance().addListener(this);
    }

    public void adjustDrawerWidth() {
        int width = drawerLayout.getContext().getResources().getDisplayMetrics().widthPixels;

        // Example: a 1080 px wide screen gives 1080 * 0.7 = 756 px; the int cast truncates the
        // float product.
        int w = (int) ((float) width * 0.7F);
        ViewGroup.LayoutParams params = this.slideContent.getLayoutParams();
        params.width = w;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.slideContent.setLayoutParams(params);
    }

    public void toggleDrawer() {
        if (drawerOpen) {
            // drawerOpen is not cleared here; onDrawerClosed clears it once the close finishes.
            drawerLayout.closeDrawer(this.slideContent);

        } else {
            // drawerOpen is set right away instead of waiting for onDrawerOpened, so a second
            // toggle during the opening animation takes the close branch.
            drawerLayout.setVisibility(View.VISIBLE);
            drawerLayout.openDrawer(this.slideContent);
            drawerOpen = true;
        }

    }

    @Override
    public void onDrawerOpened(View view) {
        drawerOpen = true;
    }

    @Override
    public void onDrawerClosed(View view) {
        drawerOpen = false;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    int selectedIndex = 0;

    /**
     * The rate and share rows also log an analytics event through MobclickAgent. The about and
     * user rows only start an activity.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rate_app_ll:
                LinkOpener.open(activity, AppInfoUtils.getAppLink(activity));
                MobclickAgent.onEvent(activity, "rate_app");
                break;
            case R.id.share_ll:
                AppUtils.shareApp(activity);
                MobclickAgent.onEvent(activity, "share_self");
                break;
            case R.id.about_us_ll:
                intent = new Intent(activity, AboutUsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.home_slide_user_ll:

                // User details open only after CoinManager has a config; with none loaded, the tap
                // does nothing.
                if (CoinManager.getInstance().getConfig() == null) {

                } else {
                    intent = new Intent(activity, UserDetailActivity.class);
                    activity.startActivity(intent);
                }
                break;
        }

    }

    /**
     * Pairs with the addListener call in attach.
     */
    public void detach() {
        CoinManager.getInstance().removeListener(this);
    }

    private void showUserName(UserBean user) {
        // A null user leaves the shown name as it was.
        if (null != user) {
            userNameView.setText(user.nickname);
        }
    }

    @Override
    public void onConfigLoaded(UserBean user) {
        showUserName(user);
    }
}
