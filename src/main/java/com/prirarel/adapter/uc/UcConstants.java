package com.prirarel.adapter.uc;

import android.Manifest;

import com.prirarel.Ut;

public class UcConstants {
	public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Key names are decoded at class load; APP_ID_KEY is not final and may be reassigned.
	 */
	public static String APP_ID_KEY = Ut.deCode("EAY6BBUVLAE=");
	public static final String SDK_NAME = Ut.deCode("MAY=");
	public static final String VERSION = "2.5.40";
	public static final String DELAY_KEY = Ut.deCode("EAY6FhUJBBYNOgEACQQcOhEMCAA=");
}
