package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.util.DateUtils;

class SendEmailResponseHandler extends AsyncHttpResponseHandler {
    final SendEmail sendEmail;

    SendEmailResponseHandler(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.d("发送邮件返回:","发送邮件返回："+ DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        // Progress is hidden before parsing, so it clears even if the body cannot be read.
        sendEmail.dismissProgress();

        try {
            // Bad JSON or a missing success key shows the failure message.
            JSONObject emailInfo = new JSONObject(new String(responseBody, "UTF-8"));
            String success = emailInfo.getString("success");
            // getString also yields "true" for a JSON boolean, so either form counts as success.
            if (success.equals("true")) {
                // A saveDraft of 0 means a send; any other value reports a draft save.
                if(sendEmail.saveDraft==0)
                    sendEmail.showToast("发送邮件成功", Toast.LENGTH_LONG);
                else sendEmail.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
                // sendState is set before finishWithResult so it is in place when the screen
                // closes.
                sendEmail.sendState = "sendOK";
                Log.d("发送邮件成功：",emailInfo.toString());
                sendEmail.showView(sendEmail.sendButton);
                sendEmail.finishWithResult();
            } else {

                sendEmail.showToast(emailInfo.getString("message"), Toast.LENGTH_LONG);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(statusCode, headers, null, e);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        sendEmail.dismissProgress();
        if(sendEmail.saveDraft==0)
        sendEmail.showToast("发送邮件失败，请联系管理员", Toast.LENGTH_SHORT);
        else sendEmail.showToast("保存草稿箱失败", Toast.LENGTH_LONG);
        // The body can be null on failure, for example when no response arrived.
        if (responseBody != null) {
            Log.d("发送邮件失败:","发送邮件失败："+ DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")+" "+new String(responseBody));
        }

    }
}
