/*
 * Reset button that returns an empty id, name and parent name through returnResult, clearing the
 * chosen work type.
 */
package com.cydenix.ui;

import android.view.View;

class WorkTypeResetListener implements View.OnClickListener {
    final Work_Type workType;

    WorkTypeResetListener(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void onClick(View v) {
        workType.returnResult("", "", "");

    }
}
