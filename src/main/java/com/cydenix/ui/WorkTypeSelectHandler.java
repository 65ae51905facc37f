/*
 * Handler that takes a picked work type from the message's Bundle and stores its id, name and
 * parent name on the activity. It then has each existing adapter tick its rows again by the new
 * id.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class WorkTypeSelectHandler extends Handler {
    final Work_Type workType;

    WorkTypeSelectHandler(Work_Type activity) {
        workType = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        workType.workTypeId = data.getString("worktypeid");
        workType.workTypeName = data.getString("worktypename");
        workType.parentName = data.getString("parentName");
        // both lists read their tick again from the picked work type
        if (workType.nearAdapter != null)
            workType.nearAdapter.syncSelected(workType.workTypeId);
        // The null checks cover a list whose response has not arrived yet, because the adapters
        // are only created in the response listeners.
        if (workType.adapter != null)
            workType.adapter.syncSelected(workType.workTypeId);
    }
}
