package com.cydenix.ui;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 放弃考勤异常返回数据事件监听器
 */
class GiveUpResponseListener implements Response.Listener{
	final HomeActivity a;

	GiveUpResponseListener(HomeActivity homeactivity){
		a = homeactivity;
	}

	public void handleGiveUpResponse(JSONObject jsonobject){
		Log.d("放弃考勤异常返回数据：", jsonobject.toString());
		a.dismissProgress();
		try
        {
            if(jsonobject.getString("success").equals("true")){
                a.showToast("处理成功", 0);
                // Reloads tasks so the handled exception leaves the list.
                a.loadTasks();
            }else{
                a.showToast(jsonobject.getString("message"), 0);
            }
        }catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            a.showToast("处理失败，请联系管理员", 0);
        }
	}

	@Override
	public void onResponse(Object obj){
		handleGiveUpResponse((JSONObject) obj);
	}
}
