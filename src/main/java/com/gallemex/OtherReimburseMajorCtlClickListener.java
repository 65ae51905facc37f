package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.ImptControlDetail;

/**
 * 报销重点管控点击监听器
 */
class OtherReimburseMajorCtlClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseMajorCtlClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    /**
     * Opens ImptControlDetail with majorctlId as mcId. majorctlId is set only when the detail
     * response carried a non-empty major-control name.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, ImptControlDetail.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("mcId", owner.majorctlId);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
