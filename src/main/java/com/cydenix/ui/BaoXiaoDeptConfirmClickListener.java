/*
 * Confirms the department choice. If searchText is empty, which BaoXiaoDeptSelectHandler sets on
 * deselect, a prompt toast is shown; otherwise the stored id and name go to owner.returnResult.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class BaoXiaoDeptConfirmClickListener implements View.OnClickListener {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptConfirmClickListener(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    @Override
    public void onClick(View v) {
        if (owner.searchText.equals("")) {
            owner.showToast("请选择部门", Toast.LENGTH_SHORT);
        } else {
            owner.returnResult(owner.searchText, owner.deptName);
        }
    }
}
