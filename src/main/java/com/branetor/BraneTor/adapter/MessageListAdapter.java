/*
 * Lists messages with a title, a text and an unread marker. Each row layout is inflated once and
 * reused through a ViewHolder kept in its tag. On every bind the texts and the marker's visibility
 * are set from the MessageList entry at that position.
 */
package com.branetor.BraneTor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.MessageListBean;

import java.lang.ref.WeakReference;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MessageListBean.MessageList> dataList;
    /**
     * Held weakly and read once, when the inflater is created.
     */
    private WeakReference<Context> context;

    public MessageListAdapter(Context context, List<MessageListBean.MessageList> dataList) {
        this.dataList = dataList;
        this.context = new WeakReference<>(context);
        mInflater = LayoutInflater.from(this.context.get());
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, and getItem then returns null.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message_layout, parent, false);
            holder = new ViewHolder();
            holder.tvItemTitle = convertView.findViewById(R.id.tv_item_title);
            holder.tvItemContent = convertView.findViewById(R.id.tv_item_content);
            holder.flImage = convertView.findViewById(R.id.fl_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageListBean.MessageList bean = dataList.get(position);
        holder.tvItemTitle.setText(bean.getMessageTitle());
        holder.tvItemContent.setText(bean.getMessageInfo());
        // Both branches set the visibility because a recycled row may carry the other state.
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows keep the
        // same layout.
        if(bean.getIsread()){
            holder.flImage.setVisibility(View.INVISIBLE);
        }else{
            holder.flImage.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    /**
     * The annotations name the same ids that getView looks up.
     * MessageListAdapter$ViewHolder_ViewBinding fills these fields from them, while getView fills
     * them itself with findViewById.
     */
    class ViewHolder {
        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;
        @BindView(R.id.tv_item_content)
        TextView tvItemContent;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
    }
}
