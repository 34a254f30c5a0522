/*
 * Lists reward entries, one row per user, with nickname, signature and portrait, using the same
 * row layout as the follow and fan list. The button in that layout is turned into a plain gold
 * badge with no text. setDataList swaps the list and addDataList appends to it; neither refreshes
 * the view by itself. Rows are recycled through a ViewHolder kept in the view's tag, so every
 * field is set again on each bind.
 */
package com.branetor.BraneTor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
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

@SuppressLint("UseSparseArrays")
public class ExceptionalListAdapter extends BaseAdapter {

	private List<ListrewarddataBean.Listrewarddata> dataList;
	private WeakReference<Context> context;
	private LayoutInflater mInflater;

	public ExceptionalListAdapter(Context context, List<ListrewarddataBean.Listrewarddata> dataList) {
		this.dataList = dataList;
		this.context = new WeakReference<>(context);

		// The inflater is built while the caller still holds the context strongly; only later
		// get() calls can return null.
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
		// Appends into the list object the adapter holds, which is the caller's list; this throws
		// if that list is null.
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_focus_fans_layout, parent, false);
			holder = new ViewHolder();

			holder.nameText = convertView.findViewById(R.id.tv_item_title);
			holder.signText = convertView.findViewById(R.id.tv_item_content);
			holder.headImage = convertView.findViewById(R.id.head_image);
			holder.numBtn = convertView.findViewById(R.id.bt_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListrewarddataBean.Listrewarddata item = dataList.get(position);
		// The background and empty text are set on every bind, so the badge looks the same
		// whatever the shared layout or a recycled row had before.
		holder.numBtn.setBackgroundResource(R.mipmap.gold_1);
		holder.numBtn.setText("");
		holder.nameText.setText(item.getUserNickName());
		holder.signText.setText(item.getUserSign());
		// The portrait loads only for a non-empty URL. Otherwise the row drops the picture of the
		// user it showed before.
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
        Button numBtn;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
}
