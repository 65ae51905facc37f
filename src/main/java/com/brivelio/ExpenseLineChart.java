package com.brivelio;

import a.a.a.e;
import a.a.b.d;
import a.a.a_2;
import a.a.b_2;
import a.a.c.f;

import android.content.Context;
import android.graphics.Paint;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpenseLineChart extends ChartBase {

    /**
     * Each element needs "month" and "money". An empty money string plots Double.MAX_VALUE at that
     * index. A missing key is logged and skips the rest of that element, including its month.
     */
    public b_2 buildChart(Context context, JSONArray jsonArray, String title) {
        // Holds xMin, xMax, yMin and yMax, filled below.
        double[] range = new double[]{0.0f, 0.0f, 0.0f, 0.0f};
        int count = jsonArray.length();
        d serie = new d("月支出曲线");
        for (int i = 0; i < count; i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("money").equals("")) {
                    serie.a(i, Double.MAX_VALUE);
                } else {
                    double y = jsonObject.getDouble("money");
                    // Seeds the minimum with the first value. The maximum stays seeded at 0, so an
                    // all-negative series keeps yMax at 0. If element 0 has no money value, yMin
                    // also stays at 0.
                    if (i == 0) {
                        range[2] = y;
                    }
                    // 更新最大值
                    range[3] = max(y, range[3]);
                    // 更新最小值
                    range[2] = min(y, range[2]);
                    serie.a(i, y);
                }
                renderer.a(i, jsonObject.getString("month"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Points sit at x = 0 to count-1, and the axis reaches count. Starting at -0.1 keeps the
        // first point off the edge.
        range[0] = -0.1;
        range[1] = count;
        // Money values from 120 to 860 give a y range of 70 to 910.
        range[2] = roundDown(range[2]);
        range[3] = roundUp(range[3]);
        data.a(serie);
        // line style
        f lineStyle = new f();
        lineStyle.a(lineColor);
        lineStyle.a(e.CIRCLE);
        lineStyle.b(true);
        lineStyle.a(true);
        lineStyle.b(10f);
        lineStyle.c(strokeWidth);
        lineStyle.a(18f);
        renderer.a(lineStyle);
        renderer.e(-30f);
        renderer.b("月份");
        renderer.c("金额（元）");
        renderer.b(Paint.Align.CENTER);
        renderer.a(title);
        renderer.a(true, true);
        renderer.f(true);
        renderer.e(20);
        renderer.a(new int[]{0, 50, 30, 0});
        renderer.d(false);
        applyStyle(range, false, count);
        return a_2.a(context, data, renderer);
    }

}
