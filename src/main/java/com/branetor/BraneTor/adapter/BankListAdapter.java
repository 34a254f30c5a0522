/*
 * Shows a list of bank cards, one row per card, with its bank name and the last four characters of
 * its card number. getView reuses recycled rows through a ViewHolder kept in the view's tag, and
 * reads the list held since construction.
 */
package com.branetor.BraneTor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.BankcardListBean;

import java.util.List;

@SuppressLint("UseSparseArrays")
public class BankListAdapter extends BaseAdapter {

	private List<BankcardListBean.BankcardList> cardList;
	private LayoutInflater mInflater;
	public Context context;

	public BankListAdapter(Context context, List<BankcardListBean.BankcardList> cardList) {
		this.mInflater = LayoutInflater.from(context);
		this.cardList = cardList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return cardList != null ? cardList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cardList != null ? cardList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_bank_detail, parent, false);
			holder = new ViewHolder();
			holder.tv_bankname = convertView.findViewById(R.id.tv_bankname);
			holder.shopAddressText = convertView.findViewById(R.id.shopAddressText);
			holder.tv_banktype = convertView.findViewById(R.id.tv_banktype);
			convertView.setTag(holder);
		} else {
			// A recycled row already holds its looked-up views in the tag set at inflation.
			holder = (ViewHolder) convertView.getTag();
		}

		BankcardListBean.BankcardList card = cardList.get(position);
		holder.tv_bankname.setText(card.getBankName());
		// The card number must be at least four characters long. For "6222001234" the start index
		// is 10-4=6 and the row shows "1234"; a shorter number gives a negative index and
		// substring throws.
		holder.shopAddressText.setText(card.getBankNum().substring(card.getBankNum().length()-4));
        return convertView;
	}

	class ViewHolder {
		TextView tv_bankname, shopAddressText,tv_banktype;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
