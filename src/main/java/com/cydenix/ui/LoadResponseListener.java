/*
 * Fills the TransmitTask form from a loaded task. The response needs success "true" and a
 * non-empty data array, and only its first element is used. The workload, title, content,
 * planDate, standards, attachments and work type are written into owner fields and views, in that
 * order. Any other success value shows the server's message instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadResponseListener implements com.android.volley.Response.Listener {
    final TransmitTask owner;

    LoadResponseListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void handleResponse(JSONObject jsonobject) {
        owner.dismissProgress();
        try {
            // getString coerces its value, so a JSON boolean true also compares equal to "true".
            if (jsonobject.getString("success").equals("true")) {
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                Log.e("TransmitTask", jsonobject.toString());
                if (jsonarray.length() <= 0) {
                    owner.showToast("\u8f6c\u53d1\u5185\u5bb9\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT);
                } else {
                    JSONObject task = jsonarray.getJSONObject(0);
                    owner.workloadDesc = task.getJSONArray("ggl").toString();
                    JSONArray workloads = task.getJSONArray("workload");
                    owner.saveWorkloads(workloads);
                    // The label first gets the empty-workload text, which is replaced when
                    // workloads has any entries.
                    owner.workloadTitleText.setText("\u672a\u586b\u5199");
                    if (workloads.length() > 0) {
                        owner.workloadTitleText.setText("\u5df2\u586b\u5199");
                    }
                    owner.titleInput.setText(task.getString("title"));
                    owner.contentInput.setText(task.getString("content"));
                    // planDate must match yyyy-MM-dd HH:mm. It is shown in the same pattern that
                    // TransmitDateTimeListener writes.
                    owner.timeDetailText.setText(DateUtils.convertFormat(task.getString("planDate"), "yyyy-MM-dd HH:mm", "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
                    owner.addStandards(task.getJSONArray("stand"));
                    owner.splitAttachments(task.getJSONArray("file"));
                    // A missing key from here on throws after earlier fields were already set, so
                    // the form is left partly filled before the catch shows its toast.
                    owner.workTypeId = task.getString("workTypeId");
                    String workTypeName = task.getString("workTypeName");
                    // An empty workTypeId means no work type, the same state
                    // DeleteWorkTypeListener produces.
                    if (!owner.workTypeId.equals("")) {
                        owner.workTypeLayout.setVisibility(View.VISIBLE);
                        owner.workTypeNameText.setText(workTypeName);
                    } else {
                        owner.workTypeLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            // Any missing key or wrong value type in the response reaches this toast.
            owner.showToast("\u52a0\u8f7d\u8f6c\u53d1\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT);
        }
    }

    public void onResponse(Object obj) {
        handleResponse((JSONObject)obj);
    }
}
