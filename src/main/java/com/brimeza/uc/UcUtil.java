/*
 * Reads the UC game id from the application metadata key uc_game_id, returning null when the
 * context is null.
 */
package com.brimeza.uc;

import android.content.Context;

import com.util.ThirdTool;

public class UcUtil {
    public static final String UC_GAME_ID = "uc_game_id";

    public static String getUcGameID(Context context){
        if (context != null){
            return ThirdTool.getMetaDataFromApplication(context, UC_GAME_ID, null);
        }
        return null;
    }
}
