/*
 * Handles the server reply to a mail delete. On success it shows a toast, sets dealResult to
 * "delete" and closes the screen through finishWithResult. A refusal shows the server's message
 * and keeps the screen open, and an unparsable reply shows a generic delete-failure toast.
 */
package com.ralritor.ui.email;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class EmailDetailDeleteResponseListener implements Response.Listener {
    final EmailDetail owner;

    EmailDetailDeleteResponseListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public void onResponse(Object object) {
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject response) {
        Log.d("删除邮箱返回数据", response.toString());
        this.owner.dismissProgress();

        try {
            // Android's getString also accepts a JSON boolean true here, rendering it as "true".
            String successFlag = response.getString("success");
            if (successFlag.equals("true")) {
                this.owner.showToast("删除成功", Toast.LENGTH_LONG);
                this.owner.dealResult = "delete";
                this.owner.finishWithResult();
            } else {
                String resp = response.getString("message");
                this.owner.showToast(resp, Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.owner.showToast("删除失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }
}
