/* Stand-in for the MeiZu offline game SDK and its RePlugin host (a vendor billing SDK that cannot be had here); a game ships the vendor's jars instead. */
package com.qihoo360.replugin;

public class RePluginConfig {
}
