/*
 * Parses the department-list reply for CompanyDetail. On success it reads the first element of
 * "data", caches its depts array, orgName and orgId on the activity and shows the name in the
 * title bar. It then binds a DeptDetailAdapter or shows the no-data state. A reply without success
 * "true" only toasts its message, and malformed JSON toasts a long failure notice.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.adapter.DeptDetailAdapter;

class DeptLoadResponseListener implements Response.Listener<JSONObject> {
    final CompanyDetail companyDetail;

    DeptLoadResponseListener(CompanyDetail companyDetail) {
        this.companyDetail = companyDetail;
    }

    @Override
    public void onResponse(JSONObject response) {
        companyDetail.dismissProgress();
        try {
            if (response.getString("success").equals("true")) {
                // Only data[0] is read; any further entries in "data" are ignored.
                companyDetail.deptList = response.getJSONArray("data").getJSONObject(0).getJSONArray("depts");//部门列表
                companyDetail.selectedName = response.getJSONArray("data").getJSONObject(0).getString("orgName");//公司名称
                companyDetail.orgId = response.getJSONArray("data").getJSONObject(0).getString("orgId");//公司id
                companyDetail.titleText.setText(companyDetail.selectedName);//标题栏公司名称
                if (companyDetail.deptList.length() <= 0) {
                    // loadState 1 marks an empty result, and ShowListClickListener4 then stops
                    // clicks from reloading.
                    companyDetail.loadState = 1;
                    companyDetail.showEmptyState(companyDetail.getResources().getString(R.string.loading_nodata));//未加载到数据
                } else {
                    DeptDetailAdapter deptDetailAdapter = new DeptDetailAdapter(companyDetail, companyDetail.deptList);
                    companyDetail.listView.setAdapter(deptDetailAdapter);//显示部门列表
                }
            } else {
                companyDetail.showToast(response.getString("message"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            companyDetail.showToast(
                    "加载数据失败，请联系管理员!",
                    Toast.LENGTH_LONG);
        }
    }
}
