/*
 * Unfinished-button handler for ResultDialog: it closes the dialog and opens NoFinish0 for a
 * result. It passes the task, user and flow ids plus the zljData, workload and operate strings,
 * with the same keys FinishedClickListener uses.
 */
package com.ralritor.flows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenix.ui.NoFinish0;

class UnfinishedClickListener implements View.OnClickListener {
    final ResultDialog owner;

    UnfinishedClickListener(ResultDialog rd) {
        owner = rd;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();

        Intent intent = new Intent(owner.context, NoFinish0.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskId", owner.taskId);
        bundle.putString("acceptUserId", owner.acceptUserId);
        bundle.putString("flowId", owner.flowId);
        // Stored under the lowercase key zljdata, which the receiving screen must read.
        bundle.putString("zljdata", owner.zljData);
        bundle.putString("workload",owner.workload);
        bundle.putString("operate",owner.operate);
        intent.putExtras(bundle);
        // fromTab 0 routes the launch through the parent activity, which then gets result 299; any
        // other value launches from the context activity. Both branches cast context to Activity.
        if (owner.fromTab == 0) {
            ((Activity) owner.context).getParent().startActivityForResult(
                    intent, 299);
        } else {
            ((Activity) owner.context).startActivityForResult(intent,
                    299);
        }
    }
}
