/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    /** The milliseconds left before the welcome ad closes. */
    void onTimeTickAd(long time);
}
