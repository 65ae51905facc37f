/*
 * Fills the open mail screen from a successful detail reply, copying subject, sender, recipients,
 * copy list, date, star and read states, body and attachments from the data object into the
 * owner's fields and views. Each recipient list is shown as comma-joined text, with name or email
 * picked per entry by the mail type. flagged is set true only as the last step, and the delete,
 * reply, favorite and forward click listeners wait for it. A failure midway therefore keeps those
 * actions off, while fields already written stay set.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class EmailDetailLoadResponseListener implements Response.Listener {
    final EmailDetail owner;

    EmailDetailLoadResponseListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onResponse(Object object) {
        populateDetail((JSONObject) object);
    }

    public void populateDetail(JSONObject response) {
        Log.d("邮件详情数据", response.toString());
        this.owner.dismissProgress();

        try {
            // Android's getString renders a JSON boolean true as "true", so either form of the
            // flag is accepted.
            String successFlag = response.getString("success");
            if (successFlag.equals("true")) {
                this.owner.emailJson = response.getJSONObject("data");

                this.owner.subject = this.owner.emailJson.getString("subject");
                this.owner.mailServerId = this.owner.emailJson.getString("mailServerId");
                this.owner.email = this.owner.emailJson.getString("email");
                this.owner.emailType = this.owner.emailJson.getString("type");
                this.owner.titleView.setText(this.owner.subject);

                this.owner.fromUser = this.owner.emailJson.getJSONObject("fromUser");
                String fromName = "";
                // Inner mails prefer the sender's name and fall back to email when the name is
                // empty; other mails prefer email and fall back to name. Example: an inner sender
                // with name "" and email "x@y" shows "x@y".
                if (this.owner.emailType.equals("inner")) { //内部账号邮件
                    if (!this.owner.fromUser.getString("name").equals("")) {
                        fromName = this.owner.fromUser.getString("name");
                    } else {
                        fromName = this.owner.fromUser.getString("email");
                    }
                } else {
                    if (!this.owner.fromUser.getString("email").equals("")) {
                        fromName = this.owner.fromUser.getString("email");
                    } else {
                        fromName = this.owner.fromUser.getString("name");
                    }
                }

                this.owner.userView.setText(fromName);
                this.owner.sendUserView.setText(fromName);

                this.owner.toUsers = this.owner.emailJson.getJSONArray("toUsers");
                String userNames = "";
                // Each entry adds its chosen label plus a comma, using the same name-or-email rule
                // as the sender.
                for (int i = 0; i < this.owner.toUsers.length(); i++) {
                    JSONObject user = this.owner.toUsers.getJSONObject(i);
                    if (this.owner.emailType.equals("inner")) { // 内部账号邮件
                        if (!user.getString("name").equals("")) {
                            userNames = userNames + user.getString("name") + ",";
                        } else {
                            userNames += user.getString("email") + ",";
                        }
                    } else { // 其他账号邮件
                        if (!user.getString("email").equals("")) {
                            userNames += user.getString("email") + ",";
                        } else {
                            userNames += user.getString("name") + ",";
                        }
                    }
                }

                // Drops the trailing comma: labels "A" and "B" build "A,B," and end as "A,B",
                // while an empty array leaves an empty string.
                if (!userNames.equals("")) {
                    userNames = userNames.substring(0, userNames.length() - 1);
                }
                this.owner.rcvUserView.setText(userNames);

                this.owner.copyToUsers = this.owner.emailJson.getJSONArray("copyToUsers");
                userNames = "";
                for (int i = 0; i < this.owner.copyToUsers.length(); i++) {
                    JSONObject user = this.owner.copyToUsers.getJSONObject(i);
                    if (this.owner.emailType.equals("inner")) { // 内部账号邮件
                        if (!user.getString("name").equals("")) {
                            userNames = userNames + user.getString("name") + ",";
                        } else {
                            userNames += user.getString("email") + ",";
                        }
                    } else { // 其他账号邮件
                        if (!user.getString("email").equals("")) {
                            userNames += user.getString("email") + ",";
                        } else {
                            userNames += user.getString("name") + ",";
                        }
                    }
                }
                if (!userNames.equals("")) {
                    userNames = userNames.substring(0, userNames.length() - 1);
                }
                // The row is shown first and hidden again when no copy recipient produced a label,
                // so it only appears when it has content.
                this.owner.copyToUserLayout.setVisibility(View.VISIBLE);
                if (userNames.equals("")) {
                    this.owner.copyToUserLayout.setVisibility(View.GONE);
                }
                this.owner.copyToUserView.setText(userNames);

                // 邮件发送时间
                this.owner.sendDate = this.owner.emailJson.getString("sendDate");
                this.owner.sendTimeView.setText(this.owner.sendDate);

                // 邮件的标星状态
                this.owner.favoriteState = this.owner.emailJson.getInt("isFavorite");

                // 邮件的已读状态
                this.owner.readState = this.owner.emailJson.getInt("isRead");

                // 邮件的处理状态
                this.owner.emailJson.getString("status");

                // 邮件正文
                this.owner.bodyText = this.owner.emailJson.getString("content");
                // The body is loaded as HTML in utf-8, so markup in content renders in the web
                // view.
                this.owner.webView.loadDataWithBaseURL("www.mypage.html", this.owner.bodyText, "text/html", "utf-8", null);

                // Both icons are hidden first and then shown by state: the star when isFavorite is
                // 1, the unread marker when isRead is 0.
                this.owner.isReadIcon.setVisibility(View.GONE);
                this.owner.starIcon.setVisibility(View.GONE);
                if (this.owner.favoriteState == 1) {
                    this.owner.starIcon.setVisibility(View.VISIBLE);
                }
                if (this.owner.readState == 0) {
                    this.owner.isReadIcon.setVisibility(View.VISIBLE);
                }

                // The raw file array is kept on the owner and also handed to parseAttachments.
                this.owner.attachmentList = this.owner.emailJson.getJSONArray("file");

                // 将邮件的所有附件信息解析出来
                this.owner.parseAttachments(this.owner.attachmentList);

                this.owner.dataLayout.setVisibility(View.VISIBLE);
                this.owner.flagged = true;  // 标志：可以处理邮件操作了
            } else {
                // A refusal shows the server's message and leaves the data layout and flagged as
                // they were.
                String resp = response.getString("message");
                this.owner.showToast(resp, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            // Any missing key or wrong type, including one inside a recipient entry, stops
            // population here.
            e.printStackTrace();
            this.owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
