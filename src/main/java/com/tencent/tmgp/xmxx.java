/*
 * Runs the native game inside a Cocos2d-x activity and links it to SMS purchases, an ad wall,
 * toasts, URL opening and an exit dialog. Static methods post Message objects to a handler made in
 * onCreate, and its what code picks the action. Purchase results come back through WiPayBack to
 * onBillingSuccess or onBillingFail, which queue a toast and report a code to the engine. The
 * static buyIndex ties each order to its later result.
 */
package com.tencent.tmgp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.adVideo.XyWall;

import java.lang.ref.WeakReference;

import mm.sms.purchasesdk.SMSPurchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class xmxx extends Cocos2dxActivity{
	private XyWall xywall;
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
   static{
         System.loadLibrary("game");
   }
    private WiPayBack mListener;	//支付回调Listener
	public SMSPurchase purchase;
	public static Handler handler = null; 
	private Context context;
	private static int buyIndex;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The static handler is set only here, so sendCheckFeeMessage and callJavaStr throw a
        // NullPointerException if called before the first onCreate.
        handler = new PayHandler(this); 
        context = this;
        
        mListener = new WiPayBack(this); //初始化
     	purchase = SMSPurchase.getInstance();
     	// App info is set before smsInit registers mListener; each failure is only printed, so
     	// creation goes on.
     	try {
             //设置计费模式 应用ID 应用KEY
     		purchase.setAppInfo(APPID, APPKEY, 1);
    		} catch (Exception e1) {
     		e1.printStackTrace();
     	}
     	try {
     		purchase.smsInit(context, mListener);
    		} catch (Exception e) {
     		e.printStackTrace();
     	}
     	xywall = new XyWall(this);
    }
    
    
    @Override
    protected void onPause() {
        super.onPause();
       
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    public void gotoDown(String url) {
    	Uri uri = Uri.parse(url);
        Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri); 
        this.startActivity(downloadIntent);
    }
    
    public void playXywall(){
    	xywall.startShowWall();
    }
    
    public void getInfo(String tStr) {
    	  Toast toast = Toast.makeText(this,tStr, Toast.LENGTH_SHORT);
    	  toast.setGravity(Gravity.CENTER, 0, 0);
    	  toast.show();
    }
    
    public void exitGame() {
		Dialog dialog = new AlertDialog.Builder(
				this)
				.setIcon(R.drawable.icon)
				.setTitle("确定退出星星乐消消吗?")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Confirming kills the whole process, not just this activity.
								android.os.Process
										.killProcess(android.os.Process
												.myPid());
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						}).create();
		dialog.show();
	}
    
	public void getMusicControl() {
        // Reports 102 through the same channel used for purchase results.
        Cocos2dxHelper.setSmsBuyResult(102);
    }
	
    public void sendSmsBuyMoney(int sindex) {
    	// Kept statically so onBillingSuccess can map the result back to this request.
    	buyIndex = sindex;
    	String itemName;
    	// 100 and 106 use fixed codes; other indexes append sindex-100 to a fixed prefix, so 103
    	// gives the prefix followed by 3.
    	if(sindex == 100){
    		itemName = "30000873324206";
    	}else if (sindex == 106){
    		itemName = "30000873324204";
    	}
    	else
    		itemName = "3000087332420"+String.valueOf(sindex-100);
    	try {
     		purchase.smsOrder(context, itemName, mListener);
    		} catch (Exception e) {
     		e.printStackTrace();
     	}
    }
    
    public void onBillingFail() {
    	// Sent as a what=2 message, so the handler shows the toast.
    	callJavaStr("购买失败或交易取消", 2);
    	Cocos2dxHelper.setSmsBuyResult(0);
    }
    
    public void onBillingSuccess(String paycode) {
    	callJavaStr("购买成功,物品已获得", 2);
    	// Reports buyIndex-99, so index 100 gives 1 and 106 gives 7, while a failure reports 0.
    	Cocos2dxHelper.setSmsBuyResult(buyIndex-99);
    }
    
    
    public static class PayHandler extends Handler { 
    	 
    	 WeakReference<xmxx> mActivity; 
    	 PayHandler(xmxx activity) { 
    	    mActivity = new WeakReference <xmxx>(activity); 
    	 } 
    	                    
    	 @Override 
    	 public void handleMessage(Message msg) { 
    		 xmxx theActivity = mActivity.get(); 
    		 // Code 1 opens the exit dialog, 2 shows a toast, 3 opens a URL, 4 shows the ad wall,
    		 // and 100 or above starts a purchase with that index.
    		 if(msg.what == 1)
    			 theActivity.exitGame();
    		 else if(msg.what == 2)
    		 {
    			 // Codes 2 and 3 expect obj to be a StrMessage, which callJavaStr builds.
    			 StrMessage infoMessage = (StrMessage)msg.obj;
    			 theActivity.getInfo(infoMessage.nStr);
    		 }
    		 else if(msg.what == 3)
    		 {
    			 StrMessage urlmessage = (StrMessage)msg.obj;
    			 theActivity.gotoDown(urlmessage.nStr);
    		 }
    		 else if(msg.what == 4)
    		 {
    			 theActivity.playXywall();
    		 }
    		 else if(msg.what >= 100)
    			 theActivity.sendSmsBuyMoney(msg.what);
    	 } 
    }
   /**
    * Posts a code with no payload, which fits codes 1 and 4 and purchase indexes.
    */
   public static void sendCheckFeeMessage(int sid) {
			Message msg = new Message();
			msg.what = sid;
			handler.sendMessage(msg);
	}
	public static void callJavaStr(String tStr, int sid){
			Message msg = new Message();
			msg.what = sid;
			msg.obj = new StrMessage(tStr);
			handler.sendMessage(msg);	
	}
    	public static class StrMessage
    	{
    		public String nStr;
    		public  StrMessage(String cstr)
    		{
    			nStr = cstr;
    		}
    	}
}
