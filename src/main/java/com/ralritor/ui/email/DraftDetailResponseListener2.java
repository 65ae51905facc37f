/*
 * Fills the draft detail screen from the server's detail reply. On success it copies the draft's
 * fields onto EmailDraftDetail and builds the sender, recipient and copy-recipient text. It then
 * loads the HTML body into the web view, sets the read and favorite icons, and parses the
 * attachments. Last, it sets flagged so the delete and send buttons start working. Any missing key
 * throws a JSONException partway through, which leaves the views already filled in place and
 * flagged unchanged.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class DraftDetailResponseListener2 implements com.android.volley.Response.Listener {
    final EmailDraftDetail owner;

    DraftDetailResponseListener2(EmailDraftDetail owner) {
        this.owner = owner;
    }

    public void handleResponse(JSONObject response) {
        String fromName;
        String userNames;
        JSONObject user;
        String toName;
        String copyToName;
        Log.d("邮件详情数据", response.toString());
        this.owner.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                // draftJson and the fields below stay on the owner because SendEmailHandler later
                // passes the subject, users, body, server id, email, send date and type on to
                // SendEmail.
                this.owner.draftJson = response.getJSONObject("data");
                this.owner.mailId = this.owner.draftJson.getString("id");
                this.owner.subject = this.owner.draftJson.getString("subject");
                this.owner.mailServerId = this.owner.draftJson.getString("mailServerId");
                this.owner.email = this.owner.draftJson.getString("email");
                this.owner.emailType = this.owner.draftJson.getString("type");
                this.owner.titleView.setText(this.owner.subject);
                this.owner.fromUser = this.owner.draftJson.getJSONObject("fromUser");
                // The display name depends on the mail type. For "inner" mail the name is
                // preferred, with email as the fallback when the name is empty. For any other type
                // the email is preferred, with name as the fallback. Example: name "Li" and email
                // "x" shows Li for inner mail and x otherwise.
                if (this.owner.emailType.equals("inner")) {
                    if (!this.owner.fromUser.getString("name").equals("")) {
                        fromName = this.owner.fromUser.getString("name");
                    } else {
                        fromName = this.owner.fromUser.getString("email");
                    }
                } else if (!this.owner.fromUser.getString("email").equals("")) {
                    fromName = this.owner.fromUser.getString("email");
                } else {
                    fromName = this.owner.fromUser.getString("name");
                }
                // The same sender text goes to both the collapsed view and the detail layout
                // switched by DetailToggleTouchListener.
                this.owner.userView.setText(fromName);
                this.owner.sendUserView.setText(fromName);
                this.owner.toUsers = this.owner.draftJson.getJSONArray("toUsers");
                userNames = "";
                // Each recipient follows the same name/email rule as the sender and is appended
                // with a trailing comma.
                for (int i = 0; i < this.owner.toUsers.length(); i++) {
                    user = this.owner.toUsers.getJSONObject(i);
                    if (this.owner.emailType.equals("inner")) {
                        if (!user.getString("name").equals("")) {
                            toName = user.getString("name");
                        } else {
                            toName = user.getString("email");
                        }
                    } else if (!user.getString("email").equals("")) {
                        toName = user.getString("email");
                    } else {
                        toName = user.getString("name");
                    }
                    userNames = new StringBuilder(String.valueOf(userNames)).append(toName).append(",").toString();
                }
                // The last comma is trimmed only when something was appended; an empty toUsers
                // array leaves an empty string. Example: names Li and Wang build "Li,Wang," and
                // become "Li,Wang".
                if (!userNames.equals("")) {
                    userNames = userNames.substring(0, userNames.length() - 1);
                }
                this.owner.rcvUserView.setText(userNames);
                this.owner.copyToUsers = this.owner.draftJson.getJSONArray("copyToUsers");
                userNames = "";
                // Copy recipients use the same name rule and comma joining as the recipients
                // above.
                for (int i2 = 0; i2 < this.owner.copyToUsers.length(); i2++) {
                    user = this.owner.copyToUsers.getJSONObject(i2);
                    if (this.owner.emailType.equals("inner")) {
                        if (!user.getString("name").equals("")) {
                            copyToName = user.getString("name");
                        } else {
                            copyToName = user.getString("email");
                        }
                    } else if (!user.getString("email").equals("")) {
                        copyToName = user.getString("email");
                    } else {
                        copyToName = user.getString("name");
                    }
                    userNames = new StringBuilder(String.valueOf(userNames)).append(copyToName).append(",").toString();
                }
                if (!userNames.equals("")) {
                    userNames = userNames.substring(0, userNames.length() - 1);
                }
                // The copy row is shown by default and hidden again when the joined text ends up
                // empty, as with an empty copyToUsers array.
                this.owner.copyToUserLayout.setVisibility(View.VISIBLE);
                if (userNames.equals("")) {
                    this.owner.copyToUserLayout.setVisibility(View.GONE);
                }
                this.owner.copyToUserView.setText(userNames);
                this.owner.sendDate = this.owner.draftJson.getString("sendDate");
                this.owner.sendTimeView.setText(this.owner.sendDate);
                // isFavorite and isRead are read as ints: favorite 1 shows the star, and read 0
                // shows the unread icon.
                this.owner.favoriteState = this.owner.draftJson.getInt("isFavorite");
                this.owner.readState = this.owner.draftJson.getInt("isRead");
                // The value is not kept, but a missing status key still throws and aborts the rest
                // of the load.
                this.owner.draftJson.getString("status");
                this.owner.bodyText = this.owner.draftJson.getString("content");
                // The content field is rendered as an HTML string with UTF-8 encoding rather than
                // fetched from a URL.
                this.owner.webView.loadDataWithBaseURL("www.mypage.html", this.owner.bodyText, "text/html", "utf-8", null);
                // Both icons are hidden first, so only the states checked just below can make them
                // visible.
                this.owner.isReadIcon.setVisibility(View.GONE);
                this.owner.starIcon.setVisibility(View.GONE);
                if (this.owner.favoriteState == 1) {
                    this.owner.starIcon.setVisibility(View.VISIBLE);
                }
                if (this.owner.readState == 0) {
                    this.owner.isReadIcon.setVisibility(View.VISIBLE);
                }
                // The raw file array is kept on the owner before being handed to parseAttachments.
                this.owner.attachmentList = this.owner.draftJson.getJSONArray("file");
                this.owner.parseAttachments(this.owner.attachmentList);
                // dataLayout becomes visible only after every field above has parsed, so a partial
                // reply keeps the content hidden.
                this.owner.dataLayout.setVisibility(View.VISIBLE);
                // flagged is the gate checked by DeleteClickListener and SendClickListener; it is
                // set last, after every field is in place.
                this.owner.flagged = true;
                return;
            }
            // A success value other than "true" shows the server's message and leaves the content
            // hidden.
            this.owner.showToast(response.getString("message"), Toast.LENGTH_SHORT);
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        // Volley delivers the reply as Object; the cast assumes the request produced a JSONObject.
        handleResponse((JSONObject) obj);
    }
}
