/*
 * Selects the first tab of the detail screen. Tab 1 gets the underline and green text, the others
 * turn black, only henjiLayout stays visible, and the empty view is hidden.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class TabSelectClickListener
implements View.OnClickListener {
    final TaskDetailMain main;

    TabSelectClickListener(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        // huifuMode 0 records that the first tab is the active one.
        this.main.huifuMode = 0;
        this.main.tab1Line.setVisibility(View.VISIBLE);
        this.main.tab2Line.setVisibility(View.GONE);
        this.main.tab3Line.setVisibility(View.GONE);
        this.main.tab1Text.setTextColor(Color.parseColor("#20b11d"));
        this.main.tab2Text.setTextColor(Color.BLACK);
        this.main.tab3Text.setTextColor(Color.BLACK);
        this.main.noDataLayout.setVisibility(View.GONE);
        this.main.henjiLayout.setVisibility(View.VISIBLE);
        this.main.huifuLayout.setVisibility(View.GONE);
        this.main.guanlianLayout.setVisibility(View.GONE);
        // The scroll runs after the layout swap, so it acts on the newly shown content.
        DataUtils.scrollToBottom(this.main.scrollView);
    }
}
