package com.cydenix.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行任务查询完成返回数据事件监听器
 */
class ExecutedTasksResponseListener implements Response.Listener{
	final HomeActivity a;
	
	ExecutedTasksResponseListener(HomeActivity homeactivity){
		a = homeactivity; 
	}
	
	public void handleExecutedTasksResponse(JSONObject jsonobject){
		Log.d("我执行的：", jsonobject.toString());
		a.dismissProgress();
		try
        {
            if(jsonobject.getString("success").equals("true")){
                // The badge shows only for a positive count and is otherwise hidden.
                int i = jsonobject.getInt("excuteNumber");
                if(i > 0){
                	a.taskCountText.setVisibility(View.VISIBLE);
                	a.taskCountText.setText(String.valueOf(i));
                }
                else
                    a.taskCountText.setVisibility(View.GONE);
                a.taskData = jsonobject.getJSONArray("data");
                // An empty list sets emptyFlag 1, which stops the view switch click from
                // reloading.
                if(a.taskData.length() <= 0)
                {
                    a.showMsg(a.getResources().getString(R.string.loading_nodata));
                    a.emptyFlag = 1;
                } else{
                	a.processTaskList(a.taskData);
                    // Task lists are not paged, so pull-up loading is turned off after each fill.
                    a.taskList.setPullLoadEnable(false);
                    // notifyNumber is read only for a non-empty list; if it is missing, the catch
                    // runs after the list has filled.
                    a.processNotifyCount(jsonobject.getInt("notifyNumber"));
                }
            }else{
                a.showToast(jsonobject.getString("message"), 0);
            }
        }catch(JSONException jsonexception)
        {
        	// A missing key here means the badge and list may be partly updated.
        	Log.d("加载我执行的列表报错", jsonexception.getMessage());
            jsonexception.printStackTrace();
            a.showToast("加载数据失败，请联系管理员!", 1);
        }
	}
	
	@Override
	public void onResponse(Object obj){
		handleExecutedTasksResponse((JSONObject) obj);
	}
}
