/*
 * Click handler with the same isBusy and sendState guards as the other attendance actions. It
 * builds the same clockId, exceptionType, clockUserId and clockDate JSON, but hands the text to a
 * ResultDialog8 with the int argument 1 instead of opening a page.
 */
package com.gallemex;

import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ResultDialog8;

import org.json.JSONException;
import org.json.JSONObject;

class QueQinSubmitListener implements View.OnClickListener {

  final QueQin_Jpush page;

  QueQinSubmitListener(QueQin_Jpush page) {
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
          // A failed put is only printed; the dialog still receives whatever JSON was built.
          e.printStackTrace();
        }
        new ResultDialog8(page, requestData.toString(), 1).showDialog();
      }
    }
  }
}
