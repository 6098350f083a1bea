/*
 * Robolectric tests that drive the xmxx activity only through its static entry points,
 * sendCheckFeeMessage and callJavaStr, and then drain the main looper so the work those calls post
 * is handled. Each test then checks a visible effect: a dialog, a toast, a started intent, a
 * killed process or the value left in Cocos2dxHelper.smsBuyResult. For purchases, buy swaps a
 * Billing double into activity.purchase, so the test picks the billing answer code and can read
 * back the paycode that was ordered.
 */
package com.tencent.tmgp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XmxxTest {
	/**
	 * JUnit builds a new test instance for each test, so every test gets its own activity that has
	 * already gone through its start-up lifecycle.
	 */
	private final xmxx activity = Robolectric.setupActivity(xmxx.class);

	/** Test billing: records the ordered paycode and answers with the given code. */
	static class Billing extends SMSPurchase {
		int code;
		String ordered;

		@Override
		public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener) {
			// The answer comes synchronously inside smsOrder, so one run() afterwards is enough to
			// see its effects.
			ordered = paycode;
			HashMap<String, String> answer = new HashMap<String, String>();
			answer.put("Paycode", paycode);
			listener.onBillingFinish(code, answer);
		}
	}

	private static void run() {
		// Without draining the looper, the posted handler work would not have run and the dialogs
		// and toasts would not exist yet.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Billing buy(int index, int code) {
		Billing billing = new Billing();
		billing.code = code;
		// The double has to be in place before the message is sent, or the order would reach the
		// SDK singleton and get its unpaid answer.
		activity.purchase = billing;
		xmxx.sendCheckFeeMessage(index);
		run();
		return billing;
	}

	@Test
	public void start() {
		assertSame(activity, ((xmxx.PayHandler) xmxx.handler).mActivity.get());
		// Until a test swaps it, purchase is the SDK singleton.
		assertSame(SMSPurchase.getInstance(), activity.purchase);
	}

	@Test
	public void exitAsksAndKillsOnlyOnYes() {
		xmxx.sendCheckFeeMessage(1);
		run();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出星星乐消消吗?", shadowOf(dialog).getTitle());
		// Pressing the negative button must leave the dialog closed, the activity alive and the
		// process running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		run();
		assertFalse(dialog.isShowing() || activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// The first dialog is already dismissed, so a second request is needed to reach the
		// positive button.
		xmxx.sendCheckFeeMessage(1);
		run();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		run();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void infoShowsCentredToast() {
		xmxx.callJavaStr("hello", 2);
		run();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
	}

	@Test
	public void downloadOpensLink() {
		xmxx.callJavaStr("http://example.com/game.apk", 3);
		run();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://example.com/game.apk"), intent.getData());
	}

	@Test
	public void adWallShows() {
		xmxx.sendCheckFeeMessage(4);
		run();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void unpaidBuyFails() {
		// The result is preset to -1 so that the 0 checked below shows the failure path wrote it.
		// The answer comes from the stub singleton, which always returns 401.
		Cocos2dxHelper.setSmsBuyResult(-1);
		xmxx.sendCheckFeeMessage(103);
		run();
		assertEquals("购买失败或交易取消", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Cocos2dxHelper.smsBuyResult);
	}

	@Test
	public void paycodeForEachIndex() {
		assertEquals("30000873324206", buy(100, 0).ordered);
		assertEquals("30000873324204", buy(106, 0).ordered);
		assertEquals("30000873324203", buy(103, 0).ordered);
	}

	@Test
	public void answerCodes() {
		// For both success codes, the expected result equals the index minus 99: 102 gives 3 and
		// 105 gives 6. Code 1002 leaves 0.
		buy(102, 1001);
		assertEquals("购买成功,物品已获得", ShadowToast.getTextOfLatestToast());
		assertEquals(3, Cocos2dxHelper.smsBuyResult);
		buy(105, 1214);
		assertEquals(6, Cocos2dxHelper.smsBuyResult);
		buy(105, 1002);
		assertEquals(0, Cocos2dxHelper.smsBuyResult);
	}

	@Test
	public void musicControl() {
		activity.getMusicControl();
		assertEquals(102, Cocos2dxHelper.smsBuyResult);
	}
}
