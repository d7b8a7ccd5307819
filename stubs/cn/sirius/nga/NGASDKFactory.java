/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
