/*
 * Opens the selected-person detail screen with FLAG_ACTIVITY_CLEAR_TOP and request code 11, so the
 * chooser can identify that screen's return in onActivityResult by the code.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

// 点击按钮后跳转到已选详情页。
class ZhihuiChooseOkClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiChooseOkClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, Zhihui_Detail_ChooseOk.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(intent, 11);
    }
}
