/*
 * Carries out an item deletion once the user confirms it in DeleteItemHandler's dialog. It reads
 * the row position that the handler saved from its last message, removes that entry from
 * itemsArray and redraws the list. If that leaves no items, it returns the whole form to its blank
 * starting state: all inputs are emptied, stored ticket paths are cleared and the photo grid is
 * refreshed.
 */
package com.cydenix.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.galvotec.JsonUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteItemHandler handler;

    DeleteConfirmListener(DeleteItemHandler deleteItemHandler) {
        this.handler = deleteItemHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Bundle bundle = this.handler.itemData;
        // The position comes from the most recent message's Bundle, so a later message replaces
        // it. A missing key reads as 0, the first row.
        int position = bundle.getInt("position");
        // showItemList runs after the removal, so it sees the shortened array.
        this.handler.activity.itemsArray = JsonUtils.removeAt(this.handler.activity.itemsArray, position);
        this.handler.activity.showItemList();
        // last item removed: reset the form
        if (this.handler.activity.itemsArray == null || this.handler.activity.itemsArray.length() <= 0) {
            // The input layout and add-items area are shown again and the list is hidden, so the
            // form looks as it does before any item exists.
            this.handler.activity.itemsLayout.setVisibility(View.VISIBLE);
            this.handler.activity.itemListView.setVisibility(View.GONE);
            this.handler.activity.listEmptyLine.setVisibility(View.GONE);
            this.handler.activity.outPlaceInput.setText("");
            this.handler.activity.beginDateInput.setText("");
            this.handler.activity.endDateInput.setText("");
            this.handler.activity.beginPlaceInput.setText("");
            this.handler.activity.endPlaceInput.setText("");
            this.handler.activity.mealCostInput.setText("");
            this.handler.activity.hotelCostInput.setText("");
            this.handler.activity.serveCostInput.setText("");
            this.handler.activity.planeCostInput.setText("");
            this.handler.activity.trafficCostInput.setText("");
            this.handler.activity.otherCostInput.setText("");
            this.handler.activity.mealCountInput.setText("");
            this.handler.activity.hotelCountInput.setText("");
            this.handler.activity.serveCountInput.setText("");
            this.handler.activity.planeCountInput.setText("");
            this.handler.activity.trafficCountInput.setText("");
            this.handler.activity.otherCountInput.setText("");
            this.handler.activity.noteInput.setText("");
            // Ticket paths are cleared before refreshPhotoGrid runs, so the grid redraws from the
            // emptied state.
            AppDataDao.clearTicketFilePath();
            this.handler.activity.refreshPhotoGrid();
            this.handler.activity.addItemsLayout.setVisibility(View.VISIBLE);
        }
    }
}
