package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenDataSetsClickListener implements View.OnClickListener {
    final SendReport report;

    OpenDataSetsClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("zljdata", this.report.datasetJson);
        // The current dataset JSON goes along under
        // "zljdata", and the result returns with request code 500.
        Intent intent = new Intent(this.report, DataSets.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.report.startActivityForResult(intent, 500);
    }
}
