/*
 * Generated view binding that assigns the dialog's etInputMoney from a view tree and clears it
 * again on unbind.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class PoingTransferDialog_ViewBinding implements Unbinder {
  private PoingTransferDialog target;

  @UiThread
  public PoingTransferDialog_ViewBinding(PoingTransferDialog target) {
    // With no view given, the dialog window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoingTransferDialog_ViewBinding(PoingTransferDialog target, View source) {
    this.target = target;

    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoingTransferDialog target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputMoney = null;
  }
}
