/*
 * Tests the UC ad adapters and the Lanmeiwugan entry against listeners that write each event into
 * one shared list as a string. Setup builds an activity with a FrameLayout as its content and
 * initialises UcEntry with an app id. It then clears the list after checking the init report, so
 * each test sees only its own events. Timed behaviour, such as the splash delay and countdown, is
 * stepped by idling the main looper for set durations. Failures are matched on the code in the
 * error text.
 */
package com.prirarel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brimeza.Messages;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;
import com.prirarel.ad.InitListener;
import com.prirarel.adapter.lanmeiwugan.LanmeiwuganEntry;
import com.prirarel.adapter.uc.UcBanner;
import com.prirarel.adapter.uc.UcConstants;
import com.prirarel.adapter.uc.UcEntry;
import com.prirarel.adapter.uc.UcInterstial;
import com.prirarel.adapter.uc.UcRewardVideo;
import com.prirarel.adapter.uc.UcSplash;
import com.prirarel.adapter.uc.UcVideo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcAdsTest {
    /**
     * Every listener instance adds here, so the event order across ad objects is kept.
     */
    private final List<String> events = new ArrayList<>();
    private Messages.GameActivity activity;
    private FrameLayout container;

    /** A game's listener that records each ad event. */
    class Events implements IHbAdListener, InitListener {
        public void onAdReady() { events.add("ready"); }
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismissed() { events.add("dismissed"); }
        /**
         * The error's text is kept, since tests look for its code in it.
         */
        public void onAdFailed(HbAdError error) { events.add("failed " + error); }
        public void onSuccess() { events.add("init ok"); }
        public void onFail(HbAdError error) { events.add("init failed " + error); }
    }

    /** A listener that declares onAdReward, so its rewarded video loads first and shows later. */
    class RewardEvents extends Events {
        @Override
        public void onAdReward() { events.add("reward"); }
    }

    @Before
    public void initUcEntry() throws Exception {
        activity = Robolectric.buildActivity(Messages.GameActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        UcEntry entry = new UcEntry();
        // The params JSON carries the app id; init is reported to the listener once
        // onActivityCreate runs.
        entry.attachBaseContext(activity, new JSONObject().put(UcConstants.APP_ID_KEY, "uc-app-1"), new Events());
        entry.onActivityCreate(activity);
        assertEquals(List.of("init ok"), events);
        events.clear();
    }

    @Test
    public void ucEntryWithoutParamsFails() throws Exception {
        UcEntry entry = new UcEntry();
        // Null params and then empty params each report an init failure; the second carries code
        // 111.
        entry.attachBaseContext(activity, null, new Events());
        entry.onActivityCreate(activity);
        entry.attachBaseContext(activity, new JSONObject(), new Events());
        entry.onActivityCreate(activity);
        assertEquals(2, events.size());
        assertTrue(events.toString(), events.get(0).startsWith("init failed") && events.get(1).contains("code=111"));
    }

    @Test
    public void bannerShowsInItsContainerAndHides() {
        UcBanner banner = new UcBanner();
        // A shown banner reports ready then show, widens its container to MATCH_PARENT and adds
        // one view to it.
        banner.show(activity, container, "banner-1", new JSONObject(), new Events());
        assertEquals(List.of("ready", "show"), events);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        assertEquals(1, container.getChildCount());
        banner.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        // Destroying removes the banner view and reports dismissed.
        banner.onDestory(activity);
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("ready", "show", "dismissed"), events);
    }

    @Test
    public void interstitialShowsAndFailsWithoutAdUnit() {
        UcInterstial insert = new UcInterstial();
        insert.show(activity, container, "insert-1", new JSONObject(), new Events());
        insert.onDestory(activity);
        // An empty ad unit reports a failure instead of ready and show.
        insert.show(activity, container, "", new JSONObject(), new Events());
        assertEquals(4, events.size());
        assertEquals(List.of("ready", "show", "dismissed"), events.subList(0, 3));
        assertTrue(events.get(3), events.get(3).startsWith("failed"));
    }

    @Test
    public void splashLoadsAfterItsDelayAndCountsDown() throws Exception {
        new UcSplash().show(activity, container, "splash-1", new JSONObject().put(UcConstants.DELAY_KEY, "500"), new Events());
        // With a delay of 500 ms nothing happens after 400 ms; the next 100 ms load and show the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("ready", "show"), events);
        // The skip label is the second child of the content view, after the container set in
        // setup.
        TextView skip = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals("Skip 3", skip.getText().toString());
        // The count drops by one each second, from 3 to 2, and two more seconds end the splash
        // with dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip 2", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("ready", "show", "dismissed"), events);
    }

    @Test
    public void videoPlaysAtOnceForAListenerWithoutReward() {
        // A listener without onAdReward makes both video kinds play at once on show, each giving
        // ready and show.
        for (IHbAd video : new IHbAd[] {new UcVideo(), new UcRewardVideo()}) {
            video.show(activity, null, "video-1", new JSONObject(), new Events());
            video.onDestory(activity);
        }
        assertEquals(List.of("ready", "show", "ready", "show"), events);
    }

    @Test
    public void rewardedVideoLoadsFirstAndShowsLater() {
        for (IHbAd video : new IHbAd[] {new UcVideo(), new UcRewardVideo()}) {
            // onDestory first clears anything left from the previous video; a show before any load
            // then fails with code 110.
            video.onDestory(activity);
            video.show(activity, null, "video-1", new JSONObject(), new RewardEvents());
            // Loading reports ready, and the show after it gives show and then one reward on
            // completion.
            video.load(activity, null, "video-1", new JSONObject(), new RewardEvents());
            assertTrue(video.isReady());
            video.show(activity, null, "video-1", new JSONObject(), new RewardEvents());
            // A second show fails as not ready, so each load serves one show.
            video.show(activity, null, "video-1", new JSONObject(), new RewardEvents());
            assertEquals(5, events.size());
            assertTrue(events.get(0), events.get(0).contains("code=110"));
            assertEquals("one reward, on completion", List.of("ready", "show", "reward"), events.subList(1, 4));
            assertTrue(events.get(4), events.get(4).contains("not ready"));
            events.clear();
        }
    }

    @Test
    public void lanmeiwuganEntryFailsWithoutParamsOrSdkClass() throws Exception {
        LanmeiwuganEntry entry = new LanmeiwuganEntry();
        // Null params fail with code 111; params that are present but lack the SDK class fail with
        // code 112.
        entry.attachBaseContext(activity, null, new Events());
        entry.onApplicationCreate();
        entry.attachBaseContext(activity, new JSONObject().put("key", "value"), new Events());
        entry.onApplicationCreate();
        assertEquals(2, events.size());
        assertTrue(events.toString(), events.get(0).contains("code=111") && events.get(1).contains("code=112"));
    }
}
