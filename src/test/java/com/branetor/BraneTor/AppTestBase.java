package com.branetor.BraneTor;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.branetor.BraneTor.bean.BjUserInfoBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.stubserver.StubServer;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against a fresh server stand-in per test class, reached through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it), failing after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets pending requests finish: runs the main looper for the given time. */
    protected static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the views one after the other, each in a frame of its own, before the server answers any of them. */
    protected static void tap(Activity a, int... ids) {
        synchronized (server.store()) {
            for (int id : ids) {
                a.findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Pulls up the screen's refresh layout, as a user does at the end of the list to page on. */
    protected static void loadMore(Activity a) {
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.setEnableLoadMore(true);
        refresh.autoLoadMore();
    }

    /** The rows of the screen's list, {@code listView}. */
    protected static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount();
    }

    /** Logs in through the app's own requests with the SMS code the server printed; the session is the app's. */
    protected static BjUserInfoBean login(final String phone) throws Exception {
        final BranetorHttpManager http = BranetorHttpManager.getInstance();
        final boolean[] sent = {false};
        http.requestSendLoginSMS(phone, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String message, BranetorHttpResponse.NoneDateResponse response) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        final BranetorHttpResponse.BranetorUserInfoResponse[] result = {null};
        http.requestLoginAndRegister(phone, server.lastSmsCode(phone),
                new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.BranetorUserInfoResponse>() {
                    @Override
                    public void onResponse(boolean success, String message, BranetorHttpResponse.BranetorUserInfoResponse response) {
                        result[0] = response;
                    }
                });
        waitFor(() -> result[0] != null);
        MutiApplication.getInstance().setmToken(result[0].data.getToken());
        MutiApplication.getInstance().setBjUserInfo(result[0].data.getUserInfo());
        return result[0].data.getUserInfo();
    }
}
