/*
 * Handles the server reply to an action on a draft, using the owner's requestType to decide what
 * changed: 0 toggles the star, 1 toggles read state, 2 is a move, and 3 or any other value keeps
 * the delete message. The progress dialog is dismissed first, so it closes on success, refusal and
 * parse failure alike. Moves and deletes close the screen through finishWithResult, while star and
 * read toggles only update fields and icons in place.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DraftDetailResponseListener implements Response.Listener {
    final EmailDraftDetail owner;

    DraftDetailResponseListener(EmailDraftDetail t) {
        this.owner = t;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject response) {
        Log.d("邮件处理数据", response.toString());
        this.owner.dismissProgress();

        try {
            // Android's getString turns a JSON boolean true into "true", so both forms pass; a
            // missing key throws and reaches the catch.
            String successFlag = response.getString("success");
            if (successFlag.equals("true")) {
                String message = "删除成功";

                // 在这里对 星标等信息进行修改
                if (this.owner.requestType == 0) {
                    // Example: favoriteState 0 becomes 1 and the star icon shows; a second
                    // successful reply flips it back to 0 and hides the icon.
                    if (this.owner.favoriteState == 0) {
                        this.owner.favoriteState = 1;
                        message = "标星阅成功";
                        this.owner.starIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.owner.favoriteState = 0;
                        message = "取消星阅成功";
                        this.owner.starIcon.setVisibility(View.GONE);
                    }
                } else if (this.owner.requestType == 1) {
                    if (this.owner.readState == 0) {
                        this.owner.readResult = 1;
                        this.owner.readState = 1;
                        message = "标已读成功";
                        this.owner.isReadIcon.setVisibility(View.GONE);
                    } else {
                        this.owner.readResult = 0;
                        this.owner.readState = 0;
                        message = "标未读成功";
                        this.owner.isReadIcon.setVisibility(View.VISIBLE);
                    }
                } else if (this.owner.requestType == 2) {
                    message = "移动成功";
                }
                this.owner.showToast(message, Toast.LENGTH_LONG);

                if (this.owner.requestType == 3) {
                    this.owner.dealResult = "true";
                    this.owner.finishWithResult();
                } else if (this.owner.requestType == 2) {
                    this.owner.dealResult = "true";
                    this.owner.finishWithResult();
                } else {
                    this.owner.dealResult = "true";
                    if (this.owner.requestType == 0 || this.owner.requestType == 1) {
                        // 标已读和标星，不需要重新加载数据
                    } else {
                        // Only request types outside 0 to 3 reach this reload.
                        this.owner.loadDetail();
                    }
                }
            } else {
                String resp = response.getString("message");
                this.owner.showToast(resp, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("处理失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
