/* Stand-in for the MeiZu offline game SDK and its RePlugin host (a vendor billing SDK that cannot be had here); a game ships the vendor's jars instead. */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {
    void onPayResult(int code, Bundle info, String message);
}
