/*
 * Handler that records a chosen expense category on the add-items screen. Each of the five known
 * labels fills its own slot in costValues and reveals its cost layout. Once every slot is filled,
 * the add-items control is hidden.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReimburseItemSelectHandler extends Handler {
    final AddMainReimburseItems owner;

    ReimburseItemSelectHandler(AddMainReimburseItems activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        String returnValue = b.getString("selectValue");
        // Labels: 住宿费 slot 0, 招待费 slot 1, 机票费 slot 2, 交通费 slot 3, 其他 slot 4. Any other label
        // changes nothing, and choosing one again only rewrites the same slot.
        if (returnValue.equals("住宿费")) {
            owner.costValues[0] = returnValue;
            owner.hotelCostLayout.setVisibility(View.VISIBLE);
        } else if (returnValue.equals("招待费")) {
            owner.costValues[1] = returnValue;
            owner.serveCostLayout.setVisibility(View.VISIBLE);
        } else if (returnValue.equals("机票费")) {
            owner.costValues[2] = returnValue;
            owner.planeCostLayout.setVisibility(View.VISIBLE);
        } else if (returnValue.equals("交通费")) {
            owner.costValues[3] = returnValue;
            owner.trafficCostLayout.setVisibility(View.VISIBLE);
        } else if (returnValue.equals("其他")) {
            owner.costValues[4] = returnValue;
            owner.otherCostLayout.setVisibility(View.VISIBLE);
        }
        // Every costValues entry must be non-null, since each is compared with equals; empty text
        // marks an unused slot.
        int count = 0;
        for (int c = 0; c < owner.costValues.length; c++) {
            if (!owner.costValues[c].equals("")) {
                count++;
            }
        }
        // Example: after all five labels have arrived, in any order, count reaches 5 and the
        // add-items layout is hidden.
        if (count == 5) {
            owner.addItemsLayout.setVisibility(View.GONE);
        }
    }
}
