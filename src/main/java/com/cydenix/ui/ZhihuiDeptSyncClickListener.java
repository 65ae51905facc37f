/*
 * My-department click handler: it unchecks the whole-company box, clears both the selected and the
 * temporary person stores, and removes selected persons of the user's own department by name,
 * redrawing the lists after these steps. Only when the my-department box is checked are that
 * department's members loaded again, using the deptId and deptName saved under User_Info.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;
import com.qcremote.DefaultApplication;

// 取消全公司勾选并清空缓存，本部门已勾选时加载本部门人员。
class ZhihuiDeptSyncClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiDeptSyncClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        owner.allCompanyCheckBox.setChecked(false);
        AppDataDao.clearZhihuiPerson();
        AppDataDao.clearTempDeptPerson();
        owner.refreshLists();
        String deptName = DefaultApplication.readString("User_Info", "deptName");
        AppDataDao.deleteZhihuiPersonsByDept(deptName);
        owner.refreshLists();
        String deptId = DefaultApplication.readString("User_Info", "deptId");
        if (owner.myDeptCheckBox.isChecked())
            owner.loadDepartments(deptId, deptName);
    }
}
