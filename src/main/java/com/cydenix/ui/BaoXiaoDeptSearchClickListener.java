/*
 * Returns from the department picker with an empty id and name, whatever department was selected.
 */
package com.cydenix.ui;

import android.view.View;

class BaoXiaoDeptSearchClickListener implements View.OnClickListener {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptSearchClickListener(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    @Override
    public void onClick(View v) {
        owner.returnResult("", "");
    }
}
