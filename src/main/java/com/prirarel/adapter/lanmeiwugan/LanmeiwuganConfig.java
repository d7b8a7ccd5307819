package com.prirarel.adapter.lanmeiwugan;

import android.content.Context;

import com.prirarel.Ut;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class LanmeiwuganConfig {
    public static final int cipherKey = 0xff365;
    public static final String sdkName = Ut.deCode("");
    public static final String[] permissions = new String[]{"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"};

    public static final String unusedKeyC = Ut.deCode("");
    public static final String configAssetName = Ut.deCode("");

    public static final String appKeyName = Ut.deCode("");
    public static final String versionKey = Ut.deCode("");
    public static final String initMethodKey = Ut.deCode("");
    public static final String extraConfigKey = Ut.deCode("");
    public static final String initClassKey = Ut.deCode("");

    public static String sdkVersion = "";
    public static String initMethodName = "";
    public static String extraConfig = "";
    public static String initClassName = "";

    public static final String paramsEmptyMessage = Ut.deCode("");
    public static final String classNotFoundMessage = Ut.deCode("");



    public static void loadConfig(Context context){
        String configStr = Ut.getStringFromAssets(context,configAssetName);
        if(null!=configStr){
            try{
                Ut.logI(configStr);
                JSONObject jsonObject = new JSONObject(configStr);
                initClassName = jsonObject.optString(initClassKey);
                extraConfig = jsonObject.optString(extraConfigKey);
                initMethodName = jsonObject.optString(initMethodKey);
                sdkVersion = jsonObject.optString(versionKey);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void copyAssetToFile(Context context, String assetName, File tagFile){
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            if (null == context || null == tagFile || Ut.isStringEmpty(assetName)) {
                Ut.logI("asst fail context: " + context + " ,tagFile: " + tagFile + " ,fileName: " + assetName);
                return;
            }

            File parent = tagFile.getParentFile();
            if (null != parent && !parent.exists())
                parent.mkdirs();

            if (tagFile.exists()) {
                tagFile.delete();
                tagFile.createNewFile();
            }

            inputStream = context.getAssets().open(assetName);
            outputStream = new FileOutputStream(tagFile);

            byte[] tempBytes = new byte[1024];
            int readCount = -1;
            long totalLen = 0;
            try {
                while ((readCount = inputStream.read(tempBytes)) != -1) {
                    outputStream.write(xorDecode(tempBytes,readCount),0,readCount);
                    totalLen += readCount;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            outputStream.close();
            inputStream.close();

        }catch (IOException e){
            e.printStackTrace();
            try {
                if (null != outputStream)
                    outputStream.close();
                if (null != inputStream)
                    inputStream.close();
            }catch (IOException e1){
                e1.printStackTrace();
            }
        }
    }

    public static byte[] xorDecode(byte[] src, int length) {
        //可逆异或
        byte[] desBytes = null;
        if(null != src && src.length > 0 && length<=src.length) {
            desBytes = src;
            for (int i = 0; i < length; i++) {
                desBytes[i] ^= cipherKey;
            }
        }
        return desBytes;
    }
}
