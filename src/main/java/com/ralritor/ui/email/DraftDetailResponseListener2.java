package com.ralritor.ui.email;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class DraftDetailResponseListener2 implements com.android.volley.Response.Listener {
    final EmailDraftDetail owner;

    DraftDetailResponseListener2(EmailDraftDetail owner) {
        this.owner = owner;
    }

    public void handleResponse(JSONObject response) {
        String extraText;
        String extraText2;
        JSONObject extraObj;
        String extraText3;
        String extraText4;
        Log.d("邮件详情数据", response.toString());
        this.owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                this.owner.draftJson = response.getJSONObject("data");
                this.owner.subject = this.owner.draftJson.getString("id");
                this.owner.sortKey = this.owner.draftJson.getString("subject");
                this.owner.sender = this.owner.draftJson.getString("mailServerId");
                this.owner.recipient = this.owner.draftJson.getString("email");
                this.owner.sendTime = this.owner.draftJson.getString("type");
                this.owner.titleView.setText(this.owner.sortKey);
                this.owner.detailJson = this.owner.draftJson.getJSONObject("fromUser");
                if (this.owner.sendTime.equals("inner")) {
                    if (!this.owner.detailJson.getString("name").equals("")) {
                        extraText = this.owner.detailJson.getString("name");
                    } else {
                        extraText = this.owner.detailJson.getString("email");
                    }
                } else if (!this.owner.detailJson.getString("email").equals("")) {
                    extraText = this.owner.detailJson.getString("email");
                } else {
                    extraText = this.owner.detailJson.getString("name");
                }
                this.owner.userView.setText(extraText);
                this.owner.sendUserView.setText(extraText);
                this.owner.extraAttachments = this.owner.draftJson.getJSONArray("toUsers");
                extraText2 = "";
                for (int i = 0; i < this.owner.extraAttachments.length(); i++) {
                    extraObj = this.owner.extraAttachments.getJSONObject(i);
                    if (this.owner.sendTime.equals("inner")) {
                        if (!extraObj.getString("name").equals("")) {
                            extraText3 = extraObj.getString("name");
                        } else {
                            extraText3 = extraObj.getString("email");
                        }
                    } else if (!extraObj.getString("email").equals("")) {
                        extraText3 = extraObj.getString("email");
                    } else {
                        extraText3 = extraObj.getString("name");
                    }
                    extraText2 = new StringBuilder(String.valueOf(extraText2)).append(extraText3).append(",").toString();
                }
                if (!extraText2.equals("")) {
                    extraText2 = extraText2.substring(0, extraText2.length() - 1);
                }
                this.owner.rcvUserView.setText(extraText2);
                this.owner.unusedAttachments = this.owner.draftJson.getJSONArray("copyToUsers");
                extraText2 = "";
                for (int i2 = 0; i2 < this.owner.unusedAttachments.length(); i2++) {
                    extraObj = this.owner.unusedAttachments.getJSONObject(i2);
                    if (this.owner.sendTime.equals("inner")) {
                        if (!extraObj.getString("name").equals("")) {
                            extraText4 = extraObj.getString("name");
                        } else {
                            extraText4 = extraObj.getString("email");
                        }
                    } else if (!extraObj.getString("email").equals("")) {
                        extraText4 = extraObj.getString("email");
                    } else {
                        extraText4 = extraObj.getString("name");
                    }
                    extraText2 = new StringBuilder(String.valueOf(extraText2)).append(extraText4).append(",").toString();
                }
                if (!extraText2.equals("")) {
                    extraText2 = extraText2.substring(0, extraText2.length() - 1);
                }
                this.owner.copyToUserLayout.setVisibility(View.VISIBLE);
                if (extraText2.equals("")) {
                    this.owner.copyToUserLayout.setVisibility(View.GONE);
                }
                this.owner.copyToUserView.setText(extraText2);
                this.owner.pendingText = this.owner.draftJson.getString("sendDate");
                this.owner.sendTimeView.setText(this.owner.pendingText);
                this.owner.favoriteState = this.owner.draftJson.getInt("isFavorite");
                this.owner.readState = this.owner.draftJson.getInt("isRead");
                this.owner.draftJson.getString("status");
                this.owner.bodyText = this.owner.draftJson.getString("content");
                this.owner.webView.loadDataWithBaseURL("www.mypage.html", this.owner.bodyText, "text/html", "utf-8", null);
                this.owner.isReadIcon.setVisibility(View.GONE);
                this.owner.starIcon.setVisibility(View.GONE);
                if (this.owner.favoriteState == 1) {
                    this.owner.starIcon.setVisibility(View.VISIBLE);
                }
                if (this.owner.readState == 0) {
                    this.owner.isReadIcon.setVisibility(View.VISIBLE);
                }
                this.owner.attachmentList = this.owner.draftJson.getJSONArray("file");
                this.owner.parseAttachments(this.owner.attachmentList);
                this.owner.dataLayout.setVisibility(View.VISIBLE);
                this.owner.flagged = true;
                return;
            }
            this.owner.showToast(response.getString("message"), 0);
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("加载数据失败，请联系管理员", 0);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
