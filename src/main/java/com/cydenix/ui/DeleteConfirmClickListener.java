/*
 * Positive button of the delete-detail dialog. It removes the item at the position
 * DeleteItemHandler2 stored from its message and refreshes the list. If that leaves no items, the
 * screen returns to its blank entry form with attachments cleared. The handler's itemData must
 * hold the message's "position" before this runs.
 */
package com.cydenix.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteItemHandler2 handler;

    DeleteConfirmClickListener(DeleteItemHandler2 deleteItemHandler2) {
        this.handler = deleteItemHandler2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Bundle bundle = handler.itemData;
        // getInt yields 0 when "position" is absent, which would target the first item.
        int position = bundle.getInt("position");
        // 移除数据源
        handler.reimburseModify.reimburseItems = JsonUtils.removeAt(handler.reimburseModify.reimburseItems, position);
        handler.reimburseModify.updateReimburseItems();
        // 明细最后一项被删除，则清空表单
        if (handler.reimburseModify.reimburseItems == null
                || handler.reimburseModify.reimburseItems.length() <= 0) {
            handler.reimburseModify.reimburseItemsLayout.setVisibility(View.VISIBLE);
            handler.reimburseModify.itemListView.setVisibility(View.GONE);
            handler.reimburseModify.listLineText.setVisibility(View.GONE);
            // 清空报销明细项数据
            handler.reimburseModify.outPlaceEdit.setText("");
            handler.reimburseModify.beginDateEdit.setText("");
            handler.reimburseModify.endDateEdit.setText("");
            handler.reimburseModify.beginPlaceEdit.setText("");
            handler.reimburseModify.endPlaceEdit.setText("");
            handler.reimburseModify.mealCostEdit.setText("");
            handler.reimburseModify.hotelCostEdit.setText("");
            handler.reimburseModify.serveCostEdit.setText("");
            handler.reimburseModify.planeCostEdit.setText("");
            handler.reimburseModify.trafficCostEdit.setText("");
            handler.reimburseModify.otherCostEdit.setText("");
            // 清空报销明细项数据_数量
            handler.reimburseModify.mealCountEdit.setText("");
            handler.reimburseModify.hotelCountEdit.setText("");
            handler.reimburseModify.serveCountEdit.setText("");
            handler.reimburseModify.planeCountEdit.setText("");
            handler.reimburseModify.trafficCountEdit.setText("");
            handler.reimburseModify.otherCountEdit.setText("");
            // 清空备注数据
            handler.reimburseModify.noteEdit.setText("");
            // 清空报销单附件数据
            AppDataDao.clearTicketFilePath();
            handler.reimburseModify.refreshAttachments();
            // Shows the add-items row again; SelectValueHandler hides it once all five cost types
            // are chosen.
            handler.reimburseModify.addItemsLayout.setVisibility(View.VISIBLE);
        }

    }
}
