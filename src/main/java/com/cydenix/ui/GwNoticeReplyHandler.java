/*
 * Handles the HTTP response to a notice reply sent from a Task_Reply_GW_GG screen. Every outcome
 * first dismisses the progress indicator. A UTF-8 JSON body whose success field is the string true
 * shows a success toast, marks the reply sent and finishes the screen. Any other success value
 * shows the server's message, and an unparsable body or a transport failure shows a failure toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.util.DateUtils;

/**
 * 公告回复响应处理。
 */
class GwNoticeReplyHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private final Task_Reply_GW_GG gwReply;

    GwNoticeReplyHandler(Task_Reply_GW_GG gwReply) {
        this.gwReply = gwReply;
    }

    /**
     * Parses the body as UTF-8 JSON; a parse error shows the failure message.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        String returnTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        Log.d("公告回复返回:", "公告回复回：" + returnTime);
        gwReply.dismissProgress();

        JSONObject json;
        try {
            json = new JSONObject(new String(response, "UTF-8"));

            // Any success value other than the string true falls to the else branch and shows the
            // server message.
            if (json.getString("success").equals("true")) {
                gwReply.showToast("处理成功", Toast.LENGTH_SHORT);
                // After success, sendState blocks further sends through GwReplySendListener, and
                // finishWithResult then runs again.
                gwReply.sendState = "sendOK";
                Log.d("公告回复成功：", json.toString());

                gwReply.finishWithResult();
            } else {
                // The server's message stays on screen longer than the success toast.
                gwReply.showToast(json.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            // A missing success or message key also lands here, because getString throws
            // JSONException.
            e.printStackTrace();
            gwReply.showToast("公告回复失败，请联系管理员", Toast.LENGTH_SHORT);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
        String returnTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        gwReply.dismissProgress();
        gwReply.showToast("公告回复失败，请联系管理员", Toast.LENGTH_SHORT);
        // errorResponse can be null when no body arrived, so it is logged as an empty string.
        Log.d("公告回复失败:", "公告回复失败：" + returnTime + " " + (errorResponse == null ? "" : new String(errorResponse)));
    }
}
