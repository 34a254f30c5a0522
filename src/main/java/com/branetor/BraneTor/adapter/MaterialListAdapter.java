/*
 * Lists promotion entries, each with a title, a text and a poster loaded by Glide. Every row's
 * share icon carries its position as a tag, and all share icons use the single listener passed in
 * by the caller. Tapping a poster opens an XPopup image viewer that starts from the row's
 * ImageView and loads the poster URL again through Glide.
 */
package com.branetor.BraneTor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.ListapppromotionBean;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class MaterialListAdapter extends BaseAdapter {

    private LayoutInflater mInflater; // 动态布局映射
    private List<ListapppromotionBean.PromotionList> dataList;
    private WeakReference<Context> context;
    /**
     * One listener shared by every row's share icon; the clicked icon's tag is the only thing that
     * tells rows apart.
     */
    private View.OnClickListener onClickListener;

    public MaterialListAdapter(Context context, List<ListapppromotionBean.PromotionList> dataList, View.OnClickListener onClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = new WeakReference<>(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem then returns null.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_material_layout, parent, false);
            holder = new ViewHolder();
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.iv_Image = convertView.findViewById(R.id.iv_Image);
            holder.iv_share = convertView.findViewById(R.id.iv_share);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tag and listener are set on every bind because a recycled row may last have shown
        // another position. A row reused for position 5 must not keep the tag 2 from its earlier
        // use.
        holder.iv_share.setTag(position);
        holder.iv_share.setOnClickListener(onClickListener);
        final ListapppromotionBean.PromotionList bean = dataList.get(position);
        holder.tv_title.setText(bean.getPromotionTitle());
        holder.tv_content.setText(bean.getPromotionInfo());
        Glide.with(context.get()).load(bean.getPromotionPoster()).into(holder.iv_Image);
        // Copied into a final local so the anonymous listener can capture it; bean is final for
        // the same reason.
        final ViewHolder finalHolder = holder;
        // A new listener replaces the old one on each bind, so a tap always opens the poster of
        // the entry the row shows now.
        holder.iv_Image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(context.get())
                        .asImageViewer(finalHolder.iv_Image, bean.getPromotionPoster(), false,-1,-1,-1,false, new XPopupImageLoader() {
                            @Override
                            public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                // Loads whatever uri the viewer passes, which here is the poster
                                // URL given to asImageViewer.
                                Glide.with(context.get()).load(uri).into(imageView);
                            }
                            @Override
                            public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                                // No local file is supplied for the poster.
                                return null;
                            }
                        }).show();
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    class ViewHolder {
        TextView tv_title;
        TextView tv_content;
        ImageView iv_share;
        ImageView iv_Image;

    }
}
