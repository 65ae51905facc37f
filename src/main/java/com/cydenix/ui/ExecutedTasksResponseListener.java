/*
 * Handles the executed-tasks query reply by updating the task count badge and storing the returned
 * array in HomeActivity.taskData. It then shows either the no-data message or the filled task
 * list. TabFirstClickListener checks the stored taskData before deciding whether to reload.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行任务查询完成返回数据事件监听器
 */
class ExecutedTasksResponseListener implements Response.Listener{
	final HomeActivity activity;
	
	ExecutedTasksResponseListener(HomeActivity homeactivity){
		activity = homeactivity; 
	}
	
	public void handleExecutedTasksResponse(JSONObject jsonobject){
		Log.d("我执行的：", jsonobject.toString());
		activity.dismissProgress();
		try
        {
            if(jsonobject.getString("success").equals("true")){
                // excuteNumber drives the badge: 3 shows it with the text 3, while 0 or a negative
                // count hides it with GONE.
                int i = jsonobject.getInt("excuteNumber");
                if(i > 0){
                	activity.taskCountText.setVisibility(View.VISIBLE);
                	activity.taskCountText.setText(String.valueOf(i));
                }
                else
                    activity.taskCountText.setVisibility(View.GONE);
                activity.taskData = jsonobject.getJSONArray("data");
                // An empty array sets emptyFlag to 1, which makes ViewSwitchClickListener2 skip
                // its reload while the no-data message stays up.
                if(activity.taskData.length() <= 0)
                {
                    activity.showMsg(activity.getResources().getString(R.string.loading_nodata));
                    activity.emptyFlag = 1;
                } else{
                	activity.processTaskList(activity.taskData);
                    // Load-more is switched off once the list is filled. notifyNumber is read only
                    // in this branch, so an empty result leaves the notice count untouched.
                    activity.taskList.setPullLoadEnable(false);
                    activity.processNotifyCount(jsonobject.getInt("notifyNumber"));
                }
            }else{
                activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        }catch(JSONException jsonexception)
        {
        	Log.d("加载我执行的列表报错", jsonexception.getMessage());
            jsonexception.printStackTrace();
            activity.showToast("加载数据失败，请联系管理员!", Toast.LENGTH_LONG);
        }
	}
	
	@Override
	public void onResponse(Object obj){
		handleExecutedTasksResponse((JSONObject) obj);
	}
}
