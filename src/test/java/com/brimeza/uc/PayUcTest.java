/*
 * Drives the UC pay channel from ThirdPayFactory through start, pay and exit on a Robolectric
 * activity, and reads the results from a Messages handler on the main looper. Each test first ends
 * any session left by an earlier test. The paid answer of the UCGameSdk test class is static, so
 * it is reset after every test. A pay gives what 1 while the SDK answers unpaid and 0 once it
 * answers paid, with the product name as obj.
 */
package com.brimeza.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import cn.uc.gamesdk.UCGameSdk;

import com.brimeza.Messages;
import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.util.RequestUtil;
import com.info.ThirdPayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayUcTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final IPayThird uc = ThirdPayFactory.getThirdPay();
    private final Messages results = new Messages();
    private Messages.GameActivity activity;

    @Before
    public void endEarlierSession() {
        activity = Robolectric.buildActivity(Messages.GameActivity.class).setup().get();
        // A null handler keeps the close of an earlier session from posting into results.
        uc.exit(activity, null);
    }

    @After
    public void unpaid() {
        // Without this reset, a later test would start with payments already answered as paid.
        UCGameSdk.setAnswerPaid(false);
    }

    private ThirdPayInfo payPoint() {
        ThirdPayInfo info = PayUtils.getPayInfo(activity, "001");
        info.orderId = RequestUtil.buildReqId(info);
        return info;
    }

    @Test
    public void startsAndPaysAPayPointFromTheAsset() throws Exception {
        // Granting the permissions before start lets the channel initialise without waiting for a
        // permission result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        uc.start(activity, results);
        ThirdPayInfo info = payPoint();
        assertEquals("6.00", info.price);

        uc.pay(activity, info, results);
        assertEquals(1, results.await(1).what);
        assertEquals("100 Gold", results.received.get(0).obj);

        UCGameSdk.setAnswerPaid(true);
        uc.pay(activity, info, results);
        assertEquals(0, results.await(2).what);
        assertEquals("100 Gold", results.received.get(1).obj);
    }

    @Test
    public void refusedPermissionsLeaveTheSdkUninitialised() throws Exception {
        uc.start(activity, results);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Both permissions come back denied, so even the paid answer set below still gives what 1.
        activity.onRequestPermissionsResult(45540, PERMISSIONS, denied);

        UCGameSdk.setAnswerPaid(true);
        uc.pay(activity, payPoint(), results);
        assertEquals(1, results.await(1).what);
    }

    @Test
    public void exitReportsUcExit() throws Exception {
        uc.start(activity, results);
        uc.exit(activity, results);
        assertEquals(0, results.await(1).what);
        assertEquals("uc exit", results.received.get(0).obj);
    }

    @Test
    public void payCodeMissingFromTheAssetGivesNoPayInfo() {
        // A pay code that is not in the asset gives null, not an empty info.
        assertNull(PayUtils.getPayInfo(activity, "999"));
    }
}
