/*
 * Opens the Remarkon screen for a result under request code 299, passing taskId and sendUserId as
 * acceptUserId. It stays inert while processedFlag is 0. Once sendState is "sendOK", it shows a
 * toast instead, so a second remark is not started.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydenix.ui.Remarkon;

class WorkReportRemarkClick implements View.OnClickListener {
    final WorkReport_Jpush activity;
    WorkReportRemarkClick(WorkReport_Jpush workreport_jpush) {
        activity = workreport_jpush;
    }

    @Override
    public void onClick(View v){
        if(activity.processedFlag!=0){
            if(activity.sendState.equals("sendOK")){
                activity.showToast("您已点评过，请勿重复点评", Toast.LENGTH_SHORT);
                return;
            }
            Intent it=new Intent(activity,Remarkon.class);
            Bundle bundle=new Bundle();
            bundle.putString("taskId", activity.taskId);
            bundle.putString("acceptUserId", activity.sendUserId);
            it.putExtras(bundle);
            activity.startActivityForResult(it, 299);
        }
    }
}
