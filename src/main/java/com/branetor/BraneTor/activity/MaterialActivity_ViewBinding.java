/*
 * Binds MaterialActivity's refresh layout and list view by id through ButterKnife, and clears both
 * fields again on unbind; no click handlers are attached.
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

public class MaterialActivity_ViewBinding implements Unbinder {
  private MaterialActivity target;

  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes the lookup throw IllegalStateException.
   */
  @UiThread
  public MaterialActivity_ViewBinding(MaterialActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so calling unbind twice throws.
    MaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
