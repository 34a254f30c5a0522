/*
 * Wires FreezePointDetailActivity's annotated fields and its tab click handler to views found
 * under a root view, and clears them again on unbind. The constructor looks up each required view
 * by id and casts it to the field's type. It attaches debouncing click listeners to the six tab
 * labels that forward to onViewClicked, and keeps those views so unbind can detach the listeners.
 * unbind nulls every bound field and listener and may run only once.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the activity and the clickable views between construction and unbind; it owns no other
 * state.
 */
public class FreezePointDetailActivity_ViewBinding implements Unbinder {
  private FreezePointDetailActivity target;

  /**
   * The six tab label views are kept only so unbind can remove the listeners set on them.
   */
  private View tabAllView;
  private View tabCommissionView;
  private View tabShoppingView;
  private View tabReadView;
  private View tabPromoteView;
  private View tabAgentView;

  @UiThread
  public FreezePointDetailActivity_ViewBinding(FreezePointDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreezePointDetailActivity_ViewBinding(final FreezePointDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the field, kept, and
    // then given a listener.
    View view;
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.ivImage5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'ivImage5'", ImageView.class);
    target.ivImage6 = Utils.findRequiredViewAsType(source, R.id.iv_image6, "field 'ivImage6'", ImageView.class);
    // The description names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.tv_tab_all, "field 'tvTabAll' and method 'onViewClicked'");
    target.tvTabAll = Utils.castView(view, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    tabAllView = view;
    // The debouncing listener collapses rapid repeated taps into one, so a double tap does not
    // switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining tab labels repeat the same find, cast, keep and listen steps. Each sends its
    // own view to onViewClicked, which picks the page by view id.
    view = Utils.findRequiredView(source, R.id.tv_tab_commission, "field 'tvTabCommission' and method 'onViewClicked'");
    target.tvTabCommission = Utils.castView(view, R.id.tv_tab_commission, "field 'tvTabCommission'", TextView.class);
    tabCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_shopping, "field 'tvTabShopping' and method 'onViewClicked'");
    target.tvTabShopping = Utils.castView(view, R.id.tv_tab_shopping, "field 'tvTabShopping'", TextView.class);
    tabShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_read, "field 'tvTabRead' and method 'onViewClicked'");
    target.tvTabRead = Utils.castView(view, R.id.tv_tab_read, "field 'tvTabRead'", TextView.class);
    tabReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_promote, "field 'tvTabPromote' and method 'onViewClicked'");
    target.tvTabPromote = Utils.castView(view, R.id.tv_tab_promote, "field 'tvTabPromote'", TextView.class);
    tabPromoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_agent, "field 'tvTabAgent' and method 'onViewClicked'");
    target.tvTabAgent = Utils.castView(view, R.id.tv_tab_agent, "field 'tvTabAgent'", TextView.class);
    tabAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tab containers have no listener; the activity only hides or shows them.
    target.flTab0 = Utils.findRequiredViewAsType(source, R.id.fl_tab0, "field 'flTab0'", FrameLayout.class);
    target.flTab1 = Utils.findRequiredViewAsType(source, R.id.fl_tab1, "field 'flTab1'", FrameLayout.class);
    target.flTab2 = Utils.findRequiredViewAsType(source, R.id.fl_tab2, "field 'flTab2'", FrameLayout.class);
    target.flTab3 = Utils.findRequiredViewAsType(source, R.id.fl_tab3, "field 'flTab3'", FrameLayout.class);
    target.flTab4 = Utils.findRequiredViewAsType(source, R.id.fl_tab4, "field 'flTab4'", FrameLayout.class);
    target.flTab5 = Utils.findRequiredViewAsType(source, R.id.fl_tab5, "field 'flTab5'", FrameLayout.class);
    // Refresh layout, whose header and footer the activity sets after binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Detaches bindings so the activity's views can be released; the target must not use these
   * fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreezePointDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails partway still counts as unbound.
    this.target = null;

    // Fields bound only by lookup just need nulling.
    target.homeViewPager = null;
    target.topTextView = null;
    target.tabLayout = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.ivImage6 = null;
    target.tvTabAll = null;
    target.tvTabCommission = null;
    target.tvTabShopping = null;
    target.tvTabRead = null;
    target.tvTabPromote = null;
    target.tvTabAgent = null;
    target.flTab0 = null;
    target.flTab1 = null;
    target.flTab2 = null;
    target.flTab3 = null;
    target.flTab4 = null;
    target.flTab5 = null;
    target.refreshLayout = null;

    // Each label loses its listener before the reference is dropped, so the view no longer holds
    // the forwarding listener, which points back to the activity.
    tabAllView.setOnClickListener(null);
    tabAllView = null;
    tabCommissionView.setOnClickListener(null);
    tabCommissionView = null;
    tabShoppingView.setOnClickListener(null);
    tabShoppingView = null;
    tabReadView.setOnClickListener(null);
    tabReadView = null;
    tabPromoteView.setOnClickListener(null);
    tabPromoteView = null;
    tabAgentView.setOnClickListener(null);
    tabAgentView = null;
  }
}
