package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

/**
 * Switches the chart's time filter tab. It resets every filter layout, shows the one for tabType,
 * then reloads data.
 */
class ChartTimeFilterClickListener implements View.OnClickListener {
    final ChartReimburse owner;
    private int tabType;

    public ChartTimeFilterClickListener(ChartReimburse cr, int type) {
        this.owner = cr;
        this.tabType = type;
    }

    @Override
    public void onClick(View v) {
        // 首先隐藏掉时间筛选范围
        owner.customDateLayout.setVisibility(View.GONE);
        owner.periodLayout.setVisibility(View.VISIBLE);
        owner.rangeLayout.setVisibility(View.GONE);
        owner.yearLayout.setVisibility(View.GONE);
        owner.monthLayout.setVisibility(View.GONE);
        owner.dayLayout.setVisibility(View.GONE);

        String now = DateUtils.formatNow("yyyy-MM-dd hh:MM:dd");
        switch (tabType) {
            // Tab 0 is the custom range. It shows the range pickers and keeps filterType 0, so the
            // reload below is skipped.
            case 0:
                owner.filterType = 0;
                owner.customDateLayout.setVisibility(View.VISIBLE);
                owner.periodLayout.setVisibility(View.GONE);
                owner.rangeLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                owner.filterType = 1;
                // Default filter values sit two units back from now: two years, months or days.
                owner.filterValue = DateUtils.addYears(now, -2, "yyyy");
                owner.yearLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                owner.filterType = 2;
                owner.filterValue = DateUtils.addMonths(now, -2, "yyyy-MM");
                owner.monthLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                owner.filterType = 3;
                owner.filterValue = DateUtils.addDays(now, -2, "yyyy-MM-dd");
                owner.dayLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // 按所选时间范围重新加载数据
        if (owner.filterType != 0) {
            // Paging state is reset before the request so results start again from the first page.
            owner.pageNo = 1;
            owner.rowOffset = 0;
            owner.pageKey = null;
            owner.listView.setAdapter(null);
            owner.listView.setPullLoadEnable(true);
            owner.rowCount = 0;
            owner.requestReimburseData();
        }

    }
}
