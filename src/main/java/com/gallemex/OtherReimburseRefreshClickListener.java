/*
 * A click only calls the owner's finishWithResult. Nothing is reloaded here.
 */
package com.gallemex;

import android.view.View;

/**
 * 零星报销刷新页面点击监听器
 */
class OtherReimburseRefreshClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseRefreshClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        owner.finishWithResult();
    }
}
