/*
 * Assigns the four annotated view fields of the binding dialog from a root view, and nulls them
 * again on unbind.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class BindingZhiFuBaoDialog_ViewBinding implements Unbinder {
  private BindingZhiFuBaoDialog target;

  @UiThread
  public BindingZhiFuBaoDialog_ViewBinding(BindingZhiFuBaoDialog target) {
    // Looks up views under the window's decor view, which is only populated once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingZhiFuBaoDialog_ViewBinding(BindingZhiFuBaoDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not of the given class, naming the field from
    // the quoted text.
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingZhiFuBaoDialog target = this.target;
    // Guards against a double unbind; target is nulled right after, so a second call always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftImage = null;
    target.topRightText = null;
    target.topTextView = null;
    target.tvNikeName = null;
  }
}
