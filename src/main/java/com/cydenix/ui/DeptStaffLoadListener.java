/*
 * Volley success callback for the own-department staff request. When success is "true", the data
 * array is saved into the selected-person store only, unlike CompanyStaffLoadListener, which also
 * fills the temporary department store; refreshLists then redraws. A false success or a JSON error
 * unchecks the my-department box and shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;

// 本部门人员加载成功后缓存并刷新列表，失败时取消本部门勾选。
class DeptStaffLoadListener implements com.android.volley.Response.Listener {

    final Choose_Zhihui owner;

    DeptStaffLoadListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    public void handleResponse(JSONObject jsonObject) {
        owner.dismissProgress();
        try {
            // A missing success or data key throws JSONException and takes the catch path.
            if (jsonObject.getString("success").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                AppDataDao.saveZhihuiPersonsFromJson(jsonArray);
                owner.refreshLists();
            } else {
                owner.myDeptCheckBox.setChecked(false);
                owner.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            owner.myDeptCheckBox.setChecked(false);
            owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
