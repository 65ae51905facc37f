package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the send reply. On success it clears the form and uploads attachments under the returned
 * standId.
 */
class SendResponseListener3 implements Response.Listener {
    final SendTaskActivity owner;
    private String sendMode;

    public SendResponseListener3(SendTaskActivity sendtaskactivity, String sendMode) {
        super();
        owner = sendtaskactivity;
        this.sendMode = sendMode;
    }

    public void onSendResponse(JSONObject jsonobject) {
        owner.dismissProgress();
        owner.hideSoftInput(owner.inputView);
        try {

            // Anything other than "true" shows the server's "message". If that key is missing, the
            // catch below shows a failure message.
            if (jsonobject.getString("success").equals("true")) {
                owner.sendState = "sendOK";
                if (sendMode.equals("1")) {
                    owner.showToast("\u4FDD\u5B58\u8349\u7A3F\u7BB1\u6210\u529F", Toast.LENGTH_LONG);
                } else {
                    owner.showToast("\u53D1\u9001\u4EFB\u52A1\u6210\u529F", Toast.LENGTH_LONG);
                }
                owner.titleEdit2.setText("");
                owner.contentEdit.setText("");
                // The title and content are already cleared here, so a missing standId leaves an
                // empty form along with a failure message.
                owner.standId = jsonobject.getString("standId");
                UploadHandler uploadhandler = new UploadHandler(owner, sendMode);
                // The UploadHandler receives sendMode as its second argument.
                owner.uploadFile(owner.standId, 1, "", owner.fileType, uploadhandler);
            }
            else
                owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            // Mode "0" shows its message with flag 1, and other modes with flag 0.
            if (sendMode.equals("0")) {
                owner.showToast("\u53D1\u9001\u4EFB\u52A1\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458!", Toast.LENGTH_LONG);
            } else {
                owner.showToast("\u4FDD\u5B58\u8349\u7A3F\u7BB1\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458!", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onResponse(Object jsonObject) {
        onSendResponse((JSONObject) jsonObject);
    }
}
