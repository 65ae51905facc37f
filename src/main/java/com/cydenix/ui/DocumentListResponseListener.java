/*
 * Handles one page of the document list from the server. A successful page is appended to the
 * activity's dataArray, and the list is rebuilt with a new adapter scrolled to pageOffset. An
 * empty page ends loading. A false success flag or bad JSON shows a message instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.adapter.SentDocAdapter;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DocumentListResponseListener implements Response.Listener<JSONObject> {
	private final OfficialDocumentActivity activity;
	
	DocumentListResponseListener(OfficialDocumentActivity activity_){
		activity=activity_;
	}
	@Override
	public void onResponse(JSONObject response) {
		activity.dismissProgress();
		try {
			String result=response.getString("success");
			if(result.equals("true")){
				JSONArray dataArray=response.getJSONArray("data");
				// An empty page sets loadState to 1. If earlier pages already showed rows, this is
				// the end of paging and pull-load is turned off; otherwise the list is truly
				// empty.
				if(dataArray.length()<=0){
					activity.loadState=1;
					if(activity.dataArray!=null&&activity.dataArray.length()>0&&activity.pageNumber>1){
						activity.showToast("没有更多数据了", Toast.LENGTH_SHORT);
						activity.listView.setPullLoadEnable(false);
					}else{
						activity.showEmptyMessage(activity.getResources().getString(R.string.loading_nodata));
					}
				}else{
					if(activity.dataArray==null){
						activity.dataArray=new JSONArray();
					}
					// The merged array is assigned back, so pages accumulate: two pages of 10 give
					// 20 rows in the new adapter.
					activity.dataArray=JsonUtils.mergeArrays(activity.dataArray,dataArray);
					// a page with fewer than 10 rows is the last one
					if(dataArray.length()<10){
						activity.listView.setPullLoadEnable(false);
					}
					SentDocAdapter adapter = new SentDocAdapter(activity,
							activity.dataArray);
					activity.listView.setAdapter(adapter);
					activity.listView.setSelection(activity.pageOffset);
				}
			}else{
				String message=response.getString("message");
				activity.showToast(message, Toast.LENGTH_SHORT);
				activity.showEmptyMessage("数据出错");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
			Log.e(OfficialDocumentActivity.TAG, "解析json数据失败原因："+e.getMessage());
		}
	}
}
