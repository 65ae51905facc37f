/*
 * Entry activity for the WeChat SDK that both sends text to WeChat and receives its callbacks.
 * onCreate registers the app with the configured app id and lets the SDK dispatch the launching
 * intent to onReq or onResp. If the stored run state is "0", it changes it to "1" and sends the
 * intent's "sendText" extra as a text message. Every handled outcome ends in broadcastResult,
 * which sends a text with action "cn.qcweixin.action.broadcast" for other components, and then
 * finishes.
 */
package com.ralritor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ralritor.R;
import com.ralritor.base.ApiKeys;
import com.qcremote.DefaultApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	/**
	 * Minimum value of getWXAppSupportAPI() for which onCreate picks the timeline scene.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	private IWXAPI api;

	/**
	 * Builds a request id from the type prefix and the current time in milliseconds, so "text"
	 * gives "text" followed by the millisecond count; a null type gives the bare count.
	 */
	private String createTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
	
	/**
	 * Creates the API with signature checking off (third argument false) and registers the app id;
	 * this must run before handleIntent or sendReq.
	 */
	private void initApi() {
		api = WXAPIFactory.createWXAPI(this, ApiKeys.wechatAppId, false);
		api.registerApp(ApiKeys.wechatAppId);
	}
	/**
	 * Joins the incoming message's title and description into one text, broadcasts it and closes
	 * the activity.
	 */
	private void showIncomingMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;

        StringBuilder msg = new StringBuilder();
        msg.append("从微信收到自动消息:\n");
        msg.append("标题：");
        msg.append(wxMsg.title);
        msg.append("\n内容:");
        msg.append(wxMsg.description);
        broadcastResult(msg.toString());
        finish();
	}

	
    private void showAutoReplyNotice() {
        StringBuilder msg = new StringBuilder();
        msg.append("从微信收到自动消息.");
        broadcastResult(msg.toString());
        finish();
    }
    
	/**
	 * Receivers read the text from the "qcmsg" extra.
	 */
	private void broadcastResult(String msg){
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("cn.qcweixin.action.broadcast");
		broadcastIntent.putExtra("qcmsg", msg);
		sendBroadcast(broadcastIntent);
		
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String runInfo = DefaultApplication.readString("WXrunInfo", "RunState");
		initApi();
		api.handleIntent(this.getIntent(), this);

    	// A run state of "0" marks a pending send. Setting it to "1" first means a later launch of
    	// this activity only dispatches its intent and does not resend.
    	if(runInfo.equals("0")){
    		
    		DefaultApplication.saveString("WXrunInfo", "RunState", "1");
    		// The launching intent must carry extras with a "sendText" string.
    		String sendText = this.getIntent().getExtras().getString("sendText");
        	// 初始化一个 WXTextObject 对象       
            WXTextObject textObj = new WXTextObject();       
            textObj.text = sendText;  
              
            // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象   
            WXMediaMessage msg = new WXMediaMessage();   
            msg.mediaObject = textObj;   
            msg.description = sendText;   
              
            // 构造一个Req   
            SendMessageToWX.Req req = new SendMessageToWX.Req();   
            // The timestamp suffix gives each send its own transaction id.
            req.transaction = createTransaction("text"); // transaction字段用于唯一标识一个请求   
            req.message = msg;   

            if (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) {   
            	
                req.scene = SendMessageToWX.Req.WXSceneTimeline; 
                
            } else {   
            	
                req.scene = SendMessageToWX.Req.WXSceneSession;
            }   
              
            // 调用api接口发送数据到微信   
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            
            // The activity closes right after sending; any result that is delivered back goes
            // through handleIntent to onResp on a new launch.
            finish();
            
    	}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		return true;
	}
	
	@Override
	public void onReq(BaseReq req) {
        // Request types 3 and 4 each broadcast a text and finish. Other types are ignored, and the
        // activity stays open.
        switch (req.getType()) {
            case 3:
            	
                showAutoReplyNotice();
                break;
            case 4:
            	
                showIncomingMessage((ShowMessageFromWX.Req) req);
                break;
            default:{
                break;
            }
        }
	}

	@Override
	public void onResp(BaseResp resp) {
		// Maps the SDK error code to a localized string and broadcasts it, then unregisters and
		// drops the API before finishing. Codes other than success, cancel and auth-denied use the
		// unknown-error string.
		String rt="";
		
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
            	rt=getResources().getString(R.string.errcode_success);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            	rt=getResources().getString(R.string.errcode_cancel);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            	rt=getResources().getString(R.string.errcode_deny);
                break;
            default:
            	rt=getResources().getString(R.string.errcode_unknown);
                break;
        }
        broadcastResult(rt);
        api.unregisterApp();
        api=null;
        finish();
	}
}
