/*
 * Opens PositionMap for a notice's location. reserveStringThree, Four and Five are sent as
 * longitude, latitude and position.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.PositionMap;

/**
 * 通知位置点击监听器
 */
class NoticeDetailLocationClickListener implements View.OnClickListener {
    final NoticeDetail_Jpush owner;

    NoticeDetailLocationClickListener(NoticeDetail_Jpush owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // equals is called on each of the three strings, so all must be non-null. The map opens
        // only when none of them is empty, so one blank value makes the click do nothing.
        if (!owner.reserveStringThree.equals("") && !owner.reserveStringFour.equals("")
                && !owner.reserveStringFive.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("longitude", owner.reserveStringThree);
            bundle.putString("latitude", owner.reserveStringFour);
            bundle.putString("position", owner.reserveStringFive);
            Intent intent = new Intent(owner, PositionMap.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }
    }
}
