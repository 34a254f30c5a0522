package com.branetor.BraneTor;

import com.branetor.BraneTor.bean.BjUserInfoBean;
import com.branetor.BraneTor.net.BranetorHttpManager;
import com.branetor.BraneTor.net.BranetorHttpResponse;
import com.branetor.vodplayerview.activity.MutiApplication;
import com.branetor.vodplayerview.net.HttpEngine;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ServerTest extends AppTestBase {

    private static BranetorHttpResponse.GetappuserinfoResponse[] readUser(final String[] message) throws Exception {
        final BranetorHttpResponse.GetappuserinfoResponse[] result = {null};
        BranetorHttpManager.getInstance().requestGetappuserinfo(new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.GetappuserinfoResponse>() {
            @Override
            public void onResponse(boolean success, String msg, BranetorHttpResponse.GetappuserinfoResponse response) {
                message[0] = msg;
                result[0] = response;
            }
        });
        waitFor(() -> message[0] != null);
        return result;
    }

    @Test
    public void logsInWithTheSmsCodeAndReadsTheUserBack() throws Exception {
        BjUserInfoBean user = login("13800000009");
        String[] message = {null};
        BranetorHttpResponse.GetappuserinfoResponse response = readUser(message)[0];
        assertEquals(0, response.status);
        assertEquals(user.getUserId(), response.data.getUserId());
        assertEquals("13800000009", response.data.getUserTel());
    }

    @Test
    public void refusesAMissingToken() throws Exception {
        MutiApplication.getInstance().setmToken("");
        String[] message = {null};
        BranetorHttpResponse.GetappuserinfoResponse response = readUser(message)[0];
        assertNotEquals(0, response.status);
        assertEquals("请先登录", message[0]);
    }

    @Test
    public void refusesAWrongSignature() throws Exception {
        Request request = new Request.Builder().url("http://userapi.app.example/user/sendloginsms")
                .post(new FormBody.Builder().add("userTel", "13800000008").add("stamp", "1").add("yzCode", "00000000000000000000").build())
                .build();
        final String[] message = {null};
        final int[] status = {-1};
        new HttpEngine().request(request, BranetorHttpResponse.NoneDateResponse.class, new HttpEngine.HttpResponseResultCallback<BranetorHttpResponse.NoneDateResponse>() {
            @Override
            public void onResponse(boolean success, String msg, BranetorHttpResponse.NoneDateResponse response) {
                status[0] = response.status;
                message[0] = msg;
            }
        });
        waitFor(() -> message[0] != null);
        assertTrue(status[0] != 0);
        assertEquals("签名错误", message[0]);
    }
}
