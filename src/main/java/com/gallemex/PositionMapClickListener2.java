/*
 * Opens the map screen for a recorded position. The longitude, latitude and place text captured
 * when the listener is built go in as string extras. The launch goes through the owning
 * FormLoadListener's page rather than through an activity field.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydenix.ui.PositionMap;

/**
 * 定位地图按钮点击事件
 */
class PositionMapClickListener2 implements OnClickListener {

    /**
     * Only its page field is used here, as the intent's context and to start the map screen.
     */
    final FormLoadListener owner;

    private final String longitude;// 经度

    private final String latitude;// 纬度

    private final String position;// 定位位置

    PositionMapClickListener2(FormLoadListener owner, String longitude, String latitude, String position) {
        this.owner = owner;
        this.longitude = longitude;
        this.latitude = latitude;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("position", position);
        Intent datIntent = new Intent(owner.page, PositionMap.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        datIntent.putExtras(bundle);
        owner.page.startActivity(datIntent);
    }

}
