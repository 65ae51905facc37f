/*
 * Fills the ImptDocumentDetail screen from the Volley JSON response with a labelled name, stage,
 * creator, creation time and note. It also keeps the attachment list in attachments for the file
 * click listener. Failure flags, empty data and parse errors each end in a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

	 class ImptDocumentDetailResponseListener implements
		Response.Listener<JSONObject> {
		final ImptDocumentDetail detail;
		
		ImptDocumentDetailResponseListener (ImptDocumentDetail detail) {
			this.detail = detail;
		}

		public void handleDocumentDetail(JSONObject response) {
			Log.d("管控文档明细数据", response.toString());
			detail. dismissProgress();
			try {

				// getString converts a boolean true to "true", so either form of the flag passes.
				if (response.getString("success").equals("true")) {
					JSONObject data = response.getJSONObject("data");

					if (data.length() <= 0) {
						// 没有相关的数据

						detail. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
					} else {
						// The layout is revealed before the fields are read, so a missing key
						// leaves it visible with partly filled labels.
						detail. detailLayout.setVisibility(View.VISIBLE);
						detail. nameText.setText("名称：" + data.getString("docName"));
						detail. rageText.setText("所属阶段：" + data.getString("sectionName"));
						detail. createrText.setText("创建人：" + data.getString("createUserName"));
						detail. createDateText.setText("创建时间：" + data.getString("createDate"));
						detail. noteText.setText("备注：" + data.getString("docDetail"));
						detail. attachments = data.getJSONArray("file");
						// With no files, the attachment row keeps its initial visibility and the
						// count is not set.
						if (detail. attachments.length() > 0) {
							detail. attachmentLayout.setVisibility(View.VISIBLE);
							detail. attachmentCountText.setText("附件:"
									+ String.valueOf(detail. attachments.length()) + "个");
						}
					}

				} else {
					// 如果标记为失败，弹出失败的原因
					String msg = response.getString("message");
					detail. showToast(msg, Toast.LENGTH_SHORT);
				}

			} catch (JSONException e) {
				Log.d("查询文档明细数据报错 ", e.getMessage());
				e.printStackTrace();
				detail. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);

			}

		}

		@Override
		public void onResponse(JSONObject response) {
			handleDocumentDetail(response);

		}
	};
