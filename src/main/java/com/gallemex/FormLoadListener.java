/*
 * Fills SingleApprovedActivity_Jpush from the approval-form reply. On success the first element of
 * "data" supplies the title and the "fileds" array, which are stored on the page; then the
 * approval data is set and the form rendered, and after that the optional important-control and
 * location rows are added. A failure flag or a JSON error hides the content, then disables and
 * greys the audit, delete and reply actions. Page fields such as loadStatus, formItems and
 * hasAttachments are written directly from here.
 */
package com.gallemex;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FormLoadListener implements Response.Listener {

  final SingleApprovedActivity_Jpush page;

  FormLoadListener(SingleApprovedActivity_Jpush page) {
    this.page = page;
  }

  @Override
  public void onResponse(Object response) {
    showApprovedForm((JSONObject) response);
  }

  public void showApprovedForm(JSONObject data) {
    page.dismissProgress();
    // The full reply is logged at error level before it is parsed.
    Log.e(SingleApprovedActivity_Jpush.TAG, data.toString());
    try {
      String success = data.getString("success");
      if ("true".equals(success)) {
        JSONArray formItem = data.getJSONArray("data");
        // A "true" reply whose "data" array is empty matches none of the branches, so nothing is
        // shown and no message appears.
        if (formItem.length() > 0) {
          JSONArray dataItem = data.getJSONArray("data");
          int length = dataItem.length();
          if (length <= 0) {
            page.loadStatus = 1;
            page.showEmptyState("填写项错误，请联系管理员");
          } else {
            JSONObject approved = dataItem.getJSONObject(0);
            page.title = approved.getString("title");
            page.formItems = approved.getJSONArray("fileds");
            // An approval with zero fields is handled like a missing form: loadStatus becomes 1
            // and the same empty-state message is shown.
            if (page.formItems.length() <= 0) {
              page.loadStatus = 1;
              page.showEmptyState("填写项错误，请联系管理员");
            } else {
              // The content is made visible and the approval data is stored before renderForm is
              // called.
              page.mainScroll.setVisibility(View.VISIBLE);
              page.setApprovalData(approved);
              page.renderForm(); // 呈现表单

              /* 设置重要管控,无数据时默认不显示 */
              JSONObject mar = approved.getJSONObject("mar");
              // getJSONObject("mar") and these getString calls throw JSONException when a key is
              // absent. The exception sends control to the catch block, which disables the actions
              // even though the form has already been rendered.
              String majorctlName = mar.getString("majorctlName");
              String majorctlId = mar.getString("majorctlId");
              // The important-control row appears only when both the name and the id are
              // non-empty; its click listener carries majorctlId.
              if (!majorctlName.equals("") && !majorctlId.equals("")) {
                page.hasAttachments = true;
                page.importantControlName.setText(majorctlName); // 设置重要管控名称
                page.importantControlLayout.setVisibility(View.VISIBLE); // 显示重要管控布局
                page.importantControlLayout.setOnClickListener(new ImptControlClickListener(this, majorctlId));
              }

              /* 设置位置,无数据时默认不显示 */
              if (approved.has("location")) {
                JSONObject location = approved.getJSONObject("location");
                String longitude = "";
                String latitude = "";
                String position = "";
                // All three keys must be present; otherwise the empty defaults keep the location
                // row hidden.
                if (location.has("longitude") && location.has("latitude") && location.has("position")) {
                  longitude = location.getString("longitude");
                  latitude = location.getString("latitude");
                  position = location.getString("position");
                }
                // Any empty value also hides the row; for example, a position of "" is enough even
                // when the coordinates are set.
                if (!longitude.equals("") && !latitude.equals("") && !position.equals("")) {
                  page.hasAttachments = true;
                  page.positionText.setText("位置： " + position);
                  page.locationLayout.setVisibility(View.VISIBLE);
                  page.locationLayout.setOnClickListener(new PositionMapClickListener2(this, longitude, latitude, position));
                }
              }
              // The title text is set last, from the same "title" already stored in page.title.
              page.titleText.setText(approved.getString("title"));
            }
          }
        }
      } else {
        // When success is not "true", the server message is shown and further actions are blocked:
        // the three action layouts are disabled, and their labels and icons are tinted #666666.
        page.showToast(data.getString("message"), Toast.LENGTH_SHORT);
        page.mainScroll.setVisibility(View.INVISIBLE);
        page.auditLayout.setEnabled(false);
        page.auditButton.setTextColor(Color.parseColor("#666666"));
        page.auditImage.setColorFilter(Color.parseColor("#666666"));
        page.deleteLayout.setEnabled(false);
        page.deleteButton.setTextColor(Color.parseColor("#666666"));
        page.deleteImage.setColorFilter(Color.parseColor("#666666"));
        page.replyLayout.setEnabled(false);
        page.replyButton.setTextColor(Color.parseColor("#666666"));
        page.replyImage.setColorFilter(Color.parseColor("#666666"));
      }
    } catch (JSONException e) {
      // A parse error applies the same lockdown as a failed reply but shows a generic toast.
      e.printStackTrace();
      Log.e(SingleApprovedActivity_Jpush.TAG, "解析异常: " + e.getMessage());
      page.showToast("数据出错", Toast.LENGTH_SHORT);
      page.mainScroll.setVisibility(View.INVISIBLE);
      page.auditLayout.setEnabled(false);
      page.auditButton.setTextColor(Color.parseColor("#666666"));
      page.auditImage.setColorFilter(Color.parseColor("#666666"));
      page.deleteLayout.setEnabled(false);
      page.deleteButton.setTextColor(Color.parseColor("#666666"));
      page.deleteImage.setColorFilter(Color.parseColor("#666666"));
      page.replyLayout.setEnabled(false);
      page.replyButton.setTextColor(Color.parseColor("#666666"));
      page.replyImage.setColorFilter(Color.parseColor("#666666"));
    }
  }
}
