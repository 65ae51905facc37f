/*
 * Handles the add-item button on the reimbursement form. It hides the keyboard and refuses a fifth
 * item. Before the first item it validates and records the current entry. It then opens
 * AddOtherReimburseItems with the form's cost nature, its ID and the note, expecting a result
 * under request code 88.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * 添加报销明细按钮的单击事件处理类
 */
class AddItemClickListener3 implements View.OnClickListener {

	final OtherReimburse reimburse;

	AddItemClickListener3(OtherReimburse reimburse) {
		this.reimburse = reimburse;
	}

	@Override
	public void onClick(View v) {
		reimburse.hideSoftInput(reimburse.addView);
		// A null items array skips the limit check. With four entries, the toast blocks any more.
		if (reimburse.items != null && reimburse.items.length() >= 4) {
			reimburse.showToast("最多只支持增加4个明细", Toast.LENGTH_SHORT);
		} else {
			int subNo = reimburse.mainItemsList.getCount();
			// The input is validated and addCurrentItem is called only when the list and items are
			// both empty, so this happens once, before the first item.
			if (subNo <= 0) {
				if (reimburse.items == null || reimburse.items.length() <= 0) {
					// 首次添加明细时先校验输入
					if (!reimburse.validateInput()) {
						return;
					}
					reimburse.addCurrentItem();
				}
			}
			// The count is read before any addCurrentItem call, so two listed items give
			// items_index 3.
			subNo += 1;
			reimburse.note = reimburse.noteInput.getText().toString();
			reimburse.costNature = reimburse.costNatureView.getText().toString().trim();
			reimburse.costNatureId = reimburse.costNatureIdView.getText().toString().trim();
			Bundle bundle = new Bundle();
			bundle.putInt("items_index", subNo);
			bundle.putString("costnature", reimburse.costNature);
			bundle.putString("costnatureid", reimburse.costNatureId);
			bundle.putString("outNote", reimburse.note);
			// An empty source object marks a new item. A tap on a list row sends that item's JSON
			// here instead.
			bundle.putString("srcJsonObject", "");
			Intent addItemIntent = new Intent(reimburse, AddOtherReimburseItems.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			addItemIntent.putExtras(bundle);
			reimburse.startActivityForResult(addItemIntent, 88);
		}
	}
}
