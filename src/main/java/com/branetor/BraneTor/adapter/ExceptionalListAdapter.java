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

	private List<ListrewarddataBean.Listrewarddata> shopList;
	private WeakReference<Context> context;
	private LayoutInflater mInflater;

	/**
	 * Lists reward records with nickname, signature and portrait. The inflater is taken here,
	 * while the weakly held context is still reachable.
	 */
	public ExceptionalListAdapter(Context context, List<ListrewarddataBean.Listrewarddata> shopList) {
		this.shopList = shopList;
		this.context = new WeakReference<>(context);

		this.mInflater = LayoutInflater.from(this.context.get());

	}

	/**
	 * update or refresh data.
	 * 
	 * @param dataList
	 */
	public void setDataList(List<ListrewarddataBean.Listrewarddata> dataList) {
		// Swaps the list reference without notifying. The caller must call notifyDataSetChanged
		// afterwards.
		this.shopList = dataList;
	}

	/**
	 * load more data.
	 *
	 * @param list
	 */
	public void addDataList(List<ListrewarddataBean.Listrewarddata> list) {
		// Appends into the current list, which must be non-null and mutable.
		this.shopList.addAll(list);
	}

	@Override
	public int getCount() {
		return shopList != null ? shopList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return shopList != null ? shopList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_focus_fans_layout, parent, false);
			holder = new ViewHolder();

			holder.shopNameText = convertView.findViewById(R.id.tv_item_title);
			holder.shopAddressText = convertView.findViewById(R.id.tv_item_content);
			holder.shopImage = convertView.findViewById(R.id.head_image);
			holder.shopBtn = convertView.findViewById(R.id.bt_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ListrewarddataBean.Listrewarddata shop = shopList.get(position);
		// Every bind resets the button to the same background and empty text. This overrides
		// anything left on a recycled row.
		holder.shopBtn.setBackgroundResource(R.mipmap.gold_1);
		holder.shopBtn.setText("");
		holder.shopNameText.setText(shop.getUserNickName());
		holder.shopAddressText.setText(shop.getUserSign());
		// The portrait loads only for a non-empty URL. Otherwise the row drops the picture of the
		// user it showed before.
		if (shop.getUserPortrait()!=null&&!"".equals(shop.getUserPortrait())){
			Glide.with(context.get()).load(shop.getUserPortrait()).into(holder.shopImage);
		} else {
			Glide.with(context.get()).clear(holder.shopImage);
		}
		return convertView;
	}

	class ViewHolder {
		TextView shopNameText, shopAddressText;
		CircleImageView shopImage;
        Button shopBtn;
	}
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
}
