/*
 * Handles the ImptDocument list response: a non-empty datas page is merged into documents and a
 * new DocumentAdapter2 is set on the list, while an empty page marks the end of the data. Failure
 * flags and parse errors show a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.DocumentAdapter2;
import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	 class ImptDocumentResponseListener implements
		Response.Listener<JSONObject> {
		final ImptDocument document;
		ImptDocumentResponseListener (ImptDocument document) {
			this.document = document;
		}
		public void handleDocuments(JSONObject response) {
			Log.d("管控文档数据", response.toString());
			document. dismissProgress();
			try {

				if (response.getString("success").equals("true")) {
					JSONObject data = response.getJSONObject("data");
					JSONArray array = data.getJSONArray("datas");

					// An empty first page sets noDataFlag to 1, which stops
					// ImptDocumentClickListener from rebuilding the menu; an empty later page only
					// shows a toast. Both cases disable pull-load.
					if (array.length() <= 0) {
						// 没有相关的数据
						if (document. currentPage == 0) {
							document. noDataFlag = 1;
							document. showEmpty(document.getResources().getString(
									R.string.loading_nodata));
						} else {
							document. showToast("没有更多数据了", Toast.LENGTH_LONG);
						}
						document. listView.setPullLoadEnable(false);
					} else {
						// documents accumulates every page through mergeArrays; the adapter below
						// is given the merged array.
						document. documents = JsonUtils.mergeArrays(document. documents, array);
						// A fresh adapter over the whole merged array replaces the old one on
						// every page, so after pages of 20 and then 15 rows the list shows 35.
						DocumentAdapter2 adapter = new DocumentAdapter2(
								document, document. documents);
						document. listView.setAdapter(adapter);
						boolean isNext = data.getString("isNext").equals("true");
						
					}

				} else {
					// 如果标记为失败，弹出失败的原因
					String msg = response.getString("message");
					document. showToast(msg, Toast.LENGTH_SHORT);
				}

			} catch (JSONException e) {
				Log.d("重点管控数据填充有误", e.getMessage());
				e.printStackTrace();
				document. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);

			}

		}

		@Override
		public void onResponse(JSONObject response) {
			handleDocuments(response);

		}
	};
