/*
 * Back-button click handler that ends VideoFileListsOfDataSets through its finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetBackClickListener implements View.OnClickListener {
    DataSetBackClickListener(VideoFileListsOfDataSets videofilelists) {
        dataSets = videofilelists;
    }

    @Override
    public void onClick(View view) {
        dataSets.finishWithResult();
    }

    final VideoFileListsOfDataSets dataSets;
}
