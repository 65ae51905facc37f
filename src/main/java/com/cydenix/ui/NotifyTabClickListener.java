/*
 * Switches the control list to "controls that notify me" from the menu popup, resetting paging and
 * clearing shared filter conditions before reloading.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class NotifyTabClickListener implements View.OnClickListener {
    final ImportentControlActivity activity;

    NotifyTabClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuPopup.dismiss();
        this.activity.titleView.setText("知会我的管控");
        // loadType 4 selects the notify list, out of the values 0 to 4 the tab listeners use.
        this.activity.loadType = 4;
        this.activity.loadState = 0;
        this.activity.page = 0;
        this.activity.pageCount = 0;
        // dataArray is nulled so the first response starts a fresh array instead of appending to
        // the old rows.
        this.activity.dataArray = null;
        this.activity.listView.setAdapter(null);
        this.activity.listView.setPullLoadEnable(true);
        // Smart conditions and cached type picks are cleared so filters from the previous tab
        // don't carry over.
        AppDataDao.clearSmartConditions();
        ChooseByMCType.cachedTypes.clear();
        this.activity.loadList();

    }
}
