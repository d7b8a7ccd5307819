/*
 * Tests the pending-order list that RequestUtil keeps in preferences, and the versioned preference
 * store beneath it. Orders are saved whole and read back through PayUtils.getDelayPayInfo. The
 * store they land in follows a static name set by setDelayStoreFileName, which one test changes
 * and must restore. Preference values are written and read under a version number, and a version
 * mismatch reads as absent.
 */
package com.brimeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.info.ThirdPayInfo;
import com.util.preference.DataGet;
import com.util.preference.DataSet;
import com.util.preference.PreferenceData;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pending orders and the preference store they are kept in. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrdersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every field is filled so that the read-back below can compare each one.
     */
    private ThirdPayInfo order(String orderId) {
        ThirdPayInfo info = new ThirdPayInfo();
        info.orderId = orderId;
        info.produceName = "100 Gold";
        info.payCode = "001";
        info.price = "6.00";
        info.time = "1700000000000";
        return info;
    }

    @Test
    public void keepsReadsAndRemovesPendingOrders() {
        // Saving o-2 twice still leaves two entries, so a second save of the same order adds
        // nothing.
        RequestUtil.setReqId(context, order("o-1"));
        RequestUtil.setReqId(context, order("o-2"));
        RequestUtil.setReqId(context, order("o-2"));
        List<String> pending = RequestUtil.getReqIdList(context);
        assertEquals(2, pending.size());

        // The list order is not asserted, so only the id prefix is checked.
        ThirdPayInfo read = PayUtils.getDelayPayInfo(pending.get(0));
        assertTrue(read.orderId.startsWith("o-"));
        assertEquals("100 Gold", read.produceName);
        assertEquals("001", read.payCode);
        assertEquals("6.00", read.price);
        assertEquals("1700000000000", read.time);

        // A new info with the same order id is enough to remove the saved entry.
        RequestUtil.removeReqId(context, order("o-1"));
        pending = RequestUtil.getReqIdList(context);
        assertEquals(1, pending.size());
        assertEquals("o-2", PayUtils.getDelayPayInfo(pending.get(0)).orderId);
        assertNull(PayUtils.getDelayPayInfo("not json"));
    }

    @Test
    public void anotherOrderTotalChoosesAnotherStore() {
        RequestUtil.setReqId(context, order("o-1"));
        // Total 3 switches to the delayPay3 store, where the o-1 saved above is not seen.
        RequestUtil.setDelayStoreFileName(3);
        try {
            assertTrue(RequestUtil.getReqIdList(context).isEmpty());
            RequestUtil.setReqId(context, order("o-3"));
            assertEquals("delayPay3", RequestUtil.delayPayStore);
        } finally {
            // This is restored in finally because the store name is static; back on the first
            // store, o-1 is seen again.
            RequestUtil.setDelayStoreFileName(0);
        }
        assertEquals(1, RequestUtil.getReqIdList(context).size());
    }

    @Test
    public void requestIdIsTheOrderIdOrATimeStampedRandomOne() {
        assertEquals("o-9", RequestUtil.buildReqId(order("o-9")));
        // A blank order id, or a null info, gets a 22-digit generated id, and two such ids differ.
        String built = RequestUtil.buildReqId(order(" "));
        assertTrue(built, built.matches("\\d{22}"));
        assertFalse(built.equals(RequestUtil.buildReqId(null)));
    }

    @Test
    public void preferenceValuesRoundTripUnderTheirVersion() {
        DataSet.setIntParam(context, "store", "int", 7, 1);
        DataSet.setLongParam(context, "store", "long", 3000000000L, 1);
        DataSet.setBoolParam(context, "store", "bool", true, 1);
        DataSet.setDoubleParam(context, "store", "double", 1.5, 1);
        DataSet.setCharParam(context, "store", "char", 'x', 1);
        DataSet.setFloatParam(context, "store", "float", 2.5f, 1);
        assertEquals(7, DataGet.getIntParam(context, "store", "int", 0, 1));
        assertEquals(3000000000L, DataGet.getLongParam(context, "store", "long", 0, 1));
        // Reading the long key as an int gives the default -1 instead of a value.
        assertEquals(-1, DataGet.getIntParam(context, "store", "long", -1, 1));
        assertTrue(DataGet.getBoolParam(context, "store", "bool", false, 1));
        assertEquals(1.5, DataGet.getDoubleParam(context, "store", "double", 0, 1), 0);
        assertEquals('x', DataGet.getCharParam(context, "store", "char", ' ', 1));
        assertEquals(2.5f, DataGet.getFloatParam(context, "store", "float", 0, 1), 0);

        assertEquals("data of another version reads as absent", 0, DataGet.getIntParam(context, "store", "int", 0, 2));
        DataSet.setStringParam(context, "store", "text", "abc", 2);
        assertEquals("writing another version stamps the whole store", 0, DataGet.getIntParam(context, "store", "int", 0, 1));
        // The string stored under text reads as an int only as the default 5.
        assertEquals(5, DataGet.getIntParam(context, "store", "text", 5, 2));

        // After clearNode, the key reads back as the given default.
        DataSet.clearNode(context, "store", "text", 2);
        assertEquals("gone", DataGet.getStringParam(context, "store", "text", "gone", 2));
        PreferenceData.setString(context, "node", "value");
        assertEquals("value", PreferenceData.getString(context, "node", null));
    }
}
