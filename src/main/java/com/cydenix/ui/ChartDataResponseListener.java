/*
 * Turns the chart reply on ChartReimburse into the total text and an expense line chart. It stores
 * the detail array on the activity, where ChartPointClickListener later reads it by point index.
 * When there are no rows, it sets chartNoData to 1, which HideChartClickListener checks before
 * reloading.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.brivelio.ExpenseLineChart;
import com.ralritor.R;

import org.json.JSONException;
import org.json.JSONObject;

class ChartDataResponseListener implements Response.Listener {
	final ChartReimburse activity;

	ChartDataResponseListener(ChartReimburse activity) {
		this.activity = activity;
	}

	public void handleChartResponse(JSONObject response) {
		Log.d("所有总揽数据", response.toString());
		this.activity.dismissProgress();
		try {
			String isSuccess = response.getString("success");

			if (isSuccess.equals("true")) {
				JSONObject dataJSONObject = response.getJSONObject("data");
				this.activity.allMoneyText.setText("￥：" + dataJSONObject.getString("total")
						+ "元");
				// Stored on the activity even when empty, so the point click handler sees a
				// zero-length array and does nothing.
				this.activity.chartDetail = dataJSONObject.getJSONArray("detail");
				if (this.activity.chartDetail.length() <= 0) {
					this.activity.chartNoData = 1;
					this.activity.showChartNoData(this.activity
							.getResources().getString(R.string.loading_nodata));
				} else {
					ExpenseLineChart lineChartBuilder = new ExpenseLineChart();
					if (this.activity.chartView != null) {
						// Any earlier chart is removed before a new one is built, so repeated
						// loads replace the chart instead of stacking views.
						this.activity.chartLayout
								.removeView(this.activity.chartView);
						this.activity.chartView = null;
					}

					this.activity.chartView = lineChartBuilder.buildChart(
							this.activity, this.activity.chartDetail, "月支出曲线\n");
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					// The margin is in pixels, not density units.
					layoutParams.bottomMargin = 12;
					this.activity.chartLayout.addView(this.activity.chartView, layoutParams);
					// Each new view needs the click listener again, because the old view was
					// discarded.
					this.activity.chartView.setOnClickListener(this.activity.chartPointClickListener);
				}
			} else {
				this.activity.showToast(response.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.activity.showToast("加载数据失败，请联系管理员",
					Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onResponse(Object response) {
		handleChartResponse((JSONObject) response);
	}

}
