/*
 * Binds MyBankListActivity's listView and llAddNewBank fields to the views with matching ids. The
 * one-argument constructor looks them up in the activity's decor view; the other looks them up in
 * the given root view. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls both fields and the target, so a second call throws IllegalStateException.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class MyBankListActivity_ViewBinding implements Unbinder {
  private MyBankListActivity target;

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankListActivity_ViewBinding(MyBankListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llAddNewBank = Utils.findRequiredViewAsType(source, R.id.ll_add_new_bank, "field 'llAddNewBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.llAddNewBank = null;
  }
}
