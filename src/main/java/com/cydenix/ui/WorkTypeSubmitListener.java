/*
 * Confirm button. It returns the picked work type's id, name and parent name through returnResult
 * only when all three are non-empty; otherwise it shows a toast asking the user to pick a work
 * type.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class WorkTypeSubmitListener implements View.OnClickListener {
    final Work_Type workType;

    WorkTypeSubmitListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onClick(View v) {
        if (!workType.workTypeId.equals("") && !workType.workTypeName.equals("") && !workType.parentName.equals("")) {
            workType.returnResult(workType.workTypeId, workType.workTypeName, workType.parentName);
        } else {
            workType.showToast("请选择工作类型", Toast.LENGTH_SHORT);
        }
    }
}
