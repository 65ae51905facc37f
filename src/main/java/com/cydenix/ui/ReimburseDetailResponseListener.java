/*
 * Fills the MainReimburseDetail screen from the server's detail reply. onResponse casts the Volley
 * payload to JSONObject and hands it to handleResponse. handleResponse hides progress, checks the
 * success flag and copies the first data entry into the activity's views and fields. The control,
 * attachment and map sections are shown only when their values are present. A missing key anywhere
 * ends the fill early through the catch block.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReimburseDetailResponseListener implements Response.Listener {
    final MainReimburseDetail activity;

    ReimburseDetailResponseListener(MainReimburseDetail mainReimburseDetail) {
        this.activity = mainReimburseDetail;
    }

    public void handleResponse(JSONObject jSONObject) {
        Log.d("差旅报销明细：", jSONObject.toString());
        this.activity.dismissProgress();
        try {
            // getString turns a JSON boolean into text, so both true and "true" match here. Any
            // other value shows the server's message instead.
            if (jSONObject.getString("success").equals("true")) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // An empty data array sets noDataState to 1 and leaves the scroll view as it was.
                if (jSONArray.length() <= 0) {
                    this.activity.noDataState = 1;
                    this.activity.showNoDataMessage(this.activity.getResources().getString(R.string.loading_nodata));
                    return;
                }
                // Only the first entry is read; later entries are ignored.
                JSONObject detail = jSONArray.getJSONObject(0);
                this.activity.costdept.setText(detail.getString("ascriptionDeptName"));
                this.activity.sendUserId = detail.getString("sendUserId");
                this.activity.sendUserName = detail.getString("sendUser");
                this.activity.costNature.setText(detail.getString("cbType"));
                // The state text comes from the activity's operate field, not from this reply.
                this.activity.state.setText(this.activity.operate);
                this.activity.title.setText(detail.getString("title"));
                // The subtitle joins sendUser, sendTime and from with commas, so A, T and F become
                // A,T,F.
                this.activity.secondtitle.setText(String.valueOf(detail.getString("sendUser")) + "," + detail.getString("sendTime") + "," + detail.getString("from"));
                JSONObject keyControl = detail.getJSONObject("mar");
                String controlName = keyControl.getString("majorctlName");
                if (!controlName.equals("")) {
                    this.activity.majorControlId = keyControl.getString("majorctlId");
                    this.activity.importantDivider.setVisibility(View.VISIBLE);
                    this.activity.importantInfo.setVisibility(View.VISIBLE);
                    this.activity.importantInfo.setText("重点管控：" + controlName);
                }
                this.activity.ticketPhotos = detail.getJSONArray("bill");
                this.activity.showTicketPhotos();
                // totalMoneyValue also comes from the activity rather than this reply.
                this.activity.totalMoney.setText(this.activity.totalMoneyValue);
                this.activity.outplace.setText(detail.getString("address"));
                this.activity.noteTxtv.setText(detail.getString("content"));
                this.activity.showTripDetails(detail.getJSONArray("mx"));
                this.activity.showDealHistory(detail.getJSONArray("process"));
                this.activity.parseAttachments(detail.getJSONArray("file"));
                // attachments is read only after parseAttachments has run.
                if (this.activity.attachments != null && this.activity.attachments.length() > 0) {
                    this.activity.attachmentDivider.setVisibility(View.VISIBLE);
                }
                this.activity.longitude = detail.getString("longitude");
                this.activity.latitude = detail.getString("latitude");
                this.activity.position = detail.getString("position");
                if (!this.activity.longitude.equals("") && !this.activity.latitude.equals("") && !this.activity.position.equals("")) {
                    this.activity.positionDivider.setVisibility(View.VISIBLE);
                    this.activity.positionLay.setVisibility(View.VISIBLE);
                    this.activity.positionTxtv.setText("位置：" + this.activity.position);
                }
                // hasExtraInfo becomes true when there is a control name or at least one
                // attachment. A position alone does not set it, and this code never sets it back
                // to false.
                if (!controlName.equals("")) {
                    this.activity.hasExtraInfo = true;
                } else if (this.activity.attachments != null && this.activity.attachments.length() > 0) {
                    this.activity.hasExtraInfo = true;
                }
                this.activity.mainScroll.setVisibility(View.VISIBLE);
                this.activity.refreshCount = 1;
                this.activity.mainScroll.scrollTo(0, 0);
                return;
            }
            this.activity.showToast(jSONObject.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            Log.d("差旅报销报错：", e.getMessage());
            e.printStackTrace();
            // A failure part-way through leaves earlier views filled, but mainScroll is hidden so
            // they stay out of sight.
            this.activity.mainScroll.setVisibility(View.GONE);
            this.activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        // A payload that is not a JSONObject throws ClassCastException here.
        handleResponse((JSONObject) obj);
    }
}
