/*
 * After the server confirms a read or unread mark, rewrites "isRead" in the local mailArray
 * through JsonUtils.setField with data.keyword and data.pageTotal, rebuilds the list's adapter and
 * returns to the top. An unsuccessful or malformed reply only shows a toast and leaves the local
 * data as it was.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvotec.JsonUtils;

//设置邮件已读未读监听
class ReceiveEmailReadListener implements Response.Listener<JSONObject> {

    private final ReceiveEmailData data;

    ReceiveEmailReadListener(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        Log.d("设置邮箱已读未读返回数据", arg0.toString());
        data.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")) {
                data.showToast("标记成功", Toast.LENGTH_LONG);
                // The list is moved to its end and, after the new adapter is set, back to row 0,
                // so it ends at the top.
                data.mailList.setSelection(data.mailList.getCount());
                // 更新数据
                data.mailArray = JsonUtils.setField(data.mailArray, "isRead", data.keyword, data.pageTotal);
                ReceiveEmailAdapter emailAdapter = new ReceiveEmailAdapter(data,data, data.mailArray);
                data.mailList.setAdapter(emailAdapter);
                data.mailList.invalidate();
                data.mailList.setSelection(0);
            } else {
                data.showToast(arg0.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            data.showToast("标记失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
