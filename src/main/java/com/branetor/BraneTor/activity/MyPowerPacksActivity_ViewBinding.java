/*
 * Binds ten fields of MyPowerPacksActivity to the views with matching ids: the title, point and
 * seconds texts, list, look-more link, finish button, top-right icon and progress ring. The
 * one-argument constructor searches the activity's decor view; the other searches the given root.
 * Each lookup throws if the id is missing or the view has another type, so the layout must contain
 * every one of these ids. unbind nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.view.CircularProgressView;

public class MyPowerPacksActivity_ViewBinding implements Unbinder {
  private MyPowerPacksActivity target;

  @UiThread
  public MyPowerPacksActivity_ViewBinding(MyPowerPacksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPowerPacksActivity_ViewBinding(MyPowerPacksActivity target, View source) {
    this.target = target;

    target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
    target.flMyallPoint = Utils.findRequiredViewAsType(source, R.id.fl_myall_point, "field 'flMyallPoint'", FrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llLookMore = Utils.findRequiredViewAsType(source, R.id.ll_look_more, "field 'llLookMore'", LinearLayout.class);
    target.tvGetpoint = Utils.findRequiredViewAsType(source, R.id.tv_getpoint, "field 'tvGetpoint'", TextView.class);
    target.btGotofinish = Utils.findRequiredViewAsType(source, R.id.bt_gotofinish, "field 'btGotofinish'", Button.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
    target.topRightImage = Utils.findRequiredViewAsType(source, R.id.topRightImage, "field 'topRightImage'", ImageView.class);
    // hpbwn receives the same CircularProgressView that the activity also reads into barWithNumber
    // by id.
    target.hpbwn = Utils.findRequiredViewAsType(source, R.id.hpbwn, "field 'hpbwn'", CircularProgressView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPowerPacksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the null check above.
    this.target = null;

    target.topTextView = null;
    target.flMyallPoint = null;
    target.listView = null;
    target.llLookMore = null;
    target.tvGetpoint = null;
    target.btGotofinish = null;
    target.tvSeconds = null;
    target.topRightImage = null;
    target.hpbwn = null;
    target.tvSec = null;
  }
}
