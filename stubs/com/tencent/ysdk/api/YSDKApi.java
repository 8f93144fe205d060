// Stand-in for the YSDK entry point (sign-in, not rebuilt): holds the listeners the SDK would call back, and logs each call.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.UserListener;

public class YSDKApi {

	private static final String TAG = "YSDKApi";

	public static UserListener userListener;

	public static BuglyListener buglyListener;

	public static void setUserListener(UserListener listener) {
		Log.d(TAG, "setUserListener " + listener);
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		Log.d(TAG, "setBuglyListener " + listener);
		buglyListener = listener;
	}

	public static void logout() {
		Log.d(TAG, "logout");
	}

	public static void switchUser(boolean useWakeupAccount) {
		Log.d(TAG, "switchUser " + useWakeupAccount);
	}
}
