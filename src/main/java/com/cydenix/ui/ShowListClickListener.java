/*
 * Shows the cost type names in a PickerDialog on tap. The list is rebuilt from costTypeNames on
 * each tap, in array order, so it follows the current array contents.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.PickerDialog;

import java.util.ArrayList;
import java.util.List;

class ShowListClickListener implements View.OnClickListener {
    final MainReimburse activity;

    ShowListClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        List arrayList = new ArrayList();
        for (int i = 0; i < this.activity.costTypeNames.length; i++) {
            arrayList.add(this.activity.costTypeNames[i]);
        }
        // The chosen value is delivered to uploadHandler2.
        new PickerDialog(this.activity, arrayList, this.activity.uploadHandler2).show();
    }
}
