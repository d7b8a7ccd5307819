package com.prirarel.ad;

/**
 * The game's listener of one ad.
 */
public interface IHbAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    /**
     * The error carries a code, 0 when only a message was given.
     */
    void onAdFailed(HbAdError error);

    /**
     * A listener that declares this itself asks for a rewarded video to be loaded first and shown
     * later.
     */
    default void onAdReward() {
    }
}
