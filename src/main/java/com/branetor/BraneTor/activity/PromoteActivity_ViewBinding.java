/*
 * Binds PromoteActivity's ButterKnife fields: the constructors look up each view by id in the
 * source view, which defaults to the window's decor view, and assign it to the activity; unbind
 * sets them back to null. Each lookup is required, so a missing id or a wrong view type throws at
 * bind time, with the quoted field name in the message. Binding must run after setContentView.
 * unbind works once; a second call throws IllegalStateException because target is already null.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class PromoteActivity_ViewBinding implements Unbinder {
  private PromoteActivity target;

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteActivity_ViewBinding(PromoteActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.liQrcode = Utils.findRequiredViewAsType(source, R.id.li_qrcode, "field 'liQrcode'", LinearLayout.class);
    target.liDownPic = Utils.findRequiredViewAsType(source, R.id.li_downPic, "field 'liDownPic'", LinearLayout.class);
    target.alivcLittleShareSession = Utils.findRequiredViewAsType(source, R.id.alivc_little_share_session, "field 'alivcLittleShareSession'", LinearLayout.class);
    target.alivcLittleShareFriend = Utils.findRequiredViewAsType(source, R.id.alivc_little_share_friend, "field 'alivcLittleShareFriend'", LinearLayout.class);
    target.alivcLittleShareDelete = Utils.findRequiredViewAsType(source, R.id.alivc_little_share_delete, "field 'alivcLittleShareDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.liQrcode = null;
    target.liDownPic = null;
    target.alivcLittleShareSession = null;
    target.alivcLittleShareFriend = null;
    target.alivcLittleShareDelete = null;
  }
}
