/*
 * When clicked after the attendance record has loaded (isBusy) and before it has been handled,
 * packs the page's clockId, exceptionType, clockUserId and clockDate into JSON. It then opens
 * SendResult9 for a result with request code 299, passing the JSON text as "type9Data". A click
 * after sendState is "sendOK" only shows a toast.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydenix.ui.SendResult9;

import org.json.JSONException;
import org.json.JSONObject;

class QueQinExceptionListener implements View.OnClickListener {

  final QueQin_Jpush page;

  QueQinExceptionListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (page.isBusy) {
      if (page.sendState.equals("sendOK")) {
        page.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
      } else {
        JSONObject requestData = new JSONObject();
        try {
          requestData.put("clockId", page.clockId);
          requestData.put("exceptionType", page.exceptionType);
          requestData.put("clockUserId", page.clockUserId);
          requestData.put("clockDate", page.clockDate);
        } catch (JSONException e) {
          // A JSONException from put is only printed, so the intent is still sent with whatever
          // keys were added before the failure.
          e.printStackTrace();
        }
        Intent intent = new Intent(page, SendResult9.class);
        Bundle bundle = new Bundle();
        bundle.putString("type9Data", requestData.toString());
        intent.putExtras(bundle);
        page.startActivityForResult(intent, 299);
      }
    }
  }
}
