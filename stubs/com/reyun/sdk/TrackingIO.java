// Stand-in for the TrackingIO ad-tracking SDK (not rebuilt): logs each report.
package com.reyun.sdk;

import android.util.Log;

public class TrackingIO {

	public static void setLoginSuccessBusiness(String accountId) {
		Log.d("TrackingIO", "setLoginSuccessBusiness " + accountId);
	}
}
