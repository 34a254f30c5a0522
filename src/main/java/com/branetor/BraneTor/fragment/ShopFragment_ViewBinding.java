/*
 * Binds the twelve views that ShopFragment declares with @BindView from its inflated layout into
 * the fragment's fields, and clears them again on unbind. ShopFragment gets this binding through
 * ButterKnife.bind in onCreateView and calls unbind() in onDestroyView, so each view creation gets
 * a fresh binding and each binding is released once.
 */
package com.branetor.BraneTor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws IllegalStateException naming the field. The classes
    // here must therefore match both the layout and the fields; ivRightScan, for example, is bound
    // as a LinearLayout.
    target.midGridView = Utils.findRequiredViewAsType(source, R.id.midGridView, "field 'midGridView'", GridView.class);
    target.bottGridView = Utils.findRequiredViewAsType(source, R.id.bottGridView, "field 'bottGridView'", GridView.class);
    target.linerlayout3 = Utils.findRequiredViewAsType(source, R.id.linerlayout3, "field 'linerlayout3'", LinearLayout.class);
    target.serch_shopandgoodsedit = Utils.findRequiredViewAsType(source, R.id.serch_shopandgoodsedit, "field 'serch_shopandgoodsedit'", TextView.class);
    target.shopEdit = Utils.findRequiredViewAsType(source, R.id.shop_edit, "field 'shopEdit'", RelativeLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.serchGoodsedit = Utils.findRequiredViewAsType(source, R.id.serch_goodsedit, "field 'serchGoodsedit'", EditText.class);
    target.serGridView = Utils.findRequiredViewAsType(source, R.id.serGridView, "field 'serGridView'", GridView.class);
    // ShopFragment's network callback checks this field for null because unbind() below may
    // already have cleared it.
    target.alivcSwipRefresh = Utils.findRequiredViewAsType(source, R.id.alivc_swip_refresh, "field 'alivcSwipRefresh'", SwipeRefreshLayout.class);
    target.ivRightScan = Utils.findRequiredViewAsType(source, R.id.iv_right_scan, "field 'ivRightScan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind() on the same binding throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.midGridView = null;
    target.bottGridView = null;
    target.linerlayout3 = null;
    target.serch_shopandgoodsedit = null;
    target.shopEdit = null;
    target.llShop = null;
    target.llSearch = null;
    target.rightBtn = null;
    target.serchGoodsedit = null;
    target.serGridView = null;
    target.alivcSwipRefresh = null;
    target.ivRightScan = null;
  }
}
