/*
 * Runs GameMainActivity under Robolectric and calls the registered YSDKCallback directly, as YSDK
 * would. Results are checked through the stubs' log lines, shown toasts and dialogs, AppConfig and
 * the static logined flag. Before each test, launch builds a fresh activity, so YSDKApi's static
 * listeners hold a callback just created for it.
 */
package com.obmelor.fswy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.shiyue.game.config.AppConfig;
import com.tencent.tmgp.mhxy.wxapi.WXEntryActivity;
import com.tencent.tmgp.xfhx20181.YSDKCallback;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

	private GameMainActivity activity;

	/**
	 * Static state outlives each test, so logined is reset first. Clearing the log drops the
	 * setUserListener and setBuglyListener lines that setup wrote under the YSDKApi tag.
	 */
	@Before
	public void launch() {
		GameMainActivity.logined = false;
		activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
		ShadowLog.clear();
	}

	/**
	 * Joins one tag's messages with newlines; a tag with nothing logged gives the empty string.
	 */
	private static String logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
	}

	private static void login(int flag, String openid) {
		UserLoginRet ret = new UserLoginRet();
		ret.flag = flag;
		ret.open_id = openid;
		YSDKApi.userListener.OnLoginNotify(ret);
	}

	private static void wakeup(int flag, int platform) {
		WakeupRet ret = new WakeupRet();
		ret.flag = flag;
		ret.platform = platform;
		YSDKApi.userListener.OnWakeupNotify(ret);
	}

	/**
	 * The YSDKApi stub keeps no pay listener, so the result goes straight to a new callback on the
	 * same activity.
	 */
	private void pay(int ret, int flag, int payState) {
		PayRet payRet = new PayRet();
		payRet.ret = ret;
		payRet.flag = flag;
		payRet.payState = payState;
		new YSDKCallback(activity).OnPayNotify(payRet);
	}

	/**
	 * Clicks a button of the newest dialog, then runs queued main-thread work so the click's
	 * effects can be read.
	 */
	private static void choose(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Runs queued main-thread work first so a posted toast is counted.
	 */
	private static String toast() {
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void startRegistersCallback() {
		assertTrue(YSDKApi.userListener instanceof YSDKCallback);
		assertSame(YSDKApi.userListener, YSDKApi.buglyListener);
		assertSame(activity, YSDKCallback.mainActivity);
	}

	@Test
	public void loginSuccessRecordsEachIdAndTellsUnityOnlyOnRelogin() {
		// While logined is false, "first" and "second" each update openid and are queried and
		// tracked, but nothing reaches Unity. Choosing the wakeup account sets logined, so only
		// "waking" is sent, which clears the flag, and "again" is not sent.
		login(0, "first");
		assertEquals("first", AppConfig.openid);
		login(0, "second");
		assertEquals("second", AppConfig.openid);
		assertEquals("thirdquery first null\nthirdquery second null", logs("SeparateRegistration"));
		assertEquals("setLoginSuccessBusiness first\nsetLoginSuccessBusiness second", logs("TrackingIO"));
		assertEquals("", logs("UnityPlayer"));

		wakeup(3303, 2);
		choose(DialogInterface.BUTTON_POSITIVE);
		assertTrue(GameMainActivity.logined);
		login(0, "waking");
		login(0, "again");
		assertEquals("UnitySendMessage SdkGameObject OnloginOnFinish waking", logs("UnityPlayer"));
		assertFalse(GameMainActivity.logined);
	}

	@Test
	public void loginFailureTipsAndLogsOutExceptRealNameAndUnlisted() {
		login(0, "saved");
		login(1004, "id");
		assertEquals("手机未安装手Q，请安装后重试", toast());
		assertEquals("logout", logs("YSDKApi"));
		assertEquals("saved", AppConfig.openid);
		assertEquals("thirdquery saved null", logs("SeparateRegistration"));

		// Toasts are not cleared here, so the count of 2 below is the 1004 tip plus the 3101 tip.
		// 9999 shows nothing and, like 3101, logs no logout.
		ShadowLog.clear();
		login(3101, "id");
		assertEquals("您的账号没有进行实名认证，请实名认证后重试", toast());
		login(9999, "id");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("", logs("YSDKApi"));
	}

	@Test
	public void wakeupStoresPlatformAndActsOn3303And3301() {
		// 3302 only stores the platform.
		wakeup(3302, 7);
		assertEquals(7, activity.platform);
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		wakeup(3301, 1);
		assertEquals("没有有效的票据,请重新登录", toast());

		wakeup(3303, 1);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		choose(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(GameMainActivity.logined);
		assertEquals("switchUser false", logs("YSDKApi"));
	}

	@Test
	public void relationLogsFirstPersonOrBadList() {
		UserRelationRet ret = new UserRelationRet();
		ret.flag = 0;
		ret.msg = "ok";
		ret.persons = new Vector<>();
		for (String name : new String[] {"alice", "bob"}) {
			PersonInfo person = new PersonInfo();
			person.nickName = name;
			person.city = name + "-city";
			ret.persons.add(person);
		}
		YSDKApi.userListener.OnRelationNotify(ret);
		String result = logs("GameMainActivity_ysdk");
		// platform was never set, so it logs 0; bob is absent because only the first person is
		// logged.
		assertTrue(result, result.startsWith("flag:0\nmsg:ok\nplatform:0\nUserInfoResponse json: \nnick_name: alice\n"));
		assertTrue(result, result.contains("city: alice-city\n"));
		assertFalse(result, result.contains("bob"));

		ShadowLog.clear();
		ret.persons = null;
		YSDKApi.userListener.OnRelationNotify(ret);
		assertTrue(logs("GameMainActivity_ysdk").endsWith("relationRet.persons is bad"));
	}

	@Test
	public void crashExtrasCarryLocalTimeAndNoData() {
		TimeZone saved = TimeZone.getDefault();
		int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
		// Picks the offset that makes the local hour 15; for example, UTC hour 3 gives GMT+12.
		// Under HH the hour reads 15, where a 12-hour clock would read 03.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + Math.floorMod(15 - utcHour, 24)));
		try {
			String message = YSDKApi.buglyListener.OnCrashExtMessageNotify();
			String hour = new SimpleDateFormat("yyyy-MM-dd HH").format(new Date());
			assertTrue(message, message.startsWith("new Upload extra crashing message for bugly on " + hour + ":"));
		} finally {
			// Restoring the default zone keeps the change out of later tests.
			TimeZone.setDefault(saved);
		}
		assertNull(YSDKApi.buglyListener.OnCrashExtDataNotify());
	}

	@Test
	public void paymentGoesByPayStateThenByFlag() {
		pay(0, 0, 0);
		assertEquals("支付成功", toast());
		// payState 5 shows no toast, so the count stays at 1.
		pay(0, 0, 5);
		assertEquals(1, ShadowToast.shownToastCount());

		// With ret 1 the flag decides: 3100 shows its tip and logs out, while 9999 gets the
		// generic tip.
		pay(1, 3100, 0);
		assertEquals("登录态过期，请重新登录：PayRet{ret=1, flag=3100, payState=0}", toast());
		assertEquals("logout", logs("YSDKApi"));
		pay(1, 9999, 0);
		assertEquals("支付异常PayRet{ret=1, flag=9999, payState=0}", toast());
	}

	@Test
	public void weChatEntryStarts() {
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertFalse(entry.isFinishing());
	}
}
