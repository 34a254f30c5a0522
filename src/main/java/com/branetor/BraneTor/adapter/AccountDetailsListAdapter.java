/*
 * Binds a list of account detail records to list rows, one row per record, showing its time, note
 * and points. The caller hands in a list at construction and can later swap it with setDataList or
 * append to it with addDataList; neither refreshes the view, so notifyDataSetChanged must follow.
 * getView inflates a row only when no recycled view is offered, and keeps its three text views in
 * a ViewHolder stored as the row's tag.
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
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.DetailDataList;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class AccountDetailsListAdapter extends BaseAdapter {

	private List<DetailDataList> dataList;
	private WeakReference<Context> context;
	private LayoutInflater mInflater;

	public AccountDetailsListAdapter(Context context, List<DetailDataList> dataList) {
		this.mInflater = LayoutInflater.from(context);
		this.dataList = dataList;
		// Held weakly so the adapter does not keep the context alive; get() returns null once the
		// context has been collected.
		this.context = new WeakReference<>(context);
	}

	/**
	 * update or refresh data.
	 * 
	 * @param dataList
	 */
	public void setDataList(List<DetailDataList> dataList) {
		this.dataList = dataList;
	}

	/**
	 * load more data.
	 *
	 * @param list
	 */
	public void addDataList(List<DetailDataList> list) {
		// Appends into the list object stored earlier, which is the caller's own list, so that
		// list grows too; this throws if the held list is null.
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
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_account_details_layout, parent, false);
			holder = new ViewHolder();

			holder.noteText = convertView.findViewById(R.id.tv_item_title);
			holder.tv_item_content = convertView.findViewById(R.id.tv_item_content);
			holder.tv_points = convertView.findViewById(R.id.tv_points);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DetailDataList detailData = dataList.get(position);
		holder.tv_item_content.setText(detailData.getRecordTime());
		holder.noteText.setText(detailData.getRecordNote());
		holder.tv_points.setText(detailData.getRecordSymbol()+detailData.getRecordAmount());
        return convertView;
	}

	class ViewHolder {
		TextView noteText,tv_item_content,tv_points;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
}
