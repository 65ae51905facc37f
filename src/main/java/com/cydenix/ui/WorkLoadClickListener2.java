package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the WorkLoad screen with the current workload data and waits for its result under request
 * code 501.
 */
class WorkLoadClickListener2 implements View.OnClickListener {
    final SendTaskActivity owner;

    WorkLoadClickListener2(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        Intent intent = new Intent(owner, WorkLoad.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("old_gzl", owner.workloadJson2);
        bundle.putString("unit_data", owner.workloadText);
        // The flag value is read before the reset below, so the new screen sees its old value.
        bundle.putInt("cleanUnitdata", owner.workloadChanged);
        intent.putExtras(bundle);
        owner.startActivityForResult(intent, 501);
        if (!owner.majorControlId.equals(""))
            owner.workloadChanged = 0;
    }
}
