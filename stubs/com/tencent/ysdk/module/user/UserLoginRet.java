// Stand-in for YSDK's login result; no sign-in service stands behind it, so it carries no token.
package com.tencent.ysdk.module.user;

import android.util.Log;

public class UserLoginRet {

	public int flag;

	public String open_id;

	public String getAccessToken() {
		Log.d("UserLoginRet", "getAccessToken " + open_id);
		return null;
	}
}
