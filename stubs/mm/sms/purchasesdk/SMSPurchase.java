// Stand-in for the SMS billing SDK, not the billing service: every order answers unpaid.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	private static final int UNPAID = 401;
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(0);
	}

	/**
	 * Sends no SMS and answers at once with 401, where the SDK bills first.
	 */
	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
		HashMap<String, String> answer = new HashMap<String, String>();
		answer.put("Paycode", paycode);
		listener.onBillingFinish(UNPAID, answer);
	}
}
