/*
 * Signature variant of the text editor: 30 characters across several lines, with the same save
 * flow.
 */
package com.branetor.BraneTor.Dialog;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Full-screen page for editing the signature (个性签名). Save reports the text entered.
 */
public class EditMySignatureDialog extends EditMyNikeNameDialog {

    /**
     * Shadows the parent's listener field, which stays null here; confirm is overridden so that
     * Save reaches this one.
     */
    private EditMySignatureDialog.onConfirmClickListener onConfirmClickListener;

    public EditMySignatureDialog(@NonNull Context context) {
        super(context, "个性签名", 30, false);
    }

    /**
     * 预置当前签名，并设置确认监听（须在show()之后调用）
     */
    public void setOnConfirmclickListener(String str, EditMySignatureDialog.onConfirmClickListener onConfirmClickListener) {
        // Like the parent's version, this must follow show(), because preset needs the inflated
        // field.
        preset(str);
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void confirm(String str) {
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirm(str);
            dismiss();
        }
    }

    public interface onConfirmClickListener {
        void onConfirm(String str);
    }
}
