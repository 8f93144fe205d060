/*
 * Holds two mutable public static strings: an action set ID and an app key.
 */
package com.obmelor.fswy;

public class Constants {
	
	//以下参数需要改为自己的参数
	
	//自定义的ActionSetID
	public static String USER_ACTION_SET_ID = "YOUR_USER_ACTION_SET_ID";
	
	//分配的APP Key
	public static String APP_SECRET_KEY = "YOUR_APP_SECRET_KEY";
}
