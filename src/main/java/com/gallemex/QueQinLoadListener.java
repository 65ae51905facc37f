/*
 * Parses the attendance reply for QueQin_Jpush. Only the first "data" element is used: it fills
 * the end time and position, and its stateDetail decides whether the appeal text or the deal and
 * undeal buttons appear. An empty array sets loadStatus to 1, which QueQinRetryListener checks
 * before reloading. A fully filled record sets isBusy, which the click listeners on this page
 * require before they act.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QueQinLoadListener implements Response.Listener {

  final QueQin_Jpush page;

  QueQinLoadListener(QueQin_Jpush page) {
    this.page = page;
  }

  @Override
  public void onResponse(Object response) {
    showAttendance((JSONObject) response);
  }

  public void showAttendance(JSONObject data) {
    Log.d("缺勤数据", data.toString());
    page.dismissProgress();
    try {
      String success = data.getString("success");
      if (success.equals("true")) {
        JSONArray array_attendance = data.getJSONArray("data");
        int length = array_attendance.length();
        if (length <= 0) {
          page.loadStatus = 1;
          page.showNoDataMessage(page.getResources().getString(R.string.loading_nodata));
        } else {
          JSONObject json = array_attendance.getJSONObject(0);
          page.workTimeText.setText(json.getString("endTime"));
          page.positionText.setText(json.getString("position"));
          String stateDetail = json.getString("stateDetail"); // 有值时显示申诉内容，无值时显示处理按钮
          // The appeal layout is hidden first, so a reply with an empty stateDetail does not leave
          // it visible from an earlier reply.
          page.appealLayout.setVisibility(View.GONE);
          if (!stateDetail.equals("")) {
            page.appealText.setText(stateDetail);
            page.appealText.setVisibility(View.VISIBLE);
            page.appealLayout.setVisibility(View.VISIBLE);
          }
          // The two checks are mutually exclusive: non-empty text shows the appeal, and "" shows
          // the buttons. The buttons are only ever made visible here, never hidden.
          if (stateDetail.equals("")) {
            page.appealText.setVisibility(View.GONE);
            page.dealButton.setVisibility(View.VISIBLE);
            page.undealButton.setVisibility(View.VISIBLE);
          }
          page.mainItemLayout.setVisibility(View.VISIBLE);
          // isBusy is set last, so a JSONException on any earlier key leaves it unset and the
          // action listeners do nothing.
          page.isBusy = true;
        }
      } else {
        page.showToast(data.getString("message"), Toast.LENGTH_SHORT);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      page.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_SHORT);
    }
  }
}
