/*
 * Finishes the condition chooser with an empty type string, unlike the "ok" type used when chosen
 * conditions are confirmed.
 */
package com.cydenix.ui;

import android.view.View;

// 点击按钮后以空类型结束筛选。
class ConditionSearchAllListener implements View.OnClickListener {

    final Choose_Conditions owner;

    ConditionSearchAllListener(Choose_Conditions smartConditionChooser) {
        owner = smartConditionChooser;
    }

    @Override
    public void onClick(View view) {
        owner.finishWithType("");
    }
}
