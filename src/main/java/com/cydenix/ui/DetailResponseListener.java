package com.cydenix.ui;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.ralritor.net.AppDataDao;
import com.app.model.TaskIdSets;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DetailResponseListener implements Response.Listener<JSONObject> {
	final SendReportActivity host;

	DetailResponseListener(SendReportActivity host) {
		this.host = host;
	}

	@Override
	public void onResponse(JSONObject response) {
		// Progress closes before parsing, so a malformed reply still dismisses it.
		Log.e(SendReportActivity.TAG, response.toString());
		host.dismissProgress();
		try {
			if (response.getString("success").equals("true")) {
				JSONArray responseArray = response.getJSONArray("data");
				if (responseArray.length() > 0) {
					// Only the first data entry is read. thisContent, thisExperience, nextPlan and
					// file are required, and a missing key aborts the rest while keeping what was
					// already applied.
					JSONObject rebody = responseArray.getJSONObject(0);
					host.lastContent = rebody.getString("thisContent");
					host.lastSuggest = rebody.getString("thisExperience");
					host.lastPlan = rebody.getString("nextPlan");
					host.weekContentsEdit.setText(host.lastContent);
					host.weekSuggestEdit.setText(host.lastSuggest);
					host.nextWeekPlanEdit.setText(host.lastPlan);

					// mar is optional. Its ids go into the cache even when majorctlId is empty.
					if (rebody.has("mar")) {
						JSONObject marEntity = rebody.getJSONObject("mar");
						host.marId = marEntity.getString("majorctlId");
						host.taskName = marEntity.getString("majorctlName");
						host.lastStepId = marEntity.getString("sectionId");
						// 重点任务id为空时隐藏重点任务信息
						host.controlNameView.setText(host.taskName);
						if (TextUtils.isEmpty(marEntity
								.getString("majorctlId"))) {
							host.controlLayout.setVisibility(View.GONE);
						} else {
							host.controlLayout.setVisibility(View.VISIBLE);
						}
						// attachmentCache is created lazily both here and below, because either
						// block may run on its own.
						if (host.attachmentCache == null) {
							host.attachmentCache = new TaskIdSets();
						}
						host.attachmentCache.addMajorctlId(host.marId);
						host.attachmentCache.addSectionId(host.lastStepId);
					}
					if (rebody.has("zlj")
							&& rebody.getJSONArray("zlj").length() > 0) {
						JSONArray jdata = rebody.getJSONArray("zlj");
						host.datasetJson = host.toDatasetJson(jdata);
						if (TextUtils.isEmpty(host.datasetJson)) {
							host.datasetLayout.setVisibility(View.GONE);
						} else {
							host.datasetLayout.setVisibility(View.VISIBLE);
						}
						// These maps are static, keyed by file path, and shared by every
						// SendReportActivity. This code adds entries and never removes them.
						if (SendReportActivity.pathToAttId == null) {
							SendReportActivity.pathToAttId = new HashMap<String, String>();
						}
						if (SendReportActivity.pathToFileName == null) {
							SendReportActivity.pathToFileName = new HashMap<String, String>();
						}
						if (host.attachmentCache == null) {
							host.attachmentCache = new TaskIdSets();
						}
						for (int j = 0; j < jdata.length(); j++) {
							JSONObject jobj = jdata.getJSONObject(j);
							String _zljId = jobj.getString("id");
							host.attachmentCache.addZljId(_zljId);
							JSONArray files = jobj.getJSONArray("files");
							for (int k = 0; k < files.length(); k++) {
								JSONObject fobj = files.getJSONObject(k);
								String _fp = fobj.getString("path");
								// Each file is recorded under type 666 and linked to its dataset
								// id. ClearFormClickListener removes that type.
								AppDataDao.saveFileRecordLenient(_fp, 666,
										_zljId);
								SendReportActivity.pathToAttId.put(_fp,
										fobj.getString("attId"));
								SendReportActivity.pathToFileName.put(_fp,
										fobj.getString("name"));
								host.attachmentCache
										.addFileId(fobj.getString("attId"));
							}
						}
					}
					// The count comes from the store, so files saved earlier under 666 also mark
					// the dataset as filled.
					int zljFileCount = AppDataDao.queryFilePathByType(666)
							.getCount();
					if (zljFileCount > 0) {
						host.datasetTitleView.setText("已填写 ");
					} else {
						host.datasetTitleView.setText("未填写");
					}
					host.loadAttachments(rebody.getJSONArray("file"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
