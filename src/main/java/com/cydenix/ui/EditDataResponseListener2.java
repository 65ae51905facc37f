/*
 * Fills the modify page from the server's edit-data reply, using only the first element of data.
 * That element supplies the department, sender, bills, cost nature, note and item list. The ticket
 * list is then redrawn and ticketIndex becomes 1, which AddItemClick and SubmitClick require
 * before they act. A success value other than true shows the server message; an empty data array
 * or any missing key shows the load-failed toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EditDataResponseListener2 implements Response.Listener {
    final OtherReimburseModify activity;

    EditDataResponseListener2(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((org.json.JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        Log.d("零星报销编辑明细", response.toString());
        activity.dismissProgress();

        try {
            // success is compared as a string, so a JSON boolean true also matches, because
            // getString converts it to "true".
            if (response.getString("success").equals("true")) {
                JSONArray list = response.getJSONArray("data");
                if (list.length() <= 0) {
                    //加数据失败，请联系管理员
                    activity.showToast("加数据失败，请联系管理员", Toast.LENGTH_LONG);
                } else {
                    JSONObject jdata = list.getJSONObject(0);

                    // 部门
                    activity.deptId = jdata.getString("ascriptionDeptId");
                    activity.costDeptView.setText(jdata.getString("ascriptionDeptName"));
                    activity.sendUserId = jdata.getString("sendUserId");
                    // 获取票据信息
                    activity.bills = jdata.getJSONArray("bill");
                    // Right after loading, both fields refer to the same array; reassigning bills
                    // later, as AttachmentResultHandler does, leaves oldBills on the loaded one.
                    activity.oldBills = activity.bills;

                    // 详细信息数据
                    // 费用性质
                    activity.costNatureView.setText(jdata.getString("cbType"));
                    activity.costNatureIdView.setText(jdata.getString("cbTypeId"));
                    // 费用说明
                    activity.noteInput.setText(jdata.getString("content"));
                    // 明细
                    activity.loadItems(jdata.getJSONArray("mx"));
                    activity.refreshTickets();
                    // ticketIndex is set last. A JSONException in any earlier step leaves it at
                    // its previous value, while the fields already filled stay filled.
                    activity.ticketIndex = 1;
                }
            } else {
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            //加数据失败，请联系管理员
            activity.showToast("加数据失败，请联系管理员", Toast.LENGTH_LONG);
        }
    }
}
