/*
 * Opens the condition chooser and passes it the current task type under LoadType.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ConditionsClickListener
implements View.OnClickListener {
    final TaskActivity activity;

    ConditionsClickListener(TaskActivity a) {
        this.activity = a;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Choose_Conditions.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("LoadType", this.activity.taskType);
        intent.putExtras(bundle);
        // The request is started through the parent activity, so the result with code 101 returns
        // to the parent rather than to this task screen.
        this.activity.getParent().startActivityForResult(intent, 101);
    }
}
