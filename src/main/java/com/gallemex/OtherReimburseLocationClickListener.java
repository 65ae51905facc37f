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
        // extraText1, 2 and 3 go out as longitude, latitude and position. All must be non-null,
        // and the map opens only when none is empty.
        if (!owner.extraText1.equals("") && !owner.extraText2.equals("") && !owner.extraText3.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("longitude", owner.extraText1);
            bundle.putString("latitude", owner.extraText2);
            bundle.putString("position", owner.extraText3);
            Intent intent = new Intent(owner, PositionMap.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }
    }
}
