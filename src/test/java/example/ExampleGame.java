/*
 * Runs the SDK once the way a game would, with Robolectric as the Android host. GameApplication
 * prepares and starts the SDK before any activity exists. The test then brings GameActivity
 * through its lifecycle, grants two permissions and calls play. play starts the pay channel, pays
 * pay point "001", asks for order detail, starts UC ads, shows a banner and finally exits the
 * channel. Pay results go to one main-looper Handler that prints them.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.brimeza.ThirdPayFactory;
import com.brimeza.payInterface.IPayThird;
import com.brimeza.util.PayUtils;
import com.brimeza.util.RequestUtil;
import com.info.ThirdPayInfo;
import com.mt.util.ControlCenter;
import com.mt.util.MtBaseActivity;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;
import com.prirarel.ad.InitListener;
import com.prirarel.adapter.uc.UcBanner;
import com.prirarel.adapter.uc.UcConstants;
import com.prirarel.adapter.uc.UcEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The example: a game that embeds the SDK, run on Robolectric as its Android host. Start it with
 * mvn -B -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGame.GameApplication.class)
public class ExampleGame {

    /** The game's Application starts the SDK. */
    public static class GameApplication extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            // attachBaseContext runs before onCreate, so whatever initDex sets up is already in
            // place when init is called in onCreate.
            ControlCenter.initDex(this);
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The lambda only prints, once the SDK reports that init has completed.
            ControlCenter.init(this, () -> System.out.println("SDK init completed"));
        }
    }

    /** The game's activity: the SDK sees its lifecycle through MtBaseActivity. */
    public static class GameActivity extends MtBaseActivity {
        /**
         * Results posted here are handled on the main thread when its looper runs, which the test
         * forces at the end with idle.
         */
        private final Handler results = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                System.out.println("result: what=" + msg.what + " " + msg.obj);
            }
        };

        void play() throws Exception {
            IPayThird channel = ThirdPayFactory.getThirdPay();
            channel.start(this, results);
            System.out.println("channel started: " + channel.getPayType());

            ThirdPayInfo payPoint = PayUtils.getPayInfo(this, "001");
            // The order id is built from the pay point and set before pay, so the pay request and
            // the printed line carry the same id.
            payPoint.orderId = RequestUtil.buildReqId(payPoint);
            System.out.println("paying " + payPoint.produceName + " for " + payPoint.price + ", order " + payPoint.orderId);
            channel.pay(this, payPoint, results);

            ControlCenter.getOrderDetail(this, 1, (code, data) -> System.out.println("order detail: " + code + " " + data));

            UcEntry ads = new UcEntry();
            ads.attachBaseContext(this, new JSONObject().put(UcConstants.APP_ID_KEY, "example-app"), new InitListener() {
                public void onSuccess() { System.out.println("UC ads: init success"); }
                public void onFail(HbAdError error) { System.out.println("UC ads: init failed " + error); }
            });
            // Runs after attachBaseContext has passed the app id and init listener to the ad
            // entry.
            ads.onActivityCreate(this);
            FrameLayout bannerBox = new FrameLayout(this);
            // Making the box the content view attaches it to the activity, and onAdShow prints how
            // many views the banner put into it.
            setContentView(bannerBox);
            new UcBanner().show(this, bannerBox, "example-banner", new JSONObject(), new IHbAdListener() {
                public void onAdReady() { System.out.println("banner: ready"); }
                public void onAdShow() { System.out.println("banner: shown, views in its box: " + bannerBox.getChildCount()); }
                public void onAdClick() { System.out.println("banner: clicked"); }
                public void onAdDismissed() { System.out.println("banner: dismissed"); }
                public void onAdFailed(HbAdError error) { System.out.println("banner: failed " + error); }
            });

            // Exit comes last, after the pay and ad calls have been made on the same channel.
            channel.exit(this, results);
        }
    }

    @Test
    public void run() throws Exception {
        // setup() drives the activity through create, start and resume before play uses it.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The permissions are granted before play, so SDK calls made during play run with them
        // held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.play();
        // Runs the messages still waiting on the main looper, so the Handler prints any queued
        // results before the test returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
