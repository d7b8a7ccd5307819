package com.brimeza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mt.util.MtBaseActivity;

import java.util.ArrayList;
import java.util.List;

/** A game's result Handler that keeps every message it gets. */
public class Messages extends Handler {
    public final List<Message> received = new ArrayList<>();

    /** A game activity: it relays its lifecycle through MtBaseActivity. */
    public static class GameActivity extends MtBaseActivity {
    }

    public Messages() {
        // Posting to the main looper lets Robolectric's idle() on that looper deliver the results.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // The looper recycles a message once handleMessage returns, so a copy is kept to hold its
        // what and obj.
        received.add(Message.obtain(msg));
    }

    /** Runs the main looper until the n-th message has come, waiting up to 10 s for other threads. */
    public Message await(int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (received.size() < n && System.currentTimeMillis() < end) {
            // Runs what has been posted to the main looper; the sleep gives other threads time to
            // post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("message " + n + " did not come: " + received, received.size() >= n);
        return received.get(n - 1);
    }
}
