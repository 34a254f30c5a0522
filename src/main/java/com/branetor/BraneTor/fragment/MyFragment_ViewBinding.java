/*
 * Binds the views of MyFragment's inflated layout into that fragment's fields, and later releases
 * them. The constructor looks up each view by its resource ID inside the given root view and
 * assigns it, cast to the field's type, straight into the fragment's fields. unbind() clears the
 * same fields, so the fragment holds no views once its layout is gone. The two must be used as a
 * pair: construct once per inflated view, then unbind once, because a second unbind() throws.
 */
package com.branetor.BraneTor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.view.CircleImageView;
import com.branetor.BraneTor.view.MyViewPage;
import com.branetor.BraneTor.view.TitleNestedScrollView;

/**
 * Implements Unbinder, so a caller that holds it only as an Unbinder can still release every field
 * set below.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is non-null from construction until unbind(), and the null value is
   * what marks the bindings as already released.
   */
  private MyFragment target;

  /**
   * Must run on the UI thread, as the annotation states, because it reads the view tree. Each
   * lookup throws IllegalStateException, with the quoted field description in its message, when
   * the ID is absent from source or the view found is not of the requested class. A layout change
   * that drops or retypes one of these views therefore fails here at bind time rather than later.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // Every assignment writes the fragment's field directly, so these fields cannot be private in
    // MyFragment; the order of the lookups has no effect on the result.
    target.tvTabVideoList = Utils.findRequiredViewAsType(source, R.id.tv_tab_video_list, "field 'tvTabVideoList'", TextView.class);
    target.ivVideoList = Utils.findRequiredViewAsType(source, R.id.iv_video_list, "field 'ivVideoList'", ImageView.class);
    target.tvTabDownloadVideo = Utils.findRequiredViewAsType(source, R.id.tv_tab_download_video, "field 'tvTabDownloadVideo'", TextView.class);
    target.ivDownloadVideo = Utils.findRequiredViewAsType(source, R.id.iv_download_video, "field 'ivDownloadVideo'", ImageView.class);
    target.flSetting = Utils.findRequiredViewAsType(source, R.id.fl_setting, "field 'flSetting'", FrameLayout.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", CircleImageView.class);
    target.llFocus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'llFocus'", LinearLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.llProductList = Utils.findRequiredViewAsType(source, R.id.ll_product_list, "field 'llProductList'", LinearLayout.class);
    // The scroll container, the header image and the pager are project view subclasses; the class
    // literal passed must match the type each field declares.
    target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", TitleNestedScrollView.class);
    target.alivcSwipRefresh = Utils.findRequiredViewAsType(source, R.id.alivc_swip_refresh, "field 'alivcSwipRefresh'", SwipeRefreshLayout.class);
    target.llExceptional = Utils.findRequiredViewAsType(source, R.id.ll_exceptional, "field 'llExceptional'", LinearLayout.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.llTransfer = Utils.findRequiredViewAsType(source, R.id.ll_transfer, "field 'llTransfer'", LinearLayout.class);
    target.flBalance = Utils.findRequiredViewAsType(source, R.id.fl_balance, "field 'flBalance'", FrameLayout.class);
    target.flBjPoint = Utils.findRequiredViewAsType(source, R.id.fl_bj_Point, "field 'flBjPoint'", FrameLayout.class);
    target.flAdvertisingPoint = Utils.findRequiredViewAsType(source, R.id.fl_advertising_point, "field 'flAdvertisingPoint'", FrameLayout.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvUserRole = Utils.findRequiredViewAsType(source, R.id.tv_userRole, "field 'tvUserRole'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_userSign, "field 'tvUserSign'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_rewardNum, "field 'tvRewardNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zanNum, "field 'tvZanNum'", TextView.class);
    target.myFoucusNum = Utils.findRequiredViewAsType(source, R.id.myFoucusNum, "field 'myFoucusNum'", TextView.class);
    target.foucusMeNum = Utils.findRequiredViewAsType(source, R.id.foucusMeNum, "field 'foucusMeNum'", TextView.class);
    target.userbalance = Utils.findRequiredViewAsType(source, R.id.userbalance, "field 'userbalance'", TextView.class);
    target.userIntegral = Utils.findRequiredViewAsType(source, R.id.userIntegral, "field 'userIntegral'", TextView.class);
    target.userAdvertIntegral = Utils.findRequiredViewAsType(source, R.id.userAdvertIntegral, "field 'userAdvertIntegral'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.ivTabLine = Utils.findRequiredViewAsType(source, R.id.iv_tab_line, "field 'ivTabLine'", ImageView.class);
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", MyViewPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before the member is cleared, so the fields can still be nulled
    // after this.target no longer points to the fragment.
    MyFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree. Until a new binding
    // is made, any fragment code that touches these fields gets null.
    target.tvTabVideoList = null;
    target.ivVideoList = null;
    target.tvTabDownloadVideo = null;
    target.ivDownloadVideo = null;
    target.flSetting = null;
    target.headImage = null;
    target.llFocus = null;
    target.llFans = null;
    target.tabLayout = null;
    target.llProductList = null;
    target.nsvScroll = null;
    target.alivcSwipRefresh = null;
    target.llExceptional = null;
    target.llPraise = null;
    target.llTransfer = null;
    target.flBalance = null;
    target.flBjPoint = null;
    target.flAdvertisingPoint = null;
    target.tvUserNickName = null;
    target.tvUserRole = null;
    target.tvUserSign = null;
    target.tvRewardNum = null;
    target.tvZanNum = null;
    target.myFoucusNum = null;
    target.foucusMeNum = null;
    target.userbalance = null;
    target.userIntegral = null;
    target.userAdvertIntegral = null;
    target.ivLevel = null;
    target.ivTabLine = null;
    target.homeViewPager = null;
  }
}
