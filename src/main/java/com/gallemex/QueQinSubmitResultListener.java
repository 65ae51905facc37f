/*
 * Handles the server reply to an attendance submission. The progress is dismissed first. A "true"
 * success shows a toast, sets sendState to "sendOK" so the click listeners refuse repeats, and
 * closes the page. Otherwise the server message, or a generic error toast on a JSON failure, is
 * shown.
 */
package com.gallemex;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class QueQinSubmitResultListener implements Response.Listener {

  final QueQin_Jpush page;

  QueQinSubmitResultListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onResponse(Object response) {
    handleSubmitResponse((JSONObject) response);
  }

  public void handleSubmitResponse(JSONObject data) {
    page.dismissProgress();
    try {
      String success = data.getString("success");
      if (success.equals("true")) {
        page.showToast("处理成功", Toast.LENGTH_SHORT);
        page.sendState = "sendOK";
        page.finishWithResult();
      } else {
        page.showToast(data.getString("message"), Toast.LENGTH_SHORT);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      page.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
    }
  }
}
