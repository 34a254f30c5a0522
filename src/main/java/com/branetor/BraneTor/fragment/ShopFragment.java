/*
 * Shows a shop page with two panels: a default one with a grid of at most four shops, and a search
 * one whose grid lists every shop that matches the typed text. The view tree is inflated once and
 * then reused. It is bound with ButterKnife in onCreateView and unbound in onDestroyView, and in
 * between init() wires the listeners, builds the adapters and starts the first load. Both grids
 * read list objects that the network callbacks clear, refill and then announce with
 * notifyDataSetChanged. Tapping a shop, or scanning a code whose payload decrypts to a shop ID,
 * opens the shop detail screen with that ID under the key BusinessId.
 */
package com.branetor.BraneTor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.activity.GoodsDetailActivity;
import com.branetor.BraneTor.activity.ShopDetailActivity;
import com.branetor.BraneTor.activity.ShopListActivity;
import com.branetor.BraneTor.adapter.GoodGridAdapter;
import com.branetor.BraneTor.adapter.ShopGridAdapter;
import com.branetor.BraneTor.bean.BusinessListBean;
import com.branetor.BraneTor.model.ScenesModel;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.DES;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.net.HttpEngine;
import com.google.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the clicks of the four views registered in initHeader itself, through onClick.
 */
public class ShopFragment extends Fragment implements View.OnClickListener{


    List<Map<String, Object>> data;
    //商铺+商品搜索
    @BindView(R.id.serch_shopandgoodsedit)
    TextView serch_shopandgoodsedit;

    private ImageView topLeftImage;
    private TextView topTextView;
    @BindView(R.id.iv_right_scan)
    LinearLayout ivRightScan;
    //视图中部商铺区域
    @BindView(R.id.midGridView)
    GridView midGridView;
    //视图底部商品区域
    @BindView(R.id.bottGridView)
    GridView bottGridView;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.linerlayout3)
    LinearLayout linerlayout3;
    @BindView(R.id.shop_edit)
    RelativeLayout shopEdit;
    @BindView(R.id.serch_goodsedit)
    EditText serchGoodsedit;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.serGridView)
    GridView serGridView;
    @BindView(R.id.alivc_swip_refresh)
    SwipeRefreshLayout alivcSwipRefresh;

    private GoodGridAdapter goodAdapter;
    /**
     * Backing list of the mid grid, at most four entries. It is created in onCreate and afterwards
     * only cleared and refilled, so the adapter built in initHeader keeps seeing its contents.
     */
    private List<BusinessListBean.BusinessList> listDatas;
    private List<ScenesModel> listDatas1;
    private boolean isExit = false;
    private View rootView;
    private TextView tabText1, tabText2, tabText3;
    private ImageView upAndDownImage1, upAndDownImage2, upAndDownImage3;
    private LinearLayout tabLayout1, tabLayout2;
    private LinearLayout tabLayout3, moneyButtomText2, moneyButtomText3;
    private boolean isClickFirst = true, isClickSecond = true, isClickThree = true;
    private LinearLayout loadingContainer;
    private ShopGridAdapter serchshopAdapter;
    private ShopGridAdapter shopAdapter;
    /**
     * Backing list of the search grid; each search response replaces its contents, and closing the
     * search panel empties it.
     */
    private List<BusinessListBean.BusinessList> serchlistDatas = new ArrayList<>();

    Unbinder unbinder;

    private int[] modules = {R.string.solution_player, R.string.solution_player, R.string.solution_player};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDatas();
    }

    private void setDatas() {
        listDatas = new ArrayList<>();
        listDatas1 = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so after the first inflation a recreated view reuses
        // the same tree and its current contents instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shop, null);
        }
        // A reused tree may still be attached to the container from the previous view. A View can
        // have only one parent, so it is detached before it is returned to be attached again.
        ViewGroup viewGroup = (ViewGroup) rootView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(rootView);
        }
        // Binding must come before init(), which uses the bound fields. It runs on every
        // onCreateView because onDestroyView unbinds and nulls those fields.
        unbinder = ButterKnife.bind(this, rootView);
        init(rootView);
        return rootView;
    }

    private void init(final View root) {
        alivcSwipRefresh.setColorSchemeColors(Color.BLUE,Color.GREEN,Color.RED);//设置刷新进度的颜色
        // Pull-to-refresh reloads only the default shop list; the spinner is stopped in that
        // request's callback.
        alivcSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    getBusinessList();
            }
        });
        serchGoodsedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query, and returning true consumes
                // it. Any other action returns false and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    PublicFunction.hideKeyboard(root);
                    serchBusinessList(serchGoodsedit.getText().toString());

                    return true;
                }
                return false;
            }
        });
        initHeader();
        getBusinessList();
    }
    //无搜索头布局
    private void initHeader() {
        // The adapter and the click handler share listDatas, so a tapped position indexes the same
        // entry the grid drew.
        shopAdapter = new ShopGridAdapter(getActivity(), listDatas);
        midGridView.setAdapter(shopAdapter);
        midGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("BusinessId",listDatas.get(position).getBusinessId() );
                startActivity(intent);
                Log.i("TAG","BusinessId的值为："+listDatas.get(position).getBusinessId());
            }
        });
        /**
         * 搜索时，在编辑状态下会显示在搜索内容下显示的列表
         */
        serchshopAdapter = new ShopGridAdapter(getActivity(), serchlistDatas);
        // The search grid mirrors the mid grid but reads serchlistDatas, so its positions refer to
        // search results.
        serGridView.setAdapter(serchshopAdapter);
        serGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                intent.putExtra("BusinessId",serchlistDatas.get(position).getBusinessId());
                startActivity(intent);
                Log.i("TAG","position的值为："+position);
            }
        });
        // These four views are sent to onClick below, which tells them apart by ID.
        linerlayout3.setOnClickListener(this);
        shopEdit.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        ivRightScan.setOnClickListener(this);
    }



    /**
     * Sets up the goods grid on listDatas1; a tap opens the goods detail screen without passing
     * which item was tapped.
     */
    private void initBottom() {
        goodAdapter = new GoodGridAdapter(getActivity(), listDatas1);
        bottGridView.setAdapter(goodAdapter);
        bottGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载商铺列表，最多显示前4个
     */
    private void getBusinessList() {
        // Passes 1 and an empty name; the search method makes the same call with the typed name
        // instead.
        BranetorHttpManager.getInstance().requestBusinessList(1, "", new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.businessListResponse>() {
            @Override
            public void onResponse(boolean success, String error, BranetorHttpResponse.businessListResponse response) {
                if (success && response.status == 0) {
                    // An empty result leaves the list as it was, so the shops shown before stay on
                    // screen.
                    if (response.data.getBusinessList().size() > 0) {
                        listDatas.clear();
                        // The loop bound is the smaller of the result size and 4. Seven results
                        // give indices 0 to 3; two results give 0 and 1.
                        for (int i = 0; i < (response.data.getBusinessList().size() <= 4 ? response.data.getBusinessList().size() : 4); i++) {
                            listDatas.add(response.data.getBusinessList().get(i));
                        }
                        shopAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the error text is shown and the old entries remain.
                    PublicFunction.showMsg(getActivity(), error);
                }
                // Runs on both success and failure, so the spinner stops either way. The null
                // check covers a reply that arrives after onDestroyView, when unbinding has nulled
                // this field.
                if (alivcSwipRefresh!=null&&alivcSwipRefresh.isRefreshing()){
                    alivcSwipRefresh.setRefreshing(false);
                }

            }
        });
    }

    /**
     * 商铺和商品搜索实现
     */
    private void serchBusinessList( String businessName) {
        BranetorHttpManager.getInstance().requestBusinessList(1,businessName, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.businessListResponse>() {
            @Override
            public void onResponse(boolean success, String error, BranetorHttpResponse.businessListResponse response) {
                // Unlike the default load, results are neither capped nor skipped when empty, so
                // an empty reply clears the search grid.
                if (success && response.status == 0) {
                    serchlistDatas.clear();
                    serchlistDatas.addAll(response.data.getBusinessList());
                    serchshopAdapter.notifyDataSetChanged();
                } else {
                    PublicFunction.showMsg(getActivity(), error);
                }
            }
        });
    }


    /**
     * Passed to requestPermissions when the camera permission is missing.
     */
    private static final int REQ_CODE_PERMISSION = 0x1111;

    /**
     * 请求扫描二维码
     */
    private void startCaptureActivityForResult() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        // Starting from the fragment, rather than from its activity, sends the result back to this
        // fragment's onActivityResult, which matches the same code 156.
        startActivityForResult(intent, 156);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and scans that did not return RESULT_OK, are ignored.
        if (requestCode == 156) {
            if (resultCode == Activity.RESULT_OK) {
                String qr_scan_result = data.getStringExtra("qr_scan_result");
                Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                // Any exception in this block, such as text that fails to decrypt or decrypts to
                // something that is not an integer, lands in the catch and shows the
                // unsupported-code alert.
                try {
                    int index = qr_scan_result.lastIndexOf("businessid");
                    // lastIndexOf uses the last occurrence; a code may also start with the keyword.
                    // "businessid" has 10 characters, so index + 11 also skips one separator. A
                    // match at 5 makes the cipher text start at 16.
                    if (index >= 0) {
                        // 跳过 "businessid" 及其后的分隔符，剩余部分为加密的商铺ID
                        qr_scan_result = qr_scan_result.substring(index + 11);
                        intent.putExtra("BusinessId", Integer.valueOf(DES.decryptDES(qr_scan_result)));
                        // Marks the detail screen as opened from a scan.
                        intent.putExtra("ISscan", true);
                        startActivity(intent);
                    } else {
                        // A payload without the keyword is reported as having no shop information,
                        // rather than as an unsupported code.
                        PublicFunction.showAlert(getActivity(), "没有可用的商铺信息");
                    }
                } catch (Exception ex) {
                    PublicFunction.showAlert(getActivity(), "不支持的二维码类型");
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转到商铺列表界面
            case R.id.linerlayout3:
                startActivity(new Intent(getActivity(), ShopListActivity.class));
                break;
            //跳转到搜索界面
            case R.id.shop_edit:
                // Switches to the search panel by hiding the shop panel; the right_btn case below
                // switches back.
                llShop.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                break;
            //右侧搜索返回
            case R.id.right_btn:
                PublicFunction.hideKeyboard(v);
                // Clearing the results before switching back makes the next search panel open
                // empty; the text in serchGoodsedit is left as it is.
                serchlistDatas.clear();
                serchshopAdapter.notifyDataSetChanged();
                llShop.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.GONE);
                break;
            //调用扫描功能
            case R.id.iv_right_scan:
                // Without the camera permission this tap only asks for it. The scanner opens only
                // on a tap made while the permission is already granted.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA}, REQ_CODE_PERMISSION);
                } else {
                    startCaptureActivityForResult();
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
        isExit = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views while rootView stays cached. The next onCreateView binds again, so
        // each binding is unbound once and never twice.
        unbinder.unbind();
    }
}
