/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

/**
 * The stand-in's video plays through at once when shown.
 */
public class NGAVideoController extends NGAdController {
    NGAVideoController(NGAProperties properties) {
        super(properties);
    }

    @Override
    public void showAd() {
        super.showAd();
        ((NGAVideoListener) properties.listener).onCompletedAd();
    }
}
