/*
 * Robolectric tests that build each pay channel directly and follow it through init, start, pay
 * and exit. They read the Handler messages each channel sends to a Messages collector by their
 * what codes. The SDK classes' static setAnswerPaid switches decide whether a pay succeeds, and
 * ChannelConfigServer supplies AnZhi's secret. Following PayCallbackHandler, what 0 is success, 1
 * is fail and 2 is cancel.
 */
package com.brimeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK;
import com.brimeza.anzhi.AnZhiParam;
import com.brimeza.anzhi.Des3Util;
import com.brimeza.anzhi.PayAnZhi;
import com.brimeza.meitu.PayMeiTu;
import com.brimeza.meizu.MeiZuUtil;
import com.brimeza.meizu.PayMeiZu;
import com.brimeza.util.PayUtils;
import com.info.ThirdPayInfo;
import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.utils.MD5Utils;
import com.mice.mtsdk_library.MTSingleSDK;
import com.qihoo360.replugin.RePlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payconfig.ChannelConfigServer;

/** The channels a game constructs itself, each from start to its Handler messages. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every message a channel sends. await(n) is used to get the nth message, which is
     * the same as received.get(n - 1).
     */
    private final Messages results = new Messages();
    private Messages.GameActivity activity;
    private ThirdPayInfo info;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Messages.GameActivity.class).setup().get();
        // Product "001", with a fixed order id and cp parameter, is the order every test pays.
        info = PayUtils.getPayInfo(activity, "001");
        info.orderId = "order-7";
        info.cpParam = "cp";
    }

    /**
     * Resets the static paid switches so that one test's successful pay does not carry into the
     * next.
     */
    @After
    public void unpaid() {
        AnzhiSingleSDK.setAnswerPaid(false);
        MTSingleSDK.setAnswerPaid(false);
        MzGameCenterPlatform.setAnswerPaid(false);
    }

    @Test
    public void anZhiGetsItsSecretFromTheConfigServerAndPays() throws Exception {
        ChannelConfigServer.start();
        // Clearing the secret makes the channel fetch it. By the time start has sent what 7 and
        // then what 3, the secret is 24 characters long.
        AnZhiParam.AN_ZHI_APP_SECRET = "";
        PayAnZhi anZhi = new PayAnZhi();
        assertTrue(anZhi.init(app, results));
        anZhi.start(activity, results);
        assertEquals(7, results.await(1).what);
        assertEquals(3, results.await(2).what);
        assertEquals(24, AnZhiParam.AN_ZHI_APP_SECRET.length());

        anZhi.pay(activity, info, results);
        // With the SDK not answering paid, AnZhi ends the pay as what 2, a cancel.
        assertEquals(2, results.await(3).what);
        AnzhiSingleSDK.setAnswerPaid(true);
        anZhi.pay(activity, info, results);
        assertEquals(0, results.await(4).what);
        assertEquals("支付完成...", results.received.get(3).obj);

        // A different 24-character secret leaves the order unreadable on the SDK side, and the
        // channel reports that as a cancel.
        AnZhiParam.AN_ZHI_APP_SECRET = "another-secret-of-24-chr";
        anZhi.pay(activity, info, results);
        assertEquals("an order the SDK cannot decrypt is cancelled", 2, results.await(5).what);

        anZhi.exit(activity, results);
        // exit also reports on the handler, with what 0.
        assertEquals(0, results.await(6).what);
    }

    @Test
    public void meiTuStartsAndPays() throws Exception {
        PayMeiTu meiTu = new PayMeiTu();
        assertTrue(meiTu.init(app, results));
        meiTu.start(activity, results);
        assertEquals(7, results.await(1).what);

        meiTu.pay(activity, info, results);
        // MeiTu reports an unpaid order as what 1, a fail, where AnZhi gave a cancel.
        assertEquals(1, results.await(2).what);
        MTSingleSDK.setAnswerPaid(true);
        meiTu.pay(activity, info, results);
        assertEquals(0, results.await(3).what);
    }

    @Test
    public void meiTuInitFailsWithoutAppId() throws Exception {
        // Removing meitu_app_id from the manifest metadata makes start send what 8 instead of 7.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("meitu_app_id");
        PayMeiTu meiTu = new PayMeiTu();
        meiTu.init(app, results);
        meiTu.start(activity, results);
        assertEquals(8, results.await(1).what);
    }

    @Test
    public void meiZuAttachesRePluginAndPays() throws Exception {
        PayMeiZu meiZu = new PayMeiZu();
        meiZu.pay(activity, info, results);
        // A pay before init is reported as a failure rather than throwing.
        assertEquals("a pay before init fails", 1, results.await(1).what);
        meiZu.initDex(app);
        assertSame(app, RePlugin.App.getHost());
        assertTrue(meiZu.init(app, results));
        meiZu.start(activity, results);

        meiZu.pay(activity, info, results);
        assertEquals(1, results.await(2).what);
        MzGameCenterPlatform.setAnswerPaid(true);
        meiZu.pay(activity, info, results);
        assertEquals(0, results.await(3).what);
        // The success text carries the order id taken from info.
        assertEquals("支付成功，orderId为：order-7", results.received.get(2).obj);
    }

    @Test
    public void meiZuSignsTheBundleOverItsOwnFields() throws Exception {
        Bundle order = MeiZuUtil.generatePayInfo(activity, info);
        // The fields are joined as key=value with & in alphabetical key order, and the app secret
        // follows after a colon. create_time is read back from the bundle so that the test matches
        // whatever time it holds.
        String signed = "app_id=meizuSampleId&cp_order_id=order-7&create_time=" + order.getLong("createTime")
                + "&pay_type=0&product_body=A bag of 100 gold&product_id=001&product_subject=100 Gold"
                + "&total_price=6.00&user_info=sampleCpInfo:meizuSampleSecret";
        assertEquals(MD5Utils.sign(signed), order.getString("sign"));
        assertEquals("meizuSampleId", order.getString("orderAppid"));
    }

    @Test
    public void des3RoundTripsAndAWrongKeyFails() {
        // In this test, Des3Util is used only after a PayAnZhi init.
        new PayAnZhi().init(app, results);
        assertEquals("kAFQmDzST7DWlj99KOF/cg==", Des3Util.getSigned("abc"));
        // The key is 24 characters, the same length as the secret above. Decrypting with the
        // reversed key must not give the plain text back.
        String key = "0123456789abcdefghijklmn";
        String cipherText = Des3Util.encrypt("{\"amount\":\"6\"}", key);
        assertEquals("{\"amount\":\"6\"}", Des3Util.decrypt(cipherText, key));
        assertNotEquals("{\"amount\":\"6\"}", Des3Util.decrypt(cipherText, "nmlkjihgfedcba9876543210"));
    }
}
