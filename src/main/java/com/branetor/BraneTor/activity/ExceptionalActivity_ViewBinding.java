/*
 * Binds ExceptionalActivity's annotated fields to views found by id under a source view, which
 * defaults to the window's decor view. Clicks on the two tab views are routed to onViewClicked
 * through debouncing listeners. unbind can run once: it clears every bound field on the activity,
 * detaches the tab listeners, and throws if called again.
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

public class ExceptionalActivity_ViewBinding implements Unbinder {
  private ExceptionalActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTabFocusList;

  private View viewTabFansList;

  @UiThread
  public ExceptionalActivity_ViewBinding(ExceptionalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionalActivity_ViewBinding(final ExceptionalActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_tab_focus_list, "field 'tvTabFocusList' and method 'onViewClicked'");
    target.tvTabFocusList = Utils.castView(view, R.id.tv_tab_focus_list, "field 'tvTabFocusList'", TextView.class);
    viewTabFocusList = view;
    // The debouncing listener collapses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_fans_list, "field 'tvTabFansList' and method 'onViewClicked'");
    target.tvTabFansList = Utils.castView(view, R.id.tv_tab_fans_list, "field 'tvTabFansList'", TextView.class);
    viewTabFansList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's iniViews later reassigns topTextView from findViewById with the same id.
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
    ExceptionalActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing fields twice.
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

    // Detaching the listeners removes their references to the activity along with the view
    // references.
    viewTabFocusList.setOnClickListener(null);
    viewTabFocusList = null;
    viewTabFansList.setOnClickListener(null);
    viewTabFansList = null;
  }
}
