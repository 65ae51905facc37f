/*
 * Confirm button of the person chooser: it counts the selected persons and finishes with state
 * "OK" when there is at least one; otherwise the toast reads 请选择 followed by the owner's title.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

// 已选人员为空时提示，否则以 "OK" 结束选择。
class ZhihuiConfirmClickListener implements View.OnClickListener {

    final Choose_Zhihui owner;

    ZhihuiConfirmClickListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onClick(View view) {
        if (AppDataDao.queryZhihuiPersons().getCount() <= 0)
            owner.showToast((new StringBuilder()).append("请选择").append(owner.title).toString(), Toast.LENGTH_SHORT);
        else
            owner.finishWithState("OK");
    }
}
