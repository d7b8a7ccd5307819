/* Stand-in for the NGA ad SDK (an ad service that cannot be had here); a game ships the vendor's jar instead. */
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
