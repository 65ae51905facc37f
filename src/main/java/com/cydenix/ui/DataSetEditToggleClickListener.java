/*
 * Toggles the data-set video list between edit and view mode; modifyButton's label is the only
 * mode flag, so a click reloads with the mode that label stands for and then swaps to the other
 * label.
 */
package com.cydenix.ui;

import android.view.View;

class DataSetEditToggleClickListener implements View.OnClickListener {
    DataSetEditToggleClickListener(VideoFileListsOfDataSets videofilelists) {
        dataSets = videofilelists;
    }

    @Override
    public void onClick(View view) {
        if (dataSets.modifyButton.getText().toString().equals("\u7F16\u8F91")) {
            dataSets.loadFiles(true);
            dataSets.modifyButton.setText("\u53D6\u6D88");
            return;
        } else {
            dataSets.loadFiles(false);
            dataSets.modifyButton.setText("\u7F16\u8F91");
            return;
        }
    }

    final VideoFileListsOfDataSets dataSets;
}
