/*
 * Connects seven views of MainFragment's layout to its fields. The constructor finds each view by
 * id in source and assigns it, checking the view's class. unbind sets every one of those fields
 * back to null and forgets the fragment. After that, the fragment must not use the fields until a
 * new binding is made.
 */
package com.branetor.BraneTor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.widget.AlivcSwipeRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception thrown when the id is not found or the
    // view is not a Button, which makes a layout mismatch point to the field.
    target.btCountDown = Utils.findRequiredViewAsType(source, R.id.bt_count_down, "field 'btCountDown'", Button.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
    target.lineRecomm = Utils.findRequiredViewAsType(source, R.id.line_recomm, "field 'lineRecomm'", ImageView.class);
    target.llRecommended = Utils.findRequiredViewAsType(source, R.id.ll_recommended, "field 'llRecommended'", LinearLayout.class);
    target.lineFocus = Utils.findRequiredViewAsType(source, R.id.line_focus, "field 'lineFocus'", ImageView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.alivcSwipRefresh = Utils.findRequiredViewAsType(source, R.id.alivc_swip_refresh, "field 'alivcSwipRefresh'", AlivcSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind has already run; throwing stops the same binding from being
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view tree that this binding held through the fragment.
    target.btCountDown = null;
    target.homeViewPager = null;
    target.lineRecomm = null;
    target.llRecommended = null;
    target.lineFocus = null;
    target.llFocus = null;
    target.alivcSwipRefresh = null;
  }
}
