package com.branetor.vodplayerview.activity;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.branetor.BraneTor.R;
import com.branetor.BraneTor.bean.BjUserInfoBean;
import com.branetor.BraneTor.utils.PreferenceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the login (token and user) and the activities of the login flow that
 * exit() closes. The saved login is restored at start.
 */
public class MutiApplication extends Application {

    private static MutiApplication mInstance;
    private String mToken = "";
    private BjUserInfoBean bjUserInfo;
    private List<Activity> activityList = new ArrayList<>();

    public static MutiApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        String token = PreferenceUtil.getPreferenceStr(this, getString(R.string.user_token));
        String userInfo = PreferenceUtil.getPreferenceStr(this, getString(R.string.user_info));
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userInfo)) {
            try {
                bjUserInfo = new Gson().fromJson(userInfo, BjUserInfoBean.class);
                if (bjUserInfo != null) {
                    mToken = token;
                }
            } catch (RuntimeException e) {
                bjUserInfo = null;
            }
        }
    }

    /**
     * "" when logged out, since every signed form carries it.
     */
    public String getmToken() {
        return mToken;
    }

    public void setmToken(String token) {
        mToken = token == null ? "" : token;
    }

    /**
     * null when logged out.
     */
    public BjUserInfoBean getBjUserInfo() {
        return bjUserInfo;
    }

    public void setBjUserInfo(BjUserInfoBean userInfo) {
        bjUserInfo = userInfo;
    }

    public boolean isInExitList(Activity activity) {
        return activityList.contains(activity);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes the listed activities only; the rest of the app keeps running.
     */
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
