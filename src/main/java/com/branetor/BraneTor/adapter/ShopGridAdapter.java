/*
 * Feeds a grid of businesses, showing each one's logo, name and address. The list is held by
 * reference from the caller and read live, so the owner changes it and then calls
 * notifyDataSetChanged. Rows use the view-holder pattern, and Glide loads each logo with a shop
 * placeholder.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.BusinessListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of shops: logo, name and address.
 */
public class ShopGridAdapter extends BaseAdapter {
    private Context context;
    private List<BusinessListBean.BusinessList> listData;

    public ShopGridAdapter(Context context, List<BusinessListBean.BusinessList> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public int getCount() {
        // The count reads the shared list each time, so it follows whatever the owner has added or
        // cleared.
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's position, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated once and its child views are cached in the tag. Recycled rows
        // reuse that holder without further lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.logo = view.findViewById(R.id.iv_shop_logo);
            holder.name = view.findViewById(R.id.tv_shop_name);
            holder.address = view.findViewById(R.id.tv_shop_address);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BusinessListBean.BusinessList shop = listData.get(i);
        holder.name.setText(shop.getBusinessName());
        holder.address.setText(shop.getBusinessAddress());
        // The placeholder shows while the logo loads. Loading into a recycled ImageView replaces
        // that view's earlier Glide request.
        Glide.with(context).load(shop.getBusinessLogo()).placeholder(R.mipmap.shophead).into(holder.logo);
        return view;
    }

    class ViewHolder {
        private ImageView logo;
        private TextView name, address;
    }
}
