/*
 * Clears every saved filter on the conditions screen, both smart conditions and cached
 * control-type picks, then reloads its list and confirms with a toast.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class ClearSelectionClickListener implements View.OnClickListener {

    final ImportentConrolConditionsAty activity;

    ClearSelectionClickListener(ImportentConrolConditionsAty importentConrolConditionsAty) {
        this.activity = importentConrolConditionsAty;
    }

    @Override
    public void onClick(View view) {

        AppDataDao.clearSmartConditions();
        ChooseByMCType.cachedTypes.clear();
        // The reload runs after both clears, so the list shows the emptied selections.
        this.activity.loadDataSet();
        this.activity.showToast("清空成功", Toast.LENGTH_SHORT);
    }
}
