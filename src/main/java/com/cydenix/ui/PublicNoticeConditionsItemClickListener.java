/*
 * Opens the chooser that matches the tapped condition's title and waits for its result under
 * request code 100. The tapped position is stored on the activity before any title is compared.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 按所选条件打开对应的选择页面
 */
class PublicNoticeConditionsItemClickListener implements AdapterView.OnItemClickListener {


    private final PublicNoticeConditionsActivity activity;

    PublicNoticeConditionsItemClickListener(PublicNoticeConditionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        activity.selectedPosition = position;

        String title = activity.getConditionTitle(position);
        Intent intent = null;
        Bundle bundle = new Bundle();
        // Titles are matched as exact strings. The department title opens ChooseByDept, the sender
        // title opens ConditionPersonOfProcess with scType 2 and a sender heading, and the type
        // title opens ChooseByPublicNoticeType.
        if(title.equals("按发送部门")){
            intent = new Intent(activity, ChooseByDept.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(title.equals("按发送人")){
            bundle.putInt("scType", 2);
            bundle.putString("mainTitle", "发送人");
            intent = new Intent(activity, ConditionPersonOfProcess.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(title.equals("按公告类型")){
            intent = new Intent(activity, ChooseByPublicNoticeType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Any other title leaves intent null, so nothing opens, although selectedPosition has
        // already been changed.
        if(intent != null){
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 100);
        }
    }
}
