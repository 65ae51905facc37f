/*
 * Handles the async HTTP client's reply for the owner. A UTF-8 JSON body whose success flag is
 * true shows a toast, marks the owner as sent and calls sendAndFinish; any other flag shows the
 * server's message as a long toast. Both parse failures and transport failures log the raw body
 * and show the same fallback toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReviewHttpHandler11 extends com.loopj.android.http.AsyncHttpResponseHandler {
  final SendResult11 owner;

  ReviewHttpHandler11(final SendResult11 result) {
    owner = result;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] response) {
    owner.dismissProgress();

    try {
      String text = new String(response, "UTF-8");
      JSONObject jsonObjectResult = new JSONObject(text);
      if (jsonObjectResult.getString("success").equals("true")) {
        owner.showToast("处理成功", Toast.LENGTH_SHORT);
        // Set before sendAndFinish so later submit taps are refused.
        owner.sendState = "sendOK";
        owner.sendAndFinish();
      } else {

        owner.showToast(jsonObjectResult.getString("message"), Toast.LENGTH_LONG);
      }
    } catch (JSONException e) {
      // The raw bytes are logged in the platform default charset, so a reply that could not be
      // parsed can be inspected.
      Log.d("报销审核报错：",new String(response));
      owner.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                            Throwable error) {
    owner.showToast("处理出错，请联系管理员", Toast.LENGTH_SHORT);
    if (responseBody != null) {
      Log.d("报销审核报错：",new String(responseBody));
    }

    // In this method progress is hidden last, after the toast and the log, unlike in onSuccess.
    owner.dismissProgress();
  }
}
