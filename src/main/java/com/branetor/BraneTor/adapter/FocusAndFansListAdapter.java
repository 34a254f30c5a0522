/*
 * Lists users that a person follows or is followed by, with nickname, signature, portrait and a
 * follow button. The button's label and background come from each user's mutual-follow flag and
 * from mFocus. Tapping the button calls onFocusUser, which sends a follow request through
 * BranetorHttpManager. The callback relabels that same button from the returned status and sends a
 * local "FOCUS" broadcast carrying the user id and a state, or shows the server message on
 * failure. The item's own flag is not changed here, so the next bind redraws the button from the
 * list data.
 */
package com.branetor.BraneTor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.ListrewarddataBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.view.CircleImageView;
import com.branetor.vodplayerview.net.HttpEngine;
import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class FocusAndFansListAdapter extends BaseAdapter {

	private List<ListrewarddataBean.Listrewarddata> dataList;
	private WeakReference<Context> context;
	private LayoutInflater mInflater;

	/**
	 * Mode flag given at construction. When it equals 1, users with flag 2 show "回关", and a
	 * status-1 reply shows "回关" instead of "关注".
	 */
	private int mFocus = 0;

	public FocusAndFansListAdapter(Context context, List<ListrewarddataBean.Listrewarddata> dataList,int mFocus) {
		this.dataList = dataList;
		this.context = new WeakReference<>(context);
		this.mFocus = mFocus;

		this.mInflater = LayoutInflater.from(this.context.get());

	}

	/**
	 * update or refresh data.
	 * 
	 * @param dataList
	 */
	public void setDataList(List<ListrewarddataBean.Listrewarddata> dataList) {
		this.dataList = dataList;
	}

	/**
	 * load more data.
	 *
	 * @param list
	 */
	public void addDataList(List<ListrewarddataBean.Listrewarddata> list) {
		// Appends into the held list, which is the caller's list object; this throws if that list
		// is null.
		this.dataList.addAll(list);
	}

	@Override
	public int getCount() {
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


	/**
	 * Callers pass the tapped button and the row's user id; the id is sent as a string.
	 */
	public void onFocusUser(final Button view, final int userId) {

			// 添加关注用户接口
			BranetorHttpManager.getInstance().requestFocusUser(String.valueOf(userId), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
				@Override
				public void onResponse(boolean succeed, String message, BranetorHttpResponse.NoneDateResponse rep) {
					// Status 0 and status 4 both broadcast state 4 and use the rectangular1146
					// background, while status 1 broadcasts state 0 with rectangular1147. Any
					// other status, or a failed request, only shows the message.
					if (succeed && rep.status == 0) {
                        view.setText("已关注");
                        view.setBackgroundResource(R.mipmap.rectangular1146);
						Intent intent = new Intent("FOCUS");
						intent.putExtra("userID", userId);
						intent.putExtra("state", 4);
						LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
					} else if (succeed && rep.status == 1) {
                        view.setText("关注");
                        view.setBackgroundResource(R.mipmap.rectangular1147);
						// mFocus is checked after the default label is set, so in mode 1 "回关"
						// replaces "关注".
						if (mFocus==1){
                            view.setText("回关");
                        }
						Intent intent = new Intent("FOCUS");
						intent.putExtra("userID", userId);
						intent.putExtra("state", 0);
						LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
					} else if (succeed && rep.status == 4) {
						view.setText("互相关注");
						view.setBackgroundResource(R.mipmap.rectangular1146);
						Intent intent = new Intent("FOCUS");
						intent.putExtra("userID", userId);
						intent.putExtra("state", 4);
						LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
					} else {
						PublicFunction.showMsg(context.get(),message);
					}
				}
			});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_focus_fans_layout, parent, false);
			holder = new ViewHolder();

			holder.nameText = convertView.findViewById(R.id.tv_item_title);
			holder.signText = convertView.findViewById(R.id.tv_item_content);
			holder.headImage = convertView.findViewById(R.id.head_image);
			holder.focusBtn = convertView.findViewById(R.id.bt_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ListrewarddataBean.Listrewarddata item = dataList.get(position);
		holder.signText.setText(item.getUserSign());
		holder.nameText.setText(item.getUserNickName());
		// Flag 1, and flag 2 outside mode 1, get the rectangular1146 background; every other value
		// falls to the default "关注" label with rectangular1147.
		int tag = item.getEachOtherFocus();
		switch (tag) {
			case 1:
				holder.focusBtn.setText("互相关注");
				holder.focusBtn.setBackgroundResource(R.mipmap.rectangular1146);
				break;
			case 2:
				// 已关注
				holder.focusBtn.setText("已关注");
				holder.focusBtn.setBackgroundResource(R.mipmap.rectangular1146);
				if (mFocus==1){
					holder.focusBtn.setText("回关");
					holder.focusBtn.setBackgroundResource(R.mipmap.rectangular1147);
				}
				break;
			default:
				holder.focusBtn.setText("关注");
				holder.focusBtn.setBackgroundResource(R.mipmap.rectangular1147);
				break;
		}
		holder.focusBtn.setTag(tag);
		// A new listener is set on every bind, so a recycled button requests the user of the item
		// it now shows, not an earlier one.
		holder.focusBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFocusUser((Button) v, item.getUserId());
			}
		});
		// An empty or null portrait URL clears the image, so a recycled row does not keep the
		// previous user's portrait.
		if (item.getUserPortrait()!=null&&!"".equals(item.getUserPortrait())){
			Glide.with(context.get()).load(item.getUserPortrait()).into(holder.headImage);
		} else {
			Glide.with(context.get()).clear(holder.headImage);
		}
		return convertView;
	}

	class ViewHolder {
		TextView nameText, signText;
		CircleImageView headImage;
        Button focusBtn;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
}
