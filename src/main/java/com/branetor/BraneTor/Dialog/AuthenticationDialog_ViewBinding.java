/*
 * Fills the verification dialog's five annotated view fields from a root view, and clears them
 * again on unbind.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class AuthenticationDialog_ViewBinding implements Unbinder {
  private AuthenticationDialog target;

  @UiThread
  public AuthenticationDialog_ViewBinding(AuthenticationDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationDialog_ViewBinding(AuthenticationDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.ivDialogIcon = Utils.findRequiredViewAsType(source, R.id.iv_dialog_icon, "field 'ivDialogIcon'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btNo = Utils.findRequiredViewAsType(source, R.id.bt_no, "field 'btNo'", Button.class);
    target.btReal = Utils.findRequiredViewAsType(source, R.id.bt_real, "field 'btReal'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationDialog target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDialogIcon = null;
    target.tvMessage = null;
    target.btNo = null;
    target.btReal = null;
    target.tvContent = null;
  }
}
