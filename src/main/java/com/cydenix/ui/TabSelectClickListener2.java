/*
 * Selects the second tab of the detail screen. Tab 2 gets the underline and green text, and
 * huifuLayout or the empty view is shown depending on the workload data.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class TabSelectClickListener2
implements View.OnClickListener {
    final TaskDetailMain main;

    TabSelectClickListener2(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        // huifuMode 1 records that the second tab is the active one.
        this.main.huifuMode = 1;
        this.main.noDataLayout.setVisibility(View.GONE);
        this.main.huifuLayout.setVisibility(View.VISIBLE);
        // The empty view replaces the list only when isLoading is set and workloadArray exists
        // with no entries. A null array leaves the list showing.
        if (this.main.isLoading && this.main.workloadArray != null && this.main.workloadArray.length() <= 0) {
            this.main.noDataLayout.setVisibility(View.VISIBLE);
            this.main.huifuLayout.setVisibility(View.GONE);
        }
        this.main.tab1Line.setVisibility(View.GONE);
        this.main.tab2Line.setVisibility(View.VISIBLE);
        this.main.tab3Line.setVisibility(View.GONE);
        this.main.tab1Text.setTextColor(Color.BLACK);
        this.main.tab2Text.setTextColor(Color.parseColor("#20b11d"));
        this.main.tab3Text.setTextColor(Color.BLACK);
        this.main.henjiLayout.setVisibility(View.GONE);
        this.main.guanlianLayout.setVisibility(View.GONE);
        DataUtils.scrollToBottom(this.main.scrollView);
    }
}
