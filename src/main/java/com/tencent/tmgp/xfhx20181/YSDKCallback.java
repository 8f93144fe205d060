/*
 * Turns YSDK login, wakeup, relation, crash-report and payment callbacks into toasts, logouts and
 * log lines on a GameMainActivity that the constructor keeps in a static field, so an instance
 * must exist before YSDK calls back. A successful login runs in a fixed order. The open id goes
 * into AppConfig.openid, the third-party query is sent, and TrackingIO records the login. Only
 * then, and only if GameMainActivity.logined is set, does Unity receive OnloginOnFinish. Payment
 * results are split first on ret, then on payState or flag.
 */
package com.tencent.tmgp.xfhx20181;

import android.app.Activity;
import android.util.Log;

import com.reyun.sdk.TrackingIO;
import com.shiyue.game.config.AppConfig;
import com.shiyue.game.sdk.SeparateRegistration;
import com.obmelor.fswy.GameMainActivity;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives YSDK login, wakeup, relation, crash-report and payment callbacks. On a successful login it also
 * records the open id, runs the third-party query and notifies Unity.
 */
public class YSDKCallback implements   UserListener,BuglyListener,PayListener{

	 
	/**
	 * Shared by every instance; a later constructor call replaces it for all callbacks, and a
	 * callback that touches it before any constructor runs throws NullPointerException.
	 */
	public static GameMainActivity mainActivity =null;
	
	/**
	 * Tag for most log lines in this class; the first login logs use their own fixed tags.
	 */
	private  static  String TAG = "GameMainActivity_ysdk";
	
	public  YSDKCallback(Activity _mainActivity)
	{
		// Throws ClassCastException if the activity is not a GameMainActivity.
		mainActivity =(GameMainActivity)_mainActivity;
	}
	
	@Override
	public void OnLoginNotify(UserLoginRet ret){
		
		// Logged before any branch, so failed logins leave the raw result and open id in the log
		// too.
		Log.d("===shiyue=OnLoginNotify===","called="+ret);
		Log.d("===shiyueret===","ret.flag="+ret.flag);
		
		Log.d("===shiyue=OnLoginNotify===","uid="+ret.open_id);
		ret.getAccessToken(); 
		String openid =ret.open_id;  
		// Only a successful login stores the open id globally and sends the third-party query.
		if (0 == ret.flag) {
			// Set before the switch below, so AppConfig.openid already holds the new id when
			// TrackingIO and Unity are notified. The query passes AppConfig.logintype as the login
			// type.
			AppConfig.openid=openid;
			Log.d("===shiyue=OnLoginNotify==","Success,AppConfig.openid="+AppConfig.openid);
			//调用三方登录查询接口
	    	SeparateRegistration.getInstance().thirdquery(mainActivity, openid,AppConfig.logintype);
		}
		
		// Flag 0 continues the success path begun above. 1001 to 1005 (QQ) and 2000 to 2004
		// (WeChat) errors, and 3100, toast and log out. 3101 only toasts and keeps the login
		// state, and other flags do nothing.
		switch(ret.flag)
		{
		case 0://登陆成功
			TrackingIO.setLoginSuccessBusiness(openid);
			Log.d(TAG, "OnLoginNotify loginsuccess AppConfig.Account_id = " +AppConfig.Account_id + "  open_id=" +openid);
			// logined acts as a one-shot static switch. When it is set, this success is forwarded
			// to Unity's SdkGameObject.OnloginOnFinish with the open id and the switch is cleared,
			// so a later success sends nothing unless something sets it again.
			if (GameMainActivity.logined) {
				
				Log.d(TAG, "OnLoginNotify Reloginsuccess");
				UnityPlayer.UnitySendMessage("SdkGameObject", "OnloginOnFinish", openid);
				GameMainActivity.logined = false;
			}
			
			break;
		case 1004:
			Log.d(TAG, "QQ_NotInstall");
			mainActivity.showToastTips("手机未安装手Q，请安装后重试");
			
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;
		case 1005:
			Log.d(TAG, "QQ_NotSupportApi");
			mainActivity.showToastTips("手机手Q版本太低，请升级后重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;
		case 1001:
			Log.d(TAG, "QQ_UserCancel");
			mainActivity.showToastTips("用户取消授权，请重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;
		case 1002:
			Log.d(TAG, "QQ_LoginFail");
			mainActivity.showToastTips("QQ登录失败，请重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;
		case 1003:
			Log.d(TAG, "QQ_NetworkErr");
			mainActivity.showToastTips("QQ登录异常，请重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;	
		case 2000:
			mainActivity.showToastTips("手机未安装微信，请安装后重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;
		case 2001:
			mainActivity.showToastTips("手机微信版本太低，请升级后重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;	
		case 2002:
			mainActivity.showToastTips("用户取消授权，请重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;	
		case 2003:
			mainActivity.showToastTips("用户拒绝了授权，请重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;	
		case 2004:
			mainActivity.showToastTips("微信登录失败，请重试");
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break;
		case 3100:
			mainActivity.showToastTips("您尚未登录或者之前的登录已过期，请重试"); 
			//设置游戏状态为未登录
			mainActivity.letUserLogout();
			break ;
		case 3101:
			mainActivity.showToastTips("您的账号没有进行实名认证，请实名认证后重试"); 
			break ;
		default:
			break;
		}
	}
	//处理唤醒回调
	@Override
	public  void OnWakeupNotify(WakeupRet ret){
		// Set before the flag check, so even flag 3302, which triggers nothing else, updates the
		// platform.
		mainActivity.platform = ret.platform;  
		// 3303 shows the different-account prompt and 3301 (no valid ticket) toasts; other flags
		// change only the platform.
		if( 3302 != ret.flag){
			if(ret.flag == 3303){
				mainActivity.showDiffLogin();
    		}else if(ret.flag == 3301){
    			mainActivity.showToastTips("没有有效的票据,请重新登录");
    		}
		}
	}
    
	 /**
     * 请求QQ用户等关系链信息 的回调接口 
     */
    @Override
    public void OnRelationNotify(UserRelationRet relationRet)
	{
    	// Builds flag, msg and platform lines plus one "name: value" line per profile field of the
    	// first person, or a marker line when the list is null or empty. The text is then logged
    	// under TAG.
    	String result = "";
    	 result = result + "flag:" + relationRet.flag + "\n";
         result = result + "msg:" + relationRet.msg + "\n";
         result = result + "platform:" + relationRet.platform + "\n";
         
         if(relationRet.persons!=null&&relationRet.persons.size()>0){
           
             // The size check keeps firstElement from throwing on an empty list; any further
             // persons are ignored.
             PersonInfo personInfo = relationRet.persons.firstElement();

	            String rspJSON = "";
	            String nickName = "nick_name: " + personInfo.nickName + "\n";
	            String openId = "open_id: " + personInfo.openId + "\n";
	            String userId = "userId: " + personInfo.userId + "\n";
	            String gender = "gender: " + personInfo.gender + "\n";
	            String picSmall = "picture_small: " + personInfo.pictureSmall + "\n";
	            String picMiddle = "picture_middle: " + personInfo.pictureMiddle + "\n";
	            String picLarge = "picture_large: " + personInfo.pictureLarge + "\n";
	            String province = "provice: " +  personInfo.province + "\n"; 
	            String city = "city: " + personInfo.city + "\n";
	            String country = "country: " + personInfo.country + "\n";
	            rspJSON = rspJSON+nickName+openId+userId+gender+picSmall+picMiddle+picLarge+province+city+country;
	            result =  result + "UserInfoResponse json: \n" + rspJSON;
         }else{
        	 result = result + "relationRet.persons is bad";
         }
         Log.d(TAG, result);
 	}
    
    @Override
    public String OnCrashExtMessageNotify() {
    	Date nowTime = new Date();
    	// A new formatter on each call gives the current local time as year-month-day and 24-hour
    	// time to the second, and no SimpleDateFormat is shared between threads.
    	SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	return "new Upload extra crashing message for bugly on " + time.format(nowTime);
    }
    
    @Override
    public byte[] OnCrashExtDataNotify() {
    	return null;
    }

	@Override
	public void OnPayNotify(PayRet ret) {
		// A ret of 0 puts the outcome in payState: 0 success, 1 cancelled, 2 failed, -1 unknown,
		// and anything else silent. Any other ret is read through flag instead.
		if (0 == ret.ret) {
			// 按支付状态处理
			switch (ret.payState) {
			case 0:
				// 支付成功
				mainActivity.showToastTips("支付成功");
				break;
			case 1:
				// 用户取消
				mainActivity.showToastTips("用户取消支付：" + ret.toString());
				break;
			case 2:
				// 支付失败
				mainActivity.showToastTips("支付异常" + ret.toString());
				break;
			case -1:
				// 用户支付结果未知，建议查询余额
				mainActivity.showToastTips("用户支付结果未知，建议查询余额：" + ret.toString());
				break;
			default:
				break;
			}
		} else {
			// 支付失败或取消
			switch (ret.flag) {
			case 4001:
				// 用户取消
				mainActivity.showToastTips("用户取消支付：" + ret.toString());
				break;
			case 4002:
				mainActivity.showToastTips("支付失败，参数错误" + ret.toString());
				break;
			// An expired login seen during payment also logs the user out, as flag 3100 does in
			// OnLoginNotify.
			case 3100:
				mainActivity.showToastTips("登录态过期，请重新登录：" + ret.toString());
				mainActivity.letUserLogout();
				break;
			// Unlisted flags get the same generic failure toast as payState 2.
			default:
				// 支付失败
				mainActivity.showToastTips("支付异常" + ret.toString());
				break;
			}
		}
	}
  	
}
