/*
 * Handles the HTTP reply to sending or saving a mail. In the success and failure toasts,
 * saveDraftFlag 0 selects send wording and any other value selects draft wording.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.util.DateUtils;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendMailResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
	
	final SendDraftEmail sendEmail;
	
	SendMailResponseHandler(SendDraftEmail valEmail) {
		sendEmail = valEmail;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
		Log.d("发送邮件返回:","发送邮件返回："+ DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
		sendEmail.dismissProgress();
		try {
			JSONObject jobj = new JSONObject(new String(bytes,"UTF-8"));
			// Only a "true" success field counts. It sets sendState to "sendOK", hides the
			// keyboard and closes the screen; otherwise the server's message is shown and the
			// screen stays open.
			if(jobj.getString("success").equals("true")) {
				if(sendEmail.saveDraftFlag==0) {
					sendEmail.showToast("发送邮件成功", Toast.LENGTH_LONG);
				}
				else {
					sendEmail.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
				}
				sendEmail.sendState = "sendOK";
				Log.d("发送邮件成功：",jobj.toString());
				sendEmail.hideSoftInput(sendEmail.sendButton);
				sendEmail.finishWithState();
			}
			else {
				sendEmail.showToast(jobj.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// An unparseable body is treated as a failure, with null bytes so that onFailure skips
			// its body log.
			onFailure(statusCode, headers, null, e);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
		sendEmail.dismissProgress();
		if(sendEmail.saveDraftFlag==0) {
			sendEmail.showToast("发送邮件失败，请联系管理员", Toast.LENGTH_SHORT);
		}
		else {
			sendEmail.showToast("保存草稿箱失败", Toast.LENGTH_LONG);
		}
		if(bytes!=null) {
			Log.d("发送邮件失败:","发送邮件失败："+DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")+" "+new String(bytes));
		}
	}
}
