/*
 * Handles the server reply to signing a document on DocumentDetail_Jpush. The progress is
 * dismissed first. A "success" of "true" shows a toast, sets the page's sendState to "sendOK" and
 * closes the page through finishWithSendState. Otherwise the server message, or a generic error
 * toast on a JSON failure, is shown.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DocumentSignListener implements Response.Listener {

  final DocumentDetail_Jpush page;

  DocumentSignListener(DocumentDetail_Jpush page) {
    this.page = page;
  }

  @Override
  public void onResponse(Object response) {
    handleSignResponse((JSONObject) response);
  }

  public void handleSignResponse(JSONObject data) {
    page.dismissProgress();
    try {
      String success = data.getString("success");
      if (success.equals("true")) {
        page.showToast("签收成功", Toast.LENGTH_SHORT);
        page.sendState = "sendOK";
        page.finishWithSendState();
      } else {
        page.showToast(data.getString("message"), Toast.LENGTH_SHORT);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      page.showToast("签收出错，请联系管理员", Toast.LENGTH_SHORT);
    }
  }
}
