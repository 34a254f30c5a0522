/*
 * Binds MyTeamGroupActivity's annotated fields through ButterKnife. The constructors look up each
 * id under a root view and assign the view, cast to the field's type, to the activity; unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * root, so it only works after setContentView. findRequiredViewAsType throws, naming the quoted
 * field, when an id is absent or has the wrong type.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.view.CircleImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyTeamGroupActivity_ViewBinding implements Unbinder {
  private MyTeamGroupActivity target;

  @UiThread
  public MyTeamGroupActivity_ViewBinding(MyTeamGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamGroupActivity_ViewBinding(MyTeamGroupActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.ivHeadimage = Utils.findRequiredViewAsType(source, R.id.iv_headimage, "field 'ivHeadimage'", CircleImageView.class);
    target.tvDirect = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tvDirect'", TextView.class);
    target.tvTotalPeople = Utils.findRequiredViewAsType(source, R.id.tv_totalPeople, "field 'tvTotalPeople'", TextView.class);
    target.btUserRole = Utils.findRequiredViewAsType(source, R.id.bt_userRole, "field 'btUserRole'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamGroupActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding no longer holds the activity, even before the
    // fields are reset.
    this.target = null;

    target.listView = null;
    target.ivHeadimage = null;
    target.tvDirect = null;
    target.tvTotalPeople = null;
    target.btUserRole = null;
    target.refreshLayout = null;
  }
}
