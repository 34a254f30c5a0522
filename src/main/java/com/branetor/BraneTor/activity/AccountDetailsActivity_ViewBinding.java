/*
 * Connects AccountDetailsActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's field, and routes taps on the five period tabs
 * to onViewClicked; unbind undoes all of it. The tab views are also kept here so their listeners
 * can be removed later. Binding must happen after the activity's content view is set, since the
 * lookups search the decor view.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class AccountDetailsActivity_ViewBinding implements Unbinder {
  private AccountDetailsActivity target;

  private View viewTabWeekList;

  private View viewTabMoneyList;

  private View viewTabThreeMoney;

  private View viewTabYear;

  private View viewTabCustom;

  /**
   * Searches the whole window's decor view, so it works for an activity once setContentView has
   * run.
   */
  @UiThread
  public AccountDetailsActivity_ViewBinding(AccountDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailsActivity_ViewBinding(final AccountDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the description
    // string, when the id is absent; the AsType form also checks the view's class.
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    // RefreshLayout is an interface, so any view in the layout that implements it satisfies the
    // cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.ivImage5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'ivImage5'", ImageView.class);
    // findRequiredView and castView are split here because the raw view is also needed for the
    // listener and for unbind.
    view = Utils.findRequiredView(source, R.id.tv_tab_week_list, "field 'tvTabWeekList' and method 'onViewClicked'");
    target.tvTabWeekList = Utils.castView(view, R.id.tv_tab_week_list, "field 'tvTabWeekList'", TextView.class);
    // Kept so that unbind can detach this listener; the activity field is nulled separately.
    viewTabWeekList = view;
    // Debounced: a second tap on any debounced view is ignored until a re-enable posted to the
    // main thread has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five tabs share this handler, which has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_money_list, "field 'tvTabMoneyList' and method 'onViewClicked'");
    target.tvTabMoneyList = Utils.castView(view, R.id.tv_tab_money_list, "field 'tvTabMoneyList'", TextView.class);
    viewTabMoneyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_three_money, "field 'tvTabThreeMoney' and method 'onViewClicked'");
    target.tvTabThreeMoney = Utils.castView(view, R.id.tv_tab_three_money, "field 'tvTabThreeMoney'", TextView.class);
    viewTabThreeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_year, "field 'tvTabYear' and method 'onViewClicked'");
    target.tvTabYear = Utils.castView(view, R.id.tv_tab_year, "field 'tvTabYear'", TextView.class);
    viewTabYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_custom, "field 'tvTabCustom' and method 'onViewClicked'");
    target.tvTabCustom = Utils.castView(view, R.id.tv_tab_custom, "field 'tvTabCustom'", TextView.class);
    viewTabCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.topTextView = null;
    target.refreshLayout = null;
    target.homeViewPager = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.tvTabWeekList = null;
    target.tvTabMoneyList = null;
    target.tvTabThreeMoney = null;
    target.tvTabYear = null;
    target.tvTabCustom = null;
    target.tabLayout = null;

    // Removing the listeners breaks the views' references back to the target through the anonymous
    // handlers.
    viewTabWeekList.setOnClickListener(null);
    viewTabWeekList = null;
    viewTabMoneyList.setOnClickListener(null);
    viewTabMoneyList = null;
    viewTabThreeMoney.setOnClickListener(null);
    viewTabThreeMoney = null;
    viewTabYear.setOnClickListener(null);
    viewTabYear = null;
    viewTabCustom.setOnClickListener(null);
    viewTabCustom = null;
  }
}
