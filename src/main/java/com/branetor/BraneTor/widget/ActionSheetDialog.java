/*
 * Shows a full-width dialog at the bottom of the screen with text options over a cancel button.
 * The constructor comes first, then builder(), which creates the dialog and its views.
 * setCancelable, setCanceledOnTouchOutside and addSheetItem can then come in any order, and show()
 * comes last. Items wait in a list until show turns each into a TextView row. A tapped row closes
 * the dialog and then calls its listener with its position.
 */
package com.branetor.BraneTor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branetor.BraneTor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的操作菜单：若干选项加一个取消
 */
public class ActionSheetDialog {
    private Context context;
    /**
     * null until builder runs.
     */
    private Dialog dialog;
    private LinearLayout lLayoutContent;
    /**
     * Filled by addSheetItem, and read only by show.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Has to run before setCancelable, setCanceledOnTouchOutside and show, since they use dialog
     * or lLayoutContent, which are set here.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        lLayoutContent = view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is read when the tap happens, so it is the one created just below.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context);
        // Dialog only accepts a window feature before setContentView, so the title is removed
        // first and only the sheet layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom gravity with match-parent width spans the sheet across the bottom of the screen.
        // Its height follows the rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 选项从1开始编号，点击后关闭菜单再回调
     */
    public void show() {
        for (int i = 0; i < sheetItemList.size(); i++) {
            // For example, the second item added reports 2.
            final int index = i + 1;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            // A null colour falls back to Blue, #037BFF.
            textView.setTextColor(Color.parseColor(item.color == null ? SheetItemColor.Blue.getColorHex() : item.color.getColorHex()));
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (50 * context.getResources().getDisplayMetrics().density)));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // A null listener is allowed, and the row then only closes the menu.
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                }
            });
            lLayoutContent.addView(textView);
        }
        dialog.show();
    }

    /**
     * which is the tapped item's position, counted from 1 in the order the items were added.
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Holds one option's label, colour and listener as given to addSheetItem.
     */
    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Row text colours as hex strings for Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        private String colorHex;

        SheetItemColor(String colorHex) {
            this.colorHex = colorHex;
        }

        public String getColorHex() {
            return colorHex;
        }
    }
}
