// Stand-in for YSDK's payment callback interface (billing, not rebuilt).
package com.tencent.ysdk.module.pay;

public interface PayListener {

	void OnPayNotify(PayRet ret);
}
