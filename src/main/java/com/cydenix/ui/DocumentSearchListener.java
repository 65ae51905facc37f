/*
 * Search button of the document filter. It copies both date fields into beginDate and endDate and
 * refuses to search if either is empty. It then closes the popup, resets paging and search state,
 * and loads the first page.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class DocumentSearchListener implements View.OnClickListener {
    final AllDocument documentActivity;

    DocumentSearchListener(AllDocument activity) {
        documentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.documentActivity.beginDate = this.documentActivity.beginTimeText.getText().toString();
        this.documentActivity.endDate = this.documentActivity.endTimeText.getText().toString();
        if (this.documentActivity.beginDate.equals("") || this.documentActivity.endDate.equals("")) {
            this.documentActivity.showToast("请选择查询日期", Toast.LENGTH_SHORT);
            return;
        }
        // The adapter and documentArray are cleared and pageNumber is set back to 1, so the new
        // search starts from page 1 with no old rows. Load-more is enabled again for that search.
        this.documentActivity.optionPopup.dismiss();
        this.documentActivity.documentList.setAdapter(null);
        this.documentActivity.documentList.setPullLoadEnable(true);
        // Stored smart conditions and the keyword are cleared before loadDocuments runs.
        AppDataDao.clearSmartConditions();
        this.documentActivity.searchWord = "";
        this.documentActivity.emptyState = 0;
        this.documentActivity.pageNumber = 1;
        this.documentActivity.documentArray = null;
        this.documentActivity.loadDocuments();
    }
}
