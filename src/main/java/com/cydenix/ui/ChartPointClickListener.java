/*
 * Opens the list for the month under a tapped chart point. It maps the point index to a row of
 * chartDetail, builds a begin and end date for that month, and hands them to onDateRangeSelected.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;
import com.util.DateUtils;

import org.achartengine.model.SeriesSelection;

import org.json.JSONException;
import org.json.JSONObject;

class ChartPointClickListener implements View.OnClickListener {
	final ChartReimburse activity;

	ChartPointClickListener(ChartReimburse activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if ((this.activity.chartDetail != null)
				&& (this.activity.chartDetail.length() != 0)
				&& (this.activity.chartView != null)) {
			SeriesSelection clickedPoint = this.activity.chartView
					.getCurrentSeriesAndPoint();
			// Null when the last touch was not on a point; nothing happens in that case.
			if (clickedPoint != null) {
				int pointInd = clickedPoint.getPointIndex();

				AppDataDao.saveSmartCondition("3", "待确认", 3,
						0);
				AppDataDao.saveSmartCondition("5", "已确认", 3,
						0);

				String beginStr = "";
				String endStr = "";
				try {
					JSONObject jo = this.activity.chartDetail
							.getJSONObject(pointInd);
					String month = jo.getString("month");
					beginStr = month + "-01";
					// The end defaults to today's day number within the clicked month. For
					// example, with today as day 15 the end is month-15, which stays unchanged for
					// the current month because it is not earlier than today.
					endStr = month + "-" + DateUtils.formatNow("dd");
					int tint = DateUtils.compare(endStr,
							DateUtils.formatNow(
									"yyyy-MM-dd"),
							"yyyy-MM-dd");

					// a past month ends on its own last day
					if (tint == -1) {
						String[] sts = month.split("-");
						endStr = DateUtils.getMonthEnd(
								sts[0], sts[1]);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// If the row has no month, both strings stay empty and are still passed on.
				this.activity.onDateRangeSelected(beginStr, endStr);
			}
		}
	}
}
