/*
 * Fills the seven view fields of SecurityCenterActivity by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; each lookup throws if the view is
 * missing or has the wrong type.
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

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  private SecurityCenterActivity target;

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target, View source) {
    this.target = target;

    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.llPayPsw = Utils.findRequiredViewAsType(source, R.id.ll_pay_psw, "field 'llPayPsw'", LinearLayout.class);
    target.llBankNum = Utils.findRequiredViewAsType(source, R.id.ll_bank_num, "field 'llBankNum'", LinearLayout.class);
    target.llBandingZifubao = Utils.findRequiredViewAsType(source, R.id.ll_banding_zifubao, "field 'llBandingZifubao'", LinearLayout.class);
    target.llModifyPayPsw = Utils.findRequiredViewAsType(source, R.id.ll_modify_pay_psw, "field 'llModifyPayPsw'", LinearLayout.class);
    target.llFoundPayPsw = Utils.findRequiredViewAsType(source, R.id.ll_found_pay_psw, "field 'llFoundPayPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityCenterActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.topLeftImage = null;
    target.topTextView = null;
    target.llPayPsw = null;
    target.llBankNum = null;
    target.llBandingZifubao = null;
    target.llModifyPayPsw = null;
    target.llFoundPayPsw = null;
  }
}
