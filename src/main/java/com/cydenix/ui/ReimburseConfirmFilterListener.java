/*
 * Applies the date filter chosen in the reimbursement popup. The texts of both date views become
 * beginDate and endDate, and if either is empty only a toast appears. Otherwise the popup closes,
 * the list, paging state and other conditions are reset, and loading restarts from page 1.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ReimburseConfirmFilterListener implements View.OnClickListener {

    final LLReimburse owner;

    ReimburseConfirmFilterListener(LLReimburse owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.beginDate = owner.beginTimeText.getText().toString();
        owner.endDate = owner.endTimeText.getText().toString();

        // Both dates are required; a single blank one blocks the query.
        if (!owner.beginDate.equals("") && !owner.endDate.equals("")) {
            owner.filterPopup.dismiss();

            owner.listView.setAdapter(null);
            owner.listView.setPullLoadEnable(true);

            // 清除筛选条件
            AppDataDao.clearSmartConditions();
            owner.keyword = "";

            owner.loadState = 0;
            owner.pageNumber = 1;
            owner.reimburseArray = null;

            owner.loadData();

        } else {
            owner.showToast("请选择查询日期", Toast.LENGTH_SHORT);
        }
    }

}
