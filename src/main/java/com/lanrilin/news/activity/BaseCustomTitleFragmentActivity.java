/*
 * An abstract screen that inflates a shared layout with a title bar and a content container. It
 * sets the title from provideTitle, wires the back icon, and places the fragment from
 * createContentFragment into the container. onCreate calls initTitleBar right after
 * setContentView, so both abstract methods run inside super.onCreate. Any subclass code placed
 * after its own super.onCreate call runs only after they return.
 */
package com.lanrilin.news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.redeemunion.earnmoney.R;

public abstract class BaseCustomTitleFragmentActivity extends BaseFragmentActivity {

  protected ImageView backButton;
  private TextView titleView;

  /**
   * An overridable hook. By default it returns a BackClickListener bound to this activity.
   */
  protected View.OnClickListener createBackClickListener() {
    return new BackClickListener(this);
  }

  protected void initTitleBar() {
    backButton = (ImageView) this.findViewById(R.id.title_back_iv);
    titleView = (TextView) this.findViewById(R.id.title_tv);
    titleView.setText(provideTitle());
    backButton.setOnClickListener(createBackClickListener());

    FragmentManager mFragmentManager = this.getSupportFragmentManager();
    FragmentTransaction mFragmentTransaction = mFragmentManager
        .beginTransaction();
    Fragment mFrag = createContentFragment();
    // replace removes any fragment already in base_container before adding the new one, so
    // repeated calls leave exactly one content fragment.
    mFragmentTransaction.replace(R.id.base_container, mFrag, null);
    // commitAllowingStateLoss does not throw when called after state has been saved, but this
    // transaction is then not part of the saved state.
    mFragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_base_custom_title_activity);
    initTitleBar();
  }

  protected abstract String provideTitle();

  protected abstract Fragment createContentFragment();
}
