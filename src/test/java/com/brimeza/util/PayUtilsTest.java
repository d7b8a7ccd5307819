/*
 * Checks the helpers that the pay channels share, mostly as plain calls on the Robolectric
 * application, whose manifest meta-data supplies the ids and keys expected here. Sent messages go
 * to a Messages handler and appear only after the main looper is idled. The AnZhi case writes a
 * static secret, so its value outlives this test.
 */
package com.brimeza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brimeza.Messages;
import com.brimeza.ThirdPayType;
import com.brimeza.anzhi.AnZhiParam;
import com.brimeza.anzhi.AnZhiUtil;
import com.info.ThirdPayInfo;
import com.util.ThirdTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pay info, result messages and the channels' shared helpers. */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void payInfoFromTheGameGetsItsDefaults() {
        Map<String, String> given = new HashMap<>();
        given.put(PayUtils.THIRD_PAYCODE, "001");
        ThirdPayInfo info = PayUtils.getPayInfo(context, given);
        // When no order id is given, an all-digit id is made, and the name, description and
        // cpParam fall back to fixed defaults.
        assertTrue(info.orderId.matches("\\d+"));
        assertEquals("001", info.payCode);
        assertEquals("product", info.produceName);
        assertEquals("desc", info.produceDesc);
        assertEquals("cpParam", info.cpParam);

        // Values that the game does give take the place of the defaults.
        given.put(PayUtils.THIRD_ORDER_ID, "o-1");
        given.put(PayUtils.THIRD_PRODUCE_NAME, "Gold");
        info = PayUtils.getPayInfo(context, given);
        assertEquals("o-1", info.orderId);
        assertEquals("Gold", info.produceName);
    }

    @Test
    public void callbackUrlNamesTheChannelAppAndPackage() {
        assertEquals("http://callback.example/api/uc/100001/null/null/com.brimeza.paysdk", PayUtils.callbackUrl(context));
    }

    @Test
    public void encryptedReplyIsReadOnlyWhenItsCodeIsOne() {
        // Only a reply whose code is 1 has its encrypt object read into the map; any other code,
        // or text that is not JSON, gives an empty map rather than null.
        Map<String, String> map = PayUtils.parseEncryptDataToMap("{\"code\":1,\"encrypt\":{\"k\":\"v\"}}");
        assertEquals("v", map.get("k"));
        assertTrue(PayUtils.parseEncryptDataToMap("{\"code\":0,\"encrypt\":{\"k\":\"v\"}}").isEmpty());
        assertTrue(PayUtils.parseEncryptDataToMap("not json").isEmpty());
    }

    @Test
    public void thirdSdkIsThereOnlyWhenItsClassLoads() {
        // Presence depends on whether the named class loads, and the test classpath holds a
        // UCGameSdk class; a blank name counts as absent.
        assertTrue(PayUtils.hasAddThirdSdk("cn.uc.gamesdk.UCGameSdk"));
        assertFalse(PayUtils.hasAddThirdSdk("no.such.Sdk"));
        assertFalse(PayUtils.hasAddThirdSdk(" "));
    }

    @Test
    public void messagesWithoutHandlerOrPayloadAreDropped() throws Exception {
        Messages results = new Messages();
        // Sending needs both a handler and a payload, so these two are dropped. That leaves the
        // login failure as what 4 and the init failure as what 8, in send order.
        PayUtils.sendPayFailMessage(null, "lost");
        PayUtils.sendPayFailMessage(results, null);
        PayUtils.sendLoginFailMessage(results, "login");
        PayUtils.sendInitFailMessage(results, "init");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.received.size());
        assertEquals(4, results.received.get(0).what);
        assertEquals(8, results.received.get(1).what);
    }

    @Test
    public void cacheEvictsOnlyPastItsCapacity() {
        // With capacity 2 the cache still holds a, b and c. Putting d keeps the size at 3 while
        // storing d, and putting an empty pay code also leaves the size at 3.
        ThirdPayCache cache = new ThirdPayCache(2);
        for (String code : new String[] {"a", "b", "c"}) {
            cache.putThirdInfo(code, new ThirdPayInfo());
        }
        assertEquals(3, cache.payInfoCache.size());
        cache.putThirdInfo("d", new ThirdPayInfo());
        assertEquals(3, cache.payInfoCache.size());
        assertTrue(cache.payInfoCache.containsKey("d"));
        cache.putThirdInfo("", new ThirdPayInfo());
        assertEquals(3, cache.payInfoCache.size());
    }

    @Test
    public void payTypeIsObtainedByName() {
        // The lookup matches the constant name exactly, so lower case falls to UNKONW, whose value
        // is uk.
        assertEquals(ThirdPayType.VIVO, ThirdPayType.obtain("VIVO"));
        assertEquals(ThirdPayType.UNKONW, ThirdPayType.obtain("vivo"));
        assertEquals("uk", ThirdPayType.UNKONW.value());
    }

    @Test
    public void thirdToolReadsMetaDataPricesAndPostData() throws Exception {
        assertEquals("anzhiSampleKey", ThirdTool.getMetaDataFromApplication(context, "anzhi_app_key", "none"));
        assertEquals("1234567", ThirdTool.getMetaDataFromApplication(context, "uc_game_id", null));
        assertEquals("none", ThirdTool.getMetaDataFromApplication(context, "missing_key", "none"));
        // The price is truncated, so 6.90 gives 6, and an empty price gives 0.
        assertEquals(6, ThirdTool.castPriceToInt("6.90"));
        assertEquals(0, ThirdTool.castPriceToInt(""));
        JSONObject post = new JSONObject(ThirdTool.getSDKPostData("anzhi", "3.7.3")).getJSONObject("queryThirdSdkParams");
        assertEquals("anzhi", post.getString("thirdSdkName"));
        assertEquals("3.7.3", post.getString("thirdSdkVer"));
    }

    @Test
    public void anZhiPayInfoDropsTheDecimalsAndReadsTheSecret() throws Exception {
        ThirdPayInfo info = new ThirdPayInfo();
        info.price = "6.00";
        info.orderId = "o-1";
        // The amount keeps only the whole part: 6.00 is sent as 6 and 30 stays 30.
        assertEquals("6", new JSONObject(AnZhiUtil.getPayInfo(info)).getString("amount"));
        info.price = "30";
        assertEquals("30", new JSONObject(AnZhiUtil.getPayInfo(info)).getString("amount"));

        // Only a result with code 1 copies anzhi_secret into AnZhiParam.AN_ZHI_APP_SECRET; the
        // code 2 reply below leaves s in place.
        AnZhiUtil.parseGetValueToList("{\"queryThirdSdkParamsRes\":{\"code\":1,\"params\":{\"anzhi_secret\":\"s\"}}}");
        assertEquals("s", AnZhiParam.AN_ZHI_APP_SECRET);
        AnZhiUtil.parseGetValueToList("{\"queryThirdSdkParamsRes\":{\"code\":2,\"params\":{\"anzhi_secret\":\"t\"}}}");
        assertEquals("s", AnZhiParam.AN_ZHI_APP_SECRET);
    }
}
