/*
 * Connects FocusFansActivity's annotated fields and tab clicks to the views in its layout, and
 * unbind undoes that. The constructor looks up each required view, casts it, stores it in the
 * target's field, and sends clicks on the two tab labels to onViewClicked. unbind clears the
 * fields and the two click listeners, and it can be called only once.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FocusFansActivity_ViewBinding implements Unbinder {
  private FocusFansActivity target;

  /**
   * The tab views are kept here so unbind can remove their click listeners after the target's
   * fields are cleared.
   */
  private View viewTabFocusList;

  private View viewTabFansList;

  @UiThread
  public FocusFansActivity_ViewBinding(FocusFansActivity target) {
    // The window's decor view is used as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusFansActivity_ViewBinding(final FocusFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_tab_focus_list, "field 'tvTabFocusList' and method 'onViewClicked'");
    target.tvTabFocusList = Utils.castView(view, R.id.tv_tab_focus_list, "field 'tvTabFocusList'", TextView.class);
    viewTabFocusList = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_fans_list, "field 'tvTabFansList' and method 'onViewClicked'");
    target.tvTabFansList = Utils.castView(view, R.id.tv_tab_fans_list, "field 'tvTabFansList'", TextView.class);
    viewTabFansList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.ivVideoList = Utils.findRequiredViewAsType(source, R.id.iv_video_list, "field 'ivVideoList'", ImageView.class);
    target.ivDownloadVideo = Utils.findRequiredViewAsType(source, R.id.iv_download_video, "field 'ivDownloadVideo'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.serchShopandgoodsedit = Utils.findRequiredViewAsType(source, R.id.serch_shopandgoodsedit, "field 'serchShopandgoodsedit'", EditText.class);
    target.shopEdit = Utils.findRequiredViewAsType(source, R.id.shop_edit, "field 'shopEdit'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusFansActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabFocusList = null;
    target.tvTabFansList = null;
    target.homeViewPager = null;
    target.topTextView = null;
    target.ivVideoList = null;
    target.ivDownloadVideo = null;
    target.tabLayout = null;
    target.serchShopandgoodsedit = null;
    target.shopEdit = null;
    target.refreshLayout = null;

    viewTabFocusList.setOnClickListener(null);
    viewTabFocusList = null;
    viewTabFansList.setOnClickListener(null);
    viewTabFansList = null;
  }
}
