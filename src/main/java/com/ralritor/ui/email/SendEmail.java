/*
 * Lets the user write, reply to or forward a mail and posts it to the mail server, or saves it as
 * a draft. Attachments are kept as file paths in a local store under attachmentType, and the
 * picture grid, file count and video count are each recomputed from that store by extension
 * whenever onActivityResult receives a pick result. To and Cc recipients are held as JSON arrays,
 * and recipientMode selects which one loadUsers and refreshRecipients act on; the contact rows
 * they use are cached in local person tables, which onCreate clears before initViews reads the
 * launching intent's extras. sendMail checks the form, formats recipients as JSON for inner mail
 * or as "name<address>" strings otherwise, attaches the files that still exist and posts the
 * request. The back key and the back button go through handleExit, which may offer to save a draft
 * before finishWithResult returns result code 22.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.ImageGridAdapter2;
import com.component.QCGridView;
import com.component.email.QCEmailTextArea;
import com.ralritor.net.AppDataDao;
import com.ralritor.net.MailUrls;
import com.db.RecordSet;
import com.ralritor.R;
import com.cydenix.ui.EmailAutoCompletePopup;
import com.cydenix.ui.EmailFocusListener;
import com.cydenix.ui.EmailTextWatcher;
import com.ralritor.flows.PickerDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.qcremote.DefaultApplication;
import com.galvotec.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 写邮件
 */
public class SendEmail extends EmailAutoCompletePopup {
    String mailType;
    /**
     * Read once when the activity is created; sendMail uses it as the sender name for inner mail.
     */
    String userName = DefaultApplication.readString("User_Info", "nickName");
    String userAccount;
    private WebView contentWebView;
    protected RelativeLayout fileLayout;
    protected AlertDialog alertDialog = null;
    protected RelativeLayout videoLayout;
    private EditText titleEdit;
    private EditText contentEdit;
    EditText senderEdit;

    /**
     * Person rows last read by loadUsers: cachedFiles holds the receive-person table and
     * cachedVideos holds the copy-person table.
     */
    private RecordSet cachedFiles;
    private RecordSet cachedVideos;

    private TextView copyToText;
    private TextView receiveUserText;
    private TextView sendTimeText;
    private TextView copyToTitle;
    private TextView sendUserText;
    private TextView copyToLine;
    private TextView videoCountText;
    private TextView fileCountText;
    private LinearLayout sendUserLayout;
    private LinearLayout oldEmailLayout;
    private RelativeLayout openPhotoLayout;
    private RelativeLayout openFileLayout;
    private RelativeLayout openVideoLayout;
    private QCGridView photoGrid;
    private String sendDate;
    private String subject = "";
    private String emailContent = "";
    /**
     * Mode taken from the extras. 2 takes the sender from accountData, 3 shows the email extra as
     * sender, 0 is a reply, and any other value is handled as a forward in initViews.
     */
    private int dealType;
    private JSONArray copyToUsers;
    private JSONArray toUsers;
    private JSONObject fromUser;
    /**
     * 0 points loadUsers and refreshRecipients at the To list; any other value points them at the
     * Cc list.
     */
    int recipientMode = 0;
    /**
     * Entries are JSON objects with id, name, account and usually email; sendMail reads id, name
     * and account from each one.
     */
    JSONArray toUserList = new JSONArray();
    JSONArray copyToUserList = new JSONArray();
    /**
     * Key under which this screen's attachment paths are stored and queried; onCreate clears its
     * rows so each screen starts with no attachments.
     */
    int attachmentType = 35;
    /**
     * Returned to the caller under "SendState" by finishWithResult; it starts empty.
     */
    String sendState = "";
    String videoSuffix = "";
    /**
     * File name appended to the image directory when a camera result (request code 1) arrives, so
     * it has to be set before that capture starts.
     */
    String photoPath = "";

    /*
     * 收件人
     */
    QCEmailTextArea receiveUserArea;
    /*
     * 抄送人
     */
    QCEmailTextArea copyToArea;
    RelativeLayout openReceiveUserLayout;
    String mailServerId;
    String fromEmail;
    Button sendButton;
    /*
     * 草稿箱
     */
    int saveDraft = 0;
    private RelativeLayout openCopyToLayout;
    private RelativeLayout openSendUserLayout;
    /**
     * Sender accounts from the extras; each entry carries account, mailServerId and type, which
     * initViews and showAccountPicker read.
     */
    JSONArray accountData;

    /*
     * 预览文件列表部分点击事件
     */
    private View.OnClickListener fileLayoutListener = new SendEmailFileListClickListener(
            this);

    /*
     * 视频列表事件
     */
    private View.OnClickListener videoLayoutListener = new VideoFileListClickListener(
            this);

    /*
     * 选择图片事件
     */
    private View.OnClickListener openPhotoListener = new AttachMenuClickListener(
            this);

    /*
     * 选择文件
     */
    private View.OnClickListener openFileListener = new OpenFileClick(this);

    /*
     * 打开视频事件
     */
    private View.OnClickListener openVideoListener = new RecordVideoClickListener(
            this);

    /*
     * 处理选择图片
     */
    private Handler resultHandler = new FilePathHandler(this);

    /*
     * 发送邮件
     */
    private View.OnClickListener sendListener = new SendButtonClickListener(
            this);

    /*
     * 收信人收件事件监听
     */
    private View.OnTouchListener receiveTouchListener = new ToFieldTouchListener(
            this);

    /*
     * 邮件抄送人点击事件
     */
    private View.OnTouchListener copyToTouchListener = new SendDraftCcTouchListener(
            this);

    /*
     * 收件人点击选择按钮
     */
    private View.OnClickListener openReceiveUserListener = new ToRecipientClickListener(
            this);

    /*
     * 抄送人点击选择按钮
     */
    private View.OnClickListener openCopyToListener = new CcRecipientClickListener(
            this);

    /*
     * 发送人
     */
    private View.OnClickListener openSendUserListener = new SendEmailRefreshClickListener(
            this);

    /*
     * 发件人点击事件
     */
    private View.OnClickListener senderClickListener = new SendEmailReloadClickListener(
            this);

    /**
     * Receives the choice made in the PickerDialog that showAccountPicker opens.
     */
    private Handler accountPickerHandler = new AccountSelectHandler(this);

    /*
     * 邮件头部的返回按钮
     */
    private View.OnClickListener backListener = new SendEmailActionClickListener(
            this);

    /*
     * 更新文件个数
     */
    private void updateFileCount() {
        // Counts as files the stored paths whose extension is not a picture (png, jpg, jpeg, bmp),
        // audio (aac, mp3) or mp4. Pictures go to the grid and mp4 to the video count, so aac and
        // mp3 attachments appear in neither count.
        RecordSet rs = AppDataDao.queryFilePathByType(attachmentType);
        int count = 0;
        for (int i = 0; i < rs.getCount(); i++) {
            String path = rs.getString(i, "filepath");
            int index = path.lastIndexOf(".");
            // A path with no dot, or whose only dot is its first character, is not counted. The
            // match is case-sensitive, so for the paths a.pdf, b.jpg and c.PNG the count is 2.
            if (index > 0) {
                String extension = path.substring(index + 1);
                if (!extension.equals("png") && !extension.equals("jpg")
                        && !extension.equals("jpeg") && !extension.equals("bmp")
                        && !extension.equals("aac") && !extension.equals("mp3")
                        && !extension.equals("mp4")) {
                    count++;
                }
            }
        }
        fileCountText.setText("文件个数" + "(" + String.valueOf(count) + "个)");
        // The row is shown and then hidden again when nothing was counted, so it is visible only
        // for a count of 1 or more.
        fileLayout.setVisibility(View.VISIBLE);
        if (count <= 0) {
            fileLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the form, builds the request and posts it to the save-mail URL. state is sent as the
     * status parameter, and the server's reply is handled asynchronously, so this method returns
     * before the server answers.
     */
    void sendMail(String state) {
        // A repeated tap inside the throttle window returns at once, so a quick double tap posts
        // only one request.
        if (com.galvotec.ClickThrottle.isFastClick()) {
            return;
        }
        hideSoftInput(sendButton);
        // The checks run in order: a To recipient, a sender, then (below) a subject and a body.
        // The first missing item shows its toast and nothing is posted.
        if (toUserList.length() <= 0) {
            showToast("请选择收件人", Toast.LENGTH_SHORT);
        } else if (senderEdit.getText().toString().equals("")) {
            showToast("请选择发件人", Toast.LENGTH_SHORT);
        } else {
            RequestParams params = new RequestParams();
            params.put("userId", userId);
            params.put("token", token);
            String title = titleEdit.getText().toString();
            if (title.equals("")) {
                showToast("请填写邮件主题", Toast.LENGTH_SHORT);
                return;
            }

            params.put("title", title);
            String content = contentEdit.getText().toString();
            if (content.equals("")) {
                showToast("请填写邮件正文", Toast.LENGTH_SHORT);
                return;
            }
            params.put("content", content);
            try {
                String _tmpCopyToUserString = "";
                JSONArray _tmpCopyToUserJson = new JSONArray();
                String _tmpCopyToUserJsStr = "";
                for (int i = 0; i < copyToUserList.length(); i++) {
                    JSONObject temp = copyToUserList.getJSONObject(i);
                    JSONObject userJson = new JSONObject();
                    String name = temp.getString("name");
                    userJson.put("id", temp.getString("id"));
                    userJson.put("name", name);
                    userJson.put("account", temp.getString("account"));
                    _tmpCopyToUserJson.put(userJson);
                    if (name.contains("@")) {
                        name = name.substring(0, name.lastIndexOf("@"));
                        name = name + "<"
                                + temp.getString("name")
                                + ">";
                        _tmpCopyToUserString += name + ";";
                    }
                }
                _tmpCopyToUserJsStr = _tmpCopyToUserJson.toString();
                // Cuts the trailing ';'. This is skipped when no entry had an '@', because the
                // string is then empty.
                if (!_tmpCopyToUserString.equals("")) {
                    _tmpCopyToUserString = _tmpCopyToUserString
                            .substring(
                                    0,
                                    _tmpCopyToUserString.length() - 1);
                }
                // Inner mail sends the JSON array; any other type sends the semicolon list.
                if (recipientType.equals("inner")) {
                    params.put("copyToUsers",
                            _tmpCopyToUserJsStr);
                } else {
                    params.put("copyToUsers",
                            _tmpCopyToUserString);
                }

                String _tmpToUserString = "";
                String _tmpToUserJsStr = "";
                JSONArray _tmpToUserJson = new JSONArray();
                // The To list is built the same way as the Cc list above, in both a JSON form and
                // a "local<address>" form.
                for (int i = 0; i < toUserList.length(); i++) {
                    JSONObject temp = toUserList.getJSONObject(i);
                    String name = temp.getString("name");
                    JSONObject userJson = new JSONObject();
                    userJson.put("id", temp.getString("id"));
                    userJson.put("name", name);
                    userJson.put("account", temp.getString("account"));
                    _tmpToUserJson.put(userJson);
                    if (name.contains("@")) {
                        name = name.substring(0, name.lastIndexOf("@"));
                        name = name + "<"
                                + temp.getString("name")
                                + ">";
                        _tmpToUserString += name + ";";
                    }
                }
                _tmpToUserJsStr = _tmpToUserJson.toString();
                if (!_tmpToUserString.equals("")) {
                    _tmpToUserString = _tmpToUserString
                            .substring(
                                    0,
                                    _tmpToUserString
                                            .length() - 1);
                }
                if (recipientType.equals("inner")) {
                    params.put("toUsers",
                            _tmpToUserJsStr);
                } else {
                    params.put("toUsers", _tmpToUserString);
                }

            } catch (JSONException e) {
                // If an entry lacks an id, name or account key, this is reached and the remaining
                // recipient fields are skipped, but the request is still built and posted below.
                e.printStackTrace();
            }
            params.put("type", recipientType);
            params.put("status", state);
            params.put("mailServerId", mailServerId);
            String _tmpfromstring = "";
            if (recipientType.equals("inner")) {
                // The inner sender is the chosen inner account of the logged-in user.
                userAccount = fromEmail;
                JSONArray _tmpArray = new JSONArray();
                JSONObject _tmpJson = new JSONObject();
                try {
                    _tmpJson.put("id", userId);
                    _tmpJson.put("name", userName);
                    _tmpJson.put("account", userAccount);
                    _tmpArray.put(_tmpJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                _tmpfromstring = _tmpArray.toString();
            } else {
                if (fromEmail.contains("@")) {
                    _tmpfromstring = fromEmail.substring(0,
                            fromEmail.lastIndexOf("@"));
                    _tmpfromstring = _tmpfromstring + "<" + fromEmail
                            + ">";
                }
            }
            params.put("fromUser", _tmpfromstring);
            /* 附件参数 */
            RecordSet rs = AppDataDao.queryFilePathByType(attachmentType);
            // Each stored attachment path that still exists on disk is added as a file part named
            // after its last path segment. isFile becomes 1 once at least one part is added and
            // stays 0 otherwise.
            int isfile = 0;
            for (int i = 0; i < rs.getCount(); i++) {
                String path = rs.getString(i, "filepath");
                File file = new File(path);
                if (file.exists()) {
                    try {
                        params.put(
                                path.substring(path.lastIndexOf("/") + 1), file);
                        isfile = 1;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            params.put("isFile", isfile);
            // saveDraft is set to 1 by handleExit, so any send after the user has tried to leave
            // shows the draft-saving message. The status sent to the server still comes from the
            // state argument.
            if (saveDraft != 0) {
                showLoading("保存草稿箱中，请稍后...", false);
            } else {
                showLoading("发送邮件中，请稍后...", false);
            }
            // The arguments are: no workaround for missing HTTP responses, HTTP port 80 and HTTPS
            // port 443.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            // 将cookie设置给httpclient，用来记住登陆
            client.setCookieStore(DefaultApplication.cookieStore);
            // The reply goes to SendEmailResponseHandler, which is built with this activity.
            client.post(MailUrls.saveMailUrl, params,
                    new SendEmailResponseHandler(this));
        }
    }

    /*
     * 加载图片
     * 
     * @param resizes
     */
    private void showImageGrid(List resizes) {
        // The grid is detached first and then given a new adapter over {"fpath": path} objects,
        // one per image path in list order. resultHandler is passed to the adapter so that its
        // events reach FilePathHandler.
        photoGrid.setAdapter(null);
        JSONArray items = new JSONArray();
        for (int i = 0; i < resizes.size(); i++) {
            JSONObject _tmpObject = new JSONObject();
            try {
                _tmpObject.put("fpath", resizes.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            items.put(_tmpObject);
        }
        ImageGridAdapter2 adapter = new ImageGridAdapter2(this, items,
                resultHandler);
        photoGrid.setAdapter(adapter);
    }

    /*
     * 加载用户
     * 
     * @param copytoUserJSString
     * 
     * @param receiveOrCopyTo
     */
    private void loadUsers(String copytoUserJSString, int receiveOrCopyTo) {
        // 是否是从通信录选人返回的，receiveOrCopyTo为0就是
        RecordSet pickedBefore = recipientMode == 0 ? cachedFiles : cachedVideos;
        // Both caches are reloaded from the receive and copy person tables after pickedBefore has
        // been read. pickedBefore therefore holds the earlier picker state while the caches hold
        // the current one. On the first pick pickedBefore is null and the removal loop below does
        // nothing.
        cachedFiles = AppDataDao.queryEmailRcvPersons();
        cachedVideos = AppDataDao.queryEmailCpyPersons();
        JSONArray _tmpArray = null;
        try {
            // Invalid JSON throws here and skips every list change, but refreshRecipients still
            // runs at the end.
            _tmpArray = new JSONArray(copytoUserJSString);
            // Mode 0 takes the entries returned from the contact picker. The people the picker
            // held before leave the target list first, as it hands back all it still holds, so
            // one unticked there is dropped; typed addresses and phone contacts stay. Each entry's
            // email becomes its display name, and an id already in the target list is skipped.
            if (receiveOrCopyTo == 0) {
                for (int i = 0; pickedBefore != null && i < pickedBefore.getCount(); i++) {
                    if (recipientMode == 0) {
                        toUserList = JsonUtils.removeMatching(toUserList, "id", pickedBefore.getString(i, "userid"));
                    } else {
                        copyToUserList = JsonUtils.removeMatching(copyToUserList, "id", pickedBefore.getString(i, "userid"));
                    }
                }
                // 临时添加的邮箱
                for (int i = 0; i < _tmpArray.length(); i++) {
                    JSONObject _tmpJson = new JSONObject();
                    JSONObject json = _tmpArray.getJSONObject(i);
                    String userid = json.getString("id");
                    _tmpJson.put("id", userid);
                    _tmpJson.put("name", json.getString("email"));
                    _tmpJson.put("email", json.getString("email"));
                    _tmpJson.put("account", json.getString("account"));
                    if (recipientMode == 0) {
                        if (!JsonUtils.hasValue(
                                toUserList, "id", userid)) {
                            toUserList.put(_tmpJson);
                        }
                    } else {
                        if (!JsonUtils
                                .hasValue(copyToUserList, "id",
                                        userid)) {
                            copyToUserList.put(_tmpJson);
                        }
                    }

                }
            } else {
                // Any nonzero mode rebuilds the target list from scratch out of the freshly read
                // person rows. The name comes from username and email is left empty, and later
                // rows that repeat a userid are dropped. The JSON argument is not used in this
                // branch, which is why callers pass an empty array.
                RecordSet recordSet = null;
                if (recipientMode == 0) {
                    toUserList = new JSONArray();
                    recordSet = cachedFiles;
                } else {
                    copyToUserList = new JSONArray();
                    recordSet = cachedVideos;
                }
                for (int i = 0; i < recordSet.getCount(); i++) {
                    JSONObject _tmpObject = new JSONObject();
                    _tmpObject.put("id",
                            recordSet.getString(i, "userid"));
                    _tmpObject
                            .put("name",
                                    recordSet.getString(i, "username"));
                    _tmpObject.put("email", "");
                    _tmpObject.put("account", recordSet
                            .getString(i, "account"));
                    if (recipientMode == 0) {
                        if (!JsonUtils.hasValue(
                                toUserList, "id", recordSet.getString(i, "userid"))) {
                            toUserList.put(_tmpObject);
                        }
                    } else {
                        if (!JsonUtils
                                .hasValue(copyToUserList, "id",
                                        recordSet.getString(i, "userid"))) {
                            copyToUserList.put(_tmpObject);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshRecipients();
    }

    /*
     * 更新视频数量
     */
    private void updateVideoCount() {
        // Only paths ending in lower-case "mp4" are counted. As in updateFileCount, the row shows
        // for a count of 1 or more and is hidden for 0.
        RecordSet rs = AppDataDao.queryFilePathByType(attachmentType);
        int count = 0;
        for (int i = 0; i < rs.getCount(); i++) {
            String path = rs.getString(i, "filepath");
            int index = path.lastIndexOf(".");
            if (index > 0) {
                String extension = path.substring(index + 1);
                if (extension.equals("mp4")) {
                    count++;
                }
            }
        }
        videoCountText.setText("视频总数" + "(" + String.valueOf(count) + "个)");
        videoLayout.setVisibility(View.VISIBLE);
        if (count <= 0) {
            videoLayout.setVisibility(View.GONE);
        }
    }

    /*
     * 查询图片路径内容
     */
    final void loadImages() {
        // Collects the stored paths with a png, jpg, jpeg or bmp extension (lower case only) in
        // store order and passes them to showImageGrid, which replaces the whole grid.
        List resizes = new ArrayList();
        RecordSet rs = AppDataDao.queryFilePathByType(attachmentType);
        for (int i = 0; i < rs.getCount(); i++) {
            String path = rs.getString(i, "filepath").toString();
            int index = path.lastIndexOf(".");
            if (index > 0) {
                String extension = path.substring(index + 1);
                if (extension.equals("png") || extension.equals("jpg")
                        || extension.equals("jpeg") || extension.equals("bmp")) {
                    resizes.add(path);
                }
            }
        }
        showImageGrid(resizes);
    }

    /*
     * 显示抄送部分
     */
    final void showCopyToRow() {
        // Reveals the sender row below the Cc row and the Cc picker button, which initViews
        // hides at first.
        sendUserLayout.setVisibility(View.VISIBLE);
        copyToLine.setVisibility(View.VISIBLE);
        copyToTitle.setText("抄送：");
        openCopyToLayout.setVisibility(View.VISIBLE);
    }

    /*
     * 刷新收件人
     */
    private void refreshRecipients() {
        // Pushes the list chosen by recipientMode into its text area as parallel name and id
        // arrays. The area is cleared first so entries are not doubled, and an empty list only
        // clears the area.
        JSONArray arr = null;
        if (recipientMode == 0) {
            arr = toUserList;
            if (arr.length() <= 0) {
                receiveUserArea.clearObjects();
            }
        } else {
            arr = copyToUserList;
            if (arr.length() <= 0) {
                copyToArea.clearObjects();
            }
        }
        int count = arr.length();
        String usernames[] = new String[count];
        String userids[] = new String[count];
        // An entry that lacks a name or id leaves nulls at its index in both arrays.
        for (int n = 0; n < count; n++) {
            try {
                JSONObject obj = arr.getJSONObject(n);
                usernames[n] = obj.getString("name");
                userids[n] = obj.getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (arr.length() > 0) {
            if (recipientMode == 0) {
                receiveUserArea.clearObjects();
                receiveUserArea.addObjects(usernames, userids);
            } else {
                copyToArea.clearObjects();
                copyToArea.addObjects(usernames, userids);
            }
            // With a nonempty list, the cached person rows are written back to their table
            // (cleared, then reinserted), so the next loadUsers reads the same people. An empty or
            // null cache leaves the table as it is.
            if (recipientMode == 0) {
                // 缓存临时通信录支持
                if (cachedFiles != null && cachedFiles.getCount() > 0) {
                    AppDataDao.clearEmailRcvPerson();
                    AppDataDao.insertEmailRcvPersons(cachedFiles);
                }
                toUserList = arr;
            } else {
                if (cachedVideos != null && cachedVideos.getCount() > 0) {
                    AppDataDao.clearEmailCpyPerson();
                    AppDataDao.insertEmailCpyPersons(cachedVideos);
                }
                copyToUserList = arr;
            }
        }
    }

    /*
     * 下拉选项，遍历选项数组
     */
    final void showAccountPicker() {
        // Only dealType 2 offers a choice, and only with two or more accounts. Otherwise the first
        // account set in initViews stays as the sender.
        if (dealType != 2) {
            return;
        }
        if (accountData.length() <= 1) {
            return;
        }
        // Lists each account string in accountData order and leaves out any entry without an
        // account key. The chosen item is delivered to accountPickerHandler.
        List _tmpAccounts = new ArrayList();
        for (int i = 0; i < accountData.length(); i++) {
            try {
                _tmpAccounts.add(accountData.getJSONObject(i)
                        .getString("account"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        PickerDialog dialog = new PickerDialog(this, _tmpAccounts, accountPickerHandler);
        dialog.show();
    }

    /**
     * Called by the back key and the header back button. Sets saveDraft to 1 before the check,
     * because sendMail reads it to choose the draft-saving loading message.
     */
    final void handleExit() {
        saveDraft = 1;
        // When the form is complete, the user is asked whether to save a draft:
        // SaveDraftDialogListener handles yes and CancelExitDialogListener handles no. An
        // incomplete form closes at once without asking.
        if (hasUnsavedContent()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否保存草稿箱?");
            builder.setTitle("提示信息");
            builder.setPositiveButton("是", new SaveDraftDialogListener(this));
            builder.setNegativeButton("否", new CancelExitDialogListener(this));
            builder.create().show();
        } else {
            finishWithResult();
        }
    }

    /**
     * Returns true only when there is at least one To recipient and the sender, subject and body
     * fields are all non-empty, which are the same conditions sendMail requires. A partly filled
     * form counts as having nothing to save.
     */
    private boolean hasUnsavedContent() {
        boolean payload = false;
        if (toUserList.length() > 0) {
            payload = true;
        }
        if (senderEdit.getText().toString().equals("")) {
            payload = false;
        }
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("token", token);
        String title = titleEdit.getText().toString();
        if (title.equals("")) {
            payload = false;
        }
        params.put("title", title);
        String content = contentEdit.getText().toString();
        if (content.equals("")) {
            payload = false;
        }
        return payload;
    }

    /**
     * Returns result code 22 to the caller with sendState under "SendState", reusing the launching
     * intent as the result data. The keyboard is hidden first so it does not stay open over the
     * previous screen.
     */
    final void finishWithResult() {
        hideSoftInput(sendButton);
        Intent intent = getIntent();
        Bundle b = new Bundle();
        b.putString("SendState", sendState);
        intent.putExtras(b);
        this.setResult(22, intent);
        finish();
    }

    /**
     * Reads the launching extras and binds the views and listeners. It then fills the form
     * according to dealType: the quoted original mail, a prefilled sender and recipient, or the
     * default account.
     */
    @Override
    public void initViews() {
        super.initViews();
        Intent intent = getIntent();
        // All values come from the launching intent's extras, so callers must pass a Bundle.
        Bundle b = intent.getExtras();
        this.dealType = b.getInt("dealType");
        this.mailServerId = b.getString("mailServerId");
        this.fromEmail = b.getString("email");
        this.subject = b.getString("subject");
        this.emailContent = b.getString("emailContent");
        this.sendDate = b.getString("sendDate");
        this.recipientType = b.getString("emailType");
        // The four JSON values are parsed in one try block in this order, so a bad value leaves it
        // and every later one null. accountData is read unconditionally at the end of this method,
        // so callers need to supply it.
        try {
            this.copyToUsers = new JSONArray(b.getString("copyToUsers"));
            this.fromUser = new JSONObject(b.getString("fromUser"));
            this.toUsers = new JSONArray(b.getString("toUsers"));
            this.accountData = new JSONArray(b.getString("accountdata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(sendListener);
        // The To and Cc rows are handed to the EmailTextWatcher of the matching text area below.
        headerLayout = (LinearLayout) findViewById(R.id.ll_receiveUser);
        footerLayout = (LinearLayout) findViewById(R.id.ll_cpyUser);
        copyToLine = (TextView) findViewById(R.id.txtv_sendUserLine);
        copyToLine.setVisibility(View.GONE);
        openPhotoLayout = (RelativeLayout) findViewById(R.id.rll_openphoto);
        openPhotoLayout.setOnClickListener(openPhotoListener);
        openFileLayout = (RelativeLayout) findViewById(R.id.rll_openfile);
        openFileLayout.setOnClickListener(openFileListener);
        openVideoLayout = (RelativeLayout) findViewById(R.id.rll_openvideo);
        openVideoLayout.setOnClickListener(openVideoListener);
        fileLayout = (RelativeLayout) findViewById(R.id.rll_files);
        fileLayout.setOnClickListener(fileLayoutListener);
        // The file and video rows start hidden; updateFileCount and updateVideoCount show them
        // once a matching attachment is stored.
        fileLayout.setVisibility(View.GONE);
        videoLayout = (RelativeLayout) findViewById(R.id.rll_video);
        videoLayout.setOnClickListener(videoLayoutListener);
        videoLayout.setVisibility(View.GONE);
        photoGrid = (QCGridView) findViewById(R.id.grv_photo);
        videoCountText = (TextView) findViewById(R.id.txtv_videonums);
        fileCountText = (TextView) findViewById(R.id.txtv_filenums);
        ImageButton backImg = (ImageButton) findViewById(R.id.imgbtn_mainback);
        backImg.setOnClickListener(backListener);

        sendUserLayout = (LinearLayout) findViewById(R.id.ll_sendUser);
        sendUserLayout.setVisibility(View.GONE);
        oldEmailLayout = (LinearLayout) findViewById(R.id.ll_odlEmailData);
        oldEmailLayout.setVisibility(View.GONE);
        sendUserText = (TextView) findViewById(R.id.txtv_sendUser);
        receiveUserText = (TextView) findViewById(R.id.txtv_rcvUser);
        copyToText = (TextView) findViewById(R.id.txtv_copyToUser);
        copyToTitle = (TextView) findViewById(R.id.txtv_copyToUseTitle);
        sendTimeText = (TextView) findViewById(R.id.txtv_sendTime);
        contentWebView = (WebView) findViewById(R.id.wbv_contents);
        receiveUserArea = (QCEmailTextArea) findViewById(R.id.edt_receiveUser);
        receiveUserArea.setOnTouchListener(receiveTouchListener);
        // 监听删除和添加事件
        receiveUserArea.setOnDeleteObjListener(new ToUserSelectCallback(this));
        receiveUserArea.setOnAddObjListener(new ToUserInputCallback(this));
        receiveUserArea.addTextChangedListener(new EmailTextWatcher(this,
                receiveUserArea, headerLayout));
        receiveUserArea.setOnFocusChangeListener(new EmailFocusListener(this,
                receiveUserArea));
        copyToArea = (QCEmailTextArea) findViewById(R.id.edt_copyto);
        copyToArea.setOnTouchListener(copyToTouchListener);
        // 抄送人监听
        copyToArea.setOnDeleteObjListener(new CcUserSelectCallback(this));
        copyToArea.setOnAddObjListener(new CcUserInputCallback(this));
        copyToArea.addTextChangedListener(new EmailTextWatcher(this,
                copyToArea, footerLayout));
        copyToArea.setOnFocusChangeListener(new EmailFocusListener(this,
                copyToArea));
        openReceiveUserLayout = (RelativeLayout) findViewById(R.id.rll_openRcvUser);
        // Both picker buttons start hidden, and showCopyToRow reveals only the Cc one.
        openReceiveUserLayout.setVisibility(View.GONE);
        openReceiveUserLayout.setOnClickListener(openReceiveUserListener);
        openCopyToLayout = (RelativeLayout) findViewById(R.id.rll_openCpyToUser);
        openCopyToLayout.setVisibility(View.GONE);
        openCopyToLayout.setOnClickListener(openCopyToListener);
        openSendUserLayout = (RelativeLayout) findViewById(R.id.rll_opensenduser);
        openSendUserLayout.setOnClickListener(openSendUserListener);
        titleEdit = (EditText) findViewById(R.id.edt_emailTitle);
        contentEdit = (EditText) findViewById(R.id.edt_emailContents);
        senderEdit = (EditText) findViewById(R.id.edt_senduser);
        senderEdit.setOnClickListener(senderClickListener);
        // A non-empty emailContent means an earlier mail is shown below the form: its HTML goes in
        // the web view, and its sender, recipients, Cc and date go in text views. emailContent
        // must not be null here.
        if (!emailContent.equals("")) {
            contentWebView.loadDataWithBaseURL("www.mypage.html", emailContent,
                    "text/html", "utf-8", null);
            oldEmailLayout.setVisibility(View.VISIBLE);
            try {
                String _tmpSender = fromUser.getString("email");
                sendUserText.setText(_tmpSender);
                String toUserNames = "";
                for (int i = 0; i < toUsers.length(); i++) {
                    JSONObject _json = toUsers.getJSONObject(i);
                    String _mail = _json.getString("email");
                    if (_mail.equals("")) {
                        _mail = _json.getString("name");
                    }
                    toUserNames += _mail + ",";
                }
                if (!toUserNames.equals("")) {
                    toUserNames = toUserNames
                            .substring(0, toUserNames.length() - 1);
                }
                receiveUserText.setText(toUserNames);
                String _tmpCopyToUser = "";
                for (int i = 0; i < copyToUsers.length(); i++) {
                    JSONObject _json = copyToUsers.getJSONObject(i);
                    String _mail = _json.getString("email");
                    if (_mail.equals("")) {
                        _mail = _json.getString("name");
                    }
                    _tmpCopyToUser += _mail + ",";
                }
                if (!_tmpCopyToUser.equals("")) {
                    _tmpCopyToUser = _tmpCopyToUser.substring(0,
                            _tmpCopyToUser.length() - 1);
                }
                copyToText.setText(_tmpCopyToUser);
                sendTimeText.setText(sendDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any dealType other than 2 or 3 takes the original sender as the only To recipient and
        // locks the subject with the forward prefix. dealType 0 replaces that prefix with the
        // reply prefix and also locks the To field.
        if (dealType != 2 && dealType != 3) {// 转发或回复
            titleEdit.setText("转发:" + this.subject);
            titleEdit.setEnabled(false);
            if (dealType == 0) {// 回复
                titleEdit.setText("回复:" + this.subject);
                openReceiveUserLayout.setEnabled(false);
                receiveUserArea.setEnabled(false);
            }
            JSONObject _tmpJsOb = new JSONObject();
            try {
                String id = fromUser.getString("id");
                String sender = fromUser.getString("email");
                if (sender.equals("")) {
                    sender = fromUser.getString("name");
                }
                if (sender.contains("<") && sender.contains(">")) {
                    sender = sender.substring(sender.lastIndexOf("<") + 1,
                            sender.lastIndexOf(">"));
                }
                // The same address fills the sender field, which is disabled together with its
                // picker a few lines below.
                senderEdit.setText(sender);
                _tmpJsOb.put("id", id);
                _tmpJsOb.put("name", sender);
                _tmpJsOb.put("email", sender);
                _tmpJsOb.put("account", fromUser.getString("account"));
                // The list entry keeps the original id, while the text area gets the address as
                // both its name and its id.
                toUserList.put(_tmpJsOb);
                receiveUserArea.clearObjects();
                String[] usernames = new String[1];
                String[] userids = new String[1];
                usernames[0] = sender;
                userids[0] = sender;
                receiveUserArea.addObjects(usernames, userids);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            openSendUserLayout.setEnabled(false);
            senderEdit.setEnabled(false);
            showCopyToRow();
        }
        // For dealType 2, the first account becomes the default sender, and its mailServerId,
        // address and type replace the values from the extras. showAccountPicker can later offer
        // the others.
        if (accountData.length() > 0) {
            if (dealType == 2) {
                try {
                    JSONObject _tmpJSON = accountData.getJSONObject(0);
                    String sendAccount = _tmpJSON.getString("account");
                    senderEdit.setText(sendAccount);
                    mailServerId = _tmpJSON.getString("mailServerId");
                    fromEmail = _tmpJSON.getString("account");
                    recipientType = _tmpJSON.getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // dealType 3 shows the email passed in the extras as the sender.
        if (dealType == 3) {
            senderEdit.setText(fromEmail);
        }
    }

    /**
     * Dispatches on requestCode. Each attachment code stores paths under attachmentType and then
     * recomputes the grid and counts from the store, rather than adding to the views directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("onActivityResult", "OK");
        // Code 1 stores a camera picture as the image directory plus photoPath, then refreshes the
        // grid and the file count.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            AppDataDao.saveFilePathOnly(
                    DefaultApplication.getStoragePath("com.ralritor/images")
                            + photoPath, attachmentType);
            loadImages();
            updateFileCount();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Code 2 stores each path from the "data" string list; a null list changes nothing.
            Bundle pickBundle = data.getExtras();
            List strs = pickBundle.getStringArrayList("data");
            if (strs != null) {
                for (int i = 0; i < strs.size(); i++) {
                    String filePath = (String) strs.get(i);
                    AppDataDao.saveFilePathOnly(filePath, attachmentType);
                }
                loadImages();
                updateFileCount();
            }
        } else if (requestCode == 12) {
            // Codes 12, 32 and 33 reload the list chosen by recipientMode from the cached person
            // table; loadUsers mode 1 ignores the empty JSON passed in.
            loadUsers(new JSONArray().toString(), 1);
        } else if (requestCode == 14) {
            // Codes 14 and 16 only recount files or videos, without storing anything.
            updateFileCount();
        } else if (requestCode == 15 && data != null) {
            Bundle b = data.getExtras();
            // Code 15 stores a recorded video path. An empty path returns before the store and
            // before the super call at the end.
            String videoPath = b.getString("videoPath");
            if (videoPath.equals("")) {
                return;
            }
            Log.i("videoPath", videoPath);
            AppDataDao.saveFilePathOnly(videoPath,
                    attachmentType);
            updateVideoCount();
        } else if (requestCode == 16) {
            updateVideoCount();
        } else if (requestCode == 18) {
            Bundle b = data.getExtras();
            // Request 18 returns contact JSON under "backData", taken into the current list by
            // loadUsers mode 0.
            String callbackData = b.getString("backData");
            loadUsers(callbackData, 0);
        } else if (requestCode == 99) {
            // Code 99 handles a picked file Uri. Without data or a Uri it returns and skips the
            // super call.
            if (data == null || data.getData() == null) {
                return;
            }

            // 得到文件的Uri
            Uri uri = data.getData();
            try {
                // 文件路径
                String path = uri.getPath();
                // The last path segment decides the route. Without an extension (no dot, or only a
                // leading one) the Uri is treated as a media item: ".../images/media/42" gives
                // "42", and the real path is read from the MediaStore DATA column. Otherwise the
                // Uri path is stored as it is.
                String needName = path.substring(path.lastIndexOf("/") + 1);
                if (needName.indexOf(".") <= 0) {
                    Log.i("no_path", needName);
                    Cursor cursor = managedQuery(uri,
                            new String[]{MediaStore.Images.Media.DATA},
                            null,
                            null,
                            null);
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String pathGet = cursor.getString(column_index);
                    Log.i("real_path", pathGet);
                    AppDataDao.saveFilePathOnly(
                            pathGet, attachmentType);
                    loadImages();
                    updateFileCount();
                } else {
                    AppDataDao.saveFilePathOnly(path,
                            attachmentType);
                    Log.i("path", path);
                    loadImages();
                    updateFileCount();
                }
            } catch (Exception ex) {
                // Any failure, such as an empty cursor or a missing column, is printed and ends
                // the handling of this result.
                ex.printStackTrace();
            }
        } else if (requestCode == 32) {
            loadUsers(new JSONArray().toString(), 1);
        } else if (requestCode == 33) {
            loadUsers(new JSONArray().toString(), 1);
        }
        // Every code except the early returns above also reaches the superclass handler.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sendemail);
        // Clears the cached recipients and this screen's attachment rows before initViews, so each
        // compose starts empty.
        AppDataDao.clearEmailCpyPerson();
        AppDataDao.clearEmailRcvPerson();
        AppDataDao.clearFilePaths(attachmentType);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to handleExit, so it never closes the screen directly; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
