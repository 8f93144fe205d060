// Stand-in for the shiyue SDK's shared settings.
package com.shiyue.game.config;

public class AppConfig {

	public static String openid;

	public static String logintype;

	public static String Account_id;
}
