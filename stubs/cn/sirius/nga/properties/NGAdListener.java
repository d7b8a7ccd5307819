/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onErrorAd(int code, String message);

    void onClickAd();

    void onCloseAd();

    void onShowAd();
}
