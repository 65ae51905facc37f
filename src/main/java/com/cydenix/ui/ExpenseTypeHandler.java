/*
 * Handles a cost type chosen in the activity's picker. It marks the type in costTypeValues and
 * shows that type's cost row. It hides the add area once all five slots are filled and records the
 * type in itemList without repeats.
 */
package com.cydenix.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExpenseTypeHandler extends Handler {
    final MainReimburse activity;

    ExpenseTypeHandler(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void handleMessage(Message message) {
        int i = 0;
        super.handleMessage(message);
        String costType = message.getData().getString("selectValue");
        // Each known type owns a fixed slot from 0 to 4. Any other value fills no slot and shows
        // no row, but still goes into itemList. A null value throws NullPointerException here.
        if (costType.equals("住宿费")) {
            this.activity.costTypeValues[0] = costType;
            this.activity.hotelCostLayout.setVisibility(View.VISIBLE);
        } else if (costType.equals("招待费")) {
            this.activity.costTypeValues[1] = costType;
            this.activity.serveCostLayout.setVisibility(View.VISIBLE);
        } else if (costType.equals("机票费")) {
            this.activity.costTypeValues[2] = costType;
            this.activity.planeCostLayout.setVisibility(View.VISIBLE);
        } else if (costType.equals("交通费")) {
            this.activity.costTypeValues[3] = costType;
            this.activity.trafficCostLayout.setVisibility(View.VISIBLE);
        } else if (costType.equals("其他")) {
            this.activity.costTypeValues[4] = costType;
            this.activity.otherCostLayout.setVisibility(View.VISIBLE);
        }
        int filledCount = 0;
        // This loop counts the non-empty slots. Every slot must be non-null, because equals is
        // called on each one.
        while (i < this.activity.costTypeValues.length) {
            int newCount;
            if (!this.activity.costTypeValues[i].equals("")) {
                newCount = filledCount + 1;
            } else {
                newCount = filledCount;
            }
            i++;
            filledCount = newCount;
        }
        // all five cost types already added
        if (filledCount == 5) {
            this.activity.addItemsLayout.setVisibility(View.GONE);
        }
        // The contains check keeps itemList free of repeats when the same type is picked twice.
        if (!this.activity.itemList.contains(costType)) {
            this.activity.itemList.add(costType);
        }
    }
}
