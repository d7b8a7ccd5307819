/*
 * Maps a channel name string to an enum constant; the match is exact and case-sensitive, and
 * anything else, null included, gives UNKONW, whose value() is "uk".
 */
package com.brimeza;

public enum ThirdPayType {
	
	OPPO("OPPO"),
	VIVO("VIVO"),
	HUAWEI("HUAWEI"),
	UNKONW("uk");
	
	private String m_value;
	
	private ThirdPayType(String v) {
		m_value = v;
	}
	
	public static ThirdPayType obtain(String value) {
		if ("OPPO".equals(value)) {
			return ThirdPayType.OPPO;
		} else if ("VIVO".equals(value)) {
			return ThirdPayType.VIVO;
		} else if ("HUAWEI".equals(value)) {
			return ThirdPayType.HUAWEI;
		}
		
		return ThirdPayType.UNKONW;
	}
	
	public String value() {
		return m_value;
	}

}
