/*
 * Volley success callback for the submit. On success "true" it sets sendState to sendOK, shows a
 * toast chosen by sendType and clears title and content. It then stores the returned standId in
 * extraText7 and starts uploadFile with a SubmitResultHandler, whose result later triggers
 * scheduleSend. Any other success value shows the server's message.
 */
package com.cydenix.ui;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitSuccessListener implements com.android.volley.Response.Listener {
    final TransmitTask owner;
    private String sendType;

    public SubmitSuccessListener(TransmitTask transmittask, String s) {
        super();
        owner = transmittask;
        sendType = s;
    }

    public void handleResponse(JSONObject jsonobject) {
        owner.dismissProgress();
        owner.hideSoftInput(owner.inputView);
        try {
            if (jsonobject.getString("success").equals("true")) {
                // sendState is set before standId is read, so a response without standId still
                // leaves it at sendOK while the catch shows a failure toast.
                owner.sendState = "sendOK";
                if (sendType.equals("1")) {
                    owner.showToast("\u4fdd\u5b58\u8349\u7a3f\u7bb1\u6210\u529f", Toast.LENGTH_LONG);
                } else {
                    owner.showToast("\u4efb\u52a1\u8f6c\u53d1\u6210\u529f", Toast.LENGTH_LONG);
                }
                owner.titleInput.setText("");
                owner.contentInput.setText("");
                owner.extraText7 = jsonobject.getString("standId");
                SubmitResultHandler submitresulthandler = new SubmitResultHandler(owner, sendType);
                // uploadFile gets the new standId, the constant 1, an empty string and fileType;
                // its outcome arrives through the handler built just above.
                owner.uploadFile(owner.extraText7, 1, "", owner.fileType, submitresulthandler);
            } else {
                owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            // sendType "0" gets one failure message; any other value gets the other.
            if (sendType.equals("0")) {
                owner.showToast("\u4efb\u52a1\u8f6c\u53d1\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!", Toast.LENGTH_LONG);
            } else {
                owner.showToast("\u4fdd\u5b58\u8349\u7a3f\u7bb1\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458!", Toast.LENGTH_SHORT);
            }
        }
    }

    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
