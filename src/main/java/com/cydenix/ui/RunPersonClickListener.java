package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the Run_Person picker with type "5" and waits for the chosen executors.
 */
class RunPersonClickListener implements View.OnClickListener {
    final SendTaskActivity owner;

    RunPersonClickListener(SendTaskActivity sendtaskactivity) {
        super();
        owner = sendtaskactivity;
    }

    public void onClick(View paramView) {
        Intent intent = new Intent(owner, Run_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "执行人");
        // The type is passed as a String, like the "6" used by ScopeClickListener2.
        bundle.putString("type", "5");
        intent.putExtras(bundle);
        // The result arrives under request code 67.
        owner.startActivityForResult(intent, 67);
    }
}
