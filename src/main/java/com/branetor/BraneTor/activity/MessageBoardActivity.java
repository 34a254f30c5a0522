/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and opens the
 * detail screen for a tapped row with that message's id. Every load goes through setDatas, which
 * uses the inherited fields basePage (next page to ask for), mIsLoading (a request is in flight)
 * and mCanLoading (the last page came back full). The refresh and load-more listeners check those
 * fields before starting a request. The list in listDatas is the same object the adapter renders,
 * so it is changed in place and then notifyDataSetChanged is called. onRestart reloads page 1 so
 * the list is fetched again after returning from the detail screen.
 */
package com.branetor.BraneTor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.MessageListAdapter;
import com.branetor.BraneTor.bean.MessageListBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.BraneTor.utils.StatusBarUtils;
import com.branetor.vodplayerview.net.HttpEngine;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：分页加载，点击进入消息详情
 */
public class MessageBoardActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private MessageListAdapter adapter;
    /**
     * The adapter keeps this same list instance, so it is only cleared or appended to and never
     * reassigned.
     */
    private List<MessageListBean.MessageList> listDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorWhite);
        StatusBarUtils.setStatusTextColor(true, this);
        setContentView(R.layout.activity_message_board);
        iniViews();
        // Loads whatever page the inherited counter holds; after each successful load, setDatas
        // moves the counter forward.
        setDatas(basePage);
    }

    private void iniViews() {
        LinearLayout topLeftImage = findViewById(R.id.topLeftImage);
        topLeftImage.setOnClickListener(this);
        TextView topTextView = findViewById(R.id.topTextView);
        topTextView.setText("消息");
        ListView listView = findViewById(R.id.listView);
        adapter = new MessageListAdapter(this, listDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MessageBoardActivity.this, MessageDetailActivity.class);
                // position indexes listDatas directly, which holds because the adapter draws rows
                // from this same list.
                intent.putExtra("messageId", listDatas.get(position).getMessageId());
                startActivity(intent);
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // While a request is running, the refresh is refused and the header closes after
                // one second. Otherwise the page is reset to 1, which makes setDatas clear the
                // list before filling it.
                if (!mIsLoading) {
                    basePage = 1;
                    setDatas(basePage);
                } else {
                    refreshLayout.finishRefresh(1000);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // No further page is asked for while a request is in flight or after a short page.
                // basePage already names the next page, because setDatas advanced it.
                if (!mIsLoading && mCanLoading) {
                    setDatas(basePage);
                } else {
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从详情返回后刷新已读状态
        basePage = 1;
        setDatas(basePage);
    }

    /**
     * 第1页替换列表，其余页追加；满20条才可加载更多
     */
    private void setDatas(final int page) {
        // Set before the request so both gesture listeners back off until the callback clears it.
        mIsLoading = true;
        BranetorHttpManager.getInstance().requestMessageList(page, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MessageListResponse>() {
            @Override
            public void onResponse(boolean isSuccess, String message, BranetorHttpResponse.MessageListResponse result) {
                if (isSuccess && result.status == 0) {
                    List<MessageListBean.MessageList> list = result.data.getMessageList();
                    if (page == 1) {
                        listDatas.clear();
                    }
                    // The page counter moves only when rows arrived, so an empty page is asked for
                    // again next time. For example, page 2 returning rows sets basePage to 3.
                    if (list.size() > 0) {
                        listDatas.addAll(list);
                        basePage = page + 1;
                    }
                    adapter.notifyDataSetChanged();
                    // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one, so load-more
                    // is turned off until a later load returns a full page.
                    mCanLoading = list.size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE;
                    refreshLayout.setEnableLoadMore(mCanLoading);
                } else {
                    PublicFunction.showMsg(MessageBoardActivity.this, message);
                }
                // Both finish calls run on success and on failure, so whichever gesture started
                // the load stops animating. mIsLoading is cleared only after that.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsLoading = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view routed here.
        switch (v.getId()) {
            case R.id.topLeftImage:
                finish();
                break;
        }
    }
}
