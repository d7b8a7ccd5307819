/* Stand-in for the UC game SDK (a vendor billing SDK that cannot be had here); a game ships the vendor's jar instead. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Events: 1 init succeeded, 2 init failed, 7 paid, 8 pay failed, 15 exited. As a billing stand-in
 * it answers unpaid until a test's own call sets it to paid.
 */
public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();
    private static boolean answerPaid;

    private final List<SDKEventReceiver> receivers = new ArrayList<SDKEventReceiver>();
    private boolean inited;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    /** For tests only: whether pay answers paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void initSdk(Activity activity, SDKParams params) {
        inited = params != null && params.get("gameParams") instanceof ParamInfo;
        if (inited) {
            send(1, null);
        } else {
            send(2, "gameParams missing");
        }
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        if (!inited) {
            throw new AliNotInitException("sdk not initialised");
        }
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        if (params.get("order_amount") == null || params.get("cp_order_id") == null) {
            throw new IllegalArgumentException("order_amount and cp_order_id are required");
        }
        if (!answerPaid) {
            send(8, "unpaid");
            return;
        }
        Bundle order = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            order.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        send(7, order);
    }

    /** Ends the SDK's session: it must be initialised again before the next pay. */
    public void exit(Activity activity, SDKParams params) {
        inited = false;
        send(15, "exit");
    }

    private void send(int event, Object arg) {
        for (SDKEventReceiver receiver : receivers) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, arg);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("event " + event + " failed", e);
                }
            }
        }
    }
}
