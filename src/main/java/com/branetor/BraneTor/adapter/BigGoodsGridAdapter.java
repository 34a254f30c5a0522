/*
 * Shows a grid of scene images, each cell sized to the screen width and to the image's own aspect
 * ratio. getView loads each item's image URL through Glide as a bitmap into a SimpleTarget kept in
 * the row's ViewHolder, so the next bind of that recycled row can cancel it. When the bitmap
 * arrives, the callback resizes the row and then shows the picture. Rows without a URL fall back
 * to wrap-content height.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class BigGoodsGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<ScenesModel> listData;
	private WeakReference<Context> context;
	private HashMap<Integer, View> mHashMap = new HashMap<Integer, View>();

	public BigGoodsGridAdapter(Context context, List<ScenesModel> listData) {
		this.context = new WeakReference<Context>(context);
		this.listData = listData;
		this.inflater = LayoutInflater.from(this.context.get());
	}

	@Override
	public int getCount() {
		// The list must not be null; unlike the list adapters, this one has no null check.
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
			convertView = inflater.inflate(R.layout.item_big_goods_layout, parent, false);
			holder = new ViewHolder();
			holder.itemImage = convertView.findViewById(R.id.iv_item_image);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ScenesModel model = listData.get(position);
		// A recycled row drops the load and the picture of the item it showed before.
		Glide.with(context.get()).clear(holder.target);
		holder.itemImage.setImageBitmap(null);
		// A null or empty URL skips loading entirely, and the row takes its plain height.
		if (model.getUrlImage()!=null&&!"".equals(model.getUrlImage())) {
			// convertView is a reassigned parameter, so the callback needs final copies of the row
			// and holder it must update.
			final View finalConvertView = convertView;
			final ViewHolder finalHolder = holder;
			holder.target = Glide.with(context.get())
					.asBitmap()
					.load(model.getUrlImage())
					.into(new SimpleTarget<Bitmap>() {

						@Override
						public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
							int width = bitmap.getWidth();
							int height = bitmap.getHeight();
							int newWidth = ScreenUtils.getWidth(context.get());
							// The height keeps the bitmap's aspect ratio at full screen width: a
							// 600x400 bitmap on a 1080-pixel-wide screen gives 400*1080/600 = 720.
							// Multiplying before dividing keeps integer precision.
							int newHeight = height * newWidth / width;// 实际显示的高度
							finalConvertView.setLayoutParams(new AbsListView.LayoutParams(newWidth, newHeight));
							finalHolder.itemImage.setImageBitmap(bitmap);
						}
					});
		} else {
			// A recycled row may still carry the fixed size set for an earlier image, so its size
			// is reset here.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}


	class ViewHolder {
		private ImageView itemImage;
		private SimpleTarget<Bitmap> target;
	}
}
