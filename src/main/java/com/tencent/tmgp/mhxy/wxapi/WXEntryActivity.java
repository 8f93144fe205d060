package com.tencent.tmgp.mhxy.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

// 微信回调入口，沿用YSDKWXEntryActivity的实现
public class WXEntryActivity extends YSDKWXEntryActivity {
}
