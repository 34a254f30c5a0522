/*
 * Binding class for SettingPayPsw1Dialog. The constructors look up each annotated view by id in a
 * source view and store it in the dialog's matching field, and unbind clears those fields again.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class SettingPayPsw1Dialog_ViewBinding implements Unbinder {
  private SettingPayPsw1Dialog target;

  @UiThread
  public SettingPayPsw1Dialog_ViewBinding(SettingPayPsw1Dialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPsw1Dialog_ViewBinding(SettingPayPsw1Dialog target, View source) {
    this.target = target;

    // Each lookup requires the id to be present with a view of the given type; otherwise it raises
    // an error that names the quoted field.
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.loginCodeEdit, "field 'loginCodeEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
    target.ivSee1 = Utils.findRequiredViewAsType(source, R.id.iv_see_1, "field 'ivSee1'", ImageView.class);
    target.ivSee2 = Utils.findRequiredViewAsType(source, R.id.iv_see_2, "field 'ivSee2'", ImageView.class);
    target.sureCodeEdit = Utils.findRequiredViewAsType(source, R.id.sureCodeEdit, "field 'sureCodeEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPsw1Dialog target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the dialog no longer references the views.
    target.topLeftImage = null;
    target.topRightText = null;
    target.topTextView = null;
    target.loginCodeEdit = null;
    target.loginBtn = null;
    target.ivSee1 = null;
    target.ivSee2 = null;
    target.sureCodeEdit = null;
  }
}
