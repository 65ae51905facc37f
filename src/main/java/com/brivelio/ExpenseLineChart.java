/*
 * Turns a JSON array of monthly entries, each with "money" and "month", into an achartengine line
 * chart view. It builds one series with the array index as x and labels each x with the month
 * text. Along the way it tracks the y extremes, widens them with the ChartBase rounding and styles
 * the inherited renderer before creating the view. Each call adds another series to the inherited
 * dataset and renderer.
 */
package com.brivelio;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYSeriesRenderer;

import android.content.Context;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseLineChart extends ChartBase {

    public GraphicalView buildChart(Context context, JSONArray jsonArray, String title) {
        // Order is x-min, x-max, y-min, y-max; y-max starts at 0, so the upper bound is at least 0
        // before rounding.
        double[] range = new double[]{0.0f, 0.0f, 0.0f, 0.0f};
        int count = jsonArray.length();
        XYSeries serie = new XYSeries("月支出曲线");
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("money").equals("")) {
                    // Empty amounts still get a point so indices stay aligned with month labels,
                    // but they never touch the range.
                    serie.add(i, Double.MAX_VALUE);
                } else {
                    double y = jsonObject.getDouble("money");
                    // Seeds the minimum from the first amount so the initial 0 does not act as the
                    // minimum.
                    if (i == 0) {
                        range[2] = y;
                    }
                    // 更新最大值
                    range[3] = max(y, range[3]);
                    // 更新最小值
                    range[2] = min(y, range[2]);
                    serie.add(i, y);
                }
                renderer.addXTextLabel(i, jsonObject.getString("month"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Twelve months give an x-range from -0.1 to 12, leaving room around indices 0 to 11.
        range[0] = -0.1;
        range[1] = count;
        range[2] = roundDown(range[2]);
        range[3] = roundUp(range[3]);
        data.addSeries(serie);
        // line style
        XYSeriesRenderer lineStyle = new XYSeriesRenderer();
        lineStyle.setColor(lineColor);
        lineStyle.setPointStyle(PointStyle.CIRCLE);
        lineStyle.setFillPoints(true);
        lineStyle.setDisplayChartValues(true);
        lineStyle.setChartValuesSpacing(10f);
        lineStyle.setLineWidth(strokeWidth);
        lineStyle.setChartValuesTextSize(18f);
        renderer.addSeriesRenderer(lineStyle);
        renderer.setXLabelsAngle(-30f);
        renderer.setXTitle("月份");
        renderer.setYTitle("金额（元）");
        renderer.setYLabelsAlign(Paint.Align.CENTER);
        renderer.setChartTitle(title);
        renderer.setPanEnabled(true, true);
        renderer.setShowAxes(true);
        renderer.setSelectableBuffer(20);
        renderer.setMargins(new int[]{0, 50, 30, 0});
        renderer.setShowLegend(false);
        applyStyle(range, false, count);
        return ChartFactory.getLineChartView(context, data, renderer);
    }

}
