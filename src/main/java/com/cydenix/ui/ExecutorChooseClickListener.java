/*
 * Starts Run_Person to pick the executor, passing a title and type "5", and expects its result
 * under request code 67.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ExecutorChooseClickListener implements View.OnClickListener {
    final SendTask outer;
    ExecutorChooseClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a Run_Person already in the task and closes any
        // activities above it.
        Intent intent = new Intent(outer, Run_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "执行人");
        bundle.putString("type", "5");
        intent.putExtras(bundle);
        outer.startActivityForResult(intent, 67);
    }
}
