/*
 * Connects FuCanFragment to its layout. The constructor looks up three views in source by id and
 * stores each in the matching fragment field. unbind clears those fields and drops the reference
 * to the fragment.
 */
package com.branetor.BraneTor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.superluo.textbannerlibrary.TextBannerView;

public class FuCanFragment_ViewBinding implements Unbinder {
  private FuCanFragment target;

  @UiThread
  public FuCanFragment_ViewBinding(FuCanFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an exception naming the field, so the
    // fragment never gets a null binding here.
    target.allMessage = Utils.findRequiredViewAsType(source, R.id.all_message, "field 'allMessage'", ImageView.class);
    target.bottGridView = Utils.findRequiredViewAsType(source, R.id.bottGridView, "field 'bottGridView'", GridView.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuCanFragment target = this.target;
    // Clearing target first means the second of two unbind calls fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allMessage = null;
    target.bottGridView = null;
    target.tvBanner = null;
  }
}
