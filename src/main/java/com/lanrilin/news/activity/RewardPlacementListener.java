/*
 * A Tapjoy placement listener for the ad wall's reward slot. It mirrors the interstitial listener:
 * each callback it acts on posts a Runnable with runOnUiThread, so tapjoyRewardState and its views
 * change only on the main thread. A request failure, or a success with no content, sets state 2,
 * and content ready sets state 1. The other callbacks do nothing.
 */
package com.lanrilin.news.activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class RewardPlacementListener implements TJPlacementListener {
    final AdWallTapjoyActivity activity;

    RewardPlacementListener(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

  @Override
  public void onRequestSuccess(final TJPlacement placement) {
    System.out.println("adlog tapjoy reward request success");
    // A successful request alone does not mean content exists, so the posted task checks the
    // placement before marking the slot unavailable.
    activity.runOnUiThread(new RewardContentUnavailableTask(this, placement));
  }

  @Override
  public void onRequestFailure(final TJPlacement placement, TJError error) {
    activity.runOnUiThread(new RewardRequestFailedTask(this));
    System.out.println( "adlog tapjoy reward request fail");
  }

  @Override
  public void onContentReady(final TJPlacement placement) {
    System.out.println("adlog tapjoy reward content ready");
    activity.runOnUiThread(new RewardContentReadyTask(this));
  }

  @Override
  public void onContentShow(TJPlacement placement) {

  }

  @Override
  public void onContentDismiss(TJPlacement placement) {

  }

  @Override
  public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {

  }

  @Override
  public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {

  }

  @Override
  public void onClick(TJPlacement placement) {

  }
}
