/*
 * Builds the screen with a five-entry shortcut grid, a scrolling banner of message titles loaded
 * from the server, and an icon that opens the full message board. onCreateView inflates the layout
 * once per fragment instance, detaches it from any old parent, and binds the annotated views. It
 * then registers the icon's click listener, pairs module names with icons, and hands that list to
 * the grid adapter. initBottom also starts the message request. A successful reply fills the
 * banner and adds to messagelist, which onClick checks before opening the board. onDestroyView
 * unbinds the views, but rootView is kept so a later onCreateView reuses it.
 */
package com.branetor.BraneTor.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.activity.BJPowerPacksActivity;
import com.branetor.BraneTor.activity.FreezePointActivity;
import com.branetor.BraneTor.activity.MaterialActivity;
import com.branetor.BraneTor.activity.MessageBoardActivity;
import com.branetor.BraneTor.activity.MessageDetailActivity;
import com.branetor.BraneTor.activity.MyPowerPacksActivity;
import com.branetor.BraneTor.activity.WebActivity;
import com.branetor.BraneTor.adapter.FucanGridAdapter;
import com.branetor.BraneTor.bean.MessageListBean;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.net.HttpEngine;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class FuCanFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.bottGridView)
    GridView bottGridView;
    @BindView(R.id.all_message)
    ImageView allMessage;
    /**
     * Set again by every onCreateView and released in onDestroyView, so each bind is matched by
     * exactly one unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;
    private TextView topTextView;
    /**
     * Kept across view recreation, so the layout is inflated only the first time onCreateView runs
     * for this instance.
     */
    private View rootView;
    private LinearLayout loadingContainer;
    private List<ScenesModel> listDatas;
    private FucanGridAdapter fucanAdapter;
    /**
     * Kept in step with icons and with the onItemClick switch: entry i is grid position i. Both
     * arrays need the same length, or setDatas reads past the end of icons.
     */
    private String[] modules = {"BJ能量包", "我的能量包", "新手教程", "推广素材", "我的赋能积分"};
    private int[] icons = {R.mipmap.fucan1, R.mipmap.fucan2, R.mipmap.fucan3, R.mipmap.fucan4, R.mipmap.fucan6};
    private ProgressDialog loadingDialog;
    /**
     * Grows with each successful message response; the fragment itself only reads its size, in
     * onClick.
     */
    private List<MessageListBean.MessageList> messagelist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated without a parent; the framework attaches the returned view to the
            // container.
            rootView = inflater.inflate(R.layout.fragment_fucan, null);
        }
        // A reused rootView may still belong to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Must come before init, because init calls allMessage, which is null until bind fills it.
        unbinder = ButterKnife.bind(this, rootView);
        init(rootView);
        // setDatas has to run before initBottom, since the adapter is built from listDatas.
        setDatas();
        initBottom();
        return rootView;
    }

    private void init(View view) {
        // 用于加载时显示
        loadingDialog = new ProgressDialog(getActivity());
        allMessage.setOnClickListener(this);
    }

    /**
     * Builds a fresh list on every call, pairing names and icons by index; for example index 2
     * gives "新手教程" with fucan3.
     */
    private void setDatas() {
        listDatas = new ArrayList<>();
        for (int i = 0; i < modules.length; i++) {
            listDatas.add(new ScenesModel(modules[i], icons[i]));
        }
    }

    private void initBottom() {
        fucanAdapter = new FucanGridAdapter(getActivity(), listDatas);
        bottGridView.setAdapter(fucanAdapter);
        bottGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the modules array order; any other position opens nothing and
                // only reaches the log line.
                switch (position) {
                    case 0:
                        //BJ能量包
                        startActivity(new Intent(getActivity(), BJPowerPacksActivity.class));
                        break;
                    case 1:
                        //我的能量包
                        startActivity(new Intent(getActivity(), MyPowerPacksActivity.class));
                        break;
                    case 2:
                        //新手教程
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("titlename", "新手教程");
                        intent.putExtra("url", "http://web.shop.example/shop/#/noviceTutorial");
                        startActivity(intent);
                        break;
                    case 3:
                        //推广素材
                        startActivity(new Intent(getActivity(), MaterialActivity.class));
                        break;
                    case 4:
                        //我的赋能积分
                        startActivity(new Intent(getActivity(), FreezePointActivity.class));
                        break;
                }
                Log.i("TAG", "position的值为：" + position);
            }
        });
        //获取消息列表信息
        getMessageList();
    }

    //获取消息列表信息
    private void getMessageList() {
        BranetorHttpManager.getInstance().requestMessageList(1, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MessageListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String msg, BranetorHttpResponse.MessageListResponse data) {
                // isSuccess is tested first, so on a failed call data is never read; a reply with
                // a nonzero status also falls through to showing msg.
                if (isSuccess && data.status == 0) {
                    messagelist.addAll(data.data.getMessageList());
                    // Titles keep the same order as the message list, so banner position p matches
                    // message p.
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < data.data.getMessageList().size(); i++) {
                        list.add(data.data.getMessageList().get(i).getMessageTitle());
                    }
                    // With no titles the banner is left as it was and gets no click listener; after
                    // onDestroyView has unbound it, there is no banner to fill.
                    if (list.size()>0 && tvBanner != null){
                        tvBanner.setDatas(list);
                        tvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                            @Override
                            public void onItemClick(String title, int position) {
                                Log.i("点击了：",String.valueOf(position)+">>"+title);
                                if (data.data.getMessageList().size()>0){
                                    Intent intent=new Intent(getActivity(),MessageDetailActivity.class);
                                    // The index goes into the response list that the listener
                                    // captured, not into messagelist; tapping the second title
                                    // sends the id of message 1.
                                    intent.putExtra("messageId",data.data.getMessageList().get(position).getMessageId());
                                    startActivity(intent);
                                }else {
                                    PublicFunction.showMsg(getActivity(),"暂无消息！");
                                }
                            }
                        });
                    }
                } else {
                    PublicFunction.showMsg(getActivity(), msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // allMessage is the only view that init registers with this listener.
        switch (v.getId()) {
            // 全部消息
            case R.id.all_message:
                // The board opens only after a reply has delivered at least one message; before
                // that, or after an empty reply, a toast appears instead.
                if(messagelist.size()>0){
                    startActivity(new Intent(getActivity(), MessageBoardActivity.class));
                }else {
                    PublicFunction.showMsg(getActivity(),"暂无消息！");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views while rootView stays alive, and the next onCreateView binds
        // the views again. A second unbind on the same binding throws.
        unbinder.unbind();
    }
}
