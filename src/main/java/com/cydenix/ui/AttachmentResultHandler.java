/*
 * Reacts to messages from the attachment list. A clickType of 0 deletes one attachment and redraws
 * the ticket list. Any other value opens the activity's camera dialog so an attachment can be
 * added.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class AttachmentResultHandler extends Handler {
    final OtherReimburseModify activity;

    AttachmentResultHandler(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle bl = msg.getData();
        // A Bundle without clickType reads as 0, so such a message is treated as a delete.
        if (bl.getInt("clickType") == 0) {
            // 删除项目
            String filePath = bl.getString("filepath");
            String fileId = bl.getString("fileid");
            // Local files (filefrom 0) are removed by path. Otherwise the bill with that file
            // id is dropped from activity.bills.
            if (bl.getInt("filefrom") == 0) {
                // A missing filefrom also reads as 0, so it takes this path-based branch.
                AppDataDao.deleteTicketFilePath(filePath);
            } else {
                // The array returned by removeMatching replaces bills.
                activity.bills = JsonUtils.removeMatching(activity.bills, "billId", fileId);
            }
            // 刷新票据列表
            activity.refreshTickets();
        } else {
            // 增加票据
            activity.showCameraDialog();
        }
    }
}
