/*
 * Opens the map screen for the location stored on the reimbursement detail controller, passing its
 * longitude, latitude and position text as string extras.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

class PositionOpenListener implements View.OnClickListener {
    final MainReimburseDetail_Jpush mController;

    PositionOpenListener(MainReimburseDetail_Jpush controller) {
        this.mController = controller;
    }

    public void onClick(View view) {
        // All three controller strings must be non-empty; if any is "", the tap does nothing. A
        // null field would throw here rather than be skipped.
        if ((!this.mController.longitude.equals("")) && (!this.mController.latitude.equals("")) && (!this.mController.position.equals(""))) {
            Bundle bundle = new Bundle();
            bundle.putString("longitude", this.mController.longitude);
            bundle.putString("latitude", this.mController.latitude);
            bundle.putString("position", this.mController.position);
            Intent intent = new Intent(this.mController, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            this.mController.startActivity(intent);
        }
    }
}
