/*
 * Runs a search from the search bar. It stores the trimmed query, switches to search mode 1, and
 * reloads from the first page only when the button's label reads "搜索".
 */
package com.cydenix.ui;

import android.view.View;

class SearchClickListener implements View.OnClickListener {


    final ImportentControlActivity activity;

    SearchClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {

        this.activity.searchValue = this.activity.searchEdit.getText().toString().trim();
        // The label is read before setSearchMode(1) runs, so the check sees the text shown at
        // click time.
        String char_Title = this.activity.searchButton.getText().toString();
        this.activity.setSearchMode(1);
        if (char_Title.equals("搜索")) {
            // With any other label, the click only changes the mode and stores the query, without
            // reloading.
            this.activity.loadState = 0;
            this.activity.page = 0;
            this.activity.pageCount = 0;
            this.activity.dataArray = null;
            this.activity.listView.setAdapter(null);
            this.activity.listView.setPullLoadEnable(true);
            this.activity.loadList();
        }
    }
}
