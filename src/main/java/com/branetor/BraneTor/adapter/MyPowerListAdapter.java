/*
 * Shows flow packets as rows with a level badge, the days used and a progress bar of used days
 * over total days. After layout, each row's day label is moved along the bar to the current
 * progress, stopping where it would pass the bar's right end. getCount limits the rows to
 * itemCount when the list has more than three entries. setItemCount changes that limit, and the
 * change shows when the list next asks for the count.
 */
package com.branetor.BraneTor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.MyflowpacketBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyPowerListAdapter extends BaseAdapter {

    private WeakReference<Context> context;
    private LayoutInflater inflater;
    private List<MyflowpacketBean.MyflowpacketList> list;
    /**
     * Starts at 3. setItemCount changes how many rows appear when the list has more than three
     * entries.
     */
    private int itemCount = 3;
    /**
     * The badge for level n is at index n-1.
     */
    private int[] levelIcons = {
            R.mipmap.v_1,
            R.mipmap.v_2,
            R.mipmap.v_3,
            R.mipmap.v_4,
            R.mipmap.v_5,
            R.mipmap.v_6
    };

    public MyPowerListAdapter(Context context, List<MyflowpacketBean.MyflowpacketList> list) {
        this.list = list;
        this.context = new WeakReference<>(context);
        inflater = LayoutInflater.from(this.context.get());
    }

    @Override
    public int getCount() {
        // Three or fewer entries are all shown. With 5 entries and itemCount 3 the list shows 3
        // rows, and after setItemCount(5) it shows 5.
        if (list.size() > 3) {
            return itemCount;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout's root parameters are not resolved against
            // the list here.
            convertView = inflater.inflate(R.layout.item_power_layout, null);
            holder.progress_precent = convertView.findViewById(R.id.progress_precent);
            holder.pb_bar = convertView.findViewById(R.id.pb_progressbar);
            holder.iv_image_v = convertView.findViewById(R.id.iv_image_v);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyflowpacketBean.MyflowpacketList model = list.get(position);
        final ViewHolder finalViewHolder = holder;
        final ViewTreeObserver viewTreeObserver = holder.pb_bar.getViewTreeObserver();
        // The level must be 1 to 6, mapping to v_1 through v_6. Any other value falls outside
        // levelIcons.
        holder.iv_image_v.setImageDrawable(context.get().getResources().getDrawable(levelIcons[model.getFlowPacketLevel() -1]));
        holder.progress_precent.setText(model.getPackageRecordUseDay()+"天");
        // The percentage uses integer maths. With 7 of 30 days, 700 / 30 gives 23. Multiplying
        // before dividing matters, because 7 / 30 would be 0.
        holder.pb_bar.setProgress(model.getPackageRecordUseDay() * 100/ (model.getPackageRecordTotalDay()));
        // A listener is added on each bind. It removes itself on its first layout pass, so
        // positioning runs once for that bind.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //只需在首次布局时执行一次
                finalViewHolder.pb_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int width = finalViewHolder.pb_bar.getWidth();
                Log.i("TAG","mProgress的值为："+finalViewHolder.pb_bar.getProgress());
                Log.i("TAG","getWidth："+finalViewHolder.pb_bar.getWidth());

                Log.i("TAG","getPaddingRight()："+finalViewHolder.progress_precent.getPaddingRight());
                Log.i("TAG","tvCircleName.getWidth()："+finalViewHolder.progress_precent.getWidth());
                // Converts progress into pixels along the bar. With progress 23, width 600 and max
                // 100, 13800 / 100 gives 138; the division is done on integers before the result
                // becomes a float.
                int scale = finalViewHolder.pb_bar.getProgress() * finalViewHolder.pb_bar.getWidth();
                //当前进度在ProgressBar上对应的X轴坐标
                float pointX = scale / finalViewHolder.pb_bar.getMax();

                // The limit is the bar width minus the label's width and right padding. With a
                // 600-pixel bar, an 80-pixel label and 10 padding, that is 510, and any pointX
                // above 510 is pinned there.
                if(pointX<=(width-finalViewHolder.progress_precent.getPaddingRight()-finalViewHolder.progress_precent.getWidth())) {
                    //文字能完整显示时，跟随进度移动
                    finalViewHolder.progress_precent.setTranslationX(pointX);
                }else {
                    //否则贴靠ProgressBar右端，避免超出
                    finalViewHolder.progress_precent.setTranslationX(width-finalViewHolder.progress_precent.getPaddingRight()-finalViewHolder.progress_precent.getWidth());
                }
            }
        });
        return convertView;
    }

    /**
     * Has an effect only while the list holds more than three entries.
     */
    public void setItemCount(int count) {
        this.itemCount = count;
    }
    class ViewHolder{
        TextView progress_precent;
        ProgressBar pb_bar;
        ImageView iv_image_v;
    }
}
