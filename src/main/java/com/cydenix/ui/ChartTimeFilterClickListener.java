/*
 * Switches the reimbursement chart's time filter. Every click first hides the custom-range layout
 * and all four tab underlines. The chosen tab then shows its own underline and sets dateLevel and
 * baseDate. For levels 1 to 3, paging and list state are reset before requestReimburseData is
 * called.
 */
package com.cydenix.ui;

import android.view.View;

import com.util.DateUtils;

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
        owner.chartLayout.setVisibility(View.GONE);
        owner.unchartLayout.setVisibility(View.VISIBLE);
        owner.allLine.setVisibility(View.GONE);
        owner.yearLine.setVisibility(View.GONE);
        owner.monthLine.setVisibility(View.GONE);
        owner.dayLine.setVisibility(View.GONE);

        // now carries seconds, but each DateUtils.add* call reformats its result. For example, tab
        // 2 yields the month two before the current one as yyyy-MM.
        String now = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        switch (tabType) {
            // Tab 0 is the custom range. It shows the range pickers and keeps dateLevel 0, so the
            // reload below is skipped.
            case 0:
                owner.dateLevel = 0;
                owner.chartLayout.setVisibility(View.VISIBLE);
                owner.unchartLayout.setVisibility(View.GONE);
                owner.allLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                owner.dateLevel = 1;
                owner.baseDate = DateUtils.addYears(now, -2, "yyyy");
                owner.yearLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                owner.dateLevel = 2;
                owner.baseDate = DateUtils.addMonths(now, -2, "yyyy-MM");
                owner.monthLine.setVisibility(View.VISIBLE);
                break;
            case 3:
                owner.dateLevel = 3;
                owner.baseDate = DateUtils.addDays(now, -2, "yyyy-MM-dd");
                owner.dayLine.setVisibility(View.VISIBLE);
                break;
            // An unknown tabType leaves dateLevel at its previous value, so a non-zero earlier
            // level still triggers a reload with the old baseDate.
            default:
                break;
        }

        // 按所选时间范围重新加载数据
        if (owner.dateLevel != 0) {
            // Paging restarts from page 1 and the adapter is detached, so rows from the previous
            // range are not shown while the new request runs.
            owner.pageIndex = 1;
            owner.selectionIndex = 0;
            owner.listData = null;
            owner.unchartList.setAdapter(null);
            owner.unchartList.setPullLoadEnable(true);
            owner.listNoData = 0;
            owner.requestReimburseData();
        }

    }
}
