/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {
    NGAInsertController(NGAProperties properties) {
        super(properties);
    }

    /** Takes the ad away without telling the listener. */
    public void cancelAd() {
        destroyAd();
    }
}
