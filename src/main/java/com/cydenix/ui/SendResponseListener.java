/*
 * Handles the server reply to a suggestion send or a draft save; sendType "1" means a draft and
 * any other value a send. On success it sets sendState, clears the editor, stores the returned
 * standId and uploads the attachments under it, and UploadStatusHandler then schedules the final
 * step.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SendResponseListener implements Response.Listener {
    final SendSuggest outer;
    public SendResponseListener(SendSuggest o, String s) { this.outer = o; this.sendType = s; }

    public void handleSendResult(JSONObject j) {
        // Progress is closed first, so it goes away on every path, including a JSON error.
        outer.dismissProgress();
        try {
            String success = j.getString("success");
            if(success.equals("true")) {
                outer.sendState = "sendOK";
                if(sendType.equals("1"))
                    outer.showToast("保存草稿箱成功", Toast.LENGTH_LONG);
                else
                    outer.showToast("发送建议成功", Toast.LENGTH_LONG);
                // The content is cleared before "standId" is read, so a reply missing that key leaves
                // it cleared and shows the failure toast. The picked files stay until sendAndFinish,
                // after their upload.
                outer.contentEdit.setText("");
                outer.standId = j.getString("standId");
                UploadStatusHandler uploadstatushandler = new UploadStatusHandler(outer, sendType);
                outer.uploadFile(outer.standId, 1, "", outer.attachmentIndex, uploadstatushandler);
            } else {
                // If "success" is anything other than "true", the server's message is shown; if
                // that key is also missing, the catch below reports the failure.
                outer.showToast(j.getString("message"), Toast.LENGTH_SHORT);
            }
        }
        catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
            if(sendType.equals("0"))
                outer.showToast("发送建议失败，请联系管理员!", Toast.LENGTH_LONG);
            else
                outer.showToast("保存草稿箱失败，请联系管理员!", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleSendResult((JSONObject)obj);
    }

    private String sendType;
}
