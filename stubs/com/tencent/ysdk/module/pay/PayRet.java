// Stand-in for YSDK's payment result.
package com.tencent.ysdk.module.pay;

public class PayRet {

	public int ret;

	public int flag;

	public int payState;

	@Override
	public String toString() {
		return "PayRet{ret=" + ret + ", flag=" + flag + ", payState=" + payState + "}";
	}
}
