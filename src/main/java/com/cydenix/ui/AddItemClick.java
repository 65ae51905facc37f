/*
 * Opens the item-editing screen so one more line can be added to the reimbursement. Before it
 * opens, the page's note and cost-nature fields are copied into activity fields and sent in the
 * launch extras together with the bills JSON. Adding is refused once reimburseItems holds four or
 * more entries, and while ticketIndex is still 0. When neither the list view nor reimburseItems
 * has any item yet, the current form must first pass checkInput and is added as the first item.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class AddItemClick implements View.OnClickListener {
    final OtherReimburseModify activity;

    AddItemClick(OtherReimburseModify activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftInput(activity.addView);
        // A null reimburseItems counts as empty, so the limit check falls through to the else
        // branch.
        if (activity.reimburseItems == null ? false : (activity.reimburseItems.length() >= 4)) {
            activity.showToast("最多只支持增加4个明细", Toast.LENGTH_SHORT);
        } else {
            // EditDataResponseListener2 sets ticketIndex to 1 once edit data has loaded, so 0 here
            // means nothing has been loaded to edit.
            if (activity.ticketIndex == 0) {
                activity.showToast("未查到编辑数据，请联系管理员", Toast.LENGTH_LONG);
            } else {
                // itemIndex is taken from the list view before addCurrentItem can run. With 2 rows
                // shown, items_index is sent as 3. In the first-item case it goes from 0 to 1.
                int itemIndex = activity.mainItemsList.getCount();
                if (itemIndex <= 0 && (activity.reimburseItems == null ? true : activity.reimburseItems.length() <= 0)) {
                    //判断输入内容
                    if (!activity.checkInput()) {
                        return;
                    } else {
                        activity.addCurrentItem();
                    }
                }
                itemIndex++;
                //把当前页数据全部保存，以便返回
                activity.outNote = activity.noteInput.getText().toString();

                activity.costNatureName = activity.costNatureView.getText().toString().trim();
                activity.costNatureIdValue = activity.costNatureIdView.getText().toString().trim();

                // 添加明细项
                Intent intent = new Intent(activity, AddOtherReimburseItemsModify.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bl = new Bundle();
                bl.putInt("items_index", itemIndex);
                bl.putString("costnature", activity.costNatureName);
                bl.putString("costnatureid", activity.costNatureIdValue);
                bl.putString("outNote", activity.outNote);
                bl.putString("billData", activity.bills.toString());
                bl.putString("srcJsonObject", "");
                intent.putExtras(bl);

                // The item screen's answer comes back through the activity's onActivityResult with
                // request code 88.
                activity.startActivityForResult(intent, 88);

            }
        }

    }
}
