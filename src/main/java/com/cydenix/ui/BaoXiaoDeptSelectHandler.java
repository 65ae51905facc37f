/*
 * Receives row selection messages for the department picker and records or clears the chosen
 * department on the owner.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class BaoXiaoDeptSelectHandler extends Handler {
    final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptSelectHandler(ChooseByDeptOfBaoXiao chooseByDeptOfBaoXiao) {
        this.owner = chooseByDeptOfBaoXiao;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        // type 0 copies deptId, deptName and isOrg from the bundle. Any other value resets all
        // three to "", which BaoXiaoDeptConfirmClickListener then rejects with a toast.
        int type = b.getInt("type");

        // 选中时记录部门，否则清空
        if (type == 0) {
            owner.searchText = b.getString("deptId");
            owner.deptName = b.getString("deptName");
            owner.orgFlag = b.getString("isOrg");
        } else {
            owner.searchText = "";
            owner.deptName = "";
            owner.orgFlag = "";
        }
    }
}
