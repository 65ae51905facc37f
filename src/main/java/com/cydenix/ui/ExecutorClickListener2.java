/*
 * Shows the people in standardArray on the person list screen, with type 0 and a fixed title. A
 * null or empty array makes the tap do nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ExecutorClickListener2 implements View.OnClickListener {
    final TaskDetailMain main;

    ExecutorClickListener2(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        if (this.main.standardArray == null || this.main.standardArray.length() <= 0) {
            return;
        }
        Intent intent = new Intent(this.main, Show_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "\u6267\u884c\u4eba");
        bundle.putInt("type", 0);
        // The whole array is passed as its JSON text under the user key.
        bundle.putString("user", this.main.standardArray.toString());
        intent.putExtras(bundle);
        this.main.startActivity(intent);
    }
}
