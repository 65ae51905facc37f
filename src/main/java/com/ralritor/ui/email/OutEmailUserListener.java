/*
 * Fills the recipient picker from the server's user list. The users are parsed, sorted with
 * pinyinComparator and bound through a new EmailUserAdapter. The confirm button then shows how
 * many people are already stored locally for the field being picked. An empty list shows the
 * no-data view instead.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.a.adapter.EmailUserAdapter;
import com.db.RecordSet;
import com.ralritor.net.AppDataDao;

//获取全部邮件收件人返回数据监听
class OutEmailUserListener implements Response.Listener<JSONObject> {

    private final OutEmailUser user;

    OutEmailUserListener(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        user.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")) {
                JSONArray userArray = arg0.getJSONArray("data");
                if (userArray.length() <= 0) {
                    // loadState 1 stops OutEmailLoadMoreClick from requesting again.
                    user.loadState = 1;
                    user.showEmpty(user.getResources().getString(R.string.loading_nodata));
                } else {
                    user.users = user.parseUsers(userArray);
                    Collections.sort(user.users, user.pinyinComparator);
                    user.userAdapter = new EmailUserAdapter(user, user.users, user.updateHandler,user.clickType);
                    user.userAdapter.updateCheckedState();
                    user.userListView.setAdapter(user.userAdapter);
                    RecordSet emailUsers = null;
                    // clickType 0 reads the stored receivers, and any other value reads the stored
                    // copy recipients. For example, 3 stored receivers give the label "确定(3)".
                    if (user.clickType == 0) {
                        emailUsers = AppDataDao.queryEmailRcvPersons();
                    } else {
                        emailUsers = AppDataDao.queryEmailCpyPersons();
                    }
                    // With nothing stored, the button keeps its current text.
                    if (emailUsers.getCount() > 0) {
                        user.confirmButton.setText("确定(" + emailUsers.getCount() + ")");
                    }
                }
            } else {
                user.showToast(arg0.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            user.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
