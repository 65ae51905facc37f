/*
 * Starts sending the modified reimbursement. After hiding the keyboard, it requires loaded edit
 * data, meaning ticketIndex is not 0. When no items exist, the form must pass checkInput and is
 * added as an item. Only then is the send dialog shown with the activity's initHandler.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;
import com.ralritor.flows.ReimburseDialog;

class SubmitClick implements View.OnClickListener {
    final OtherReimburseModify activity;

    SubmitClick(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(activity.sendView);
        if (activity.ticketIndex == 0) {
            activity.showToast("未查到编辑数据，请联系管理员", Toast.LENGTH_LONG);
        } else {
            AppDataDao.queryTicketFilePaths().getCount();
            // Unlike AddItemClick, only reimburseItems is checked here, not the list view's count;
            // a null list counts as empty.
            if (activity.reimburseItems == null ? true : activity.reimburseItems.length() <= 0) {
                //判断输入内容
                if (!activity.checkInput()) {
                    // A failed check returns before the dialog is built, so nothing is sent.
                    return;
                } else {
                    activity.addCurrentItem();
                }
            }
            // 弹窗
            ReimburseDialog dialog = new ReimburseDialog(activity, activity.initHandler);
            dialog.show();
        }
    }
}
