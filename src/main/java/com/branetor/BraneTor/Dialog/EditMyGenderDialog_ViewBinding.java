/*
 * Fills the gender dialog's five annotated fields, including the radio group and the signature
 * field, from a root view, and clears them on unbind.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class EditMyGenderDialog_ViewBinding implements Unbinder {
  private EditMyGenderDialog target;

  @UiThread
  public EditMyGenderDialog_ViewBinding(EditMyGenderDialog target) {
    // Defaults the root to the window's decor view, so the dialog's content must already be set
    // before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyGenderDialog_ViewBinding(EditMyGenderDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another type; the quoted field name appears in
    // that error.
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
    target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", EditText.class);
    target.rgCallVoiceDesc = Utils.findRequiredViewAsType(source, R.id.rg_call_voice_desc, "field 'rgCallVoiceDesc'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyGenderDialog target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftImage = null;
    target.topRightText = null;
    target.topTextView = null;
    target.tvSignature = null;
    target.rgCallVoiceDesc = null;
  }
}
