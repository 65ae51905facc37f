/*
 * Opens the detail screen for a tapped notice. It reads the row's JSON from
 * HomeActivity.notifyData and copies type, taskId, operate and a title from getTypeTitle into a
 * bundle. It then picks a target activity by type and starts it from the parent activity with
 * request code 299, so results return there.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务项单击事件监听器
 */
class TaskItemClickListener3 implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    TaskItemClickListener3(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long id) {
        int type = 0;
        String taskId = "";
        String title = "";
        JSONObject jsonobject = null;
        String operate = "";
        try {
            // Position i maps to notifyData index i - 1, so position 1 opens the first notice;
            // position 0 would give index -1, which getJSONObject rejects with JSONException.
            jsonobject = activity.notifyData.getJSONObject(i - 1);
            // If parsing fails, type stays 0, which matches no branch below, so nothing opens.
            type = jsonobject.getInt("type");
            // Types 6 and 7 need no taskId, so the bundle carries an empty string for them.
            if(type != 6 && type != 7){
            	taskId = jsonobject.getString("taskId");
            	jsonobject.getString("sendUserId");
            	jsonobject.getString("sendUser");
            }else{
            	taskId = "";
            }
            operate = jsonobject.getString("operate");
            // Only type 4 passes its reportType into getTypeTitle; every other type passes 0.
            if(4==type)
            {
            	int _report_type = jsonobject.getInt("reportType");
            	title = activity.getTypeTitle(type, _report_type);
            }else{
            	title = activity.getTypeTitle(type, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("taskId", taskId);
        bundle.putString("flowId", "");
        bundle.putString("operate", operate);
        bundle.putString("title", title);
        bundle.putInt("OpenType", 2);  //任务办理页面调用类型：任务或通知列表点击调用
        Intent intent = null;
        // Types 1, 2 and 3 share TaskDetailMain. Any type without a branch here leaves intent
        // null, so the click starts nothing.
        if(1==type || 2==type || 3==type){
        	intent = (new Intent(activity, TaskDetailMain.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(4==type){
            intent = (new Intent(activity, WorkReport.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(505==type){
        	intent = (new Intent(activity, Suggest.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(6==type){
        	intent = (new Intent(activity, PfcDetailMain.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(7==type){
        	intent = (new Intent(activity, UserClock.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(10==type||5==type){
        	// Types 5 and 10 also need recordId. If that key is missing, the exception skips all
        	// three extras, but SingleApprovedActivity still opens.
        	try{
            	bundle.putString("recordId", jsonobject.getString("recordId"));
            	bundle.putString("processInstanceId", "");
            	bundle.putString("definitionId", "");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        	intent = (new Intent(activity, SingleApprovedActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if(intent!=null){
        	intent.putExtras(bundle);
        	activity.getParent().startActivityForResult(intent, 299);
        }
    }
}
