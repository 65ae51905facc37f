package com.cydenix.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class DocumentDetailResponseListener implements
		com.android.volley.Response.Listener {

	final DocumentDetail owner;

	DocumentDetailResponseListener(DocumentDetail documentdetail) {
		super();
		owner = documentdetail;
	}

	/**
	 * Only the first element of "data" is used. Any missing key stops the fill, hides scrollView
	 * and shows a message.
	 */
	public void handleResponse(JSONObject jsonobject) {
		Log.d("公文明细：", jsonobject.toString());
		owner.dismissProgress();
		JSONArray jsonarray;
		try {
			if (jsonobject.getString("success").equals("true")) {
				jsonarray = jsonobject.getJSONArray("data");
				if (jsonarray.length() <= 0)
					owner.showToast("加载数据失败，请联系管理员", 0);
				else {
					JSONObject jsonobject1 = jsonarray.getJSONObject(0);
					owner.companyView.setText(jsonobject1.getString("deptName"));
					owner.personView.setText(jsonobject1.getString("userName"));
					owner.secretView.setText(jsonobject1
							.getString("secretLevelName"));
					owner.importantView.setText(jsonobject1
							.getString("urgencLevelName"));
					owner.fileNumView.setText(jsonobject1
							.getString("fileNumber"));
					owner.mainWordView.setText(jsonobject1
							.getString("fileKeyword"));
					owner.mainPersonView.setText(jsonobject1
							.getString("mainSendName"));
					owner.toPersonView.setText(jsonobject1
							.getString("copySendName"));
					// The attachment block is hidden first and shown only when documentFileList is
					// non-empty. Only the first file's name is displayed.
					owner.documentLayout.setVisibility(8);

					owner.extraArray = jsonobject1
							.getJSONArray("documentFileList");
					Log.d("文档附件", owner.extraArray.toString());
					if (owner.extraArray.length() > 0) {
						owner.documentLayout.setVisibility(0);
						JSONObject jsonobject2 = owner.extraArray
								.getJSONObject(0);
						owner.documentTitleView.setText(jsonobject2
								.getString("name"));
					}

					owner.stateView.setText(owner.operate);
					owner.titleView.setText(jsonobject1
							.getString("documentTitle"));
					// The subtitle has the form "userName,sendTime,comeFrom".
					StringBuilder stringbuilder = new StringBuilder(
							jsonobject1.getString("userName"));
					stringbuilder.append(",")
							.append(jsonobject1.getString("sendTime"))
							.append(",")
							.append(jsonobject1.getString("comeFrom"));
					owner.subtitleView.setText(stringbuilder.toString());
					owner.noteView.setText(jsonobject1
							.getString("fileRemark"));

					JSONArray jsonarray1 = jsonobject1
							.getJSONArray("otherAttachmentList");
					owner.classifyAttachments(jsonarray1);

					JSONArray jsonarray2 = jsonobject1
							.getJSONArray("flowProcessLists");
					owner.showDealList(jsonarray2);

					JSONArray jsonarray3 = jsonobject1
							.getJSONArray("readTrace");
					// SecondTabClickListener3 reads this flag to decide whether to show the
					// no-data layout.
					if (jsonarray3.length() > 0)
						owner.isDataReady = true;
					else
						owner.isDataReady = false;
					owner.showReadList(jsonarray3);

					// isLoading is only ever set to true here, never cleared, so a later response
					// without attachments keeps it true.
					if (owner.attachments!=null&&owner.attachments.length() > 0)
						owner.isLoading = true;

					owner.scrollView.setVisibility(0);
					// Setting resultCode to 1 unlocks ProcessClickListener. It is set last, so a
					// failure above leaves the actions locked.
					owner.resultCode = 1;
					
					owner.scrollView.scrollTo(0, 0);
					
				}
			} else {
				owner.showToast(jsonobject.getString("message"), 0);
			}
		} catch (JSONException jsonexception) {
			Log.d("差旅报销报错：", jsonexception.getMessage());
			jsonexception.printStackTrace();
			owner.scrollView.setVisibility(8);
			owner.showToast("加载数据失败，请联系管理员", 0);
		}
	}

	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
	
	
	
}
