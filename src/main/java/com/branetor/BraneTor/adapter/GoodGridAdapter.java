/*
 * Fills a grid with one cell per ScenesModel, showing the model's name and its drawable resource.
 * getView inflates a cell only when no recycled view is passed in. It keeps the cell's child views
 * in a ViewHolder stored as the view's tag and sizes the cell from the current screen width.
 * Recycled cells only get their title and image rebound.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoodGridAdapter extends BaseAdapter {
    /**
     * Held weakly so the adapter does not keep the Context reachable; get() is read again whenever
     * a new cell is sized.
     */
    private WeakReference<Context> context;
    private LayoutInflater inflater;
    private List<ScenesModel> listData;

    public GoodGridAdapter(Context context, List<ScenesModel> listData) {
        this.context = new WeakReference<>(context);
        this.listData = listData;
        inflater = LayoutInflater.from(this.context.get());
    }

    @Override
    public int getCount() {
        return this.listData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot rather than the ScenesModel
        // when the list changes.
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_goods_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.proName = view.findViewById(R.id.tv_item_title);
            holder.itemImage = view.findViewById(R.id.iv_item_image);
            holder.original_money = view.findViewById(R.id.tv_item_original_money);
            // setFlags replaces all paint flags, so anti-aliasing has to be passed again together
            // with the strike-through.
            holder.original_money.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线效果
            // Cells are half the screen wide and half again as tall: on a 1080-pixel-wide screen
            // this gives 540 by 810. Only newly inflated cells get this size; recycled ones keep
            // the size they already have.
            int cellWidth = ScreenUtils.getWidth(context.get()) / 2;
            int cellHeight = cellWidth * 3 / 2;
            view.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ScenesModel model = listData.get(i);
        holder.proName.setText(model.getName());
        holder.itemImage.setImageResource(model.getImgRes());
        return view;
    }

    class ViewHolder {
        private ImageView itemImage;
        private TextView proName, original_money;
    }
}
