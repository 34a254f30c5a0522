/*
 * Feeds a list of likes into a ListView, reusing the follow/fans row layout. Each row's button is
 * restyled as a transparent red label showing the like count. The data list is held by reference.
 * setDataList replaces it, and addDataList appends to the list currently held. Neither notifies
 * the view, so the caller must call notifyDataSetChanged afterwards.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.ListrewarddataBean;
import com.branetor.BraneTor.view.CircleImageView;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Likes list: nickname, signature, portrait and the number of likes (rewardAmount).
 */
public class PraiseListAdapter extends BaseAdapter {

	private List<ListrewarddataBean.Listrewarddata> praiseList;
	/**
	 * Held weakly, and used only when Glide loads portraits. Row inflation uses the inflater
	 * captured in the constructor.
	 */
	private WeakReference<Context> context;
	private LayoutInflater mInflater;

	public PraiseListAdapter(Context context, List<ListrewarddataBean.Listrewarddata> praiseList) {
		this.praiseList = praiseList;
		this.context = new WeakReference<>(context);
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Shows the given list from now on (the reference is swapped, not copied).
	 */
	public void setDataList(List<ListrewarddataBean.Listrewarddata> dataList) {
		this.praiseList = dataList;
	}

	public void addDataList(List<ListrewarddataBean.Listrewarddata> list) {
		// Appends into whichever list object was last given, so that list grows for its other
		// holders as well.
		this.praiseList.addAll(list);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so a null passed to setDataList shows no rows instead of
		// failing.
		return praiseList != null ? praiseList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return praiseList != null ? praiseList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its button styled once. A recycled row gets its holder back
		// from the tag, and the button keeps that styling.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_focus_fans_layout, parent, false);
			holder = new ViewHolder();
			holder.nameText = convertView.findViewById(R.id.tv_item_title);
			holder.signText = convertView.findViewById(R.id.tv_item_content);
			holder.headImage = convertView.findViewById(R.id.head_image);
			holder.numBtn = convertView.findViewById(R.id.bt_btn);
			holder.numBtn.setBackgroundColor(Color.TRANSPARENT);
			holder.numBtn.setTextColor(Color.parseColor("#FF3F5A"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ListrewarddataBean.Listrewarddata praise = praiseList.get(position);
		holder.nameText.setText(praise.getUserNickName());
		holder.signText.setText(praise.getUserSign());
		// For example, a rewardAmount of 5 shows as "♥ 5".
		holder.numBtn.setText("♥ " + praise.getRewardAmount());
		Glide.with(context.get()).load(praise.getUserPortrait()).placeholder(R.mipmap.myhead_nomal).into(holder.headImage);
		return convertView;
	}

	class ViewHolder {
		TextView nameText, signText;
		CircleImageView headImage;
		Button numBtn;
	}
}
