/*
 * Drives LoginActivity under Robolectric against the inherited test server, covering the SMS code
 * request, the outcomes of a login, the agreement checkbox and the links on the login screen.
 * Every screen is opened through open, which records its controller so closeScreens can tear all
 * of them down after each test. logIn runs the whole sequence in order: type the phone, request a
 * code, poll until the server holds a code for that phone, type that code, set the agreement and
 * press login. nextStarted polls for the next started intent and then consumes it, so two calls in
 * a row return two different launches.
 */
package com.branetor.BraneTor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.branetor.BraneTor.activity.LoginActivity;
import com.branetor.BraneTor.activity.LoginSucceseActivity;
import com.branetor.BraneTor.activity.MainActivity;
import com.branetor.BraneTor.activity.RealNameActivity;
import com.branetor.BraneTor.activity.WebActivity;
import com.branetor.vodplayerview.activity.MutiApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Controllers of every LoginActivity opened in the current test; JUnit 4 creates a fresh test
     * instance for each test method, so this list starts empty in each test.
     */
    private final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    private LoginActivity open() {
        // setup takes the activity through create, start and resume, so its views exist and accept
        // clicks as soon as this returns.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Destroying the screens stops their countdown timers, which would otherwise tick into later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<LoginActivity> controller : opened) {
            // Pause, stop and destroy are called in the order Android uses, so each screen's
            // teardown callbacks run as they would on a device.
            controller.pause().stop().destroy();
        }
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Sends the code for the phone, ticks the agreement, types the printed code and logs in. */
    private LoginActivity logIn(String phone, boolean agree) throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.loginAccountEdit, phone);
        activity.findViewById(R.id.getCodeText).performClick();
        // The code exists only on the server side and is read back through lastSmsCode; typing it
        // before it appears would put null into the field, so the helper polls first.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(activity, R.id.loginCodeEdit, server.lastSmsCode(phone));
        ((CheckBox) activity.findViewById(R.id.rb_select_agree)).setChecked(agree);
        activity.findViewById(R.id.loginBtn).performClick();
        return activity;
    }

    private static Intent nextStarted(Activity activity) throws Exception {
        // peekNextStartedActivity only looks, so the poll consumes nothing; getNextStartedActivity
        // then removes the intent, and the following call sees the next launch.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sendingTheCodeStartsTheCountdown() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.loginAccountEdit, "13900000001");
        activity.findViewById(R.id.getCodeText).performClick();
        TextView code = activity.findViewById(R.id.getCodeText);
        // The countdown label changes only after the request is answered, so the test polls for
        // its prefix instead of asserting right after the click.
        waitFor(() -> code.getText().toString().startsWith("重新获取 ("));
        assertNotNull(server.lastSmsCode("13900000001"));
        // The code button must stop taking clicks while the countdown runs, so a second request
        // cannot be sent.
        assertFalse(code.isClickable());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortPhoneSendsNoCode() throws Exception {
        LoginActivity activity = open();
        // Seven digits, against the eleven used by every other test; the test expects no code to
        // be issued for it.
        type(activity, R.id.loginAccountEdit, "1390000");
        activity.findViewById(R.id.getCodeText).performClick();
        // Nothing positive can be polled for when the expected result is an absence, so the test
        // lets a fixed 500 ms pass before checking that the server saw nothing.
        settle(500);
        assertNull(server.lastSmsCode("1390000"));
    }

    @Test
    public void aNewUserGoesOnToCertification() throws Exception {
        LoginActivity activity = logIn("13900000002", true);
        Intent next = nextStarted(activity);
        // This phone is expected to land on the success screen rather than MainActivity, and its
        // number must already be stored in the application's user info.
        assertEquals(LoginSucceseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000002", MutiApplication.getInstance().getBjUserInfo().getUserTel());
        // The success screen is built from the very intent LoginActivity fired, so any extras it
        // carried reach it unchanged.
        LoginSucceseActivity success = Robolectric.buildActivity(LoginSucceseActivity.class, next).setup().get();
        success.findViewById(R.id.yes).performClick();
        assertEquals(RealNameActivity.class.getName(), nextStarted(success).getComponent().getClassName());
    }

    @Test
    public void aReturningUserGoesToTheMainScreenAndStaysLoggedInAfterARestart() throws Exception {
        LoginActivity activity = logIn("13800000002", true);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        String token = MutiApplication.getInstance().getmToken();
        // A second MutiApplication instance stands in for a restarted process: attachBaseContext
        // is protected, so it is called by reflection with the Robolectric application as base,
        // and onCreate must then restore the token and user from storage.
        MutiApplication restarted = new MutiApplication();
        ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class,
                        RuntimeEnvironment.getApplication()));
        restarted.onCreate();
        assertEquals(token, restarted.getmToken());
        assertEquals("小红", restarted.getBjUserInfo().getUserNickName());
        // A newly opened login screen is expected to prefill the phone of the last login.
        assertEquals("13800000002", ((EditText) open().findViewById(R.id.loginAccountEdit)).getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity activity = open();
        type(activity, R.id.loginAccountEdit, "13800000003");
        activity.findViewById(R.id.getCodeText).performClick();
        waitFor(() -> server.lastSmsCode("13800000003") != null);
        // Chooses a code that cannot match the real one: if the server issued "0000" the test
        // types "1111", and otherwise it types "0000".
        String wrong = server.lastSmsCode("13800000003").equals("0000") ? "1111" : "0000";
        type(activity, R.id.loginCodeEdit, wrong);
        ((CheckBox) activity.findViewById(R.id.rb_select_agree)).setChecked(true);
        activity.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a rejected code the token is still the empty string, not null.
        assertEquals("", MutiApplication.getInstance().getmToken());
    }

    @Test
    public void loginWaitsForTheAgreement() throws Exception {
        // With the box unticked the code is still requested and login is still pressed; only the
        // agreement differs from a successful run.
        LoginActivity activity = logIn("13900000003", false);
        settle(500);
        // getNextStartedActivity returns null when nothing was started, so this proves login did
        // not move on.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", MutiApplication.getInstance().getmToken());
    }

    @Test
    public void skipAndTheAgreementLinks() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.user_agreement).performClick();
        // These clicks start activities at once, so the intents are read directly, without the
        // polling in nextStarted.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("titlename"));
        activity.findViewById(R.id.privacy_policy).performClick();
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("titlename"));
        // The top layout skips login and goes straight to MainActivity.
        activity.findViewById(R.id.topLayout).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
