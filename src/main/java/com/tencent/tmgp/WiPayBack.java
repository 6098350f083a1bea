/*
 * Relays SMS billing results to the xmxx activity given as ctx, which must be an xmxx or the cast
 * throws; codes 1001 and 1214 count as success, all others as failure.
 */
package com.tencent.tmgp;

import android.content.Context;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class WiPayBack implements OnSMSPurchaseListener {

	private xmxx activity;
	public WiPayBack(Context ctx) {
		activity = ((xmxx) ctx);
		
	}
	public void onInitFinish(int code) {

	}
	public void onBillingFinish(int code, HashMap arg1) {
		if (code == 1001 || code == 1214) { // 购买道具成功！
			String paycode = (String) arg1.get("Paycode");
			activity.onBillingSuccess(paycode);
		} else {
			activity.onBillingFail();
		}
	}
}
