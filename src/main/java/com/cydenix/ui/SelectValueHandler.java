/*
 * Receives a chosen cost type by message, stores it in that type's fixed slot of costValues, and
 * shows that type's input row. Once all five slots hold a value, the add-items row is hidden;
 * DeleteConfirmClickListener shows it again after the last item is deleted.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class SelectValueHandler extends Handler {
    final MainReimburseModify reimburseModify;

    SelectValueHandler(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        // getString returns null for a missing key, and the equals call below would then throw.
        String selectValue = bundle.getString("selectValue");
        // Slots are lodging 0, entertainment 1, airfare 2, transport 3 and other 4. An
        // unrecognised value changes no slot but is still counted below.
        if (selectValue.equals("住宿费")) {
            reimburseModify.costValues[0] = selectValue;
            reimburseModify.mainHotelCostLayout.setVisibility(View.VISIBLE);
        } else if (selectValue.equals("招待费")) {
            reimburseModify.costValues[1] = selectValue;
            reimburseModify.mainServeCostLayout.setVisibility(View.VISIBLE);
        } else if (selectValue.equals("机票费")) {
            reimburseModify.costValues[2] = selectValue;
            reimburseModify.mainPlaneCostLayout.setVisibility(View.VISIBLE);
        } else if (selectValue.equals("交通费")) {
            reimburseModify.costValues[3] = selectValue;
            reimburseModify.mainTrafficCostLayout.setVisibility(View.VISIBLE);
        } else if (selectValue.equals("其他")) {
            reimburseModify.costValues[4] = selectValue;
            reimburseModify.mainOtherCostLayout.setVisibility(View.VISIBLE);
        }
        // Counts non-empty slots, so every slot must be non-null. For example, slots 0 and 3
        // filled give a count of 2 and the row stays; all five give 5 and the row is hidden.
        int count = 0;
        for (int i = 0; i < reimburseModify.costValues.length; i++) {
            if (!reimburseModify.costValues[i].equals("")) {
                count += 1;
            }
        }
        if (count == 5) {
            reimburseModify.addItemsLayout.setVisibility(View.GONE);
        }
    }
}
