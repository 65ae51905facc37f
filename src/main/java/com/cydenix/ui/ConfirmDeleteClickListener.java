/*
 * Confirm button of the delete-item dialog. It removes the item at the saved position from the
 * claim's item array and refreshes the list.
 */
package com.cydenix.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.galvotec.JsonUtils;
import com.ralritor.net.AppDataDao;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener{
	final private DeleteItemHandler3 parent;
	ConfirmDeleteClickListener(DeleteItemHandler3 parent_){
		parent = parent_;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// itemData holds the Bundle from the last message the handler received, so this position
		// is the row that opened the dialog.
		Bundle bundle = parent.itemData;
		int position = bundle.getInt("position");
		parent.reimburse.items = JsonUtils.removeAt(parent.reimburse.items, position);
		parent.reimburse.refreshItemList();
		// When no item is left, the entry form is shown again and the lists are hidden. Every
		// input is cleared, and the stored ticket paths are removed before the image grid is
		// redrawn.
		if(parent.reimburse.items==null||parent.reimburse.items.length()<=0){
			parent.reimburse.itemsLayout.setVisibility(View.VISIBLE);
			parent.reimburse.mainItemsList.setVisibility(View.GONE);
			parent.reimburse.lineListView.setVisibility(View.GONE);
			parent.reimburse.moneyInput.setText("");
			parent.reimburse.ticketCountInput.setText("");
			parent.reimburse.costNatureView.setText("");
			parent.reimburse.costNatureIdView.setText("");
			parent.reimburse.useTypeView.setText("");
			parent.reimburse.useTypeIdView.setText("");
			parent.reimburse.noteInput.setText("");
			AppDataDao.clearTicketFilePath();
			parent.reimburse.refreshImageGrid();
		}

	}
}
