/*
 * Click handler that opens the CostNature activity from AddOtherReimburseItems and waits for its
 * result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class AddItemsOpenCostNatureListener implements View.OnClickListener {

    final AddOtherReimburseItems owner;

    AddItemsOpenCostNatureListener(AddOtherReimburseItems owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, CostNature.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 76 lets the owner's onActivityResult tell this reply apart from others.
        owner.startActivityForResult(intent, 76);
    }

}
