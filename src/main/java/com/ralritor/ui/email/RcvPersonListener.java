/*
 * Stores the department staff returned by the server through AppDataDao, then calls
 * Email_RcvPerson.refreshAdapters. Each failure path, whether an unsuccessful reply or a malformed
 * one, unchecks myDeptCheck and shows a toast.
 */
package com.ralritor.ui.email;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;

//收信人数据监听
class RcvPersonListener implements Response.Listener<JSONObject> {

    private final Email_RcvPerson person;

    RcvPersonListener(Email_RcvPerson person) {
        this.person = person;
    }

    @Override
    public void onResponse(JSONObject arg0) {
        person.dismissProgress();
        try {
            if (arg0.getString("success").equals("true")){
                // refreshAdapters is called only after the save returns.
                AppDataDao.saveZhihuiPersonsFromJson(arg0.getJSONArray("data"));
                person.refreshAdapters();
            } else {
                person.myDeptCheck.setChecked(false);
                person.showToast(arg0.getString("message"),Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            person.myDeptCheck.setChecked(false);
            person.showToast("查询数据失败，请联系管理员",Toast.LENGTH_SHORT);
        }
    }
}
