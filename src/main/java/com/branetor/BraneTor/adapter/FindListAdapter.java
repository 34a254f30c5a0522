/*
 * Shows discover entries as rows with a brand, a name and a poster image. getView recycles rows
 * through a ViewHolder stored as the view's tag, and loads the poster with Glide from the weakly
 * held context. The list is fixed at construction; this adapter has no method to swap or extend
 * it.
 */
package com.branetor.BraneTor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.DiscoverListBean;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class FindListAdapter extends BaseAdapter {

	private List<DiscoverListBean.DiscoverList> dataList;
	private WeakReference<Context> context;
	private LayoutInflater mInflater;

	public FindListAdapter(Context context, List<DiscoverListBean.DiscoverList> dataList) {
		this.dataList = dataList;
		this.context = new WeakReference<>(context);

		this.mInflater = LayoutInflater.from(this.context.get());

	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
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

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_find_detail, parent, false);
			holder = new ViewHolder();

			holder.shopNameText = convertView.findViewById(R.id.shopNameText);
			holder.shopAddressText = convertView.findViewById(R.id.shopAddressText);
			holder.shopImage = convertView.findViewById(R.id.shopImage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DiscoverListBean.DiscoverList item = dataList.get(position);
		// Mind the mapping: the name goes into shopAddressText and the brand goes into
		// shopNameText.
		holder.shopAddressText.setText(item.getDiscoverName());
		holder.shopNameText.setText(item.getDiscoverBrand());
		// Only a non-empty poster URL is loaded. Otherwise clear drops any pending load and the
		// poster a recycled row showed for an earlier entry.
		if (item.getDiscoverPoster()!=null&&!"".equals(item.getDiscoverPoster())){
			Glide.with(context.get()).load(item.getDiscoverPoster()).into(holder.shopImage);
		} else {
			Glide.with(context.get()).clear(holder.shopImage);
		}
		return convertView;
	}

	class ViewHolder {
		TextView shopNameText, shopAddressText;
		ImageView shopImage;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
}
