/*
 * Volley success callback for the whole-company staff request. When success is "true", the data
 * array is written to both the selected-person store and the temporary department-person store
 * before refreshLists redraws. Any other success value, or a JSON parse error, unchecks the
 * whole-company box and shows a toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.net.AppDataDao;

// 全公司人员加载成功后缓存并刷新列表，失败时取消全公司勾选。
class CompanyStaffLoadListener implements com.android.volley.Response.Listener {

    final Choose_Zhihui owner;

    CompanyStaffLoadListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    public void handleResponse(JSONObject jsonObject) {
        owner.dismissProgress();
        try {
            // success is compared as the string "true"; a missing success or data key makes
            // getString or getJSONArray throw, which takes the catch path.
            if (jsonObject.getString("success").equals("true")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                AppDataDao.saveZhihuiPersonsFromJson(jsonArray);
                AppDataDao.saveTempDeptPersonsFromJson(jsonArray);
                owner.refreshLists();
            } else {
                owner.allCompanyCheckBox.setChecked(false);
                owner.showToast(jsonObject.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            owner.allCompanyCheckBox.setChecked(false);
            owner.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj);
    }
}
