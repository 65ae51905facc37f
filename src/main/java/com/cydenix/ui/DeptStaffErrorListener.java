/*
 * Volley error callback for the own-department staff request: it dismisses progress, unchecks the
 * my-department checkbox so the box matches the failed load, and shows a retry toast.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

// 本部门员工信息请求失败时关闭进度并取消本部门勾选。
class DeptStaffErrorListener implements com.android.volley.Response.ErrorListener {

    final Choose_Zhihui owner;

    DeptStaffErrorListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.myDeptCheckBox.setChecked(false);
        owner.showToast("查询自己所在部门员工信息失败，请重试!", Toast.LENGTH_SHORT);
    }
}
