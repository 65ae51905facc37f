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
    /**
     * Lists the notify items and opens the screen that matches each item's type.
     */
    final HomeActivity activity;

    TaskItemClickListener3(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long id) {
        int j = 0;
        String s = "";
        String s1 = "";
        JSONObject jsonobject = null;
        String s2 = "";
        try {
            // The row position is one ahead of the data index: row 1 reads notifyData[0].
            jsonobject = activity.notifyData.getJSONObject(i - 1);
            // If parsing fails, j stays 0, which matches no branch below, so nothing opens.
            j = jsonobject.getInt("type");
            if(j != 6 && j != 7){
            	s = jsonobject.getString("taskId");
            	// The values are discarded, but a missing key still throws, leaving operate and
            	// title empty.
            	jsonobject.getString("sendUserId");
            	jsonobject.getString("sendUser");
            }else{
            	// Types 6 and 7 carry no taskId, so an empty id is passed.
            	s = "";
            }
            s2 = jsonobject.getString("operate");
            if(4==j)
            {
            	// Only type 4 items have a reportType, and it picks the title.
            	int _report_type = jsonobject.getInt("reportType");
            	s1 = activity.getTypeTitle(j, _report_type);
            }else{
            	s1 = activity.getTypeTitle(j, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", j);
        bundle.putString("taskId", s);
        bundle.putString("flowId", "");
        bundle.putString("operate", s2);
        bundle.putString("title", s1);
        bundle.putInt("OpenType", 2);  //任务办理页面调用类型：任务或通知列表点击调用
        Intent intent = null;
        // Any type not listed here leaves intent null and the click does nothing.
        if(1==j || 2==j || 3==j){
        	intent = (new Intent(activity, TaskDetailMain.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(4==j){
            intent = (new Intent(activity, WorkReport.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(505==j){
        	intent = (new Intent(activity, Suggest.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(6==j){
        	intent = (new Intent(activity, PfcDetailMain.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(7==j){
        	intent = (new Intent(activity, UserClock.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else if(10==j||5==j){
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
        	// Started from the parent activity, so the result with code 299 goes there.
        	activity.getParent().startActivityForResult(intent, 299);
        }
    }
}
