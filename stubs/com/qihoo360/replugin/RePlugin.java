/* Stand-in for the MeiZu offline game SDK and its RePlugin host (a vendor billing SDK that cannot be had here); a game ships the vendor's jars instead. */
package com.qihoo360.replugin;

import android.app.Application;

public class RePlugin {

    /** The plug-in host's start, called from the game's Application. */
    public static class App {
        private static Application host;
        private static RePluginConfig config;

        public static void attachBaseContext(Application application, RePluginConfig pluginConfig) {
            host = application;
            config = pluginConfig;
        }

        public static void onCreate() {
            if (host == null) {
                throw new IllegalStateException("attachBaseContext must come first");
            }
        }

        /** The Application the host was attached with. */
        public static Application getHost() {
            return host;
        }
    }
}
