/*
 * Binds short-video entries to grid cells. Each cell is inflated from item_video_grid once, with
 * its cover, title and like views cached in a ViewHolder kept as the view's tag. Every bind sets
 * the video name and a heart-prefixed like total, and loads the cover through Glide with the logo
 * as placeholder. setDataList swaps the shown list and getListData returns the same reference, so
 * the caller changes the data in place or swaps it and then calls notifyDataSetChanged.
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
import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of video covers with their names and like counts.
 */
public class VideoGridAdapter extends BaseAdapter {

	private List<ShortVideoListBean.ShortVideoList> listData;
	private Context context;
	private LayoutInflater mInflater;

	public VideoGridAdapter(Context context, List<ShortVideoListBean.ShortVideoList> listData) {
		this.listData = listData;
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Shows the given list from now on (the reference is kept, not copied).
	 */
	public void setDataList(List<ShortVideoListBean.ShortVideoList> dataList) {
		this.listData = dataList;
	}

	public List<ShortVideoListBean.ShortVideoList> getListData() {
		// Returns the live list, so appending to it changes the grid once the adapter is notified.
		return listData;
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells, so getView and getItem are not reached for it.
		return listData != null ? listData.size() : 0;
	}

	@Override
	public ShortVideoListBean.ShortVideoList getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when no recycled cell is offered. A recycled cell reuses the holder in its
		// tag and skips the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_video_grid, parent, false);
			holder = new ViewHolder();
			holder.coverImage = convertView.findViewById(R.id.iv_item_image);
			holder.nameText = convertView.findViewById(R.id.tv_item_title);
			holder.likeText = convertView.findViewById(R.id.tv_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShortVideoListBean.ShortVideoList video = listData.get(position);
		holder.nameText.setText(video.getShortVideoName());
		// Example: a like total of 12 shows as "♥ 12".
		holder.likeText.setText("♥ " + video.getClickFabulousTotal());
		// The placeholder shows until the cover loads. Glide replaces the cell's earlier request,
		// so a recycled cell does not keep another video's cover.
		Glide.with(context).load(video.getShortVideoCover()).placeholder(R.mipmap.branetor_logo_back).into(holder.coverImage);
		return convertView;
	}

	class ViewHolder {
		ImageView coverImage;
		TextView nameText, likeText;
	}
}
