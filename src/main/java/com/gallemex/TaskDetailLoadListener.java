/*
 * Volley listener that fills the task detail screen from the server reply. parseDetail copies the
 * first record of "data" into the activity's fields and views. Later clicks depend on what it
 * leaves behind. pageIndex turns 1 once a record is found, which enables the process, reply and
 * transmit buttons. hasLoaded and hasError steer the empty layouts of the second and third tabs.
 */
package com.gallemex;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskDetailLoadListener implements com.android.volley.Response.Listener{
	

	 final TaskDetailMain_Jpush activity;
	TaskDetailLoadListener(TaskDetailMain_Jpush taskdetailmain_jpush) {
		activity = taskdetailmain_jpush;
	}

	public void parseDetail(JSONObject json) {
		String success;
		Log.d("任务明细数据", json.toString());
		activity.dismissProgress();
		try {
			success = json.getString("success");
			if (success.equals("true")) {
				JSONArray jsonarray = json.getJSONArray("data");
				if (jsonarray.length() <= 0) {
					// An empty data array sets loadFailed, and pageIndex stays as it was, so the
					// buttons that check it keep their current state.
					activity.loadFailed = 1;
					activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
				}
				else {
					// Set before any field is read, so a JSONException further down still leaves
					// pageIndex at 1 with the screen only partly filled.
					activity.pageIndex = 1;
					JSONObject jsonobject = jsonarray.getJSONObject(0);
					// workloads is kept for ResultDialog even when empty; the workload list is
					// filled and shown only when it has entries.
					activity.workloads = jsonobject.getJSONArray("workload");
					if(activity.workloads.length()>0){
						activity.workloadLayout.setVisibility(View.VISIBLE);
						activity.fillWorkloadList(activity.workloads);
					}
					activity.sendUserId = jsonobject.getString("sendUserId");
					activity.sendUser = jsonobject.getString("sendUser");
					// operateType picks the icon and the action label. "待审阅" changes only the
					// label, and any other value leaves both as they were.
					if (activity.operateType.equals("待执行") || activity.operateType.equals("执行中")) {
						activity.leftImage.setImageResource(R.drawable.zhixing);
						activity.sendReportText.setText("汇报结果");
					}
					else if (activity.operateType.equals("待确认")) {
						activity.leftImage.setImageResource(R.drawable.queren);
						activity.sendReportText.setText("确认");
					}
					else if (activity.operateType.equals("待审阅")) {
						activity.sendReportText.setText("审阅");
					}
					activity.stateText.setText(activity.operateType);
					activity.titleText.setText(jsonobject.getString("title"));
					activity.secondTitleText.setText((new StringBuilder())
							.append(jsonobject.getString("sendUser"))
							.append(",").append(jsonobject.getString("sendTime"))
							.append(",").append(jsonobject.getString("from"))
							.toString());
					activity.contentsText.setText(jsonobject.getString("content"));

					activity.notifyData = jsonobject.getJSONArray("notify");
					activity.showNotifyScope(activity.notifyData);
					activity.executorData = jsonobject.getJSONArray("excute");
					activity.showRunPersons(activity.executorData);
					JSONArray staJsonArray = jsonobject.getJSONArray("stand");
					activity.showStandardList(staJsonArray);

					JSONArray fjArray = jsonobject.getJSONArray("file");
					activity.splitAttachments(fjArray);
					JSONArray flowJsonArray = jsonobject.getJSONArray("process");
					activity.showHenjiList(flowJsonArray);
					activity.replyData = jsonobject.getJSONArray("reply");
					activity.showAskInfoList(activity.replyData);
					activity.planDateText.setText((new StringBuilder())
							.append("要求完成时间：")
							.append(jsonobject.getString("planDate")).toString());
					activity.zljData = jsonobject.getJSONArray("zlj");
					activity.longitude = jsonobject.getString("longitude");
					activity.latitude = jsonobject.getString("latitude");
					activity.position = jsonobject.getString("position");
					
					// Position counts only when longitude, latitude and position are all
					// non-empty; otherwise the position row keeps its prior visibility.
					boolean hasPosition = true;
					if (activity.longitude.equals("") || activity.latitude.equals("") || activity.position.equals(""))
						hasPosition = false;
					else {
						activity.positionLayout.setVisibility(View.VISIBLE);
						activity.positionText.setText((new StringBuilder())
								.append("位置：").append(activity.position).toString());
					}
					JSONObject marObject=jsonobject.getJSONObject("mar");
					// Hidden first and shown again only for a non-empty majorctlName, so
					// majorctlId is assigned just in that case.
					activity.imptControlLayout.setVisibility(View.GONE);
					String mcName=marObject.getString("majorctlName");
					if(!mcName.equals("")){
						activity.majorctlId = marObject.getString("majorctlId");
						activity.imptControlLayout.setVisibility(View.VISIBLE);
						activity.imptControlNameText.setText("关联管控："+marObject.getString("majorctlName"));
					}

					// Only ever set to true in this method; the second tab then shows its empty
					// layout instead of the reply list.
					if (activity.replyData.length() <= 0) {
						activity.hasLoaded = true;
					}
					// 如果四项全为空，则显示为空布局
					if (!hasPosition && mcName.equals("") && (staJsonArray.length() <= 0)&& (activity.attachments == null || activity.attachments.length() <= 0)) {
						// Read by the third tab click, which then shows the empty layout in place
						// of guanlianLayout; like hasLoaded, it is never reset here.
						activity.hasError = true;
					}
					activity.mainScrollView.setVisibility(View.VISIBLE);
				}
			}
			else {
				activity.showToast(json.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onResponse(Object obj){
		parseDetail( (JSONObject)obj);
	}

}
