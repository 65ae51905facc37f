/*
 * Volley error callback for the whole-company staff request: it closes the progress display,
 * clears the whole-company checkbox so it no longer shows as chosen, and asks the user to retry.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

// 全公司员工信息请求失败时关闭进度并取消全公司勾选。
class CompanyStaffErrorListener implements com.android.volley.Response.ErrorListener {

    final Choose_Zhihui owner;

    CompanyStaffErrorListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        owner.dismissProgress();
        owner.allCompanyCheckBox.setChecked(false);
        owner.showToast("查询全公司员工信息失败，请重试!", Toast.LENGTH_SHORT);
    }
}
