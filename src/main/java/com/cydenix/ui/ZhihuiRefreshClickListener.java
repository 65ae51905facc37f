/*
 * Whole-company click handler: it unchecks my-department and reads the whole-company box before
 * clearing the selected and temporary stores and redrawing. It then calls loadNearby only when
 * that box was checked.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

// 取消本部门勾选并清空缓存，全公司已勾选时重新加载。
class ZhihuiRefreshClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiRefreshClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        owner.myDeptCheckBox.setChecked(false);
        boolean checked = owner.allCompanyCheckBox.isChecked();
        AppDataDao.clearZhihuiPerson();
        AppDataDao.clearTempDeptPerson();
        owner.refreshLists();
        if (checked) {
            owner.loadNearby();
        }
    }
}
