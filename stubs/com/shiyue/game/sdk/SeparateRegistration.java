// Stand-in for the shiyue SDK's sign-in with its server (not rebuilt): logs each third-party query.
package com.shiyue.game.sdk;

import android.app.Activity;
import android.util.Log;

public class SeparateRegistration {

	private static final SeparateRegistration instance = new SeparateRegistration();

	public static SeparateRegistration getInstance() {
		return instance;
	}

	public void thirdquery(Activity activity, String openid, String logintype) {
		Log.d("SeparateRegistration", "thirdquery " + openid + " " + logintype);
	}
}
