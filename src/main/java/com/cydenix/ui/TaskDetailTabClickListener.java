/*
 * Switches a TaskDetailMain screen to its third tab, the related items. It sets huifuMode to 2,
 * underlines and colours only tab 3, and hides the process and reply layouts. It shows
 * guanlianLayout, or noDataLayout instead when TaskDetailLoadListener set isRefreshing. Finally it
 * scrolls the detail to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

/**
 * 关联标签点击监听器。
 */
class TaskDetailTabClickListener implements View.OnClickListener {

    private final TaskDetailMain taskDetail;

    TaskDetailTabClickListener(TaskDetailMain taskDetail) {
        this.taskDetail = taskDetail;
    }

    @Override
    public void onClick(View view) {
        taskDetail.huifuMode = 2;
        taskDetail.noDataLayout.setVisibility(View.GONE);
        taskDetail.guanlianLayout.setVisibility(View.VISIBLE);

        // The default visibility is set first and swapped only when the load found nothing related
        // to show.
        if (taskDetail.isRefreshing) {
            taskDetail.noDataLayout.setVisibility(View.VISIBLE);
            taskDetail.guanlianLayout.setVisibility(View.GONE);
        }

        taskDetail.tab1Line.setVisibility(View.GONE);
        taskDetail.tab2Line.setVisibility(View.GONE);
        taskDetail.tab3Line.setVisibility(View.VISIBLE);

        taskDetail.tab1Text.setTextColor(Color.BLACK);
        taskDetail.tab2Text.setTextColor(Color.BLACK);
        taskDetail.tab3Text.setTextColor(Color.parseColor("#20b11d"));

        taskDetail.henjiLayout.setVisibility(View.GONE);
        taskDetail.huifuLayout.setVisibility(View.GONE);

        DataUtils.scrollToBottom(taskDetail.scrollView);
    }
}
