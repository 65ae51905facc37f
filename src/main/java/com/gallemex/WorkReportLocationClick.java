package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

class WorkReportLocationClick implements View.OnClickListener {
    final WorkReport_Jpush activity;
    WorkReportLocationClick(WorkReport_Jpush workreport_jpush) {
        activity = workreport_jpush;
    }

    @Override
    public void onClick(View view) {
        // The map opens only when all three values are non-empty. longitude, latitude
        // and the position text go to the map.
        if(!activity.longitude.equals("") && !activity.latitude.equals("") && !activity.position.equals("")){
            Bundle bundle = new Bundle();
            bundle.putString("longitude", activity.longitude);
            bundle.putString("latitude", activity.latitude);
            bundle.putString("position", activity.position);
            Intent it = (new Intent(activity, PositionMap.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtras(bundle);
            activity.startActivity(it);
        }
    }
}
