// Stand-in for the XPopup library (not served here): the builder calls the app makes, done with framework dialogs.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean shadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            shadowBg = hasShadowBg;
            return this;
        }

        private BasePopupView popup(Dialog dialog) {
            if (!shadowBg && dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(0f);
            }
            return new BasePopupView(dialog);
        }

        public BasePopupView asLoading() {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            return popup(dialog);
        }

        public BasePopupView asBottomList(String title, final String[] data, final OnSelectListener listener) {
            return popup(new AlertDialog.Builder(context).setTitle(title)
                    .setItems(data, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onSelect(which, data[which]);
                        }
                    }).create());
        }

        public BasePopupView asImageViewer(ImageView srcView, Object url, boolean isInfinite, int placeholderColor,
                                           int placeholderStroke, int placeholderRadius, boolean isShowSaveBtn,
                                           XPopupImageLoader imageLoader) {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            final ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            dialog.setContentView(imageView);
            imageLoader.loadImage(0, url, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return popup(dialog);
        }
    }
}
