/*
 * Handles a failed own-department colleague request. Progress is hidden, each pair in selectedIds
 * is saved again, the own-department box is unchecked, and a retry toast is shown.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.net.AppDataDao;

class LLPersonSelfDeptErrorListener implements ErrorListener {
    final ChooseByLLPerson owner;

    LLPersonSelfDeptErrorListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        // 查询失败
        for (int i = 0; i < owner.selectedIds.length; i++) {
            // Each row of selectedIds is read as [id, name] and saved in category 2 with type 1;
            // an empty array saves nothing.
            AppDataDao.saveSmartCondition(
                    owner.selectedIds[i][0], owner.selectedIds[i][1],
                    2, 1);
        }
        owner.myDeptCheckBox.setChecked(false);

        owner.showToast("查询自己所在部门员工信息失败，请重试!", Toast.LENGTH_SHORT);
    }
}
