/*
 * Opens WorkLoad with the saved workload JSON, the summary and the controlChanged flag, under
 * request code 501.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WorkLoadClickListener implements View.OnClickListener {
    final SendTask outer;
    WorkLoadClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        Intent intent = (new Intent(outer, WorkLoad.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("old_gzl", outer.workloadJson);
        bundle.putString("unit_data", outer.workloadSummary);
        bundle.putInt("cleanUnitdata", outer.controlChanged);
        intent.putExtras(bundle);
        outer.startActivityForResult(intent, 501);
        // The flag is reset to 0 right after the launch when a control is chosen, so the next
        // opening receives 0 unless the flag is set again.
        if(!outer.controlId.equals(""))
            outer.controlChanged = 0;
    }
}
