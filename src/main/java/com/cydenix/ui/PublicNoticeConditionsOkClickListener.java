/*
 * Accepts the chosen filters. With no stored smart conditions it toasts a request to pick one;
 * otherwise it closes the screen through returnResult("OK").
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

/**
 * 确认筛选条件，未选择时给出提示
 */
class PublicNoticeConditionsOkClickListener implements View.OnClickListener {

    private final PublicNoticeConditionsActivity activity;

    PublicNoticeConditionsOkClickListener(PublicNoticeConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(AppDataDao.querySmartConditions().getCount() <= 0){
            activity.showToast("请选择筛选条件",Toast.LENGTH_SHORT);
        }else{
            activity.returnResult("OK");
        }
    }
}
