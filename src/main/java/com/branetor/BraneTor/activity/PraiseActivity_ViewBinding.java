/*
 * Connects PraiseActivity's annotated fields and tab click handler to views from a layout. The
 * constructor looks up each required view by id under the source view, casts it and stores it on
 * the target. It also routes clicks on both tab views through debouncing listeners to
 * onViewClicked. unbind reverses this by clearing the target's fields and detaching those
 * listeners, and it may run only once.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PraiseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PraiseActivity target;

  /**
   * Kept so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View tvTabFocusListView;
  private View tvTabFansListView;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent; the description string names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_tab_focus_list, "field 'tvTabFocusList' and method 'onViewClicked'");
    target.tvTabFocusList = Utils.castView(view, R.id.tv_tab_focus_list, "field 'tvTabFocusList'", TextView.class);
    tvTabFocusListView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_fans_list, "field 'tvTabFansList' and method 'onViewClicked'");
    target.tvTabFansList = Utils.castView(view, R.id.tv_tab_fans_list, "field 'tvTabFansList'", TextView.class);
    tvTabFansListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.ivVideoList = Utils.findRequiredViewAsType(source, R.id.iv_video_list, "field 'ivVideoList'", ImageView.class);
    target.ivDownloadVideo = Utils.findRequiredViewAsType(source, R.id.iv_download_video, "field 'ivDownloadVideo'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabFocusList = null;
    target.tvTabFansList = null;
    target.homeViewPager = null;
    target.topTextView = null;
    target.ivVideoList = null;
    target.ivDownloadVideo = null;
    target.tabLayout = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the references that the anonymous listeners hold to the
    // activity.
    tvTabFocusListView.setOnClickListener(null);
    tvTabFocusListView = null;
    tvTabFansListView.setOnClickListener(null);
    tvTabFansListView = null;
  }
}
