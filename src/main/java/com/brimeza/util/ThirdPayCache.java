/*
 * Holds ThirdPayInfo objects by pay code in a HashMap whose size putThirdInfo keeps bounded.
 */
package com.brimeza.util;

import com.info.ThirdPayInfo;
import com.util.StringsUtil;

import java.util.HashMap;
import java.util.Map;

public class ThirdPayCache {

	private int mCapacity = 5;

	public Map<String, ThirdPayInfo> payInfoCache = null;

	public ThirdPayCache() {
		this.payInfoCache = new HashMap<String, ThirdPayInfo>();
	}

	public ThirdPayCache(int capacity) {
		this();
		this.mCapacity = capacity;
	}

	public void putThirdInfo(String payCode, ThirdPayInfo thirdInfo) {
		if (thirdInfo != null && StringsUtil.isValue(payCode)) {
			Map.Entry<String, ThirdPayInfo> entry = null;
			// The size is checked before inserting, so with capacity 5 the map grows to 6 entries,
			// and after that each new key evicts one entry in HashMap iteration order.
			if (payInfoCache.size() > mCapacity) {
				entry = payInfoCache.entrySet().iterator().next();
				payInfoCache.remove(entry.getKey());
			}
			payInfoCache.put(payCode, thirdInfo);
		}
	}
}
