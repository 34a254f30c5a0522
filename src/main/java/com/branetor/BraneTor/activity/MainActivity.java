/*
 * showTab is the only path that switches pages: it hides the others, creates a page on its first
 * visit, and tags it so that a recreated activity finds it again instead of adding a copy. Drawer
 * items run account actions such as logout, version info, applications, withdrawal, and the team
 * and security screens. Withdrawal goes out to the bank list screen and comes back through
 * onActivityResult into the cash-out dialog. A static reference lets other screens close the
 * running instance, and a broadcast receiver switches back to the first tab.
 */
package com.branetor.BraneTor.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.APPVersionBean;
import com.branetor.BraneTor.bean.BankcardListBean;
import com.branetor.BraneTor.fragment.FuCanFragment;
import com.branetor.BraneTor.fragment.MainFragment;
import com.branetor.BraneTor.fragment.MyFragment;
import com.branetor.BraneTor.fragment.ShopFragment;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.BraneTor.utils.PreferenceUtil;
import com.branetor.BraneTor.utils.PublicFunction;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;

/**
 * 首页：四个标签（首页、赋能、商城、我的）和“我的”设置按钮打开的侧边菜单
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.ll_android)
    LinearLayout llAndroid;
    @BindView(R.id.ll_apple)
    LinearLayout llApple;
    @BindView(R.id.mycode)
    LinearLayout mycode;
    @BindView(R.id.dailishang)
    LinearLayout dailishang;
    @BindView(R.id.merchants)
    LinearLayout merchants;
    @BindView(R.id.supplier)
    LinearLayout supplier;
    @BindView(R.id.tv_logout)
    TextView tvlogout;
    @BindView(R.id.ll_safe_center)
    LinearLayout llSafeCenter;
    @BindView(R.id.withdraw)
    LinearLayout withdraw;

    /**
     * Request code that ties the bank list result to the cash-out step in onActivityResult.
     */
    private static final int REQUEST_BANK = 200;
    /**
     * Most recently created instance, used by finishActivity; onDestroy clears it only if it still
     * points to this instance.
     */
    private static MainActivity mainActivity;

    private DrawerLayout drawerLayout;
    private TextView[] tabViews;
    /**
     * Index i holds the page for tab i, in the order of tabViews; it is null until that page is
     * first shown or found again by tag.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is never skipped.
     */
    private int currentTab = -1;
    // 能量包页面的“去完成”发出 SELECT1：回到首页看视频
    private BroadcastReceiver selectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switches to the first tab; the call is ignored if that tab is already showing.
            showTab(0);
        }
    };

    /**
     * 关闭正在运行的首页
     */
    public static void finishActivity() {
        // Does nothing when no instance is registered; after finishing, the reference is dropped,
        // so a second call does nothing either.
        if (mainActivity != null) {
            mainActivity.finish();
            mainActivity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mainActivity = this;
        drawerLayout = findViewById(R.id.drawer_layout);
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_fucan),
                findViewById(R.id.tab_shop), findViewById(R.id.tab_my)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        // ll_my_team has no bound field, so it is looked up directly; all these items share
        // onClick.
        View[] menus = {llAndroid, llApple, mycode, findViewById(R.id.ll_my_team), dailishang, merchants, supplier, tvlogout, llSafeCenter, withdraw};
        for (View menu : menus) {
            menu.setOnClickListener(this);
        }
        // 重建时找回已添加的页面，避免重复添加
        for (int i = 0; i < fragments.length; i++) {
            // On a fresh start every lookup returns null, so showTab creates each page when it is
            // first visited.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        showTab(0);
        // Registered here and removed in onDestroy, so the pair has to stay in these two lifecycle
        // methods.
        registerReceiver(selectReceiver, new IntentFilter("SELECT1"));
    }

    private void showTab(int index) {
        // Tapping the current tab again does no work.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only pages that are still visible get hidden; after recreation, a restored page that
            // was showing before is hidden here when another index is chosen.
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
            // Every tab label is recoloured on each switch: the chosen one gets the highlight
            // colour and the rest get the plain one.
            tabViews[i].setTextColor(i == index ? 0xFFFF3F5A : 0xFF999999);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // The tag "tab" + index is what onCreate searches for after recreation, so changing it
            // in one place breaks the other.
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss does not throw when the switch happens after the state was
        // saved, as when the broadcast arrives while the screen is in the background; that switch
        // may then be lost on recreation.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * Index 3, and any other value, gives the 我的 page; the order must match tabViews.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new MainFragment();
            case 1:
                return new FuCanFragment();
            case 2:
                return new ShopFragment();
            default:
                return new MyFragment();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // 新建和重建的“我的”页面都在这里接上菜单
        if (fragment instanceof MyFragment) {
            ((MyFragment) fragment).setOnConfirmclickListener(new MyFragment.onShowMenuClickListener() {
                @Override
                public void onShowMenu() {
                    // END is the drawer's trailing edge; onBackPressed and each drawer item close
                    // the same side.
                    drawerLayout.openDrawer(GravityCompat.END);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Tab taps return before the drawer is touched; every other id is a drawer item, which
        // closes the drawer before its action runs.
        switch (v.getId()) {
            case R.id.tab_home:
                showTab(0);
                return;
            case R.id.tab_fucan:
                showTab(1);
                return;
            case R.id.tab_shop:
                showTab(2);
                return;
            case R.id.tab_my:
                showTab(3);
                return;
            default:
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.END);
        switch (v.getId()) {
            case R.id.tv_logout:
                logout();
                break;
            case R.id.ll_android:
                showVersion(true);
                break;
            case R.id.ll_apple:
                showVersion(false);
                break;
            case R.id.dailishang:
                // The agent type code goes to the server with the address; the title only labels
                // the input dialog.
                applyAgent(1, "申请代理商");
                break;
            case R.id.merchants:
                applyAgent(2, "申请商家");
                break;
            case R.id.supplier:
                applyAgent(3, "申请供应商");
                break;
            case R.id.withdraw:
                // Withdrawal first fetches the user's bank cards; a failure only shows the server
                // message.
                BranetorHttpManager.getInstance().requestListbankcard(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BankcardListResponse>() {
                    @Override
                    public void onResponse(boolean success, String message, BranetorHttpResponse.BankcardListResponse data) {
                        if (success && data.status == 0) {
                            // 带上银行卡列表即为选卡模式，选中的卡以"bank"返回
                            Intent intent = new Intent(MainActivity.this, MyBankListActivity.class);
                            intent.putExtra("bankcardListBean", data.data);
                            // The card picked on that screen comes back in onActivityResult under
                            // REQUEST_BANK.
                            startActivityForResult(intent, REQUEST_BANK);
                        } else {
                            PublicFunction.showMsg(MainActivity.this, message);
                        }
                    }
                });
                break;
            case R.id.mycode:
                startActivity(new Intent(this, PromoteActivity.class));
                break;
            case R.id.ll_my_team:
                startLoggedIn(MyTeamGroupActivity.class);
                break;
            case R.id.ll_safe_center:
                startLoggedIn(SecurityCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 未登录时打开登录页
     */
    private void startLoggedIn(Class<?> screen) {
        // Logged in means the app holds user info; without it, the login screen opens instead of
        // the target.
        boolean login = MutiApplication.getInstance().getBjUserInfo() != null;
        startActivity(new Intent(this, login ? screen : LoginActivity.class));
    }

    /**
     * 退出登录：无论服务器是否应答，都清除本地的token和用户信息
     */
    private void logout() {
        // With no token there is nothing to revoke on the server, so local data is cleared at
        // once.
        if (TextUtils.isEmpty(MutiApplication.getInstance().getmToken())) {
            clearLogin();
            return;
        }
        BranetorHttpManager.getInstance().requestLogout(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse data) {
                clearLogin();
            }
        });
    }

    private void clearLogin() {
        // Both the in-memory copy and the stored preference copy of the token and user info are
        // blanked.
        MutiApplication.getInstance().setmToken("");
        MutiApplication.getInstance().setBjUserInfo(null);
        PreferenceUtil.savePreferenceStr(this, getString(R.string.user_token), "");
        PreferenceUtil.savePreferenceStr(this, getString(R.string.user_info), "");
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void showVersion(final boolean android) {
        BranetorHttpManager.getInstance().requestappversion(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.APPVersionResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.APPVersionResponse data) {
                // A missing data object is treated like a failure and shows the server message.
                if (success && data.status == 0 && data.data != null) {
                    APPVersionBean v = data.data;
                    // The flag picks the Android or the iOS fields; each text puts version, note
                    // and download address on separate lines.
                    PublicFunction.showAlert(MainActivity.this, android
                            ? "安卓版本：" + v.getAndroidVersion() + "\n" + v.getAndroidNote() + "\n下载地址：" + v.getAndroidDownLoadUrl()
                            : "苹果版本：" + v.getIosVersion() + "\n" + v.getIosNote() + "\n下载地址：" + v.getIosDownLoadUrl());
                } else {
                    PublicFunction.showMsg(MainActivity.this, message);
                }
            }
        });
    }

    /**
     * agentType：1 代理商，2 商家，3 供应商；地址可不填
     */
    private void applyAgent(final int agentType, String title) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入地址");
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trimmed address is sent as typed, and success and failure both just
                        // show the server's message.
                        BranetorHttpManager.getInstance().requestApplyagent(agentType, editText.getText().toString().trim(), new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                            @Override
                            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse data) {
                                PublicFunction.showMsg(MainActivity.this, message);
                            }
                        });
                    }
                }).show();
    }

    private void cashout(final BankcardListBean.BankcardList bank) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入提现金额");
        // Allows digits with a decimal point, e.g. 100.5, but no sign.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(this).setTitle("提现到" + bank.getBankName()).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("提现", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String amount = editText.getText().toString().trim();
                        // Only emptiness is checked here; the amount goes to the server as the
                        // typed string, and the server's message is shown either way.
                        if (TextUtils.isEmpty(amount)) {
                            PublicFunction.showMsg(MainActivity.this, "请输入提现金额");
                            return;
                        }
                        BranetorHttpManager.getInstance().requestCashouttobank(bank.getBankId(), bank.getBankName(), amount, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
                            @Override
                            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse data) {
                                PublicFunction.showMsg(MainActivity.this, message);
                            }
                        });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands the results of the fragments' own requests (the shop's scan) to them
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a confirmed pick from the bank list; a cancelled or empty result does
        // nothing.
        if (requestCode == REQUEST_BANK && resultCode == RESULT_OK && data != null) {
            // The "bank" extra must hold a serialized BankcardList.
            cashout((BankcardListBean.BankcardList) data.getSerializableExtra("bank"));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(selectReceiver);
        // A newer instance may already have replaced the static reference, so only this instance's
        // own entry is cleared.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }
}
