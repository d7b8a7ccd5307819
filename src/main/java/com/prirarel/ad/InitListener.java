package com.prirarel.ad;

/**
 * Tells the game whether an ad SDK started.
 */
public interface InitListener {
    void onSuccess();

    /**
     * The error's code is 0 when only a message was given.
     */
    void onFail(HbAdError error);
}
