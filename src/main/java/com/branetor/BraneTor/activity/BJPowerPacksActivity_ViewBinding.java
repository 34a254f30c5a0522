/*
 * Finds the three views that BJPowerPacksActivity marks with @BindView by their ids, assigns them
 * to its fields, and clears them again on unbind. ButterKnife.bind finds this class by its name
 * and constructs it.
 */
package com.branetor.BraneTor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class BJPowerPacksActivity_ViewBinding implements Unbinder {
    private BJPowerPacksActivity target;

    @UiThread
    public BJPowerPacksActivity_ViewBinding(BJPowerPacksActivity target) {
        // Uses the window's decor view as the search root, so the whole content tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BJPowerPacksActivity_ViewBinding(BJPowerPacksActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception that names the field if the id is missing
        // or the view has another type.
        target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_viewPager, "field 'homeViewPager'", ViewPager.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BJPowerPacksActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later unbind call hits the check
        // above.
        this.target = null;

        target.homeViewPager = null;
        target.topTextView = null;
        target.ivGif = null;
    }
}
