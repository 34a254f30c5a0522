/*
 * Builds signed HTTP POST requests to the app's back-end endpoints, with one public method per
 * endpoint, and sends them all through one shared HttpEngine held by a lazily created singleton.
 * Each method puts its parameters into a LinkedHashMap in a fixed order, usually starting with the
 * session token read from MutiApplication at call time and always ending with a fresh stamp from
 * TimeFormater. strAppend then copies those entries into an OkHttp form body and adds a yzCode
 * field, which is the first 20 characters of the MD5 of the joined "key=value&..." text, so the
 * order of parameters is part of what gets signed. The picture upload repeats the same signing by
 * hand but sends a multipart body with the file attached, and cancelRequest forwards a tag to the
 * same engine.
 */
package com.branetor.BraneTor.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.branetor.vodplayerview.utils.MD5;
import com.branetor.vodplayerview.utils.TimeFormater;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BranetorHttpManager {

    //应用包名
    private String mPackageName;
    /**
     * Every request built here goes through this one engine instance. Each public method ends by
     * passing it the Request, the response class that matches the callback's type, and the
     * caller's callback. cancelRequest works through the same instance.
     */
    private HttpEngine mHttpEngine = new HttpEngine();

    //单例
    private static BranetorHttpManager mInstance;
    /**
     * Creates the shared instance lazily with double-checked locking. The outer null test skips
     * the lock once the instance exists. The inner test, run while holding the class lock, stops
     * two threads that both saw null from each building an instance.
     */
    public static BranetorHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (BranetorHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new BranetorHttpManager();
                }
            }
        }
        return mInstance;
    }

    //保存包名
    public void init(Context context) {
        // Only getPackageName is read from the context, and the context itself is not stored, so
        // passing an Activity does not keep that Activity referenced.
        mPackageName = context.getPackageName();
    }

    /**
     * Signs in or registers with a phone number and SMS code, without a token, because no session
     * exists yet. The signed text is "userTel=<tel>&smsCode=<code>&stamp=<stamp>", in insertion
     * order, and the parsed BranetorUserInfoResponse is delivered to the callback.
     */
    public void requestLoginAndRegister(String userTel, String smsCode, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BranetorUserInfoResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/user/smsloginandregister";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, and strAppend depends on that: yzCode is computed
        // over the entries in the order they are put here. Reordering these puts changes the
        // signed text and therefore the yzCode the server receives.
        map.put("userTel", userTel);
        map.put("smsCode", smsCode);
        // The stamp is always the last parameter, placed after all request fields, and every
        // method in this class follows that layout. It is fetched again on each call, so a
        // repeated request builds a new signature input.
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        // strAppend adds every map entry to the builder, appends yzCode as the final form field,
        // and returns the built FormBody.
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // The request is sent as a POST with a form-encoded body. The engine is given the response
        // class so that it can return a typed BranetorUserInfoResponse through the callback.
        mHttpEngine.request(request, BranetorHttpResponse.BranetorUserInfoResponse.class, responseResultCallback);
    }
    /**
     * Asks for a login SMS to be sent to userTel. Like the login request, it carries no token, and
     * only userTel and stamp are signed. Many action-style calls in this class reuse
     * NoneDateResponse as their callback type.
     */
    public void requestSendLoginSMS(String userTel, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/user/sendloginsms";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userTel", userTel);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    public void requestLogout(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/loginout";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The token is read from MutiApplication at this moment. If the stored token is cleared
        // before this call, whatever value remains is what gets sent to the logout endpoint.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //提交认证资料
    public void requestgetPaycertifications(String userTrueName, String userIdCard, String userAddress, String payType, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.PaycertificationsResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getPaycertifications";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The token comes first, then the name, ID card and address. These three are always put,
        // even when empty, while payType is the only field that is left out when blank.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("userTrueName", userTrueName);
        map.put("userIdCard", userIdCard);
        map.put("userAddress", userAddress);
        // When payType is null or empty it is not put at all, so it is also missing from the
        // signed text; an empty payType value is never sent.
        if (!TextUtils.isEmpty(payType)) {
            map.put("payType", payType);
        }
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // PaycertificationsResponse is also the result type of requestgetIsPaycertifications and
        // requestGetPayfacetoface, so one callback type can handle all three calls.
        mHttpEngine.request(request, BranetorHttpResponse.PaycertificationsResponse.class, responseResultCallback);
    }
    //认证信息
    public void requestgetIsPaycertifications(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.PaycertificationsResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getIsPaycertification";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // Only the token and the stamp are signed here, as "token=<t>&stamp=<s>". Every
        // authenticated method below that takes no arguments sends this same two-field body, and
        // they differ only in endpoint and response type.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.PaycertificationsResponse.class, responseResultCallback);
    }

    //个人中心请求
    public void requestUserInfo(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.UserInfoResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getuserinfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This body is identical to the certification check; only the endpoint and the
        // UserInfoResponse type are different.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.UserInfoResponse.class, responseResultCallback);
    }

    //消息列表
    public void requestMessageList(int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MessageListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/message/listappmessage";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This is an authenticated paged list. The page number comes from the caller and is sent
        // as given, with no range check.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        // The page size always comes from BranetorHttpConfig.DEFAULT_PAGE_SIZE, so callers choose
        // which page to fetch but never how many items a page holds.
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.MessageListResponse.class, responseResultCallback);
    }
    //消息
    public void requestMessage(String messageId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MessageResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/message/getappmessageinfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // messageId is signed and sent exactly as passed in; this method does not check it for
        // emptiness.
        map.put("messageId", messageId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.MessageResponse.class, responseResultCallback);
    }
    //版本信息
    public void requestappversion(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.APPVersionResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/promotion/getappversion";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();

        // The version lookup needs no session, so the map holds only the stamp and the signed text
        // is just "stamp=<s>" before yzCode is added.
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.APPVersionResponse.class, responseResultCallback);
    }
    //视频列表
    public void requestListShortVideo(int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/listshortvideo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This is the signed-in video feed. requestListUnloadShortVideo sends the same paging
        // fields but leaves out the token.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ShortVideoListResponse.class, responseResultCallback);

    }
    //未登录时的视频列表
    public void requestListUnloadShortVideo(int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/shortvideo/listUnloadShortvideo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // No token is added, so this list can be requested before login, and the signed text
        // starts with nowPage. For example, page 3 gives "nowPage=3&pageNum=<size>&stamp=<s>".
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ShortVideoListResponse.class, responseResultCallback);
    }
    //关注的视频列表
    public void requestListFocusShortVideo(int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/listfocusshortvideo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The followed-users feed uses the same token, page and size layout as the main feed and
        // differs only in endpoint.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ShortVideoListResponse.class, responseResultCallback);
    }
    //打赏
    public void requestRewardVideo(String shortVideoId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/shortvideoreward";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // Acts on a single video identified by shortVideoId. The like call and the viewer-record
        // call below use the same token, id and stamp layout.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("shortVideoId", shortVideoId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //作品点赞
    public void requestFabulousVideo(String shortVideoId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/shortvideoclickfabulous";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // The like request is built exactly like the reward request; only the endpoint differs, so
        // the two signed texts match for the same video and stamp.
        map.put("shortVideoId", shortVideoId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //用户关注
    public void requestFocusVideo(String userId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/shortvideofocus";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // Follows a user from the video screen using a String userId. requestFocusUser sends the
        // same fields to a different endpoint on the user service.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("userId", userId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //记录浏览过的人
    public void requestPeopleRecordVideo(String shortVideoId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/videoviewpeoplerecord";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // Records that the current token's user viewed this video. The id is sent as given.
        map.put("shortVideoId", shortVideoId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //记录视频的浏览时长
    public void requestViewRecordVideo(int remainTime, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/videoviewrecord";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // remainTime is converted with String.valueOf, so 15 becomes "15" and a negative value
        // such as -15 is sent as "-15"; no range check is made here.
        map.put("remainTime", String.valueOf(remainTime));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //短视频增加积分
    public void requestAddPackageIntegralVideo(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.addPackageIntegralVideoResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/shortvideoaddpackageintegral";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This is an authenticated call with only the token and stamp; its result arrives typed as
        // addPackageIntegralVideoResponse.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.addPackageIntegralVideoResponse.class, responseResultCallback);
    }
    //获取短视频倒计时
    public void requestCountDownVideo(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.countDownVideoResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/shortvideo/getshortvideocountdown";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // Same two-field body as the other no-argument authenticated calls; the response type is
        // countDownVideoResponse.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.countDownVideoResponse.class, responseResultCallback);
    }
    //浏览商圈增加积分
    public void requestDiscoverViewAddIntegral(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.discoverViewAddIntegralResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/discover/discoverviewaddintegral";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This is a token-and-stamp request; its response type is discoverViewAddIntegralResponse.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.discoverViewAddIntegralResponse.class, responseResultCallback);
    }
    //商圈详情
    public void requestDiscoverInfo(String discoverId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.discoverInfoResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/discover/getdiscoverinfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // discoverId is a String here and is signed exactly as passed in.
        map.put("discoverId", discoverId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.discoverInfoResponse.class, responseResultCallback);
    }
    //商圈列表
    public void requestDiscoverList(int nowPage, String longitude, String latitude, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.discoverListResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/discover/listdiscover";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This paged list adds optional coordinates after the paging fields and before the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        // The coordinates are sent as a pair. If either one is non-empty, both keys are added, so
        // a longitude of "120.1" with an empty latitude still sends discoverLatitude with an empty
        // value. If both are empty, neither key is sent or signed.
        if (!TextUtils.isEmpty(longitude) || !TextUtils.isEmpty(latitude)) {
            map.put("discoverLongitude", longitude);
            map.put("discoverLatitude", latitude);
        }

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.discoverListResponse.class, responseResultCallback);
    }
    //商圈广告列表
    public void requestBannerList(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.bannerListResponse> responseResultCallback) {
        //url
        String url = "http://find.app.example/admin/discover/listdiscoverbanner";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The banner list sends only the token and the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.bannerListResponse.class, responseResultCallback);
    }
    //商家列表
    public void requestBusinessList(int nowPage, String businessName, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.businessListResponse> responseResultCallback) {
        //url
        String url = "http://shop.app.example/business/listappbusiness";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();

        // No token is sent, so the business list can be requested while signed out. Unlike the
        // optional fields elsewhere, businessName is always put, so an empty name is still signed
        // as "businessName=".
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("businessName", businessName);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.businessListResponse.class, responseResultCallback);
    }
    //获取商家详情
    public void requestBusinessInfo(int businessId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.businessInfoResponse> responseResultCallback) {
        //url
        String url = "http://shop.app.example/business/getappbusinessinfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // businessId is an int here, converted to text, so 42 becomes "42" in both the form field
        // and the signed text. No token is sent.
        map.put("businessId", String.valueOf(businessId));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.businessInfoResponse.class, responseResultCallback);
    }
    //面对面支付校验信息
    public void requestGetPayfacetoface(String businessId, String totalPrice, String payType, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.PaycertificationsResponse> responseResultCallback) {
        //url
        String url = "http://shop.app.example/admin/shop/getPayfacetoface";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // All three payment fields are sent as given. Because totalPrice is a string the caller
        // formats, the exact text, such as "12.50", is what gets signed.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("businessId", businessId);
        map.put("totalPrice", totalPrice);
        map.put("payType", payType);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.PaycertificationsResponse.class, responseResultCallback);
    }
    //生成订单
    public void requestcreatefacetofaceorder(String outTradeNo, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://shop.app.example/admin/order/createfacetofaceorder";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // Sends only the token and the caller's outTradeNo. This class keeps no state that links
        // the trade number to an earlier payment check.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("outTradeNo", outTradeNo);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //流量包列表
    public void requestFlowpacketList(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.flowpacketListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/flowpacket/listflowpacket";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The flow-packet list takes no filters, so it uses the plain token-and-stamp body.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.flowpacketListResponse.class, responseResultCallback);
    }
    //积分兑换流量包
    public void requestExchangePacket(int flowpacketId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/flowpacket/exchangepacketbyintegral";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // flowpacketId is converted from int with String.valueOf before it is signed.
        map.put("flowpacketId", String.valueOf(flowpacketId));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //我的流量包
    public void requestMyflowpacket(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.myflowpacketResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/flowpacket/myflowpacket";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // "My flow packets" uses the token-and-stamp body and differs from the packet list only in
        // endpoint and response type.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.myflowpacketResponse.class, responseResultCallback);
    }
    //流量包明细
    public void requestFinishflowpacket(int nowPage, String startTime, String endTime, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.finishflowpacketResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/flowpacket/finishflowpacketdetail";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // In this method the paging fields come before the optional date range, while the three
        // timeType detail methods put the dates first. Each method's order fixes its signed text,
        // so it has to stay as it is.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        // Each date bound is sent only when it is non-empty, so either bound can be left out
        // independently of the other.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.finishflowpacketResponse.class, responseResultCallback);
    }
    //冻结积分数据
    public void requestMyfrozenintegral(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.myfrozenintegralResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/integral/myfrozenintegral";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The frozen-points summary sends only the token and the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.myfrozenintegralResponse.class, responseResultCallback);
    }
    //冻结积分明细
    public void requestFrozenintegraldetail(int type, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.FrozenintegraldetailResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/integral/frozenintegraldetail";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // type is an int, sent as its decimal text and signed before the paging fields.
        map.put("type", String.valueOf(type));
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.FrozenintegraldetailResponse.class, responseResultCallback);
    }
    //推广列表
    public void requestListapppromotion(int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListapppromotionResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/promotion/listapppromotion";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The promotion list is paged with the shared page size and signed in the order token,
        // nowPage, pageNum, stamp.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ListapppromotionResponse.class, responseResultCallback);
    }
    //推广海报
    public void requestListapppromotionposter(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListapppromotionPosterResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/promotion/listapppromotionposter";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The poster list takes no paging and sends only the token and the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ListapppromotionPosterResponse.class, responseResultCallback);
    }
    //申请代理
    public void requestApplyagent(int agentType, String agentAddress, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/agent/applyagent";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // agentType is always sent as decimal text. agentAddress is added only when it is
        // non-empty, so it may be missing from both the form and the signed text.
        map.put("agentType", String.valueOf(agentType));
        if (!TextUtils.isEmpty(agentAddress)) {
            map.put("agentAddress", agentAddress);
        }

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //添加银行卡
    public void requestAddbank(String bankNum, String bankName, String bankType, String bankPubname, String subBranch, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/bank/addbank";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // The card number, bank name and bank type are always put, even when empty. The public
        // account name and branch that follow are optional.
        map.put("bankNum", bankNum);
        map.put("bankName", bankName);
        map.put("bankType", bankType);
        // An empty bankPubname or subBranch is left out rather than sent as an empty value, and
        // this changes the signed text accordingly.
        if (!TextUtils.isEmpty(bankPubname)) {
            map.put("bankPubname", bankPubname);
        }
        if (!TextUtils.isEmpty(subBranch)) {
            map.put("subBranch", subBranch);
        }

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //提现到银行卡
    public void requestCashouttobank(int bankId, String bankName, String cashoutAmount, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/bank/cashouttobank";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // bankId is converted from int, while bankName and cashoutAmount are strings that are
        // signed exactly as the caller formats them.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("bankId", String.valueOf(bankId));
        map.put("bankName", bankName);
        map.put("cashoutAmount", cashoutAmount);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //银行卡
    public void requestListbankcard(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BankcardListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/bank/listbankcard";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The card list sends only the token and the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.BankcardListResponse.class, responseResultCallback);
    }
    //解绑银行卡
    public void requestUnboundbankcard(int bankId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/bank/unboundbankcard";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // Only the card's numeric id and the token are needed to unbind it.
        map.put("bankId", String.valueOf(bankId));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //广告积分
    public void requestAdvertintegraldetail(int timeType, String startTime, String endTime, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.AdvertintegralListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/advertintegraldetail";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The signed order is token, timeType, any dates, nowPage, pageNum, then stamp. With both
        // dates empty, timeType 1 and page 2, the text is
        // "token=<t>&timeType=1&nowPage=2&pageNum=<size>&stamp=<s>".
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("timeType", String.valueOf(timeType));
        // Each date is added only when it is non-empty, so the timeType value alone can describe
        // the period when no explicit range is given.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.AdvertintegralListResponse.class, responseResultCallback);
    }
    //用户余额
    public void requestBalancedetail(int timeType, String startTime, String endTime, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BalancedetailListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/balancedetail";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The balance detail uses exactly the same field order and optional-date rules as the
        // advertising points detail.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("timeType", String.valueOf(timeType));
        // As in the other timeType queries, an empty start or end is left out of both the form and
        // the signature.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.BalancedetailListResponse.class, responseResultCallback);
    }
    //验证密码
    public void requestCheckpassword(String payPassword, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/checkpassword";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // The password text is signed together with the token and the stamp, the same way as any
        // other field.
        map.put("payPassword", payPassword);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //验证验证码
    public void requestCheckpaypasswordsmscode(String code, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/checkpaypasswordsmscode";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // The SMS code is sent as given; the token tells the server which user the code belongs
        // to.
        map.put("code", code);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //个人信息
    public void requestGetappuserinfo(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetappuserinfoResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getappuserinfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The personal-info query sends only the token and the stamp, and its result is typed as
        // GetappuserinfoResponse.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.GetappuserinfoResponse.class, responseResultCallback);
    }
    //认证金额
    public void requestGetusercertificationamount(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetusercertificationamountResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getusercertificationamount";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The certification amount query uses the token-and-stamp body.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.GetusercertificationamountResponse.class, responseResultCallback);
    }
    //提交认证
    public void requestUsercertification(String outTradeNo, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/usercertification";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // The trade number comes from the caller. requestUsercertificationface and
        // requestGetUserCertificationToken also take an outTradeNo parameter.
        map.put("outTradeNo", outTradeNo);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //提交人脸认证结果
    public void requestUsercertificationface(String outTradeNo, String status, String resultStatus, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/usercertificationface";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("outTradeNo", outTradeNo);
        // status and resultStatus are both always put, even when empty, and they are signed in
        // this order after outTradeNo.
        map.put("status", status);
        map.put("resultStatus", resultStatus);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //获取认证token
    public void requestGetUserCertificationToken(String outTradeNo, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.CertificationTokenResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getUserCertificationToken";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // Sends the token and outTradeNo and returns a CertificationTokenResponse through the
        // callback.
        map.put("outTradeNo", outTradeNo);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.CertificationTokenResponse.class, responseResultCallback);
    }
    //他人信息
    public void requestGetmyinfobyuserid(int userId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetmyinfobyuseridResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/getmyinfobyuserid";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // userId is an int here, converted to text, while the video-list methods by user take
        // userId as a String.
        map.put("userId", String.valueOf(userId));
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.GetmyinfobyuseridResponse.class, responseResultCallback);
    }
    //积分
    public void requestIntegraldetail(int timeType, String startTime, String endTime, int nowPage, String integralType, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.IntegralDetailListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/integraldetail";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("timeType", String.valueOf(timeType));
        // The dates are optional, as in the other timeType queries.
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            map.put("endTime", endTime);
        }
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));
        // integralType is always put, after the paging fields and before the stamp, so an empty
        // value is still signed as "integralType=".
        map.put("integralType", integralType);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.IntegralDetailListResponse.class, responseResultCallback);
    }
    //百金券明细
    public void requestListBJdetail(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BjIntegralListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listBjIntegral";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The points list sends only the token and the stamp, with no paging.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.BjIntegralListResponse.class, responseResultCallback);
    }
    //喜欢的视频
    public void requestListlikeshortvideobyuserid(String userId, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listlikeshortvideobyuserid";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // userId can belong to another user; the caller's own token is still sent alongside it.
        map.put("userId", userId);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ShortVideoListResponse.class, responseResultCallback);
    }
    //用户发布的视频
    public void requestListshortvideobyuserid(String userId, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ShortVideoListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listshortvideobyuserid";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // This is built exactly like the liked-videos request, with the same field order, and
        // differs only in endpoint.
        map.put("userId", userId);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ShortVideoListResponse.class, responseResultCallback);
    }
    //团队直推列表
    public void requestListmyteamdirectpush(int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MyTeamDirectPushListResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listmyteamdirectpush";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The team list is paged with the shared page size and takes no other filters.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.MyTeamDirectPushListResponse.class, responseResultCallback);
    }
    //打赏数据
    public void requestListrewarddata(int rewardType, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListrewarddataResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listrewarddata";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // rewardType is always sent as decimal text and comes before the paging fields in the
        // signed text.
        map.put("rewardType", String.valueOf(rewardType));
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ListrewarddataResponse.class, responseResultCallback);
    }
    //点赞数据
    public void requestListfabulousdata(int rewardType, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListrewarddataResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listfabulousdata";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // Uses the same rewardType parameter and ListrewarddataResponse type as the reward list;
        // only the endpoint differs.
        map.put("rewardType", String.valueOf(rewardType));
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ListrewarddataResponse.class, responseResultCallback);
    }
    //关注人的数据
    public void requestListfocusdata(int rewardType, String userNickName, int nowPage, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.ListrewarddataResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/listfocusdata";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("rewardType", String.valueOf(rewardType));
        // userNickName is an optional filter; it is put only when non-empty and sits between
        // rewardType and nowPage in the signed order.
        if (!TextUtils.isEmpty(userNickName)) {
            map.put("userNickName", userNickName);
        }
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageNum", String.valueOf(BranetorHttpConfig.DEFAULT_PAGE_SIZE));

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.ListrewarddataResponse.class, responseResultCallback);
    }
    //关注用户
    public void requestFocusUser(String userId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/userfocus";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // This sends the same token, userId and stamp fields as requestFocusVideo, but to the
        // user-service endpoint.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("userId", userId);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //我的信息
    public void requestMyinfo(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetmyinfobyuseridResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/myinfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The own-info query shares GetmyinfobyuseridResponse with requestGetmyinfobyuserid, so
        // one callback type fits both calls.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.GetmyinfobyuseridResponse.class, responseResultCallback);
    }
    //我的团队
    public void requestMyteaminfo(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.MyTeamResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/myteaminfo";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The team summary sends only the token and the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.MyTeamResponse.class, responseResultCallback);
    }
    //个人资料
    public void requestUpdateappuser(String userPortrait, String userSex, String userSign, String userNickName, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/updateappuser";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // Each profile field is sent only when non-empty, so a caller can change one field and
        // leave the rest out. With all four empty, the body is just the token, the stamp and
        // yzCode.
        if (!TextUtils.isEmpty(userPortrait)) {
            map.put("userPortrait", userPortrait);
        }
        if (!TextUtils.isEmpty(userSex)) {
            map.put("userSex", userSex);
        }
        if (!TextUtils.isEmpty(userSign)) {
            map.put("userSign", userSign);
        }
        if (!TextUtils.isEmpty(userNickName)) {
            map.put("userNickName", userNickName);
        }
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //更改支付密码
    public void requestUpdatePayPassword(String payPassword, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/user/updatepaypassword";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // The new password is signed and sent as the caller passes it, together with the token.
        map.put("payPassword", payPassword);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //发送支付密码验证码
    public void requestSendpaypasswordsms(String userTel, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/user/sendpaypasswordsms";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // Like the login SMS request, this carries no token and is keyed by the phone number
        // alone.
        map.put("userTel", userTel);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //获取SSEX积分
    public void requestGetssexuserintegral(HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.SSEXResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/transfer/getssexuserintegral";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        // The SSEX points query sends only the token and the stamp.
        map.put("token", MutiApplication.getInstance().getmToken());

        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.SSEXResponse.class, responseResultCallback);
    }
    //平台转入SSEX
    public void requestPlattossex(String amount, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/transfer/plattossex";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // amount is a caller-formatted string, signed exactly as given.
        map.put("amount", amount);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //SSEX转入平台
    public void requestSsextoplat(String amount, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse> responseResultCallback) {
        //url
        String url = "http://userapi.app.example/admin/transfer/ssextoplat";
        //添加键值对
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", MutiApplication.getInstance().getmToken());
        // This is built exactly like the transfer into SSEX; only the endpoint and the direction
        // of the transfer differ.
        map.put("amount", amount);
        map.put("stamp", TimeFormater.getdateToStamp());
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody body = strAppend(map, builder);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        mHttpEngine.request(request, BranetorHttpResponse.NoneDateResponse.class, responseResultCallback);
    }
    //上传图片
    public void requestUploadotherpicture(String imagePath, String userId, HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.uploadotherPictureResponse> responseResultCallback) {
        // The map is declared as a HashMap but created as a LinkedHashMap, so iteration still
        // follows insertion order, userId then stamp, which matches what strAppend would produce.
        HashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put("stamp", TimeFormater.getdateToStamp());
        // yzCode starts empty and is replaced only inside the size check, which always passes here
        // because two entries were just put.
        String yzCode = "";
        StringBuffer buffer = new StringBuffer();
        // Repeats strAppend's joining without a form builder, because this body is multipart
        // rather than a FormBody. For example, userId 7 gives "userId=7&stamp=<s>".
        if (map.size() > 0) {
            int i = 0;
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (i == 0) {
                    buffer.append(entry.getKey() + "=" + entry.getValue());
                } else {
                    buffer.append("&" + entry.getKey() + "=" + entry.getValue());
                }
                i++;
            }
            String md = MD5.md5(buffer.toString());
            // Keeps the first 20 characters of the digest; substring throws if MD5.md5 returns a
            // string shorter than 20 characters.
            yzCode = md.substring(0, 20);
        }
        String url = "http://picture.app.example/file/uploadotherpicturefile";
        Log.d("imagePath", imagePath);
        // Only the path is wrapped here. OkHttp reads the file's content when it writes the body,
        // so a missing or unreadable file fails during sending, not at this line.
        File file = new File(imagePath);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", userId)
                .addFormDataPart("stamp", map.get("stamp"))
                .addFormDataPart("yzCode", yzCode)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // The upload goes through the same shared engine, with its result typed as
        // uploadotherPictureResponse.
        mHttpEngine.request(request, BranetorHttpResponse.uploadotherPictureResponse.class, responseResultCallback);
    }

    //拼接URL
    private String urlAppend(String url, HashMap<String, String> requestmap){
        // Builds "url?key=value&key=value" in the map's iteration order. The url is written only
        // together with the first entry, so a null or empty map gives an empty string rather than
        // the bare url. Keys and values are joined without URL encoding.
        StringBuffer buffer=new StringBuffer();
        int i=0;
        if (requestmap != null && requestmap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = requestmap.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, String> entry = iterator.next();
                if (i == 0) {
                    buffer.append(url);
                    // The first entry opens the query with "?" and later entries are joined with
                    // "&", so {a=1, b=2} gives "<url>?a=1&b=2".
                    buffer.append("?" + entry.getKey() + "=" + entry.getValue());
                } else {
                    buffer.append("&" + entry.getKey() + "=" + entry.getValue());
                }
                i++;
            }
        }
        return buffer.toString();
    }
    //把参数加入表单，并附加由参数串MD5前20位得到的校验码
    private RequestBody strAppend(Map<String, String> map, FormBody.Builder builder) {
        // Walks the map once, building the signed text and the form fields together so that both
        // see the same entries in the same order. For example, {userTel=T, stamp=S} gives the
        // signed text "userTel=T&stamp=S".
        StringBuffer buffer=new StringBuffer();
        int i=0;
        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, String> entry = iterator.next();
                if (i == 0) {
                    // The first pair has no leading "&"; i counts entries only to make that
                    // choice.
                    buffer.append(entry.getKey() + "=" + entry.getValue());
                } else {
                    buffer.append("&" + entry.getKey() + "=" + entry.getValue());
                }
                // The signed text uses the raw values, while FormBody.Builder percent-encodes what
                // it adds, so the digest is computed over the unencoded values.
                builder.add(entry.getKey(), entry.getValue());
                i++;
            }
            // The digest covers every entry that was put, including the stamp, which every caller
            // puts last.
            String md = MD5.md5(buffer.toString());
            String yzCode = md.substring(0, 20);
            // yzCode is added after all the other fields and is not part of its own input. It is
            // skipped entirely when the map is null or empty, which leaves an empty form.
            builder.add("yzCode", yzCode);
        }
        // The builder passed in keeps these fields after build, so each calling method creates a
        // fresh FormBody.Builder for each request, as every method here does.
        return builder.build();
    }
    public void cancelRequest(String requestTag){
        // The tag is matched inside the shared HttpEngine, so only requests sent through that same
        // engine can be cancelled this way.
        mHttpEngine.cancel(requestTag);
    }
}
