/*
 * Click handler that calls returnResult on UserModify.
 */
package com.cydenix.ui;

import android.view.View;

class ModifyFinishClickListener implements View.OnClickListener {
    ModifyFinishClickListener(UserModify usermodify) {
        modify = usermodify;
    }

    @Override
    public void onClick(View view) {
        modify.returnResult();
    }

    final UserModify modify;
}
