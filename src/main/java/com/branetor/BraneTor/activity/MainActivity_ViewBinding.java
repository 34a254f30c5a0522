/*
 * ButterKnife binding for MainActivity. The constructor looks up nine required views under source,
 * which is the window's decor view by default: eight as LinearLayout and the logout entry as a
 * TextView. It assigns each to the matching activity field, and unbind nulls them all.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, naming the quoted
    // field in the error.
    target.llAndroid = Utils.findRequiredViewAsType(source, R.id.ll_android, "field 'llAndroid'", LinearLayout.class);
    target.llApple = Utils.findRequiredViewAsType(source, R.id.ll_apple, "field 'llApple'", LinearLayout.class);
    target.mycode = Utils.findRequiredViewAsType(source, R.id.mycode, "field 'mycode'", LinearLayout.class);
    target.dailishang = Utils.findRequiredViewAsType(source, R.id.dailishang, "field 'dailishang'", LinearLayout.class);
    target.merchants = Utils.findRequiredViewAsType(source, R.id.merchants, "field 'merchants'", LinearLayout.class);
    target.supplier = Utils.findRequiredViewAsType(source, R.id.supplier, "field 'supplier'", LinearLayout.class);
    target.tvlogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvlogout'", TextView.class);
    target.llSafeCenter = Utils.findRequiredViewAsType(source, R.id.ll_safe_center, "field 'llSafeCenter'", LinearLayout.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    // Once nulled, the activity no longer holds references to these views after unbinding.
    target.llAndroid = null;
    target.llApple = null;
    target.mycode = null;
    target.dailishang = null;
    target.merchants = null;
    target.supplier = null;
    target.tvlogout = null;
    target.llSafeCenter = null;
    target.withdraw = null;
  }
}
