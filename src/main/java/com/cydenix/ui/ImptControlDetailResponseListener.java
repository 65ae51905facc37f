/*
 * Fills the ImptControlDetail screen from a Volley JSON response: on success it sets title, body,
 * status image, four name lists, workload rows, dates, budget and type, then reveals the detail
 * layout. The four JSONArrays are kept on the activity so the scope, participant, creator and
 * owner click listeners can open Show_Person later. Any parse failure ends in a failure toast.
 */
package com.cydenix.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.ralritor.R;
import com.galvotec.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	 class ImptControlDetailResponseListener implements
		Response.Listener<JSONObject> {

		final ImptControlDetail detail;
		ImptControlDetailResponseListener (ImptControlDetail detail) {
			this.detail = detail;
		}
		public void handleDetail(JSONObject response) {
			LogUtil.debug(detail.tag, response.toString());
			detail. dismissProgress();
			try {
				// getString turns a boolean true into "true", so both boolean and string success
				// flags pass this check.
				if (response.getString("success").equals("true")) {
					JSONObject data = response.getJSONObject("data");
					if (data.length() <= 0) {
						detail. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
					} else {
						detail. titleText.setText(data.getString("mcName"));
						detail. contentsText.setText(data.getString("detail"));
						JSONObject color = data.getJSONObject("color");
						String final_color = color.getString("finalColor");
						// Only green and yellow have their own images; any other value, including
						// an unexpected one, shows the red image.
						if (final_color.equals("green"))
							detail. leftImage.setImageResource(R.drawable.green_gk);
						else if (final_color.equals("yellow"))
							detail. leftImage.setImageResource(R.drawable.yellow_gk);
						else
							detail. leftImage.setImageResource(R.drawable.red_gk);
						//知会范围
						detail. workloadArray = data.getJSONArray("zhfwNames");
						//参与人
						detail. bsPersonArray = data.getJSONArray("cyrNames");
						//创建人
						detail. notifysArray = data.getJSONArray("cjrNames");
						//负责人
						detail. groupsArray = data.getJSONArray("fzrNames");
						
						detail. setCreatePerson(detail. notifysArray);
						detail. setBsPerson(detail. groupsArray);
					    detail. setNotifys(detail. workloadArray);
						detail. setGroups(detail. bsPersonArray);
						JSONArray workloads = data.getJSONArray("workload");
						// When the array is empty, the workload section keeps its initial
						// visibility.
						if (workloads.length() > 0) {
							detail. workloadLayout.setVisibility(View.VISIBLE);
							detail. loadWorkloads(workloads);
						}
						detail. planBeginDateText.setText(data.getString("jhStartDate"));
						detail. planEndDateText.setText(data.getString("jhEndDate"));
						String beginDate = data.getString("sjStartDate");
						
						detail. finishBeginDateText.setText(beginDate);
						String endDate = data.getString("sjEndDate");
						detail. finishEndDateText.setText(endDate);
						// The finished-date row appears only when both actual dates are non-empty.
						if (!beginDate.equals("") && !endDate.equals(""))
							detail. finishedDateLayout.setVisibility(View.VISIBLE);
						String moneys = data.getString("ys");
						
						// ys must be an integer string: "0" hides the budget row, and a value such
						// as "1.5" throws NumberFormatException into the catch below.
						if (Integer.valueOf(moneys) == 0) {

							detail. moneysLayout.setVisibility(View.GONE);
						}
						detail. moneysText.setText(moneys);
						detail. typeText.setText(data.getString("mcTypeName"));
						if (TextUtils.isEmpty(data.getString("mcTypeName"))) {

							detail. typeLayout.setVisibility(View.GONE);
						}
						// Shown last, so an exception in any earlier step leaves the detail layout
						// hidden.
						detail. detailLayout.setVisibility(View.VISIBLE);
					}

				} else {
					// 如果标记为失败，弹出失败的原因
					String msg = response.getString("message");

					detail. showToast(msg, Toast.LENGTH_SHORT);
				}

			

			} catch (JSONException | NumberFormatException e) {
				LogUtil.debug(detail.tag, e.getMessage());
				e.printStackTrace(); 
				detail. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);
			}
			

		}

		@Override
		public void onResponse(JSONObject response) {
			handleDetail(response);

		}
	};
