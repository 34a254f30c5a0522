/*
 * Connects the dialog's annotated view fields to the views in its layout. The constructor finds
 * each view by id inside the given root, checks it against the field's declared type and stores it
 * in the dialog. unbind clears those fields once; a second call is rejected.
 */
package com.branetor.BraneTor.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branetor.BraneTor.R;

public class AddMyBankDialog_ViewBinding implements Unbinder {
    private AddMyBankDialog target;

    @UiThread
    public AddMyBankDialog_ViewBinding(AddMyBankDialog target) {
        // Searches the window's whole decor view, so the dialog's content view must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMyBankDialog_ViewBinding(AddMyBankDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // quoted text names the field in that error.
        target.topLeftImage = Utils.findRequiredViewAsType(source, R.id.topLeftImage, "field 'topLeftImage'", LinearLayout.class);
        target.topRightText = Utils.findRequiredViewAsType(source, R.id.topRightText, "field 'topRightText'", TextView.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
        target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tvUserNickName'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.rgCall = Utils.findRequiredViewAsType(source, R.id.rg_call, "field 'rgCall'", RadioGroup.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.loginBtn, "field 'loginBtn'", Button.class);
        target.tvRealId = Utils.findRequiredViewAsType(source, R.id.tv_real_id, "field 'tvRealId'", TextView.class);
        target.tvBanknum = Utils.findRequiredViewAsType(source, R.id.tv_banknum, "field 'tvBanknum'", EditText.class);
        target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", EditText.class);
        // Binds ll_account_type unconditionally, while the dialog's own initView looks it up only
        // for agents or merchants; the layout must therefore always contain it.
        target.llAccountType = Utils.findRequiredViewAsType(source, R.id.ll_account_type, "field 'llAccountType'", LinearLayout.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", EditText.class);
        target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
        target.tvSubBranch = Utils.findRequiredViewAsType(source, R.id.tv_subBranch, "field 'tvSubBranch'", EditText.class);
        target.llSubBranch = Utils.findRequiredViewAsType(source, R.id.ll_subBranch, "field 'llSubBranch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMyBankDialog target = this.target;
        // Clearing target first means that any later call finds it null and throws, so each
        // binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the dialog's references to its views so they are not kept
        // alive through the dialog.
        target.topLeftImage = null;
        target.topRightText = null;
        target.topTextView = null;
        target.tvUserNickName = null;
        target.tvRealName = null;
        target.rgCall = null;
        target.loginBtn = null;
        target.tvRealId = null;
        target.tvBanknum = null;
        target.tvBankname = null;
        target.llAccountType = null;
        target.tvAccount = null;
        target.llAccount = null;
        target.tvSubBranch = null;
        target.llSubBranch = null;
    }
}
