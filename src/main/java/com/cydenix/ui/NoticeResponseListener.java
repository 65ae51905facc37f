/*
 * Handles a page of notices. It hides the notice badge and shows it again when notifyNumber is
 * positive. It then either lists the returned notices or handles an empty page, using taskPage and
 * notifyStartPage, which ListPagingListener also moves, to choose between a toast, an end-of-data
 * marker, or a prompt.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知会查询完成返回数据事件监听器
 */
class NoticeResponseListener implements Response.Listener{
	final HomeActivity activity;

	NoticeResponseListener(HomeActivity homeactivity){
		activity = homeactivity;
	}

	public void handleNoticeResponse(JSONObject jsonobject){
		Log.d("知会我的数据:", jsonobject.toString());
		activity.dismissProgress();
		activity.notifyCountText.setVisibility(View.GONE);
		try{
            if(jsonobject.getString("success").equals("true")){
                int i = jsonobject.getInt("notifyNumber");
                if(i > 0)
                	activity.notifyCountText.setVisibility(View.VISIBLE);
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                if(jsonarray.length() <= 0){
                	// A count above 2 is treated as a list that already holds notices. Here
                	// taskPage 1 means a refresh found nothing new, so taskPage falls back to
                	// notifyStartPage, with 0 first raised to 1.
                	if(activity.notifyList.getCount() > 2){
                		if(activity.taskPage == 1){
                			activity.showToast("无最新知会数据了", Toast.LENGTH_SHORT);
                			if(activity.notifyStartPage == 0)
                				activity.notifyStartPage = 1;
                			activity.taskPage = activity.notifyStartPage;
                    	}
                        else{
                        	// On a later page with no rows, the end-of-data marker is shown and
                        	// load-more is turned off.
                        	activity.showNoMoreData();
                        	activity.notifyList.setPullLoadEnable(false);
                        }
                	}else{
                		if(activity.taskPage == 1){
                			// With a near-empty list, an empty first page moves taskPage to 2 and
                			// stores that in notifyStartPage, so the next load requests page 2.
                			activity.taskPage++;
                			activity.notifyStartPage = activity.taskPage;
                    	}
                		activity.showMsg("无最新知会，点击查看历史");
                	}
                } else{
                	// Only page 1 results go through processNoticeInsert; every page, page 1
                	// included, is then passed to processNoticeList.
                	if(activity.taskPage == 1)
                		activity.processNoticeInsert(jsonarray);
                	activity.processNoticeList(jsonarray);
                }
            } else{
            	activity.notifyList.setPullLoadEnable(true);
                activity.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
            }
        }catch(JSONException jsonexception){
            jsonexception.printStackTrace();
            activity.notifyList.setPullLoadEnable(true);
            activity.showToast("加载数据出错，请联系管理员", Toast.LENGTH_LONG);
        }
	}
	
	@Override
	public void onResponse(Object obj){
		handleNoticeResponse((JSONObject) obj);
	}
}
