/*
 * Feeds a list widget with the user's direct referrals, one row per entry. Each row inflates
 * item_team_list once and caches its three views in a ViewHolder stored as the row's tag. Every
 * bind then loads the portrait with Glide, showing a default head until it arrives, and sets the
 * nickname and phone. The constructor keeps the given list by reference, so changes to it show
 * after notifyDataSetChanged.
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
import com.branetor.BraneTor.bean.MyTeamDirectPushListBean;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 我的好友（直推）列表：头像、昵称、手机号
 */
public class TeamListAdapter extends BaseAdapter {

	/**
	 * Held as given. A null list makes getCount report zero rows, so getView is not asked for any.
	 */
	private List<MyTeamDirectPushListBean.MyTeamDirectPushList> teamList;
	private LayoutInflater mInflater;
	private Context context;

	public TeamListAdapter(Context context, List<MyTeamDirectPushListBean.MyTeamDirectPushList> teamList) {
		// The inflater and the Glide requests in getView both use the constructor's context.
		this.mInflater = LayoutInflater.from(context);
		this.teamList = teamList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return teamList != null ? teamList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return teamList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row index, so ids are not stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row. Otherwise the recycled row's tag
		// already holds its ViewHolder, so findViewById runs once per row view rather than on
		// every bind.
		if (convertView == null) {
			// attachToRoot is false so the item layout's own layout params apply while the list
			// adds the view itself.
			convertView = mInflater.inflate(R.layout.item_team_list, parent, false);
			holder = new ViewHolder();
			holder.iv_head = convertView.findViewById(R.id.iv_head);
			holder.tv_nick_name = convertView.findViewById(R.id.tv_nick_name);
			holder.tv_phone = convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyTeamDirectPushListBean.MyTeamDirectPushList item = teamList.get(position);
		// Each bind starts a new load into the recycled ImageView. Glide replaces any request
		// still pending on that view, so a reused row does not keep an older item's portrait.
		Glide.with(context).load(item.getUserPortrait()).placeholder(R.mipmap.myhead_nomal).into(holder.iv_head);
		holder.tv_nick_name.setText(item.getUserNickName());
		holder.tv_phone.setText(item.getUserTel());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_head;
		TextView tv_nick_name, tv_phone;
	}
}
