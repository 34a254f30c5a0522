/*
 * Looks up FreezePointActivity's four required views in its window and assigns them to its fields;
 * unbind clears them and may be called only once.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class FreezePointActivity_ViewBinding implements Unbinder {
  private FreezePointActivity target;

  @UiThread
  public FreezePointActivity_ViewBinding(FreezePointActivity target) {
    // The decor view makes the whole window the search root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreezePointActivity_ViewBinding(FreezePointActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type.
    target.bottGridView = Utils.findRequiredViewAsType(source, R.id.bottGridView, "field 'bottGridView'", GridView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.flMyallPoint = Utils.findRequiredViewAsType(source, R.id.fl_myall_point, "field 'flMyallPoint'", FrameLayout.class);
    target.tvFzNum = Utils.findRequiredViewAsType(source, R.id.tv_fzNum, "field 'tvFzNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezePointActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottGridView = null;
    target.topTextView = null;
    target.flMyallPoint = null;
    target.tvFzNum = null;
  }
}
