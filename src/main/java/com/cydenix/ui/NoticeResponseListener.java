package com.cydenix.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 知会查询完成返回数据事件监听器
 */
class NoticeResponseListener implements Response.Listener{
	final HomeActivity a;

	NoticeResponseListener(HomeActivity homeactivity){
		a = homeactivity;
	}

	public void handleNoticeResponse(JSONObject jsonobject){
		Log.d("知会我的数据:", jsonobject.toString());
		a.dismissProgress();
		// The badge is hidden first and shown again only for a positive notifyNumber.
		a.notifyCountText.setVisibility(View.GONE);
		try{
            if(jsonobject.getString("success").equals("true")){
                int i = jsonobject.getInt("notifyNumber");
                if(i > 0)
                	a.notifyCountText.setVisibility(View.VISIBLE);
                JSONArray jsonarray = jsonobject.getJSONArray("data");
                if(jsonarray.length() <= 0){
                	// With more than two rows, an empty page on page 1 means nothing new; later
                	// pages mean the end.
                	if(a.notifyList.getCount() > 2){
                		if(a.taskPage == 1){
                			a.showToast("无最新知会数据了", 0);
                			// A start page of 0 is treated as 1 before taskPage rewinds to it.
                			if(a.notifyStartPage == 0)
                				a.notifyStartPage = 1;
                			a.taskPage = a.notifyStartPage;
                    	}
                        else{
                        	a.showNoMoreData();
                        	// Pull-up is turned off only here, at the end of older pages.
                        	a.notifyList.setPullLoadEnable(false);
                        }
                	}else{
                		if(a.taskPage == 1){
                			// With few rows, page 1 moves on to page 2 so the next load fetches
                			// history.
                			a.taskPage++;
                			a.notifyStartPage = a.taskPage;
                    	}
                		a.showMsg("无最新知会，点击查看历史");
                	}
                } else{
                	if(a.taskPage == 1)
                		a.processNoticeInsert(jsonarray);
                	a.processNoticeList(jsonarray);
                }
            } else{
            	// Failures re-enable pull-up so the user can retry.
            	a.notifyList.setPullLoadEnable(true);
                a.showToast(jsonobject.getString("message"), 0);
            }
        }catch(JSONException jsonexception){
            jsonexception.printStackTrace();
            a.notifyList.setPullLoadEnable(true);
            a.showToast("加载数据出错，请联系管理员", 1);
        }
	}
	
	@Override
	public void onResponse(Object obj){
		handleNoticeResponse((JSONObject) obj);
	}
}
