/*
 * Confirm button of the item-delete dialog. It removes the item at the position saved in the
 * handler's itemData from reimburseItems and redraws the list. When that leaves no items, the page
 * returns to its empty-input state: the form section shows, the list and its divider hide, each
 * detail field is blanked, and stored ticket paths are cleared before the ticket list redraws.
 */
package com.cydenix.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final DeleteItemHandler4 handler;

    DeleteConfirmListener2(DeleteItemHandler4 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        // 删除列表项目
        Bundle bl = handler.itemData;
        // A Bundle without position reads as 0, so the first item is the one removed.
        int position = bl.getInt("position");
        handler.activity.reimburseItems = JsonUtils.removeAt(handler.activity.reimburseItems, position);
        handler.activity.refreshItemList();
        // A null result from removeAt also counts as empty.
        if (handler.activity.reimburseItems == null ? true : handler.activity.reimburseItems.length() <= 0) {
            handler.activity.reimburseItemsLayout.setVisibility(View.VISIBLE);
            handler.activity.mainItemsList.setVisibility(View.GONE);
            handler.activity.lineListView.setVisibility(View.GONE);
            // 清空详细信息数据
            handler.activity.moneyInput.setText("");
            handler.activity.ticketCountInput.setText("");
            handler.activity.costNatureView.setText("");
            handler.activity.costNatureIdView.setText("");
            // costNatureIdValue is reset along with the views, because AddItemClick reads the
            // views into these fields only when it launches the item screen.
            handler.activity.costNatureIdValue = "";
            handler.activity.useTypeView.setText("");
            handler.activity.useTypeIdView.setText("");
            handler.activity.noteInput.setText("");
            AppDataDao.clearTicketFilePath();
            handler.activity.refreshTickets();
        }
    }
}
