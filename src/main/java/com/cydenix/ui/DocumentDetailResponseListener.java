/*
 * Volley success callback that fills the DocumentDetail screen from the detail response.
 * handleResponse checks the success flag, takes the first element of data and writes the header
 * text views. It stores documentFileList in extraArray and hands the other attachments, flow steps
 * and read trace to classifyAttachments, showDealList and showReadList. It also sets isDataReady,
 * isLoading and resultCode, which the tab and process click listeners read later.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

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

	public void handleResponse(JSONObject jsonobject) {
		Log.d("公文明细：", jsonobject.toString());
		owner.dismissProgress();
		JSONArray jsonarray;
		try {
			if (jsonobject.getString("success").equals("true")) {
				jsonarray = jsonobject.getJSONArray("data");
				if (jsonarray.length() <= 0)
					owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
				else {
					// Only the first element of data is shown; any further elements are ignored.
					JSONObject document = jsonarray.getJSONObject(0);
					owner.companyView.setText(document.getString("deptName"));
					owner.personView.setText(document.getString("userName"));
					owner.secretView.setText(document
							.getString("secretLevelName"));
					owner.importantView.setText(document
							.getString("urgencLevelName"));
					owner.fileNumView.setText(document
							.getString("fileNumber"));
					owner.mainWordView.setText(document
							.getString("fileKeyword"));
					owner.mainPersonView.setText(document
							.getString("mainSendName"));
					owner.toPersonView.setText(document
							.getString("copySendName"));
					// The attachment area is hidden first and shown again only when
					// documentFileList is non-empty, so a document without files shows no file
					// title.
					owner.documentLayout.setVisibility(View.GONE);

					owner.extraArray = document
							.getJSONArray("documentFileList");
					Log.d("文档附件", owner.extraArray.toString());
					if (owner.extraArray.length() > 0) {
						owner.documentLayout.setVisibility(View.VISIBLE);
						JSONObject firstFile = owner.extraArray
								.getJSONObject(0);
						owner.documentTitleView.setText(firstFile
								.getString("name"));
					}

					// stateView shows the owner's operate value, not a field from the response.
					owner.stateView.setText(owner.operate);
					owner.titleView.setText(document
							.getString("documentTitle"));
					// The subtitle joins userName, sendTime and comeFrom with commas, for example
					// "A,T,B" for those three values.
					StringBuilder stringbuilder = new StringBuilder(
							document.getString("userName"));
					stringbuilder.append(",")
							.append(document.getString("sendTime"))
							.append(",")
							.append(document.getString("comeFrom"));
					owner.subtitleView.setText(stringbuilder.toString());
					owner.noteView.setText(document
							.getString("fileRemark"));

					JSONArray otherAttachments = document
							.getJSONArray("otherAttachmentList");
					owner.classifyAttachments(otherAttachments);

					JSONArray flowSteps = document
							.getJSONArray("flowProcessLists");
					owner.showDealList(flowSteps);

					JSONArray readTrace = document
							.getJSONArray("readTrace");
					// isDataReady records whether there is any read trace; SecondTabClickListener3
					// shows the no-data layout when it is false.
					if (readTrace.length() > 0)
						owner.isDataReady = true;
					else
						owner.isDataReady = false;
					owner.showReadList(readTrace);

					// This listener only ever sets isLoading to true, never false.
					// FirstTabClickListener2 uses it to choose between the connect layout and the
					// no-data layout.
					if (owner.attachments!=null&&owner.attachments.length() > 0)
						owner.isLoading = true;

					owner.scrollView.setVisibility(View.VISIBLE);
					// A resultCode of 1 lets ProcessClickListener act; it ignores taps while
					// resultCode is 0.
					owner.resultCode = 1;
					
					owner.scrollView.scrollTo(0, 0);
					
				}
			} else {
				owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException jsonexception) {
			// Any missing key stops the filling part-way, hides scrollView and shows the
			// load-failure toast. Views already set keep their new text.
			Log.d("差旅报销报错：", jsonexception.getMessage());
			jsonexception.printStackTrace();
			owner.scrollView.setVisibility(View.GONE);
			owner.showToast("加载数据失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Volley hands over the parsed response untyped; the cast expects the request to have produced
	 * a JSONObject.
	 */
	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
	
	
	
}
