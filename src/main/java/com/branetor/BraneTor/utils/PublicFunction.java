/*
 * Static helpers shared across screens cover toasts, alerts, hiding the keyboard, sizing a
 * ListView to its content, Alipay and WeChat payment, and sharing pictures or video links to
 * WeChat and Weibo. Each WeChat and Weibo helper first checks that the target app is there, and if
 * it is not, it shows a toast and returns. Results come back only through toasts, a Handler
 * message or the receiving app's own callbacks. No state is kept between calls.
 */
package com.branetor.BraneTor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.branetor.BraneTor.bean.ShortVideoListBean;
import com.branetor.BraneTor.constants.BranetorHttpConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Helpers every screen uses: messages, alerts, the keyboard and list sizing.
 */
public class PublicFunction {

    /**
     * A short toast; a null or empty message, or no context, shows nothing.
     */
    public static void showMsg(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, String msg) {
        showAlert(context, msg, null);
    }

    /**
     * An alert with one "确定" button, which calls listener (if any) and closes.
     */
    public static void showAlert(Context context, String msg, DialogInterface.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // The dialog has no negative button. Back or a touch outside can still close it, which is
        // AlertDialog's default.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton("确定", listener)
                .show();
    }

    public static void hideKeyboard(View view) {
        // The keyboard is hidden for the window that view belongs to, found through its window
        // token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, for a list inside a scroll view.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // No row view is offered for reuse. Each row is measured with UNSPECIFIED specs so
            // that it reports its natural height.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers go only between rows. For example, 3 rows of 40 px with a 1 px divider give 120
        // + 2 = 122 px, and an empty list gets 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    /**
     * Pays an order with Alipay on a worker thread (PayTask blocks); the result map reaches handler as msg.obj.
     */
    public static void zfbpay(final android.app.Activity activity, final com.branetor.BraneTor.net.BranetorHttpResponse.PaycertificationsResponse obj, final android.os.Handler handler) {
        // The Handler delivers msg on the thread of its own looper, so the caller reads the result
        // there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // true lets the Alipay SDK show its own loading view. The returned map has the
                // shape PayResult reads.
                java.util.Map<String, String> result = new com.alipay.sdk.app.PayTask(activity).payV2(obj.data.getOrderInfo(), true);
                android.os.Message msg = new android.os.Message();
                msg.obj = result;
                // msg.what stays 0, so the handler has to tell this message apart by its obj.
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Sends the order to WeChat; extData tells WXPayEntryActivity which screen paid.
     */
    public static void weicatpay(android.app.Activity activity, String extData, com.branetor.BraneTor.net.BranetorHttpResponse.PaycertificationsResponse obj) {
        com.branetor.BraneTor.bean.PayOrderBean order = obj.data;
        // Payment creates and registers the API with the app id sent with the order, while sharing
        // uses BranetorHttpConfig.APP_ID.
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, order.getAppid());
        if (!api.isWXAppInstalled()) {
            showMsg(activity, "未安装微信客户端，无法使用微信支付");
            return;
        }
        api.registerApp(order.getAppid());
        com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
        // The server signed these values, so they are passed on exactly as received or sign would
        // no longer match them.
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        req.extData = extData;
        // sendReq only says whether WeChat took the request. The payment result arrives later in
        // the app's WeChat callback activity.
        if (!api.sendReq(req)) {
            showMsg(activity, "微信支付调起失败");
        }
    }

    /**
     * Shares a picture to WeChat: moments when isTimeline, otherwise a friend.
     */
    public static void weicatshareBmp(Activity activity, Bitmap bmp, boolean isTimeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, BranetorHttpConfig.APP_ID);
        if (!api.isWXAppInstalled()) {
            showMsg(activity, "未安装微信客户端");
            return;
        }
        api.registerApp(BranetorHttpConfig.APP_ID);
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        ByteArrayOutputStream thumb = new ByteArrayOutputStream();
        // The thumbnail is 150 px wide, keeps the bitmap's aspect ratio and is at least 1 px tall.
        // For example, 1080x1920 gives 150x266, then JPEG quality 80.
        Bitmap.createScaledBitmap(bmp, 150, Math.max(1, 150 * bmp.getHeight() / bmp.getWidth()), true)
                .compress(Bitmap.CompressFormat.JPEG, 80, thumb);
        msg.thumbData = thumb.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction id distinct, so WeChat's reply can be matched to
        // this request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares a picture to the Weibo app through the system share intent.
     */
    public static void weiboshareBmp(Activity activity, Bitmap bmp) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo").setType("image/*");
        // Asking the package manager whether Weibo can take the intent tells whether Weibo is
        // installed.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            showMsg(activity, "未安装微博客户端");
            return;
        }
        // The bitmap is saved to the device's media store to get a content URI that Weibo can
        // read. Each share adds another image there.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bmp, "branetor_share", null);
        if (uri == null) {
            showMsg(activity, "分享图片保存失败");
            return;
        }
        activity.startActivity(intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri)));
    }

    /**
     * Shares a video link to WeChat: moments when shareMoments, otherwise a friend.
     */
    public static void weicatshareVideo(Context context, ShortVideoListBean.ShortVideoList video, boolean shareMoments) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, BranetorHttpConfig.APP_ID);
        if (!api.isWXAppInstalled()) {
            showMsg(context, "未安装微信客户端");
            return;
        }
        api.registerApp(BranetorHttpConfig.APP_ID);
        WXVideoObject videoObject = new WXVideoObject();
        // Only the URL is sent. WeChat shows the title and, as the description, the author's
        // nickname on the card.
        videoObject.videoUrl = video.getShortVideoFileUrl();
        WXMediaMessage msg = new WXMediaMessage(videoObject);
        msg.title = video.getShortVideoName();
        msg.description = video.getUserNickName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "video" + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            showMsg(context, "微信分享调起失败");
        }
    }

    /**
     * Shares a video link to the Weibo app through the system share intent.
     */
    public static void weiboshareVideo(Context context, ShortVideoListBean.ShortVideoList video) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo").setType("text/plain");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            showMsg(context, "未安装微博客户端");
            return;
        }
        // Weibo gets plain text: the video name, a space, then the URL.
        context.startActivity(intent.putExtra(Intent.EXTRA_TEXT, video.getShortVideoName() + " " + video.getShortVideoFileUrl()));
    }
}
