package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

/**
 * 零星报销位置点击监听器
 */
class OtherReimburseLocationClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseLocationClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // longitude, latitude and position go out under their own names. All must be non-null,
        // and the map opens only when none is empty.
        if (!owner.longitude.equals("") && !owner.latitude.equals("") && !owner.position.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("longitude", owner.longitude);
            bundle.putString("latitude", owner.latitude);
            bundle.putString("position", owner.position);
            Intent intent = new Intent(owner, PositionMap.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }
    }
}
