/*
 * Connects EditMyDataActivity's annotated view fields to the views of its layout. A constructor
 * looks up each id under a root view, checks its type and assigns it to the activity's
 * package-visible field. unbind releases the activity and sets every one of those fields back to
 * null. The activity's ButterKnife.bind call leads here after setContentView, and the activity
 * uses the fields only between binding and unbinding.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.view.CircleImageView;

public class EditMyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private EditMyDataActivity target;

  @UiThread
  public EditMyDataActivity_ViewBinding(EditMyDataActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the activity's
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMyDataActivity_ViewBinding(EditMyDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that error message.
    target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.llNikeName = Utils.findRequiredViewAsType(source, R.id.ll_nike_name, "field 'llNikeName'", LinearLayout.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    target.llSignature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
    target.flChangeImage = Utils.findRequiredViewAsType(source, R.id.fl_change_image, "field 'flChangeImage'", FrameLayout.class);
    target.ivMyhead = Utils.findRequiredViewAsType(source, R.id.iv_myhead, "field 'ivMyhead'", CircleImageView.class);
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_userSign, "field 'tvUserSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyDataActivity target = this.target;
    // Calling unbind a second time fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLeftImage = null;
    target.topTextView = null;
    target.llNikeName = null;
    target.llGender = null;
    target.llSignature = null;
    target.flChangeImage = null;
    target.ivMyhead = null;
    target.tvUserNickName = null;
    target.tvRealName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvUserSign = null;
  }
}
