/*
 * Tests ControlCenter's init entries, and the permission and lifecycle relay of MtBaseActivity
 * that lets the UC SDK start. It also tests the guards of getOrderDetail and the mapping done by
 * PayCallbackHandler. Game callbacks record strings in calls, so each test checks what reached the
 * game and in what order. The UC test ends any earlier session first and resets the static paid
 * answer of UCGameSdk in finally.
 */
package com.mt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.brimeza.Messages;
import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.mt.pay.callback.PayCallBack;
import com.sky.PayCallbackHandler;
import com.util.Config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each completed init adds one entry, so the count tells how many entries called the game
     * back.
     */
    private final InitCompletedCallback callback = () -> calls.add("completed");

    @Test
    public void initKeepsTheContextAndCallsTheGameBack() throws Exception {
        ControlCenter.initDex(app, callback);
        ControlCenter.init(app, callback);
        assertEquals(app, ControlCenter.getContext());
        // initDex and init each call the callback once, which gives 2.
        assertEquals(2, calls.size());

        // The post data is built from the package info and the manifest meta-data, so these values
        // are those of the test app.
        JSONObject post = new JSONObject(PayUtils.getPostData(app, "uc", "1.0")).getJSONObject("queryThirdSdkParams");
        assertEquals("com.brimeza.paysdk", post.getString("packageName"));
        assertEquals("Pay SDK Game", post.getString("appName"));
        assertEquals("1.0.0", post.getString("versionName"));
        assertEquals(1, post.getInt("versionCode"));
        assertEquals("uc", post.getString("thirdSdkName"));
        assertEquals("100001", post.getString("appid"));
    }

    @Test
    public void initWithCallerLeavesTheChannelInitToTheGame() {
        ControlCenter.initWithCaller(app, callback);
        // initWithCaller keeps the context and calls back once, but does not set isInitOp.
        assertFalse(ControlCenter.isInitOp());
        assertEquals(app, ControlCenter.getContext());
        assertEquals(1, calls.size());
    }

    @Test
    public void activityRelaysThePermissionResultThatStartsTheUcSdk() throws Exception {
        ActivityController<Messages.GameActivity> controller = Robolectric.buildActivity(Messages.GameActivity.class).setup();
        Messages.GameActivity activity = controller.get();
        IPayThird uc = ThirdPayFactory.getThirdPay();
        uc.exit(activity, null);
        // start gets a null handler; the SDK starts when the granted result below is relayed
        // through the activity.
        uc.start(activity, null);

        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).grantPermissions(permissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(45540, permissions, granted);
        // The lifecycle round trip checks that the relayed callbacks leave the started SDK usable
        // for the pay below.
        controller.pause().stop().restart().resume();

        Messages results = new Messages();
        UCGameSdk.setAnswerPaid(true);
        ThirdPayInfo info = PayUtils.getPayInfo(activity, "002");
        info.orderId = "order-1";
        try {
            uc.pay(activity, info, results);
        } finally {
            UCGameSdk.setAnswerPaid(false);
        }
        assertEquals(0, results.await(1).what);
        controller.pause().stop().destroy();
    }

    @Test
    public void orderDetailIgnoresAMissingActivityOrCallback() {
        Messages.GameActivity activity = Robolectric.buildActivity(Messages.GameActivity.class).setup().get();
        PayCallBack payCallBack = (code, data) -> calls.add("result " + code);
        ControlCenter.getOrderDetail(null, 1, payCallBack);
        ControlCenter.getOrderDetail(activity, 1, null);
        // The first two calls pass a null activity and a null callback. The idle runs anything
        // posted before the check.
        ControlCenter.getOrderDetail(activity, 1, payCallBack);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the UC channel answers no order detail", calls.isEmpty());
    }

    @Test
    public void payCallbackHandlerMapsPayResultsAndLeavesOtherCodes() {
        // Only pay success, failure and cancel reach the callback, mapped to the Config codes; the
        // login and init success messages are left unhandled.
        PayCallbackHandler handler = new PayCallbackHandler(Looper.getMainLooper(), (code, data) -> calls.add(code + " " + data));
        PayUtils.sendPaySuccessMessage(handler, "a");
        PayUtils.sendPayFailMessage(handler, "b");
        PayUtils.sendPayCancelMessage(handler, "c");
        PayUtils.sendLoginSuccessMessage(handler, "d");
        PayUtils.sendInitSuccessMessage(handler, "e");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Config.PAY_SUCCESS + " a", Config.PAY_FAIL + " b", Config.PAY_CANCLE + " c"), calls);
    }
}
