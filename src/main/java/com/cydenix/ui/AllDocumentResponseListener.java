/*
 * Handles the JSON reply to a document-list request for an AllDocument screen. It first hides the
 * progress indicator. A non-empty data page is added to the shown list. An empty page is treated
 * according to list size and page number, and a failed or unparseable reply re-enables
 * pull-to-load and shows a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DocumentAdapter;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllDocumentResponseListener implements Response.Listener<JSONObject> {
	final AllDocument document;
	
	AllDocumentResponseListener(AllDocument document) {
		this.document = document;
	}

	public void onResponse(JSONObject jsonObject) {
		Log.d("所有公文数据", jsonObject.toString());
		document.dismissProgress();
		try {
			if (jsonObject.getString("success").equals("true")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// An empty page means one of three things: just after a refresh, the end of
				// paging, or no data at all. More than two rows in the list counts as already
				// having data.
				if (jsonArray.length() <= 0) {
					if (document.documentList.getCount() > 2) {
						if (document.pageNumber == 1) {
							//刚刚进行过刷新，此时不用加载更多，即停止刷新
							document.showToast("无最新数据了", Toast.LENGTH_SHORT);
							// A selectedPosition of 0 is raised to 1 so pageNumber never becomes
							// 0; e.g. 0 gives pageNumber 1, while 3 gives 3.
							if (document.selectedPosition == 0) {
								document.selectedPosition = 1;
							}
							document.pageNumber = document.selectedPosition;
						} else {
							document.documentList.setPullLoadEnable(false);//不再加载更多
							document.showNoMoreData();
						}
					} else {
						document.documentList.setPullLoadEnable(true);
						document.showEmpty(document.getResources().getString(R.string.loading_nodata));
						// 1 marks the no-data case; the error listener sets 0 for a failed load.
						document.emptyState = 1;//无数据
					}
				} else {
					// The adapter is rebuilt over the whole merged array rather than updated in
					// place, and setSelection then restores currentPosition.
					document.documentList.setAdapter(null);
					document.documentArray = JsonUtils.mergeArrays(document.documentArray, jsonArray);
					DocumentAdapter adapter = new DocumentAdapter(document, document.documentArray);
					document.documentList.setAdapter(adapter);
					document.documentList.setSelection(document.currentPosition);
				}
			} else {
				// Pull-to-load is turned back on so the user can try again.
				document.documentList.setPullLoadEnable(true);
				document.showToast(jsonObject.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Same recovery as the non-success branch, with a fixed message instead of the
			// server's.
			document.documentList.setPullLoadEnable(true);
			document.showToast("加载数据失败，请联系管理员", Toast.LENGTH_LONG);
		}
	}
	
}
