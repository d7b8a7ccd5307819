package com;

import com.brimeza.ThirdPayFactory;

/**
 * The SDK's pay settings that the callback URL carries.
 */
public class ThirdPay {

	/**
	 * Static, so every caller shares one value.
	 */
	public static String mPayCode;
	public static String mSdkChannelid;

	private static final ThirdPay instance = new ThirdPay();

	public static ThirdPay getInstance() {
		return instance;
	}

	/**
	 * The pay type of the channel ThirdPayFactory gives.
	 */
	public String getPayType() {
		// Asks the factory on each call instead of keeping the channel.
		return ThirdPayFactory.getThirdPay().getPayType();
	}
}
