/*
 * Opens the PositionMap screen with the detail's longitude, latitude and position text, only when
 * all three are non-empty. Otherwise the tap does nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PositionMapClickListener implements View.OnClickListener {
    final MainReimburseDetail activity;

    PositionMapClickListener(MainReimburseDetail mainReimburseDetail) {
        this.activity = mainReimburseDetail;
    }

    @Override
    public void onClick(View view) {
        // All three fields must be non-null. ReimburseDetailResponseListener fills them, and the
        // same three-way check there decides whether the position row is shown.
        if (!this.activity.longitude.equals("") && !this.activity.latitude.equals("") && !this.activity.position.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("longitude", this.activity.longitude);
            bundle.putString("latitude", this.activity.latitude);
            bundle.putString("position", this.activity.position);
            Intent intent = new Intent(this.activity, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
