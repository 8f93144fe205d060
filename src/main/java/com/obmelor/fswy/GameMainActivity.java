/*
 * Hosts the game screen and wires YSDK to it: onCreate registers one YSDKCallback, built on this
 * activity, as both the sign-in and the Bugly crash listener. The rest are small helpers to show a
 * long toast, log out, or let the user pick between the wakeup account and the local one.
 */
package com.obmelor.fswy;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tmgp.xfhx20181.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;

public class GameMainActivity extends Activity {

	// 选择拉起游戏的账号后置为true，重新登录成功时通知Unity并清除
	public static boolean logined = false;

	public int platform;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YSDKCallback callback = new YSDKCallback(this);
		YSDKApi.setUserListener(callback);
		YSDKApi.setBuglyListener(callback);
	}

	public void showToastTips(String tips) {
		Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
	}

	//设置游戏状态为未登录
	public void letUserLogout() {
		YSDKApi.logout();
	}

	//异账号：拉起游戏的账号与本地账号不一致，由用户选择
	public void showDiffLogin() {
		new AlertDialog.Builder(this)
			.setTitle("异账号提示")
			.setMessage("拉起游戏的账号与本地账号不一致，请选择使用哪个账号登录")
			.setPositiveButton("拉起账号", (dialog, which) -> {
				// Only the wakeup-account choice sets the flag; picking the local account leaves
				// it as it was.
				logined = true;
				YSDKApi.switchUser(true);
			})
			.setNegativeButton("本地账号", (dialog, which) -> YSDKApi.switchUser(false))
			.show();
	}
}
