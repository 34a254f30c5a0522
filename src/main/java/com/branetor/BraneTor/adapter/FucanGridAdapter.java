/*
 * Shows scene entries in a grid of square cells, each with a name and an image taken from a local
 * drawable resource id rather than a URL. getView inflates and sizes a cell only when no recycled
 * view is offered, and keeps its views in a ViewHolder stored as the tag.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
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

public class FucanGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ScenesModel> listData;
	private WeakReference<Context> context;

	public FucanGridAdapter(Context context, List<ScenesModel> listData) {
		this.context = new WeakReference<Context>(context);
		this.listData = listData;
		this.inflater = LayoutInflater.from(this.context.get());
	}

	@Override
	public int getCount() {
		// listData must not be null, since its size is read without a check.
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fucan_layout, parent, false);
			holder = new ViewHolder();
			holder.proName = convertView.findViewById(R.id.fucan_text);
			holder.itemImage = convertView.findViewById(R.id.iv_item_image);
			// Half the screen width on both sides makes two square cells per row, for example 540
			// by 540 on a 1080-pixel screen. Recycled cells keep this size.
			int width = ScreenUtils.getWidth(context.get()) / 2;
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ScenesModel model = listData.get(position);
		holder.proName.setText(model.getName());
        holder.itemImage.setImageResource(model.getImgRes());
		return convertView;
	}

	class ViewHolder {
		private ImageView itemImage;
		private TextView proName,original_money;
	}
}
