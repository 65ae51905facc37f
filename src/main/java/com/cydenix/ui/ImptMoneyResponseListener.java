/*
 * Fills the ImptMoney budget screen from the Volley response with the node name, total and used
 * amounts, and a BudgetAdapter over the childrens array that gets the screen's handler. Empty data
 * sets noDataFlag and shows the no-data view; failure flags and parse errors show a toast.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.adapter.BudgetAdapter;
import com.android.volley.Response;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

	 class ImptMoneyResponseListener implements
		Response.Listener<JSONObject> {

	 final ImptMoney money;
		ImptMoneyResponseListener (ImptMoney money) {
			this.money = money;
		}

		 public void handleBudget(JSONObject response) {
			Log.d("管控预算数据", response.toString());
			money. dismissProgress();
			try {

				if (response.getString("success").equals("true")) {
					JSONObject data = response.getJSONObject("data");

					// A noDataFlag of 1 also stops ImptMoneyClickListener from rebuilding the
					// menu.
					if (data.length() <= 0) {
						// 没有相关的数据

						money. noDataFlag = 1;
						money. showEmpty(money.getResources().getString(
								R.string.loading_nodata));
					} else {

						money. titleText.setText(data.getString("nodeName"));
						// Amounts are shown as given, so a budgetNumber of "500" becomes ￥：500元.
						money. allMoneyText.setText("￥："
								+ data.getString("budgetNumber") + "元");
						money. usedMoneyText.setText("￥："
								+ data.getString("usedNumber") + "元");
						// A missing childrens key throws before the adapter is replaced, leaving
						// the previous list in place.
						JSONArray array = data.getJSONArray("childrens");
						BudgetAdapter adapter = new BudgetAdapter(money, array,
								money. handler);
						money. listView.setAdapter(adapter);
					}

				} else {
					// 如果标记为失败，弹出失败的原因
					String msg = response.getString("message");
					money. showToast(msg, Toast.LENGTH_SHORT);
				}

			} catch (JSONException e) {
				Log.d("重点管控数据填充有误", e.getMessage());
				e.printStackTrace();

				money. showToast("查询数据失败，请联系管理员", Toast.LENGTH_SHORT);

			}

		}

		@Override
		public void onResponse(JSONObject response) {
			handleBudget(response);
		}
	};
