/*
 * Opens DataSetsActivity with the screen's current dataset JSON under the "zljdata" extra. The
 * result comes back under request code 500, where onActivityResult checks whether any dataset
 * files were saved.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DatasetClickListener implements View.OnClickListener {
    final SendTempReportActivity activity;

    DatasetClickListener(SendTempReportActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        // datasetJson is the array set from the control-mark result (request 78), or "" if no mark
        // was chosen yet.
        data.putString("zljdata",activity.datasetJson);
        Intent dataSet = new Intent(activity, DataSetsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    dataSet.putExtras(data);
        activity.startActivityForResult(dataSet, 500);
    }

}
