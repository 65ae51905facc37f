/*
 * Parses the Volley response for the MainReimburseDetail_Jpush screen from the first element of
 * the "data" array, writing its fields into the activity's views and fields. It hands the bill,
 * mx, process and file arrays to the activity's setup methods and reads attachments back
 * afterwards, so those calls share state with this listener. Optional rows are shown only when
 * their values are non-empty; a JSONException hides the whole scroll view and shows a failure
 * toast.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReimburseDetailListener implements Response.Listener{
	final MainReimburseDetail_Jpush activity;
	ReimburseDetailListener(MainReimburseDetail_Jpush activity){this.activity = activity;}
	
	public void onResponse(Object response) {handleResponse((JSONObject)response);}
	
	public void handleResponse(JSONObject obj){
		
		
		Log.d("差旅报销明细：", obj.toString());
		// Progress is dismissed before any outcome is known, so it also closes when parsing fails.
		activity.dismissProgress();
		
		JSONObject object;
		
		try {
			if (obj.getString("success").equals("true")) {
				JSONArray array = obj.getJSONArray("data");
				if (array.length() <= 0) {
					// An empty array sets loadState to 1 and shows the no-data text.
					// mainScrollView is left untouched.
					activity.loadState = 1;
					activity.showLoading(activity.getResources().getString(R.string.loading_nodata));
				}else{
					// Only index 0 is read; any further array elements are ignored.
					object = array.getJSONObject(0);
					activity.costDeptView.setText(object.getString("ascriptionDeptName"));
					activity.sendUserId = object.getString("sendUserId");
					activity.sendUser = object.getString("sendUser");
					activity.costNatureView.setText(object.getString("cbType"));
					
					// The state text comes from activity.operate, not from the response.
					activity.stateView.setText(activity.operate);
					//主题显示区;
					activity.titleView.setText(object.getString("title"));
					activity.secondTitleView.setText(object.getString("sendUser")+","+object.getString("sendTime")+","+object.getString("from"));
					
					//添加重点管控;
					JSONObject marObj = object.getJSONObject("mar");
					String majorctlName = marObj.getString("majorctlName");
					// majorctlId is set only here, so with an empty majorctlName it keeps any
					// earlier value and the major-control rows stay as they were.
					if (!majorctlName.equals("")) {
						activity.majorctlId = marObj.getString("majorctlId");
						
						activity.divImportView.setVisibility(View.VISIBLE);
						activity.importInfoView.setVisibility(View.VISIBLE);
						activity.importInfoView.setText("重点管控：" + majorctlName);
					}
					
					//添加报销明细;
					activity.ticketFiles = object.getJSONArray("bill");
					activity.setupTickets();
					
					//添加报销地点;
					activity.totalMoneyView.setText(activity.totalMoney);
					activity.outPlaceView.setText(object.getString("address"));
					
					//添加报销事由内容;
					activity.noteView.setText(object.getString("content"));
					//添加项目明细;
					activity.setupTripCosts(object.getJSONArray("mx"));
					//添加流程列表;
					activity.setupDealRecords(object.getJSONArray("process"));
					//添加附件列表;
					
					JSONArray tempFileArray = object.getJSONArray("file");
					activity.handleAttachments(tempFileArray);
					// This reads activity.attachments, not tempFileArray, so it relies on handleAttachments
					// having stored the list there.
					if (activity.attachments != null && activity.attachments.length() > 0) {
						activity.attachmentDivView.setVisibility(View.VISIBLE);
					}
					
					//添加地理位置信息
					activity.longitude = object.getString("longitude");
					activity.latitude = object.getString("latitude");
					activity.position = object.getString("position");
					
					// All three location strings must be non-empty; for example, a position with
					// an empty longitude keeps the position row hidden.
					if (!activity.longitude.equals("") && !activity.latitude.equals("") && !activity.position.equals("")) {
						activity.divPositionView.setVisibility(View.VISIBLE);
						activity.positionLayout.setVisibility(View.VISIBLE);
						activity.positionView.setText("位置：" + activity.position);
					}
					
					// hasAttachment is set true when there is a major control or at least one
					// attachment, and it is never reset to false here.
					if (!majorctlName.equals("") || (activity.attachments != null && activity.attachments.length() > 0)) {
						activity.hasAttachment = true;
					}
					
					
					//设置默认滚动条水平方向滚动距离为0;
					activity.mainScrollView.setVisibility(View.VISIBLE);
					// loadState becomes 1 only after every key parsed. A JSONException on any key
					// hides mainScrollView instead.
					activity.loadState = 1;
					activity.mainScrollView.scrollTo(0, 0);
				}
				
			}else{activity.showToast(obj.getString("message"), Toast.LENGTH_SHORT);}
		} catch (JSONException e) {
			Log.d("差旅报销报错：", e.getMessage());e.printStackTrace();
			activity.mainScrollView.setVisibility(View.GONE);
			activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
		
	}

}
