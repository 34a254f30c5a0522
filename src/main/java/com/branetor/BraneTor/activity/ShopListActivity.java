/*
 * Shows all businesses in a grid with pull-to-refresh and load-more, and opens ShopDetailActivity
 * with the tapped business's id. getBusinessList is the single loader. Page 1 replaces the list
 * and later pages append to it. The inherited fields basePage, mIsLoading and mCanLoading decide
 * whether a gesture may start a request, and the callback updates them when the reply arrives. The
 * list is shared by reference with ShopGridAdapter, so it is changed in place and then the adapter
 * is notified.
 */
package com.branetor.BraneTor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.adapter.ShopGridAdapter;
import com.branetor.BraneTor.bean.BusinessListBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PublicFunction;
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
 * 全部商铺：分页加载，点击进入商铺详情
 */
public class ShopListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private ShopGridAdapter shopAdapter;
    /**
     * The adapter renders this exact instance, so it must not be reassigned.
     */
    private List<BusinessListBean.BusinessList> listDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        findViewById(R.id.topLeftImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.topTextView)).setText("全部商铺");
        GridView gridView = findViewById(R.id.gv_shop_list);
        shopAdapter = new ShopGridAdapter(this, listDatas);
        gridView.setAdapter(shopAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(ShopListActivity.this, ShopDetailActivity.class);
                // position indexes listDatas directly because the grid draws from this same list.
                intent.putExtra("BusinessId", listDatas.get(position).getBusinessId());
                startActivity(intent);
            }
        });
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh during a running request is refused, and the header closes after one
                // second.
                if (mIsLoading) {
                    refreshLayout.finishRefresh(1000);
                    return;
                }
                // Asks for page 1 directly without touching basePage. The reply rewrites basePage
                // to 2.
                getBusinessList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is refused while a request is in flight or after a short page. The
                // footer is not disabled; this check is what stops further loads.
                if (mIsLoading || !mCanLoading) {
                    refreshLayout.finishLoadMore(1000);
                    return;
                }
                getBusinessList(basePage);
            }
        });
        getBusinessList(1);
    }

    /**
     * 加载一页商铺，第1页替换列表，之后的页追加
     */
    private void getBusinessList(final int pageNumber) {
        // Set before the request so both listeners back off until the callback clears it.
        mIsLoading = true;
        BranetorHttpManager.getInstance().requestBusinessList(pageNumber, "", new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.businessListResponse>() {
            @Override
            public void onResponse(boolean success, String error, BranetorHttpResponse.businessListResponse response) {
                if (success && response.status == 0) {
                    if (pageNumber == 1) {
                        listDatas.clear();
                    }
                    listDatas.addAll(response.data.getBusinessList());
                    shopAdapter.notifyDataSetChanged();
                    // Every successful reply advances the counter, even an empty one. For example,
                    // page 3 returning no rows sets basePage to 4 and turns mCanLoading off. A
                    // failed reply leaves basePage alone, so a retry asks for the same page.
                    basePage = pageNumber + 1;
                    // A page of DEFAULT_PAGE_SIZE rows or more means another page may exist.
                    mCanLoading = response.data.getBusinessList().size() >= BranetorHttpConfig.DEFAULT_PAGE_SIZE;
                } else {
                    PublicFunction.showMsg(ShopListActivity.this, error);
                }
                // Runs on success and on failure so the active gesture stops animating, and
                // mIsLoading is cleared last.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                mIsLoading = false;
            }
        });
    }
}
