/*
 * Adds a new detail item to the reimbursement being edited. It enforces a six-item limit and
 * refuses to add until pendingIndex shows the edit data has loaded. It then sends the form's
 * place, note and bills, with a one-based item number, to the detail editor using request code 88.
 * When neither the list view nor reimburseItems holds anything, the form's own entry is validated
 * and stored first.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class AddItemClickListener2 implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    AddItemClickListener2(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard before any check, so it also closes when a toast stops the add.
        reimburseModify.hideSoftInput(reimburseModify.addText);
        // 判断是否超过6项
        if (reimburseModify.reimburseItems != null && reimburseModify.reimburseItems.length() >= 6) {
            reimburseModify.showToast("最多只支持增加6个明细", Toast.LENGTH_SHORT);
        } else if (reimburseModify.pendingIndex == 0) {
            // 缺少编辑报销数据
            reimburseModify.showToast("未查到编辑数据，请联系管理员", Toast.LENGTH_LONG);
        } else {
            // This reads the list view's row count, not the array length. Both are checked
            // together on the next line.
            int itemIndex = reimburseModify.itemListView.getCount(); // 获取明细项序号
            // Only when both are empty does the form itself hold the first item. A failed
            // validateInput returns with nothing stored and nothing opened.
            if (itemIndex <= 0 && (reimburseModify.reimburseItems == null || reimburseModify.reimburseItems.length() <= 0)) {
                // 无明细，首次添加，则对明细必填项做校验
                if (!reimburseModify.validateInput()) {
                    return;
                }
                reimburseModify.addCurrentItem();
            }
            // The count was read before addCurrentItem, so an empty list gives 1 and three rows
            // give 4.
            itemIndex += 1; // 获取明细项序号
            reimburseModify.sourceText = reimburseModify.outPlaceEdit.getText().toString();
            reimburseModify.tempText = reimburseModify.noteEdit.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putInt("items_index", itemIndex);
            bundle.putString("outPlace", reimburseModify.sourceText);
            bundle.putString("outNote", reimburseModify.tempText);
            bundle.putString("billData", reimburseModify.billData.toString());
            // An empty source object marks a new item. ReimburseItemClickListener2 sends the
            // chosen item's JSON here instead.
            bundle.putString("srcJsonObject", "");
            Intent intent = new Intent(reimburseModify, AddMainReimburseItemsModify.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            reimburseModify.startActivityForResult(intent, 88);
        }
    }
}
