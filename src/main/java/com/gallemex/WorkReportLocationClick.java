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
        // The map opens only when all three values are non-empty. detailText goes as the
        // longitude, detailTitle as the latitude, detailSubtitle as the position text.
        if(!activity.detailText.equals("") && !activity.detailTitle.equals("") && !activity.detailSubtitle.equals("")){
            Bundle bundle = new Bundle();
            bundle.putString("longitude", activity.detailText);
            bundle.putString("latitude", activity.detailTitle);
            bundle.putString("position", activity.detailSubtitle);
            Intent it = (new Intent(activity, PositionMap.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtras(bundle);
            activity.startActivity(it);
        }
    }
}
