/*
 * Switches the control list to "my created controls" from the menu popup, resetting paging and
 * clearing shared filter conditions before reloading.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.net.AppDataDao;

class CreatedTabClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    CreatedTabClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.menuPopup.dismiss();
        this.activity.titleView.setText("我创建的管控");
        // loadType 1 selects the created-by-me list, out of the values 0 to 4 the tab listeners
        // use.
        this.activity.loadType = 1;
        this.activity.loadState = 0;
        this.activity.page = 0;
        this.activity.pageCount = 0;
        // dataArray is nulled so the first response replaces the rows instead of being merged onto
        // them.
        this.activity.dataArray = null;
        this.activity.listView.setAdapter(null);
        this.activity.listView.setPullLoadEnable(true);
        // Smart conditions and cached type picks are cleared so filters from the previous tab
        // don't apply here.
        AppDataDao.clearSmartConditions();
        ChooseByMCType.cachedTypes.clear();
        this.activity.loadList();

    }
}
