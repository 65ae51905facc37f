/*
 * Finishes the person chooser with an empty state string, unlike the "OK" state, which requires at
 * least one selected person.
 */
package com.cydenix.ui;

import android.view.View;

// 点击按钮后以空状态结束选择。
class ZhihuiSearchClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiSearchClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        owner.finishWithState("");
    }
}
