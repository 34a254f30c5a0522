/*
 * Binding class for SettingPayPswDialog. It looks up the seven annotated views by id in a source
 * view, stores each in the dialog's matching field, and clears those fields on unbind.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class SettingPayPswDialog_ViewBinding implements Unbinder {
  private SettingPayPswDialog target;

  @UiThread
  public SettingPayPswDialog_ViewBinding(SettingPayPswDialog target) {
    // Uses the dialog's decor view as the search root, so this constructor only finds the views
    // once the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPswDialog_ViewBinding(SettingPayPswDialog target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is absent or its view is not
    // of the given type; this class attaches no click listeners.
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.loginCodeEdit, "field 'loginCodeEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.tvShowPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_phone, "field 'tvShowPhone'", TextView.class);
    target.getCodeText = Utils.findRequiredViewAsType(source, R.id.getCodeText, "field 'getCodeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPswDialog target = this.target;
    // Unbinding twice throws because the first call clears target; after that, the fields are
    // nulled so the dialog stops referencing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftImage = null;
    target.topRightText = null;
    target.topTextView = null;
    target.loginCodeEdit = null;
    target.loginBtn = null;
    target.tvShowPhone = null;
    target.getCodeText = null;
  }
}
