/*
 * Robolectric tests of the shop tab, QR scanning of shops, face-to-face payment, the WeChat pay
 * result screen and the promotion QR code. NATIVE graphics mode gives bitmaps real pixels, so QR
 * codes can be drawn and read back with ZXing. setUp grants camera and storage permissions and
 * logs in one user; tearDown resets the Alipay flag and the scan picture property so later tests
 * start clean. Scanning runs through frame, which writes a QR image and names it in a system
 * property, and scan, which runs CaptureActivity and returns the result to the caller.
 */
package com.branetor.BraneTor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;

import com.branetor.BraneTor.activity.PromoteActivity;
import com.branetor.BraneTor.bean.BjUserInfoBean;
import com.branetor.BraneTor.activity.ShopDetailActivity;
import com.branetor.BraneTor.activity.ShopListActivity;
import com.branetor.BraneTor.fragment.ShopFragment;
import com.branetor.BraneTor.wxapi.WXPayEntryActivity;
import com.branetor.stubserver.Store;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.encoding.EncodingHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest extends AppTestBase {
    /**
     * The logged-in user, whose id the promotion QR code must carry as its invite code.
     */
    private BjUserInfoBean user;

    /**
     * Runs before each test: grants the permissions scanning and saving need, then logs in.
     */
    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user = login("13700000010");
    }

    /**
     * Runs after each test, even a failing one, so the static Alipay flag and the system property
     * do not carry over.
     */
    @After
    public void tearDown() throws Exception {
        alipayPaid(false);
        System.clearProperty(CaptureActivity.PICTURE_PROPERTY);
    }

    /**
     * Checks the four shops of the middle grid across a refresh, searching and leaving search, and
     * opening shops from both grids.
     */
    @Test
    public void shopTabShowsFourSearchesAndOpensShops() throws Exception {
        FragmentActivity host = shopTab();
        final GridView mid = host.findViewById(R.id.midGridView);
        assertEquals(4, mid.getCount());
        SwipeRefreshLayout swipe = host.findViewById(R.id.alivc_swip_refresh);
        // setRefreshing(true) does not call the refresh listener, so the private mListener is
        // fetched through reflection and called directly.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        // After the refresh the grid still holds four items, not eight.
        assertEquals(4, mid.getCount());

        host.findViewById(R.id.shop_edit).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_search).getVisibility());
        final GridView ser = host.findViewById(R.id.serGridView);
        // "百" matches two shops and "咖啡" one.
        search(host, "百");
        waitFor(() -> ser.getCount() == 2);
        search(host, "咖啡");
        waitFor(() -> ser.getCount() == 1);
        // Closing search empties its results and shows the shop layout again.
        host.findViewById(R.id.right_btn).performClick();
        assertEquals(0, ser.getCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_shop).getVisibility());

        // Position 1 of the middle grid opens shop 2.
        mid.performItemClick(null, 1, 1);
        assertEquals(2, shadowOf(host).getNextStartedActivity().getIntExtra("BusinessId", 0));

        host.findViewById(R.id.linerlayout3).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, more).setup().get();
        final GridView all = list.findViewById(R.id.gv_shop_list);
        waitFor(() -> all.getCount() == 5);
        // The full list holds five shops; position 4 opens shop 5.
        all.performItemClick(null, 4, 4);
        assertEquals(5, shadowOf(list).getNextStartedActivity().getIntExtra("BusinessId", 0));
    }

    @Test
    public void scanOpensTheShopReadyToPay() throws Exception {
        FragmentActivity host = shopTab();
        // The QR holds a pay URL whose businessid is the encrypted shop id 3.
        frame("http://shop.app.example/pay?businessid=" + des("3"));
        Intent detail = scan(host, host.findViewById(R.id.iv_right_scan));
        assertTrue(detail.getBooleanExtra("ISscan", false));
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        final TextView name = shop.findViewById(R.id.tv_shop_name);
        waitFor(() -> "悦读书店".equals(name.getText().toString()));
        // A detail opened from a scan shows the pay section.
        assertEquals(View.VISIBLE, shop.findViewById(R.id.ll_pay).getVisibility());

        frame("http://shop.app.example/hello");
        assertNull(scan(host, host.findViewById(R.id.iv_right_scan)));
        // A URL with no businessid starts nothing and shows the no-shop alert.
        assertEquals("没有可用的商铺信息", alert());
        frame("http://shop.app.example/pay?businessid=abc");
        assertNull(scan(host, host.findViewById(R.id.iv_right_scan)));
        // A businessid that is not valid ciphertext gives the unsupported-code alert.
        assertEquals("不支持的二维码类型", alert());
        System.clearProperty(CaptureActivity.PICTURE_PROPERTY);
        // With no picture named, the scan starts nothing.
        assertNull(scan(host, host.findViewById(R.id.iv_right_scan)));

        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        frame(des("4"));
        // On the promotion screen the encrypted id alone is enough: the started screen gets
        // BusinessId 4.
        assertEquals(4, scan(promote, promote.findViewById(R.id.li_qrcode)).getIntExtra("BusinessId", 0));
    }

    @Test
    public void payAShopFaceToFace() throws Exception {
        ShopDetailActivity shop = detail(1);
        final Store store = server.store();
        int before = store.orders.size();
        // An empty amount is refused with a toast before any request.
        pay(shop, "");
        assertEquals("请输入正确的付款金额", ShadowToast.getTextOfLatestToast());

        pay(shop, "12.5");
        waitFor(() -> "支付失败".equals(alert()));
        Store.Order order = last(store);
        assertEquals(before + 1, store.orders.size());
        // compareTo is used because BigDecimal.equals also compares scale, so 12.5 and 12.50 would
        // differ.
        assertEquals(0, new BigDecimal("12.5").compareTo(order.amount));
        // The failed payment still made an order, but it is not recorded.
        assertFalse(order.recorded);

        shop.findViewById(R.id.rb_weicat).performClick();
        pay(shop, "8");
        waitFor(() -> "未安装微信客户端，无法使用微信支付".equals(ShadowToast.getTextOfLatestToast()));

        shop.findViewById(R.id.rb_zhifubao).performClick();
        alipayPaid(true);
        pay(shop, "20");
        waitFor(() -> "支付成功".equals(alert()));
        // Only the successful Alipay payment records the newest order, and it belongs to shop 1.
        assertTrue(last(store).recorded);
        assertEquals(1, last(store).businessId);
    }

    @Test
    public void weChatPayResultScreen() throws Exception {
        ShopDetailActivity shop = detail(2);
        shop.findViewById(R.id.rb_weicat).performClick();
        pay(shop, "6");
        final Store store = server.store();
        // pay cleared the toasts first, so any toast here came from this payment.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(last(store).recorded);

        // A new PayResp has errCode 0, which is success; this extData makes the screen finish and
        // record the order.
        PayResp paid = new PayResp();
        paid.extData = "app_face_to_face_pay";
        WXPayEntryActivity result = weChatAnswers(paid);
        assertTrue(result.isFinishing());
        waitFor(() -> last(store).recorded);
        PayResp registered = new PayResp();
        registered.extData = "app_register";
        weChatAnswers(registered);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A successful payment of the register kind sends a PAYSUCCESS broadcast.
        assertEquals("PAYSUCCESS", sent.get(sent.size() - 1).getAction());

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        weChatAnswers(cancelled);
        assertEquals("支付取消", alert());
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        weChatAnswers(failed);
        assertEquals("支付失败", alert());
        // A response that is not a payment does not finish the screen.
        assertFalse(weChatAnswers(new SendMessageToWX.Resp()).isFinishing());
    }

    @Test
    public void myPromotionCode() throws Exception {
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        final ViewPager pager = promote.findViewById(R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Of three pages, the middle page (index 1) is shown first.
        assertEquals(1, pager.getCurrentItem());
        settle(200);
        // The middle page view is found by view id 1.
        View page = pager.findViewById(1);
        ImageView qr = page.findViewById(R.id.item_rqcode_view);
        String url = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        // The QR must hold the register URL with the user's id as invite code.
        assertEquals("http://userapi.app.example/h5/register?inviteCode=" + user.getUserId(), url);

        qr.performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        Bitmap enlarged = ((BitmapDrawable) ((ImageView) ((ViewGroup) big.findViewById(android.R.id.content)).getChildAt(0)).getDrawable()).getBitmap();
        // The enlarged code is 260 pixels wide and holds the same URL.
        assertEquals(260, enlarged.getWidth());
        assertEquals(url, decode(enlarged));
        big.dismiss();

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots");
        folder.getParentFile().mkdirs();
        // A plain file where the Screenshots folder belongs makes saving fail; once it is deleted,
        // saving succeeds.
        assertTrue(folder.createNewFile());
        promote.findViewById(R.id.li_downPic).performClick();
        assertEquals("保存到相册失败", ShadowToast.getTextOfLatestToast());
        assertTrue(folder.delete());
        promote.findViewById(R.id.li_downPic).performClick();
        assertEquals("保存到相册成功", ShadowToast.getTextOfLatestToast());
        File saved = new File(folder, "branetor_share.png");
        // The saved share picture must not be empty.
        assertTrue(saved.length() > 0);

        promote.findViewById(R.id.alivc_little_share_friend).performClick();
        // Both share buttons only toast that the app is not installed.
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        promote.findViewById(R.id.alivc_little_share_delete).performClick();
        assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Hosts ShopFragment in a bare FragmentActivity; commitNow makes its views exist at once, and
     * the wait ensures the first shop grid has loaded.
     */
    private static FragmentActivity shopTab() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        final GridView mid = host.findViewById(R.id.midGridView);
        waitFor(() -> mid.getCount() > 0);
        return host;
    }

    /**
     * Types the name and fires the search action as the keyboard's search key would.
     */
    private static void search(Activity host, String name) {
        EditText edit = host.findViewById(R.id.serch_goodsedit);
        edit.setText(name);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Waits until the shop name has loaded, then taps btn_to_pay so the amount field and pay
     * button are ready for pay.
     */
    private static ShopDetailActivity detail(int businessId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("BusinessId", businessId);
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        final TextView name = shop.findViewById(R.id.tv_shop_name);
        waitFor(() -> name.getText().length() > 0);
        shop.findViewById(R.id.btn_to_pay).performClick();
        return shop;
    }

    /**
     * Clears earlier toasts so a check that waits for a non-null toast sees only this payment's.
     */
    private static void pay(Activity shop, String amount) throws Exception {
        ShadowToast.reset();
        ((EditText) shop.findViewById(R.id.et_pay_money)).setText(amount);
        shop.findViewById(R.id.bt_pay).performClick();
        settle(300);
    }

    /**
     * Returns the final value in the map's iteration order, or null when there are no orders; the
     * tests treat it as the newest order.
     */
    private static Store.Order last(Store store) {
        Store.Order last = null;
        for (Store.Order o : store.orders.values()) {
            last = o;
        }
        return last;
    }

    /** Starts the pay result screen with the response as WeChat delivers it. */
    private static WXPayEntryActivity weChatAnswers(BaseResp resp) throws Exception {
        // The response is written into the bundle the way the SDK expects, and the extras below
        // carry the message fields the SDK reads along with it.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", resp.getType());
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Lets the screen handle the response before it is returned for checks.
        settle(100);
        return activity;
    }

    /** Taps the scan button, runs the scanner stand-in and hands its answer back; returns the started screen. */
    private static Intent scan(Activity host, View button) throws Exception {
        // Clears earlier alerts, so alert() reports only what this scan shows.
        ShadowAlertDialog.reset();
        button.performClick();
        // A for-result start also lands in the plain start queue, so this pops the scanner's start
        // and the final call returns only what the result opens, or null.
        shadowOf(host).getNextStartedActivity();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        // The scanner's result code and intent are passed back to the caller by hand.
        shadowOf(host).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Returns the newest alert's message, or null when no alert has been shown.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** Writes the camera frame the scanner stand-in reads: a QR code of text. */
    private static void frame(String text) throws Exception {
        // Writes a 300×300 QR PNG to a temporary file and names its path in the system property
        // that CaptureActivity reads.
        File file = File.createTempFile("frame", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            EncodingHandler.Create2DCode(text, 300, 300, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(CaptureActivity.PICTURE_PROPERTY, file.getPath());
    }

    /**
     * Copies the bitmap's ARGB pixels into a ZXing luminance source and decodes them; if no code
     * is found, ZXing throws.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The shop id as a shop's QR code carries it: DES with the app's key, Base64. */
    private static String des(String id) throws Exception {
        // The key also serves as the CBC IV; NO_WRAP keeps a line break out of the Base64 text, so
        // it can stand in a URL.
        byte[] key = "bRnT2019".getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        return Base64.encodeToString(cipher.doFinal(id.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Sets PayTask's static sPaid through reflection; true makes Alipay report success, and
     * tearDown sets it back to false.
     */
    private static void alipayPaid(boolean paid) throws Exception {
        Field field = PayTask.class.getDeclaredField("sPaid");
        field.setAccessible(true);
        field.set(null, paid);
    }
}
