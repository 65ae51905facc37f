package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

/**
 * Switches to "subordinates' controls" (list type 2) and reloads from scratch.
 */
class SubordinateTabClickListener implements View.OnClickListener {


    final ImportentControlActivity activity;

    SubordinateTabClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuPopup.dismiss();
        this.activity.titleView.setText("下属的管控");
        // Type 2 also makes the condition screen use its LL person screen.
        this.activity.loadType = 2;
        this.activity.loadState = 0;
        this.activity.page = 0;
        this.activity.pageCount = 0;
        this.activity.dataArray = null;
        this.activity.listView.setAdapter(null);
        this.activity.listView.setPullLoadEnable(true);
        // Conditions belong to the previous list, so they are wiped, cached category picks
        // included.
        AppDataDao.clearSmartConditions();
        ChooseByMCType.cachedTypes.clear();
        this.activity.loadList();

    }
}
