/*
 * Receives the Tapjoy connect result for MainActivity and only prints whether the connection
 * succeeded or failed; neither outcome changes any state.
 */
package com.lanrilin.news.activity;

import com.tapjoy.TJConnectListener;

class MainTapjoyConnectListener implements TJConnectListener {
    final MainActivity activity;

    MainTapjoyConnectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectSuccess() {
        System.out.println("devtag tapjoy connect success");
    }

    @Override
    public void onConnectFailure() {
        System.out.println("devtag tapjoy connect fail");

    }

}
