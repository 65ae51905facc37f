/*
 * Opens PositionMap with the longitude, latitude and position text of the shown reimbursement.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 定位标题栏的单击事件处理类
 */

class LocationClickListener implements View.OnClickListener {

    final OtherReimburseDetail detail;

    LocationClickListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // A tap with any of the three values empty does nothing. equals is called on each field,
        // so they must not be null.
        if (detail.extraA.equals("") || detail.extraB.equals("") || detail.extraC.equals(""))
            return;
        final Bundle bundle = new Bundle();
        bundle.putString("longitude", detail.extraA);
        bundle.putString("latitude", detail.extraB);
        bundle.putString("position", detail.extraC);
        Intent intPositionMap = new Intent(detail, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intPositionMap.putExtras(bundle);
        detail.startActivity(intPositionMap);
    }
}
