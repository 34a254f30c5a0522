/*
 * Shows frozen-points records in a grid of square cells, each with a name, a points value and a
 * daily release line built from the record's release ratio. getView inflates a cell only when no
 * recycled one is given, sizes it at that point, and stores its text views in a ViewHolder set as
 * the view's tag.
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
import com.branetor.BraneTor.bean.MyfrozenintegralBean;
import com.branetor.BraneTor.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class FreezeGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MyfrozenintegralBean.MyfrozenintegralList> listData;
	private WeakReference<Context> context;

	public FreezeGridAdapter(Context context, List<MyfrozenintegralBean.MyfrozenintegralList> listData) {
		this.context = new WeakReference<Context>(context);
		this.listData = listData;
		this.inflater = LayoutInflater.from(this.context.get());
	}

	@Override
	public int getCount() {
		// The list must not be null, since getCount reads its size directly.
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
			convertView = inflater.inflate(R.layout.item_freeze_layout, parent, false);
			holder = new ViewHolder();
			holder.proName = convertView.findViewById(R.id.tv_point_name);
			holder.tv_fz_point = convertView.findViewById(R.id.tv_fz_point);
			holder.tv_realse = convertView.findViewById(R.id.tv_realse);
			// Cells are square at half the screen width, so two fit per row: a 1080-pixel screen
			// gives 540 by 540. The size is set only at inflation because a recycled cell keeps
			// it.
			int width = ScreenUtils.getWidth(context.get()) / 2;
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyfrozenintegralBean.MyfrozenintegralList model = listData.get(position);
		holder.proName.setText(model.getName());
        holder.tv_fz_point.setText(model.getIntegralNum());
		// The ratio is placed between fixed text, so a ratio of 5 becomes "每日5%释放BJ积分".
		holder.tv_realse.setText("每日"+model.getReleaseRatio()+"%释放BJ积分");
		return convertView;
	}

	class ViewHolder {
		private ImageView itemImage;
		private TextView proName,tv_fz_point,tv_realse;
	}
}
