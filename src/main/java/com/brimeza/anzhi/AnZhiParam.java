/*
 * Constants and shared settings for the AnZhi channel: SDK event codes, player-data key names, and
 * the app key and secret filled in at runtime.
 */
package com.brimeza.anzhi;

public class AnZhiParam {

	public final static int SDK_TYPE_LOGIN = 0; // 默认0为登陆
	public final static int SDK_TYPE_LOGOUT = 1;
	public final static int SDK_TYPE_PAY = 2;
	public final static int SDK_TYPE_INIT = 3;
	public final static int SDK_TYPE_EXIT_GAME = 4;
	public final static int SDK_TYPE_CANCEL_EXIT_GAME = 5;
	public final static int SDK_TYPE_CANCEL_PAY = 6;
	
	/**
	 * Set by AnZhiUtil.parseGetValueToList from "anzhi_secret" in a successful server reply; pay
	 * then uses it as the encryption key.
	 */
	public static String AN_ZHI_APP_SECRET = "";
	public static String AN_ZHI_APP_KEY = "";

	/** 游戏的区 */
	public final static String GAME_AREA = "gameArea";
	
	/** 游戏内玩家的 角色id */
	public final static String ROLE_ID = "roleId";
	
	/** 游戏内玩家的 角色等级 */
	public final static String GAME_LEVEL = "gameLevel";

	/** 用户角色 */
	public final static String USER_ROLE = "userRole";
	
	/** 游戏区的 id */
	public final static String GAMEAREAID = "gameAreaId";
}
