/*
 * A Tapjoy placement listener for the ad wall's interstitial slot. Each SDK callback it acts on
 * becomes a small Runnable posted with runOnUiThread, so the activity's state field and views
 * change only on the main thread. A request failure, or a success with no content, sets state 2;
 * content ready sets state 1. Click, show, dismiss, purchase and reward callbacks do nothing.
 */
package com.lanrilin.news.activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class InterstitialPlacementListener implements TJPlacementListener {
    final AdWallTapjoyActivity activity;

    InterstitialPlacementListener(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

  @Override
  public void onClick(TJPlacement placement) {

  }

  @Override
  public void onRequestSuccess(final TJPlacement placement) {
    System.out.println("adlog tapjoy interstitial request success");
    // A successful request does not guarantee an ad to show, so the posted task checks
    // isContentAvailable before marking the slot unavailable.
    activity.runOnUiThread(new InterstitialContentUnavailableTask(this, placement));
  }

  @Override
  public void onRequestFailure(final TJPlacement placement, TJError error) {
    activity.runOnUiThread(new InterstitialRequestFailedTask(this));
    System.out.println("adlog tapjoy interstitial request fail");
  }

  @Override
  public void onContentReady(final TJPlacement placement) {
    System.out.println("adlog tapjoy interstitial content ready");
    activity.runOnUiThread(new InterstitialContentReadyTask(this));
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
}
