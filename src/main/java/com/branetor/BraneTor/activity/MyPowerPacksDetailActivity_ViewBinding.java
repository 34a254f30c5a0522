/*
 * Binds views for MyPowerPacksDetailActivity. The constructor looks up the list view and refresh
 * layout under a root view and stores them in the activity's fields, and unbind clears those
 * fields again. The binding can be unbound only once.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyPowerPacksDetailActivity_ViewBinding implements Unbinder {
  private MyPowerPacksDetailActivity target;

  @UiThread
  public MyPowerPacksDetailActivity_ViewBinding(MyPowerPacksDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPowerPacksDetailActivity_ViewBinding(MyPowerPacksDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.listViewDetal = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listViewDetal'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPowerPacksDetailActivity target = this.target;
    // A second unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewDetal = null;
    target.refreshLayout = null;
  }
}
